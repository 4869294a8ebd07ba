/*
 * Stack of NetRecords that drops its oldest entry, at index 0, before adding once a positive size
 * limit is reached.
 */
package cn.valnetia.gamemaster.netstate;

import java.util.Stack;

final class BoundedStack extends Stack<NetRecord> {

    private int maxSize = -1;

    @Override
    public boolean add(NetRecord object) {
        if (maxSize > 0 && size() >= maxSize) {
            remove(0);
        }
        return super.add(object);
    }

}
