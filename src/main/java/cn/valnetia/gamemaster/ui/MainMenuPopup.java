/*
 * Tracks the open menu popup in one static instance. showMenu dismisses any current popup before
 * building a new MainMenu, and dismissCurrent, the window's dismiss callback and item clicks clear
 * that instance. Items are drawn by MenuAdapter, and updateItem refreshes the list only when an
 * item's state really changes. A release of the menu key on the content view also closes the
 * popup.
 */
package cn.valnetia.gamemaster.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.valnetia.gamemaster.mf.R;

public class MainMenuPopup implements View.OnKeyListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    private final MenuAdapter adapter;
    final LayoutInflater inflater;
    /**
     * Static, so it can outlive the activity that opened it. isMenuShowing and updateItemState act
     * only on whatever popup this points to.
     */
    private static MainMenuPopup instance;
    final MenuItemList menu;
    private PopupWindow popupWindow;

    protected MainMenuPopup(Context context, MenuItemList menu) {
        this.menu = menu;
        this.inflater = LayoutInflater.from(context);
        View view = this.inflater.inflate(R.layout.main_menu, null);
        view.setOnKeyListener(this);
        view.setFocusableInTouchMode(true);
        ListView listView = (ListView) view.findViewById(R.id.main_menu_list);
        listView.setOnItemClickListener(this);
        this.adapter = new MenuAdapter(this);
        listView.setAdapter(this.adapter);
        // measure(0, 0) passes unspecified specs, so the content reports its natural width, which
        // then fixes the popup width; the height stays wrap-content.
        view.measure(0, 0);
        // The last argument makes the popup focusable, which lets its content view receive the key
        // events that onKey handles.
        this.popupWindow = new PopupWindow(view, view.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        this.popupWindow.setOnDismissListener(this);
    }

    public static void dismissCurrent() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static void updateItemState(int titleRes, MenuItemState state) {
        if (instance != null) {
            instance.updateItem(titleRes, state);
        }
    }

    static void showMenu(ActivityMain activity, View anchor) {
        if (instance != null) {
            dismissCurrent();
            assert instance == null;
        }
        instance = new MainMenu(activity);
        instance.popupWindow.showAsDropDown(anchor);
    }

    public static boolean isMenuShowing() {
        return instance != null;
    }

    /**
     * PopupWindow.dismiss calls back onDismiss, which also clears instance. Nulling popupWindow
     * makes a second call skip the window.
     */
    private void dismiss() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
        if (this == instance) {
            instance = null;
        }
    }

    public void updateItem(int titleRes, MenuItemState state) {
        MenuItem item = this.menu.findById(titleRes);
        if (item != null && item.updateState(state)) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDismiss() {
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The menu closes after the action runs, or right away when the item has no action.
        Runnable action = this.menu.get(position).action;
        if (action != null) {
            action.run();
        }
        dismissCurrent();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes only the menu key's release while showing; anything else returns false and
        // passes on.
        if (keyCode != KeyEvent.KEYCODE_MENU || event.getAction() != KeyEvent.ACTION_UP || !this.popupWindow.isShowing()) {
            return false;
        }
        dismissCurrent();
        return true;
    }
}
