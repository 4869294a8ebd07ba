package com.renvatec.message;

import com.google.protobuf.ExtensionRegistry;

/**
 * Stand-in for the renamed protobuf runtime: ExtensionRegistry (protobuf-java 2.5.0), wrapped
 * because it is final.
 */
public final class dq {
    final ExtensionRegistry r;

    dq(ExtensionRegistry r) {
        this.r = r;
    }
}
