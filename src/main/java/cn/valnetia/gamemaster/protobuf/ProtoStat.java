/*
 * Represents a node with a name, an IP, an integer type and a region as a protobuf message,
 * tracking in a bit mask which of the four fields are present. ProtoStatParser decodes instances
 * through the stream constructor, and ProtoStatBuilder.buildPartial fills them field by field.
 * writeTo and getSerializedSize must agree on the present fields, so that a length prefix computed
 * for a node matches the bytes emitted.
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

/**
 * A node (NodeInfo): name, IP, type (field 3, Port) and region (field 4, Linetype).
 */
public final class ProtoStat extends GeneratedMessage {

    public static Parser<ProtoStat> PARSER = new ProtoStatParser();
    private static final ProtoStat DEFAULT_INSTANCE = new ProtoStat(ProtoStatBuilder.create());

    /**
     * Bits are 0x01 name, 0x02 ip, 0x04 type and 0x08 region; each decoded or set field turns its
     * bit on, and no method here clears one.
     */
    int bitField0_;
    String name = "";
    String ip = "";
    int type;
    String region = "";
    private final UnknownFieldSet unknownFields;

    ProtoStat(ProtoStatBuilder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Reads tag after tag until the end of input (tag 0) or an end-group tag; unrecognised tags go
     * to the unknown-field set instead of causing a failure.
     */
    ProtoStat(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: done = true; break;
                    case 10: bitField0_ |= 0x01; name = input.readString(); break;
                    case 18: bitField0_ |= 0x02; ip = input.readString(); break;
                    // Tag 24 is field 3 as a varint, and 34 is field 4 length-delimited (4 << 3 |
                    // 2). readInt32 keeps negative values, which arrive as ten-byte varints.
                    case 24: bitField0_ |= 0x04; type = input.readInt32(); break;
                    case 34: bitField0_ |= 0x08; region = input.readString(); break;
                    default: done = !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Read failures are rewrapped, so this constructor reports them as
            // InvalidProtocolBufferException with the partial node attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static ProtoStat getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static ProtoStatBuilder newBuilder() { return ProtoStatBuilder.create(); }
    public String getName() { return name; }
    public String getIp() { return ip; }
    public int getType() { return type; }
    public String getRegion() { return region; }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 0x01) != 0) output.writeString(1, name);
        if ((bitField0_ & 0x02) != 0) output.writeString(2, ip);
        // Written only when 0x04 is set, so an explicitly set type of 0 is emitted, while a
        // decoded node without field 3 omits it.
        if ((bitField0_ & 0x04) != 0) output.writeInt32(3, type);
        if ((bitField0_ & 0x08) != 0) output.writeString(4, region);
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = getUnknownFields().getSerializedSize();
        if ((bitField0_ & 0x01) != 0) size += CodedOutputStream.computeStringSize(1, name);
        if ((bitField0_ & 0x02) != 0) size += CodedOutputStream.computeStringSize(2, ip);
        // Worked sizes: type 1 costs 2 bytes and type -1 costs 11 (the tag plus a ten-byte
        // varint), matching what writeInt32 emits.
        if ((bitField0_ & 0x04) != 0) size += CodedOutputStream.computeInt32Size(3, type);
        if ((bitField0_ & 0x08) != 0) size += CodedOutputStream.computeStringSize(4, region);
        return size;
    }

    @Override public final boolean isInitialized() { return true; }
    @Override public final UnknownFieldSet getUnknownFields() { return unknownFields; }
    @Override public Parser<ProtoStat> getParserForType() { return PARSER; }
    @Override protected FieldAccessorTable internalGetFieldAccessorTable() { return Proto.internal_static_cn_valnetia_gamemaster_pb_NodeInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoStat.class, ProtoStatBuilder.class); }
    public ProtoStat getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public ProtoStatBuilder newBuilderForType() { return newBuilder(); }
    @Override protected ProtoStatBuilder newBuilderForType(BuilderParent parent) { return newBuilder(); }
    public ProtoStatBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
