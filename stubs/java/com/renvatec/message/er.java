package com.renvatec.message;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Stand-in for the renamed protobuf runtime: InvalidProtocolBufferException (protobuf-java 2.5.0).
 */
public class er extends InvalidProtocolBufferException {
    public er(String description) {
        super(description);
    }

    /** setUnfinishedMessage */
    public er a(fd unfinishedMessage) {
        setUnfinishedMessage(unfinishedMessage);
        return this;
    }
}
