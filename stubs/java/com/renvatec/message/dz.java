package com.renvatec.message;

import com.google.protobuf.GeneratedMessage;

/**
 * Stand-in for the renamed protobuf runtime: GeneratedMessage.Builder (protobuf-java 2.5.0).
 */
public abstract class dz<B extends dz<B>> extends GeneratedMessage.Builder<B> implements fc {
    protected dz() {
    }

    protected dz(eb parent) {
        super(dx.parent(parent));
    }

    /** getUnknownFields */
    public gh c() {
        return new gh(getUnknownFields());
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ((dx) getDefaultInstanceForType()).internalGetFieldAccessorTable();
    }
}
