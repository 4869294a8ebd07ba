/*
 * Collects the two int fields of an IntPairMessage with a presence bit mask, merges another
 * message into them and copies all three into a new message when built. build adds an
 * isInitialized check over buildPartial and throws UninitializedMessageException if it fails.
 */
package com.renvatec.message;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;

/**
 * Builder of IntPairMessage.
 */
public final class IntPairMessageBuilder extends GeneratedMessage.Builder<IntPairMessageBuilder> implements IntPairMessageOrBuilder {

    private int bitField0_;
    private int first;
    private int second;

    static IntPairMessageBuilder create() { return new IntPairMessageBuilder(); }

    public IntPairMessageBuilder mergeFrom(IntPairMessage other) {
        if (other.hasFirst()) first = other.first;
        if (other.hasSecond()) second = other.second;
        // The OR keeps the marks this builder already had, e.g. 01 here and 10 from other give 11,
        // so a field set on either side stays marked.
        bitField0_ |= other.bitField0_;
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public IntPairMessage getDefaultInstanceForType() { return IntPairMessage.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }

    @Override
    public IntPairMessage build() {
        IntPairMessage result = buildPartial();
        if (!result.isInitialized()) throw new UninitializedMessageException(result);
        return result;
    }

    @Override
    public IntPairMessage buildPartial() {
        IntPairMessage result = new IntPairMessage(this);
        result.bitField0_ = bitField0_;
        result.first = first;
        result.second = second;
        return result;
    }
}
