/*
 * Lets the protobuf runtime decode NodeInfoList messages by constructing one directly from the
 * coded input stream.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of NodeInfoList.
 */
public final class NodeInfoListParser extends AbstractParser<NodeInfoList> {
    /**
     * No initialization check happens here; the AbstractParser entry points apply it.
     */
    @Override
    public NodeInfoList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new NodeInfoList(input, extensionRegistry);
    }
}
