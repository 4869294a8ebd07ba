package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.dt;
import com.renvatec.message.dx;
import com.renvatec.message.dz;
import com.renvatec.message.eb;
import com.renvatec.message.eg;
import com.renvatec.message.er;
import com.renvatec.message.fb;
import com.renvatec.message.fc;
import com.renvatec.message.fd;
import com.renvatec.message.fe;
import com.renvatec.message.fh;
import com.renvatec.message.gh;
import com.renvatec.message.gj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a repeated list of NodeInfo entries. After parsing, the list is wrapped unmodifiable, so a
 * parsed instance cannot be changed through it.
 */
public final class NodeInfoList extends dx implements NodeInfoListOrBuilder {

    NodeInfoList(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    /**
     * Used only for DEFAULT_INSTANCE; its fields are set afterwards by initFields().
     */
    private NodeInfoList(boolean noInit) {
        this.unknownFields = gh.b();
    }

    private static final NodeInfoList DEFAULT_INSTANCE;

    public static NodeInfoList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected eg d() {
        // Reads the table that DescriptorAssigner stores in Proto. If that has not run yet, the
        // field is null and this call fails.
        return Proto.internal_static_cn_valnetia_gamemaster_pb_NodeInfoList_fieldAccessorTable.a(NodeInfoList.class, NodeInfoListBuilder.class);
    }

    public static fh PARSER = new NodeInfoListParser();

    @Override
    public fh c_() {
        return PARSER;
    }

    public static NodeInfoListBuilder newBuilder() {
        return NodeInfoListBuilder.create();
    }

    public NodeInfoListBuilder newBuilderForType() {
        return newBuilder();
    }

    public static NodeInfoListBuilder newBuilder(NodeInfoList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public NodeInfoListBuilder toBuilder() {
        return newBuilder(this);
    }

    protected NodeInfoListBuilder newBuilderForType(eb parent) {
        return new NodeInfoListBuilder(parent);
    }

    @Override
    protected fc b(eb parent) {
        return newBuilderForType(parent);
    }

    public NodeInfoList getDefaultInstanceForType() {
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

    // Reads "List" entries (tag 10) until the end tag or an unhandled field ends the message
    NodeInfoList(com.renvatec.message.k input, dt extensionRegistry) throws er {
        initFields();

        // Bit 1 marks that list was replaced by a private ArrayList, so nothing is ever added to
        // the shared empty list from initFields().
        int mutable_bitField0_ = 0;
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
                        if ((mutable_bitField0_ & 1) != 1) {
                            list = new ArrayList<ProtoStat>();
                            mutable_bitField0_ |= 1;
                        }
                        // Each tag-10 occurrence appends one entry. Repeated entries accumulate,
                        // and none is replaced.
                        list.add((ProtoStat)input.a(ProtoStat.PARSER, extensionRegistry));
                        break;
                    } default: {
                        if (!a(input,unknownFields,extensionRegistry, tag)) {
                            done=true;
                        }
                        break;
                    }
                }
            }
        } catch (er e) {
            throw e.a(this);
        } catch (IOException io_e) {
            throw new er(io_e.getMessage()).a(this);
        } finally {
            // Runs even when reading fails, so list ends unmodifiable with whatever was read. A
            // message with no entries keeps the shared empty list.
            if ((mutable_bitField0_ & 1) == 1) {
                list = Collections.unmodifiableList(list);
            }
            this.unknownFields = unknownFields.a();
            S();
        }
    }

    /**
     * -1 means not yet checked, 0 false, 1 true. The result is cached once computed.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean p() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Valid only if every NodeInfo is valid; an empty list counts as initialized.
        for (int i = 0; i < getListCount(); i++) {
            if (!getList(i).p()) {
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
        q();
        for (int i = 0; i < list.size(); i++) {
            // Field number 1 with a length-delimited payload gives tag 1<<3|2 = 10, the case the
            // parsing constructor reads.
            output.b(1, (fd) list.get(i));
        }
        c().a(output);
    }

    /**
     * -1 means not yet computed. Once set, the value is reused for every later call.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int q() {
        int size = memoizedSerializedSize;
        if (size!=-1) return size;

        size = 0;
        for (int i = 0; i < list.size(); i++) {
            size += com.renvatec.message.l.e(1, (fd) list.get(i));
        }
        size += c().q();
        memoizedSerializedSize = size;
        return size;
    }

    List list;

    public int getListCount() {
        return list.size();
    }

    public ProtoStat getList(int index) {
        return (ProtoStat) list.get(index);
    }

    private void initFields() {
        list = Collections.emptyList();
    }

    static {
        // Built with the no-init constructor and then given an empty list, so getListCount()
        // returns 0 for it.
        DEFAULT_INSTANCE = new NodeInfoList(true);
        DEFAULT_INSTANCE.initFields();
    }
}
