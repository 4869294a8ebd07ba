package com.renvatec.message;

/**
 * Parser of ItemMessage.
 */
public final class ItemMessageParser extends fh<ItemMessage> {
    @Override
    public ItemMessage a(k input, dt extensionRegistry) throws er {
        return new ItemMessage(input, extensionRegistry);
    }
}
