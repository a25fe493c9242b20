package com.quarolor.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.a1;
import java.util.Map;

/**
 * Single protobuf message for one chat command. The payload is a oneof: msgCase_ records which
 * alternative msg_ holds, and 0 means none is set.
 */
public final class MsgCommand extends com.google.protobuf.GeneratedMessageV3 implements MsgCommandOrBuilder {

  private int msgCase_ = 0;
  private int type_;
  /**
   * Each string field holds either a String or a ByteString. Bytes are converted lazily, so both
   * types must be handled when the field is read.
   */
  private volatile Object from_;
  private volatile Object to_;
  private long timestamp_;
  private int snapChat_;
  private volatile Object notice_;
  /**
   * Holds the oneof payload. Its runtime type must match msgCase_, because the readers cast msg_
   * according to that case number.
   */
  private Object msg_;

  /**
   * Builder for MsgCommand. For each oneof alternative, either msg_ holds the value directly or a
   * lazily created a1 field builder holds it. Once that builder exists, it owns the value, and
   * msg_ is no longer the source of truth for that case.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.b_2<
        Builder> implements
       MsgCommandOrBuilder {
    private int msgCase_ = 0;
    private Object msg_;

    private int type_ = 0;
    private Object from_ = "";
    private Object to_ = "";
    private Object notice_ = "";

    private int snapChat_ ;
    private long timestamp_ ;

    public Builder mergeTextMsg(TextMsg value) {
      if (textMsgBuilder_ == null) {
        // Merge into the existing payload only when this case is already active and it is not the
        // shared default instance. Otherwise the incoming value simply replaces whatever
        // alternative was set before, so merging a TextMsg over a VideoMessage discards the video.
        if (msgCase_ == 6 &&
            msg_ != TextMsg.getDefaultInstance()) {
          msg_ = TextMsg.newBuilder((TextMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 6) {
          // A field builder exists, and this case is active, so the value is merged into the
          // builder's current content.
          textMsgBuilder_.g(value);
        }
        // The builder's content is then also replaced with value, whether or not the merge above
        // ran.
        textMsgBuilder_.i(value);
      }
      // Setting the case after the branches keeps msgCase_ consistent in both paths. If this
      // assignment were dropped, a later read would cast msg_ as a different type.
      msgCase_ = 6;
      return this;
    }

    
    public Builder mergeUnReadCountMessage(UnReadCountMessage value) {
      if (unReadCountMessageBuilder_ == null) {
        // Same merge rule as for TextMsg, keyed on case 29. Each merge method must test its own
        // case number, or it would cast an unrelated payload.
        if (msgCase_ == 29 &&
            msg_ != UnReadCountMessage.getDefaultInstance()) {
          msg_ = UnReadCountMessage.newBuilder((UnReadCountMessage) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 29) {
          unReadCountMessageBuilder_.g(value);
        }
        unReadCountMessageBuilder_.i(value);
      }
      msgCase_ = 29;
      return this;
    }

    public Builder mergeUserCardMessage(UserCardMessage value) {
      if (userCardMessageBuilder_ == null) {
        // Same merge rule as for TextMsg, keyed on case 14.
        if (msgCase_ == 14 &&
            msg_ != UserCardMessage.getDefaultInstance()) {
          msg_ = UserCardMessage.newBuilder((UserCardMessage) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 14) {
          userCardMessageBuilder_.g(value);
        }
        userCardMessageBuilder_.i(value);
      }
      msgCase_ = 14;
      return this;
    }
    
    public Builder mergeUserExpressionMessage(UserExpressionMessage value) {
      if (userExpressionMessageBuilder_ == null) {
        // Same merge rule as for TextMsg, keyed on case 13.
        if (msgCase_ == 13 &&
            msg_ != UserExpressionMessage.getDefaultInstance()) {
          msg_ = UserExpressionMessage.newBuilder((UserExpressionMessage) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 13) {
          userExpressionMessageBuilder_.g(value);
        }
        userExpressionMessageBuilder_.i(value);
      }
      msgCase_ = 13;
      return this;
    }

    public Builder mergeVideoMessage(VideoMessage value) {
      if (videoMessageBuilder_ == null) {
        // Same merge rule as for TextMsg, keyed on case 9.
        if (msgCase_ == 9 &&
            msg_ != VideoMessage.getDefaultInstance()) {
          msg_ = VideoMessage.newBuilder((VideoMessage) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 9) {
          videoMessageBuilder_.g(value);
        }
        videoMessageBuilder_.i(value);
      }
      msgCase_ = 9;
      return this;
    }

    public Builder mergeVoiceChatMessage(VoiceChatMessage value) {
      if (voiceChatMessageBuilder_ == null) {
        // Same merge rule as for TextMsg, keyed on case 22.
        if (msgCase_ == 22 &&
            msg_ != VoiceChatMessage.getDefaultInstance()) {
          msg_ = VoiceChatMessage.newBuilder((VoiceChatMessage) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 22) {
          voiceChatMessageBuilder_.g(value);
        }
        voiceChatMessageBuilder_.i(value);
      }
      msgCase_ = 22;
      return this;
    }

    public Builder mergeVoiceMessage(VoiceMessage value) {
      if (voiceMessageBuilder_ == null) {
        // Same merge rule as for TextMsg, keyed on case 10.
        if (msgCase_ == 10 &&
            msg_ != VoiceMessage.getDefaultInstance()) {
          msg_ = VoiceMessage.newBuilder((VoiceMessage) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 10) {
          voiceMessageBuilder_.g(value);
        }
        voiceMessageBuilder_.i(value);
      }
      msgCase_ = 10;
      return this;
    }

    /**
     * Entries are added on top of the current map, and an existing key takes the new value. Null
     * checks for keys and values depend on the map returned by l(), not on this method.
     */
    public Builder putAllExtMap(Map<String, String> values) {
      internalGetMutableExtMap().l().putAll(values);
      return this;
    }

    public Builder putExtMap(String key, String value) {
      // The map rejects null keys and null values up front, so a bad entry never reaches the
      // serialized message.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      internalGetMutableExtMap().l().put(key, value);
      return this;
    }

    public Builder removeExtMap(String key) {
      if (key == null) { throw new NullPointerException(); }
      // Removing a key that is not present leaves the map unchanged.
      internalGetMutableExtMap().l().remove(key);
      return this;
    }

    /**
     * The field builders below start as null and are used only after nested editing of their
     * alternative is requested. While a builder is null, the setters store the value in msg_
     * directly.
     */
    private a1<CallMessage, CallMessage.Builder, CallMessageOrBuilder> callMessageBuilder_;
    private a1<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder> commonMessageBuilder_;
    private a1<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder> expressionMessageBuilder_;
    private a1<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder> extChatMessageBuilder_;
    private a1<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder> fingerGuessMessageBuilder_;
    private a1<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder> musicMessageBuilder_;
    private a1<PicMessage, PicMessage.Builder, PicMessageOrBuilder> picMessageBuilder_;
    private a1<PicMessages, PicMessages.Builder, PicMessagesOrBuilder> picMessagesBuilder_;
    private a1<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder> positionMessageBuilder_;
    private a1<RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder> repostMessgeBuilder_;
    private a1<RingmateCardMessage, RingmateCardMessage.Builder, RingmateCardMessageOrBuilder> ringmateCardMessageBuilder_;
    private a1<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> rollDiceMessageBuilder_;
    private a1<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder_;
    private a1<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder_;
    private a1<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder_;
    private a1<StatMessage, StatMessage.Builder, StatMessageOrBuilder> statMessageBuilder_;

    private a1<TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder_;

    private a1<UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> unReadCountMessageBuilder_;

    private a1<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder> userCardMessageBuilder_;
    private a1<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder_;

    private a1<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder_;
    private a1<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder_;
    private a1<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> voiceMessageBuilder_;

    /**
     * Replaces any current oneof alternative with a CallMessage, case 32. Null is rejected only on
     * the direct path; when a field builder exists, null handling is left to i().
     */
    public Builder setCallMessage(CallMessage value) {
      if (callMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        callMessageBuilder_.i(value);
      }
      msgCase_ = 32;
      return this;
    }

    public Builder setCommonMessage(CommonMessage value) {
      if (commonMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        commonMessageBuilder_.i(value);
      }
      msgCase_ = 28;
      return this;
    }

    public Builder setExpressionMessage(ExpressionMessage value) {
      if (expressionMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        expressionMessageBuilder_.i(value);
      }
      msgCase_ = 12;
      return this;
    }

    public Builder setExtChatMessage(ExtChatMessage value) {
      if (extChatMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        extChatMessageBuilder_.i(value);
      }
      msgCase_ = 21;
      return this;
    }

    public Builder setFingerGuessMessage(FingerGuessMessage value) {
      if (fingerGuessMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        fingerGuessMessageBuilder_.i(value);
      }
      msgCase_ = 15;
      return this;
    }

    /**
     * A null value is rejected. An empty string is accepted and stored as-is.
     */
    public Builder setFrom(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      from_ = value;
      onChanged();
      return this;
    }

    public Builder setFromBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // rejects bytes that are not valid UTF-8
      MsgCommand.access$1700(value);
      from_ = value;
      onChanged();
      return this;
    }

    public Builder setMusicMessage(MusicMessage value) {
      if (musicMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        musicMessageBuilder_.i(value);
      }
      msgCase_ = 26;
      return this;
    }

    public Builder setNotice(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      notice_ = value;
      onChanged();
      return this;
    }

    public Builder setNoticeBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The UTF-8 check runs before notice_ is assigned, so a failure leaves the previous value in
      // place.
      MsgCommand.access$1900(value);
      notice_ = value;
      onChanged();
      return this;
    }

    public Builder setPicMessage(PicMessage value) {
      if (picMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        picMessageBuilder_.i(value);
      }
      msgCase_ = 7;
      return this;
    }

    public Builder setPicMessages(PicMessages value) {
      if (picMessagesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        picMessagesBuilder_.i(value);
      }
      msgCase_ = 8;
      return this;
    }

    public Builder setPositionMessage(PositionMessage value) {
      if (positionMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        positionMessageBuilder_.i(value);
      }
      msgCase_ = 25;
      return this;
    }

    public Builder setRepostMessge(RepostMessge value) {
      if (repostMessgeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        repostMessgeBuilder_.i(value);
      }
      msgCase_ = 11;
      return this;
    }

    public Builder setRingmateCardMessage(RingmateCardMessage value) {
      if (ringmateCardMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        ringmateCardMessageBuilder_.i(value);
      }
      msgCase_ = 17;
      return this;
    }

    public Builder setRollDiceMessage(RollDiceMessage value) {
      if (rollDiceMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        rollDiceMessageBuilder_.i(value);
      }
      msgCase_ = 16;
      return this;
    }

    public Builder setSensitiveWordMessage(SensitiveWordMessage value) {
      if (sensitiveWordMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        sensitiveWordMessageBuilder_.i(value);
      }
      msgCase_ = 18;
      return this;
    }

    public Builder setShareTagMessage(ShareTagMessage value) {
      if (shareTagMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        shareTagMessageBuilder_.i(value);
      }
      msgCase_ = 23;
      return this;
    }

    /**
     * Plain int with no range check. Any value, including negatives, is stored.
     */
    public Builder setSnapChat(int value) {
      snapChat_ = value;
      onChanged();
      return this;
    }

    public Builder setSnapChatMessage(SnapChatMessage value) {
      if (snapChatMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        snapChatMessageBuilder_.i(value);
      }
      msgCase_ = 20;
      return this;
    }

    public Builder setStatMessage(StatMessage value) {
      if (statMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        statMessageBuilder_.i(value);
      }
      msgCase_ = 33;
      return this;
    }

    /**
     * Set replaces the payload, unlike mergeTextMsg, which combines it with an existing TextMsg.
     */
    public Builder setTextMsg(TextMsg value) {
      if (textMsgBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        textMsgBuilder_.i(value);
      }
      msgCase_ = 6;
      return this;
    }

    /**
     * Stored unchecked. Zero and negative values are kept as given.
     */
    public Builder setTimestamp(long value) {
      timestamp_ = value;
      onChanged();
      return this;
    }

    public Builder setTo(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      to_ = value;
      onChanged();
      return this;
    }

    public Builder setToBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The UTF-8 check runs first, so to_ is only ever assigned bytes that pass it.
      MsgCommand.access$1800(value);
      to_ = value;
      onChanged();
      return this;
    }

    public Builder setType(Type value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Stores the enum's wire number, so setType and setTypeValue write the same field.
      type_ = value.getNumber();
      onChanged();
      return this;
    }

    /**
     * Accepts any int, including numbers with no matching Type constant. This lets values unknown
     * to this build survive a round trip.
     */
    public Builder setTypeValue(int value) {
      type_ = value;
      onChanged();
      return this;
    }

    /**
     * Case 29 must match the number used by mergeUnReadCountMessage, so that set and merge agree
     * on which alternative is active.
     */
    public Builder setUnReadCountMessage(UnReadCountMessage value) {
      if (unReadCountMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        unReadCountMessageBuilder_.i(value);
      }
      msgCase_ = 29;
      return this;
    }

    public Builder setUserCardMessage(UserCardMessage value) {
      if (userCardMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        userCardMessageBuilder_.i(value);
      }
      msgCase_ = 14;
      return this;
    }
    
    public Builder setUserExpressionMessage(UserExpressionMessage value) {
      if (userExpressionMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        userExpressionMessageBuilder_.i(value);
      }
      msgCase_ = 13;
      return this;
    }
    /**
     *
     *
     * <pre>
     * 视频
     * </pre>
     *
     
     */
    public Builder setVideoMessage(VideoMessage value) {
      if (videoMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        videoMessageBuilder_.i(value);
      }
      msgCase_ = 9;
      return this;
    }

  }

}
