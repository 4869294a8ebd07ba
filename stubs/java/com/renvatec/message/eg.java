package com.renvatec.message;

import com.google.protobuf.GeneratedMessage;

/**
 * Stand-in for the renamed protobuf runtime: GeneratedMessage.FieldAccessorTable
 * (protobuf-java 2.5.0), wrapped because it is final.
 */
public final class eg {
    final GeneratedMessage.FieldAccessorTable t;

    public eg(cx descriptor, String[] fieldNames) {
        t = new GeneratedMessage.FieldAccessorTable(descriptor.d, fieldNames);
    }

    /** ensureFieldAccessorsInitialized */
    public eg a(Class<? extends GeneratedMessage> messageClass, Class<? extends GeneratedMessage.Builder> builderClass) {
        t.ensureFieldAccessorsInitialized(messageClass, builderClass);
        return this;
    }
}
