package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.k;

/**
 * Parser of FeedbackRequest.
 */
public final class FeedbackRequestParser extends fh<FeedbackRequest> {
    @Override
    public FeedbackRequest a(k input, dt extensionRegistry) throws er {
        return new FeedbackRequest(input, extensionRegistry);
    }
}
