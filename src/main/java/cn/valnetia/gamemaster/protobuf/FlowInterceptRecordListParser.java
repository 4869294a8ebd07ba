package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.k;

/**
 * Parser of FlowInterceptRecordList.
 */
public final class FlowInterceptRecordListParser extends fh<FlowInterceptRecordList> {
    @Override
    public FlowInterceptRecordList a(k input, dt extensionRegistry) throws er {
        return new FlowInterceptRecordList(input, extensionRegistry);
    }
}
