/*
 * Runnable posted after the help toast's fade-out that dismisses the window the listener belongs
 * to.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

class VpnHelpToastDismissTask implements Runnable {

    final VpnHelpToastAnimationListener owner;

    VpnHelpToastDismissTask(VpnHelpToastAnimationListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.dismiss();
    }
}
