/*
 * Protocol buffer message with no declared fields. Parsing stores every field it reads in an
 * UnknownFieldSet, and writeTo and getSerializedSize emit that set alone, so the bytes read are
 * written back. Instances come from the builder constructor, which takes the builder's unknown
 * fields, or from the stream constructor. getDefaultInstance returns one built from a fresh
 * builder. Reflection access goes through MessagesProto's field accessor table.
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
 * The info of NamedListMessage; it has no known fields, so all it holds are kept as unknown fields.
 */
public final class InfoMessage extends GeneratedMessage {

    public static Parser<InfoMessage> PARSER = new InfoMessageParser();
    private static final InfoMessage DEFAULT_INSTANCE = new InfoMessage(InfoMessageBuilder.create());

    private final UnknownFieldSet unknownFields;

    InfoMessage(InfoMessageBuilder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    InfoMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0: done = true; break;
                    // parseUnknownField returns false on an end-group tag, which also ends this
                    // message.
                    default: done = !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly built message lets callers see what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the unfinished message still holds the fields read so far.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static InfoMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static InfoMessageBuilder newBuilder() { return InfoMessageBuilder.create(); }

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
     * With no required fields, every instance counts as initialized.
     */
    @Override public final boolean isInitialized() { return true; }
    @Override public final UnknownFieldSet getUnknownFields() { return unknownFields; }
    @Override public Parser<InfoMessage> getParserForType() { return PARSER; }
    @Override protected FieldAccessorTable internalGetFieldAccessorTable() { return MessagesProto.infoMessageFieldAccessorTable.ensureFieldAccessorsInitialized(InfoMessage.class, InfoMessageBuilder.class); }
    public InfoMessage getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public InfoMessageBuilder newBuilderForType() { return newBuilder(); }
    @Override protected InfoMessageBuilder newBuilderForType(BuilderParent parent) { return newBuilder(); }
    /**
     * Copies this message's content into a new builder through mergeFrom.
     */
    public InfoMessageBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
