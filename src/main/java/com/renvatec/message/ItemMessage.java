/*
 * Represents a message with no declared fields: everything read from the wire lands in an
 * UnknownFieldSet, and writing or sizing it replays just that set. Instances come from an
 * ItemMessageBuilder, taking its unknown fields, or from the stream constructor used by
 * ItemMessageParser. The default instance is built from an empty builder, and toBuilder merges
 * this message's fields into a fresh builder.
 */
package com.renvatec.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * An item of NamedListMessage; it has no known fields, so all it holds are kept as unknown fields.
 */
public final class ItemMessage extends GeneratedMessage {

    public static Parser<ItemMessage> PARSER = new ItemMessageParser();
    private static final ItemMessage DEFAULT_INSTANCE = new ItemMessage(ItemMessageBuilder.create());

    private final UnknownFieldSet unknownFields;

    ItemMessage(ItemMessageBuilder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    ItemMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Each tag goes to the unknown-field builder; the loop stops on tag 0, which readTag
            // returns at end of input, or when parseUnknownField returns false, as it does for an
            // end-group tag.
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: done = true; break;
                    default: done = !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The message attached here is the one being built; the finally block fills its
            // unknown fields before the exception leaves the constructor, so a caller sees what
            // was read up to the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static ItemMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static ItemMessageBuilder newBuilder() { return ItemMessageBuilder.create(); }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = getUnknownFields().getSerializedSize();
        return size;
    }

    /**
     * With no declared fields nothing is required, so every instance counts as initialized.
     */
    @Override public final boolean isInitialized() { return true; }
    @Override public final UnknownFieldSet getUnknownFields() { return unknownFields; }
    @Override public Parser<ItemMessage> getParserForType() { return PARSER; }
    @Override protected FieldAccessorTable internalGetFieldAccessorTable() { return MessagesProto.itemMessageFieldAccessorTable.ensureFieldAccessorsInitialized(ItemMessage.class, ItemMessageBuilder.class); }
    public ItemMessage getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public ItemMessageBuilder newBuilderForType() { return newBuilder(); }
    @Override protected ItemMessageBuilder newBuilderForType(BuilderParent parent) { return newBuilder(); }
    public ItemMessageBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
