/*
 * Returns the acceleration time text to full opacity and shows the traffic text unless getView
 * tagged it "gone" for a record without traffic.
 */
package cn.valnetia.gamemaster.ui;

class RestoreFlowTextStep extends AnimStep {

    public RestoreFlowTextStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        super(desc, holder, delay);
    }

    @Override
    public void run() {
        this.holder.textAccelTime.setAlpha(1.0f);
        applyGoneTag(this.holder.textConsumptionFlow);
    }
}
