package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.k;

/**
 * Parser of ProcessCleanRecord.
 */
public final class ProcessCleanRecordParser extends fh<ProcessCleanRecord> {
    @Override
    public ProcessCleanRecord a(k input, dt extensionRegistry) throws er {
        return new ProcessCleanRecord(input, extensionRegistry);
    }
}
