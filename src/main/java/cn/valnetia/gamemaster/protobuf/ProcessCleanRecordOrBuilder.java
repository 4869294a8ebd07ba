package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.fg;

/**
 * Declares no members of its own; ProcessCleanRecord implements it.
 */
public interface ProcessCleanRecordOrBuilder extends fg {
}
