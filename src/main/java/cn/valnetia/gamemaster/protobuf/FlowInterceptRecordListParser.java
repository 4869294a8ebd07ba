/*
 * Turns a coded input stream into a FlowInterceptRecordList by leaving all decoding to that
 * class's stream constructor, which receives the extension registry unchanged.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of FlowInterceptRecordList.
 */
public final class FlowInterceptRecordListParser extends AbstractParser<FlowInterceptRecordList> {
    /**
     * Leaves completeness checks to the AbstractParser entry points.
     */
    @Override
    public FlowInterceptRecordList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new FlowInterceptRecordList(input, extensionRegistry);
    }
}
