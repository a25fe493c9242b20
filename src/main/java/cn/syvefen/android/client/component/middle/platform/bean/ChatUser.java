/*
 * Serializable row for the chat list, made mostly of public fields filled from outside, plus three
 * derived helpers that read state, userIdEcpt and msgToIdEcpt.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.lib.basic.utils.ObjectUtils;

import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;

import java.io.Serializable;

/**
 * 单聊列表
 */
public class ChatUser implements Serializable {

    /**
     * 用户ID·ecpt
     */
    public String userIdEcpt;

    public String alias;
    /**
     * 头像名称
     */
    public String avatarName;
    /**
     * 个性签名
     */
    public String signature;

    public int genderelation;

    public String comeFrom;
    /**
     * 消息类型
     */
    public int type;
    public String lastChatContent;
    public long lastChatDate; //消息发送时间
    /**
     * 头像背景色
     */
    public String avatarBgColor;
    /**
     * 用户状态，1 表示隐藏会话
     */
    public int state;
    /**
     * 用户生日
     */
    public Long birthday;
    /**
     * 注册时间
     */
    public String registerTime;
    public boolean showSuperVIP;
    /**
     * 是否置顶
     */
    public boolean top;
    /**
     * 是否开启同步
     */
    public boolean openSynchronizeSwitch;
    /**
     * 当前用户是否被对方拉黑（黑名单中）
     */
    public boolean blocked;
    public boolean followed;
    /**
     * 当前用户是否关注对方（直接关注）
     */
    public boolean follow;

    public boolean mutualFollow;
    /**
     * 消息发送目标ID
     */
    public String msgToIdEcpt;
    public boolean hasHaoWu;

    public String commodityUrl;
    /**
     * 是否是生日
     */
    public boolean isBirthday;
    /**
     * 是否开通超级会员
     */
    public boolean superVIP;
    /**
     * 亲密度信息
     */
    public UserIntimacy userIntimacy;

    /**
     * 绑定用户IdEcpt
     */
    public String bindUserIdEcpt;

    public boolean isHideConversation() {
        // Only state 1 means hidden; every other value, including the default 0, counts as
        // visible.
        return state == 1;
    }

    public String getUserId() {
        // Derives the id from userIdEcpt through DataCenter.genUserIdFromEcpt on every call;
        // nothing is cached.
        return DataCenter.genUserIdFromEcpt(userIdEcpt);
    }

    public boolean isReceive() {
        // True when msgToIdEcpt differs from userIdEcpt as judged by ObjectUtils.isEquals; when
        // they match, the message was addressed to this chat partner and counts as not received.
        return !ObjectUtils.isEquals(userIdEcpt, msgToIdEcpt);
    }

}
