package com.renvatec.message;

import com.google.protobuf.UnknownFieldSet;

/**
 * Stand-in for the renamed protobuf runtime: UnknownFieldSet.Builder (protobuf-java 2.5.0),
 * wrapped because it is final.
 */
public final class gj {
    final UnknownFieldSet.Builder b;

    gj(UnknownFieldSet.Builder b) {
        this.b = b;
    }

    /** build */
    public gh a() {
        return new gh(b.build());
    }
}
