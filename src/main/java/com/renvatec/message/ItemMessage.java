package com.renvatec.message;

import java.io.IOException;

/**
 * An item of NamedListMessage; it has no known fields, so all it holds are kept as unknown fields.
 */
public final class ItemMessage extends dx {

    public static fh PARSER = new ItemMessageParser();
    private static final ItemMessage DEFAULT_INSTANCE = new ItemMessage(ItemMessageBuilder.create());

    private final gh unknownFields;

    ItemMessage(ItemMessageBuilder builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    ItemMessage(k input, dt extensionRegistry) throws er {
        gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0: done = true; break;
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

    public static ItemMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static ItemMessageBuilder newBuilder() { return ItemMessageBuilder.create(); }

    @Override
    public void a(l output) throws IOException {
        c().a(output);
    }

    @Override
    public int q() {
        int size = c().q();
        return size;
    }

    @Override public final boolean p() { return true; }
    @Override public final gh c() { return unknownFields; }
    @Override public fh c_() { return PARSER; }
    @Override protected eg d() { return MessagesProto.itemMessageFieldAccessorTable.a(ItemMessage.class, ItemMessageBuilder.class); }
    public ItemMessage getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public ItemMessageBuilder newBuilderForType() { return newBuilder(); }
    public ItemMessageBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
