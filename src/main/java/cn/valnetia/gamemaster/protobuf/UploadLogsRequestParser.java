/*
 * Reads an UploadLogsRequest from a protobuf stream by calling the message's stream constructor;
 * UploadLogsRequest.PARSER is the instance used by getParserForType.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of UploadLogsRequest.
 */
public final class UploadLogsRequestParser extends AbstractParser<UploadLogsRequest> {
    @Override
    public UploadLogsRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new UploadLogsRequest(input, extensionRegistry);
    }
}
