/*
 * Mutable builder for EventRecord with one setter per field, each storing the value and raising
 * that field's presence bit. clear resets both values and bits, mergeFrom copies in only the
 * fields set in another record, and buildPartial copies everything, bits included, into a new
 * EventRecord.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.GeneratedMessage;

/**
 * Builder of EventRecord.
 */
public final class EventRecordBuilder extends GeneratedMessage.Builder<EventRecordBuilder> {

    /**
     * Same bit layout as EventRecord, since buildPartial and mergeFrom copy it across unchanged.
     */
    private int bitField0_;
    private long time;
    private String extra = "";
    private int id;
    private int intParam;
    private String strParam = "";
    private String version = "";
    private String channel = "";

    static EventRecordBuilder create() { return new EventRecordBuilder(); }
    public EventRecordBuilder setTime(long value) { bitField0_ |= 0x01; time = value; return this; }
    public EventRecordBuilder setExtra(String value) { bitField0_ |= 0x02; extra = value; return this; }
    public EventRecordBuilder setId(int value) { bitField0_ |= 0x04; id = value; return this; }
    public EventRecordBuilder setIntParam(int value) { bitField0_ |= 0x08; intParam = value; return this; }
    public EventRecordBuilder setStrParam(String value) { bitField0_ |= 0x10; strParam = value; return this; }
    public EventRecordBuilder setVersion(String value) { bitField0_ |= 0x20; version = value; return this; }
    public EventRecordBuilder setChannel(String value) { bitField0_ |= 0x40; channel = value; return this; }

    @Override
    public EventRecordBuilder clear() {
        // Resets the base builder's state, such as unknown fields, before the fields declared
        // here.
        super.clear();
        // The bits must be cleared too; resetting only the values would still write zeros and
        // empty strings as set fields.
        bitField0_ = 0;
        time = 0;
        extra = "";
        id = 0;
        intParam = 0;
        strParam = "";
        version = "";
        channel = "";
        return this;
    }

    public EventRecordBuilder mergeFrom(EventRecord other) {
        if ((other.bitField0_ & 0x01) != 0) time = other.time;
        if ((other.bitField0_ & 0x02) != 0) extra = other.extra;
        if ((other.bitField0_ & 0x04) != 0) id = other.id;
        if ((other.bitField0_ & 0x08) != 0) intParam = other.intParam;
        if ((other.bitField0_ & 0x10) != 0) strParam = other.strParam;
        if ((other.bitField0_ & 0x20) != 0) version = other.version;
        if ((other.bitField0_ & 0x40) != 0) channel = other.channel;
        // OR keeps bits already set here, so every field set on either side stays set, and a field
        // set on both takes the other record's value.
        bitField0_ |= other.bitField0_;
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public EventRecord getDefaultInstanceForType() { return EventRecord.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }
    /**
     * No required fields, so build returns buildPartial without a completeness check.
     */
    @Override public EventRecord build() { return buildPartial(); }

    @Override
    public EventRecord buildPartial() {
        // The constructor takes unknown fields from this builder, and the field values are copied
        // in afterwards.
        EventRecord result = new EventRecord(this);
        result.bitField0_ = bitField0_;
        result.time = time;
        result.extra = extra;
        result.id = id;
        result.intParam = intParam;
        result.strParam = strParam;
        result.version = version;
        result.channel = channel;
        return result;
    }
}
