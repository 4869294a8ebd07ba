/*
 * Supplies the hunter-styled layout and drawable resource IDs for the popup float window. The
 * graph, info and set-up buttons each get a normal background and a current background. Every
 * getter returns a constant, so the object holds no state.
 */
package cn.valnetia.gamemaster.ui.floating.skin;

import cn.valnetia.gamemaster.mf.R;

/**
 * 弹出式悬浮窗
 */
public class HunterPopupSkin extends BasePopupSkin {

    @Override
    public int getLayoutRes() {
        return R.layout.box_in_game_new_hunter;
    }

    @Override
    public int getFloatButtonBackground() {
        return R.drawable.float_button_bg_hunter;
    }

    @Override
    public int getButtonBackground() {
        // The plain button background is a press-state drawable, whereas PopupSkin uses an
        // unchecked one here.
        return R.drawable.popup_window_background_butten_press_hunter;
    }

    @Override
    public int getButtonGraphBackground() {
        return R.drawable.popup_window_background_butten_graph_hunter;
    }

    @Override
    public int getButtonGraphCurrentBackground() {
        return R.drawable.popup_window_background_butten_graph_current_hunter;
    }

    @Override
    public int getButtonInfoBackground() {
        return R.drawable.popup_window_background_butten_information_hunter;
    }

    @Override
    public int getButtonInfoCurrentBackground() {
        return R.drawable.popup_window_background_butten_information_current_hunter;
    }

    @Override
    public int getButtonSetUpBackground() {
        return R.drawable.popup_window_background_butten_set_up_hunter;
    }

    @Override
    public int getButtonSetUpCurrentBackground() {
        return R.drawable.popup_window_background_butten_set_up_current_hunter;
    }
}
