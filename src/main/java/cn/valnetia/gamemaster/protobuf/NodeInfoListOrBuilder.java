package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.fg;

/**
 * Declares no members of its own; NodeInfoList implements it.
 */
public interface NodeInfoListOrBuilder extends fg {
}
