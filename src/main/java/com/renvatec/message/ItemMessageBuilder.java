/*
 * Gathers unknown fields for an ItemMessage: mergeFrom adds another message's unknown fields, and
 * buildPartial passes the builder to the ItemMessage constructor, which takes those fields as its
 * own.
 */
package com.renvatec.message;

import com.google.protobuf.GeneratedMessage;

/**
 * Builder of ItemMessage.
 */
public final class ItemMessageBuilder extends GeneratedMessage.Builder<ItemMessageBuilder> {

    static ItemMessageBuilder create() { return new ItemMessageBuilder(); }

    public ItemMessageBuilder mergeFrom(ItemMessage other) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public ItemMessage getDefaultInstanceForType() { return ItemMessage.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }
    /**
     * There is nothing required to check, so build just returns buildPartial's result.
     */
    @Override public ItemMessage build() { return buildPartial(); }

    @Override
    public ItemMessage buildPartial() {
        ItemMessage result = new ItemMessage(this);
        return result;
    }
}
