package com.renvatec.message;

import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * Holds the accessor tables of the messages in this package. No descriptor data is bundled, so
 * they stay null: the messages are read and written on the wire without them.
 */
public final class MessagesProto {
    static FieldAccessorTable intPairMessageFieldAccessorTable;
    static FieldAccessorTable namedListMessageFieldAccessorTable;
    static FieldAccessorTable itemMessageFieldAccessorTable;
    static FieldAccessorTable infoMessageFieldAccessorTable;

    private MessagesProto() {
    }
}
