/*
 * Copies the text of a long-pressed TextView to the clipboard as plain text with no label, then
 * confirms with a toast showing the copied text.
 */
package cn.valnetia.gamemaster.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 长按信息表的值，复制到剪贴板
 */
class InfoLongClickListener implements View.OnLongClickListener {

    final ActivityDebugger debugger;

    InfoLongClickListener(ActivityDebugger debugger) {
        this.debugger = debugger;
    }

    @Override
    public boolean onLongClick(View v) {
        // The cast requires this listener to be set only on TextViews. Any other view throws
        // ClassCastException.
        CharSequence text = ((TextView) v).getText();
        ClipboardManager clipboard = (ClipboardManager) debugger.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        DeviceUtil.showToast("已复制：" + text);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
