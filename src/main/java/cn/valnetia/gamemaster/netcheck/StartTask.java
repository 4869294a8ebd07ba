/*
 * Queued task that, when run on the check thread, starts a check on its owner with the stored
 * callback.
 */
package cn.valnetia.gamemaster.netcheck;

class StartTask implements Runnable {

    final NetCheckThread owner;
    private final CheckCallback callback;

    StartTask(NetCheckThread owner, CheckCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.startChecks(callback);
    }

}
