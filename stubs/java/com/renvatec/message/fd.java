package com.renvatec.message;

import com.google.protobuf.MessageLite;

/**
 * Stand-in for the renamed protobuf runtime: MessageLite (protobuf-java 2.5.0).
 */
public interface fd extends MessageLite {
}
