package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.k;

/**
 * Parser of ProtoStatList.
 */
public final class ProtoStatListParser extends fh<ProtoStatList> {
    @Override
    public ProtoStatList a(k input, dt extensionRegistry) throws er {
        return new ProtoStatList(input, extensionRegistry);
    }
}
