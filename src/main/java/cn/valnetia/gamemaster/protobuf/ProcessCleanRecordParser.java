/*
 * Turns a coded input stream into a ProcessCleanRecord by passing it, together with the extension
 * registry, to the record's stream constructor.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of ProcessCleanRecord.
 */
public final class ProcessCleanRecordParser extends AbstractParser<ProcessCleanRecord> {
    /**
     * Returns a possibly partial record; completeness is checked by the AbstractParser entry
     * points.
     */
    @Override
    public ProcessCleanRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new ProcessCleanRecord(input, extensionRegistry);
    }
}
