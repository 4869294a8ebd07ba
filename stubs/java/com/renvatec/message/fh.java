package com.renvatec.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.InputStream;

/**
 * Stand-in for the renamed protobuf runtime: Parser, as AbstractParser (protobuf-java 2.5.0).
 * Every failure, a missing required field included, comes out as er.
 */
public abstract class fh<T extends MessageLite> extends AbstractParser<T> {

    /** parsePartialFrom */
    public abstract T a(k input, dt extensionRegistry) throws er;

    @Override
    public T parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws er {
        return a(new k(input), new dt(extensionRegistry));
    }

    /** parseFrom(byte[]) */
    public T b(byte[] data) throws er {
        return parseChecked(CodedInputStream.newInstance(data));
    }

    /** parseFrom(InputStream) */
    public T b(InputStream input) throws er {
        return parseChecked(CodedInputStream.newInstance(input));
    }

    private T parseChecked(CodedInputStream input) throws er {
        T message = parsePartialFrom(input, ExtensionRegistryLite.getEmptyRegistry());
        try {
            input.checkLastTagWas(0);
        } catch (InvalidProtocolBufferException e) {
            throw new er(e.getMessage()).a((fd) message);
        }
        if (!message.isInitialized()) {
            throw new er("Message missing required fields").a((fd) message);
        }
        return message;
    }
}
