package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.dx;
import com.renvatec.message.eg;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.g;
import com.renvatec.message.gh;
import com.renvatec.message.gj;
import com.renvatec.message.k;
import com.renvatec.message.l;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Node and game data as kept in config.res (InitData): the lookup nodes (field 1), supported apps
 * (2), nodes (3), the legacy 32-bit versions (4-6), the versions (7-10) and the test IP (11).
 */
public final class Record extends dx {

    public static fh PARSER = new RecordParser();
    private static final Record DEFAULT_INSTANCE = new Record(RecordBuilder.create());

    int bitField0_;
    List<ProtoSummary> lookupNode = new ArrayList<ProtoSummary>();
    List<ProtoItem> game = new ArrayList<ProtoItem>();
    List<ProtoStat> node = new ArrayList<ProtoStat>();
    int legacyGameVersion;
    int legacyGameListVersion;
    int legacyNodeVersion;
    long gameVersion;
    long gameListVersion;
    long nodeVersion;
    long testIpVersion;
    String testIp = "";
    private final gh unknownFields;

    Record(RecordBuilder builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    Record(k input, dt extensionRegistry) throws er {
        gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0: done = true; break;
                    case 10: lookupNode.add((ProtoSummary) input.a(ProtoSummary.PARSER, extensionRegistry)); break;
                    case 18: game.add((ProtoItem) input.a(ProtoItem.PARSER, extensionRegistry)); break;
                    case 26: node.add((ProtoStat) input.a(ProtoStat.PARSER, extensionRegistry)); break;
                    case 32: bitField0_ |= 0x01; legacyGameVersion = input.g(); break;
                    case 40: bitField0_ |= 0x02; legacyGameListVersion = input.g(); break;
                    case 48: bitField0_ |= 0x04; legacyNodeVersion = input.g(); break;
                    case 56: bitField0_ |= 0x08; gameVersion = input.f(); break;
                    case 64: bitField0_ |= 0x10; gameListVersion = input.f(); break;
                    case 72: bitField0_ |= 0x20; nodeVersion = input.f(); break;
                    case 80: bitField0_ |= 0x40; testIpVersion = input.f(); break;
                    case 90: bitField0_ |= 0x80; testIp = input.l().e(); break;
                    default: done = !a(input, unknownFieldsBuilder, extensionRegistry, tag); break;
                }
            }
        } catch (er e) {
            throw e.a(this);
        } catch (IOException e) {
            throw new er(e.getMessage()).a(this);
        } finally {
            this.unknownFields = unknownFieldsBuilder.a();
            S();
        }
    }

    public static Record getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static RecordBuilder newBuilder() { return RecordBuilder.create(); }
    public static Record parseFrom(byte[] data) throws er { return (Record) PARSER.b(data); }
    public int getLookupNodeCount() { return lookupNode.size(); }
    public ProtoSummary getLookupNode(int index) { return lookupNode.get(index); }
    public int getGameCount() { return game.size(); }
    public ProtoItem getGame(int index) { return game.get(index); }
    public int getNodeCount() { return node.size(); }
    public ProtoStat getNode(int index) { return node.get(index); }
    public int getLegacyGameVersion() { return legacyGameVersion; }
    public int getLegacyGameListVersion() { return legacyGameListVersion; }
    public int getLegacyNodeVersion() { return legacyNodeVersion; }
    public long getGameVersion() { return gameVersion; }
    public long getGameListVersion() { return gameListVersion; }
    public long getNodeVersion() { return nodeVersion; }
    public long getTestIpVersion() { return testIpVersion; }
    public String getTestIp() { return testIp; }

    @Override
    public void a(l output) throws IOException {
        for (ProtoSummary m : lookupNode) output.b(1, m);
        for (ProtoItem m : game) output.b(2, m);
        for (ProtoStat m : node) output.b(3, m);
        if ((bitField0_ & 0x01) != 0) output.a(4, legacyGameVersion);
        if ((bitField0_ & 0x02) != 0) output.a(5, legacyGameListVersion);
        if ((bitField0_ & 0x04) != 0) output.a(6, legacyNodeVersion);
        if ((bitField0_ & 0x08) != 0) output.b(7, gameVersion);
        if ((bitField0_ & 0x10) != 0) output.b(8, gameListVersion);
        if ((bitField0_ & 0x20) != 0) output.b(9, nodeVersion);
        if ((bitField0_ & 0x40) != 0) output.b(10, testIpVersion);
        if ((bitField0_ & 0x80) != 0) output.a(11, g.a(testIp));
        c().a(output);
    }

    @Override
    public int q() {
        int size = c().q();
        for (ProtoSummary m : lookupNode) size += l.e(1, m);
        for (ProtoItem m : game) size += l.e(2, m);
        for (ProtoStat m : node) size += l.e(3, m);
        if ((bitField0_ & 0x01) != 0) size += l.e(4, legacyGameVersion);
        if ((bitField0_ & 0x02) != 0) size += l.e(5, legacyGameListVersion);
        if ((bitField0_ & 0x04) != 0) size += l.e(6, legacyNodeVersion);
        if ((bitField0_ & 0x08) != 0) size += l.f(7, gameVersion);
        if ((bitField0_ & 0x10) != 0) size += l.f(8, gameListVersion);
        if ((bitField0_ & 0x20) != 0) size += l.f(9, nodeVersion);
        if ((bitField0_ & 0x40) != 0) size += l.f(10, testIpVersion);
        if ((bitField0_ & 0x80) != 0) size += l.c(11, g.a(testIp));
        return size;
    }

    @Override public final boolean p() { return true; }
    @Override public final gh c() { return unknownFields; }
    @Override public fh c_() { return PARSER; }
    @Override protected eg d() { return Proto.internal_static_cn_valnetia_gamemaster_pb_InitData_fieldAccessorTable.a(Record.class, RecordBuilder.class); }
    public Record getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public RecordBuilder newBuilderForType() { return newBuilder(); }
    public RecordBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
