/*
 * Assembles InfoMessage values: create gives an empty builder, mergeFrom folds another message's
 * unknown fields into it, and build or buildPartial hands the builder to the InfoMessage
 * constructor.
 */
package com.renvatec.message;

import com.google.protobuf.GeneratedMessage;

/**
 * Builder of InfoMessage.
 */
public final class InfoMessageBuilder extends GeneratedMessage.Builder<InfoMessageBuilder> {

    static InfoMessageBuilder create() { return new InfoMessageBuilder(); }

    public InfoMessageBuilder mergeFrom(InfoMessage other) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public InfoMessage getDefaultInstanceForType() { return InfoMessage.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }
    /**
     * No initialization check runs here, so build and buildPartial return the same kind of result.
     */
    @Override public InfoMessage build() { return buildPartial(); }

    @Override
    public InfoMessage buildPartial() {
        InfoMessage result = new InfoMessage(this);
        return result;
    }
}
