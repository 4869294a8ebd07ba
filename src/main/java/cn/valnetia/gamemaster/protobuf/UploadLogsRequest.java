/*
 * Holds one upload as a protobuf message: device id, model, release and tag strings, an SDK
 * version and a type as int32, and a byte payload. UploadLogsRequestParser creates instances
 * through the stream constructor, and UploadLogsRequestBuilder through the builder constructor
 * plus direct field assignment. bitField0_ records which of the seven fields are present, and
 * writeTo, getSerializedSize, the parse switch and the builder all rely on the same masks.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * An upload to the server (UploadData): device and OS details, the data, its type and a tag.
 */
public final class UploadLogsRequest extends GeneratedMessage {

    public static Parser<UploadLogsRequest> PARSER = new UploadLogsRequestParser();
    private static final UploadLogsRequest DEFAULT_INSTANCE = new UploadLogsRequest(UploadLogsRequestBuilder.create());

    /**
     * 0x01 is deviceId, 0x02 model, 0x04 release, 0x08 sdkVersion, 0x10 data, 0x20 type and 0x40
     * tag, matching fields 1 to 7.
     */
    int bitField0_;
    String deviceId = "";
    String model = "";
    String release = "";
    int sdkVersion;
    /**
     * Null until field 5 is read or set; it is only written or measured when bit 0x10 is set.
     */
    ByteString data;
    int type;
    String tag = "";
    private final UnknownFieldSet unknownFields;

    UploadLogsRequest(UploadLogsRequestBuilder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    UploadLogsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tags are field number << 3 | wire type: 10, 18, 26, 42 and 58 are the
                // length-delimited fields 1, 2, 3, 5 and 7, while 32 and 48 are the varint fields
                // 4 and 6.
                int tag = input.readTag();
                switch (tag) {
                    case 0: done = true; break;
                    case 10: bitField0_ |= 0x01; deviceId = input.readString(); break;
                    case 18: bitField0_ |= 0x02; model = input.readString(); break;
                    case 26: bitField0_ |= 0x04; release = input.readString(); break;
                    case 32: bitField0_ |= 0x08; sdkVersion = input.readInt32(); break;
                    case 42: bitField0_ |= 0x10; data = input.readBytes(); break;
                    case 48: bitField0_ |= 0x20; type = input.readInt32(); break;
                    // The local variable tag holds the wire tag here, so this.tag is needed to
                    // reach the field.
                    case 58: bitField0_ |= 0x40; this.tag = input.readString(); break;
                    // Unknown tags are kept in unknownFieldsBuilder; a false return from
                    // parseUnknownField ends the loop.
                    default: done = !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so an unfinished message passed in the exception has
            // its unknown fields.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static UploadLogsRequest getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static UploadLogsRequestBuilder newBuilder() { return UploadLogsRequestBuilder.create(); }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in number order 1 to 7, then the unknown fields; in this method tag means
        // the field, since there is no local of that name.
        if ((bitField0_ & 0x01) != 0) output.writeString(1, deviceId);
        if ((bitField0_ & 0x02) != 0) output.writeString(2, model);
        if ((bitField0_ & 0x04) != 0) output.writeString(3, release);
        if ((bitField0_ & 0x08) != 0) output.writeInt32(4, sdkVersion);
        if ((bitField0_ & 0x10) != 0) output.writeBytes(5, data);
        if ((bitField0_ & 0x20) != 0) output.writeInt32(6, type);
        if ((bitField0_ & 0x40) != 0) output.writeString(7, tag);
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Mirrors writeTo bit for bit; for example a 3-byte deviceId costs 1 tag byte, 1 length
        // byte and 3 data bytes, 5 in total.
        int size = getUnknownFields().getSerializedSize();
        if ((bitField0_ & 0x01) != 0) size += CodedOutputStream.computeStringSize(1, deviceId);
        if ((bitField0_ & 0x02) != 0) size += CodedOutputStream.computeStringSize(2, model);
        if ((bitField0_ & 0x04) != 0) size += CodedOutputStream.computeStringSize(3, release);
        if ((bitField0_ & 0x08) != 0) size += CodedOutputStream.computeInt32Size(4, sdkVersion);
        if ((bitField0_ & 0x10) != 0) size += CodedOutputStream.computeBytesSize(5, data);
        if ((bitField0_ & 0x20) != 0) size += CodedOutputStream.computeInt32Size(6, type);
        if ((bitField0_ & 0x40) != 0) size += CodedOutputStream.computeStringSize(7, tag);
        return size;
    }

    @Override public final boolean isInitialized() { return true; }
    @Override public final UnknownFieldSet getUnknownFields() { return unknownFields; }
    @Override public Parser<UploadLogsRequest> getParserForType() { return PARSER; }
    @Override protected FieldAccessorTable internalGetFieldAccessorTable() { return Proto.internal_static_cn_valnetia_gamemaster_pb_UploadData_fieldAccessorTable.ensureFieldAccessorsInitialized(UploadLogsRequest.class, UploadLogsRequestBuilder.class); }
    public UploadLogsRequest getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public UploadLogsRequestBuilder newBuilderForType() { return newBuilder(); }
    @Override protected UploadLogsRequestBuilder newBuilderForType(BuilderParent parent) { return newBuilder(); }
    public UploadLogsRequestBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
