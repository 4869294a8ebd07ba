/*
 * Collects dialog content through chained setters and copies it onto a CustomDialog in applyTo().
 * Only values that were set are applied, so the dialog keeps whatever it already had for the rest.
 * applyTo() reads the fields without clearing them, so one builder can be applied to several
 * dialogs.
 */
package cn.valnetia.gamemaster.dialog;

import android.content.Context;
import android.content.DialogInterface;

import cn.valnetia.gamemaster.AppMain;

/**
 * 先收集标题、消息、按钮和关闭监听器，再由applyTo设到给定的对话框上
 */
public class DialogBuilder {

    private final Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * @param context 用于读字符串资源，null时用应用的Context
     */
    public DialogBuilder(Context context) {
        // Resolved once here, so the resource-id setters work even when no Activity is given.
        this.context = context == null ? AppMain.getContext() : context;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setTitle(int resId) {
        // Resource ids are turned into strings right away, using the builder's context.
        return setTitle(context.getString(resId));
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        // A null text means the button is not applied at all; a non-null text with a null listener
        // gives a button that only closes the dialog.
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /**
     * 只有一个按钮时用
     */
    public DialogBuilder setButton(int textRes, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getString(textRes), listener);
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /**
     * 把设过的内容设到dialog上
     *
     * @return dialog本身
     */
    public CustomDialog applyTo(CustomDialog dialog) {
        // Null checks rather than emptiness checks, so an empty string is still applied.
        if (title != null) {
            dialog.setTitle(title);
        }
        if (message != null) {
            dialog.setMessage(message);
        }
        // CustomDialogImpl places buttons by slot, so the order of these calls does not affect the
        // layout.
        if (positiveText != null) {
            dialog.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setNegativeButton(negativeText, negativeListener);
        }
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        return dialog;
    }
}
