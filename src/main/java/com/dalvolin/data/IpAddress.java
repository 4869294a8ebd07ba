/*
 * Splits a 32-bit IPv4 int into four octets, lowest byte first, for dotted printing.
 */
package com.dalvolin.data;

public class IpAddress {
   public final int octet1;
   public final int octet2;
   public final int octet3;
   public final int octet4;

   public IpAddress(int value) {
      this.octet1 = 255 & value;
      this.octet2 = 255 & value >> 8;
      this.octet3 = 255 & value >> 16;
      this.octet4 = 255 & value >> 24;
   }

   @Override
   public String toString() {
      return String.format("%d.%d.%d.%d", this.octet1, this.octet2, this.octet3, this.octet4);
   }
}
