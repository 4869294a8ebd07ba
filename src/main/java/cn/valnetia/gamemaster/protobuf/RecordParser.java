package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.k;

/**
 * Parser of Record.
 */
public final class RecordParser extends fh<Record> {
    @Override
    public Record a(k input, dt extensionRegistry) throws er {
        return new Record(input, extensionRegistry);
    }
}
