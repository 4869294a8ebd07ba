/*
 * Wraps a repeated field 1 of FlowInterceptRecord messages and moves it to and from protobuf wire
 * format. The parsing constructor reads each nested record through FlowInterceptRecord.PARSER into
 * a list that is made unmodifiable at the end. isInitialized then requires every record to have
 * all its required fields. parseFrom joins these steps: it parses partially, then rejects an
 * incomplete result. Size and validity are cached after their first computation, and writeTo calls
 * getSerializedSize before it writes.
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
import java.util.Collections;
import java.util.List;

public final class FlowInterceptRecordList extends GeneratedMessage implements FlowInterceptRecordListOrBuilder {
    // Use FlowInterceptRecordList.newBuilder() to construct.
    FlowInterceptRecordList(Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for DEFAULT_INSTANCE in the static block; the argument is ignored.
     */
    private FlowInterceptRecordList(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final FlowInterceptRecordList DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new FlowInterceptRecordList(true);
        // The default instance has no records: getRecordCount() is 0 and isInitialized() true.
        DEFAULT_INSTANCE.initFields();
    }

    public static FlowInterceptRecordList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public FlowInterceptRecordList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Each tag 10 (field 1, wire type 2) carries one length-delimited record, appended in input
     * order. Any other tag goes to parseUnknownField. Reading stops at tag 0, or when that call
     * returns false.
     */
    FlowInterceptRecordList(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        // Bit 0x1 records whether records has been replaced by a fresh ArrayList. Until then it is
        // the empty list from initFields, which cannot be added to.
        int mutable_bitField0_ = 0;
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
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            // The list is created only on the first record, so a message with no
                            // records keeps the shared empty list.
                            records = new ArrayList<FlowInterceptRecord>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        records.add(input.readMessage(FlowInterceptRecord.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The records read so far stay reachable through the partial message attached to the
            // exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The list is wrapped read-only even when parsing failed, so a partial message handed
            // out through the exception cannot be changed through records either.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                records = Collections.unmodifiableList(records);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Proto.internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecordList_fieldAccessorTable
            .ensureFieldAccessorsInitialized(FlowInterceptRecordList.class, FlowInterceptRecordListBuilder.class);
    }

    public static Parser<FlowInterceptRecordList>
    PARSER = new FlowInterceptRecordListParser();

    @Override
    public Parser<FlowInterceptRecordList> getParserForType() {
        return PARSER;
    }

    // field 1, repeated FlowInterceptRecord
    List<FlowInterceptRecord> records;
    public int getRecordCount() {
        return records.size();
    }
    /**
     * index must be in 0..getRecordCount()-1; List.get throws IndexOutOfBoundsException otherwise.
     */
    public FlowInterceptRecord getRecord(int index) {
        return records.get(index);
    }

    private void initFields() {
        records = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // An empty list passes. Otherwise, the first record that lacks any of its four fields
        // makes the answer false, and that result is cached.
        for (int i = 0; i < getRecordCount(); i++) {
            if (!getRecord(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        getSerializedSize();
        for (int i = 0; i < records.size(); i++) {
            // Each record is written as its own field-1 entry, in list order, so reading it back
            // appends the records in the same order.
            output.writeMessage(1, records.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each record costs one tag byte, a varint length and its own size. Example: a record of
        // 20 bytes adds 1 + 1 + 20 = 22, and one of 200 bytes adds 1 + 2 + 200 = 203.
        for (int i = 0; i < records.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, records.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static FlowInterceptRecordList parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException on failure, a missing required field included (the
        // library's own message for that needs descriptors, which are not assigned); no gzip
        // handling on this path.
        FlowInterceptRecordList result = PARSER.parsePartialFrom(data);
        // parsePartialFrom skips the required-field check, so the check is made here through
        // isInitialized, which covers every nested record.
        if (!result.isInitialized()) {
            throw new InvalidProtocolBufferException("Message missing required fields").setUnfinishedMessage(result);
        }
        return result;
    }

    @Override
    protected FlowInterceptRecordListBuilder newBuilderForType(BuilderParent parent) {
        // The builders report no change to a parent, so none is handed on.
        return new FlowInterceptRecordListBuilder();
    }

    public FlowInterceptRecordListBuilder newBuilderForType() { return newBuilder(); }
    public static FlowInterceptRecordListBuilder newBuilder() {
        return FlowInterceptRecordListBuilder.create();
    }

    public FlowInterceptRecordListBuilder toBuilder() {
        return newBuilder(this);
    }

    public static FlowInterceptRecordListBuilder newBuilder(FlowInterceptRecordList fields) {
        return newBuilder().mergeFrom(fields);
    }
}
