package stub.server;

import cn.valnetia.gamemaster.protobuf.EventBatch;
import cn.valnetia.gamemaster.protobuf.FeedbackRequest;
import cn.valnetia.gamemaster.protobuf.NodeInfoList;
import cn.valnetia.gamemaster.protobuf.NodeInfoListBuilder;
import cn.valnetia.gamemaster.protobuf.ProtoStat;
import cn.valnetia.gamemaster.protobuf.ProtoStatList;
import cn.valnetia.gamemaster.protobuf.ProtoStatListBuilder;
import cn.valnetia.gamemaster.protobuf.ProtoSummary;
import cn.valnetia.gamemaster.protobuf.UploadLogsRequest;

import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the app's server, at the address of the setting
 * server_url_normal or server_url_test (this machine). GET /get/version, /get/nodelist and
 * /get/gamelist answer from the text lists in stubs/server/data (and the address of the app's TCP
 * test); the bodies POSTed to /userAction, /feedbackAdd and /uploadLogs are decoded with the app's message classes, kept in a folder (one
 * file each) and printed as one line: path, message type, item count. It also accepts (and closes)
 * connections on the node port of 127.0.0.1, where the native core (stubs/native/vpn.c) measures
 * the nodes. One at a time in a process: each takes the node port.
 */
public class AppServer {

    /** The port the native core connects to on each node's ip. */
    public static final int NODE_PORT = 18690;
    private static final File DATA = new File("stubs/server/data");

    private final URI base;
    private final File receivedDir;
    private final Map<String, List<Object>> received = new ConcurrentHashMap<>();
    private HttpServer http;
    private ServerSocket nodePort;

    /**
     * @param baseUrl     the app's server address: the value of its setting
     * @param receivedDir where each received message is kept, as its protobuf bytes
     */
    public AppServer(String baseUrl, File receivedDir) {
        this.base = URI.create(baseUrl);
        this.receivedDir = receivedDir;
    }

    /** Starts listening; does nothing when already started. */
    public synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        receivedDir.mkdirs();
        try {
            http = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
            http.createContext("/", this::handle);
            http.start();
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            ServerSocket nodes = nodePort = new ServerSocket(NODE_PORT, 50, loopback);
            new Thread(() -> acceptNodes(nodes), "AppServer node port").start();
        } catch (IOException e) {
            stop();
            throw e;
        }
    }

    /** Stops listening; does nothing when not started. */
    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (nodePort != null) {
            try {
                nodePort.close();
            } catch (IOException ignored) {
            }
            nodePort = null;
        }
    }

    /** The messages decoded from the bodies POSTed to path (e.g. "/userAction"), oldest first. */
    public List<Object> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    private static void acceptNodes(ServerSocket nodes) {
        while (!nodes.isClosed()) {
            try (Socket ignored = nodes.accept()) {
                // a node answers a connect; nothing more is asked of it
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        byte[] answer = new byte[0];
        int code = 200;
        try {
            switch (path) {
                case "/get/version":
                    List<String[]> testIp = rows("testip.txt");
                    answer = ("{\"NodeList\":" + version(rows("nodes.txt")) + ",\"GameList\":"
                            + version(rows("games.txt")) + ",\"Test_ip_version\":" + version(testIp)
                            + ",\"Test_ip\":\"" + testIp.get(1)[0] + "\"}").getBytes(StandardCharsets.UTF_8);
                    break;
                case "/get/nodelist":
                    answer = packed(nodeList().toByteArray());
                    break;
                case "/get/gamelist":
                    answer = packed(gameList().toByteArray());
                    break;
                case "/userAction":
                    keep(path, EventBatch.PARSER, new ByteArrayInputStream(body));
                    break;
                case "/feedbackAdd":
                    keep(path, FeedbackRequest.PARSER, new ByteArrayInputStream(body));
                    break;
                case "/uploadLogs":
                    keep(path, UploadLogsRequest.PARSER,
                            new GZIPInputStream(new ByteArrayInputStream(body)));
                    break;
                default:
                    code = 404;
            }
        } catch (IOException | RuntimeException e) {
            System.out.println(path + " refused: " + e);
            code = 400;
        }
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private void keep(String path, Parser<? extends Message> parser, InputStream body) throws IOException {
        Message message = parser.parseFrom(body);
        String type = message.getClass().getSimpleName();
        int items = message instanceof EventBatch ? ((EventBatch) message).getRecordCount() : 1;
        File file = File.createTempFile(path.substring(1) + "-" + type + "-", ".pb", receivedDir);
        Files.write(file.toPath(), message.toByteArray());
        received.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(message);
        System.out.println(path + " " + type + " " + items);
    }

    /** The lines of a data file, split at blanks, without comments; the first is "version N". */
    private static List<String[]> rows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(new File(DATA, file).toPath())) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.trim().split("\\s+"));
            }
        }
        return rows;
    }

    private static long version(List<String[]> rows) {
        return Long.parseLong(rows.get(0)[1]);
    }

    private static NodeInfoList nodeList() throws IOException {
        NodeInfoListBuilder list = NodeInfoList.newBuilder();
        List<String[]> rows = rows("nodes.txt");
        for (String[] node : rows.subList(1, rows.size())) {
            list.addList(ProtoStat.newBuilder().setName(node[0]).setIp(node[1])
                    .setType(Integer.parseInt(node[2])).setRegion(node[3]).build());
        }
        return list.build();
    }

    private static ProtoStatList gameList() throws IOException {
        ProtoStatListBuilder list = ProtoStatList.newBuilder();
        List<String[]> rows = rows("games.txt");
        for (String[] game : rows.subList(1, rows.size())) {
            list.addList(ProtoSummary.newBuilder().setName(game[0]).setIp(game[1])
                    .setPort(Integer.parseInt(game[2])).build());
        }
        return list.build();
    }

    /** The 8 header bytes 0..7, then the gzip of the message, as the app's list parsers read it. */
    public static byte[] packed(byte[] message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(new byte[]{0, 1, 2, 3, 4, 5, 6, 7});
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(message);
        }
        return bytes.toByteArray();
    }
}
