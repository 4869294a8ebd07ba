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

/**
 * Record with four required fields: label, detail, code and timestamp. Presence is tracked in
 * bitField0_ with one bit per field, and only present fields are serialized.
 */
public final class FlowInterceptRecord extends dx implements FlowInterceptRecordOrBuilder {
    // Use FlowInterceptRecord.newBuilder() to construct.
    FlowInterceptRecord(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }
    /**
     * Leaves fields unset. Only the static default instance uses this constructor, and it calls
     * initFields afterwards.
     */
    private FlowInterceptRecord(boolean noInit) { this.unknownFields = gh.b(); }

    private static final FlowInterceptRecord DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new FlowInterceptRecord(true);
        // No presence bits are set, so the default instance fails p() even though every field
        // holds its default.
        DEFAULT_INSTANCE.initFields();
    }

    public static FlowInterceptRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public FlowInterceptRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private final gh unknownFields;

    @Override
    public final gh c() {
        return this.unknownFields;
    }
    FlowInterceptRecord(
        com.renvatec.message.k input,
        dt extensionRegistry) throws er {
        initFields();
        gj unknownFields =
            gh.a();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number times 8 plus the wire type. So 10 is field 1
                // length-delimited, 24 is field 3 varint, and 32 is field 4 varint. Tag 0 ends the
                // input.
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags not listed below are handed to a together with unknownFields, and a
                        // false result stops reading.
                        if (!a(input, unknownFields,
                            extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Setting the bit marks the field present even when the value read equals
                        // the default.
                        bitField0_ |= 0x00000001;
                        label = input.l();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        detail = input.l();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        code = input.g();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        timestamp = input.f();
                        break;
                    }
                }
            }
        } catch (er e) {
            throw e.a(this);
        } catch (IOException e) {
            // IOException is rethrown as er so that callers handle a single exception type.
            throw new er(
                    e.getMessage()).a(this);
        } finally {
            // This runs on failure too, so unknownFields is assigned on every path out of the
            // constructor.
            this.unknownFields = unknownFields.a();
            S();
        }
    }

    @Override
    protected eg d() {
        return Proto.internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecord_fieldAccessorTable
            .a(FlowInterceptRecord.class, FlowInterceptRecordBuilder.class);
    }

    public static fh
    PARSER = new FlowInterceptRecordParser();

    @Override
    public fh c_() {
        return PARSER;
    }

    int bitField0_;
    // field 1, required string
    Object label;
    public boolean hasLabel() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * label holds either a String or a com.renvatec.message.g. The decoded string replaces the bytes only when
     * bs.f() is true; otherwise each call decodes again.
     */
    public String getLabel() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.renvatec.message.g bs = 
                (com.renvatec.message.g) ref;
            String s = bs.e();
            if (bs.f()) {
                label = s;
            }
            return s;
        }
    }
    public com.renvatec.message.g
    getLabelBytes() {
        // Converting to bytes replaces a String value, so label switches form depending on which
        // getter ran last.
        Object ref = label;
        if (ref instanceof String) {
            com.renvatec.message.g b = 
                com.renvatec.message.g.a((String) ref);
            label = b;
            return b;
        } else {
            return (com.renvatec.message.g) ref;
        }
    }

    // field 2, required string
    Object detail;
    public boolean hasDetail() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getDetail() {
        Object ref = detail;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.renvatec.message.g bs = 
                (com.renvatec.message.g) ref;
            String s = bs.e();
            if (bs.f()) {
                detail = s;
            }
            return s;
        }
    }
    public com.renvatec.message.g
    getDetailBytes() {
        Object ref = detail;
        if (ref instanceof String) {
            com.renvatec.message.g b = 
                com.renvatec.message.g.a((String) ref);
            detail = b;
            return b;
        } else {
            return (com.renvatec.message.g) ref;
        }
    }

    // field 3, required int32
    int code;
    public boolean hasCode() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getCode() {
        return code;
    }

    // field 4, required int64
    long timestamp;
    public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getTimestamp() {
        return timestamp;
    }

    private void initFields() {
        label = "";
        detail = "";
        code = 0;
        timestamp = 0L;
    }
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean p() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // All four fields are required, so any missing presence bit makes the result false.
        if (!hasLabel()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasDetail()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasCode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTimestamp()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(com.renvatec.message.l output)
                        throws IOException {
        // Computes and caches the size before any field is written.
        q();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.a(1, getLabelBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.a(2, getDetailBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.a(3, code);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.b(4, timestamp);
        }
        // Unknown fields kept from parsing are written after the known ones.
        c().a(output);
    }

    /**
     * -1 means not yet computed. The first result is cached for later calls, so the fields must
     * not change after the first call.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int q() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.renvatec.message.l
                .c(1, getLabelBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.renvatec.message.l
                .c(2, getDetailBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += com.renvatec.message.l
                .e(3, code);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += com.renvatec.message.l
                .f(4, timestamp);
        }
        size += c().q();
        memoizedSerializedSize = size;
        return size;
    }

    protected FlowInterceptRecordBuilder newBuilderForType(eb parent) {
        return new FlowInterceptRecordBuilder(parent);
    }

    @Override
    protected fc b(eb parent) {
        return newBuilderForType(parent);
    }

    public FlowInterceptRecordBuilder newBuilderForType() { return newBuilder(); }
    public static FlowInterceptRecordBuilder newBuilder() {
        return FlowInterceptRecordBuilder.create();
    }

    public FlowInterceptRecordBuilder toBuilder() {
        return newBuilder(this);
    }

    public static FlowInterceptRecordBuilder newBuilder(FlowInterceptRecord fields) {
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
