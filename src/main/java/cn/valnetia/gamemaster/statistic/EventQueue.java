/*
 * Buffers event values, and drain joins them into one string and then empties the buffer.
 */
package cn.valnetia.gamemaster.statistic;

import java.util.ArrayList;
import java.util.List;

public class EventQueue {

    private final List entries = new ArrayList(10);

    public void clear() {
        entries.clear();
    }

    public void add(Object o) {
        entries.add(o);
    }

    public String drain() {
        StringBuilder data = new StringBuilder(128);

        // Every entry is followed by a comma, so queuing 1 then 9 gives "1,9,".
        for (Object event : entries){
            data.append(event);
            data.append(',');
        }

        clear();
        return data.toString();
    }
}
