package com.quarolor.im.protos;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.a1;

/**
 * The msg_ slot is shared by every payload kind, and msgCase_ records which kind it currently
 * holds. A value of 0 means no payload is set.
 */
public final class MsgCommand extends GeneratedMessageV3 implements MsgCommandOrBuilder {
    private int msgCase_ = 0;
    private Object msg_;
    private int snapChat_;
    private long timestamp_;
    private int type_;
    /**
     * The value starts as a String or ByteString and may be replaced by the other form on read. It
     * is volatile so a thread that sees the new object also sees it fully set up.
     */
    private volatile Object to_;

    /**
     * Each payload kind can be read either from msg_ or from its own builder field. A getter must
     * check that msgCase_ names its kind before using either, because msg_ may hold a different
     * type.
     */
    public static final class Builder extends GeneratedMessageV3.b_2<MsgCommand.Builder> implements MsgCommandOrBuilder {
        private Object msg_;
        private a1<PicMessage, PicMessage.Builder, PicMessageOrBuilder> picMessageBuilder_;
        private a1<PicMessages, PicMessages.Builder, PicMessagesOrBuilder> picMessagesBuilder_;
        private a1<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder> positionMessageBuilder_;
        private a1<RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder> repostMessgeBuilder_;
        private a1<RingmateCardMessage, RingmateCardMessage.Builder, RingmateCardMessageOrBuilder> ringmateCardMessageBuilder_;
        private a1<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> rollDiceMessageBuilder_;
        private a1<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder_;
        private a1<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder_;
        private a1<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder_;
        private int snapChat_;
        private a1<StatMessage, StatMessage.Builder, StatMessageOrBuilder> statMessageBuilder_;
        private a1<TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder_;
        private long timestamp_;
        private a1<UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> unReadCountMessageBuilder_;
        private a1<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder> userCardMessageBuilder_;
        private a1<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder_;
        private a1<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder_;
        /**
         * Starts at 0, so every payload getter returns its default instance until one kind is
         * chosen.
         */
        private int msgCase_ = 0;
        private int type_ = 0;
        /**
         * An empty string is the starting value, so getTo never meets null on a fresh builder.
         */
        private Object to_ = "";

        /**
         * Every OrBuilder getter here follows the same order. It checks the case number first,
         * then prefers the builder field when it exists, then falls back to the stored msg_ value.
         * A mismatched case always yields the default instance and never a cast of msg_.
         */
        @Override
        public PicMessageOrBuilder getPicMessageOrBuilder() {
            // Case 7 belongs to the PicMessage payload. Testing the case before the builder field
            // keeps a builder left over from another kind from being used.
            if (this.msgCase_ == 7 && this.picMessageBuilder_ != null) {
                return this.picMessageBuilder_.f();
            }
            if (this.msgCase_ == 7) {
                return (PicMessage) this.msg_;
            }
            return PicMessage.getDefaultInstance();
        }

        /**
         * The null check on the builder field comes first here, while the OrBuilder form checks
         * the case first. Both orders give the same result, because each branch still requires
         * case 8.
         */
        @Override
        public PicMessages getPicMessages() {
            if (this.picMessagesBuilder_ != null) {
                // Case 8 belongs to PicMessages. Any other case returns the shared default
                // instance and never null.
                return this.msgCase_ == 8 ? this.picMessagesBuilder_.e() : PicMessages.getDefaultInstance();
            } else {
                return this.msgCase_ == 8 ? (PicMessages) this.msg_ : PicMessages.getDefaultInstance();
            }
        }

        @Override
        public PicMessagesOrBuilder getPicMessagesOrBuilder() {
            if (this.msgCase_ == 8 && this.picMessagesBuilder_ != null) {
                return this.picMessagesBuilder_.f();
            }
            if (this.msgCase_ == 8) {
                return (PicMessages) this.msg_;
            }
            return PicMessages.getDefaultInstance();
        }

        /**
         * This goes through getPicMessagesFieldBuilder, which is not written here, so any change
         * it makes to msgCase_ or msg_ happens inside that helper.
         */
        public PicMessages.Builder getPicMessagesBuilder() {
            return (PicMessages.Builder) getPicMessagesFieldBuilder().d();
        }

        /**
         * Case 25 belongs to PositionMessage. The cast of msg_ is reached only when the case
         * matches, so no ClassCastException can come from another payload kind.
         */
        @Override
        public PositionMessage getPositionMessage() {
            if (this.positionMessageBuilder_ == null) {
                if (this.msgCase_ == 25) {
                    return (PositionMessage) this.msg_;
                }
                return PositionMessage.getDefaultInstance();
            } else if (this.msgCase_ == 25) {
                return this.positionMessageBuilder_.e();
            } else {
                return PositionMessage.getDefaultInstance();
            }
        }

        @Override
        public PositionMessageOrBuilder getPositionMessageOrBuilder() {
            if (this.msgCase_ == 25 && this.positionMessageBuilder_ != null) {
                return this.positionMessageBuilder_.f();
            }
            if (this.msgCase_ == 25) {
                return (PositionMessage) this.msg_;
            }
            return PositionMessage.getDefaultInstance();
        }

        public PositionMessage.Builder getPositionMessageBuilder() {
            return (PositionMessage.Builder) getPositionMessageFieldBuilder().d();
        }

        /**
         * Case 11 belongs to RepostMessge. The spelling matches the generated accessor names and
         * must stay as it is so the interface methods still line up.
         */
        @Override
        public RepostMessge getRepostMessge() {
            if (this.repostMessgeBuilder_ == null) {
                if (this.msgCase_ == 11) {
                    return (RepostMessge) this.msg_;
                }
                return RepostMessge.getDefaultInstance();
            } else if (this.msgCase_ == 11) {
                return this.repostMessgeBuilder_.e();
            } else {
                return RepostMessge.getDefaultInstance();
            }
        }

        @Override
        public RepostMessgeOrBuilder getRepostMessgeOrBuilder() {
            if (this.msgCase_ == 11 && this.repostMessgeBuilder_ != null) {
                return this.repostMessgeBuilder_.f();
            }
            if (this.msgCase_ == 11) {
                return (RepostMessge) this.msg_;
            }
            return RepostMessge.getDefaultInstance();
        }

        public RepostMessge.Builder getRepostMessgeBuilder() {
            return (RepostMessge.Builder) getRepostMessgeFieldBuilder().d();
        }

        /**
         * Case 17 belongs to RingmateCardMessage.
         */
        @Override
        public RingmateCardMessage getRingmateCardMessage() {
            if (this.ringmateCardMessageBuilder_ == null) {
                if (this.msgCase_ == 17) {
                    return (RingmateCardMessage) this.msg_;
                }
                return RingmateCardMessage.getDefaultInstance();
            } else if (this.msgCase_ == 17) {
                return this.ringmateCardMessageBuilder_.e();
            } else {
                return RingmateCardMessage.getDefaultInstance();
            }
        }

        @Override
        public RingmateCardMessageOrBuilder getRingmateCardMessageOrBuilder() {
            if (this.msgCase_ == 17 && this.ringmateCardMessageBuilder_ != null) {
                return this.ringmateCardMessageBuilder_.f();
            }
            if (this.msgCase_ == 17) {
                return (RingmateCardMessage) this.msg_;
            }
            return RingmateCardMessage.getDefaultInstance();
        }

        public RingmateCardMessage.Builder getRingmateCardMessageBuilder() {
            return (RingmateCardMessage.Builder) getRingmateCardMessageFieldBuilder().d();
        }

        /**
         * Case 16 belongs to RollDiceMessage.
         */
        @Override
        public RollDiceMessage getRollDiceMessage() {
            if (this.rollDiceMessageBuilder_ == null) {
                if (this.msgCase_ == 16) {
                    return (RollDiceMessage) this.msg_;
                }
                return RollDiceMessage.getDefaultInstance();
            } else if (this.msgCase_ == 16) {
                return this.rollDiceMessageBuilder_.e();
            } else {
                return RollDiceMessage.getDefaultInstance();
            }
        }

        @Override
        public RollDiceMessageOrBuilder getRollDiceMessageOrBuilder() {
            if (this.msgCase_ == 16 && this.rollDiceMessageBuilder_ != null) {
                return this.rollDiceMessageBuilder_.f();
            }
            if (this.msgCase_ == 16) {
                return (RollDiceMessage) this.msg_;
            }
            return RollDiceMessage.getDefaultInstance();
        }

        public RollDiceMessage.Builder getRollDiceMessageBuilder() {
            return (RollDiceMessage.Builder) getRollDiceMessageFieldBuilder().d();
        }

        /**
         * Case 18 belongs to SensitiveWordMessage.
         */
        @Override
        public SensitiveWordMessage getSensitiveWordMessage() {
            if (this.sensitiveWordMessageBuilder_ == null) {
                if (this.msgCase_ == 18) {
                    return (SensitiveWordMessage) this.msg_;
                }
                return SensitiveWordMessage.getDefaultInstance();
            } else if (this.msgCase_ == 18) {
                return this.sensitiveWordMessageBuilder_.e();
            } else {
                return SensitiveWordMessage.getDefaultInstance();
            }
        }

        @Override
        public SensitiveWordMessageOrBuilder getSensitiveWordMessageOrBuilder() {
            if (this.msgCase_ == 18 && this.sensitiveWordMessageBuilder_ != null) {
                return this.sensitiveWordMessageBuilder_.f();
            }
            if (this.msgCase_ == 18) {
                return (SensitiveWordMessage) this.msg_;
            }
            return SensitiveWordMessage.getDefaultInstance();
        }

        public SensitiveWordMessage.Builder getSensitiveWordMessageBuilder() {
            return (SensitiveWordMessage.Builder) getSensitiveWordMessageFieldBuilder().d();
        }

        /**
         * Case 23 belongs to ShareTagMessage.
         */
        @Override
        public ShareTagMessage getShareTagMessage() {
            if (this.shareTagMessageBuilder_ == null) {
                if (this.msgCase_ == 23) {
                    return (ShareTagMessage) this.msg_;
                }
                return ShareTagMessage.getDefaultInstance();
            } else if (this.msgCase_ == 23) {
                return this.shareTagMessageBuilder_.e();
            } else {
                return ShareTagMessage.getDefaultInstance();
            }
        }

        @Override
        public ShareTagMessageOrBuilder getShareTagMessageOrBuilder() {
            if (this.msgCase_ == 23 && this.shareTagMessageBuilder_ != null) {
                return this.shareTagMessageBuilder_.f();
            }
            if (this.msgCase_ == 23) {
                return (ShareTagMessage) this.msg_;
            }
            return ShareTagMessage.getDefaultInstance();
        }

        public ShareTagMessage.Builder getShareTagMessageBuilder() {
            return (ShareTagMessage.Builder) getShareTagMessageFieldBuilder().d();
        }

        /**
         * snapChat_ is a plain int kept apart from the oneof. It is unrelated to the
         * SnapChatMessage payload at case 20, and setting one does not touch the other.
         */
        @Override
        public int getSnapChat() {
            return this.snapChat_;
        }

        /**
         * Case 20 belongs to SnapChatMessage.
         */
        @Override
        public SnapChatMessage getSnapChatMessage() {
            if (this.snapChatMessageBuilder_ == null) {
                if (this.msgCase_ == 20) {
                    return (SnapChatMessage) this.msg_;
                }
                return SnapChatMessage.getDefaultInstance();
            } else if (this.msgCase_ == 20) {
                return this.snapChatMessageBuilder_.e();
            } else {
                return SnapChatMessage.getDefaultInstance();
            }
        }

        @Override
        public SnapChatMessageOrBuilder getSnapChatMessageOrBuilder() {
            if (this.msgCase_ == 20 && this.snapChatMessageBuilder_ != null) {
                return this.snapChatMessageBuilder_.f();
            }
            if (this.msgCase_ == 20) {
                return (SnapChatMessage) this.msg_;
            }
            return SnapChatMessage.getDefaultInstance();
        }

        public SnapChatMessage.Builder getSnapChatMessageBuilder() {
            return (SnapChatMessage.Builder) getSnapChatMessageFieldBuilder().d();
        }

        /**
         * Case 33 belongs to StatMessage.
         */
        @Override
        public StatMessage getStatMessage() {
            if (this.statMessageBuilder_ == null) {
                if (this.msgCase_ == 33) {
                    return (StatMessage) this.msg_;
                }
                return StatMessage.getDefaultInstance();
            } else if (this.msgCase_ == 33) {
                return this.statMessageBuilder_.e();
            } else {
                return StatMessage.getDefaultInstance();
            }
        }

        @Override
        public StatMessageOrBuilder getStatMessageOrBuilder() {
            if (this.msgCase_ == 33 && this.statMessageBuilder_ != null) {
                return this.statMessageBuilder_.f();
            }
            if (this.msgCase_ == 33) {
                return (StatMessage) this.msg_;
            }
            return StatMessage.getDefaultInstance();
        }

        public StatMessage.Builder getStatMessageBuilder() {
            return (StatMessage.Builder) getStatMessageFieldBuilder().d();
        }

        /**
         * Case 6 belongs to TextMsg.
         */
        @Override
        public TextMsg getTextMsg() {
            if (this.textMsgBuilder_ == null) {
                if (this.msgCase_ == 6) {
                    return (TextMsg) this.msg_;
                }
                return TextMsg.getDefaultInstance();
            } else if (this.msgCase_ == 6) {
                return this.textMsgBuilder_.e();
            } else {
                return TextMsg.getDefaultInstance();
            }
        }

        @Override
        public TextMsgOrBuilder getTextMsgOrBuilder() {
            if (this.msgCase_ == 6 && this.textMsgBuilder_ != null) {
                return this.textMsgBuilder_.f();
            }
            if (this.msgCase_ == 6) {
                return (TextMsg) this.msg_;
            }
            return TextMsg.getDefaultInstance();
        }

        public TextMsg.Builder getTextMsgBuilder() {
            return (TextMsg.Builder) getTextMsgFieldBuilder().d();
        }

        /**
         * Returned exactly as stored, with no unit conversion. It defaults to 0 when never set.
         */
        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        /**
         * The field holds either a String or a ByteString and this getter swaps in the String form
         * once it is first read, so later calls skip the conversion. The cast assumes no other
         * type is ever stored in to_.
         */
        @Override
        public String getTo() {
            Object object = this.to_;
            if (object instanceof String) {
                return (String) object;
            }
            String s = ((ByteString) object).F();
            this.to_ = s;
            return s;
        }

        /**
         * This is the mirror of getTo: a String value is converted once and the ByteString
         * replaces it in to_, so either getter may change which form is stored without changing
         * the value.
         */
        @Override
        public ByteString getToBytes() {
            Object object = this.to_;
            if (object instanceof String) {
                object = ByteString.m((String) object);
                this.to_ = object;
                return (ByteString) object;
            }
            return (ByteString) object;
        }

        /**
         * An int that has no matching enum constant is reported as UNRECOGNIZED instead of null,
         * so callers can switch on the result without a null check. getTypeValue still gives the
         * raw number in that case.
         */
        @Override
        public Type getType() {
            Type type = Type.valueOf(this.type_);
            Type type2 = type;
            if (type == null) {
                type2 = Type.UNRECOGNIZED;
            }
            return type2;
        }

        @Override
        public int getTypeValue() {
            return this.type_;
        }

        /**
         * Case 29 belongs to UnReadCountMessage.
         */
        @Override
        public UnReadCountMessage getUnReadCountMessage() {
            if (this.unReadCountMessageBuilder_ == null) {
                if (this.msgCase_ == 29) {
                    return (UnReadCountMessage) this.msg_;
                }
                return UnReadCountMessage.getDefaultInstance();
            } else if (this.msgCase_ == 29) {
                return this.unReadCountMessageBuilder_.e();
            } else {
                return UnReadCountMessage.getDefaultInstance();
            }
        }

        @Override
        public UnReadCountMessageOrBuilder getUnReadCountMessageOrBuilder() {
            if (this.msgCase_ == 29 && this.unReadCountMessageBuilder_ != null) {
                return this.unReadCountMessageBuilder_.f();
            }
            if (this.msgCase_ == 29) {
                return (UnReadCountMessage) this.msg_;
            }
            return UnReadCountMessage.getDefaultInstance();
        }

        public UnReadCountMessage.Builder getUnReadCountMessageBuilder() {
            return (UnReadCountMessage.Builder) getUnReadCountMessageFieldBuilder().d();
        }

        /**
         * Case 14 belongs to UserCardMessage.
         */
        @Override
        public UserCardMessage getUserCardMessage() {
            if (this.userCardMessageBuilder_ == null) {
                if (this.msgCase_ == 14) {
                    return (UserCardMessage) this.msg_;
                }
                return UserCardMessage.getDefaultInstance();
            } else if (this.msgCase_ == 14) {
                return this.userCardMessageBuilder_.e();
            } else {
                return UserCardMessage.getDefaultInstance();
            }
        }

        @Override
        public UserCardMessageOrBuilder getUserCardMessageOrBuilder() {
            if (this.msgCase_ == 14 && this.userCardMessageBuilder_ != null) {
                return this.userCardMessageBuilder_.f();
            }
            if (this.msgCase_ == 14) {
                return (UserCardMessage) this.msg_;
            }
            return UserCardMessage.getDefaultInstance();
        }

        public UserCardMessage.Builder getUserCardMessageBuilder() {
            return (UserCardMessage.Builder) getUserCardMessageFieldBuilder().d();
        }

        /**
         * Case 13 belongs to UserExpressionMessage.
         */
        @Override
        public UserExpressionMessage getUserExpressionMessage() {
            if (this.userExpressionMessageBuilder_ == null) {
                if (this.msgCase_ == 13) {
                    return (UserExpressionMessage) this.msg_;
                }
                return UserExpressionMessage.getDefaultInstance();
            } else if (this.msgCase_ == 13) {
                return this.userExpressionMessageBuilder_.e();
            } else {
                return UserExpressionMessage.getDefaultInstance();
            }
        }

        @Override
        public UserExpressionMessageOrBuilder getUserExpressionMessageOrBuilder() {
            if (this.msgCase_ == 13 && this.userExpressionMessageBuilder_ != null) {
                return this.userExpressionMessageBuilder_.f();
            }
            if (this.msgCase_ == 13) {
                return (UserExpressionMessage) this.msg_;
            }
            return UserExpressionMessage.getDefaultInstance();
        }

        public UserExpressionMessage.Builder getUserExpressionMessageBuilder() {
            return (UserExpressionMessage.Builder) getUserExpressionMessageFieldBuilder().d();
        }

        /**
         * Case 9 belongs to VideoMessage. The same case number must be used by the builder
         * accessor and by anything that sets msgCase_, or reads will fall through to the default.
         */
        @Override
        public VideoMessage getVideoMessage() {
            if (this.videoMessageBuilder_ == null) {
                if (this.msgCase_ == 9) {
                    return (VideoMessage) this.msg_;
                }
                return VideoMessage.getDefaultInstance();
            } else if (this.msgCase_ == 9) {
                return this.videoMessageBuilder_.e();
            } else {
                return VideoMessage.getDefaultInstance();
            }
        }

        public VideoMessage.Builder getVideoMessageBuilder() {
            return (VideoMessage.Builder) getVideoMessageFieldBuilder().d();
        }
    }
}
