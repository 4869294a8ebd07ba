/*
 * Mutable builder for EventBatch. Setters store a value and raise its presence bit, addRecord
 * appends a built record, and mergeFrom copies another batch in. buildPartial copies the builder's
 * state into a new EventBatch with its own copy of the record list, so later additions do not
 * change messages already built.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.GeneratedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of EventBatch.
 */
public final class EventBatchBuilder extends GeneratedMessage.Builder<EventBatchBuilder> {

    private int bitField0_;
    private final List<EventRecord> record = new ArrayList<EventRecord>();
    private String version = "";
    private String channel = "";
    private String deviceId = "";

    static EventBatchBuilder create() { return new EventBatchBuilder(); }
    /**
     * The record builder is built at call time, so later changes to that builder are not seen.
     */
    public EventBatchBuilder addRecord(EventRecordBuilder builderForValue) { record.add(builderForValue.build()); return this; }
    public EventBatchBuilder setVersion(String value) { bitField0_ |= 0x01; version = value; return this; }
    public EventBatchBuilder setChannel(String value) { bitField0_ |= 0x02; channel = value; return this; }
    public EventBatchBuilder setDeviceId(String value) { bitField0_ |= 0x04; deviceId = value; return this; }

    public EventBatchBuilder mergeFrom(EventBatch other) {
        record.addAll(other.record);
        if ((other.bitField0_ & 0x01) != 0) version = other.version;
        if ((other.bitField0_ & 0x02) != 0) channel = other.channel;
        if ((other.bitField0_ & 0x04) != 0) deviceId = other.deviceId;
        // Records are only appended, and strings are overwritten only when set in the other batch,
        // so a value set here survives an unset one there.
        bitField0_ |= other.bitField0_;
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public EventBatch getDefaultInstanceForType() { return EventBatch.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }
    /**
     * No required fields, so build skips the completeness check and returns buildPartial.
     */
    @Override public EventBatch build() { return buildPartial(); }

    @Override
    public EventBatch buildPartial() {
        EventBatch result = new EventBatch(this);
        result.bitField0_ = bitField0_;
        result.record = new ArrayList<EventRecord>(record);
        result.version = version;
        result.channel = channel;
        result.deviceId = deviceId;
        return result;
    }
}
