/*
 * Shows the row's bottom line unless getView tagged it "gone", as it does for the last row.
 */
package cn.valnetia.gamemaster.ui;

class HideBodyBottomLineStep extends AnimStep {

    public HideBodyBottomLineStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        super(desc, holder, delay);
    }

    @Override
    public void run() {
        applyGoneTag(this.holder.bodyBottomLine);
    }
}
