package com.renvatec.message;

/**
 * Parser of InfoMessage.
 */
public final class InfoMessageParser extends fh<InfoMessage> {
    @Override
    public InfoMessage a(k input, dt extensionRegistry) throws er {
        return new InfoMessage(input, extensionRegistry);
    }
}
