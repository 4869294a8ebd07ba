package com.renvatec.message;

/**
 * Builder of InfoMessage.
 */
public final class InfoMessageBuilder extends dz<InfoMessageBuilder> {

    static InfoMessageBuilder create() { return new InfoMessageBuilder(); }

    public InfoMessageBuilder mergeFrom(InfoMessage other) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public InfoMessage getDefaultInstanceForType() { return InfoMessage.getDefaultInstance(); }
    @Override public InfoMessage build() { return buildPartial(); }

    @Override
    public InfoMessage buildPartial() {
        InfoMessage result = new InfoMessage(this);
        return result;
    }
}
