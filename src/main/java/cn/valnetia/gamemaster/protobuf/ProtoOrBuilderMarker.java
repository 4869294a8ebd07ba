package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.fg;

/**
 * Declares no members of its own beyond those it extends.
 */
public interface ProtoOrBuilderMarker extends fg {
}
