/*
 * Holds a game entry as a protobuf message with a name, an ip string, a description and an integer
 * port, plus a bit mask of which of these are present. ProtoStatList decodes each of its entries
 * through ProtoSummary.PARSER, which calls the stream constructor here. writeTo and
 * getSerializedSize emit only the present fields and then the unknown fields. Of the four fields,
 * only ip and port have public getters.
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
 * A supported game (SupportGameInfo). ip (field 2, AppLabel) carries the name of a lookup Node and port
 * (field 5, Flag) its flags.
 */
public final class ProtoSummary extends GeneratedMessage {

    public static Parser<ProtoSummary> PARSER = new ProtoSummaryParser();
    private static final ProtoSummary DEFAULT_INSTANCE = new ProtoSummary(ProtoSummaryBuilder.create());

    /**
     * Bit positions do not follow field numbers: 0x01 is name (1), 0x02 ip (2), 0x04 description
     * (4) and 0x08 port (5).
     */
    int bitField0_;
    String name = "";
    String ip = "";
    String description = "";
    int port;
    private final UnknownFieldSet unknownFields;

    ProtoSummary(ProtoSummaryBuilder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Stops at tag 0 or an end-group tag, keeps the last value of a field that repeats, and routes
     * unrecognised tags to the unknown-field set.
     */
    ProtoSummary(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: done = true; break;
                    case 10: bitField0_ |= 0x01; name = input.readString(); break;
                    case 18: bitField0_ |= 0x02; ip = input.readString(); break;
                    // Tag 34 is field 4 length-delimited, and 40 is field 5 as a varint (5 << 3 |
                    // 0). No case handles field 3, so a tag such as 26 lands in the unknown set
                    // and is written back after the known fields.
                    case 34: bitField0_ |= 0x04; description = input.readString(); break;
                    case 40: bitField0_ |= 0x08; port = input.readInt32(); break;
                    default: done = !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial entry is attached, so callers can inspect the fields read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static ProtoSummary getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static ProtoSummaryBuilder newBuilder() { return ProtoSummaryBuilder.create(); }
    public String getIp() { return ip; }
    public int getPort() { return port; }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 0x01) != 0) output.writeString(1, name);
        if ((bitField0_ & 0x02) != 0) output.writeString(2, ip);
        // Field numbers here must stay 4 and 5 to match the parse tags 34 and 40, even though
        // their bits are 0x04 and 0x08.
        if ((bitField0_ & 0x04) != 0) output.writeString(4, description);
        if ((bitField0_ & 0x08) != 0) output.writeInt32(5, port);
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = getUnknownFields().getSerializedSize();
        if ((bitField0_ & 0x01) != 0) size += CodedOutputStream.computeStringSize(1, name);
        if ((bitField0_ & 0x02) != 0) size += CodedOutputStream.computeStringSize(2, ip);
        if ((bitField0_ & 0x04) != 0) size += CodedOutputStream.computeStringSize(4, description);
        // Sums the same fields as writeTo: port 300 adds 3 bytes (the tag plus a two-byte varint),
        // while port -5 adds 11.
        if ((bitField0_ & 0x08) != 0) size += CodedOutputStream.computeInt32Size(5, port);
        return size;
    }

    @Override public final boolean isInitialized() { return true; }
    @Override public final UnknownFieldSet getUnknownFields() { return unknownFields; }
    @Override public Parser<ProtoSummary> getParserForType() { return PARSER; }
    @Override protected FieldAccessorTable internalGetFieldAccessorTable() { return Proto.internal_static_cn_valnetia_gamemaster_pb_SupportGameInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoSummary.class, ProtoSummaryBuilder.class); }
    public ProtoSummary getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public ProtoSummaryBuilder newBuilderForType() { return newBuilder(); }
    @Override protected ProtoSummaryBuilder newBuilderForType(BuilderParent parent) { return newBuilder(); }
    public ProtoSummaryBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
