package com.renvatec.message;

/**
 * Declares no members of its own; NamedListMessage implements it.
 */
public interface NamedListMessageOrBuilder extends fg {
}
