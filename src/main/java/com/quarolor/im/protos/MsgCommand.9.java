package com.quarolor.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.a1;
import com.google.protobuf.k1_2;

/**
 * 消息类protobuf
 */
public final class MsgCommand extends
        GeneratedMessageV3 implements
        MsgCommandOrBuilder {

    /**
     * Every field of the message is filled in by Builder.buildPartial; the one-of payload lives in
     * msg_ and its kind in msgCase_, where 0 means no payload.
     */
    private int bitField0_;
    private int msgCase_ = 0;
    private int type_;
    private volatile Object from_;
    private volatile Object to_;
    private long timestamp_;
    private int snapChat_;
    private volatile Object notice_;
    /**
     * Holds whichever payload message matches msgCase_; it is left null when msgCase_ is 0.
     */
    private Object msg_;
    private MapField<String, String> extMap_;

    public static final class Builder extends
            GeneratedMessageV3.b_2<MsgCommand.Builder> implements
            MsgCommandOrBuilder {

        private int bitField0_;

        /**
         * Same case numbering as the message; each setter below writes its own number here after
         * storing the value.
         */
        private int msgCase_ = 0;
        private Object msg_;
        /**
         * Each of these stays null until a nested builder is requested; while null, the payload is
         * kept directly in msg_.
         */
        private a1<TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder_;
        private a1<PicMessage, PicMessage.Builder, PicMessageOrBuilder> picMessageBuilder_;
        private a1<PicMessages, PicMessages.Builder, PicMessagesOrBuilder> picMessagesBuilder_;
        private a1<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder_;
        private a1<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> voiceMessageBuilder_;
        private a1<RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder> repostMessgeBuilder_;
        private a1<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder> expressionMessageBuilder_;
        private a1<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder_;
        private a1<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder> userCardMessageBuilder_;
        private a1<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder> fingerGuessMessageBuilder_;
        private a1<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> rollDiceMessageBuilder_;
        private a1<RingmateCardMessage, RingmateCardMessage.Builder, RingmateCardMessageOrBuilder> ringmateCardMessageBuilder_;
        private a1<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder_;
        private a1<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder_;
        private a1<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder> extChatMessageBuilder_;
        private a1<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder_;
        private a1<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder_;
        private a1<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder> positionMessageBuilder_;
        private a1<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder> musicMessageBuilder_;
        private a1<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder> commonMessageBuilder_;
        private a1<UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> unReadCountMessageBuilder_;
        private a1<CallMessage, CallMessage.Builder, CallMessageOrBuilder> callMessageBuilder_;
        private a1<StatMessage, StatMessage.Builder, StatMessageOrBuilder> statMessageBuilder_;

        private int type_;
        private Object from_ = "";
        private Object to_ = "";
        private long timestamp_;
        private int snapChat_;
        private Object notice_ = "";
        private MapField<String, String> extMap_;

        /**
         * Throws NullPointerException on a null value when no nested builder exists; with a nested
         * builder the value goes to i() instead and msg_ is not touched. Either way any previous
         * payload of another kind is replaced, because msgCase_ is overwritten.
         */
        public Builder setVoiceChatMessage(VoiceChatMessage value) {
            if (voiceChatMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                voiceChatMessageBuilder_.i(value);
            }
            // Set last so the case always names the payload just stored, whichever path stored it.
            msgCase_ = 22;
            return this;
        }

        public Builder setVoiceMessage(VoiceMessage value) {
            if (voiceMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                voiceMessageBuilder_.i(value);
            }
            msgCase_ = 10;
            return this;
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field,
                                        Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public MsgCommand build() {
            // build() rejects a message that fails isInitialized(); use buildPartial() to obtain
            // it without that check.
            MsgCommand result = buildPartial();
            // The check runs on the built result, so a failure still leaves this builder reusable.
            if (!result.isInitialized()) {
                throw AbstractMessage.a_2.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public MsgCommand buildPartial() {
            MsgCommand result = new MsgCommand(this);
            result.type_ = type_;
            result.from_ = from_;
            result.to_ = to_;
            result.timestamp_ = timestamp_;
            // msgCase_ picks which one-of payload is copied; only the branch matching the current
            // case runs, so at most one of these blocks ever assigns result.msg_. Case numbers are
            // not contiguous (19, 24, 27, 30 and 31 have no branch here), so adding a new payload
            // needs both a setter and a branch with the same number.
            if (msgCase_ == 6) {
                // When no nested builder was created, msg_ already holds a built message; once a
                // nested builder exists it owns the value and msg_ is no longer read.
                if (textMsgBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = textMsgBuilder_.a();
                }
            }
            if (msgCase_ == 7) {
                if (picMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = picMessageBuilder_.a();
                }
            }
            if (msgCase_ == 8) {
                if (picMessagesBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = picMessagesBuilder_.a();
                }
            }
            if (msgCase_ == 9) {
                if (videoMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = videoMessageBuilder_.a();
                }
            }
            if (msgCase_ == 10) {
                if (voiceMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = voiceMessageBuilder_.a();
                }
            }
            if (msgCase_ == 11) {
                if (repostMessgeBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = repostMessgeBuilder_.a();
                }
            }
            if (msgCase_ == 12) {
                if (expressionMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = expressionMessageBuilder_.a();
                }
            }
            if (msgCase_ == 13) {
                if (userExpressionMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = userExpressionMessageBuilder_.a();
                }
            }
            if (msgCase_ == 14) {
                if (userCardMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = userCardMessageBuilder_.a();
                }
            }
            if (msgCase_ == 15) {
                if (fingerGuessMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = fingerGuessMessageBuilder_.a();
                }
            }
            if (msgCase_ == 16) {
                if (rollDiceMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = rollDiceMessageBuilder_.a();
                }
            }
            if (msgCase_ == 17) {
                if (ringmateCardMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = ringmateCardMessageBuilder_.a();
                }
            }
            if (msgCase_ == 18) {
                if (sensitiveWordMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = sensitiveWordMessageBuilder_.a();
                }
            }
            if (msgCase_ == 20) {
                if (snapChatMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = snapChatMessageBuilder_.a();
                }
            }
            if (msgCase_ == 21) {
                if (extChatMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = extChatMessageBuilder_.a();
                }
            }
            if (msgCase_ == 22) {
                if (voiceChatMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = voiceChatMessageBuilder_.a();
                }
            }
            if (msgCase_ == 23) {
                if (shareTagMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = shareTagMessageBuilder_.a();
                }
            }
            if (msgCase_ == 25) {
                if (positionMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = positionMessageBuilder_.a();
                }
            }
            if (msgCase_ == 26) {
                if (musicMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = musicMessageBuilder_.a();
                }
            }
            if (msgCase_ == 28) {
                if (commonMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = commonMessageBuilder_.a();
                }
            }
            if (msgCase_ == 29) {
                if (unReadCountMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = unReadCountMessageBuilder_.a();
                }
            }
            if (msgCase_ == 32) {
                if (callMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = callMessageBuilder_.a();
                }
            }
            if (msgCase_ == 33) {
                if (statMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = statMessageBuilder_.a();
                }
            }
            result.snapChat_ = snapChat_;
            result.notice_ = notice_;
            // The map is handed to the result and then frozen by n(), so later builder edits must
            // not write into this same instance.
            result.extMap_ = internalGetExtMap();
            result.extMap_.n();
            // All presence tracking for this message lives in msgCase_, so the result's bit field
            // is always reset to zero.
            result.bitField0_ = 0;
            // The case is copied after msg_ so the result never reports a case whose payload slot
            // was left unset by the branches above.
            result.msgCase_ = msgCase_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public MsgCommand getDefaultInstanceForType() {
            return MsgCommand.getDefaultInstance();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public final Builder setUnknownFields(
                final k1_2 unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public Builder clearOneof(
                Descriptors.g_2 oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Message.Builder clone() {
            return clone_2();
        }

        @Override
        public final Builder mergeUnknownFields(
                final k1_2 unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * Resets every scalar to its proto3 default, empties the map and drops the payload,
         * leaving msgCase_ at 0 so buildPartial copies no payload.
         */
        @Override
        public Builder clear() {
            super.clear();
            type_ = 0;

            from_ = "";

            to_ = "";

            timestamp_ = 0L;

            snapChat_ = 0;

            notice_ = "";

            // The map is emptied in place rather than replaced, so it goes through the mutable
            // accessor.
            internalGetMutableExtMap().a();
            msgCase_ = 0;
            // Clearing msg_ together with msgCase_ keeps a stale payload from reappearing if a
            // case is set again without a value.
            msg_ = null;
            return this;
        }

        @Override
        public Builder clone_2() {
            return super.clone_2();
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A MsgCommand is merged field by field through the typed overload; any other Message
            // falls back to the generic descriptor-based merge.
            if (other instanceof MsgCommand) {
                return mergeFrom((MsgCommand) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * The given builder is built at once, so later edits to builderForValue do not reach this
         * command. The build() call throws if that payload is not initialized, and in that case
         * msgCase_ is left unchanged.
         */
        public Builder setCallMessage(
                CallMessage.Builder builderForValue) {
            // Without a nested builder the built value is stored straight into msg_ and listeners
            // are told through onChanged(); otherwise the nested builder takes the value.
            if (callMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                callMessageBuilder_.i(builderForValue.build());
            }
            // Replaces whatever payload kind was set before; one command carries only one payload.
            msgCase_ = 32;
            return this;
        }

        public Builder setCommonMessage(
                CommonMessage.Builder builderForValue) {
            if (commonMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                commonMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 28;
            return this;
        }

        public Builder setExpressionMessage(
                ExpressionMessage.Builder builderForValue) {
            if (expressionMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                expressionMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 12;
            return this;
        }

        public Builder setExtChatMessage(
                ExtChatMessage.Builder builderForValue) {
            if (extChatMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                extChatMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 21;
            return this;
        }

        public Builder setFingerGuessMessage(
                FingerGuessMessage.Builder builderForValue) {
            if (fingerGuessMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                fingerGuessMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 15;
            return this;
        }

        public Builder setMusicMessage(
                MusicMessage.Builder builderForValue) {
            if (musicMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                musicMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 26;
            return this;
        }

        public Builder setPicMessage(
                PicMessage.Builder builderForValue) {
            if (picMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                picMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 7;
            return this;
        }

        /**
         * PicMessages (case 8) and PicMessage (case 7) are separate payload kinds even though
         * their names differ only by the trailing s.
         */
        public Builder setPicMessages(
                PicMessages.Builder builderForValue) {
            if (picMessagesBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                picMessagesBuilder_.i(builderForValue.build());
            }
            msgCase_ = 8;
            return this;
        }

        public Builder setPositionMessage(
                PositionMessage.Builder builderForValue) {
            if (positionMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                positionMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 25;
            return this;
        }

        public Builder setRepostMessge(
                RepostMessge.Builder builderForValue) {
            if (repostMessgeBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                repostMessgeBuilder_.i(builderForValue.build());
            }
            msgCase_ = 11;
            return this;
        }

        public Builder setRingmateCardMessage(
                RingmateCardMessage.Builder builderForValue) {
            if (ringmateCardMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                ringmateCardMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 17;
            return this;
        }

        public Builder setRollDiceMessage(
                RollDiceMessage.Builder builderForValue) {
            if (rollDiceMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                rollDiceMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 16;
            return this;
        }
    }
}
