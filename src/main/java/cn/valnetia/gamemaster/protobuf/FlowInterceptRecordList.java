package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.dx;
import com.renvatec.message.dz;
import com.renvatec.message.eb;
import com.renvatec.message.eg;
import com.renvatec.message.er;
import com.renvatec.message.fb;
import com.renvatec.message.fc;
import com.renvatec.message.fe;
import com.renvatec.message.fh;
import com.renvatec.message.gh;
import com.renvatec.message.gj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds field 1, a repeated list of FlowInterceptRecord.
 */
public final class FlowInterceptRecordList extends dx implements FlowInterceptRecordListOrBuilder {
    // Use FlowInterceptRecordList.newBuilder() to construct.
    FlowInterceptRecordList(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }
    private FlowInterceptRecordList(boolean noInit) { this.unknownFields = gh.b(); }

    private static final FlowInterceptRecordList DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new FlowInterceptRecordList(true);
        // The default instance has no records, so getRecordCount() returns 0 and p() is true.
        DEFAULT_INSTANCE.initFields();
    }

    public static FlowInterceptRecordList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public FlowInterceptRecordList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private final gh unknownFields;

    @Override
    public final gh c() {
        return this.unknownFields;
    }
    FlowInterceptRecordList(
        com.renvatec.message.k input,
        dt extensionRegistry) throws er {
        initFields();
        // Bit 0x1 records that records has been replaced by a fresh ArrayList. Until then it is
        // the shared empty list from initFields, which cannot be added to.
        int mutable_bitField0_ = 0;
        gj unknownFields =
            gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!a(input, unknownFields,
                            extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            records = new ArrayList<FlowInterceptRecord>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // Each tag-10 entry is parsed as a nested FlowInterceptRecord and appended
                        // in wire order.
                        records.add((FlowInterceptRecord) input.a(FlowInterceptRecord.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (er e) {
            throw e.a(this);
        } catch (IOException e) {
            throw new er(
                    e.getMessage()).a(this);
        } finally {
            // The list is wrapped unmodifiable only if one was allocated. With no entries, records
            // stays the empty list, even when parsing fails.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                records = Collections.unmodifiableList(records);
            }
            this.unknownFields = unknownFields.a();
            S();
        }
    }

    @Override
    protected eg d() {
        return Proto.internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecordList_fieldAccessorTable
            .a(FlowInterceptRecordList.class, FlowInterceptRecordListBuilder.class);
    }

    public static fh
    PARSER = new FlowInterceptRecordListParser();

    @Override
    public fh c_() {
        return PARSER;
    }

    // field 1, repeated FlowInterceptRecord
    List<FlowInterceptRecord> records;
    public int getRecordCount() {
        // records is never null: it starts as the empty list and is only ever replaced by another
        // list.
        return records.size();
    }
    public FlowInterceptRecord getRecord(int index) {
        return records.get(index);
    }

    private void initFields() {
        records = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean p() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Returns true only when every record has all four required fields. An empty list gives
        // true.
        for (int i = 0; i < getRecordCount(); i++) {
            if (!getRecord(i).p()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(com.renvatec.message.l output)
                        throws IOException {
        // Computes and caches the size before any record is written.
        q();
        for (int i = 0; i < records.size(); i++) {
            output.b(1, records.get(i));
        }
        c().a(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int q() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < records.size(); i++) {
            size += com.renvatec.message.l
                .e(1, records.get(i));
        }
        size += c().q();
        // The size is cached after the first call, so the records must not change afterwards.
        memoizedSerializedSize = size;
        return size;
    }

    public static FlowInterceptRecordList parseFrom(
            byte[] data)
            throws er {
        // Throws er on failure, and there is no gzip handling on this path.
        return (FlowInterceptRecordList) PARSER.b(data);
    }

    protected FlowInterceptRecordListBuilder newBuilderForType(eb parent) {
        return new FlowInterceptRecordListBuilder(parent);
    }

    @Override
    protected fc b(eb parent) {
        return newBuilderForType(parent);
    }

    public FlowInterceptRecordListBuilder newBuilderForType() { return newBuilder(); }
    public static FlowInterceptRecordListBuilder newBuilder() {
        return FlowInterceptRecordListBuilder.create();
    }

    public FlowInterceptRecordListBuilder toBuilder() {
        return newBuilder(this);
    }

    public static FlowInterceptRecordListBuilder newBuilder(FlowInterceptRecordList fields) {
        return newBuilder().mergeFrom(fields);
    }

    // Library-facing accessors delegating to the typed ones above
    @Override
    public fc u() {
        return newBuilderForType();
    }

    @Override
    public fb v() {
        return getDefaultInstanceForType();
    }

    @Override
    public fe w() {
        return toBuilder();
    }

    @Override
    public fc x() {
        return toBuilder();
    }
}
