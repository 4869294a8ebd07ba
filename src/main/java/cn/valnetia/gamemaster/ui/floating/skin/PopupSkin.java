/*
 * Supplies the default, non-hunter layout and drawable resource IDs for the popup float window.
 * Each of the graph, info and set-up buttons has a normal background and a current background.
 * Every getter returns a fixed constant.
 */
package cn.valnetia.gamemaster.ui.floating.skin;

import cn.valnetia.gamemaster.mf.R;

/**
 * 弹出式悬浮窗
 */
public class PopupSkin extends BasePopupSkin {

    @Override
    public int getLayoutRes() {
        return R.layout.box_in_game_new;
    }

    @Override
    public int getLeftShortBackground() {
        // Overridden here but not in HunterPopupSkin, so the hunter popup keeps whatever
        // BasePopupSkin returns.
        return R.drawable.popup_window_background_left_short;
    }

    @Override
    public int getFloatButtonBackground() {
        return R.drawable.float_button_bg;
    }

    @Override
    public int getButtonBackground() {
        return R.drawable.popup_window_background_butten_uncheck;
    }

    @Override
    public int getButtonGraphBackground() {
        return R.drawable.popup_window_background_butten_graph;
    }

    @Override
    public int getButtonGraphCurrentBackground() {
        return R.drawable.popup_window_background_butten_graph_current;
    }

    @Override
    public int getButtonInfoBackground() {
        return R.drawable.popup_window_background_butten_information;
    }

    @Override
    public int getButtonInfoCurrentBackground() {
        return R.drawable.popup_window_background_butten_information_current;
    }

    @Override
    public int getButtonSetUpBackground() {
        return R.drawable.popup_window_background_butten_set_up;
    }

    @Override
    public int getButtonSetUpCurrentBackground() {
        return R.drawable.popup_window_background_butten_set_up_current;
    }

}
