package com.renvatec.message;

import com.google.protobuf.ByteString;

/**
 * Stand-in for the renamed protobuf runtime: ByteString (protobuf-java 2.5.0), wrapped because
 * its constructor is package-private.
 */
public final class g {
    final ByteString b;

    g(ByteString b) {
        this.b = b;
    }

    /** copyFromUtf8 */
    public static g a(String text) { return new g(ByteString.copyFromUtf8(text)); }
    /** copyFrom */
    public static g a(byte[] bytes) { return new g(ByteString.copyFrom(bytes)); }
    /** toStringUtf8 */
    public String e() { return b.toStringUtf8(); }
    /** isValidUtf8 */
    public boolean f() { return b.isValidUtf8(); }
}
