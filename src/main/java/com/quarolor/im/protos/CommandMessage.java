/*
 * Holds one command envelope: sender and command identifiers, a Type and a ClientType number, a
 * crc string, an encrypted user id, a timestamp, and at most one payload chosen from twenty
 * command types in the cmd oneof. Bytes come in through PARSER, which hands the stream to the
 * private parsing constructor; that constructor fills fields tag by tag and keeps any unrecognised
 * data. writeTo and getSerializedSize emit the same fields in field-number order and skip values
 * left at their defaults. The payload is kept as an untyped cmd_ tagged by cmdCase_, which holds
 * the member's field number or 0, and every accessor checks that number before casting. Builder
 * mirrors these fields and can wrap the active payload in a nested field builder for in-place
 * edits; buildPartial copies its state into a new message, while CmdCase and Type map wire numbers
 * to constants.
 */
package com.quarolor.im.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.google.protobuf.Descriptors;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Protobuf type {@code CommandMessage}
 */
public final class CommandMessage extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:CommandMessage)
        CommandMessageOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * Shared all-defaults message, created once in the static block further down. newBuilder and
   * toBuilder test against it by identity, so it must stay a single instance.
   */
  private static final CommandMessage DEFAULT_INSTANCE;
  /**
   * Every parseFrom and parseDelimitedFrom overload ends here, as does
   * Builder.mergeFrom(CodedInputStream). parsePartialFrom passes the stream to the private parsing
   * constructor, so a message cut short by bad input reaches callers only attached to the thrown
   * exception.
   */
  private static final Parser<CommandMessage> PARSER = new AbstractParser<CommandMessage>() {
    @java.lang.Override
    public CommandMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new CommandMessage(input, extensionRegistry);
    }
  };
  /**
   * Field number of the oneof member held in cmd_, or 0 when none is set. Payload getters, has
   * methods, writeTo, getSerializedSize, equals and hashCode all branch on it, so it must match
   * the runtime class of cmd_.
   */
  private int cmdCase_ = 0;
  /**
   * Cache for isInitialized: -1 means not yet checked and 1 means checked and complete.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * The single active payload, typed as Object. Its class is the command type picked by cmdCase_;
   * when cmdCase_ is 0 it is left null, because neither constructor nor buildPartial assigns it in
   * that case.
   */
  private java.lang.Object cmd_;

  /**
   * Reads the descriptor from Im.internal_static_CommandMessage_descriptor. Type.getDescriptor
   * takes enum type 0 from it, so Type has to be the first enum in the message schema for that
   * lookup to hold.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
  getDescriptor() {
    return Im.internal_static_CommandMessage_descriptor;
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * back to back from one stream. At a clean end of stream the protobuf parser returns null here
   * instead of throwing.
   */
  public static CommandMessage parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  /**
   * Because toBuilder special-cases DEFAULT_INSTANCE, this gives a fresh empty Builder without any
   * merge work.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * AbstractParser.parseFrom parses and then checks isInitialized, which always passes for this
   * message; malformed bytes raise InvalidProtocolBufferException.
   */
  public static CommandMessage parseFrom(java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  /**
   * Builder's clearCmdId, clearCrc and similar methods read their reset values from this instance,
   * so those resets land on the empty string.
   */
  public static CommandMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<CommandMessage> parser() {
    return PARSER;
  }

  /**
   * Lets code written against the generic Message interface parse this type without naming the
   * static PARSER.
   */
  @java.lang.Override
  public Parser<CommandMessage> getParserForType() {
    return PARSER;
  }

  /**
   * Two messages are equal when every scalar field, the oneof case, the value of the active member
   * and the unknown fields all match. A payload set to its own empty default still differs from no
   * payload, because cmdCase_ differs (for example 5 versus 0).
   */
  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
      return true;
    }
    // Any object that is not a CommandMessage is handed to the superclass comparison rather than
    // rejected outright.
    if (!(obj instanceof CommandMessage)) {
      return super.equals(obj);
    }
    CommandMessage other = (CommandMessage) obj;

    // Each comparison is folded in with &&, so later checks only run while earlier ones have
    // matched.
    boolean result = true;
    result = result && getUserId().equals(other.getUserId());
    result = result && getCmdId().equals(other.getCmdId());
    result = result && (type_ == other.type_);
    result = result && getAcceptedMsgId().equals(other.getAcceptedMsgId());
    result = result && (clientType_ == other.clientType_);
    result = result && getCrc().equals(other.getCrc());
    result = result && getEncryptedUserId().equals(other.getEncryptedUserId());
    // Timestamps compare as raw longs; an unset timestamp and an explicit 0 are the same value.
    result = result && (getTimestamp() == other.getTimestamp());
    // Comparing cases first guarantees that both sides hold the same payload type before the
    // switch below reads through the typed getters.
    result = result && getCmdCase().equals(other.getCmdCase());
    // Leaving early here means the switch never compares payloads of messages whose scalar fields
    // or cases already differ.
    if (!result) return false;
    // Only the member named by cmdCase_ is compared; for 0 nothing is, and the default branch goes
    // straight on to the unknown fields.
    switch (cmdCase_) {
      case 5:
        result = result && getMsgCommand().equals(other.getMsgCommand());
        break;
      case 6:
        result = result && getRespCommand().equals(other.getRespCommand());
        break;
      case 7:
        result = result && getPshCommand().equals(other.getPshCommand());
        break;
      case 8:
        result = result && getAckCommand().equals(other.getAckCommand());
        break;
      case 9:
        result = result && getSyncCommand().equals(other.getSyncCommand());
        break;
      case 10:
        result = result && getFinCommand().equals(other.getFinCommand());
        break;
      case 11:
        result = result && getNotifyCommand().equals(other.getNotifyCommand());
        break;
      case 12:
        result = result && getPushMessage().equals(other.getPushMessage());
        break;
      case 13:
        result = result && getSyncFin().equals(other.getSyncFin());
        break;
      case 14:
        result = result && getMsgFin().equals(other.getMsgFin());
        break;
      case 15:
        result = result && getTransCommand().equals(other.getTransCommand());
        break;
      case 16:
        result = result && getReportCommand().equals(other.getReportCommand());
        break;
      case 17:
        result = result && getOrderCommand().equals(other.getOrderCommand());
        break;
      case 21:
        result = result && getChatRoomCommand().equals(other.getChatRoomCommand());
        break;
      case 23:
        result = result && getMapCommand().equals(other.getMapCommand());
        break;
      case 24:
        result = result && getRoamCommand().equals(other.getRoamCommand());
        break;
      case 26:
        result = result && getGroupCommand().equals(other.getGroupCommand());
        break;
      case 27:
        result = result && getGroupSyncCommand().equals(other.getGroupSyncCommand());
        break;
      case 28:
        result = result && getGroupFin().equals(other.getGroupFin());
        break;
      case 29:
        result = result && getGroupRoamCommand().equals(other.getGroupRoamCommand());
        break;
      default:
        break;
    }
    // Unknown fields kept from parsing take part in equality, so two messages that differ only in
    // unrecognised wire data are not equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  /**
   * cmdCase_ is only ever assigned 0 or one of the listed member numbers, so forNumber always
   * finds a constant here; 0 maps to CMD_NOT_SET.
   */
  @java.lang.Override
  public CmdCase getCmdCase() {
    return CmdCase.forNumber(cmdCase_);
  }

  public static final int USERID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString. getUserId and getUserIdBytes convert between the
   * two on demand and store the converted form back, and volatile makes that stored form visible
   * to other threads reading the same message.
   */
  private volatile java.lang.Object userId_;

  public static final int CMD_ID_FIELD_NUMBER = 2;
  /**
   * Same dual String and ByteString storage as userId_. The parsing constructor stores a String;
   * Builder.setCmdIdBytes can pass on a ByteString instead.
   */
  private volatile java.lang.Object cmdId_;
  /**
   * <code>string cmd_id = 2;</code>
   */
  @java.lang.Override
  public java.lang.String getCmdId() {
    // A cached String returns at once; otherwise the bytes are decoded and the field is
    // overwritten with the String, so repeated reads decode only once.
    java.lang.Object ref = cmdId_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      // After this write, a following getCmdIdBytes call encodes again and stores bytes;
      // alternating the two getters flips the stored form each time.
      cmdId_ = s;
      return s;
    }
  }
  /**
   * <code>string cmd_id = 2;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
  getCmdIdBytes() {
    // Mirror of getCmdId: a String is encoded to UTF-8 once and the ByteString cached. writeTo
    // calls this before writing cmdId_, so the write step receives ready-made bytes.
    java.lang.Object ref = cmdId_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
      cmdId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Raw number of the Type enum, kept as an int so a number Type does not list survives parsing
   * and re-serialising; getType reports such numbers as UNRECOGNIZED.
   */
  public static final int TYPE_FIELD_NUMBER = 3;
  private int type_;

  public static final int ACCEPTEDMSGID_FIELD_NUMBER = 4;
  /**
   * Field 4, stored in the same dual form as the other strings; an empty value counts as unset for
   * writing and for Builder.mergeFrom.
   */
  private volatile java.lang.Object acceptedMsgId_;
  /**
   * <code>string acceptedMsgId = 4;</code>
   */
  @java.lang.Override
  public java.lang.String getAcceptedMsgId() {
    // Same lazy decode as getCmdId; equals and hashCode read the value through this method.
    java.lang.Object ref = acceptedMsgId_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      acceptedMsgId_ = s;
      return s;
    }
  }
  /**
   * <code>string acceptedMsgId = 4;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
  getAcceptedMsgIdBytes() {
    // writeTo and getSerializedSize test this encoded form with isEmpty to decide whether field 4
    // is written at all.
    java.lang.Object ref = acceptedMsgId_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
      acceptedMsgId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * The oneof members use field numbers 5 to 17, 21, 23, 24 and 26 to 29; each number doubles as
   * the cmdCase_ value for its member.
   */
  public static final int MSGCOMMAND_FIELD_NUMBER = 5;
  /**
   * <code>.MsgCommand msgCommand = 5;</code>
   */
  @java.lang.Override
  public MsgCommand getMsgCommand() {
    // When field 5 is not the active member, the shared empty MsgCommand comes back in place of
    // null, so hasMsgCommand is the way to tell an empty payload from an absent one.
    if (cmdCase_ == 5) {
      return (MsgCommand) cmd_;
    }
    return MsgCommand.getDefaultInstance();
  }
  /**
   * <code>.MsgCommand msgCommand = 5;</code>
   */
  @java.lang.Override
  public MsgCommandOrBuilder getMsgCommandOrBuilder() {
    // A built message stores a finished MsgCommand, so the read-only view handed out here is that
    // message itself.
    if (cmdCase_ == 5) {
      return (MsgCommand) cmd_;
    }
    return MsgCommand.getDefaultInstance();
  }

  public static final int RESPCOMMAND_FIELD_NUMBER = 6;
  /**
   * <code>.RespCommand respCommand = 6;</code>
   */
  @java.lang.Override
  public RespCommand getRespCommand() {
    // The cast runs only after the case check; cmd_ holds a RespCommand exactly when cmdCase_ is
    // 6.
    if (cmdCase_ == 6) {
      return (RespCommand) cmd_;
    }
    return RespCommand.getDefaultInstance();
  }
  /**
   * <code>.RespCommand respCommand = 6;</code>
   */
  @java.lang.Override
  public RespCommandOrBuilder getRespCommandOrBuilder() {
    // Read-only view of field 6, identical to getRespCommand on a built message.
    if (cmdCase_ == 6) {
      return (RespCommand) cmd_;
    }
    return RespCommand.getDefaultInstance();
  }

  public static final int PSHCOMMAND_FIELD_NUMBER = 7;
  /**
   * <code>.PshCommand pshCommand = 7;</code>
   */
  @java.lang.Override
  public PshCommand getPshCommand() {
    // Field 7 payload, or the empty PshCommand when another member or none is active.
    if (cmdCase_ == 7) {
      return (PshCommand) cmd_;
    }
    return PshCommand.getDefaultInstance();
  }
  /**
   * <code>.PshCommand pshCommand = 7;</code>
   */
  @java.lang.Override
  public PshCommandOrBuilder getPshCommandOrBuilder() {
    // Read-only view of field 7; a built message has no nested builder to expose.
    if (cmdCase_ == 7) {
      return (PshCommand) cmd_;
    }
    return PshCommand.getDefaultInstance();
  }

  public static final int ACKCOMMAND_FIELD_NUMBER = 8;
  /**
   * <code>.AckCommand ackCommand = 8;</code>
   */
  @java.lang.Override
  public AckCommand getAckCommand() {
    // Field 8 payload, or the shared empty AckCommand when cmdCase_ holds another number.
    if (cmdCase_ == 8) {
      return (AckCommand) cmd_;
    }
    return AckCommand.getDefaultInstance();
  }
  /**
   * <code>.AckCommand ackCommand = 8;</code>
   */
  @java.lang.Override
  public AckCommandOrBuilder getAckCommandOrBuilder() {
    // Read-only view of field 8 for callers that accept either a message or a builder.
    if (cmdCase_ == 8) {
      return (AckCommand) cmd_;
    }
    return AckCommand.getDefaultInstance();
  }

  /**
   * Its getters appear further down, next to hasSyncCommand, and follow the same case check with
   * number 9.
   */
  public static final int SYNCCOMMAND_FIELD_NUMBER = 9;

  public static final int FINCOMMAND_FIELD_NUMBER = 10;
  /**
   * <code>.FinCommand finCommand = 10;</code>
   */
  @java.lang.Override
  public FinCommand getFinCommand() {
    // Field 10 payload, or the shared empty FinCommand when field 10 is not active.
    if (cmdCase_ == 10) {
      return (FinCommand) cmd_;
    }
    return FinCommand.getDefaultInstance();
  }
  /**
   * <code>.FinCommand finCommand = 10;</code>
   */
  @java.lang.Override
  public FinCommandOrBuilder getFinCommandOrBuilder() {
    // Read-only view of field 10.
    if (cmdCase_ == 10) {
      return (FinCommand) cmd_;
    }
    return FinCommand.getDefaultInstance();
  }

  public static final int NOTIFYCOMMAND_FIELD_NUMBER = 11;
  /**
   * <code>.NotifyCommand notifyCommand = 11;</code>
   */
  @java.lang.Override
  public NotifyCommand getNotifyCommand() {
    // Field 11 payload, or the empty NotifyCommand when cmdCase_ is not 11.
    if (cmdCase_ == 11) {
      return (NotifyCommand) cmd_;
    }
    return NotifyCommand.getDefaultInstance();
  }
  /**
   * <code>.NotifyCommand notifyCommand = 11;</code>
   */
  @java.lang.Override
  public NotifyCommandOrBuilder getNotifyCommandOrBuilder() {
    // Read-only view of field 11.
    if (cmdCase_ == 11) {
      return (NotifyCommand) cmd_;
    }
    return NotifyCommand.getDefaultInstance();
  }

  public static final int PUSHMESSAGE_FIELD_NUMBER = 12;
  /**
   * <code>.PushMessage pushMessage = 12;</code>
   */
  @java.lang.Override
  public PushMessage getPushMessage() {
    // Field 12 payload, or the empty PushMessage when another member is active.
    if (cmdCase_ == 12) {
      return (PushMessage) cmd_;
    }
    return PushMessage.getDefaultInstance();
  }
  /**
   * <code>.PushMessage pushMessage = 12;</code>
   */
  @java.lang.Override
  public PushMessageOrBuilder getPushMessageOrBuilder() {
    // Read-only view of field 12.
    if (cmdCase_ == 12) {
      return (PushMessage) cmd_;
    }
    return PushMessage.getDefaultInstance();
  }

  /**
   * Field 13 getters appear further down, next to hasSyncFin.
   */
  public static final int SYNCFIN_FIELD_NUMBER = 13;

  public static final int MSGFIN_FIELD_NUMBER = 14;
  /**
   * <code>.MsgFin msgFin = 14;</code>
   */
  @java.lang.Override
  public MsgFin getMsgFin() {
    // Field 14 payload, or the empty MsgFin when cmdCase_ is not 14.
    if (cmdCase_ == 14) {
      return (MsgFin) cmd_;
    }
    return MsgFin.getDefaultInstance();
  }
  /**
   * <code>.MsgFin msgFin = 14;</code>
   */
  @java.lang.Override
  public MsgFinOrBuilder getMsgFinOrBuilder() {
    // Read-only view of field 14.
    if (cmdCase_ == 14) {
      return (MsgFin) cmd_;
    }
    return MsgFin.getDefaultInstance();
  }

  /**
   * Field 15 getters appear further down, next to hasTransCommand.
   */
  public static final int TRANSCOMMAND_FIELD_NUMBER = 15;

  public static final int REPORTCOMMAND_FIELD_NUMBER = 16;
  /**
   * <code>.ReportCommand reportCommand = 16;</code>
   */
  @java.lang.Override
  public ReportCommand getReportCommand() {
    // Field 16 payload, or the empty ReportCommand when field 16 is not active. Field numbers from
    // 16 upward need a two-byte tag on the wire.
    if (cmdCase_ == 16) {
      return (ReportCommand) cmd_;
    }
    return ReportCommand.getDefaultInstance();
  }
  /**
   * <code>.ReportCommand reportCommand = 16;</code>
   */
  @java.lang.Override
  public ReportCommandOrBuilder getReportCommandOrBuilder() {
    // Read-only view of field 16.
    if (cmdCase_ == 16) {
      return (ReportCommand) cmd_;
    }
    return ReportCommand.getDefaultInstance();
  }

  public static final int ORDERCOMMAND_FIELD_NUMBER = 17;
  /**
   * <code>.OrderCommand orderCommand = 17;</code>
   */
  @java.lang.Override
  public OrderCommand getOrderCommand() {
    // Field 17 payload, or the empty OrderCommand when cmdCase_ is not 17.
    if (cmdCase_ == 17) {
      return (OrderCommand) cmd_;
    }
    return OrderCommand.getDefaultInstance();
  }
  /**
   * <code>.OrderCommand orderCommand = 17;</code>
   */
  @java.lang.Override
  public OrderCommandOrBuilder getOrderCommandOrBuilder() {
    // Read-only view of field 17.
    if (cmdCase_ == 17) {
      return (OrderCommand) cmd_;
    }
    return OrderCommand.getDefaultInstance();
  }

  /**
   * Field 18 sits outside the oneof, which is why the cmd members jump from 17 to 21.
   */
  public static final int CLIENTTYPE_FIELD_NUMBER = 18;
  /**
   * Raw ClientType number; like type_ it keeps numbers that ClientType does not list, and
   * getClientType reports those as UNRECOGNIZED.
   */
  private int clientType_;
  /**
   * <code>.ClientType clientType = 18;</code>
   */
  @java.lang.Override
  public int getClientTypeValue() {
    // Returns the number exactly as parsed or set, even one getClientType cannot name.
    return clientType_;
  }
  /**
   * <code>.ClientType clientType = 18;</code>
   */
  @java.lang.Override
  public ClientType getClientType() {
    // ClientType.valueOf(int) yields null for numbers it does not list; that null is replaced so
    // callers receive UNRECOGNIZED instead.
    ClientType result = ClientType.valueOf(clientType_);
    return result == null ? ClientType.UNRECOGNIZED : result;
  }

  public static final int CRC_FIELD_NUMBER = 19;
  /**
   * Field 19, carried as an ordinary string; nothing in this class computes or checks its
   * contents.
   */
  private volatile java.lang.Object crc_;
  /**
   * <code>string crc = 19;</code>
   */
  @java.lang.Override
  public java.lang.String getCrc() {
    // Lazy decode as in getCmdId; an empty value is the default and is not written.
    java.lang.Object ref = crc_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      crc_ = s;
      return s;
    }
  }
  /**
   * <code>string crc = 19;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
  getCrcBytes() {
    // Used by writeTo and getSerializedSize to decide on and prepare the bytes for field 19.
    java.lang.Object ref = crc_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
      crc_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int ENCRYPTEDUSERID_FIELD_NUMBER = 20;
  /**
   * Field 20, stored in the same dual String and ByteString form as the other text fields.
   */
  private volatile java.lang.Object encryptedUserId_;
  /**
   * <pre>
   * 加密的用户id串
   * </pre>
   *
   * <code>string encryptedUserId = 20;</code>
   */
  @java.lang.Override
  public java.lang.String getEncryptedUserId() {
    // Decodes the stored bytes once and caches the String, like the other string getters.
    java.lang.Object ref = encryptedUserId_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      encryptedUserId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 加密的用户id串
   * </pre>
   *
   * <code>string encryptedUserId = 20;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
  getEncryptedUserIdBytes() {
    // Encodes once and caches the bytes that writeTo emits for field 20.
    java.lang.Object ref = encryptedUserId_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
      encryptedUserId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int CHATROOMCOMMAND_FIELD_NUMBER = 21;
  /**
   * <pre>
   * 聊天室命令
   * </pre>
   *
   * <code>.ChatRoomCommand chatRoomCommand = 21;</code>
   */
  @java.lang.Override
  public ChatRoomCommand getChatRoomCommand() {
    // Field 21 payload, or the empty ChatRoomCommand when cmdCase_ is not 21.
    if (cmdCase_ == 21) {
      return (ChatRoomCommand) cmd_;
    }
    return ChatRoomCommand.getDefaultInstance();
  }
  /**
   * <pre>
   * 聊天室命令
   * </pre>
   *
   * <code>.ChatRoomCommand chatRoomCommand = 21;</code>
   */
  @java.lang.Override
  public ChatRoomCommandOrBuilder getChatRoomCommandOrBuilder() {
    // Read-only view of field 21.
    if (cmdCase_ == 21) {
      return (ChatRoomCommand) cmd_;
    }
    return ChatRoomCommand.getDefaultInstance();
  }

  public static final int MAPCOMMAND_FIELD_NUMBER = 23;
  /**
   * <pre>
   * 地图命令
   * </pre>
   *
   * <code>.MapCommand mapCommand = 23;</code>
   */
  @java.lang.Override
  public MapCommand getMapCommand() {
    // Field 23 payload; number 22 is used by no field here, so the oneof skips it.
    if (cmdCase_ == 23) {
      return (MapCommand) cmd_;
    }
    return MapCommand.getDefaultInstance();
  }
  /**
   * <pre>
   * 地图命令
   * </pre>
   *
   * <code>.MapCommand mapCommand = 23;</code>
   */
  @java.lang.Override
  public MapCommandOrBuilder getMapCommandOrBuilder() {
    // Read-only view of field 23.
    if (cmdCase_ == 23) {
      return (MapCommand) cmd_;
    }
    return MapCommand.getDefaultInstance();
  }

  public static final int ROAMCOMMAND_FIELD_NUMBER = 24;
  /**
   * <code>.RoamCommand roamCommand = 24;</code>
   */
  @java.lang.Override
  public RoamCommand getRoamCommand() {
    // Field 24 payload, or the empty RoamCommand when field 24 is not active.
    if (cmdCase_ == 24) {
      return (RoamCommand) cmd_;
    }
    return RoamCommand.getDefaultInstance();
  }
  /**
   * <code>.RoamCommand roamCommand = 24;</code>
   */
  @java.lang.Override
  public RoamCommandOrBuilder getRoamCommandOrBuilder() {
    // Read-only view of field 24.
    if (cmdCase_ == 24) {
      return (RoamCommand) cmd_;
    }
    return RoamCommand.getDefaultInstance();
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 25;
  /**
   * Signed 64-bit value written as int64 field 25; 0 is its default and is neither written nor
   * copied by Builder.mergeFrom.
   */
  private long timestamp_;

  public static final int GROUPCOMMAND_FIELD_NUMBER = 26;
  /**
   * <pre>
   * 群组命令
   * </pre>
   *
   * <code>.GroupCommand groupCommand = 26;</code>
   */
  @java.lang.Override
  public GroupCommand getGroupCommand() {
    // Field 26 payload; 25 belongs to timestamp, outside the oneof.
    if (cmdCase_ == 26) {
      return (GroupCommand) cmd_;
    }
    return GroupCommand.getDefaultInstance();
  }
  /**
   * <pre>
   * 群组命令
   * </pre>
   *
   * <code>.GroupCommand groupCommand = 26;</code>
   */
  @java.lang.Override
  public GroupCommandOrBuilder getGroupCommandOrBuilder() {
    // Read-only view of field 26.
    if (cmdCase_ == 26) {
      return (GroupCommand) cmd_;
    }
    return GroupCommand.getDefaultInstance();
  }

  public static final int GROUPSYNCCOMMAND_FIELD_NUMBER = 27;
  /**
   * <code>.GroupSyncCommand groupSyncCommand = 27;</code>
   */
  @java.lang.Override
  public GroupSyncCommand getGroupSyncCommand() {
    // Field 27 payload, or the empty GroupSyncCommand when cmdCase_ is not 27.
    if (cmdCase_ == 27) {
      return (GroupSyncCommand) cmd_;
    }
    return GroupSyncCommand.getDefaultInstance();
  }
  /**
   * <code>.GroupSyncCommand groupSyncCommand = 27;</code>
   */
  @java.lang.Override
  public GroupSyncCommandOrBuilder getGroupSyncCommandOrBuilder() {
    // Read-only view of field 27.
    if (cmdCase_ == 27) {
      return (GroupSyncCommand) cmd_;
    }
    return GroupSyncCommand.getDefaultInstance();
  }

  public static final int GROUPFIN_FIELD_NUMBER = 28;
  /**
   * <code>.GroupFin groupFin = 28;</code>
   */
  @java.lang.Override
  public GroupFin getGroupFin() {
    // Field 28 payload, or the shared empty GroupFin otherwise.
    if (cmdCase_ == 28) {
      return (GroupFin) cmd_;
    }
    return GroupFin.getDefaultInstance();
  }
  /**
   * <code>.GroupFin groupFin = 28;</code>
   */
  @java.lang.Override
  public GroupFinOrBuilder getGroupFinOrBuilder() {
    // Read-only view of field 28.
    if (cmdCase_ == 28) {
      return (GroupFin) cmd_;
    }
    return GroupFin.getDefaultInstance();
  }

  public static final int GROUPROAMCOMMAND_FIELD_NUMBER = 29;
  /**
   * <code>.GroupRoamCommand groupRoamCommand = 29;</code>
   */
  @java.lang.Override
  public GroupRoamCommand getGroupRoamCommand() {
    // Field 29, the highest member number; returns the empty GroupRoamCommand when not active.
    if (cmdCase_ == 29) {
      return (GroupRoamCommand) cmd_;
    }
    return GroupRoamCommand.getDefaultInstance();
  }
  /**
   * <code>.GroupRoamCommand groupRoamCommand = 29;</code>
   */
  @java.lang.Override
  public GroupRoamCommandOrBuilder getGroupRoamCommandOrBuilder() {
    // Read-only view of field 29.
    if (cmdCase_ == 29) {
      return (GroupRoamCommand) cmd_;
    }
    return GroupRoamCommand.getDefaultInstance();
  }
    /**
     * Only Builder.buildPartial calls this, and it assigns every field directly afterwards;
     * super(builder) takes the builder's unknown fields.
     */
    private CommandMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Starts from the proto3 defaults: empty strings, enum number 0 and timestamp 0, with cmdCase_
     * at 0 and cmd_ at null from their declarations. The parsing constructor runs this first and
     * then overwrites whatever the wire supplies.
     */
    private CommandMessage() {
        userId_ = "";
        cmdId_ = "";
        type_ = 0;
        acceptedMsgId_ = "";
        clientType_ = 0;
        crc_ = "";
        encryptedUserId_ = "";
        timestamp_ = 0L;
    }

    /**
     * The parsing constructor's finally block or the builder constructor fills this set, so it is
     * present even after a failed parse.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * ensureFieldAccessorsInitialized binds reflection accessors to this class and Builder on
     * first use; descriptor-driven calls such as Builder.setField depend on it.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Im.internal_static_CommandMessage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CommandMessage.class, Builder.class);
    }

    @Override
    public String getUserId() {
        // Same lazy decode as getCmdId; equals and hashCode use this value for field 1.
        Object ref = userId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            userId_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getUserIdBytes() {
        // writeTo and getSerializedSize call this before writing userId_, so by the time
        // writeString runs the field already holds a ByteString.
        Object ref = userId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            userId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Returns the number exactly as stored, including numbers without a Type constant.
     */
    @Override public int getTypeValue() {
        return type_;
    }

    @Override
    public Type getType() {
        // A number without a constant, such as 42, gives null from valueOf and is reported as
        // UNRECOGNIZED, while getTypeValue still returns 42.
        @SuppressWarnings("deprecation")
        Type result = Type.valueOf(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    /**
     * Presence is read only from cmdCase_, so a MsgCommand set to its own empty default still
     * counts as present.
     */
    @Override
    public boolean hasMsgCommand() {
        return cmdCase_ == 5;
    }

    /**
     * True only while field 6 is the active member; setting any other member makes it false.
     */
    @Override
    public boolean hasRespCommand() {
        return cmdCase_ == 6;
    }

    /**
     * True exactly when cmdCase_ is 7.
     */
    @Override
    public boolean hasPshCommand() {
        return cmdCase_ == 7;
    }

    /**
     * True exactly when cmdCase_ is 8.
     */
    @Override
    public boolean hasAckCommand() {
        return cmdCase_ == 8;
    }

    /**
     * True exactly when cmdCase_ is 9.
     */
    @Override
    public boolean hasSyncCommand() {
        return cmdCase_ == 9;
    }

    @Override
    public SyncCommand getSyncCommand() {
        // Field 9 payload, or the shared empty SyncCommand when cmdCase_ holds another number.
        if (cmdCase_ == 9) {
            return (SyncCommand) cmd_;
        }
        return SyncCommand.getDefaultInstance();
    }

    @Override
    public SyncCommandOrBuilder getSyncCommandOrBuilder() {
        // Read-only view of field 9; on a built message this is the stored SyncCommand itself.
        if (cmdCase_ == 9) {
            return (SyncCommand) cmd_;
        }
        return SyncCommand.getDefaultInstance();
    }

    /**
     * True exactly when cmdCase_ is 10.
     */
    @Override
    public boolean hasFinCommand() {
        return cmdCase_ == 10;
    }

    /**
     * True exactly when cmdCase_ is 11.
     */
    @Override
    public boolean hasNotifyCommand() {
        return cmdCase_ == 11;
    }

    /**
     * True exactly when cmdCase_ is 12.
     */
    @Override
    public boolean hasPushMessage() {
        return cmdCase_ == 12;
    }

    /**
     * True exactly when cmdCase_ is 13.
     */
    @Override
    public boolean hasSyncFin() {
        return cmdCase_ == 13;
    }

    @Override
    public SyncFin getSyncFin() {
        // Field 13 payload, or the empty SyncFin when another member is active.
        if (cmdCase_ == 13) {
            return (SyncFin) cmd_;
        }
        return SyncFin.getDefaultInstance();
    }

    @Override
    public SyncFinOrBuilder getSyncFinOrBuilder() {
        // Read-only view of field 13.
        if (cmdCase_ == 13) {
            return (SyncFin) cmd_;
        }
        return SyncFin.getDefaultInstance();
    }

    /**
     * True exactly when cmdCase_ is 14.
     */
    @Override
    public boolean hasMsgFin() {
        return cmdCase_ == 14;
    }

    /**
     * True exactly when cmdCase_ is 15.
     */
    @Override
    public boolean hasTransCommand() {
        return cmdCase_ == 15;
    }

    @Override
    public TransCommand getTransCommand() {
        // Field 15 payload, or the empty TransCommand when cmdCase_ is not 15.
        if (cmdCase_ == 15) {
            return (TransCommand) cmd_;
        }
        return TransCommand.getDefaultInstance();
    }

    @Override
    public TransCommandOrBuilder getTransCommandOrBuilder() {
        // Read-only view of field 15.
        if (cmdCase_ == 15) {
            return (TransCommand) cmd_;
        }
        return TransCommand.getDefaultInstance();
    }

    /**
     * True exactly when cmdCase_ is 16.
     */
    @Override
    public boolean hasReportCommand() {
        return cmdCase_ == 16;
    }

    /**
     * True exactly when cmdCase_ is 17.
     */
    @Override
    public boolean hasOrderCommand() {
        return cmdCase_ == 17;
    }

    /**
     * True exactly when cmdCase_ is 21.
     */
    @Override
    public boolean hasChatRoomCommand() {
        return cmdCase_ == 21;
    }

    /**
     * True exactly when cmdCase_ is 23.
     */
    @Override
    public boolean hasMapCommand() {
        return cmdCase_ == 23;
    }

    /**
     * True exactly when cmdCase_ is 24.
     */
    @Override
    public boolean hasRoamCommand() {
        return cmdCase_ == 24;
    }

    /**
     * Returns 0 both when the sender left it unset and when it sent 0, since proto3 keeps no
     * separate presence for this field.
     */
    @Override
    public long getTimestamp() {
        return timestamp_;
    }

    /**
     * True exactly when cmdCase_ is 26.
     */
    @Override
    public boolean hasGroupCommand() {
        return cmdCase_ == 26;
    }

    /**
     * True exactly when cmdCase_ is 27.
     */
    @Override
    public boolean hasGroupSyncCommand() {
        return cmdCase_ == 27;
    }

    /**
     * True exactly when cmdCase_ is 28.
     */
    @Override
    public boolean hasGroupFin() {
        return cmdCase_ == 28;
    }

    /**
     * True exactly when cmdCase_ is 29.
     */
    @Override
    public boolean hasGroupRoamCommand() {
        return cmdCase_ == 29;
    }
    /**
     * No field of this message is required, so the first call stores 1 and returns true; this
     * class never stores 0 in memoizedIsInitialized.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending field-number order, skipping every scalar still at its default
     * and every oneof member that is not active, then appends the unknown fields. Its choices must
     * match getSerializedSize exactly, because an enclosing message writes that size before these
     * bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // getUserIdBytes caches the UTF-8 form in userId_, so writeString below receives bytes and
        // does not encode a second time.
        if (!getUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, userId_);
        }
        // Field 2 is written only when non-empty; the same check-then-write pattern repeats for
        // fields 4, 19 and 20.
        if (!getCmdIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, cmdId_);
        }
        // Type.MSG has number 0, so this applies the proto3 rule that an enum at 0 is left out.
        if (type_ != Type.MSG.getNumber()) {
            output.writeEnum(3, type_);
        }
        if (!getAcceptedMsgIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, acceptedMsgId_);
        }
        // At most one of the twenty member checks below can match, because cmdCase_ holds a single
        // number.
        if (cmdCase_ == 5) {
            output.writeMessage(5, (MsgCommand) cmd_);
        }
        if (cmdCase_ == 6) {
            output.writeMessage(6, (RespCommand) cmd_);
        }
        if (cmdCase_ == 7) {
            output.writeMessage(7, (PshCommand) cmd_);
        }
        if (cmdCase_ == 8) {
            output.writeMessage(8, (AckCommand) cmd_);
        }
        if (cmdCase_ == 9) {
            output.writeMessage(9, (SyncCommand) cmd_);
        }
        if (cmdCase_ == 10) {
            output.writeMessage(10, (FinCommand) cmd_);
        }
        if (cmdCase_ == 11) {
            output.writeMessage(11, (NotifyCommand) cmd_);
        }
        if (cmdCase_ == 12) {
            output.writeMessage(12, (PushMessage) cmd_);
        }
        if (cmdCase_ == 13) {
            output.writeMessage(13, (SyncFin) cmd_);
        }
        if (cmdCase_ == 14) {
            output.writeMessage(14, (MsgFin) cmd_);
        }
        if (cmdCase_ == 15) {
            output.writeMessage(15, (TransCommand) cmd_);
        }
        if (cmdCase_ == 16) {
            output.writeMessage(16, (ReportCommand) cmd_);
        }
        if (cmdCase_ == 17) {
            output.writeMessage(17, (OrderCommand) cmd_);
        }
        // The value compared against is ClientType.APP's number; a clientType_ equal to it is not
        // written.
        if (clientType_ != ClientType.APP.getNumber()) {
            output.writeEnum(18, clientType_);
        }
        // Text field 19; its bytes were prepared by getCrcBytes in the condition.
        if (!getCrcBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 19, crc_);
        }
        if (!getEncryptedUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 20, encryptedUserId_);
        }
        if (cmdCase_ == 21) {
            output.writeMessage(21, (ChatRoomCommand) cmd_);
        }
        if (cmdCase_ == 23) {
            output.writeMessage(23, (MapCommand) cmd_);
        }
        if (cmdCase_ == 24) {
            output.writeMessage(24, (RoamCommand) cmd_);
        }
        // Written as a varint under tag 200 (25 << 3 | 0); a negative timestamp takes the full ten
        // varint bytes.
        if (timestamp_ != 0L) {
            output.writeInt64(25, timestamp_);
        }
        if (cmdCase_ == 26) {
            output.writeMessage(26, (GroupCommand) cmd_);
        }
        if (cmdCase_ == 27) {
            output.writeMessage(27, (GroupSyncCommand) cmd_);
        }
        if (cmdCase_ == 28) {
            output.writeMessage(28, (GroupFin) cmd_);
        }
        if (cmdCase_ == 29) {
            output.writeMessage(29, (GroupRoamCommand) cmd_);
        }
        // Fields this class does not know, kept during parsing, are written back unchanged, so
        // relaying a parsed message keeps them.
        unknownFields.writeTo(output);
    }

    /**
     * Computes the encoded length once and caches it in memoizedSize, where -1 marks not yet
     * computed; a built message is not changed afterwards, so the cached value stays correct.
     * Example: a message holding only userId "ab" costs 1 tag byte + 1 length byte + 2 data bytes
     * = 4.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // A cached size from an earlier call, including one made by writeTo's callers, is reused
        // directly.
        if (size != -1) return size;

        size = 0;
        if (!getUserIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, userId_);
        }
        if (!getCmdIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, cmdId_);
        }
        // computeEnumSize counts the tag plus the varint number; type_ = 5 costs 2 bytes.
        if (type_ != Type.MSG.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(3, type_);
        }
        if (!getAcceptedMsgIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, acceptedMsgId_);
        }
        // computeMessageSize adds the tag, the nested length prefix and the nested message's own
        // size, which that message caches in turn.
        if (cmdCase_ == 5) {
            size += CodedOutputStream
                    .computeMessageSize(5, (MsgCommand) cmd_);
        }
        if (cmdCase_ == 6) {
            size += CodedOutputStream
                    .computeMessageSize(6, (RespCommand) cmd_);
        }
        if (cmdCase_ == 7) {
            size += CodedOutputStream
                    .computeMessageSize(7, (PshCommand) cmd_);
        }
        if (cmdCase_ == 8) {
            size += CodedOutputStream
                    .computeMessageSize(8, (AckCommand) cmd_);
        }
        if (cmdCase_ == 9) {
            size += CodedOutputStream
                    .computeMessageSize(9, (SyncCommand) cmd_);
        }
        if (cmdCase_ == 10) {
            size += CodedOutputStream
                    .computeMessageSize(10, (FinCommand) cmd_);
        }
        if (cmdCase_ == 11) {
            size += CodedOutputStream
                    .computeMessageSize(11, (NotifyCommand) cmd_);
        }
        if (cmdCase_ == 12) {
            size += CodedOutputStream
                    .computeMessageSize(12, (PushMessage) cmd_);
        }
        if (cmdCase_ == 13) {
            size += CodedOutputStream
                    .computeMessageSize(13, (SyncFin) cmd_);
        }
        if (cmdCase_ == 14) {
            size += CodedOutputStream
                    .computeMessageSize(14, (MsgFin) cmd_);
        }
        if (cmdCase_ == 15) {
            size += CodedOutputStream
                    .computeMessageSize(15, (TransCommand) cmd_);
        }
        if (cmdCase_ == 16) {
            size += CodedOutputStream
                    .computeMessageSize(16, (ReportCommand) cmd_);
        }
        if (cmdCase_ == 17) {
            size += CodedOutputStream
                    .computeMessageSize(17, (OrderCommand) cmd_);
        }
        // Must use the same default test as writeTo, or the size and the written bytes would
        // disagree.
        if (clientType_ != ClientType.APP.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(18, clientType_);
        }
        if (!getCrcBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(19, crc_);
        }
        if (!getEncryptedUserIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(20, encryptedUserId_);
        }
        if (cmdCase_ == 21) {
            size += CodedOutputStream
                    .computeMessageSize(21, (ChatRoomCommand) cmd_);
        }
        if (cmdCase_ == 23) {
            size += CodedOutputStream
                    .computeMessageSize(23, (MapCommand) cmd_);
        }
        if (cmdCase_ == 24) {
            size += CodedOutputStream
                    .computeMessageSize(24, (RoamCommand) cmd_);
        }
        // Tag 200 needs two varint bytes, so timestamp 1 costs 3 bytes and timestamp 1000 costs 4.
        if (timestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(25, timestamp_);
        }
        if (cmdCase_ == 26) {
            size += CodedOutputStream
                    .computeMessageSize(26, (GroupCommand) cmd_);
        }
        if (cmdCase_ == 27) {
            size += CodedOutputStream
                    .computeMessageSize(27, (GroupSyncCommand) cmd_);
        }
        if (cmdCase_ == 28) {
            size += CodedOutputStream
                    .computeMessageSize(28, (GroupFin) cmd_);
        }
        if (cmdCase_ == 29) {
            size += CodedOutputStream
                    .computeMessageSize(29, (GroupRoamCommand) cmd_);
        }
        // Unknown fields are counted last, matching their position in writeTo.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Starts from 41, mixes in the descriptor hash with 19, then each field number with 37 and its
     * value with 53, and folds in unknown fields with 29; int arithmetic wraps on overflow, which
     * only scrambles the bits further. The result is cached in memoizedHashCode, where 0 means not
     * computed, so a hash that happens to be 0 is computed again on each call.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Including the descriptor keeps messages of different types with equal field values
        // apart.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getUserId().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getCmdId().hashCode();
        hash = (37 * hash) + 3;
        // Enum fields contribute their raw number, matching equals, which compares type_ and
        // clientType_ directly.
        hash = (53 * hash) + type_;
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getAcceptedMsgId().hashCode();
        hash = (37 * hash) + 18;
        hash = (53 * hash) + clientType_;
        hash = (37 * hash) + 19;
        hash = (53 * hash) + getCrc().hashCode();
        hash = (37 * hash) + 20;
        hash = (53 * hash) + getEncryptedUserId().hashCode();
        hash = (37 * hash) + 25;
        // Internal.hashLong folds the 64-bit timestamp into an int by XORing its high and low
        // halves, as Long.hashCode does.
        hash = (53 * hash) + Internal.hashLong(
                getTimestamp());
        // Only the active member is mixed in, preceded by its field number, mirroring the
        // case-by-case comparison in equals.
        switch (cmdCase_) {
            case 5:
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getMsgCommand().hashCode();
                break;
            case 6:
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getRespCommand().hashCode();
                break;
            case 7:
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getPshCommand().hashCode();
                break;
            case 8:
                hash = (37 * hash) + 8;
                hash = (53 * hash) + getAckCommand().hashCode();
                break;
            case 9:
                hash = (37 * hash) + 9;
                hash = (53 * hash) + getSyncCommand().hashCode();
                break;
            case 10:
                hash = (37 * hash) + 10;
                hash = (53 * hash) + getFinCommand().hashCode();
                break;
            case 11:
                hash = (37 * hash) + 11;
                hash = (53 * hash) + getNotifyCommand().hashCode();
                break;
            case 12:
                hash = (37 * hash) + 12;
                hash = (53 * hash) + getPushMessage().hashCode();
                break;
            case 13:
                hash = (37 * hash) + 13;
                hash = (53 * hash) + getSyncFin().hashCode();
                break;
            case 14:
                hash = (37 * hash) + 14;
                hash = (53 * hash) + getMsgFin().hashCode();
                break;
            case 15:
                hash = (37 * hash) + 15;
                hash = (53 * hash) + getTransCommand().hashCode();
                break;
            case 16:
                hash = (37 * hash) + 16;
                hash = (53 * hash) + getReportCommand().hashCode();
                break;
            case 17:
                hash = (37 * hash) + 17;
                hash = (53 * hash) + getOrderCommand().hashCode();
                break;
            case 21:
                hash = (37 * hash) + 21;
                hash = (53 * hash) + getChatRoomCommand().hashCode();
                break;
            case 23:
                hash = (37 * hash) + 23;
                hash = (53 * hash) + getMapCommand().hashCode();
                break;
            case 24:
                hash = (37 * hash) + 24;
                hash = (53 * hash) + getRoamCommand().hashCode();
                break;
            case 26:
                hash = (37 * hash) + 26;
                hash = (53 * hash) + getGroupCommand().hashCode();
                break;
            case 27:
                hash = (37 * hash) + 27;
                hash = (53 * hash) + getGroupSyncCommand().hashCode();
                break;
            case 28:
                hash = (37 * hash) + 28;
                hash = (53 * hash) + getGroupFin().hashCode();
                break;
            case 29:
                hash = (37 * hash) + 29;
                hash = (53 * hash) + getGroupRoamCommand().hashCode();
                break;
            // No payload, or none that this switch lists: nothing more is mixed in.
            case 0:
            default:
        }
        // Unknown fields count toward the hash because they also count toward equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Same as parseFrom(ByteBuffer) but resolves extensions through the given registry.
     */
    public static CommandMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Parses an immutable ByteString without copying it first; malformed input throws
     * InvalidProtocolBufferException.
     */
    public static CommandMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CommandMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Parses the whole array as one message; trailing bytes are not allowed to belong to something
     * else.
     */
    public static CommandMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CommandMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * parseWithIOException lets a failing stream surface as a plain IOException instead of
     * wrapping it in a parse exception.
     */
    public static CommandMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CommandMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Delimited read with an extension registry; like the single-argument form it returns null at
     * a clean end of stream.
     */
    public static CommandMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from the stream's current position until end of input or an end-group tag; unlike
     * parseDelimitedFrom there is no length prefix, so everything left is taken as one message.
     */
    public static CommandMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CommandMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Gives generic Message code the same empty Builder as newBuilder().
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only non-default scalars and the active payload from prototype, by the rules of
     * Builder.mergeFrom(CommandMessage).
     */
    public static Builder newBuilder(CommandMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The identity check on DEFAULT_INSTANCE skips a merge that would copy nothing; any other
     * message is copied field by field into a fresh Builder.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when this message is edited as part of an enclosing builder; parent receives change
     * notifications from the new Builder.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    static {
        // Built with the no-argument constructor, so every field holds its default and cmdCase_ is
        // 0.
        DEFAULT_INSTANCE = new CommandMessage();
    }

    @Override
    public CommandMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Builds a message straight from the wire: defaults first, then one tag at a time, with a
     * later occurrence of a scalar field overwriting an earlier one. If parsing fails, the partly
     * filled message travels on the exception and the finally block still installs the unknown
     * fields gathered so far.
     */
    private CommandMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Unrecognised fields are collected here and turned into the message's unknown field set
        // in the finally block.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input; any other tag packs the field number and
                // wire type as number << 3 | type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Any tag not listed below lands here, including a known field number that
                    // arrives with another wire type, such as tag 8 for field 1 as a varint.
                    // parseUnknownFieldProto3 returns false on an end-group tag, which also ends
                    // this message.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); readStringRequireUtf8
                    // throws InvalidProtocolBufferException on malformed UTF-8.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        userId_ = s;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2).
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        cmdId_ = s;
                        break;
                    }
                    // Tag 24 is field 3 as a varint (3 << 3 | 0); the raw number is kept even when
                    // Type has no constant for it.
                    case 24: {
                        int rawValue = input.readEnum();

                        type_ = rawValue;
                        break;
                    }
                    // Tag 34 is field 4 (4 << 3 | 2); a repeated occurrence replaces the earlier
                    // string.
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        acceptedMsgId_ = s;
                        break;
                    }
                    // Tag 42 is field 5, an embedded message (5 << 3 | 2). If a MsgCommand was
                    // already read for field 5, the new bytes are merged into it so split
                    // occurrences combine; if another member was active it is replaced, and
                    // cmdCase_ switches to 5.
                    case 42: {
                        MsgCommand.Builder subBuilder = null;
                        if (cmdCase_ == 5) {
                            subBuilder = ((MsgCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(MsgCommand.parser(), extensionRegistry);
                        // buildPartial finishes the merge without an initialization check, so a
                        // partial nested value does not abort the parse.
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((MsgCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        // Set after cmd_ so that an exception thrown by readMessage leaves the
                        // previous member and case paired.
                        cmdCase_ = 5;
                        break;
                    }
                    // Tag 50 is field 6 (6 << 3 | 2); same merge-or-replace rule as field 5.
                    case 50: {
                        RespCommand.Builder subBuilder = null;
                        if (cmdCase_ == 6) {
                            subBuilder = ((RespCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(RespCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RespCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 6;
                        break;
                    }
                    // Tag 58 is field 7 (7 << 3 | 2); merges into an earlier PshCommand or
                    // replaces another member.
                    case 58: {
                        PshCommand.Builder subBuilder = null;
                        if (cmdCase_ == 7) {
                            subBuilder = ((PshCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(PshCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PshCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 7;
                        break;
                    }
                    // Tag 66 is field 8 (8 << 3 | 2); merges into an earlier AckCommand or
                    // replaces another member.
                    case 66: {
                        AckCommand.Builder subBuilder = null;
                        if (cmdCase_ == 8) {
                            subBuilder = ((AckCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(AckCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((AckCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 8;
                        break;
                    }
                    // Tag 74 is field 9 (9 << 3 | 2); merges into an earlier SyncCommand or
                    // replaces another member.
                    case 74: {
                        SyncCommand.Builder subBuilder = null;
                        if (cmdCase_ == 9) {
                            subBuilder = ((SyncCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(SyncCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SyncCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 9;
                        break;
                    }
                    // Tag 82 is field 10 (10 << 3 | 2); merges into an earlier FinCommand or
                    // replaces another member.
                    case 82: {
                        FinCommand.Builder subBuilder = null;
                        if (cmdCase_ == 10) {
                            subBuilder = ((FinCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(FinCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((FinCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 10;
                        break;
                    }
                    // Tag 90 is field 11 (11 << 3 | 2); merges into an earlier NotifyCommand or
                    // replaces another member.
                    case 90: {
                        NotifyCommand.Builder subBuilder = null;
                        if (cmdCase_ == 11) {
                            subBuilder = ((NotifyCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(NotifyCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((NotifyCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 11;
                        break;
                    }
                    // Tag 98 is field 12 (12 << 3 | 2); merges into an earlier PushMessage or
                    // replaces another member.
                    case 98: {
                        PushMessage.Builder subBuilder = null;
                        if (cmdCase_ == 12) {
                            subBuilder = ((PushMessage) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(PushMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PushMessage) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 12;
                        break;
                    }
                    // Tag 106 is field 13 (13 << 3 | 2); merges into an earlier SyncFin or
                    // replaces another member.
                    case 106: {
                        SyncFin.Builder subBuilder = null;
                        if (cmdCase_ == 13) {
                            subBuilder = ((SyncFin) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(SyncFin.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SyncFin) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 13;
                        break;
                    }
                    // Tag 114 is field 14 (14 << 3 | 2); merges into an earlier MsgFin or replaces
                    // another member.
                    case 114: {
                        MsgFin.Builder subBuilder = null;
                        if (cmdCase_ == 14) {
                            subBuilder = ((MsgFin) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(MsgFin.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((MsgFin) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 14;
                        break;
                    }
                    // Tag 122 is field 15 (15 << 3 | 2), the last tag that fits in one varint
                    // byte; merges into an earlier TransCommand or replaces another member.
                    case 122: {
                        TransCommand.Builder subBuilder = null;
                        if (cmdCase_ == 15) {
                            subBuilder = ((TransCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(TransCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((TransCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 15;
                        break;
                    }
                    // Tag 130 is field 16 (16 << 3 | 2) and takes two varint bytes on the wire;
                    // merges into an earlier ReportCommand or replaces another member.
                    case 130: {
                        ReportCommand.Builder subBuilder = null;
                        if (cmdCase_ == 16) {
                            subBuilder = ((ReportCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(ReportCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ReportCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 16;
                        break;
                    }
                    // Tag 138 is field 17 (17 << 3 | 2); merges into an earlier OrderCommand or
                    // replaces another member.
                    case 138: {
                        OrderCommand.Builder subBuilder = null;
                        if (cmdCase_ == 17) {
                            subBuilder = ((OrderCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(OrderCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((OrderCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 17;
                        break;
                    }
                    // Tag 144 is field 18 as a varint (18 << 3 | 0); any number is kept, listed by
                    // ClientType or not.
                    case 144: {
                        int rawValue = input.readEnum();

                        clientType_ = rawValue;
                        break;
                    }
                    // Tag 154 is field 19 (19 << 3 | 2), read as UTF-8 text.
                    case 154: {
                        String s = input.readStringRequireUtf8();

                        crc_ = s;
                        break;
                    }
                    // Tag 162 is field 20 (20 << 3 | 2), read as UTF-8 text.
                    case 162: {
                        String s = input.readStringRequireUtf8();

                        encryptedUserId_ = s;
                        break;
                    }
                    // Tag 170 is field 21 (21 << 3 | 2); merges into an earlier ChatRoomCommand or
                    // replaces another member.
                    case 170: {
                        ChatRoomCommand.Builder subBuilder = null;
                        if (cmdCase_ == 21) {
                            subBuilder = ((ChatRoomCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(ChatRoomCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ChatRoomCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 21;
                        break;
                    }
                    // Tag 186 is field 23 (23 << 3 | 2); merges into an earlier MapCommand or
                    // replaces another member.
                    case 186: {
                        MapCommand.Builder subBuilder = null;
                        if (cmdCase_ == 23) {
                            subBuilder = ((MapCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(MapCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((MapCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 23;
                        break;
                    }
                    // Tag 194 is field 24 (24 << 3 | 2); merges into an earlier RoamCommand or
                    // replaces another member.
                    case 194: {
                        RoamCommand.Builder subBuilder = null;
                        if (cmdCase_ == 24) {
                            subBuilder = ((RoamCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(RoamCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoamCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 24;
                        break;
                    }
                    // Tag 200 is field 25 as a varint (25 << 3 | 0); the last occurrence wins.
                    case 200: {

                        timestamp_ = input.readInt64();
                        break;
                    }
                    // Tag 210 is field 26 (26 << 3 | 2); merges into an earlier GroupCommand or
                    // replaces another member.
                    case 210: {
                        GroupCommand.Builder subBuilder = null;
                        if (cmdCase_ == 26) {
                            subBuilder = ((GroupCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(GroupCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GroupCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 26;
                        break;
                    }
                    // Tag 218 is field 27 (27 << 3 | 2); merges into an earlier GroupSyncCommand
                    // or replaces another member.
                    case 218: {
                        GroupSyncCommand.Builder subBuilder = null;
                        if (cmdCase_ == 27) {
                            subBuilder = ((GroupSyncCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(GroupSyncCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GroupSyncCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 27;
                        break;
                    }
                    // Tag 226 is field 28 (28 << 3 | 2); merges into an earlier GroupFin or
                    // replaces another member.
                    case 226: {
                        GroupFin.Builder subBuilder = null;
                        if (cmdCase_ == 28) {
                            subBuilder = ((GroupFin) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(GroupFin.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GroupFin) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 28;
                        break;
                    }
                    // Tag 234 is field 29 (29 << 3 | 2); merges into an earlier GroupRoamCommand
                    // or replaces another member.
                    case 234: {
                        GroupRoamCommand.Builder subBuilder = null;
                        if (cmdCase_ == 29) {
                            subBuilder = ((GroupRoamCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(GroupRoamCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GroupRoamCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 29;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets callers recover the fields read before the failure through
            // getUnfinishedMessage, as Builder.mergeFrom(CodedInputStream) does.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped, so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message carries a finished
            // unknown field set rather than a builder.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Mutable counterpart of CommandMessage. Scalars are held directly; the oneof payload sits
     * either in cmd_ as a plain message or, after any getXBuilder call, in the matching
     * SingleFieldBuilderV3 with cmd_ set to null, and every accessor checks both places. cmdCase_
     * picks the active member in either form.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    Builder> implements
            // @@protoc_insertion_point(builder_implements:CommandMessage)
            CommandMessageOrBuilder {
        /**
         * Field number of the active member, or 0; copied unchanged into the built message by
         * buildPartial.
         */
        private int cmdCase_ = 0;
        /**
         * Null whenever the active member's field builder exists, because getXFieldBuilder moves
         * the value into that builder.
         */
        private Object cmd_;
        /**
         * Created on first use by getMsgCommandFieldBuilder and kept for the rest of this
         * builder's life; once present, set, merge, get and clear calls for field 5 go through it
         * instead of cmd_.
         */
        private SingleFieldBuilderV3<
                MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder> msgCommandBuilder_;

        /**
         * Field 17 counterpart of msgCommandBuilder_, created by getOrderCommandFieldBuilder.
         */
        private SingleFieldBuilderV3<
                OrderCommand, OrderCommand.Builder, OrderCommandOrBuilder> orderCommandBuilder_;

        /**
         * Field 10 counterpart, created by getFinCommandFieldBuilder.
         */
        private SingleFieldBuilderV3<
                FinCommand, FinCommand.Builder, FinCommandOrBuilder> finCommandBuilder_;

        private SingleFieldBuilderV3<
                RespCommand, RespCommand.Builder, RespCommandOrBuilder> respCommandBuilder_;

        private SingleFieldBuilderV3<
                NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder> notifyCommandBuilder_;

        private SingleFieldBuilderV3<
                PshCommand, PshCommand.Builder, PshCommandOrBuilder> pshCommandBuilder_;

        private SingleFieldBuilderV3<
                ChatRoomCommand, ChatRoomCommand.Builder, ChatRoomCommandOrBuilder> chatRoomCommandBuilder_;

        private SingleFieldBuilderV3<
                AckCommand, AckCommand.Builder, AckCommandOrBuilder> ackCommandBuilder_;

        private SingleFieldBuilderV3<
                GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder_;

        private SingleFieldBuilderV3<
                RoamCommand, RoamCommand.Builder, RoamCommandOrBuilder> roamCommandBuilder_;

        private SingleFieldBuilderV3<
                MapCommand, MapCommand.Builder, MapCommandOrBuilder> mapCommandBuilder_;

        private SingleFieldBuilderV3<
                MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder_;
        private SingleFieldBuilderV3<
                GroupCommand, GroupCommand.Builder, GroupCommandOrBuilder> groupCommandBuilder_;

        private SingleFieldBuilderV3<
                GroupRoamCommand, GroupRoamCommand.Builder, GroupRoamCommandOrBuilder> groupRoamCommandBuilder_;
        private SingleFieldBuilderV3<
                GroupSyncCommand, GroupSyncCommand.Builder, GroupSyncCommandOrBuilder> groupSyncCommandBuilder_;

        private SingleFieldBuilderV3<
                TransCommand, TransCommand.Builder, TransCommandOrBuilder> transCommandBuilder_;

        /**
         * Raw Type number; setTypeValue accepts any int, while setType takes only constants with a
         * number.
         */
        private int type_ = 0;

        /**
         * Starts empty, matching the message default, and may later hold a ByteString passed to
         * setUserIdBytes.
         */
        private Object userId_ = "";

        private Object cmdId_ = "";

        private Object acceptedMsgId_ = "";

        /**
         * Raw ClientType number, 0 until set or merged.
         */
        private int clientType_ = 0;

        private Object crc_ = "";

        private Object encryptedUserId_ = "";

        /**
         * Defaults to 0, the value Builder.mergeFrom treats as unset.
         */
        private long timestamp_;

        private SingleFieldBuilderV3<
                SyncCommand, SyncCommand.Builder, SyncCommandOrBuilder> syncCommandBuilder_;

        private SingleFieldBuilderV3<
                PushMessage, PushMessage.Builder, PushMessageOrBuilder> pushMessageBuilder_;

        private SingleFieldBuilderV3<
                ReportCommand, ReportCommand.Builder, ReportCommandOrBuilder> reportCommandBuilder_;
        private SingleFieldBuilderV3<
                SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder_;

        /**
         * Creates the nested builder for field 27 on first use, seeded with the current
         * GroupSyncCommand when field 27 is active and with the empty default otherwise, then
         * moves ownership out of cmd_ and selects field 27. Calling it therefore switches the
         * oneof to field 27 even when another member was set, and that member's value is dropped.
         */
        private SingleFieldBuilderV3<
                GroupSyncCommand, GroupSyncCommand.Builder, GroupSyncCommandOrBuilder> getGroupSyncCommandFieldBuilder() {
            if (groupSyncCommandBuilder_ == null) {
                // Seeding from the default keeps the cast below from meeting a payload of another
                // type.
                if (!(cmdCase_ == 27)) {
                    cmd_ = GroupSyncCommand.getDefaultInstance();
                }
                groupSyncCommandBuilder_ = new SingleFieldBuilderV3<
                        GroupSyncCommand, GroupSyncCommand.Builder, GroupSyncCommandOrBuilder>(
                        (GroupSyncCommand) cmd_,
                        getParentForChildren(),
                        isClean());
                // From here on the nested builder owns the value; buildPartial and the getters
                // read it from there.
                cmd_ = null;
            }
            // Runs on every call, not only on creation, so a later call also reselects field 27.
            cmdCase_ = 27;
            onChanged();
            ;
            return groupSyncCommandBuilder_;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Im.internal_static_CommandMessage_descriptor;
        }

        /**
         * Same lazy hand-over for field 5: afterwards cmd_ is null, msgCommandBuilder_ owns the
         * value and cmdCase_ is 5.
         */
        private SingleFieldBuilderV3<MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder> getMsgCommandFieldBuilder() {
            if (msgCommandBuilder_ == null) {
                if (!(cmdCase_ == 5)) {
                    cmd_ = MsgCommand.getDefaultInstance();
                }
                msgCommandBuilder_ = new SingleFieldBuilderV3<MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder>(
                        (MsgCommand) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 5;
            onChanged();
            ;
            return msgCommandBuilder_;
        }
        /**
         * Same hand-over for field 26; any other active member is replaced by an empty
         * GroupCommand.
         */
        private SingleFieldBuilderV3<GroupCommand, GroupCommand.Builder, GroupCommandOrBuilder> getGroupCommandFieldBuilder() {
            if (groupCommandBuilder_ == null) {
                if (!(cmdCase_ == 26)) {
                    cmd_ = GroupCommand.getDefaultInstance();
                }
                groupCommandBuilder_ = new SingleFieldBuilderV3<
                        GroupCommand, GroupCommand.Builder, GroupCommandOrBuilder>(
                        (GroupCommand) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 26;
            onChanged();
            ;
            return groupCommandBuilder_;
        }
        /**
         * Same hand-over for field 8; a current AckCommand in cmd_ becomes the nested builder's
         * starting value.
         */
        private SingleFieldBuilderV3<AckCommand, AckCommand.Builder, AckCommandOrBuilder> getAckCommandFieldBuilder() {
            if (ackCommandBuilder_ == null) {
                if (!(cmdCase_ == 8)) {
                    cmd_ = AckCommand.getDefaultInstance();
                }
                ackCommandBuilder_ = new SingleFieldBuilderV3<
                        AckCommand, AckCommand.Builder, AckCommandOrBuilder>(
                        (AckCommand) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 8;
            onChanged();
            ;
            return ackCommandBuilder_;
        }
        /**
         * Same hand-over for field 28, seeded from cmd_ only when field 28 was already active.
         */
        private SingleFieldBuilderV3<GroupFin, GroupFin.Builder, GroupFinOrBuilder> getGroupFinFieldBuilder() {
            if (groupFinBuilder_ == null) {
                if (!(cmdCase_ == 28)) {
                    cmd_ = GroupFin.getDefaultInstance();
                }
                groupFinBuilder_ = new SingleFieldBuilderV3<
                        GroupFin, GroupFin.Builder, GroupFinOrBuilder>(
                        (GroupFin) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 28;
            onChanged();
            ;
            return groupFinBuilder_;
        }
        /**
         * Same hand-over for field 23; the MapCommand in cmd_ moves into the nested builder.
         */
        private SingleFieldBuilderV3<MapCommand, MapCommand.Builder, MapCommandOrBuilder> getMapCommandFieldBuilder() {
            if (mapCommandBuilder_ == null) {
                if (!(cmdCase_ == 23)) {
                    cmd_ = MapCommand.getDefaultInstance();
                }
                mapCommandBuilder_ = new SingleFieldBuilderV3<
                        MapCommand, MapCommand.Builder, MapCommandOrBuilder>(
                        (MapCommand) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 23;
            onChanged();
            ;
            return mapCommandBuilder_;
        }
        /**
         * Same hand-over for field 21; selecting it drops any other active member.
         */
        private SingleFieldBuilderV3<ChatRoomCommand, ChatRoomCommand.Builder, ChatRoomCommandOrBuilder> getChatRoomCommandFieldBuilder() {
            if (chatRoomCommandBuilder_ == null) {
                if (!(cmdCase_ == 21)) {
                    cmd_ = ChatRoomCommand.getDefaultInstance();
                }
                chatRoomCommandBuilder_ = new SingleFieldBuilderV3<
                        ChatRoomCommand, ChatRoomCommand.Builder, ChatRoomCommandOrBuilder>(
                        (ChatRoomCommand) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 21;
            onChanged();
            ;
            return chatRoomCommandBuilder_;
        }
        /**
         * Same hand-over for field 14, starting from the empty MsgFin when another member was
         * active.
         */
        private SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> getMsgFinFieldBuilder() {
            if (msgFinBuilder_ == null) {
                if (!(cmdCase_ == 14)) {
                    cmd_ = MsgFin.getDefaultInstance();
                }
                msgFinBuilder_ = new SingleFieldBuilderV3<
                        MsgFin, MsgFin.Builder, MsgFinOrBuilder>(
                        (MsgFin) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 14;
            onChanged();
            ;
            return msgFinBuilder_;
        }
        /**
         * Same hand-over for field 29; once created, the nested builder is reused by later calls.
         */
        private SingleFieldBuilderV3<GroupRoamCommand, GroupRoamCommand.Builder, GroupRoamCommandOrBuilder> getGroupRoamCommandFieldBuilder() {
            if (groupRoamCommandBuilder_ == null) {
                if (!(cmdCase_ == 29)) {
                    cmd_ = GroupRoamCommand.getDefaultInstance();
                }
                groupRoamCommandBuilder_ = new SingleFieldBuilderV3<
                        GroupRoamCommand, GroupRoamCommand.Builder, GroupRoamCommandOrBuilder>(
                        (GroupRoamCommand) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 29;
            onChanged();
            ;
            return groupRoamCommandBuilder_;
        }
        /**
         * Same hand-over for field 10, selecting field 10 as a side effect.
         */
        private SingleFieldBuilderV3<FinCommand, FinCommand.Builder, FinCommandOrBuilder> getFinCommandFieldBuilder() {
            if (finCommandBuilder_ == null) {
                if (!(cmdCase_ == 10)) {
                    cmd_ = FinCommand.getDefaultInstance();
                }
                finCommandBuilder_ = new SingleFieldBuilderV3<
                        FinCommand, FinCommand.Builder, FinCommandOrBuilder>(
                        (FinCommand) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 10;
            onChanged();
            ;
            return finCommandBuilder_;
        }

        /**
         * Same hand-over for field 11; the nested builder is told about this builder through
         * getParentForChildren so its edits reach onChanged here.
         */
        private SingleFieldBuilderV3<NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder> getNotifyCommandFieldBuilder() {
            if (this.notifyCommandBuilder_ == null) {
                if (this.cmdCase_ != 11) {
                    this.cmd_ = NotifyCommand.getDefaultInstance();
                }

                this.notifyCommandBuilder_ = new SingleFieldBuilderV3((NotifyCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 11;
            this.onChanged();
            return this.notifyCommandBuilder_;
        }

        /**
         * Same hand-over for field 17, seeded from cmd_ when field 17 is active.
         */
        private SingleFieldBuilderV3<OrderCommand, OrderCommand.Builder, OrderCommandOrBuilder> getOrderCommandFieldBuilder() {
            if (this.orderCommandBuilder_ == null) {
                if (this.cmdCase_ != 17) {
                    this.cmd_ = OrderCommand.getDefaultInstance();
                }

                this.orderCommandBuilder_ = new SingleFieldBuilderV3((OrderCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 17;
            this.onChanged();
            return this.orderCommandBuilder_;
        }

        /**
         * Same hand-over for field 7; afterwards cmd_ is null and cmdCase_ is 7.
         */
        private SingleFieldBuilderV3<PshCommand, PshCommand.Builder, PshCommandOrBuilder> getPshCommandFieldBuilder() {
            if (this.pshCommandBuilder_ == null) {
                if (this.cmdCase_ != 7) {
                    this.cmd_ = PshCommand.getDefaultInstance();
                }

                this.pshCommandBuilder_ = new SingleFieldBuilderV3((PshCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 7;
            this.onChanged();
            return this.pshCommandBuilder_;
        }

        /**
         * Same hand-over for field 12; any other active member is replaced by an empty
         * PushMessage.
         */
        private SingleFieldBuilderV3<PushMessage, PushMessage.Builder, PushMessageOrBuilder> getPushMessageFieldBuilder() {
            if (this.pushMessageBuilder_ == null) {
                if (this.cmdCase_ != 12) {
                    this.cmd_ = PushMessage.getDefaultInstance();
                }

                this.pushMessageBuilder_ = new SingleFieldBuilderV3((PushMessage)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 12;
            this.onChanged();
            return this.pushMessageBuilder_;
        }

        /**
         * Same hand-over for field 16, moving a current ReportCommand into the nested builder.
         */
        private SingleFieldBuilderV3<ReportCommand, ReportCommand.Builder, ReportCommandOrBuilder> getReportCommandFieldBuilder() {
            if (this.reportCommandBuilder_ == null) {
                if (this.cmdCase_ != 16) {
                    this.cmd_ = ReportCommand.getDefaultInstance();
                }

                this.reportCommandBuilder_ = new SingleFieldBuilderV3((ReportCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 16;
            this.onChanged();
            return this.reportCommandBuilder_;
        }

        /**
         * Same hand-over for field 6; later calls return the same nested builder.
         */
        private SingleFieldBuilderV3<RespCommand, RespCommand.Builder, RespCommandOrBuilder> getRespCommandFieldBuilder() {
            if (this.respCommandBuilder_ == null) {
                if (this.cmdCase_ != 6) {
                    this.cmd_ = RespCommand.getDefaultInstance();
                }

                this.respCommandBuilder_ = new SingleFieldBuilderV3((RespCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 6;
            this.onChanged();
            return this.respCommandBuilder_;
        }

        /**
         * Same hand-over for field 24, selecting it even when another member was set.
         */
        private SingleFieldBuilderV3<RoamCommand, RoamCommand.Builder, RoamCommandOrBuilder> getRoamCommandFieldBuilder() {
            if (this.roamCommandBuilder_ == null) {
                if (this.cmdCase_ != 24) {
                    this.cmd_ = RoamCommand.getDefaultInstance();
                }

                this.roamCommandBuilder_ = new SingleFieldBuilderV3((RoamCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 24;
            this.onChanged();
            return this.roamCommandBuilder_;
        }

        /**
         * Same hand-over for field 9, seeded from cmd_ only when field 9 is active.
         */
        private SingleFieldBuilderV3<SyncCommand, SyncCommand.Builder, SyncCommandOrBuilder> getSyncCommandFieldBuilder() {
            if (this.syncCommandBuilder_ == null) {
                if (this.cmdCase_ != 9) {
                    this.cmd_ = SyncCommand.getDefaultInstance();
                }

                this.syncCommandBuilder_ = new SingleFieldBuilderV3((SyncCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 9;
            this.onChanged();
            return this.syncCommandBuilder_;
        }

        /**
         * Same hand-over for field 13; afterwards the SyncFin lives only in the nested builder.
         */
        private SingleFieldBuilderV3<SyncFin, SyncFin.Builder, SyncFinOrBuilder> getSyncFinFieldBuilder() {
            if (this.syncFinBuilder_ == null) {
                if (this.cmdCase_ != 13) {
                    this.cmd_ = SyncFin.getDefaultInstance();
                }

                this.syncFinBuilder_ = new SingleFieldBuilderV3((SyncFin)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 13;
            this.onChanged();
            return this.syncFinBuilder_;
        }

        /**
         * Same hand-over for field 15, switching cmdCase_ to 15 on every call.
         */
        private SingleFieldBuilderV3<TransCommand, TransCommand.Builder, TransCommandOrBuilder> getTransCommandFieldBuilder() {
            if (this.transCommandBuilder_ == null) {
                if (this.cmdCase_ != 15) {
                    this.cmd_ = TransCommand.getDefaultInstance();
                }

                this.transCommandBuilder_ = new SingleFieldBuilderV3((TransCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 15;
            this.onChanged();
            return this.transCommandBuilder_;
        }

        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets to the default instance's value, the empty string, so field 4 is left out of the
         * output again.
         */
        public CommandMessage.Builder clearAcceptedMsgId() {
            this.acceptedMsgId_ = CommandMessage.getDefaultInstance().getAcceptedMsgId();
            this.onChanged();
            return this;
        }

        /**
         * Without a field builder, only an active field 8 is cleared and another active member is
         * left alone. With a field builder, its contents are cleared either way, and the case is
         * reset only when field 8 was active.
         */
        public CommandMessage.Builder clearAckCommand() {
            if (this.ackCommandBuilder_ == null) {
                if (this.cmdCase_ == 8) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                // The nested builder stays allocated; only the case and cmd_ are reset here.
                if (this.cmdCase_ == 8) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                // Empties the nested builder so a later getAckCommandBuilder starts from a blank
                // AckCommand.
                this.ackCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 21 by the same rules as clearAckCommand: another active member is not
         * touched.
         */
        public CommandMessage.Builder clearChatRoomCommand() {
            if (this.chatRoomCommandBuilder_ == null) {
                if (this.cmdCase_ == 21) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 21) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.chatRoomCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Back to enum number 0, which Builder.mergeFrom also treats as unset.
         */
        public CommandMessage.Builder clearClientType() {
            this.clientType_ = 0;
            this.onChanged();
            return this;
        }

        /**
         * Drops whatever member is active by resetting cmdCase_ and cmd_. Field builders created
         * earlier stay in place, and a later getXBuilder for their member reuses them with their
         * earlier contents.
         */
        public CommandMessage.Builder clearCmd() {
            this.cmdCase_ = 0;
            this.cmd_ = null;
            this.onChanged();
            return this;
        }

        /**
         * Resets field 2 to the default instance's empty string.
         */
        public CommandMessage.Builder clearCmdId() {
            this.cmdId_ = CommandMessage.getDefaultInstance().getCmdId();
            this.onChanged();
            return this;
        }

        /**
         * Resets field 19 to the empty string, so it is left out when written.
         */
        public CommandMessage.Builder clearCrc() {
            this.crc_ = CommandMessage.getDefaultInstance().getCrc();
            this.onChanged();
            return this;
        }

        /**
         * Resets field 20 to the empty string.
         */
        public CommandMessage.Builder clearEncryptedUserId() {
            this.encryptedUserId_ = CommandMessage.getDefaultInstance().getEncryptedUserId();
            this.onChanged();
            return this;
        }

        /**
         * Clears field 10 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearFinCommand() {
            if (this.finCommandBuilder_ == null) {
                if (this.cmdCase_ == 10) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 10) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.finCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 26 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearGroupCommand() {
            if (this.groupCommandBuilder_ == null) {
                if (this.cmdCase_ == 26) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 26) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.groupCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 28 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearGroupFin() {
            if (this.groupFinBuilder_ == null) {
                if (this.cmdCase_ == 28) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 28) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.groupFinBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 29 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearGroupRoamCommand() {
            if (this.groupRoamCommandBuilder_ == null) {
                if (this.cmdCase_ == 29) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 29) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.groupRoamCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 27 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearGroupSyncCommand() {
            if (this.groupSyncCommandBuilder_ == null) {
                if (this.cmdCase_ == 27) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 27) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.groupSyncCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 23 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearMapCommand() {
            if (this.mapCommandBuilder_ == null) {
                if (this.cmdCase_ == 23) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 23) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.mapCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 5 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearMsgCommand() {
            if (this.msgCommandBuilder_ == null) {
                if (this.cmdCase_ == 5) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 5) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.msgCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 14 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearMsgFin() {
            if (this.msgFinBuilder_ == null) {
                if (this.cmdCase_ == 14) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 14) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.msgFinBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 11 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearNotifyCommand() {
            if (this.notifyCommandBuilder_ == null) {
                if (this.cmdCase_ == 11) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 11) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.notifyCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 17 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearOrderCommand() {
            if (this.orderCommandBuilder_ == null) {
                if (this.cmdCase_ == 17) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 17) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.orderCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 7 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearPshCommand() {
            if (this.pshCommandBuilder_ == null) {
                if (this.cmdCase_ == 7) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 7) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.pshCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 12 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearPushMessage() {
            if (this.pushMessageBuilder_ == null) {
                if (this.cmdCase_ == 12) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 12) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.pushMessageBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 16 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearReportCommand() {
            if (this.reportCommandBuilder_ == null) {
                if (this.cmdCase_ == 16) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 16) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.reportCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 6 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearRespCommand() {
            if (this.respCommandBuilder_ == null) {
                if (this.cmdCase_ == 6) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 6) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.respCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 24 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearRoamCommand() {
            if (this.roamCommandBuilder_ == null) {
                if (this.cmdCase_ == 24) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 24) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.roamCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 9 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearSyncCommand() {
            if (this.syncCommandBuilder_ == null) {
                if (this.cmdCase_ == 9) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 9) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.syncCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Clears field 13 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearSyncFin() {
            if (this.syncFinBuilder_ == null) {
                if (this.cmdCase_ == 13) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 13) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.syncFinBuilder_.clear();
            }

            return this;
        }

        /**
         * 0 is the default, so after this the timestamp is neither written nor merged.
         */
        public CommandMessage.Builder clearTimestamp() {
            this.timestamp_ = 0L;
            this.onChanged();
            return this;
        }

        /**
         * Clears field 15 only if it is active, and empties its nested builder if one exists.
         */
        public CommandMessage.Builder clearTransCommand() {
            if (this.transCommandBuilder_ == null) {
                if (this.cmdCase_ == 15) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase_ == 15) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.transCommandBuilder_.clear();
            }

            return this;
        }

        /**
         * Number 0 is Type.MSG, the value writeTo leaves out.
         */
        public CommandMessage.Builder clearType() {
            this.type_ = 0;
            this.onChanged();
            return this;
        }

        /**
         * Resets field 1 to the empty string taken from the default instance.
         */
        public CommandMessage.Builder clearUserId() {
            this.userId_ = CommandMessage.getDefaultInstance().getUserId();
            this.onChanged();
            return this;
        }

        /**
         * Same descriptor as CommandMessage.getDescriptor, reached through the builder.
         */
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return Im.internal_static_CommandMessage_descriptor;
        }

        /**
         * Returns the raw number, even one that getClientType reports as UNRECOGNIZED.
         */
        @Override
        public int getClientTypeValue() {
            return clientType_;
        }

        /**
         * Null from valueOf, meaning a number ClientType does not list, becomes UNRECOGNIZED.
         */
        @Override
        public ClientType getClientType() {
            @SuppressWarnings("deprecation")
            ClientType result = ClientType.valueOf(clientType_);
            return result == null ? ClientType.UNRECOGNIZED : result;
        }

        /**
         * Reads from the field builder when one exists and from cmd_ otherwise; in both cases an
         * inactive field 5 yields the empty default instead of null. getMessage on the field
         * builder builds the nested value from any pending edits.
         */
        @Override
        public MsgCommand getMsgCommand() {
            if (msgCommandBuilder_ == null) {
                if (cmdCase_ == 5) {
                    return (MsgCommand) cmd_;
                }
                return MsgCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 5) {
                    return msgCommandBuilder_.getMessage();
                }
                return MsgCommand.getDefaultInstance();
            }
        }

        /**
         * Selects field 5 as a side effect and returns a live builder; edits made through it
         * appear in this builder's next build.
         */
        public MsgCommand.Builder getMsgCommandBuilder() {
            return getMsgCommandFieldBuilder().getBuilder();
        }

        /**
         * Hands out the nested builder's live view when field 5 is active and wrapped, which
         * avoids a build; otherwise it behaves like getMsgCommand.
         */
        @Override
        public MsgCommandOrBuilder getMsgCommandOrBuilder() {
            if ((cmdCase_ == 5) && (msgCommandBuilder_ != null)) {
                return msgCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 5) {
                    return (MsgCommand) cmd_;
                }
                return MsgCommand.getDefaultInstance();
            }
        }

        /**
         * Field 8 from the nested builder or from cmd_, whichever holds it; the empty default when
         * field 8 is not active.
         */
        @Override
        public AckCommand getAckCommand() {
            if (ackCommandBuilder_ == null) {
                if (cmdCase_ == 8) {
                    return (AckCommand) cmd_;
                }
                return AckCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 8) {
                    return ackCommandBuilder_.getMessage();
                }
                return AckCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 8 and returns a live nested builder for it.
         */
        public AckCommand.Builder getAckCommandBuilder() {
            return getAckCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view from the nested builder when it exists and field 8 is active, else the stored
         * or default value.
         */
        @Override
        public AckCommandOrBuilder getAckCommandOrBuilder() {
            if ((cmdCase_ == 8) && (ackCommandBuilder_ != null)) {
                return ackCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 8) {
                    return (AckCommand) cmd_;
                }
                return AckCommand.getDefaultInstance();
            }
        }

        /**
         * Field 10 from the nested builder or cmd_; the empty default when another member is
         * active.
         */
        @Override
        public FinCommand getFinCommand() {
            if (finCommandBuilder_ == null) {
                if (cmdCase_ == 10) {
                    return (FinCommand) cmd_;
                }
                return FinCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 10) {
                    return finCommandBuilder_.getMessage();
                }
                return FinCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 10 and returns its live nested builder.
         */
        public FinCommand.Builder getFinCommandBuilder() {
            return getFinCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 10 when wrapped, otherwise the stored or default FinCommand.
         */
        @Override
        public FinCommandOrBuilder getFinCommandOrBuilder() {
            if ((cmdCase_ == 10) && (finCommandBuilder_ != null)) {
                return finCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 10) {
                    return (FinCommand) cmd_;
                }
                return FinCommand.getDefaultInstance();
            }
        }

        /**
         * Field 11 from the nested builder or cmd_; the empty default when field 11 is not active.
         */
        @Override
        public NotifyCommand getNotifyCommand() {
            if (notifyCommandBuilder_ == null) {
                if (cmdCase_ == 11) {
                    return (NotifyCommand) cmd_;
                }
                return NotifyCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 11) {
                    return notifyCommandBuilder_.getMessage();
                }
                return NotifyCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 11 and returns its live nested builder.
         */
        public NotifyCommand.Builder getNotifyCommandBuilder() {
            return getNotifyCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 11 when wrapped, otherwise the stored or default NotifyCommand.
         */
        @Override
        public NotifyCommandOrBuilder getNotifyCommandOrBuilder() {
            if ((cmdCase_ == 11) && (notifyCommandBuilder_ != null)) {
                return notifyCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 11) {
                    return (NotifyCommand) cmd_;
                }
                return NotifyCommand.getDefaultInstance();
            }
        }

        /**
         * Field 17 from the nested builder or cmd_; the empty default when field 17 is not active.
         */
        @Override
        public OrderCommand getOrderCommand() {
            if (orderCommandBuilder_ == null) {
                if (cmdCase_ == 17) {
                    return (OrderCommand) cmd_;
                }
                return OrderCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 17) {
                    return orderCommandBuilder_.getMessage();
                }
                return OrderCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 17, discarding another active member, and returns the nested
         * builder.
         */
        public OrderCommand.Builder getOrderCommandBuilder() {
            return getOrderCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 17 when wrapped, otherwise the stored or default OrderCommand.
         */
        @Override
        public OrderCommandOrBuilder getOrderCommandOrBuilder() {
            if ((cmdCase_ == 17) && (orderCommandBuilder_ != null)) {
                return orderCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 17) {
                    return (OrderCommand) cmd_;
                }
                return OrderCommand.getDefaultInstance();
            }
        }

        /**
         * Field 23 from the nested builder or cmd_; the empty default when field 23 is not active.
         */
        @Override
        public MapCommand getMapCommand() {
            if (mapCommandBuilder_ == null) {
                if (cmdCase_ == 23) {
                    return (MapCommand) cmd_;
                }
                return MapCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 23) {
                    return mapCommandBuilder_.getMessage();
                }
                return MapCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 23 and returns its live nested builder.
         */
        public MapCommand.Builder getMapCommandBuilder() {
            return getMapCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 23 when wrapped, otherwise the stored or default MapCommand.
         */
        @Override
        public MapCommandOrBuilder getMapCommandOrBuilder() {
            if ((cmdCase_ == 23) && (mapCommandBuilder_ != null)) {
                return mapCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 23) {
                    return (MapCommand) cmd_;
                }
                return MapCommand.getDefaultInstance();
            }
        }

        /**
         * Field 21 from the nested builder or cmd_; the empty default when field 21 is not active.
         */
        @Override
        public ChatRoomCommand getChatRoomCommand() {
            if (chatRoomCommandBuilder_ == null) {
                if (cmdCase_ == 21) {
                    return (ChatRoomCommand) cmd_;
                }
                return ChatRoomCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 21) {
                    return chatRoomCommandBuilder_.getMessage();
                }
                return ChatRoomCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 21 and returns its live nested builder.
         */
        public ChatRoomCommand.Builder getChatRoomCommandBuilder() {
            return getChatRoomCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 21 when wrapped, otherwise the stored or default ChatRoomCommand.
         */
        @Override
        public ChatRoomCommandOrBuilder getChatRoomCommandOrBuilder() {
            if ((cmdCase_ == 21) && (chatRoomCommandBuilder_ != null)) {
                return chatRoomCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 21) {
                    return (ChatRoomCommand) cmd_;
                }
                return ChatRoomCommand.getDefaultInstance();
            }
        }

        /**
         * Field 14 from the nested builder or cmd_; the empty default when field 14 is not active.
         */
        @Override
        public MsgFin getMsgFin() {
            if (msgFinBuilder_ == null) {
                if (cmdCase_ == 14) {
                    return (MsgFin) cmd_;
                }
                return MsgFin.getDefaultInstance();
            } else {
                if (cmdCase_ == 14) {
                    return msgFinBuilder_.getMessage();
                }
                return MsgFin.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 14 and returns its live nested builder.
         */
        public MsgFin.Builder getMsgFinBuilder() {
            return getMsgFinFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 14 when wrapped, otherwise the stored or default MsgFin.
         */
        @Override
        public MsgFinOrBuilder getMsgFinOrBuilder() {
            if ((cmdCase_ == 14) && (msgFinBuilder_ != null)) {
                return msgFinBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 14) {
                    return (MsgFin) cmd_;
                }
                return MsgFin.getDefaultInstance();
            }
        }

        /**
         * Field 26 from the nested builder or cmd_; the empty default when field 26 is not active.
         */
        @Override
        public GroupCommand getGroupCommand() {
            if (groupCommandBuilder_ == null) {
                if (cmdCase_ == 26) {
                    return (GroupCommand) cmd_;
                }
                return GroupCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 26) {
                    return groupCommandBuilder_.getMessage();
                }
                return GroupCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 26 and returns its live nested builder.
         */
        public GroupCommand.Builder getGroupCommandBuilder() {
            return getGroupCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 26 when wrapped, otherwise the stored or default GroupCommand.
         */
        @Override
        public GroupCommandOrBuilder getGroupCommandOrBuilder() {
            if ((cmdCase_ == 26) && (groupCommandBuilder_ != null)) {
                return groupCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 26) {
                    return (GroupCommand) cmd_;
                }
                return GroupCommand.getDefaultInstance();
            }
        }

        /**
         * Field 27 from the nested builder or cmd_; the empty default when field 27 is not active.
         */
        @Override
        public GroupSyncCommand getGroupSyncCommand() {
            if (groupSyncCommandBuilder_ == null) {
                if (cmdCase_ == 27) {
                    return (GroupSyncCommand) cmd_;
                }
                return GroupSyncCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 27) {
                    return groupSyncCommandBuilder_.getMessage();
                }
                return GroupSyncCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 27 and returns its live nested builder.
         */
        public GroupSyncCommand.Builder getGroupSyncCommandBuilder() {
            return getGroupSyncCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 27 when wrapped, otherwise the stored or default GroupSyncCommand.
         */
        @Override
        public GroupSyncCommandOrBuilder getGroupSyncCommandOrBuilder() {
            if ((cmdCase_ == 27) && (groupSyncCommandBuilder_ != null)) {
                return groupSyncCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 27) {
                    return (GroupSyncCommand) cmd_;
                }
                return GroupSyncCommand.getDefaultInstance();
            }
        }

        /**
         * Field 28 from the nested builder or cmd_; the empty default when field 28 is not active.
         */
        @Override
        public GroupFin getGroupFin() {
            if (groupFinBuilder_ == null) {
                if (cmdCase_ == 28) {
                    return (GroupFin) cmd_;
                }
                return GroupFin.getDefaultInstance();
            } else {
                if (cmdCase_ == 28) {
                    return groupFinBuilder_.getMessage();
                }
                return GroupFin.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 28 and returns its live nested builder.
         */
        public GroupFin.Builder getGroupFinBuilder() {
            return getGroupFinFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 28 when wrapped, otherwise the stored or default GroupFin.
         */
        @Override
        public GroupFinOrBuilder getGroupFinOrBuilder() {
            if ((cmdCase_ == 28) && (groupFinBuilder_ != null)) {
                return groupFinBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 28) {
                    return (GroupFin) cmd_;
                }
                return GroupFin.getDefaultInstance();
            }
        }

        /**
         * Field 29 from the nested builder or cmd_; the empty default when field 29 is not active.
         */
        @Override
        public GroupRoamCommand getGroupRoamCommand() {
            if (groupRoamCommandBuilder_ == null) {
                if (cmdCase_ == 29) {
                    return (GroupRoamCommand) cmd_;
                }
                return GroupRoamCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 29) {
                    return groupRoamCommandBuilder_.getMessage();
                }
                return GroupRoamCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 29 and returns its live nested builder.
         */
        public GroupRoamCommand.Builder getGroupRoamCommandBuilder() {
            return getGroupRoamCommandFieldBuilder().getBuilder();
        }

        /**
         * Builder assignments to cmdCase_ are also limited to 0 and listed numbers, so this always
         * maps to a constant.
         */
        @Override
        public CmdCase getCmdCase() {
            return CmdCase.forNumber(cmdCase_);
        }

        /**
         * Decodes bytes stored by setCmdIdBytes, which were already checked as UTF-8, and caches
         * the String.
         */
        @Override
        public String getCmdId() {
            Object object = cmdId_;
            if (!(object instanceof String)) {
                ByteString byteString = (ByteString) object;
                String string = byteString.toStringUtf8();
                cmdId_ = string;
                return string;
            } else {
                return (String) object;
            }
        }

        /**
         * Encodes a String value once and caches the bytes in place of the String.
         */
        @Override
        public ByteString getCmdIdBytes() {
            Object object = cmdId_;
            if (object instanceof String) {
                String string = (String) object;
                ByteString byteString = ByteString.copyFromUtf8(string);
                cmdId_ = byteString;
                return byteString;
            } else {
                return (ByteString) object;
            }
        }

        /**
         * Lazy decode of field 20 with the result cached back into the field.
         */
        @Override
        public String getEncryptedUserId() {
            Object object = encryptedUserId_;
            if (!(object instanceof String)) {
                ByteString byteString = (ByteString) object;
                String string = byteString.toStringUtf8();
                encryptedUserId_ = string;
                return string;
            } else {
                return (String) object;
            }
        }

        /**
         * Lazy encode of field 20 with the result cached back into the field.
         */
        @Override
        public ByteString getEncryptedUserIdBytes() {
            Object object = encryptedUserId_;
            if (object instanceof String) {
                String string = (String) object;
                ByteString byteString = ByteString.copyFromUtf8(string);
                encryptedUserId_ = byteString;
                return byteString;
            } else {
                return (ByteString) object;
            }
        }

        /**
         * Lazy decode of field 4; Builder.mergeFrom checks the other message's copy of this for
         * emptiness.
         */
        @Override
        public String getAcceptedMsgId() {
            Object object = acceptedMsgId_;
            if (!(object instanceof String)) {
                ByteString byteString = (ByteString) object;
                String string = byteString.toStringUtf8();
                acceptedMsgId_ = string;
                return string;
            } else {
                return (String) object;
            }
        }

        /**
         * Lazy encode of field 4 with the bytes cached.
         */
        @Override
        public ByteString getAcceptedMsgIdBytes() {
            Object object = acceptedMsgId_;
            if (object instanceof String) {
                String string = (String) object;
                ByteString byteString = ByteString.copyFromUtf8(string);
                acceptedMsgId_ = byteString;
                return byteString;
            } else {
                return (ByteString) object;
            }
        }

        /**
         * Lazy decode of field 19 with the String cached.
         */
        @Override
        public String getCrc() {
            Object object = crc_;
            if (!(object instanceof String)) {
                ByteString byteString = (ByteString) object;
                String string = byteString.toStringUtf8();
                crc_ = string;
                return string;
            } else {
                return (String) object;
            }
        }

        /**
         * Lazy encode of field 19 with the bytes cached.
         */
        @Override
        public ByteString getCrcBytes() {
            Object object = crc_;
            if (object instanceof String) {
                String string = (String) object;
                ByteString byteString = ByteString.copyFromUtf8(string);
                crc_ = byteString;
                return byteString;
            } else {
                return (ByteString) object;
            }
        }

        /**
         * Live view for field 29 when wrapped, otherwise the stored or default GroupRoamCommand.
         */
        @Override
        public GroupRoamCommandOrBuilder getGroupRoamCommandOrBuilder() {
            if ((cmdCase_ == 29) && (groupRoamCommandBuilder_ != null)) {
                return groupRoamCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 29) {
                    return (GroupRoamCommand) cmd_;
                }
                return GroupRoamCommand.getDefaultInstance();
            }
        }

        /**
         * Like the message's has methods, presence comes only from cmdCase_, not from whether a
         * field builder exists.
         */
        @Override
        public boolean hasMsgCommand() {
            return cmdCase_ == 5;
        }

        @Override
        public boolean hasRespCommand() {
            return cmdCase_ == 6;
        }

        @Override
        public boolean hasPshCommand() {
            return cmdCase_ == 7;
        }

        @Override
        public boolean hasAckCommand() {
            return cmdCase_ == 8;
        }

        /**
         * A SyncCommand field builder can exist while this is false, after another member was
         * selected.
         */
        @Override
        public boolean hasSyncCommand() {
            return cmdCase_ == 9;
        }

        @Override
        public boolean hasFinCommand() {
            return cmdCase_ == 10;
        }

        @Override
        public boolean hasNotifyCommand() {
            return cmdCase_ == 11;
        }

        @Override
        public boolean hasPushMessage() {
            return cmdCase_ == 12;
        }

        @Override
        public boolean hasSyncFin() {
            return cmdCase_ == 13;
        }

        @Override
        public boolean hasMsgFin() {
            return cmdCase_ == 14;
        }

        @Override
        public boolean hasTransCommand() {
            return cmdCase_ == 15;
        }

        @Override
        public boolean hasReportCommand() {
            return cmdCase_ == 16;
        }

        @Override
        public boolean hasOrderCommand() {
            return cmdCase_ == 17;
        }

        @Override
        public boolean hasMapCommand() {
            return cmdCase_ == 23;
        }

        @Override
        public boolean hasRoamCommand() {
            return cmdCase_ == 24;
        }

        @Override
        public boolean hasChatRoomCommand() {
            return cmdCase_ == 21;
        }

        @Override
        public boolean hasGroupCommand() {
            return cmdCase_ == 26;
        }

        @Override
        public boolean hasGroupSyncCommand() {
            return cmdCase_ == 27;
        }

        @Override
        public boolean hasGroupFin() {
            return cmdCase_ == 28;
        }

        @Override
        public boolean hasGroupRoamCommand() {
            return cmdCase_ == 29;
        }

        /**
         * Raw Type number, including values setTypeValue accepted without a constant.
         */
        @Override
        public int getTypeValue() {
            return type_;
        }

        /**
         * Same UNRECOGNIZED fallback as the message's getType.
         */
        @Override
        public Type getType() {
            Type result = Type.valueOf(type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        /**
         * Decodes bytes given to setUserIdBytes once and caches the String.
         */
        @Override
        public String getUserId() {
            Object ref = userId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                userId_ = s;
                return s;
            }
        }

        /**
         * Encodes the String once and caches the bytes.
         */
        @Override
        public ByteString getUserIdBytes() {
            Object ref = userId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                userId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * The value buildPartial copies into the message.
         */
        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        /**
         * Same accessor table as the message, bound to both classes on first use.
         */
        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Im.internal_static_CommandMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    CommandMessage.class, CommandMessage.Builder.class);
        }

        /**
         * Field 6 from the nested builder or cmd_; the empty default when field 6 is not active.
         */
        @Override
        public RespCommand getRespCommand() {
            if (respCommandBuilder_ == null) {
                if (cmdCase_ == 6) {
                    return (RespCommand) cmd_;
                }
                return RespCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 6) {
                    return respCommandBuilder_.getMessage();
                }
                return RespCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 6 and returns its live nested builder.
         */
        public RespCommand.Builder getRespCommandBuilder() {
            return getRespCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 6 when wrapped, otherwise the stored or default RespCommand.
         */
        @Override
        public RespCommandOrBuilder getRespCommandOrBuilder() {
            if ((cmdCase_ == 6) && (respCommandBuilder_ != null)) {
                return respCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 6) {
                    return (RespCommand) cmd_;
                }
                return RespCommand.getDefaultInstance();
            }
        }

        /**
         * Field 7 from the nested builder or cmd_; the empty default when field 7 is not active.
         */
        @Override
        public PshCommand getPshCommand() {
            if (pshCommandBuilder_ == null) {
                if (cmdCase_ == 7) {
                    return (PshCommand) cmd_;
                }
                return PshCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 7) {
                    return pshCommandBuilder_.getMessage();
                }
                return PshCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 7 and returns its live nested builder.
         */
        public PshCommand.Builder getPshCommandBuilder() {
            return getPshCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 7 when wrapped, otherwise the stored or default PshCommand.
         */
        @Override
        public PshCommandOrBuilder getPshCommandOrBuilder() {
            if ((cmdCase_ == 7) && (pshCommandBuilder_ != null)) {
                return pshCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 7) {
                    return (PshCommand) cmd_;
                }
                return PshCommand.getDefaultInstance();
            }
        }

        /**
         * Field 9 from the nested builder or cmd_; the empty default when field 9 is not active.
         */
        @Override
        public SyncCommand getSyncCommand() {
            if (syncCommandBuilder_ == null) {
                if (cmdCase_ == 9) {
                    return (SyncCommand) cmd_;
                }
                return SyncCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 9) {
                    return syncCommandBuilder_.getMessage();
                }
                return SyncCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 9 and returns its live nested builder.
         */
        public SyncCommand.Builder getSyncCommandBuilder() {
            return getSyncCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 9 when wrapped, otherwise the stored or default SyncCommand.
         */
        @Override
        public SyncCommandOrBuilder getSyncCommandOrBuilder() {
            if ((cmdCase_ == 9) && (syncCommandBuilder_ != null)) {
                return syncCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 9) {
                    return (SyncCommand) cmd_;
                }
                return SyncCommand.getDefaultInstance();
            }
        }

        /**
         * Field 12 from the nested builder or cmd_; the empty default when field 12 is not active.
         */
        @Override
        public PushMessage getPushMessage() {
            if (pushMessageBuilder_ == null) {
                if (cmdCase_ == 12) {
                    return (PushMessage) cmd_;
                }
                return PushMessage.getDefaultInstance();
            } else {
                if (cmdCase_ == 12) {
                    return pushMessageBuilder_.getMessage();
                }
                return PushMessage.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 12 and returns its live nested builder.
         */
        public PushMessage.Builder getPushMessageBuilder() {
            return getPushMessageFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 12 when wrapped, otherwise the stored or default PushMessage.
         */
        @Override
        public PushMessageOrBuilder getPushMessageOrBuilder() {
            if ((cmdCase_ == 12) && (pushMessageBuilder_ != null)) {
                return pushMessageBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 12) {
                    return (PushMessage) cmd_;
                }
                return PushMessage.getDefaultInstance();
            }
        }

        /**
         * Field 13 from the nested builder or cmd_; the empty default when field 13 is not active.
         */
        @Override
        public SyncFin getSyncFin() {
            if (syncFinBuilder_ == null) {
                if (cmdCase_ == 13) {
                    return (SyncFin) cmd_;
                }
                return SyncFin.getDefaultInstance();
            } else {
                if (cmdCase_ == 13) {
                    return syncFinBuilder_.getMessage();
                }
                return SyncFin.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 13 and returns its live nested builder.
         */
        public SyncFin.Builder getSyncFinBuilder() {
            return getSyncFinFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 13 when wrapped, otherwise the stored or default SyncFin.
         */
        @Override
        public SyncFinOrBuilder getSyncFinOrBuilder() {
            if ((cmdCase_ == 13) && (syncFinBuilder_ != null)) {
                return syncFinBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 13) {
                    return (SyncFin) cmd_;
                }
                return SyncFin.getDefaultInstance();
            }
        }

        /**
         * Field 15 from the nested builder or cmd_; the empty default when field 15 is not active.
         */
        @Override
        public TransCommand getTransCommand() {
            if (transCommandBuilder_ == null) {
                if (cmdCase_ == 15) {
                    return (TransCommand) cmd_;
                }
                return TransCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 15) {
                    return transCommandBuilder_.getMessage();
                }
                return TransCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 15 and returns its live nested builder.
         */
        public TransCommand.Builder getTransCommandBuilder() {
            return getTransCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 15 when wrapped, otherwise the stored or default TransCommand.
         */
        @Override
        public TransCommandOrBuilder getTransCommandOrBuilder() {
            if ((cmdCase_ == 15) && (transCommandBuilder_ != null)) {
                return transCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 15) {
                    return (TransCommand) cmd_;
                }
                return TransCommand.getDefaultInstance();
            }
        }

        /**
         * Field 16 from the nested builder or cmd_; the empty default when field 16 is not active.
         */
        @Override
        public ReportCommand getReportCommand() {
            if (reportCommandBuilder_ == null) {
                if (cmdCase_ == 16) {
                    return (ReportCommand) cmd_;
                }
                return ReportCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 16) {
                    return reportCommandBuilder_.getMessage();
                }
                return ReportCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 16 and returns its live nested builder.
         */
        public ReportCommand.Builder getReportCommandBuilder() {
            return getReportCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 16 when wrapped, otherwise the stored or default ReportCommand.
         */
        @Override
        public ReportCommandOrBuilder getReportCommandOrBuilder() {
            if ((cmdCase_ == 16) && (reportCommandBuilder_ != null)) {
                return reportCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 16) {
                    return (ReportCommand) cmd_;
                }
                return ReportCommand.getDefaultInstance();
            }
        }

        /**
         * Field 24 from the nested builder or cmd_; the empty default when field 24 is not active.
         */
        @Override
        public RoamCommand getRoamCommand() {
            if (roamCommandBuilder_ == null) {
                if (cmdCase_ == 24) {
                    return (RoamCommand) cmd_;
                }
                return RoamCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 24) {
                    return roamCommandBuilder_.getMessage();
                }
                return RoamCommand.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 24 and returns its live nested builder.
         */
        public RoamCommand.Builder getRoamCommandBuilder() {
            return getRoamCommandFieldBuilder().getBuilder();
        }

        /**
         * Live view for field 24 when wrapped, otherwise the stored or default RoamCommand.
         */
        @Override
        public RoamCommandOrBuilder getRoamCommandOrBuilder() {
            if ((cmdCase_ == 24) && (roamCommandBuilder_ != null)) {
                return roamCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 24) {
                    return (RoamCommand) cmd_;
                }
                return RoamCommand.getDefaultInstance();
            }
        }

        /**
         * Merges value into the current AckCommand when field 8 is already active and holds
         * something other than the shared empty default; otherwise value replaces whatever member
         * was active. Scalars set in value win and nested messages merge recursively, per protobuf
         * merge rules. Field 8 is active afterwards in every path.
         */
        public Builder mergeAckCommand(AckCommand value) {
            if (ackCommandBuilder_ == null) {
                // The identity test against the default skips building a copy when there is
                // nothing to merge into.
                if (cmdCase_ == 8 &&
                        cmd_ != AckCommand.getDefaultInstance()) {
                    cmd_ = AckCommand.newBuilder((AckCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                // With a field builder, an active field 8 merges in place, while an inactive one
                // is overwritten with value.
                if (cmdCase_ == 8) {
                    ackCommandBuilder_.mergeFrom(value);
                } else {
                    ackCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 8;
            return this;
        }

        /**
         * Field 10 version of mergeAckCommand: merge into an active non-default FinCommand,
         * otherwise replace, then select field 10.
         */
        public Builder mergeFinCommand(FinCommand value) {
            if (finCommandBuilder_ == null) {
                if (cmdCase_ == 10 &&
                        cmd_ != FinCommand.getDefaultInstance()) {
                    cmd_ = FinCommand.newBuilder((FinCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 10) {
                    finCommandBuilder_.mergeFrom(value);
                } else {
                    finCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 10;
            return this;
        }

        /**
         * Field 21 version: merge into an active non-default ChatRoomCommand, otherwise replace,
         * then select field 21.
         */
        public Builder mergeChatRoomCommand(ChatRoomCommand value) {
            if (chatRoomCommandBuilder_ == null) {
                if (cmdCase_ == 21 &&
                        cmd_ != ChatRoomCommand.getDefaultInstance()) {
                    cmd_ = ChatRoomCommand.newBuilder((ChatRoomCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 21) {
                    chatRoomCommandBuilder_.mergeFrom(value);
                } else {
                    chatRoomCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 21;
            return this;
        }

        /**
         * Field 26 version: merge into an active non-default GroupCommand, otherwise replace, then
         * select field 26.
         */
        public Builder mergeGroupCommand(GroupCommand value) {
            if (groupCommandBuilder_ == null) {
                if (cmdCase_ == 26 &&
                        cmd_ != GroupCommand.getDefaultInstance()) {
                    cmd_ = GroupCommand.newBuilder((GroupCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 26) {
                    groupCommandBuilder_.mergeFrom(value);
                } else {
                    groupCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 26;
            return this;
        }

        /**
         * Field 27 version: merge into an active non-default GroupSyncCommand, otherwise replace,
         * then select field 27.
         */
        public Builder mergeGroupSyncCommand(GroupSyncCommand value) {
            if (groupSyncCommandBuilder_ == null) {
                if (cmdCase_ == 27 &&
                        cmd_ != GroupSyncCommand.getDefaultInstance()) {
                    cmd_ = GroupSyncCommand.newBuilder((GroupSyncCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 27) {
                    groupSyncCommandBuilder_.mergeFrom(value);
                } else {
                    groupSyncCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 27;
            return this;
        }

        /**
         * Field 28 version: merge into an active non-default GroupFin, otherwise replace, then
         * select field 28.
         */
        public Builder mergeGroupFin(GroupFin value) {
            if (groupFinBuilder_ == null) {
                if (cmdCase_ == 28 &&
                        cmd_ != GroupFin.getDefaultInstance()) {
                    cmd_ = GroupFin.newBuilder((GroupFin) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 28) {
                    groupFinBuilder_.mergeFrom(value);
                } else {
                    groupFinBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 28;
            return this;
        }

        /**
         * Field 29 version: merge into an active non-default GroupRoamCommand, otherwise replace,
         * then select field 29.
         */
        public Builder mergeGroupRoamCommand(GroupRoamCommand value) {
            if (groupRoamCommandBuilder_ == null) {
                if (cmdCase_ == 29 &&
                        cmd_ != GroupRoamCommand.getDefaultInstance()) {
                    cmd_ = GroupRoamCommand.newBuilder((GroupRoamCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 29) {
                    groupRoamCommandBuilder_.mergeFrom(value);
                } else {
                    groupRoamCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 29;
            return this;
        }

        /**
         * value.getClass() serves only to throw NullPointerException for null before anything is
         * stored.
         */
        public CommandMessage.Builder setCmdId(String value) {
            value.getClass();
            this.cmdId_ = value;
            onChanged();
            return this;
        }

        /**
         * checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid
         * UTF-8, so field 2 keeps only decodable text.
         */
        public CommandMessage.Builder setCmdIdBytes(ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            this.cmdId_ = value;
            onChanged();
            return this;
        }

        /**
         * Null is rejected through getClass before field 4 changes.
         */
        public CommandMessage.Builder setAcceptedMsgId(String value) {
            value.getClass();
            this.acceptedMsgId_ = value;
            onChanged();
            return this;
        }

        /**
         * Validates the bytes as UTF-8 before storing them for field 4.
         */
        public CommandMessage.Builder setAcceptedMsgIdBytes(ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            this.acceptedMsgId_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 12 version of the merge rule: the local copy of the field builder is only a
         * shorthand for the field of the same name.
         */
        public CommandMessage.Builder mergePushMessage(PushMessage value) {
            SingleFieldBuilderV3<PushMessage, PushMessage.Builder, PushMessageOrBuilder> pushMessageBuilder_ = this.pushMessageBuilder_;
            if (pushMessageBuilder_ == null) {
                if (cmdCase_ == 12 && this.cmd_ != PushMessage.getDefaultInstance()) {
                    this.cmd_ = PushMessage.newBuilder((PushMessage) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 12) {
                    pushMessageBuilder_.mergeFrom(value);
                } else {
                    this.pushMessageBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 12;
            return this;
        }

        /**
         * Replaces any active member with value. Without a field builder value goes straight into
         * cmd_; otherwise it becomes the field builder's message. Both paths end with field 8
         * selected.
         */
        public CommandMessage.Builder setAckCommand(AckCommand value) {
            SingleFieldBuilderV3<AckCommand, AckCommand.Builder, AckCommandOrBuilder> ackCommandBuilder_ = this.ackCommandBuilder_;
            if (ackCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                ackCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 8;
            return this;
        }

        /**
         * Replaces any active member with value and selects field 10.
         */
        public CommandMessage.Builder setFinCommand(FinCommand value) {
            SingleFieldBuilderV3<FinCommand, FinCommand.Builder, FinCommandOrBuilder> finCommandBuilder_ = this.finCommandBuilder_;
            if (finCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                finCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 10;
            return this;
        }

        /**
         * Replaces any active member with value and selects field 26.
         */
        public CommandMessage.Builder setGroupCommand(GroupCommand value) {
            SingleFieldBuilderV3<GroupCommand, GroupCommand.Builder, GroupCommandOrBuilder> groupCommandBuilder_ = this.groupCommandBuilder_;
            if (groupCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                groupCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 26;
            return this;
        }

        /**
         * Replaces any active member with value and selects field 28.
         */
        public CommandMessage.Builder setGroupFin(GroupFin value) {
            SingleFieldBuilderV3<GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder_ = this.groupFinBuilder_;
            if (groupFinBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                groupFinBuilder_.setMessage(value);
            }
            cmdCase_ = 28;
            return this;
        }

        /**
         * Replaces any active member with value and selects field 29.
         */
        public CommandMessage.Builder setGroupRoamCommand(GroupRoamCommand value) {
            SingleFieldBuilderV3<GroupRoamCommand, GroupRoamCommand.Builder, GroupRoamCommandOrBuilder> groupRoamCommandBuilder_ = this.groupRoamCommandBuilder_;
            if (groupRoamCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                groupRoamCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 29;
            return this;
        }

        /**
         * Replaces any active member with value and selects field 27.
         */
        public CommandMessage.Builder setGroupSyncCommand(GroupSyncCommand value) {
            SingleFieldBuilderV3<GroupSyncCommand, GroupSyncCommand.Builder, GroupSyncCommandOrBuilder> groupSyncCommandBuilder_ = this.groupSyncCommandBuilder_;
            if (groupSyncCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                groupSyncCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 27;
            return this;
        }

        /**
         * Replaces any active member with value and selects field 21.
         */
        public CommandMessage.Builder setChatRoomCommand(ChatRoomCommand value) {
            SingleFieldBuilderV3<ChatRoomCommand, ChatRoomCommand.Builder, ChatRoomCommandOrBuilder> chatRoomCommandBuilder_ = this.chatRoomCommandBuilder_;
            if (chatRoomCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                chatRoomCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 21;
            return this;
        }

        /**
         * Replaces any active member with value and selects field 23.
         */
        public CommandMessage.Builder setMapCommand(MapCommand value) {
            SingleFieldBuilderV3<MapCommand, MapCommand.Builder, MapCommandOrBuilder> mapCommandBuilder_ = this.mapCommandBuilder_;
            if (mapCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                mapCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 23;
            return this;
        }

        /**
         * Merges into an active non-default MapCommand, otherwise replaces, then selects field 23.
         */
        public CommandMessage.Builder mergeMapCommand(MapCommand value) {
            SingleFieldBuilderV3<MapCommand, MapCommand.Builder, MapCommandOrBuilder> mapCommandBuilder_ = this.mapCommandBuilder_;
            if (mapCommandBuilder_ == null) {
                if (cmdCase_ == 23 && this.cmd_ != MapCommand.getDefaultInstance()) {
                    this.cmd_ = MapCommand.newBuilder((MapCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 23) {
                    mapCommandBuilder_.mergeFrom(value);
                } else {
                    this.mapCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 23;
            return this;
        }

        /**
         * Replaces any active member with value and selects field 5.
         */
        public CommandMessage.Builder setMsgCommand(MsgCommand value) {
            SingleFieldBuilderV3<MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder> msgCommandBuilder_ = this.msgCommandBuilder_;
            if (msgCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                msgCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 5;
            return this;
        }

        /**
         * Merges into an active non-default MsgCommand, otherwise replaces, then selects field 5.
         * Example: if field 9 was active, the SyncCommand is discarded and value becomes the field
         * 5 payload as is.
         */
        public CommandMessage.Builder mergeMsgCommand(MsgCommand value) {
            SingleFieldBuilderV3<MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder> msgCommandBuilder_ = this.msgCommandBuilder_;
            if (msgCommandBuilder_ == null) {
                if (cmdCase_ == 5 && this.cmd_ != MsgCommand.getDefaultInstance()) {
                    this.cmd_ = MsgCommand.newBuilder((MsgCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 5) {
                    msgCommandBuilder_.mergeFrom(value);
                } else {
                    this.msgCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 5;
            return this;
        }

        /**
         * Replaces any active member with value and selects field 14.
         */
        public CommandMessage.Builder setMsgFin(MsgFin value) {
            SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder_ = this.msgFinBuilder_;
            if (msgFinBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                msgFinBuilder_.setMessage(value);
            }
            cmdCase_ = 14;
            return this;
        }

        /**
         * Merges into an active non-default MsgFin, otherwise replaces, then selects field 14.
         */
        public CommandMessage.Builder mergeMsgFin(MsgFin value) {
            SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder_ = this.msgFinBuilder_;
            if (msgFinBuilder_ == null) {
                if (cmdCase_ == 14 && this.cmd_ != MsgFin.getDefaultInstance()) {
                    this.cmd_ = MsgFin.newBuilder((MsgFin) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 14) {
                    msgFinBuilder_.mergeFrom(value);
                } else {
                    this.msgFinBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 14;
            return this;
        }

        /**
         * Replaces any active member with value and selects field 11.
         */
        public CommandMessage.Builder setNotifyCommand(NotifyCommand value) {
            SingleFieldBuilderV3<NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder> notifyCommandBuilder_ = this.notifyCommandBuilder_;
            if (notifyCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                notifyCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 11;
            return this;
        }

        /**
         * Merges into an active non-default NotifyCommand, otherwise replaces, then selects field
         * 11.
         */
        public CommandMessage.Builder mergeNotifyCommand(NotifyCommand value) {
            SingleFieldBuilderV3<NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder> notifyCommandBuilder_ = this.notifyCommandBuilder_;
            if (notifyCommandBuilder_ == null) {
                if (cmdCase_ == 11 && this.cmd_ != NotifyCommand.getDefaultInstance()) {
                    this.cmd_ = NotifyCommand.newBuilder((NotifyCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 11) {
                    notifyCommandBuilder_.mergeFrom(value);
                } else {
                    this.notifyCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 11;
            return this;
        }

        /**
         * Merges into an active non-default OrderCommand, otherwise replaces, then selects field
         * 17.
         */
        public CommandMessage.Builder mergeOrderCommand(OrderCommand value) {
            SingleFieldBuilderV3<OrderCommand, OrderCommand.Builder, OrderCommandOrBuilder> orderCommandBuilder_ = this.orderCommandBuilder_;
            if (orderCommandBuilder_ == null) {
                if (cmdCase_ == 17 && this.cmd_ != OrderCommand.getDefaultInstance()) {
                    this.cmd_ = OrderCommand.newBuilder((OrderCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 17) {
                    orderCommandBuilder_.mergeFrom(value);
                } else {
                    this.orderCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 17;
            return this;
        }

        /**
         * Merges into an active non-default PshCommand, otherwise replaces, then selects field 7.
         */
        public CommandMessage.Builder mergePshCommand(PshCommand value) {
            SingleFieldBuilderV3<PshCommand, PshCommand.Builder, PshCommandOrBuilder> pshCommandBuilder_ = this.pshCommandBuilder_;
            if (pshCommandBuilder_ == null) {
                if (cmdCase_ == 7 && this.cmd_ != PshCommand.getDefaultInstance()) {
                    this.cmd_ = PshCommand.newBuilder((PshCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 7) {
                    pshCommandBuilder_.mergeFrom(value);
                } else {
                    this.pshCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 7;
            return this;
        }

        /**
         * Merges into an active non-default RespCommand, otherwise replaces, then selects field 6.
         */
        public CommandMessage.Builder mergeRespCommand(RespCommand value) {
            SingleFieldBuilderV3<RespCommand, RespCommand.Builder, RespCommandOrBuilder> respCommandBuilder_ = this.respCommandBuilder_;
            if (respCommandBuilder_ == null) {
                if (cmdCase_ == 6 && this.cmd_ != RespCommand.getDefaultInstance()) {
                    this.cmd_ = RespCommand.newBuilder((RespCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 6) {
                    respCommandBuilder_.mergeFrom(value);
                } else {
                    this.respCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 6;
            return this;
        }

        /**
         * Merges into an active non-default ReportCommand, otherwise replaces, then selects field
         * 16.
         */
        public CommandMessage.Builder mergeReportCommand(ReportCommand value) {
            SingleFieldBuilderV3<ReportCommand, ReportCommand.Builder, ReportCommandOrBuilder> reportCommandBuilder_ = this.reportCommandBuilder_;
            if (reportCommandBuilder_ == null) {
                if (cmdCase_ == 16 && this.cmd_ != ReportCommand.getDefaultInstance()) {
                    this.cmd_ = ReportCommand.newBuilder((ReportCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 16) {
                    reportCommandBuilder_.mergeFrom(value);
                } else {
                    this.reportCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 16;
            return this;
        }

        /**
         * Merges into an active non-default RoamCommand, otherwise replaces, then selects field
         * 24.
         */
        public CommandMessage.Builder mergeRoamCommand(RoamCommand value) {
            SingleFieldBuilderV3<RoamCommand, RoamCommand.Builder, RoamCommandOrBuilder> roamCommandBuilder_ = this.roamCommandBuilder_;
            if (roamCommandBuilder_ == null) {
                if (cmdCase_ == 24 && this.cmd_ != RoamCommand.getDefaultInstance()) {
                    this.cmd_ = RoamCommand.newBuilder((RoamCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 24) {
                    roamCommandBuilder_.mergeFrom(value);
                } else {
                    this.roamCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 24;
            return this;
        }

        /**
         * Merges into an active non-default SyncCommand, otherwise replaces, then selects field 9.
         */
        public CommandMessage.Builder mergeSyncCommand(SyncCommand value) {
            SingleFieldBuilderV3<SyncCommand, SyncCommand.Builder, SyncCommandOrBuilder> syncCommandBuilder_ = this.syncCommandBuilder_;
            if (syncCommandBuilder_ == null) {
                if (cmdCase_ == 9 && this.cmd_ != SyncCommand.getDefaultInstance()) {
                    this.cmd_ = SyncCommand.newBuilder((SyncCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 9) {
                    syncCommandBuilder_.mergeFrom(value);
                } else {
                    this.syncCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 9;
            return this;
        }

        /**
         * Merges into an active non-default SyncFin, otherwise replaces, then selects field 13.
         */
        public CommandMessage.Builder mergeSyncFin(SyncFin value) {
            SingleFieldBuilderV3<SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder_ = this.syncFinBuilder_;
            if (syncFinBuilder_ == null) {
                if (cmdCase_ == 13 && this.cmd_ != SyncFin.getDefaultInstance()) {
                    this.cmd_ = SyncFin.newBuilder((SyncFin) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 13) {
                    syncFinBuilder_.mergeFrom(value);
                } else {
                    this.syncFinBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 13;
            return this;
        }

        /**
         * Merges into an active non-default TransCommand, otherwise replaces, then selects field
         * 15.
         */
        public CommandMessage.Builder mergeTransCommand(TransCommand value) {
            SingleFieldBuilderV3<TransCommand, TransCommand.Builder, TransCommandOrBuilder> transCommandBuilder_ = this.transCommandBuilder_;
            if (transCommandBuilder_ == null) {
                if (cmdCase_ == 15 && this.cmd_ != TransCommand.getDefaultInstance()) {
                    this.cmd_ = TransCommand.newBuilder((TransCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 15) {
                    transCommandBuilder_.mergeFrom(value);
                } else {
                    this.transCommandBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 15;
            return this;
        }

        /**
         * Accepts any int, including numbers ClientType does not list; those read back as
         * UNRECOGNIZED from getClientType and are written unchanged.
         */
        public CommandMessage.Builder setClientTypeValue(int value) {
            this.clientType_ = value;
            onChanged();
            return this;
        }

        /**
         * Stores the constant's number; getClass throws NullPointerException for a null argument
         * first.
         */
        public CommandMessage.Builder setClientType(ClientType type) {
            type.getClass();
            clientType_ = type.getNumber();
            onChanged();
            return this;
        }

        /**
         * Null is rejected through getClass before field 19 changes.
         */
        public CommandMessage.Builder setCrc(String value) {
            value.getClass();
            this.crc_ = value;
            onChanged();
            return this;
        }

        /**
         * Validates the bytes as UTF-8 before storing them for field 19.
         */
        public CommandMessage.Builder setCrcBytes(ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            this.crc_ = value;
            onChanged();
            return this;
        }

        /**
         * Null is rejected through getClass before field 20 changes.
         */
        public CommandMessage.Builder setEncryptedUserId(String value) {
            value.getClass();
            this.encryptedUserId_ = value;
            onChanged();
            return this;
        }

        /**
         * Validates the bytes as UTF-8 before storing them for field 20.
         */
        public CommandMessage.Builder setEncryptedUserIdBytes(ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            this.encryptedUserId_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setUserId(
                String value) {
            // Explicit null check rather than the getClass form used by the other setters; the
            // outcome is the same NullPointerException.
            if (value == null) {
                throw new NullPointerException();
            }

            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for userId to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setUserIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes are checked as UTF-8 before storing, matching what readStringRequireUtf8
            // enforces when parsing.
            checkByteStringIsUtf8(value);

            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *消息的大类
         * </pre>
         *
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setTypeValue(int value) {
            // Accepts numbers outside Type, which are written and read back unchanged;
            // Builder.mergeFrom uses this to copy type_ without losing such numbers.
            type_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *消息的大类
         * </pre>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setType(Type value) {
            // Type.UNRECOGNIZED cannot be stored this way, because its getNumber throws
            // IllegalArgumentException.
            if (value == null) {
                throw new NullPointerException();
            }

            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *消息command
         * </pre>
         *
         * <code>.RespCommand respCommand = 6;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setRespCommand(RespCommand value) {
            // Replaces any active member with value and selects field 6; the null check runs
            // before cmd_ is touched.
            if (respCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                respCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 6;
            return this;
        }

        /**
         * <pre>
         *消息command
         * </pre>
         *
         * <code>.PshCommand pshCommand = 7;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setPshCommand(PshCommand value) {
            // Replaces any active member with value and selects field 7.
            if (pshCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                pshCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 7;
            return this;
        }

        /**
         * <pre>
         *消息command
         * </pre>
         *
         * <code>.AckCommand ackCommand = 8;</code>
         *
         * @param builderForValue The builder to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setAckCommand(
                AckCommand.Builder builderForValue) {
            // build() on the passed builder runs that builder's own initialization check and
            // stores a snapshot, so later edits to builderForValue do not reach this builder.
            if (ackCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                ackCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 8;
            return this;
        }

        /**
         * <pre>
         *消息command
         * </pre>
         *
         * <code>.SyncCommand syncCommand = 9;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setSyncCommand(SyncCommand value) {
            // Replaces any active member with value and selects field 9.
            if (syncCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                syncCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 9;
            return this;
        }

        /**
         * <pre>
         *消息command
         * </pre>
         *
         * <code>.FinCommand finCommand = 10;</code>
         *
         * @param builderForValue The builder to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setFinCommand(
                FinCommand.Builder builderForValue) {
            // Stores a snapshot built from builderForValue and selects field 10.
            if (finCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                finCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 10;
            return this;
        }

        /**
         * <code>.PushMessage pushMessage = 12;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setPushMessage(PushMessage value) {
            // Replaces any active member with value and selects field 12.
            if (pushMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                pushMessageBuilder_.setMessage(value);
            }
            cmdCase_ = 12;
            return this;
        }

        /**
         * <code>.SyncFin syncFin = 13;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setSyncFin(SyncFin value) {
            // Replaces any active member with value and selects field 13.
            if (syncFinBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                syncFinBuilder_.setMessage(value);
            }
            cmdCase_ = 13;
            return this;
        }

        /**
         * <code>.GroupFin gfin = 28;</code>
         *
         * @param builderForValue The builder to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setGroupFin(
                GroupFin.Builder builderForValue) {
            // Stores a snapshot built from builderForValue and selects field 28.
            if (groupFinBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                groupFinBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 28;
            return this;
        }

        /**
         * <pre>
         *消息command
         * </pre>
         *
         * <code>.TransCommand transCommand = 15;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setTransCommand(TransCommand value) {
            // Replaces any active member with value and selects field 15.
            if (transCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                transCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 15;
            return this;
        }

        /**
         * <pre>
         *聊天室命令
         * </pre>
         *
         * <code>.ChatRoomCommand chatRoomCommand = 21;</code>
         *
         * @param builderForValue The builder to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setChatRoomCommand(
                ChatRoomCommand.Builder builderForValue) {
            // Stores a snapshot built from builderForValue and selects field 21.
            if (chatRoomCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                chatRoomCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 21;
            return this;
        }

        /**
         * <code>.ReportCommand reportCommand = 16;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setReportCommand(ReportCommand value) {
            // Replaces any active member with value and selects field 16.
            if (reportCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                reportCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 16;
            return this;
        }

        /**
         * <code>.OrderCommand orderCommand = 17;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setOrderCommand(OrderCommand value) {
            // Replaces any active member with value and selects field 17.
            if (orderCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                orderCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 17;
            return this;
        }

        /**
         * <pre>
         *漫游命令
         * </pre>
         *
         * <code>.RoamCommand roamCommand = 24;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setRoamCommand(RoamCommand value) {
            // Replaces any active member with value and selects field 24.
            if (roamCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                roamCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 24;
            return this;
        }

        /**
         * <code>.GroupCommand gcmd = 26;</code>
         *
         * @param builderForValue The builder to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setGroupCommand(
                GroupCommand.Builder builderForValue) {
            // Stores a snapshot built from builderForValue and selects field 26.
            if (groupCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                groupCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 26;
            return this;
        }

        /**
         * @param value The timestamp to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setTimestamp(long value) {

            // Any long is accepted; 0 makes the field count as unset for writing and merging.
            timestamp_ = value;
            onChanged();
            return this;
        }


        /**
         * Starts with every field at its default, the same state as DEFAULT_INSTANCE.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * super.clear resets the unknown fields; the lines below reset every scalar to its default
         * and drop the active member.
         */
        @Override
        public CommandMessage.Builder clear() {
            super.clear();
            userId_ = "";

            cmdId_ = "";

            type_ = 0;

            acceptedMsgId_ = "";

            clientType_ = 0;

            crc_ = "";

            encryptedUserId_ = "";

            timestamp_ = 0L;

            // Field builders created earlier are not reset here; with cmdCase_ at 0, buildPartial
            // does not read them.
            cmdCase_ = 0;
            cmd_ = null;
            return this;
        }

        @Override
        public CommandMessage getDefaultInstanceForType() {
            // Same instance as CommandMessage.getDefaultInstance, so identity checks against it
            // work from either side.
            return CommandMessage.getDefaultInstance();
        }

        /**
         * isInitialized is always true for this message, so this never throws the
         * uninitialized-message exception and returns what buildPartial returns.
         */
        @Override
        public CommandMessage build() {
            CommandMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the scalar fields by reference, so whichever String or ByteString form the
         * builder holds carries over, then resolves the active member: from cmd_ when no field
         * builder exists, or by building the field builder's current value. With cmdCase_ at 0 the
         * result's cmd_ stays null. onBuilt marks this builder clean so a parent is notified again
         * on the next change.
         */
        @Override
        public CommandMessage buildPartial() {
            CommandMessage result = new CommandMessage(this);
            result.userId_ = userId_;
            result.cmdId_ = cmdId_;
            result.type_ = type_;
            result.acceptedMsgId_ = acceptedMsgId_;
            if (cmdCase_ == 5) {
                if (msgCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    // build on the field builder snapshots the nested value; later edits through
                    // getMsgCommandBuilder do not alter result.
                    result.cmd_ = msgCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 6) {
                if (respCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = respCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 7) {
                if (pshCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = pshCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 8) {
                if (ackCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = ackCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 9) {
                if (syncCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = syncCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 10) {
                if (finCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = finCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 11) {
                if (notifyCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = notifyCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 12) {
                if (pushMessageBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = pushMessageBuilder_.build();
                }
            }
            if (cmdCase_ == 13) {
                if (syncFinBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = syncFinBuilder_.build();
                }
            }
            if (cmdCase_ == 14) {
                if (msgFinBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = msgFinBuilder_.build();
                }
            }
            if (cmdCase_ == 15) {
                if (transCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = transCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 16) {
                if (reportCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = reportCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 17) {
                if (orderCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = orderCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 21) {
                if (chatRoomCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = chatRoomCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 23) {
                if (mapCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = mapCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 24) {
                if (roamCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = roamCommandBuilder_.build();
                }
            }

            if (cmdCase_ == 26) {
                if (groupCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = groupCommandBuilder_.build();
                }
            }

            if (cmdCase_ == 27) {
                if (groupSyncCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = groupSyncCommandBuilder_.build();
                }
            }

            if (cmdCase_ == 28) {
                if (groupFinBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = groupFinBuilder_.build();
                }
            }
            if (cmdCase_ == 29) {
                if (groupRoamCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = groupRoamCommandBuilder_.build();
                }
            }

            result.clientType_ = clientType_;
            result.crc_ = crc_;
            result.encryptedUserId_ = encryptedUserId_;
            result.timestamp_ = timestamp_;
            // Assigned after the member branches, so the result's case and payload are set as a
            // pair.
            result.cmdCase_ = cmdCase_;
            onBuilt();
            return result;
        }

        @Override
        public CommandMessage.Builder clone() {
            // Returns a copy made by the superclass clone.
            return clone_2();
        }

        public CommandMessage.Builder clone_2() {
            return super.clone();
        }

        @Override
        public CommandMessage.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // Descriptor-based setters go through the accessor table from
            // internalGetFieldAccessorTable.
            return super.setField(field, value);
        }

        @Override
        public CommandMessage.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public CommandMessage.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            // Clearing the cmd oneof through its descriptor resets the member as clearCmd does,
            // via the superclass.
            return super.clearOneof(oneof);
        }

        @Override
        public CommandMessage.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public CommandMessage.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public final CommandMessage.Builder setUnknownFields(
                UnknownFieldSet unknownFields) {
            // Uses the proto3 form of unknown-field replacement from the superclass.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final CommandMessage.Builder mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * Another CommandMessage takes the typed merge path; any other message is merged by the
         * superclass through descriptors.
         */
        @Override
        public CommandMessage.Builder mergeFrom(Message other) {
            if (other instanceof CommandMessage) {
                return mergeFrom((CommandMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 5.
         */
        public Builder setMsgCommand(
                MsgCommand.Builder builderForValue) {
            if (msgCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                msgCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 5;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 7.
         */
        public Builder setPshCommand(
                PshCommand.Builder builderForValue) {
            if (pshCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                pshCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 7;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 9.
         */
        public Builder setSyncCommand(
                SyncCommand.Builder builderForValue) {
            if (syncCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                syncCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 9;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 11.
         */
        public Builder setNotifyCommand(
                NotifyCommand.Builder builderForValue) {
            if (notifyCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                notifyCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 11;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 12.
         */
        public Builder setPushMessage(
                PushMessage.Builder builderForValue) {
            if (pushMessageBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                pushMessageBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 12;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 13.
         */
        public Builder setSyncFin(
                SyncFin.Builder builderForValue) {
            if (syncFinBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                syncFinBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 13;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 14.
         */
        public Builder setMsgFin(
                MsgFin.Builder builderForValue) {
            if (msgFinBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                msgFinBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 14;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 6.
         */
        public Builder setRespCommand(
                RespCommand.Builder builderForValue) {
            if (respCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                respCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 6;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 16.
         */
        public Builder setReportCommand(
                ReportCommand.Builder builderForValue) {
            if (reportCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                reportCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 16;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 17.
         */
        public Builder setOrderCommand(
                OrderCommand.Builder builderForValue) {
            if (orderCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                orderCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 17;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 23.
         */
        public Builder setMapCommand(
                MapCommand.Builder builderForValue) {
            if (mapCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                mapCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 23;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 24.
         */
        public Builder setRoamCommand(
                RoamCommand.Builder builderForValue) {
            if (roamCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                roamCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 24;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 15.
         */
        public Builder setTransCommand(
                TransCommand.Builder builderForValue) {
            if (transCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                transCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 15;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 27.
         */
        public Builder setGroupSyncCommand(
                GroupSyncCommand.Builder builderForValue) {
            if (groupSyncCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                groupSyncCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 27;
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue and selects field 29.
         */
        public Builder setGroupRoamCommand(
                GroupRoamCommand.Builder builderForValue) {
            if (groupRoamCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                groupRoamCommandBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 29;
            return this;
        }

        /**
         * Used by newBuilderForType(BuilderParent); the parent is told about changes made through
         * this builder.
         */
        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * Follows proto3 merge rules: a scalar is copied only when other holds a non-default
         * value, so an empty string or 0 in other never erases data here, and the payload is
         * merged only for other's active member. Example: this has userId "a" and timestamp 5,
         * other has userId "" and timestamp 7; the result keeps userId "a" and takes timestamp 7.
         */
        public Builder mergeFrom(CommandMessage other) {
            // Merging the shared default would change nothing, so it returns at once.
            if (other == CommandMessage.getDefaultInstance()) return this;
            if (!other.getUserId().isEmpty()) {
                // Copies the stored object, String or ByteString, as it is, with no decode or
                // encode.
                userId_ = other.userId_;
                onChanged();
            }
            if (!other.getCmdId().isEmpty()) {
                cmdId_ = other.cmdId_;
                onChanged();
            }
            // Goes through setTypeValue rather than setType, so numbers without a Type constant
            // are carried over too.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (!other.getAcceptedMsgId().isEmpty()) {
                acceptedMsgId_ = other.acceptedMsgId_;
                onChanged();
            }
            if (other.clientType_ != 0) {
                setClientTypeValue(other.getClientTypeValue());
            }
            if (!other.getCrc().isEmpty()) {
                crc_ = other.crc_;
                onChanged();
            }
            if (!other.getEncryptedUserId().isEmpty()) {
                encryptedUserId_ = other.encryptedUserId_;
                onChanged();
            }
            // setTimestamp is reached only for nonzero values, so a 0 in other keeps this
            // builder's timestamp.
            if (other.getTimestamp() != 0) {
                setTimestamp(other.getTimestamp());
            }
            // If other holds field 5 while this builder holds another member, mergeMsgCommand
            // replaces it; if both hold field 5, the two payloads merge.
            switch (other.getCmdCase()) {
                case MSGCOMMAND: {
                    mergeMsgCommand(other.getMsgCommand());
                    break;
                }
                case RESPCOMMAND: {
                    mergeRespCommand(other.getRespCommand());
                    break;
                }
                case PSHCOMMAND: {
                    mergePshCommand(other.getPshCommand());
                    break;
                }
                case ACKCOMMAND: {
                    mergeAckCommand(other.getAckCommand());
                    break;
                }
                case SYNCCOMMAND: {
                    mergeSyncCommand(other.getSyncCommand());
                    break;
                }
                case FINCOMMAND: {
                    mergeFinCommand(other.getFinCommand());
                    break;
                }
                case NOTIFYCOMMAND: {
                    mergeNotifyCommand(other.getNotifyCommand());
                    break;
                }
                case PUSHMESSAGE: {
                    mergePushMessage(other.getPushMessage());
                    break;
                }
                case SYNCFIN: {
                    mergeSyncFin(other.getSyncFin());
                    break;
                }
                case MSGFIN: {
                    mergeMsgFin(other.getMsgFin());
                    break;
                }
                case TRANSCOMMAND: {
                    mergeTransCommand(other.getTransCommand());
                    break;
                }
                case REPORTCOMMAND: {
                    mergeReportCommand(other.getReportCommand());
                    break;
                }
                case ORDERCOMMAND: {
                    mergeOrderCommand(other.getOrderCommand());
                    break;
                }
                case CHATROOMCOMMAND: {
                    mergeChatRoomCommand(other.getChatRoomCommand());
                    break;
                }
                case MAPCOMMAND: {
                    mergeMapCommand(other.getMapCommand());
                    break;
                }
                case ROAMCOMMAND: {
                    mergeRoamCommand(other.getRoamCommand());
                    break;
                }
                case GROUPCOMMAND: {
                    mergeGroupCommand(other.getGroupCommand());
                    break;
                }
                case GROUPSYNCCOMMAND: {
                    mergeGroupSyncCommand(other.getGroupSyncCommand());
                    break;
                }
                case GROUPFIN: {
                    mergeGroupFin(other.getGroupFin());
                    break;
                }
                case GROUPROAMCOMMAND: {
                    mergeGroupRoamCommand(other.getGroupRoamCommand());
                    break;
                }
                // CMD_NOT_SET: this builder's current member stays as it was.
                default: {
                    break;
                }
            }
            // Unknown fields from other are added to this builder's set rather than replacing it.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No field is required, so a builder is always considered complete.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message from input and merges it in through mergeFrom(CommandMessage). On
         * a parse failure the fields read before the error are still merged by the finally block,
         * and the exception is rethrown.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            CommandMessage parsedMessage = null;
            try {
                parsedMessage = (CommandMessage) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // keep whatever was parsed before the failure
                parsedMessage = (CommandMessage) e.getUnfinishedMessage();
                // unwrapIOException returns the underlying IOException when the failure came from
                // the stream itself, and otherwise the parse exception.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        // @@protoc_insertion_point(builder_scope:CommandMessage)
    
}

    /**
     * Names the oneof members by field number, with CMD_NOT_SET for 0. Numbers 1 to 4, 18 to 20
     * and 25 are plain fields outside the oneof and 22 is used by no field, so none of them has a
     * constant.
     */
    public enum CmdCase implements Internal.EnumLite {
        MSGCOMMAND(5),
        RESPCOMMAND(6),
        PSHCOMMAND(7),
        ACKCOMMAND(8),
        SYNCCOMMAND(9),
        FINCOMMAND(10),
        NOTIFYCOMMAND(11),
        PUSHMESSAGE(12),
        SYNCFIN(13),
        MSGFIN(14),
        TRANSCOMMAND(15),
        REPORTCOMMAND(16),
        ORDERCOMMAND(17),
        CHATROOMCOMMAND(21),
        MAPCOMMAND(23),
        ROAMCOMMAND(24),
        GROUPCOMMAND(26),
        GROUPSYNCCOMMAND(27),
        GROUPFIN(28),
        GROUPROAMCOMMAND(29),
        CMD_NOT_SET(0);

        /**
         * The field number of the member, or 0 for CMD_NOT_SET.
         */
        private final int value;

        CmdCase(int value) {
            this.value = value;
        }

        /**
         * Returns null for a number without a constant, for example 22 or 18.
         */
        public static CmdCase forNumber(int number) {
            switch (number) {
                case 0:
                    return CMD_NOT_SET;
                case 5:
                    return MSGCOMMAND;
                case 6:
                    return RESPCOMMAND;
                case 7:
                    return PSHCOMMAND;
                case 8:
                    return ACKCOMMAND;
                case 9:
                    return SYNCCOMMAND;
                case 10:
                    return FINCOMMAND;
                case 11:
                    return NOTIFYCOMMAND;
                case 12:
                    return PUSHMESSAGE;
                case 13:
                    return SYNCFIN;
                case 14:
                    return MSGFIN;
                case 15:
                    return TRANSCOMMAND;
                case 16:
                    return REPORTCOMMAND;
                case 17:
                    return ORDERCOMMAND;
                case 21:
                    return CHATROOMCOMMAND;
                case 23:
                    return MAPCOMMAND;
                case 24:
                    return ROAMCOMMAND;
                case 26:
                    return GROUPCOMMAND;
                case 27:
                    return GROUPSYNCCOMMAND;
                case 28:
                    return GROUPFIN;
                case 29:
                    return GROUPROAMCOMMAND;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            return value;
        }

        /**
         * Same lookup as forNumber, marked deprecated in its favour.
         */
        @Deprecated
        public static CmdCase valueOf(int number) {
            return forNumber(number);
        }
    }

    /**
     * Message categories by wire number, 0 through 20 in declaration order, so each constant's
     * ordinal equals its number; UNRECOGNIZED stands for numbers read from the wire that have no
     * constant. getValueDescriptor and valueOf(descriptor) look constants up by position, so the
     * order must match the descriptor's value order.
     */
    public enum Type implements ProtocolMessageEnum {
        MSG(0),
        SYNC(1),
        PSH(2),
        ACK(3),
        FIN(4),
        RESP(5),
        NOTIFY(6),
        PUSH(7),
        SYNC_FIN(8),
        MSG_FIN(9),
        FIRST_SYNC(10),
        TRANS_CMD(11),
        REPORT(12),
        ORDER(13),
        CHAT_ROOM(14),
        MAP(15),
        ROAM(16),
        GROUP(17),
        GROUP_SYNC(18),
        GROUP_FIN(19),
        GROUP_ROAM(20),
        UNRECOGNIZED(-1);

        /**
         * Plain int copies of the numbers for use as switch labels; each equals getNumber of the
         * constant with the same name, for example ACK_VALUE 3 and ACK(3).
         */
        public static final int ACK_VALUE = 3;
        public static final int CHAT_ROOM_VALUE = 14;
        public static final int FIN_VALUE = 4;
        public static final int FIRST_SYNC_VALUE = 10;
        public static final int GROUP_FIN_VALUE = 19;
        public static final int GROUP_ROAM_VALUE = 20;
        public static final int GROUP_SYNC_VALUE = 18;
        public static final int GROUP_VALUE = 17;
        public static final int MAP_VALUE = 15;
        public static final int MSG_FIN_VALUE = 9;
        public static final int MSG_VALUE = 0;
        public static final int NOTIFY_VALUE = 6;
        public static final int ORDER_VALUE = 13;
        public static final int PSH_VALUE = 2;
        public static final int PUSH_VALUE = 7;
        public static final int REPORT_VALUE = 12;
        public static final int RESP_VALUE = 5;
        public static final int ROAM_VALUE = 16;
        public static final int SYNC_FIN_VALUE = 8;
        public static final int SYNC_VALUE = 1;
        public static final int TRANS_CMD_VALUE = 11;
        /**
         * Lets generic enum code look constants up by number; it delegates to forNumber, so
         * unknown numbers give null.
         */
        private static final Internal.EnumLiteMap<Type> internalValueMap
                = new Internal.EnumLiteMap<Type>() {
            @Override
            public Type findValueByNumber(int number) {
                return Type.forNumber(number);
            }
        };
        /**
         * Cached once because values() returns a new array on every call.
         */
        private static final Type[] VALUES = values();
        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Returns null rather than UNRECOGNIZED for numbers without a constant, such as 21;
         * getType on the message and builder turns that null into UNRECOGNIZED.
         */
        public static Type forNumber(int number) {
            switch (number) {
                case 0:
                    return MSG;
                case 1:
                    return SYNC;
                case 2:
                    return PSH;
                case 3:
                    return ACK;
                case 4:
                    return FIN;
                case 5:
                    return RESP;
                case 6:
                    return NOTIFY;
                case 7:
                    return PUSH;
                case 8:
                    return SYNC_FIN;
                case 9:
                    return MSG_FIN;
                case 10:
                    return FIRST_SYNC;
                case 11:
                    return TRANS_CMD;
                case 12:
                    return REPORT;
                case 13:
                    return ORDER;
                case 14:
                    return CHAT_ROOM;
                case 15:
                    return MAP;
                case 16:
                    return ROAM;
                case 17:
                    return GROUP;
                case 18:
                    return GROUP_SYNC;
                case 19:
                    return GROUP_FIN;
                case 20:
                    return GROUP_ROAM;
                default:
                    return null;
            }
        }

        /**
         * Takes enum type 0 of the CommandMessage descriptor, so this relies on Type being the
         * first enum declared in the message.
         */
        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) CommandMessage.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<Type> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        /**
         * UNRECOGNIZED has no wire number of its own, so asking for one throws; getTypeValue is
         * the way to read an unrecognised number.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Looks up by ordinal, which lines up with the descriptor's value order because the
            // constants are declared by number starting at 0.
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
        }

        @Deprecated
        public static Type valueOf(int number) {
            return forNumber(number);
        }

        /**
         * Rejects descriptors of other enums. An index of -1 marks a value with no known constant
         * and maps to UNRECOGNIZED; any other index picks the constant at that position in VALUES.
         */
        public static Type valueOf(Descriptors.EnumValueDescriptor descriptor) {
            if (descriptor.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (descriptor.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[descriptor.getIndex()];
        }
    }
}
