package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.k;

/**
 * Parser of EventBatch.
 */
public final class EventBatchParser extends fh<EventBatch> {
    @Override
    public EventBatch a(k input, dt extensionRegistry) throws er {
        return new EventBatch(input, extensionRegistry);
    }
}
