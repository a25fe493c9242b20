/*
 * RoamCommand is an immutable protobuf message with a string field 1, requestId, and a repeated
 * message field 2 holding CommandMessage values. Bytes come in through the static parseFrom
 * methods, which hand off to PARSER and so to the private stream constructor. Bytes go out through
 * writeTo and getSerializedSize. The nested Builder keeps mutable copies of both fields, and
 * buildPartial passes them into a fresh instance; newBuilder and toBuilder start from
 * DEFAULT_INSTANCE. In both classes requestId is stored as either a String or a UTF-8 ByteString,
 * and each getter converts on demand and caches the result in the same field.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf type {@code RoamCommand}
 */
public  final class RoamCommand extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:RoamCommand)
        RoamCommandOrBuilder {
private static final long serialVersionUID = 0L;
  // Use RoamCommand.newBuilder() to construct.
  private RoamCommand(GeneratedMessageV3.Builder<?> builder) {
    // Only the base state, such as unknown fields, is taken from the builder here; buildPartial
    // sets requestId_, commandMessage_ and bitField0_ right after this call returns.
    super(builder);
  }
  private RoamCommand() {
    // Fields start at their proto3 defaults, an empty string and a shared empty immutable list.
    // DEFAULT_INSTANCE and the parsing constructor both rely on this, so fields absent from the
    // input read as empty rather than null.
    requestId_ = "";
    commandMessage_ = java.util.Collections.emptyList();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private RoamCommand(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Chaining to the no-arg constructor fills the defaults first, so the parse loop only
    // overwrites fields that actually appear in the input.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x00000002 records that commandMessage_ has been swapped for a private ArrayList. The
    // finally block checks it to know whether that list must be wrapped as unmodifiable.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as (number << 3) | type. A tag of 0 means the
        // input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 10 is (1 << 3) | 2: field 1, length-delimited. readStringRequireUtf8 throws
          // InvalidProtocolBufferException on invalid UTF-8, so requestId_ only ever holds valid
          // text.
          case 10: {
            String s = input.readStringRequireUtf8();

            requestId_ = s;
            break;
          }
          // 18 is (2 << 3) | 2: field 2, length-delimited. Each occurrence appends one element in
          // wire order. The first occurrence replaces the shared empty list with an ArrayList so
          // that add works.
          case 18: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              commandMessage_ = new java.util.ArrayList<CommandMessage>();
              mutable_bitField0_ |= 0x00000002;
            }
            commandMessage_.add(
                    input.readMessage(CommandMessage.parser(), extensionRegistry));
            break;
          }
          default: {
            // Unrecognised tags are kept in unknownFields so that writeTo can emit them again. A
            // false return ends the loop just as tag 0 does.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled object rides on the exception. Builder.mergeFrom(CodedInputStream, ...)
      // uses it to keep the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is rethrown as InvalidProtocolBufferException, again carrying the
      // partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so even a partial message attached to an
      // exception has an unmodifiable list and a built unknown-field set.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        commandMessage_ = java.util.Collections.unmodifiableList(commandMessage_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Im.internal_static_RoamCommand_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective accessors to RoamCommand and its Builder on first use; later calls
    // return the already prepared table.
    return Im.internal_static_RoamCommand_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RoamCommand.class, Builder.class);
  }

  public static final int REQUESTID_FIELD_NUMBER = 1;
  private int bitField0_;
  /**
   * Holds either a String or a ByteString. It is volatile so that a lazily converted value stored
   * by one getter is visible to other threads. A race between the two getters is harmless because
   * both forms encode the same text.
   */
  private volatile Object requestId_;
  /**
   * <code>string requestId = 1;</code>
   * @return The requestId.
   */
  @Override
  public String getRequestId() {
    // Example: after parsing, the field holds the bytes 61 62. The first call decodes them to
    // "ab", stores the String, and every later call returns it directly.
    Object ref = requestId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      requestId_ = s;
      return s;
    }
  }
  /**
   * <code>string requestId = 1;</code>
   * @return The bytes for requestId.
   */
  @Override
  public ByteString
      getRequestIdBytes() {
    // This is the mirror of getRequestId. A String is encoded once as UTF-8, the ByteString is
    // cached, and the cache is reused by writeTo and getSerializedSize.
    Object ref = requestId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      requestId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int COMMANDMESSAGE_FIELD_NUMBER = 2;
  /**
   * The list is always either the shared empty list or an unmodifiable wrapper, so the getters
   * below can return it without copying.
   */
  private List<CommandMessage> commandMessage_;
  /**
   * <code>repeated .CommandMessage commandMessage = 2;</code>
   */
  @Override
  public List<CommandMessage> getCommandMessageList() {
    return commandMessage_;
  }
  /**
   * <code>repeated .CommandMessage commandMessage = 2;</code>
   */
  @Override
  public List<? extends CommandMessageOrBuilder>
      getCommandMessageOrBuilderList() {
    // The same list serves as the OrBuilder view, because each CommandMessage is also a
    // CommandMessageOrBuilder.
    return commandMessage_;
  }
  /**
   * <code>repeated .CommandMessage commandMessage = 2;</code>
   */
  @Override
  public int getCommandMessageCount() {
    return commandMessage_.size();
  }
  /**
   * <code>repeated .CommandMessage commandMessage = 2;</code>
   */
  @Override
  public CommandMessage getCommandMessage(int index) {
    // An index outside 0..count-1 throws IndexOutOfBoundsException from the list.
    return commandMessage_.get(index);
  }
  /**
   * <code>repeated .CommandMessage commandMessage = 2;</code>
   */
  @Override
  public CommandMessageOrBuilder getCommandMessageOrBuilder(
      int index) {
    return commandMessage_.get(index);
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not. With no required fields the
   * check always settles on 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Proto3 omits an empty string from the output. Calling getRequestIdBytes also caches the
    // ByteString form, which writeString then uses without encoding again. Output order is field
    // 1, then each list element as field 2 in list order, then unknown fields.
    if (!getRequestIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, requestId_);
    }
    for (int i = 0; i < commandMessage_.size(); i++) {
      output.writeMessage(2, commandMessage_.get(i));
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed, and caching is valid because the message never changes. Example:
    // requestId "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4 bytes.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getRequestIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, requestId_);
    }
    for (int i = 0; i < commandMessage_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(2, commandMessage_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Objects of another type fall back to the base class comparison. Two RoamCommands are equal
    // when the text, the element lists in order and the unknown fields all match.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RoamCommand)) {
      return super.equals(obj);
    }
    RoamCommand other = (RoamCommand) obj;

    if (!getRequestId()
        .equals(other.getRequestId())) return false;
    if (!getCommandMessageList()
        .equals(other.getCommandMessageList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 counts as not yet computed, so a hash that really comes out as 0 is recomputed on every
    // call. The list is mixed in only when it is non-empty, which matches equals, because an empty
    // list compares equal to any other empty list.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + REQUESTID_FIELD_NUMBER;
    hash = (53 * hash) + getRequestId().hashCode();
    if (getCommandMessageCount() > 0) {
      hash = (37 * hash) + COMMANDMESSAGE_FIELD_NUMBER;
      hash = (53 * hash) + getCommandMessageList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RoamCommand parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every byte-based overload below parses through PARSER, and so through the stream
    // constructor, throwing InvalidProtocolBufferException on malformed input. The stream-based
    // overloads can also throw IOException.
    return PARSER.parseFrom(data);
  }
  public static RoamCommand parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoamCommand parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RoamCommand parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoamCommand parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RoamCommand parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoamCommand parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoamCommand parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoamCommand parseDelimitedFrom(InputStream input)
      throws IOException {
    // A varint length prefix is read first and then exactly that many bytes, so several messages
    // written one after another can be read back from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoamCommand parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoamCommand parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoamCommand parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's toBuilder returns a fresh empty Builder with no merge step.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoamCommand prototype) {
    // Only fields that differ from the defaults are copied into the new builder, through
    // mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // A non-default instance is copied into the new builder through mergeFrom(RoamCommand).
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // The parent is notified through onChanged when this builder changes, so an enclosing builder
    // can track edits.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code RoamCommand}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:RoamCommand)
      RoamCommandOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Im.internal_static_RoamCommand_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Im.internal_static_RoamCommand_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RoamCommand.class, Builder.class);
    }

    // Construct using com.quarolor.im.protos.RoamCommand.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the library flag alwaysUseFieldBuilders is set, the repeated-field builder is created
      // at once instead of on first need.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getCommandMessageFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      requestId_ = "";

      // Without a field builder the list returns to the shared empty list, and the ownership bit
      // is cleared so the next add copies first. With a field builder, the field builder clears
      // itself.
      if (commandMessageBuilder_ == null) {
        commandMessage_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        commandMessageBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Im.internal_static_RoamCommand_descriptor;
    }

    @Override
    public RoamCommand getDefaultInstanceForType() {
      return RoamCommand.getDefaultInstance();
    }

    @Override
    public RoamCommand build() {
      RoamCommand result = buildPartial();
      // The isInitialized check always passes for this type, because there are no required fields,
      // so build returns the same result as buildPartial.
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder
            .newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoamCommand buildPartial() {
      RoamCommand result = new RoamCommand(this);
      result.requestId_ = requestId_;
      // The builder's list is wrapped as unmodifiable and handed to the message, and bit
      // 0x00000002 is cleared so later builder edits copy it first. Example: add A, build, add B:
      // the copy becomes [A, B] while the built message keeps [A].
      if (commandMessageBuilder_ == null) {
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          commandMessage_ = java.util.Collections.unmodifiableList(commandMessage_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.commandMessage_ = commandMessage_;
      } else {
        // The field builder returns an immutable snapshot of its current elements.
        result.commandMessage_ = commandMessageBuilder_.build();
      }
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // A RoamCommand takes the typed path below. Any other message goes through the base class's
      // descriptor-based merge.
      if (other instanceof RoamCommand) {
        return mergeFrom((RoamCommand)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoamCommand other) {
      // Merging the default instance changes nothing, so it is skipped by an identity check.
      if (other == RoamCommand.getDefaultInstance()) return this;
      // Proto3 string semantics apply here: an empty incoming requestId leaves the builder's value
      // alone, and a non-empty one replaces it.
      if (!other.getRequestId().isEmpty()) {
        requestId_ = other.requestId_;
        onChanged();
      }
      if (commandMessageBuilder_ == null) {
        if (!other.commandMessage_.isEmpty()) {
          // Lists are appended, not replaced. Example: a builder holding [A] merged with [B, C]
          // ends with [A, B, C]. If the builder's list is empty, the other message's immutable
          // list is adopted without copying, and the bit is cleared so any later edit copies it
          // first.
          if (commandMessage_.isEmpty()) {
            commandMessage_ = other.commandMessage_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureCommandMessageIsMutable();
            commandMessage_.addAll(other.commandMessage_);
          }
          onChanged();
        }
      } else {
        if (!other.commandMessage_.isEmpty()) {
          // An empty field builder is discarded and the incoming list adopted directly. A new
          // field builder is made only when alwaysUseFieldBuilders requires it.
          if (commandMessageBuilder_.isEmpty()) {
            commandMessageBuilder_.dispose();
            commandMessageBuilder_ = null;
            commandMessage_ = other.commandMessage_;
            bitField0_ = (bitField0_ & ~0x00000002);
            commandMessageBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getCommandMessageFieldBuilder() : null;
          } else {
            commandMessageBuilder_.addAllMessages(other.commandMessage_);
          }
        }
      }
      // Unknown fields from the other message are merged in, after the known fields.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      RoamCommand parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check, so a message that parses is merged
        // whole.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Fields parsed before the failure are still merged by the finally block. Then the
        // original IOException is rethrown, if the parse exception wrapped one.
        parsedMessage = (RoamCommand) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;

    /**
     * Like the message's field, this holds either a String or a ByteString and converts lazily in
     * its getters.
     */
    private Object requestId_ = "";
    /**
     * <code>string requestId = 1;</code>
     * @return The requestId.
     */
    public String getRequestId() {
      Object ref = requestId_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        requestId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string requestId = 1;</code>
     * @return The bytes for requestId.
     */
    public ByteString
        getRequestIdBytes() {
      Object ref = requestId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        requestId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string requestId = 1;</code>
     * @param value The requestId to set.
     * @return This builder for chaining.
     */
    public Builder setRequestId(
        String value) {
      // Null is rejected. An empty string is accepted, but it is not written out when the message
      // is serialized.
      if (value == null) {
    throw new NullPointerException();
  }
  
      requestId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string requestId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearRequestId() {
      
      // Resets to the default instance's value, the empty string.
      requestId_ = getDefaultInstance().getRequestId();
      onChanged();
      return this;
    }
    /**
     * <code>string requestId = 1;</code>
     * @param value The bytes for requestId to set.
     * @return This builder for chaining.
     */
    public Builder setRequestIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 by throwing, so requestId always holds decodable text.
  checkByteStringIsUtf8(value);
      
      requestId_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared empty list. Bit 0x00000002 of bitField0_ is set only while this builder
     * owns a private ArrayList that it may mutate.
     */
    private List<CommandMessage> commandMessage_ =
      java.util.Collections.emptyList();
    private void ensureCommandMessageIsMutable() {
      if (!((bitField0_ & 0x00000002) == 0x00000002)) {
        // Copy-on-write: the first mutation after construction, buildPartial or adoption in
        // mergeFrom copies the current elements into a new ArrayList. The list already handed to a
        // message is never altered.
        commandMessage_ = new java.util.ArrayList<CommandMessage>(commandMessage_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Created lazily. Once it exists, commandMessage_ is null and every list operation must go
     * through it.
     */
    private RepeatedFieldBuilderV3<
        CommandMessage, CommandMessage.Builder, CommandMessageOrBuilder> commandMessageBuilder_;

    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public List<CommandMessage> getCommandMessageList() {
      if (commandMessageBuilder_ == null) {
        // The view stops callers from mutating the builder's list behind its ownership bit.
        return java.util.Collections.unmodifiableList(commandMessage_);
      } else {
        return commandMessageBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public int getCommandMessageCount() {
      if (commandMessageBuilder_ == null) {
        return commandMessage_.size();
      } else {
        return commandMessageBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public CommandMessage getCommandMessage(int index) {
      if (commandMessageBuilder_ == null) {
        return commandMessage_.get(index);
      } else {
        return commandMessageBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public Builder setCommandMessage(
        int index, CommandMessage value) {
      if (commandMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommandMessageIsMutable();
        // An index outside the current range throws IndexOutOfBoundsException, as for
        // ArrayList.set.
        commandMessage_.set(index, value);
        onChanged();
      } else {
        commandMessageBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public Builder setCommandMessage(
        int index, CommandMessage.Builder builderForValue) {
      if (commandMessageBuilder_ == null) {
        ensureCommandMessageIsMutable();
        // The value is built now, so later edits to builderForValue do not reach this list.
        commandMessage_.set(index, builderForValue.build());
        onChanged();
      } else {
        commandMessageBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public Builder addCommandMessage(CommandMessage value) {
      if (commandMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommandMessageIsMutable();
        commandMessage_.add(value);
        onChanged();
      } else {
        commandMessageBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public Builder addCommandMessage(
        int index, CommandMessage value) {
      if (commandMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommandMessageIsMutable();
        commandMessage_.add(index, value);
        onChanged();
      } else {
        commandMessageBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public Builder addCommandMessage(
        CommandMessage.Builder builderForValue) {
      if (commandMessageBuilder_ == null) {
        ensureCommandMessageIsMutable();
        commandMessage_.add(builderForValue.build());
        onChanged();
      } else {
        commandMessageBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public Builder addCommandMessage(
        int index, CommandMessage.Builder builderForValue) {
      if (commandMessageBuilder_ == null) {
        ensureCommandMessageIsMutable();
        commandMessage_.add(index, builderForValue.build());
        onChanged();
      } else {
        commandMessageBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public Builder addAllCommandMessage(
        Iterable<? extends CommandMessage> values) {
      if (commandMessageBuilder_ == null) {
        ensureCommandMessageIsMutable();
        // Appends every element in iteration order after making the list mutable.
        AbstractMessageLite.Builder.addAll(
                values, commandMessage_);
        onChanged();
      } else {
        commandMessageBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public Builder clearCommandMessage() {
      if (commandMessageBuilder_ == null) {
        // Drops back to the shared empty list and gives up ownership, with no copy needed.
        commandMessage_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        commandMessageBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public Builder removeCommandMessage(int index) {
      if (commandMessageBuilder_ == null) {
        ensureCommandMessageIsMutable();
        // Removing an element shifts every later element down by one index.
        commandMessage_.remove(index);
        onChanged();
      } else {
        commandMessageBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public CommandMessage.Builder getCommandMessageBuilder(
        int index) {
      // This switches the builder into field-builder mode for good. Edits made to the returned
      // builder show up in the next build.
      return getCommandMessageFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public CommandMessageOrBuilder getCommandMessageOrBuilder(
        int index) {
      if (commandMessageBuilder_ == null) {
        return commandMessage_.get(index);  } else {
        return commandMessageBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public List<? extends CommandMessageOrBuilder>
         getCommandMessageOrBuilderList() {
      if (commandMessageBuilder_ != null) {
        return commandMessageBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(commandMessage_);
      }
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public CommandMessage.Builder addCommandMessageBuilder() {
      // Appends an element that starts as CommandMessage's default instance and returns its
      // builder, so it can be filled in place.
      return getCommandMessageFieldBuilder().addBuilder(
          CommandMessage.getDefaultInstance());
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public CommandMessage.Builder addCommandMessageBuilder(
        int index) {
      return getCommandMessageFieldBuilder().addBuilder(
          index, CommandMessage.getDefaultInstance());
    }
    /**
     * <code>repeated .CommandMessage commandMessage = 2;</code>
     */
    public List<CommandMessage.Builder>
         getCommandMessageBuilderList() {
      return getCommandMessageFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        CommandMessage, CommandMessage.Builder, CommandMessageOrBuilder>
        getCommandMessageFieldBuilder() {
      if (commandMessageBuilder_ == null) {
        // The field builder takes the current list together with the ownership flag, which tells
        // it whether it may mutate that list in place or must copy first. It also takes the parent
        // used for change notification and the builder's current clean state.
        commandMessageBuilder_ = new RepeatedFieldBuilderV3<
            CommandMessage, CommandMessage.Builder, CommandMessageOrBuilder>(
                commandMessage_,
                ((bitField0_ & 0x00000002) == 0x00000002),
                getParentForChildren(),
                isClean());
        // Nulling the plain list makes the field builder the only holder of the elements from this
        // point on.
        commandMessage_ = null;
      }
      return commandMessageBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // The proto3 variant of the base setter is used to replace the unknown fields.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:RoamCommand)
  }

  // @@protoc_insertion_point(class_scope:RoamCommand)
  private static final RoamCommand DEFAULT_INSTANCE;
  static {
    // The no-arg constructor gives an empty requestId and an empty list. mergeFrom and toBuilder
    // compare against this exact instance by identity.
    DEFAULT_INSTANCE = new RoamCommand();
  }

  public static RoamCommand getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<RoamCommand>
      PARSER = new AbstractParser<RoamCommand>() {
    @Override
    public RoamCommand parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse builds a new message through the stream constructor. The partial variant
      // performs no initialization check, which for this type never fails.
      return new RoamCommand(input, extensionRegistry);
    }
  };

  public static Parser<RoamCommand> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoamCommand> getParserForType() {
    return PARSER;
  }

  @Override
  public RoamCommand getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
