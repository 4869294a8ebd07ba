/*
 * Menu action that opens the given activity class from the main activity, and does nothing once
 * that activity is gone.
 */
package cn.valnetia.gamemaster.ui;

class ActivityLauncher extends ActivityRunnable {
    private final Class<?> activityClass;

    public ActivityLauncher(ActivityMain activity, Class<?> activityClass) {
        super(activity);
        this.activityClass = activityClass;
    }

    @Override
    public void onRun(ActivityMain activity) {
        DeviceUtil.startActivity(activity, this.activityClass);
    }
}
