package com.quarolor.im.protos;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * A protobuf message whose payload is a oneof: at most one of the typed sub-messages is held in
 * msg_, and msgCase_ records which one by its field number, with 0 meaning none is set.
 */
public final class MsgCommand extends GeneratedMessageV3 implements MsgCommandOrBuilder {
    private static final Parser<MsgCommand> PARSER =
            new AbstractParser<MsgCommand>() {
                @Override
                public MsgCommand parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new MsgCommand(input, extensionRegistry);
                }
            };
    private int type_;
    private volatile Object to_;
    private volatile Object from_;
    private volatile Object notice_;
    /**
     * Holds a MsgCase field number; msg_ is read as the matching sub-message type only when this
     * is non-zero, so the two must always be set together.
     */
    private int msgCase_ = 0;
    private Object msg_;

    public static final class Builder extends
            GeneratedMessageV3.Builder<MsgCommand.Builder> implements MsgCommandOrBuilder {

        private int msgCase_ = 0;
        private Object msg_;
        private SingleFieldBuilderV3<TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder_;
        private SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> statMessageBuilder_;
        private SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder_;
        private int type_ = 0;
        private Object from_ = "";
        private Object to_ = "";
        private Object notice_ = "";
        private SingleFieldBuilderV3<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder> userCardMessageBuilder_;
        private SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder_;
        private SingleFieldBuilderV3<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder_;
        private SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> voiceMessageBuilder_;
        private SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder_;
        private SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder_;
        private SingleFieldBuilderV3<UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> unReadCountMessageBuilder_;
        private SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder_;

        /**
         * A builder with a parent reports its changes up to that parent through onChanged, which
         * lets a nested builder invalidate the cached state of the message that contains it.
         */
        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * Proto3 merge: scalar and string fields are copied only when other holds a non-default
         * value, so zero or an empty string in other never overwrites a value already set here.
         */
        public MsgCommand.Builder mergeFrom(MsgCommand other) {
            // The default instance carries no fields, so merging it would change nothing;
            // returning early also avoids a needless onChanged call.
            if (other == MsgCommand.getDefaultInstance()) return this;
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (!other.getFrom().isEmpty()) {
                // The raw field is copied instead of the result of getFrom(), so whichever form
                // other holds, a String or encoded bytes, is kept as it is without being
                // converted.
                from_ = other.from_;
                onChanged();
            }
            if (!other.getTo().isEmpty()) {
                to_ = other.to_;
                onChanged();
            }
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            if (other.getSnapChat() != 0) {
                setSnapChat(other.getSnapChat());
            }
            if (!other.getNotice().isEmpty()) {
                notice_ = other.notice_;
                onChanged();
            }
            // Map entries from other are added to this map, and on a duplicate key the value from
            // other replaces the one held here.
            internalGetMutableExtMap().mergeFrom(
                    other.internalGetExtMap());
            // Only the oneof case that other has set is merged. If this builder holds a different
            // case, the merge method for the incoming type replaces it; if it holds the same case,
            // the two sub-messages are merged field by field.
            switch (other.getMsgCase()) {
                case TEXTMSG: {
                    mergeTextMsg(other.getTextMsg());
                    break;
                }
                case PICMESSAGE: {
                    mergePicMessage(other.getPicMessage());
                    break;
                }
                case PICMESSAGES: {
                    mergePicMessages(other.getPicMessages());
                    break;
                }
                case VIDEOMESSAGE: {
                    mergeVideoMessage(other.getVideoMessage());
                    break;
                }
                case VOICEMESSAGE: {
                    mergeVoiceMessage(other.getVoiceMessage());
                    break;
                }
                case REPOSTMESSGE: {
                    mergeRepostMessge(other.getRepostMessge());
                    break;
                }
                case EXPRESSIONMESSAGE: {
                    mergeExpressionMessage(other.getExpressionMessage());
                    break;
                }
                case USEREXPRESSIONMESSAGE: {
                    mergeUserExpressionMessage(other.getUserExpressionMessage());
                    break;
                }
                case USERCARDMESSAGE: {
                    mergeUserCardMessage(other.getUserCardMessage());
                    break;
                }
                case FINGERGUESSMESSAGE: {
                    mergeFingerGuessMessage(other.getFingerGuessMessage());
                    break;
                }
                case ROLLDICEMESSAGE: {
                    mergeRollDiceMessage(other.getRollDiceMessage());
                    break;
                }
                case RINGMATECARDMESSAGE: {
                    mergeRingmateCardMessage(other.getRingmateCardMessage());
                    break;
                }
                case SENSITIVEWORDMESSAGE: {
                    mergeSensitiveWordMessage(other.getSensitiveWordMessage());
                    break;
                }
                case SNAPCHATMESSAGE: {
                    mergeSnapChatMessage(other.getSnapChatMessage());
                    break;
                }
                case EXTCHATMESSAGE: {
                    mergeExtChatMessage(other.getExtChatMessage());
                    break;
                }
                case VOICECHATMESSAGE: {
                    mergeVoiceChatMessage(other.getVoiceChatMessage());
                    break;
                }
                case SHARETAGMESSAGE: {
                    mergeShareTagMessage(other.getShareTagMessage());
                    break;
                }
                case POSITIONMESSAGE: {
                    mergePositionMessage(other.getPositionMessage());
                    break;
                }
                case MUSICMESSAGE: {
                    mergeMusicMessage(other.getMusicMessage());
                    break;
                }
                case COMMONMESSAGE: {
                    mergeCommonMessage(other.getCommonMessage());
                    break;
                }
                case UNREADCOUNTMESSAGE: {
                    mergeUnReadCountMessage(other.getUnReadCountMessage());
                    break;
                }
                case CALLMESSAGE: {
                    mergeCallMessage(other.getCallMessage());
                    break;
                }
                case STATMESSAGE: {
                    mergeStatMessage(other.getStatMessage());
                    break;
                }
                case MSG_NOT_SET: {
                    break;
                }
            }
            // Unknown fields are carried over as well, so fields this schema does not know about
            // survive a parse and re-serialize round trip.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Always true because proto3 has no required fields, so any state of the builder can
            // be built.
            return true;
        }

        @Override
        public MsgCommand.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Delegates to PARSER so that decoding in a builder and decoding a standalone message
            // share one path; the result is then merged with the usual merge rules.
            MsgCommand parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // When parsing fails, the fields read before the error are still merged in the
                // finally block, and only then is the error rethrown, so the builder keeps a
                // partial message rather than staying untouched.
                parsedMessage = (MsgCommand) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // This is null only when the parser threw before it had produced even a partial
                // message; in that case there is nothing to merge.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Every setter for the payload follows the same pattern. While no nested field builder has
         * been created, the built value is stored straight into msg_. Once a field builder exists,
         * the value goes through that builder instead, so views already handed out see the change.
         * The setter then sets msgCase_, which replaces any other payload.
         */
        public MsgCommand.Builder setTextMsg(
                TextMsg.Builder builderForValue) {
            if (textMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                textMsgBuilder_.setMessage(builderForValue.build());
            }
            // 6 is the field number for textMsg and must match MsgCase.TEXTMSG. Each setter's
            // number must match its own MsgCase constant, or getMsgCase would report the wrong
            // type.
            msgCase_ = 6;
            return this;
        }

        public MsgCommand.Builder setSnapChatMessage(
                SnapChatMessage.Builder builderForValue) {
            if (snapChatMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                snapChatMessageBuilder_.setMessage(builderForValue.build());
            }
            // 20 matches MsgCase.SNAPCHATMESSAGE.
            msgCase_ = 20;
            return this;
        }

        public MsgCommand.Builder setStatMessage(
                StatMessage.Builder builderForValue) {
            if (statMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                statMessageBuilder_.setMessage(builderForValue.build());
            }
            // 33 matches MsgCase.STATMESSAGE.
            msgCase_ = 33;
            return this;
        }

        public MsgCommand.Builder setUserCardMessage(
                UserCardMessage.Builder builderForValue) {
            if (userCardMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                userCardMessageBuilder_.setMessage(builderForValue.build());
            }
            // 14 matches MsgCase.USERCARDMESSAGE.
            msgCase_ = 14;
            return this;
        }

        public MsgCommand.Builder setVideoMessage(
                VideoMessage.Builder builderForValue) {
            if (videoMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                videoMessageBuilder_.setMessage(builderForValue.build());
            }
            // 9 matches MsgCase.VIDEOMESSAGE.
            msgCase_ = 9;
            return this;
        }

        public MsgCommand.Builder setUserExpressionMessage(
                UserExpressionMessage.Builder builderForValue) {
            if (userExpressionMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                userExpressionMessageBuilder_.setMessage(builderForValue.build());
            }
            // 13 matches MsgCase.USEREXPRESSIONMESSAGE.
            msgCase_ = 13;
            return this;
        }

        public MsgCommand.Builder setUnReadCountMessage(
                UnReadCountMessage.Builder builderForValue) {
            if (unReadCountMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                unReadCountMessageBuilder_.setMessage(builderForValue.build());
            }
            // 29 matches MsgCase.UNREADCOUNTMESSAGE.
            msgCase_ = 29;
            return this;
        }

        public MsgCommand.Builder setShareTagMessage(
                ShareTagMessage.Builder builderForValue) {
            if (shareTagMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                shareTagMessageBuilder_.setMessage(builderForValue.build());
            }
            // 23 matches MsgCase.SHARETAGMESSAGE.
            msgCase_ = 23;
            return this;
        }

        public MsgCommand.Builder setSensitiveWordMessage(
                SensitiveWordMessage.Builder builderForValue) {
            if (sensitiveWordMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                sensitiveWordMessageBuilder_.setMessage(builderForValue.build());
            }
            // 18 matches MsgCase.SENSITIVEWORDMESSAGE.
            msgCase_ = 18;
            return this;
        }

        public MsgCommand.Builder setVoiceChatMessage(
                VoiceChatMessage.Builder builderForValue) {
            if (voiceChatMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                voiceChatMessageBuilder_.setMessage(builderForValue.build());
            }
            // 22 matches MsgCase.VOICECHATMESSAGE.
            msgCase_ = 22;
            return this;
        }

        public MsgCommand.Builder setVoiceMessage(
                VoiceMessage.Builder builderForValue) {
            if (voiceMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                voiceMessageBuilder_.setMessage(builderForValue.build());
            }
            // 10 matches MsgCase.VOICEMESSAGE.
            msgCase_ = 10;
            return this;
        }
    }

    /**
     * This holder is loaded lazily, so the map entry prototype is built only on first use, after
     * the descriptor in Im is ready. Both key and value are strings that default to empty.
     */
    private static final class ExtMapDefaultEntryHolder {
        static final MapEntry<
                String, String> defaultEntry =
                MapEntry
                        .newDefaultInstance(
                                Im.internal_static_MsgCommand_ExtMapEntry_descriptor,
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.STRING,
                                "");
    }

    /**
     * Each constant is the wire field number of one oneof member, so the numbers skip values (19,
     * 24, 27, 30, 31) that belong to no payload. MSG_NOT_SET uses 0, a number that is never a
     * valid field number.
     */
    public enum MsgCase implements Internal.EnumLite {
        TEXTMSG(6),
        PICMESSAGE(7),
        PICMESSAGES(8),
        VIDEOMESSAGE(9),
        VOICEMESSAGE(10),
        REPOSTMESSGE(11),
        EXPRESSIONMESSAGE(12),
        USEREXPRESSIONMESSAGE(13),
        USERCARDMESSAGE(14),
        FINGERGUESSMESSAGE(15),
        ROLLDICEMESSAGE(16),
        RINGMATECARDMESSAGE(17),
        SENSITIVEWORDMESSAGE(18),
        SNAPCHATMESSAGE(20),
        EXTCHATMESSAGE(21),
        VOICECHATMESSAGE(22),
        SHARETAGMESSAGE(23),
        POSITIONMESSAGE(25),
        MUSICMESSAGE(26),
        COMMONMESSAGE(28),
        UNREADCOUNTMESSAGE(29),
        CALLMESSAGE(32),
        STATMESSAGE(33),
        MSG_NOT_SET(0);
        private final int value;
        private MsgCase(int value) {
            this.value = value;
        }

        /**
         * Kept only as an alias of forNumber; it behaves the same way on unknown numbers.
         */
        @Deprecated
        public static MsgCase valueOf(int value) {
            return forNumber(value);
        }
        /**
         * Returns null for any number that is not a payload field, 19 for example. Callers must
         * handle null; it does not map to MSG_NOT_SET.
         */
        public static MsgCase forNumber(int value) {
            switch (value) {
                case 6: return TEXTMSG;
                case 7: return PICMESSAGE;
                case 8: return PICMESSAGES;
                case 9: return VIDEOMESSAGE;
                case 10: return VOICEMESSAGE;
                case 11: return REPOSTMESSGE;
                case 12: return EXPRESSIONMESSAGE;
                case 13: return USEREXPRESSIONMESSAGE;
                case 14: return USERCARDMESSAGE;
                case 15: return FINGERGUESSMESSAGE;
                case 16: return ROLLDICEMESSAGE;
                case 17: return RINGMATECARDMESSAGE;
                case 18: return SENSITIVEWORDMESSAGE;
                case 20: return SNAPCHATMESSAGE;
                case 21: return EXTCHATMESSAGE;
                case 22: return VOICECHATMESSAGE;
                case 23: return SHARETAGMESSAGE;
                case 25: return POSITIONMESSAGE;
                case 26: return MUSICMESSAGE;
                case 28: return COMMONMESSAGE;
                case 29: return UNREADCOUNTMESSAGE;
                case 32: return CALLMESSAGE;
                case 33: return STATMESSAGE;
                case 0: return MSG_NOT_SET;
                default: return null;
            }
        }
        @Override
        public int getNumber() {
            return this.value;
        }
    }

    /**
     * The numbers are sent on the wire and must stay stable, so reordering the constants is fine
     * but renumbering them breaks peers that use the same schema. 31 is not used.
     */
    public enum Type implements ProtocolMessageEnum {

        TEXT(0),

        PIC(1),

        MULTI_PIC(2),

        VIDEO(3),

        VOICE(4),

        REPOST(5),

        EXPRESSION(6),

        USER_EXPRESSION(7),

        RECALL(8),

        PROMPT(9),

        USER_CARD(10),

        FINGER_GUESS(11),

        ROLL_DICE(12),

        CUSTOM(13),

        RINGMATE_CARD(14),

        FOLLOW_TOAST(15),

        SHAREBG_INVITATION(16),

        SENSITIVE_WORD(17),

        INPUTSTART(18),

        INPUTEND(19),

        READALL(20),

        READ(21),

        SNAPCHAT(22),

        MATCH_CARD(23),

        EXT_CMD(24),

        VOICE_CHAT(25),

        REPORT(26),

        TAG(27),

        POST(28),

        POSITION(29),

        MUSIC(30),

        COMMON(32),

        UNREADCOUNT(33),

        MEDIACALL(34),
        /**
         * Stands in for a wire value that this build does not know about, which can happen when a
         * newer peer sends it. It has no number of its own.
         */
        UNRECOGNIZED(-1),
        ;


        public static final int TEXT_VALUE = 0;

        public static final int PIC_VALUE = 1;

        public static final int MULTI_PIC_VALUE = 2;

        public static final int VIDEO_VALUE = 3;

        public static final int VOICE_VALUE = 4;

        public static final int REPOST_VALUE = 5;

        public static final int EXPRESSION_VALUE = 6;

        public static final int USER_EXPRESSION_VALUE = 7;

        public static final int RECALL_VALUE = 8;

        public static final int PROMPT_VALUE = 9;

        public static final int USER_CARD_VALUE = 10;

        public static final int FINGER_GUESS_VALUE = 11;

        public static final int ROLL_DICE_VALUE = 12;

        public static final int CUSTOM_VALUE = 13;

        public static final int RINGMATE_CARD_VALUE = 14;

        public static final int FOLLOW_TOAST_VALUE = 15;

        public static final int SHAREBG_INVITATION_VALUE = 16;

        public static final int SENSITIVE_WORD_VALUE = 17;

        public static final int INPUTSTART_VALUE = 18;

        public static final int INPUTEND_VALUE = 19;

        public static final int READALL_VALUE = 20;

        public static final int READ_VALUE = 21;

        public static final int SNAPCHAT_VALUE = 22;

        public static final int MATCH_CARD_VALUE = 23;

        public static final int EXT_CMD_VALUE = 24;

        public static final int VOICE_CHAT_VALUE = 25;

        public static final int REPORT_VALUE = 26;

        public static final int TAG_VALUE = 27;

        public static final int POST_VALUE = 28;

        public static final int POSITION_VALUE = 29;

        public static final int MUSIC_VALUE = 30;

        public static final int COMMON_VALUE = 32;

        public static final int UNREADCOUNT_VALUE = 33;

        public static final int MEDIACALL_VALUE = 34;

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no real wire number, and its stored -1 must never be sent, so
            // reading the number throws instead.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Unknown numbers give null, not UNRECOGNIZED. For example, forNumber(31) returns null,
         * and a caller that needs a non-null value has to map the null itself.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 0: return TEXT;
                case 1: return PIC;
                case 2: return MULTI_PIC;
                case 3: return VIDEO;
                case 4: return VOICE;
                case 5: return REPOST;
                case 6: return EXPRESSION;
                case 7: return USER_EXPRESSION;
                case 8: return RECALL;
                case 9: return PROMPT;
                case 10: return USER_CARD;
                case 11: return FINGER_GUESS;
                case 12: return ROLL_DICE;
                case 13: return CUSTOM;
                case 14: return RINGMATE_CARD;
                case 15: return FOLLOW_TOAST;
                case 16: return SHAREBG_INVITATION;
                case 17: return SENSITIVE_WORD;
                case 18: return INPUTSTART;
                case 19: return INPUTEND;
                case 20: return READALL;
                case 21: return READ;
                case 22: return SNAPCHAT;
                case 23: return MATCH_CARD;
                case 24: return EXT_CMD;
                case 25: return VOICE_CHAT;
                case 26: return REPORT;
                case 27: return TAG;
                case 28: return POST;
                case 29: return POSITION;
                case 30: return MUSIC;
                case 32: return COMMON;
                case 33: return UNREADCOUNT;
                case 34: return MEDIACALL;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                Type> internalValueMap =
                new Internal.EnumLiteMap<Type>() {
                    @Override
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };

        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // This relies on the declaration order of the constants matching the order of values
            // in the descriptor. Calling it on UNRECOGNIZED, which is the last ordinal and has no
            // descriptor entry, would go out of range.
            return getDescriptor().getValues().get(ordinal());
        }
        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Type is the first enum declared inside MsgCommand in the schema, so it sits at index
            // 0.
            return MsgCommand.getDescriptor().getEnumTypes().get(0);
        }

        private static final Type[] VALUES = values();

        public static Type valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 marks a descriptor created for a number that is not in the schema.
            // That case maps to UNRECOGNIZED instead of indexing VALUES.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // The descriptor index lines up with VALUES because both follow the declared order,
            // for example index 2 gives MULTI_PIC.
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private Type(int value) {
            this.value = value;
        }
    }
}
