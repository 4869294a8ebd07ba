/*
 * Supplies ProtoItem.PARSER, which the protobuf runtime uses to decode ProtoItem messages from a
 * coded input stream.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of ProtoItem.
 */
public final class ProtoItemParser extends AbstractParser<ProtoItem> {
    /**
     * Any decoding exception carries the partially read item.
     */
    @Override
    public ProtoItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new ProtoItem(input, extensionRegistry);
    }
}
