package com.renvatec.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Stand-in for the renamed protobuf runtime: GeneratedMessage (protobuf-java 2.5.0). The library's
 * own methods are handed on to the short-named ones that the messages implement.
 */
public abstract class dx extends GeneratedMessage implements fb {
    protected dx() {
    }

    protected dx(dz<?> builder) {
        super(builder);
    }

    /** getUnknownFields */
    public abstract gh c();
    /** getParserForType */
    public abstract fh c_();
    /** internalGetFieldAccessorTable */
    protected abstract eg d();
    /** isInitialized */
    public abstract boolean p();
    /** writeTo */
    public abstract void a(l output) throws IOException;
    /** getSerializedSize */
    public abstract int q();

    /** newBuilderForType(BuilderParent) */
    protected fc b(eb parent) { return u(); }
    /** newBuilderForType */
    public fc u() { return (fc) newBuilderForType(); }
    /** getDefaultInstanceForType */
    public fb v() { return (fb) getDefaultInstanceForType(); }
    /** toBuilder */
    public fe w() { return (fe) toBuilder(); }
    /** toBuilder */
    public fc x() { return (fc) toBuilder(); }

    /** parseUnknownField */
    protected boolean a(k input, gj unknownFields, dt extensionRegistry, int tag) throws IOException {
        return parseUnknownField(input.in, unknownFields.b, extensionRegistry.r, tag);
    }

    /** makeExtensionsImmutable */
    protected void S() { makeExtensionsImmutable(); }
    /** toByteArray */
    public byte[] R() { return toByteArray(); }

    static BuilderParent parent(eb parent) {
        return parent == null ? null : (BuilderParent) parent.p;
    }

    @Override public UnknownFieldSet getUnknownFields() { return c().s; }
    @Override public Parser<? extends Message> getParserForType() { return c_(); }
    @Override protected FieldAccessorTable internalGetFieldAccessorTable() { return d().t; }
    @Override public boolean isInitialized() { return p(); }
    @Override public void writeTo(CodedOutputStream output) throws IOException { a(new l(output)); }
    @Override public int getSerializedSize() { return q(); }
    @Override protected Message.Builder newBuilderForType(BuilderParent parent) { return b(new eb(parent)); }
}
