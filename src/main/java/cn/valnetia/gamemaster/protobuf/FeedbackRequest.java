package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.dx;
import com.renvatec.message.eg;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.g;
import com.renvatec.message.gh;
import com.renvatec.message.gj;
import com.renvatec.message.k;
import com.renvatec.message.l;

import java.io.IOException;

/**
 * A user feedback (UserFeedback): content, contact, device id, app version, model and OS version.
 */
public final class FeedbackRequest extends dx {

    public static fh PARSER = new FeedbackRequestParser();
    private static final FeedbackRequest DEFAULT_INSTANCE = new FeedbackRequest(FeedbackRequestBuilder.create());

    int bitField0_;
    String content = "";
    String contact = "";
    String deviceId = "";
    String appVersion = "";
    String model = "";
    String osVersion = "";
    private final gh unknownFields;

    FeedbackRequest(FeedbackRequestBuilder builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    FeedbackRequest(k input, dt extensionRegistry) throws er {
        gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0: done = true; break;
                    case 18: bitField0_ |= 0x01; content = input.l().e(); break;
                    case 26: bitField0_ |= 0x02; contact = input.l().e(); break;
                    case 34: bitField0_ |= 0x04; deviceId = input.l().e(); break;
                    case 42: bitField0_ |= 0x08; appVersion = input.l().e(); break;
                    case 50: bitField0_ |= 0x10; model = input.l().e(); break;
                    case 58: bitField0_ |= 0x20; osVersion = input.l().e(); break;
                    default: done = !a(input, unknownFieldsBuilder, extensionRegistry, tag); break;
                }
            }
        } catch (er e) {
            throw e.a(this);
        } catch (IOException e) {
            throw new er(e.getMessage()).a(this);
        } finally {
            this.unknownFields = unknownFieldsBuilder.a();
            S();
        }
    }

    public static FeedbackRequest getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static FeedbackRequestBuilder newBuilder() { return FeedbackRequestBuilder.create(); }

    @Override
    public void a(l output) throws IOException {
        if ((bitField0_ & 0x01) != 0) output.a(2, g.a(content));
        if ((bitField0_ & 0x02) != 0) output.a(3, g.a(contact));
        if ((bitField0_ & 0x04) != 0) output.a(4, g.a(deviceId));
        if ((bitField0_ & 0x08) != 0) output.a(5, g.a(appVersion));
        if ((bitField0_ & 0x10) != 0) output.a(6, g.a(model));
        if ((bitField0_ & 0x20) != 0) output.a(7, g.a(osVersion));
        c().a(output);
    }

    @Override
    public int q() {
        int size = c().q();
        if ((bitField0_ & 0x01) != 0) size += l.c(2, g.a(content));
        if ((bitField0_ & 0x02) != 0) size += l.c(3, g.a(contact));
        if ((bitField0_ & 0x04) != 0) size += l.c(4, g.a(deviceId));
        if ((bitField0_ & 0x08) != 0) size += l.c(5, g.a(appVersion));
        if ((bitField0_ & 0x10) != 0) size += l.c(6, g.a(model));
        if ((bitField0_ & 0x20) != 0) size += l.c(7, g.a(osVersion));
        return size;
    }

    @Override public final boolean p() { return true; }
    @Override public final gh c() { return unknownFields; }
    @Override public fh c_() { return PARSER; }
    @Override protected eg d() { return Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedback_fieldAccessorTable.a(FeedbackRequest.class, FeedbackRequestBuilder.class); }
    public FeedbackRequest getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public FeedbackRequestBuilder newBuilderForType() { return newBuilder(); }
    public FeedbackRequestBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
