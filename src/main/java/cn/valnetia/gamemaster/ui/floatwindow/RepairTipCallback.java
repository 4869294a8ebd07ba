/*
 * When the repair tip closes, cancels the controller's 40 s timeout and any pending check task and
 * resets the session to -1, so the next level-1 event starts a new one.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

class RepairTipCallback implements DismissListener {

    final RepairController owner;

    RepairTipCallback(RepairController owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed(BaseFloatWindow window) {
        this.owner.handler.removeCallbacksAndMessages(null);
        this.owner.lastId = owner.lastSeq = -1;
    }
}
