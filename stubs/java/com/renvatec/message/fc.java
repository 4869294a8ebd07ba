package com.renvatec.message;

import com.google.protobuf.Message;

/**
 * Stand-in for the renamed protobuf runtime: Message.Builder (protobuf-java 2.5.0).
 */
public interface fc extends fe, Message.Builder {
}
