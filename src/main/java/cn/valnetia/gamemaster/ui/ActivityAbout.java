/*
 * Shows the about screen: it sets the page title and writes the app name, with its version when
 * one is known, into the app-name text view.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Bundle;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;
import com.dalvolin.util.DeviceInfo;

public class ActivityAbout extends BaseActivity {

    /**
     * Uses the bare app name when DeviceInfo reports no version; otherwise it appends " V" and the
     * version, so a version "1.2" gives "<name> V1.2".
     */
    private String buildTitle() {
        String appName = getString(R.string.app_name);
        String version = DeviceInfo.getAppVersion(this);
        return version == null ? appName : String.format("%s V%s", appName, version);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setPageTitle(R.string.main_menu_about);
        ((TextView)this.findViewById(R.id.about_ui_appname)).setText(buildTitle());
    }


}
