/*
 * Holds the signed-in user's own profile and account settings. The id exists in three forms:
 * numeric userId, string userIdStr and encoded userIdEcpt. The id getters fill the first two
 * lazily from userIdEcpt through DataCenter and cache what they get. equals and hashCode both
 * depend only on userIdEcpt. ImUserBean.copy(Mine) reads a few profile fields from here, and
 * MineCompat stores the whole object.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.model.api.cons.Role;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;

import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Mine implements Serializable {
    public long userId;
    /**
     * Starts empty so that the first getUserId call decodes it from userIdEcpt.
     */
    public String userIdStr = "";
    public String userIdEcpt = "";
    // 头像名称
    public String avatarName;
    // 头像背景色
    public String avatarBgColor;
    public String avatarParams;
    /**
     * 头像历史的原编号，用于停用后的展示
     */
    public String oriAvatarName;
    /**
     * 签名
     */
    public String signature;
    /**
     * 帖子数
     */
    public int postCount = -1;
    public long birthday;
    public Gender gender;
    public String token; // 友加token
    public Role role;

    public int isMatch;
    public long registerTime;
    /**
     * 新的背景图 1、自己头像投票使用的cover 画廊；2、美化页面如果没有背景时使用
     */
    public String backgroundUrlNew;
    /**
     * 生日当天
     */
    public boolean isBirthday;
    /**
     * 地区信息
     */
    public String area;
    public boolean ssr;
    /**
     * 设置隐藏生日次数
     */
    public long updateBirthdayCount;
    /**
     * 设置隐藏性别次数
     */
    public long updateGenderCount;
    public boolean alreadyForCancel;//是否投诉注销
    public boolean metaShowBackground;//是否展示dial背景
    public boolean isNightMode;
    public boolean havePasswd;
    public boolean bindPhone;
    /**
     * 绑定邮箱
     */
    public String bindMail;
    /**
     * 头像AP造型，AR形象
     */
    public String extrasAvatarUrl;
    /**
     * 隐私标签模型列表
     */
    public List<PrivacyTag> privacyTagModelList;
    /**
     * 用户 标签权限修改列表
     */
    public List<PrivacyTag> authPrivacyTagRelationModels;
    public String commodityUrl;
    public String ssrCertificationFieldName;

    /**
     * 冻结文案
     */
    public String freezePopupTitle;
    public String freezePopupContent;
    public String freezePopupJumpUrl;
    /**
     * 0:正常用户，1:注销用户，2:无法交互状态，3:预冻结状态，4:冻结状态 5:封禁 IOS中产生差异化逻辑
     */
    public int userState;
    public int isLikeNotice;
    public int isHomepageNotice;
    /**
     * 打开运营推送开关
     */
    public boolean openOperationPush;
    public boolean isMainUser;
    /**
     * 推送方式：   不推送 0,音环（新版）只推送音环圈好友 3, 普通大V只推送关注用户 6,大V彩虹圈只推送关注用户 7,大V兔小圈只推送关注用户 8, 音环（旧版）@3方便区分  10,音环8.5没推送音活优先箱选项     *  非1-10的值默认为10 11.音环新版 新增只推首页好友以及用户宠物
     */
    public int pushReceiveScope;
    /**
     * 注销原因
     */
    public String note;
    /**
     * 授权
     */
    public boolean register;
    /**
     * 官方认证集合
     */
    public List<String> officialTag;

    /**
     * Returns the cached string when non-empty; otherwise it decodes userIdEcpt and caches the
     * result. If decoding gives an empty string, the next call decodes again.
     */
    public String getUserId() {
        if (!TextUtils.isEmpty(this.userIdStr)){
            return this.userIdStr;
        }
        this.userIdStr = DataCenter.genUserIdFromEcpt(this.userIdEcpt);
        return this.userIdStr;
    }

    public long getUserIdLong(){
        // Any positive value is treated as already known; if decoding or parsing fails, the
        // exception is swallowed and the old value, 0 or less, is returned unchanged.
        if(userId > 0) return userId;
        try{
            userId = Long.parseLong(DataCenter.genUserIdFromEcpt(userIdEcpt));
        }catch (NumberFormatException e){
        }
        return userId;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares exact classes, so a subclass instance never equals a Mine.
        if(obj == null || getClass() != obj.getClass()){
            return  false;
        }
        Mine mine = (Mine) obj;
        // Two objects match when their userIdEcpt strings are equal, whatever else differs; two
        // objects both left at the default "" compare equal.
        return userIdEcpt.equals(mine.userIdEcpt);
    }

    @Override
    public int hashCode() {
        // The hash uses only userIdEcpt, the one field equals compares.
        return Objects.hash(userIdEcpt);
    }


    /**
     * 爱心钟表状态 -1：未成为60天关系值 0：开启打卡 1：关闭打卡
     */
    public int loveBellState = -1;

    /**
     * 官方认证标识：首页如果有值，优先显示，个人中心如果有值，次优显示，帖子列表和聊天列表，最后优显示
     */
    public boolean isMp() {
        // The match is exact and case-sensitive on the element "MP"; a null list gives false.
        return officialTag != null && officialTag.contains("MP");
    }

    @Override
    public String toString() {
        // Lists only some fields; userIdStr, userState, officialTag and pushReceiveScope, among
        // others, do not appear.
        return "Mine{" +
                "userId=" + userId +
                ", userIdEcpt='" + userIdEcpt + '\'' +
                ", avatarName='" + avatarName + '\'' +
                ", avatarBgColor='" + avatarBgColor + '\'' +
                ", avatarParams='" + avatarParams + '\'' +
                ", oriAvatarName='" + oriAvatarName + '\'' +
                ", signature='" + signature + '\'' +
                ", postCount=" + postCount +

                ", birthday=" + birthday +
                ", gender=" + gender +
                ", token='" + token + '\'' +
                ", role=" + role +
                ", isLikeNotice=" + isLikeNotice +
                ", isHomepageNotice=" + isHomepageNotice +
                ", openOperationPush=" + openOperationPush +
                ", isMatch=" + isMatch +
                ", registerTime=" + registerTime +
                ", backgroundUrlNew='" + backgroundUrlNew + '\'' +
                ", isBirthday=" + isBirthday +
                ", area='" + area + '\'' +
                ", updateBirthdayCount=" + updateBirthdayCount +
                ", updateGenderCount=" + updateGenderCount +
                ", alreadyForCancel=" + alreadyForCancel +
                ", metaShowBackground=" + metaShowBackground +
                ", bindMail='" + bindMail + '\'' +
                ", privacyTagModelList=" + privacyTagModelList +
                ", authPrivacyTagRelationModels=" + authPrivacyTagRelationModels +
                '}';
    }
}
