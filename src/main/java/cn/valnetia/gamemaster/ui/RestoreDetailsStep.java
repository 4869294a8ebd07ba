/*
 * Sets the details group to full opacity, ending its fade from 0.3 through 0.6.
 */
package cn.valnetia.gamemaster.ui;

class RestoreDetailsStep extends AnimStep {

    public RestoreDetailsStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        super(desc, holder, delay);
    }

    @Override
    public void run() {
        this.holder.detailsGroup.setAlpha(1.0f);
    }
}
