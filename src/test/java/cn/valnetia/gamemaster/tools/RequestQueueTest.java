/*
 * Checks that the installed-app list sent at start is kept when its upload fails, and is then sent
 * exactly once after the next connectivity broadcast. The stub server is stopped before init so
 * the first try fails. It is restarted only after the failure is logged, and the broadcast then
 * lets the waiting upload through. The body is read back by raw field number.
 */
package cn.valnetia.gamemaster.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;

import cn.valnetia.gamemaster.AppInitializer;
import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.ShadowVpnBuilder;
import cn.valnetia.gamemaster.StartSource;
import cn.valnetia.gamemaster.protobuf.UploadLogsRequest;

import com.google.protobuf.UnknownFieldSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The installed apps are uploaded at start; an upload the server did not take waits for the next
 * network change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class RequestQueueTest {

    /** Lets the main looper and the app's own threads run until the condition holds, 5 s at most. */
    private static void runUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each round, so one that already holds returns at once.
        // If it never holds, the loop just ends and the assertions that follow report it.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Host.idle(100);
            Thread.sleep(50);
        }
    }

    @Test
    public void theAppListReachesTheServerAfterAFailedTryOnTheNextNetworkChange() throws Exception {
        Host.install("com.tencent.tmgp.sgame", "王者荣耀");
        // the server is down while the app starts
        Host.server().stop();
        AppInitializer.INSTANCE.initFor(StartSource.OTHER_ACTIVITY, null);
        Host.startRequestedServices();
        // This log line marks the end of the first try, so the server is restarted only after it.
        runUntil(() -> ShadowLog.getLogsForTag("AppInitializer").toString().contains("app list upload failed"));
        Host.server().start();
        Host.idle(1000);
        Thread.sleep(500);
        // Having the server back is not enough on its own: after 1 s of looper time nothing has
        // arrived.
        assertEquals(0, Host.server().received("/uploadLogs").size());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runUntil(() -> !Host.server().received("/uploadLogs").isEmpty());
        List<Object> uploads = Host.server().received("/uploadLogs");
        assertEquals(1, uploads.size());
        // Parsed as an UnknownFieldSet so fields are checked by number. Field 6 must hold the
        // single varint 1, and field 5 one "label,package" line per installed app.
        UnknownFieldSet body = UnknownFieldSet.parseFrom(((UploadLogsRequest) uploads.get(0)).toByteArray());
        assertEquals(Arrays.asList(1L), body.getField(6).getVarintList());
        assertEquals("王者荣耀,com.tencent.tmgp.sgame\n", body.getField(5).getLengthDelimitedList().get(0).toStringUtf8());
    }
}
