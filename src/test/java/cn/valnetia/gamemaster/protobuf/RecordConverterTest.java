/*
 * Runs RecordConverter on the node data bundled with the app and on protobuf bodies built here,
 * both plain and packed with AppServer.packed. The helpers message and list write the bytes the
 * server would send; a list holds each entry under field 1. Each test makes its own converter.
 * NodeDataManager is one shared instance whose state the tests set and read.
 */
package cn.valnetia.gamemaster.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalvolin.data.Node;
import com.dalvolin.data.NodeDataManager;
import com.dalvolin.data.NodeInfo;
import com.dalvolin.util.FileUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.AppServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** The bundled node data and the server's node and game lists go through RecordConverter. */
@RunWith(RobolectricTestRunner.class)
public class RecordConverterTest {

    @Test
    public void bundledDataLoadsAtStart() {
        Application app = RuntimeEnvironment.getApplication();
        NodeDataManager data = NodeDataManager.getInstance();
        // No saved copy exists yet, so this load reads the bundled data.
        assertTrue(data.initFromLocal(app, new RecordConverter()));
        String nodes = data.getNodeListString();
        // The node list string holds name:ip entries separated by commas.
        assertTrue(nodes, nodes.contains("sh1:127.0.0.1,"));
        assertEquals(3, data.getNodeCount());
        assertEquals(5, data.getGameArray().length);
        assertEquals(5, data.getLookupCount());
        assertEquals(1, data.getNodeVersion());

        // the first start saved the data; a broken saved copy is dropped for the bundled one
        assertTrue(data.initFromLocal(app, new RecordConverter()));
        assertEquals(nodes, data.getNodeListString());
        // These three bytes do not parse as the saved data. The load still succeeds, and the
        // counts match the first load, so they come from the bundled copy.
        FileUtils.writeFile(FileUtils.getDataFile("config.res"), new byte[]{10, 50, 1});
        assertTrue(data.initFromLocal(app, new RecordConverter()));
        assertEquals(3, data.getNodeCount());
        assertEquals(5, data.getLookupCount());
    }

    @Test
    public void serverListsParsePlainAndGzipped() throws IOException {
        // Node fields by number: 1 name, 2 ip, 3 port, 4 label, as the assertion below reads them
        // back.
        byte[] nodeList = list(message(1, "hk1", 2, "127.0.0.9", 3, 8800, 4, "电信"));
        // Field 2 is a game's name. Only the first game sets field 5, and only it reads as
        // special.
        byte[] gameList = list(message(2, "天天酷跑", 5, 128), message(2, "王者荣耀"));
        RecordConverter converter = new RecordConverter();
        // The same assertions run on the plain and the packed bytes, so parseNodes itself must
        // tell the two forms apart.
        for (byte[] body : Arrays.asList(nodeList, AppServer.packed(nodeList))) {
            NodeInfo node = (NodeInfo) converter.parseNodes(body).get(0);
            assertEquals(Arrays.asList("hk1", "127.0.0.9", 8800, "电信"),
                    Arrays.asList(node.getName(), node.getIp(), node.getPort(), node.getLabel()));
        }
        for (byte[] body : Arrays.asList(gameList, AppServer.packed(gameList))) {
            List<?> games = converter.parseGames(body);
            assertEquals(2, games.size());
            assertEquals("天天酷跑", ((Node) games.get(0)).getName());
            assertTrue(((Node) games.get(0)).isSpecial());
            assertFalse(((Node) games.get(1)).isSpecial());
        }
    }

    @Test
    public void brokenBodyIsRefused() throws IOException {
        RecordConverter converter = new RecordConverter();
        byte[] nodeList = list(message(1, "hk1", 2, "127.0.0.9"));
        // Dropping the last byte cuts the final string short, so the outer entry's length runs
        // past the end of the body.
        byte[] cut = Arrays.copyOf(nodeList, nodeList.length - 1);
        // A body that fails to parse gives null, not a partial list.
        assertNull(converter.parseNodes(cut));
        byte[] badGzip = AppServer.packed(nodeList);
        badGzip[badGzip.length - 5] ^= 0x55;    // the gzip checksum
        assertNull(converter.parseNodes(badGzip));

        NodeDataManager data = NodeDataManager.getInstance();
        // The version is set first, so the check after the failed parseInto shows the manager's
        // version was left as it was.
        data.setNodeVersion(7);
        assertFalse(converter.parseInto(cut, data));
        assertEquals(7, data.getNodeVersion());
    }

    /** A message of the given (field number, string or int) pairs, as the server writes it. */
    private static byte[] message(Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Arguments come in number and value pairs, so an odd count would read past the end. A
        // value is written as a string when it is one and as int32 otherwise.
        for (int i = 0; i < fields.length; i += 2) {
            int number = (Integer) fields[i];
            if (fields[i + 1] instanceof String) {
                out.writeString(number, (String) fields[i + 1]);
            } else {
                out.writeInt32(number, (Integer) fields[i + 1]);
            }
        }
        // CodedOutputStream buffers what it encodes. Without flush, toByteArray could return fewer
        // bytes than were written.
        out.flush();
        return bytes.toByteArray();
    }

    /** A list message: each entry as field 1. */
    private static byte[] list(byte[]... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (byte[] entry : entries) {
            // Each entry is written as length-delimited field 1, the same wire form as a nested
            // message.
            out.writeBytes(1, ByteString.copyFrom(entry));
        }
        out.flush();
        return bytes.toByteArray();
    }
}
