/*
 * Base for one animation step on a row: run changes views of the holder, and delay is how long the
 * queue waits before the next step. applyGoneTag shows a view unless getView tagged it "gone".
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

/**
 * 动画步骤
 */
abstract class AnimStep {
    public final int delay;

    final ActivityGameAccelDesc desc;
    protected final ItemHolder holder;

    public AnimStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        this.desc = desc;
        this.holder = holder;
        this.delay = delay;
    }

    public abstract void run();

    protected void applyGoneTag(View view) {
        if ("gone".equals(view.getTag())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
