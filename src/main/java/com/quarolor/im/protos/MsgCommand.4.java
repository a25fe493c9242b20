package com.quarolor.im.protos;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.WireFormat;

/**
 * Holds one optional member of the msg oneof, the from and notice strings, and the extMap string
 * map. msgCase_ 0 means no member is set; any other value is the field number of the member held
 * in msg_.
 */
public final class MsgCommand extends GeneratedMessageV3 implements MsgCommandOrBuilder {

  private int msgCase_ = 0;
  private volatile Object from_;
  private volatile Object notice_;
  private Object msg_;
  private MapField<String, String> extMap_;

  /**
   * Mutable builder for MsgCommand. Each oneof member is held either in msg_ or, after its field
   * builder is first requested, in that builder; never in both at once.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements MsgCommandOrBuilder {

    private int msgCase_ = 0;
    private Object msg_;

    private Object from_ = "";

    private Object notice_ = "";

    private SingleFieldBuilderV3<
        CallMessage, CallMessage.Builder, CallMessageOrBuilder> callMessageBuilder_;

    private SingleFieldBuilderV3<
        CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder> commonMessageBuilder_;

    private SingleFieldBuilderV3<
        ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder> expressionMessageBuilder_;

    private SingleFieldBuilderV3<
        ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder> extChatMessageBuilder_;

    private SingleFieldBuilderV3<
        FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder> fingerGuessMessageBuilder_;

    private MapField<
        String, String> extMap_;

    private SingleFieldBuilderV3<
        MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder> musicMessageBuilder_;

    private SingleFieldBuilderV3<
        PicMessage, PicMessage.Builder, PicMessageOrBuilder> picMessageBuilder_;

    private SingleFieldBuilderV3<
        PicMessages, PicMessages.Builder, PicMessagesOrBuilder> picMessagesBuilder_;

    private SingleFieldBuilderV3<
        PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder> positionMessageBuilder_;

    private SingleFieldBuilderV3<
        RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder> repostMessgeBuilder_;

    private SingleFieldBuilderV3<
        RingmateCardMessage, RingmateCardMessage.Builder, RingmateCardMessageOrBuilder> ringmateCardMessageBuilder_;

    private SingleFieldBuilderV3<
        RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> rollDiceMessageBuilder_;

    private SingleFieldBuilderV3<
        SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder_;

    private SingleFieldBuilderV3<
        ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder_;

    private SingleFieldBuilderV3<
        SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder_;

    private SingleFieldBuilderV3<
        StatMessage, StatMessage.Builder, StatMessageOrBuilder> statMessageBuilder_;

    private SingleFieldBuilderV3<
        TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder_;

    private SingleFieldBuilderV3<
        UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> unReadCountMessageBuilder_;

    private SingleFieldBuilderV3<
        UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder> userCardMessageBuilder_;

    private SingleFieldBuilderV3<
        UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder_;

    private SingleFieldBuilderV3<
        VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder_;

    private SingleFieldBuilderV3<
        VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder_;

    private SingleFieldBuilderV3<
        VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> voiceMessageBuilder_;

    /**
     * Creates the ExtChatMessage builder on first use and selects case 21 of the msg oneof;
     * calling it switches the oneof even if only a read was meant.
     */
    private SingleFieldBuilderV3<
        ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder>
        getExtChatMessageFieldBuilder() {
      if (extChatMessageBuilder_ == null) {
        // Reuse the current value only when the oneof already holds case 21; any other case would
        // make the cast below fail, so it starts from the default instance and the previous member
        // is dropped.
        if (!(msgCase_ == 21)) {
          msg_ = ExtChatMessage.getDefaultInstance();
        }
        // isClean() tells the new child builder whether this builder has unsent changes, and
        // getParentForChildren() lets edits in the child mark this builder changed.
        extChatMessageBuilder_ = new SingleFieldBuilderV3<>(
                (ExtChatMessage) msg_,
                getParentForChildren(),
                isClean());
        // msg_ is cleared after the value moves into the builder so the same message is never held
        // in two places for this case.
        msg_ = null;
      }
      // Once a field builder exists it owns the value, so msg_ stays null while this case is set;
      // readers must go through the builder, not msg_.
      msgCase_ = 21;
      onChanged();
      return extChatMessageBuilder_;
    }
    /**
     * Same pattern as the ext chat builder, for case 15.
     */
    private SingleFieldBuilderV3<
        FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder>
        getFingerGuessMessageFieldBuilder() {
      if (fingerGuessMessageBuilder_ == null) {
        if (!(msgCase_ == 15)) {
          msg_ = FingerGuessMessage.getDefaultInstance();
        }
        fingerGuessMessageBuilder_ = new SingleFieldBuilderV3<>(
                (FingerGuessMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 15;
      onChanged();
      return fingerGuessMessageBuilder_;
    }
    /**
     * Same pattern, for case 26.
     */
    private SingleFieldBuilderV3<
        MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder>
        getMusicMessageFieldBuilder() {
      if (musicMessageBuilder_ == null) {
        if (!(msgCase_ == 26)) {
          msg_ = MusicMessage.getDefaultInstance();
        }
        musicMessageBuilder_ = new SingleFieldBuilderV3<>(
                (MusicMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 26;
      onChanged();
      return musicMessageBuilder_;
    }
    /**
     * Same pattern, for case 7.
     */
    private SingleFieldBuilderV3<
        PicMessage, PicMessage.Builder, PicMessageOrBuilder>
        getPicMessageFieldBuilder() {
      if (picMessageBuilder_ == null) {
        if (!(msgCase_ == 7)) {
          msg_ = PicMessage.getDefaultInstance();
        }
        picMessageBuilder_ = new SingleFieldBuilderV3<>(
                (PicMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 7;
      onChanged();
      return picMessageBuilder_;
    }
    /**
     * Same pattern, for case 8.
     */
    private SingleFieldBuilderV3<
        PicMessages, PicMessages.Builder, PicMessagesOrBuilder>
        getPicMessagesFieldBuilder() {
      if (picMessagesBuilder_ == null) {
        if (!(msgCase_ == 8)) {
          msg_ = PicMessages.getDefaultInstance();
        }
        picMessagesBuilder_ = new SingleFieldBuilderV3<>(
                (PicMessages) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 8;
      onChanged();
      return picMessagesBuilder_;
    }
    /**
     * Same pattern, for case 25.
     */
    private SingleFieldBuilderV3<
        PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder>
        getPositionMessageFieldBuilder() {
      if (positionMessageBuilder_ == null) {
        if (!(msgCase_ == 25)) {
          msg_ = PositionMessage.getDefaultInstance();
        }
        positionMessageBuilder_ = new SingleFieldBuilderV3<>(
                (PositionMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 25;
      onChanged();
      return positionMessageBuilder_;
    }
    /**
     * Same pattern, for case 11.
     */
    private SingleFieldBuilderV3<
        RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder>
        getRepostMessgeFieldBuilder() {
      if (repostMessgeBuilder_ == null) {
        if (!(msgCase_ == 11)) {
          msg_ = RepostMessge.getDefaultInstance();
        }
        repostMessgeBuilder_ = new SingleFieldBuilderV3<>(
                (RepostMessge) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 11;
      onChanged();
      return repostMessgeBuilder_;
    }
    /**
     * Same pattern, for case 17.
     */
    private SingleFieldBuilderV3<
        RingmateCardMessage, RingmateCardMessage.Builder, RingmateCardMessageOrBuilder>
        getRingmateCardMessageFieldBuilder() {
      if (ringmateCardMessageBuilder_ == null) {
        if (!(msgCase_ == 17)) {
          msg_ = RingmateCardMessage.getDefaultInstance();
        }
        ringmateCardMessageBuilder_ = new SingleFieldBuilderV3<>(
                (RingmateCardMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 17;
      onChanged();
      return ringmateCardMessageBuilder_;
    }
    /**
     * Same pattern, for case 16.
     */
    private SingleFieldBuilderV3<
        RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder>
        getRollDiceMessageFieldBuilder() {
      if (rollDiceMessageBuilder_ == null) {
        if (!(msgCase_ == 16)) {
          msg_ = RollDiceMessage.getDefaultInstance();
        }
        rollDiceMessageBuilder_ = new SingleFieldBuilderV3<>(
                (RollDiceMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 16;
      onChanged();
      return rollDiceMessageBuilder_;
    }
    /**
     * Same pattern, for case 18.
     */
    private SingleFieldBuilderV3<
        SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder>
        getSensitiveWordMessageFieldBuilder() {
      if (sensitiveWordMessageBuilder_ == null) {
        if (!(msgCase_ == 18)) {
          msg_ = SensitiveWordMessage.getDefaultInstance();
        }
        sensitiveWordMessageBuilder_ = new SingleFieldBuilderV3<>(
                (SensitiveWordMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 18;
      onChanged();
      return sensitiveWordMessageBuilder_;
    }
    /**
     * Same pattern, for case 23.
     */
    private SingleFieldBuilderV3<
        ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder>
        getShareTagMessageFieldBuilder() {
      if (shareTagMessageBuilder_ == null) {
        if (!(msgCase_ == 23)) {
          msg_ = ShareTagMessage.getDefaultInstance();
        }
        shareTagMessageBuilder_ = new SingleFieldBuilderV3<>(
                (ShareTagMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 23;
      onChanged();
      return shareTagMessageBuilder_;
    }
    /**
     * Same pattern, for case 20.
     */
    private SingleFieldBuilderV3<
        SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder>
        getSnapChatMessageFieldBuilder() {
      if (snapChatMessageBuilder_ == null) {
        if (!(msgCase_ == 20)) {
          msg_ = SnapChatMessage.getDefaultInstance();
        }
        snapChatMessageBuilder_ = new SingleFieldBuilderV3<>(
                (SnapChatMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 20;
      onChanged();
      return snapChatMessageBuilder_;
    }
    /**
     * Same pattern, for case 33.
     */
    private SingleFieldBuilderV3<
        StatMessage, StatMessage.Builder, StatMessageOrBuilder>
        getStatMessageFieldBuilder() {
      if (statMessageBuilder_ == null) {
        if (!(msgCase_ == 33)) {
          msg_ = StatMessage.getDefaultInstance();
        }
        statMessageBuilder_ = new SingleFieldBuilderV3<>(
                (StatMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 33;
      onChanged();
      return statMessageBuilder_;
    }
    /**
     * Same pattern, for case 6.
     */
    private SingleFieldBuilderV3<
        TextMsg, TextMsg.Builder, TextMsgOrBuilder>
        getTextMsgFieldBuilder() {
      if (textMsgBuilder_ == null) {
        if (!(msgCase_ == 6)) {
          msg_ = TextMsg.getDefaultInstance();
        }
        textMsgBuilder_ = new SingleFieldBuilderV3<>(
                (TextMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 6;
      onChanged();
      return textMsgBuilder_;
    }
    /**
     * Same pattern, for case 29.
     */
    private SingleFieldBuilderV3<
        UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder>
        getUnReadCountMessageFieldBuilder() {
      if (unReadCountMessageBuilder_ == null) {
        if (!(msgCase_ == 29)) {
          msg_ = UnReadCountMessage.getDefaultInstance();
        }
        unReadCountMessageBuilder_ = new SingleFieldBuilderV3<>(
                (UnReadCountMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 29;
      onChanged();
      return unReadCountMessageBuilder_;
    }
    /**
     * Same pattern, for case 14.
     */
    private SingleFieldBuilderV3<
        UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder>
        getUserCardMessageFieldBuilder() {
      if (userCardMessageBuilder_ == null) {
        if (!(msgCase_ == 14)) {
          msg_ = UserCardMessage.getDefaultInstance();
        }
        userCardMessageBuilder_ = new SingleFieldBuilderV3<>(
                (UserCardMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 14;
      onChanged();
      return userCardMessageBuilder_;
    }
    /**
     * Same pattern, for case 13.
     */
    private SingleFieldBuilderV3<
        UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder>
        getUserExpressionMessageFieldBuilder() {
      if (userExpressionMessageBuilder_ == null) {
        if (!(msgCase_ == 13)) {
          msg_ = UserExpressionMessage.getDefaultInstance();
        }
        userExpressionMessageBuilder_ = new SingleFieldBuilderV3<>(
                (UserExpressionMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 13;
      onChanged();
      return userExpressionMessageBuilder_;
    }
    /**
     * Same pattern, for case 9.
     */
    private SingleFieldBuilderV3<
        VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder>
        getVideoMessageFieldBuilder() {
      if (videoMessageBuilder_ == null) {
        if (!(msgCase_ == 9)) {
          msg_ = VideoMessage.getDefaultInstance();
        }
        videoMessageBuilder_ = new SingleFieldBuilderV3<>(
                (VideoMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 9;
      onChanged();
      return videoMessageBuilder_;
    }
    /**
     * Same pattern, for case 22.
     */
    private SingleFieldBuilderV3<
        VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder>
        getVoiceChatMessageFieldBuilder() {
      if (voiceChatMessageBuilder_ == null) {
        if (!(msgCase_ == 22)) {
          msg_ = VoiceChatMessage.getDefaultInstance();
        }
        voiceChatMessageBuilder_ = new SingleFieldBuilderV3<>(
                (VoiceChatMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 22;
      onChanged();
      return voiceChatMessageBuilder_;
    }
    /**
     * Same pattern, for case 10.
     */
    private SingleFieldBuilderV3<
        VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder>
        getVoiceMessageFieldBuilder() {
      if (voiceMessageBuilder_ == null) {
        if (!(msgCase_ == 10)) {
          msg_ = VoiceMessage.getDefaultInstance();
        }
        voiceMessageBuilder_ = new SingleFieldBuilderV3<>(
                (VoiceMessage) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 10;
      onChanged();
      return voiceMessageBuilder_;
    }

    /**
     * Read-only view of extMap; when no map has been made yet it returns a shared empty map field
     * instead of allocating one, so callers must not change the result.
     */
    private MapField<String, String>
    internalGetExtMap() {
      MapField<String, String> map = extMap_;
      return map == null
          ? MapField.emptyMapField(ExtMapDefaultEntryHolder.defaultEntry)
          : map;
    }

    /**
     * Map to write into; the map field is created on first write and is always mutable when
     * returned.
     */
    private MapField<String, String>
    internalGetMutableExtMap() {
      // onChanged() runs first, so even a call that ends up changing nothing marks the builder
      // changed.
      onChanged();
      if (extMap_ == null) {
        extMap_ = MapField.newMapField(ExtMapDefaultEntryHolder.defaultEntry);
      }
      // Copy on write: a shared map is copied before it is changed
      if (!extMap_.isMutable()) {
        extMap_ = extMap_.copy();
      }
      return extMap_;
    }
    private void maybeForceBuilderInitialization() {
      MsgCommand.access$200();
    }

    /**
     * Clears case 32 only when it is the selected case; clearing a different member leaves the
     * oneof untouched.
     */
    public Builder clearCallMessage() {
      if (callMessageBuilder_ == null) {
        if (msgCase_ == 32) {
          msgCase_ = 0;
          msg_ = null;
          // onChanged() is called only on the branch that changed state; the other branch calls
          // clear() on the field builder instead.
          onChanged();
        }
      } else {
        if (msgCase_ == 32) {
          msgCase_ = 0;
          msg_ = null;
        }
        // The field builder is cleared even when another case is selected, so its contents are
        // reset whichever case is current.
        callMessageBuilder_.clear();
      }
      return this;
    }
    /**
     * Same rule as clearCallMessage, for case 28.
     */
    public Builder clearCommonMessage() {
      if (commonMessageBuilder_ == null) {
        if (msgCase_ == 28) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 28) {
          msgCase_ = 0;
          msg_ = null;
        }
        commonMessageBuilder_.clear();
      }
      return this;
    }
    /**
     * Same rule as clearCallMessage, for case 12.
     */
    public Builder clearExpressionMessage() {
      if (expressionMessageBuilder_ == null) {
        if (msgCase_ == 12) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 12) {
          msgCase_ = 0;
          msg_ = null;
        }
        expressionMessageBuilder_.clear();
      }
      return this;
    }
    /**
     * Same rule as clearCallMessage, for case 21.
     */
    public Builder clearExtChatMessage() {
      if (extChatMessageBuilder_ == null) {
        if (msgCase_ == 21) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 21) {
          msgCase_ = 0;
          msg_ = null;
        }
        extChatMessageBuilder_.clear();
      }
      return this;
    }

    /**
     * Removes every entry; on an unset map this first creates an empty mutable map.
     */
    public Builder clearExtMap() {
      internalGetMutableExtMap().getMutableMap()
          .clear();
      return this;
    }

    /**
     * Same rule as clearCallMessage, for case 15.
     */
    public Builder clearFingerGuessMessage() {
      if (fingerGuessMessageBuilder_ == null) {
        if (msgCase_ == 15) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 15) {
          msgCase_ = 0;
          msg_ = null;
        }
        fingerGuessMessageBuilder_.clear();
      }
      return this;
    }

    public Builder clearFrom() {

      // Resets to the default instance's value rather than a literal, so it stays in step with
      // that default.
      from_ = getDefaultInstance().getFrom();
      onChanged();
      return this;
    }

    /**
     * Drops whichever member is selected by resetting only msgCase_ and msg_; field builders
     * already created keep their contents.
     */
    public Builder clearMsg() {
      msgCase_ = 0;
      msg_ = null;
      onChanged();
      return this;
    }

    /**
     * Same rule as clearCallMessage, for case 26.
     */
    public Builder clearMusicMessage() {
      if (musicMessageBuilder_ == null) {
        if (msgCase_ == 26) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 26) {
          msgCase_ = 0;
          msg_ = null;
        }
        musicMessageBuilder_.clear();
      }
      return this;
    }

    public Builder clearNotice() {

      notice_ = getDefaultInstance().getNotice();
      onChanged();
      return this;
    }

    /**
     * Same rule as clearCallMessage, for case 7.
     */
    public Builder clearPicMessage() {
      if (picMessageBuilder_ == null) {
        if (msgCase_ == 7) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 7) {
          msgCase_ = 0;
          msg_ = null;
        }
        picMessageBuilder_.clear();
      }
      return this;
    }
    /**
     * Same rule as clearCallMessage, for case 8.
     */
    public Builder clearPicMessages() {
      if (picMessagesBuilder_ == null) {
        if (msgCase_ == 8) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 8) {
          msgCase_ = 0;
          msg_ = null;
        }
        picMessagesBuilder_.clear();
      }
      return this;
    }
    /**
     * Same rule as clearCallMessage, for case 25.
     */
    public Builder clearPositionMessage() {
      if (positionMessageBuilder_ == null) {
        if (msgCase_ == 25) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 25) {
          msgCase_ = 0;
          msg_ = null;
        }
        positionMessageBuilder_.clear();
      }
      return this;
    }
    /**
     * Same rule as clearCallMessage, for case 11.
     */
    public Builder clearRepostMessge() {
      if (repostMessgeBuilder_ == null) {
        if (msgCase_ == 11) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 11) {
          msgCase_ = 0;
          msg_ = null;
        }
        repostMessgeBuilder_.clear();
      }
      return this;
    }
  }
  /**
   * Nested holder, so the default entry is built on first use of the map rather than when
   * MsgCommand loads.
   */
  private static final class ExtMapDefaultEntryHolder {
    /**
     * Both key and value are strings whose default is the empty string; this entry describes
     * extMap for the map fields above.
     */
    static final MapEntry<
        String, String> defaultEntry =
            MapEntry.newDefaultInstance(Im.internal_static_MsgCommand_ExtMapEntry_descriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
}
