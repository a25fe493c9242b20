package com.quarolor.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.util.Map;

/**
 * Immutable message whose payload is a oneof: msg_ holds at most one payload object and msgCase_
 * records which field number it belongs to, with 0 meaning no payload is set.
 */
public final class MsgCommand extends GeneratedMessageV3 implements MsgCommandOrBuilder {
    private int type_;
    private volatile Object from_;
    private volatile Object to_;
    private long timestamp_;
    private volatile Object notice_;
    private int snapChat_;
    /**
     * Starts at 0, so a new instance reports no payload until parsing or a builder sets one.
     */
    private int msgCase_ =0;
    private Object msg_;
    /**
     * Mutable builder for MsgCommand. Each payload kind keeps its value either in msg_ or in its
     * lazily created field builder. When that field builder is non-null, it holds the current
     * value and msg_ is not read for that case.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MsgCommandOrBuilder {
        /**
         * Shared slot for whichever payload is selected. It is only meaningful when msgCase_
         * matches the field number of the type being read.
         */
        private Object msg_;
        private int msgCase_;
        private int type_;
        /**
         * Strings start as "" rather than null so getters never see a null. Each may later be
         * replaced by a ByteString and back again.
         */
        private Object from_ = "";
        private Object to_ = "";
        private long timestamp_;
        private Object notice_ = "";
        private int snapChat_;
        private SingleFieldBuilderV3<TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder_;
        private SingleFieldBuilderV3<PicMessage, PicMessage.Builder,PicMessageOrBuilder> picMessageBuilder_;
        private SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder_;
        private SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder,VoiceMessageOrBuilder> voiceMessageBuilder_;
        private SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder> expressionMessageBuilder_;
        private SingleFieldBuilderV3<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder_;
        private SingleFieldBuilderV3<UserCardMessage, UserCardMessage.Builder,UserCardMessageOrBuilder> userCardMessageBuilder_;
        private SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder,RollDiceMessageOrBuilder> rollDiceMessageBuilder_;
        private SingleFieldBuilderV3<FingerGuessMessage, FingerGuessMessage.Builder,FingerGuessMessageOrBuilder> fingerGuessMessageBuilder_;
        private SingleFieldBuilderV3<RingmateCardMessage, RingmateCardMessage.Builder,RingmateCardMessageOrBuilder> ringmateCardMessageBuilder_;
        private SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder_;
        private SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder_;
        private SingleFieldBuilderV3<ExtChatMessage, ExtChatMessage.Builder,ExtChatMessageOrBuilder> extChatMessageBuilder_;
        private SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder,ShareTagMessageOrBuilder> shareTagMessageBuilder_;
        private SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder,VoiceChatMessageOrBuilder> voiceChatMessageBuilder_;
        private SingleFieldBuilderV3<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder> musicMessageBuilder_;
        private SingleFieldBuilderV3<CommonMessage, CommonMessage.Builder,CommonMessageOrBuilder> commonMessageBuilder_;
        private SingleFieldBuilderV3<UnReadCountMessage, UnReadCountMessage.Builder,UnReadCountMessageOrBuilder> unReadCountMessageBuilder_;
        private SingleFieldBuilderV3<CallMessage, CallMessage.Builder, CallMessageOrBuilder> callMessageBuilder_;
        private SingleFieldBuilderV3<StatMessage, StatMessage.Builder,StatMessageOrBuilder> statMessageBuilder_;



        /**
         * Clears the payload only if field 17 is the selected case. A different selected payload
         * is left untouched.
         */
        public Builder clearRingmateCardMessage() {
            if(this.ringmateCardMessageBuilder_ == null) {
                // No field builder exists, so msg_ is the only storage and the change must be
                // reported here.
                if(this.msgCase_ == 17) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                // The onChanged call is not repeated in this branch because clearing the field
                // builder reports the change through its parent.
                if(this.msgCase_ == 17) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                // Runs even when another case is selected, so the nested builder is reset and does
                // not carry stale contents if this case is chosen again.
                this.ringmateCardMessageBuilder_.clear();
            }

            return this;
        }



        /**
         * Same pattern as the other payload clear methods, for field 16.
         */
        public Builder clearRollDiceMessage() {
            if(this.rollDiceMessageBuilder_ == null) {
                if(this.msgCase_ == 16) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 16) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.rollDiceMessageBuilder_.clear();
            }

            return this;
        }

        /**
         * Same pattern, for field 18.
         */
        public Builder clearSensitiveWordMessage() {
            if(this.sensitiveWordMessageBuilder_ == null) {
                if(this.msgCase_ == 18) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 18) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.sensitiveWordMessageBuilder_.clear();
            }

            return this;
        }

        /**
         * Same pattern, for field 23.
         */
        public Builder clearShareTagMessage() {
            if(this.shareTagMessageBuilder_ == null) {
                if(this.msgCase_ == 23) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 23) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.shareTagMessageBuilder_.clear();
            }

            return this;
        }

        /**
         * Resets the snapChat_ scalar only. The SnapChatMessage payload, field 20, is cleared
         * separately.
         */
        public Builder clearSnapChat() {

            this.snapChat_ = 0;
            this.onChanged();
            return this;
        }

        /**
         * Same pattern as the other payload clear methods, for field 20.
         */
        public Builder clearSnapChatMessage() {
            if(this.snapChatMessageBuilder_ == null) {
                if(this.msgCase_ == 20) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 20) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.snapChatMessageBuilder_.clear();
            }

            return this;
        }

        /**
         * Same pattern, for field 33.
         */
        public Builder clearStatMessage() {
            if(this.statMessageBuilder_ == null) {
                if(this.msgCase_ == 33) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 33) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.statMessageBuilder_.clear();
            }

            return this;
        }

        /**
         * Same pattern, for field 6.
         */
        public Builder clearTextMsg() {
            if(this.textMsgBuilder_ == null) {
                if(this.msgCase_ == 6) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 6) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.textMsgBuilder_.clear();
            }

            return this;
        }

        public Builder clearTimestamp() {

            this.timestamp_ = 0L;
            this.onChanged();
            return this;
        }

        public Builder clearTo() {

            // Takes the value from the default instance so the cleared state matches an unset
            // field. For proto3 strings that value is "".
            this.to_ = MsgCommand.getDefaultInstance().getTo();
            this.onChanged();
            return this;
        }

        public Builder clearType() {

            this.type_ = 0;
            this.onChanged();
            return this;
        }

        /**
         * Same pattern as the other payload clear methods, for field 29.
         */
        public Builder clearUnReadCountMessage() {
            if(this.unReadCountMessageBuilder_ == null) {
                if(this.msgCase_ == 29) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 29) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.unReadCountMessageBuilder_.clear();
            }

            return this;
        }

        /**
         * Same pattern, for field 14.
         */
        public Builder clearUserCardMessage() {
            if(this.userCardMessageBuilder_ == null) {
                if(this.msgCase_ == 14) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 14) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.userCardMessageBuilder_.clear();
            }

            return this;
        }

        /**
         * Same pattern, for field 13.
         */
        public Builder clearUserExpressionMessage() {
            if(this.userExpressionMessageBuilder_ == null) {
                if(this.msgCase_ == 13) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 13) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.userExpressionMessageBuilder_.clear();
            }

            return this;
        }

        /**
         * Same pattern, for field 9.
         */
        public Builder clearVideoMessage() {
            if(this.videoMessageBuilder_ == null) {
                if(this.msgCase_ == 9) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 9) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.videoMessageBuilder_.clear();
            }

            return this;
        }

        /**
         * Same pattern, for field 22.
         */
        public Builder clearVoiceChatMessage() {
            if(this.voiceChatMessageBuilder_ == null) {
                if(this.msgCase_ == 22) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 22) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.voiceChatMessageBuilder_.clear();
            }

            return this;
        }

        /**
         * Same pattern, for field 10.
         */
        public Builder clearVoiceMessage() {
            if(this.voiceMessageBuilder_ == null) {
                if(this.msgCase_ == 10) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if(this.msgCase_ == 10) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }

                this.voiceMessageBuilder_.clear();
            }

            return this;
        }

        @Override
        @Deprecated
        public Map<String, String> getExtMap() {
            // Kept for source compatibility and returns the same view as getExtMapMap.
            return this.getExtMapMap();
        }

        @Override
        public boolean containsExtMap(String key) {
            // Null keys are rejected up front because proto maps cannot hold null keys or values.
            if(key == null) {
                throw new NullPointerException();
            } else {
                return this.internalGetExtMap().getMap().containsKey(key);
            }
        }

        /**
         * Returns the default instance rather than null when another case, or no case, is
         * selected. Callers must check getMsgCase to tell an unset payload from an empty one.
         */
        @Override
        public CallMessage getCallMessage() {
            if(this.callMessageBuilder_ == null) {
                return (this.msgCase_ == 32?(CallMessage)this.msg_:CallMessage.getDefaultInstance());
            } else {
                // Once a field builder exists it owns the value, so msg_ is ignored and the
                // message is built from the builder.
                return this.msgCase_ == 32?(CallMessage)this.callMessageBuilder_.getMessage():CallMessage.getDefaultInstance();
            }
        }

        /**
         * Obtaining the builder creates the field builder if needed. Per the getter logic above,
         * later reads then go through the field builder instead of msg_.
         */
        public CallMessage.Builder getCallMessageBuilder() {
            return (CallMessage.Builder)this.getCallMessageFieldBuilder().getBuilder();
        }

        @Override
        public CallMessageOrBuilder getCallMessageOrBuilder() {
            // Prefers the live field builder view so callers see edits that are not yet built.
            // Otherwise it falls back to msg_ or the default instance.
            return (CallMessageOrBuilder)(this.msgCase_ == 32 && this.callMessageBuilder_ != null?(CallMessageOrBuilder)this.callMessageBuilder_.getMessageOrBuilder():(this.msgCase_ == 32?(CallMessage)this.msg_:CallMessage.getDefaultInstance()));
        }


        @Override
        public CommonMessage getCommonMessage() {
            if(this.commonMessageBuilder_ == null) {
                // Same case check as getCallMessage, for field 28.
                return (this.msgCase_ == 28?(CommonMessage)this.msg_:CommonMessage.getDefaultInstance());
            } else {
                return this.msgCase_ == 28?(CommonMessage)this.commonMessageBuilder_.getMessage():CommonMessage.getDefaultInstance();
            }
        }

        public CommonMessage.Builder getCommonMessageBuilder() {
            return (CommonMessage.Builder)this.getCommonMessageFieldBuilder().getBuilder();
        }

        @Override
        public CommonMessageOrBuilder getCommonMessageOrBuilder() {
            return (CommonMessageOrBuilder)(this.msgCase_ == 28 && this.commonMessageBuilder_ != null?(CommonMessageOrBuilder)this.commonMessageBuilder_.getMessageOrBuilder():(this.msgCase_ == 28?(CommonMessage)this.msg_:CommonMessage.getDefaultInstance()));
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return Im.internal_static_MsgCommand_descriptor;
        }

        @Override
        public ExpressionMessage getExpressionMessage() {
            if(this.expressionMessageBuilder_ == null) {
                // Same case check, for field 12.
                return (this.msgCase_ == 12?(ExpressionMessage)this.msg_:ExpressionMessage.getDefaultInstance());
            } else {
                return this.msgCase_ == 12?(ExpressionMessage)this.expressionMessageBuilder_.getMessage():ExpressionMessage.getDefaultInstance();
            }
        }

        public ExpressionMessage.Builder getExpressionMessageBuilder() {
            return (ExpressionMessage.Builder)this.getExpressionMessageFieldBuilder().getBuilder();
        }

        @Override
        public ExpressionMessageOrBuilder getExpressionMessageOrBuilder() {
            return (ExpressionMessageOrBuilder)(this.msgCase_ == 12 && this.expressionMessageBuilder_ != null?(ExpressionMessageOrBuilder)this.expressionMessageBuilder_.getMessageOrBuilder():(this.msgCase_ == 12?(ExpressionMessage)this.msg_:ExpressionMessage.getDefaultInstance()));
        }

        @Override
        public ExtChatMessage getExtChatMessage() {
            if(this.extChatMessageBuilder_ == null) {
                // Same case check, for field 21.
                return (this.msgCase_ == 21?(ExtChatMessage)this.msg_:ExtChatMessage.getDefaultInstance());
            } else {
                return this.msgCase_ == 21?(ExtChatMessage)this.extChatMessageBuilder_.getMessage():ExtChatMessage.getDefaultInstance();
            }
        }

        public ExtChatMessage.Builder getExtChatMessageBuilder() {
            return (ExtChatMessage.Builder)this.getExtChatMessageFieldBuilder().getBuilder();
        }

        @Override
        public ExtChatMessageOrBuilder getExtChatMessageOrBuilder() {
            return (ExtChatMessageOrBuilder)(this.msgCase_ == 21 && this.extChatMessageBuilder_ != null?(ExtChatMessageOrBuilder)this.extChatMessageBuilder_.getMessageOrBuilder():(this.msgCase_ == 21?(ExtChatMessage)this.msg_:ExtChatMessage.getDefaultInstance()));
        }

        @Override
        public int getExtMapCount() {
            return this.internalGetExtMap().getMap().size();
        }

        @Override
        public Map<String, String> getExtMapMap() {
            return this.internalGetExtMap().getMap();
        }

        @Override
        public String getExtMapOrDefault(String key, String defaultValue) {
            if(key == null) {
                throw new NullPointerException();
            } else {
                Map map = this.internalGetExtMap().getMap();
                // Checks containsKey rather than testing get for null, so a present key always
                // returns its stored value.
                return map.containsKey(key)?(String)map.get(key):defaultValue;
            }
        }

        @Override
        public String getExtMapOrThrow(String key) {
            if(key == null) {
                throw new NullPointerException();
            } else {
                Map map = this.internalGetExtMap().getMap();
                if(!map.containsKey(key)) {
                    // A missing key throws instead of returning null, which separates absence from
                    // any stored value.
                    throw new IllegalArgumentException();
                } else {
                    return (String)map.get(key);
                }
            }
        }

        @Override
        public FingerGuessMessage getFingerGuessMessage() {
            if(this.fingerGuessMessageBuilder_ == null) {
                // Same case check as getCallMessage, for field 15.
                return (this.msgCase_ == 15?(FingerGuessMessage)this.msg_:FingerGuessMessage.getDefaultInstance());
            } else {
                return this.msgCase_ == 15?(FingerGuessMessage)this.fingerGuessMessageBuilder_.getMessage():FingerGuessMessage.getDefaultInstance();
            }
        }

        public FingerGuessMessage.Builder getFingerGuessMessageBuilder() {
            return (FingerGuessMessage.Builder)this.getFingerGuessMessageFieldBuilder().getBuilder();
        }

        @Override
        public FingerGuessMessageOrBuilder getFingerGuessMessageOrBuilder() {
            return (FingerGuessMessageOrBuilder)(this.msgCase_ == 15 && this.fingerGuessMessageBuilder_ != null?(FingerGuessMessageOrBuilder)this.fingerGuessMessageBuilder_.getMessageOrBuilder():(this.msgCase_ == 15?(FingerGuessMessage)this.msg_:FingerGuessMessage.getDefaultInstance()));
        }

        @Override
        public String getFrom() {
            // Copies the field to a local first so the type test and the cast act on the same
            // object even if from_ is reassigned in between.
            Object from = this.from_;
            if(!(from instanceof String)) {
                // Any value that is not a String must be a ByteString, since only those two types
                // are ever stored here.
                ByteString bytes = (ByteString)from;
                String value = bytes.toStringUtf8();
                // Caches the decoded String so later calls skip UTF-8 decoding.
                this.from_ = value;
                return value;
            } else {
                return (String)from;
            }
        }

        @Override
        public ByteString getFromBytes() {
            Object from = this.from_;
            if(from instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String)from);
                // Caches the encoded bytes. The field now holds a ByteString until getFrom swaps
                // it back.
                this.from_ = bytes;
                return bytes;
            } else {
                return (ByteString)from;
            }
        }

        @Override
        public MsgCase getMsgCase() {
            // Maps the stored field number to the enum. A msgCase_ of 0 corresponds to the not-set
            // case.
            return MsgCase.forNumber(this.msgCase_);
        }

        @Override
        public MusicMessage getMusicMessage() {
            if(this.musicMessageBuilder_ == null) {
                // Same case check as getCallMessage, for field 26.
                return (this.msgCase_ == 26?(MusicMessage)this.msg_:MusicMessage.getDefaultInstance());
            } else {
                return this.msgCase_ == 26?(MusicMessage)this.musicMessageBuilder_.getMessage():MusicMessage.getDefaultInstance();
            }
        }

        public MusicMessage.Builder getMusicMessageBuilder() {
            return (MusicMessage.Builder)this.getMusicMessageFieldBuilder().getBuilder();
        }

        @Override
        public MusicMessageOrBuilder getMusicMessageOrBuilder() {
            return (MusicMessageOrBuilder)(this.msgCase_ == 26 && this.musicMessageBuilder_ != null?(MusicMessageOrBuilder)this.musicMessageBuilder_.getMessageOrBuilder():(this.msgCase_ == 26?(MusicMessage)this.msg_:MusicMessage.getDefaultInstance()));
        }

        @Deprecated
        public Map<String, String> getMutableExtMap() {
            // Returns a mutable view. Edits to it change this builder's map directly.
            return this.internalGetMutableExtMap().getMutableMap();
        }

        @Override
        public String getNotice() {
            // Same lazy String and ByteString swap as from_, applied to notice_.
            Object notice = this.notice_;
            if(!(notice instanceof String)) {
                ByteString bytes = (ByteString)notice;
                String value = bytes.toStringUtf8();
                this.notice_ = value;
                return value;
            } else {
                return (String)notice;
            }
        }

        @Override
        public ByteString getNoticeBytes() {
            Object notice = this.notice_;
            if(notice instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String)notice);
                this.notice_ = bytes;
                return bytes;
            } else {
                return (ByteString)notice;
            }
        }

        @Override
        public PicMessage getPicMessage() {
            if(this.picMessageBuilder_ == null) {
                // Same case check as getCallMessage, for field 7.
                return (this.msgCase_ == 7?(PicMessage)this.msg_:PicMessage.getDefaultInstance());
            } else {
                return this.msgCase_ == 7?(PicMessage)this.picMessageBuilder_.getMessage():PicMessage.getDefaultInstance();
            }
        }

        public PicMessage.Builder getPicMessageBuilder() {
            return (PicMessage.Builder)this.getPicMessageFieldBuilder().getBuilder();
        }


    }
}
