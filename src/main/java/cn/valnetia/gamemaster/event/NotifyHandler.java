/*
 * Turns each message posted by ObserverNotifier into one callback on every registered
 * ProcessObserver. The message's what code selects the callback, and obj carries the argument that
 * post boxed. The poster and the case must therefore agree on the argument's type, or the cast
 * here throws ClassCastException. The observer list is copied before any callback runs, so
 * observers added or removed during a callback take effect only from the next message. The
 * no-argument Handler constructor binds this handler to the looper of the thread that creates
 * ObserverNotifier, and every callback runs there.
 */
package cn.valnetia.gamemaster.event;

import android.os.Handler;
import android.os.Message;

import cn.valnetia.gamemaster.game.GameInfo;
import com.dalvolin.device.AirplaneMode;
import com.dalvolin.data.InstalledApp;

class NotifyHandler extends Handler {

    final ObserverNotifier owner;

    NotifyHandler(ObserverNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // The copy is made under the list's lock and the callbacks run without holding it. An
        // empty array makes every loop below a no-op.
        ProcessObserver[] all = owner.observers.toArray();
        if (all == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                for (final ProcessObserver observer : all) {
                    observer.onPrepare();
                }
                break;
            case 2:
                for (final ProcessObserver observer : all) {
                    observer.onStart();
                }
                break;
            case 3:
                for (final ProcessObserver observer : all) {
                    observer.onFinish();
                }
                break;
            case 4: {
                // Unboxes the Integer that postNetworkChanged autoboxed; a null obj would throw
                // NullPointerException here.
                final int netType = (int) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onNetworkChanged(netType);
                }
                break;
            }
            case 5: {
                // ConnectivityReceiver.dispatchWifiApState has already shifted this value down: a
                // broadcast 13 arrives here as 3.
                final int state = (int) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onWifiApStateChanged(state);
                }
                break;
            }
            case 6: {
                // Code 6 comes from postSpeedUp, and its AirplaneMode value goes to
                // onSpeedUpStatus rather than to onAirplaneMode.
                final AirplaneMode model = (AirplaneMode) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onSpeedUpStatus(model);
                }
                break;
            }
            case 7:
                for (final ProcessObserver observer : all) {
                    observer.onClear();
                }
                break;
            case 8: {
                final InstalledApp installedApp = (InstalledApp) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onAppInstalled(installedApp);
                }
                break;
            }
            case 9: {
                // The package name has already lost its package: prefix in
                // ConnectivityReceiver.onPackageRemoved.
                final String value = (String) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onPackageRemoved(value);
                }
                break;
            }
            case 10: {
                final int netType = (int) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onNetworkChanged(netType);
                }
                break;
            }
            case 11: {
                // The Boolean was boxed by postWifiEnabled.
                final boolean value = (boolean) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onWifiEnabled(value);
                }
                break;
            }
            case 12: {
                // The raw WifiManager state from postWifiState. Unlike the hotspot state in code
                // 5, it is not shifted.
                final int value = (int) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onWifiStateChanged(value);
                }
                break;
            }
            case 13: {
                for (final ProcessObserver observer : all) {
                    observer.onScreenOn();
                }
                break;
            }
            case 14: {
                for (final ProcessObserver observer : all) {
                    observer.onScreenOff();
                }
                break;
            }
            case 15: {
                // This can be null. TaskPollTask posts null when the new top package is not a
                // known game, so onTopAppChanged must accept null.
                final GameInfo gameInfo = (GameInfo) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onTopAppChanged(gameInfo);
                }
                break;
            }
            case 16: {
                final GameInfo gameInfo = (GameInfo) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onAppStopped(gameInfo);
                }
                break;
            }
            case 17: {
                // postGameDelay takes a long, so obj holds a Long, which is the type this cast
                // needs.
                final long delay = (long) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onGameDelay(delay);
                }
                break;
            }
            case 18: {
                // Code 18 comes from postNetworkType and calls onNetworkTypeChanged, which is
                // separate from the onNetworkChanged callback used by code 4.
                final int networkType = (int) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onNetworkTypeChanged(networkType);
                }
                break;
            }
            case 19: {
                for (final ProcessObserver observer : all) {
                    observer.onRefresh();
                }
                break;
            }
            case 21: {
                final GameInfo gameInfo = (GameInfo) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onAppStarted(gameInfo);
                }
                break;
            }
            case 22: {
                for (final ProcessObserver observer : all) {
                    observer.onSuspend();
                }
                break;
            }
            case 23: {
                for (final ProcessObserver observer : all) {
                    observer.onReset();
                }
                break;
            }
            case 24: {
                // An event arrives here either at once from DelayedDispatcher.enqueue or later, in
                // order, when DispatchHandler flushes a pending group.
                final ProcessEvent event = (ProcessEvent) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onEventDispatched(event);
                }
                break;
            }
            case 25:
                // This case has no braces, so this local stays in scope for the rest of the
                // switch, and no later case may declare another isAirplaneMode.
                final boolean isAirplaneMode = (boolean) msg.obj;
                for (final ProcessObserver observer : all) {
                    observer.onAirplaneMode(isAirplaneMode);
                }
                break;
            // This code carries its values in arg1 and arg2 instead of obj, so nothing needs
            // unboxing here.
            case 26:
                for (final ProcessObserver observer : all) {
                    // Any nonzero arg1 counts as connected; arg2 is passed through as is.
                    observer.onTestConnectDelay(msg.arg1 != 0, msg.arg2);
                }
                break;
            // Codes with no case, such as 20, are dropped without calling any observer.
            default:
                break;
        }
    }
}
