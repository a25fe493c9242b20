/*
 * Serializable user profile bean made of public fields and nested beans, mapped from JSON by Gson,
 * as the SerializedName on meetNum shows. Its few methods derive flags from these fields:
 * isAbnormal and isLogOff read state and deleteTime, isAnonymous, isAnswerMan and isAIEgg read
 * officialAcInfo.officialAcId, and isMp and isStar read officialTag. Identity rests on userIdEcpt
 * alone, which starts as an empty string so equals and hashCode work on a fresh instance.
 * changeOfficial2User rewrites signature, userIdEcpt and atUserNew from officialAcInfo, so that
 * field must be set before it is called.
 */
package com.quarolor.component.componentlib.service.user.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;
import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import cn.syvefen.android.user.api.bean.UserType;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    /**
     * These constants are values for _state, which starts at NORMAL; nothing else in this class
     * reads them.
     */
    public static final int NORMAL = 0;
    public static final int LOADING = 1;
    public static final int ERROR = 2;
    public String activityCode;
    public String activityJumpUrl;
    /**
     * 活动img
     */
    public String activityImgUrl;
    public boolean activityJoin;
    public boolean activityOpen;

    /**
     * 1.个人免认证入口  2.企业认证入口
     */
    public String ssrCertificationFieldName;

    /**
     * 用户自己的标签
     */
    public List<PrivacyTag> privacyTagRelationModels;
    /**
     * 其他人标签
     */
    public List<PrivacyTag> authPrivacyTagRelationModels;


    /**
     * 品牌用户  是否是品牌用户
     */
    public boolean brandUser;
  /**
   * 品牌用户信息类
   */
    public BrandUserInfo brandUserInfo;

    /**
     * 标签授权引导节点
     * 授权引导 提前关闭 --- 提前关闭的具体引导标志
     */
    public  TagAuthGuide tagAuthGuide;

    /**
     * 品牌id
     * 品牌名  --- 例如： 品牌用户，昵称<品牌名>，公众号昵称展示：《品牌名》关联官方帐号，昵称下方简介：展示 【品牌简介】
     */
    public int brandId;
    public String brandShowName;
    /**
     * 品牌关联 产品橱窗 , 是否显示产品橱窗
     * 品牌用户，产品橱窗入口，显示的图片，图片由品牌方进行配置
     * <p>
     * 埋点： 用户进行操作：BRAND_GOODS_SHOW；      通过位置：sense = "OWNER"; 来源页面：sourcePage = "HOMEPAGE"
     */
    public boolean showBrandGoods;

    /**
     * 人偶id
     */
    public String userIdEcpt = "";

    public String avatarName;
    public String avatarNamePrivate;
    public String avatarColor;
    public String avatarBgColorPrivate;
    public boolean avatarAuditing;

    public boolean ssr;
    public SsrModel ssrModel;

    /**
     * Boxed Boolean, so unlike the primitive flags around it, it can hold null, and toString then
     * prints null.
     */
    public Boolean complaintSensitive;


    public String oriAvatarName;

    public String avatarBgColor;

    public String signature;


    /**
     * 备注
     */
    public String alias;
    /**
     * 性别
     */
    public Gender gender;

    /**
     * C 出生日期
     */
    public Long birthday;

    public String userBackgroundUrlNew;
    /**
     * 用户类型 C
     */
    public UserType type;
    /**
     * 状态
     */
    public int state;

    /**
     * 非正常状态原因
     */
    public String abnormalReason;

    /**
     * Any positive value makes isAbnormal true, whatever state holds.
     */
    public long deleteTime;

    /**
     * True when deleteTime is positive or state is nonzero. For example, state 3 or deleteTime 1
     * each give true, while state 0 with deleteTime 0 gives false.
     */
    public boolean isAbnormal() {
        return deleteTime > 0 || state != 0;
    }

    /** 已注销（state 3，同 cn.syvefen.android.user.api.bean.User） */
    public boolean isLogOff() {
        // Any logged-off user is also abnormal, because 3 is nonzero.
        return this.state == 3;
    }

    /**
     * 是否关注
     */

    public boolean followed;

    /**
     * 正在关注
     */
    public boolean follow;

    /**
     * 帖子数量
     */
    public int postCount;

    /**
     * 私信状态
     * 正常
     * 异常		（对方未关注我）
     * 异常		（对方已拒绝，你与对方已成为好友）
     * 异常		（对方隐去了座位，你可以查看但不能发送消息）
     */
    public int chatState;

    /**
     * 异常原因
     */
    public String abChatReason;
    /***
     * 用户权限
     */
    public List<UserPrivilege> userPrivileges;

    /**
     * This flag is separate from officialAcInfo; the official id checks below read only
     * officialAcInfo, never this flag.
     */
    public boolean isOfficialAc() {
        return officialAc;
    }

    public boolean isSsr() {
        return ssr;
    }

    public boolean officialAc;

    public OfficialInfo officialAcInfo;

    /**
     * Nested details of an official account. officialAcId selects isAnonymous (1), isAnswerMan (2)
     * and isAIEgg (3), and changeOfficial2User uses it as a fallback user id.
     */
    public static class OfficialInfo   implements Serializable{
        public int officialAcId;
        public String officialAcIconUrl;
        /**
         * 公众号简介
         */
        public String officialAcDesc;

        /**
         * 点击说明
         */
        public String officialAcClickDesc;

        /**
         * 公众号名字
         */
        public String officialAcName;

        /**
         * 公众号签名
         */
        public String officialAcSignature;


        public String officialAcUnableIconUrl;

    }

    /**
     * changeOfficial2User replaces this whole mention record rather than editing it.
     */
    public AtInfo atUserNew;

    public void setAtUserNew(AtInfo atUserNew) {
        this.atUserNew = atUserNew;
    }

    /**
     * Null-safe: a user without officialAcInfo is never anonymous. This check and the two below
     * compare one field to different constants, so at most one of them is true.
     */
    public boolean isAnonymous() {
        return officialAcInfo != null && 1 == officialAcInfo.officialAcId;
    }
    public boolean isAnswerMan() {
        return officialAcInfo != null && 2 == officialAcInfo.officialAcId;
    }
    public boolean isAIEgg() {
        return officialAcInfo != null && 3 == officialAcInfo.officialAcId;
    }

    /**
     * 官方标签
     */
    public List<String> officialTag;



    /**
     * Needs the exact string MP in officialTag; contains uses equals, so case must match, and a
     * null list gives false.
     */
    public boolean isMp() {
        return officialTag != null && officialTag.contains("MP");
    }

    /**
     * Same check as isMp, for the exact string STAR.
     */
    public boolean isStar() {
        return officialTag != null && officialTag.contains("STAR");
    }

    /**
     * 注册时间
     */
    public long registerTime;

    /**
     * 明度
     */
    public int brightness;
    /**
     * true 发显现光； false 发隐匿光
     */
    public boolean showBrightRecord;
    public Ringmate targetUserRingmate;

    public Ringmate myUserRingmate;

    public String publicSignature;
    /**
     * 1. 表示从同步通讯录推荐来的人
     * 3. 表示手机联系人
     * 4. 表示 通过好友关系
     * 5. 表示 通过官方推荐
     */
    public String comeFrom;

    public boolean isBirthday;
    /**
     * 清除记录的上限， -1，代表不限，非负数代表上限
     */
    public int hasClean;

    /**
     * 是否与对方互相关注
     */
    public boolean mutualFollow;
    /**
     * 对方呈现给我的别名(不为空才显示)
     */
    public String targetToMeAlias ;
    /**
     * 匹配度，显示的时候，需要 * 100 显示
     */
    public float matchDegree;
    public int genderelation;
    public boolean enablePraiseWall;
    /**
     * 是屏蔽我点赞的帖子吗？ true是屏蔽
     * added for entry point of PraisedList,when true,praised list is empty or not display.
     */
    public boolean praiseClose;

    /**
     * “注册满N天”
     */
    public String registerDay;

    /**
     * 是不是青春模式的用户，是否开启青春模式, true表示开启了该模式
     * <p>
     * 添加与随心聊。创建活跃（不喜欢使用）。个人主页(快隐，匹配与不喜欢使用)
     */
    public boolean isTeenager;

    /**
     * Gson reads and writes this field under the JSON key recentViewNum, so renaming the Java
     * field leaves the wire name unchanged.
     */
    @SerializedName("recentViewNum")
    public int meetNum;
    /**
     * true 是我屏蔽对方； false 不是屏蔽
     */
    public boolean blocked;

    /**
     * 是对方屏蔽了我吗？ true ,是被屏蔽了
     */
    public boolean blockedByTarget;

    /**
     * Kept apart from state: isAbnormal and isLogOff read state and never _state.
     */
    public int _state = NORMAL;
    /**
     * 用户亲密度
     */
    public UserIntimacy userIntimacy;
    /**
     * 该用户的版本号，仅对朋友间可见
     */
    public UserAppVersion userAppVersion;


    /***
     * 群聊角色
     */

    public int groupChatRole;

    /**
     * 学校的对象
     */
    public SchoolUserDTO schoolUserDTO;

    /**
     * 是否在圆环聊天群中
     */
    public boolean inGroupChat;
    /**
     * 是否开启超级VIP
     */
    public boolean superVIP;
    /**
     * 【我】是否开启屏显我的超级VIP 头像框（自己与我加关注都会看到我头像叠加自己的头像框，其他人看不到），默认关闭
     */
    public boolean showSuperVIP;

    /**
     * 隐身模式
     */
    public boolean invisible;
    /***
     * 跳转商品链接
     */
    public  String  commodityUrl;

    public boolean havePasswd;

    public boolean isCertificate;

    /**
     * 口令红包活动码
     */
    public String roomId;
    /**
     * 口令红包话题
     */
    public String roomTopic;

    /**
     * 玩狼人杀的房间号，空返回表示不在房间中
     */
    public String werewolfRoomId;
    /**
     * =1 作者在线
     */
    public boolean authorOnline = false;

    /**
     * 修改宠物头像红点（前端埋点那个红点）
     */
    public boolean petRedMind;
    /**
     * 修改宠物头像红点（前端埋点那个红点）
     */
    public boolean petRedMindNew;

    public String petImgUrl;

    public String petImgUrlNew;

    /**
     * 是否在狼人杀中
     */
    public boolean inWerewolf;


    /**
     * 拟声卡
     */
    public VoiceCardInfo voiceCardInfo;


    public List<MetaEntranceCardModel> entranceCardList;


    public boolean metaShowBackground;


    public boolean spConcern;


    public String location;

    /**
     * Boxed Integer preset to 1; because it is boxed it can also be set to null.
     */
    public Integer chatOpt = 1;

    /**
     * 通知其他界面更新数据
     */
    public static class UpdateUserFollowEvent {
        /**
         * Public and mutable, so a receiver can read or overwrite the carried value after
         * construction.
         */
        public boolean followed;

        public UpdateUserFollowEvent(boolean followed) {
            this.followed = followed;
        }
    }

    public String getSsrCertificationFieldName() {
        return ssrCertificationFieldName;
    }


    /**
     * The first line dereferences officialAcInfo, so calling this on a user without it throws
     * NullPointerException.
     */
    public void changeOfficial2User() {
        // The @ text built below reuses this overwritten signature.
        signature = officialAcInfo.officialAcSignature;
        // An existing id is kept; only an empty or null userIdEcpt is replaced, with the official
        // id in decimal, e.g. officialAcId 2 gives "2".
        if (TextUtils.isEmpty(userIdEcpt)) {
            userIdEcpt = officialAcInfo.officialAcId + "";
        }
        // A fresh AtInfo is built, so begin, end, order and operationType come out as 0 and any
        // earlier record's values are dropped.
        AtInfo utr = new AtInfo();
        utr.userIdEcpt = userIdEcpt;
        utr.type = "NORMAL";
        // For example, signature Helper gives @Helper, and a null signature gives @null.
        utr.signature = "@" + signature;
        atUserNew = utr;
    }

    @Override
    public boolean equals(Object o) {
        // Only userIdEcpt is compared; a null id on this instance throws, while a null id on the
        // other user gives false.
        if (o instanceof User) {
            return userIdEcpt.equals(((User) o).userIdEcpt);
        }
        // A non-User argument falls back to identity, so the result is false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, since both use userIdEcpt only; two users left at the
        // default empty id count as equal and share one HashSet slot.
        return userIdEcpt.hashCode();
    }

    @Override
    public String toString() {
        // Lists only a subset of fields for logging; the brand, tag, official account and most VIP
        // fields are left out.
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
}
