/*
 * Builds ProtoStat messages from protobuf wire input; AbstractParser's parse methods all funnel
 * into parsePartialFrom.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of ProtoStat.
 */
public final class ProtoStatParser extends AbstractParser<ProtoStat> {
    @Override
    public ProtoStat parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Only the partial parse is defined here; AbstractParser's non-partial methods check
        // initialization afterwards.
        return new ProtoStat(input, extensionRegistry);
    }
}
