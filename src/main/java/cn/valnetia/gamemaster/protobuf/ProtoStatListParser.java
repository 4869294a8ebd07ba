/*
 * Builds ProtoStatList messages from protobuf wire input; AbstractParser's parse methods all
 * funnel into parsePartialFrom.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of ProtoStatList.
 */
public final class ProtoStatListParser extends AbstractParser<ProtoStatList> {
    @Override
    public ProtoStatList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // The constructor is given the stream and registry; any InvalidProtocolBufferException it
        // throws reaches the caller unchanged.
        return new ProtoStatList(input, extensionRegistry);
    }
}
