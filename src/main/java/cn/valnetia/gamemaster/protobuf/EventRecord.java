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
 * One user action (UserAction): time, extra (UserId), id (Action), parameters, version and channel.
 */
public final class EventRecord extends dx {

    public static fh PARSER = new EventRecordParser();
    private static final EventRecord DEFAULT_INSTANCE = new EventRecord(EventRecordBuilder.create());

    int bitField0_;
    long time;
    String extra = "";
    int id;
    int intParam;
    String strParam = "";
    String version = "";
    String channel = "";
    private final gh unknownFields;

    EventRecord(EventRecordBuilder builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    EventRecord(k input, dt extensionRegistry) throws er {
        gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0: done = true; break;
                    case 8: bitField0_ |= 0x01; time = input.f(); break;
                    case 18: bitField0_ |= 0x02; extra = input.l().e(); break;
                    case 24: bitField0_ |= 0x04; id = input.g(); break;
                    case 32: bitField0_ |= 0x08; intParam = input.g(); break;
                    case 42: bitField0_ |= 0x10; strParam = input.l().e(); break;
                    case 50: bitField0_ |= 0x20; version = input.l().e(); break;
                    case 58: bitField0_ |= 0x40; channel = input.l().e(); break;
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

    public static EventRecord getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static EventRecordBuilder newBuilder() { return EventRecordBuilder.create(); }
    public long getTime() { return time; }
    public int getId() { return id; }
    public int getIntParam() { return intParam; }
    public String getStrParam() { return strParam; }
    public String getVersion() { return version; }
    public String getChannel() { return channel; }

    @Override
    public void a(l output) throws IOException {
        if ((bitField0_ & 0x01) != 0) output.b(1, time);
        if ((bitField0_ & 0x02) != 0) output.a(2, g.a(extra));
        if ((bitField0_ & 0x04) != 0) output.a(3, id);
        if ((bitField0_ & 0x08) != 0) output.a(4, intParam);
        if ((bitField0_ & 0x10) != 0) output.a(5, g.a(strParam));
        if ((bitField0_ & 0x20) != 0) output.a(6, g.a(version));
        if ((bitField0_ & 0x40) != 0) output.a(7, g.a(channel));
        c().a(output);
    }

    @Override
    public int q() {
        int size = c().q();
        if ((bitField0_ & 0x01) != 0) size += l.f(1, time);
        if ((bitField0_ & 0x02) != 0) size += l.c(2, g.a(extra));
        if ((bitField0_ & 0x04) != 0) size += l.e(3, id);
        if ((bitField0_ & 0x08) != 0) size += l.e(4, intParam);
        if ((bitField0_ & 0x10) != 0) size += l.c(5, g.a(strParam));
        if ((bitField0_ & 0x20) != 0) size += l.c(6, g.a(version));
        if ((bitField0_ & 0x40) != 0) size += l.c(7, g.a(channel));
        return size;
    }

    @Override public final boolean p() { return true; }
    @Override public final gh c() { return unknownFields; }
    @Override public fh c_() { return PARSER; }
    @Override protected eg d() { return Proto.internal_static_cn_valnetia_gamemaster_pb_UserAction_fieldAccessorTable.a(EventRecord.class, EventRecordBuilder.class); }
    public EventRecord getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public EventRecordBuilder newBuilderForType() { return newBuilder(); }
    public EventRecordBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
