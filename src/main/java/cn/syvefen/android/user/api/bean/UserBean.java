/*
 * A lighter serializable user record, the element type of UserFollowBean's lists, carrying online,
 * follow, ringmate, group-chat and VIP state in mostly public fields. The one-argument constructor
 * sets type; the no-argument one leaves every field at its default. ssr and
 * ssrCertificationFieldName are private and read through getters, and only ssr has a setter.
 */
package cn.syvefen.android.user.api.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.user.VipMedal;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {

    /**
     * 用户的userIdEcpt
     */
    public String userIdEcpt;
    /**
     * 用户的头像名字
     */
    public String avatarName;
    /**
     * 用户的签名
     */
    public String signature;
    /**
     * 用户的注册时间
     */
    public String registerTime;

    public String alias;
    /**
     * 在线状态
     */
    public int onlineState;
    /**
     * 关注状态
     */
    public int followState;

    /**
     * 申诉地址
     */
    public String defendUrl;

    /**
     * A plain int, not the UserType enum that User uses; the UserBean(int) constructor sets it.
     */
    public int type;
    /**
     * 是否在狼人杀房间中
     */
    public boolean inWerewolf;

    public String werewolfRoomId;

    public boolean hasDust;

    /**
     * 用户的ringmate状态
     */
    public int ringmateState;
    /**
     * 是否超级明星vip
     */
    public boolean superStarVip;

    public String interactiveContent;
    /**
     * 用户的头像颜色
     */
    public String avatarColor;
    /**
     * 正在群聊中
     */
    public boolean inGroupChat;
    public String roomId;
    /**
     * 群聊角色
     */
    public int groupChatRole;
    /**
     * 今日生日
     */
    public boolean todayBirth;
    /**
     * 性别
     */
    public int gender;
    /**
     * 剩余邀请次数
     */
    public int residualInvitationCount;
    /**
     * 个人vip数据
     */
    public VipMedal medal;
    /**
     * 绑定账号的加密ID
     */
    public String bindUserIdEcpt;

    /**
     * 用户在群中的状态
     */
    public int userInGroupStatus;
    /**
     * 用户是否是未成年
     */
    public boolean teenager;

    public String mpUserIdEcpt;

    /**
     * Logs a subset of fields; ringmateState and todayBirth are wrapped in quotes in the output
     * even though they are an int and a boolean.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "userIdEcpt='" + userIdEcpt + '\'' +
                ", avatarName='" + avatarName + '\'' +
                ", signature='" + signature + '\'' +
                ", registerTime='" + registerTime + '\'' +
                ", alias='" + alias + '\'' +
                ", onlineState=" + onlineState +
                ", followState=" + followState +
                ", defendUrl='" + defendUrl + '\'' +
                ", ringmateState='" + ringmateState + '\'' +
                ", superStarVip=" + superStarVip +
                ", interactiveContent='" + interactiveContent + '\'' +
                ", avatarColor='" + avatarColor + '\'' +
                ", todayBirth='" + todayBirth + '\'' +
                '}';
    }

    /**
     * Compares userIdEcpt only against the componentlib User type named in full here. Any other
     * argument, including another UserBean, falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof com.quarolor.component.componentlib.service.user.bean.User) {
            return this.userIdEcpt.equals(((com.quarolor.component.componentlib.service.user.bean.User) obj).userIdEcpt);
        }
        return super.equals(obj);
    }

    /**
     * Delegates to Object, so the hash is identity-based.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Sets only type; every other field keeps its default.
     */
    public UserBean(int type) {
        this.type = type;
    }

    public UserBean() {
    }

    /**
     * 标签类型展示
     */
    public List<String> activeLabel;
    /**
     * Private, and nothing in this class assigns it.
     */
    private String ssrCertificationFieldName;

    private boolean ssr;

    public boolean isSsr() {
        return ssr;
    }

    public void setSsr(boolean ssr) {
        this.ssr = ssr;
    }

    public String getSsrCertificationFieldName() {
        return ssrCertificationFieldName;
    }

}
