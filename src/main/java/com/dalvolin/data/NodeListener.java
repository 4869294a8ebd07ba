package com.dalvolin.data;

public interface NodeListener {
   /**
    * Called with a VersionInfo result.
    */
   void onResult(VersionInfo versionInfo);
}
