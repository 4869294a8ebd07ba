/*
 * Shows the licence layout with its title on the action bar. Everything else comes from
 * BaseActivity.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Bundle;

import cn.valnetia.gamemaster.mf.R;

/**
 * 用户许可协议
 */
public class ActivityLicence extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence);
        setPageTitle(R.string.licence_title);
    }
}
