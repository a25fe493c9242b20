package com.quarolor.im.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code CommandMessage}
 */
public final class CommandMessage extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:CommandMessage)
        CommandMessageOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * A single immutable empty message. Oneof getters return the defaults of their own types, and
   * new builders start from this one.
   */
  private static final CommandMessage DEFAULT_INSTANCE = new CommandMessage();
  /**
   * Parses without checking that the message is initialized. The public parse methods below go
   * through this parser, so they share that behaviour.
   */
  private static final Parser<CommandMessage> PARSER = new AbstractParser<CommandMessage>() {
    @java.lang.Override
    public CommandMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse builds a fresh instance; the shared default instance is never changed.
      return new CommandMessage(input, extensionRegistry);
    }
  };
  /**
   * Which member of the cmd oneof is set, given by its field number (5 to 29); 0 means none is
   * set. It must always agree with the runtime type of cmd_.
   */
  private int cmdCase_ = 0;
  /**
   * Caches the initialization check: -1 means not yet computed, so the check runs at most once per
   * instance.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Holds the one active oneof message, cast by the getters according to cmdCase_; it is
   * meaningless when cmdCase_ is 0.
   */
  private java.lang.Object cmd_;

  public static final com.google.protobuf.Descriptors.Descriptor
  getDescriptor() {
    return Im.internal_static_CommandMessage_descriptor;
  }

  public static CommandMessage parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    // Reads a varint length prefix and then that many bytes, so several messages can follow each
    // other on one stream. It returns null when the stream is already at its end.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static Builder newBuilder() {
    // Every builder starts from the empty default, so nothing carries over from earlier messages.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static CommandMessage parseFrom(java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    // Reads the remaining bytes of the buffer as one message; the buffer must hold exactly one
    // message without a length prefix.
    return PARSER.parseFrom(data);
  }

  public static CommandMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<CommandMessage> parser() {
    return PARSER;
  }

  @java.lang.Override
  public Parser<CommandMessage> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    // Comparing an instance with itself skips all the field reads.
    if (obj == this) {
      return true;
    }
    // Anything that is not a CommandMessage goes to the base comparison rather than straight to
    // false.
    if (!(obj instanceof CommandMessage)) {
      return super.equals(obj);
    }
    CommandMessage other = (CommandMessage) obj;

    boolean result = true;
    result = result && getUserId().equals(other.getUserId());
    result = result && getCmdId().equals(other.getCmdId());
    // The enum fields are compared by raw number, so unrecognized values still match only the same
    // number.
    result = result && (type_ == other.type_);
    result = result && getAcceptedMsgId().equals(other.getAcceptedMsgId());
    result = result && (clientType_ == other.clientType_);
    result = result && getCrc().equals(other.getCrc());
    result = result && getEncryptedUserId().equals(other.getEncryptedUserId());
    // Timestamps are compared by value, so two messages built at different moments are not equal.
    result = result && (getTimestamp() == other.getTimestamp());
    // The oneof case is compared before the switch, so a message holding one command never equals
    // one holding another, even when both hold default values.
    result = result && getCmdCase().equals(other.getCmdCase());
    if (!result) return false;
    // Only the active member of the cmd oneof is compared; the case check above has already proved
    // both sides hold the same member, so the casts in the getters cannot fail.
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
    // Fields read from the wire but not known to this schema also take part, so two messages with
    // the same known fields can still differ here.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @java.lang.Override
  public CmdCase getCmdCase() {
    // Maps the stored number back to the case enum; 0 gives the "not set" case.
    return CmdCase.forNumber(cmdCase_);
  }

  public static final int USERID_FIELD_NUMBER = 1;
  /**
   * Each string field holds either a String or a ByteString and is swapped to the form last asked
   * for. It is volatile so another thread sees a fully built value. A race only redoes the
   * conversion, since both forms carry the same text.
   */
  private volatile java.lang.Object userId_;

  public static final int CMD_ID_FIELD_NUMBER = 2;
  private volatile java.lang.Object cmdId_;
  /**
   * <code>string cmd_id = 2;</code>
   */
  @java.lang.Override
  public java.lang.String getCmdId() {
    // Reads the field once into a local, so a concurrent swap cannot change its type between the
    // check and the cast.
    java.lang.Object ref = cmdId_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      // Caches the decoded text, so later calls skip the UTF-8 decoding.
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
    java.lang.Object ref = cmdId_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
      // Caches the encoded bytes, so the next serialization does not re-encode the text. A later
      // getCmdId call decodes them again.
      cmdId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int TYPE_FIELD_NUMBER = 3;
  private int type_;

  public static final int ACCEPTEDMSGID_FIELD_NUMBER = 4;
  private volatile java.lang.Object acceptedMsgId_;
  /**
   * <code>string acceptedMsgId = 4;</code>
   */
  @java.lang.Override
  public java.lang.String getAcceptedMsgId() {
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

  public static final int MSGCOMMAND_FIELD_NUMBER = 5;
  /**
   * <code>.MsgCommand msgCommand = 5;</code>
   */
  @java.lang.Override
  public MsgCommand getMsgCommand() {
    // When another member, or none, is set, the shared default instance is returned instead of
    // null. So a caller must use getCmdCase to learn what was actually sent.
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
    // Gives the same object as getMsgCommand. It exists so code written against the OrBuilder view
    // works on both messages and builders.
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
    if (cmdCase_ == 8) {
      return (AckCommand) cmd_;
    }
    return AckCommand.getDefaultInstance();
  }

  public static final int SYNCCOMMAND_FIELD_NUMBER = 9;

  public static final int FINCOMMAND_FIELD_NUMBER = 10;
  /**
   * <code>.FinCommand finCommand = 10;</code>
   */
  @java.lang.Override
  public FinCommand getFinCommand() {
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
    if (cmdCase_ == 12) {
      return (PushMessage) cmd_;
    }
    return PushMessage.getDefaultInstance();
  }

  public static final int SYNCFIN_FIELD_NUMBER = 13;

  public static final int MSGFIN_FIELD_NUMBER = 14;
  /**
   * <code>.MsgFin msgFin = 14;</code>
   */
  @java.lang.Override
  public MsgFin getMsgFin() {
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
    if (cmdCase_ == 14) {
      return (MsgFin) cmd_;
    }
    return MsgFin.getDefaultInstance();
  }

  public static final int TRANSCOMMAND_FIELD_NUMBER = 15;

  public static final int REPORTCOMMAND_FIELD_NUMBER = 16;
  /**
   * <code>.ReportCommand reportCommand = 16;</code>
   */
  @java.lang.Override
  public ReportCommand getReportCommand() {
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
    if (cmdCase_ == 17) {
      return (OrderCommand) cmd_;
    }
    return OrderCommand.getDefaultInstance();
  }

  public static final int CLIENTTYPE_FIELD_NUMBER = 18;
  private int clientType_;
  /**
   * <code>.ClientType clientType = 18;</code>
   */
  @java.lang.Override
  public int getClientTypeValue() {
    // The raw wire number, kept even when this ClientType enum has no constant for it, so a value
    // is not lost when it is passed on.
    return clientType_;
  }
  /**
   * <code>.ClientType clientType = 18;</code>
   */
  @java.lang.Override
  public ClientType getClientType() {
    // A number with no matching constant comes back as UNRECOGNIZED rather than null. Use
    // getClientTypeValue to see the actual number.
    ClientType result = ClientType.valueOf(clientType_);
    return result == null ? ClientType.UNRECOGNIZED : result;
  }

  public static final int CRC_FIELD_NUMBER = 19;
  private volatile java.lang.Object crc_;
  /**
   * <code>string crc = 19;</code>
   */
  @java.lang.Override
  public java.lang.String getCrc() {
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
    if (cmdCase_ == 24) {
      return (RoamCommand) cmd_;
    }
    return RoamCommand.getDefaultInstance();
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 25;
  /**
   * A plain long with no unit or epoch checked here; 0 also stands for unset, since proto3 scalars
   * do not record presence.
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
    if (cmdCase_ == 29) {
      return (GroupRoamCommand) cmd_;
    }
    return GroupRoamCommand.getDefaultInstance();
  }

}
