package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Declares no members of its own; everything comes from MessageOrBuilder.
 */
public interface FlowInterceptRecordOrBuilder extends MessageOrBuilder {
}
