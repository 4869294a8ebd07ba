/*
 * Turns a protobuf byte stream into a ProtoSummary by handing the stream and extension registry to
 * the message's stream constructor; AbstractParser's parseFrom variants call this method.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of ProtoSummary.
 */
public final class ProtoSummaryParser extends AbstractParser<ProtoSummary> {
    @Override
    public ProtoSummary parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new ProtoSummary(input, extensionRegistry);
    }
}
