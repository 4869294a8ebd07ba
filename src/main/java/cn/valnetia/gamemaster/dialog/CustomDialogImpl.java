/*
 * Builds its whole layout in code: a vertical layout with a title hidden until setTitle(), a
 * message, and a row holding a negative then a positive button, each hidden until set. Every
 * button click goes to one onClick(). onClick() finds the listener stored in the button's tag,
 * calls it with this dialog and the matching button constant, then dismisses.
 */
package cn.valnetia.gamemaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;

import com.dalvolin.utils.ScreenUtils;

/**
 * 视图在代码里建：标题（设置后才显示）、消息，下面一行是“否定”“肯定”两个按钮（设置后才显示）
 */
public class CustomDialogImpl extends Dialog implements CustomDialog, View.OnClickListener {

    private final TextView titleView;
    private final TextView messageView;
    private final Button negativeButton;
    private final Button positiveButton;
    private int dialogId;

    public CustomDialogImpl(Context context) {
        // The one-argument form applies the app's dialog theme.
        this(context, R.style.AppDialogTheme);
    }

    public CustomDialogImpl(Context context, int themeRes) {
        super(context, themeRes);
        // Uses Dialog's own context, which wraps the given one with the theme, so the views built
        // here take the theme's styling.
        Context c = getContext();
        // 16 dp converted to pixels for the screen density, used for both the outer padding and
        // the space above and below the message.
        int padding = ScreenUtils.dpToPx(c, 16f);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(c);
        titleView.setTextSize(18f);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        messageView = new TextView(c);
        messageView.setPadding(0, padding, 0, padding);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(c);
        root.addView(buttons);
        // The negative button is added first, so it sits on the left.
        negativeButton = addButton(buttons);
        positiveButton = addButton(buttons);
        setContentView(root);
    }

    private Button addButton(LinearLayout parent) {
        Button button = new Button(getContext());
        button.setVisibility(View.GONE);
        button.setOnClickListener(this);
        // Zero width with weight 1 gives each visible button an equal share of the row. A GONE
        // button takes no space, so a single button fills the row.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private void setButton(Button button, String text, OnClickListener listener) {
        button.setText(text);
        // The listener is kept in the view tag, which onClick reads back; a null listener still
        // shows the button, which then only dismisses.
        button.setTag(listener);
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Once shown, the title view is never hidden again, even if later given empty text.
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessage(int resId) {
        setMessage(getContext().getString(resId));
    }

    @Override
    public void setPositiveButton(String text, OnClickListener listener) {
        setButton(positiveButton, text, listener);
    }

    @Override
    public void setNegativeButton(String text, OnClickListener listener) {
        setButton(negativeButton, text, listener);
    }

    /**
     * 只有一个按钮时用
     */
    public void setButton(int textRes, OnClickListener listener) {
        setPositiveButton(getContext().getString(textRes), listener);
    }

    @Override
    public void setWindowSize(int width, int height) {
        getWindow().setLayout(width, height);
    }

    @Override
    public void setDialogId(int id) {
        dialogId = id;
    }

    @Override
    public int getDialogId() {
        return dialogId;
    }

    @Override
    public void onClick(View v) {
        OnClickListener listener = (OnClickListener) v.getTag();
        if (listener != null) {
            // Any button other than positiveButton reports BUTTON_NEGATIVE.
            listener.onClick(this, v == positiveButton ? BUTTON_POSITIVE : BUTTON_NEGATIVE);
        }
        // Dismissal comes after the listener, so the listener still runs while the dialog is
        // showing and can read its id.
        dismiss();
    }
}
