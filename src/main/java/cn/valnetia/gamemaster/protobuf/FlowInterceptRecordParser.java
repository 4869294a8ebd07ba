/*
 * Provides the protobuf parser for FlowInterceptRecord; each call builds a new record directly
 * from the stream through the record's stream constructor.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of FlowInterceptRecord.
 */
public final class FlowInterceptRecordParser extends AbstractParser<FlowInterceptRecord> {
    /**
     * Returns the record without any completeness check.
     */
    @Override
    public FlowInterceptRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new FlowInterceptRecord(input, extensionRegistry);
    }
}
