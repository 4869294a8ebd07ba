/*
 * Reads the airplane-mode system setting through the context's ContentResolver and maps it to
 * AirplaneMode.
 */
package com.dalvolin.device;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public class AirplaneModeDetector {

   private static AirplaneMode readAirplaneMode(ContentResolver resolver) {
      boolean enabled = false;
      try {
         // Any nonzero value means On; a missing setting throws SettingNotFoundException and gives
         // Unknown.
         enabled = (Settings.System.getInt(resolver, "airplane_mode_on")) != 0;
         if (enabled) {
            return AirplaneMode.On;
         }
         else {
            return AirplaneMode.Off;
         }
      } catch (Settings.SettingNotFoundException e) {
         return AirplaneMode.Unknown;
      }
   }

   public static AirplaneMode getAirplaneMode(Context context) {
      return readAirplaneMode(context.getContentResolver());
   }
}
