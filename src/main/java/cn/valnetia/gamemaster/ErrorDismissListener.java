/*
 * Dismiss handler for the init error dialog that reports the stored throwable and then shuts the
 * app down without a full save.
 */
package cn.valnetia.gamemaster;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnDismissListener {
    final AppInitializer appInitializer;
    private final Throwable error;

    ErrorDismissListener(AppInitializer appInitializer, Throwable e) {
        this.appInitializer = appInitializer;
        this.error = e;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CrashHandler.reportCrash(this.error);
        AppMain.shutdownApp(false);
    }
}
