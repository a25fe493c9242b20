package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

/**
 * 拟声卡bean
 */
public class VoiceCardInfo implements Serializable {
    /**
     * 禁用：true，未禁用：false
     */
    public boolean ban;
    /**
     * voiceId：拟声卡id（只有有效才有，过期的无此字段）
     */
    public String voiceId;
    /**
     * Like voiceId, this may be absent when the card is not valid.
     */
    public String voiceUrl;
    /**
     * 拟声卡到期剩余天数
     */
    public int voiceSeconds;
    /**
     * 拟声卡状态---  0：用户未领取  1：已领已配 2：已领未配但 未过期，3：已领未配但已过期 4：被禁用  5：过期
     */
    public int status;
}
