/*
 * Shows the details group unless tagged "gone" and sets it to 0.3 opacity, the first stage of its
 * fade-in.
 */
package cn.valnetia.gamemaster.ui;

class DetailsDeepFadeStep extends AnimStep {

    public DetailsDeepFadeStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        super(desc, holder, delay);
    }

    @Override
    public void run() {
        applyGoneTag(this.holder.detailsGroup);
        this.holder.detailsGroup.setAlpha(0.3f);
    }
}
