/*
 * Completion callback for the page at one position: it shows the content view, hides the loading
 * view, and runs the first-page handling only for position 0.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

import cn.valnetia.gamemaster.ui.view.CompleteListener;

class GameAccelDescCallback implements CompleteListener {

    final ActivityGameAccelDesc accelDesc;
    private final int position;

    GameAccelDescCallback(ActivityGameAccelDesc desc, int position) {
        this.accelDesc = desc;
        this.position = position;
    }

    @Override
    public void onComplete() {
        this.accelDesc.contentView.setVisibility(View.VISIBLE);
        this.accelDesc.loadingView.setVisibility(View.INVISIBLE);
        // Other positions only swap visibility; position 0 calls onFirstPageLoaded only while
        // firstPageHandled is false.
        if (this.position == 0 && !this.accelDesc.firstPageHandled) {
            this.accelDesc.onFirstPageLoaded();
        }
    }
}
