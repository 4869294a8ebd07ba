/*
 * Sets the percentage text from the progress ResetProgressStep saved in the bar's tag, e.g. a
 * saved 72 gives "72%", at half opacity, then shows or hides it by tag.
 */
package cn.valnetia.gamemaster.ui;

class DelayProgressTextStep extends AnimStep {

    public DelayProgressTextStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        super(desc, holder, delay);
    }

    @Override
    public void run() {
        this.holder.textDelayProgress.setText(new StringBuilder(String.valueOf(this.holder.progressDelay.getTag())).append("%").toString());
        this.holder.textDelayProgress.setAlpha(0.5f);
        applyGoneTag(this.holder.textDelayProgress);
    }
}
