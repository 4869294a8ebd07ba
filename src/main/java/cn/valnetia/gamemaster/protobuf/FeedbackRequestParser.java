/*
 * Decodes FeedbackRequest messages for the protobuf runtime by passing the coded input and
 * extension registry straight to the FeedbackRequest stream constructor.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of FeedbackRequest.
 */
public final class FeedbackRequestParser extends AbstractParser<FeedbackRequest> {
    /**
     * Returns whatever was decoded without checking completeness; the AbstractParser entry points
     * apply that check.
     */
    @Override
    public FeedbackRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new FeedbackRequest(input, extensionRegistry);
    }
}
