package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.k;

/**
 * Parser of NodeInfoList.
 */
public final class NodeInfoListParser extends fh<NodeInfoList> {
    @Override
    public NodeInfoList a(k input, dt extensionRegistry) throws er {
        return new NodeInfoList(input, extensionRegistry);
    }
}
