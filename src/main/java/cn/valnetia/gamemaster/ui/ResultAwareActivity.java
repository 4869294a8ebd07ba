package cn.valnetia.gamemaster.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.valnetia.gamemaster.ui.accel.TaskItem;
import cn.valnetia.gamemaster.ui.floatwindow.VpnHelpToast;

/**
 * 此Activity可以监听接收其打开的Activity的结果。
 */
public abstract class ResultAwareActivity extends BaseActivity {

    /**
     * For the VPN consent request, the help float is shown right after launching. It is removed
     * when that result arrives or when this activity stops.
     */
    private void beginRequest(int requestCode) {
        if (TaskItem.REQUEST_VPN == requestCode) {
            VpnHelpToast.show(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (TaskItem.REQUEST_VPN == requestCode) {
            VpnHelpToast.removeFloatView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the float even when no result has arrived yet.
        VpnHelpToast.removeFloatView();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Both overloads start the activity first and then show the help float.
        super.startActivityForResult(intent, requestCode);
        beginRequest(requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        beginRequest(requestCode);
    }

}
