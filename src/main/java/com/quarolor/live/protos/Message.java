package com.quarolor.live.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.a1;
import com.google.protobuf.g0;
import com.google.protobuf.k1_2;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Message extends GeneratedMessageV3 implements MessageOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * Bit 0x40 is used only while parsing and in the builder, to mark toIds_ as a private mutable
   * copy. It is reset to 0 in every built message.
   */
  private int bitField0_;
  /**
   * Holds 0 when no oneof member is set, or the field number (9 to 12) of the member stored in
   * message_. message_ is read with a cast chosen by this value, so the two must always change
   * together.
   */
  private int messageCase_ = 0;
  private Object message_;

  /**
   * The case numbers equal the field numbers of the oneof members, so messageCase_ can be passed
   * to forNumber directly.
   */
  public enum MessageCase implements Internal.EnumLite {
    CHATMESSAGE(9),
    ACKMESSAGE(10),
    PUSHMESSAGE(11),
    FETCHMESSAGE(12),
    MESSAGE_NOT_SET(0);

    private final int value;

    private MessageCase(int value) {
      this.value = value;
    }

    @Deprecated
    public static MessageCase valueOf(int value) {
      return forNumber(value);
    }

    public static MessageCase forNumber(int value) {
      switch (value) {
        case 9:
          return CHATMESSAGE;
        case 10:
          return ACKMESSAGE;
        case 11:
          return PUSHMESSAGE;
        case 12:
          return FETCHMESSAGE;
        case 0:
          return MESSAGE_NOT_SET;
        // Any number outside 0 and 9 to 12 yields null. This class only ever stores those five
        // values, so getMessageCase never returns null here.
        default:
          return null;
      }
    }

    public int getNumber() {
      return this.value;
    }
  }

  /**
   * Protobuf enum {@code RingLiveSDK.Message.Type}
   */
  public enum Type implements ProtocolMessageEnum {
    CHAT(0),
    ACK(1),
    PUSH(2),
    FETCH(3),
    /**
     * UNRECOGNIZED stands for any wire number not listed above. It has no number of its own, so
     * getNumber throws for it.
     */
    UNRECOGNIZED(-1);

    public static final int CHAT_VALUE = 0;
    public static final int ACK_VALUE = 1;
    public static final int PUSH_VALUE = 2;
    public static final int FETCH_VALUE = 3;

    private static final Internal.EnumLiteMap<Type>
        internalValueMap = new Internal.EnumLiteMap<Type>() {
      @Override
      public Type findValueByNumber(int number) {
        return Type.forNumber(number);
      }
    };

    private static final Type[] VALUES = values();

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    @Override
    public final int getNumber() {
      // Asking for the number of UNRECOGNIZED throws rather than returning -1. Code that needs the
      // raw value should use getMsgTypeValue instead.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    @Deprecated
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    public static Type forNumber(int value) {
      switch (value) {
        case 0: return CHAT;
        case 1: return ACK;
        case 2: return PUSH;
        case 3: return FETCH;
        // Unknown numbers give null, not UNRECOGNIZED. Callers such as getMsgType map null to
        // UNRECOGNIZED themselves.
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return internalValueMap;
    }

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return (Descriptors.EnumValueDescriptor) getDescriptor().j().get(ordinal());
    }

    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // This is the first enum nested in Message, which is why index 0 is used.
      return (Descriptors.EnumDescriptor) Message.getDescriptor().j().get(0);
    }

    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.g() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a value not declared in this enum.
      if (desc.f() == -1) {
        return UNRECOGNIZED;
      }
      // This indexes VALUES by descriptor position, so the declaration order above must match the
      // order in the schema.
      return VALUES[desc.f()];
    }
  }

  private Message(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * These are the proto3 defaults. A field that still holds its default is never written to the
   * wire.
   */
  private Message() {
    msgId_ = "";
    roomId_ = "";
    fromId_ = "";
    msgType_ = 0;
    level_ = 0;
    timestamp_ = 0L;
    // All messages start out sharing one empty list. The parser swaps in a private list only when
    // the first toIds entry arrives.
    toIds_ = g0.Y;
    isToSelf_ = false;
    bid_ = 0;
  }

  @Override
  public final k1_2
  getUnknownFields() {
    return this.unknownFields;
  }

  private Message(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected up front, before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    int mutable_bitField0_ = 0;
    k1_2.b_2 unknownFields = k1_2.g();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and wire type as (field << 3) | type. For example 58 =
        // (7 << 3) | 2 is a length-delimited toIds entry, and 104 = (13 << 3) | 0 is the varint
        // bid. A tag of 0 ends the input.
        int tag = input.L();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            String s = input.K();

            msgId_ = s;
            break;
          }
          case 18: {
            String s = input.K();

            roomId_ = s;
            break;
          }
          case 26: {
            String s = input.K();

            fromId_ = s;
            break;
          }
          case 32: {
            // The raw number is stored without checking it against Type. Unknown values survive a
            // parse and re-serialize unchanged, and getMsgType reports them as UNRECOGNIZED.
            int rawValue = input.u();

            msgType_ = rawValue;
            break;
          }
          case 40: {

            level_ = input.z();
            break;
          }
          case 48: {

            timestamp_ = input.A();
            break;
          }
          // Every occurrence of tag 58 appends one more recipient, so repeated entries are kept in
          // wire order and duplicates stay duplicates.
          case 58: {
            String s = input.K();
            // Bit 0x40 records that toIds_ has been replaced by a list owned by this message. The
            // shared default list is swapped out before the first add, and only once.
            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
              toIds_ = new g0();
              mutable_bitField0_ |= 0x00000040;
            }
            toIds_.add(s);
            break;
          }
          case 64: {

            isToSelf_ = input.r();
            break;
          }
          // If a chatMessage was already read earlier in the same input, the new occurrence is
          // merged into it instead of replacing it. Any other oneof member read earlier is
          // dropped, because only one case can be held.
          case 74: {
            ChatMessage.Builder subBuilder = null;
            if (messageCase_ == 9) {
              subBuilder = ((ChatMessage) message_).toBuilder();
            }
            message_ =
                input.B(ChatMessage.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((ChatMessage) message_);
              message_ = subBuilder.buildPartial();
            }
            messageCase_ = 9;
            break;
          }
          case 82: {
            AckMessage.Builder subBuilder = null;
            if (messageCase_ == 10) {
              subBuilder = ((AckMessage) message_).toBuilder();
            }
            message_ =
                input.B(AckMessage.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((AckMessage) message_);
              message_ = subBuilder.buildPartial();
            }
            messageCase_ = 10;
            break;
          }
          case 90: {
            PushMessage.Builder subBuilder = null;
            if (messageCase_ == 11) {
              subBuilder = ((PushMessage) message_).toBuilder();
            }
            message_ =
                input.B(PushMessage.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((PushMessage) message_);
              message_ = subBuilder.buildPartial();
            }
            messageCase_ = 11;
            break;
          }
          case 98: {
            FetchMessage.Builder subBuilder = null;
            if (messageCase_ == 12) {
              subBuilder = ((FetchMessage) message_).toBuilder();
            }
            message_ =
                input.B(FetchMessage.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((FetchMessage) message_);
              message_ = subBuilder.buildPartial();
            }
            messageCase_ = 12;
            break;
          }
          case 104: {

            bid_ = input.z();
            break;
          }
          // Fields this class does not know are kept in unknownFields so they are written back
          // out. A false return ends the loop, just like a 0 tag.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.l(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).l(this);
    } finally {
      if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
        toIds_ = toIds_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Live.internal_static_RingLiveSDK_Message_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Live.internal_static_RingLiveSDK_Message_fieldAccessorTable
        .d(Message.class, Builder.class);
  }

  /**
   * Starting from the default instance gives a fresh empty Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Message parseFrom(InputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static Message parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static Message parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(byteBuffer);
  }

  public static Message parseFrom(ByteBuffer byteBuffer,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(byteBuffer, extensionRegistry);
  }

  public MessageCase getMessageCase() {
    return MessageCase.forNumber(messageCase_);
  }

  public static final int MSGID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. Each getter caches the form it converts to, so repeated
   * calls do not convert again. The field is volatile so the cached form written by one thread can
   * be seen by others.
   */
  private volatile Object msgId_ = "";

  /**
   * <pre>
   *id of msg
   * </pre>
   *
   * <code>string msgId = 1;</code>
   */
  public String getMsgId() {
    // The first call after parsing converts the stored bytes to a String and keeps the String from
    // then on.
    Object ref = msgId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.F();
      msgId_ = s;
      return s;
    }
  }

  /**
   * <pre>
   *id of msg
   * </pre>
   *
   * <code>string msgId = 1;</code>
   */
  public ByteString getMsgIdBytes() {
    // Writing calls this, so after one serialization the stored form becomes the encoded bytes.
    Object ref = msgId_;
    if (ref instanceof String) {
      ByteString b = ByteString.m((String) ref);
      msgId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ROOMID_FIELD_NUMBER = 2;
  private volatile Object roomId_ = "";

  /**
   * <pre>
   * id of chatroom
   * </pre>
   *
   * <code>string roomId = 2;</code>
   */
  public String getRoomId() {
    Object ref = roomId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.F();
      roomId_ = s;
      return s;
    }
  }

  /**
   * <pre>
   * id of chatroom
   * </pre>
   *
   * <code>string roomId = 2;</code>
   */
  public ByteString getRoomIdBytes() {
    Object ref = roomId_;
    if (ref instanceof String) {
      ByteString b = ByteString.m((String) ref);
      roomId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int FROMID_FIELD_NUMBER = 3;
  private volatile Object fromId_ = "";

  /**
   * <pre>
   *  sender id
   * </pre>
   *
   * <code>string fromId = 3;</code>
   */
  public String getFromId() {
    Object ref = fromId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.F();
      fromId_ = s;
      return s;
    }
  }

  /**
   * <pre>
   *  sender id
   * </pre>
   *
   * <code>string fromId = 3;</code>
   */
  public ByteString getFromIdBytes() {
    Object ref = fromId_;
    if (ref instanceof String) {
      ByteString b = ByteString.m((String) ref);
      fromId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int MSGTYPE_FIELD_NUMBER = 4;
  /**
   * Holds the raw wire number, which may lie outside Type's range.
   */
  private int msgType_ = 0;

  /**
   * <pre>
   * msg type
   * </pre>
   *
   * <code>.RingLiveSDK.Message.Type msgType = 4;</code>
   */
  public int getMsgTypeValue() {
    return msgType_;
  }

  /**
   * <pre>
   * msg type
   * </pre>
   *
   * <code>.RingLiveSDK.Message.Type msgType = 4;</code>
   */
  public Type getMsgType() {
    // Never returns null. A number with no matching constant comes back as UNRECOGNIZED.
    Type result = Type.valueOf(msgType_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

  public static final int LEVEL_FIELD_NUMBER = 5;
  private int level_ = 0;

  /**
   * <pre>
   * msg level
   * </pre>
   *
   * <code>int32 level = 5;</code>
   */
  public int getLevel() {
    return level_;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 6;
  private long timestamp_ = 0L;

  /**
   * <pre>
   * msg timestamp
   * </pre>
   *
   * <code>int64 timestamp = 6;</code>
   */
  public long getTimestamp() {
    return timestamp_;
  }

  public static final int TOIDS_FIELD_NUMBER = 7;
  private LazyStringList toIds_;

  /**
   * <pre>
   * who to send
   * </pre>
   *
   * <code>repeated string toIds = 7;</code>
   */
  public ProtocolStringList getToIdsList() {
    // Returns the stored list itself. In a parsed or built message it is either the shared empty
    // list or a read-only view.
    return toIds_;
  }

  /**
   * <pre>
   * who to send
   * </pre>
   *
   * <code>repeated string toIds = 7;</code>
   */
  public int getToIdsCount() {
    return toIds_.size();
  }

  /**
   * <pre>
   * who to send
   * </pre>
   *
   * <code>repeated string toIds = 7;</code>
   */
  public String getToIds(int index) {
    return toIds_.get(index);
  }

  /**
   * <pre>
   * who to send
   * </pre>
   *
   * <code>repeated string toIds = 7;</code>
   */
  public ByteString getToIdsBytes(int index) {
    return toIds_.getByteString(index);
  }

  public static final int ISTOSELF_FIELD_NUMBER = 8;
  private boolean isToSelf_ = false;

  /**
   * <pre>
   * to self
   * </pre>
   *
   * <code>bool isToSelf = 8;</code>
   */
  public boolean getIsToSelf() {
    return isToSelf_;
  }

  public static final int CHATMESSAGE_FIELD_NUMBER = 9;

  /**
   * <pre>
   * chat
   * </pre>
   *
   * <code>.RingLiveSDK.ChatMessage chatMessage = 9;</code>
   */
  public boolean hasChatMessage() {
    // True only when chatMessage is the member currently held in the oneof. An explicitly set
    // default ChatMessage still counts as present.
    return messageCase_ == 9;
  }

  /**
   * <pre>
   * chat
   * </pre>
   *
   * <code>.RingLiveSDK.ChatMessage chatMessage = 9;</code>
   */
  public ChatMessage getChatMessage() {
    // When another member is set, or none is, this returns the default instance instead of null.
    if (messageCase_ == 9) {
      return (ChatMessage) message_;
    }
    return ChatMessage.getDefaultInstance();
  }

  /**
   * <pre>
   * chat
   * </pre>
   *
   * <code>.RingLiveSDK.ChatMessage chatMessage = 9;</code>
   */
  public ChatMessageOrBuilder getChatMessageOrBuilder() {
    if (messageCase_ == 9) {
      return (ChatMessage) message_;
    }
    return ChatMessage.getDefaultInstance();
  }

  public static final int ACKMESSAGE_FIELD_NUMBER = 10;

  /**
   * <pre>
   * ack
   * </pre>
   *
   * <code>.RingLiveSDK.AckMessage ackMessage = 10;</code>
   */
  public boolean hasAckMessage() {
    return messageCase_ == 10;
  }

  /**
   * <pre>
   * ack
   * </pre>
   *
   * <code>.RingLiveSDK.AckMessage ackMessage = 10;</code>
   */
  public AckMessage getAckMessage() {
    if (messageCase_ == 10) {
      return (AckMessage) message_;
    }
    return AckMessage.getDefaultInstance();
  }

  /**
   * <pre>
   * ack
   * </pre>
   *
   * <code>.RingLiveSDK.AckMessage ackMessage = 10;</code>
   */
  public AckMessageOrBuilder getAckMessageOrBuilder() {
    if (messageCase_ == 10) {
      return (AckMessage) message_;
    }
    return AckMessage.getDefaultInstance();
  }

  public static final int PUSHMESSAGE_FIELD_NUMBER = 11;

  /**
   * <pre>
   * push msg
   * </pre>
   *
   * <code>.RingLiveSDK.PushMessage pushMessage = 11;</code>
   */
  public boolean hasPushMessage() {
    return messageCase_ == 11;
  }

  /**
   * <pre>
   * push msg
   * </pre>
   *
   * <code>.RingLiveSDK.PushMessage pushMessage = 11;</code>
   */
  public PushMessage getPushMessage() {
    if (messageCase_ == 11) {
      return (PushMessage) message_;
    }
    return PushMessage.getDefaultInstance();
  }

  /**
   * <pre>
   * push msg
   * </pre>
   *
   * <code>.RingLiveSDK.PushMessage pushMessage = 11;</code>
   */
  public PushMessageOrBuilder getPushMessageOrBuilder() {
    if (messageCase_ == 11) {
      return (PushMessage) message_;
    }
    return PushMessage.getDefaultInstance();
  }

  public static final int FETCHMESSAGE_FIELD_NUMBER = 12;

  /**
   * <pre>
   * fetch msg
   * </pre>
   *
   * <code>.RingLiveSDK.FetchMessage fetchMessage = 12;</code>
   */
  public boolean hasFetchMessage() {
    return messageCase_ == 12;
  }

  /**
   * <pre>
   * fetch msg
   * </pre>
   *
   * <code>.RingLiveSDK.FetchMessage fetchMessage = 12;</code>
   */
  public FetchMessage getFetchMessage() {
    if (messageCase_ == 12) {
      return (FetchMessage) message_;
    }
    return FetchMessage.getDefaultInstance();
  }

  /**
   * <pre>
   * fetch msg
   * </pre>
   *
   * <code>.RingLiveSDK.FetchMessage fetchMessage = 12;</code>
   */
  public FetchMessageOrBuilder getFetchMessageOrBuilder() {
    if (messageCase_ == 12) {
      return (FetchMessage) message_;
    }
    return FetchMessage.getDefaultInstance();
  }

  public static final int BID_FIELD_NUMBER = 13;
  private int bid_ = 0;

  /**
   * <code>int32 bid = 13;</code>
   */
  public int getBid() {
    return bid_;
  }

  /**
   * Cached result: -1 means not yet computed, 1 means true, 0 means false.
   */
  private byte memoizedIsInitialized = -1;

  /**
   * There are no required fields, so the result is always true once it has been cached.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Empty strings, zero numbers and false are skipped, which matches proto3 rules for implicit
    // fields. Fields are written in field-number order.
    if (!getMsgIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, msgId_);
    }
    if (!getRoomIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, roomId_);
    }
    if (!getFromIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, fromId_);
    }
    // CHAT is 0, the default, so a message of type CHAT writes no field 4.
    if (msgType_ != Type.CHAT.getNumber()) {
      output.u0(4, msgType_);
    }
    if (level_ != 0) {
      output.G0(5, level_);
    }
    if (timestamp_ != 0L) {
      output.I0(6, timestamp_);
    }
    // Each entry is written as its own field-7 record, in list order, with empty strings included.
    for (int i = 0; i < toIds_.size(); i++) {
      GeneratedMessageV3.writeString(output, 7, toIds_.getRaw(i));
    }
    if (isToSelf_ != false) {
      output.m0(8, isToSelf_);
    }
    // At most one of these four branches can match, because messageCase_ holds a single value.
    if (messageCase_ == 9) {
      output.K0(9, (ChatMessage) message_);
    }
    if (messageCase_ == 10) {
      output.K0(10, (AckMessage) message_);
    }
    if (messageCase_ == 11) {
      output.K0(11, (PushMessage) message_);
    }
    if (messageCase_ == 12) {
      output.K0(12, (FetchMessage) message_);
    }
    if (bid_ != 0) {
      output.G0(13, bid_);
    }
    // Unknown fields read from the wire go out last, after all the known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The size is cached in memoizedSize, where -1 means not yet computed. The cache stays valid
    // because a built message never changes.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Every condition here must match the one in writeTo. Otherwise the computed size would differ
    // from the bytes actually written.
    if (!getMsgIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, msgId_);
    }
    if (!getRoomIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, roomId_);
    }
    if (!getFromIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, fromId_);
    }
    if (msgType_ != Type.CHAT.getNumber()) {
      size += CodedOutputStream.l(4, msgType_);
    }
    if (level_ != 0) {
      size += CodedOutputStream.x(5, level_);
    }
    if (timestamp_ != 0L) {
      size += CodedOutputStream.z(6, timestamp_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < toIds_.size(); i++) {
        dataSize += computeStringSizeNoTag(toIds_.getRaw(i));
      }
      size += dataSize;
      // Tag 58 fits in one byte, so each entry adds 1 byte of tag plus its length prefix and data.
      // For example, two entries "a" and "bc" cost 1+1+1 + 1+1+2 = 7 bytes.
      size += 1 * getToIdsList().size();
    }
    if (isToSelf_ != false) {
      size += CodedOutputStream.e(8, isToSelf_);
    }
    if (messageCase_ == 9) {
      size += CodedOutputStream.G(9, (ChatMessage) message_);
    }
    if (messageCase_ == 10) {
      size += CodedOutputStream.G(10, (AckMessage) message_);
    }
    if (messageCase_ == 11) {
      size += CodedOutputStream.G(11, (PushMessage) message_);
    }
    if (messageCase_ == 12) {
      size += CodedOutputStream.G(12, (FetchMessage) message_);
    }
    if (bid_ != 0) {
      size += CodedOutputStream.x(13, bid_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // An object that is not a Message falls back to the superclass comparison.
    if (!(obj instanceof Message)) {
      return super.equals(obj);
    }
    Message other = (Message) obj;

    if (!getMsgId().equals(other.getMsgId())) return false;
    if (!getRoomId().equals(other.getRoomId())) return false;
    if (!getFromId().equals(other.getFromId())) return false;
    // Raw numbers are compared, so two different unrecognized types are unequal even though both
    // read as UNRECOGNIZED.
    if (msgType_ != other.msgType_) return false;
    if (getLevel()
        != other.getLevel()) return false;
    if (getTimestamp()
        != other.getTimestamp()) return false;
    if (!getToIdsList()
        .equals(other.getToIdsList())) return false;
    if (getIsToSelf()
        != other.getIsToSelf()) return false;
    if (getBid()
        != other.getBid()) return false;
    // The cases must match before the members are compared, so an unset oneof and a default-valued
    // member are never equal.
    if (!getMessageCase().equals(other.getMessageCase())) return false;
    switch (messageCase_) {
      case 9:
        if (!getChatMessage()
            .equals(other.getChatMessage())) return false;
        break;
      case 10:
        if (!getAckMessage()
            .equals(other.getAckMessage())) return false;
        break;
      case 11:
        if (!getPushMessage()
            .equals(other.getPushMessage())) return false;
        break;
      case 12:
        if (!getFetchMessage()
            .equals(other.getFetchMessage())) return false;
        break;
      case 0:
      default:
    }
    // Unknown fields take part in equality, so two messages equal in every known field can still
    // differ here.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed. A hash that truly works out to 0 is computed again on every call,
    // but the result is the same each time.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // The descriptor is mixed in so that different message types with the same field values tend
    // to hash differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + MSGID_FIELD_NUMBER;
    hash = (53 * hash) + getMsgId().hashCode();
    hash = (37 * hash) + ROOMID_FIELD_NUMBER;
    hash = (53 * hash) + getRoomId().hashCode();
    hash = (37 * hash) + FROMID_FIELD_NUMBER;
    hash = (53 * hash) + getFromId().hashCode();
    hash = (37 * hash) + MSGTYPE_FIELD_NUMBER;
    hash = (53 * hash) + msgType_;
    hash = (37 * hash) + LEVEL_FIELD_NUMBER;
    hash = (53 * hash) + getLevel();
    hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
    hash = (53 * hash) + Internal.h(
        getTimestamp());
    // The list is only mixed in when it has entries, which keeps the hash of an empty list the
    // same as that of an untouched one.
    if (getToIdsCount() > 0) {
      hash = (37 * hash) + TOIDS_FIELD_NUMBER;
      hash = (53 * hash) + getToIdsList().hashCode();
    }
    hash = (37 * hash) + ISTOSELF_FIELD_NUMBER;
    hash = (53 * hash) + Internal.c(
        getIsToSelf());
    hash = (37 * hash) + BID_FIELD_NUMBER;
    hash = (53 * hash) + getBid();
    // Only the member that is set contributes, along with its field number, matching how equals
    // compares by case.
    switch (messageCase_) {
      case 9:
        hash = (37 * hash) + CHATMESSAGE_FIELD_NUMBER;
        hash = (53 * hash) + getChatMessage().hashCode();
        break;
      case 10:
        hash = (37 * hash) + ACKMESSAGE_FIELD_NUMBER;
        hash = (53 * hash) + getAckMessage().hashCode();
        break;
      case 11:
        hash = (37 * hash) + PUSHMESSAGE_FIELD_NUMBER;
        hash = (53 * hash) + getPushMessage().hashCode();
        break;
      case 12:
        hash = (37 * hash) + FETCHMESSAGE_FIELD_NUMBER;
        hash = (53 * hash) + getFetchMessage().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields are hashed too, to stay consistent with equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static Message parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static Message parseDelimitedFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Message parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static Message parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * The prototype is merged into an empty builder, so all its set fields are copied over.
   */
  public static Builder newBuilder(Message prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance gets a blank builder, which skips a merge that would change nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code RingLiveSDK.Message}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Live.internal_static_RingLiveSDK_Message_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Live.internal_static_RingLiveSDK_Message_fieldAccessorTable
          .d(Message.class, Builder.class);
    }

    // Construct using Message.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * The body is empty, so child field builders are only created on demand by the get…Builder
     * methods.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      msgId_ = "";

      roomId_ = "";

      fromId_ = "";

      msgType_ = 0;

      level_ = 0;

      timestamp_ = 0L;

      // Dropping the private list and clearing bit 0x40 together means the next add copies the
      // shared empty list rather than writing into it.
      toIds_ = g0.Y;
      bitField0_ = (bitField0_ & ~0x00000040);
      isToSelf_ = false;

      bid_ = 0;

      // The oneof is reset without touching the child field builders, which stay in place and are
      // reused if that member is selected again.
      messageCase_ = 0;
      message_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Live.internal_static_RingLiveSDK_Message_descriptor;
    }

    @Override
    public Message getDefaultInstanceForType() {
      return Message.getDefaultInstance();
    }

    /**
     * This can only throw if isInitialized returns false, and with no required fields that never
     * happens.
     */
    @Override
    public Message build() {
      Message result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Message buildPartial() {
      Message result = new Message(this);
      result.msgId_ = msgId_;
      result.roomId_ = roomId_;
      result.fromId_ = fromId_;
      result.msgType_ = msgType_;
      result.level_ = level_;
      result.timestamp_ = timestamp_;
      // The builder's list is frozen and handed to the result. Clearing bit 0x40 makes the builder
      // copy the list before its next edit, so later changes to the builder never reach the built
      // message.
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        toIds_ = toIds_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000040);
      }
      result.toIds_ = toIds_;
      result.isToSelf_ = isToSelf_;
      // When a child field builder exists it holds the current member's value, and message_ has
      // been set to null. So the value must be taken from the field builder.
      if (messageCase_ == 9) {
        if (chatMessageBuilder_ == null) {
          result.message_ = message_;
        } else {
          result.message_ = chatMessageBuilder_.a();
        }
      }
      if (messageCase_ == 10) {
        if (ackMessageBuilder_ == null) {
          result.message_ = message_;
        } else {
          result.message_ = ackMessageBuilder_.a();
        }
      }
      if (messageCase_ == 11) {
        if (pushMessageBuilder_ == null) {
          result.message_ = message_;
        } else {
          result.message_ = pushMessageBuilder_.a();
        }
      }
      if (messageCase_ == 12) {
        if (fetchMessageBuilder_ == null) {
          result.message_ = message_;
        } else {
          result.message_ = fetchMessageBuilder_.a();
        }
      }
      result.bid_ = bid_;
      // A built message never owns a mutable toIds list.
      result.bitField0_ = 0;
      result.messageCase_ = messageCase_;
      onBuilt();
      return result;
    }

    @Override
    public com.google.protobuf.Message.Builder clone() {
      return clone_2();
    }
    @Override
    public Builder clone_2() {
      return super.clone_2();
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
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof Message) {
        return mergeFrom((Message)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Message other) {
      // Merging the default instance changes nothing, so it returns early without calling
      // onChanged.
      if (other == Message.getDefaultInstance()) return this;
      // Proto3 merge rule: a string, number or bool in other replaces this one only if other's
      // value is not the default. Empty and zero values in other never clear a value set here.
      if (!other.getMsgId().isEmpty()) {
        msgId_ = other.msgId_;
        onChanged();
      }
      if (!other.getRoomId().isEmpty()) {
        roomId_ = other.roomId_;
        onChanged();
      }
      if (!other.getFromId().isEmpty()) {
        fromId_ = other.fromId_;
        onChanged();
      }
      // Any nonzero raw number is copied, including numbers Type does not declare.
      if (other.msgType_ != 0) {
        setMsgTypeValue(other.getMsgTypeValue());
      }
      if (other.getLevel() != 0) {
        setLevel(other.getLevel());
      }
      if (other.getTimestamp() != 0L) {
        setTimestamp(other.getTimestamp());
      }
      // Recipients are appended, never replaced. Merging [a] into [b] gives [b, a], with
      // duplicates kept.
      if (!other.toIds_.isEmpty()) {
        // When this list is empty, other's list is shared instead of copied. Bit 0x40 is cleared
        // so that a later edit copies it first and never changes other.
        if (toIds_.isEmpty()) {
          toIds_ = other.toIds_;
          bitField0_ = (bitField0_ & ~0x00000040);
        } else {
          ensureToIdsIsMutable();
          toIds_.addAll(other.toIds_);
        }
        onChanged();
      }
      if (other.getIsToSelf() != false) {
        setIsToSelf(other.getIsToSelf());
      }
      if (other.getBid() != 0) {
        setBid(other.getBid());
      }
      // A set oneof member in other is merged into ours only when the cases match. Otherwise it
      // replaces whatever member this builder held.
      switch (other.getMessageCase()) {
        case CHATMESSAGE: {
          mergeChatMessage(other.getChatMessage());
          break;
        }
        case ACKMESSAGE: {
          mergeAckMessage(other.getAckMessage());
          break;
        }
        case PUSHMESSAGE: {
          mergePushMessage(other.getPushMessage());
          break;
        }
        case FETCHMESSAGE: {
          mergeFetchMessage(other.getFetchMessage());
          break;
        }
        case MESSAGE_NOT_SET: {
          break;
        }
      }
      mergeUnknownFields(other.unknownFields);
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
      // If parsing fails part way through, the fields read before the error are still merged into
      // this builder, and then the exception is rethrown.
      Message parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Message) e.b();
        throw e.o();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int messageCase_ = 0;
    private Object message_;
    public MessageCase
        getMessageCase() {
      return MessageCase.forNumber(
          messageCase_);
    }

    /**
     * Child field builders are left alone and are reused if the same member is chosen again later.
     */
    public Builder clearMessage() {
      messageCase_ = 0;
      message_ = null;
      onChanged();
      return this;
    }

    private int bitField0_;

    private Object msgId_ = "";

    /**
     * <pre>
     *id of msg
     * </pre>
     *
     * <code>string msgId = 1;</code>
     */
    public String getMsgId() {
      Object ref = msgId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.F();
        msgId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <pre>
     *id of msg
     * </pre>
     *
     * <code>string msgId = 1;</code>
     */
    public ByteString getMsgIdBytes() {
      Object ref = msgId_;
      if (ref instanceof String) {
        ByteString b = ByteString.m((String) ref);
        msgId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <pre>
     *id of msg
     * </pre>
     *
     * <code>string msgId = 1;</code>
     */
    public Builder setMsgId(
        String value) {
      // Null is rejected. Use clearMsgId to go back to the empty default.
      if (value == null) {
    throw new NullPointerException();
  }
  
      msgId_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     *id of msg
     * </pre>
     *
     * <code>string msgId = 1;</code>
     */
    public Builder clearMsgId() {
      
      // The default instance's value is the empty string, so this clears the field and it will not
      // be written.
      msgId_ = getDefaultInstance().getMsgId();
      onChanged();
      return this;
    }

    /**
     * <pre>
     *id of msg
     * </pre>
     *
     * <code>string msgId = 1;</code>
     */
    public Builder setMsgIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here rather than failing later when the value is
  // read as a String.
  checkByteStringIsUtf8(value);
      
      msgId_ = value;
      onChanged();
      return this;
    }

    private Object roomId_ = "";

    /**
     * <pre>
     * id of chatroom
     * </pre>
     *
     * <code>string roomId = 2;</code>
     */
    public String getRoomId() {
      Object ref = roomId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.F();
        roomId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <pre>
     * id of chatroom
     * </pre>
     *
     * <code>string roomId = 2;</code>
     */
    public ByteString getRoomIdBytes() {
      Object ref = roomId_;
      if (ref instanceof String) {
        ByteString b = ByteString.m((String) ref);
        roomId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <pre>
     * id of chatroom
     * </pre>
     *
     * <code>string roomId = 2;</code>
     */
    public Builder setRoomId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      roomId_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * id of chatroom
     * </pre>
     *
     * <code>string roomId = 2;</code>
     */
    public Builder clearRoomId() {
      
      roomId_ = getDefaultInstance().getRoomId();
      onChanged();
      return this;
    }

    /**
     * <pre>
     * id of chatroom
     * </pre>
     *
     * <code>string roomId = 2;</code>
     */
    public Builder setRoomIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      roomId_ = value;
      onChanged();
      return this;
    }

    private Object fromId_ = "";

    /**
     * <pre>
     *  sender id
     * </pre>
     *
     * <code>string fromId = 3;</code>
     */
    public String getFromId() {
      Object ref = fromId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.F();
        fromId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <pre>
     *  sender id
     * </pre>
     *
     * <code>string fromId = 3;</code>
     */
    public ByteString getFromIdBytes() {
      Object ref = fromId_;
      if (ref instanceof String) {
        ByteString b = ByteString.m((String) ref);
        fromId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <pre>
     *  sender id
     * </pre>
     *
     * <code>string fromId = 3;</code>
     */
    public Builder setFromId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      fromId_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     *  sender id
     * </pre>
     *
     * <code>string fromId = 3;</code>
     */
    public Builder clearFromId() {
      
      fromId_ = getDefaultInstance().getFromId();
      onChanged();
      return this;
    }

    /**
     * <pre>
     *  sender id
     * </pre>
     *
     * <code>string fromId = 3;</code>
     */
    public Builder setFromIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      fromId_ = value;
      onChanged();
      return this;
    }

    private int msgType_ = 0;

    /**
     * <pre>
     * msg type
     * </pre>
     *
     * <code>.RingLiveSDK.Message.Type msgType = 4;</code>
     */
    public int getMsgTypeValue() {
      return msgType_;
    }

    /**
     * <pre>
     * msg type
     * </pre>
     *
     * <code>.RingLiveSDK.Message.Type msgType = 4;</code>
     */
    public Builder setMsgTypeValue(int value) {
      msgType_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * msg type
     * </pre>
     *
     * <code>.RingLiveSDK.Message.Type msgType = 4;</code>
     */
    public Type getMsgType() {
      Type result = Type.valueOf(msgType_);
      return result == null ? Type.UNRECOGNIZED : result;
    }

    /**
     * <pre>
     * msg type
     * </pre>
     *
     * <code>.RingLiveSDK.Message.Type msgType = 4;</code>
     */
    public Builder setMsgType(Type value) {
      // UNRECOGNIZED cannot be stored this way, because its getNumber throws. Use setMsgTypeValue
      // for raw numbers.
      if (value == null) {
        throw new NullPointerException();
      }
      
      msgType_ = value.getNumber();
      onChanged();
      return this;
    }

    /**
     * <pre>
     * msg type
     * </pre>
     *
     * <code>.RingLiveSDK.Message.Type msgType = 4;</code>
     */
    public Builder clearMsgType() {
      
      msgType_ = 0;
      onChanged();
      return this;
    }

    private int level_ ;

    /**
     * <pre>
     * msg level
     * </pre>
     *
     * <code>int32 level = 5;</code>
     */
    public int getLevel() {
      return level_;
    }

    /**
     * <pre>
     * msg level
     * </pre>
     *
     * <code>int32 level = 5;</code>
     */
    public Builder setLevel(int value) {
      
      level_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * msg level
     * </pre>
     *
     * <code>int32 level = 5;</code>
     */
    public Builder clearLevel() {
      
      level_ = 0;
      onChanged();
      return this;
    }

    private long timestamp_ ;

    /**
     * <pre>
     * msg timestamp
     * </pre>
     *
     * <code>int64 timestamp = 6;</code>
     */
    public long getTimestamp() {
      return timestamp_;
    }

    /**
     * <pre>
     * msg timestamp
     * </pre>
     *
     * <code>int64 timestamp = 6;</code>
     */
    public Builder setTimestamp(long value) {
      
      timestamp_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * msg timestamp
     * </pre>
     *
     * <code>int64 timestamp = 6;</code>
     */
    public Builder clearTimestamp() {
      
      timestamp_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts out sharing the immutable empty list. ensureToIdsIsMutable makes a private copy
     * before the first edit.
     */
    private LazyStringList toIds_ = g0.Y;
    /**
     * This copies at most once per ownership cycle. Bit 0x40 stays set until buildPartial, clear
     * or a shared-list merge hands the list off again.
     */
    private void ensureToIdsIsMutable() {
      if (!((bitField0_ & 0x00000040) == 0x00000040)) {
        toIds_ = new g0(toIds_);
        bitField0_ |= 0x00000040;
      }
    }

    /**
     * <pre>
     * who to send
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     */
    public ProtocolStringList getToIdsList() {
      // Returns a read-only view, so callers cannot change the builder except through its methods.
      return toIds_.getUnmodifiableView();
    }

    /**
     * <pre>
     * who to send
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     */
    public int getToIdsCount() {
      return toIds_.size();
    }

    /**
     * <pre>
     * who to send
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     */
    public String getToIds(int index) {
      return toIds_.get(index);
    }

    /**
     * <pre>
     * who to send
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     */
    public ByteString getToIdsBytes(int index) {
      return toIds_.getByteString(index);
    }

    /**
     * <pre>
     * who to send
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     */
    public Builder setToIds(
        int index, String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureToIdsIsMutable();
      // The index must already exist. set does not grow the list.
      toIds_.set(index, value);
      onChanged();
      return this;
    }

    /**
     * <pre>
     * who to send
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     */
    public Builder addToIds(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureToIdsIsMutable();
      toIds_.add(value);
      onChanged();
      return this;
    }

    /**
     * <pre>
     * who to send
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     */
    public Builder addAllToIds(
        Iterable<String> values) {
      // The copy happens first, so the bulk add never touches a list shared with a built message.
      ensureToIdsIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, toIds_);
      onChanged();
      return this;
    }

    /**
     * <pre>
     * who to send
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     */
    public Builder clearToIds() {
      // Switching back to the shared empty list avoids clearing a list a built message might still
      // hold.
      toIds_ = g0.Y;
      bitField0_ = (bitField0_ & ~0x00000040);
      onChanged();
      return this;
    }

    /**
     * <pre>
     * who to send
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     */
    public Builder addToIdsBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      ensureToIdsIsMutable();
      toIds_.add(value);
      onChanged();
      return this;
    }

    private boolean isToSelf_ ;

    /**
     * <pre>
     * to self
     * </pre>
     *
     * <code>bool isToSelf = 8;</code>
     */
    public boolean getIsToSelf() {
      return isToSelf_;
    }

    /**
     * <pre>
     * to self
     * </pre>
     *
     * <code>bool isToSelf = 8;</code>
     */
    public Builder setIsToSelf(boolean value) {
      
      isToSelf_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * to self
     * </pre>
     *
     * <code>bool isToSelf = 8;</code>
     */
    public Builder clearIsToSelf() {
      
      isToSelf_ = false;
      onChanged();
      return this;
    }

    private a1<
        ChatMessage, ChatMessage.Builder, ChatMessageOrBuilder> chatMessageBuilder_;
    /**
     * <pre>
     * chat
     * </pre>
     *
     * <code>.RingLiveSDK.ChatMessage chatMessage = 9;</code>
     */
    public boolean hasChatMessage() {
      return messageCase_ == 9;
    }

    /**
     * <pre>
     * chat
     * </pre>
     *
     * <code>.RingLiveSDK.ChatMessage chatMessage = 9;</code>
     */
    public ChatMessage getChatMessage() {
      // While a child field builder exists, it rather than message_ holds the current value.
      if (chatMessageBuilder_ == null) {
        if (messageCase_ == 9) {
          return (ChatMessage) message_;
        }
        return ChatMessage.getDefaultInstance();
      } else {
        if (messageCase_ == 9) {
          return chatMessageBuilder_.e();
        }
        return ChatMessage.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * chat
     * </pre>
     *
     * <code>.RingLiveSDK.ChatMessage chatMessage = 9;</code>
     */
    public Builder setChatMessage(ChatMessage value) {
      // With no child field builder, a null value throws. Otherwise the value goes to the child
      // builder and null handling is left to it. Either way, any other oneof member is replaced.
      if (chatMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        message_ = value;
        onChanged();
      } else {
        chatMessageBuilder_.i(value);
      }
      messageCase_ = 9;
      return this;
    }

    /**
     * <pre>
     * chat
     * </pre>
     *
     * <code>.RingLiveSDK.ChatMessage chatMessage = 9;</code>
     */
    public Builder setChatMessage(
        ChatMessage.Builder builderForValue) {
      if (chatMessageBuilder_ == null) {
        // The builder is built at this moment. Later changes to builderForValue are not seen here.
        message_ = builderForValue.build();
        onChanged();
      } else {
        chatMessageBuilder_.i(builderForValue.build());
      }
      messageCase_ = 9;
      return this;
    }

    /**
     * <pre>
     * chat
     * </pre>
     *
     * <code>.RingLiveSDK.ChatMessage chatMessage = 9;</code>
     */
    public Builder mergeChatMessage(ChatMessage value) {
      if (chatMessageBuilder_ == null) {
        // A held default instance is replaced instead of merged, which saves a needless copy. If
        // another oneof member is held, it is discarded and value takes its place.
        if (messageCase_ == 9 &&
            message_ != ChatMessage.getDefaultInstance()) {
          message_ = ChatMessage.newBuilder((ChatMessage) message_)
              .mergeFrom(value).buildPartial();
        } else {
          message_ = value;
        }
        onChanged();
      } else {
        if (messageCase_ == 9) {
          chatMessageBuilder_.g(value);
        }
        chatMessageBuilder_.i(value);
      }
      messageCase_ = 9;
      return this;
    }

    /**
     * <pre>
     * chat
     * </pre>
     *
     * <code>.RingLiveSDK.ChatMessage chatMessage = 9;</code>
     */
    public Builder clearChatMessage() {
      if (chatMessageBuilder_ == null) {
        // This only clears when chatMessage is the current member. A different member that is set
        // is left untouched.
        if (messageCase_ == 9) {
          messageCase_ = 0;
          message_ = null;
          onChanged();
        }
      } else {
        if (messageCase_ == 9) {
          messageCase_ = 0;
          message_ = null;
        }
        chatMessageBuilder_.b();
      }
      return this;
    }

    /**
     * <pre>
     * chat
     * </pre>
     *
     * <code>.RingLiveSDK.ChatMessage chatMessage = 9;</code>
     */
    public ChatMessage.Builder getChatMessageBuilder() {
      // Asking for the nested builder selects chatMessage. Any other oneof member held is replaced
      // by an empty ChatMessage.
      return getChatMessageFieldBuilder().d();
    }

    /**
     * <pre>
     * chat
     * </pre>
     *
     * <code>.RingLiveSDK.ChatMessage chatMessage = 9;</code>
     */
    public ChatMessageOrBuilder getChatMessageOrBuilder() {
      // The child field builder's view is returned only while chatMessage is the current case. A
      // stale field builder left from an earlier selection is ignored.
      if ((messageCase_ == 9) && (chatMessageBuilder_ != null)) {
        return chatMessageBuilder_.f();
      } else {
        if (messageCase_ == 9) {
          return (ChatMessage) message_;
        }
        return ChatMessage.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * chat
     * </pre>
     *
     * <code>.RingLiveSDK.ChatMessage chatMessage = 9;</code>
     */
    private a1<
        ChatMessage, ChatMessage.Builder, ChatMessageOrBuilder> 
        getChatMessageFieldBuilder() {
      if (chatMessageBuilder_ == null) {
        // When another member is held, the new field builder starts from an empty ChatMessage
        // rather than casting the wrong type.
        if (!(messageCase_ == 9)) {
          message_ = ChatMessage.getDefaultInstance();
        }
        chatMessageBuilder_ = new a1<
            ChatMessage, ChatMessage.Builder, ChatMessageOrBuilder>(
                (ChatMessage) message_,
                getParentForChildren(),
                isClean());
        // From here on the child field builder holds the value, and message_ stays null while it
        // exists.
        message_ = null;
      }
      // The case is set even if it already held a different member. This is the step that discards
      // that other member.
      messageCase_ = 9;
      onChanged();;
      return chatMessageBuilder_;
    }

    private a1<
        AckMessage, AckMessage.Builder, AckMessageOrBuilder> ackMessageBuilder_;
    /**
     * <pre>
     * ack
     * </pre>
     *
     * <code>.RingLiveSDK.AckMessage ackMessage = 10;</code>
     */
    public boolean hasAckMessage() {
      return messageCase_ == 10;
    }

    /**
     * <pre>
     * ack
     * </pre>
     *
     * <code>.RingLiveSDK.AckMessage ackMessage = 10;</code>
     */
    public AckMessage getAckMessage() {
      if (ackMessageBuilder_ == null) {
        if (messageCase_ == 10) {
          return (AckMessage) message_;
        }
        return AckMessage.getDefaultInstance();
      } else {
        if (messageCase_ == 10) {
          return ackMessageBuilder_.e();
        }
        return AckMessage.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * ack
     * </pre>
     *
     * <code>.RingLiveSDK.AckMessage ackMessage = 10;</code>
     */
    public Builder setAckMessage(AckMessage value) {
      if (ackMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        message_ = value;
        onChanged();
      } else {
        ackMessageBuilder_.i(value);
      }
      messageCase_ = 10;
      return this;
    }

    /**
     * <pre>
     * ack
     * </pre>
     *
     * <code>.RingLiveSDK.AckMessage ackMessage = 10;</code>
     */
    public Builder setAckMessage(
        AckMessage.Builder builderForValue) {
      if (ackMessageBuilder_ == null) {
        message_ = builderForValue.build();
        onChanged();
      } else {
        ackMessageBuilder_.i(builderForValue.build());
      }
      messageCase_ = 10;
      return this;
    }

    /**
     * <pre>
     * ack
     * </pre>
     *
     * <code>.RingLiveSDK.AckMessage ackMessage = 10;</code>
     */
    public Builder mergeAckMessage(AckMessage value) {
      if (ackMessageBuilder_ == null) {
        if (messageCase_ == 10 &&
            message_ != AckMessage.getDefaultInstance()) {
          message_ = AckMessage.newBuilder((AckMessage) message_)
              .mergeFrom(value).buildPartial();
        } else {
          message_ = value;
        }
        onChanged();
      } else {
        if (messageCase_ == 10) {
          ackMessageBuilder_.g(value);
        }
        ackMessageBuilder_.i(value);
      }
      messageCase_ = 10;
      return this;
    }

    /**
     * <pre>
     * ack
     * </pre>
     *
     * <code>.RingLiveSDK.AckMessage ackMessage = 10;</code>
     */
    public Builder clearAckMessage() {
      if (ackMessageBuilder_ == null) {
        if (messageCase_ == 10) {
          messageCase_ = 0;
          message_ = null;
          onChanged();
        }
      } else {
        if (messageCase_ == 10) {
          messageCase_ = 0;
          message_ = null;
        }
        ackMessageBuilder_.b();
      }
      return this;
    }

    /**
     * <pre>
     * ack
     * </pre>
     *
     * <code>.RingLiveSDK.AckMessage ackMessage = 10;</code>
     */
    public AckMessage.Builder getAckMessageBuilder() {
      return getAckMessageFieldBuilder().d();
    }

    /**
     * <pre>
     * ack
     * </pre>
     *
     * <code>.RingLiveSDK.AckMessage ackMessage = 10;</code>
     */
    public AckMessageOrBuilder getAckMessageOrBuilder() {
      if ((messageCase_ == 10) && (ackMessageBuilder_ != null)) {
        return ackMessageBuilder_.f();
      } else {
        if (messageCase_ == 10) {
          return (AckMessage) message_;
        }
        return AckMessage.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * ack
     * </pre>
     *
     * <code>.RingLiveSDK.AckMessage ackMessage = 10;</code>
     */
    private a1<
        AckMessage, AckMessage.Builder, AckMessageOrBuilder> 
        getAckMessageFieldBuilder() {
      if (ackMessageBuilder_ == null) {
        if (!(messageCase_ == 10)) {
          message_ = AckMessage.getDefaultInstance();
        }
        ackMessageBuilder_ = new a1<
            AckMessage, AckMessage.Builder, AckMessageOrBuilder>(
                (AckMessage) message_,
                getParentForChildren(),
                isClean());
        message_ = null;
      }
      messageCase_ = 10;
      onChanged();;
      return ackMessageBuilder_;
    }

    private a1<
        PushMessage, PushMessage.Builder, PushMessageOrBuilder> pushMessageBuilder_;
    /**
     * <pre>
     * push msg
     * </pre>
     *
     * <code>.RingLiveSDK.PushMessage pushMessage = 11;</code>
     */
    public boolean hasPushMessage() {
      return messageCase_ == 11;
    }

    /**
     * <pre>
     * push msg
     * </pre>
     *
     * <code>.RingLiveSDK.PushMessage pushMessage = 11;</code>
     */
    public PushMessage getPushMessage() {
      if (pushMessageBuilder_ == null) {
        if (messageCase_ == 11) {
          return (PushMessage) message_;
        }
        return PushMessage.getDefaultInstance();
      } else {
        if (messageCase_ == 11) {
          return pushMessageBuilder_.e();
        }
        return PushMessage.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * push msg
     * </pre>
     *
     * <code>.RingLiveSDK.PushMessage pushMessage = 11;</code>
     */
    public Builder setPushMessage(PushMessage value) {
      if (pushMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        message_ = value;
        onChanged();
      } else {
        pushMessageBuilder_.i(value);
      }
      messageCase_ = 11;
      return this;
    }

    /**
     * <pre>
     * push msg
     * </pre>
     *
     * <code>.RingLiveSDK.PushMessage pushMessage = 11;</code>
     */
    public Builder setPushMessage(
        PushMessage.Builder builderForValue) {
      if (pushMessageBuilder_ == null) {
        message_ = builderForValue.build();
        onChanged();
      } else {
        pushMessageBuilder_.i(builderForValue.build());
      }
      messageCase_ = 11;
      return this;
    }

    /**
     * <pre>
     * push msg
     * </pre>
     *
     * <code>.RingLiveSDK.PushMessage pushMessage = 11;</code>
     */
    public Builder mergePushMessage(PushMessage value) {
      if (pushMessageBuilder_ == null) {
        if (messageCase_ == 11 &&
            message_ != PushMessage.getDefaultInstance()) {
          message_ = PushMessage.newBuilder((PushMessage) message_)
              .mergeFrom(value).buildPartial();
        } else {
          message_ = value;
        }
        onChanged();
      } else {
        if (messageCase_ == 11) {
          pushMessageBuilder_.g(value);
        }
        pushMessageBuilder_.i(value);
      }
      messageCase_ = 11;
      return this;
    }

    /**
     * <pre>
     * push msg
     * </pre>
     *
     * <code>.RingLiveSDK.PushMessage pushMessage = 11;</code>
     */
    public Builder clearPushMessage() {
      if (pushMessageBuilder_ == null) {
        if (messageCase_ == 11) {
          messageCase_ = 0;
          message_ = null;
          onChanged();
        }
      } else {
        if (messageCase_ == 11) {
          messageCase_ = 0;
          message_ = null;
        }
        pushMessageBuilder_.b();
      }
      return this;
    }

    /**
     * <pre>
     * push msg
     * </pre>
     *
     * <code>.RingLiveSDK.PushMessage pushMessage = 11;</code>
     */
    public PushMessage.Builder getPushMessageBuilder() {
      return getPushMessageFieldBuilder().d();
    }

    /**
     * <pre>
     * push msg
     * </pre>
     *
     * <code>.RingLiveSDK.PushMessage pushMessage = 11;</code>
     */
    public PushMessageOrBuilder getPushMessageOrBuilder() {
      if ((messageCase_ == 11) && (pushMessageBuilder_ != null)) {
        return pushMessageBuilder_.f();
      } else {
        if (messageCase_ == 11) {
          return (PushMessage) message_;
        }
        return PushMessage.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * push msg
     * </pre>
     *
     * <code>.RingLiveSDK.PushMessage pushMessage = 11;</code>
     */
    private a1<
        PushMessage, PushMessage.Builder, PushMessageOrBuilder> 
        getPushMessageFieldBuilder() {
      if (pushMessageBuilder_ == null) {
        if (!(messageCase_ == 11)) {
          message_ = PushMessage.getDefaultInstance();
        }
        pushMessageBuilder_ = new a1<
            PushMessage, PushMessage.Builder, PushMessageOrBuilder>(
                (PushMessage) message_,
                getParentForChildren(),
                isClean());
        message_ = null;
      }
      messageCase_ = 11;
      onChanged();;
      return pushMessageBuilder_;
    }

    private a1<
        FetchMessage, FetchMessage.Builder, FetchMessageOrBuilder> fetchMessageBuilder_;
    /**
     * <pre>
     * fetch msg
     * </pre>
     *
     * <code>.RingLiveSDK.FetchMessage fetchMessage = 12;</code>
     */
    public boolean hasFetchMessage() {
      return messageCase_ == 12;
    }

    /**
     * <pre>
     * fetch msg
     * </pre>
     *
     * <code>.RingLiveSDK.FetchMessage fetchMessage = 12;</code>
     */
    public FetchMessage getFetchMessage() {
      if (fetchMessageBuilder_ == null) {
        if (messageCase_ == 12) {
          return (FetchMessage) message_;
        }
        return FetchMessage.getDefaultInstance();
      } else {
        if (messageCase_ == 12) {
          return fetchMessageBuilder_.e();
        }
        return FetchMessage.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * fetch msg
     * </pre>
     *
     * <code>.RingLiveSDK.FetchMessage fetchMessage = 12;</code>
     */
    public Builder setFetchMessage(FetchMessage value) {
      if (fetchMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        message_ = value;
        onChanged();
      } else {
        fetchMessageBuilder_.i(value);
      }
      messageCase_ = 12;
      return this;
    }

    /**
     * <pre>
     * fetch msg
     * </pre>
     *
     * <code>.RingLiveSDK.FetchMessage fetchMessage = 12;</code>
     */
    public Builder setFetchMessage(
        FetchMessage.Builder builderForValue) {
      if (fetchMessageBuilder_ == null) {
        message_ = builderForValue.build();
        onChanged();
      } else {
        fetchMessageBuilder_.i(builderForValue.build());
      }
      messageCase_ = 12;
      return this;
    }

    /**
     * <pre>
     * fetch msg
     * </pre>
     *
     * <code>.RingLiveSDK.FetchMessage fetchMessage = 12;</code>
     */
    public Builder mergeFetchMessage(FetchMessage value) {
      if (fetchMessageBuilder_ == null) {
        if (messageCase_ == 12 &&
            message_ != FetchMessage.getDefaultInstance()) {
          message_ = FetchMessage.newBuilder((FetchMessage) message_)
              .mergeFrom(value).buildPartial();
        } else {
          message_ = value;
        }
        onChanged();
      } else {
        if (messageCase_ == 12) {
          fetchMessageBuilder_.g(value);
        }
        fetchMessageBuilder_.i(value);
      }
      messageCase_ = 12;
      return this;
    }

    /**
     * <pre>
     * fetch msg
     * </pre>
     *
     * <code>.RingLiveSDK.FetchMessage fetchMessage = 12;</code>
     */
    public Builder clearFetchMessage() {
      if (fetchMessageBuilder_ == null) {
        if (messageCase_ == 12) {
          messageCase_ = 0;
          message_ = null;
          onChanged();
        }
      } else {
        if (messageCase_ == 12) {
          messageCase_ = 0;
          message_ = null;
        }
        fetchMessageBuilder_.b();
      }
      return this;
    }

    /**
     * <pre>
     * fetch msg
     * </pre>
     *
     * <code>.RingLiveSDK.FetchMessage fetchMessage = 12;</code>
     */
    public FetchMessage.Builder getFetchMessageBuilder() {
      return getFetchMessageFieldBuilder().d();
    }

    /**
     * <pre>
     * fetch msg
     * </pre>
     *
     * <code>.RingLiveSDK.FetchMessage fetchMessage = 12;</code>
     */
    public FetchMessageOrBuilder getFetchMessageOrBuilder() {
      if ((messageCase_ == 12) && (fetchMessageBuilder_ != null)) {
        return fetchMessageBuilder_.f();
      } else {
        if (messageCase_ == 12) {
          return (FetchMessage) message_;
        }
        return FetchMessage.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * fetch msg
     * </pre>
     *
     * <code>.RingLiveSDK.FetchMessage fetchMessage = 12;</code>
     */
    private a1<
        FetchMessage, FetchMessage.Builder, FetchMessageOrBuilder> 
        getFetchMessageFieldBuilder() {
      if (fetchMessageBuilder_ == null) {
        if (!(messageCase_ == 12)) {
          message_ = FetchMessage.getDefaultInstance();
        }
        fetchMessageBuilder_ = new a1<
            FetchMessage, FetchMessage.Builder, FetchMessageOrBuilder>(
                (FetchMessage) message_,
                getParentForChildren(),
                isClean());
        message_ = null;
      }
      messageCase_ = 12;
      onChanged();;
      return fetchMessageBuilder_;
    }

    private int bid_ ;

    /**
     * <code>int32 bid = 13;</code>
     */
    public int getBid() {
      return bid_;
    }

    /**
     * <code>int32 bid = 13;</code>
     */
    public Builder setBid(int value) {
      
      bid_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>int32 bid = 13;</code>
     */
    public Builder clearBid() {
      
      bid_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final k1_2 unknownFields) {
      // Going through the proto3 path keeps unknown-field handling consistent with the parser,
      // which also uses the proto3 rules.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final k1_2 unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:RingLiveSDK.Message)
  }

  // @@protoc_insertion_point(class_scope:RingLiveSDK.Message)
  private static final Message DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so every field holds its proto3 default and no oneof
    // member is set.
    DEFAULT_INSTANCE = new Message();
  }

  public static Message getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Message>
      PARSER = new com.google.protobuf.AbstractParser<Message>() {
    @Override
    public Message parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse builds a new message through the parsing constructor. If parsing fails, the
      // partial result travels on the exception.
      return new Message(input, extensionRegistry);
    }
  };

  public static Parser<Message> parser() {
    return PARSER;
  }

  @Override
  public Parser<Message> getParserForType() {
    return PARSER;
  }

  @Override
  public Message getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
