/*
 * Raises the details group to 0.6 opacity, the middle stage between 0.3 and full opacity.
 */
package cn.valnetia.gamemaster.ui;

class DetailsHalfFadeStep extends AnimStep {

    public DetailsHalfFadeStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        super(desc, holder, delay);
    }

    @Override
    public void run() {
        this.holder.detailsGroup.setAlpha(0.6f);
    }
}
