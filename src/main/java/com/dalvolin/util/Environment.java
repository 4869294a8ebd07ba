/*
 * Two server environments; ServerConfig picks its URL resource by this value.
 */
package com.dalvolin.util;

/**
 * 服务器环境
 */
public enum Environment {
    Normal,
    Test
}
