/*
 * Declares no members of its own beyond those of MessageOrBuilder.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface ProtoOrBuilderMarker extends MessageOrBuilder {
}
