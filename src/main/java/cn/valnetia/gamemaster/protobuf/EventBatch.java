/*
 * Protobuf message holding a repeated list of EventRecord entries plus optional version, channel
 * and device id strings. It is built through EventBatchBuilder, which copies its fields in, or
 * parsed from bytes by PARSER, which calls the stream constructor here. A bit field records which
 * optional strings were set. writeTo and getSerializedSize both consult it, so only set strings
 * are written and counted, while every record is written. Fields the parser does not recognise are
 * kept and written back after the known ones.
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
 * A batch of user actions (UserActionList) with the version, channel and device id they share.
 */
public final class EventBatch extends GeneratedMessage {

    /**
     * Static parser used by parseFrom and getParserForType; it delegates to the stream
     * constructor.
     */
    public static Parser<EventBatch> PARSER = new EventBatchParser();
    /**
     * Built from an empty builder, so no presence bit is set and the record list is empty.
     */
    private static final EventBatch DEFAULT_INSTANCE = new EventBatch(EventBatchBuilder.create());

    /**
     * Presence bits: 0x01 is version, 0x02 channel and 0x04 device id. Records need no bit, since
     * an empty list means absent.
     */
    int bitField0_;
    List<EventRecord> record = new ArrayList<EventRecord>();
    String version = "";
    String channel = "";
    String deviceId = "";
    private final UnknownFieldSet unknownFields;

    EventBatch(EventBatchBuilder builder) {
        super(builder);
        // Field values are not read here; buildPartial assigns them after construction.
        this.unknownFields = builder.getUnknownFields();
    }

    EventBatch(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs field number times 8 plus wire type. 10 is field 1, 34 field 4, 42
                // field 5 and 58 field 7, all length-delimited, and 0 marks the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0: done = true; break;
                    // Each occurrence of field 1 appends one nested record, so repeated entries
                    // keep their wire order.
                    case 10: record.add(input.readMessage(EventRecord.PARSER, extensionRegistry)); break;
                    case 34: bitField0_ |= 0x01; version = input.readString(); break;
                    case 42: bitField0_ |= 0x02; channel = input.readString(); break;
                    case 58: bitField0_ |= 0x04; deviceId = input.readString(); break;
                    // parseUnknownField stores unrecognised fields and returns false on an
                    // end-group tag, which also ends the loop.
                    default: done = !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached, so callers can inspect what was decoded before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the unfinished message still has its unknown fields set.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static EventBatch getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static EventBatchBuilder newBuilder() { return EventBatchBuilder.create(); }
    public static EventBatch parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public int getRecordCount() { return record.size(); }
    public EventRecord getRecord(int index) { return record.get(index); }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes fields in ascending number order: records first, then the set strings, then
        // unknown fields.
        for (EventRecord m : record) output.writeMessage(1, m);
        if ((bitField0_ & 0x01) != 0) output.writeString(4, version);
        if ((bitField0_ & 0x02) != 0) output.writeString(5, channel);
        if ((bitField0_ & 0x04) != 0) output.writeString(7, deviceId);
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Must mirror writeTo field for field, since this size frames the message when it is
        // nested or length-prefixed.
        int size = getUnknownFields().getSerializedSize();
        for (EventRecord m : record) size += CodedOutputStream.computeMessageSize(1, m);
        if ((bitField0_ & 0x01) != 0) size += CodedOutputStream.computeStringSize(4, version);
        if ((bitField0_ & 0x02) != 0) size += CodedOutputStream.computeStringSize(5, channel);
        if ((bitField0_ & 0x04) != 0) size += CodedOutputStream.computeStringSize(7, deviceId);
        return size;
    }

    /**
     * No required fields, so any instance counts as complete.
     */
    @Override public final boolean isInitialized() { return true; }
    @Override public final UnknownFieldSet getUnknownFields() { return unknownFields; }
    @Override public Parser<EventBatch> getParserForType() { return PARSER; }
    /**
     * Reflection table keyed by the UserActionList descriptor in Proto.
     */
    @Override protected FieldAccessorTable internalGetFieldAccessorTable() { return Proto.internal_static_cn_valnetia_gamemaster_pb_UserActionList_fieldAccessorTable.ensureFieldAccessorsInitialized(EventBatch.class, EventBatchBuilder.class); }
    public EventBatch getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public EventBatchBuilder newBuilderForType() { return newBuilder(); }
    @Override protected EventBatchBuilder newBuilderForType(BuilderParent parent) { return newBuilder(); }
    /**
     * Copies this message into a fresh builder through mergeFrom.
     */
    public EventBatchBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
