/*
 * A progress dialog with a fixed submitting message that the user cannot cancel with the back key.
 */
package cn.valnetia.gamemaster.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 提交意见反馈时的等待框
 */
class ProgressHelper extends ProgressDialog {

    ProgressHelper(Context context) {
        super(context);
        setMessage("正在提交，请稍候…");
        setCancelable(false);
    }
}
