package com.renvatec.message;

/**
 * Parser of IntPairMessage.
 */
public final class IntPairMessageParser extends fh<IntPairMessage> {
    @Override
    public IntPairMessage a(k input, dt extensionRegistry) throws er {
        return new IntPairMessage(input, extensionRegistry);
    }
}
