/*
 * Tests NodeLoader. It builds a NodeConfig from the local versions, and its listener collects each
 * result into a list. The first start points at the node-list URL, whose answer is not a version
 * reply, so that check ends with a null result. A second start made while the first is still
 * running is refused. After the failure a new start is accepted, and its result carries the
 * server's node and game lists.
 */
package com.dalvolin.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.protobuf.RecordConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The node update asks the server for its versions and fetches the lists that differ. */
@RunWith(RobolectricTestRunner.class)
public class NodeLoaderTest {

    private final List<VersionInfo> results = new ArrayList<>();

    @Test
    public void listsOfOtherVersionsAreFetchedAndAFailedCheckAllowsTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = app.getString(R.string.server_url_normal);
        Host.server();
        NodeDataManager data = NodeDataManager.getInstance();
        assertTrue(data.initFromLocal(app, new RecordConverter()));
        // as MainHandler.requestUpdate
        NodeConfig config = new NodeConfig(data.getNodeVersion(), data.getGameVersion(), data.getTestIpVersion());
        NodeListener listener = results::add;

        // the version answer is not JSON here (the node list comes back): the check fails
        assertTrue(NodeLoader.start(app, "game", null, base + "/get/nodelist?", listener, new RecordConverter(), config));
        // Returning false means the start was refused because a check is already running; it
        // delivers no result of its own, which is why exactly one result follows.
        assertFalse(NodeLoader.start(app, "game", null, base, listener, new RecordConverter(), config));
        assertNull(awaitResult());

        // Starting again after the failed check is accepted, showing that a failure does not block
        // later updates.
        assertTrue(NodeLoader.start(app, "game", null, base, listener, new RecordConverter(), config));
        VersionInfo info = awaitResult();
        assertEquals(2, info.getNodeVersion());
        assertEquals(4, info.getNodes().size());
        assertEquals("127.0.0.4", ((NodeInfo) info.getNodes().get(3)).getIp());
        assertEquals(2, info.getGameVersion());
        // The fetched game list is larger than the local lookup count, so the whole list was taken
        // from the server.
        assertTrue(info.getGames().size() > data.getLookupCount());
    }

    /** The check waits 5 s, then its result comes on the main thread. */
    private VersionInfo awaitResult() throws InterruptedException {
        // Polling up to 200 times at 50 ms, about 10 s, covers the 5 s wait. Host.idle(0) lets the
        // result posted to the main thread reach the listener.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(50);
            Host.idle(0);
        }
        // Exactly one result is required, so a refused start that still reported, or a duplicate
        // report, would fail here.
        assertEquals(1, results.size());
        return results.remove(0);
    }
}
