package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.dx;
import com.renvatec.message.eg;
import com.renvatec.message.er;
import com.renvatec.message.fh;
import com.renvatec.message.gh;
import com.renvatec.message.gj;
import com.renvatec.message.k;
import com.renvatec.message.l;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The supported games list (SupportGameInfoList) that the server sends.
 */
public final class ProtoStatList extends dx {

    public static fh PARSER = new ProtoStatListParser();
    private static final ProtoStatList DEFAULT_INSTANCE = new ProtoStatList(ProtoStatListBuilder.create());

    List<ProtoSummary> list = new ArrayList<ProtoSummary>();
    private final gh unknownFields;

    ProtoStatList(ProtoStatListBuilder builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    ProtoStatList(k input, dt extensionRegistry) throws er {
        gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0: done = true; break;
                    case 10: list.add((ProtoSummary) input.a(ProtoSummary.PARSER, extensionRegistry)); break;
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

    public static ProtoStatList getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static ProtoStatListBuilder newBuilder() { return ProtoStatListBuilder.create(); }
    public int getListCount() { return list.size(); }
    public ProtoSummary getList(int index) { return list.get(index); }

    @Override
    public void a(l output) throws IOException {
        for (ProtoSummary m : list) output.b(1, m);
        c().a(output);
    }

    @Override
    public int q() {
        int size = c().q();
        for (ProtoSummary m : list) size += l.e(1, m);
        return size;
    }

    @Override public final boolean p() { return true; }
    @Override public final gh c() { return unknownFields; }
    @Override public fh c_() { return PARSER; }
    @Override protected eg d() { return Proto.internal_static_cn_valnetia_gamemaster_pb_SupportGameInfoList_fieldAccessorTable.a(ProtoStatList.class, ProtoStatListBuilder.class); }
    public ProtoStatList getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public ProtoStatListBuilder newBuilderForType() { return newBuilder(); }
    public ProtoStatListBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
