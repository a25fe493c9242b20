/*
 * Holds one user's profile, relationship and account-status data as a serializable bean, with
 * meetNum mapped by Gson from the JSON key recentViewNum. Identity rests on userIdEcpt alone:
 * equals and hashCode both use it, so two instances with the same id count as the same user
 * whatever their other fields hold. isAbnormal and isLogOff derive account status from state and
 * deleteTime. The nested UpdateUserFollowEvent carries a single follow flag.
 */
package cn.syvefen.android.user.api.bean;

import com.google.gson.annotations.SerializedName;
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    /**
     * 用户的userIdEcpt
     */
    public String userIdEcpt = "";
    /**
     * 用户的头像名字
     */
    public String avatarName;
    /**
     * 用户的原始头像名字
     */
    public String oriAvatarName;
    /**
     * 用户的头像背景
     */
    public String avatarBgColor;
    /**
     * 用户的头像颜色
     */
    public String avatarColor;
    /**
     * 用户的签名
     */
    public String signature;
    /**
     * 用户的自定义绑定别名
     */
    public String alias;
    /**
     * 用户的性别
     */
    public Gender gender;
    /**
     * Boxed Long, so it stays null when absent, unlike the primitive timestamps deleteTime and
     * registerTime, which default to 0.
     */
    public Long birthday;
    /**
     * 用户的资料卡背景地址
     */
    public String userBackgroundUrlNew;
    /**
     * 商品地址
     */
    public String commodityUrl;
    /**
     * 用户的类型
     */
    public UserType type;
    /**
     * 用户的状态，0表示正常，3表示用户注销了
     */
    public int state;

    /**
     * Free-text reason that goes with the abnormal status isAbnormal reports; within this class
     * only toString reads it.
     */
    public String abnormalReason;
    /**
     * 号被删除的时间
     */
    public long deleteTime;
    /**
     * 用户是否被userId关注了
     */
    public boolean followed;
    /**
     * 用户是否关注了userId
     */
    public boolean follow;
    /**
     * 发布内容的数量
     */
    public int postCount;
    /**
     * 聊天状态
     */
    public int chatState;

    //不允许聊天的原因
    public String abChatReason;
    /**
     * 用户的权限列表
     */
    public List<UserPrivilege> userPrivileges;

    /**
     * Two separate PrivacyTag lists are kept; only this one appears in toString.
     */
    public List<PrivacyTag> privacyTagModelList;

    public List<PrivacyTag> privacyTagRelationModels;
    /**
     * 亮度
     */
    public int brightness;
    /**
     * 用户已经清洗过
     */
    public int hasClean;
    /**
     * 互相关注的
     */
    public boolean mutualFollow;

    /**
     * 用户的Alias到目标用户之间的别名
     */
    public String targetToMeAlias;

    /**
     * 契合度
     */
    public float matchDegree;


    /**
     * 用户的注册时间
     */
    public long registerTime;

    /**
     * 视角是目标用户的Ringmate
     */
    public Ringmate targetUserRingmate;

    /**
     * 视角是Mine的Ringmate
     */
    public Ringmate myUserRingmate;

    public boolean blocked;

    public boolean blockedByTarget;

    public boolean isBirthday;

    public boolean isCertificate;

    public String comeFrom;

    public UserIntimacy userIntimacy;

    /**
     * UserIntimacy has a field of the same name; the two are separate and nothing here keeps them
     * in step.
     */
    public int genderelation;

    public boolean invisible;

    //相遇计数
    @SerializedName("recentViewNum")
    public int meetNum;

    /**
     * Public, and also assignable through setAtUserNew, which does nothing beyond the assignment.
     */
    public AtInfo atUserNew;

    /**
     * Boxed, so null (value absent) stays distinct from false.
     */
    public Boolean complaintSensitive;

    public UserAppVersion userAppVersion;

    public String registerDay;

    public boolean isTeenager;
    /**
     * 是否允许其他人查看点赞墙
     */
    public boolean enablePraiseWall;

    /**
     * 关闭想法点赞数量展示
     */
    public boolean praiseClose;

    /**
     * The same trio of group-chat role, in-group flag and room id also exists on UserBean.
     */
    public int groupChatRole;
    public boolean inGroupChat;
    public String roomId;

    /**
     * 默认为1
     */
    public Integer chatOpt = 1;

    /**
     * 公聊用户签名
     */
    public String publicSignature;

    /**
     * 用户形象图片是否需要展示作者在线
     */
    public boolean authorOnline = false;

    /**
     * Also exposed through isSsr, and ssrCertificationFieldName through its getter; neither getter
     * adds logic.
     */
    public boolean ssr;

    public String ssrCertificationFieldName;
    /**
     * 是否展示超级avatar标识
     */
    public boolean showSuperVIP;

    /**
     * Separate from showSuperVIP; only showSuperVIP is printed by toString.
     */
    public boolean superVIP;

    /**
     * Carries only the new follow flag and no user id, so the user it concerns has to come from
     * context.
     */
    public static class UpdateUserFollowEvent {
        public UpdateUserFollowEvent(boolean followed) {
            this.followed = followed;
        }

        public boolean followed;
    }

    public void setAtUserNew(AtInfo atUserNew) {
        this.atUserNew = atUserNew;
    }

    /**
     * Two Users are equal when their userIdEcpt strings match; any other object falls back to
     * Object identity. If userIdEcpt has been set to null, this call throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof User) {
            return this.userIdEcpt.equals(((User) obj).userIdEcpt);
        }
        return super.equals(obj);
    }

    /**
     * Prints most fields for logging; commodityUrl, avatarColor and the ssr and group-chat fields
     * are left out.
     */
    @Override
    public String toString() {
        return "User{" +
                "userIdEcpt='" + userIdEcpt + '\'' +
                ", avatarName='" + avatarName + '\'' +
                ", oriAvatarName='" + oriAvatarName + '\'' +
                ", avatarBgColor='" + avatarBgColor + '\'' +
                ", signature='" + signature + '\'' +
                ", alias='" + alias + '\'' +
                ", gender=" + gender +
                ", birthday=" + birthday +
                ", userBackgroundUrlNew='" + userBackgroundUrlNew + '\'' +
                ", type=" + type +
                ", state=" + state +
                ", abnormalReason='" + abnormalReason + '\'' +
                ", deleteTime=" + deleteTime +
                ", followed=" + followed +
                ", followed=" + follow +
                ", postCount=" + postCount +
                ", chatState=" + chatState +
                ", abChatReason='" + abChatReason + '\'' +
                ", userPrivileges=" + userPrivileges +
                ", privacyTagModelList=" + privacyTagModelList +
                ", brightness=" + brightness +
                ", hasClean=" + hasClean +
                ", mutualFollow=" + mutualFollow +
                ", targetToMeAlias='" + targetToMeAlias + '\'' +
                ", matchDegree=" + matchDegree +
                ", registerTime=" + registerTime +
                ", targetUserRingmate=" + targetUserRingmate +
                ", myUserRingmate=" + myUserRingmate +
                ", blocked=" + blocked +
                ", blockedByTarget=" + blockedByTarget +
                ", isBirthday=" + isBirthday +
                ", comeFrom='" + comeFrom + '\'' +
                ", userIntimacy=" + userIntimacy +
                ", genderelation=" + genderelation +
                ", atUserNew=" + atUserNew +
                ", complaintSensitive=" + complaintSensitive +
                ", userAppVersion=" + userAppVersion +
                ", registerDay='" + registerDay + '\'' +
                ", isTeenager=" + isTeenager +
                ", enablePraiseWall=" + enablePraiseWall +
                ", praiseClose=" + praiseClose +
                ", chatOpt=" + chatOpt +
                ", authorOnline=" + authorOnline +
                ", showSuperVIP=" + showSuperVIP +
                '}';
    }

    /**
     * True when any delete time is recorded or state is anything but 0. For example, state 3
     * (logged off) with deleteTime 0 still counts as abnormal, so every user for whom isLogOff is
     * true is also abnormal here.
     */
    public boolean isAbnormal() {
        return deleteTime > 0 || state != 0;
    }

    public boolean isLogOff() {
        return this.state == 3;
    }

    /**
     * Hashes the same id that equals compares, which keeps the two consistent. Changing userIdEcpt
     * after the object is stored in a HashSet or used as a HashMap key leaves it unreachable
     * there.
     */
    @Override
    public int hashCode() {
        return userIdEcpt.hashCode();
    }

    public boolean isSsr() {
        return ssr;
    }

    public String getSsrCertificationFieldName() {
        return ssrCertificationFieldName;
    }
}
