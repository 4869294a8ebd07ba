/*
 * Turns a protobuf input stream into an InfoMessage by handing it to the message's stream
 * constructor; AbstractParser's parse methods build on parsePartialFrom.
 */
package com.renvatec.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of InfoMessage.
 */
public final class InfoMessageParser extends AbstractParser<InfoMessage> {
    @Override
    public InfoMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new InfoMessage(input, extensionRegistry);
    }
}
