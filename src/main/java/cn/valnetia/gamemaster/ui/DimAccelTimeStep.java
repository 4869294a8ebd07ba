/*
 * Shows the acceleration time text unless tagged "gone" and dims it to half opacity;
 * RestoreFlowTextStep later restores it.
 */
package cn.valnetia.gamemaster.ui;

class DimAccelTimeStep extends AnimStep {

    public DimAccelTimeStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        super(desc, holder, delay);
    }

    @Override
    public void run() {
        applyGoneTag(this.holder.textAccelTime);
        this.holder.textAccelTime.setAlpha(0.5f);
    }
}
