/*
 * Replays simulated reconnect results as ProcessEvents, one event per message, for three
 * independent groups keyed by message what 0, 1 and 2. Each message reads the group's result list
 * and reconnectUid from the ActivityDebugger passed to onMessage, posts the result at the group's
 * 1-based index, then either queues the same message again after a fixed pause or resets the index
 * once the list is used up. Each list needs at least one entry before its first message, since an
 * empty list makes get(index - 1) throw.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Message;

import cn.valnetia.gamemaster.event.ObserverNotifier;
import cn.valnetia.gamemaster.event.ProcessEvent;

import com.dalvolin.common.WeakHandler;

final class PeriodicSendHandler extends WeakHandler<ActivityDebugger> {

    /**
     * 1-based position of the next result for group 0; separate counters let the three groups run
     * at the same time.
     */
    private int firstSendIndex = 1;

    private int secondSendIndex = 1;

    private int thirdSendIndex = 1;

    public PeriodicSendHandler(ActivityDebugger obj) {
        super(obj);
    }

    @Override
    protected void onMessage(ActivityDebugger activityDebugger, Message msg) {
        switch (msg.what) {
            case 0:
                ObserverNotifier.getInstance().postEvent(new ProcessEvent(
                        activityDebugger.reconnectUid,
                        1, firstSendIndex,
                        (Boolean) activityDebugger.firstReconnectResults.get(firstSendIndex - 1)
                ));
                // With three results, events go out at indexes 1, 2 and 3, 12000 ms (300 × 40)
                // apart; after the third the index returns to 1 and no message is queued.
                if (firstSendIndex < activityDebugger.firstReconnectResults.size()) {
                    firstSendIndex++;
                    sendEmptyMessageDelayed(0, 300L * 40);
                } else {
                    firstSendIndex = 1;
                }
                break;
            case 1:
                ObserverNotifier.getInstance().postEvent(new ProcessEvent(
                        activityDebugger.reconnectUid,
                        2, secondSendIndex,
                        (Boolean) activityDebugger.secondReconnectResults.get(secondSendIndex - 1)
                ));
                if (secondSendIndex < activityDebugger.secondReconnectResults.size()) {
                    secondSendIndex++;
                    // Groups 1 and 2 wait 8000 ms between events instead of 12000.
                    sendEmptyMessageDelayed(1, 1000L * 8);
                } else {
                    secondSendIndex = 1;
                }
                break;
            case 2:
                ObserverNotifier.getInstance().postEvent(new ProcessEvent(
                        activityDebugger.reconnectUid,
                        3, thirdSendIndex,
                        (Boolean) activityDebugger.thirdReconnectResults.get(thirdSendIndex - 1)
                ));
                if (thirdSendIndex < activityDebugger.thirdReconnectResults.size()) {
                    thirdSendIndex++;
                    sendEmptyMessageDelayed(2, 1000L * 8);
                } else {
                    thirdSendIndex = 1;
                }
                break;
        }
    }
}
