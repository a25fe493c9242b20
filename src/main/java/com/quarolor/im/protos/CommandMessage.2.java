package com.quarolor.im.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Single message type carrying common header fields (user id, command id, type, client type, crc,
 * encrypted user id, timestamp) plus at most one command payload held in a oneof; field numbers
 * 5-17, 21, 23, 24 and 26-29 are the oneof members.
 */
public final class CommandMessage extends
        GeneratedMessageV3 implements
        CommandMessageOrBuilder {
    private CommandMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Every proto3 scalar starts at its default, so a fresh instance serializes to zero bytes
     * except unknown fields; DEFAULT_INSTANCE is built here.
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

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Im.internal_static_CommandMessage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CommandMessage.class, Builder.class);
    }

    // cmd_ holds the message of the oneof field whose number is in cmdCase_ (0 when unset)
    private int cmdCase_ = 0;
    /**
     * Shared slot for whichever oneof member is set; readers must check cmdCase_ before casting,
     * since a different case leaves an object of another type here.
     */
    private Object cmd_;

    /**
     * Holds either a String or a ByteString; the getters swap one form for the other and cache it,
     * which is why the field is volatile.
     */
    private volatile Object userId_;

    @Override
    public String getUserId() {
        // A racing thread may see either form; both represent the same text, so the swap needs no
        // lock.
        Object ref = userId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Decoding replaces the cached ByteString with the String, so later getUserId calls
            // skip the UTF-8 decode.
            String s = bs.toStringUtf8();
            userId_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getUserIdBytes() {
        Object ref = userId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            // Caching the encoded form lets writeTo and getSerializedSize reuse it instead of
            // encoding the string twice.
            userId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private volatile Object cmdId_;

    private int type_;

    @Override public int getTypeValue() {
        return type_;
    }

    @Override
    public Type getType() {
        // A wire value with no matching constant yields null from valueOf, reported as
        // UNRECOGNIZED while getTypeValue still returns the raw number, so round-tripping keeps
        // it.
        @SuppressWarnings("deprecation")
        Type result = Type.valueOf(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    private volatile Object acceptedMsgId_;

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

    @Override
    public boolean hasSyncCommand() {
        return cmdCase_ == 9;
    }

    @Override
    public SyncCommand getSyncCommand() {
        // Only case 9 means cmd_ holds a SyncCommand; any other case returns the shared default
        // instance, never null.
        if (cmdCase_ == 9) {
            return (SyncCommand) cmd_;
        }
        return SyncCommand.getDefaultInstance();
    }

    @Override
    public SyncCommandOrBuilder getSyncCommandOrBuilder() {
        if (cmdCase_ == 9) {
            return (SyncCommand) cmd_;
        }
        return SyncCommand.getDefaultInstance();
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
    public SyncFin getSyncFin() {
        // Same rule as the other oneof getters: an unset or different case yields SyncFin's
        // default instance.
        if (cmdCase_ == 13) {
            return (SyncFin) cmd_;
        }
        return SyncFin.getDefaultInstance();
    }

    @Override
    public SyncFinOrBuilder getSyncFinOrBuilder() {
        if (cmdCase_ == 13) {
            return (SyncFin) cmd_;
        }
        return SyncFin.getDefaultInstance();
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
    public TransCommand getTransCommand() {
        // Returns the default TransCommand unless field 15 is the active oneof member.
        if (cmdCase_ == 15) {
            return (TransCommand) cmd_;
        }
        return TransCommand.getDefaultInstance();
    }

    @Override
    public TransCommandOrBuilder getTransCommandOrBuilder() {
        if (cmdCase_ == 15) {
            return (TransCommand) cmd_;
        }
        return TransCommand.getDefaultInstance();
    }

    @Override
    public boolean hasReportCommand() {
        return cmdCase_ == 16;
    }

    @Override
    public boolean hasOrderCommand() {
        return cmdCase_ == 17;
    }

    private int clientType_;

    private volatile Object crc_;

    private volatile Object encryptedUserId_;

    @Override
    public boolean hasChatRoomCommand() {
        return cmdCase_ == 21;
    }

    @Override
    public boolean hasMapCommand() {
        return cmdCase_ == 23;
    }

    @Override
    public boolean hasRoamCommand() {
        return cmdCase_ == 24;
    }

    private long timestamp_;

    @Override
    public long getTimestamp() {
        return timestamp_;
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
     * -1 means not yet computed, 0 false, 1 true; with no required fields the check always settles
     * on true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Proto3 rule: an empty string is the default and is not written; getUserIdBytes also
        // caches the encoded bytes used by writeString.
        if (!getUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, userId_);
        }
        if (!getCmdIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, cmdId_);
        }
        // Enum fields equal to MSG (the zero value) are omitted; changing which constant is
        // numbered zero would change what goes on the wire.
        if (type_ != Type.MSG.getNumber()) {
            output.u0(3, type_);
        }
        if (!getAcceptedMsgIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, acceptedMsgId_);
        }
        // Exactly one of these oneof branches can match, so at most one command message is
        // written; fields come out in ascending number order with the scalars interleaved.
        if (cmdCase_ == 5) {
            output.K0(5, (MsgCommand) cmd_);
        }
        if (cmdCase_ == 6) {
            output.K0(6, (RespCommand) cmd_);
        }
        if (cmdCase_ == 7) {
            output.K0(7, (PshCommand) cmd_);
        }
        if (cmdCase_ == 8) {
            output.K0(8, (AckCommand) cmd_);
        }
        if (cmdCase_ == 9) {
            output.K0(9, (SyncCommand) cmd_);
        }
        if (cmdCase_ == 10) {
            output.K0(10, (FinCommand) cmd_);
        }
        if (cmdCase_ == 11) {
            output.K0(11, (NotifyCommand) cmd_);
        }
        if (cmdCase_ == 12) {
            output.K0(12, (PushMessage) cmd_);
        }
        if (cmdCase_ == 13) {
            output.K0(13, (SyncFin) cmd_);
        }
        if (cmdCase_ == 14) {
            output.K0(14, (MsgFin) cmd_);
        }
        if (cmdCase_ == 15) {
            output.K0(15, (TransCommand) cmd_);
        }
        if (cmdCase_ == 16) {
            output.K0(16, (ReportCommand) cmd_);
        }
        if (cmdCase_ == 17) {
            output.K0(17, (OrderCommand) cmd_);
        }
        // APP is the default client type and is skipped, mirroring the type_ check above.
        if (clientType_ != ClientType.APP.getNumber()) {
            output.u0(18, clientType_);
        }
        if (!getCrcBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 19, crc_);
        }
        if (!getEncryptedUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 20, encryptedUserId_);
        }
        if (cmdCase_ == 21) {
            output.K0(21, (ChatRoomCommand) cmd_);
        }
        if (cmdCase_ == 23) {
            output.K0(23, (MapCommand) cmd_);
        }
        if (cmdCase_ == 24) {
            output.K0(24, (RoamCommand) cmd_);
        }
        // A zero timestamp is the default and is not written, so a real zero cannot be told apart
        // from unset.
        if (timestamp_ != 0L) {
            output.I0(25, timestamp_);
        }
        if (cmdCase_ == 26) {
            output.K0(26, (GroupCommand) cmd_);
        }
        if (cmdCase_ == 27) {
            output.K0(27, (GroupSyncCommand) cmd_);
        }
        if (cmdCase_ == 28) {
            output.K0(28, (GroupFin) cmd_);
        }
        if (cmdCase_ == 29) {
            output.K0(29, (GroupRoamCommand) cmd_);
        }
        // Unknown fields seen while parsing are written back after known ones, so data from newer
        // schemas survives a round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Size is memoized after the first call; since the message is immutable the cached value
        // stays correct, and -1 marks it as not computed.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Every condition here must match writeTo exactly, or the length prefix written for this
        // message would disagree with the bytes actually emitted.
        if (!getUserIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, userId_);
        }
        if (!getCmdIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, cmdId_);
        }
        if (type_ != Type.MSG.getNumber()) {
            size += CodedOutputStream
                    .l(3, type_);
        }
        if (!getAcceptedMsgIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, acceptedMsgId_);
        }
        if (cmdCase_ == 5) {
            size += CodedOutputStream
                    .G(5, (MsgCommand) cmd_);
        }
        if (cmdCase_ == 6) {
            size += CodedOutputStream
                    .G(6, (RespCommand) cmd_);
        }
        if (cmdCase_ == 7) {
            size += CodedOutputStream
                    .G(7, (PshCommand) cmd_);
        }
        if (cmdCase_ == 8) {
            size += CodedOutputStream
                    .G(8, (AckCommand) cmd_);
        }
        if (cmdCase_ == 9) {
            size += CodedOutputStream
                    .G(9, (SyncCommand) cmd_);
        }
        if (cmdCase_ == 10) {
            size += CodedOutputStream
                    .G(10, (FinCommand) cmd_);
        }
        if (cmdCase_ == 11) {
            size += CodedOutputStream
                    .G(11, (NotifyCommand) cmd_);
        }
        if (cmdCase_ == 12) {
            size += CodedOutputStream
                    .G(12, (PushMessage) cmd_);
        }
        if (cmdCase_ == 13) {
            size += CodedOutputStream
                    .G(13, (SyncFin) cmd_);
        }
        if (cmdCase_ == 14) {
            size += CodedOutputStream
                    .G(14, (MsgFin) cmd_);
        }
        if (cmdCase_ == 15) {
            size += CodedOutputStream
                    .G(15, (TransCommand) cmd_);
        }
        if (cmdCase_ == 16) {
            size += CodedOutputStream
                    .G(16, (ReportCommand) cmd_);
        }
        if (cmdCase_ == 17) {
            size += CodedOutputStream
                    .G(17, (OrderCommand) cmd_);
        }
        if (clientType_ != ClientType.APP.getNumber()) {
            size += CodedOutputStream
                    .l(18, clientType_);
        }
        if (!getCrcBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(19, crc_);
        }
        if (!getEncryptedUserIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(20, encryptedUserId_);
        }
        if (cmdCase_ == 21) {
            size += CodedOutputStream
                    .G(21, (ChatRoomCommand) cmd_);
        }
        if (cmdCase_ == 23) {
            size += CodedOutputStream
                    .G(23, (MapCommand) cmd_);
        }
        if (cmdCase_ == 24) {
            size += CodedOutputStream
                    .G(24, (RoamCommand) cmd_);
        }
        if (timestamp_ != 0L) {
            size += CodedOutputStream
                    .z(25, timestamp_);
        }
        if (cmdCase_ == 26) {
            size += CodedOutputStream
                    .G(26, (GroupCommand) cmd_);
        }
        if (cmdCase_ == 27) {
            size += CodedOutputStream
                    .G(27, (GroupSyncCommand) cmd_);
        }
        if (cmdCase_ == 28) {
            size += CodedOutputStream
                    .G(28, (GroupFin) cmd_);
        }
        if (cmdCase_ == 29) {
            size += CodedOutputStream
                    .G(29, (GroupRoamCommand) cmd_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not computed", so a hash that happens to be zero is recomputed on every
        // call, which is only a cost, not an error.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor keeps messages of different types with equal field values from
        // colliding.
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field adds its number then its value, so equal values in different fields still
        // hash differently; defaults are included, unlike in writeTo.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getUserId().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getCmdId().hashCode();
        hash = (37 * hash) + 3;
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
        hash = (53 * hash) + Internal.hashLong(
                getTimestamp());
        // Only the active oneof member contributes; case 0 (nothing set) adds nothing.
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
            case 0:
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static CommandMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // All parseFrom variants delegate to PARSER; malformed input raises
        // InvalidProtocolBufferException, and stream variants surface IOException.
        return PARSER.parseFrom(data, extensionRegistry);
    }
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
     * Reads a varint length prefix first, so it pairs with a delimited writer; plain parseFrom on
     * such data would misread the prefix.
     */
    public static CommandMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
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

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(CommandMessage prototype) {
        // Starts from an empty builder and merges the prototype in, so the prototype itself is not
        // modified.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Skips the merge for the default instance, since merging all defaults would change
        // nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified of changes so nested builders can invalidate cached parent state.
        Builder builder = new Builder(parent);
        return builder;
    }

    private static final CommandMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new CommandMessage();
    }

    private static final Parser<CommandMessage>
            PARSER = new AbstractParser<CommandMessage>() {
        @Override
        public CommandMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Parsing runs in a constructor that reads the stream directly; parsePartialFrom does
            // not check initialization, which is harmless since isInitialized is always true.
            return new CommandMessage(input, extensionRegistry);
        }
    };

    @Override
    public CommandMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
