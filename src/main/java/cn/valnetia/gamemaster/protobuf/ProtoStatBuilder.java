/*
 * Assembles a ProtoStat. The setters store name, ip, type and region and flag each as present, and
 * mergeFrom overlays the present fields of an existing node. buildPartial copies the values and
 * flags into a new ProtoStat, which build returns as is.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.GeneratedMessage;

/**
 * Builder of ProtoStat.
 */
public final class ProtoStatBuilder extends GeneratedMessage.Builder<ProtoStatBuilder> {

    /**
     * Same bit layout as ProtoStat.bitField0_ (0x01 name through 0x08 region), copied across
     * unchanged.
     */
    private int bitField0_;
    private String name = "";
    private String ip = "";
    private int type;
    private String region = "";

    static ProtoStatBuilder create() { return new ProtoStatBuilder(); }
    public ProtoStatBuilder setName(String value) { bitField0_ |= 0x01; name = value; return this; }
    public ProtoStatBuilder setIp(String value) { bitField0_ |= 0x02; ip = value; return this; }
    public ProtoStatBuilder setType(int value) { bitField0_ |= 0x04; type = value; return this; }
    public ProtoStatBuilder setRegion(String value) { bitField0_ |= 0x08; region = value; return this; }

    public ProtoStatBuilder mergeFrom(ProtoStat other) {
        // Reads the other node's mask directly, so an absent field leaves this builder's value; a
        // node with only 0x08 set replaces just the region.
        if ((other.bitField0_ & 0x01) != 0) name = other.name;
        if ((other.bitField0_ & 0x02) != 0) ip = other.ip;
        if ((other.bitField0_ & 0x04) != 0) type = other.type;
        if ((other.bitField0_ & 0x08) != 0) region = other.region;
        // The OR keeps a field present if it was set on either side.
        bitField0_ |= other.bitField0_;
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public ProtoStat getDefaultInstanceForType() { return ProtoStat.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }
    @Override public ProtoStat build() { return buildPartial(); }

    @Override
    public ProtoStat buildPartial() {
        ProtoStat result = new ProtoStat(this);
        result.bitField0_ = bitField0_;
        result.name = name;
        result.ip = ip;
        result.type = type;
        result.region = region;
        return result;
    }
}
