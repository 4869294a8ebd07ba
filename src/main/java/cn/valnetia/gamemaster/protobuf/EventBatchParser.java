/*
 * Parser for EventBatch that decodes by passing the input stream and extension registry to the
 * EventBatch stream constructor. Inherited AbstractParser methods such as parseFrom(byte[]) route
 * through it.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of EventBatch.
 */
public final class EventBatchParser extends AbstractParser<EventBatch> {
    @Override
    public EventBatch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new EventBatch(input, extensionRegistry);
    }
}
