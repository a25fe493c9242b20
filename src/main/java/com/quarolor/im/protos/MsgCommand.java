/*
 * Holds one chat command as an immutable protocol buffers message, together with its Builder, its
 * binary parser and its serializer. A command has plain header fields: a numeric type, sender and
 * receiver strings, a 64-bit timestamp, an int snapChat value and a notice string. It also has a
 * string-to-string map under field 30 and at most one payload from a oneof of 23 nested message
 * types, tracked by the pair msgCase_ and msg_. Bytes enter through the static parse methods, all
 * of which reach the private stream constructor through PARSER. A Builder collects values,
 * buildPartial copies them into a fresh instance, and writeTo emits the fields in field-number
 * order while skipping proto3 defaults.
 */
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
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Instances carry no setters, so once built their field values do not change. The only writes
 * after construction are the String/ByteString swaps in from_, to_ and notice_ and the cached
 * size, hash and initialization flags.
 */
public final class MsgCommand extends GeneratedMessageV3 implements MsgCommandOrBuilder {

  /**
   * Nested holder class, so the default map entry is created when extMap is first touched rather
   * than when MsgCommand itself loads. Sizing, writing, parsing and every MapField for extMap all
   * take their key and value types from this one entry.
   */
  private static final class ExtMapDefaultEntryHolder {

    /**
     * Template entry for one extMap pair; its builder creates the throwaway entries used for
     * sizing, and its parser decodes one pair during parsing.
     */
    static final MapEntry<
        String, String> defaultEntry;

        static {
            // Reads the map-entry descriptor from a static field; the descriptor ties this entry
            // to field 30's nested key/value message type.
            Descriptors.Descriptor descriptor = Im.internal_static_MsgCommand_ExtMapEntry_descriptor;
            // The same STRING wire type serves for both key and value, so each pair travels as a
            // nested message with a string key and a string value.
            WireFormat.FieldType type = WireFormat.FieldType.STRING;
            defaultEntry = MapEntry.newDefaultInstance(descriptor, type, "", type, "");
        }
}

  /**
   * Field numbers used on the wire. Each tag in the parsing constructor is (number << 3) |
   * wireType; for callMessage that is 32 << 3 | 2 = 258, the case that reads a CallMessage.
   */
  public static final int CALLMESSAGE_FIELD_NUMBER = 32;

  public static final int COMMONMESSAGE_FIELD_NUMBER = 28;

  /**
   * Payload numbers such as this one double as oneof case numbers, so msgCase_ == 12 both selects
   * expressionMessage and names the field written by writeTo.
   */
  public static final int EXPRESSIONMESSAGE_FIELD_NUMBER = 12;

  public static final int EXTCHATMESSAGE_FIELD_NUMBER = 21;

  /**
   * The map rides on field 30 as length-delimited entries: its tag is 30 << 3 | 2 = 242, the
   * constant the parser switches on for extMap pairs.
   */
  public static final int EXTMAP_FIELD_NUMBER = 30;

  public static final int FINGERGUESSMESSAGE_FIELD_NUMBER = 15;

  /**
   * Field 2 is a string, so its tag is 2 << 3 | 2 = 18, the parser case for from_.
   */
  public static final int FROM_FIELD_NUMBER = 2;

  public static final int MUSICMESSAGE_FIELD_NUMBER = 26;

  /**
   * notice is a plain string field outside the oneof; tag 24 << 3 | 2 = 194 is the parser case,
   * and it takes two tag bytes on the wire.
   */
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

  /**
   * snapChat is a varint int32 field, tag 19 << 3 | 0 = 152; it is not part of the oneof, unlike
   * snapChatMessage at field 20.
   */
  public static final int SNAPCHAT_FIELD_NUMBER = 19;

  public static final int STATMESSAGE_FIELD_NUMBER = 33;

  public static final int TEXTMSG_FIELD_NUMBER = 6;

  /**
   * timestamp is a varint int64, tag 4 << 3 | 0 = 32; that tag value is easy to confuse with
   * callMessage's field number 32.
   */
  public static final int TIMESTAMP_FIELD_NUMBER = 4;

  public static final int TO_FIELD_NUMBER = 3;

  /**
   * type is field 1 with varint wire type, so its tag is simply 8.
   */
  public static final int TYPE_FIELD_NUMBER = 1;

  public static final int UNREADCOUNTMESSAGE_FIELD_NUMBER = 29;

  public static final int USERCARDMESSAGE_FIELD_NUMBER = 14;

  public static final int USEREXPRESSIONMESSAGE_FIELD_NUMBER = 13;

  public static final int VIDEOMESSAGE_FIELD_NUMBER = 9;

  public static final int VOICECHATMESSAGE_FIELD_NUMBER = 22;

  public static final int VOICEMESSAGE_FIELD_NUMBER = 10;

  private static final long serialVersionUID = 0L;

  /**
   * Shared empty command made by the no-arg constructor. toBuilder and Builder.mergeFrom compare
   * against it by reference to skip copying, so this object must never be changed.
   */
  private static final MsgCommand DEFAULT_INSTANCE = new MsgCommand();

  /**
   * Every parse entry point goes through this parser; parsePartialFrom runs the stream
   * constructor, and the library's parseFrom wrappers add the isInitialized check on top.
   */
  private static final Parser<MsgCommand> PARSER = new AbstractParser<MsgCommand>() {
    @Override
    public MsgCommand parsePartialFrom(
        final CodedInputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Returns a fully populated instance, or throws with the partial instance attached by the
      // constructor's catch blocks.
      return new MsgCommand(input, extensionRegistry);
    }
  };

  private int bitField0_;

  /**
   * Field number of the payload currently held in msg_, or 0 when none is set. has, get, equals,
   * hashCode, getSerializedSize and writeTo all branch on it.
   */
  private int msgCase_ = 0;

  /**
   * Payload object for msgCase_. Getters cast it without an instanceof test, so its runtime class
   * has to match the case number.
   */
  private Object msg_;

  /**
   * Raw enum number kept as an int, so values with no Type constant survive parse and
   * re-serialization unchanged; getType maps such numbers to UNRECOGNIZED.
   */
  private int type_;

  /**
   * Holds either a String or a UTF-8 ByteString. getFrom and getFromBytes replace one form with
   * the other, and volatile makes a replaced reference visible to other reading threads.
   */
  private volatile Object from_;

  /**
   * Same dual String/ByteString form as from_, for field 3.
   */
  private volatile Object to_;

  /**
   * Written as int64 field 4 only when nonzero.
   */
  private long timestamp_;

  /**
   * Plain int32 for field 19; zero means unset and is not written.
   */
  private int snapChat_;

  /**
   * Dual String/ByteString form as with from_, for field 24.
   */
  private volatile Object notice_;

  /**
   * Stays null until the parser meets a field-30 entry or buildPartial assigns it; readers go
   * through internalGetExtMap, which substitutes an empty map field.
   */
  private MapField<String, String> extMap_;

  /**
   * -1 means not yet computed, 0 false and 1 true; isInitialized only ever stores 1.
   */
  private byte memoizedIsInitialized = -1;

  public static MsgCommand getDefaultInstance() {
    // Returns the shared instance whose fields hold the no-arg constructor's defaults: type 0,
    // empty strings, zero numbers, no map and no payload.
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // Returns the message descriptor read from a static field; reflection, hashCode and the Type
    // enum's descriptor all start from it.
    return Im.internal_static_MsgCommand_descriptor;
  }

  /**
   * Falls back to an empty map field while extMap has never been set.
   */
  private MapField<String, String> internalGetExtMap() {
    // The field is read once into a local, so the null test and the return see the same reference.
    MapField<String, String> extMap = extMap_;
    if (extMap == null) {
      // A fresh empty map field is returned without being stored back, so extMap_ stays null and a
      // read never changes the instance.
      return MapField.emptyMapField(
          ExtMapDefaultEntryHolder.defaultEntry);
    }
    return extMap;
  }

  public static MsgCommand.Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder takes its identity shortcut and returns a blank Builder without
    // running any merge.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static MsgCommand parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, the framing that
    // writeDelimitedTo produces, so several commands can share one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static MsgCommand parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Parses the buffer's remaining bytes; malformed input raises InvalidProtocolBufferException
    // instead of returning a partial command.
    return PARSER.parseFrom(data);
  }

  public static Parser<MsgCommand> parser() {
    // Exposes the shared parser for callers that parse through the Parser interface instead of the
    // static helpers.
    return PARSER;
  }

  @Override
  public boolean equals(final Object obj) {
    // Comparing an object with itself short-circuits before any string decoding or map comparison.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof MsgCommand)) {
      // Objects of another class go to the superclass comparison, which works from descriptors
      // rather than from these fields.
      return super.equals(obj);
    }
    MsgCommand other = (MsgCommand) obj;

    boolean result = true;
    // Compares the raw enum number, so two commands with the same unrecognized type value, such as
    // 31, are equal.
    result = result && type_ == other.type_;
    // getFrom decodes a cached ByteString if needed, so a command built from bytes equals one
    // built from the matching String.
    result = result && getFrom().equals(other.getFrom());
    result = result && getTo().equals(other.getTo());
    result = result && (getTimestamp() == other.getTimestamp());
    result = result && (getSnapChat() == other.getSnapChat());
    result = result && getNotice().equals(other.getNotice());
    // Going through internalGetExtMap on both sides lets a map that was never set equal one that
    // was parsed without entries.
    result = result && internalGetExtMap().equals(other.internalGetExtMap());
    // With the cases known to match, the switch below can cast only this side's case; two payloads
    // of different types never reach a cast.
    result = result && getMsgCase().equals(other.getMsgCase());
    // Mismatches in scalars, map or case return here before any payload is compared.
    if (!result) {
      return false;
    }
    // Only oneof numbers appear as cases; case 0 and any other number leave result unchanged, so
    // two commands without a payload compare equal on the payload part.
    switch (msgCase_) {
      case 6:
        // Delegates to the payload's own equals; the same pattern repeats for each payload case
        // below.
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
    // Unknown fields kept from parsing also count, so two commands that differ only in fields this
    // class does not know are not equal.
    return result && unknownFields.equals(other.unknownFields);
  }

  /**
   * @return The callMessage.
   */
  @Override
  public CallMessage getCallMessage() {
    // Returns the held CallMessage only while the oneof is on case 32; any other case, including
    // 0, yields CallMessage's default instance.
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
    // An immutable message serves as its own read-only view, so this returns the same object as
    // getCallMessage.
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
    // Gives the stored CommonMessage when case 28 is set; if another payload is set, it answers
    // with an empty default rather than that payload.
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
    // Read-only view of commonMessage; in the built message the view is the message itself.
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
    // Case 12 selects expressionMessage; any other case produces ExpressionMessage's default
    // instance.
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
    // Same lookup as getExpressionMessage, typed as the OrBuilder interface that callers of either
    // message or builder can share.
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
    // Case 21 carries extChatMessage; without it the caller gets an empty ExtChatMessage, which is
    // not the same as a payload being present.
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
    // Read-only view that returns the stored object itself when case 21 is active.
    if (msgCase_ == 21) {
      return (ExtChatMessage) msg_;
    }
    return ExtChatMessage.getDefaultInstance();
  }

  @Override
  public int getExtMapCount() {
    // Counts through internalGetExtMap, so a command parsed without map entries yields 0 instead
    // of touching a null field.
    return internalGetExtMap().getMap().size();

  }

  /**
   * map<string, string> extMap = 30;
   */
  @Override

  public boolean containsExtMap(
      final String key) {
    // Calling getClass on the key throws NullPointerException for a null key before the map is
    // consulted.
    key.getClass();
    return internalGetExtMap().getMap().containsKey(key);
  }

  /**
   * Use {@link #getExtMapMap()} instead.
   */
  @Override
  @Deprecated

  public Map<String, String> getExtMap() {
    // Deprecated alias that only forwards to getExtMapMap.
    return getExtMapMap();
  }

  /**
   * map<string, string> extMap = 30;
   */
  @Override

  public Map<String, String> getExtMapMap() {
    // Returns the map held by the field; a command without map entries yields an empty map.
    return internalGetExtMap().getMap();
  }

  /**
   * map<string, string> extMap = 30;
   */
  @Override

  public String getExtMapOrDefault(
      final String key,
      final String defaultValue) {

    // Null keys fail fast here, as in containsExtMap.
    key.getClass();
    final Map<String, String> map =
        internalGetExtMap().getMap();

    // containsKey decides, so the default is used only for an absent key; for a map holding a=b,
    // key a returns b and key c returns the given default.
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
        internalGetExtMap().getMap();

    // An absent key throws IllegalArgumentException without a message, which lets callers tell a
    // missing key apart from a stored value.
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
    // Case 15 selects fingerGuessMessage; otherwise the default FingerGuessMessage comes back.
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
    // Same object as getFingerGuessMessage when case 15 is set, typed as the OrBuilder view.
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
    // Fast path: a parsed command already holds a String, because the parser reads strings with
    // readStringRequireUtf8.
    Object ref = from_;
    if (ref instanceof String) {
      return (String) ref;
    }
    // from_ only ever holds a String or a ByteString, so after the instanceof test the cast is to
    // the one remaining type.
    ByteString bs = (ByteString) ref;
    final String s;
    s = bs.toStringUtf8();
    // Storing the decoded String means later calls take the fast path; the bytes are decoded once
    // per swap.
    from_ = s;

    return s;
  }

  /**
   * @return The from.
   */
  @Override
  public ByteString getFromBytes() {
    // getSerializedSize and writeTo both call this, so the String is encoded once and the
    // ByteString is then reused by computeStringSize and writeString through from_.
    Object ref = from_;
    if (ref instanceof String) {
      final ByteString b = ByteString
          .copyFromUtf8((String) ref);
      // After this swap getFrom has to decode again, so alternating calls convert back and forth.
      from_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public MsgCase getMsgCase() {
    // msgCase_ is only ever assigned a oneof number or 0, and forNumber maps each of those to a
    // constant.
    return MsgCase.forNumber(
        msgCase_);
  }

  /**
   * @return The musicMessage.
   */
  @Override
  public MusicMessage getMusicMessage() {
    // Case 26 selects musicMessage; other cases yield the default MusicMessage.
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
    // OrBuilder view of case 26, the stored message itself when present.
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
    // Same lazy decode as getFrom, applied to the notice field.
    Object ref = notice_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    final String s;
    s = bs.toStringUtf8();
    // Caches the decoded notice so repeated reads skip UTF-8 decoding.
    notice_ = s;

    return s;
  }

  /**
   * @return The notice.
   */
  @Override
  public ByteString getNoticeBytes() {
    // Encodes and caches notice bytes; getSerializedSize and writeTo rely on this before sizing
    // field 24.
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
    // Instance-level access to the same shared PARSER, used by generic code that only holds a
    // message.
    return PARSER;
  }

  /**
   * @return The picMessage.
   */
  @Override
  public PicMessage getPicMessage() {
    // Case 7 carries a single PicMessage, distinct from case 8's PicMessages.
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
    // Returns the stored PicMessage as its own read-only view, or the default one.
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
    // Case 8 selects picMessages; other cases return the empty PicMessages.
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
    // Read-only view for case 8.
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
    // Case 25 holds positionMessage; any other case gives the default PositionMessage.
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
    // OrBuilder view of positionMessage, the same object as the getter returns.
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
    // Case 11 selects repostMessge, spelled as declared; other cases fall back to the default.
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
    // Read-only view of case 11.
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
    // Case 17 carries ringmateCardMessage; the default instance stands in otherwise.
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
    // OrBuilder view for case 17.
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
    // Case 16 selects rollDiceMessage; other cases yield the default.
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
    // Read-only view of rollDiceMessage.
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
    // Case 18 carries sensitiveWordMessage; otherwise the default comes back.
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
    // OrBuilder view for case 18.
    if (msgCase_ == 18) {
      return (SensitiveWordMessage) msg_;
    }
    return SensitiveWordMessage.getDefaultInstance();
  }

    /**
     * Used by buildPartial, which assigns every field after this call; the superclass takes over
     * the builder's unknown fields.
     */
    private MsgCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1. The cache is valid because the field values of a built or
        // parsed command do not change.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        // Type.TEXT is number 0, the proto3 default, so a TEXT command writes no type field; PIC
        // (1) costs a one-byte tag plus a one-byte varint, 2 bytes.
        if (type_ != Type.TEXT.getNumber()) {
            size += CodedOutputStream.computeEnumSize(1, type_);
        }
        // Empty strings are skipped; getFromBytes also leaves from_ as a ByteString, so
        // computeStringSize below measures those bytes without encoding again.
        if (!getFromBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, from_);
        }
        if (!getToBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, to_);
        }
        // Copying into a local avoids reading the field twice.
        long timestamp = this.timestamp_;
        // A timestamp of 1 costs a 1-byte tag and a 1-byte varint; any negative value costs 11
        // bytes, because int64 varints of negatives take ten bytes.
        if (timestamp != 0L) {
            size += CodedOutputStream.computeInt64Size(4, timestamp);
        }
        // At most one of the oneof blocks below matches; the matching one adds its tag, a length
        // prefix and the nested message's own size.
        if (msgCase_ == 6) {
            size += CodedOutputStream.computeMessageSize(6, (TextMsg) msg_);
        }
        if (msgCase_ == 7) {
            size += CodedOutputStream.computeMessageSize(7, (PicMessage) msg_);
        }
        if (msgCase_ == 8) {
            size += CodedOutputStream.computeMessageSize(8, (PicMessages) msg_);
        }
        if (msgCase_ == 9) {
            size += CodedOutputStream.computeMessageSize(9, (VideoMessage) msg_);
        }
        if (msgCase_ == 10) {
            size += CodedOutputStream.computeMessageSize(10, (VoiceMessage) msg_);
        }
        if (msgCase_ == 11) {
            size += CodedOutputStream.computeMessageSize(11, (RepostMessge) msg_);
        }
        if (msgCase_ == 12) {
            size += CodedOutputStream.computeMessageSize(12, (ExpressionMessage) msg_);
        }
        if (msgCase_ == 13) {
            size += CodedOutputStream.computeMessageSize(13, (UserExpressionMessage) msg_);
        }
        if (msgCase_ == 14) {
            size += CodedOutputStream.computeMessageSize(14, (UserCardMessage) msg_);
        }
        if (msgCase_ == 15) {
            size += CodedOutputStream.computeMessageSize(15, (FingerGuessMessage) msg_);
        }
        if (msgCase_ == 16) {
            size += CodedOutputStream.computeMessageSize(16, (RollDiceMessage) msg_);
        }
        if (msgCase_ == 17) {
            size += CodedOutputStream.computeMessageSize(17, (RingmateCardMessage) msg_);
        }
        if (msgCase_ == 18) {
            size += CodedOutputStream.computeMessageSize(18, (SensitiveWordMessage) msg_);
        }
        // snapChat sits between fields 18 and 20 so the order matches writeTo; a value of -1 costs
        // 10 varint bytes plus the 2-byte tag for field 19, 12 bytes in all.
        int snapChat = this.snapChat_;
        if (snapChat != 0) {
            size += CodedOutputStream.computeInt32Size(19, snapChat);
        }
        if (msgCase_ == 20) {
            size += CodedOutputStream.computeMessageSize(20, (SnapChatMessage) msg_);
        }
        if (msgCase_ == 21) {
            size += CodedOutputStream.computeMessageSize(21, (ExtChatMessage) msg_);
        }
        if (msgCase_ == 22) {
            size += CodedOutputStream.computeMessageSize(22, (VoiceChatMessage) msg_);
        }
        if (msgCase_ == 23) {
            size += CodedOutputStream.computeMessageSize(23, (ShareTagMessage) msg_);
        }
        // notice's tag 194 needs two bytes, so even a one-character notice adds 2 + 1 + 1 = 4
        // bytes.
        if (!getNoticeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(24, notice_);
        }
        if (msgCase_ == 25) {
            size += CodedOutputStream.computeMessageSize(25, (PositionMessage) msg_);
        }
        if (msgCase_ == 26) {
            size += CodedOutputStream.computeMessageSize(26, (MusicMessage) msg_);
        }
        if (msgCase_ == 28) {
            size += CodedOutputStream.computeMessageSize(28, (CommonMessage) msg_);
        }
        if (msgCase_ == 29) {
            size += CodedOutputStream.computeMessageSize(29, (UnReadCountMessage) msg_);
        }
        // each map entry is sized as an embedded key/value message
        for (Map.Entry<String, String> entry : internalGetExtMap().getMap().entrySet()) {
            // Building a throwaway entry per pair sizes exactly what serializeStringMapTo writes
            // in writeTo, including the entry's own length prefix.
            size += CodedOutputStream.computeMessageSize(30,
                    ExtMapDefaultEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue())
                            .build());
        }
        // Fields 32 and 33 come after the map because blocks follow field-number order, mirroring
        // writeTo.
        if (msgCase_ == 32) {
            size += CodedOutputStream.computeMessageSize(32, (CallMessage) msg_);
        }
        if (msgCase_ == 33) {
            size += CodedOutputStream.computeMessageSize(33, (StatMessage) msg_);
        }
        // Unknown fields kept from parsing are counted, so re-serializing a command does not drop
        // them.
        size += unknownFields.getSerializedSize();
        // Caching here lets the delimited writers and nested message writers ask for the size
        // repeatedly at no cost.
        this.memoizedSize = size;
        return size;
    }

    @Override
    public ShareTagMessage getShareTagMessage() {
        // Case 23 selects shareTagMessage; other cases give the default instance.
        if (msgCase_ == 23) {
            return (ShareTagMessage) msg_;
        }
        return ShareTagMessage.getDefaultInstance();
    }

    @Override
    public ShareTagMessageOrBuilder getShareTagMessageOrBuilder() {
        // Read-only view of case 23.
        if (msgCase_ == 23) {
            return (ShareTagMessage) msg_;
        }
        return ShareTagMessage.getDefaultInstance();
    }

    @Override
    public int getSnapChat() {
        // Returns the raw int; 0 is both the default and the value that is not written.
        return snapChat_;
    }

    @Override
    public SnapChatMessage getSnapChatMessage() {
        // Case 20 carries snapChatMessage, a payload separate from the int snapChat field 19.
        if (msgCase_ == 20) {
            return (SnapChatMessage) msg_;
        }
        return SnapChatMessage.getDefaultInstance();
    }

    @Override
    public SnapChatMessageOrBuilder getSnapChatMessageOrBuilder() {
        // OrBuilder view of case 20.
        if (msgCase_ == 20) {
            return (SnapChatMessage) msg_;
        }
        return SnapChatMessage.getDefaultInstance();
    }

    @Override
    public StatMessage getStatMessage() {
        // Case 33 selects statMessage, the highest field number in the oneof.
        if (msgCase_ == 33) {
            return (StatMessage) msg_;
        }
        return StatMessage.getDefaultInstance();
    }

    @Override
    public StatMessageOrBuilder getStatMessageOrBuilder() {
        // Read-only view for case 33.
        if (msgCase_ == 33) {
            return (StatMessage) msg_;
        }
        return StatMessage.getDefaultInstance();
    }

    @Override
    public TextMsg getTextMsg() {
        // Case 6, the lowest oneof number, holds textMsg; the default TextMsg comes back
        // otherwise.
        if (msgCase_ == 6) {
            return (TextMsg) msg_;
        }
        return TextMsg.getDefaultInstance();
    }

    @Override
    public TextMsgOrBuilder getTextMsgOrBuilder() {
        // OrBuilder view of textMsg.
        if (msgCase_ == 6) {
            return (TextMsg) msg_;
        }
        return TextMsg.getDefaultInstance();
    }

    @Override
    public long getTimestamp() {
        // Returns the stored int64; no unit is imposed by this class.
        return timestamp_;
    }

    @Override
    public String getTo() {
        // Parsed commands hold a String here, so this branch returns without decoding.
        Object ref = to_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // A ByteString arrives via the builder's setToBytes or an earlier getToBytes; it is
        // decoded once and cached.
        String s = ((ByteString) ref).toStringUtf8();
        to_ = s;
        return s;
    }

    @Override
    public ByteString getToBytes() {
        // Encodes and caches the bytes so sizing and writing field 3 reuse them.
        Object ref = to_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            to_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public Type getType() {
        // A parsed type_ of 31 has no constant, so forNumber returns null and the caller sees
        // UNRECOGNIZED while getTypeValue still reports 31.
        Type type = Type.valueOf(type_);
        return type == null ? Type.UNRECOGNIZED : type;
    }

    @Override
    public int getTypeValue() {
        // Gives the raw number, including values that getType cannot name.
        return type_;
    }

    @Override
    public UnReadCountMessage getUnReadCountMessage() {
        // Case 29 selects unReadCountMessage; any other case returns the default.
        if (msgCase_ == 29) {
            return (UnReadCountMessage) msg_;
        }
        return UnReadCountMessage.getDefaultInstance();
    }

    @Override
    public UnReadCountMessageOrBuilder getUnReadCountMessageOrBuilder() {
        // Read-only view of case 29.
        if (msgCase_ == 29) {
            return (UnReadCountMessage) msg_;
        }
        return UnReadCountMessage.getDefaultInstance();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Fields whose numbers this class does not know, captured during parsing; equals, hashCode
        // and writeTo include them.
        return unknownFields;
    }

    @Override
    public UserCardMessage getUserCardMessage() {
        // Case 14 carries userCardMessage; the default stands in otherwise.
        if (msgCase_ == 14) {
            return (UserCardMessage) msg_;
        }
        return UserCardMessage.getDefaultInstance();
    }

    @Override
    public UserCardMessageOrBuilder getUserCardMessageOrBuilder() {
        // OrBuilder view of case 14.
        if (msgCase_ == 14) {
            return (UserCardMessage) msg_;
        }
        return UserCardMessage.getDefaultInstance();
    }

    @Override
    public UserExpressionMessage getUserExpressionMessage() {
        // Case 13 selects userExpressionMessage, distinct from case 12's expressionMessage.
        if (msgCase_ == 13) {
            return (UserExpressionMessage) msg_;
        }
        return UserExpressionMessage.getDefaultInstance();
    }

    @Override
    public UserExpressionMessageOrBuilder getUserExpressionMessageOrBuilder() {
        // Read-only view for case 13.
        if (msgCase_ == 13) {
            return (UserExpressionMessage) msg_;
        }
        return UserExpressionMessage.getDefaultInstance();
    }

    @Override
    public VideoMessage getVideoMessage() {
        // Case 9 carries videoMessage; other cases return the default.
        if (msgCase_ == 9) {
            return (VideoMessage) msg_;
        }
        return VideoMessage.getDefaultInstance();
    }

    @Override
    public VideoMessageOrBuilder getVideoMessageOrBuilder() {
        // OrBuilder view of case 9.
        if (msgCase_ == 9) {
            return (VideoMessage) msg_;
        }
        return VideoMessage.getDefaultInstance();
    }

    @Override
    public VoiceChatMessage getVoiceChatMessage() {
        // Case 22 selects voiceChatMessage, separate from case 10's voiceMessage.
        if (msgCase_ == 22) {
            return (VoiceChatMessage) msg_;
        }
        return VoiceChatMessage.getDefaultInstance();
    }

    @Override
    public VoiceChatMessageOrBuilder getVoiceChatMessageOrBuilder() {
        // Read-only view for case 22.
        if (msgCase_ == 22) {
            return (VoiceChatMessage) msg_;
        }
        return VoiceChatMessage.getDefaultInstance();
    }

    @Override
    public VoiceMessage getVoiceMessage() {
        // Case 10 holds voiceMessage; any other case yields the default.
        if (msgCase_ == 10) {
            return (VoiceMessage) msg_;
        }
        return VoiceMessage.getDefaultInstance();
    }

    @Override
    public VoiceMessageOrBuilder getVoiceMessageOrBuilder() {
        // OrBuilder view of case 10.
        if (msgCase_ == 10) {
            return (VoiceMessage) msg_;
        }
        return VoiceMessage.getDefaultInstance();
    }

    @Override
    public boolean hasCallMessage() {
        // Presence is only a case check: a payload set to its own default instance still reports
        // true and is written as an empty nested message.
        return msgCase_ == 32;
    }

    @Override
    public boolean hasCommonMessage() {
        // True only while case 28 is set; a later payload of another type turns this false.
        return msgCase_ == 28;
    }

    @Override
    public boolean hasExpressionMessage() {
        // Checks case 12 alone; the content of the payload plays no part.
        return msgCase_ == 12;
    }

    @Override
    public boolean hasExtChatMessage() {
        // True for case 21 only.
        return msgCase_ == 21;
    }

    @Override
    public boolean hasFingerGuessMessage() {
        // Case 15 test; because the oneof holds one payload, at most one has method returns true.
        return msgCase_ == 15;
    }

    @Override
    public boolean hasMusicMessage() {
        // True for case 26.
        return msgCase_ == 26;
    }

    @Override
    public boolean hasPicMessage() {
        // True for case 7; a command holding picMessages (case 8) reports false here.
        return msgCase_ == 7;
    }

    @Override
    public boolean hasPicMessages() {
        // True for case 8.
        return msgCase_ == 8;
    }

    @Override
    public boolean hasPositionMessage() {
        // True for case 25.
        return msgCase_ == 25;
    }

    @Override
    public boolean hasRepostMessge() {
        // True for case 11.
        return msgCase_ == 11;
    }

    @Override
    public boolean hasRingmateCardMessage() {
        // True for case 17.
        return msgCase_ == 17;
    }

    @Override
    public boolean hasRollDiceMessage() {
        // True for case 16.
        return msgCase_ == 16;
    }

    @Override
    public boolean hasSensitiveWordMessage() {
        // True for case 18.
        return msgCase_ == 18;
    }

    @Override
    public boolean hasShareTagMessage() {
        // True for case 23.
        return msgCase_ == 23;
    }

    @Override
    public boolean hasSnapChatMessage() {
        // True for case 20; the int snapChat field has no presence check of its own.
        return msgCase_ == 20;
    }

    @Override
    public boolean hasStatMessage() {
        // True for case 33.
        return msgCase_ == 33;
    }

    @Override
    public boolean hasTextMsg() {
        // True for case 6; type_ can still say something other than TEXT, because the two fields
        // are not tied together here.
        return msgCase_ == 6;
    }

    @Override
    public boolean hasUnReadCountMessage() {
        // True for case 29.
        return msgCase_ == 29;
    }

    @Override
    public boolean hasUserCardMessage() {
        // True for case 14.
        return msgCase_ == 14;
    }

    @Override
    public boolean hasUserExpressionMessage() {
        // True for case 13.
        return msgCase_ == 13;
    }

    @Override
    public boolean hasVideoMessage() {
        // True for case 9.
        return msgCase_ == 9;
    }

    @Override
    public boolean hasVoiceChatMessage() {
        // True for case 22.
        return msgCase_ == 22;
    }

    @Override
    public boolean hasVoiceMessage() {
        // True for case 10.
        return msgCase_ == 10;
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed; a hash that happens to equal 0 is simply
        // recomputed on every call.
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 779 plus the descriptor hash and mixes each field as (hash * 37 + fieldNumber)
        // * 53 + valueHash. Scalars are mixed even at their defaults; for a TEXT command type
        // contributes ((h * 37 + 1) * 53 + 0).
        int hash = ((((((((((((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + type_) * 37 + 2) * 53
                + getFrom().hashCode()) * 37 + 3) * 53 + getTo().hashCode()) * 37 + 4) * 53
                + Internal.hashLong(getTimestamp()))
                * 37 + 19) * 53 + getSnapChat()) * 37 + 24) * 53 + getNotice().hashCode();
        // The map contributes only when it has entries, so a map that was never set and one that
        // was parsed empty hash alike, as equals requires.
        if (!internalGetExtMap().getMap().isEmpty()) {
            hash = (hash * 37 + 30) * 53 + internalGetExtMap().hashCode();
        }
        int hashBase;
        int fieldHash;
        // Each payload mixes in its own field number, so identical content under two different
        // cases usually hashes differently.
        switch (msgCase_) {
            case 6:
                hashBase = (hash * 37 + 6) * 53;
                fieldHash = getTextMsg().hashCode();
                break;
            case 7:
                hashBase = (hash * 37 + 7) * 53;
                fieldHash = getPicMessage().hashCode();
                break;
            case 8:
                hashBase = (hash * 37 + 8) * 53;
                fieldHash = getPicMessages().hashCode();
                break;
            case 9:
                hashBase = (hash * 37 + 9) * 53;
                fieldHash = getVideoMessage().hashCode();
                break;
            case 10:
                hashBase = (hash * 37 + 10) * 53;
                fieldHash = getVoiceMessage().hashCode();
                break;
            case 11:
                hashBase = (hash * 37 + 11) * 53;
                fieldHash = getRepostMessge().hashCode();
                break;
            case 12:
                hashBase = (hash * 37 + 12) * 53;
                fieldHash = getExpressionMessage().hashCode();
                break;
            case 13:
                hashBase = (hash * 37 + 13) * 53;
                fieldHash = getUserExpressionMessage().hashCode();
                break;
            case 14:
                hashBase = (hash * 37 + 14) * 53;
                fieldHash = getUserCardMessage().hashCode();
                break;
            case 15:
                hashBase = (hash * 37 + 15) * 53;
                fieldHash = getFingerGuessMessage().hashCode();
                break;
            case 16:
                hashBase = (hash * 37 + 16) * 53;
                fieldHash = getRollDiceMessage().hashCode();
                break;
            case 17:
                hashBase = (hash * 37 + 17) * 53;
                fieldHash = getRingmateCardMessage().hashCode();
                break;
            case 18:
                hashBase = (hash * 37 + 18) * 53;
                fieldHash = getSensitiveWordMessage().hashCode();
                break;
            case 20:
                hashBase = (hash * 37 + 20) * 53;
                fieldHash = getSnapChatMessage().hashCode();
                break;
            case 21:
                hashBase = (hash * 37 + 21) * 53;
                fieldHash = getExtChatMessage().hashCode();
                break;
            case 22:
                hashBase = (hash * 37 + 22) * 53;
                fieldHash = getVoiceChatMessage().hashCode();
                break;
            case 23:
                hashBase = (hash * 37 + 23) * 53;
                fieldHash = getShareTagMessage().hashCode();
                break;
            case 25:
                hashBase = (hash * 37 + 25) * 53;
                fieldHash = getPositionMessage().hashCode();
                break;
            case 26:
                hashBase = (hash * 37 + 26) * 53;
                fieldHash = getMusicMessage().hashCode();
                break;
            case 28:
                hashBase = (hash * 37 + 28) * 53;
                fieldHash = getCommonMessage().hashCode();
                break;
            case 29:
                hashBase = (hash * 37 + 29) * 53;
                fieldHash = getUnReadCountMessage().hashCode();
                break;
            case 32:
                hashBase = (hash * 37 + 32) * 53;
                fieldHash = getCallMessage().hashCode();
                break;
            case 33:
                hashBase = (hash * 37 + 33) * 53;
                fieldHash = getStatMessage().hashCode();
                break;
            default:
                // With no payload, case 0 skips the oneof mixing and finishes with the
                // unknown-field hash.
                return this.memoizedHashCode = hash * 29 + unknownFields.hashCode();
        }
        // Adds the payload hash to the base that already includes its field number.
        hash = hashBase + fieldHash;
        // The final * 29 + unknownFields step matches equals, which also compares unknown fields;
        // the result is cached before returning.
        return this.memoizedHashCode = hash * 29 + unknownFields.hashCode();
    }

    @Override
    protected GeneratedMessageV3
            .FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessor table to this class and its Builder on first use; later
        // calls get the same bound table back.
        return Im.internal_static_MsgCommand_fieldAccessorTable
                .ensureFieldAccessorsInitialized(MsgCommand.class, Builder.class);
    }

    @Override
    protected MapField internalGetMapField(int number) {
        // Reflection asks for map fields by number; 30 is the only map here, and any other number
        // throws a RuntimeException naming it.
        if (number != 30) {
            throw new RuntimeException("Invalid map field number: " + number);
        }
        return internalGetExtMap();
    }

    @Override
    public final boolean isInitialized() {
        // The cached byte answers repeat calls without re-checking.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // No required fields or nested checks exist, so the first call records 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Same skip rule as getSerializedSize: TEXT, number 0, is never written, so a TEXT command
        // and a command with no type field look the same on the wire.
        if (type_ != Type.TEXT.getNumber()) {
            output.writeEnum(1, type_);
        }
        // getFromBytes caches the encoding, so writeString reuses bytes that getSerializedSize
        // already produced.
        if (!getFromBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, from_);
        }
        if (!getToBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, to_);
        }
        long timestamp = this.timestamp_;
        if (timestamp != 0L) {
            output.writeInt64(4, timestamp);
        }
        // Field-number order is kept across scalars and payloads; the total from getSerializedSize
        // has to equal what these blocks emit, since length prefixes are computed from it.
        if (msgCase_ == 6) {
            output.writeMessage(6, (TextMsg) msg_);
        }
        if (msgCase_ == 7) {
            output.writeMessage(7, (PicMessage) msg_);
        }
        if (msgCase_ == 8) {
            output.writeMessage(8, (PicMessages) msg_);
        }
        if (msgCase_ == 9) {
            output.writeMessage(9, (VideoMessage) msg_);
        }
        if (msgCase_ == 10) {
            output.writeMessage(10, (VoiceMessage) msg_);
        }
        if (msgCase_ == 11) {
            output.writeMessage(11, (RepostMessge) msg_);
        }
        if (msgCase_ == 12) {
            output.writeMessage(12, (ExpressionMessage) msg_);
        }
        if (msgCase_ == 13) {
            output.writeMessage(13, (UserExpressionMessage) msg_);
        }
        if (msgCase_ == 14) {
            output.writeMessage(14, (UserCardMessage) msg_);
        }
        if (msgCase_ == 15) {
            output.writeMessage(15, (FingerGuessMessage) msg_);
        }
        if (msgCase_ == 16) {
            output.writeMessage(16, (RollDiceMessage) msg_);
        }
        if (msgCase_ == 17) {
            output.writeMessage(17, (RingmateCardMessage) msg_);
        }
        if (msgCase_ == 18) {
            output.writeMessage(18, (SensitiveWordMessage) msg_);
        }
        // Field 19 sits between payload cases 18 and 20 to preserve ascending order.
        int snapChat = this.snapChat_;
        if (snapChat != 0) {
            output.writeInt32(19, snapChat);
        }
        if (msgCase_ == 20) {
            output.writeMessage(20, (SnapChatMessage) msg_);
        }
        if (msgCase_ == 21) {
            output.writeMessage(21, (ExtChatMessage) msg_);
        }
        if (msgCase_ == 22) {
            output.writeMessage(22, (VoiceChatMessage) msg_);
        }
        if (msgCase_ == 23) {
            output.writeMessage(23, (ShareTagMessage) msg_);
        }
        // notice (24) goes after payload 23 and before payload 25, again by number.
        if (!getNoticeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 24, notice_);
        }
        if (msgCase_ == 25) {
            output.writeMessage(25, (PositionMessage) msg_);
        }
        if (msgCase_ == 26) {
            output.writeMessage(26, (MusicMessage) msg_);
        }
        if (msgCase_ == 28) {
            output.writeMessage(28, (CommonMessage) msg_);
        }
        if (msgCase_ == 29) {
            output.writeMessage(29, (UnReadCountMessage) msg_);
        }
        // Writes one length-delimited entry per pair under field 30; an empty map writes nothing
        // at all.
        GeneratedMessageV3.serializeStringMapTo(output, internalGetExtMap(), ExtMapDefaultEntryHolder.defaultEntry, 30);
        if (msgCase_ == 32) {
            output.writeMessage(32, (CallMessage) msg_);
        }
        if (msgCase_ == 33) {
            output.writeMessage(33, (StatMessage) msg_);
        }
        // Unknown fields go last, so fields from a newer schema pass through a round trip.
        unknownFields.writeTo(output);
    }

    public static Builder newBuilder(MsgCommand prototype) {
        // Copies the prototype's non-default fields into a blank builder; a prototype equal by
        // reference to DEFAULT_INSTANCE makes mergeFrom return immediately.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static MsgCommand parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Registry variant; the registry is passed down so nested messages can resolve extensions.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MsgCommand parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Delimited read with a registry, for several commands written back to back on one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static MsgCommand parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        // Parses an existing ByteString without first copying it into a byte array.
        return PARSER.parseFrom(data);
    }

    @Override
    public MsgCommand getDefaultInstanceForType() {
        // Instance access to the shared empty command, used by generic code that only holds a
        // message.
        return DEFAULT_INSTANCE;
    }

    private MsgCommand() {
        // Sets proto3 defaults. DEFAULT_INSTANCE and the parsing constructor both start here, so
        // absent fields read as 0 or as empty strings.
        type_ = 0;
        from_ = "";
        to_ = "";
        timestamp_ = 0L;
        snapChat_ = 0;
        notice_ = "";
    }


    private MsgCommand(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // Parsing begins from the defaults, so only fields present in the stream change.
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistryLite == null) throw new NullPointerException();
        // Local bit set: bit 0x20000000 records whether extMap_ has been created during this
        // parse.
        int mutable_bitField0_ = 0;

        // Collects fields whose tags match no case, so they can be written back unchanged.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop through case 0.
                int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 as a varint. Any number is kept, including ones Type cannot
                    // name, and a repeated field 1 overwrites the earlier value.
                    case 8: {

                        type_ = codedInputStream.readEnum();
                        break;
                    }
                    case 18: {

                        // Tag 18, field 2; invalid UTF-8 makes readStringRequireUtf8 throw, so
                        // from_ always holds well-formed text after a parse.
                        from_ = codedInputStream.readStringRequireUtf8();
                        break;
                    }
                    case 26: {

                        // Tag 26 (3 << 3 | 2) reads to_ with the same UTF-8 check.
                        to_ = codedInputStream.readStringRequireUtf8();
                        break;
                    }
                    case 32: {

                        // Tag 32 is field 4 as a varint, not the callMessage field; that payload
                        // uses tag 258.
                        timestamp_ = codedInputStream.readInt64();
                        break;
                    }
                    // Tag 50 = 6 << 3 | 2, the first payload case; the block shape below repeats
                    // for every oneof member.
                    case 50: {
                        TextMsg.Builder subBuilder = null;
                        // If case 6 is already active, the new bytes are merged into the earlier
                        // TextMsg, as the wire format prescribes for an embedded message that
                        // appears twice; a different earlier payload is simply replaced.
                        if (msgCase_ == 6) {
                            subBuilder = ((TextMsg) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(TextMsg.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((TextMsg) msg_);
                            // buildPartial skips the initialization check so the merge cannot fail
                            // here.
                            msg_ = subBuilder.buildPartial();
                        }
                        // The case is set after msg_, so a stream with field 7 followed by field 9
                        // ends with case 9 and the PicMessage dropped.
                        msgCase_ = 6;
                        break;
                    }
                    // Tag 58 = 7 << 3 | 2.
                    case 58: {
                        PicMessage.Builder subBuilder = null;
                        if (msgCase_ == 7) {
                            subBuilder = ((PicMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(PicMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PicMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 7;
                        break;
                    }
                    // Tag 66 = 8 << 3 | 2.
                    case 66: {
                        PicMessages.Builder subBuilder = null;
                        if (msgCase_ == 8) {
                            subBuilder = ((PicMessages) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(PicMessages.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PicMessages) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 8;
                        break;
                    }
                    // Tag 74 = 9 << 3 | 2.
                    case 74: {
                        VideoMessage.Builder subBuilder = null;
                        if (msgCase_ == 9) {
                            subBuilder = ((VideoMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(VideoMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((VideoMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 9;
                        break;
                    }
                    // Tag 82 = 10 << 3 | 2.
                    case 82: {
                        VoiceMessage.Builder subBuilder = null;
                        if (msgCase_ == 10) {
                            subBuilder = ((VoiceMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(VoiceMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((VoiceMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 10;
                        break;
                    }
                    // Tag 90 = 11 << 3 | 2.
                    case 90: {
                        RepostMessge.Builder subBuilder = null;
                        if (msgCase_ == 11) {
                            subBuilder = ((RepostMessge) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(RepostMessge.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RepostMessge) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 11;
                        break;
                    }
                    // Tag 98 = 12 << 3 | 2.
                    case 98: {
                        ExpressionMessage.Builder subBuilder = null;
                        if (msgCase_ == 12) {
                            subBuilder = ((ExpressionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(ExpressionMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ExpressionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 12;
                        break;
                    }
                    // Tag 106 = 13 << 3 | 2.
                    case 106: {
                        UserExpressionMessage.Builder subBuilder = null;
                        if (msgCase_ == 13) {
                            subBuilder = ((UserExpressionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(UserExpressionMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UserExpressionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 13;
                        break;
                    }
                    // Tag 114 = 14 << 3 | 2.
                    case 114: {
                        UserCardMessage.Builder subBuilder = null;
                        if (msgCase_ == 14) {
                            subBuilder = ((UserCardMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(UserCardMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UserCardMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 14;
                        break;
                    }
                    // Tag 122 = 15 << 3 | 2.
                    case 122: {
                        FingerGuessMessage.Builder subBuilder = null;
                        if (msgCase_ == 15) {
                            subBuilder = ((FingerGuessMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(FingerGuessMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((FingerGuessMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 15;
                        break;
                    }
                    // Tag 130 = 16 << 3 | 2, the first tag above 127, so it takes two bytes on the
                    // wire.
                    case 130: {
                        RollDiceMessage.Builder subBuilder = null;
                        if (msgCase_ == 16) {
                            subBuilder = ((RollDiceMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(RollDiceMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RollDiceMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 16;
                        break;
                    }
                    // Tag 138 = 17 << 3 | 2.
                    case 138: {
                        RingmateCardMessage.Builder subBuilder = null;
                        if (msgCase_ == 17) {
                            subBuilder = ((RingmateCardMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(RingmateCardMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RingmateCardMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 17;
                        break;
                    }
                    // Tag 146 = 18 << 3 | 2.
                    case 146: {
                        SensitiveWordMessage.Builder subBuilder = null;
                        if (msgCase_ == 18) {
                            subBuilder = ((SensitiveWordMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(SensitiveWordMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SensitiveWordMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 18;
                        break;
                    }
                    // Tag 152 = 19 << 3 | 0, the varint snapChat value; repeated occurrences keep
                    // the last one read.
                    case 152: {

                        snapChat_ = codedInputStream.readInt32();
                        break;
                    }
                    // Tag 162 = 20 << 3 | 2.
                    case 162: {
                        SnapChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 20) {
                            subBuilder = ((SnapChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(SnapChatMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SnapChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 20;
                        break;
                    }
                    // Tag 170 = 21 << 3 | 2.
                    case 170: {
                        ExtChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 21) {
                            subBuilder = ((ExtChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(ExtChatMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ExtChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 21;
                        break;
                    }
                    // Tag 178 = 22 << 3 | 2.
                    case 178: {
                        VoiceChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 22) {
                            subBuilder = ((VoiceChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(VoiceChatMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((VoiceChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 22;
                        break;
                    }
                    // Tag 186 = 23 << 3 | 2.
                    case 186: {
                        ShareTagMessage.Builder subBuilder = null;
                        if (msgCase_ == 23) {
                            subBuilder = ((ShareTagMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(ShareTagMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ShareTagMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 23;
                        break;
                    }
                    // Tag 194 = 24 << 3 | 2, the notice string, with the UTF-8 check applied.
                    case 194: {

                        notice_ = codedInputStream.readStringRequireUtf8();
                        break;
                    }
                    // Tag 202 = 25 << 3 | 2.
                    case 202: {
                        PositionMessage.Builder subBuilder = null;
                        if (msgCase_ == 25) {
                            subBuilder = ((PositionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(PositionMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PositionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 25;
                        break;
                    }
                    // Tag 210 = 26 << 3 | 2.
                    case 210: {
                        MusicMessage.Builder subBuilder = null;
                        if (msgCase_ == 26) {
                            subBuilder = ((MusicMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(MusicMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((MusicMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 26;
                        break;
                    }
                    // Tag 226 = 28 << 3 | 2.
                    case 226: {
                        CommonMessage.Builder subBuilder = null;
                        if (msgCase_ == 28) {
                            subBuilder = ((CommonMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(CommonMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CommonMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 28;
                        break;
                    }
                    // Tag 234 = 29 << 3 | 2.
                    case 234: {
                        UnReadCountMessage.Builder subBuilder = null;
                        if (msgCase_ == 29) {
                            subBuilder = ((UnReadCountMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(UnReadCountMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UnReadCountMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 29;
                        break;
                    }
                    // Tag 242 = 30 << 3 | 2: one extMap pair, encoded as a nested entry message.
                    case 242: {
                        // The first entry creates the map field and sets bit 0x20000000; later
                        // entries reuse it. A stream with no entries leaves extMap_ null.
                        if (!((mutable_bitField0_ & 0x20000000) == 0x20000000)) {
                            extMap_ = MapField.newMapField(ExtMapDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x20000000;
                        }
                        // Decodes the pair with the template entry's parser, which yields an entry
                        // with key and value filled in.
                        MapEntry<String, String> extMap__ = codedInputStream.readMessage(
                                ExtMapDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistryLite);
                        // put overwrites, so when a key appears twice in the stream the later
                        // value wins.
                        extMap_.getMutableMap().put(
                                extMap__.getKey(), extMap__.getValue());
                        break;
                    }
                    // Tag 258 = 32 << 3 | 2.
                    case 258: {
                        CallMessage.Builder subBuilder = null;
                        if (msgCase_ == 32) {
                            subBuilder = ((CallMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(CallMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CallMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 32;
                        break;
                    }
                    // Tag 266 = 33 << 3 | 2, the last known tag.
                    case 266: {
                        StatMessage.Builder subBuilder = null;
                        if (msgCase_ == 33) {
                            subBuilder = ((StatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(StatMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((StatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 33;
                        break;
                    }
                    default:
                        // Any other tag is kept in unknownFields; when the helper reports false,
                        // the loop ends.
                        if (!parseUnknownFieldProto3(
                                codedInputStream, unknownFields, extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled command, so callers such as Builder.mergeFrom can still
            // keep the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped into the protobuf exception type, with the same
            // partial command attached.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partial command has a built unknown-field
            // set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static MsgCommand parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Parses a byte array with an extension registry.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MsgCommand parseFrom(CodedInputStream codedInputStream) throws IOException {
        // Reads from an existing CodedInputStream; I/O errors surface as IOException instead of
        // being wrapped.
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static MsgCommand parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Same, with a registry.
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static MsgCommand parseFrom(InputStream inputStream) throws IOException {
        // Reads a whole InputStream to its end as one command; use parseDelimitedFrom when more
        // data follows.
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static MsgCommand parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // InputStream variant with a registry.
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static MsgCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Most direct entry point: parses a complete byte array as one command.
        return PARSER.parseFrom(data);
    }

    public static MsgCommand parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // ByteString variant with a registry.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // A builder with a parent is used when this command is edited as a nested field of another
        // builder, so changes here notify that parent.
        return new Builder(builderParent);
    }

    public Builder newBuilderForType() {
        // Same blank builder as the static newBuilder.
        return newBuilder();
    }

    public Builder toBuilder() {
        // The default instance yields a blank builder with no merge; any other command is copied
        // in through mergeFrom, which skips default-valued fields.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Mutable counterpart of MsgCommand. The payload lives either in msg_ as a built message or,
     * once a nested builder has been requested for that case, inside the matching
     * SingleFieldBuilderV3 with msg_ set to null.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<MsgCommand.Builder>
            implements MsgCommandOrBuilder {
        /**
         * Each nested builder below is created lazily by its getXxxFieldBuilder and stays null
         * until a caller asks for a live sub-builder.
         */
        private SingleFieldBuilderV3<CallMessage, CallMessage.Builder, CallMessageOrBuilder> callMessageBuilder_;
        private SingleFieldBuilderV3<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder> commonMessageBuilder_;
        private SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder> expressionMessageBuilder_;
        private SingleFieldBuilderV3<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder> extChatMessageBuilder_;
        private SingleFieldBuilderV3<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder> fingerGuessMessageBuilder_;
        private SingleFieldBuilderV3<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder> musicMessageBuilder_;
        private SingleFieldBuilderV3<PicMessage, PicMessage.Builder, PicMessageOrBuilder> picMessageBuilder_;
        private SingleFieldBuilderV3<PicMessages, PicMessages.Builder, PicMessagesOrBuilder> picMessagesBuilder_;
        private SingleFieldBuilderV3<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder> positionMessageBuilder_;
        private SingleFieldBuilderV3<RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder> repostMessgeBuilder_;
        private SingleFieldBuilderV3<RingmateCardMessage, RingmateCardMessage.Builder, RingmateCardMessageOrBuilder> ringmateCardMessageBuilder_;
        private SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> rollDiceMessageBuilder_;
        private SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder_;
        private SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder_;
        private SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder_;
        private SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> statMessageBuilder_;
        private SingleFieldBuilderV3<TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder_;
        private SingleFieldBuilderV3<UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> unReadCountMessageBuilder_;
        private SingleFieldBuilderV3<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder> userCardMessageBuilder_;
        private SingleFieldBuilderV3<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder_;
        private SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder_;
        private SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder_;
        private SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> voiceMessageBuilder_;
        /**
         * Null until the first write. After buildPartial it is shared with the built command and
         * frozen, which internalGetMutableExtMap detects before the next change.
         */
        private MapField<String, String> extMap_;
        private int bitField0_;
        /**
         * Same case numbering as the message; 0 means no payload.
         */
        private int msgCase_ = 0;
        private Object msg_;
        /**
         * Starts at 0, the TEXT number, matching the message default.
         */
        private int type_ = 0;

        /**
         * String or ByteString, as in the message; starts empty.
         */
        private Object from_ = "";

        private Object to_ = "";

        private long timestamp_;

        private int snapChat_;

        private Object notice_ = "";

        private SingleFieldBuilderV3<CallMessage, CallMessage.Builder, CallMessageOrBuilder>
        getCallMessageFieldBuilder() {
            // Created once; later calls reuse the same nested builder whatever its content.
            if (callMessageBuilder_ == null) {
                if (msgCase_ != 32) {
                    // When another case is active, the nested builder starts from an empty
                    // CallMessage and the earlier payload is discarded.
                    msg_ = CallMessage.getDefaultInstance();
                }
                callMessageBuilder_ = new SingleFieldBuilderV3<>(
                        (CallMessage) msg_, getParentForChildren(), isClean());
                // msg_ is cleared because the nested builder now owns the value; getters read
                // through the builder from here on.
                msg_ = null;
            }
            // Setting the case here means asking for the sub-builder already selects callMessage
            // and drops any other payload.
            msgCase_ = 32;
            // Notifies parent builders, since selecting the case is itself a change.
            onChanged();
            return callMessageBuilder_;
        }

        private SingleFieldBuilderV3<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder>
        getCommonMessageFieldBuilder() {
            // First request seeds the nested builder from the current payload when case 28 holds
            // one.
            if (commonMessageBuilder_ == null) {
                if (msgCase_ != 28) {
                    msg_ = CommonMessage.getDefaultInstance();
                }
                commonMessageBuilder_ = new SingleFieldBuilderV3<>(
                        (CommonMessage) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            // Case 28 becomes active even if the caller never edits the returned builder.
            msgCase_ = 28;
            onChanged();
            return commonMessageBuilder_;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Same descriptor the message class exposes, reachable without an instance.
            return Im.internal_static_MsgCommand_descriptor;
        }

        private SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder>
        getExpressionMessageFieldBuilder() {
            // Lazily creates the expressionMessage builder; the existing payload carries over only
            // when case 12 was active.
            if (expressionMessageBuilder_ == null) {
                if (msgCase_ != 12) {
                    msg_ = ExpressionMessage.getDefaultInstance();
                }
                expressionMessageBuilder_ = new SingleFieldBuilderV3<>(
                        (ExpressionMessage) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            // From now on case 12 is selected and msg_ stays null while this builder exists.
            msgCase_ = 12;
            onChanged();
            return expressionMessageBuilder_;
        }

    private SingleFieldBuilderV3<
        ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder>
        getExtChatMessageFieldBuilder() {
      // Lazily wraps the case-21 payload, or an empty ExtChatMessage, in a nested builder.
      if (extChatMessageBuilder_ == null) {
        if (!(msgCase_ == 21)) {
          msg_ = ExtChatMessage.getDefaultInstance();
        }
        extChatMessageBuilder_ = new SingleFieldBuilderV3<>(
                (ExtChatMessage) msg_,
                getParentForChildren(),
                isClean());
        // Ownership moves to the nested builder, so msg_ no longer holds the value.
        msg_ = null;
      }
      msgCase_ = 21;
      onChanged();
      return extChatMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder>
        getFingerGuessMessageFieldBuilder() {
      // Lazily creates the nested builder for case 15, seeded from the current payload only if
      // case 15 is active.
      if (fingerGuessMessageBuilder_ == null) {
        if (!(msgCase_ == 15)) {
          msg_ = FingerGuessMessage.getDefaultInstance();
        }
        fingerGuessMessageBuilder_ = new SingleFieldBuilderV3<>(
                (FingerGuessMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Selecting case 15 replaces any other payload, even before an edit is made.
      msgCase_ = 15;
      onChanged();
      return fingerGuessMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder>
        getMusicMessageFieldBuilder() {
      // Lazily wraps the case-26 payload, or an empty MusicMessage, in a nested builder.
      if (musicMessageBuilder_ == null) {
        if (!(msgCase_ == 26)) {
          msg_ = MusicMessage.getDefaultInstance();
        }
        musicMessageBuilder_ = new SingleFieldBuilderV3<>(
                (MusicMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 26 is selected as a side effect of asking for the builder.
      msgCase_ = 26;
      onChanged();
      return musicMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        PicMessage, PicMessage.Builder, PicMessageOrBuilder>
        getPicMessageFieldBuilder() {
      // Creates the case-7 builder once; a picMessages payload in case 8 is not carried over.
      if (picMessageBuilder_ == null) {
        if (!(msgCase_ == 7)) {
          msg_ = PicMessage.getDefaultInstance();
        }
        picMessageBuilder_ = new SingleFieldBuilderV3<>(
                (PicMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 7 is now active and msg_ is null.
      msgCase_ = 7;
      onChanged();
      return picMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        PicMessages, PicMessages.Builder, PicMessagesOrBuilder>
        getPicMessagesFieldBuilder() {
      // Seeds the case-8 nested builder from the current payload when case 8 is active.
      if (picMessagesBuilder_ == null) {
        if (!(msgCase_ == 8)) {
          msg_ = PicMessages.getDefaultInstance();
        }
        picMessagesBuilder_ = new SingleFieldBuilderV3<>(
                (PicMessages) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Selecting case 8 drops any single PicMessage held under case 7.
      msgCase_ = 8;
      onChanged();
      return picMessagesBuilder_;
    }
    private SingleFieldBuilderV3<
        PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder>
        getPositionMessageFieldBuilder() {
      // Lazily wraps the case-25 payload, or an empty PositionMessage.
      if (positionMessageBuilder_ == null) {
        if (!(msgCase_ == 25)) {
          msg_ = PositionMessage.getDefaultInstance();
        }
        positionMessageBuilder_ = new SingleFieldBuilderV3<>(
                (PositionMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 25 becomes active.
      msgCase_ = 25;
      onChanged();
      return positionMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder>
        getRepostMessgeFieldBuilder() {
      // Creates the case-11 builder once and carries over a case-11 payload only.
      if (repostMessgeBuilder_ == null) {
        if (!(msgCase_ == 11)) {
          msg_ = RepostMessge.getDefaultInstance();
        }
        repostMessgeBuilder_ = new SingleFieldBuilderV3<>(
                (RepostMessge) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 11 selected; the nested builder is now the source of truth.
      msgCase_ = 11;
      onChanged();
      return repostMessgeBuilder_;
    }
    private SingleFieldBuilderV3<
        RingmateCardMessage, RingmateCardMessage.Builder, RingmateCardMessageOrBuilder>
        getRingmateCardMessageFieldBuilder() {
      // Lazily wraps the case-17 payload, or an empty RingmateCardMessage.
      if (ringmateCardMessageBuilder_ == null) {
        if (!(msgCase_ == 17)) {
          msg_ = RingmateCardMessage.getDefaultInstance();
        }
        ringmateCardMessageBuilder_ = new SingleFieldBuilderV3<>(
                (RingmateCardMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 17 becomes active.
      msgCase_ = 17;
      onChanged();
      return ringmateCardMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder>
        getRollDiceMessageFieldBuilder() {
      // Creates the case-16 builder, seeded from an existing roll-dice payload only.
      if (rollDiceMessageBuilder_ == null) {
        if (!(msgCase_ == 16)) {
          msg_ = RollDiceMessage.getDefaultInstance();
        }
        rollDiceMessageBuilder_ = new SingleFieldBuilderV3<>(
                (RollDiceMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 16 selected.
      msgCase_ = 16;
      onChanged();
      return rollDiceMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder>
        getSensitiveWordMessageFieldBuilder() {
      // Lazily wraps the case-18 payload, or an empty SensitiveWordMessage.
      if (sensitiveWordMessageBuilder_ == null) {
        if (!(msgCase_ == 18)) {
          msg_ = SensitiveWordMessage.getDefaultInstance();
        }
        sensitiveWordMessageBuilder_ = new SingleFieldBuilderV3<>(
                (SensitiveWordMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 18 becomes active.
      msgCase_ = 18;
      onChanged();
      return sensitiveWordMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder>
        getShareTagMessageFieldBuilder() {
      // Creates the case-23 builder, seeded from the current payload when case 23 is set.
      if (shareTagMessageBuilder_ == null) {
        if (!(msgCase_ == 23)) {
          msg_ = ShareTagMessage.getDefaultInstance();
        }
        shareTagMessageBuilder_ = new SingleFieldBuilderV3<>(
                (ShareTagMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 23 selected.
      msgCase_ = 23;
      onChanged();
      return shareTagMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder>
        getSnapChatMessageFieldBuilder() {
      // Lazily wraps the case-20 payload; the int snapChat field is not involved.
      if (snapChatMessageBuilder_ == null) {
        if (!(msgCase_ == 20)) {
          msg_ = SnapChatMessage.getDefaultInstance();
        }
        snapChatMessageBuilder_ = new SingleFieldBuilderV3<>(
                (SnapChatMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 20 becomes active.
      msgCase_ = 20;
      onChanged();
      return snapChatMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        StatMessage, StatMessage.Builder, StatMessageOrBuilder>
        getStatMessageFieldBuilder() {
      // Creates the case-33 builder, seeded only from an existing stat payload.
      if (statMessageBuilder_ == null) {
        if (!(msgCase_ == 33)) {
          msg_ = StatMessage.getDefaultInstance();
        }
        statMessageBuilder_ = new SingleFieldBuilderV3<>(
                (StatMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 33 selected.
      msgCase_ = 33;
      onChanged();
      return statMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        TextMsg, TextMsg.Builder, TextMsgOrBuilder>
        getTextMsgFieldBuilder() {
      // Lazily wraps the case-6 payload, or an empty TextMsg.
      if (textMsgBuilder_ == null) {
        if (!(msgCase_ == 6)) {
          msg_ = TextMsg.getDefaultInstance();
        }
        textMsgBuilder_ = new SingleFieldBuilderV3<>(
                (TextMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 6 becomes active.
      msgCase_ = 6;
      onChanged();
      return textMsgBuilder_;
    }
    private SingleFieldBuilderV3<
        UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder>
        getUnReadCountMessageFieldBuilder() {
      // Creates the case-29 builder, seeded from an existing unread-count payload only.
      if (unReadCountMessageBuilder_ == null) {
        if (!(msgCase_ == 29)) {
          msg_ = UnReadCountMessage.getDefaultInstance();
        }
        unReadCountMessageBuilder_ = new SingleFieldBuilderV3<>(
                (UnReadCountMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 29 selected.
      msgCase_ = 29;
      onChanged();
      return unReadCountMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder>
        getUserCardMessageFieldBuilder() {
      // Lazily wraps the case-14 payload, or an empty UserCardMessage.
      if (userCardMessageBuilder_ == null) {
        if (!(msgCase_ == 14)) {
          msg_ = UserCardMessage.getDefaultInstance();
        }
        userCardMessageBuilder_ = new SingleFieldBuilderV3<>(
                (UserCardMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 14 becomes active.
      msgCase_ = 14;
      onChanged();
      return userCardMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder>
        getUserExpressionMessageFieldBuilder() {
      // Creates the case-13 builder, seeded from a case-13 payload only.
      if (userExpressionMessageBuilder_ == null) {
        if (!(msgCase_ == 13)) {
          msg_ = UserExpressionMessage.getDefaultInstance();
        }
        userExpressionMessageBuilder_ = new SingleFieldBuilderV3<>(
                (UserExpressionMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 13 selected.
      msgCase_ = 13;
      onChanged();
      return userExpressionMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder>
        getVideoMessageFieldBuilder() {
      // Lazily wraps the case-9 payload, or an empty VideoMessage.
      if (videoMessageBuilder_ == null) {
        if (!(msgCase_ == 9)) {
          msg_ = VideoMessage.getDefaultInstance();
        }
        videoMessageBuilder_ = new SingleFieldBuilderV3<>(
                (VideoMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 9 becomes active.
      msgCase_ = 9;
      onChanged();
      return videoMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder>
        getVoiceChatMessageFieldBuilder() {
      // Creates the case-22 builder; a voiceMessage in case 10 is not carried over.
      if (voiceChatMessageBuilder_ == null) {
        if (!(msgCase_ == 22)) {
          msg_ = VoiceChatMessage.getDefaultInstance();
        }
        voiceChatMessageBuilder_ = new SingleFieldBuilderV3<>(
                (VoiceChatMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 22 selected.
      msgCase_ = 22;
      onChanged();
      return voiceChatMessageBuilder_;
    }
    private SingleFieldBuilderV3<
        VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder>
        getVoiceMessageFieldBuilder() {
      // Lazily wraps the case-10 payload, or an empty VoiceMessage.
      if (voiceMessageBuilder_ == null) {
        if (!(msgCase_ == 10)) {
          msg_ = VoiceMessage.getDefaultInstance();
        }
        voiceMessageBuilder_ = new SingleFieldBuilderV3<>(
                (VoiceMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Case 10 becomes active.
      msgCase_ = 10;
      onChanged();
      return voiceMessageBuilder_;
    }

    private MapField<String, String>
    internalGetExtMap() {
      MapField<String, String> map = extMap_;
      // Read path: substitutes an empty map field without storing it, so reading never allocates
      // extMap_.
      return map == null
          ? MapField.emptyMapField(ExtMapDefaultEntryHolder.defaultEntry)
          : map;
    }

    private MapField<String, String>
    internalGetMutableExtMap() {
      // Runs before the map is touched, so parents are notified even when the caller's change
      // turns out to leave the content the same.
      onChanged();
      if (extMap_ == null) {
        // First write creates an empty map field bound to the template entry.
        extMap_ = MapField.newMapField(ExtMapDefaultEntryHolder.defaultEntry);
      }
      // Copy on write: a shared map is copied before it is changed
      if (!extMap_.isMutable()) {
        extMap_ = extMap_.copy();
      }
      // The returned field is mutable and owned by this builder alone.
      return extMap_;
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
    }

    public Builder clearCallMessage() {
      // Without a nested builder, clearing acts only when case 32 is active, so clearing
      // callMessage while a textMsg is set leaves the text in place.
      if (callMessageBuilder_ == null) {
        if (msgCase_ == 32) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        // With a nested builder, that builder is always reset, but the case is dropped only if it
        // was case 32.
        if (msgCase_ == 32) {
          msgCase_ = 0;
          msg_ = null;
        }
        callMessageBuilder_.clear();
      }
      return this;
    }
    public Builder clearCommonMessage() {
      // Clears commonMessage only if case 28 is active; otherwise the existing payload stays.
      if (commonMessageBuilder_ == null) {
        if (msgCase_ == 28) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 28) {
          msgCase_ = 0;
          msg_ = null;
        }
        // The nested builder is emptied even when case 28 was not active.
        commonMessageBuilder_.clear();
      }
      return this;
    }
    public Builder clearExpressionMessage() {
      // Clears case 12 only; other payloads stay in place.
      if (expressionMessageBuilder_ == null) {
        if (msgCase_ == 12) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 12) {
          msgCase_ = 0;
          msg_ = null;
        }
        // Resets the expressionMessage builder whatever the current case.
        expressionMessageBuilder_.clear();
      }
      return this;
    }
    public Builder clearExtChatMessage() {
      // Clears case 21 only.
      if (extChatMessageBuilder_ == null) {
        if (msgCase_ == 21) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 21) {
          msgCase_ = 0;
          msg_ = null;
        }
        // Resets the extChatMessage builder regardless of the case.
        extChatMessageBuilder_.clear();
      }
      return this;
    }

    public Builder clearExtMap() {
      // Goes through the mutable accessor, so a map shared with a built command is copied before
      // clearing and that command keeps its entries.
      internalGetMutableExtMap().getMutableMap()
          .clear();
      return this;
    }

    public Builder clearFingerGuessMessage() {
      // Clears case 15 only.
      if (fingerGuessMessageBuilder_ == null) {
        if (msgCase_ == 15) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 15) {
          msgCase_ = 0;
          msg_ = null;
        }
        // The nested builder is reset even if case 15 was inactive.
        fingerGuessMessageBuilder_.clear();
      }
      return this;
    }

    public Builder clearFrom() {

      // Takes the value from the default instance, the same value the no-arg constructor sets.
      from_ = getDefaultInstance().getFrom();
      onChanged();
      return this;
    }

    public Builder clearMsg() {
      // Resets only the case and msg_; nested builders keep whatever content they hold.
      msgCase_ = 0;
      msg_ = null;
      onChanged();
      return this;
    }

    public Builder clearMusicMessage() {
      // Clears case 26 only.
      if (musicMessageBuilder_ == null) {
        if (msgCase_ == 26) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 26) {
          msgCase_ = 0;
          msg_ = null;
        }
        // Resets the musicMessage builder regardless of the case.
        musicMessageBuilder_.clear();
      }
      return this;
    }

    public Builder clearNotice() {

      // Restores the default notice from the default instance.
      notice_ = getDefaultInstance().getNotice();
      onChanged();
      return this;
    }

    public Builder clearPicMessage() {
      // Clears case 7 only; a picMessages payload in case 8 survives.
      if (picMessageBuilder_ == null) {
        if (msgCase_ == 7) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 7) {
          msgCase_ = 0;
          msg_ = null;
        }
        picMessageBuilder_.clear();
      }
      return this;
    }
    public Builder clearPicMessages() {
      // Clears case 8 only.
      if (picMessagesBuilder_ == null) {
        if (msgCase_ == 8) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 8) {
          msgCase_ = 0;
          msg_ = null;
        }
        picMessagesBuilder_.clear();
      }
      return this;
    }
    public Builder clearPositionMessage() {
      // Clears case 25 only.
      if (positionMessageBuilder_ == null) {
        if (msgCase_ == 25) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 25) {
          msgCase_ = 0;
          msg_ = null;
        }
        positionMessageBuilder_.clear();
      }
      return this;
    }
    public Builder clearRepostMessge() {
      // Clears case 11 only.
      if (repostMessgeBuilder_ == null) {
        if (msgCase_ == 11) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 11) {
          msgCase_ = 0;
          msg_ = null;
        }
        repostMessgeBuilder_.clear();
      }
      return this;
    }



        public Builder clearRingmateCardMessage() {
            // Clears case 17 only, notifying parents only on the path without a nested builder.
            if(this.ringmateCardMessageBuilder_ == null) {
                if(this.msgCase_ == 17) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 17) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                // Resets the nested builder even when case 17 was not active.
                this.ringmateCardMessageBuilder_.clear();
            }

            return this;
        }



        public Builder clearRollDiceMessage() {
            // Clears case 16 only.
            if(this.rollDiceMessageBuilder_ == null) {
                if(this.msgCase_ == 16) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 16) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.rollDiceMessageBuilder_.clear();
            }

            return this;
        }

        public Builder clearSensitiveWordMessage() {
            // Clears case 18 only.
            if(this.sensitiveWordMessageBuilder_ == null) {
                if(this.msgCase_ == 18) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 18) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.sensitiveWordMessageBuilder_.clear();
            }

            return this;
        }

        public Builder clearShareTagMessage() {
            // Clears case 23 only.
            if(this.shareTagMessageBuilder_ == null) {
                if(this.msgCase_ == 23) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 23) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.shareTagMessageBuilder_.clear();
            }

            return this;
        }

        public Builder clearSnapChat() {

            // Resets the int field to 0, the value getSerializedSize and writeTo skip.
            this.snapChat_ = 0;
            this.onChanged();
            return this;
        }

        public Builder clearSnapChatMessage() {
            // Clears case 20 only; the int snapChat field is not touched.
            if(this.snapChatMessageBuilder_ == null) {
                if(this.msgCase_ == 20) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 20) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.snapChatMessageBuilder_.clear();
            }

            return this;
        }

        public Builder clearStatMessage() {
            // Clears case 33 only.
            if(this.statMessageBuilder_ == null) {
                if(this.msgCase_ == 33) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 33) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.statMessageBuilder_.clear();
            }

            return this;
        }

        public Builder clearTextMsg() {
            // Clears case 6 only.
            if(this.textMsgBuilder_ == null) {
                if(this.msgCase_ == 6) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 6) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.textMsgBuilder_.clear();
            }

            return this;
        }

        public Builder clearTimestamp() {

            // 0 is the proto3 default, so a cleared timestamp is not written.
            this.timestamp_ = 0L;
            this.onChanged();
            return this;
        }

        public Builder clearTo() {

            // Restores the default receiver from the default instance.
            this.to_ = MsgCommand.getDefaultInstance().getTo();
            this.onChanged();
            return this;
        }

        public Builder clearType() {

            // 0 is TEXT, so a cleared type is not written.
            this.type_ = 0;
            this.onChanged();
            return this;
        }

        public Builder clearUnReadCountMessage() {
            // Clears case 29 only.
            if(this.unReadCountMessageBuilder_ == null) {
                if(this.msgCase_ == 29) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 29) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.unReadCountMessageBuilder_.clear();
            }

            return this;
        }

        public Builder clearUserCardMessage() {
            // Clears case 14 only.
            if(this.userCardMessageBuilder_ == null) {
                if(this.msgCase_ == 14) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 14) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.userCardMessageBuilder_.clear();
            }

            return this;
        }

        public Builder clearUserExpressionMessage() {
            // Clears case 13 only.
            if(this.userExpressionMessageBuilder_ == null) {
                if(this.msgCase_ == 13) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 13) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.userExpressionMessageBuilder_.clear();
            }

            return this;
        }

        public Builder clearVideoMessage() {
            // Clears case 9 only.
            if(this.videoMessageBuilder_ == null) {
                if(this.msgCase_ == 9) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 9) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.videoMessageBuilder_.clear();
            }

            return this;
        }

        public Builder clearVoiceChatMessage() {
            // Clears case 22 only.
            if(this.voiceChatMessageBuilder_ == null) {
                if(this.msgCase_ == 22) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 22) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.voiceChatMessageBuilder_.clear();
            }

            return this;
        }

        public Builder clearVoiceMessage() {
            // Clears case 10 only.
            if(this.voiceMessageBuilder_ == null) {
                if(this.msgCase_ == 10) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 10) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.voiceMessageBuilder_.clear();
            }

            return this;
        }

        @Override
        @Deprecated
        public Map<String, String> getExtMap() {
            // Deprecated alias for getExtMapMap.
            return this.getExtMapMap();
        }

        @Override
        public boolean containsExtMap(String key) {
            // Null keys are rejected explicitly here, where the message class dereferences the key
            // instead; the exception type is the same.
            if(key == null) {
                throw new NullPointerException();
            } else {
                return this.internalGetExtMap().getMap().containsKey(key);
            }
        }

        @Override
        public CallMessage getCallMessage() {
            // Without a nested builder the stored payload or the default is returned, depending on
            // the case.
            if(this.callMessageBuilder_ == null) {
                return (this.msgCase_ == 32?(CallMessage)this.msg_:CallMessage.getDefaultInstance());
            } else {
                // With a nested builder, getMessage builds a snapshot of the builder's current
                // state; the case still decides between that snapshot and the default.
                return this.msgCase_ == 32?(CallMessage)this.callMessageBuilder_.getMessage():CallMessage.getDefaultInstance();
            }
        }

        public CallMessage.Builder getCallMessageBuilder() {
            // Calling this selects case 32 and returns a live builder whose edits appear in the
            // next build.
            return (CallMessage.Builder)this.getCallMessageFieldBuilder().getBuilder();
        }

        @Override
        public CallMessageOrBuilder getCallMessageOrBuilder() {
            // Returns the live nested builder's view when one exists and case 32 is active, so
            // reading does not force a build.
            return (CallMessageOrBuilder)(this.msgCase_ == 32 && this.callMessageBuilder_ != null?(CallMessageOrBuilder)this.callMessageBuilder_.getMessageOrBuilder():(this.msgCase_ == 32?(CallMessage)this.msg_:CallMessage.getDefaultInstance()));
        }


        @Override
        public CommonMessage getCommonMessage() {
            // Reads case 28 from msg_ or, once a nested builder exists, from that builder's
            // snapshot.
            if(this.commonMessageBuilder_ == null) {
                return (this.msgCase_ == 28?(CommonMessage)this.msg_:CommonMessage.getDefaultInstance());
            } else {
                return this.msgCase_ == 28?(CommonMessage)this.commonMessageBuilder_.getMessage():CommonMessage.getDefaultInstance();
            }
        }

        public CommonMessage.Builder getCommonMessageBuilder() {
            // Selects case 28 and hands out the live nested builder.
            return (CommonMessage.Builder)this.getCommonMessageFieldBuilder().getBuilder();
        }

        @Override
        public CommonMessageOrBuilder getCommonMessageOrBuilder() {
            // Prefers the nested builder's view, then msg_, then the default CommonMessage.
            return (CommonMessageOrBuilder)(this.msgCase_ == 28 && this.commonMessageBuilder_ != null?(CommonMessageOrBuilder)this.commonMessageBuilder_.getMessageOrBuilder():(this.msgCase_ == 28?(CommonMessage)this.msg_:CommonMessage.getDefaultInstance()));
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            // Same descriptor as the message class.
            return Im.internal_static_MsgCommand_descriptor;
        }

        @Override
        public ExpressionMessage getExpressionMessage() {
            // Case 12 lookup, going through the nested builder when present.
            if(this.expressionMessageBuilder_ == null) {
                return (this.msgCase_ == 12?(ExpressionMessage)this.msg_:ExpressionMessage.getDefaultInstance());
            } else {
                return this.msgCase_ == 12?(ExpressionMessage)this.expressionMessageBuilder_.getMessage():ExpressionMessage.getDefaultInstance();
            }
        }

        public ExpressionMessage.Builder getExpressionMessageBuilder() {
            // Selects case 12 and returns its live builder.
            return (ExpressionMessage.Builder)this.getExpressionMessageFieldBuilder().getBuilder();
        }

        @Override
        public ExpressionMessageOrBuilder getExpressionMessageOrBuilder() {
            // View lookup for case 12 that avoids building a snapshot.
            return (ExpressionMessageOrBuilder)(this.msgCase_ == 12 && this.expressionMessageBuilder_ != null?(ExpressionMessageOrBuilder)this.expressionMessageBuilder_.getMessageOrBuilder():(this.msgCase_ == 12?(ExpressionMessage)this.msg_:ExpressionMessage.getDefaultInstance()));
        }

        @Override
        public ExtChatMessage getExtChatMessage() {
            // Case 21 lookup, through the nested builder when present.
            if(this.extChatMessageBuilder_ == null) {
                return (this.msgCase_ == 21?(ExtChatMessage)this.msg_:ExtChatMessage.getDefaultInstance());
            } else {
                return this.msgCase_ == 21?(ExtChatMessage)this.extChatMessageBuilder_.getMessage():ExtChatMessage.getDefaultInstance();
            }
        }

        public ExtChatMessage.Builder getExtChatMessageBuilder() {
            // Selects case 21 and returns its live builder.
            return (ExtChatMessage.Builder)this.getExtChatMessageFieldBuilder().getBuilder();
        }

        @Override
        public ExtChatMessageOrBuilder getExtChatMessageOrBuilder() {
            // View lookup for case 21.
            return (ExtChatMessageOrBuilder)(this.msgCase_ == 21 && this.extChatMessageBuilder_ != null?(ExtChatMessageOrBuilder)this.extChatMessageBuilder_.getMessageOrBuilder():(this.msgCase_ == 21?(ExtChatMessage)this.msg_:ExtChatMessage.getDefaultInstance()));
        }

        @Override
        public int getExtMapCount() {
            // Counts through the read path, so a builder whose map was never written reports 0.
            return this.internalGetExtMap().getMap().size();
        }

        @Override
        public Map<String, String> getExtMapMap() {
            // Returns the current map; an untouched builder yields an empty one.
            return this.internalGetExtMap().getMap();
        }

        @Override
        public String getExtMapOrDefault(String key, String defaultValue) {
            // A null key throws before lookup.
            if(key == null) {
                throw new NullPointerException();
            } else {
                Map map = this.internalGetExtMap().getMap();
                // The default is returned only when the key is absent.
                return map.containsKey(key)?(String)map.get(key):defaultValue;
            }
        }

        @Override
        public String getExtMapOrThrow(String key) {
            // A null key throws NullPointerException; an absent key throws
            // IllegalArgumentException.
            if(key == null) {
                throw new NullPointerException();
            } else {
                Map map = this.internalGetExtMap().getMap();
                if(!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                } else {
                    return (String)map.get(key);
                }
            }
        }

        @Override
        public FingerGuessMessage getFingerGuessMessage() {
            // Case 15 lookup, through the nested builder when present.
            if(this.fingerGuessMessageBuilder_ == null) {
                return (this.msgCase_ == 15?(FingerGuessMessage)this.msg_:FingerGuessMessage.getDefaultInstance());
            } else {
                return this.msgCase_ == 15?(FingerGuessMessage)this.fingerGuessMessageBuilder_.getMessage():FingerGuessMessage.getDefaultInstance();
            }
        }

        public FingerGuessMessage.Builder getFingerGuessMessageBuilder() {
            // Selects case 15 and returns its live builder.
            return (FingerGuessMessage.Builder)this.getFingerGuessMessageFieldBuilder().getBuilder();
        }

        @Override
        public FingerGuessMessageOrBuilder getFingerGuessMessageOrBuilder() {
            // View lookup for case 15.
            return (FingerGuessMessageOrBuilder)(this.msgCase_ == 15 && this.fingerGuessMessageBuilder_ != null?(FingerGuessMessageOrBuilder)this.fingerGuessMessageBuilder_.getMessageOrBuilder():(this.msgCase_ == 15?(FingerGuessMessage)this.msg_:FingerGuessMessage.getDefaultInstance()));
        }

        @Override
        public String getFrom() {
            Object from = this.from_;
            // A ByteString comes from setFromBytes or from a merged command; decoding caches the
            // String.
            if(!(from instanceof String)) {
                ByteString bytes = (ByteString)from;
                String value = bytes.toStringUtf8();
                this.from_ = value;
                return value;
            } else {
                return (String)from;
            }
        }

        @Override
        public ByteString getFromBytes() {
            // Encodes a String once and caches the bytes.
            Object from = this.from_;
            if(from instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String)from);
                this.from_ = bytes;
                return bytes;
            } else {
                return (ByteString)from;
            }
        }

        @Override
        public MsgCase getMsgCase() {
            // Maps the builder's case to MsgCase; each number the builder stores has a constant.
            return MsgCase.forNumber(this.msgCase_);
        }

        @Override
        public MusicMessage getMusicMessage() {
            // Case 26 lookup, through the nested builder when present.
            if(this.musicMessageBuilder_ == null) {
                return (this.msgCase_ == 26?(MusicMessage)this.msg_:MusicMessage.getDefaultInstance());
            } else {
                return this.msgCase_ == 26?(MusicMessage)this.musicMessageBuilder_.getMessage():MusicMessage.getDefaultInstance();
            }
        }

        public MusicMessage.Builder getMusicMessageBuilder() {
            // Selects case 26 and returns its live builder.
            return (MusicMessage.Builder)this.getMusicMessageFieldBuilder().getBuilder();
        }

        @Override
        public MusicMessageOrBuilder getMusicMessageOrBuilder() {
            // View lookup for case 26.
            return (MusicMessageOrBuilder)(this.msgCase_ == 26 && this.musicMessageBuilder_ != null?(MusicMessageOrBuilder)this.musicMessageBuilder_.getMessageOrBuilder():(this.msgCase_ == 26?(MusicMessage)this.msg_:MusicMessage.getDefaultInstance()));
        }

        @Deprecated
        public Map<String, String> getMutableExtMap() {
            // Runs the copy step and returns the live map; writes through it change this builder
            // directly.
            return this.internalGetMutableExtMap().getMutableMap();
        }

        @Override
        public String getNotice() {
            // Same lazy decode as getFrom, for notice.
            Object notice = this.notice_;
            if(!(notice instanceof String)) {
                ByteString bytes = (ByteString)notice;
                String value = bytes.toStringUtf8();
                this.notice_ = value;
                return value;
            } else {
                return (String)notice;
            }
        }

        @Override
        public ByteString getNoticeBytes() {
            // Encodes notice once and caches the bytes.
            Object notice = this.notice_;
            if(notice instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String)notice);
                this.notice_ = bytes;
                return bytes;
            } else {
                return (ByteString)notice;
            }
        }

        @Override
        public PicMessage getPicMessage() {
            // Case 7 lookup, through the nested builder when present.
            if(this.picMessageBuilder_ == null) {
                return (this.msgCase_ == 7?(PicMessage)this.msg_:PicMessage.getDefaultInstance());
            } else {
                return this.msgCase_ == 7?(PicMessage)this.picMessageBuilder_.getMessage():PicMessage.getDefaultInstance();
            }
        }

        public PicMessage.Builder getPicMessageBuilder() {
            // Selects case 7 and returns its live builder.
            return (PicMessage.Builder)this.getPicMessageFieldBuilder().getBuilder();
        }

        @Override
        public PicMessageOrBuilder getPicMessageOrBuilder() {
            // Prefers the live nested builder's view so no snapshot is built.
            if (this.msgCase_ == 7 && this.picMessageBuilder_ != null) {
                return this.picMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 7) {
                return (PicMessage) this.msg_;
            }
            return PicMessage.getDefaultInstance();
        }

        @Override
        public PicMessages getPicMessages() {
            // Case 8 lookup; with a nested builder the snapshot comes from getMessage.
            if (this.picMessagesBuilder_ != null) {
                return this.msgCase_ == 8 ? this.picMessagesBuilder_.getMessage() : PicMessages.getDefaultInstance();
            } else {
                return this.msgCase_ == 8 ? (PicMessages) this.msg_ : PicMessages.getDefaultInstance();
            }
        }

        @Override
        public PicMessagesOrBuilder getPicMessagesOrBuilder() {
            // View lookup for case 8.
            if (this.msgCase_ == 8 && this.picMessagesBuilder_ != null) {
                return this.picMessagesBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 8) {
                return (PicMessages) this.msg_;
            }
            return PicMessages.getDefaultInstance();
        }

        public PicMessages.Builder getPicMessagesBuilder() {
            // Selects case 8 and returns its live builder.
            return (PicMessages.Builder) getPicMessagesFieldBuilder().getBuilder();
        }

        @Override
        public PositionMessage getPositionMessage() {
            // Case 25 lookup; the msg_ path applies only while no nested builder exists.
            if (this.positionMessageBuilder_ == null) {
                if (this.msgCase_ == 25) {
                    return (PositionMessage) this.msg_;
                }
                return PositionMessage.getDefaultInstance();
            } else if (this.msgCase_ == 25) {
                return this.positionMessageBuilder_.getMessage();
            } else {
                return PositionMessage.getDefaultInstance();
            }
        }

        @Override
        public PositionMessageOrBuilder getPositionMessageOrBuilder() {
            // View lookup for case 25.
            if (this.msgCase_ == 25 && this.positionMessageBuilder_ != null) {
                return this.positionMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 25) {
                return (PositionMessage) this.msg_;
            }
            return PositionMessage.getDefaultInstance();
        }

        public PositionMessage.Builder getPositionMessageBuilder() {
            // Selects case 25 and returns its live builder.
            return (PositionMessage.Builder) getPositionMessageFieldBuilder().getBuilder();
        }

        @Override
        public RepostMessge getRepostMessge() {
            // Case 11 lookup, through the nested builder when present.
            if (this.repostMessgeBuilder_ == null) {
                if (this.msgCase_ == 11) {
                    return (RepostMessge) this.msg_;
                }
                return RepostMessge.getDefaultInstance();
            } else if (this.msgCase_ == 11) {
                return this.repostMessgeBuilder_.getMessage();
            } else {
                return RepostMessge.getDefaultInstance();
            }
        }

        @Override
        public RepostMessgeOrBuilder getRepostMessgeOrBuilder() {
            // View lookup for case 11.
            if (this.msgCase_ == 11 && this.repostMessgeBuilder_ != null) {
                return this.repostMessgeBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 11) {
                return (RepostMessge) this.msg_;
            }
            return RepostMessge.getDefaultInstance();
        }

        public RepostMessge.Builder getRepostMessgeBuilder() {
            // Selects case 11 and returns its live builder.
            return (RepostMessge.Builder) getRepostMessgeFieldBuilder().getBuilder();
        }

        @Override
        public RingmateCardMessage getRingmateCardMessage() {
            // Case 17 lookup, through the nested builder when present.
            if (this.ringmateCardMessageBuilder_ == null) {
                if (this.msgCase_ == 17) {
                    return (RingmateCardMessage) this.msg_;
                }
                return RingmateCardMessage.getDefaultInstance();
            } else if (this.msgCase_ == 17) {
                return this.ringmateCardMessageBuilder_.getMessage();
            } else {
                return RingmateCardMessage.getDefaultInstance();
            }
        }

        @Override
        public RingmateCardMessageOrBuilder getRingmateCardMessageOrBuilder() {
            // View lookup for case 17.
            if (this.msgCase_ == 17 && this.ringmateCardMessageBuilder_ != null) {
                return this.ringmateCardMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 17) {
                return (RingmateCardMessage) this.msg_;
            }
            return RingmateCardMessage.getDefaultInstance();
        }

        public RingmateCardMessage.Builder getRingmateCardMessageBuilder() {
            // Selects case 17 and returns its live builder.
            return (RingmateCardMessage.Builder) getRingmateCardMessageFieldBuilder().getBuilder();
        }

        @Override
        public RollDiceMessage getRollDiceMessage() {
            // Case 16 lookup, through the nested builder when present.
            if (this.rollDiceMessageBuilder_ == null) {
                if (this.msgCase_ == 16) {
                    return (RollDiceMessage) this.msg_;
                }
                return RollDiceMessage.getDefaultInstance();
            } else if (this.msgCase_ == 16) {
                return this.rollDiceMessageBuilder_.getMessage();
            } else {
                return RollDiceMessage.getDefaultInstance();
            }
        }

        @Override
        public RollDiceMessageOrBuilder getRollDiceMessageOrBuilder() {
            // View lookup for case 16.
            if (this.msgCase_ == 16 && this.rollDiceMessageBuilder_ != null) {
                return this.rollDiceMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 16) {
                return (RollDiceMessage) this.msg_;
            }
            return RollDiceMessage.getDefaultInstance();
        }

        public RollDiceMessage.Builder getRollDiceMessageBuilder() {
            // Selects case 16 and returns its live builder.
            return (RollDiceMessage.Builder) getRollDiceMessageFieldBuilder().getBuilder();
        }

        @Override
        public SensitiveWordMessage getSensitiveWordMessage() {
            // Case 18 lookup, through the nested builder when present.
            if (this.sensitiveWordMessageBuilder_ == null) {
                if (this.msgCase_ == 18) {
                    return (SensitiveWordMessage) this.msg_;
                }
                return SensitiveWordMessage.getDefaultInstance();
            } else if (this.msgCase_ == 18) {
                return this.sensitiveWordMessageBuilder_.getMessage();
            } else {
                return SensitiveWordMessage.getDefaultInstance();
            }
        }

        @Override
        public SensitiveWordMessageOrBuilder getSensitiveWordMessageOrBuilder() {
            // View lookup for case 18.
            if (this.msgCase_ == 18 && this.sensitiveWordMessageBuilder_ != null) {
                return this.sensitiveWordMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 18) {
                return (SensitiveWordMessage) this.msg_;
            }
            return SensitiveWordMessage.getDefaultInstance();
        }

        public SensitiveWordMessage.Builder getSensitiveWordMessageBuilder() {
            // Selects case 18 and returns its live builder.
            return (SensitiveWordMessage.Builder) getSensitiveWordMessageFieldBuilder().getBuilder();
        }

        @Override
        public ShareTagMessage getShareTagMessage() {
            // Case 23 lookup, through the nested builder when present.
            if (this.shareTagMessageBuilder_ == null) {
                if (this.msgCase_ == 23) {
                    return (ShareTagMessage) this.msg_;
                }
                return ShareTagMessage.getDefaultInstance();
            } else if (this.msgCase_ == 23) {
                return this.shareTagMessageBuilder_.getMessage();
            } else {
                return ShareTagMessage.getDefaultInstance();
            }
        }

        @Override
        public ShareTagMessageOrBuilder getShareTagMessageOrBuilder() {
            // View lookup for case 23.
            if (this.msgCase_ == 23 && this.shareTagMessageBuilder_ != null) {
                return this.shareTagMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 23) {
                return (ShareTagMessage) this.msg_;
            }
            return ShareTagMessage.getDefaultInstance();
        }

        public ShareTagMessage.Builder getShareTagMessageBuilder() {
            // Selects case 23 and returns its live builder.
            return (ShareTagMessage.Builder) getShareTagMessageFieldBuilder().getBuilder();
        }

        @Override
        public int getSnapChat() {
            // Raw int field 19; independent of the case-20 payload.
            return this.snapChat_;
        }

        @Override
        public SnapChatMessage getSnapChatMessage() {
            // Case 20 lookup, through the nested builder when present.
            if (this.snapChatMessageBuilder_ == null) {
                if (this.msgCase_ == 20) {
                    return (SnapChatMessage) this.msg_;
                }
                return SnapChatMessage.getDefaultInstance();
            } else if (this.msgCase_ == 20) {
                return this.snapChatMessageBuilder_.getMessage();
            } else {
                return SnapChatMessage.getDefaultInstance();
            }
        }

        @Override
        public SnapChatMessageOrBuilder getSnapChatMessageOrBuilder() {
            // View lookup for case 20.
            if (this.msgCase_ == 20 && this.snapChatMessageBuilder_ != null) {
                return this.snapChatMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 20) {
                return (SnapChatMessage) this.msg_;
            }
            return SnapChatMessage.getDefaultInstance();
        }

        public SnapChatMessage.Builder getSnapChatMessageBuilder() {
            // Selects case 20 and returns its live builder.
            return (SnapChatMessage.Builder) getSnapChatMessageFieldBuilder().getBuilder();
        }

        @Override
        public StatMessage getStatMessage() {
            // Case 33 lookup, through the nested builder when present.
            if (this.statMessageBuilder_ == null) {
                if (this.msgCase_ == 33) {
                    return (StatMessage) this.msg_;
                }
                return StatMessage.getDefaultInstance();
            } else if (this.msgCase_ == 33) {
                return this.statMessageBuilder_.getMessage();
            } else {
                return StatMessage.getDefaultInstance();
            }
        }

        @Override
        public StatMessageOrBuilder getStatMessageOrBuilder() {
            // View lookup for case 33.
            if (this.msgCase_ == 33 && this.statMessageBuilder_ != null) {
                return this.statMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 33) {
                return (StatMessage) this.msg_;
            }
            return StatMessage.getDefaultInstance();
        }

        public StatMessage.Builder getStatMessageBuilder() {
            // Selects case 33 and returns its live builder.
            return (StatMessage.Builder) getStatMessageFieldBuilder().getBuilder();
        }

        @Override
        public TextMsg getTextMsg() {
            // Case 6 lookup, through the nested builder when present.
            if (this.textMsgBuilder_ == null) {
                if (this.msgCase_ == 6) {
                    return (TextMsg) this.msg_;
                }
                return TextMsg.getDefaultInstance();
            } else if (this.msgCase_ == 6) {
                return this.textMsgBuilder_.getMessage();
            } else {
                return TextMsg.getDefaultInstance();
            }
        }

        @Override
        public TextMsgOrBuilder getTextMsgOrBuilder() {
            // View lookup for case 6.
            if (this.msgCase_ == 6 && this.textMsgBuilder_ != null) {
                return this.textMsgBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 6) {
                return (TextMsg) this.msg_;
            }
            return TextMsg.getDefaultInstance();
        }

        public TextMsg.Builder getTextMsgBuilder() {
            // Selects case 6 and returns its live builder.
            return (TextMsg.Builder) getTextMsgFieldBuilder().getBuilder();
        }

        @Override
        public long getTimestamp() {
            // Raw int64 as stored by setTimestamp or a merge.
            return this.timestamp_;
        }

        @Override
        public String getTo() {
            Object object = this.to_;
            // Fast path when to_ already holds a String.
            if (object instanceof String) {
                return (String) object;
            }
            // Decodes and caches a ByteString set through setToBytes or copied in by a merge.
            String s = ((ByteString) object).toStringUtf8();
            this.to_ = s;
            return s;
        }

        @Override
        public ByteString getToBytes() {
            Object object = this.to_;
            if (object instanceof String) {
                // Encodes once and stores the bytes back into to_.
                object = ByteString.copyFromUtf8((String) object);
                this.to_ = object;
                return (ByteString) object;
            }
            return (ByteString) object;
        }

        @Override
        public Type getType() {
            // Unknown numbers set through setTypeValue come back as UNRECOGNIZED.
            Type type = Type.valueOf(this.type_);
            Type type2 = type;
            if (type == null) {
                type2 = Type.UNRECOGNIZED;
            }
            return type2;
        }

        @Override
        public int getTypeValue() {
            // Raw number, including values without a Type constant.
            return this.type_;
        }

        @Override
        public UnReadCountMessage getUnReadCountMessage() {
            // Case 29 lookup, through the nested builder when present.
            if (this.unReadCountMessageBuilder_ == null) {
                if (this.msgCase_ == 29) {
                    return (UnReadCountMessage) this.msg_;
                }
                return UnReadCountMessage.getDefaultInstance();
            } else if (this.msgCase_ == 29) {
                return this.unReadCountMessageBuilder_.getMessage();
            } else {
                return UnReadCountMessage.getDefaultInstance();
            }
        }

        @Override
        public UnReadCountMessageOrBuilder getUnReadCountMessageOrBuilder() {
            // View lookup for case 29.
            if (this.msgCase_ == 29 && this.unReadCountMessageBuilder_ != null) {
                return this.unReadCountMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 29) {
                return (UnReadCountMessage) this.msg_;
            }
            return UnReadCountMessage.getDefaultInstance();
        }

        public UnReadCountMessage.Builder getUnReadCountMessageBuilder() {
            // Selects case 29 and returns its live builder.
            return (UnReadCountMessage.Builder) getUnReadCountMessageFieldBuilder().getBuilder();
        }

        @Override
        public UserCardMessage getUserCardMessage() {
            // Case 14 lookup, through the nested builder when present.
            if (this.userCardMessageBuilder_ == null) {
                if (this.msgCase_ == 14) {
                    return (UserCardMessage) this.msg_;
                }
                return UserCardMessage.getDefaultInstance();
            } else if (this.msgCase_ == 14) {
                return this.userCardMessageBuilder_.getMessage();
            } else {
                return UserCardMessage.getDefaultInstance();
            }
        }

        @Override
        public UserCardMessageOrBuilder getUserCardMessageOrBuilder() {
            // View lookup for case 14.
            if (this.msgCase_ == 14 && this.userCardMessageBuilder_ != null) {
                return this.userCardMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 14) {
                return (UserCardMessage) this.msg_;
            }
            return UserCardMessage.getDefaultInstance();
        }

        public UserCardMessage.Builder getUserCardMessageBuilder() {
            // Selects case 14 and returns its live builder.
            return (UserCardMessage.Builder) getUserCardMessageFieldBuilder().getBuilder();
        }

        @Override
        public UserExpressionMessage getUserExpressionMessage() {
            // Case 13 lookup, through the nested builder when present.
            if (this.userExpressionMessageBuilder_ == null) {
                if (this.msgCase_ == 13) {
                    return (UserExpressionMessage) this.msg_;
                }
                return UserExpressionMessage.getDefaultInstance();
            } else if (this.msgCase_ == 13) {
                return this.userExpressionMessageBuilder_.getMessage();
            } else {
                return UserExpressionMessage.getDefaultInstance();
            }
        }

        @Override
        public UserExpressionMessageOrBuilder getUserExpressionMessageOrBuilder() {
            // View lookup for case 13.
            if (this.msgCase_ == 13 && this.userExpressionMessageBuilder_ != null) {
                return this.userExpressionMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 13) {
                return (UserExpressionMessage) this.msg_;
            }
            return UserExpressionMessage.getDefaultInstance();
        }

        public UserExpressionMessage.Builder getUserExpressionMessageBuilder() {
            // Selects case 13 and returns its live builder.
            return (UserExpressionMessage.Builder) getUserExpressionMessageFieldBuilder().getBuilder();
        }

        @Override
        public VideoMessage getVideoMessage() {
            // Case 9 lookup, through the nested builder when present.
            if (this.videoMessageBuilder_ == null) {
                if (this.msgCase_ == 9) {
                    return (VideoMessage) this.msg_;
                }
                return VideoMessage.getDefaultInstance();
            } else if (this.msgCase_ == 9) {
                return this.videoMessageBuilder_.getMessage();
            } else {
                return VideoMessage.getDefaultInstance();
            }
        }

        public VideoMessage.Builder getVideoMessageBuilder() {
            // Selects case 9 and returns its live builder.
            return (VideoMessage.Builder) getVideoMessageFieldBuilder().getBuilder();
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        protected MapField internalGetMapField(int i) {
            // Read access for reflection; 30 is the only map field number.
            if (i == 30) {
                return this.internalGetExtMap();
            }
            throw new RuntimeException("Invalid map field number: " + i);
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapField internalGetMutableMapField(int i) {
            // Write access for reflection, going through the copy step so a map shared with a
            // built command is not changed.
            if (i == 30) {
                return this.internalGetMutableExtMap();
            }
            throw new RuntimeException("Invalid map field number: " + i);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Same lazily bound accessor table the message uses, with this Builder class.
            return Im.internal_static_MsgCommand_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(MsgCommand.class, MsgCommand.Builder.class);
        }

        @Override
        public boolean hasTextMsg() {
            // Builder presence checks read msgCase_ only; field-builder getters, setters, merges
            // and clears all keep it current.
            return this.msgCase_ == 6;
        }

        @Override
        public boolean hasPicMessage() {
            return this.msgCase_ == 7;
        }

        @Override
        public boolean hasExpressionMessage() {
            return this.msgCase_ == 12;
        }

        @Override
        public boolean hasSensitiveWordMessage() {
            return this.msgCase_ == 18;
        }

        @Override
        public boolean hasUserExpressionMessage() {
            return this.msgCase_ == 13;
        }

        @Override
        public boolean hasUserCardMessage() {
            return this.msgCase_ == 14;
        }

        @Override
        public boolean hasPositionMessage() {
            return this.msgCase_ == 25;
        }

        @Override
        public boolean hasRepostMessge() {
            return this.msgCase_ == 11;
        }

        @Override
        public boolean hasMusicMessage() {
            return this.msgCase_ == 26;
        }

        @Override
        public boolean hasFingerGuessMessage() {
            return this.msgCase_ == 15;
        }

        @Override
        public boolean hasRollDiceMessage() {
            return this.msgCase_ == 16;
        }

        @Override
        public boolean hasSnapChatMessage() {
            return this.msgCase_ == 20;
        }

        @Override
        public boolean hasUnReadCountMessage() {
            return this.msgCase_ == 29;
        }

        @Override
        public boolean hasPicMessages() {
            return this.msgCase_ == 8;
        }

        @Override
        public boolean hasVideoMessage() {
            return this.msgCase_ == 9;
        }

        @Override
        public boolean hasVoiceMessage() {
            return this.msgCase_ == 10;
        }

        @Override
        public boolean hasShareTagMessage() {
            return this.msgCase_ == 23;
        }

        @Override
        public boolean hasVoiceChatMessage() {
            return this.msgCase_ == 22;
        }

        @Override
        public boolean hasExtChatMessage() {
            return this.msgCase_ == 21;
        }

        @Override
        public boolean hasRingmateCardMessage() {
            return this.msgCase_ == 17;
        }

        @Override
        public boolean hasStatMessage() {
            return this.msgCase_ == 33;
        }

        @Override
        public boolean hasCallMessage() {
            // True once case 32 is selected, including by merely calling getCallMessageBuilder.
            return this.msgCase_ == 32;
        }

        @Override
        public boolean hasCommonMessage() {
            return this.msgCase_ == 28;
        }

        @Override
        public VideoMessageOrBuilder getVideoMessageOrBuilder() {
            // View lookup for case 9, preferring the live nested builder.
            if (this.msgCase_ == 9 && this.videoMessageBuilder_ != null) {
                return this.videoMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 9) {
                return (VideoMessage) this.msg_;
            }
            return VideoMessage.getDefaultInstance();
        }

        @Override
        public VoiceChatMessage getVoiceChatMessage() {
            // Case 22 lookup without a nested builder: msg_ or the default.
            if (this.voiceChatMessageBuilder_ == null) {
                VoiceChatMessage voiceChatMessage;
                if (this.msgCase_ == 22) {
                    voiceChatMessage = (VoiceChatMessage) this.msg_;
                } else {
                    voiceChatMessage = VoiceChatMessage.getDefaultInstance();
                }
                return voiceChatMessage;
            }
            // With a nested builder, its snapshot is returned only while case 22 is active.
            if (this.msgCase_ == 22) {
                return this.voiceChatMessageBuilder_.getMessage();
            }
            return VoiceChatMessage.getDefaultInstance();
        }

        public VoiceChatMessage.Builder getVoiceChatMessageBuilder() {
            // Selects case 22 and returns its live builder.
            return this.getVoiceChatMessageFieldBuilder().getBuilder();
        }

        @Override
        public VoiceChatMessageOrBuilder getVoiceChatMessageOrBuilder() {
            // View lookup for case 22.
            if (this.msgCase_ == 22 && this.voiceChatMessageBuilder_ != null) {
                return this.voiceChatMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 22) {
                return (VoiceChatMessage) this.msg_;
            }
            return VoiceChatMessage.getDefaultInstance();
        }

        @Override
        public VoiceMessage getVoiceMessage() {
            // Case 10 lookup without a nested builder: msg_ or the default.
            if (this.voiceMessageBuilder_ == null) {
                VoiceMessage voiceMessage;
                if (this.msgCase_ == 10) {
                    voiceMessage = (VoiceMessage) this.msg_;
                } else {
                    voiceMessage = VoiceMessage.getDefaultInstance();
                }
                return voiceMessage;
            }
            // With a nested builder, the snapshot is returned only for case 10.
            if (this.msgCase_ == 10) {
                return this.voiceMessageBuilder_.getMessage();
            }
            return VoiceMessage.getDefaultInstance();
        }

        public VoiceMessage.Builder getVoiceMessageBuilder() {
            // Selects case 10 and returns its live builder.
            return this.getVoiceMessageFieldBuilder().getBuilder();
        }

        @Override
        public VoiceMessageOrBuilder getVoiceMessageOrBuilder() {
            // View lookup for case 10.
            if (this.msgCase_ == 10 && this.voiceMessageBuilder_ != null) {
                return this.voiceMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 10) {
                return (VoiceMessage) this.msg_;
            }
            return VoiceMessage.getDefaultInstance();
        }

        public MsgCommand.Builder mergePicMessage(final PicMessage picMessage) {
            // Without a nested builder: if case 7 already holds a non-default payload, the
            // argument is merged into a copy of it; otherwise the argument becomes the payload and
            // any other case is dropped.
            if (this.picMessageBuilder_ == null) {
                if (this.msgCase_ == 7 && this.msg_ != PicMessage.getDefaultInstance()) {
                    this.msg_ = PicMessage.newBuilder((PicMessage) this.msg_).mergeFrom(picMessage).buildPartial();
                } else {
                    this.msg_ = picMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 7) {
                    this.picMessageBuilder_.mergeFrom(picMessage);
                }
                this.picMessageBuilder_.setMessage(picMessage);
            }
            // Case 7 is set after either branch.
            this.msgCase_ = 7;
            return this;
        }

        public MsgCommand.Builder mergeCommonMessage(final CommonMessage commonMessage) {
            // Without a nested builder, an existing non-default case-28 payload absorbs the
            // argument through a builder copy; otherwise the argument replaces whatever was held.
            if (this.commonMessageBuilder_ == null) {
                if (this.msgCase_ == 28 && this.msg_ != CommonMessage.getDefaultInstance()) {
                    this.msg_ = CommonMessage.newBuilder((CommonMessage) this.msg_).mergeFrom(commonMessage).buildPartial();
                } else {
                    this.msg_ = commonMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 28) {
                    this.commonMessageBuilder_.mergeFrom(commonMessage);
                }
                this.commonMessageBuilder_.setMessage(commonMessage);
            }
            // Case 28 is set after either branch.
            this.msgCase_ = 28;
            return this;
        }

        public MsgCommand.Builder mergeCallMessage(final CallMessage callMessage) {
            // With no nested builder, merges into an existing non-default CallMessage or installs
            // the argument.
            if (this.callMessageBuilder_ == null) {
                if (this.msgCase_ == 32 && this.msg_ != CallMessage.getDefaultInstance()) {
                    this.msg_ = CallMessage.newBuilder((CallMessage) this.msg_).mergeFrom(callMessage).buildPartial();
                } else {
                    this.msg_ = callMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 32) {
                    this.callMessageBuilder_.mergeFrom(callMessage);
                }
                this.callMessageBuilder_.setMessage(callMessage);
            }
            // Case 32 is set after either branch.
            this.msgCase_ = 32;
            return this;
        }

        public MsgCommand.Builder mergeStatMessage(final StatMessage statMessage) {
            // With no nested builder, an existing non-default StatMessage absorbs the argument;
            // otherwise the argument is installed.
            if (this.statMessageBuilder_ == null) {
                if (this.msgCase_ == 33 && this.msg_ != StatMessage.getDefaultInstance()) {
                    this.msg_ = StatMessage.newBuilder((StatMessage) this.msg_).mergeFrom(statMessage).buildPartial();
                } else {
                    this.msg_ = statMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 33) {
                    this.statMessageBuilder_.mergeFrom(statMessage);
                }
                this.statMessageBuilder_.setMessage(statMessage);
            }
            this.msgCase_ = 33;
            return this;
        }

        public MsgCommand.Builder mergeRollDiceMessage(final RollDiceMessage rollDiceMessage) {
            // With no nested builder, merges into an existing case-16 payload or installs the
            // argument.
            if (this.rollDiceMessageBuilder_ == null) {
                if (this.msgCase_ == 16 && this.msg_ != RollDiceMessage.getDefaultInstance()) {
                    this.msg_ = RollDiceMessage.newBuilder((RollDiceMessage) this.msg_).mergeFrom(rollDiceMessage).buildPartial();
                } else {
                    this.msg_ = rollDiceMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 16) {
                    this.rollDiceMessageBuilder_.mergeFrom(rollDiceMessage);
                }
                this.rollDiceMessageBuilder_.setMessage(rollDiceMessage);
            }
            this.msgCase_ = 16;
            return this;
        }

        public MsgCommand.Builder mergeFingerGuessMessage(final FingerGuessMessage fingerGuessMessage) {
            // With no nested builder, merges into an existing case-15 payload or installs the
            // argument.
            if (this.fingerGuessMessageBuilder_ == null) {
                if (this.msgCase_ == 15 && this.msg_ != FingerGuessMessage.getDefaultInstance()) {
                    this.msg_ = FingerGuessMessage.newBuilder((FingerGuessMessage) this.msg_).mergeFrom(fingerGuessMessage).buildPartial();
                } else {
                    this.msg_ = fingerGuessMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 15) {
                    this.fingerGuessMessageBuilder_.mergeFrom(fingerGuessMessage);
                }
                this.fingerGuessMessageBuilder_.setMessage(fingerGuessMessage);
            }
            this.msgCase_ = 15;
            return this;
        }

        public MsgCommand.Builder mergeMusicMessage(final MusicMessage musicMessage) {
            // With no nested builder, merges into an existing case-26 payload or installs the
            // argument.
            if (this.musicMessageBuilder_ == null) {
                if (this.msgCase_ == 26 && this.msg_ != MusicMessage.getDefaultInstance()) {
                    this.msg_ = MusicMessage.newBuilder((MusicMessage) this.msg_).mergeFrom(musicMessage).buildPartial();
                } else {
                    this.msg_ = musicMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 26) {
                    this.musicMessageBuilder_.mergeFrom(musicMessage);
                }
                this.musicMessageBuilder_.setMessage(musicMessage);
            }
            this.msgCase_ = 26;
            return this;
        }

        public MsgCommand.Builder mergePositionMessage(final PositionMessage positionMessage) {
            // With no nested builder, merges into an existing case-25 payload or installs the
            // argument.
            if (this.positionMessageBuilder_ == null) {
                if (this.msgCase_ == 25 && this.msg_ != PositionMessage.getDefaultInstance()) {
                    this.msg_ = PositionMessage.newBuilder((PositionMessage) this.msg_).mergeFrom(positionMessage).buildPartial();
                } else {
                    this.msg_ = positionMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 25) {
                    this.positionMessageBuilder_.mergeFrom(positionMessage);
                }
                this.positionMessageBuilder_.setMessage(positionMessage);
            }
            this.msgCase_ = 25;
            return this;
        }

        public MsgCommand.Builder mergeRepostMessge(final RepostMessge repostMessge) {
            // With no nested builder, merges into an existing case-11 payload or installs the
            // argument.
            if (this.repostMessgeBuilder_ == null) {
                if (this.msgCase_ == 11 && this.msg_ != RepostMessge.getDefaultInstance()) {
                    this.msg_ = RepostMessge.newBuilder((RepostMessge) this.msg_).mergeFrom(repostMessge).buildPartial();
                } else {
                    this.msg_ = repostMessge;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 11) {
                    this.repostMessgeBuilder_.mergeFrom(repostMessge);
                }
                this.repostMessgeBuilder_.setMessage(repostMessge);
            }
            this.msgCase_ = 11;
            return this;
        }

        public MsgCommand.Builder mergeExpressionMessage(final ExpressionMessage expressionMessage) {
            // With no nested builder, merges into an existing case-12 payload or installs the
            // argument.
            if (this.expressionMessageBuilder_ == null) {
                if (this.msgCase_ == 12 && this.msg_ != ExpressionMessage.getDefaultInstance()) {
                    this.msg_ = ExpressionMessage.newBuilder((ExpressionMessage) this.msg_).mergeFrom(expressionMessage).buildPartial();
                } else {
                    this.msg_ = expressionMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 12) {
                    this.expressionMessageBuilder_.mergeFrom(expressionMessage);
                }
                this.expressionMessageBuilder_.setMessage(expressionMessage);
            }
            this.msgCase_ = 12;
            return this;
        }

        public MsgCommand.Builder mergeExtChatMessage(final ExtChatMessage extChatMessage) {
            // With no nested builder, merges into an existing case-21 payload or installs the
            // argument.
            if (this.extChatMessageBuilder_ == null) {
                if (this.msgCase_ == 21 && this.msg_ != ExtChatMessage.getDefaultInstance()) {
                    this.msg_ = ExtChatMessage.newBuilder((ExtChatMessage) this.msg_).mergeFrom(extChatMessage).buildPartial();
                } else {
                    this.msg_ = extChatMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 21) {
                    this.extChatMessageBuilder_.mergeFrom(extChatMessage);
                }
                this.extChatMessageBuilder_.setMessage(extChatMessage);
            }
            this.msgCase_ = 21;
            return this;
        }

        public MsgCommand.Builder mergePicMessages(final PicMessages picMessages) {
            // With no nested builder, merges into an existing case-8 payload or installs the
            // argument.
            if (this.picMessagesBuilder_ == null) {
                if (this.msgCase_ == 8 && this.msg_ != PicMessages.getDefaultInstance()) {
                    this.msg_ = PicMessages.newBuilder((PicMessages) this.msg_).mergeFrom(picMessages).buildPartial();
                } else {
                    this.msg_ = picMessages;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 8) {
                    this.picMessagesBuilder_.mergeFrom(picMessages);
                }
                this.picMessagesBuilder_.setMessage(picMessages);
            }
            this.msgCase_ = 8;
            return this;
        }

        public MsgCommand.Builder mergeRingmateCardMessage(final RingmateCardMessage ringmateCardMessage) {
            // With no nested builder, merges into an existing case-17 payload or installs the
            // argument.
            if (this.ringmateCardMessageBuilder_ == null) {
                if (this.msgCase_ == 17 && this.msg_ != RingmateCardMessage.getDefaultInstance()) {
                    this.msg_ = RingmateCardMessage.newBuilder((RingmateCardMessage) this.msg_).mergeFrom(ringmateCardMessage).buildPartial();
                } else {
                    this.msg_ = ringmateCardMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 17) {
                    this.ringmateCardMessageBuilder_.mergeFrom(ringmateCardMessage);
                }
                this.ringmateCardMessageBuilder_.setMessage(ringmateCardMessage);
            }
            this.msgCase_ = 17;
            return this;
        }

        public MsgCommand.Builder mergeSensitiveWordMessage(final SensitiveWordMessage sensitiveWordMessage) {
            // With no nested builder, merges into an existing case-18 payload or installs the
            // argument.
            if (this.sensitiveWordMessageBuilder_ == null) {
                if (this.msgCase_ == 18 && this.msg_ != SensitiveWordMessage.getDefaultInstance()) {
                    this.msg_ = SensitiveWordMessage.newBuilder((SensitiveWordMessage) this.msg_).mergeFrom(sensitiveWordMessage).buildPartial();
                } else {
                    this.msg_ = sensitiveWordMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 18) {
                    this.sensitiveWordMessageBuilder_.mergeFrom(sensitiveWordMessage);
                }
                this.sensitiveWordMessageBuilder_.setMessage(sensitiveWordMessage);
            }
            this.msgCase_ = 18;
            return this;
        }

        public MsgCommand.Builder mergeShareTagMessage(final ShareTagMessage shareTagMessage) {
            // With no nested builder, merges into an existing case-23 payload or installs the
            // argument.
            if (this.shareTagMessageBuilder_ == null) {
                if (this.msgCase_ == 23 && this.msg_ != ShareTagMessage.getDefaultInstance()) {
                    this.msg_ = ShareTagMessage.newBuilder((ShareTagMessage) this.msg_).mergeFrom(shareTagMessage).buildPartial();
                } else {
                    this.msg_ = shareTagMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 23) {
                    this.shareTagMessageBuilder_.mergeFrom(shareTagMessage);
                }
                this.shareTagMessageBuilder_.setMessage(shareTagMessage);
            }
            this.msgCase_ = 23;
            return this;
        }

        public MsgCommand.Builder mergeSnapChatMessage(final SnapChatMessage snapChatMessage) {
            // With no nested builder, merges into an existing case-20 payload or installs the
            // argument.
            if (this.snapChatMessageBuilder_ == null) {
                if (this.msgCase_ == 20 && this.msg_ != SnapChatMessage.getDefaultInstance()) {
                    this.msg_ = SnapChatMessage.newBuilder((SnapChatMessage) this.msg_).mergeFrom(snapChatMessage).buildPartial();
                } else {
                    this.msg_ = snapChatMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 20) {
                    this.snapChatMessageBuilder_.mergeFrom(snapChatMessage);
                }
                this.snapChatMessageBuilder_.setMessage(snapChatMessage);
            }
            this.msgCase_ = 20;
            return this;
        }

    public Builder mergeTextMsg(TextMsg value) {
      if (textMsgBuilder_ == null) {
        // The reference comparison with the default instance avoids building a copy just to merge
        // into an empty message.
        if (msgCase_ == 6 &&
            msg_ != TextMsg.getDefaultInstance()) {
          msg_ = TextMsg.newBuilder((TextMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        // With a nested builder, the value is merged only when case 6 is active; if another case
        // was active, the builder is reset to the value instead, so old text content does not leak
        // in.
        if (msgCase_ == 6) {
          textMsgBuilder_.mergeFrom(value);
        } else {
          textMsgBuilder_.setMessage(value);
        }
      }
      // Case 6 is selected in every branch.
      msgCase_ = 6;
      return this;
    }

    
    public Builder mergeUnReadCountMessage(UnReadCountMessage value) {
      if (unReadCountMessageBuilder_ == null) {
        // Merges into an existing non-default case-29 payload, otherwise installs the value.
        if (msgCase_ == 29 &&
            msg_ != UnReadCountMessage.getDefaultInstance()) {
          msg_ = UnReadCountMessage.newBuilder((UnReadCountMessage) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        // With a nested builder, merge for an active case 29 and replace otherwise.
        if (msgCase_ == 29) {
          unReadCountMessageBuilder_.mergeFrom(value);
        } else {
          unReadCountMessageBuilder_.setMessage(value);
        }
      }
      msgCase_ = 29;
      return this;
    }

    public Builder mergeUserCardMessage(UserCardMessage value) {
      if (userCardMessageBuilder_ == null) {
        // Merges into an existing non-default case-14 payload, otherwise installs the value.
        if (msgCase_ == 14 &&
            msg_ != UserCardMessage.getDefaultInstance()) {
          msg_ = UserCardMessage.newBuilder((UserCardMessage) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        // With a nested builder, merge when case 14 is active, replace otherwise.
        if (msgCase_ == 14) {
          userCardMessageBuilder_.mergeFrom(value);
        } else {
          userCardMessageBuilder_.setMessage(value);
        }
      }
      msgCase_ = 14;
      return this;
    }
    
    public Builder mergeUserExpressionMessage(UserExpressionMessage value) {
      if (userExpressionMessageBuilder_ == null) {
        // Merges into an existing non-default case-13 payload, otherwise installs the value.
        if (msgCase_ == 13 &&
            msg_ != UserExpressionMessage.getDefaultInstance()) {
          msg_ = UserExpressionMessage.newBuilder((UserExpressionMessage) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        // With a nested builder, merge when case 13 is active, replace otherwise.
        if (msgCase_ == 13) {
          userExpressionMessageBuilder_.mergeFrom(value);
        } else {
          userExpressionMessageBuilder_.setMessage(value);
        }
      }
      msgCase_ = 13;
      return this;
    }

    public Builder mergeVideoMessage(VideoMessage value) {
      if (videoMessageBuilder_ == null) {
        // Merges into an existing non-default case-9 payload, otherwise installs the value.
        if (msgCase_ == 9 &&
            msg_ != VideoMessage.getDefaultInstance()) {
          msg_ = VideoMessage.newBuilder((VideoMessage) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        // With a nested builder, merge when case 9 is active, replace otherwise.
        if (msgCase_ == 9) {
          videoMessageBuilder_.mergeFrom(value);
        } else {
          videoMessageBuilder_.setMessage(value);
        }
      }
      msgCase_ = 9;
      return this;
    }

    public Builder mergeVoiceChatMessage(VoiceChatMessage value) {
      if (voiceChatMessageBuilder_ == null) {
        // Merges into an existing non-default case-22 payload, otherwise installs the value.
        if (msgCase_ == 22 &&
            msg_ != VoiceChatMessage.getDefaultInstance()) {
          msg_ = VoiceChatMessage.newBuilder((VoiceChatMessage) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        // With a nested builder, merge when case 22 is active, replace otherwise.
        if (msgCase_ == 22) {
          voiceChatMessageBuilder_.mergeFrom(value);
        } else {
          voiceChatMessageBuilder_.setMessage(value);
        }
      }
      msgCase_ = 22;
      return this;
    }

    public Builder mergeVoiceMessage(VoiceMessage value) {
      if (voiceMessageBuilder_ == null) {
        // Merges into an existing non-default case-10 payload, otherwise installs the value.
        if (msgCase_ == 10 &&
            msg_ != VoiceMessage.getDefaultInstance()) {
          msg_ = VoiceMessage.newBuilder((VoiceMessage) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        // With a nested builder, merge when case 10 is active, replace otherwise.
        if (msgCase_ == 10) {
          voiceMessageBuilder_.mergeFrom(value);
        } else {
          voiceMessageBuilder_.setMessage(value);
        }
      }
      msgCase_ = 10;
      return this;
    }

    public Builder putAllExtMap(Map<String, String> values) {
      // Adds all pairs through the mutable map after the copy step; keys already present take the
      // new values.
      internalGetMutableExtMap().getMutableMap().putAll(values);
      return this;
    }

    public Builder putExtMap(String key, String value) {
      // Both arguments are checked because proto map keys and values cannot be null; an existing
      // key is overwritten.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      internalGetMutableExtMap().getMutableMap().put(key, value);
      return this;
    }

    public Builder removeExtMap(String key) {
      if (key == null) { throw new NullPointerException(); }
      // Removing an absent key changes nothing in the map, though onChanged has already run in the
      // accessor.
      internalGetMutableExtMap().getMutableMap().remove(key);
      return this;
    }

    public Builder setCallMessage(CallMessage value) {
      // Without a nested builder the value goes into msg_ after a null check; with one, it is
      // handed to that builder so the builder stays the source of truth.
      if (callMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        callMessageBuilder_.setMessage(value);
      }
      // Selecting case 32 replaces any other payload.
      msgCase_ = 32;
      return this;
    }

    public Builder setCommonMessage(CommonMessage value) {
      // Installs the value as the case-28 payload, in msg_ or in the nested builder.
      if (commonMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        commonMessageBuilder_.setMessage(value);
      }
      msgCase_ = 28;
      return this;
    }

    public Builder setExpressionMessage(ExpressionMessage value) {
      // Installs the value as the case-12 payload.
      if (expressionMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        expressionMessageBuilder_.setMessage(value);
      }
      msgCase_ = 12;
      return this;
    }

    public Builder setExtChatMessage(ExtChatMessage value) {
      // Installs the value as the case-21 payload.
      if (extChatMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        extChatMessageBuilder_.setMessage(value);
      }
      msgCase_ = 21;
      return this;
    }

    public Builder setFingerGuessMessage(FingerGuessMessage value) {
      // Installs the value as the case-15 payload.
      if (fingerGuessMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        fingerGuessMessageBuilder_.setMessage(value);
      }
      msgCase_ = 15;
      return this;
    }

    public Builder setFrom(String value) {
      // Proto strings cannot be null; an empty string is allowed and is simply not written.
      if (value == null) {
        throw new NullPointerException();
      }
      from_ = value;
      onChanged();
      return this;
    }

    public Builder setFromBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // rejects bytes that are not valid UTF-8
      checkByteStringIsUtf8(value);
      // Stored as-is; getFrom decodes it when asked.
      from_ = value;
      onChanged();
      return this;
    }

    public Builder setMusicMessage(MusicMessage value) {
      // Installs the value as the case-26 payload.
      if (musicMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        musicMessageBuilder_.setMessage(value);
      }
      msgCase_ = 26;
      return this;
    }

    public Builder setNotice(String value) {
      // Null is rejected; an empty notice is not written.
      if (value == null) {
        throw new NullPointerException();
      }
      notice_ = value;
      onChanged();
      return this;
    }

    public Builder setNoticeBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects bytes that are not valid UTF-8 before storing them.
      checkByteStringIsUtf8(value);
      notice_ = value;
      onChanged();
      return this;
    }

    public Builder setPicMessage(PicMessage value) {
      // Installs the value as the case-7 payload.
      if (picMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        picMessageBuilder_.setMessage(value);
      }
      msgCase_ = 7;
      return this;
    }

    public Builder setPicMessages(PicMessages value) {
      // Installs the value as the case-8 payload.
      if (picMessagesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        picMessagesBuilder_.setMessage(value);
      }
      msgCase_ = 8;
      return this;
    }

    public Builder setPositionMessage(PositionMessage value) {
      // Installs the value as the case-25 payload.
      if (positionMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        positionMessageBuilder_.setMessage(value);
      }
      msgCase_ = 25;
      return this;
    }

    public Builder setRepostMessge(RepostMessge value) {
      // Installs the value as the case-11 payload.
      if (repostMessgeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        repostMessgeBuilder_.setMessage(value);
      }
      msgCase_ = 11;
      return this;
    }

    public Builder setRingmateCardMessage(RingmateCardMessage value) {
      // Installs the value as the case-17 payload.
      if (ringmateCardMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        ringmateCardMessageBuilder_.setMessage(value);
      }
      msgCase_ = 17;
      return this;
    }

    public Builder setRollDiceMessage(RollDiceMessage value) {
      // Installs the value as the case-16 payload.
      if (rollDiceMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        rollDiceMessageBuilder_.setMessage(value);
      }
      msgCase_ = 16;
      return this;
    }

    public Builder setSensitiveWordMessage(SensitiveWordMessage value) {
      // Installs the value as the case-18 payload.
      if (sensitiveWordMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        sensitiveWordMessageBuilder_.setMessage(value);
      }
      msgCase_ = 18;
      return this;
    }

    public Builder setShareTagMessage(ShareTagMessage value) {
      // Installs the value as the case-23 payload.
      if (shareTagMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        shareTagMessageBuilder_.setMessage(value);
      }
      msgCase_ = 23;
      return this;
    }

    public Builder setSnapChat(int value) {
      // Any int is accepted; 0 is not written.
      snapChat_ = value;
      onChanged();
      return this;
    }

    public Builder setSnapChatMessage(SnapChatMessage value) {
      // Installs the value as the case-20 payload.
      if (snapChatMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        snapChatMessageBuilder_.setMessage(value);
      }
      msgCase_ = 20;
      return this;
    }

    public Builder setStatMessage(StatMessage value) {
      // Installs the value as the case-33 payload.
      if (statMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        statMessageBuilder_.setMessage(value);
      }
      msgCase_ = 33;
      return this;
    }

    public Builder setTextMsg(TextMsg value) {
      // Installs the value as the case-6 payload.
      if (textMsgBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        textMsgBuilder_.setMessage(value);
      }
      msgCase_ = 6;
      return this;
    }

    public Builder setTimestamp(long value) {
      // Any long is accepted; 0 is not written.
      timestamp_ = value;
      onChanged();
      return this;
    }

    public Builder setTo(String value) {
      // Null is rejected; an empty receiver is not written.
      if (value == null) {
        throw new NullPointerException();
      }
      to_ = value;
      onChanged();
      return this;
    }

    public Builder setToBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects bytes that are not valid UTF-8 before storing them.
      checkByteStringIsUtf8(value);
      to_ = value;
      onChanged();
      return this;
    }

    public Builder setType(Type value) {
      // Stores the constant's number; UNRECOGNIZED throws from getNumber, so numbers without a
      // constant can only be set through setTypeValue.
      if (value == null) {
        throw new NullPointerException();
      }
      type_ = value.getNumber();
      onChanged();
      return this;
    }

    public Builder setTypeValue(int value) {
      // Accepts any int; 31, for example, has no constant and reads back as UNRECOGNIZED from
      // getType.
      type_ = value;
      onChanged();
      return this;
    }

    public Builder setUnReadCountMessage(UnReadCountMessage value) {
      // Installs the value as the case-29 payload.
      if (unReadCountMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        unReadCountMessageBuilder_.setMessage(value);
      }
      msgCase_ = 29;
      return this;
    }

    public Builder setUserCardMessage(UserCardMessage value) {
      // Installs the value as the case-14 payload.
      if (userCardMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        userCardMessageBuilder_.setMessage(value);
      }
      msgCase_ = 14;
      return this;
    }
    
    public Builder setUserExpressionMessage(UserExpressionMessage value) {
      // Installs the value as the case-13 payload.
      if (userExpressionMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        userExpressionMessageBuilder_.setMessage(value);
      }
      msgCase_ = 13;
      return this;
    }
    /**
     *
     *
     * <pre>
     * 视频
     * </pre>
     *
     
     */
    public Builder setVideoMessage(VideoMessage value) {
      // Installs the value as the case-9 payload.
      if (videoMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        videoMessageBuilder_.setMessage(value);
      }
      msgCase_ = 9;
      return this;
    }

        public Builder setVoiceChatMessage(VoiceChatMessage value) {
            // Installs the value as the case-22 payload.
            if (voiceChatMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                voiceChatMessageBuilder_.setMessage(value);
            }
            msgCase_ = 22;
            return this;
        }

        public Builder setVoiceMessage(VoiceMessage value) {
            // Installs the value as the case-10 payload.
            if (voiceMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                voiceMessageBuilder_.setMessage(value);
            }
            msgCase_ = 10;
            return this;
        }

        private Builder() {
            // A blank builder whose fields start at their declared defaults.
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field,
                                        Object value) {
            // Delegates to the reflective implementation; this command has no repeated fields
            // apart from the map.
            return super.addRepeatedField(field, value);
        }

        @Override
        public MsgCommand build() {
            // Builds first and checks afterwards; since this class's isInitialized always answers
            // true, the check passes.
            MsgCommand result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public MsgCommand buildPartial() {
            // The private constructor takes the unknown fields; every other field is copied below.
            MsgCommand result = new MsgCommand(this);
            result.type_ = type_;
            // Copies whichever form from_ holds, String or ByteString, without converting it.
            result.from_ = from_;
            result.to_ = to_;
            result.timestamp_ = timestamp_;
            // Only the block for the active case matches; with a nested builder the payload is
            // built from it, otherwise msg_ is copied.
            if (msgCase_ == 6) {
                if (textMsgBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = textMsgBuilder_.build();
                }
            }
            if (msgCase_ == 7) {
                if (picMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = picMessageBuilder_.build();
                }
            }
            if (msgCase_ == 8) {
                if (picMessagesBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = picMessagesBuilder_.build();
                }
            }
            if (msgCase_ == 9) {
                if (videoMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = videoMessageBuilder_.build();
                }
            }
            if (msgCase_ == 10) {
                if (voiceMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = voiceMessageBuilder_.build();
                }
            }
            if (msgCase_ == 11) {
                if (repostMessgeBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = repostMessgeBuilder_.build();
                }
            }
            if (msgCase_ == 12) {
                if (expressionMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = expressionMessageBuilder_.build();
                }
            }
            if (msgCase_ == 13) {
                if (userExpressionMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = userExpressionMessageBuilder_.build();
                }
            }
            if (msgCase_ == 14) {
                if (userCardMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = userCardMessageBuilder_.build();
                }
            }
            if (msgCase_ == 15) {
                if (fingerGuessMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = fingerGuessMessageBuilder_.build();
                }
            }
            if (msgCase_ == 16) {
                if (rollDiceMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = rollDiceMessageBuilder_.build();
                }
            }
            if (msgCase_ == 17) {
                if (ringmateCardMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = ringmateCardMessageBuilder_.build();
                }
            }
            if (msgCase_ == 18) {
                if (sensitiveWordMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = sensitiveWordMessageBuilder_.build();
                }
            }
            if (msgCase_ == 20) {
                if (snapChatMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = snapChatMessageBuilder_.build();
                }
            }
            if (msgCase_ == 21) {
                if (extChatMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = extChatMessageBuilder_.build();
                }
            }
            if (msgCase_ == 22) {
                if (voiceChatMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = voiceChatMessageBuilder_.build();
                }
            }
            if (msgCase_ == 23) {
                if (shareTagMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = shareTagMessageBuilder_.build();
                }
            }
            if (msgCase_ == 25) {
                if (positionMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = positionMessageBuilder_.build();
                }
            }
            if (msgCase_ == 26) {
                if (musicMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = musicMessageBuilder_.build();
                }
            }
            if (msgCase_ == 28) {
                if (commonMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = commonMessageBuilder_.build();
                }
            }
            if (msgCase_ == 29) {
                if (unReadCountMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = unReadCountMessageBuilder_.build();
                }
            }
            if (msgCase_ == 32) {
                if (callMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = callMessageBuilder_.build();
                }
            }
            if (msgCase_ == 33) {
                if (statMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = statMessageBuilder_.build();
                }
            }
            // Plain scalars are copied last, after the oneof blocks.
            result.snapChat_ = snapChat_;
            result.notice_ = notice_;
            // The built command and this builder now share one map field; makeImmutable freezes
            // it, so the builder's next write copies the field and leaves the command unchanged.
            result.extMap_ = internalGetExtMap();
            result.extMap_.makeImmutable();
            result.bitField0_ = 0;
            // The case is copied after the payload, so the two fields agree in the result.
            result.msgCase_ = msgCase_;
            // Marks the builder clean so its next change notifies a parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            // Reflective clear by descriptor, handled by the superclass.
            return super.clearField(field);
        }

        @Override
        public MsgCommand getDefaultInstanceForType() {
            // Same shared empty command the message class exposes.
            return MsgCommand.getDefaultInstance();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // Reflective set by descriptor, handled by the superclass.
            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // Reflective indexed set, handled by the superclass.
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Uses the proto3 variant of the superclass setter for unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            // Reflective oneof clear, handled by the superclass.
            return super.clearOneof(oneof);
        }

        @Override
        public Builder clone() {
            // Delegates to clone_2, which calls the superclass clone.
            return clone_2();
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Merges unknown fields through the superclass.
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder clear() {
            // The superclass clears unknown fields first; the fields below are reset by hand.
            super.clear();
            type_ = 0;

            from_ = "";

            to_ = "";

            timestamp_ = 0L;

            snapChat_ = 0;

            notice_ = "";

            // The map is cleared through the mutable accessor, which first copies a field shared
            // with a built command.
            internalGetMutableExtMap().clear();
            // Case and msg_ are reset, but nested builders are left as they are.
            msgCase_ = 0;
            msg_ = null;
            return this;
        }

        public Builder clone_2() {
            // Returns the superclass copy of this builder.
            return super.clone();
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Typed merge when possible; other message types take the reflective merge path.
            if (other instanceof MsgCommand) {
                return mergeFrom((MsgCommand) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder setCallMessage(
                CallMessage.Builder builderForValue) {
            // Builds the argument right away, so later edits to builderForValue do not reach this
            // command.
            if (callMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                callMessageBuilder_.setMessage(builderForValue.build());
            }
            // Selecting case 32 replaces any other payload.
            msgCase_ = 32;
            return this;
        }

        public Builder setCommonMessage(
                CommonMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-28 payload.
            if (commonMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                commonMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 28;
            return this;
        }

        public Builder setExpressionMessage(
                ExpressionMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-12 payload.
            if (expressionMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                expressionMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 12;
            return this;
        }

        public Builder setExtChatMessage(
                ExtChatMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-21 payload.
            if (extChatMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                extChatMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 21;
            return this;
        }

        public Builder setFingerGuessMessage(
                FingerGuessMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-15 payload.
            if (fingerGuessMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                fingerGuessMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 15;
            return this;
        }

        public Builder setMusicMessage(
                MusicMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-26 payload.
            if (musicMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                musicMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 26;
            return this;
        }

        public Builder setPicMessage(
                PicMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-7 payload.
            if (picMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                picMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 7;
            return this;
        }

        public Builder setPicMessages(
                PicMessages.Builder builderForValue) {
            // Builds once and installs the result as the case-8 payload.
            if (picMessagesBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                picMessagesBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 8;
            return this;
        }

        public Builder setPositionMessage(
                PositionMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-25 payload.
            if (positionMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                positionMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 25;
            return this;
        }

        public Builder setRepostMessge(
                RepostMessge.Builder builderForValue) {
            // Builds once and installs the result as the case-11 payload.
            if (repostMessgeBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                repostMessgeBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 11;
            return this;
        }

        public Builder setRingmateCardMessage(
                RingmateCardMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-17 payload.
            if (ringmateCardMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                ringmateCardMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 17;
            return this;
        }

        public Builder setRollDiceMessage(
                RollDiceMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-16 payload.
            if (rollDiceMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                rollDiceMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 16;
            return this;
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            // A nested builder that reports changes to its parent.
            super(parent);
            maybeForceBuilderInitialization();
        }

        public MsgCommand.Builder mergeFrom(MsgCommand other) {
            // Merging the shared empty command changes nothing, so it returns before any onChanged
            // call.
            if (other == MsgCommand.getDefaultInstance()) return this;
            // Proto3 merge: only non-default scalars are copied, so merging a TEXT command (type
            // 0) leaves this builder's PIC type in place.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (!other.getFrom().isEmpty()) {
                // Copies the raw object, String or ByteString, so no conversion is done here.
                from_ = other.from_;
                onChanged();
            }
            if (!other.getTo().isEmpty()) {
                to_ = other.to_;
                onChanged();
            }
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            if (other.getSnapChat() != 0) {
                setSnapChat(other.getSnapChat());
            }
            if (!other.getNotice().isEmpty()) {
                notice_ = other.notice_;
                onChanged();
            }
            // Adds the other command's pairs into this builder's map after the copy step; a key
            // present in both takes the other's value.
            internalGetMutableExtMap().mergeFrom(
                    other.internalGetExtMap());
            // Dispatches on the other command's case to the matching merge method; with no payload
            // set, nothing changes here.
            switch (other.getMsgCase()) {
                case TEXTMSG: {
                    mergeTextMsg(other.getTextMsg());
                    break;
                }
                case PICMESSAGE: {
                    mergePicMessage(other.getPicMessage());
                    break;
                }
                case PICMESSAGES: {
                    mergePicMessages(other.getPicMessages());
                    break;
                }
                case VIDEOMESSAGE: {
                    mergeVideoMessage(other.getVideoMessage());
                    break;
                }
                case VOICEMESSAGE: {
                    mergeVoiceMessage(other.getVoiceMessage());
                    break;
                }
                case REPOSTMESSGE: {
                    mergeRepostMessge(other.getRepostMessge());
                    break;
                }
                case EXPRESSIONMESSAGE: {
                    mergeExpressionMessage(other.getExpressionMessage());
                    break;
                }
                case USEREXPRESSIONMESSAGE: {
                    mergeUserExpressionMessage(other.getUserExpressionMessage());
                    break;
                }
                case USERCARDMESSAGE: {
                    mergeUserCardMessage(other.getUserCardMessage());
                    break;
                }
                case FINGERGUESSMESSAGE: {
                    mergeFingerGuessMessage(other.getFingerGuessMessage());
                    break;
                }
                case ROLLDICEMESSAGE: {
                    mergeRollDiceMessage(other.getRollDiceMessage());
                    break;
                }
                case RINGMATECARDMESSAGE: {
                    mergeRingmateCardMessage(other.getRingmateCardMessage());
                    break;
                }
                case SENSITIVEWORDMESSAGE: {
                    mergeSensitiveWordMessage(other.getSensitiveWordMessage());
                    break;
                }
                case SNAPCHATMESSAGE: {
                    mergeSnapChatMessage(other.getSnapChatMessage());
                    break;
                }
                case EXTCHATMESSAGE: {
                    mergeExtChatMessage(other.getExtChatMessage());
                    break;
                }
                case VOICECHATMESSAGE: {
                    mergeVoiceChatMessage(other.getVoiceChatMessage());
                    break;
                }
                case SHARETAGMESSAGE: {
                    mergeShareTagMessage(other.getShareTagMessage());
                    break;
                }
                case POSITIONMESSAGE: {
                    mergePositionMessage(other.getPositionMessage());
                    break;
                }
                case MUSICMESSAGE: {
                    mergeMusicMessage(other.getMusicMessage());
                    break;
                }
                case COMMONMESSAGE: {
                    mergeCommonMessage(other.getCommonMessage());
                    break;
                }
                case UNREADCOUNTMESSAGE: {
                    mergeUnReadCountMessage(other.getUnReadCountMessage());
                    break;
                }
                case CALLMESSAGE: {
                    mergeCallMessage(other.getCallMessage());
                    break;
                }
                case STATMESSAGE: {
                    mergeStatMessage(other.getStatMessage());
                    break;
                }
                case MSG_NOT_SET: {
                    break;
                }
            }
            // Unknown fields from the other command are added as well.
            this.mergeUnknownFields(other.unknownFields);
            // A final onChanged, so parents hear of the merge even when only unknown fields
            // changed.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Builders report true here; build relies on the message's check instead.
            return true;
        }

        @Override
        public MsgCommand.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            MsgCommand parsedMessage = null;
            try {
                // Parses a whole command from the stream before touching this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure the partial command is kept, and the original IOException, if any, is
                // rethrown in place of the wrapper.
                parsedMessage = (MsgCommand) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs on both paths, so fields read before an error are still merged into this
                // builder.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public MsgCommand.Builder setTextMsg(
                TextMsg.Builder builderForValue) {
            // Builds once and installs the result as the case-6 payload.
            if (textMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                textMsgBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 6;
            return this;
        }

        public MsgCommand.Builder setSnapChatMessage(
                SnapChatMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-20 payload.
            if (snapChatMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                snapChatMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 20;
            return this;
        }

        public MsgCommand.Builder setStatMessage(
                StatMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-33 payload.
            if (statMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                statMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 33;
            return this;
        }

        public MsgCommand.Builder setUserCardMessage(
                UserCardMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-14 payload.
            if (userCardMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                userCardMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 14;
            return this;
        }

        public MsgCommand.Builder setVideoMessage(
                VideoMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-9 payload.
            if (videoMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                videoMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 9;
            return this;
        }

        public MsgCommand.Builder setUserExpressionMessage(
                UserExpressionMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-13 payload.
            if (userExpressionMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                userExpressionMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 13;
            return this;
        }

        public MsgCommand.Builder setUnReadCountMessage(
                UnReadCountMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-29 payload.
            if (unReadCountMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                unReadCountMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 29;
            return this;
        }

        public MsgCommand.Builder setShareTagMessage(
                ShareTagMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-23 payload.
            if (shareTagMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                shareTagMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 23;
            return this;
        }

        public MsgCommand.Builder setSensitiveWordMessage(
                SensitiveWordMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-18 payload.
            if (sensitiveWordMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                sensitiveWordMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 18;
            return this;
        }

        public MsgCommand.Builder setVoiceChatMessage(
                VoiceChatMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-22 payload.
            if (voiceChatMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                voiceChatMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 22;
            return this;
        }

        public MsgCommand.Builder setVoiceMessage(
                VoiceMessage.Builder builderForValue) {
            // Builds once and installs the result as the case-10 payload.
            if (voiceMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                voiceMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 10;
            return this;
        }
}

    /**
     * Each constant's number equals its member's field number, so msgCase_ is both the case and
     * the wire field; MSG_NOT_SET is 0.
     */
    public enum MsgCase implements Internal.EnumLite {
        TEXTMSG(6),
        PICMESSAGE(7),
        PICMESSAGES(8),
        VIDEOMESSAGE(9),
        VOICEMESSAGE(10),
        REPOSTMESSGE(11),
        EXPRESSIONMESSAGE(12),
        USEREXPRESSIONMESSAGE(13),
        USERCARDMESSAGE(14),
        FINGERGUESSMESSAGE(15),
        ROLLDICEMESSAGE(16),
        RINGMATECARDMESSAGE(17),
        SENSITIVEWORDMESSAGE(18),
        SNAPCHATMESSAGE(20),
        EXTCHATMESSAGE(21),
        VOICECHATMESSAGE(22),
        SHARETAGMESSAGE(23),
        POSITIONMESSAGE(25),
        MUSICMESSAGE(26),
        COMMONMESSAGE(28),
        UNREADCOUNTMESSAGE(29),
        CALLMESSAGE(32),
        STATMESSAGE(33),
        MSG_NOT_SET(0);
        private final int value;
        private MsgCase(int value) {
            this.value = value;
        }

        @Deprecated
        public static MsgCase valueOf(int value) {
            // Deprecated name for forNumber.
            return forNumber(value);
        }
        public static MsgCase forNumber(int value) {
            // Numbers outside the oneof, such as 19 (snapChat) or 24 (notice), return null.
            switch (value) {
                case 6: return TEXTMSG;
                case 7: return PICMESSAGE;
                case 8: return PICMESSAGES;
                case 9: return VIDEOMESSAGE;
                case 10: return VOICEMESSAGE;
                case 11: return REPOSTMESSGE;
                case 12: return EXPRESSIONMESSAGE;
                case 13: return USEREXPRESSIONMESSAGE;
                case 14: return USERCARDMESSAGE;
                case 15: return FINGERGUESSMESSAGE;
                case 16: return ROLLDICEMESSAGE;
                case 17: return RINGMATECARDMESSAGE;
                case 18: return SENSITIVEWORDMESSAGE;
                case 20: return SNAPCHATMESSAGE;
                case 21: return EXTCHATMESSAGE;
                case 22: return VOICECHATMESSAGE;
                case 23: return SHARETAGMESSAGE;
                case 25: return POSITIONMESSAGE;
                case 26: return MUSICMESSAGE;
                case 28: return COMMONMESSAGE;
                case 29: return UNREADCOUNTMESSAGE;
                case 32: return CALLMESSAGE;
                case 33: return STATMESSAGE;
                case 0: return MSG_NOT_SET;
                default: return null;
            }
        }
        @Override
        public int getNumber() {
            // Returns the field number given at declaration.
            return this.value;
        }
    }

    /**
     * Type numbers run 0 to 30 and then 32 to 34, with no constant for 31. UNRECOGNIZED, with -1,
     * represents any number outside that set.
     */
    public enum Type implements ProtocolMessageEnum {

        TEXT(0),

        PIC(1),

        MULTI_PIC(2),

        VIDEO(3),

        VOICE(4),

        REPOST(5),

        EXPRESSION(6),

        USER_EXPRESSION(7),

        RECALL(8),

        PROMPT(9),

        USER_CARD(10),

        FINGER_GUESS(11),

        ROLL_DICE(12),

        CUSTOM(13),

        RINGMATE_CARD(14),

        FOLLOW_TOAST(15),

        SHAREBG_INVITATION(16),

        SENSITIVE_WORD(17),

        INPUTSTART(18),

        INPUTEND(19),

        READALL(20),

        READ(21),

        SNAPCHAT(22),

        MATCH_CARD(23),

        EXT_CMD(24),

        VOICE_CHAT(25),

        REPORT(26),

        TAG(27),

        POST(28),

        POSITION(29),

        MUSIC(30),

        COMMON(32),

        UNREADCOUNT(33),

        MEDIACALL(34),
        UNRECOGNIZED(-1),
        ;


        public static final int TEXT_VALUE = 0;

        public static final int PIC_VALUE = 1;

        public static final int MULTI_PIC_VALUE = 2;

        public static final int VIDEO_VALUE = 3;

        public static final int VOICE_VALUE = 4;

        public static final int REPOST_VALUE = 5;

        public static final int EXPRESSION_VALUE = 6;

        public static final int USER_EXPRESSION_VALUE = 7;

        public static final int RECALL_VALUE = 8;

        public static final int PROMPT_VALUE = 9;

        public static final int USER_CARD_VALUE = 10;

        public static final int FINGER_GUESS_VALUE = 11;

        public static final int ROLL_DICE_VALUE = 12;

        public static final int CUSTOM_VALUE = 13;

        public static final int RINGMATE_CARD_VALUE = 14;

        public static final int FOLLOW_TOAST_VALUE = 15;

        public static final int SHAREBG_INVITATION_VALUE = 16;

        public static final int SENSITIVE_WORD_VALUE = 17;

        public static final int INPUTSTART_VALUE = 18;

        public static final int INPUTEND_VALUE = 19;

        public static final int READALL_VALUE = 20;

        public static final int READ_VALUE = 21;

        public static final int SNAPCHAT_VALUE = 22;

        public static final int MATCH_CARD_VALUE = 23;

        public static final int EXT_CMD_VALUE = 24;

        public static final int VOICE_CHAT_VALUE = 25;

        public static final int REPORT_VALUE = 26;

        public static final int TAG_VALUE = 27;

        public static final int POST_VALUE = 28;

        public static final int POSITION_VALUE = 29;

        public static final int MUSIC_VALUE = 30;

        public static final int COMMON_VALUE = 32;

        public static final int UNREADCOUNT_VALUE = 33;

        public static final int MEDIACALL_VALUE = 34;

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no wire number, so asking for one throws instead of returning -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static Type valueOf(int value) {
            // Deprecated name for forNumber.
            return forNumber(value);
        }

        public static Type forNumber(int value) {
            // Numbers without a constant, such as 31 or -1, return null; callers such as getType
            // turn that into UNRECOGNIZED.
            switch (value) {
                case 0: return TEXT;
                case 1: return PIC;
                case 2: return MULTI_PIC;
                case 3: return VIDEO;
                case 4: return VOICE;
                case 5: return REPOST;
                case 6: return EXPRESSION;
                case 7: return USER_EXPRESSION;
                case 8: return RECALL;
                case 9: return PROMPT;
                case 10: return USER_CARD;
                case 11: return FINGER_GUESS;
                case 12: return ROLL_DICE;
                case 13: return CUSTOM;
                case 14: return RINGMATE_CARD;
                case 15: return FOLLOW_TOAST;
                case 16: return SHAREBG_INVITATION;
                case 17: return SENSITIVE_WORD;
                case 18: return INPUTSTART;
                case 19: return INPUTEND;
                case 20: return READALL;
                case 21: return READ;
                case 22: return SNAPCHAT;
                case 23: return MATCH_CARD;
                case 24: return EXT_CMD;
                case 25: return VOICE_CHAT;
                case 26: return REPORT;
                case 27: return TAG;
                case 28: return POST;
                case 29: return POSITION;
                case 30: return MUSIC;
                case 32: return COMMON;
                case 33: return UNREADCOUNT;
                case 34: return MEDIACALL;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
            // Lookup table that library code uses to turn wire numbers into constants.
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                Type> internalValueMap =
                new Internal.EnumLiteMap<Type>() {
                    @Override
                    public Type findValueByNumber(int number) {
                        // Delegates to forNumber, so unknown numbers give null here as well.
                        return Type.forNumber(number);
                    }
                };

        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Indexes the descriptor's values by ordinal, so declaration order has to match the
            // schema's value order.
            return getDescriptor().getValues().get(ordinal());
        }
        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            // Same enum descriptor as the static getDescriptor.
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Takes the first enum type nested in MsgCommand's descriptor.
            return MsgCommand.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * values() is copied once here instead of on every descriptor lookup.
         */
        private static final Type[] VALUES = values();

        public static Type valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // Rejects a value descriptor from any other enum type.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 marks a value unknown to the schema and maps to UNRECOGNIZED.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // Otherwise the descriptor index selects the constant in declaration order.
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private Type(int value) {
            // Stores the wire number returned by getNumber.
            this.value = value;
        }
    }
}
