/*
 * The dialog contract used across the app: text setters, up to two buttons, window sizing, a
 * dismiss listener and an integer id.
 */
package cn.valnetia.gamemaster.dialog;

import android.content.DialogInterface;

/**
 * 应用的对话框：标题、消息和至多两个按钮。按钮的监听器收到的就是这个对话框；
 * 点过按钮后对话框关闭，监听器为null的按钮只关闭对话框。
 */
public interface CustomDialog extends DialogInterface {

    void setTitle(CharSequence title);

    void setMessage(String message);

    void setPositiveButton(String text, OnClickListener listener);

    void setNegativeButton(String text, OnClickListener listener);

    void setCanceledOnTouchOutside(boolean cancel);

    /**
     * 窗口宽高，像素或ViewGroup.LayoutParams的MATCH_PARENT(-1)/WRAP_CONTENT(-2)
     */
    void setWindowSize(int width, int height);

    /**
     * In CustomDialogImpl every button click ends in dismiss(), so this listener also fires after
     * a button is pressed.
     */
    void setOnDismissListener(OnDismissListener listener);

    /**
     * 同一个监听器处理几个对话框时，用id区分
     */
    void setDialogId(int id);

    int getDialogId();

    void show();
}
