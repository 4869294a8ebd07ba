package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.k;

/**
 * Parser of ProtoSummary.
 */
public final class ProtoSummaryParser extends fh<ProtoSummary> {
    @Override
    public ProtoSummary a(k input, dt extensionRegistry) throws er {
        return new ProtoSummary(input, extensionRegistry);
    }
}
