/*
 * Callback that receives a VersionInfo once a version check is done.
 */
package com.dalvolin.data;

public interface NodeListener {
   void onVersionChecked(VersionInfo versionInfo);
}
