/*
 * Immutable named entry with flag bits, stored in NodeLookup under its lowercased name;
 * nameIsAscii keeps it out of substring matching there.
 */
package com.dalvolin.data;

public class Node {
   public final String name;
   public final int flags;
   public final boolean nameIsAscii;

   public Node(String name, int flags) {
      this.name = name;
      this.flags = flags;
      // Only three-character names can be marked ASCII; any other length always gets false.
      if(this.name.length() == 3) {
         this.nameIsAscii = isAsciiName(this.name);
      } else {
         this.nameIsAscii = false;
      }

   }

   private static boolean isAsciiName(String text) {
      for(int index = text.length() - 1; index >= 0; --index) {
         char ch = text.charAt(index);
         // Characters 32 through 127 inclusive count as ASCII; one outside that range gives false.
         if(ch < 32 || ch > 127) {
            return false;
         }
      }

      return true;
   }

   public String getName() {
      return this.name;
   }

   public boolean isSpecial() {
      boolean special;
      // Bit 0x80 of flags marks the node special.
      if((128 & this.flags) != 0) {
         special = true;
      } else {
         special = false;
      }

      return special;
   }
}
