package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.k;

/**
 * Parser of FlowInterceptRecord.
 */
public final class FlowInterceptRecordParser extends fh<FlowInterceptRecord> {
    @Override
    public FlowInterceptRecord a(k input, dt extensionRegistry) throws er {
        return new FlowInterceptRecord(input, extensionRegistry);
    }
}
