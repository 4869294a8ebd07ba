/*
 * Shows the header's top line and the date text, each unless tagged "gone"; the header group
 * itself stays as getView set it.
 */
package cn.valnetia.gamemaster.ui;

class ShowHeadStep extends AnimStep {

    public ShowHeadStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        super(desc, holder, delay);
    }

    @Override
    public void run() {
        applyGoneTag(this.holder.headTopLine);
        applyGoneTag(this.holder.textDate);
    }
}
