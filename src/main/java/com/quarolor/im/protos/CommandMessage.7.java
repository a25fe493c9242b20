package com.quarolor.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.a1;

/**
 * One message with a oneof named cmd: cmd_ holds the active payload and cmdCase_ holds its field
 * number, where 0 means no payload is set. The string fields start as String and may hold a
 * ByteString after a setXxxBytes call.
 */
public final class CommandMessage extends GeneratedMessageV3 implements CommandMessageOrBuilder {
    private int cmdCase_ = 0;
    private volatile Object cmdId_;
    private volatile Object acceptedMsgId_;
    private int clientType_;
    private volatile Object crc_;
    private volatile Object encryptedUserId_;
    /**
     * Holds at most one payload at a time, and its runtime type must match cmdCase_. For example,
     * cmdCase_ 5 means cmd_ is a MsgCommand.
     */
    private Object cmd_;

    /**
     * Each payload case keeps its value either in the shared cmd_ or in its own a1 field-builder
     * once that builder has been created. The set and merge methods pick the path by checking
     * whether that builder is null.
     */
    public static final class Builder extends GeneratedMessageV3.b_2<CommandMessage.Builder>
            implements CommandMessageOrBuilder {
        private a1<PushMessage, PushMessage.Builder, PushMessageOrBuilder> pushMessageBuilder_;
        private a1<AckCommand, AckCommand.Builder, AckCommandOrBuilder> ackCommandBuilder_;
        private a1<FinCommand, FinCommand.Builder, FinCommandOrBuilder> finCommandBuilder_;
        private a1<GroupCommand, GroupCommand.Builder, GroupCommandOrBuilder> groupCommandBuilder_;
        private a1<GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder_;
        private a1<GroupRoamCommand, GroupRoamCommand.Builder, GroupRoamCommandOrBuilder> groupRoamCommandBuilder_;
        private a1<GroupSyncCommand, GroupSyncCommand.Builder, GroupSyncCommandOrBuilder> groupSyncCommandBuilder_;
        private a1<ChatRoomCommand, ChatRoomCommand.Builder, ChatRoomCommandOrBuilder> chatRoomCommandBuilder_;
        /**
         * Shared slot for the oneof while no field-builder is active. Every setter overwrites it,
         * so setting one payload drops whichever payload was there before.
         */
        private Object cmd_;
        private a1<MapCommand, MapCommand.Builder, MapCommandOrBuilder> mapCommandBuilder_;
        private a1<MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder> msgCommandBuilder_;
        private a1<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder_;
        private a1<NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder> notifyCommandBuilder_;
        private a1<OrderCommand, OrderCommand.Builder, OrderCommandOrBuilder> orderCommandBuilder_;
        private a1<PshCommand, PshCommand.Builder, PshCommandOrBuilder> pshCommandBuilder_;
        private a1<RespCommand, RespCommand.Builder, RespCommandOrBuilder> respCommandBuilder_;
        private a1<ReportCommand, ReportCommand.Builder, ReportCommandOrBuilder> reportCommandBuilder_;
        private a1<RoamCommand, RoamCommand.Builder, RoamCommandOrBuilder> roamCommandBuilder_;
        private a1<SyncCommand, SyncCommand.Builder, SyncCommandOrBuilder> syncCommandBuilder_;
        private a1<SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder_;
        private a1<TransCommand, TransCommand.Builder, TransCommandOrBuilder> transCommandBuilder_;
        /**
         * Kept in step with cmd_. Each set or merge method writes its case number last, after the
         * value is stored, so the two always change together.
         */
        private int cmdCase_ = 0;
        private Object cmdId_ = "";
        private Object acceptedMsgId_ = "";
        private int clientType_ = 0;
        private Object crc_ = "";
        private Object encryptedUserId_ = "";

        public CommandMessage.Builder setCmdId(String value) {
            // Fails early with a NullPointerException on null, so a null never reaches the field.
            value.getClass();
            this.cmdId_ = value;
            onChanged();
            return this;
        }

        public CommandMessage.Builder setCmdIdBytes(ByteString value) {
            value.getClass();
            // Checks the bytes before they are stored; this runs before the assignment, so a
            // failing check leaves the old value in place.
            CommandMessage.access$1700(value);
            this.cmdId_ = value;
            onChanged();
            return this;
        }

        public CommandMessage.Builder setAcceptedMsgId(String value) {
            value.getClass();
            this.acceptedMsgId_ = value;
            onChanged();
            return this;
        }

        public CommandMessage.Builder setAcceptedMsgIdBytes(ByteString value) {
            value.getClass();
            // Same check as setCmdIdBytes, run before the field is replaced.
            CommandMessage.access$1800(value);
            this.acceptedMsgId_ = value;
            onChanged();
            return this;
        }

        /**
         * Merges into an existing PushMessage only when case 12 is already active. From any other
         * case the given value replaces the payload outright, and the old payload of the other
         * type is dropped.
         */
        public CommandMessage.Builder mergePushMessage(PushMessage value) {
            a1<PushMessage, PushMessage.Builder, PushMessageOrBuilder> pushMessageBuilder_ = this.pushMessageBuilder_;
            if (pushMessageBuilder_ == null) {
                // Comparing against the default instance by reference skips a pointless copy. An
                // unset or default payload is simply replaced, and replacing it gives the same
                // result as merging into it.
                if (cmdCase_ == 12 && this.cmd_ != PushMessage.getDefaultInstance()) {
                    // Merges into a new copy of the current payload and never mutates it, because
                    // built messages may be shared. buildPartial lets the result skip the
                    // required-field check.
                    this.cmd_ = PushMessage.newBuilder((PushMessage) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 12) {
                    // Merges into the builder's current value only while case 12 is active, so a
                    // payload of another type never becomes a merge source.
                    pushMessageBuilder_.g(value);
                }
                // This runs on both branches, including when the case is not 12, and installs
                // value as the builder's content. The effect depends on how a1 orders g and i.
                this.pushMessageBuilder_.i(value);
            }
            // The case is set after the value is stored, so a null value fails above on the merge
            // path before the case changes.
            cmdCase_ = 12;
            return this;
        }

        /**
         * A set replaces the payload and never merges. Null fails at getClass only on the
         * no-builder path; with a builder, null handling depends on a1.i.
         */
        public CommandMessage.Builder setAckCommand(AckCommand value) {
            a1<AckCommand, AckCommand.Builder, AckCommandOrBuilder> ackCommandBuilder_ = this.ackCommandBuilder_;
            if (ackCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                ackCommandBuilder_.i(value);
            }
            // Case 8 marks AckCommand as active, and any earlier payload of another type is
            // discarded.
            cmdCase_ = 8;
            return this;
        }

        public CommandMessage.Builder setFinCommand(FinCommand value) {
            a1<FinCommand, FinCommand.Builder, FinCommandOrBuilder> finCommandBuilder_ = this.finCommandBuilder_;
            if (finCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                finCommandBuilder_.i(value);
            }
            cmdCase_ = 10;
            return this;
        }

        public CommandMessage.Builder setGroupCommand(GroupCommand value) {
            a1<GroupCommand, GroupCommand.Builder, GroupCommandOrBuilder> groupCommandBuilder_ = this.groupCommandBuilder_;
            if (groupCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                groupCommandBuilder_.i(value);
            }
            // The case numbers are the oneof field numbers and are not contiguous. Group payloads
            // use 26 to 29, while the single-chat payloads use smaller numbers.
            cmdCase_ = 26;
            return this;
        }

        public CommandMessage.Builder setGroupFin(GroupFin value) {
            a1<GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder_ = this.groupFinBuilder_;
            if (groupFinBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                groupFinBuilder_.i(value);
            }
            cmdCase_ = 28;
            return this;
        }

        public CommandMessage.Builder setGroupRoamCommand(GroupRoamCommand value) {
            a1<GroupRoamCommand, GroupRoamCommand.Builder, GroupRoamCommandOrBuilder> groupRoamCommandBuilder_ = this.groupRoamCommandBuilder_;
            if (groupRoamCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                groupRoamCommandBuilder_.i(value);
            }
            cmdCase_ = 29;
            return this;
        }

        public CommandMessage.Builder setGroupSyncCommand(GroupSyncCommand value) {
            a1<GroupSyncCommand, GroupSyncCommand.Builder, GroupSyncCommandOrBuilder> groupSyncCommandBuilder_ = this.groupSyncCommandBuilder_;
            if (groupSyncCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                groupSyncCommandBuilder_.i(value);
            }
            cmdCase_ = 27;
            return this;
        }

        public CommandMessage.Builder setChatRoomCommand(ChatRoomCommand value) {
            a1<ChatRoomCommand, ChatRoomCommand.Builder, ChatRoomCommandOrBuilder> chatRoomCommandBuilder_ = this.chatRoomCommandBuilder_;
            if (chatRoomCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                chatRoomCommandBuilder_.i(value);
            }
            cmdCase_ = 21;
            return this;
        }

        public CommandMessage.Builder setMapCommand(MapCommand value) {
            a1<MapCommand, MapCommand.Builder, MapCommandOrBuilder> mapCommandBuilder_ = this.mapCommandBuilder_;
            if (mapCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                mapCommandBuilder_.i(value);
            }
            cmdCase_ = 23;
            return this;
        }

        /**
         * Follows the same rules as mergePushMessage, but for case 23: it merges only into an
         * existing non-default MapCommand and otherwise replaces the payload.
         */
        public CommandMessage.Builder mergeMapCommand(MapCommand value) {
            a1<MapCommand, MapCommand.Builder, MapCommandOrBuilder> mapCommandBuilder_ = this.mapCommandBuilder_;
            if (mapCommandBuilder_ == null) {
                if (cmdCase_ == 23 && this.cmd_ != MapCommand.getDefaultInstance()) {
                    this.cmd_ = MapCommand.newBuilder((MapCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 23) {
                    mapCommandBuilder_.g(value);
                }
                this.mapCommandBuilder_.i(value);
            }
            cmdCase_ = 23;
            return this;
        }

        public CommandMessage.Builder setMsgCommand(MsgCommand value) {
            a1<MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder> msgCommandBuilder_ = this.msgCommandBuilder_;
            if (msgCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                msgCommandBuilder_.i(value);
            }
            cmdCase_ = 5;
            return this;
        }

        /**
         * Follows the merge rules for case 5. Calling setMsgCommand and then mergeMsgCommand
         * combines the two, with the merged-in fields taking precedence as protobuf mergeFrom
         * defines.
         */
        public CommandMessage.Builder mergeMsgCommand(MsgCommand value) {
            a1<MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder> msgCommandBuilder_ = this.msgCommandBuilder_;
            if (msgCommandBuilder_ == null) {
                if (cmdCase_ == 5 && this.cmd_ != MsgCommand.getDefaultInstance()) {
                    this.cmd_ = MsgCommand.newBuilder((MsgCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 5) {
                    msgCommandBuilder_.g(value);
                }
                this.msgCommandBuilder_.i(value);
            }
            cmdCase_ = 5;
            return this;
        }

        public CommandMessage.Builder setMsgFin(MsgFin value) {
            a1<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder_ = this.msgFinBuilder_;
            if (msgFinBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                msgFinBuilder_.i(value);
            }
            cmdCase_ = 14;
            return this;
        }

        /**
         * Follows the merge rules for case 14.
         */
        public CommandMessage.Builder mergeMsgFin(MsgFin value) {
            a1<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder_ = this.msgFinBuilder_;
            if (msgFinBuilder_ == null) {
                if (cmdCase_ == 14 && this.cmd_ != MsgFin.getDefaultInstance()) {
                    this.cmd_ = MsgFin.newBuilder((MsgFin) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 14) {
                    msgFinBuilder_.g(value);
                }
                this.msgFinBuilder_.i(value);
            }
            cmdCase_ = 14;
            return this;
        }

        public CommandMessage.Builder setNotifyCommand(NotifyCommand value) {
            a1<NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder> notifyCommandBuilder_ = this.notifyCommandBuilder_;
            if (notifyCommandBuilder_ == null) {
                value.getClass();
                this.cmd_ = value;
                onChanged();
            } else {
                notifyCommandBuilder_.i(value);
            }
            cmdCase_ = 11;
            return this;
        }

        /**
         * Follows the merge rules for case 11.
         */
        public CommandMessage.Builder mergeNotifyCommand(NotifyCommand value) {
            a1<NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder> notifyCommandBuilder_ = this.notifyCommandBuilder_;
            if (notifyCommandBuilder_ == null) {
                if (cmdCase_ == 11 && this.cmd_ != NotifyCommand.getDefaultInstance()) {
                    this.cmd_ = NotifyCommand.newBuilder((NotifyCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 11) {
                    notifyCommandBuilder_.g(value);
                }
                this.notifyCommandBuilder_.i(value);
            }
            cmdCase_ = 11;
            return this;
        }

        /**
         * Follows the merge rules for case 17. No setter for OrderCommand appears in this class.
         */
        public CommandMessage.Builder mergeOrderCommand(OrderCommand value) {
            a1<OrderCommand, OrderCommand.Builder, OrderCommandOrBuilder> orderCommandBuilder_ = this.orderCommandBuilder_;
            if (orderCommandBuilder_ == null) {
                if (cmdCase_ == 17 && this.cmd_ != OrderCommand.getDefaultInstance()) {
                    this.cmd_ = OrderCommand.newBuilder((OrderCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 17) {
                    orderCommandBuilder_.g(value);
                }
                this.orderCommandBuilder_.i(value);
            }
            cmdCase_ = 17;
            return this;
        }

        /**
         * Follows the merge rules for case 7.
         */
        public CommandMessage.Builder mergePshCommand(PshCommand value) {
            a1<PshCommand, PshCommand.Builder, PshCommandOrBuilder> pshCommandBuilder_ = this.pshCommandBuilder_;
            if (pshCommandBuilder_ == null) {
                if (cmdCase_ == 7 && this.cmd_ != PshCommand.getDefaultInstance()) {
                    this.cmd_ = PshCommand.newBuilder((PshCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 7) {
                    pshCommandBuilder_.g(value);
                }
                this.pshCommandBuilder_.i(value);
            }
            cmdCase_ = 7;
            return this;
        }

        /**
         * Follows the merge rules for case 6.
         */
        public CommandMessage.Builder mergeRespCommand(RespCommand value) {
            a1<RespCommand, RespCommand.Builder, RespCommandOrBuilder> respCommandBuilder_ = this.respCommandBuilder_;
            if (respCommandBuilder_ == null) {
                if (cmdCase_ == 6 && this.cmd_ != RespCommand.getDefaultInstance()) {
                    this.cmd_ = RespCommand.newBuilder((RespCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 6) {
                    respCommandBuilder_.g(value);
                }
                this.respCommandBuilder_.i(value);
            }
            cmdCase_ = 6;
            return this;
        }

        /**
         * Follows the merge rules for case 16.
         */
        public CommandMessage.Builder mergeReportCommand(ReportCommand value) {
            a1<ReportCommand, ReportCommand.Builder, ReportCommandOrBuilder> reportCommandBuilder_ = this.reportCommandBuilder_;
            if (reportCommandBuilder_ == null) {
                if (cmdCase_ == 16 && this.cmd_ != ReportCommand.getDefaultInstance()) {
                    this.cmd_ = ReportCommand.newBuilder((ReportCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 16) {
                    reportCommandBuilder_.g(value);
                }
                this.reportCommandBuilder_.i(value);
            }
            cmdCase_ = 16;
            return this;
        }

        /**
         * Follows the merge rules for case 24.
         */
        public CommandMessage.Builder mergeRoamCommand(RoamCommand value) {
            a1<RoamCommand, RoamCommand.Builder, RoamCommandOrBuilder> roamCommandBuilder_ = this.roamCommandBuilder_;
            if (roamCommandBuilder_ == null) {
                if (cmdCase_ == 24 && this.cmd_ != RoamCommand.getDefaultInstance()) {
                    this.cmd_ = RoamCommand.newBuilder((RoamCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 24) {
                    roamCommandBuilder_.g(value);
                }
                this.roamCommandBuilder_.i(value);
            }
            cmdCase_ = 24;
            return this;
        }

        /**
         * Follows the merge rules for case 9.
         */
        public CommandMessage.Builder mergeSyncCommand(SyncCommand value) {
            a1<SyncCommand, SyncCommand.Builder, SyncCommandOrBuilder> syncCommandBuilder_ = this.syncCommandBuilder_;
            if (syncCommandBuilder_ == null) {
                if (cmdCase_ == 9 && this.cmd_ != SyncCommand.getDefaultInstance()) {
                    this.cmd_ = SyncCommand.newBuilder((SyncCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 9) {
                    syncCommandBuilder_.g(value);
                }
                this.syncCommandBuilder_.i(value);
            }
            cmdCase_ = 9;
            return this;
        }

        /**
         * Follows the merge rules for case 13.
         */
        public CommandMessage.Builder mergeSyncFin(SyncFin value) {
            a1<SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder_ = this.syncFinBuilder_;
            if (syncFinBuilder_ == null) {
                if (cmdCase_ == 13 && this.cmd_ != SyncFin.getDefaultInstance()) {
                    this.cmd_ = SyncFin.newBuilder((SyncFin) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 13) {
                    syncFinBuilder_.g(value);
                }
                this.syncFinBuilder_.i(value);
            }
            cmdCase_ = 13;
            return this;
        }

        /**
         * Follows the merge rules for case 15.
         */
        public CommandMessage.Builder mergeTransCommand(TransCommand value) {
            a1<TransCommand, TransCommand.Builder, TransCommandOrBuilder> transCommandBuilder_ = this.transCommandBuilder_;
            if (transCommandBuilder_ == null) {
                if (cmdCase_ == 15 && this.cmd_ != TransCommand.getDefaultInstance()) {
                    this.cmd_ = TransCommand.newBuilder((TransCommand) this.cmd_).mergeFrom(value).buildPartial();
                } else {
                    this.cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 15) {
                    transCommandBuilder_.g(value);
                }
                this.transCommandBuilder_.i(value);
            }
            cmdCase_ = 15;
            return this;
        }

        /**
         * Stores the raw enum number without checking it, so values unknown to ClientType are kept
         * and round-trip as they are.
         */
        public CommandMessage.Builder setClientTypeValue(int value) {
            this.clientType_ = value;
            onChanged();
            return this;
        }

        public CommandMessage.Builder setClientType(ClientType type) {
            type.getClass();
            // Stores the enum's wire number rather than the enum object, so setClientType and
            // setClientTypeValue both write to the same int field.
            clientType_ = type.getNumber();
            onChanged();
            return this;
        }

        public CommandMessage.Builder setCrc(String value) {
            value.getClass();
            this.crc_ = value;
            onChanged();
            return this;
        }

        public CommandMessage.Builder setCrcBytes(ByteString value) {
            value.getClass();
            // Same check as setCmdIdBytes, run before crc_ is replaced.
            CommandMessage.access$1900(value);
            this.crc_ = value;
            onChanged();
            return this;
        }

        public CommandMessage.Builder setEncryptedUserId(String value) {
            value.getClass();
            this.encryptedUserId_ = value;
            onChanged();
            return this;
        }

        public CommandMessage.Builder setEncryptedUserIdBytes(ByteString value) {
            value.getClass();
            // Same check as setCmdIdBytes, run before encryptedUserId_ is replaced.
            CommandMessage.access$2000(value);
            this.encryptedUserId_ = value;
            onChanged();
            return this;
        }
    }
}
