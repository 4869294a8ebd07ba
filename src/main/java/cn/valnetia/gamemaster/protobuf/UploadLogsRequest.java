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
 * An upload to the server (UploadData): device and OS details, the data, its type and a tag.
 */
public final class UploadLogsRequest extends dx {

    public static fh PARSER = new UploadLogsRequestParser();
    private static final UploadLogsRequest DEFAULT_INSTANCE = new UploadLogsRequest(UploadLogsRequestBuilder.create());

    int bitField0_;
    String deviceId = "";
    String model = "";
    String release = "";
    int sdkVersion;
    g data;
    int type;
    String tag = "";
    private final gh unknownFields;

    UploadLogsRequest(UploadLogsRequestBuilder builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    UploadLogsRequest(k input, dt extensionRegistry) throws er {
        gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0: done = true; break;
                    case 10: bitField0_ |= 0x01; deviceId = input.l().e(); break;
                    case 18: bitField0_ |= 0x02; model = input.l().e(); break;
                    case 26: bitField0_ |= 0x04; release = input.l().e(); break;
                    case 32: bitField0_ |= 0x08; sdkVersion = input.g(); break;
                    case 42: bitField0_ |= 0x10; data = input.l(); break;
                    case 48: bitField0_ |= 0x20; type = input.g(); break;
                    case 58: bitField0_ |= 0x40; this.tag = input.l().e(); break;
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

    public static UploadLogsRequest getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static UploadLogsRequestBuilder newBuilder() { return UploadLogsRequestBuilder.create(); }

    @Override
    public void a(l output) throws IOException {
        if ((bitField0_ & 0x01) != 0) output.a(1, g.a(deviceId));
        if ((bitField0_ & 0x02) != 0) output.a(2, g.a(model));
        if ((bitField0_ & 0x04) != 0) output.a(3, g.a(release));
        if ((bitField0_ & 0x08) != 0) output.a(4, sdkVersion);
        if ((bitField0_ & 0x10) != 0) output.a(5, data);
        if ((bitField0_ & 0x20) != 0) output.a(6, type);
        if ((bitField0_ & 0x40) != 0) output.a(7, g.a(tag));
        c().a(output);
    }

    @Override
    public int q() {
        int size = c().q();
        if ((bitField0_ & 0x01) != 0) size += l.c(1, g.a(deviceId));
        if ((bitField0_ & 0x02) != 0) size += l.c(2, g.a(model));
        if ((bitField0_ & 0x04) != 0) size += l.c(3, g.a(release));
        if ((bitField0_ & 0x08) != 0) size += l.e(4, sdkVersion);
        if ((bitField0_ & 0x10) != 0) size += l.c(5, data);
        if ((bitField0_ & 0x20) != 0) size += l.e(6, type);
        if ((bitField0_ & 0x40) != 0) size += l.c(7, g.a(tag));
        return size;
    }

    @Override public final boolean p() { return true; }
    @Override public final gh c() { return unknownFields; }
    @Override public fh c_() { return PARSER; }
    @Override protected eg d() { return Proto.internal_static_cn_valnetia_gamemaster_pb_UploadData_fieldAccessorTable.a(UploadLogsRequest.class, UploadLogsRequestBuilder.class); }
    public UploadLogsRequest getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public UploadLogsRequestBuilder newBuilderForType() { return newBuilder(); }
    public UploadLogsRequestBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
