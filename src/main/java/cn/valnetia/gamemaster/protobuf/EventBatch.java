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
import java.util.ArrayList;
import java.util.List;

/**
 * A batch of user actions (UserActionList) with the version, channel and device id they share.
 */
public final class EventBatch extends dx {

    public static fh PARSER = new EventBatchParser();
    private static final EventBatch DEFAULT_INSTANCE = new EventBatch(EventBatchBuilder.create());

    int bitField0_;
    List<EventRecord> record = new ArrayList<EventRecord>();
    String version = "";
    String channel = "";
    String deviceId = "";
    private final gh unknownFields;

    EventBatch(EventBatchBuilder builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    EventBatch(k input, dt extensionRegistry) throws er {
        gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0: done = true; break;
                    case 10: record.add((EventRecord) input.a(EventRecord.PARSER, extensionRegistry)); break;
                    case 34: bitField0_ |= 0x01; version = input.l().e(); break;
                    case 42: bitField0_ |= 0x02; channel = input.l().e(); break;
                    case 58: bitField0_ |= 0x04; deviceId = input.l().e(); break;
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

    public static EventBatch getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static EventBatchBuilder newBuilder() { return EventBatchBuilder.create(); }
    public static EventBatch parseFrom(byte[] data) throws er { return (EventBatch) PARSER.b(data); }
    public int getRecordCount() { return record.size(); }
    public EventRecord getRecord(int index) { return record.get(index); }

    @Override
    public void a(l output) throws IOException {
        for (EventRecord m : record) output.b(1, m);
        if ((bitField0_ & 0x01) != 0) output.a(4, g.a(version));
        if ((bitField0_ & 0x02) != 0) output.a(5, g.a(channel));
        if ((bitField0_ & 0x04) != 0) output.a(7, g.a(deviceId));
        c().a(output);
    }

    @Override
    public int q() {
        int size = c().q();
        for (EventRecord m : record) size += l.e(1, m);
        if ((bitField0_ & 0x01) != 0) size += l.c(4, g.a(version));
        if ((bitField0_ & 0x02) != 0) size += l.c(5, g.a(channel));
        if ((bitField0_ & 0x04) != 0) size += l.c(7, g.a(deviceId));
        return size;
    }

    @Override public final boolean p() { return true; }
    @Override public final gh c() { return unknownFields; }
    @Override public fh c_() { return PARSER; }
    @Override protected eg d() { return Proto.internal_static_cn_valnetia_gamemaster_pb_UserActionList_fieldAccessorTable.a(EventBatch.class, EventBatchBuilder.class); }
    public EventBatch getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public EventBatchBuilder newBuilderForType() { return newBuilder(); }
    public EventBatchBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
