/*
 * Holds a package name, an app label and a supported flag as a protobuf message, with a bit mask
 * recording which fields are present. Instances come either from ProtoItemBuilder.buildPartial,
 * which assigns the package-private fields after construction, or from the stream constructor that
 * ProtoItemParser calls. writeTo and getSerializedSize cover only the present fields plus unknown
 * fields kept from parsing. toBuilder merges the message back into a new builder.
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
 * A supported app (SupportAppInfo): package name, label and whether it is supported.
 */
public final class ProtoItem extends GeneratedMessage {

    public static Parser<ProtoItem> PARSER = new ProtoItemParser();
    private static final ProtoItem DEFAULT_INSTANCE = new ProtoItem(ProtoItemBuilder.create());

    /**
     * Bit 0x01 marks the package name, 0x02 the app label and 0x04 the supported flag.
     */
    int bitField0_;
    String packageName = "";
    String appLabel = "";
    boolean supported;
    private final UnknownFieldSet unknownFields;

    ProtoItem(ProtoItemBuilder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Loops until readTag returns 0 at the end of input, or until an end-group tag makes
     * parseUnknownField return false. If a field appears more than once on the wire, its last
     * value is kept.
     */
    ProtoItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: done = true; break;
                    // Tags combine the field number and wire type as number << 3 | type. 10 and 18
                    // are fields 1 and 2 with the length-delimited type 2, and 24 is field 3 as a
                    // varint (type 0).
                    case 10: bitField0_ |= 0x01; packageName = input.readString(); break;
                    case 18: bitField0_ |= 0x02; appLabel = input.readString(); break;
                    case 24: bitField0_ |= 0x04; supported = input.readBool(); break;
                    default: done = !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially filled item travels with the exception, so a caller can see what was
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs after both success and failure, so the final unknownFields field is set before
            // the constructor exits.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static ProtoItem getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static ProtoItemBuilder newBuilder() { return ProtoItemBuilder.create(); }
    public String getPackageName() { return packageName; }
    public String getAppLabel() { return appLabel; }
    public boolean getSupported() { return supported; }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Presence decides output, not value: after setPackageName("") field 1 is still written,
        // as a tag byte plus a zero length.
        if ((bitField0_ & 0x01) != 0) output.writeString(1, packageName);
        if ((bitField0_ & 0x02) != 0) output.writeString(2, appLabel);
        if ((bitField0_ & 0x04) != 0) output.writeBool(3, supported);
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Must count the same fields as writeTo. packageName "abc" adds 5 bytes (tag, length,
        // three characters), and a set supported flag adds 2.
        int size = getUnknownFields().getSerializedSize();
        if ((bitField0_ & 0x01) != 0) size += CodedOutputStream.computeStringSize(1, packageName);
        if ((bitField0_ & 0x02) != 0) size += CodedOutputStream.computeStringSize(2, appLabel);
        if ((bitField0_ & 0x04) != 0) size += CodedOutputStream.computeBoolSize(3, supported);
        return size;
    }

    @Override public final boolean isInitialized() { return true; }
    @Override public final UnknownFieldSet getUnknownFields() { return unknownFields; }
    @Override public Parser<ProtoItem> getParserForType() { return PARSER; }
    @Override protected FieldAccessorTable internalGetFieldAccessorTable() { return Proto.internal_static_cn_valnetia_gamemaster_pb_SupportAppInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoItem.class, ProtoItemBuilder.class); }
    public ProtoItem getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public ProtoItemBuilder newBuilderForType() { return newBuilder(); }
    @Override protected ProtoItemBuilder newBuilderForType(BuilderParent parent) { return newBuilder(); }
    public ProtoItemBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
