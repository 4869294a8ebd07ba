package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.UninitializedMessageException;
import com.renvatec.message.dz;
import com.renvatec.message.eb;

/**
 * Builder of ProcessCleanRecord.
 */
public final class ProcessCleanRecordBuilder extends dz<ProcessCleanRecordBuilder> implements ProcessCleanRecordOrBuilder {

    private int bitField0;
    private Object packageName = "";
    private boolean clean;

    ProcessCleanRecordBuilder(eb parent) { super(parent); }
    static ProcessCleanRecordBuilder create() { return new ProcessCleanRecordBuilder(null); }

    public ProcessCleanRecordBuilder setPackageName(String value) { bitField0 |= 0x01; packageName = value; return this; }
    public ProcessCleanRecordBuilder setClean(boolean value) { bitField0 |= 0x02; clean = value; return this; }

    public ProcessCleanRecordBuilder mergeFrom(ProcessCleanRecord other) {
        if (other.hasPackageName()) packageName = other.packageName;
        if (other.hasClean()) clean = other.clean;
        bitField0 |= other.bitField0;
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public ProcessCleanRecord getDefaultInstanceForType() { return ProcessCleanRecord.getDefaultInstance(); }

    @Override
    public ProcessCleanRecord build() {
        ProcessCleanRecord result = buildPartial();
        if (!result.p()) throw new UninitializedMessageException(result);
        return result;
    }

    @Override
    public ProcessCleanRecord buildPartial() {
        ProcessCleanRecord result = new ProcessCleanRecord(this);
        result.bitField0 = bitField0;
        result.packageName = packageName;
        result.clean = clean;
        return result;
    }
}
