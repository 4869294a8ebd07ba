/*
 * Holds an ordered list of ProtoSummary entries as repeated field 1 of a protobuf message. The
 * stream constructor decodes each occurrence of that field as a nested message and appends it, and
 * ProtoStatListBuilder.buildPartial installs a copied list. writeTo and getSerializedSize walk the
 * list in order, followed by any unknown fields kept from parsing.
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
import java.util.List;

/**
 * The supported games list (SupportGameInfoList) that the server sends.
 */
public final class ProtoStatList extends GeneratedMessage {

    public static Parser<ProtoStatList> PARSER = new ProtoStatListParser();
    private static final ProtoStatList DEFAULT_INSTANCE = new ProtoStatList(ProtoStatListBuilder.create());

    /**
     * Package-private and not final, so buildPartial can replace it with its own copy; parsing
     * appends to the initial empty list.
     */
    List<ProtoSummary> list = new ArrayList<ProtoSummary>();
    private final UnknownFieldSet unknownFields;

    ProtoStatList(ProtoStatListBuilder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    ProtoStatList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: done = true; break;
                    // Tag 10 is field 1 length-delimited. readMessage reads the length prefix and
                    // parses exactly that many bytes with ProtoSummary.PARSER, so entries end up
                    // in wire order.
                    case 10: list.add(input.readMessage(ProtoSummary.PARSER, extensionRegistry)); break;
                    default: done = !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // A failure inside a nested entry is rethrown with this list as the unfinished
            // message, holding the entries decoded before it.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static ProtoStatList getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static ProtoStatListBuilder newBuilder() { return ProtoStatListBuilder.create(); }
    public int getListCount() { return list.size(); }
    public ProtoSummary getList(int index) { return list.get(index); }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each entry is written as its own occurrence of field 1, so decoding the output restores
        // the same order.
        for (ProtoSummary m : list) output.writeMessage(1, m);
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = getUnknownFields().getSerializedSize();
        // Each entry counts its tag, length varint and body: an entry whose only field is name
        // "ab" has a 4-byte body and adds 6.
        for (ProtoSummary m : list) size += CodedOutputStream.computeMessageSize(1, m);
        return size;
    }

    @Override public final boolean isInitialized() { return true; }
    @Override public final UnknownFieldSet getUnknownFields() { return unknownFields; }
    @Override public Parser<ProtoStatList> getParserForType() { return PARSER; }
    @Override protected FieldAccessorTable internalGetFieldAccessorTable() { return Proto.internal_static_cn_valnetia_gamemaster_pb_SupportGameInfoList_fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoStatList.class, ProtoStatListBuilder.class); }
    public ProtoStatList getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public ProtoStatListBuilder newBuilderForType() { return newBuilder(); }
    @Override protected ProtoStatListBuilder newBuilderForType(BuilderParent parent) { return newBuilder(); }
    public ProtoStatListBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
