/*
 * Protobuf message for one feedback submission carrying six optional strings, at field numbers 2
 * to 7: content, contact, device id, app version, model and OS version. A message is built through
 * FeedbackRequestBuilder or decoded by PARSER via the stream constructor, and both paths set one
 * presence bit per field. writeTo and getSerializedSize emit or count a field only when its bit is
 * set. Unknown fields kept from parsing are written after the known ones.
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
 * A user feedback (UserFeedback): content, contact, device id, app version, model and OS version.
 */
public final class FeedbackRequest extends GeneratedMessage {

    /**
     * Static parser used by getParserForType and by parse calls inherited from the base message.
     */
    public static Parser<FeedbackRequest> PARSER = new FeedbackRequestParser();
    /**
     * Default instance with no bits set and every string empty.
     */
    private static final FeedbackRequest DEFAULT_INSTANCE = new FeedbackRequest(FeedbackRequestBuilder.create());

    /**
     * Presence bits: 0x01 content, 0x02 contact, 0x04 device id, 0x08 app version, 0x10 model and
     * 0x20 OS version.
     */
    int bitField0_;
    String content = "";
    String contact = "";
    String deviceId = "";
    String appVersion = "";
    String model = "";
    String osVersion = "";
    private final UnknownFieldSet unknownFields;

    FeedbackRequest(FeedbackRequestBuilder builder) {
        super(builder);
        // Field values are assigned by buildPartial after construction.
        this.unknownFields = builder.getUnknownFields();
    }

    FeedbackRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Every known tag is a length-delimited string, field number times 8 plus 2, so 18
                // is field 2 and so on up to 58 for field 7. 0 ends the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0: done = true; break;
                    // A repeated field overwrites the earlier value, so the last copy on the wire
                    // wins.
                    case 18: bitField0_ |= 0x01; content = input.readString(); break;
                    case 26: bitField0_ |= 0x02; contact = input.readString(); break;
                    case 34: bitField0_ |= 0x04; deviceId = input.readString(); break;
                    case 42: bitField0_ |= 0x08; appVersion = input.readString(); break;
                    case 50: bitField0_ |= 0x10; model = input.readString(); break;
                    case 58: bitField0_ |= 0x20; osVersion = input.readString(); break;
                    // parseUnknownField keeps unknown fields and returns false on an end-group
                    // tag, which stops the loop.
                    default: done = !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches what was decoded so far to the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Sits in finally, so unknown fields are set even when parsing fails midway.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static FeedbackRequest getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static FeedbackRequestBuilder newBuilder() { return FeedbackRequestBuilder.create(); }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Only fields whose bit is set are written, in field-number order, followed by the unknown
        // fields.
        if ((bitField0_ & 0x01) != 0) output.writeString(2, content);
        if ((bitField0_ & 0x02) != 0) output.writeString(3, contact);
        if ((bitField0_ & 0x04) != 0) output.writeString(4, deviceId);
        if ((bitField0_ & 0x08) != 0) output.writeString(5, appVersion);
        if ((bitField0_ & 0x10) != 0) output.writeString(6, model);
        if ((bitField0_ & 0x20) != 0) output.writeString(7, osVersion);
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Has to match writeTo exactly. With only content set to 3 ASCII characters, the size is 1
        // tag byte, 1 length byte and 3 bytes of text, 5 in all.
        int size = getUnknownFields().getSerializedSize();
        if ((bitField0_ & 0x01) != 0) size += CodedOutputStream.computeStringSize(2, content);
        if ((bitField0_ & 0x02) != 0) size += CodedOutputStream.computeStringSize(3, contact);
        if ((bitField0_ & 0x04) != 0) size += CodedOutputStream.computeStringSize(4, deviceId);
        if ((bitField0_ & 0x08) != 0) size += CodedOutputStream.computeStringSize(5, appVersion);
        if ((bitField0_ & 0x10) != 0) size += CodedOutputStream.computeStringSize(6, model);
        if ((bitField0_ & 0x20) != 0) size += CodedOutputStream.computeStringSize(7, osVersion);
        return size;
    }

    /**
     * No required fields, so every instance is complete.
     */
    @Override public final boolean isInitialized() { return true; }
    @Override public final UnknownFieldSet getUnknownFields() { return unknownFields; }
    @Override public Parser<FeedbackRequest> getParserForType() { return PARSER; }
    /**
     * Reflection table tied to the UserFeedback descriptor in Proto.
     */
    @Override protected FieldAccessorTable internalGetFieldAccessorTable() { return Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedback_fieldAccessorTable.ensureFieldAccessorsInitialized(FeedbackRequest.class, FeedbackRequestBuilder.class); }
    public FeedbackRequest getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public FeedbackRequestBuilder newBuilderForType() { return newBuilder(); }
    @Override protected FeedbackRequestBuilder newBuilderForType(BuilderParent parent) { return newBuilder(); }
    /**
     * Copies every set field into a new builder.
     */
    public FeedbackRequestBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
