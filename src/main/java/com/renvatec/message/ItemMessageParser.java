/*
 * Reads an ItemMessage from a protobuf input stream by calling the message's stream constructor,
 * which keeps every field as unknown.
 */
package com.renvatec.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of ItemMessage.
 */
public final class ItemMessageParser extends AbstractParser<ItemMessage> {
    @Override
    public ItemMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new ItemMessage(input, extensionRegistry);
    }
}
