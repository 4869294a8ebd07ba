/*
 * Reads a Record from a protobuf stream by calling Record's stream constructor; Record.PARSER is
 * an instance of this class, used by parseFrom and getParserForType.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of Record.
 */
public final class RecordParser extends AbstractParser<Record> {
    @Override
    public Record parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Record(input, extensionRegistry);
    }
}
