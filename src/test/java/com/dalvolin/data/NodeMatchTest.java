package com.dalvolin.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import cn.valnetia.gamemaster.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Installed apps are matched to the supported games' nodes by their labels. */
@RunWith(RobolectricTestRunner.class)
public class NodeMatchTest {

    private static InstalledApp install(String pkg, String label, String... permissions) {
        Host.install(pkg, label);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg)
                .requestedPermissions = permissions.length == 0 ? null : permissions;
        return (InstalledApp) InstalledApp.getInstalledAppMap(RuntimeEnvironment.getApplication()).get(pkg);
    }

    @Test
    public void installedGamesFindTheirNodesByLabel() {
        NodeDataManager data = NodeDataManager.getInstance();
        data.setGames(Arrays.asList(new Node("王者荣耀", 0), new Node("天天酷跑", 128), new Node("LOL", 0)));

        assertEquals("王者荣耀", data.findNode(install("com.tencent.tmgp.sgame", "王者荣耀")).getName());
        // a longer label that contains the node's name matches too
        assertEquals(128, data.findNode(install("com.tencent.pao", "天天酷跑 官方版")).flags);
        // a three-letter ascii name matches only the exact label
        assertNull(data.findNode(install("com.example.box", "LOL盒子助手")));
        // apps that use the SDK get no node
        assertNull(data.findNode(install("com.example.sdk", "王者荣耀", "com.dalvolin.permission.USE_SDK")));
    }

    @Test
    public void nodeListForTheCoreSkipsInvalidNodes() {
        NodeDataManager data = NodeDataManager.getInstance();
        NodeInfo good = new NodeInfo();
        good.setName("sh1");
        good.setIp("127.0.0.2");
        NodeInfo noIp = new NodeInfo();
        noIp.setName("bad");
        data.setNodes(Arrays.asList(good, noIp));
        assertEquals("sh1:127.0.0.2,", data.getNodeListString());
    }
}
