/*
 * Protocol-buffer message with two optional int32 fields, first (field 1) and second (field 2).
 * bitField0_ records which fields were present, and writeTo and getSerializedSize emit only those,
 * followed by any unknown fields kept from parsing. The stream constructor fills fields from tags,
 * and the builder constructor takes unknown fields from a builder. The serialized size is computed
 * on first use and then reused.
 */
package com.renvatec.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class IntPairMessage extends GeneratedMessage implements IntPairMessageOrBuilder {

   /**
    * Non-final shared parser; getParserForType hands it out.
    */
   public static Parser<IntPairMessage> PARSER = new IntPairMessageParser();
   private static final IntPairMessage DEFAULT_INSTANCE;
   /**
    * Bit 1 means first was present, bit 2 means second was.
    */
   int bitField0_;
   int first;
   int second;
   /**
    * -1 until isInitialized first runs, then 1.
    */
   private byte memoizedIsInitialized;
   /**
    * -1 until getSerializedSize first computes it.
    */
   private int memoizedSerializedSize;
   private final UnknownFieldSet unknownFields;


   IntPairMessage(Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // The -1 markers make the size and initialized checks run on first use.
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Reads until tag 0 or a tag parseUnknownField does not accept. Tag 8 is field 1 and tag 16 is
    * field 2, both wire type 0 (1 << 3 = 8, 2 << 3 = 16). If a tag repeats, the later value
    * overwrites the earlier one.
    */
   IntPairMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // Zeroes both fields so an absent tag reads back as 0.
      this.initFields();
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      boolean done = false;

      try {
         while(!done) {
            int tag = input.readTag();
            if(tag != 0) {
               if(tag != 8) {
                  if(tag == 16) {
                     this.bitField0_ |= 2;
                     this.second = input.readInt32();
                     continue;
                  }

                  // Any other tag goes to parseUnknownField. A false result ends the loop.
                  if(this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                     continue;
                  }
               } else {
                  this.bitField0_ |= 1;
                  this.first = input.readInt32();
                  continue;
               }
            }

            done = true;
         }
      } catch (InvalidProtocolBufferException e) {
         // setUnfinishedMessage attaches this partly parsed message to the exception for the
         // caller.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O errors are wrapped the same way, so callers see only
         // InvalidProtocolBufferException.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs even on failure, so the unfinished message still carries the unknown fields read
         // so far.
         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }

   }

   /**
    * Used only for DEFAULT_INSTANCE; fields stay at Java defaults until the static block calls
    * initFields.
    */
   private IntPairMessage(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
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

   protected IntPairMessageBuilder createBuilder(BuilderParent parent) {
      // The builders report no change to a parent, so none is handed on.
      return new IntPairMessageBuilder();
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the memoized size before any bytes go out.
      this.getSerializedSize();
      // A field is written only when its bit is set, so an explicitly set 0 is written but an
      // unset field is not.
      if((1 & this.bitField0_) == 1) {
         output.writeInt32(1, this.first);
      }

      if((2 & this.bitField0_) == 2) {
         output.writeInt32(2, this.second);
      }

      this.getUnknownFields().writeTo(output);
   }

   @Override
   protected IntPairMessageBuilder newBuilderForType(BuilderParent parent) {
      return this.createBuilder(parent);
   }

   public IntPairMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public Parser<IntPairMessage> getParserForType() {
      return PARSER;
   }

   @Override
   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return MessagesProto.intPairMessageFieldAccessorTable.ensureFieldAccessorsInitialized(IntPairMessage.class, IntPairMessageBuilder.class);
   }

   public boolean hasFirst() {
      return 1 == (1 & this.bitField0_);
   }

   /**
    * Returns 0 when the field was absent; hasFirst tells the two cases apart.
    */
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
   public final boolean isInitialized() {
      // The message has no required fields, so the first call stores 1 and every call returns
      // true.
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
   public int getSerializedSize() {
      // Example: only first set to 1 costs 1 tag byte plus 1 varint byte, 2 in all; adding second
      // = 300 adds 1 + 2 for 5. A negative int32 takes a 10-byte varint.
      int size = this.memoizedSerializedSize;
      if(size == -1) {
         size = 0;
         if((1 & this.bitField0_) == 1) {
            int firstSize = CodedOutputStream.computeInt32Size(1, this.first);
            size = 0 + firstSize;
         }

         if((2 & this.bitField0_) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.second);
         }

         int totalSize = size + this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = totalSize;
         size = totalSize;
      }

      return size;
   }

   static {
      // The shared empty instance: no bits set and both fields 0.
      DEFAULT_INSTANCE = new IntPairMessage(true);
      DEFAULT_INSTANCE.initFields();
   }
}
