package com.quarolor.im.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Message with one oneof payload (msgCase_ and msg_) next to plain fields and a string-to-string
 * extMap. Instances are only built by the parser or a builder; DEFAULT_INSTANCE stands for
 * "nothing set".
 */
public final class MsgCommand extends GeneratedMessageV3 implements MsgCommandOrBuilder {

  private static final class ExtMapDefaultEntryHolder {

    static final MapEntry<
        String, String> defaultEntry =
        MapEntry
            .newDefaultInstance(
                Im
                    .internal_static_MsgCommand_ExtMapEntry_descriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }

  /**
   * These numbers are the wire tags of the fields. Changing one breaks reading of data written
   * with the old number. The payload tags also serve as msgCase_ values, so getMsgCase, equals and
   * the getters depend on them.
   */
  public static final int CALLMESSAGE_FIELD_NUMBER = 32;

  public static final int COMMONMESSAGE_FIELD_NUMBER = 28;

  public static final int EXPRESSIONMESSAGE_FIELD_NUMBER = 12;

  public static final int EXTCHATMESSAGE_FIELD_NUMBER = 21;

  public static final int EXTMAP_FIELD_NUMBER = 30;

  public static final int FINGERGUESSMESSAGE_FIELD_NUMBER = 15;

  public static final int FROM_FIELD_NUMBER = 2;

  public static final int MUSICMESSAGE_FIELD_NUMBER = 26;

  public static final int NOTICE_FIELD_NUMBER = 24;

  public static final int PICMESSAGES_FIELD_NUMBER = 8;

  public static final int PICMESSAGE_FIELD_NUMBER = 7;

  public static final int POSITIONMESSAGE_FIELD_NUMBER = 25;

  public static final int REPOSTMESSGE_FIELD_NUMBER = 11;

  public static final int RINGMATECARDMESSAGE_FIELD_NUMBER = 17;

  public static final int ROLLDICEMESSAGE_FIELD_NUMBER = 16;

  public static final int SENSITIVEWORDMESSAGE_FIELD_NUMBER = 18;

  public static final int SHARETAGMESSAGE_FIELD_NUMBER = 23;

  public static final int SNAPCHATMESSAGE_FIELD_NUMBER = 20;

  public static final int SNAPCHAT_FIELD_NUMBER = 19;

  public static final int STATMESSAGE_FIELD_NUMBER = 33;

  public static final int TEXTMSG_FIELD_NUMBER = 6;

  public static final int TIMESTAMP_FIELD_NUMBER = 4;

  public static final int TO_FIELD_NUMBER = 3;

  public static final int TYPE_FIELD_NUMBER = 1;

  public static final int UNREADCOUNTMESSAGE_FIELD_NUMBER = 29;

  public static final int USERCARDMESSAGE_FIELD_NUMBER = 14;

  public static final int USEREXPRESSIONMESSAGE_FIELD_NUMBER = 13;

  public static final int VIDEOMESSAGE_FIELD_NUMBER = 9;

  public static final int VOICECHATMESSAGE_FIELD_NUMBER = 22;

  public static final int VOICEMESSAGE_FIELD_NUMBER = 10;

  private static final long serialVersionUID = 0L;

  private static final MsgCommand DEFAULT_INSTANCE = new MsgCommand();

  /**
   * Parsing goes through the stream constructor. parsePartialFrom does not check required fields;
   * the public parseFrom paths do that check on top of it.
   */
  private static final Parser<MsgCommand> PARSER = new AbstractParser<MsgCommand>() {
    @Override
    public MsgCommand parsePartialFrom(
        final CodedInputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new MsgCommand(input, extensionRegistry);
    }
  };

  private int bitField0_;

  /**
   * A value of 0 means no payload is set. Any other value is the tag of the payload in msg_, and
   * the two must always change together. The getter casts are valid only because of that pairing.
   */
  private int msgCase_ = 0;

  private Object msg_;

  private int type_;

  /**
   * Holds either a String or a ByteString. The getters swap it lazily to whichever form was last
   * asked for. It is volatile so a swapped reference is seen whole by other threads.
   */
  private volatile Object from_;

  private volatile Object to_;

  private long timestamp_;

  private int snapChat_;

  private volatile Object notice_;

  private MapField<String, String> extMap_;

  /**
   * Uses -1 for not yet computed, 0 for false and 1 for true, so the initialization check runs
   * once.
   */
  private byte memoizedIsInitialized = -1;

  public static MsgCommand getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return Im.internal_static_MsgCommand_descriptor;
  }

  /**
   * Falls back to an empty map field while extMap has never been set.
   */
  private MapField<String, String> internalGetExtMap() {
    MapField<String, String> extMap = extMap_;
    if (extMap == null) {
      return MapField.g(
          ExtMapDefaultEntryHolder.defaultEntry);
    }
    return extMap;
  }

  public static MsgCommand.Builder newBuilder() {
    // Starting from the default instance gives a builder with every field unset.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static MsgCommand parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static MsgCommand parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static Parser<MsgCommand> parser() {
    return PARSER;
  }

  /**
   * Two messages are equal only when every plain field, the map, the active payload and the
   * unknown fields all match. Any object that is not a MsgCommand is handled by the superclass.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof MsgCommand)) {
      return super.equals(obj);
    }
    MsgCommand other = (MsgCommand) obj;

    boolean result = true;
    result = result && type_ == other.type_;
    result = result && getFrom().equals(other.getFrom());
    result = result && getTo().equals(other.getTo());
    result = result && (getTimestamp() == other.getTimestamp());
    result = result && (getSnapChat() == other.getSnapChat());
    result = result && getNotice().equals(other.getNotice());
    result = result && internalGetExtMap().equals(other.internalGetExtMap());
    // The payload case is compared before the switch. That way the switch only ever compares two
    // payloads of the same type. If the cases differ, the method has already returned false.
    result = result && getMsgCase().equals(other.getMsgCase());
    if (!result) {
      return false;
    }
    // Tags 19, 24 and 30 are absent because they are plain fields, not payloads. Case 0 has no
    // payload to compare.
    switch (msgCase_) {
      case 6:
        result = result && getTextMsg().equals(other.getTextMsg());
        break;
      case 7:
        result = result && getPicMessage().equals(other.getPicMessage());
        break;
      case 8:
        result = result && getPicMessages().equals(other.getPicMessages());
        break;
      case 9:
        result = result && getVideoMessage().equals(other.getVideoMessage());
        break;
      case 10:
        result = result && getVoiceMessage().equals(other.getVoiceMessage());
        break;
      case 11:
        result = result && getRepostMessge().equals(other.getRepostMessge());
        break;
      case 12:
        result = result && getExpressionMessage().equals(other.getExpressionMessage());
        break;
      case 13:
        result = result && getUserExpressionMessage().equals(other.getUserExpressionMessage());
        break;
      case 14:
        result = result && getUserCardMessage().equals(other.getUserCardMessage());
        break;
      case 15:
        result = result && getFingerGuessMessage().equals(other.getFingerGuessMessage());
        break;
      case 16:
        result = result && getRollDiceMessage().equals(other.getRollDiceMessage());
        break;
      case 17:
        result = result && getRingmateCardMessage().equals(other.getRingmateCardMessage());
        break;
      case 18:
        result = result && getSensitiveWordMessage().equals(other.getSensitiveWordMessage());
        break;
      case 20:
        result = result && getSnapChatMessage().equals(other.getSnapChatMessage());
        break;
      case 21:
        result = result && getExtChatMessage().equals(other.getExtChatMessage());
        break;
      case 22:
        result = result && getVoiceChatMessage().equals(other.getVoiceChatMessage());
        break;
      case 23:
        result = result && getShareTagMessage().equals(other.getShareTagMessage());
        break;
      case 25:
        result = result && getPositionMessage().equals(other.getPositionMessage());
        break;
      case 26:
        result = result && getMusicMessage().equals(other.getMusicMessage());
        break;
      case 28:
        result = result && getCommonMessage().equals(other.getCommonMessage());
        break;
      case 29:
        result = result && getUnReadCountMessage().equals(other.getUnReadCountMessage());
        break;
      case 32:
        result = result && getCallMessage().equals(other.getCallMessage());
        break;
      case 33:
        result = result && getStatMessage().equals(other.getStatMessage());
        break;
      case 0:
      default:
        break;
    }
    // Unknown fields take part in equality, so a message carrying unparsed tags differs from one
    // without them.
    return result && unknownFields.equals(other.unknownFields);
  }

  /**
   * @return The callMessage.
   */
  @Override
  public CallMessage getCallMessage() {
    // Whenever a different payload is active, or none is, this returns the shared default instance
    // and never null.
    if (msgCase_ == 32) {
      return (CallMessage) msg_;
    }
    return CallMessage.getDefaultInstance();
  }

  /**
   * @return The callMessage.
   */
  @Override
  public CallMessageOrBuilder getCallMessageOrBuilder() {
    if (msgCase_ == 32) {
      return (CallMessage) msg_;
    }
    return CallMessage.getDefaultInstance();
  }

  /**
   * @return The commonMessage.
   */
  @Override
  public CommonMessage getCommonMessage() {
    if (msgCase_ == 28) {
      return (CommonMessage) msg_;
    }
    return CommonMessage.getDefaultInstance();
  }

  /**
   * @return The commonMessage.
   */
  @Override
  public CommonMessageOrBuilder getCommonMessageOrBuilder() {
    if (msgCase_ == 28) {
      return (CommonMessage) msg_;
    }
    return CommonMessage.getDefaultInstance();
  }

  /**
   * @return The expressionMessage.
   */
  @Override
  public ExpressionMessage getExpressionMessage() {
    if (msgCase_ == 12) {
      return (ExpressionMessage) msg_;
    }
    return ExpressionMessage.getDefaultInstance();
  }

  /**
   * @return The expressionMessage.
   */
  @Override
  public ExpressionMessageOrBuilder getExpressionMessageOrBuilder() {
    if (msgCase_ == 12) {
      return (ExpressionMessage) msg_;
    }
    return ExpressionMessage.getDefaultInstance();
  }

  /**
   * @return The extChatMessage.
   */
  @Override
  public ExtChatMessage getExtChatMessage() {
    if (msgCase_ == 21) {
      return (ExtChatMessage) msg_;
    }
    return ExtChatMessage.getDefaultInstance();
  }

  /**
   * @return The extChatMessage.
   */
  @Override
  public ExtChatMessageOrBuilder getExtChatMessageOrBuilder() {
    if (msgCase_ == 21) {
      return (ExtChatMessage) msg_;
    }
    return ExtChatMessage.getDefaultInstance();
  }

  @Override
  public int getExtMapCount() {
    return internalGetExtMap().i().size();

  }

  /**
   * map<string, string> extMap = 30;
   */
  @Override

  public boolean containsExtMap(
      final String key) {
    // getClass() throws NullPointerException on a null key, so null keys fail before any lookup.
    key.getClass();
    return internalGetExtMap().i().containsKey(key);
  }

  /**
   * Use {@link #getExtMapMap()} instead.
   */
  @Override
  @Deprecated

  public Map<String, String> getExtMap() {
    return getExtMapMap();
  }

  /**
   * map<string, string> extMap = 30;
   */
  @Override

  public Map<String, String> getExtMapMap() {
    return internalGetExtMap().i();
  }

  /**
   * map<string, string> extMap = 30;
   */
  @Override

  public String getExtMapOrDefault(
      final String key,
      final String defaultValue) {

    // A null key throws NullPointerException here, as in containsExtMap.
    key.getClass();
    final Map<String, String> map =
        internalGetExtMap().i();

    // Null is returned only when the key is absent and the caller passed a null defaultValue.
    return map.containsKey(key) ? map.get(key)
        : defaultValue;
  }

  /**
   * map<string, string> extMap = 30;
   */
  @Override

  public String getExtMapOrThrow(
      final String key) {

    key.getClass();
    final Map<String, String> map =
        internalGetExtMap().i();

    // An absent key throws IllegalArgumentException with no message, instead of returning null.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  /**
   * @return The fingerGuessMessage.
   */
  @Override
  public FingerGuessMessage getFingerGuessMessage() {
    if (msgCase_ == 15) {
      return (FingerGuessMessage) msg_;
    }
    return FingerGuessMessage.getDefaultInstance();
  }

  /**
   * @return The fingerGuessMessage.
   */
  @Override
  public FingerGuessMessageOrBuilder getFingerGuessMessageOrBuilder() {
    if (msgCase_ == 15) {
      return (FingerGuessMessage) msg_;
    }
    return FingerGuessMessage.getDefaultInstance();
  }

  /**
   * @return The from.
   */

  @Override
  public String getFrom() {
    // The first call on parsed bytes decodes them as UTF-8 and caches the String. Later calls
    // return the cache without decoding again.
    Object ref = from_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    final String s;
    s = bs.toStringUtf8();
    from_ = s;

    return s;
  }

  /**
   * @return The from.
   */
  @Override
  public ByteString getFromBytes() {
    // This caches the encoded bytes in place of the String. When calls alternate with getFrom, the
    // value is converted again on each switch.
    Object ref = from_;
    if (ref instanceof String) {
      final ByteString b = ByteString
          .copyFromUtf8((String) ref);
      from_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public MsgCase getMsgCase() {
    // A tag of 0 maps to the not-set case. Tags that are not payloads have no case of their own.
    return MsgCase.forNumber(
        msgCase_);
  }

  /**
   * @return The musicMessage.
   */
  @Override
  public MusicMessage getMusicMessage() {
    if (msgCase_ == 26) {
      return (MusicMessage) msg_;
    }
    return MusicMessage.getDefaultInstance();
  }

  /**
   * @return The musicMessage.
   */
  @Override
  public MusicMessageOrBuilder getMusicMessageOrBuilder() {
    if (msgCase_ == 26) {
      return (MusicMessage) msg_;
    }
    return MusicMessage.getDefaultInstance();
  }

  /**
   * @return The notice.
   */

  @Override
  public String getNotice() {
    // Like getFrom, this decodes once and keeps the String.
    Object ref = notice_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    final String s;
    s = bs.toStringUtf8();
    notice_ = s;

    return s;
  }

  /**
   * @return The notice.
   */
  @Override
  public ByteString getNoticeBytes() {
    // Like getFromBytes, this replaces the cached String with its UTF-8 bytes.
    Object ref = notice_;
    if (ref instanceof String) {
      final ByteString b = ByteString
          .copyFromUtf8((String) ref);
      notice_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public Parser<MsgCommand> getParserForType() {
    return PARSER;
  }

  /**
   * @return The picMessage.
   */
  @Override
  public PicMessage getPicMessage() {
    if (msgCase_ == 7) {
      return (PicMessage) msg_;
    }
    return PicMessage.getDefaultInstance();
  }

  /**
   * @return The picMessage.
   */
  @Override
  public PicMessageOrBuilder getPicMessageOrBuilder() {
    if (msgCase_ == 7) {
      return (PicMessage) msg_;
    }
    return PicMessage.getDefaultInstance();
  }

  /**
   * @return The picMessages.
   */
  @Override
  public PicMessages getPicMessages() {
    if (msgCase_ == 8) {
      return (PicMessages) msg_;
    }
    return PicMessages.getDefaultInstance();
  }

  /**
   * @return The picMessages.
   */
  @Override
  public PicMessagesOrBuilder getPicMessagesOrBuilder() {
    if (msgCase_ == 8) {
      return (PicMessages) msg_;
    }
    return PicMessages.getDefaultInstance();
  }

  /**
   * @return The positionMessage.
   */
  @Override
  public PositionMessage getPositionMessage() {
    if (msgCase_ == 25) {
      return (PositionMessage) msg_;
    }
    return PositionMessage.getDefaultInstance();
  }

  /**
   * @return The positionMessage.
   */
  @Override
  public PositionMessageOrBuilder getPositionMessageOrBuilder() {
    if (msgCase_ == 25) {
      return (PositionMessage) msg_;
    }
    return PositionMessage.getDefaultInstance();
  }

  /**
   * @return The repostMessge.
   */
  @Override
  public RepostMessge getRepostMessge() {
    if (msgCase_ == 11) {
      return (RepostMessge) msg_;
    }
    return RepostMessge.getDefaultInstance();
  }

  /**
   * @return The repostMessge.
   */
  @Override
  public RepostMessgeOrBuilder getRepostMessgeOrBuilder() {
    if (msgCase_ == 11) {
      return (RepostMessge) msg_;
    }
    return RepostMessge.getDefaultInstance();
  }

  /**
   * @return The ringmateCardMessage.
   */
  @Override
  public RingmateCardMessage getRingmateCardMessage() {
    if (msgCase_ == 17) {
      return (RingmateCardMessage) msg_;
    }
    return RingmateCardMessage.getDefaultInstance();
  }

  /**
   * @return The ringmateCardMessage.
   */
  @Override
  public RingmateCardMessageOrBuilder getRingmateCardMessageOrBuilder() {
    if (msgCase_ == 17) {
      return (RingmateCardMessage) msg_;
    }
    return RingmateCardMessage.getDefaultInstance();
  }

  /**
   * @return The rollDiceMessage.
   */
  @Override
  public RollDiceMessage getRollDiceMessage() {
    if (msgCase_ == 16) {
      return (RollDiceMessage) msg_;
    }
    return RollDiceMessage.getDefaultInstance();
  }

  /**
   * @return The rollDiceMessage.
   */
  @Override
  public RollDiceMessageOrBuilder getRollDiceMessageOrBuilder() {
    if (msgCase_ == 16) {
      return (RollDiceMessage) msg_;
    }
    return RollDiceMessage.getDefaultInstance();
  }

  /**
   * @return The sensitiveWordMessage.
   */
  @Override
  public SensitiveWordMessage getSensitiveWordMessage() {
    if (msgCase_ == 18) {
      return (SensitiveWordMessage) msg_;
    }
    return SensitiveWordMessage.getDefaultInstance();
  }

  /**
   * @return The sensitiveWordMessage.
   */
  @Override
  public SensitiveWordMessageOrBuilder getSensitiveWordMessageOrBuilder() {
    if (msgCase_ == 18) {
      return (SensitiveWordMessage) msg_;
    }
    return SensitiveWordMessage.getDefaultInstance();
  }
}
