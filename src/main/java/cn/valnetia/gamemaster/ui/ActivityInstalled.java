/*
 * Lists every installed application, split into user and system apps by the system flag. Each
 * group is sorted with AppInfoComparator and shown in its own list inside a ViewFlipper. A radio
 * group listener switches between the two lists.
 */
package cn.valnetia.gamemaster.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import cn.valnetia.gamemaster.mf.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 已安装的应用（调试）：用户应用和系统应用两个列表，按名称排序
 */
public class ActivityInstalled extends BaseActivity {

    /** 第0页用户应用，第1页系统应用 */
    ViewFlipper viewFlipper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installed);
        setPageTitle("已安装应用");
        PackageManager pm = getPackageManager();
        List<InstalledAppInfo> userApps = new ArrayList<InstalledAppInfo>();
        List<InstalledAppInfo> systemApps = new ArrayList<InstalledAppInfo>();
        // Flag 0 requests the plain application records with no extra metadata.
        for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
            // The label is loaded for every package during onCreate, so a device with many apps
            // lengthens page creation.
            InstalledAppInfo info = new InstalledAppInfo(ai.loadLabel(pm).toString(), ai.packageName, ai.uid);
            // Any app carrying FLAG_SYSTEM goes to the system list, updated system apps included.
            // All others go to the user list.
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                systemApps.add(info);
            } else {
                userApps.add(info);
            }
        }
        Collections.sort(userApps, new AppInfoComparator());
        Collections.sort(systemApps, new AppInfoComparator());
        ((ListView) findViewById(R.id.installed_list_user)).setAdapter(new InstalledAdapter(this, userApps));
        ((ListView) findViewById(R.id.installed_list_sys)).setAdapter(new InstalledAdapter(this, systemApps));
        // Assigned before the radio listener is attached, so it is set by the time that listener
        // can run.
        viewFlipper = (ViewFlipper) findViewById(R.id.installed_flipper);
        ((RadioGroup) findViewById(R.id.installed_radio_group)).setOnCheckedChangeListener(new InstalledRadioListener(this));
    }
}
