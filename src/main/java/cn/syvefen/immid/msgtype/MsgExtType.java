package cn.syvefen.immid.msgtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 收发系统卡片 拓展消息job
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MsgExtType {
    /**
     * 单人砰我
     */
    int RINGMATE_AGREE = 1;

    /**
     * 互动语音聊购买成功
     */
    int VOICE_CHAT_REQUEST = 2;

    /**
     * 语音聊任务 using
     */
    int ONLINE_CALL_EXPRESSION = 3;

    /**
     * 语音聊加时 using
     */
    int ONLINE_CALL_ADD_TIME = 4;

    /**
     * 公开语音聊
     */
    int ONLINE_CALL_INVITE_PUBLIC = 5;

    /**
     * 互动watch 减频游戏
     */
    int PIAXI_INVITE = 6;

    /**
     * 语音匹配邀请
     */
    int RING_MATCH = 7;

    /**
     * 在线多人加速
     */
    int RINGMATE_SPEED = 8;

    /**
     * 气泡抉择
     */
    int BUBBLE_CHOICE = 9;

}
