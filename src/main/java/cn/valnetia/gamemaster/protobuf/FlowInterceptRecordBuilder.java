/*
 * Assembles a FlowInterceptRecord from label, detail, code and timestamp values. mergeFrom
 * overlays the fields that another record reports as present and ORs in its presence bits.
 * buildPartial moves those fields and bits into a new record, and build adds an initialization
 * check on top.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;

/**
 * Builder of FlowInterceptRecord.
 */
public final class FlowInterceptRecordBuilder extends GeneratedMessage.Builder<FlowInterceptRecordBuilder> implements FlowInterceptRecordOrBuilder {

    /**
     * Presence mask that buildPartial copies unchanged into the built record.
     */
    private int bitField0_;
    private Object label = "";
    private Object detail = "";
    private int code;
    private long timestamp;

    static FlowInterceptRecordBuilder create() { return new FlowInterceptRecordBuilder(); }

    public FlowInterceptRecordBuilder mergeFrom(FlowInterceptRecord other) {
        // Absent fields keep this builder's values, so merging a record that has only a code
        // leaves label, detail and timestamp as they were.
        if (other.hasLabel()) label = other.label;
        if (other.hasDetail()) detail = other.detail;
        if (other.hasCode()) code = other.code;
        if (other.hasTimestamp()) timestamp = other.timestamp;
        bitField0_ |= other.bitField0_;
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public FlowInterceptRecord getDefaultInstanceForType() { return FlowInterceptRecord.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }

    @Override
    public FlowInterceptRecord build() {
        FlowInterceptRecord result = buildPartial();
        // Throws instead of returning a record that reports itself uninitialized; buildPartial
        // skips this check.
        if (!result.isInitialized()) throw new UninitializedMessageException(result);
        return result;
    }

    @Override
    public FlowInterceptRecord buildPartial() {
        FlowInterceptRecord result = new FlowInterceptRecord(this);
        result.bitField0_ = bitField0_;
        result.label = label;
        result.detail = detail;
        result.code = code;
        result.timestamp = timestamp;
        return result;
    }
}
