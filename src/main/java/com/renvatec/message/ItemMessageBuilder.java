package com.renvatec.message;

/**
 * Builder of ItemMessage.
 */
public final class ItemMessageBuilder extends dz<ItemMessageBuilder> {

    static ItemMessageBuilder create() { return new ItemMessageBuilder(); }

    public ItemMessageBuilder mergeFrom(ItemMessage other) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public ItemMessage getDefaultInstanceForType() { return ItemMessage.getDefaultInstance(); }
    @Override public ItemMessage build() { return buildPartial(); }

    @Override
    public ItemMessage buildPartial() {
        ItemMessage result = new ItemMessage(this);
        return result;
    }
}
