/*
 * Starts an acceleration request on the main activity when its button is clicked, calling
 * requestAccel with false.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

class MainButtonClickListener implements View.OnClickListener {

    MainButtonClickListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.requestAccel(false);
    }

    final ActivityMain main;
}
