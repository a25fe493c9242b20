package com.quarolor.im.protos;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.a1;
import com.google.protobuf.t_2;

import java.io.IOException;

public final class CommandMessage extends GeneratedMessageV3
        implements CommandMessageOrBuilder {
    private static final Parser<CommandMessage> PARSER
            = new com.google.protobuf.a_2<CommandMessage>() {
        @Override
        public CommandMessage parsePartialFrom(
                CodedInputStream input,
                t_2 extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse goes through the stream constructor; parsePartialFrom does not check
            // that the message is initialized.
            return new CommandMessage(input, extensionRegistry);
        }
    };
    /**
     * Holds the field number of the oneof member stored in cmd_, as listed in CmdCase; 0 means no
     * member is set.
     */
    private int cmdCase_;
    /**
     * Holds the one oneof value selected by cmdCase_; its runtime type has to match that case.
     */
    private Object cmd_;
    /**
     * Each of these volatile string fields holds an Object, either a String or a byte form, which
     * is why merge copies the raw field and not the getter's result.
     */
    private volatile Object userId_;
    private volatile Object cmdId_;
    /**
     * Stores the raw enum number, so numbers unknown to Type survive a round trip.
     */
    private int type_;
    private volatile Object acceptedMsgId_;
    private int clientType_;
    private volatile Object crc_;
    private volatile Object encryptedUserId_;
    public static final class Builder extends GeneratedMessageV3.b_2<Builder>
            implements CommandMessageOrBuilder  {
        /**
         * Builder oneof state starts at CMD_NOT_SET with cmd_ unused.
         */
        private int cmdCase_ = 0;
        private Object cmd_;
        private Object userId_ = "";
        private Object cmdId_ = "";
        private int type_ = 0;
        private Object acceptedMsgId_ = "";
        private int clientType_ = 0;

        private Object crc_ = "";
        private Object encryptedUserId_ = "";
        /**
         * Each nested builder slot stays null until a field builder is asked for; when it is null,
         * the built value lives directly in cmd_.
         */
        private a1<MsgCommand, MsgCommand.Builder,
                MsgCommandOrBuilder> msgCommandBuilder_;
        private a1<RespCommand, RespCommand.Builder,
                RespCommandOrBuilder> respCommandBuilder_;
        private a1<PshCommand, PshCommand.Builder,
                PshCommandOrBuilder> pshCommandBuilder_;
        private a1<SyncCommand, SyncCommand.Builder,
                SyncCommandOrBuilder> syncCommandBuilder_;
        private a1<NotifyCommand, NotifyCommand.Builder,
                NotifyCommandOrBuilder> notifyCommandBuilder_;
        private a1<SyncFin, SyncFin.Builder,
                SyncFinOrBuilder> syncFinBuilder_;
        private a1<MsgFin, MsgFin.Builder,
                MsgFinOrBuilder> msgFinBuilder_;
        private a1<PushMessage, PushMessage.Builder,
                PushMessageOrBuilder> pushMessageBuilder_;
        private a1<ReportCommand, ReportCommand.Builder,
                ReportCommandOrBuilder> reportCommandBuilder_;
        private a1<OrderCommand, OrderCommand.Builder,
                OrderCommandOrBuilder> orderCommandBuilder_;
        private a1<MapCommand, MapCommand.Builder,
                MapCommandOrBuilder> mapCommandBuilder_;
        private a1<RoamCommand, RoamCommand.Builder,
                RoamCommandOrBuilder> roamCommandBuilder_;
        private a1<TransCommand, TransCommand.Builder,
                TransCommandOrBuilder> transCommandBuilder_;
        private a1<GroupSyncCommand, GroupSyncCommand.Builder,
                GroupSyncCommandOrBuilder> groupSyncCommandBuilder_;
        private a1<GroupRoamCommand, GroupRoamCommand.Builder,
                GroupRoamCommandOrBuilder> groupRoamCommandBuilder_;

        /**
         * Replaces whatever oneof member was set before: cmdCase_ is overwritten, so the old value
         * in cmd_ is dropped. The builder argument is built at call time, and later edits to it do
         * not reach this message.
         */
        public Builder setMsgCommand(
                MsgCommand.Builder builderForValue) {
            // With no field builder, the value goes into cmd_ and the change is reported here;
            // otherwise the field builder holds it and handles notification.
            if (msgCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                msgCommandBuilder_.i(builderForValue.build());
            }
            // Must equal MSGCOMMAND's number in CmdCase (5) or the getters will read cmd_ under
            // the wrong case.
            cmdCase_ = 5;
            return this;
        }

        public Builder setPshCommand(
                PshCommand.Builder builderForValue) {
            if (pshCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                pshCommandBuilder_.i(builderForValue.build());
            }
            // Matches PSHCOMMAND (7).
            cmdCase_ = 7;
            return this;
        }

        public Builder setSyncCommand(
                SyncCommand.Builder builderForValue) {
            if (syncCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                syncCommandBuilder_.i(builderForValue.build());
            }
            // Matches SYNCCOMMAND (9).
            cmdCase_ = 9;
            return this;
        }

        public Builder setNotifyCommand(
                NotifyCommand.Builder builderForValue) {
            if (notifyCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                notifyCommandBuilder_.i(builderForValue.build());
            }
            // Matches NOTIFYCOMMAND (11).
            cmdCase_ = 11;
            return this;
        }

        public Builder setPushMessage(
                PushMessage.Builder builderForValue) {
            if (pushMessageBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                pushMessageBuilder_.i(builderForValue.build());
            }
            // Matches PUSHMESSAGE (12).
            cmdCase_ = 12;
            return this;
        }

        public Builder setSyncFin(
                SyncFin.Builder builderForValue) {
            if (syncFinBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                syncFinBuilder_.i(builderForValue.build());
            }
            // Matches SYNCFIN (13).
            cmdCase_ = 13;
            return this;
        }

        public Builder setMsgFin(
                MsgFin.Builder builderForValue) {
            if (msgFinBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                msgFinBuilder_.i(builderForValue.build());
            }
            // Matches MSGFIN (14).
            cmdCase_ = 14;
            return this;
        }

        public Builder setRespCommand(
                RespCommand.Builder builderForValue) {
            if (respCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                respCommandBuilder_.i(builderForValue.build());
            }
            // Matches RESPCOMMAND (6).
            cmdCase_ = 6;
            return this;
        }

        public Builder setReportCommand(
                ReportCommand.Builder builderForValue) {
            if (reportCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                reportCommandBuilder_.i(builderForValue.build());
            }
            // Matches REPORTCOMMAND (16).
            cmdCase_ = 16;
            return this;
        }

        public Builder setOrderCommand(
                OrderCommand.Builder builderForValue) {
            if (orderCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                orderCommandBuilder_.i(builderForValue.build());
            }
            // Matches ORDERCOMMAND (17).
            cmdCase_ = 17;
            return this;
        }

        public Builder setMapCommand(
                MapCommand.Builder builderForValue) {
            if (mapCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                mapCommandBuilder_.i(builderForValue.build());
            }
            // Matches MAPCOMMAND (23).
            cmdCase_ = 23;
            return this;
        }

        public Builder setRoamCommand(
                RoamCommand.Builder builderForValue) {
            if (roamCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                roamCommandBuilder_.i(builderForValue.build());
            }
            // Matches ROAMCOMMAND (24).
            cmdCase_ = 24;
            return this;
        }

        public Builder setTransCommand(
                TransCommand.Builder builderForValue) {
            if (transCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                transCommandBuilder_.i(builderForValue.build());
            }
            // Matches TRANSCOMMAND (15).
            cmdCase_ = 15;
            return this;
        }

        public Builder setGroupSyncCommand(
                GroupSyncCommand.Builder builderForValue) {
            if (groupSyncCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                groupSyncCommandBuilder_.i(builderForValue.build());
            }
            // Matches GROUPSYNCCOMMAND (27).
            cmdCase_ = 27;
            return this;
        }

        public Builder setGroupRoamCommand(
                GroupRoamCommand.Builder builderForValue) {
            if (groupRoamCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                groupRoamCommandBuilder_.i(builderForValue.build());
            }
            // Matches GROUPROAMCOMMAND (29).
            cmdCase_ = 29;
            return this;
        }

        /**
         * Builder attached to a parent so that changes made here are passed up through onChanged.
         */
        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public Builder mergeFrom(CommandMessage other) {
            // Merging the shared default instance can change nothing, so it returns early without
            // calling onChanged.
            if (other == CommandMessage.getDefaultInstance()) return this;
            // Proto3 scalar merge rule: only non-default values from other overwrite this builder,
            // so an empty string in other never clears a value already set here.
            if (!other.getUserId().isEmpty()) {
                userId_ = other.userId_;
                onChanged();
            }
            if (!other.getCmdId().isEmpty()) {
                cmdId_ = other.cmdId_;
                onChanged();
            }
            // A zero enum number counts as unset and is skipped; the raw number is copied, so
            // values outside Type still carry over.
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
            // A timestamp of 0 is treated as absent and leaves this builder's timestamp untouched.
            if (other.getTimestamp() != 0) {
                setTimestamp(other.getTimestamp());
            }
            // Only the one oneof member set in other is merged; CMD_NOT_SET falls to default and
            // leaves this builder's cmd as it is.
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
                default: {
                    break;
                }
            }
            // Unknown fields are merged after the known ones, and onChanged then runs even when
            // every field above was skipped.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No field is required, so every state counts as initialized and build never fails on
         * missing fields.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                t_2 extensionRegistry)
                throws IOException {
            CommandMessage parsedMessage = null;
            try {
                parsedMessage = (CommandMessage) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // keep whatever was parsed before the failure
                parsedMessage = (CommandMessage) e.b();
                // Rethrows after the finally block has merged whatever prefix of the stream was
                // decoded, so the builder keeps the fields that came before the bad bytes and the
                // caller still sees the failure.
                throw e.o();
            } finally {
                // A null here means nothing was recovered (neither a full parse nor a partial
                // message from the exception), so the builder is left as it was.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

    }

    /**
     * Names which member of the cmd oneof is set; each constant's number is that member's field
     * number. The numbers have gaps (18 to 20, 22 and 25 are absent).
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

        private final int value;

        CmdCase(int value) {
            this.value = value;
        }

        /**
         * Returns null for numbers not in the oneof (such as 22), not CMD_NOT_SET, so callers must
         * handle null.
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

        @Deprecated
        public static CmdCase valueOf(int number) {
            return forNumber(number);
        }
    }

    /**
     * Values of the type field. UNRECOGNIZED stands for wire numbers not listed here and has no
     * number of its own.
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
         * Lookup used by the protobuf runtime; it returns null for unknown numbers in the same way
         * forNumber does.
         */
        private static final Internal.EnumLiteMap<Type> internalValueMap
                = new Internal.EnumLiteMap<Type>() {
            @Override
            public Type findValueByNumber(int number) {
                return Type.forNumber(number);
            }
        };
        /**
         * Cached once so valueOf(descriptor) can index by position without copying the array on
         * every call.
         */
        private static final Type[] VALUES = values();
        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Returns null for numbers outside 0..20; UNRECOGNIZED is never returned here.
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

        public static final Descriptors.c_2 getDescriptor() {
            // This is the first enum declared in the message, so the ordering of enums in the
            // descriptor must not change.
            return (Descriptors.c_2) CommandMessage.getDescriptor().j().get(0);
        }

        public static Internal.EnumLiteMap<Type> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.c_2 getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            // UNRECOGNIZED stores -1 only as a marker; asking for its number is an error, and the
            // real wire number has to be read from the raw field.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.d_2 getValueDescriptor() {
            // Relies on the declaration order matching the descriptor's value order; UNRECOGNIZED,
            // being last, has no matching entry.
            return (Descriptors.d_2) getDescriptor().j().get(ordinal());
        }

        @Deprecated
        public static Type valueOf(int number) {
            return forNumber(number);
        }

        public static Type valueOf(Descriptors.d_2 descriptor) {
            // A descriptor from any other enum type is rejected, even if its index would fit in
            // VALUES.
            if (descriptor.g() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            // An index of -1 marks a value the descriptor does not know, which maps to
            // UNRECOGNIZED.
            if (descriptor.f() == -1) {
                return UNRECOGNIZED;
            }
            // The index is the position in the descriptor, and that only matches the ordinal while
            // the declaration order mirrors the descriptor.
            return VALUES[descriptor.f()];
        }
    }
}
