/*
 * Brings the percentage text back to full opacity after DelayProgressTextStep showed it at half.
 */
package cn.valnetia.gamemaster.ui;

class RestoreDelayTextStep extends AnimStep {

    public RestoreDelayTextStep(ActivityGameAccelDesc desc, ItemHolder holder, int delay) {
        super(desc, holder, delay);
    }

    @Override
    public void run() {
        this.holder.textDelayProgress.setAlpha(1.0f);
    }
}
