package com.dalvolin.data;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.protobuf.RecordConverter;

import com.dalvolin.util.FileUtils;
import com.dalvolin.util.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.AppServer;

import java.io.File;

/** The app's server lists, fetched as NodeLoader fetches them, update the bundled data. */
@RunWith(RobolectricTestRunner.class)
public class ServerListsTest {

    @Test
    public void serverListsAreNewerThanTheBundledOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = app.getString(R.string.server_url_normal);
        AppServer server = new AppServer(base, new File("target/server-received"));
        try {
            server.start();
            FileUtils.initDirs(app);
            NodeDataManager data = NodeDataManager.getInstance();
            RecordConverter converter = new RecordConverter();
            assertTrue(data.initFromLocal2(app, converter));

            JSONObject versions = new JSONObject(new String(get(base + "/get/version")));
            assertNotEquals(data.getNodeVersion(), versions.getLong("NodeList"));
            assertNotEquals(data.getGameListVersion(), versions.getLong("GameList"));

            String bundledNodes = data.getNodeListString();
            int bundledGames = data.getLookupCount();
            data.setNodes(converter.parseNodes(get(base + "/get/nodelist")));
            data.setGames(converter.parseGames(get(base + "/get/gamelist")));
            String nodes = data.getNodeListString();
            for (String node : bundledNodes.split(",")) {
                assertTrue(nodes, nodes.contains(node + ","));
            }
            assertTrue(nodes.length() > bundledNodes.length());
            assertTrue(data.getLookupCount() > bundledGames);
        } finally {
            server.stop();
        }
    }

    /** As NodeLoader.fetchUrl. */
    private static byte[] get(String url) {
        return HttpUtils.get("game", null, url, null);
    }
}
