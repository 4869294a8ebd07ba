/*
 * Closes the current repair tip when its progress view reports it has finished, whatever bySystem
 * is.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

class RepairTipFinishListener implements OnFinishListener {

    final RepairTip owner;

    RepairTipFinishListener(RepairTip owner) {
        this.owner = owner;
    }

    public void onFinish(boolean bySystem) {
        RepairTip.removeFloatView();
    }
}
