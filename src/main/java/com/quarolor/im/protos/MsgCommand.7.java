package com.quarolor.im.protos;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MapField;
import com.google.protobuf.SingleFieldBuilderV3;

// The oneof "msg" keeps one of several message types in msg_; msgCase_ tells which one is set.
public final class MsgCommand extends GeneratedMessageV3 implements MsgCommandOrBuilder {
    /**
     * Holds the field number of whichever oneof "msg" member is set, with 0 meaning none; msg_ is
     * only meaningful when this is non-zero.
     */
    private int msgCase_ = 0;
    /**
     * Typed as Object because it can hold any one of the oneof member types; every read casts it
     * after checking msgCase_.
     */
    private Object msg_;

    /**
     * Protobuf type {@code MsgCommand}
     */
    public static final class Builder extends GeneratedMessageV3.Builder<MsgCommand.Builder> implements MsgCommandOrBuilder {
        /**
         * Each field builder stays null until its member is edited through a builder, and the
         * getters branch on whether it is null.
         */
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
        private SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder_;
        private SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder_;
        private SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> voiceMessageBuilder_;
        /**
         * Builder-side copy of the oneof tag. The has*() methods compare against these numbers,
         * e.g. 7 for picMessage and 33 for statMessage.
         */
        private int msgCase_ = 0;
        /**
         * When a member's field builder is null, the value for the current case lives here; once a
         * field builder exists, that builder holds the value.
         */
        private Object msg_;

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        protected MapField internalGetMapField(int i) {
            // Field number 30 is the only map field here, so any other number means a caller
            // looked up a field this message does not have.
            if (i == 30) {
                return this.internalGetExtMap();
            }
            throw new RuntimeException("Invalid map field number: " + i);
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapField internalGetMutableMapField(int i) {
            // Same single map field, field number 30, but this returns the mutable view used for
            // edits.
            if (i == 30) {
                return this.internalGetMutableExtMap();
            }
            throw new RuntimeException("Invalid map field number: " + i);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // The accessor table is built lazily, and ensureFieldAccessorsInitialized binds it to
            // these two classes before reflection uses it.
            return Im.internal_static_MsgCommand_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(MsgCommand.class, MsgCommand.Builder.class);
        }

        @Override
        public boolean hasTextMsg() {
            // Text is member 6 of the oneof; at most one has*() method returns true at a time,
            // because they all read the same msgCase_.
            return this.msgCase_ == 6;
        }

        @Override
        public boolean hasPicMessage() {
            return this.msgCase_ == 7;
        }

        @Override
        public boolean hasExpressionMessage() {
            return this.msgCase_ == 12;
        }

        @Override
        public boolean hasSensitiveWordMessage() {
            return this.msgCase_ == 18;
        }

        @Override
        public boolean hasUserExpressionMessage() {
            return this.msgCase_ == 13;
        }

        @Override
        public boolean hasUserCardMessage() {
            return this.msgCase_ == 14;
        }

        @Override
        public boolean hasPositionMessage() {
            return this.msgCase_ == 25;
        }

        @Override
        public boolean hasRepostMessge() {
            return this.msgCase_ == 11;
        }

        @Override
        public boolean hasMusicMessage() {
            return this.msgCase_ == 26;
        }

        @Override
        public boolean hasFingerGuessMessage() {
            return this.msgCase_ == 15;
        }

        @Override
        public boolean hasRollDiceMessage() {
            return this.msgCase_ == 16;
        }

        @Override
        public boolean hasSnapChatMessage() {
            return this.msgCase_ == 20;
        }

        @Override
        public boolean hasUnReadCountMessage() {
            return this.msgCase_ == 29;
        }

        @Override
        public boolean hasPicMessages() {
            return this.msgCase_ == 8;
        }

        @Override
        public boolean hasVideoMessage() {
            return this.msgCase_ == 9;
        }

        @Override
        public boolean hasVoiceMessage() {
            return this.msgCase_ == 10;
        }

        @Override
        public boolean hasShareTagMessage() {
            return this.msgCase_ == 23;
        }

        @Override
        public boolean hasVoiceChatMessage() {
            return this.msgCase_ == 22;
        }

        @Override
        public boolean hasExtChatMessage() {
            return this.msgCase_ == 21;
        }

        @Override
        public boolean hasRingmateCardMessage() {
            return this.msgCase_ == 17;
        }

        @Override
        public boolean hasStatMessage() {
            return this.msgCase_ == 33;
        }

        @Override
        public boolean hasCallMessage() {
            return this.msgCase_ == 32;
        }

        @Override
        public boolean hasCommonMessage() {
            return this.msgCase_ == 28;
        }

        @Override
        public VideoMessageOrBuilder getVideoMessageOrBuilder() {
            // An existing field builder wins over msg_, because edits made through it are not
            // copied back into msg_.
            if (this.msgCase_ == 9 && this.videoMessageBuilder_ != null) {
                return this.videoMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 9) {
                // The cast is valid only because msgCase_ == 9 guarantees msg_ holds a
                // VideoMessage.
                return (VideoMessage) this.msg_;
            }
            // When another member or none is set, this returns the shared default instance instead
            // of null, so callers never need a null check.
            return VideoMessage.getDefaultInstance();
        }

        @Override
        public VoiceChatMessage getVoiceChatMessage() {
            // Without a field builder, the value is read straight from msg_, guarded by the case
            // check so a different member type is never cast.
            if (this.voiceChatMessageBuilder_ == null) {
                VoiceChatMessage voiceChatMessage;
                if (this.msgCase_ == 22) {
                    voiceChatMessage = (VoiceChatMessage) this.msg_;
                } else {
                    voiceChatMessage = VoiceChatMessage.getDefaultInstance();
                }
                return voiceChatMessage;
            }
            if (this.msgCase_ == 22) {
                // With a field builder, getMessage returns the builder's current state built as a
                // message.
                return this.voiceChatMessageBuilder_.getMessage();
            }
            // The field builder may exist after the case moved to another member, so the case
            // check still decides whether to return the default.
            return VoiceChatMessage.getDefaultInstance();
        }

        public VoiceChatMessage.Builder getVoiceChatMessageBuilder() {
            // Calling this creates the field builder if needed, and later reads go through that
            // builder rather than msg_.
            return this.getVoiceChatMessageFieldBuilder().getBuilder();
        }

        @Override
        public VoiceChatMessageOrBuilder getVoiceChatMessageOrBuilder() {
            // getMessageOrBuilder may return the live builder, so the result can change as the
            // builder is edited.
            if (this.msgCase_ == 22 && this.voiceChatMessageBuilder_ != null) {
                return this.voiceChatMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 22) {
                return (VoiceChatMessage) this.msg_;
            }
            return VoiceChatMessage.getDefaultInstance();
        }

        @Override
        public VoiceMessage getVoiceMessage() {
            // The same three-way read as for voiceChatMessage: field builder, then msg_ when the
            // case is 10, otherwise the default instance.
            if (this.voiceMessageBuilder_ == null) {
                VoiceMessage voiceMessage;
                if (this.msgCase_ == 10) {
                    voiceMessage = (VoiceMessage) this.msg_;
                } else {
                    voiceMessage = VoiceMessage.getDefaultInstance();
                }
                return voiceMessage;
            }
            if (this.msgCase_ == 10) {
                return this.voiceMessageBuilder_.getMessage();
            }
            return VoiceMessage.getDefaultInstance();
        }

        public VoiceMessage.Builder getVoiceMessageBuilder() {
            // Creates or reuses the field builder for voiceMessage; edits made through the
            // returned builder are visible to the getters above.
            return this.getVoiceMessageFieldBuilder().getBuilder();
        }

        @Override
        public VoiceMessageOrBuilder getVoiceMessageOrBuilder() {
            // A null field builder or a different case falls through to msg_ or to the default
            // instance.
            if (this.msgCase_ == 10 && this.voiceMessageBuilder_ != null) {
                return this.voiceMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 10) {
                return (VoiceMessage) this.msg_;
            }
            return VoiceMessage.getDefaultInstance();
        }

        public MsgCommand.Builder mergePicMessage(final PicMessage picMessage) {
            if (this.picMessageBuilder_ == null) {
                // Merging only makes sense when a non-default PicMessage is already stored;
                // comparing by reference to the default instance skips an empty copy-and-merge.
                if (this.msgCase_ == 7 && this.msg_ != PicMessage.getDefaultInstance()) {
                    // buildPartial keeps the merged value even if required fields are still unset,
                    // so merging never fails on incomplete input.
                    this.msg_ = PicMessage.newBuilder((PicMessage) this.msg_).mergeFrom(picMessage).buildPartial();
                } else {
                    // If another oneof member was set, or the stored PicMessage is the default
                    // instance, the argument replaces it outright instead of being merged.
                    this.msg_ = picMessage;
                }
                // Notifies parent builders, because msg_ was changed directly rather than through
                // a field builder that would report the change itself.
                this.onChanged();
            } else {
                if (this.msgCase_ == 7) {
                    this.picMessageBuilder_.mergeFrom(picMessage);
                }
                this.picMessageBuilder_.setMessage(picMessage);
            }
            // Set last so the msgCase_ == 7 checks above still see the previous case; switching
            // members drops the old one.
            this.msgCase_ = 7;
            return this;
        }

        public MsgCommand.Builder mergeCommonMessage(final CommonMessage commonMessage) {
            if (this.commonMessageBuilder_ == null) {
                // The same merge rules as mergePicMessage with case 28: merge only into a stored
                // non-default CommonMessage, otherwise replace.
                if (this.msgCase_ == 28 && this.msg_ != CommonMessage.getDefaultInstance()) {
                    this.msg_ = CommonMessage.newBuilder((CommonMessage) this.msg_).mergeFrom(commonMessage).buildPartial();
                } else {
                    this.msg_ = commonMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 28) {
                    this.commonMessageBuilder_.mergeFrom(commonMessage);
                }
                this.commonMessageBuilder_.setMessage(commonMessage);
            }
            // Switching the case to 28 here discards any other oneof member that was set before.
            this.msgCase_ = 28;
            return this;
        }

        public MsgCommand.Builder mergeCallMessage(final CallMessage callMessage) {
            if (this.callMessageBuilder_ == null) {
                // Case 32 for callMessage; the reference test against the default instance avoids
                // copying an empty message.
                if (this.msgCase_ == 32 && this.msg_ != CallMessage.getDefaultInstance()) {
                    this.msg_ = CallMessage.newBuilder((CallMessage) this.msg_).mergeFrom(callMessage).buildPartial();
                } else {
                    this.msg_ = callMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 32) {
                    this.callMessageBuilder_.mergeFrom(callMessage);
                }
                this.callMessageBuilder_.setMessage(callMessage);
            }
            this.msgCase_ = 32;
            return this;
        }

        public MsgCommand.Builder mergeStatMessage(final StatMessage statMessage) {
            if (this.statMessageBuilder_ == null) {
                // Case 33 for statMessage; merging keeps existing fields and overlays the fields
                // set in the argument.
                if (this.msgCase_ == 33 && this.msg_ != StatMessage.getDefaultInstance()) {
                    this.msg_ = StatMessage.newBuilder((StatMessage) this.msg_).mergeFrom(statMessage).buildPartial();
                } else {
                    this.msg_ = statMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 33) {
                    this.statMessageBuilder_.mergeFrom(statMessage);
                }
                this.statMessageBuilder_.setMessage(statMessage);
            }
            this.msgCase_ = 33;
            return this;
        }

        public MsgCommand.Builder mergeRollDiceMessage(final RollDiceMessage rollDiceMessage) {
            if (this.rollDiceMessageBuilder_ == null) {
                // Case 16 for rollDiceMessage, with the same rule of merging into a non-default
                // value or replacing it.
                if (this.msgCase_ == 16 && this.msg_ != RollDiceMessage.getDefaultInstance()) {
                    this.msg_ = RollDiceMessage.newBuilder((RollDiceMessage) this.msg_).mergeFrom(rollDiceMessage).buildPartial();
                } else {
                    this.msg_ = rollDiceMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 16) {
                    this.rollDiceMessageBuilder_.mergeFrom(rollDiceMessage);
                }
                this.rollDiceMessageBuilder_.setMessage(rollDiceMessage);
            }
            this.msgCase_ = 16;
            return this;
        }

        public MsgCommand.Builder mergeFingerGuessMessage(final FingerGuessMessage fingerGuessMessage) {
            if (this.fingerGuessMessageBuilder_ == null) {
                // Case 15 for fingerGuessMessage, with the same merge-or-replace rule.
                if (this.msgCase_ == 15 && this.msg_ != FingerGuessMessage.getDefaultInstance()) {
                    this.msg_ = FingerGuessMessage.newBuilder((FingerGuessMessage) this.msg_).mergeFrom(fingerGuessMessage).buildPartial();
                } else {
                    this.msg_ = fingerGuessMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 15) {
                    this.fingerGuessMessageBuilder_.mergeFrom(fingerGuessMessage);
                }
                this.fingerGuessMessageBuilder_.setMessage(fingerGuessMessage);
            }
            this.msgCase_ = 15;
            return this;
        }

        public MsgCommand.Builder mergeMusicMessage(final MusicMessage musicMessage) {
            if (this.musicMessageBuilder_ == null) {
                // Case 26 for musicMessage, with the same merge-or-replace rule.
                if (this.msgCase_ == 26 && this.msg_ != MusicMessage.getDefaultInstance()) {
                    this.msg_ = MusicMessage.newBuilder((MusicMessage) this.msg_).mergeFrom(musicMessage).buildPartial();
                } else {
                    this.msg_ = musicMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 26) {
                    this.musicMessageBuilder_.mergeFrom(musicMessage);
                }
                this.musicMessageBuilder_.setMessage(musicMessage);
            }
            this.msgCase_ = 26;
            return this;
        }

        public MsgCommand.Builder mergePositionMessage(final PositionMessage positionMessage) {
            if (this.positionMessageBuilder_ == null) {
                // Case 25 for positionMessage, with the same merge-or-replace rule.
                if (this.msgCase_ == 25 && this.msg_ != PositionMessage.getDefaultInstance()) {
                    this.msg_ = PositionMessage.newBuilder((PositionMessage) this.msg_).mergeFrom(positionMessage).buildPartial();
                } else {
                    this.msg_ = positionMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 25) {
                    this.positionMessageBuilder_.mergeFrom(positionMessage);
                }
                this.positionMessageBuilder_.setMessage(positionMessage);
            }
            this.msgCase_ = 25;
            return this;
        }

        public MsgCommand.Builder mergeRepostMessge(final RepostMessge repostMessge) {
            if (this.repostMessgeBuilder_ == null) {
                // Case 11 for repostMessge, with the same merge-or-replace rule.
                if (this.msgCase_ == 11 && this.msg_ != RepostMessge.getDefaultInstance()) {
                    this.msg_ = RepostMessge.newBuilder((RepostMessge) this.msg_).mergeFrom(repostMessge).buildPartial();
                } else {
                    this.msg_ = repostMessge;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 11) {
                    this.repostMessgeBuilder_.mergeFrom(repostMessge);
                }
                this.repostMessgeBuilder_.setMessage(repostMessge);
            }
            this.msgCase_ = 11;
            return this;
        }

        public MsgCommand.Builder mergeExpressionMessage(final ExpressionMessage expressionMessage) {
            if (this.expressionMessageBuilder_ == null) {
                // Case 12 for expressionMessage, with the same merge-or-replace rule.
                if (this.msgCase_ == 12 && this.msg_ != ExpressionMessage.getDefaultInstance()) {
                    this.msg_ = ExpressionMessage.newBuilder((ExpressionMessage) this.msg_).mergeFrom(expressionMessage).buildPartial();
                } else {
                    this.msg_ = expressionMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 12) {
                    this.expressionMessageBuilder_.mergeFrom(expressionMessage);
                }
                this.expressionMessageBuilder_.setMessage(expressionMessage);
            }
            this.msgCase_ = 12;
            return this;
        }

        public MsgCommand.Builder mergeExtChatMessage(final ExtChatMessage extChatMessage) {
            if (this.extChatMessageBuilder_ == null) {
                // Case 21 for extChatMessage, with the same merge-or-replace rule.
                if (this.msgCase_ == 21 && this.msg_ != ExtChatMessage.getDefaultInstance()) {
                    this.msg_ = ExtChatMessage.newBuilder((ExtChatMessage) this.msg_).mergeFrom(extChatMessage).buildPartial();
                } else {
                    this.msg_ = extChatMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 21) {
                    this.extChatMessageBuilder_.mergeFrom(extChatMessage);
                }
                this.extChatMessageBuilder_.setMessage(extChatMessage);
            }
            this.msgCase_ = 21;
            return this;
        }

        public MsgCommand.Builder mergePicMessages(final PicMessages picMessages) {
            if (this.picMessagesBuilder_ == null) {
                // Case 8 for picMessages, with the same merge-or-replace rule.
                if (this.msgCase_ == 8 && this.msg_ != PicMessages.getDefaultInstance()) {
                    this.msg_ = PicMessages.newBuilder((PicMessages) this.msg_).mergeFrom(picMessages).buildPartial();
                } else {
                    this.msg_ = picMessages;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 8) {
                    this.picMessagesBuilder_.mergeFrom(picMessages);
                }
                this.picMessagesBuilder_.setMessage(picMessages);
            }
            this.msgCase_ = 8;
            return this;
        }

        public MsgCommand.Builder mergeRingmateCardMessage(final RingmateCardMessage ringmateCardMessage) {
            if (this.ringmateCardMessageBuilder_ == null) {
                // Case 17 for ringmateCardMessage, with the same merge-or-replace rule.
                if (this.msgCase_ == 17 && this.msg_ != RingmateCardMessage.getDefaultInstance()) {
                    this.msg_ = RingmateCardMessage.newBuilder((RingmateCardMessage) this.msg_).mergeFrom(ringmateCardMessage).buildPartial();
                } else {
                    this.msg_ = ringmateCardMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 17) {
                    this.ringmateCardMessageBuilder_.mergeFrom(ringmateCardMessage);
                }
                this.ringmateCardMessageBuilder_.setMessage(ringmateCardMessage);
            }
            this.msgCase_ = 17;
            return this;
        }

        public MsgCommand.Builder mergeSensitiveWordMessage(final SensitiveWordMessage sensitiveWordMessage) {
            if (this.sensitiveWordMessageBuilder_ == null) {
                // Case 18 for sensitiveWordMessage, with the same merge-or-replace rule.
                if (this.msgCase_ == 18 && this.msg_ != SensitiveWordMessage.getDefaultInstance()) {
                    this.msg_ = SensitiveWordMessage.newBuilder((SensitiveWordMessage) this.msg_).mergeFrom(sensitiveWordMessage).buildPartial();
                } else {
                    this.msg_ = sensitiveWordMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 18) {
                    this.sensitiveWordMessageBuilder_.mergeFrom(sensitiveWordMessage);
                }
                this.sensitiveWordMessageBuilder_.setMessage(sensitiveWordMessage);
            }
            this.msgCase_ = 18;
            return this;
        }

        public MsgCommand.Builder mergeShareTagMessage(final ShareTagMessage shareTagMessage) {
            if (this.shareTagMessageBuilder_ == null) {
                // Case 23 for shareTagMessage, with the same merge-or-replace rule.
                if (this.msgCase_ == 23 && this.msg_ != ShareTagMessage.getDefaultInstance()) {
                    this.msg_ = ShareTagMessage.newBuilder((ShareTagMessage) this.msg_).mergeFrom(shareTagMessage).buildPartial();
                } else {
                    this.msg_ = shareTagMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 23) {
                    this.shareTagMessageBuilder_.mergeFrom(shareTagMessage);
                }
                this.shareTagMessageBuilder_.setMessage(shareTagMessage);
            }
            this.msgCase_ = 23;
            return this;
        }

        public MsgCommand.Builder mergeSnapChatMessage(final SnapChatMessage snapChatMessage) {
            if (this.snapChatMessageBuilder_ == null) {
                // Case 20 for snapChatMessage, with the same merge-or-replace rule.
                if (this.msgCase_ == 20 && this.msg_ != SnapChatMessage.getDefaultInstance()) {
                    this.msg_ = SnapChatMessage.newBuilder((SnapChatMessage) this.msg_).mergeFrom(snapChatMessage).buildPartial();
                } else {
                    this.msg_ = snapChatMessage;
                }
                this.onChanged();
            } else {
                if (this.msgCase_ == 20) {
                    this.snapChatMessageBuilder_.mergeFrom(snapChatMessage);
                }
                this.snapChatMessageBuilder_.setMessage(snapChatMessage);
            }
            // Set after the branches so the checks inside them see the case from before this call.
            this.msgCase_ = 20;
            return this;
        }
    }
}
