package com.renvatec.message;

import com.google.protobuf.MessageOrBuilder;

/**
 * Stand-in for the renamed protobuf runtime: MessageOrBuilder (protobuf-java 2.5.0).
 */
public interface fg extends MessageOrBuilder {
}
