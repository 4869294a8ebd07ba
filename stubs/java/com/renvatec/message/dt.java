package com.renvatec.message;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Stand-in for the renamed protobuf runtime: ExtensionRegistryLite (protobuf-java 2.5.0), wrapped
 * because its constructors are package-private.
 */
public final class dt {
    final ExtensionRegistryLite r;

    dt(ExtensionRegistryLite r) {
        this.r = r;
    }
}
