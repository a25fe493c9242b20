package com.quarolor.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Protobuf type {@code CommandMessage}
 */
public final class CommandMessage extends GeneratedMessageV3 implements CommandMessageOrBuilder {
    /**
     * Discriminator for the cmd oneof: 0 means no member is set, otherwise it holds the field
     * number of the one member stored in cmd_.
     */
    private int cmdCase_ = 0;
    /**
     * Holds either a String or a ByteString, whichever form was last produced; volatile so the
     * converted form one thread caches is seen by other threads.
     */
    private volatile Object userId_;
    private int type_;
    private long timestamp_;
    /**
     * Only one oneof member at a time; its runtime type has to match cmdCase_, because every
     * accessor casts it by that number.
     */
    private Object cmd_;

    /**
     * Mutable counterpart of CommandMessage. It keeps its own copy of the oneof state, where a
     * member may live either in cmd_ or in that member's SingleFieldBuilderV3.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<CommandMessage.Builder> implements
            CommandMessageOrBuilder {

        @Override
        public boolean hasMsgCommand() {
            // The case numbers are proto field numbers and are not contiguous: 18 to 20, 22 and 25
            // are not members, and 21 falls between 17 and 23.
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
         * Builder-side oneof state, separate from the message's fields. Each setter or merger
         * overwrites cmdCase_, which drops whichever member was set before.
         */
        private int cmdCase_ = 0;
        private Object cmd_;

        /**
         * Raw enum number, kept as is so numbers this Type does not know survive a round trip.
         */
        private int type_ = 0;

        @Override
        public int getTypeValue() {
            return type_;
        }

        @Override
        public Type getType() {
            // valueOf returns null for a number that has no constant here, for example one added
            // to the schema later. That is reported as UNRECOGNIZED instead of null, while
            // getTypeValue still gives the raw number.
            Type result = Type.valueOf(type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        /**
         * Starts as the empty string, which is the proto3 default, so getUserId never returns
         * null.
         */
        private Object userId_ = "";

        @Override
        public String getUserId() {
            // Read the field once into a local so a concurrent conversion cannot change its type
            // between the instanceof check and the cast.
            Object ref = userId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Cache the decoded String so later calls skip UTF-8 decoding. The ByteString form
                // is not kept after this.
                userId_ = s;
                return s;
            }
        }

        @Override
        public ByteString getUserIdBytes() {
            Object ref = userId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                // Cache the encoded bytes so repeated serialization does not encode the String
                // again. getUserId then decodes again on its next call.
                userId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Defaults to 0 when it is never set.
         */
        private long timestamp_;

        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // The accessor table is filled in lazily on first reflective use, for both the message
            // class and this builder class.
            return Im.internal_static_CommandMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    CommandMessage.class, CommandMessage.Builder.class);
        }

        private com.google.protobuf.SingleFieldBuilderV3<
                RespCommand, RespCommand.Builder, RespCommandOrBuilder> respCommandBuilder_;

        @Override
        public RespCommand getRespCommand() {
            // While no field builder exists, the member lives directly in cmd_. Once a field
            // builder exists, it owns the value and cmd_ is not read here.
            if (respCommandBuilder_ == null) {
                if (cmdCase_ == 6) {
                    return (RespCommand) cmd_;
                }
                // A different member or no member is set, so callers get the shared default
                // instance instead of null.
                return RespCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 6) {
                    return respCommandBuilder_.getMessage();
                }
                return RespCommand.getDefaultInstance();
            }
        }

        /**
         * Goes through the field builder, so after this call edits to the returned builder are
         * what getRespCommand reflects.
         */
        public RespCommand.Builder getRespCommandBuilder() {
            return getRespCommandFieldBuilder().getBuilder();
        }

        @Override
        public RespCommandOrBuilder getRespCommandOrBuilder() {
            // Returns the live nested builder when there is one, so the caller sees later edits
            // without a build step.
            if ((cmdCase_ == 6) && (respCommandBuilder_ != null)) {
                return respCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 6) {
                    return (RespCommand) cmd_;
                }
                return RespCommand.getDefaultInstance();
            }
        }

        private com.google.protobuf.SingleFieldBuilderV3<
                PshCommand, PshCommand.Builder, PshCommandOrBuilder> pshCommandBuilder_;

        @Override
        public PshCommand getPshCommand() {
            // Same two-way storage as RespCommand, for case 7.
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

        public PshCommand.Builder getPshCommandBuilder() {
            return getPshCommandFieldBuilder().getBuilder();
        }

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

        private com.google.protobuf.SingleFieldBuilderV3<
                AckCommand, AckCommand.Builder, AckCommandOrBuilder> ackCommandBuilder_;

        private com.google.protobuf.SingleFieldBuilderV3<
                SyncCommand, SyncCommand.Builder, SyncCommandOrBuilder> syncCommandBuilder_;

        @Override
        public SyncCommand getSyncCommand() {
            // Same two-way storage, for case 9.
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

        public SyncCommand.Builder getSyncCommandBuilder() {
            return getSyncCommandFieldBuilder().getBuilder();
        }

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

        private com.google.protobuf.SingleFieldBuilderV3<
                FinCommand, FinCommand.Builder, FinCommandOrBuilder> finCommandBuilder_;

        private com.google.protobuf.SingleFieldBuilderV3<
                PushMessage, PushMessage.Builder, PushMessageOrBuilder> pushMessageBuilder_;

        @Override
        public PushMessage getPushMessage() {
            // Same two-way storage, for case 12.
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

        public PushMessage.Builder getPushMessageBuilder() {
            return getPushMessageFieldBuilder().getBuilder();
        }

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

        private com.google.protobuf.SingleFieldBuilderV3<
                SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder_;

        @Override
        public SyncFin getSyncFin() {
            // Same two-way storage, for case 13.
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

        public SyncFin.Builder getSyncFinBuilder() {
            return getSyncFinFieldBuilder().getBuilder();
        }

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

        private com.google.protobuf.SingleFieldBuilderV3<
                TransCommand, TransCommand.Builder, TransCommandOrBuilder> transCommandBuilder_;

        @Override
        public TransCommand getTransCommand() {
            // Same two-way storage, for case 15.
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

        public TransCommand.Builder getTransCommandBuilder() {
            return getTransCommandFieldBuilder().getBuilder();
        }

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

        private com.google.protobuf.SingleFieldBuilderV3<
                ReportCommand, ReportCommand.Builder, ReportCommandOrBuilder> reportCommandBuilder_;

        @Override
        public ReportCommand getReportCommand() {
            // Same two-way storage, for case 16.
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

        public ReportCommand.Builder getReportCommandBuilder() {
            return getReportCommandFieldBuilder().getBuilder();
        }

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

        private com.google.protobuf.SingleFieldBuilderV3<
                RoamCommand, RoamCommand.Builder, RoamCommandOrBuilder> roamCommandBuilder_;

        @Override
        public RoamCommand getRoamCommand() {
            // Same two-way storage, for case 24.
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

        public RoamCommand.Builder getRoamCommandBuilder() {
            return getRoamCommandFieldBuilder().getBuilder();
        }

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

        private com.google.protobuf.SingleFieldBuilderV3<
                ChatRoomCommand, ChatRoomCommand.Builder, ChatRoomCommandOrBuilder> chatRoomCommandBuilder_;

        private com.google.protobuf.SingleFieldBuilderV3<
                GroupCommand, GroupCommand.Builder, GroupCommandOrBuilder> groupCommandBuilder_;

        private com.google.protobuf.SingleFieldBuilderV3<
                GroupSyncCommand, GroupSyncCommand.Builder, GroupSyncCommandOrBuilder> groupSyncCommandBuilder_;

        private com.google.protobuf.SingleFieldBuilderV3<
                GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder_;

        private com.google.protobuf.SingleFieldBuilderV3<
                GroupRoamCommand, GroupRoamCommand.Builder, GroupRoamCommandOrBuilder> groupRoamCommandBuilder_;

        /**
         * Merges into the ack member when it is already the set case; otherwise value replaces
         * whatever member was set.
         */
        public Builder mergeAckCommand(AckCommand value) {
            if (ackCommandBuilder_ == null) {
                // The identity check against the default instance skips a needless copy. Merging
                // into an empty default would equal value, so value is stored directly.
                if (cmdCase_ == 8 &&
                        cmd_ != AckCommand.getDefaultInstance()) {
                    // buildPartial is used so required-field checks do not fail in the middle of a
                    // merge; those checks belong to the final build.
                    cmd_ = AckCommand.newBuilder((AckCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                // Only this branch calls onChanged; on the other branch the field builder reports
                // the change itself.
                onChanged();
            } else {
                if (cmdCase_ == 8) {
                    ackCommandBuilder_.mergeFrom(value);
                }
                ackCommandBuilder_.setMessage(value);
            }
            // Set last, after cmd_ or the builder holds the new value, so the case never names a
            // member that has not been stored yet.
            cmdCase_ = 8;
            return this;
        }

        /**
         * Same merge rule as mergeAckCommand, for case 10.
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
                }
                finCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 10;
            return this;
        }

        /**
         * Same merge rule, for case 21.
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
                }
                chatRoomCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 21;
            return this;
        }

        /**
         * Same merge rule, for case 26.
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
                }
                groupCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 26;
            return this;
        }

        /**
         * Same merge rule, for case 27.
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
                }
                groupSyncCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 27;
            return this;
        }

        /**
         * Same merge rule, for case 28.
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
                }
                groupFinBuilder_.setMessage(value);
            }
            cmdCase_ = 28;
            return this;
        }

        /**
         * Same merge rule, for case 29.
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
                }
                groupRoamCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 29;
            return this;
        }
    }
}
