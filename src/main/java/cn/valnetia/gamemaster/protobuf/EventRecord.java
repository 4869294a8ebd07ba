/*
 * Protobuf message for one event with seven optional fields: a time, an extra string, an id, an
 * integer and a string parameter, a version and a channel. Values come either from
 * EventRecordBuilder.buildPartial or from the stream constructor used by PARSER, and each set
 * field raises its own bit in bitField0_. writeTo and getSerializedSize check the same bits in the
 * same order. Only set fields reach the wire, each under its field number 1 to 7, followed by any
 * unknown fields kept from parsing.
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
 * One user action (UserAction): time, extra (UserId), id (Action), parameters, version and channel.
 */
public final class EventRecord extends GeneratedMessage {

    /**
     * Used by parse calls and by EventBatch to decode nested records.
     */
    public static Parser<EventRecord> PARSER = new EventRecordParser();
    /**
     * Built from an empty builder, so the default instance has every presence bit clear.
     */
    private static final EventRecord DEFAULT_INSTANCE = new EventRecord(EventRecordBuilder.create());

    /**
     * Presence bits in field order: 0x01 time, 0x02 extra, 0x04 id, 0x08 intParam, 0x10 strParam,
     * 0x20 version and 0x40 channel.
     */
    int bitField0_;
    long time;
    String extra = "";
    int id;
    int intParam;
    String strParam = "";
    String version = "";
    String channel = "";
    private final UnknownFieldSet unknownFields;

    EventRecord(EventRecordBuilder builder) {
        super(builder);
        // Field values are assigned by buildPartial after this returns.
        this.unknownFields = builder.getUnknownFields();
    }

    EventRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is field number times 8 plus wire type. 8 is field 1 varint, 18 is field 2
                // length-delimited, 24 and 32 are fields 3 and 4 varint, and 42, 50 and 58 are
                // fields 5 to 7 length-delimited. 0 ends the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0: done = true; break;
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    case 8: bitField0_ |= 0x01; time = input.readInt64(); break;
                    case 18: bitField0_ |= 0x02; extra = input.readString(); break;
                    case 24: bitField0_ |= 0x04; id = input.readInt32(); break;
                    case 32: bitField0_ |= 0x08; intParam = input.readInt32(); break;
                    case 42: bitField0_ |= 0x10; strParam = input.readString(); break;
                    case 50: bitField0_ |= 0x20; version = input.readString(); break;
                    case 58: bitField0_ |= 0x40; channel = input.readString(); break;
                    // Unknown tags are kept, and a false return, given on an end-group tag, stops
                    // the loop.
                    default: done = !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly decoded record to the exception for callers that want it.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whatever happens, so even an unfinished message has its unknown fields.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static EventRecord getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static EventRecordBuilder newBuilder() { return EventRecordBuilder.create(); }
    /**
     * Getters return the stored value whether or not its bit is set, so an unset number reads 0
     * and an unset string reads empty.
     */
    public long getTime() { return time; }
    public int getId() { return id; }
    public int getIntParam() { return intParam; }
    public String getStrParam() { return strParam; }
    public String getVersion() { return version; }
    public String getChannel() { return channel; }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each field is written only if its bit is set, in ascending field number, with unknown
        // fields last.
        if ((bitField0_ & 0x01) != 0) output.writeInt64(1, time);
        if ((bitField0_ & 0x02) != 0) output.writeString(2, extra);
        if ((bitField0_ & 0x04) != 0) output.writeInt32(3, id);
        if ((bitField0_ & 0x08) != 0) output.writeInt32(4, intParam);
        if ((bitField0_ & 0x10) != 0) output.writeString(5, strParam);
        if ((bitField0_ & 0x20) != 0) output.writeString(6, version);
        if ((bitField0_ & 0x40) != 0) output.writeString(7, channel);
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Must add up exactly what writeTo emits. With only time set to 5, that is 1 tag byte plus
        // 1 varint byte, 2 bytes in total.
        int size = getUnknownFields().getSerializedSize();
        if ((bitField0_ & 0x01) != 0) size += CodedOutputStream.computeInt64Size(1, time);
        if ((bitField0_ & 0x02) != 0) size += CodedOutputStream.computeStringSize(2, extra);
        if ((bitField0_ & 0x04) != 0) size += CodedOutputStream.computeInt32Size(3, id);
        if ((bitField0_ & 0x08) != 0) size += CodedOutputStream.computeInt32Size(4, intParam);
        if ((bitField0_ & 0x10) != 0) size += CodedOutputStream.computeStringSize(5, strParam);
        if ((bitField0_ & 0x20) != 0) size += CodedOutputStream.computeStringSize(6, version);
        if ((bitField0_ & 0x40) != 0) size += CodedOutputStream.computeStringSize(7, channel);
        return size;
    }

    /**
     * No required fields, so every instance is complete.
     */
    @Override public final boolean isInitialized() { return true; }
    @Override public final UnknownFieldSet getUnknownFields() { return unknownFields; }
    @Override public Parser<EventRecord> getParserForType() { return PARSER; }
    /**
     * Reflection table tied to the UserAction descriptor in Proto.
     */
    @Override protected FieldAccessorTable internalGetFieldAccessorTable() { return Proto.internal_static_cn_valnetia_gamemaster_pb_UserAction_fieldAccessorTable.ensureFieldAccessorsInitialized(EventRecord.class, EventRecordBuilder.class); }
    public EventRecord getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public EventRecordBuilder newBuilderForType() { return newBuilder(); }
    @Override protected EventRecordBuilder newBuilderForType(BuilderParent parent) { return newBuilder(); }
    /**
     * Copies every set field into a fresh builder.
     */
    public EventRecordBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
