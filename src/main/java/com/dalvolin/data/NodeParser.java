/*
 * Decodes downloaded lists and the saved config, and encodes a NodeDataManager back to bytes.
 */
package com.dalvolin.data;

import java.util.List;

public interface NodeParser {
   List parseNodes(byte[] data);

   boolean parseInto(byte[] data, NodeDataManager manager);

   byte[] encode(NodeDataManager manager);

   List parseGames(byte[] data);
}
