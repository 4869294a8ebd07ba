package com.renvatec.message;

/**
 * Stand-in for the renamed protobuf runtime: GeneratedMessage.BuilderParent (protobuf-java 2.5.0),
 * held as an Object because the interface is protected.
 */
public final class eb {
    final Object p;

    eb(Object p) {
        this.p = p;
    }
}
