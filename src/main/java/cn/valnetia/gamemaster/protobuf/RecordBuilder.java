/*
 * Accumulates the init-data fields and turns them into a Record. The add and set calls fill
 * private fields, and each setter marks its bit in bitField0_ with the same masks Record uses.
 * mergeFrom reads another Record's package-private fields. buildPartial calls the Record builder
 * constructor, which takes the unknown fields, and then copies every field across.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.GeneratedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of Record.
 */
public final class RecordBuilder extends GeneratedMessage.Builder<RecordBuilder> {

    private int bitField0_;
    /**
     * Final lists that only grow: addX appends one entry and mergeFrom appends all of another
     * record's entries.
     */
    private final List<ProtoSummary> lookupNode = new ArrayList<ProtoSummary>();
    private final List<ProtoItem> game = new ArrayList<ProtoItem>();
    private final List<ProtoStat> node = new ArrayList<ProtoStat>();
    private int legacyGameVersion;
    private int legacyGameListVersion;
    private int legacyNodeVersion;
    private long gameVersion;
    private long gameListVersion;
    private long nodeVersion;
    private long testIpVersion;
    private String testIp = "";

    static RecordBuilder create() { return new RecordBuilder(); }
    public RecordBuilder addLookupNode(ProtoSummary value) { lookupNode.add(value); return this; }
    public RecordBuilder addGame(ProtoItem value) { game.add(value); return this; }
    public RecordBuilder addNode(ProtoStat value) { node.add(value); return this; }
    public RecordBuilder setLegacyGameVersion(int value) { bitField0_ |= 0x01; legacyGameVersion = value; return this; }
    public RecordBuilder setLegacyGameListVersion(int value) { bitField0_ |= 0x02; legacyGameListVersion = value; return this; }
    public RecordBuilder setLegacyNodeVersion(int value) { bitField0_ |= 0x04; legacyNodeVersion = value; return this; }
    public RecordBuilder setGameVersion(long value) { bitField0_ |= 0x08; gameVersion = value; return this; }
    public RecordBuilder setGameListVersion(long value) { bitField0_ |= 0x10; gameListVersion = value; return this; }
    public RecordBuilder setNodeVersion(long value) { bitField0_ |= 0x20; nodeVersion = value; return this; }
    public RecordBuilder setTestIpVersion(long value) { bitField0_ |= 0x40; testIpVersion = value; return this; }
    public RecordBuilder setTestIp(String value) { bitField0_ |= 0x80; testIp = value; return this; }

    public RecordBuilder mergeFrom(Record other) {
        // Repeated fields concatenate: merging a record with two lookup nodes into a builder with
        // one leaves three.
        lookupNode.addAll(other.lookupNode);
        game.addAll(other.game);
        node.addAll(other.node);
        // Singular fields are overwritten only when set in other. For example, with gameVersion 5
        // set here and only nodeVersion set in other, gameVersion stays 5 and the bits become 0x08
        // | 0x20 = 0x28.
        if ((other.bitField0_ & 0x01) != 0) legacyGameVersion = other.legacyGameVersion;
        if ((other.bitField0_ & 0x02) != 0) legacyGameListVersion = other.legacyGameListVersion;
        if ((other.bitField0_ & 0x04) != 0) legacyNodeVersion = other.legacyNodeVersion;
        if ((other.bitField0_ & 0x08) != 0) gameVersion = other.gameVersion;
        if ((other.bitField0_ & 0x10) != 0) gameListVersion = other.gameListVersion;
        if ((other.bitField0_ & 0x20) != 0) nodeVersion = other.nodeVersion;
        if ((other.bitField0_ & 0x40) != 0) testIpVersion = other.testIpVersion;
        if ((other.bitField0_ & 0x80) != 0) testIp = other.testIp;
        bitField0_ |= other.bitField0_;
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public Record getDefaultInstanceForType() { return Record.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }
    /**
     * No presence check is made; Record.isInitialized always returns true.
     */
    @Override public Record build() { return buildPartial(); }

    @Override
    public Record buildPartial() {
        // The constructor runs first so the unknown fields are taken from this builder; the fields
        // are then assigned directly.
        Record result = new Record(this);
        result.bitField0_ = bitField0_;
        // The lists are copied, so adding to this builder after build does not change the Record
        // already returned.
        result.lookupNode = new ArrayList<ProtoSummary>(lookupNode);
        result.game = new ArrayList<ProtoItem>(game);
        result.node = new ArrayList<ProtoStat>(node);
        result.legacyGameVersion = legacyGameVersion;
        result.legacyGameListVersion = legacyGameListVersion;
        result.legacyNodeVersion = legacyNodeVersion;
        result.gameVersion = gameVersion;
        result.gameListVersion = gameListVersion;
        result.nodeVersion = nodeVersion;
        result.testIpVersion = testIpVersion;
        result.testIp = testIp;
        return result;
    }
}
