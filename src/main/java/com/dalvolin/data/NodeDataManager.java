/*
 * Keeps the app's routing data in one process-wide instance: a node map keyed by IP, a game map
 * keyed by package name, a NodeLookup of names for matching app labels, and an optional test IP,
 * each with its own version. initFromLocal rebuilds it in three steps. It resets, parses the saved
 * config file into this instance, then merges a separately parsed copy of the bundled asset
 * wherever the asset's version is newer, saving if anything changed. A NodeParser does all
 * decoding and encoding, filling the manager through its add and set methods.
 */
package com.dalvolin.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalvolin.util.FileUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NodeDataManager {

   private long gameListVersion;
   private long nodeVersion;
   /**
    * Version of nodeLookup, not of gameMap; mergeFrom uses it to decide whether to take the other
    * lookup.
    */
   private long gameVersion;
   private String testIp;
   private long testIpVersion;
   /**
    * Keyed by NodeInfo IP, so two nodes sharing an IP keep only the later one.
    */
   private final HashMap nodeMap = new HashMap();
   private final HashMap gameMap = new HashMap();
   private final NodeLookup nodeLookup = new NodeLookup();
   private static final NodeDataManager INSTANCE;
   private static final Boolean DEBUG = Boolean.valueOf(false);

   private NodeDataManager() {}

   public static NodeDataManager getInstance() {
      return INSTANCE;
   }

   /**
    * Clears target first, then copies entry references; the value objects end up shared by both
    * maps.
    */
   private static void copyMap(HashMap source, HashMap target) {
      target.clear();
      Iterator iterator = source.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         target.put((String)entry.getKey(), entry.getValue());
      }
   }

   /**
    * Each section is taken whole only when the other's version is strictly higher; an equal or
    * lower version keeps this one. Example: this nodeVersion 3 and other 5 takes the other's nodes
    * and version 5 and returns true; with both at 5 nothing changes.
    */
   private boolean mergeFrom(NodeDataManager other) {
      boolean changed;
      if(this.nodeVersion < other.nodeVersion) {
         this.nodeVersion = other.nodeVersion;
         copyMap(other.nodeMap, this.nodeMap);
         changed = true;
      } else {
         changed = false;
      }

      if(this.gameVersion < other.gameVersion) {
         this.gameVersion = other.gameVersion;
         // copyFrom takes the other lookup's map object itself, so afterward both managers share
         // one map.
         this.nodeLookup.copyFrom(other.nodeLookup);
         changed = true;
      }

      if(this.gameListVersion < other.gameListVersion) {
         this.gameListVersion = other.gameListVersion;
         copyMap(other.gameMap, this.gameMap);
         changed = true;
      }

      // a newer test IP alone does not mark the data as changed
      if(this.testIpVersion < other.testIpVersion) {
         this.testIpVersion = other.testIpVersion;
         this.testIp = other.testIp;
      }

      return changed;
   }

   /**
    * Returns null when the asset cannot be read or the parser rejects it, so a half-filled manager
    * is never returned.
    */
   private static NodeDataManager loadFromAssets(Context context, NodeParser parser) {
      NodeDataManager result = null;
      byte[] data = FileUtils.readAsset(context, "config.res");
      if(data != null) {
         NodeDataManager manager = new NodeDataManager();
         if(parser.parseInto(data, manager)) {
            result = manager;
         }
      }

      return result;
   }

   /**
    * Both name and IP must be non-empty; a failure is logged with the two values.
    */
   private static boolean isValidNode(NodeInfo node) {
      String name = node.getName();
      String ip = node.getIp();
      boolean valid;
      if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(ip)) {
         valid = true;
      } else {
         Log.e("BaseDataManager", String.format("There is an invalid node info: name=\'%s\', ip=\'%s\'", name, ip));
         valid = false;
      }

      return valid;
   }

   private void reset() {
      this.nodeMap.clear();
      this.nodeVersion = 0L;
      this.gameMap.clear();
      this.gameListVersion = 0L;
      this.nodeLookup.clear();
      this.gameVersion = 0L;
      this.testIp = null;
      this.testIpVersion = 0L;
   }

   /**
    * Apps that request the SDK permission get null without any lookup; others are matched by label
    * through NodeLookup.
    */
   public Node findNode(InstalledApp app) {
      Node node;
      if(app.hasSdkPermission()) {
         node = null;
      } else {
          node = this.nodeLookup.findNodeFuzzy(app.getLabel());
      }

      return node;
   }

   public void setGameVersion(long version) {
      this.gameVersion = version;
   }

   public void addNode(NodeInfo node) {
      if(isValidNode(node)) {
         this.nodeMap.put(node.getIp(), node);
      }

   }

   public void addGame(AppSupportInfo game) {
      this.gameMap.put(game.getPackageName(), game);
   }

   public void addLookupNode(Node node) {
      this.nodeLookup.put(node);
   }

   public void setTestIp(String ip) {
      this.testIp = ip;
   }

   /**
    * Replaces every node; items failing isValidNode are dropped, and an item that is not a
    * NodeInfo makes the cast throw.
    */
   public void setNodes(List nodes) {
      this.nodeMap.clear();
      Iterator iterator = nodes.iterator();

      while(iterator.hasNext()) {
         NodeInfo node = (NodeInfo)iterator.next();
         this.addNode(node);
      }

   }

   public boolean initFromLocal(Context context, NodeParser parser) {
      boolean result;
      if(DEBUG.booleanValue()) {
         Log.d("BaseDataManager", "initFromLocal()");
      }

      // Reset first because parseInto fills this instance in place, and stale values would
      // otherwise survive.
      this.reset();
      NodeDataManager defaults = loadFromAssets(context, parser);
      if(DEBUG.booleanValue()) {
         if(defaults != null) {
            Object[] args = new Object[]{Long.valueOf(defaults.getNodeVersion()), Long.valueOf(defaults.getGameVersion()), defaults.getTestIpValue()};
            Log.d("BaseDataManager", String.format("fromAsset: node=%d, game=%d, testIP=%s", args));
         } else {
            Log.d("BaseDataManager", "bdmDefault is null");
         }
      }

      byte[] data = FileUtils.readFile(FileUtils.getDataFile("config.res"));
      if(data != null) {
         if(parser.parseInto(data, this)) {
            if(DEBUG.booleanValue()) {
               Object[] args = new Object[]{Long.valueOf(this.getNodeVersion()), Long.valueOf(this.getGameVersion()), this.getTestIpValue()};
               Log.d("BaseDataManager", String.format("fromFile: node=%d, game=%d, testIP=%s", args));
            }
         } else {
            if(DEBUG.booleanValue()) {
               Log.d("BaseDataManager", "Load from file failed");
            }

            // Clears whatever the failed parse put in, so the merge below starts from zero
            // versions.
            this.reset();
         }
      }

      if(defaults != null) {
         // Newer asset sections overwrite file ones, and only then is the merged data written
         // back; the write result is ignored. Example: file nodeVersion 7 and asset 5 keeps the
         // file nodes and saves nothing unless another asset section is newer.
         if(this.mergeFrom(defaults)) {
            this.saveToLocal(parser);
         }

         result = true;
      } else {
         // Without the asset, success needs a positive node version, which an empty or failed file
         // leaves at 0.
         if(this.nodeVersion > 0L) {
            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   /**
    * Encodes the whole manager and writes it to config.res, returning writeFile's result.
    */
   public boolean saveToLocal(NodeParser parser) {
      byte[] data = parser.encode(this);
      return FileUtils.writeFile(FileUtils.getDataFile("config.res"), data);
   }

   public long getGameVersion() {
      return this.gameVersion;
   }

   public void setGameListVersion(long version) {
      this.gameListVersion = version;
   }

   /**
    * Refills nodeLookup and leaves gameMap untouched; each item must be a Node.
    */
   public void setGames(List nodes) {
      this.nodeLookup.clear();
      Iterator iterator = nodes.iterator();

      while(iterator.hasNext()) {
         Node node = (Node)iterator.next();
         this.addLookupNode(node);
      }

   }

   public long getGameListVersion() {
      return this.gameListVersion;
   }

   public void setNodeVersion(long version) {
      this.nodeVersion = version;
   }

   public long getNodeVersion() {
      return this.nodeVersion;
   }

   public void setTestIpVersion(long version) {
      this.testIpVersion = version;
   }

   public long getTestIpVersion() {
      return this.testIpVersion;
   }

   public AppSupportInfo[] getGameArray() {
      AppSupportInfo[] games = new AppSupportInfo[this.gameMap.size()];
      this.gameMap.values().toArray(games);
      return games;
   }

   public NodeInfo[] getNodeArray() {
      NodeInfo[] nodes = new NodeInfo[this.nodeMap.size()];
      this.nodeMap.values().toArray(nodes);
      return nodes;
   }

   public int getNodeCount() {
      return this.nodeMap.size();
   }

   public String getNodeListString() {
      NodeInfo[] nodes = this.getNodeArray();
      StringBuilder builder = new StringBuilder();
      int count = nodes.length;

      for(int index = 0; index < count; ++index) {
         NodeInfo node = nodes[index];
         if(isValidNode(node)) {
            builder.append(node.getName());
            builder.append(":");
            builder.append(node.getIp());
            builder.append(",");
         }
      }

      if(builder.length() == 0) {
         Log.e("BaseDataManager", "Node info list is empty");
      }

      return builder.toString();
   }

   public Node[] getLookupNodes() {
      return this.nodeLookup.toArray();
   }

   public int getLookupCount() {
      return this.nodeLookup.size();
   }

   public String getTestIpValue() {
      return this.testIp;
   }

   static {
      INSTANCE = new NodeDataManager();
   }
}
