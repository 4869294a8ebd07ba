/*
 * Collects the name, ip, description and port of a ProtoSummary and copies them into a new message
 * in buildPartial. Each setter sets one bit in bitField0_ so the message knows which fields were
 * given, and mergeFrom reads another message's fields and bits directly, so both classes must use
 * the same masks.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.GeneratedMessage;

/**
 * Builder of ProtoSummary.
 */
public final class ProtoSummaryBuilder extends GeneratedMessage.Builder<ProtoSummaryBuilder> {

    /**
     * Bit 0x01 is name, 0x02 ip, 0x04 description and 0x08 port; a set bit marks the field as
     * present even when its value equals the default.
     */
    private int bitField0_;
    private String name = "";
    private String ip = "";
    private String description = "";
    private int port;

    static ProtoSummaryBuilder create() { return new ProtoSummaryBuilder(); }
    public ProtoSummaryBuilder setName(String value) { bitField0_ |= 0x01; name = value; return this; }
    public ProtoSummaryBuilder setIp(String value) { bitField0_ |= 0x02; ip = value; return this; }
    public ProtoSummaryBuilder setDescription(String value) { bitField0_ |= 0x04; description = value; return this; }
    public ProtoSummaryBuilder setPort(int value) { bitField0_ |= 0x08; port = value; return this; }

    public ProtoSummaryBuilder mergeFrom(ProtoSummary other) {
        // Only fields present in other overwrite this builder; absent ones keep the value already
        // here.
        if ((other.bitField0_ & 0x01) != 0) name = other.name;
        if ((other.bitField0_ & 0x02) != 0) ip = other.ip;
        if ((other.bitField0_ & 0x04) != 0) description = other.description;
        if ((other.bitField0_ & 0x08) != 0) port = other.port;
        bitField0_ |= other.bitField0_;
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public ProtoSummary getDefaultInstanceForType() { return ProtoSummary.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }
    @Override public ProtoSummary build() { return buildPartial(); }

    @Override
    public ProtoSummary buildPartial() {
        ProtoSummary result = new ProtoSummary(this);
        result.bitField0_ = bitField0_;
        result.name = name;
        result.ip = ip;
        result.description = description;
        result.port = port;
        return result;
    }
}
