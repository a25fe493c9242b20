/*
 * Serializable data holder made of public fields, with no logic beyond toString(). Fields without
 * initializers stay null, 0 or false until assigned, including both PrivacyTag lists and the
 * nested objects. currentCardRemainTimes is set to 0 explicitly, which equals its default. netCode
 * is transient, so Java serialization leaves it out, and a deserialized copy reads 0 there.
 */
package com.syvefen.android.planet.bean;

import cn.syvefen.android.client.component.middle.platform.bean.planet.VoiceMatchGameInfo;

import com.quarolor.component.componentlib.service.planet.bean.match.MatchUser;
import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;

import java.io.Serializable;
import java.util.List;

public class MatchResult implements Serializable {


    /**
     * 用户信息
     */
    public MatchUser userInfo;

    /**
     * 类型
     */
    public String type;

    /**
     * 状态
     */
    public String status;

    public String channelName;

    public int channelType;

    public int resultCode;

    /**
     * 余额
     */
    public int balance;

    public boolean followed;
    /**
     * 免费时长
     */
    public int freeTime;
    /**
     * 扣费时长
     */
    public int chargeTime;
    public int consumeTime;

    /**
     * 应用标识
     */
    public String appId;

    /**
     * app版本
     */
    public String appVersion;

    /**
     * 是否是未成年
     */
    public boolean targetTeenager;

    public boolean showInviteBanner;

    /**
     * No initializer, so this list is null unless assigned, and callers must check for null before
     * iterating.
     */
    public List<PrivacyTag> matchChatTags;

    public MatchFailRemainInfo matchFailRemainInfo;
    public boolean showVoiceSquare;

    public int cardType;

    /**
     * 距离
     */
    public String distanceText;

    public String orderId;

    /**
     * 跳转页面类型
     */
    public int jumpPageType;

    /**
     * Explicit 0 equals the int default. The value holds only if no assignment overrides it.
     */
    public int currentCardRemainTimes = 0;

    public String voiceDesc;

    public int showSpeedUpFailTimes;

    public String failContent;

    /**
     * uuid
     */
    public String uuid;

    /**
     * 原本的uuid
     */
    public String oriUuid;

    /**
     * 会话内容
     */
    public String autoSessionContent;

    /**
     * 是否自动发送消息
     */
    public boolean autoSendMsg;

    /**
     * 自动发送消息的类型
     */
    public int autoSendMsgType;

    /**
     * 自动发送的消息内容
     */
    public String autoSendMsgContent;

    /**
     * 自动发送消息前是否需要确认
     */
    public boolean autoSendMsgNeedConfirm;

    /**
     * 自动发送消息的父标题
     */
    public String autoSendMsgParentTitle;

    public String myInterestingLevelLabelUrl;
    public String targetInterestingLevelLabelUrl;
    public String interestingLevelUrl;
    public int myInterestingLevel;
    public int targetInterestingLevel;

    public CallMatchMusic callMatchMusic;

    public String myAnonAvatarUrl;
    public String targetAnonAvatarUrl;
    public MatchPersonalBackground callMatchPersonalBackground;

    /**
     * 隐私标签
     */
    public List<PrivacyTag> privacyTagRelationModels;

    /**
     * Excluded from Java serialization, so it does not survive writing and reading the object; a
     * copy read back holds 0.
     */
    public transient int netCode;

    public String otherUserId;
    public VoiceMatchGameInfo gameInfo;

    public String targetCity;

    /**
     * Prints a subset of the fields: the nested interest, music, background, game and city fields
     * are not included. netCode does appear here even though it is transient. Lists and nested
     * objects print through their own toString(), or as null when unset.
     */
    @Override
    public String toString() {
        return "MatchResult{" +
                "userInfo=" + userInfo +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", channelName='" + channelName + '\'' +
                ", resultCode=" + resultCode +
                ", balance=" + balance +
                ", followed=" + followed +
                ", freeTime=" + freeTime +
                ", chargeTime=" + chargeTime +
                ", consumeTime=" + consumeTime +
                ", showSpeedUpFailTimes=" + showSpeedUpFailTimes +
                ", appId='" + appId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", targetTeenager=" + targetTeenager +
                ", showInviteBanner=" + showInviteBanner +
                ", cardType=" + cardType +
                ", orderId='" + orderId + '\'' +
                ", jumpPageType=" + jumpPageType +
                ", uuid='" + uuid + '\'' +
                ", oriUuid='" + oriUuid + '\'' +
                ", failContent='" + failContent + '\'' +
                ", autoSessionContent='" + autoSessionContent + '\'' +
                ", autoSendMsg=" + autoSendMsg +
                ", autoSendMsgType=" + autoSendMsgType +
                ", autoSendMsgContent='" + autoSendMsgContent + '\'' +
                ", privacyTagRelationModels=" + privacyTagRelationModels +
                ", netCode=" + netCode +
                '}';
    }

    /**
     * Memberless annotation with default CLASS retention. No field in this class carries it.
     */
    public @interface StatusValue {
    }
}
