package com.renvatec.message;

import java.io.IOException;

/**
 * The info of NamedListMessage; it has no known fields, so all it holds are kept as unknown fields.
 */
public final class InfoMessage extends dx {

    public static fh PARSER = new InfoMessageParser();
    private static final InfoMessage DEFAULT_INSTANCE = new InfoMessage(InfoMessageBuilder.create());

    private final gh unknownFields;

    InfoMessage(InfoMessageBuilder builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    InfoMessage(k input, dt extensionRegistry) throws er {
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

    public static InfoMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static InfoMessageBuilder newBuilder() { return InfoMessageBuilder.create(); }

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
    @Override protected eg d() { return MessagesProto.infoMessageFieldAccessorTable.a(InfoMessage.class, InfoMessageBuilder.class); }
    public InfoMessage getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public InfoMessageBuilder newBuilderForType() { return newBuilder(); }
    public InfoMessageBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
