/*
 * Runnable posted after the hide animation that dismisses its listener's warning toast.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

class DismissTask implements Runnable {

    final HideEndListener owner;

    DismissTask(HideEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.toast.dismiss();
    }

}
