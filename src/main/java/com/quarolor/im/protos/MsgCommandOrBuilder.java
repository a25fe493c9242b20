package com.quarolor.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

/**
 * Read-only view shared by MsgCommand and its builder. The message-body getters belong to one
 * oneof reported by getMsgCase(), so at most one hasXxx() returns true at a time.
 */
public interface MsgCommandOrBuilder extends
        MessageOrBuilder {

    /**
     * <pre>
     *消息类型界定
     * </pre>
     */
    int getTypeValue();

    /**
     * <pre>
     *消息类型界定
     * </pre>
     */
    MsgCommand.Type getType();

    /**
     * <pre>
     *消息来源
     * </pre>
     */
    String getFrom();

    /**
     * <pre>
     *消息来源
     * </pre>
     */
    ByteString getFromBytes();

    /**
     * <pre>
     *正常聊天:消息接收对象
     *群聊:群id
     * </pre>
     */
    String getTo();

    /**
     * <pre>
     *正常聊天:消息接收对象
     *群聊:群id
     * </pre>
     */
    ByteString getToBytes();

    /**
     * Plain proto3 scalar with no presence bit, so an unset field and an explicit 0 read the same.
     */
    int getSnapChat();

    /**
     * <pre>
     *消息态通知
     * </pre>
     */
    String getNotice();

    /**
     * <pre>
     *消息态通知
     * </pre>
     */
    ByteString getNoticeBytes();

    /**
     * <pre>
     *消息体
     * </pre>
     */
    boolean hasTextMsg();

    /**
     * <pre>
     *消息体
     * </pre>
     */
    TextMsg getTextMsg();

    /**
     * <pre>
     *消息体
     * </pre>
     */
    TextMsgOrBuilder getTextMsgOrBuilder();

    /**
     * Calling setPicMessage on the builder replaces whatever other body member was set, because
     * they share the oneof.
     */
    boolean hasPicMessage();

    PicMessage getPicMessage();

    PicMessageOrBuilder getPicMessageOrBuilder();

    /**
     * <pre>
     *个人名片消息
     * </pre>
     */
    boolean hasUserCardMessage();

    /**
     * <pre>
     *个人名片消息
     * </pre>
     */
    UserCardMessage getUserCardMessage();

    /**
     * <pre>
     *个人名片消息
     * </pre>
     */
    UserCardMessageOrBuilder getUserCardMessageOrBuilder();

    /**
     * <pre>
     *音乐消息
     * </pre>
     */
    boolean hasMusicMessage();

    /**
     * <pre>
     *音乐消息
     * </pre>
     */
    MusicMessage getMusicMessage();

    /**
     * <pre>
     *音乐消息
     * </pre>
     */
    MusicMessageOrBuilder getMusicMessageOrBuilder();

    boolean hasCallMessage();

    CallMessage getCallMessage();

    CallMessageOrBuilder getCallMessageOrBuilder();

    /**
     * <pre>
     *未读消息数
     * </pre>
     */
    boolean hasUnReadCountMessage();

    /**
     * <pre>
     *未读消息数
     * </pre>
     */
    UnReadCountMessage getUnReadCountMessage();

    /**
     * <pre>
     *未读消息数
     * </pre>
     */
    UnReadCountMessageOrBuilder getUnReadCountMessageOrBuilder();

    /**
     * <pre>
     *分享标签消息
     * </pre>
     */
    boolean hasShareTagMessage();

    /**
     * <pre>
     *分享标签消息
     * </pre>
     */
    ShareTagMessage getShareTagMessage();

    /**
     * <pre>
     *分享标签消息
     * </pre>
     */
    ShareTagMessageOrBuilder getShareTagMessageOrBuilder();

    boolean hasCommonMessage();

    CommonMessage getCommonMessage();

    CommonMessageOrBuilder getCommonMessageOrBuilder();

    /**
     * <pre>
     *敏感词消息
     * </pre>
     */
    boolean hasSensitiveWordMessage();

    /**
     * <pre>
     *敏感词消息
     * </pre>
     */
    SensitiveWordMessage getSensitiveWordMessage();

    /**
     * <pre>
     *敏感词消息
     * </pre>
     */
    SensitiveWordMessageOrBuilder getSensitiveWordMessageOrBuilder();

    /**
     * <pre>
     * 状态消息
     * </pre>
     */
    boolean hasStatMessage();

    /**
     * <pre>
     * 状态消息
     * </pre>
     */
    StatMessage getStatMessage();

    /**
     * <pre>
     * 状态消息
     * </pre>
     */
    StatMessageOrBuilder getStatMessageOrBuilder();

    /**
     * <pre>
     *发出时间
     * </pre>
     */
    long getTimestamp();

    /**
     * ExtMap is a proto map: its keys are unique and iteration order is not guaranteed.
     */
    int getExtMapCount();

    boolean containsExtMap(String key);

    /**
     * Use {@link #getExtMapMap()} instead.
     */
    @Deprecated
    Map<String, String> getExtMap();

    /**
     * Read-only view of the map entries; mutate it through the builder instead.
     */
    Map<String, String> getExtMapMap();

    /**
     * Never throws for a missing key and returns defaultValue instead.
     */
    String getExtMapOrDefault(
            String key,
            String defaultValue);

    /**
     * Throws IllegalArgumentException when the key is absent. Use containsExtMap or
     * getExtMapOrDefault when absence is expected.
     */
    String getExtMapOrThrow(
            String key);

    /**
     * <pre>
     *表情消息
     * </pre>
     */
    boolean hasExpressionMessage();

    /**
     * <pre>
     *表情消息
     * </pre>
     */
    ExpressionMessage getExpressionMessage();

    /**
     * <pre>
     *表情消息
     * </pre>
     */
    ExpressionMessageOrBuilder getExpressionMessageOrBuilder();

    boolean hasExtChatMessage();

    ExtChatMessage getExtChatMessage();

    ExtChatMessageOrBuilder getExtChatMessageOrBuilder();

    boolean hasUserExpressionMessage();

    UserExpressionMessage getUserExpressionMessage();

    UserExpressionMessageOrBuilder getUserExpressionMessageOrBuilder();

    /**
     * <pre>
     *猜猜看
     * </pre>
     */
    boolean hasFingerGuessMessage();

    /**
     * <pre>
     *猜猜看
     * </pre>
     */
    FingerGuessMessage getFingerGuessMessage();

    /**
     * <pre>
     *猜猜看
     * </pre>
     */
    FingerGuessMessageOrBuilder getFingerGuessMessageOrBuilder();

    /**
     * <pre>
     *语音消息
     * </pre>
     */
    boolean hasVoiceMessage();

    /**
     * <pre>
     *语音消息
     * </pre>
     */
    VoiceMessage getVoiceMessage();

    /**
     * <pre>
     *语音消息
     * </pre>
     */
    VoiceMessageOrBuilder getVoiceMessageOrBuilder();

    /**
     * <pre>
     *位置消息
     * </pre>
     */
    boolean hasPositionMessage();

    /**
     * <pre>
     *位置消息
     * </pre>
     */
    PositionMessage getPositionMessage();

    /**
     * <pre>
     *位置消息
     * </pre>
     */
    PositionMessageOrBuilder getPositionMessageOrBuilder();

    /**
     * <pre>
     *掷骰子消息
     * </pre>
     */
    boolean hasRollDiceMessage();

    /**
     * <pre>
     *掷骰子消息
     * </pre>
     */
    RollDiceMessage getRollDiceMessage();

    /**
     * <pre>
     *掷骰子消息
     * </pre>
     */
    RollDiceMessageOrBuilder getRollDiceMessageOrBuilder();

    /**
     * <pre>
     *多图
     * </pre>
     */
    boolean hasPicMessages();

    /**
     * <pre>
     *多图
     * </pre>
     */
    PicMessages getPicMessages();

    /**
     * <pre>
     *多图
     * </pre>
     */
    PicMessagesOrBuilder getPicMessagesOrBuilder();

    /**
     * <pre>
     *小视频
     * </pre>
     */
    boolean hasVideoMessage();

    /**
     * <pre>
     *小视频
     * </pre>
     */
    VideoMessage getVideoMessage();

    /**
     * <pre>
     *小视频
     * </pre>
     */
    VideoMessageOrBuilder getVideoMessageOrBuilder();

    /**
     * <pre>
     *语音消息
     * </pre>
     */
    boolean hasVoiceChatMessage();

    /**
     * <pre>
     *语音消息
     * </pre>
     */
    VoiceChatMessage getVoiceChatMessage();

    /**
     * <pre>
     *语音消息
     * </pre>
     */
    VoiceChatMessageOrBuilder getVoiceChatMessageOrBuilder();

    /**
     * <pre>
     *转发消息
     * </pre>
     */
    boolean hasRepostMessge();

    /**
     * <pre>
     *转发消息
     * </pre>
     */
    RepostMessge getRepostMessge();

    /**
     * <pre>
     *转发消息
     * </pre>
     */
    RepostMessgeOrBuilder getRepostMessgeOrBuilder();

    boolean hasSnapChatMessage();

    SnapChatMessage getSnapChatMessage();

    SnapChatMessageOrBuilder getSnapChatMessageOrBuilder();

    boolean hasRingmateCardMessage();

    RingmateCardMessage getRingmateCardMessage();

    RingmateCardMessageOrBuilder getRingmateCardMessageOrBuilder();

    /**
     * Reports which body member of the oneof is set. Check this before calling a getter, because
     * the getter of an unset member returns that type's default instance and not null.
     */
    public MsgCommand.MsgCase getMsgCase();
}
