package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.k;

/**
 * Parser of ProtoStat.
 */
public final class ProtoStatParser extends fh<ProtoStat> {
    @Override
    public ProtoStat a(k input, dt extensionRegistry) throws er {
        return new ProtoStat(input, extensionRegistry);
    }
}
