/*
 * Room entity for the table im_user_bean, keyed on userId and indexed on both userId and
 * userIdEcpt, that holds the chat-side view of another user: profile, follow and block flags,
 * ringmate relations and chat state. Fields marked @Ignore live only in memory and are not stored
 * by Room. The constructors derive userId and userIdEcpt from each other through DataCenter. The
 * two copy methods merge in data from a Mine or from another ImUserBean, and a map of Serializable
 * values carries extra data under string keys.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;
import com.quarolor.component.componentlib.service.user.bean.Ringmate;

import java.io.Serializable;
import java.util.HashMap;

@Entity(tableName = "im_user_bean", primaryKeys = "userId", indices = {@Index(value = "userId"), @Index(value = "userIdEcpt")})
public class ImUserBean implements Serializable {

    // Extension store read through getExt and written through putExt; getMaps and setMaps hand out
    // or replace the map object itself.
    private HashMap<String, Serializable> maps = new HashMap<>();

    public String userIdEcpt;
    // 用户id
    public long userId;
    public String signature;
    public String alias;
    public String comeFrom;
    public String avatarName;
    public String avatarColor;
    /**
     用户亲密度，包含亲密度等级和感觉
     **/
    public UserIntimacy intimacy;
    // 是否是互关的好友
    public boolean mutualFollow;
    // 异性关系值
    public int genderelation;
    // 是否关注了
    public boolean followed;
    // 是否是关注状态
    public boolean follow;
    // 是否拉黑对方
    public boolean blocked;
    // 是否被对方拉黑
    public boolean blockedByTarget;
    /**
     * 对方给我的备注昵称
     */
    public String targetToMeAlias;
    /**
     * 正常 0; 封禁 1; 预冻结 3; 冻结 4
     */
    public int state;
    /**
     * 对方对我的音环关系
     */
    public Ringmate targetUserRingmate;
    /**
     * 我对对方的音环关系
     */
    public Ringmate myUserRingmate;
    /**
     * 是否会话置顶
     */
    public boolean top;

    /**
     * 注销删除状态 大于0 则则显示已无法与朋友互动和查看个人主页
     */
    public long deleteTime;

    /**
     * 聊天状态 -1-未知状态（状态未初始化不能发消息） 0-able（可以发消息） 1-disable（不能发消息） 2-limit（限制发消息）
     */
    public int chatState;

    /**
     * 聊天状态 不可用的情况下，原因
     */
    public String abChatReason;

    public UserAppVersion userAppVersion;

    /**
     * 被投诉用户，展示该文案提示用户
     */
    public boolean complaintSensitive;
    /**
     * 操作显示异常原因，标识reason编码 0:正常 1:设备不符 2：版本不兼容 3：未设置默认文案不显示
     */
    public String abnormalReason;
    /**
     * 是否过生日
     */
    public boolean isBirthday;
    /**
     * 是否是超级碗VIP
     * vip表示是否是vip用户，如果为true会显示VIP的头像，showSuperVIP才表示显示超级碗VIP的头像
     */
    public boolean superVIP;
    /**
     * 以上標識的頭像 。
     */
    public boolean showSuperVIP;
    // 是否在认证保护期
    public boolean isTeenager;
    // 商城购物跳链接
    public String commodityUrl;

    // 相册url
    @Ignore
    public String maskAvatar;

    // 真实头像 反推不是 maskAvatar 为空则为自己选的头像
    @Ignore
    public String reAvatar;

    // 用于判断当前是否是在线状态
    @Ignore
    public UserActiveStateModel userActiveStateModel;

    // 是否真人认证
    @Ignore
    public Boolean realAuth = false;

    // 勋章
    @Ignore
    public VipMedal medal;

    @Ignore
    public String groupAlias;
    /**
     * 1普通用户，7官宣用户
     */
    @Ignore
    public int userRole;

    /**
     * 1=游客，2=有声版本注册用户
     **/
    @Ignore
    public int userLimitType;

    @Ignore
    public int atType;

    @Ignore
    public boolean openMsgRoam;

    @Ignore
    public String realContent;

    @Ignore
    public String realTitle;

    @Ignore
    public boolean spConcern;

    /**
     * The user's link as the server sends it; with one (or a post), the chat's "more" button opens
     * the page that also takes the post, else the single-chat one.
     */
    @Ignore
    public String uri;

    /** Whether the user is a Buzz identity (as the server sends it): its title opens the Buzz info page. */
    @Ignore
    public boolean buzzIdentity;


    // This is the only constructor without @Ignore, so it is the one Room uses to build rows.
    public ImUserBean() {

    }

    @Ignore
    public ImUserBean(long userId) {
        this.userId = userId;
        // The encoded id is generated from the numeric id, so the two fields stay consistent from
        // construction.
        this.userIdEcpt = DataCenter.genUserIdEcpt(String.valueOf(userId));
    }

    @Ignore
    public ImUserBean(String userIdEcPt) {
        this.userIdEcpt = userIdEcPt;
        // A string that parses straight to a nonzero number is taken as the id; when parsing
        // yields 0, the string is decoded through DataCenter.genUserIdFromEcpt and that result is
        // parsed instead. userIdEcpt keeps the passed string either way.
        long userId = NumberUtils.string2Long(userIdEcPt);
        if (userId == 0) {
            userId = NumberUtils.string2Long(DataCenter.genUserIdFromEcpt(userIdEcPt));
        }
        this.userId = userId;
    }

    // Copies only five profile fields, with Mine's avatarBgColor going into avatarColor; userId
    // and every other field are left as they were.
    public void copy(Mine mine) {
        userIdEcpt = mine.userIdEcpt;
        signature = mine.signature;
        avatarName = mine.avatarName;
        avatarColor = mine.avatarBgColor;
        isBirthday = mine.isBirthday;
    }

    private <T extends Serializable> void put(String key, T v) {
        maps.put(key, v);
    }

    // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
    // assigns the result, not here; a missing key returns null.
    public <T> T getExt(String key) {
        return (T) maps.get(key);
    }

    public void putExt(String key, Serializable value) {
        this.put(key, value);
    }

    public boolean isBuzzIdentity() {
        return buzzIdentity;
    }

    // Overwrites each listed field even with null or false, except intimacy, which is kept when
    // the source has none. state, top, maps and the @Ignore fields other than reAvatar, realAuth
    // and medal are not touched.
    public void copy(ImUserBean imUserBean) {
        userIdEcpt = imUserBean.userIdEcpt;
        signature = imUserBean.signature;
        this.alias = imUserBean.alias;
        this.comeFrom = imUserBean.comeFrom;
        this.avatarColor = imUserBean.avatarColor;
        this.avatarName = imUserBean.avatarName;
        if (imUserBean.intimacy != null) {
            this.intimacy = imUserBean.intimacy;
        }
        this.mutualFollow = imUserBean.mutualFollow;
        this.genderelation = imUserBean.genderelation;
        this.followed = imUserBean.followed;
        this.follow = imUserBean.follow;
        this.blocked = imUserBean.blocked;
        this.blockedByTarget = imUserBean.blockedByTarget;
        this.targetToMeAlias = imUserBean.targetToMeAlias;
        this.targetUserRingmate = imUserBean.targetUserRingmate;
        this.myUserRingmate = imUserBean.myUserRingmate;
        this.deleteTime = imUserBean.deleteTime;
        this.complaintSensitive = imUserBean.complaintSensitive;
        this.chatState = imUserBean.chatState;
        this.abChatReason = imUserBean.abChatReason;
        this.userAppVersion = imUserBean.userAppVersion;
        this.isBirthday = imUserBean.isBirthday;
        this.superVIP = imUserBean.superVIP;
        this.showSuperVIP = imUserBean.showSuperVIP;
        this.isTeenager = imUserBean.isTeenager;
        this.commodityUrl = imUserBean.commodityUrl;
        this.reAvatar = imUserBean.reAvatar;
        this.realAuth = imUserBean.realAuth;
        this.medal = imUserBean.medal;
        // userId is decoded from the source's userIdEcpt rather than copied, so it always matches
        // the userIdEcpt set at the top of this method.
        this.userId = NumberUtils.string2Long(DataCenter.genUserIdFromEcpt(imUserBean.userIdEcpt));

    }

    // The encoded id is generated from userId, and the alias is replaced only when non-empty, so a
    // null or empty argument keeps the existing one.
    public void setGroup(long userId, String avatarColor, String avatarName, String commodityUrl, String signature, String targetToMeAlias) {
        this.userIdEcpt = DataCenter.genUserIdEcpt(String.valueOf(userId));
        this.avatarColor = avatarColor;
        this.avatarName = avatarName;
        this.commodityUrl = commodityUrl;
        this.signature = signature;
        this.userId = userId;
        if (!TextUtils.isEmpty(targetToMeAlias)) {
            this.targetToMeAlias = targetToMeAlias;
        }
    }
    // Sets userIdEcpt but not userId, so userId keeps whatever value it already held.
    public void setGroupUser(String userIdEcPt, String avatarColor, String avatarName, String commodityUrl, String signature, String groupAlias, String alias) {
        this.userIdEcpt = userIdEcPt;
        this.avatarColor = avatarColor;
        this.avatarName = avatarName;
        this.commodityUrl = commodityUrl;
        this.signature = signature;
        this.groupAlias = groupAlias;
        this.alias = alias;
    }

    // True for any deleted account (deleteTime > 0) or any nonzero state; for example, state 3 or
    // 4 counts as abnormal even with no delete time.
    public boolean isAbnormal() {
        return deleteTime > 0 || state != 0;
    }

    public HashMap<String, Serializable> getMaps() {
        return maps;
    }

    public void setMaps(HashMap<String, Serializable> maps) {
        this.maps = maps;
    }
}
