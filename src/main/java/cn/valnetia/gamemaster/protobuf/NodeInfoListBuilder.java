/*
 * Gathers ProtoStat node entries for a NodeInfoList, either one at a time through addList or in
 * bulk through mergeFrom. build and buildPartial copy them into a new list message.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of NodeInfoList.
 */
public final class NodeInfoListBuilder extends GeneratedMessage.Builder<NodeInfoListBuilder> implements NodeInfoListOrBuilder {

    private final List<ProtoStat> list = new ArrayList<ProtoStat>();

    static NodeInfoListBuilder create() { return new NodeInfoListBuilder(); }
    /**
     * Keeps insertion order and allows duplicates, so the same ProtoStat added twice appears
     * twice.
     */
    public NodeInfoListBuilder addList(ProtoStat value) { list.add(value); return this; }

    public NodeInfoListBuilder mergeFrom(NodeInfoList other) {
        list.addAll(other.list);
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public NodeInfoList getDefaultInstanceForType() { return NodeInfoList.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }

    @Override
    public NodeInfoList build() {
        NodeInfoList result = buildPartial();
        if (!result.isInitialized()) throw new UninitializedMessageException(result);
        return result;
    }

    @Override
    public NodeInfoList buildPartial() {
        NodeInfoList result = new NodeInfoList(this);
        // The message gets a copy of the list, so later addList calls on this builder leave
        // messages already built untouched.
        result.list = new ArrayList<ProtoStat>(list);
        return result;
    }
}
