/*
 * Fetches newer node and game lists from a server in the background. start lets only one loader
 * begin, then runs a VersionCheckTask on a shared executor. loadNodeList and loadGameList each
 * fill a VersionInfo from a fetched and parsed list, and applyTestIp copies the test IP from a
 * JSON object. A fetch happens only when the local config version is positive and differs from the
 * requested version.
 */
package com.dalvolin.data;

import android.content.Context;

import cn.valnetia.gamemaster.notify.ExecutorHolder;
import com.dalvolin.util.HttpUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class NodeLoader {

    private final NodeConfig config;
    private final NodeParser parser;
    final String appId;
    final String appSecret;
    final String baseUrl;
    final NodeListener listener;
    /**
     * Shared by all loaders; start flips it from false to true with compareAndSet, so only one
     * caller wins.
     */
    static AtomicBoolean running = new AtomicBoolean(false);

    private NodeLoader(Context context, String appId, String appSecret, String baseUrl, NodeListener listener, NodeParser parser, NodeConfig config) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.baseUrl = baseUrl;
        this.listener = listener;
        this.parser = parser;
        this.config = config;
    }

    /**
     * Leaves info unchanged when the fetch is skipped or fails or the parser returns null;
     * otherwise sets the nodes and the version together.
     */
    void loadNodeList(VersionInfo info, long version) {
        byte[] data = this.fetchUrl("NODE", this.config.nodeListVersion, version, "/get/nodelist");
        if (data != null) {
            List nodes = this.parser.parseNodes(data);
            if (nodes != null) {
                info.setNodes(nodes);
                info.setNodeVersion(version);
            }
        }

    }

    final void loadGameList(VersionInfo info, long version) {
        byte[] data = this.fetchUrl("GAME", this.config.gameListVersion, version, "/get/gamelist");
        if (data != null) {
            List games = this.parser.parseGames(data);
            if (games != null) {
                info.setGames(games);
                info.setGameVersion(version);
            }
        }

    }

    /**
     * Acts only when config.testIpVersion is 0 or more. Both values are read before either is
     * stored, so a missing or non-numeric key throws JSONException and leaves info untouched.
     */
    void applyTestIp(VersionInfo info, JSONObject object) {
        if (this.config.testIpVersion >= 0L) {
            try {
                long testIpVersion = object.getLong("Test_ip_version");
                info.testIp = object.getString("Test_ip");
                info.testIpVersion = testIpVersion;
            } catch (JSONException e) {
                return;
            }
        }

    }

    /**
     * Returns false without doing anything while a load is already flagged as running.
     */
    public static boolean start(Context context, String appId, String appSecret, String baseUrl, NodeListener listener, NodeParser parser, NodeConfig config) {
        boolean started;
        if (running.compareAndSet(false, true)) {
            NodeLoader loader = new NodeLoader(context, appId, appSecret, baseUrl, listener, parser, config);
            new VersionCheckTask(loader).executeOnExecutor(ExecutorHolder.getExecutor());
            started = true;
        } else {
            started = false;
        }

        return started;
    }

    private byte[] fetchUrl(String type, long configVersion, long version, String path) {
        byte[] result;
        // Example: config version 3 and requested version 4 fetch baseUrl plus path; config 0 or
        // an equal version returns null with no request.
        if (configVersion > 0L && configVersion != version) {
            StringBuilder url = new StringBuilder();
            url.append(this.baseUrl).append(path);
            result = HttpUtils.get(this.appId, this.appSecret, url.toString(), null);
        } else {
            result = null;
        }
        return result;
    }
}
