package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.UninitializedMessageException;
import com.renvatec.message.dz;
import com.renvatec.message.eb;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of FlowInterceptRecordList.
 */
public final class FlowInterceptRecordListBuilder extends dz<FlowInterceptRecordListBuilder> implements FlowInterceptRecordListOrBuilder {

    private final List<FlowInterceptRecord> records = new ArrayList<FlowInterceptRecord>();

    FlowInterceptRecordListBuilder(eb parent) { super(parent); }
    static FlowInterceptRecordListBuilder create() { return new FlowInterceptRecordListBuilder(null); }

    public FlowInterceptRecordListBuilder mergeFrom(FlowInterceptRecordList other) {
        records.addAll(other.records);
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public FlowInterceptRecordList getDefaultInstanceForType() { return FlowInterceptRecordList.getDefaultInstance(); }

    @Override
    public FlowInterceptRecordList build() {
        FlowInterceptRecordList result = buildPartial();
        if (!result.p()) throw new UninitializedMessageException(result);
        return result;
    }

    @Override
    public FlowInterceptRecordList buildPartial() {
        FlowInterceptRecordList result = new FlowInterceptRecordList(this);
        result.records = new ArrayList<FlowInterceptRecord>(records);
        return result;
    }
}
