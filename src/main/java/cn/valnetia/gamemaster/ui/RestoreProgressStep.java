/*
 * Puts back the progress saved in the bar's tag by ResetProgressStep, so it must run after that
 * step or the tag is missing.
 */
package cn.valnetia.gamemaster.ui;

class RestoreProgressStep extends AnimStep {

    public RestoreProgressStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        super(desc, holder, delay);
    }

    @Override
    public void run() {
        this.holder.progressDelay.setProgress(Integer.valueOf(this.holder.progressDelay.getTag().toString()).intValue());
    }
}
