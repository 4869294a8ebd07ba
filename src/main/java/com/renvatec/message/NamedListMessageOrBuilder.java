package com.renvatec.message;

import com.google.protobuf.MessageOrBuilder;

/**
 * Declares no members of its own; NamedListMessage implements it.
 */
public interface NamedListMessageOrBuilder extends MessageOrBuilder {
}
