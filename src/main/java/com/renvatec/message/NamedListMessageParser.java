package com.renvatec.message;

/**
 * Parser of NamedListMessage.
 */
public final class NamedListMessageParser extends fh<NamedListMessage> {
    @Override
    public NamedListMessage a(k input, dt extensionRegistry) throws er {
        return new NamedListMessage(input, extensionRegistry);
    }
}
