/*
 * Mutable bean for one server node: name, IP, label and port; NodeDataManager stores it by IP and
 * lists it as "name:ip".
 */
package com.dalvolin.data;

public class NodeInfo {
   private String name;
   private String ip;
   private String label;
   /**
    * Stays 0 until setPort is called.
    */
   private int port;

   public String getLabel() {
      return this.label;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public void setPort(int port) {
      this.port = port;
   }

   public int getPort() {
      return this.port;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }

   public void setIp(String ip) {
      this.ip = ip;
   }

   public String getIp() {
      return this.ip;
   }
}
