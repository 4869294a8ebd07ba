package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.k;

/**
 * Parser of UploadLogsRequest.
 */
public final class UploadLogsRequestParser extends fh<UploadLogsRequest> {
    @Override
    public UploadLogsRequest a(k input, dt extensionRegistry) throws er {
        return new UploadLogsRequest(input, extensionRegistry);
    }
}
