/*
 * Holds one supported app's package name, display label and WebP flag as a plain bean;
 * NodeDataManager keys these by package name in its game map and returns them from getGameArray.
 */
package com.dalvolin.data;

public class AppSupportInfo {
   private String packageName;
   private String appLabel;
   private boolean webpSupport;

   public Boolean getWebpSupport() {
      return Boolean.valueOf(this.webpSupport);
   }

   /**
    * Unboxing means a null argument throws NullPointerException; the primitive field starts as
    * false.
    */
   public void setWebpSupport(Boolean webpSupport) {
      this.webpSupport = webpSupport.booleanValue();
   }

   public void setPackageName(String packageName) {
      this.packageName = packageName;
   }

   public String getPackageName() {
      return this.packageName;
   }

   public void setAppLabel(String appLabel) {
      this.appLabel = appLabel;
   }

   public String getAppLabel() {
      return this.appLabel;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SupportAppInfo [packageName=").append(this.packageName).append(", appLabel=").append(this.appLabel).append(", webpSupport=").append(this.webpSupport).append("]");
      return builder.toString();
   }
}
