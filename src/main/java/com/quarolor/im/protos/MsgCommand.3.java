package com.quarolor.im.protos;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;

/**
 * An immutable protobuf message for one chat command. Its payload is a oneof held in msg_ and
 * selected by msgCase_, where 0 means no payload is set. Beside it sit scalar header fields and a
 * string-to-string map.
 */
public final class MsgCommand extends GeneratedMessageV3 implements MsgCommandOrBuilder {
    /**
     * The shared empty instance. toBuilder checks for it by identity.
     */
    private static final MsgCommand DEFAULT_INSTANCE = new MsgCommand();
    /**
     * Every static parseFrom overload goes through this parser, which calls the stream
     * constructor.
     */
    private static final Parser<MsgCommand> PARSER = new AbstractParser<MsgCommand>() {
        @Override
        public MsgCommand parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return new MsgCommand(codedInputStream, extensionRegistryLite);
        }
    };
    /**
     * Holds the wire field number of the oneof member stored in msg_. The default 0 means msg_
     * holds nothing.
     */
    private int msgCase_ = 0;
    /**
     * These are Object so a value can be held in either of two forms. Volatile lets one thread
     * publish a converted value to other threads without locking.
     */
    private volatile Object from_;
    private MapField<String, String> extMap_;
    private volatile Object notice_;
    private long timestamp_;
    private int type_;
    private volatile Object to_;
    private int snapChat_;
    /**
     * Holds the message of the member named by msgCase_. Casting it to any other type throws
     * ClassCastException.
     */
    private Object msg_;

    /**
     * Strings start empty and numbers start at zero, following proto3 defaults, so an unset field
     * is read back as "" or 0, not null.
     */
    private MsgCommand() {
        type_ = 0;
        from_ = "";
        to_ = "";
        timestamp_ = 0L;
        snapChat_ = 0;
        notice_ = "";
    }


    /**
     * Reads fields in any order until the end of input. For a scalar field that repeats, the last
     * value wins.
     */
    private MsgCommand(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry fails at once, before any input is read.
        if (extensionRegistryLite == null) throw new NullPointerException();
        int mutable_bitField0_ = 0;

        // Unknown fields are gathered here and only fixed onto the message in the finally block.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.g();
        boolean done = false;
        try {
            while (!done) {
                int tag = codedInputStream.L();
                // Each tag packs the field number and wire type as (field << 3) | type, so 8 is
                // field 1 as a varint, 18 is field 2 length-delimited, and 130 is field 16
                // length-delimited (16 * 8 + 2). A tag of 0 means the input has ended.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {

                        type_ = codedInputStream.u();
                        break;
                    }
                    case 18: {

                        from_ = codedInputStream.K();
                        break;
                    }
                    case 26: {

                        to_ = codedInputStream.K();
                        break;
                    }
                    case 32: {

                        timestamp_ = codedInputStream.A();
                        break;
                    }
                    case 50: {
                        TextMsg.Builder subBuilder = null;
                        // When the same oneof member appears twice on the wire, the second copy is
                        // merged into the first rather than replacing it. A member with a
                        // different case number replaces whatever msg_ held before.
                        if (msgCase_ == 6) {
                            subBuilder = ((TextMsg) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(TextMsg.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((TextMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        // The case value always equals the wire field number (tag 50 >> 3 = 6), so
                        // the getters and the builder can find which member msg_ holds. The case
                        // is set only after readMessage returns, so a failed read leaves the
                        // earlier case and value paired.
                        msgCase_ = 6;
                        break;
                    }
                    case 58: {
                        PicMessage.Builder subBuilder = null;
                        if (msgCase_ == 7) {
                            subBuilder = ((PicMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(PicMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PicMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 7;
                        break;
                    }
                    case 66: {
                        PicMessages.Builder subBuilder = null;
                        if (msgCase_ == 8) {
                            subBuilder = ((PicMessages) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(PicMessages.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PicMessages) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 8;
                        break;
                    }
                    case 74: {
                        VideoMessage.Builder subBuilder = null;
                        if (msgCase_ == 9) {
                            subBuilder = ((VideoMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(VideoMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((VideoMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 9;
                        break;
                    }
                    case 82: {
                        VoiceMessage.Builder subBuilder = null;
                        if (msgCase_ == 10) {
                            subBuilder = ((VoiceMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(VoiceMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((VoiceMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 10;
                        break;
                    }
                    case 90: {
                        RepostMessge.Builder subBuilder = null;
                        if (msgCase_ == 11) {
                            subBuilder = ((RepostMessge) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(RepostMessge.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RepostMessge) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 11;
                        break;
                    }
                    case 98: {
                        ExpressionMessage.Builder subBuilder = null;
                        if (msgCase_ == 12) {
                            subBuilder = ((ExpressionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(ExpressionMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ExpressionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 12;
                        break;
                    }
                    case 106: {
                        UserExpressionMessage.Builder subBuilder = null;
                        if (msgCase_ == 13) {
                            subBuilder = ((UserExpressionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(UserExpressionMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UserExpressionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 13;
                        break;
                    }
                    case 114: {
                        UserCardMessage.Builder subBuilder = null;
                        if (msgCase_ == 14) {
                            subBuilder = ((UserCardMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(UserCardMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UserCardMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 14;
                        break;
                    }
                    case 122: {
                        FingerGuessMessage.Builder subBuilder = null;
                        if (msgCase_ == 15) {
                            subBuilder = ((FingerGuessMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(FingerGuessMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((FingerGuessMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 15;
                        break;
                    }
                    case 130: {
                        RollDiceMessage.Builder subBuilder = null;
                        if (msgCase_ == 16) {
                            subBuilder = ((RollDiceMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(RollDiceMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RollDiceMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 16;
                        break;
                    }
                    case 138: {
                        RingmateCardMessage.Builder subBuilder = null;
                        if (msgCase_ == 17) {
                            subBuilder = ((RingmateCardMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(RingmateCardMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RingmateCardMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 17;
                        break;
                    }
                    case 146: {
                        SensitiveWordMessage.Builder subBuilder = null;
                        if (msgCase_ == 18) {
                            subBuilder = ((SensitiveWordMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(SensitiveWordMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SensitiveWordMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 18;
                        break;
                    }
                    // Tag 152 is field 19 as a varint. Field number 19 sits between the oneof
                    // members, but it is a plain scalar and does not touch msgCase_.
                    case 152: {

                        snapChat_ = codedInputStream.z();
                        break;
                    }
                    case 162: {
                        SnapChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 20) {
                            subBuilder = ((SnapChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(SnapChatMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SnapChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 20;
                        break;
                    }
                    case 170: {
                        ExtChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 21) {
                            subBuilder = ((ExtChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(ExtChatMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ExtChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 21;
                        break;
                    }
                    case 178: {
                        VoiceChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 22) {
                            subBuilder = ((VoiceChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(VoiceChatMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((VoiceChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 22;
                        break;
                    }
                    case 186: {
                        ShareTagMessage.Builder subBuilder = null;
                        if (msgCase_ == 23) {
                            subBuilder = ((ShareTagMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(ShareTagMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ShareTagMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 23;
                        break;
                    }
                    // Tag 194 is field 24, a plain string field rather than a oneof member, so
                    // msg_ is left alone.
                    case 194: {

                        notice_ = codedInputStream.K();
                        break;
                    }
                    case 202: {
                        PositionMessage.Builder subBuilder = null;
                        if (msgCase_ == 25) {
                            subBuilder = ((PositionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(PositionMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PositionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 25;
                        break;
                    }
                    case 210: {
                        MusicMessage.Builder subBuilder = null;
                        if (msgCase_ == 26) {
                            subBuilder = ((MusicMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(MusicMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((MusicMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 26;
                        break;
                    }
                    case 226: {
                        CommonMessage.Builder subBuilder = null;
                        if (msgCase_ == 28) {
                            subBuilder = ((CommonMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(CommonMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CommonMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 28;
                        break;
                    }
                    case 234: {
                        UnReadCountMessage.Builder subBuilder = null;
                        if (msgCase_ == 29) {
                            subBuilder = ((UnReadCountMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(UnReadCountMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UnReadCountMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 29;
                        break;
                    }
                    case 242: {
                        // The map is created lazily on the first entry, and the bit keeps later
                        // entries from making a new map. With no entries extMap_ stays null, so
                        // readers must allow for that. Bit 0x20000000 is bit 29, matching field 30
                        // (242 >> 3) minus one.
                        if (!((mutable_bitField0_ & 0x20000000) == 0x20000000)) {
                            extMap_ = MapField.p(ExtMapDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x20000000;
                        }
                        MapEntry<String, String> extMap__ = codedInputStream.readMessage(
                                ExtMapDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistryLite);
                        // A key that repeats on the wire overwrites the earlier value, so the last
                        // entry for a key wins.
                        extMap_.l().put(
                                extMap__.f(), extMap__.h());
                        break;
                    }
                    // Tags of field 16 and above take two varint bytes. Tag 258 is field 32 (258
                    // >> 3).
                    case 258: {
                        CallMessage.Builder subBuilder = null;
                        if (msgCase_ == 32) {
                            subBuilder = ((CallMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(CallMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CallMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 32;
                        break;
                    }
                    case 266: {
                        StatMessage.Builder subBuilder = null;
                        if (msgCase_ == 33) {
                            subBuilder = ((StatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                codedInputStream.readMessage(StatMessage.parser(), extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((StatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 33;
                        break;
                    }
                    default:
                        // Fields this class does not know are kept in unknownFields instead of
                        // being dropped, so they survive a re-serialise. A false return (an
                        // end-group tag) stops the loop the same way a tag of 0 does.
                        if (!parseUnknownFieldProto3(
                                codedInputStream, unknownFields, extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly built message is attached so a caller can inspect what was read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped, so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This runs on both success and failure, so even an unfinished message carries its
            // unknown fields and is left immutable.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static MsgCommand parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MsgCommand parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static MsgCommand parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static MsgCommand parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static MsgCommand parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static MsgCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MsgCommand parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copying the default instance would copy nothing, so a fresh empty builder is returned for
     * it.
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * A mutable builder. Each oneof member has its own lazily made nested builder, but only the
     * one matching msgCase_ is meaningful at any time.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<MsgCommand.Builder>
            implements MsgCommandOrBuilder {
        private SingleFieldBuilderV3<CallMessage, CallMessage.Builder, CallMessageOrBuilder> callMessageBuilder_;
        private SingleFieldBuilderV3<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder> commonMessageBuilder_;
        private SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder> expressionMessageBuilder_;
        private SingleFieldBuilderV3<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder> extChatMessageBuilder_;
        private SingleFieldBuilderV3<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder> fingerGuessMessageBuilder_;
        private SingleFieldBuilderV3<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder> musicMessageBuilder_;
        private SingleFieldBuilderV3<PicMessage, PicMessage.Builder, PicMessageOrBuilder> picMessageBuilder_;
        private SingleFieldBuilderV3<PicMessages, PicMessages.Builder, PicMessagesOrBuilder> picMessagesBuilder_;
        private SingleFieldBuilderV3<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder> positionMessageBuilder_;
        private SingleFieldBuilderV3<RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder> repostMessgeBuilder_;
        private SingleFieldBuilderV3<RingmateCardMessage, RingmateCardMessage.Builder, RingmateCardMessageOrBuilder> ringmateCardMessageBuilder_;
        private SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> rollDiceMessageBuilder_;
        private SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder_;
        private SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder_;
        private SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder_;
        private SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> statMessageBuilder_;
        private SingleFieldBuilderV3<TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder_;
        private SingleFieldBuilderV3<UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> unReadCountMessageBuilder_;
        private SingleFieldBuilderV3<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder> userCardMessageBuilder_;
        private SingleFieldBuilderV3<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder_;
        private SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder_;
        private SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder_;
        private SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> voiceMessageBuilder_;
        private MapField<String, String> extMap_;
        /**
         * The bits mark builder fields that need copying or freezing when the message is built.
         */
        private int bitField0_;
        /**
         * Must stay in step with msg_ and the nested field builders. 0 means no member is set.
         */
        private int msgCase_ = 0;
        /**
         * This is null while a nested field builder owns the member's value.
         */
        private Object msg_;
        private int type_ = 0;

        private Object from_ = "";

        private Object to_ = "";

        private long timestamp_;

        private int snapChat_;

        private Object notice_ = "";

        private SingleFieldBuilderV3<CallMessage, CallMessage.Builder, CallMessageOrBuilder>
        getCallMessageFieldBuilder() {
            // Once made, the nested builder owns the value, so msg_ is cleared to avoid two copies
            // that could drift apart.
            if (callMessageBuilder_ == null) {
                // If another member (or none) was set, the new builder starts from the default
                // instance, and the old member is in effect discarded.
                if (msgCase_ != 32) {
                    msg_ = CallMessage.getDefaultInstance();
                }
                callMessageBuilder_ = new SingleFieldBuilderV3<>(
                        (CallMessage) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            // Asking for the nested builder selects this member of the oneof, even if the caller
            // never changes it.
            msgCase_ = 32;
            // Tells the parent that this builder may now differ from what it last built.
            onChanged();
            return callMessageBuilder_;
        }

        private SingleFieldBuilderV3<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder>
        getCommonMessageFieldBuilder() {
            if (commonMessageBuilder_ == null) {
                // Selecting CommonMessage (case 28) this way drops whatever other member was held.
                if (msgCase_ != 28) {
                    msg_ = CommonMessage.getDefaultInstance();
                }
                commonMessageBuilder_ = new SingleFieldBuilderV3<>(
                        (CommonMessage) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 28;
            onChanged();
            return commonMessageBuilder_;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Im.internal_static_MsgCommand_descriptor;
        }

        /**
         * This follows the same pattern for ExpressionMessage, case 12 (tag 98 >> 3).
         */
        private SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder>
        getExpressionMessageFieldBuilder() {
            if (expressionMessageBuilder_ == null) {
                if (msgCase_ != 12) {
                    msg_ = ExpressionMessage.getDefaultInstance();
                }
                expressionMessageBuilder_ = new SingleFieldBuilderV3<>(
                        (ExpressionMessage) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 12;
            onChanged();
            return expressionMessageBuilder_;
        }
    }

    /**
     * The holder class is loaded only on first use, so the default map entry is made lazily and
     * without a lock. Empty strings serve as the default key and value for every entry.
     */
    private static final class ExtMapDefaultEntryHolder {
        static final MapEntry<String, String> defaultEntry =
                MapEntry.newDefaultInstance(
                        Im.internal_static_MsgCommand_ExtMapEntry_descriptor,
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.STRING,
                        "");
    }
}
