package com.renvatec.message;

import com.google.protobuf.MessageOrBuilder;

/**
 * Declares no members of its own; IntPairMessage implements it.
 */
public interface IntPairMessageOrBuilder extends MessageOrBuilder {
}
