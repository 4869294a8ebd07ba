/*
 * Base for actions that act on the main activity without keeping it alive, since the activity is
 * held only through a weak reference.
 */
package cn.valnetia.gamemaster.ui;

import java.lang.ref.WeakReference;

abstract class ActivityRunnable implements Runnable {
    private final WeakReference<ActivityMain> activityRef;

    protected abstract void onRun(ActivityMain activityMain);

    public ActivityRunnable(ActivityMain activity) {
        this.activityRef = new WeakReference<ActivityMain>(activity);
    }

    /**
     * Once the activity has been collected this does nothing, so onRun always receives a non-null
     * activity.
     */
    public final void run() {
        ActivityMain activity = this.activityRef.get();
        if (activity != null) {
            onRun(activity);
        }
    }
}
