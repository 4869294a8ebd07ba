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
 * Record of a package name and a clean flag. Both fields are required, as p() checks.
 */
public final class ProcessCleanRecord extends dx implements ProcessCleanRecordOrBuilder {

    ProcessCleanRecord(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    private ProcessCleanRecord(boolean noInit) {
        this.unknownFields = gh.b();
    }

    private static final ProcessCleanRecord DEFAULT_INSTANCE;

    public static ProcessCleanRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected eg d() {
        return Proto.internal_static_cn_valnetia_gamemaster_pb_ProcessCleanRecord_fieldAccessorTable.a(ProcessCleanRecord.class, ProcessCleanRecordBuilder.class);
    }

    public static fh PARSER = new ProcessCleanRecordParser();

    @Override
    public fh c_() {
        return PARSER;
    }

    /**
     * Bit 0x1 records that packageName was set and bit 0x2 that clean was set. Default values
     * alone leave both bits clear.
     */
    int bitField0;
    /**
     * Holds either a String or the byte form read from input. The two getters convert between them
     * on demand and keep the result.
     */
    Object packageName;

    public boolean hasPackageName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public String getPackageName() {
        Object ref = packageName;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.renvatec.message.g bs = (com.renvatec.message.g) ref;
            String s = bs.e();
            // The decoded String replaces the bytes only when bs.f() holds; otherwise each call
            // decodes again.
            if (bs.f()) {
                packageName = s;
            }
            return s;
        }
    }

    public com.renvatec.message.g getPackageNameBytes() {
        Object ref = packageName;
        if (ref instanceof String) {
            com.renvatec.message.g b = com.renvatec.message.g.a((String) ref);
            // Replaces the String with its byte form, so a later getPackageName decodes it back.
            packageName = b;
            return b;
        } else {
            return (com.renvatec.message.g) ref;
        }
    }

    boolean clean;

    public boolean hasClean() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public boolean getClean() {
        return clean;
    }

    private void initFields() {
        packageName = "";
        clean = false;
    }

    public static ProcessCleanRecordBuilder newBuilder() {
        return ProcessCleanRecordBuilder.create();
    }

    public ProcessCleanRecordBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ProcessCleanRecordBuilder newBuilder(ProcessCleanRecord prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ProcessCleanRecordBuilder toBuilder() {
        return newBuilder(this);
    }

    protected ProcessCleanRecordBuilder newBuilderForType(eb parent) {
        return new ProcessCleanRecordBuilder(parent);
    }

    @Override
    protected fc b(eb parent) {
        return newBuilderForType(parent);
    }

    public ProcessCleanRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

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

    private final gh unknownFields;

    @Override
    public final gh c() {
        return unknownFields;
    }

    // Reads package name (tag 10) and clean flag (tag 16) until the end tag or an unhandled field
    ProcessCleanRecord(com.renvatec.message.k input, dt extensionRegistry) throws er {
        initFields();

        gj unknownFields=gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // Tag 10 is field 1, length-delimited (1<<3|2). Tag 16 is field 2 as a
                        // varint (2<<3|0).
                        bitField0 |= 0x00000001;
                        packageName = input.l();
                        break;
                    } case 16: {
                        bitField0 |= 0x00000002;
                        clean = input.j();
                        break;
                    } default: {
                        if (!a(input,unknownFields,extensionRegistry, tag)) done=true;
                        break;
                    }
                }
            }
        } catch (er e) {
            throw e.a(this);
        } catch (IOException io_e) {
            throw new er(io_e.getMessage()).a(this);
        } finally {
            // Runs even when reading fails, so unknown fields read so far are still kept.
            this.unknownFields = unknownFields.a();
            S();
        }
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean p() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // A message lacking either field is reported as not initialized, even though clean already
        // reads false by default.
        if (!hasPackageName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasClean()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(com.renvatec.message.l output)
            throws IOException {
        q();
        // Each field is written only when its bit is set. An unset flag is left out, not written
        // as false.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.a(1, getPackageNameBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.a(2, clean);
        }
        c().a(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int q() {
        int size = memoizedSerializedSize;
        if (size!=-1) return size;

        size = 0;
        // Must test the same bits as a(), or the cached size would not match what is written.
        if (((bitField0  & 0x00000001) == 0x00000001)) {
            size += com.renvatec.message.l.c(1, getPackageNameBytes());
        }
        if (((bitField0  & 0x00000002) == 0x00000002)) {
            size += com.renvatec.message.l.b(2, clean);
        }
        size += c().q();
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Both bits stay clear here, so p() returns false for the default instance.
        DEFAULT_INSTANCE = new ProcessCleanRecord(true);
        DEFAULT_INSTANCE.initFields();
    }
}
