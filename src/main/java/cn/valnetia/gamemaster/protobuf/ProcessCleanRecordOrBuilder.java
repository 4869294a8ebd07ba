/*
 * Read interface for ProcessCleanRecord that adds nothing to MessageOrBuilder.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface ProcessCleanRecordOrBuilder extends MessageOrBuilder {
}
