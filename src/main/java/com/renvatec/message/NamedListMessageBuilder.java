/*
 * Builds a NamedListMessage from a name, a list of ItemMessage entries and an InfoMessage, with a
 * bit mask recording which single fields are set. mergeFrom folds another message in; buildPartial
 * copies the state into a new message, and build adds an isInitialized check.
 */
package com.renvatec.message;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of NamedListMessage.
 */
public final class NamedListMessageBuilder extends GeneratedMessage.Builder<NamedListMessageBuilder> implements NamedListMessageOrBuilder {

    private int bitField0_;
    private Object name = "";
    private final List<ItemMessage> items = new ArrayList<ItemMessage>();
    private InfoMessage info = InfoMessage.getDefaultInstance();

    static NamedListMessageBuilder create() { return new NamedListMessageBuilder(); }

    public NamedListMessageBuilder mergeFrom(NamedListMessage other) {
        if (other.hasName()) name = other.name;
        // Items are appended, never replaced, so merging the same message twice doubles its
        // entries.
        items.addAll(other.items);
        if (other.hasInfo()) {
            // Bit 2 marks an info this builder already holds: then other's info is merged into it,
            // else other's instance is taken as is.
            info = (bitField0_ & 2) == 2 ? info.toBuilder().mergeFrom(other.info).buildPartial() : other.info;
        }
        bitField0_ |= other.bitField0_;
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public NamedListMessage getDefaultInstanceForType() { return NamedListMessage.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }

    @Override
    public NamedListMessage build() {
        NamedListMessage result = buildPartial();
        if (!result.isInitialized()) throw new UninitializedMessageException(result);
        return result;
    }

    @Override
    public NamedListMessage buildPartial() {
        NamedListMessage result = new NamedListMessage(this);
        result.bitField0_ = bitField0_;
        result.name = name;
        // A new list, so items added to this builder after building do not show up in the result.
        result.items = new ArrayList<ItemMessage>(items);
        result.info = info;
        return result;
    }
}
