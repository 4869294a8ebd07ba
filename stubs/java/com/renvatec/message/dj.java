package com.renvatec.message;

/**
 * Stand-in for the renamed protobuf runtime: FileDescriptor.InternalDescriptorAssigner
 * (protobuf-java 2.5.0).
 */
public interface dj {
    /** assignDescriptors */
    dq a(di root);
}
