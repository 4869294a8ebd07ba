/*
 * Converts between the node and game data held by NodeDataManager and the protobuf messages
 * Record, NodeInfoList and ProtoStatList. parseNodes and parseGames accept either plain protobuf
 * or gzip data behind an 8-byte marker, and return null when neither form parses. parseInto reads
 * a plain Record into a NodeDataManager, taking each version from its current field or, when that
 * is 0, from its legacy int field. encode builds a Record that writes every version into both
 * fields. Private helpers map each domain object to its message type field by field and back.
 */
package cn.valnetia.gamemaster.protobuf;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.dalvolin.data.AppSupportInfo;
import com.dalvolin.data.Node;
import com.dalvolin.data.NodeDataManager;
import com.dalvolin.data.NodeInfo;
import com.dalvolin.data.NodeParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class RecordConverter implements NodeParser {

    @Override
    public List parseNodes(byte[] buf) {
        // Returns null when the data parses neither way, and an empty list when the message holds
        // no entries.
        NodeInfoList nodeInfoList = parseMaybeCompressed(NodeInfoList.PARSER, buf);
        if (nodeInfoList != null) {
            List<NodeInfo> nodeInfos = new ArrayList<>();
            for (int i = 0; i < nodeInfoList.getListCount(); i++) {
                nodeInfos.add(fromProtoStat(nodeInfoList.getList(i)));
            }
            return nodeInfos;
        }
        return null;
    }

    @Override
    public List parseGames(byte[] buf) {
        // Entries of ProtoStatList are read with fromProtoSummary and become Node objects.
        ProtoStatList list = parseMaybeCompressed(ProtoStatList.PARSER, buf);
        if (list != null) {
            List<Node> nodes = new ArrayList<>();
            for (int i = 0; i < list.getListCount(); i++) {
                nodes.add(fromProtoSummary(list.getList(i)));
            }
            return nodes;
        }
        return null;
    }

    @Override
    public boolean parseInto(byte[] buf, NodeDataManager info) {
        Record record;
        try {
            // Unlike parseNodes and parseGames, this path checks for no gzip marker. On failure,
            // nothing is added to info and false is returned.
            record = Record.parseFrom(buf);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return false;
        }
        int i;
        for (i = 0; i < record.getGameCount(); i++) {
            info.addGame(fromProtoItem(record.getGame(i)));
        }
        for (i = 0; i < record.getNodeCount(); i++) {
            info.addNode(fromProtoStat(record.getNode(i)));
        }
        for (i = 0; i < record.getLookupNodeCount(); i++) {
            info.addLookupNode(fromProtoSummary(record.getLookupNode(i)));
        }
        // Prefers the current version field and falls back to the legacy one when the current one
        // is 0. Example: nodeVersion 0 and legacyNodeVersion 7 give 7, while 12 and 7 give 12.
        info.setNodeVersion(firstNonZero(record.getNodeVersion(), record.getLegacyNodeVersion()));
        info.setGameVersion(firstNonZero(record.getGameVersion(), record.getLegacyGameVersion()));
        info.setGameListVersion(firstNonZero(record.getGameListVersion(), record.getLegacyGameListVersion()));
        info.setTestIpVersion(record.getTestIpVersion());
        info.setTestIp(record.getTestIp());
        return true;
    }

    @Override
    public byte[] encode(NodeDataManager info) {
        RecordBuilder builder = Record.newBuilder();
        // The game, lookup node and node lists come from NodeDataManager.getInstance(), while the
        // versions and the test IP are read from info.
        for (AppSupportInfo g: NodeDataManager.getInstance().getGameArray()) {
            builder.addGame(toProtoItem(g));
        }
        for (Node s: NodeDataManager.getInstance().getLookupNodes()) {
            builder.addLookupNode(toProtoSummary(s));
        }
        for (NodeInfo s: NodeDataManager.getInstance().getNodeArray()) {
            builder.addNode(toProtoStat(s));
        }
        builder.setNodeVersion(info.getNodeVersion());
        // The cast keeps only the low 32 bits: 5 stays 5, and 4294967301 (2^32 + 5) also becomes
        // 5.
        builder.setLegacyNodeVersion((int) info.getNodeVersion());
        builder.setGameVersion(info.getGameVersion());
        builder.setLegacyGameVersion((int) info.getGameVersion());
        builder.setGameListVersion(info.getGameListVersion());
        builder.setLegacyGameListVersion((int) info.getGameListVersion());
        String testIp = info.getTestIpValue();
        // A null or empty value leaves testIp unset in the message; testIpVersion is written
        // either way.
        if (!TextUtils.isEmpty(testIp)) {
            builder.setTestIp(testIp);
        }
        builder.setTestIpVersion(info.getTestIpVersion());
        return builder.build().toByteArray();
    }

    private ProtoItem toProtoItem(AppSupportInfo g) {
        ProtoItemBuilder builder = ProtoItem.newBuilder();
        builder.setPackageName(g.getPackageName());
        builder.setAppLabel(g.getAppLabel());
        // getWebpSupport() must not return null here, because unboxing null throws
        // NullPointerException.
        builder.setSupported(g.getWebpSupport().booleanValue());
        return builder.build();
    }

    private ProtoSummary toProtoSummary(Node summary) {
        ProtoSummaryBuilder builder = ProtoSummary.newBuilder();
        // Only ip and port carry data. name and description go out as empty strings, and
        // fromProtoSummary reads back just ip and port.
        builder.setName("");
        builder.setIp(summary.getName());
        builder.setDescription("");
        builder.setPort(summary.flags);
        return builder.build();
    }

    private ProtoStat toProtoStat(NodeInfo stat) {
        ProtoStatBuilder builder = ProtoStat.newBuilder();
        builder.setName(stat.getName());
        builder.setIp(stat.getIp());
        // The field pairs are port with type and label with region. fromProtoStat maps them back
        // the same way, so a round trip keeps all four values.
        builder.setType(stat.getPort());
        builder.setRegion(stat.getLabel());
        return builder.build();
    }

    private NodeInfo fromProtoStat(ProtoStat stat) {
        final NodeInfo result = new NodeInfo();
        result.setIp(stat.getIp());
        result.setName(stat.getName());
        result.setLabel(stat.getRegion());
        result.setPort(stat.getType());
        return result;
    }

    private AppSupportInfo fromProtoItem(ProtoItem item) {
        AppSupportInfo result = new AppSupportInfo();
        result.setAppLabel(item.getAppLabel());
        result.setPackageName(item.getPackageName());
        result.setWebpSupport(Boolean.valueOf(item.getSupported()));
        return result;
    }

    private Node fromProtoSummary(ProtoSummary summary) {
        return new Node(summary.getIp(), summary.getPort());
    }

    private long firstNonZero(long first, long second) {
        // When both values are 0, the result is 0.
        return first != 0 ? first : second;
    }

    /**
     * 用指定的 parser 解析数据，如果数据是用 Gzip 压缩过的，则会先解压。
     * 如果最终解析失败，则会返回 null
     */
    private static <T> T parseMaybeCompressed(Parser<T> parser, byte[] buf) {
        T result = null;

        // 在原始数据前面写有特殊的标识，用于标出紧随其后的是 Gzip 压缩数据
        if (hasMagicHeader(buf)) {
            // The gzip data starts right after the 8 marker bytes. Example: a 100-byte buf passes
            // offset 8 and length 92.
            result = parseGzipped(parser, buf, 8, buf.length - 8);
        }

        // 如果解压没成功，result 应该为 null。此时尝试直接对 buf 自己进行解析
        // 这三种情况下 result 都为 null：1.buf 根本就没被压缩过；2.buf 表面看着像压缩过，
        // 但实际上是乱码；3.buf 被压缩过但解压失败不完整，这种情况下解压也是失败的
        if (result == null) {
            try {
                // When a marked payload failed to decompress or parse, this parses the whole buf,
                // marker bytes included.
                result = parser.parseFrom(buf);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 对指定的数据段执行 Gzip 解压，再解析成 protobuf
     */
    private static <T> T parseGzipped(Parser<T> parser, byte[] buf, int pos, int length) {
        GZIPInputStream inputStream = null;
        try {
            // GZIPInputStream reads the gzip header in its constructor, so data that is not gzip
            // fails here with an IOException.
            inputStream = new GZIPInputStream(new ByteArrayInputStream(buf, pos, length));
            return parser.parseFrom(inputStream);
        } catch (InvalidProtocolBufferException e) {
            // A protobuf parse failure after decompression returns null without printing, while
            // gzip and other I/O errors are printed first.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    // A failed close is ignored; the result or null has already been decided.
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    // 前 8 个字节依次为 0..7 时视为带有 Gzip 标识
    private static boolean hasMagicHeader(byte[] buf) {
        // At least 9 bytes are needed, so a buf of exactly the 8 marker bytes with no payload is
        // parsed directly instead.
        if (buf == null || buf.length <= 8) {
            return false;
        }
        for (int i = 0; i < 8; ++i) {
            // Byte k must hold the value k, for each k from 0 to 7.
            if (buf[i] != i) {
                return false;
            }
        }
        return true;
    }
}
