package com.renvatec.message;

import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Stand-in for the renamed protobuf runtime: UnknownFieldSet (protobuf-java 2.5.0), wrapped
 * because it is final.
 */
public final class gh {
    final UnknownFieldSet s;

    gh(UnknownFieldSet s) {
        this.s = s;
    }

    /** newBuilder */
    public static gj a() { return new gj(UnknownFieldSet.newBuilder()); }
    /** getDefaultInstance */
    public static gh b() { return new gh(UnknownFieldSet.getDefaultInstance()); }
    /** writeTo */
    public void a(l output) throws IOException { s.writeTo(output.out); }
    /** getSerializedSize */
    public int q() { return s.getSerializedSize(); }
}
