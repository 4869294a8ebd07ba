package com.dalvolin.statistic;

import java.util.List;

/**
 * Serialize collection or List of UserAction instances to or from byte array.
 */
public interface Serializer {

    /**
     * Serialize collection to byte array.
     * This method will run in worker-thread.
     *
     * @param collection to be serialized. All items are UserAction
     * @param deviceId,version,channel for post data. If it's saved to local file, these args are null.
     * @return byte array
     */
     byte[] serialize(Iterable collection, String deviceId, String version, String channel);

    /**
     * Deserialize byte array to List of UserAction
     * This method will run in worker-thread.
     *
     * @param src byte array
     * @return items
     */
     List deserialize(byte[] src);

}
