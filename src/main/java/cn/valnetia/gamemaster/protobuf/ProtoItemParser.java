package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.k;

/**
 * Parser of ProtoItem.
 */
public final class ProtoItemParser extends fh<ProtoItem> {
    @Override
    public ProtoItem a(k input, dt extensionRegistry) throws er {
        return new ProtoItem(input, extensionRegistry);
    }
}
