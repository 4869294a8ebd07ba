package com.renvatec.message;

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
import com.renvatec.message.k;
import com.renvatec.message.l;

import java.io.IOException;

/**
 * Message with two optional int fields: first is field 1 and second is field 2. Bits 1 and 2 of
 * bitField0_ record which of them were set.
 */
public final class IntPairMessage extends dx implements IntPairMessageOrBuilder {

   public static fh PARSER = new IntPairMessageParser();
   private static final IntPairMessage DEFAULT_INSTANCE;
   int bitField0_;
   int first;
   int second;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;
   private final gh unknownFields;


   IntPairMessage(dz builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.c();
   }

   /**
    * Reads until a tag of 0 or a tag that a(...) does not accept. Tag 8 is field 1 and tag 16 is
    * field 2, both wire type 0 (1 << 3 = 8, 2 << 3 = 16). If a tag repeats, the later value
    * overwrites the earlier one.
    */
   IntPairMessage(k input, dt extensionRegistry) throws er {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      gj unknownFieldsBuilder = gh.a();
      boolean done = false;

      try {
         while(!done) {
            int tag = input.a();
            if(tag != 0) {
               if(tag != 8) {
                  if(tag == 16) {
                     this.bitField0_ |= 2;
                     this.second = input.g();
                     continue;
                  }

                  // Any other tag goes to a(...). A false result ends the loop.
                  if(this.a(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                     continue;
                  }
               } else {
                  this.bitField0_ |= 1;
                  this.first = input.g();
                  continue;
               }
            }

            done = true;
         }
      } catch (er e) {
         throw e.a(this);
      } catch (IOException e) {
         throw (new er(e.getMessage())).a(this);
      } finally {
         // This runs on success and on failure, so the final unknownFields field is always
         // assigned.
         this.unknownFields = unknownFieldsBuilder.a();
         this.S();
      }

   }

   /**
    * Used only for DEFAULT_INSTANCE. The fields stay unset until initFields runs.
    */
   private IntPairMessage(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = gh.b();
   }

   public static IntPairMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static IntPairMessageBuilder newBuilder(IntPairMessage prototype) {
      return newBuilderForClass().mergeFrom(prototype);
   }

   public static IntPairMessageBuilder newBuilderForClass() {
      return IntPairMessageBuilder.create();
   }

   private void initFields() {
      this.first = 0;
      this.second = 0;
   }

   protected IntPairMessageBuilder createBuilder(eb parent) {
      return new IntPairMessageBuilder(parent);
   }

   @Override
   public void a(l output) throws IOException {
      // Computes the size first so that it is cached before writing.
      this.q();
      // Only fields whose presence bit is set are written. Unknown fields are written after the
      // known ones.
      if((1 & this.bitField0_) == 1) {
         output.a(1, this.first);
      }

      if((2 & this.bitField0_) == 2) {
         output.a(2, this.second);
      }

      this.c().a(output);
   }

   @Override
   protected fc b(eb parent) {
      return this.createBuilder(parent);
   }

   public IntPairMessage getDefaultInstanceForType() {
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
      return MessagesProto.intPairMessageFieldAccessorTable.a(IntPairMessage.class, IntPairMessageBuilder.class);
   }

   public boolean hasFirst() {
      return 1 == (1 & this.bitField0_);
   }

   public int getFirst() {
      return this.first;
   }

   public boolean hasSecond() {
      return 2 == (2 & this.bitField0_);
   }

   public int getSecond() {
      return this.second;
   }

   public IntPairMessageBuilder newBuilderForType() {
      return newBuilderForClass();
   }

   public IntPairMessageBuilder toBuilder() {
      return newBuilder(this);
   }

   @Override
   public final boolean p() {
      // -1 means not yet checked. There are no required fields, so the first call stores 1 and
      // this always returns true.
      byte isInitialized = this.memoizedIsInitialized;
      boolean result;
      if(isInitialized == -1) {
         this.memoizedIsInitialized = 1;
         result = true;
      } else {
         if(isInitialized != 1) {
            result = false;
         } else {
            result = true;
         }
      }

      return result;
   }

   @Override
   public int q() {
      // -1 marks a size not yet computed. After the first call the total, including unknown
      // fields, is cached.
      int size = this.memoizedSerializedSize;
      if(size == -1) {
         size = 0;
         if((1 & this.bitField0_) == 1) {
            int firstSize = l.e(1, this.first);
            size = 0 + firstSize;
         }

         if((2 & this.bitField0_) == 2) {
            size += l.e(2, this.second);
         }

         int totalSize = size + this.c().q();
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
      // The default instance has both values 0 and no presence bits, so hasFirst and hasSecond
      // return false.
      DEFAULT_INSTANCE = new IntPairMessage(true);
      DEFAULT_INSTANCE.initFields();
   }
}
