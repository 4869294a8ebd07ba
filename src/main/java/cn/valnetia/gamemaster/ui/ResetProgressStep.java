/*
 * Restores the three description labels to full opacity, saves the bar's progress as an Integer in
 * its tag and zeroes the bar; since the tag now holds that number, applyGoneTag always shows the
 * bar.
 */
package cn.valnetia.gamemaster.ui;

class ResetProgressStep extends AnimStep {

    public ResetProgressStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        super(desc, holder, delay);
    }

    @Override
    public void run() {
        this.holder.descDelayRange.setAlpha(1.0f);
        this.holder.descAccelTime.setAlpha(1.0f);
        this.holder.descConsumptionFlow.setAlpha(1.0f);
        this.holder.progressDelay.setTag(Integer.valueOf(this.holder.progressDelay.getProgress()));
        this.holder.progressDelay.setProgress(0);
        applyGoneTag(this.holder.progressDelay);
    }
}
