/*
 * Assembles a ProtoItem. Each setter stores a value and flags it as present, mergeFrom copies only
 * the present fields of an existing item, and buildPartial moves the values, flags and unknown
 * fields into a new message.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.GeneratedMessage;

/**
 * Builder of ProtoItem.
 */
public final class ProtoItemBuilder extends GeneratedMessage.Builder<ProtoItemBuilder> {

    /**
     * Uses the same bit layout as ProtoItem.bitField0_, because buildPartial copies it across
     * unchanged.
     */
    private int bitField0_;
    private String packageName = "";
    private String appLabel = "";
    private boolean supported;

    static ProtoItemBuilder create() { return new ProtoItemBuilder(); }
    public ProtoItemBuilder setPackageName(String value) { bitField0_ |= 0x01; packageName = value; return this; }
    public ProtoItemBuilder setAppLabel(String value) { bitField0_ |= 0x02; appLabel = value; return this; }
    public ProtoItemBuilder setSupported(boolean value) { bitField0_ |= 0x04; supported = value; return this; }

    public ProtoItemBuilder mergeFrom(ProtoItem other) {
        // Reads the other item's presence bits directly, so an item with only 0x02 set changes
        // just the app label here.
        if ((other.bitField0_ & 0x01) != 0) packageName = other.packageName;
        if ((other.bitField0_ & 0x02) != 0) appLabel = other.appLabel;
        if ((other.bitField0_ & 0x04) != 0) supported = other.supported;
        bitField0_ |= other.bitField0_;
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public ProtoItem getDefaultInstanceForType() { return ProtoItem.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }
    /**
     * Returns buildPartial's result without a further check; ProtoItem.isInitialized returns true,
     * so no item would be rejected anyway.
     */
    @Override public ProtoItem build() { return buildPartial(); }

    @Override
    public ProtoItem buildPartial() {
        ProtoItem result = new ProtoItem(this);
        result.bitField0_ = bitField0_;
        result.packageName = packageName;
        result.appLabel = appLabel;
        result.supported = supported;
        return result;
    }
}
