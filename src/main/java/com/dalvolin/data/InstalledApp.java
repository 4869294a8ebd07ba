/*
 * Builds a snapshot of installed third-party apps. getInstalledAppMap asks the PackageManager for
 * every application and keeps those with an app-range uid, no system flag and a package other than
 * this one. It wraps each with its loaded label and the result of checkSdkPermission. The result
 * maps package name to InstalledApp, and NodeDataManager.findNode later uses the label and the
 * flag to pick a node. Icons are loaded on demand through loadIcon rather than stored.
 */
package com.dalvolin.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Process;

import java.util.HashMap;
import java.util.List;

public class InstalledApp {
   private final ApplicationInfo applicationInfo;
   private final String label;
   /**
    * Captured once at construction; later permission changes do not update it.
    */
   private final boolean sdkPermitted;

   public InstalledApp(ApplicationInfo applicationInfo, String label, boolean sdkPermitted) {
      this.applicationInfo = applicationInfo;
      this.label = label;
      this.sdkPermitted = sdkPermitted;
   }

   /**
    * True only if the package requests "com.dalvolin.permission.USE_SDK" by exact name. An unknown
    * package, or one that requests no permissions, gives false.
    */
   public static boolean checkSdkPermission(PackageManager pm, String packageName) {
      boolean permitted = false;
      try {
         PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
         if (pi != null && pi.requestedPermissions != null) {
            for (String permission : pi.requestedPermissions) {
               if ("com.dalvolin.permission.USE_SDK".equals(permission)) {
                  permitted = true;
                  break;
               }
            }
         }
      } catch (PackageManager.NameNotFoundException e) {

      }
      return permitted;
   }

   public static HashMap getInstalledAppMap(Context context) {
      String ownPackageName = context.getPackageName();
      PackageManager pm = context.getPackageManager();
      // GET_UNINSTALLED_PACKAGES also lists packages removed with their data kept, so such entries
      // can pass the filter below.
      List<ApplicationInfo> appInfoList = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
      HashMap appMap = new HashMap();

      for (ApplicationInfo applicationInfo : appInfoList) {
         // only user apps that are not system apps and not this app itself
         if (applicationInfo.uid >= Process.FIRST_APPLICATION_UID && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
               && !ownPackageName.equals(applicationInfo.packageName)) {
            String label = applicationInfo.loadLabel(pm).toString();
            // Each kept app costs one more getPackageInfo call, made inside checkSdkPermission.
            InstalledApp installedApp = new InstalledApp(applicationInfo, label, checkSdkPermission(pm, applicationInfo.packageName));
            // Raw HashMap from package name to InstalledApp.
            appMap.put(applicationInfo.packageName, installedApp);
         }
      }
      return appMap;
   }

   /**
    * Loads the icon again from the PackageManager on every call; nothing is cached.
    */
   public Drawable loadIcon(Context context) {
      PackageManager pm = context.getPackageManager();
      return this.applicationInfo.loadIcon(pm);
   }

   public String getPackageName() {
      return this.applicationInfo.packageName;
   }

   public int getUid() {
      return this.applicationInfo.uid;
   }

   public String getLabel() {
      return this.label;
   }

   public boolean hasSdkPermission() {
      return this.sdkPermitted;
   }
}
