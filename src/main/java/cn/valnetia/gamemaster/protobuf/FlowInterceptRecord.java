/*
 * Holds one message of four required fields (a label string, a detail string, an int32 code and an
 * int64 timestamp) and moves it to and from protobuf wire format. The parsing constructor reads
 * tags into the fields and sets one presence bit per field in bitField0_. isInitialized, writeTo
 * and getSerializedSize all use those bits to decide what is present. Each string field holds
 * either a String or a ByteString, and its getters switch between the two on demand. Validity and
 * serialized size are computed once and cached, and builders come from FlowInterceptRecordBuilder
 * through newBuilder.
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

public final class FlowInterceptRecord extends GeneratedMessage implements FlowInterceptRecordOrBuilder {
    // Use FlowInterceptRecord.newBuilder() to construct.
    FlowInterceptRecord(Builder<?> builder) {
        super(builder);
        // Only the unknown fields are copied here; this constructor itself leaves the field values
        // and bitField0_ at their Java defaults of null and 0.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to build DEFAULT_INSTANCE; the flag is ignored, and initFields
     * is called separately.
     */
    private FlowInterceptRecord(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final FlowInterceptRecord DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new FlowInterceptRecord(true);
        // No presence bits are set, so the default instance fails isInitialized() though every field
        // holds its default.
        DEFAULT_INSTANCE.initFields();
    }

    public static FlowInterceptRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public FlowInterceptRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tags until readTag returns 0 at the end of input, or until parseUnknownField returns
     * false. A tag is the field number shifted left by three, ORed with the wire type. So 10 =
     * (1<<3)|2 and 18 = (2<<3)|2 are the length-delimited label and detail, and 24 = (3<<3)|0 and
     * 32 = (4<<3)|0 are the varint code and timestamp. A field seen twice keeps its last value.
     */
    FlowInterceptRecord(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first, so a field absent from the input still reads as "" or 0 while
        // its presence bit stays clear.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags not listed below go to parseUnknownField with unknownFields, and a
                        // false result stops reading.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // hasLabel, isInitialized and writeTo check this bit, not the value, to
                        // decide whether the field is present.
                        bitField0_ |= 0x00000001;
                        // The raw bytes are stored without a UTF-8 check; getLabel decodes them
                        // later.
                        label = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        detail = input.readBytes();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        code = input.readInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        timestamp = input.readInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message goes with the exception, so a caller can see what was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // IOException is rethrown as InvalidProtocolBufferException, so callers handle one type.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure, so the unknown fields gathered so far are kept
            // in a partial message too.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Proto.internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecord_fieldAccessorTable
            .ensureFieldAccessorsInitialized(FlowInterceptRecord.class, FlowInterceptRecordBuilder.class);
    }

    /**
     * FlowInterceptRecordList also uses this parser to read each nested record.
     */
    public static Parser<FlowInterceptRecord>
    PARSER = new FlowInterceptRecordParser();

    @Override
    public Parser<FlowInterceptRecord> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits are 0x1 label, 0x2 detail, 0x4 code and 0x8 timestamp. A set bit means the
     * field was set, even when its value equals the default.
     */
    int bitField0_;
    // field 1, required string
    Object label;
    public boolean hasLabel() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * label holds either a String or a ByteString. The decoded string replaces the bytes only when
     * bs.isValidUtf8() is true; otherwise each call decodes again.
     */
    public String getLabel() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                label = s;
            }
            return s;
        }
    }
    /**
     * This mirrors getLabel. A String is encoded to UTF-8 once, and the ByteString replaces it in
     * label, so writeTo and getSerializedSize reuse the same bytes. After this call, getLabel
     * decodes again and swaps the String back in if the bytes are valid UTF-8.
     */
    public ByteString
    getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // field 2, required string
    Object detail;
    public boolean hasDetail() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Uses the same lazy decoding as getLabel: the decoded String replaces the stored bytes only
     * when they are valid UTF-8.
     */
    public String getDetail() {
        Object ref = detail;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                detail = s;
            }
            return s;
        }
    }
    /**
     * Uses the same caching as getLabelBytes: a stored String is replaced by its UTF-8 ByteString.
     */
    public ByteString
    getDetailBytes() {
        Object ref = detail;
        if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            detail = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // field 3, required int32
    int code;
    public boolean hasCode() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Returns 0 when hasCode() is false, as set by initFields; use hasCode to tell an unset code
     * from a real 0.
     */
    public int getCode() {
        return code;
    }

    // field 4, required int64
    long timestamp;
    public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Resets the values only; bitField0_ is untouched, so the has-methods give the same answers as
     * before.
     */
    private void initFields() {
        label = "";
        detail = "";
        code = 0;
        timestamp = 0L;
    }
    /**
     * -1 means not yet computed, 0 means false and 1 means true; once it is set, isInitialized
     * returns it without checking the bits again.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // All four fields are required, so any clear bit among 0x1, 0x2, 0x4 and 0x8 gives false.
        // Example: bitField0_ = 0x7 (no timestamp) passes three checks and fails the last one.
        if (!hasLabel()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasDetail()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasCode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTimestamp()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        // The returned size is discarded; the call only fills memoizedSerializedSize before the
        // fields are written.
        getSerializedSize();
        // Fields are written in field-number order, each only when its presence bit is set, and
        // unknown fields follow at the end.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getLabelBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getDetailBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, code);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt64(4, timestamp);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; after the first call, the cached value is returned unchanged.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Each present field adds its tag byte plus its payload. Example: label "abc" adds 1 tag
        // byte + 1 length byte + 3 = 5. Code 300 adds 1 + 2 varint bytes = 3. A negative code adds
        // 1 + 10 = 11, because int32 values are sign-extended to 64 bits on the wire.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBytesSize(1, getLabelBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBytesSize(2, getDetailBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeInt32Size(3, code);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeInt64Size(4, timestamp);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected FlowInterceptRecordBuilder newBuilderForType(BuilderParent parent) {
        // The builders report no change to a parent, so none is handed on.
        return new FlowInterceptRecordBuilder();
    }

    public FlowInterceptRecordBuilder newBuilderForType() { return newBuilder(); }
    public static FlowInterceptRecordBuilder newBuilder() {
        return FlowInterceptRecordBuilder.create();
    }

    public FlowInterceptRecordBuilder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Starts from an empty builder and merges the given message into it; toBuilder calls this with
     * the current message.
     */
    public static FlowInterceptRecordBuilder newBuilder(FlowInterceptRecord fields) {
        return newBuilder().mergeFrom(fields);
    }
}
