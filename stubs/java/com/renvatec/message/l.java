package com.renvatec.message;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Stand-in for the renamed protobuf runtime: CodedOutputStream (protobuf-java 2.5.0), wrapped
 * because it is final.
 */
public final class l {
    final CodedOutputStream out;

    l(CodedOutputStream out) {
        this.out = out;
    }

    /** writeBytes */
    public void a(int field, g value) throws IOException { out.writeBytes(field, value.b); }
    /** writeInt32 */
    public void a(int field, int value) throws IOException { out.writeInt32(field, value); }
    /** writeBool */
    public void a(int field, boolean value) throws IOException { out.writeBool(field, value); }
    /** writeInt64 */
    public void b(int field, long value) throws IOException { out.writeInt64(field, value); }
    /** writeMessage */
    public void b(int field, fd value) throws IOException { out.writeMessage(field, value); }

    /** computeBytesSize */
    public static int c(int field, g value) { return CodedOutputStream.computeBytesSize(field, value.b); }
    /** computeInt32Size */
    public static int e(int field, int value) { return CodedOutputStream.computeInt32Size(field, value); }
    /** computeInt64Size */
    public static int f(int field, long value) { return CodedOutputStream.computeInt64Size(field, value); }
    /** computeBoolSize */
    public static int b(int field, boolean value) { return CodedOutputStream.computeBoolSize(field, value); }
    /** computeMessageSize */
    public static int e(int field, fd value) { return CodedOutputStream.computeMessageSize(field, value); }
}
