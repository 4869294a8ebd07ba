/*
 * A one-button notice that acceleration is already on; the button has no listener, so it only
 * closes the dialog.
 */
package cn.valnetia.gamemaster.dialog;

import android.content.Context;

/**
 * 加速已在进行时的提示
 */
public class AccelRunningDialog extends CustomDialogImpl {

    public AccelRunningDialog(Context context) {
        super(context);
        setMessage("加速已经开启，无需重新开启");
        setPositiveButton("我知道了", null);
    }
}
