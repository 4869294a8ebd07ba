/*
 * An immutable message that pairs a package name (field 1, string) with a clean flag (field 2,
 * bool). Each field has a presence bit in bitField0: 0x1 for the name and 0x2 for the flag. The
 * parsing constructor sets these bits as tags arrive. writeTo and getSerializedSize emit only the
 * fields whose bit is set. isInitialized caches whether both bits are set. packageName holds
 * either a String or a ByteString and switches form as the two getters are called.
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
 * Record of a package name and a clean flag. Both fields are required, as isInitialized() checks.
 */
public final class ProcessCleanRecord extends GeneratedMessage implements ProcessCleanRecordOrBuilder {

    ProcessCleanRecord(Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ProcessCleanRecord(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final ProcessCleanRecord DEFAULT_INSTANCE;

    public static ProcessCleanRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Proto.internal_static_cn_valnetia_gamemaster_pb_ProcessCleanRecord_fieldAccessorTable.ensureFieldAccessorsInitialized(ProcessCleanRecord.class, ProcessCleanRecordBuilder.class);
    }

    public static Parser<ProcessCleanRecord> PARSER = new ProcessCleanRecordParser();

    @Override
    public Parser<ProcessCleanRecord> getParserForType() {
        return PARSER;
    }

    /**
     * Only bits 0x1 and 0x2 are used. initFields does not touch them, so a field set to its
     * default value still reads as absent.
     */
    int bitField0;
    /**
     * Holds either a String or a ByteString. The parser stores raw bytes, and the getters convert
     * them on demand.
     */
    Object packageName;

    public boolean hasPackageName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public String getPackageName() {
        Object ref = packageName;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String replaces the bytes only if bs.isValidUtf8(); otherwise each call
            // decodes again.
            if (bs.isValidUtf8()) {
                packageName = s;
            }
            return s;
        }
    }

    /**
     * Caches the UTF-8 encoding in place of the String. A later getPackageName decodes it again,
     * and the decoded String is cached only if the bytes are valid UTF-8.
     */
    public ByteString getPackageNameBytes() {
        Object ref = packageName;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            packageName = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    boolean clean;

    public boolean hasClean() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public boolean getClean() {
        return clean;
    }

    /**
     * Sets default values only. The has*() methods stay false until a tag sets their bit.
     */
    private void initFields() {
        packageName = "";
        clean = false;
    }

    public static ProcessCleanRecordBuilder newBuilder() {
        return ProcessCleanRecordBuilder.create();
    }

    public ProcessCleanRecordBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ProcessCleanRecordBuilder newBuilder(ProcessCleanRecord prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ProcessCleanRecordBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ProcessCleanRecordBuilder newBuilderForType(BuilderParent parent) {
        // The builders report no change to a parent, so none is handed on.
        return new ProcessCleanRecordBuilder();
    }

    public ProcessCleanRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    // Reads package name (tag 10) and clean flag (tag 16) until the end tag or an unhandled field
    ProcessCleanRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                    case 10: {
                        // Tag 10 is (1 << 3) | 2, meaning field 1 with a length-delimited value.
                        // readBytes keeps the raw bytes, and decoding is deferred to
                        // getPackageName. If the tag appears again, the later value replaces the
                        // earlier one.
                        bitField0 |= 0x00000001;
                        packageName = input.readBytes();
                        break;
                    } case 16: {
                        // Tag 16 is (2 << 3) | 0, meaning field 2 as a varint. A second occurrence
                        // overwrites the first.
                        bitField0 |= 0x00000002;
                        clean = input.readBool();
                        break;
                    } default: {
                        // Unrecognised fields are kept in unknownFields. A false return means an
                        // end-group tag, which ends the message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) done=true;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException io_e) {
            throw new InvalidProtocolBufferException(io_e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the message passed to setUnfinishedMessage still has its
            // unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * -1 means not yet checked, 0 means a cached false, 1 means a cached true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        if (!hasPackageName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasClean()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // Uses the byte form, which also leaves packageName cached as a ByteString.
            output.writeBytes(1, getPackageNameBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeBool(2, clean);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size!=-1) return size;

        size = 0;
        // Must test the same bits as writeTo(), or the cached size would not match what is written.
        if (((bitField0  & 0x00000001) == 0x00000001)) {
            // For example, with name "abc" and clean true, the name costs 1 tag + 1 length + 3
            // bytes = 5 and the bool costs 1 tag + 1 byte = 2, so the size is 7 plus any unknown
            // fields.
            size += CodedOutputStream.computeBytesSize(1, getPackageNameBytes());
        }
        if (((bitField0  & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBoolSize(2, clean);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Both bits stay clear here, so isInitialized() returns false for the default instance.
        DEFAULT_INSTANCE = new ProcessCleanRecord(true);
        DEFAULT_INSTANCE.initFields();
    }
}
