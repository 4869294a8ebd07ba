package com.renvatec.message;

import com.google.protobuf.Message;

/**
 * Stand-in for the renamed protobuf runtime: Message (protobuf-java 2.5.0).
 */
public interface fb extends fd, Message {
}
