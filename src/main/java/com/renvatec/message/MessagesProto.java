package com.renvatec.message;

/**
 * Holds the accessor tables of the messages in this package. No descriptor data is bundled, so
 * they stay null: the messages are read and written on the wire without them.
 */
public final class MessagesProto {
    static eg intPairMessageFieldAccessorTable;
    static eg namedListMessageFieldAccessorTable;
    static eg itemMessageFieldAccessorTable;
    static eg infoMessageFieldAccessorTable;

    private MessagesProto() {
    }
}
