/*
 * Parser for EventRecord. Every decode passes the input stream and extension registry to the
 * EventRecord stream constructor, which reads tags until the end of input.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of EventRecord.
 */
public final class EventRecordParser extends AbstractParser<EventRecord> {
    @Override
    public EventRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new EventRecord(input, extensionRegistry);
    }
}
