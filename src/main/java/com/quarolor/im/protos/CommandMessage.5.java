package com.quarolor.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;

/**
 * Message with a oneof "cmd": cmdCase_ holds the field number of the set member (0 when none) and
 * cmd_ holds its value, so at most one command is present at a time.
 */
public final class CommandMessage extends GeneratedMessageV3 implements CommandMessageOrBuilder {
    private int cmdCase_ = 0;
    private Object cmd_;
    private volatile Object cmdId_;
    private int clientType_;
    private volatile Object encryptedUserId_;
    private volatile Object acceptedMsgId_;
    private volatile Object crc_;

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CommandMessageOrBuilder {
        /**
         * Builder mirrors the message's oneof: cmdCase_ names the set member by field number, and
         * cmd_ holds that member's value unless its field builder has been created.
         */
        private int cmdCase_ = 0;
        private Object cmd_;
        private Object cmdId_ = "";
        private int clientType_ = 0;
        /**
         * Each single-field builder is created only when its nested builder is requested; once it
         * exists, reads for that member go through it rather than cmd_.
         */
        private SingleFieldBuilderV3<MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder> msgCommandBuilder_;
        private SingleFieldBuilderV3<AckCommand, AckCommand.Builder, AckCommandOrBuilder> ackCommandBuilder_;
        private SingleFieldBuilderV3<FinCommand, FinCommand.Builder, FinCommandOrBuilder> finCommandBuilder_;
        private SingleFieldBuilderV3<NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder> notifyCommandBuilder_;
        private SingleFieldBuilderV3<OrderCommand, OrderCommand.Builder, OrderCommandOrBuilder> orderCommandBuilder_;
        private SingleFieldBuilderV3<MapCommand, MapCommand.Builder, MapCommandOrBuilder> mapCommandBuilder_;
        private SingleFieldBuilderV3<ChatRoomCommand, ChatRoomCommand.Builder, ChatRoomCommandOrBuilder> chatRoomCommandBuilder_;
        private SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder_;
        private SingleFieldBuilderV3<GroupCommand, GroupCommand.Builder, GroupCommandOrBuilder> groupCommandBuilder_;
        private SingleFieldBuilderV3<GroupSyncCommand, GroupSyncCommand.Builder, GroupSyncCommandOrBuilder> groupSyncCommandBuilder_;
        private SingleFieldBuilderV3<GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder_;
        private SingleFieldBuilderV3<GroupRoamCommand, GroupRoamCommand.Builder, GroupRoamCommandOrBuilder> groupRoamCommandBuilder_;
        private Object encryptedUserId_ = "";
        private Object acceptedMsgId_ = "";
        private Object crc_ = "";

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return Im.internal_static_CommandMessage_descriptor;
        }

        @Override
        public int getClientTypeValue() {
            return clientType_;
        }

        /**
         * Numbers with no matching constant map to UNRECOGNIZED instead of null;
         * getClientTypeValue still returns the raw number.
         */
        @Override
        public ClientType getClientType() {
            @SuppressWarnings("deprecation")
            ClientType result = ClientType.valueOf(clientType_);
            return result == null ? ClientType.UNRECOGNIZED : result;
        }

        /**
         * Returns the command only when cmdCase_ is 5; any other case yields the default instance,
         * never null, so callers must check getCmdCase to tell "unset" from "set to default".
         */
        @Override
        public MsgCommand getMsgCommand() {
            // Without a field builder the value lives directly in cmd_, so the cast is only valid
            // while cmdCase_ matches this member.
            if (msgCommandBuilder_ == null) {
                if (cmdCase_ == 5) {
                    return (MsgCommand) cmd_;
                }
                return MsgCommand.getDefaultInstance();
            } else {
                // With a field builder, getMessage builds from the nested builder, so edits made
                // through getMsgCommandBuilder are visible here.
                if (cmdCase_ == 5) {
                    return msgCommandBuilder_.getMessage();
                }
                return MsgCommand.getDefaultInstance();
            }
        }

        /**
         * Obtaining a nested builder goes through the field builder, which moves the member's
         * state out of cmd_; later reads of this member come from the nested builder.
         */
        public MsgCommand.Builder getMsgCommandBuilder() {
            return getMsgCommandFieldBuilder().getBuilder();
        }

        /**
         * Returns the live nested builder when one exists, so the result may keep changing as that
         * builder is edited; otherwise the stored or default message.
         */
        @Override
        public MsgCommandOrBuilder getMsgCommandOrBuilder() {
            // The builder check comes after the case check: a field builder left over from another
            // member must not be read while a different case is set.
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
         * Same oneof access as getMsgCommand, for field number 8.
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

        public AckCommand.Builder getAckCommandBuilder() {
            return getAckCommandFieldBuilder().getBuilder();
        }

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
         * Same oneof access as getMsgCommand, for field number 10.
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

        public FinCommand.Builder getFinCommandBuilder() {
            return getFinCommandFieldBuilder().getBuilder();
        }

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
         * Same oneof access as getMsgCommand, for field number 11.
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

        public NotifyCommand.Builder getNotifyCommandBuilder() {
            return getNotifyCommandFieldBuilder().getBuilder();
        }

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
         * Same oneof access as getMsgCommand, for field number 17.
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

        public OrderCommand.Builder getOrderCommandBuilder() {
            return getOrderCommandFieldBuilder().getBuilder();
        }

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
         * Same oneof access as getMsgCommand, for field number 23.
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

        public MapCommand.Builder getMapCommandBuilder() {
            return getMapCommandFieldBuilder().getBuilder();
        }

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
         * Same oneof access as getMsgCommand, for field number 21.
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

        public ChatRoomCommand.Builder getChatRoomCommandBuilder() {
            return getChatRoomCommandFieldBuilder().getBuilder();
        }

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
         * Same oneof access as getMsgCommand, for field number 14.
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

        public MsgFin.Builder getMsgFinBuilder() {
            return getMsgFinFieldBuilder().getBuilder();
        }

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
         * Same oneof access as getMsgCommand, for field number 26.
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

        public GroupCommand.Builder getGroupCommandBuilder() {
            return getGroupCommandFieldBuilder().getBuilder();
        }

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
         * Same oneof access as getMsgCommand, for field number 27.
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

        public GroupSyncCommand.Builder getGroupSyncCommandBuilder() {
            return getGroupSyncCommandFieldBuilder().getBuilder();
        }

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
         * Same oneof access as getMsgCommand, for field number 28.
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

        public GroupFin.Builder getGroupFinBuilder() {
            return getGroupFinFieldBuilder().getBuilder();
        }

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
         * Same oneof access as getMsgCommand, for field number 29.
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

        public GroupRoamCommand.Builder getGroupRoamCommandBuilder() {
            return getGroupRoamCommandFieldBuilder().getBuilder();
        }

        /**
         * Maps the stored field number back to the enum; 0 corresponds to no member being set.
         */
        @Override
        public CmdCase getCmdCase() {
            return CmdCase.forNumber(cmdCase_);
        }

        /**
         * String fields hold either a String or a ByteString. The first String read decodes the
         * UTF-8 bytes once and caches the String, so repeated reads don't decode again.
         */
        @Override
        public String getCmdId() {
            Object object = cmdId_;
            if (!(object instanceof String)) {
                ByteString byteString = (ByteString) object;
                String string = byteString.toStringUtf8();
                // Replacing the field with the decoded String means a later getCmdIdBytes
                // re-encodes; alternating calls convert back and forth each time.
                cmdId_ = string;
                return string;
            } else {
                return (String) object;
            }
        }

        /**
         * Inverse of getCmdId: encodes the String as UTF-8 once and caches the bytes in the same
         * field.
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
         * Same lazy String/ByteString caching as getCmdId.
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
         * Same lazy UTF-8 encoding and caching as getCmdIdBytes.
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
         * Same lazy String/ByteString caching as getCmdId.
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
         * Same lazy UTF-8 encoding and caching as getCmdIdBytes.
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
         * Same lazy String/ByteString caching as getCmdId.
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
         * Same lazy UTF-8 encoding and caching as getCmdIdBytes.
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
         * Same live-or-stored lookup as getMsgCommandOrBuilder, for field number 29.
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
    }
}
