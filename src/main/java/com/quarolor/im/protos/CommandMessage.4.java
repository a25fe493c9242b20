package com.quarolor.im.protos;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.a1;

/**
 * A protobuf message for one command; at most one of its typed sub-commands is set at a time,
 * chosen by cmdCase_ (0 means none is set), with the payload held in cmd_.
 */
public final class CommandMessage extends GeneratedMessageV3 implements CommandMessageOrBuilder {
    /**
     * Zero means no sub-command is set. Any nonzero value names which typed sub-command cmd_
     * holds, for example 5 for MsgCommand or 29 for GroupRoamCommand.
     */
    private int cmdCase_ = 0;
    /**
     * The string fields are typed Object so each can hold either a String or its encoded bytes
     * form.
     */
    private volatile Object userId_;
    private volatile Object cmdId_;
    private int type_;
    private volatile Object acceptedMsgId_;
    private int clientType_;
    private volatile Object crc_;
    private volatile Object encryptedUserId_;
    private long timestamp_;
    /**
     * This holds the active sub-command and is only meaningful together with cmdCase_. Reading it
     * as a type other than the one cmdCase_ names would give a ClassCastException.
     */
    private Object cmd_;

    /**
     * This is a mutable builder for CommandMessage. The active sub-command lives either in cmd_ or
     * in that type's nested field builder, never in both.
     */
    public static final class Builder extends GeneratedMessageV3.b_2<CommandMessage.Builder> implements CommandMessageOrBuilder {
        private int cmdCase_ = 0;
        private Object cmd_;
        /**
         * These defaults match the message's own defaults: empty strings, zero numbers and no
         * sub-command set.
         */
        private Object userId_ = "";
        private Object cmdId_ = "";
        private int type_ = 0;
        private Object acceptedMsgId_ = "";
        private int clientType_ = 0;
        private Object crc_ = "";
        private Object encryptedUserId_ = "";
        private long timestamp_;
        /**
         * Each nested field builder is created lazily, the first time its sub-command is edited
         * through a builder. While one exists, it rather than cmd_ holds that sub-command's value.
         */
        private a1<MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder> msgCommandBuilder_;
        private a1<PshCommand, PshCommand.Builder, PshCommandOrBuilder> pshCommandBuilder_;
        private a1<RespCommand, RespCommand.Builder, RespCommandOrBuilder> respCommandBuilder_;
        private a1<SyncCommand, SyncCommand.Builder, SyncCommandOrBuilder> syncCommandBuilder_;
        private a1<AckCommand, AckCommand.Builder, AckCommandOrBuilder> ackCommandBuilder_;
        private a1<FinCommand, FinCommand.Builder, FinCommandOrBuilder> finCommandBuilder_;
        private a1<NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder> notifyCommandBuilder_;
        private a1<PushMessage, PushMessage.Builder, PushMessageOrBuilder> pushMessageBuilder_;
        private a1<SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder_;
        private a1<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder_;
        private a1<TransCommand, TransCommand.Builder, TransCommandOrBuilder> transCommandBuilder_;
        private a1<ReportCommand, ReportCommand.Builder, ReportCommandOrBuilder> reportCommandBuilder_;
        private a1<OrderCommand, OrderCommand.Builder, OrderCommandOrBuilder> orderCommandBuilder_;
        private a1<MapCommand, MapCommand.Builder, MapCommandOrBuilder> mapCommandBuilder_;
        private a1<RoamCommand, RoamCommand.Builder, RoamCommandOrBuilder> roamCommandBuilder_;
        private a1<ChatRoomCommand, ChatRoomCommand.Builder, ChatRoomCommandOrBuilder> chatRoomCommandBuilder_;
        private a1<GroupCommand, GroupCommand.Builder, GroupCommandOrBuilder> groupCommandBuilder_;
        private a1<GroupSyncCommand, GroupSyncCommand.Builder, GroupSyncCommandOrBuilder> groupSyncCommandBuilder_;
        private a1<GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder_;
        private a1<GroupRoamCommand, GroupRoamCommand.Builder, GroupRoamCommandOrBuilder> groupRoamCommandBuilder_;

        /**
         * This lazily creates the nested builder for NotifyCommand (case 11) and makes it the
         * active sub-command. If another case was active, that value is dropped and editing starts
         * from the default NotifyCommand.
         */
        private a1<NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder> getNotifyCommandFieldBuilder() {
            if (this.notifyCommandBuilder_ == null) {
                // The current cmd_ is kept only when it already holds a NotifyCommand. Otherwise
                // the cast below would fail on a different sub-command type, so the default
                // instance is used instead.
                if (this.cmdCase_ != 11) {
                    this.cmd_ = NotifyCommand.getDefaultInstance();
                }

                this.notifyCommandBuilder_ = new a1((NotifyCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                // The nested builder now owns the value, so cmd_ is cleared to keep one source of
                // truth.
                this.cmd_ = null;
            }

            // The case is set even when the builder already existed, because another sub-command
            // may have been selected since.
            this.cmdCase_ = 11;
            this.onChanged();
            return this.notifyCommandBuilder_;
        }

        /**
         * This is the same lazy switch as for NotifyCommand, applied to OrderCommand (case 17).
         * Any other active sub-command is replaced by the default OrderCommand.
         */
        private a1<OrderCommand, OrderCommand.Builder, OrderCommandOrBuilder> getOrderCommandFieldBuilder() {
            if (this.orderCommandBuilder_ == null) {
                if (this.cmdCase_ != 17) {
                    this.cmd_ = OrderCommand.getDefaultInstance();
                }

                this.orderCommandBuilder_ = new a1((OrderCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 17;
            this.onChanged();
            return this.orderCommandBuilder_;
        }

        /**
         * This is the same lazy switch for PshCommand (case 7).
         */
        private a1<PshCommand, PshCommand.Builder, PshCommandOrBuilder> getPshCommandFieldBuilder() {
            if (this.pshCommandBuilder_ == null) {
                if (this.cmdCase_ != 7) {
                    this.cmd_ = PshCommand.getDefaultInstance();
                }

                this.pshCommandBuilder_ = new a1((PshCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 7;
            this.onChanged();
            return this.pshCommandBuilder_;
        }

        /**
         * This is the same lazy switch for PushMessage (case 12).
         */
        private a1<PushMessage, PushMessage.Builder, PushMessageOrBuilder> getPushMessageFieldBuilder() {
            if (this.pushMessageBuilder_ == null) {
                if (this.cmdCase_ != 12) {
                    this.cmd_ = PushMessage.getDefaultInstance();
                }

                this.pushMessageBuilder_ = new a1((PushMessage)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 12;
            this.onChanged();
            return this.pushMessageBuilder_;
        }

        /**
         * This is the same lazy switch for ReportCommand (case 16).
         */
        private a1<ReportCommand, ReportCommand.Builder, ReportCommandOrBuilder> getReportCommandFieldBuilder() {
            if (this.reportCommandBuilder_ == null) {
                if (this.cmdCase_ != 16) {
                    this.cmd_ = ReportCommand.getDefaultInstance();
                }

                this.reportCommandBuilder_ = new a1((ReportCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 16;
            this.onChanged();
            return this.reportCommandBuilder_;
        }

        /**
         * This is the same lazy switch for RespCommand (case 6).
         */
        private a1<RespCommand, RespCommand.Builder, RespCommandOrBuilder> getRespCommandFieldBuilder() {
            if (this.respCommandBuilder_ == null) {
                if (this.cmdCase_ != 6) {
                    this.cmd_ = RespCommand.getDefaultInstance();
                }

                this.respCommandBuilder_ = new a1((RespCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 6;
            this.onChanged();
            return this.respCommandBuilder_;
        }

        /**
         * This is the same lazy switch for RoamCommand (case 24).
         */
        private a1<RoamCommand, RoamCommand.Builder, RoamCommandOrBuilder> getRoamCommandFieldBuilder() {
            if (this.roamCommandBuilder_ == null) {
                if (this.cmdCase_ != 24) {
                    this.cmd_ = RoamCommand.getDefaultInstance();
                }

                this.roamCommandBuilder_ = new a1((RoamCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 24;
            this.onChanged();
            return this.roamCommandBuilder_;
        }

        /**
         * This is the same lazy switch for SyncCommand (case 9).
         */
        private a1<SyncCommand, SyncCommand.Builder, SyncCommandOrBuilder> getSyncCommandFieldBuilder() {
            if (this.syncCommandBuilder_ == null) {
                if (this.cmdCase_ != 9) {
                    this.cmd_ = SyncCommand.getDefaultInstance();
                }

                this.syncCommandBuilder_ = new a1((SyncCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 9;
            this.onChanged();
            return this.syncCommandBuilder_;
        }

        /**
         * This is the same lazy switch for SyncFin (case 13).
         */
        private a1<SyncFin, SyncFin.Builder, SyncFinOrBuilder> getSyncFinFieldBuilder() {
            if (this.syncFinBuilder_ == null) {
                if (this.cmdCase_ != 13) {
                    this.cmd_ = SyncFin.getDefaultInstance();
                }

                this.syncFinBuilder_ = new a1((SyncFin)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 13;
            this.onChanged();
            return this.syncFinBuilder_;
        }

        /**
         * This is the same lazy switch for TransCommand (case 15).
         */
        private a1<TransCommand, TransCommand.Builder, TransCommandOrBuilder> getTransCommandFieldBuilder() {
            if (this.transCommandBuilder_ == null) {
                if (this.cmdCase_ != 15) {
                    this.cmd_ = TransCommand.getDefaultInstance();
                }

                this.transCommandBuilder_ = new a1((TransCommand)this.cmd_, this.getParentForChildren(), this.isClean());
                this.cmd_ = null;
            }

            this.cmdCase_ = 15;
            this.onChanged();
            return this.transCommandBuilder_;
        }

        private void maybeForceBuilderInitialization() {
            CommandMessage.access$200();
        }

        /**
         * This resets the field to the value held by the default instance rather than writing a
         * literal, so it stays the same as the message default.
         */
        public CommandMessage.Builder clearAcceptedMsgId() {
            this.acceptedMsgId_ = CommandMessage.getDefaultInstance().getAcceptedMsgId();
            this.onChanged();
            return this;
        }

        /**
         * This clears AckCommand (case 8) only if it is the active sub-command. If another case is
         * active, that case and cmd_ are left as they are.
         */
        public CommandMessage.Builder clearAckCommand() {
            // With no nested builder, the value can only be in cmd_, so a change is signalled only
            // when something was actually cleared.
            if (this.ackCommandBuilder_ == null) {
                if (this.cmdCase_ == 8) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                    this.onChanged();
                }
            } else {
                // When a nested builder exists, it is reset even if case 8 is not active, so a
                // stale value is not picked up when AckCommand is selected again. onChanged is not
                // called directly on this path.
                if (this.cmdCase_ == 8) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }

                this.ackCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern as clearAckCommand for ChatRoomCommand (case 21).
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

                this.chatRoomCommandBuilder_.b();
            }

            return this;
        }

        public CommandMessage.Builder clearClientType() {
            this.clientType_ = 0;
            this.onChanged();
            return this;
        }

        /**
         * This drops whichever sub-command is set. Any nested field builders are left as they are,
         * but they stop counting because cmdCase_ no longer names them.
         */
        public CommandMessage.Builder clearCmd() {
            this.cmdCase_ = 0;
            this.cmd_ = null;
            this.onChanged();
            return this;
        }

        public CommandMessage.Builder clearCmdId() {
            this.cmdId_ = CommandMessage.getDefaultInstance().getCmdId();
            this.onChanged();
            return this;
        }

        public CommandMessage.Builder clearCrc() {
            this.crc_ = CommandMessage.getDefaultInstance().getCrc();
            this.onChanged();
            return this;
        }

        public CommandMessage.Builder clearEncryptedUserId() {
            this.encryptedUserId_ = CommandMessage.getDefaultInstance().getEncryptedUserId();
            this.onChanged();
            return this;
        }

        /**
         * This follows the same pattern as clearAckCommand for FinCommand (case 10).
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

                this.finCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for GroupCommand (case 26).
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

                this.groupCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for GroupFin (case 28).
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

                this.groupFinBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for GroupRoamCommand (case 29).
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

                this.groupRoamCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for GroupSyncCommand (case 27).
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

                this.groupSyncCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for MapCommand (case 23).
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

                this.mapCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for MsgCommand (case 5).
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

                this.msgCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for MsgFin (case 14).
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

                this.msgFinBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for NotifyCommand (case 11).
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

                this.notifyCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for OrderCommand (case 17).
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

                this.orderCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for PshCommand (case 7).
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

                this.pshCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for PushMessage (case 12).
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

                this.pushMessageBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for ReportCommand (case 16).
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

                this.reportCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for RespCommand (case 6).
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

                this.respCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for RoamCommand (case 24).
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

                this.roamCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for SyncCommand (case 9).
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

                this.syncCommandBuilder_.b();
            }

            return this;
        }

        /**
         * This follows the same pattern for SyncFin (case 13).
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

                this.syncFinBuilder_.b();
            }

            return this;
        }

        public CommandMessage.Builder clearTimestamp() {
            this.timestamp_ = 0L;
            this.onChanged();
            return this;
        }

        /**
         * This follows the same pattern for TransCommand (case 15).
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

                this.transCommandBuilder_.b();
            }

            return this;
        }

        public CommandMessage.Builder clearType() {
            this.type_ = 0;
            this.onChanged();
            return this;
        }

        public CommandMessage.Builder clearUserId() {
            this.userId_ = CommandMessage.getDefaultInstance().getUserId();
            this.onChanged();
            return this;
        }
    }
}
