package com.renvatec.message;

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
import com.renvatec.message.g;
import com.renvatec.message.gh;
import com.renvatec.message.gj;
import com.renvatec.message.k;
import com.renvatec.message.l;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Optional string name (field 1), repeated ItemMessage items (field 2) and optional InfoMessage
 * info (field 3). Bit 1 of bitField0_ marks name and bit 2 marks info. items has no presence bit.
 */
public final class NamedListMessage extends dx implements NamedListMessageOrBuilder {

   public static fh PARSER = new NamedListMessageParser();
   private static final NamedListMessage DEFAULT_INSTANCE;
   int bitField0_;
   /**
    * Holds either a String or a g. getNameBytes always stores the g form it produces. getName
    * stores the String only when bytes.f() is true.
    */
   Object name;
   List items;
   InfoMessage info;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;
   private final gh unknownFields;


   NamedListMessage(dz builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.c();
   }

   NamedListMessage(k input, dt extensionRegistry) throws er {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      // Bit 2 records that items was replaced by a new ArrayList during this parse. Without it,
      // add would be called on the immutable Collections.emptyList().
      int mutableBitField0_ = 0;
      gj unknownFieldsBuilder = gh.a();
      boolean done = false;

      try {
         while(!done) {
            int tag = input.a();
            switch(tag) {
            case 0:
               done = true;
               break;
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). Tags 18 and 26 are fields 2 and 3
            // with the same wire type.
            case 10:
               this.bitField0_ |= 1;
               this.name = input.l();
               break;
            case 18:
               if((mutableBitField0_ & 2) != 2) {
                  this.items = new ArrayList();
                  mutableBitField0_ |= 2;
               }

               this.items.add(input.a(ItemMessage.PARSER, extensionRegistry));
               break;
            // If field 3 appears more than once, the new value is merged into the earlier info
            // instead of replacing it.
            case 26: {
               InfoMessageBuilder infoBuilder;
               if((2 & this.bitField0_) == 2) {
                  infoBuilder = this.info.toBuilder();
               } else {
                  infoBuilder = null;
               }

               this.info = (InfoMessage)input.a(InfoMessage.PARSER, extensionRegistry);
               if(infoBuilder != null) {
                  infoBuilder.mergeFrom(this.info);
                  this.info = infoBuilder.buildPartial();
               }

               this.bitField0_ |= 2;
               break;
            }
            default:
               if(!this.a(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  done = true;
               }
               break;
            }
         }
      } catch (er e) {
         throw e.a(this);
      } catch (IOException e) {
         throw (new er(e.getMessage())).a(this);
      } finally {
         // Only a list created during this parse is wrapped read-only. Otherwise items is still
         // the shared empty list.
         if((mutableBitField0_ & 2) == 2) {
            this.items = Collections.unmodifiableList(this.items);
         }

         this.unknownFields = unknownFieldsBuilder.a();
         this.S();
      }
   }

   /**
    * Used only for DEFAULT_INSTANCE. The fields stay unset until initFields runs.
    */
   private NamedListMessage(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = gh.b();
   }

   public static NamedListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static NamedListMessageBuilder newBuilder(NamedListMessage prototype) {
      return newBuilderForClass().mergeFrom(prototype);
   }

   public static NamedListMessageBuilder newBuilderForClass() {
      return NamedListMessageBuilder.create();
   }

   private void initFields() {
      this.name = "";
      this.items = Collections.emptyList();
      this.info = InfoMessage.getDefaultInstance();
   }

   /**
    * List.get throws IndexOutOfBoundsException when index is outside 0..getItemsCount()-1.
    */
   public ItemMessage getItem(int index) {
      return (ItemMessage)this.items.get(index);
   }

   protected NamedListMessageBuilder createBuilder(eb parent) {
      return new NamedListMessageBuilder(parent);
   }

   @Override
   public void a(l output) throws IOException {
      this.q();
      // name is written in its g form, and that form then stays cached in name.
      if((1 & this.bitField0_) == 1) {
         output.a(1, this.getNameBytes());
      }

      // Items are written in list order, each as field 2. Unknown fields are written last.
      for(int index = 0; index < this.items.size(); ++index) {
         output.b(2, (fd)this.items.get(index));
      }

      if((2 & this.bitField0_) == 2) {
         output.b(3, this.info);
      }

      this.c().a(output);
   }

   @Override
   protected fc b(eb parent) {
      return this.createBuilder(parent);
   }

   public NamedListMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final gh c() {
      return this.unknownFields;
   }

   @Override
   public fh c_() {
      return PARSER;
   }

   @Override
   protected eg d() {
      return MessagesProto.namedListMessageFieldAccessorTable.a(NamedListMessage.class, NamedListMessageBuilder.class);
   }

   public boolean hasName() {
      return 1 == (1 & this.bitField0_);
   }

   public String getName() {
      Object ref = this.name;
      String value;
      if(ref instanceof String) {
         value = (String)ref;
      } else {
         g bytes = (g)ref;
         value = bytes.e();
         if(bytes.f()) {
            this.name = value;
         }
      }

      return value;
   }

   public g getNameBytes() {
      Object ref = this.name;
      g result;
      if(ref instanceof String) {
         g bytes = g.a((String)ref);
         this.name = bytes;
         result = bytes;
      } else {
         result = (g)ref;
      }

      return result;
   }

   public int getItemsCount() {
      return this.items.size();
   }

   public boolean hasInfo() {
      return 2 == (2 & this.bitField0_);
   }

   public InfoMessage getInfo() {
      return this.info;
   }

   public NamedListMessageBuilder newBuilderForType() {
      return newBuilderForClass();
   }

   public NamedListMessageBuilder toBuilder() {
      return newBuilder(this);
   }

   @Override
   public final boolean p() {
      byte isInitialized = this.memoizedIsInitialized;
      boolean result;
      if(isInitialized == -1) {
         // The message is invalid if any item, or a present info, reports false. The result is
         // cached as 0 or 1.
         for(int index = 0; index < this.getItemsCount(); ++index) {
            if(!this.getItem(index).p()) {
               this.memoizedIsInitialized = 0;
               result = false;
               return result;
            }
         }

         if(this.hasInfo() && !this.getInfo().p()) {
            this.memoizedIsInitialized = 0;
            result = false;
         } else {
            this.memoizedIsInitialized = 1;
            result = true;
         }
      } else {
         if(isInitialized == 1) {
            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int q() {
      int size = this.memoizedSerializedSize;
      // -1 marks a size not yet computed. After the first call the total is cached.
      if(size == -1) {
         size = 0;
         if((1 & this.bitField0_) == 1) {
            int nameSize = l.c(1, this.getNameBytes());
            size = 0 + nameSize;
         }

         int itemSize;
         // The update step assigns the running total back to size. Example: sizes 4 and 6 on top
         // of 3 give 13.
         for(int index = 0; index < this.items.size(); size = itemSize) {
            itemSize = l.e(2, (fd)this.items.get(index));
            itemSize += size;
            ++index;
         }

         int totalSize = size;
         if((2 & this.bitField0_) == 2) {
            totalSize = size + l.e(3, this.info);
         }

         totalSize += this.c().q();
         this.memoizedSerializedSize = totalSize;
         size = totalSize;
      }

      return size;
   }

   @Override
   public fc u() {
      return this.newBuilderForType();
   }

   @Override
   public fb v() {
      return this.getDefaultInstanceForType();
   }

   @Override
   public fe w() {
      return this.toBuilder();
   }

   @Override
   public fc x() {
      return this.toBuilder();
   }

   static {
      // The default instance has name "", no items and the default info, with no presence bits
      // set.
      DEFAULT_INSTANCE = new NamedListMessage(true);
      DEFAULT_INSTANCE.initFields();
   }
}
