/*
 * Collects FlowInterceptRecord entries for a FlowInterceptRecordList. mergeFrom appends another
 * list's records and unknown fields, buildPartial gives a fresh copy of the collected records to a
 * new list message, and build adds an initialization check.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of FlowInterceptRecordList.
 */
public final class FlowInterceptRecordListBuilder extends GeneratedMessage.Builder<FlowInterceptRecordListBuilder> implements FlowInterceptRecordListOrBuilder {

    private final List<FlowInterceptRecord> records = new ArrayList<FlowInterceptRecord>();

    static FlowInterceptRecordListBuilder create() { return new FlowInterceptRecordListBuilder(); }

    public FlowInterceptRecordListBuilder mergeFrom(FlowInterceptRecordList other) {
        // Appends rather than replaces: merging a list of two records into a builder that holds
        // one leaves three, in that order.
        records.addAll(other.records);
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public FlowInterceptRecordList getDefaultInstanceForType() { return FlowInterceptRecordList.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }

    @Override
    public FlowInterceptRecordList build() {
        FlowInterceptRecordList result = buildPartial();
        if (!result.isInitialized()) throw new UninitializedMessageException(result);
        return result;
    }

    @Override
    public FlowInterceptRecordList buildPartial() {
        FlowInterceptRecordList result = new FlowInterceptRecordList(this);
        // Copies the list so that records added to this builder later do not change a message
        // already built; the record objects themselves are shared.
        result.records = new ArrayList<FlowInterceptRecord>(records);
        return result;
    }
}
