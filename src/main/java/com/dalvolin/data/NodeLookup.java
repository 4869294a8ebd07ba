/*
 * Maps lowercased node names to Node for matching app labels: an exact lowercase hit wins;
 * otherwise a label longer than three characters takes a node whose name appears inside it.
 */
package com.dalvolin.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

class NodeLookup {
   /**
    * Taken once at class load, so lowercasing follows the default locale of that moment.
    */
   private static final Locale LOCALE = Locale.getDefault();
   private HashMap nodes = new HashMap();

   public Node findNodeFuzzy(String label) {
      String lowerLabel = label.toLowerCase(LOCALE);
      Node node = (Node)this.nodes.get(lowerLabel);
      if(node == null) {
         if(lowerLabel.length() <= 3) {
            return node;
         }

         // Scan order is HashMap order, so with several matching names which one wins is
         // unspecified; keys of two characters or fewer and nodes with nameIsAscii set are
         // skipped. Example: label "super racer x" matches key "racer".
         Iterator iterator = this.nodes.entrySet().iterator();

         while(true) {
            if(!iterator.hasNext()) {
               node = null;
               break;
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            if(key.length() > 2) {
               Node candidate = (Node)entry.getValue();
               if(!candidate.nameIsAscii && lowerLabel.contains(key)) {
                  node = candidate;
                  break;
               }
            }
         }
      }

      return node;
   }

   public void clear() {
      this.nodes.clear();
   }

   /**
    * Shares the other map rather than copying it, so a later put or clear on either lookup affects
    * both.
    */
   public void copyFrom(NodeLookup other) {
      this.nodes = other.nodes;
   }

   public void put(Node node) {
      this.nodes.put(node.getName().toLowerCase(LOCALE), node);
   }

   public int size() {
      return this.nodes.size();
   }

   public Node[] toArray() {
      Node[] result = new Node[this.nodes.size()];
      result = (Node[])this.nodes.values().toArray(result);
      return result;
   }
}
