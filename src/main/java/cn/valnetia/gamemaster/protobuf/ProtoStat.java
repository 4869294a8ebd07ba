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
 * A node (NodeInfo): name, IP, type (field 3, Port) and region (field 4, Linetype).
 */
public final class ProtoStat extends dx {

    public static fh PARSER = new ProtoStatParser();
    private static final ProtoStat DEFAULT_INSTANCE = new ProtoStat(ProtoStatBuilder.create());

    int bitField0_;
    String name = "";
    String ip = "";
    int type;
    String region = "";
    private final gh unknownFields;

    ProtoStat(ProtoStatBuilder builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    ProtoStat(k input, dt extensionRegistry) throws er {
        gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0: done = true; break;
                    case 10: bitField0_ |= 0x01; name = input.l().e(); break;
                    case 18: bitField0_ |= 0x02; ip = input.l().e(); break;
                    case 24: bitField0_ |= 0x04; type = input.g(); break;
                    case 34: bitField0_ |= 0x08; region = input.l().e(); break;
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

    public static ProtoStat getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static ProtoStatBuilder newBuilder() { return ProtoStatBuilder.create(); }
    public String getName() { return name; }
    public String getIp() { return ip; }
    public int getType() { return type; }
    public String getRegion() { return region; }

    @Override
    public void a(l output) throws IOException {
        if ((bitField0_ & 0x01) != 0) output.a(1, g.a(name));
        if ((bitField0_ & 0x02) != 0) output.a(2, g.a(ip));
        if ((bitField0_ & 0x04) != 0) output.a(3, type);
        if ((bitField0_ & 0x08) != 0) output.a(4, g.a(region));
        c().a(output);
    }

    @Override
    public int q() {
        int size = c().q();
        if ((bitField0_ & 0x01) != 0) size += l.c(1, g.a(name));
        if ((bitField0_ & 0x02) != 0) size += l.c(2, g.a(ip));
        if ((bitField0_ & 0x04) != 0) size += l.e(3, type);
        if ((bitField0_ & 0x08) != 0) size += l.c(4, g.a(region));
        return size;
    }

    @Override public final boolean p() { return true; }
    @Override public final gh c() { return unknownFields; }
    @Override public fh c_() { return PARSER; }
    @Override protected eg d() { return Proto.internal_static_cn_valnetia_gamemaster_pb_NodeInfo_fieldAccessorTable.a(ProtoStat.class, ProtoStatBuilder.class); }
    public ProtoStat getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public ProtoStatBuilder newBuilderForType() { return newBuilder(); }
    public ProtoStatBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
