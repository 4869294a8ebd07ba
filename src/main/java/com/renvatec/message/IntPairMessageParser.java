/*
 * Turns a protobuf input stream into an IntPairMessage through the message's stream constructor,
 * which AbstractParser's parse methods reach via parsePartialFrom.
 */
package com.renvatec.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of IntPairMessage.
 */
public final class IntPairMessageParser extends AbstractParser<IntPairMessage> {
    @Override
    public IntPairMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new IntPairMessage(input, extensionRegistry);
    }
}
