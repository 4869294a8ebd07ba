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
 * A supported app (SupportAppInfo): package name, label and whether it is supported.
 */
public final class ProtoItem extends dx {

    public static fh PARSER = new ProtoItemParser();
    private static final ProtoItem DEFAULT_INSTANCE = new ProtoItem(ProtoItemBuilder.create());

    int bitField0_;
    String packageName = "";
    String appLabel = "";
    boolean supported;
    private final gh unknownFields;

    ProtoItem(ProtoItemBuilder builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    ProtoItem(k input, dt extensionRegistry) throws er {
        gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0: done = true; break;
                    case 10: bitField0_ |= 0x01; packageName = input.l().e(); break;
                    case 18: bitField0_ |= 0x02; appLabel = input.l().e(); break;
                    case 24: bitField0_ |= 0x04; supported = input.j(); break;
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

    public static ProtoItem getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static ProtoItemBuilder newBuilder() { return ProtoItemBuilder.create(); }
    public String getPackageName() { return packageName; }
    public String getAppLabel() { return appLabel; }
    public boolean getSupported() { return supported; }

    @Override
    public void a(l output) throws IOException {
        if ((bitField0_ & 0x01) != 0) output.a(1, g.a(packageName));
        if ((bitField0_ & 0x02) != 0) output.a(2, g.a(appLabel));
        if ((bitField0_ & 0x04) != 0) output.a(3, supported);
        c().a(output);
    }

    @Override
    public int q() {
        int size = c().q();
        if ((bitField0_ & 0x01) != 0) size += l.c(1, g.a(packageName));
        if ((bitField0_ & 0x02) != 0) size += l.c(2, g.a(appLabel));
        if ((bitField0_ & 0x04) != 0) size += l.b(3, supported);
        return size;
    }

    @Override public final boolean p() { return true; }
    @Override public final gh c() { return unknownFields; }
    @Override public fh c_() { return PARSER; }
    @Override protected eg d() { return Proto.internal_static_cn_valnetia_gamemaster_pb_SupportAppInfo_fieldAccessorTable.a(ProtoItem.class, ProtoItemBuilder.class); }
    public ProtoItem getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public ProtoItemBuilder newBuilderForType() { return newBuilder(); }
    public ProtoItemBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
