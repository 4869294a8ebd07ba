/*
 * Shows the header's bottom line, the body's top line and the point marker, each unless tagged
 * "gone", as the second step of a row.
 */
package cn.valnetia.gamemaster.ui;

class ShowTopLinesStep extends AnimStep {

    public ShowTopLinesStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        super(desc, holder, delay);
    }

    @Override
    public void run() {
        applyGoneTag(this.holder.headBottomLine);
        applyGoneTag(this.holder.bodyTopLine);
        applyGoneTag(this.holder.point);
    }
}
