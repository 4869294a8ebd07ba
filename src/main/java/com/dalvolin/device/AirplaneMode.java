/*
 * Airplane-mode state, with Unknown for when the setting cannot be read.
 */
package com.dalvolin.device;

public enum AirplaneMode {
   Unknown,
   On,
   Off;
}
