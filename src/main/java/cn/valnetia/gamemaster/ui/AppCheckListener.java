/*
 * Keeps the process-clean whitelist in step with one row's checkbox. Checking removes the package
 * from the whitelist, and unchecking adds it with its label. The item's own checked flag is
 * updated afterwards, so the adapter restores the new state when it rebinds the row.
 */
package cn.valnetia.gamemaster.ui;

import android.widget.CompoundButton;

import cn.valnetia.gamemaster.data.AppCleanInfo;
import cn.valnetia.gamemaster.data.ProcessCleanManager;

class AppCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ProcessCleanAdapter adapter;
    private final AppCleanInfo item;

    AppCheckListener(ProcessCleanAdapter adapter, AppCleanInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final String packageName = item.getPackageName();
        if (isChecked) {
            ProcessCleanManager.getInstance().removeFromWhitelist(packageName);
        } else {
            ProcessCleanManager.getInstance().addToWhitelist(packageName, item.getLabel());
        }
        item.setChecked(isChecked);
    }

}
