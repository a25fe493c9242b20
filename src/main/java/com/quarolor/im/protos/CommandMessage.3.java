package com.quarolor.im.protos;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * 服务端和SDK端收发消息的统一格式
 */
public  final class CommandMessage extends
        GeneratedMessageV3 implements
// @@protoc_insertion_point(message_implements:CommandMessage)
        CommandMessageOrBuilder {
    // field number of the command held in cmd_, 0 when none is set
    private int cmdCase_ = 0;
    private volatile Object userId_;
    private volatile Object cmdId_;
    private int type_;
    private volatile Object acceptedMsgId_;
    private int clientType_;
    private volatile Object crc_;
    private volatile Object encryptedUserId_;
    private long timestamp_;
    private Object cmd_;

    /**
     * Parsing constructor: reads tags until end of input (tag 0) or until an unknown field ends
     * the group, filling fields in place. Only one command field can be held at a time; a later
     * command tag replaces an earlier command of a different kind.
     */
    private CommandMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first so every field has its default before any tag
        // overwrites it.
        this();
        // The extension registry is passed down to every nested readMessage call, so a null one is
        // rejected before any bytes are consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is (field number << 3) | wire type. For example, 42 = 5 << 3 | 2 is
                // field 5, length-delimited, and 144 = 18 << 3 | 0 is field 18, varint.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 marks the end of the stream. Reaching it is the normal way the loop
                    // stops.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are kept in unknownFields so they survive a
                        // re-serialise. A false return means an end-group tag was read, and that
                        // also stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // For string fields, a repeated tag keeps only the last value read,
                        // following proto3 scalar semantics.
                        String s = input.K();

                        userId_ = s;
                        break;
                    }
                    case 18: {
                        String s = input.K();

                        cmdId_ = s;
                        break;
                    }
                    case 24: {
                        // The enum is stored as its raw int, so numbers this build does not know
                        // are still kept rather than dropped.
                        int rawValue = input.u();

                        type_ = rawValue;
                        break;
                    }
                    case 34: {
                        String s = input.K();

                        acceptedMsgId_ = s;
                        break;
                    }
                    case 42: {
                        MsgCommand.Builder subBuilder = null;
                        // When the same command field appears twice in the stream, the second copy
                        // is merged into the first instead of replacing it. This matches
                        // protobuf's merge rule for repeated embedded messages.
                        if (cmdCase_ == 5) {
                            subBuilder = ((MsgCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(MsgCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((MsgCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        // cmdCase_ is set only after cmd_ holds the new message, so the case
                        // number and the object kind always agree once parsing completes.
                        cmdCase_ = 5;
                        break;
                    }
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
                    // Field 16 and above need a two-byte tag. 130 = 16 << 3 | 2, and the same rule
                    // gives 138 for field 17.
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
                    // 144 is field 18 (clientType) as a varint. Fields 18 to 20 are plain scalars
                    // and strings sitting between the oneof members at 17 and 21.
                    case 144: {
                        int rawValue = input.u();

                        clientType_ = rawValue;
                        break;
                    }
                    case 154: {
                        String s = input.K();

                        crc_ = s;
                        break;
                    }
                    case 162: {
                        String s = input.K();

                        encryptedUserId_ = s;
                        break;
                    }
                    // 170 = 21 << 3 | 2. Field 22 is not handled here, so it falls to the default
                    // branch and is kept as an unknown field.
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
                    // 200 = 25 << 3 | 0, a varint field holding the timestamp.
                    case 200: {

                        timestamp_ = input.A();
                        break;
                    }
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
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Builder for CommandMessage. The command slot is a oneof: cmdCase_ gives the active field
     * number, and cmd_ holds either the plain message or nothing while a field builder owns the
     * value.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    Builder> implements
            // @@protoc_insertion_point(builder_implements:CommandMessage)
            CommandMessageOrBuilder {
        /**
         * 0 means no command is set. Otherwise this holds the field number of the active command,
         * from 5 to 29 with gaps.
         */
        private int cmdCase_ = 0;
        /**
         * This is null while the active command is held by its SingleFieldBuilderV3. The getters
         * must then read from that builder instead.
         */
        private Object cmd_;
        private SingleFieldBuilderV3<
                MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder> msgCommandBuilder_;

        private SingleFieldBuilderV3<
                OrderCommand, OrderCommand.Builder, OrderCommandOrBuilder> orderCommandBuilder_;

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
         * These defaults match the proto3 defaults, so an unset field serialises to nothing.
         */
        private int type_ = 0;

        private Object userId_ = "";

        private Object cmdId_ = "";

        private Object acceptedMsgId_ = "";

        private int clientType_ = 0;

        private Object crc_ = "";

        private Object encryptedUserId_ = "";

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
         * Lazily creates the nested builder for field 27 and makes field 27 the active command.
         * Calling this switches the oneof even when the caller only wants to read.
         */
        private SingleFieldBuilderV3<
                GroupSyncCommand, GroupSyncCommand.Builder, GroupSyncCommandOrBuilder> getGroupSyncCommandFieldBuilder() {
            if (groupSyncCommandBuilder_ == null) {
                // If another command was active, it is dropped and the builder starts from the
                // default instance. Otherwise the current value becomes the builder's starting
                // point.
                if (!(cmdCase_ == 27)) {
                    cmd_ = GroupSyncCommand.getDefaultInstance();
                }
                groupSyncCommandBuilder_ = new SingleFieldBuilderV3<
                        GroupSyncCommand, GroupSyncCommand.Builder, GroupSyncCommandOrBuilder>(
                        (GroupSyncCommand) cmd_,
                        getParentForChildren(),
                        isClean());
                // Ownership moves to the field builder, so cmd_ is cleared and must not be read
                // directly while this builder exists.
                cmd_ = null;
            }
            cmdCase_ = 27;
            // Marks this builder dirty so a parent builder knows to rebuild.
            onChanged();
            ;
            return groupSyncCommandBuilder_;
        }

        /**
         * Descriptor for CommandMessage, taken from the generated Im file descriptor.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Im.internal_static_CommandMessage_descriptor;
        }

        /**
         * Lazily creates the field-5 builder and makes field 5 the active command. It follows the
         * same ownership rule as the other field builders: cmd_ is null afterwards.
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
         * Field-26 variant. Any previously active command of another kind is discarded.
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
         * Field-8 variant. Any previously active command of another kind is discarded.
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
         * Field-28 variant. Any previously active command of another kind is discarded.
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
         * Field-23 variant. Any previously active command of another kind is discarded.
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
         * Field-21 variant. Any previously active command of another kind is discarded.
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
         * Field-14 variant. Any previously active command of another kind is discarded.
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
         * Field-29 variant. Any previously active command of another kind is discarded.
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
         * Field-10 variant. Any previously active command of another kind is discarded.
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
        // @@protoc_insertion_point(builder_scope:CommandMessage)
    }



}
