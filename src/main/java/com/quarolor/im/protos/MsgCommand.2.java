package com.quarolor.im.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Protobuf type {@code MsgCommand}
 */
public final class MsgCommand extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:MsgCommand)
        MsgCommandOrBuilder {
    /**
     * Shared default instance with every field at its proto3 default and no oneof member set.
     * getDefaultInstanceForType returns it.
     */
    private static final MsgCommand DEFAULT_INSTANCE = new MsgCommand();
    /**
     * Parsing is partial: the result is built straight from the stream, and malformed input
     * surfaces as InvalidProtocolBufferException from the constructor.
     */
    private static final Parser<MsgCommand> PARSER = new AbstractParser<MsgCommand>() {
        @Override
        public MsgCommand parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new MsgCommand(input, extensionRegistry);
        }
    };

    /**
     * 0 means no member of the msg oneof is set, and then msg_ is not read. Any other value is the
     * field number of the member that msg_ currently holds.
     */
    private int msgCase_ = 0;
    private Object msg_;
    private byte memoizedIsInitialized = -1;
    private int type_;
    private volatile Object from_;
    private volatile Object to_;
    private long timestamp_;
    private int snapChat_;
    private volatile Object notice_;

    /**
     * The holder defers building the map entry prototype until field 30 is first used, so the
     * descriptor in Im is read only when it is needed. Keys and values are both strings with "" as
     * their defaults.
     */
    private static final class ExtMapDefaultEntryHolder {
        static final MapEntry<String, String> defaultEntry;

        static {
            Descriptors.Descriptor descriptor = Im.internal_static_MsgCommand_ExtMapEntry_descriptor;
            WireFormat.FieldType type = WireFormat.FieldType.STRING;
            defaultEntry = MapEntry.newDefaultInstance(descriptor, type, "", type, "");
        }
    }

    private MsgCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    @Override
    public int getSerializedSize() {
        // The size is cached in memoizedSize, where -1 means "not yet computed". This relies on
        // the message being immutable after construction; writeTo calls into the same field
        // getters, so both stay in step.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        // Proto3 rules: a scalar equal to its default (TEXT for type, empty for strings, 0 for
        // numbers) is left out of the encoding. The size here and writeTo must use the same tests,
        // or the bytes written would not match the size announced for them.
        if (type_ != Type.TEXT.getNumber()) {
            size += CodedOutputStream.l(1, type_);
        }
        if (!getFromBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, from_);
        }
        if (!getToBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, to_);
        }
        long timestamp = this.timestamp_;
        if (timestamp != 0L) {
            size += CodedOutputStream.z(4, timestamp);
        }
        // Only one branch of the msg oneof can match, because msgCase_ holds a single field
        // number. At most one message among fields 6 to 33 contributes, and msg_ is cast to the
        // type that belongs to that number.
        if (msgCase_ == 6) {
            size += CodedOutputStream.G(6, (TextMsg) msg_);
        }
        if (msgCase_ == 7) {
            size += CodedOutputStream.G(7, (PicMessage) msg_);
        }
        if (msgCase_ == 8) {
            size += CodedOutputStream.G(8, (PicMessages) msg_);
        }
        if (msgCase_ == 9) {
            size += CodedOutputStream.G(9, (VideoMessage) msg_);
        }
        if (msgCase_ == 10) {
            size += CodedOutputStream.G(10, (VoiceMessage) msg_);
        }
        if (msgCase_ == 11) {
            size += CodedOutputStream.G(11, (RepostMessge) msg_);
        }
        if (msgCase_ == 12) {
            size += CodedOutputStream.G(12, (ExpressionMessage) msg_);
        }
        if (msgCase_ == 13) {
            size += CodedOutputStream.G(13, (UserExpressionMessage) msg_);
        }
        if (msgCase_ == 14) {
            size += CodedOutputStream.G(14, (UserCardMessage) msg_);
        }
        if (msgCase_ == 15) {
            size += CodedOutputStream.G(15, (FingerGuessMessage) msg_);
        }
        if (msgCase_ == 16) {
            size += CodedOutputStream.G(16, (RollDiceMessage) msg_);
        }
        if (msgCase_ == 17) {
            size += CodedOutputStream.G(17, (RingmateCardMessage) msg_);
        }
        if (msgCase_ == 18) {
            size += CodedOutputStream.G(18, (SensitiveWordMessage) msg_);
        }
        // Field 19 sits between oneof fields 18 and 20, and notice (24) and the map (30) are
        // interleaved the same way. The checks follow field-number order, and writeTo mirrors this
        // order so that output is emitted in ascending field order.
        int snapChat = this.snapChat_;
        if (snapChat != 0) {
            size += CodedOutputStream.x(19, snapChat);
        }
        if (msgCase_ == 20) {
            size += CodedOutputStream.G(20, (SnapChatMessage) msg_);
        }
        if (msgCase_ == 21) {
            size += CodedOutputStream.G(21, (ExtChatMessage) msg_);
        }
        if (msgCase_ == 22) {
            size += CodedOutputStream.G(22, (VoiceChatMessage) msg_);
        }
        if (msgCase_ == 23) {
            size += CodedOutputStream.G(23, (ShareTagMessage) msg_);
        }
        if (!getNoticeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(24, notice_);
        }
        if (msgCase_ == 25) {
            size += CodedOutputStream.G(25, (PositionMessage) msg_);
        }
        if (msgCase_ == 26) {
            size += CodedOutputStream.G(26, (MusicMessage) msg_);
        }
        if (msgCase_ == 28) {
            size += CodedOutputStream.G(28, (CommonMessage) msg_);
        }
        if (msgCase_ == 29) {
            size += CodedOutputStream.G(29, (UnReadCountMessage) msg_);
        }
        // each map entry is sized as an embedded key/value message
        for (Map.Entry<String, String> entry : internalGetExtMap().i().entrySet()) {
            size += CodedOutputStream.G(30,
                    ExtMapDefaultEntryHolder.defaultEntry.newBuilderForType().m(entry.getKey()).p(entry.getValue())
                            .build());
        }
        if (msgCase_ == 32) {
            size += CodedOutputStream.G(32, (CallMessage) msg_);
        }
        if (msgCase_ == 33) {
            size += CodedOutputStream.G(33, (StatMessage) msg_);
        }
        // Unknown fields kept from parsing are counted and re-emitted, so unrecognised data passes
        // through a parse and re-serialise round trip unchanged.
        size += unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public ShareTagMessage getShareTagMessage() {
        // When field 23 is not the active oneof member, the default instance is returned rather
        // than null, so callers must use hasShareTagMessage to tell "unset" apart from "set to the
        // default". The other oneof getters follow the same rule.
        if (msgCase_ == 23) {
            return (ShareTagMessage) msg_;
        }
        return ShareTagMessage.getDefaultInstance();
    }

    @Override
    public ShareTagMessageOrBuilder getShareTagMessageOrBuilder() {
        if (msgCase_ == 23) {
            return (ShareTagMessage) msg_;
        }
        return ShareTagMessage.getDefaultInstance();
    }

    @Override
    public int getSnapChat() {
        return snapChat_;
    }

    @Override
    public SnapChatMessage getSnapChatMessage() {
        if (msgCase_ == 20) {
            return (SnapChatMessage) msg_;
        }
        return SnapChatMessage.getDefaultInstance();
    }

    @Override
    public SnapChatMessageOrBuilder getSnapChatMessageOrBuilder() {
        if (msgCase_ == 20) {
            return (SnapChatMessage) msg_;
        }
        return SnapChatMessage.getDefaultInstance();
    }

    @Override
    public StatMessage getStatMessage() {
        if (msgCase_ == 33) {
            return (StatMessage) msg_;
        }
        return StatMessage.getDefaultInstance();
    }

    @Override
    public StatMessageOrBuilder getStatMessageOrBuilder() {
        if (msgCase_ == 33) {
            return (StatMessage) msg_;
        }
        return StatMessage.getDefaultInstance();
    }

    @Override
    public TextMsg getTextMsg() {
        if (msgCase_ == 6) {
            return (TextMsg) msg_;
        }
        return TextMsg.getDefaultInstance();
    }

    @Override
    public TextMsgOrBuilder getTextMsgOrBuilder() {
        if (msgCase_ == 6) {
            return (TextMsg) msg_;
        }
        return TextMsg.getDefaultInstance();
    }

    @Override
    public long getTimestamp() {
        return timestamp_;
    }

    @Override
    public String getTo() {
        Object ref = to_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // from_, to_ and notice_ hold either a String or a ByteString. The first read of either
        // form replaces the stored object with the converted one, so later calls skip the UTF-8
        // conversion. The fields are volatile, so another thread sees either the old or the new
        // form, and both represent the same text.
        String s = ((ByteString) ref).toStringUtf8();
        to_ = s;
        return s;
    }

    @Override
    public ByteString getToBytes() {
        Object ref = to_;
        if (ref instanceof String) {
            // Converting in this direction also caches its result, so the emptiness checks in
            // getSerializedSize and writeTo encode the string only once.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            to_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public Type getType() {
        // An enum number sent by a newer peer that this code does not know maps to UNRECOGNIZED
        // instead of null. The raw number is still kept in type_ and is returned by getTypeValue.
        Type type = Type.valueOf(type_);
        return type == null ? Type.UNRECOGNIZED : type;
    }

    @Override
    public int getTypeValue() {
        return type_;
    }

    @Override
    public UnReadCountMessage getUnReadCountMessage() {
        if (msgCase_ == 29) {
            return (UnReadCountMessage) msg_;
        }
        return UnReadCountMessage.getDefaultInstance();
    }

    @Override
    public UnReadCountMessageOrBuilder getUnReadCountMessageOrBuilder() {
        if (msgCase_ == 29) {
            return (UnReadCountMessage) msg_;
        }
        return UnReadCountMessage.getDefaultInstance();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public UserCardMessage getUserCardMessage() {
        if (msgCase_ == 14) {
            return (UserCardMessage) msg_;
        }
        return UserCardMessage.getDefaultInstance();
    }

    @Override
    public UserCardMessageOrBuilder getUserCardMessageOrBuilder() {
        if (msgCase_ == 14) {
            return (UserCardMessage) msg_;
        }
        return UserCardMessage.getDefaultInstance();
    }

    @Override
    public UserExpressionMessage getUserExpressionMessage() {
        if (msgCase_ == 13) {
            return (UserExpressionMessage) msg_;
        }
        return UserExpressionMessage.getDefaultInstance();
    }

    @Override
    public UserExpressionMessageOrBuilder getUserExpressionMessageOrBuilder() {
        if (msgCase_ == 13) {
            return (UserExpressionMessage) msg_;
        }
        return UserExpressionMessage.getDefaultInstance();
    }

    @Override
    public VideoMessage getVideoMessage() {
        if (msgCase_ == 9) {
            return (VideoMessage) msg_;
        }
        return VideoMessage.getDefaultInstance();
    }

    @Override
    public VideoMessageOrBuilder getVideoMessageOrBuilder() {
        if (msgCase_ == 9) {
            return (VideoMessage) msg_;
        }
        return VideoMessage.getDefaultInstance();
    }

    @Override
    public VoiceChatMessage getVoiceChatMessage() {
        if (msgCase_ == 22) {
            return (VoiceChatMessage) msg_;
        }
        return VoiceChatMessage.getDefaultInstance();
    }

    @Override
    public VoiceChatMessageOrBuilder getVoiceChatMessageOrBuilder() {
        if (msgCase_ == 22) {
            return (VoiceChatMessage) msg_;
        }
        return VoiceChatMessage.getDefaultInstance();
    }

    @Override
    public VoiceMessage getVoiceMessage() {
        if (msgCase_ == 10) {
            return (VoiceMessage) msg_;
        }
        return VoiceMessage.getDefaultInstance();
    }

    @Override
    public VoiceMessageOrBuilder getVoiceMessageOrBuilder() {
        if (msgCase_ == 10) {
            return (VoiceMessage) msg_;
        }
        return VoiceMessage.getDefaultInstance();
    }

    @Override
    public boolean hasCallMessage() {
        return msgCase_ == 32;
    }

    @Override
    public boolean hasCommonMessage() {
        return msgCase_ == 28;
    }

    @Override
    public boolean hasExpressionMessage() {
        return msgCase_ == 12;
    }

    @Override
    public boolean hasExtChatMessage() {
        return msgCase_ == 21;
    }

    @Override
    public boolean hasFingerGuessMessage() {
        return msgCase_ == 15;
    }

    @Override
    public boolean hasMusicMessage() {
        return msgCase_ == 26;
    }

    @Override
    public boolean hasPicMessage() {
        return msgCase_ == 7;
    }

    @Override
    public boolean hasPicMessages() {
        return msgCase_ == 8;
    }

    @Override
    public boolean hasPositionMessage() {
        return msgCase_ == 25;
    }

    @Override
    public boolean hasRepostMessge() {
        return msgCase_ == 11;
    }

    @Override
    public boolean hasRingmateCardMessage() {
        return msgCase_ == 17;
    }

    @Override
    public boolean hasRollDiceMessage() {
        return msgCase_ == 16;
    }

    @Override
    public boolean hasSensitiveWordMessage() {
        return msgCase_ == 18;
    }

    @Override
    public boolean hasShareTagMessage() {
        return msgCase_ == 23;
    }

    @Override
    public boolean hasSnapChatMessage() {
        return msgCase_ == 20;
    }

    @Override
    public boolean hasStatMessage() {
        return msgCase_ == 33;
    }

    @Override
    public boolean hasTextMsg() {
        return msgCase_ == 6;
    }

    @Override
    public boolean hasUnReadCountMessage() {
        return msgCase_ == 29;
    }

    @Override
    public boolean hasUserCardMessage() {
        return msgCase_ == 14;
    }

    @Override
    public boolean hasUserExpressionMessage() {
        return msgCase_ == 13;
    }

    @Override
    public boolean hasVideoMessage() {
        return msgCase_ == 9;
    }

    @Override
    public boolean hasVoiceChatMessage() {
        return msgCase_ == 22;
    }

    @Override
    public boolean hasVoiceMessage() {
        return msgCase_ == 10;
    }

    @Override
    public int hashCode() {
        int memoizedHashCode = this.memoizedHashCode;
        // A memoized value of 0 means "not yet computed". A message whose hash really is 0 is
        // recomputed on every call, which is correct but not cached.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The hash folds each field as (hash * 37 + field number) * 53 + field hash, so two
        // messages that differ only in which field holds a value still hash differently. Fields 1,
        // 2, 3, 4, 19 and 24 are always mixed in, even at their default values, so the result
        // stays consistent with equality on the scalar fields.
        int hash = ((((((((((((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + type_) * 37 + 2) * 53
                + getFrom().hashCode()) * 37 + 3) * 53 + getTo().hashCode()) * 37 + 4) * 53
                + Internal.hashLong(getTimestamp()))
                * 37 + 19) * 53 + getSnapChat()) * 37 + 24) * 53 + getNotice().hashCode();
        // The map is mixed in only when it has entries, so an empty map and an absent map give the
        // same hash.
        if (!internalGetExtMap().i().isEmpty()) {
            hash = (hash * 37 + 30) * 53 + internalGetExtMap().hashCode();
        }
        int hashBase;
        int fieldHash;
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
                // With no oneof member set, no oneof term is added and the unknown fields are
                // folded straight in. A message that differs only in its unknown fields therefore
                // still hashes differently.
                return this.memoizedHashCode = hash * 29 + unknownFields.hashCode();
        }
        hash = hashBase + fieldHash;
        return this.memoizedHashCode = hash * 29 + unknownFields.hashCode();
    }

    @Override
    protected GeneratedMessageV3
            .FieldAccessorTable internalGetFieldAccessorTable() {
        return Im.internal_static_MsgCommand_fieldAccessorTable
                .ensureFieldAccessorsInitialized(MsgCommand.class, Builder.class);
    }

    @Override
    protected MapField internalGetMapField(int number) {
        // ExtMap is the only map field, so any other number is a caller error and is rejected.
        if (number != 30) {
            throw new RuntimeException("Invalid map field number: " + number);
        }
        return internalGetExtMap();
    }

    @Override
    public final boolean isInitialized() {
        // memoizedIsInitialized caches the result: -1 means unknown, 0 means false, 1 means true.
        // This message declares no required fields, so the first call always stores 1 and returns
        // true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // This must test exactly the same conditions as getSerializedSize; a field written here
        // but not counted there, or the reverse, corrupts length-delimited output.
        if (type_ != Type.TEXT.getNumber()) {
            output.u0(1, type_);
        }
        if (!getFromBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, from_);
        }
        if (!getToBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, to_);
        }
        long timestamp = this.timestamp_;
        if (timestamp != 0L) {
            output.I0(4, timestamp);
        }
        if (msgCase_ == 6) {
            output.K0(6, (TextMsg) msg_);
        }
        if (msgCase_ == 7) {
            output.K0(7, (PicMessage) msg_);
        }
        if (msgCase_ == 8) {
            output.K0(8, (PicMessages) msg_);
        }
        if (msgCase_ == 9) {
            output.K0(9, (VideoMessage) msg_);
        }
        if (msgCase_ == 10) {
            output.K0(10, (VoiceMessage) msg_);
        }
        if (msgCase_ == 11) {
            output.K0(11, (RepostMessge) msg_);
        }
        if (msgCase_ == 12) {
            output.K0(12, (ExpressionMessage) msg_);
        }
        if (msgCase_ == 13) {
            output.K0(13, (UserExpressionMessage) msg_);
        }
        if (msgCase_ == 14) {
            output.K0(14, (UserCardMessage) msg_);
        }
        if (msgCase_ == 15) {
            output.K0(15, (FingerGuessMessage) msg_);
        }
        if (msgCase_ == 16) {
            output.K0(16, (RollDiceMessage) msg_);
        }
        if (msgCase_ == 17) {
            output.K0(17, (RingmateCardMessage) msg_);
        }
        if (msgCase_ == 18) {
            output.K0(18, (SensitiveWordMessage) msg_);
        }
        int snapChat = this.snapChat_;
        if (snapChat != 0) {
            output.G0(19, snapChat);
        }
        if (msgCase_ == 20) {
            output.K0(20, (SnapChatMessage) msg_);
        }
        if (msgCase_ == 21) {
            output.K0(21, (ExtChatMessage) msg_);
        }
        if (msgCase_ == 22) {
            output.K0(22, (VoiceChatMessage) msg_);
        }
        if (msgCase_ == 23) {
            output.K0(23, (ShareTagMessage) msg_);
        }
        if (!getNoticeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 24, notice_);
        }
        if (msgCase_ == 25) {
            output.K0(25, (PositionMessage) msg_);
        }
        if (msgCase_ == 26) {
            output.K0(26, (MusicMessage) msg_);
        }
        if (msgCase_ == 28) {
            output.K0(28, (CommonMessage) msg_);
        }
        if (msgCase_ == 29) {
            output.K0(29, (UnReadCountMessage) msg_);
        }
        // The map is always serialised as field 30, between oneof fields 29 and 32, which keeps
        // the ascending field order that the size computation also follows.
        GeneratedMessageV3.serializeStringMapTo(output, internalGetExtMap(), ExtMapDefaultEntryHolder.defaultEntry, 30);
        if (msgCase_ == 32) {
            output.K0(32, (CallMessage) msg_);
        }
        if (msgCase_ == 33) {
            output.K0(33, (StatMessage) msg_);
        }
        // Unknown fields come last, after all known fields.
        unknownFields.writeTo(output);
    }

    public static Builder newBuilder(MsgCommand prototype) {
        // Starts from an empty builder and merges the prototype into it, so the returned builder
        // is independent of the prototype instance.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static MsgCommand parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MsgCommand parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes. IO failures surface as
        // IOException rather than being wrapped.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static MsgCommand parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    @Override
    public MsgCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
