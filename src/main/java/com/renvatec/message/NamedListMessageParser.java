/*
 * Reads a NamedListMessage from a protobuf input stream through the message's stream constructor,
 * which AbstractParser's parse methods reach via parsePartialFrom.
 */
package com.renvatec.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of NamedListMessage.
 */
public final class NamedListMessageParser extends AbstractParser<NamedListMessage> {
    @Override
    public NamedListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new NamedListMessage(input, extensionRegistry);
    }
}
