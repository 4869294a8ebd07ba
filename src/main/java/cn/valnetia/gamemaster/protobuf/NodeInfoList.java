/*
 * An immutable message that holds a repeated field 1 of ProtoStat entries. Instances come from a
 * builder, from the parsing constructor reading a CodedInputStream, or from the shared default
 * made in the static block. The last two start with an empty list through initFields.
 * isInitialized and getSerializedSize each cache their result in a field, and writeTo calls
 * getSerializedSize first.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NodeInfoList extends GeneratedMessage implements NodeInfoListOrBuilder {

    NodeInfoList(Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block. list stays null until initFields runs there.
     */
    private NodeInfoList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final NodeInfoList DEFAULT_INSTANCE;

    public static NodeInfoList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Proto.internal_static_cn_valnetia_gamemaster_pb_NodeInfoList_fieldAccessorTable.ensureFieldAccessorsInitialized(NodeInfoList.class, NodeInfoListBuilder.class);
    }

    public static Parser<NodeInfoList> PARSER = new NodeInfoListParser();

    @Override
    public Parser<NodeInfoList> getParserForType() {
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

    @Override
    protected NodeInfoListBuilder newBuilderForType(BuilderParent parent) {
        // The builders report no change to a parent, so none is handed on.
        return new NodeInfoListBuilder();
    }

    public NodeInfoList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    // Reads "List" entries (tag 10) until the end tag or an unhandled field ends the message
    NodeInfoList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();

        // Bit 1 records whether list has been replaced by a fresh ArrayList. initFields sets the
        // shared immutable empty list, so the first entry must allocate a new one before add can
        // work.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        if ((mutable_bitField0_ & 1) != 1) {
                            list = new ArrayList<ProtoStat>();
                            mutable_bitField0_ |= 1;
                        }
                        list.add(input.readMessage(ProtoStat.PARSER, extensionRegistry));
                        break;
                    } default: {
                        // parseUnknownField keeps skipped fields in unknownFields and returns
                        // false on an end-group tag, which stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done=true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached to the exception, so the caller can see the
            // entries read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException io_e) {
            throw new InvalidProtocolBufferException(io_e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on failure too, so a partial message handed out through
            // setUnfinishedMessage also has a read-only list.
            if ((mutable_bitField0_ & 1) == 1) {
                list = Collections.unmodifiableList(list);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * -1 means not yet checked, 0 means a cached false, 1 means a cached true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        for (int i = 0; i < getListCount(); i++) {
            if (!getList(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size caches of this message and its entries before writing. writeMessage
        // prefixes each entry with its length.
        getSerializedSize();
        for (int i = 0; i < list.size(); i++) {
            output.writeMessage(1, list.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size!=-1) return size;

        size = 0;
        // Each entry costs a one-byte tag, a length varint and its body. For example, a 5-byte
        // entry adds 1 + 1 + 5 = 7.
        for (int i = 0; i < list.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, list.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    List<ProtoStat> list;

    public int getListCount() {
        return list.size();
    }

    public ProtoStat getList(int index) {
        return list.get(index);
    }

    private void initFields() {
        list = Collections.emptyList();
    }

    static {
        // Has no unknown fields and an empty list, so its serialized size is 0.
        DEFAULT_INSTANCE = new NodeInfoList(true);
        DEFAULT_INSTANCE.initFields();
    }
}
