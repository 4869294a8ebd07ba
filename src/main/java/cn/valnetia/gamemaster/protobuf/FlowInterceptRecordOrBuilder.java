package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.fg;

/**
 * Declares no members of its own; everything comes from fg.
 */
public interface FlowInterceptRecordOrBuilder extends fg {
}
