/*
 * Protocol-buffer message with an optional name (field 1), a repeated list of ItemMessage (field
 * 2) and an optional InfoMessage (field 3). The stream constructor fills these once, keeps unknown
 * fields and freezes the item list. The name is held as raw bytes or as a decoded String, and
 * getName and getNameBytes convert it lazily in either direction. Size and initialized state are
 * memoized on first use.
 */
package com.renvatec.message;

import com.google.protobuf.ByteString;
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

public final class NamedListMessage extends GeneratedMessage implements NamedListMessageOrBuilder {

   /**
    * Shared parser returned by getParserForType.
    */
   public static Parser<NamedListMessage> PARSER = new NamedListMessageParser();
   private static final NamedListMessage DEFAULT_INSTANCE;
   /**
    * Bit 1 marks name present and bit 2 marks info present; items have no bit and are written
    * whenever the list is non-empty.
    */
   int bitField0_;
   /**
    * Holds either a String or a ByteString. getNameBytes always stores the ByteString form it
    * produces. getName stores the String only when bytes.isValidUtf8() is true.
    */
   Object name;
   /**
    * An empty immutable list from initFields; after stream parsing that reads items, an
    * unmodifiable ArrayList.
    */
   List<ItemMessage> items;
   /**
    * The default InfoMessage when absent; hasInfo tells the two cases apart.
    */
   InfoMessage info;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;
   private final UnknownFieldSet unknownFields;


   NamedListMessage(Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2, length-delimited: (1 << 3) | 2 =
    * 10, and so on. Tag 0 ends the input, and so does a tag that parseUnknownField rejects.
    */
   NamedListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      // Bit 2 records that items now holds a fresh ArrayList, since the list from initFields
      // cannot be added to.
      int mutableBitField0_ = 0;
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      boolean done = false;

      try {
         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            case 10:
               this.bitField0_ |= 1;
               // Stored as raw bytes; decoding waits for getName.
               this.name = input.readBytes();
               break;
            case 18:
               if((mutableBitField0_ & 2) != 2) {
                  this.items = new ArrayList<ItemMessage>();
                  mutableBitField0_ |= 2;
               }

               // Items keep stream order; each is read with ItemMessage's own parser.
               this.items.add(input.readMessage(ItemMessage.PARSER, extensionRegistry));
               break;
            case 26: {
               InfoMessageBuilder infoBuilder;
               // A repeated field 3 is merged into the earlier InfoMessage instead of replacing
               // it, as protocol buffers do for singular message fields.
               if((2 & this.bitField0_) == 2) {
                  infoBuilder = this.info.toBuilder();
               } else {
                  infoBuilder = null;
               }

               this.info = input.readMessage(InfoMessage.PARSER, extensionRegistry);
               if(infoBuilder != null) {
                  infoBuilder.mergeFrom(this.info);
                  // buildPartial skips the required-field check, which isInitialized applies later
                  // through getInfo.
                  this.info = infoBuilder.buildPartial();
               }

               this.bitField0_ |= 2;
               break;
            }
            default:
               if(!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  done = true;
               }
               break;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Freezes the list even when parsing fails, so the unfinished message cannot be appended
         // to.
         if((mutableBitField0_ & 2) == 2) {
            this.items = Collections.unmodifiableList(this.items);
         }

         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }
   }

   private NamedListMessage(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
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
    * Throws IndexOutOfBoundsException for an index outside 0 to getItemsCount() - 1.
    */
   public ItemMessage getItem(int index) {
      return this.items.get(index);
   }

   protected NamedListMessageBuilder createBuilder(BuilderParent parent) {
      // The builders report no change to a parent, so none is handed on.
      return new NamedListMessageBuilder();
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Computing the size first also computes each item's and info's size, so writeMessage can
      // reuse those memoized sizes for length prefixes.
      this.getSerializedSize();
      // name is written in its ByteString form, and that form then stays cached in name.
      if((1 & this.bitField0_) == 1) {
         output.writeBytes(1, this.getNameBytes());
      }

      // Every item is written as its own field-2 entry, in list order.
      for(int index = 0; index < this.items.size(); ++index) {
         output.writeMessage(2, this.items.get(index));
      }

      if((2 & this.bitField0_) == 2) {
         output.writeMessage(3, this.info);
      }

      this.getUnknownFields().writeTo(output);
   }

   @Override
   protected NamedListMessageBuilder newBuilderForType(BuilderParent parent) {
      return this.createBuilder(parent);
   }

   public NamedListMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public Parser<NamedListMessage> getParserForType() {
      return PARSER;
   }

   @Override
   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return MessagesProto.namedListMessageFieldAccessorTable.ensureFieldAccessorsInitialized(NamedListMessage.class, NamedListMessageBuilder.class);
   }

   public boolean hasName() {
      return 1 == (1 & this.bitField0_);
   }

   /**
    * When the bytes are not valid UTF-8, getNameBytes keeps returning them unchanged.
    */
   public String getName() {
      Object ref = this.name;
      String value;
      if(ref instanceof String) {
         value = (String)ref;
      } else {
         ByteString bytes = (ByteString)ref;
         value = bytes.toStringUtf8();
         if(bytes.isValidUtf8()) {
            this.name = value;
         }
      }

      return value;
   }

   /**
    * Encodes a String name to UTF-8 once and caches those bytes in name.
    */
   public ByteString getNameBytes() {
      Object ref = this.name;
      ByteString result;
      if(ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.name = bytes;
         result = bytes;
      } else {
         result = (ByteString)ref;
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
   public final boolean isInitialized() {
      // The result is memoized as 1 or 0. Each item is checked, then info only when present; the
      // first one not initialized ends the check with false.
      byte isInitialized = this.memoizedIsInitialized;
      boolean result;
      if(isInitialized == -1) {
         for(int index = 0; index < this.getItemsCount(); ++index) {
            if(!this.getItem(index).isInitialized()) {
               this.memoizedIsInitialized = 0;
               result = false;
               return result;
            }
         }

         if(this.hasInfo() && !this.getInfo().isInitialized()) {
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
   public int getSerializedSize() {
      // Example: name "ab" costs 1 tag + 1 length + 2 bytes = 4; one item of serialized size 2
      // adds 1 + 1 + 2 = 4, giving 8 before info and unknown fields.
      int size = this.memoizedSerializedSize;
      if(size == -1) {
         size = 0;
         if((1 & this.bitField0_) == 1) {
            int nameSize = CodedOutputStream.computeBytesSize(1, this.getNameBytes());
            size = 0 + nameSize;
         }

         int itemSize;
         // The loop's update step stores each item's running total back into size.
         for(int index = 0; index < this.items.size(); size = itemSize) {
            itemSize = CodedOutputStream.computeMessageSize(2, this.items.get(index));
            itemSize += size;
            ++index;
         }

         int totalSize = size;
         if((2 & this.bitField0_) == 2) {
            // Field 3 counts only when info is present, matching writeTo.
            totalSize = size + CodedOutputStream.computeMessageSize(3, this.info);
         }

         totalSize += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = totalSize;
         size = totalSize;
      }

      return size;
   }

   static {
      // Shared empty instance: empty name, no items, default info and no bits set.
      DEFAULT_INSTANCE = new NamedListMessage(true);
      DEFAULT_INSTANCE.initFields();
   }
}
