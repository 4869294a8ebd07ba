package com.renvatec.message;

/**
 * Declares no members of its own; IntPairMessage implements it.
 */
public interface IntPairMessageOrBuilder extends fg {
}
