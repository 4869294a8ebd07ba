/*
 * Collects the upload fields and copies them into an UploadLogsRequest in buildPartial, which runs
 * the message's builder constructor first and then assigns each field directly. Setters mark
 * presence bits with the same masks as the message, and mergeFrom reads another message's fields
 * and bits.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

/**
 * Builder of UploadLogsRequest.
 */
public final class UploadLogsRequestBuilder extends GeneratedMessage.Builder<UploadLogsRequestBuilder> {

    private int bitField0_;
    private String deviceId = "";
    private String model = "";
    private String release = "";
    private int sdkVersion;
    /**
     * Stays null unless setData or mergeFrom supplies it.
     */
    private ByteString data;
    private int type;
    private String tag = "";

    static UploadLogsRequestBuilder create() { return new UploadLogsRequestBuilder(); }
    public UploadLogsRequestBuilder setDeviceId(String value) { bitField0_ |= 0x01; deviceId = value; return this; }
    public UploadLogsRequestBuilder setModel(String value) { bitField0_ |= 0x02; model = value; return this; }
    public UploadLogsRequestBuilder setRelease(String value) { bitField0_ |= 0x04; release = value; return this; }
    public UploadLogsRequestBuilder setSdkVersion(int value) { bitField0_ |= 0x08; sdkVersion = value; return this; }
    public UploadLogsRequestBuilder setData(ByteString value) { bitField0_ |= 0x10; data = value; return this; }
    public UploadLogsRequestBuilder setType(int value) { bitField0_ |= 0x20; type = value; return this; }
    public UploadLogsRequestBuilder setTag(String value) { bitField0_ |= 0x40; tag = value; return this; }

    public UploadLogsRequestBuilder mergeFrom(UploadLogsRequest other) {
        // Only fields present in other replace values here. For example, when other has only type
        // set (bit 0x20), type changes and 0x20 is or-ed into the bits, while deviceId stays as it
        // was.
        if ((other.bitField0_ & 0x01) != 0) deviceId = other.deviceId;
        if ((other.bitField0_ & 0x02) != 0) model = other.model;
        if ((other.bitField0_ & 0x04) != 0) release = other.release;
        if ((other.bitField0_ & 0x08) != 0) sdkVersion = other.sdkVersion;
        if ((other.bitField0_ & 0x10) != 0) data = other.data;
        if ((other.bitField0_ & 0x20) != 0) type = other.type;
        if ((other.bitField0_ & 0x40) != 0) tag = other.tag;
        bitField0_ |= other.bitField0_;
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public UploadLogsRequest getDefaultInstanceForType() { return UploadLogsRequest.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }
    /**
     * No check for missing fields is made; UploadLogsRequest.isInitialized always returns true.
     */
    @Override public UploadLogsRequest build() { return buildPartial(); }

    @Override
    public UploadLogsRequest buildPartial() {
        UploadLogsRequest result = new UploadLogsRequest(this);
        // The bits are copied so the message writes exactly the fields that were set on this
        // builder.
        result.bitField0_ = bitField0_;
        result.deviceId = deviceId;
        result.model = model;
        result.release = release;
        result.sdkVersion = sdkVersion;
        // The ByteString is shared rather than copied; ByteString is immutable, so the builder and
        // the message cannot affect each other through it.
        result.data = data;
        result.type = type;
        result.tag = tag;
        return result;
    }
}
