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
 * A supported game (SupportGameInfo). ip (field 2, AppLabel) carries the name of a lookup Node and port
 * (field 5, Flag) its flags.
 */
public final class ProtoSummary extends dx {

    public static fh PARSER = new ProtoSummaryParser();
    private static final ProtoSummary DEFAULT_INSTANCE = new ProtoSummary(ProtoSummaryBuilder.create());

    int bitField0_;
    String name = "";
    String ip = "";
    String description = "";
    int port;
    private final gh unknownFields;

    ProtoSummary(ProtoSummaryBuilder builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    ProtoSummary(k input, dt extensionRegistry) throws er {
        gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0: done = true; break;
                    case 10: bitField0_ |= 0x01; name = input.l().e(); break;
                    case 18: bitField0_ |= 0x02; ip = input.l().e(); break;
                    case 34: bitField0_ |= 0x04; description = input.l().e(); break;
                    case 40: bitField0_ |= 0x08; port = input.g(); break;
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

    public static ProtoSummary getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static ProtoSummaryBuilder newBuilder() { return ProtoSummaryBuilder.create(); }
    public String getIp() { return ip; }
    public int getPort() { return port; }

    @Override
    public void a(l output) throws IOException {
        if ((bitField0_ & 0x01) != 0) output.a(1, g.a(name));
        if ((bitField0_ & 0x02) != 0) output.a(2, g.a(ip));
        if ((bitField0_ & 0x04) != 0) output.a(4, g.a(description));
        if ((bitField0_ & 0x08) != 0) output.a(5, port);
        c().a(output);
    }

    @Override
    public int q() {
        int size = c().q();
        if ((bitField0_ & 0x01) != 0) size += l.c(1, g.a(name));
        if ((bitField0_ & 0x02) != 0) size += l.c(2, g.a(ip));
        if ((bitField0_ & 0x04) != 0) size += l.c(4, g.a(description));
        if ((bitField0_ & 0x08) != 0) size += l.e(5, port);
        return size;
    }

    @Override public final boolean p() { return true; }
    @Override public final gh c() { return unknownFields; }
    @Override public fh c_() { return PARSER; }
    @Override protected eg d() { return Proto.internal_static_cn_valnetia_gamemaster_pb_SupportGameInfo_fieldAccessorTable.a(ProtoSummary.class, ProtoSummaryBuilder.class); }
    public ProtoSummary getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public ProtoSummaryBuilder newBuilderForType() { return newBuilder(); }
    public ProtoSummaryBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
