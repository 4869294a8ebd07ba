/*
 * Shows the network icons, the time and the three description labels, each unless tagged "gone",
 * and gives the labels opacity 0.8, 0.5 and 0.3; the next step, ResetProgressStep, returns them to
 * full.
 */
package cn.valnetia.gamemaster.ui;

class FadeDescItemsStep extends AnimStep {

    public FadeDescItemsStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        super(desc, holder, delay);
    }

    @Override
    public void run() {
        applyGoneTag(this.holder.layoutNetDesc);
        applyGoneTag(this.holder.textTime);
        applyGoneTag(this.holder.descDelayRange);
        this.holder.descDelayRange.setAlpha(0.8f);
        applyGoneTag(this.holder.descAccelTime);
        this.holder.descAccelTime.setAlpha(0.5f);
        applyGoneTag(this.holder.descConsumptionFlow);
        this.holder.descConsumptionFlow.setAlpha(0.3f);
    }
}
