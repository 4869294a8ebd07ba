/*
 * Read interface for NodeInfoList that adds nothing to MessageOrBuilder.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface NodeInfoListOrBuilder extends MessageOrBuilder {
}
