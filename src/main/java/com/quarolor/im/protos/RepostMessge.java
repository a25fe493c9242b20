/*
 * Defines an immutable protobuf message with one UTF-8 string field, info, numbered 1, and a
 * mutable Builder that creates and merges instances. Parsing goes through the shared PARSER, which
 * calls the stream constructor; that constructor reads tags until the input ends and keeps any
 * unrecognized fields in an unknown-field set. Serialization writes info only when it is
 * non-empty, then the unknown fields, and getSerializedSize applies the same rule. Both classes
 * hold info as either a String or a ByteString, and each getter converts it on demand and caches
 * the converted form.
 */
package com.quarolor.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RepostMessge extends GeneratedMessageV3 implements RepostMessgeOrBuilder {
   private static final long serialVersionUID = 0L;
   public static final int INFO_FIELD_NUMBER = 1;
   /**
    * Holds either a String or a UTF-8 ByteString. getInfo and getInfoBytes swap it for the form
    * they return, so the field changes type even on a built message.
    */
   private volatile Object info_;
   /**
    * A value of -1 means not yet computed; isInitialized stores 1 on first use.
    */
   private byte memoizedIsInitialized;
   private static final RepostMessge DEFAULT_INSTANCE = new RepostMessge();
   /**
    * If reading fails, the exception carries the partly read message, so callers can still get at
    * what was parsed before the error.
    */
   private static final Parser<RepostMessge> PARSER = new AbstractParser<RepostMessge>() {
      public RepostMessge parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new RepostMessge(input, extensionRegistry);
      }
   };

   private RepostMessge(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   /**
    * Serves as the default instance and as the starting point for stream parsing, so a message
    * with no field 1 on the wire ends up with an empty info.
    */
   private RepostMessge() {
      this.memoizedIsInitialized = -1;
      this.info_ = "";
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. Tag 0 means end of
    * input and stops the loop.
    */
   private RepostMessge(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // A null registry fails here, before any byte is read.
      if(extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean done = false;

         try {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  // Rejects invalid UTF-8 with InvalidProtocolBufferException. If field 1 appears
                  // twice, the later value overwrites the earlier one.
                  this.info_ = input.readStringRequireUtf8();
                  break;
               default:
                  // Unrecognized tags go into unknownFields so that writeTo can emit them again. A
                  // false return, for example on an end-group tag, ends the loop.
                  if(!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception, so Builder.mergeFrom can still
            // merge the fields read before the failure.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            // Runs in finally so that even a failed parse leaves the unfinished message with its
            // unknown fields set.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return Im.internal_static_RepostMessge_descriptor;
   }

   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return Im.internal_static_RepostMessge_fieldAccessorTable.ensureFieldAccessorsInitialized(RepostMessge.class, RepostMessge.Builder.class);
   }

   /**
    * Decodes a ByteString to a String once and caches it in info_, so later calls return the
    * String directly.
    */
   public String getInfo() {
      Object ref = this.info_;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.info_ = s;
         return s;
      }
   }

   /**
    * Encodes the String form to UTF-8 once and caches the ByteString, which writeTo and
    * getSerializedSize then reuse.
    */
   public ByteString getInfoBytes() {
      Object ref = this.info_;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.info_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Nothing in this class stores 0, so this always returns true; the message has no required
    * fields.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized == 1) {
         return true;
      } else if(isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Under proto3 rules an empty string is the default and is left off the wire. Emptiness is
      // checked on the encoded bytes.
      if(!this.getInfoBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 1, this.info_);
      }

      this.unknownFields.writeTo(output);
   }

   public int getSerializedSize() {
      // The size is cached after the first call because the message does not change; -1 marks it
      // as not yet computed.
      int size = this.memoizedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         // This condition must match the one in writeTo, or the reported size would differ from
         // the bytes actually written.
         if(!this.getInfoBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, this.info_);
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   public boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof RepostMessge)) {
         return super.equals(obj);
      } else {
         boolean result = true;
         RepostMessge other = (RepostMessge)obj;
         // Compares the decoded strings, so a message holding a String equals one holding the same
         // text as a ByteString.
         result = result && this.getInfo().equals(other.getInfo());
         result = result && this.unknownFields.equals(other.unknownFields);
         return result;
      }
   }

   public int hashCode() {
      // A stored 0 means not yet computed; a hash that really comes out as 0 is recomputed on
      // every call.
      if(this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 779;
         int hash1 = hash + getDescriptor().hashCode();
         // Folds in field number 1 (hash1 * 37 + 1), then the info text's hash, so both the field
         // and its value affect the result.
         hash1 = 53 * (hash1 * 37 + 1) + this.getInfo().hashCode();
         hash1 = 29 * hash1 + this.unknownFields.hashCode();
         this.memoizedHashCode = hash1;
         return hash1;
      }
   }

   public static RepostMessge parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (RepostMessge)PARSER.parseFrom(data);
   }

   public static RepostMessge parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RepostMessge)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RepostMessge parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (RepostMessge)PARSER.parseFrom(data);
   }

   public static RepostMessge parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RepostMessge)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RepostMessge parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (RepostMessge)PARSER.parseFrom(data);
   }

   public static RepostMessge parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (RepostMessge)PARSER.parseFrom(data, extensionRegistry);
   }

   public static RepostMessge parseFrom(InputStream input) throws IOException {
      // Unlike the byte-array overloads, this rethrows stream IOExceptions as they are rather than
      // as InvalidProtocolBufferException.
      return (RepostMessge)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static RepostMessge parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RepostMessge)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first and then parses exactly that many bytes, which lets
    * several messages share one stream.
    */
   public static RepostMessge parseDelimitedFrom(InputStream input) throws IOException {
      return (RepostMessge)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static RepostMessge parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RepostMessge)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static RepostMessge parseFrom(CodedInputStream input) throws IOException {
      return (RepostMessge)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static RepostMessge parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (RepostMessge)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public RepostMessge.Builder newBuilderForType() {
      return newBuilder();
   }

   public static RepostMessge.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static RepostMessge.Builder newBuilder(RepostMessge prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   public RepostMessge.Builder toBuilder() {
      // The default instance has nothing to copy, so a fresh builder is returned; any other
      // message has its info and unknown fields merged in.
      return this == DEFAULT_INSTANCE?new RepostMessge.Builder():(new RepostMessge.Builder()).mergeFrom(this);
   }

   protected RepostMessge.Builder newBuilderForType(BuilderParent parent) {
      RepostMessge.Builder builder = new RepostMessge.Builder(parent);
      return builder;
   }

   public static RepostMessge getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<RepostMessge> parser() {
      return PARSER;
   }

   public Parser<RepostMessge> getParserForType() {
      return PARSER;
   }

   public RepostMessge getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * A mutable twin of the message whose info_ has the same String-or-ByteString form.
    * buildPartial hands the current info_ reference to the new message.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<RepostMessge.Builder> implements RepostMessgeOrBuilder {
      private Object info_;

      public static final Descriptors.Descriptor getDescriptor() {
         return Im.internal_static_RepostMessge_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Im.internal_static_RepostMessge_fieldAccessorTable.ensureFieldAccessorsInitialized(RepostMessge.class, RepostMessge.Builder.class);
      }

      private Builder() {
         this.info_ = "";
         this.maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
         super(parent);
         this.info_ = "";
         this.maybeForceBuilderInitialization();
      }

      /**
       * There are no message-typed fields that need nested builders, so the branch does nothing.
       */
      private void maybeForceBuilderInitialization() {
         if(GeneratedMessageV3.alwaysUseFieldBuilders) {
            ;
         }

      }

      public RepostMessge.Builder clear() {
         super.clear();
         this.info_ = "";
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return Im.internal_static_RepostMessge_descriptor;
      }

      public RepostMessge getDefaultInstanceForType() {
         return RepostMessge.getDefaultInstance();
      }

      /**
       * Because isInitialized always returns true here, this never throws; it returns the same
       * result as buildPartial.
       */
      public RepostMessge build() {
         RepostMessge result = this.buildPartial();
         if(!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      public RepostMessge buildPartial() {
         // Passing the builder lets the superclass constructor take its unknown fields; info is
         // copied separately on the next line.
         RepostMessge result = new RepostMessge(this);
         result.info_ = this.info_;
         this.onBuilt();
         return result;
      }

      public RepostMessge.Builder clone() {
         return (RepostMessge.Builder)super.clone();
      }

      public RepostMessge.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (RepostMessge.Builder)super.setField(field, value);
      }

      public RepostMessge.Builder clearField(Descriptors.FieldDescriptor field) {
         return (RepostMessge.Builder)super.clearField(field);
      }

      public RepostMessge.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (RepostMessge.Builder)super.clearOneof(oneof);
      }

      public RepostMessge.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (RepostMessge.Builder)super.setRepeatedField(field, index, value);
      }

      public RepostMessge.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (RepostMessge.Builder)super.addRepeatedField(field, value);
      }

      /**
       * Another RepostMessge takes the typed merge below; any other Message goes through the
       * inherited generic merge.
       */
      public RepostMessge.Builder mergeFrom(Message other) {
         if(other instanceof RepostMessge) {
            return this.mergeFrom((RepostMessge)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      public RepostMessge.Builder mergeFrom(RepostMessge other) {
         // Merging the default instance would change nothing, so the method returns early without
         // marking the builder changed.
         if(other == RepostMessge.getDefaultInstance()) {
            return this;
         } else {
            // Only a non-empty info overwrites the current one. For example, a builder holding "a"
            // merged with a message whose info is "" keeps "a".
            if(!other.getInfo().isEmpty()) {
               this.info_ = other.info_;
               this.onChanged();
            }

            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      /**
       * If parsing fails, the finally block still merges whatever was read before rethrowing.
       * unwrapIOException gives the underlying IOException when that caused the failure.
       */
      public RepostMessge.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         RepostMessge parsedMessage = null;

         try {
            parsedMessage = (RepostMessge)RepostMessge.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RepostMessge)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if(parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      public String getInfo() {
         Object ref = this.info_;
         if(!(ref instanceof String)) {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.info_ = s;
            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getInfoBytes() {
         Object ref = this.info_;
         if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.info_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Null is rejected; a String needs no UTF-8 check, unlike setInfoBytes.
       */
      public RepostMessge.Builder setInfo(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.info_ = value;
            this.onChanged();
            return this;
         }
      }

      public RepostMessge.Builder clearInfo() {
         // Resets info to the default instance's value, which is the empty string.
         this.info_ = RepostMessge.getDefaultInstance().getInfo();
         this.onChanged();
         return this;
      }

      public RepostMessge.Builder setInfoBytes(ByteString value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            // Checks the bytes for valid UTF-8 now, so invalid bytes fail here rather than when
            // the message is later decoded.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.info_ = value;
            this.onChanged();
            return this;
         }
      }

      public final RepostMessge.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (RepostMessge.Builder)super.setUnknownFieldsProto3(unknownFields);
      }

      public final RepostMessge.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (RepostMessge.Builder)super.mergeUnknownFields(unknownFields);
      }
   }
}
