package com.renvatec.message;

import com.google.protobuf.Descriptors;

/**
 * Stand-in for the renamed protobuf runtime: Descriptors.Descriptor (protobuf-java 2.5.0),
 * wrapped because it is final.
 */
public final class cx {
    final Descriptors.Descriptor d;

    cx(Descriptors.Descriptor d) {
        this.d = d;
    }
}
