/*
 * Collects ProtoSummary entries for a ProtoStatList through addList or mergeFrom, and copies them
 * into a new list message on build.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.GeneratedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of ProtoStatList.
 */
public final class ProtoStatListBuilder extends GeneratedMessage.Builder<ProtoStatListBuilder> {

    private final List<ProtoSummary> list = new ArrayList<ProtoSummary>();

    static ProtoStatListBuilder create() { return new ProtoStatListBuilder(); }
    /**
     * Appends in call order and keeps duplicates.
     */
    public ProtoStatListBuilder addList(ProtoSummary value) { list.add(value); return this; }

    public ProtoStatListBuilder mergeFrom(ProtoStatList other) {
        // Appends the other list's entries after the existing ones instead of replacing them.
        list.addAll(other.list);
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public ProtoStatList getDefaultInstanceForType() { return ProtoStatList.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }
    @Override public ProtoStatList build() { return buildPartial(); }

    @Override
    public ProtoStatList buildPartial() {
        ProtoStatList result = new ProtoStatList(this);
        // Copying keeps the built message separate from later additions to this builder.
        result.list = new ArrayList<ProtoSummary>(list);
        return result;
    }
}
