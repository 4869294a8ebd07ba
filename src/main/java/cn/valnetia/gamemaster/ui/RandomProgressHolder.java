/*
 * Wraps a ProgressView over the given root so it can be filled with a random percentage.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

import java.util.Random;

class RandomProgressHolder {

    protected final ProgressView progressView;

    public RandomProgressHolder(View root) {
        progressView = new ProgressView(root);
    }

    /**
     * 设置进度条一个随机的进度值
     */
    public void randomizeProgress() {
        Random random = new Random();
        // nextInt(30) yields 0 to 29, so the shown value ranges from 50 to 79.
        int value = random.nextInt(30) + 50;
        progressView.setPercent(value);
    }
}
