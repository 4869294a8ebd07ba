package com.renvatec.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * Stand-in for the renamed protobuf runtime: CodedInputStream (protobuf-java 2.5.0), wrapped
 * because it is final.
 */
public final class k {
    final CodedInputStream in;

    k(CodedInputStream in) {
        this.in = in;
    }

    /** readTag */
    public int a() throws IOException { return in.readTag(); }
    /** readInt64 */
    public long f() throws IOException { return in.readInt64(); }
    /** readInt32 */
    public int g() throws IOException { return in.readInt32(); }
    /** readBool */
    public boolean j() throws IOException { return in.readBool(); }
    /** readBytes */
    public g l() throws IOException { return new g(in.readBytes()); }

    /** readMessage */
    public <T extends MessageLite> T a(fh<T> parser, dt extensionRegistry) throws IOException {
        return in.readMessage(parser, extensionRegistry.r);
    }
}
