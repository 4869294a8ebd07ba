package com.renvatec.message;

import com.google.protobuf.Descriptors;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the renamed protobuf runtime: Descriptors.FileDescriptor (protobuf-java 2.5.0),
 * wrapped because it is final.
 */
public final class di {
    final Descriptors.FileDescriptor f;

    di(Descriptors.FileDescriptor f) {
        this.f = f;
    }

    /** getMessageTypes */
    public List<cx> d() {
        List<cx> types = new ArrayList<cx>();
        for (Descriptors.Descriptor type : f.getMessageTypes()) {
            types.add(new cx(type));
        }
        return types;
    }
}
