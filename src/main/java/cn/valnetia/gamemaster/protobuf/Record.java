/*
 * Holds the init data as a protobuf message: three repeated sub-message lists, seven 32- or 64-bit
 * version numbers and a test IP string. RecordParser makes a Record through the stream
 * constructor, which reads tags until the input ends. RecordBuilder.buildPartial makes one through
 * the builder constructor and then fills the package-private fields. writeTo and getSerializedSize
 * walk the same fields in field-number order, with bitField0_ deciding which singular fields are
 * present; the builder shares these fields and masks, so a field change must be made in both
 * classes.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Node and game data as kept in config.res (InitData): the lookup nodes (field 1), supported apps
 * (2), nodes (3), the legacy 32-bit versions (4-6), the versions (7-10) and the test IP (11).
 */
public final class Record extends GeneratedMessage {

    public static Parser<Record> PARSER = new RecordParser();
    /**
     * Built from an empty builder: no bits set, empty lists, zero numbers and an empty testIp;
     * returned by getDefaultInstance.
     */
    private static final Record DEFAULT_INSTANCE = new Record(RecordBuilder.create());

    /**
     * Presence bits for the singular fields: 0x01 to 0x04 are the legacy int32 versions (fields
     * 4-6), 0x08 to 0x40 the int64 versions (fields 7-10) and 0x80 testIp (field 11). Repeated
     * fields have no bit; an empty list means absent.
     */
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
    private final UnknownFieldSet unknownFields;

    Record(RecordBuilder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    Record(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three, or-ed with the wire type; for
                // example 90 is 11 << 3 | 2, field 11 length-delimited, and 32 is 4 << 3 | 0,
                // field 4 varint.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the message.
                    case 0: done = true; break;
                    // Each occurrence of a repeated field is appended, so the list keeps wire
                    // order.
                    case 10: lookupNode.add(input.readMessage(ProtoSummary.PARSER, extensionRegistry)); break;
                    case 18: game.add(input.readMessage(ProtoItem.PARSER, extensionRegistry)); break;
                    case 26: node.add(input.readMessage(ProtoStat.PARSER, extensionRegistry)); break;
                    // For singular fields a later occurrence overwrites an earlier one, and the
                    // bit is set even if the value read is zero.
                    case 32: bitField0_ |= 0x01; legacyGameVersion = input.readInt32(); break;
                    case 40: bitField0_ |= 0x02; legacyGameListVersion = input.readInt32(); break;
                    case 48: bitField0_ |= 0x04; legacyNodeVersion = input.readInt32(); break;
                    case 56: bitField0_ |= 0x08; gameVersion = input.readInt64(); break;
                    case 64: bitField0_ |= 0x10; gameListVersion = input.readInt64(); break;
                    case 72: bitField0_ |= 0x20; nodeVersion = input.readInt64(); break;
                    case 80: bitField0_ |= 0x40; testIpVersion = input.readInt64(); break;
                    case 90: bitField0_ |= 0x80; testIp = input.readString(); break;
                    // Unrecognised tags go to the unknown-field set; parsing stops when
                    // parseUnknownField returns false, which the library does for an end-group
                    // tag.
                    default: done = !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // In finally so that a message attached to a thrown exception also carries the unknown
            // fields read so far.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static Record getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static RecordBuilder newBuilder() { return RecordBuilder.create(); }
    public static Record parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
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
    public void writeTo(CodedOutputStream output) throws IOException {
        // Output order is fields 1 to 11, then unknown fields; unset singular fields and empty
        // lists write nothing.
        for (ProtoSummary m : lookupNode) output.writeMessage(1, m);
        for (ProtoItem m : game) output.writeMessage(2, m);
        for (ProtoStat m : node) output.writeMessage(3, m);
        if ((bitField0_ & 0x01) != 0) output.writeInt32(4, legacyGameVersion);
        if ((bitField0_ & 0x02) != 0) output.writeInt32(5, legacyGameListVersion);
        if ((bitField0_ & 0x04) != 0) output.writeInt32(6, legacyNodeVersion);
        if ((bitField0_ & 0x08) != 0) output.writeInt64(7, gameVersion);
        if ((bitField0_ & 0x10) != 0) output.writeInt64(8, gameListVersion);
        if ((bitField0_ & 0x20) != 0) output.writeInt64(9, nodeVersion);
        if ((bitField0_ & 0x40) != 0) output.writeInt64(10, testIpVersion);
        if ((bitField0_ & 0x80) != 0) output.writeString(11, testIp);
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Must count exactly what writeTo writes, using the same bit checks. Each term is tag plus
        // payload; for example gameVersion 300 in field 7 is one tag byte plus a two-byte varint,
        // 3 bytes in all.
        int size = getUnknownFields().getSerializedSize();
        for (ProtoSummary m : lookupNode) size += CodedOutputStream.computeMessageSize(1, m);
        for (ProtoItem m : game) size += CodedOutputStream.computeMessageSize(2, m);
        for (ProtoStat m : node) size += CodedOutputStream.computeMessageSize(3, m);
        if ((bitField0_ & 0x01) != 0) size += CodedOutputStream.computeInt32Size(4, legacyGameVersion);
        if ((bitField0_ & 0x02) != 0) size += CodedOutputStream.computeInt32Size(5, legacyGameListVersion);
        if ((bitField0_ & 0x04) != 0) size += CodedOutputStream.computeInt32Size(6, legacyNodeVersion);
        if ((bitField0_ & 0x08) != 0) size += CodedOutputStream.computeInt64Size(7, gameVersion);
        if ((bitField0_ & 0x10) != 0) size += CodedOutputStream.computeInt64Size(8, gameListVersion);
        if ((bitField0_ & 0x20) != 0) size += CodedOutputStream.computeInt64Size(9, nodeVersion);
        if ((bitField0_ & 0x40) != 0) size += CodedOutputStream.computeInt64Size(10, testIpVersion);
        if ((bitField0_ & 0x80) != 0) size += CodedOutputStream.computeStringSize(11, testIp);
        return size;
    }

    /**
     * No field is required, so every instance counts as initialized.
     */
    @Override public final boolean isInitialized() { return true; }
    @Override public final UnknownFieldSet getUnknownFields() { return unknownFields; }
    @Override public Parser<Record> getParserForType() { return PARSER; }
    @Override protected FieldAccessorTable internalGetFieldAccessorTable() { return Proto.internal_static_cn_valnetia_gamemaster_pb_InitData_fieldAccessorTable.ensureFieldAccessorsInitialized(Record.class, RecordBuilder.class); }
    public Record getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public RecordBuilder newBuilderForType() { return newBuilder(); }
    @Override protected RecordBuilder newBuilderForType(BuilderParent parent) { return newBuilder(); }
    /**
     * Copies the set fields and the list contents into a fresh builder, leaving this message
     * untouched.
     */
    public RecordBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
