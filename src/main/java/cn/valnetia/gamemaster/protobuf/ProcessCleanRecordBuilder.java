/*
 * Builds a ProcessCleanRecord from a package name and a clean flag. The setters and mergeFrom
 * record in a bit mask which fields are present, and buildPartial copies the values and the mask
 * into a new record. build also throws if the record reports itself uninitialized.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;

/**
 * Builder of ProcessCleanRecord.
 */
public final class ProcessCleanRecordBuilder extends GeneratedMessage.Builder<ProcessCleanRecordBuilder> implements ProcessCleanRecordOrBuilder {

    /**
     * 0x01 marks the package name and 0x02 the clean flag; setClean(false) still sets 0x02, so
     * presence does not depend on the value.
     */
    private int bitField0;
    private Object packageName = "";
    private boolean clean;

    static ProcessCleanRecordBuilder create() { return new ProcessCleanRecordBuilder(); }

    public ProcessCleanRecordBuilder setPackageName(String value) { bitField0 |= 0x01; packageName = value; return this; }
    public ProcessCleanRecordBuilder setClean(boolean value) { bitField0 |= 0x02; clean = value; return this; }

    public ProcessCleanRecordBuilder mergeFrom(ProcessCleanRecord other) {
        // Fields the other record lacks keep this builder's values, and the OR below makes a field
        // present if either side had it.
        if (other.hasPackageName()) packageName = other.packageName;
        if (other.hasClean()) clean = other.clean;
        bitField0 |= other.bitField0;
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public ProcessCleanRecord getDefaultInstanceForType() { return ProcessCleanRecord.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }

    @Override
    public ProcessCleanRecord build() {
        ProcessCleanRecord result = buildPartial();
        if (!result.isInitialized()) throw new UninitializedMessageException(result);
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
