/*
 * Mutable builder for FeedbackRequest with one setter per string field, each storing the value and
 * raising its presence bit. mergeFrom copies in only the other request's set fields, and
 * buildPartial copies the values and bits into a new FeedbackRequest.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.GeneratedMessage;

/**
 * Builder of FeedbackRequest.
 */
public final class FeedbackRequestBuilder extends GeneratedMessage.Builder<FeedbackRequestBuilder> {

    /**
     * The bit layout matches FeedbackRequest, since mergeFrom reads the other request's bits and
     * buildPartial writes these across unchanged.
     */
    private int bitField0_;
    private String content = "";
    private String contact = "";
    private String deviceId = "";
    private String appVersion = "";
    private String model = "";
    private String osVersion = "";

    static FeedbackRequestBuilder create() { return new FeedbackRequestBuilder(); }
    /**
     * Setting a field, even to an empty string, raises its bit, so the field is written on the
     * wire.
     */
    public FeedbackRequestBuilder setContent(String value) { bitField0_ |= 0x01; content = value; return this; }
    public FeedbackRequestBuilder setContact(String value) { bitField0_ |= 0x02; contact = value; return this; }
    public FeedbackRequestBuilder setDeviceId(String value) { bitField0_ |= 0x04; deviceId = value; return this; }
    public FeedbackRequestBuilder setAppVersion(String value) { bitField0_ |= 0x08; appVersion = value; return this; }
    public FeedbackRequestBuilder setModel(String value) { bitField0_ |= 0x10; model = value; return this; }
    public FeedbackRequestBuilder setOsVersion(String value) { bitField0_ |= 0x20; osVersion = value; return this; }

    public FeedbackRequestBuilder mergeFrom(FeedbackRequest other) {
        if ((other.bitField0_ & 0x01) != 0) content = other.content;
        if ((other.bitField0_ & 0x02) != 0) contact = other.contact;
        if ((other.bitField0_ & 0x04) != 0) deviceId = other.deviceId;
        if ((other.bitField0_ & 0x08) != 0) appVersion = other.appVersion;
        if ((other.bitField0_ & 0x10) != 0) model = other.model;
        if ((other.bitField0_ & 0x20) != 0) osVersion = other.osVersion;
        // OR keeps bits already set here, so a field set on either side stays set, and the other
        // request's value wins where both set it.
        bitField0_ |= other.bitField0_;
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public FeedbackRequest getDefaultInstanceForType() { return FeedbackRequest.getDefaultInstance(); }
    @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return getDefaultInstanceForType().internalGetFieldAccessorTable(); }
    /**
     * No required fields, so build returns buildPartial directly.
     */
    @Override public FeedbackRequest build() { return buildPartial(); }

    @Override
    public FeedbackRequest buildPartial() {
        // Unknown fields come from this builder through the constructor, and the strings and bits
        // are copied in afterwards.
        FeedbackRequest result = new FeedbackRequest(this);
        result.bitField0_ = bitField0_;
        result.content = content;
        result.contact = contact;
        result.deviceId = deviceId;
        result.appVersion = appVersion;
        result.model = model;
        result.osVersion = osVersion;
        return result;
    }
}
