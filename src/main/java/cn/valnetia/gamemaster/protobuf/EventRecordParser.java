package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.k;

/**
 * Parser of EventRecord.
 */
public final class EventRecordParser extends fh<EventRecord> {
    @Override
    public EventRecord a(k input, dt extensionRegistry) throws er {
        return new EventRecord(input, extensionRegistry);
    }
}
