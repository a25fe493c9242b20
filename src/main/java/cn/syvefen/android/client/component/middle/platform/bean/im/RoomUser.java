/*
 * Describes one participant of a voice chat room as carried in IM messages: profile, room role,
 * mic-seat state, game state and entrance effects. It can move as Serializable, or as Parcelable,
 * where writeToParcel and the Parcel constructor carry only seventeen values in one shared order.
 * The getters for userId, microState, microSwitchState and the three entrance-effect objects
 * replace null with defaults. Identity rests on userId through isValidUser, isSameUser and equals,
 * while role, gameState, gameType and the seat fields feed small predicates such as isOwner,
 * gaming and isCanShowPrime.
 */
package cn.syvefen.android.client.component.middle.platform.bean.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_entity.chat.RoomEnterAnimInfo;
import cn.melvono.lib.ring_entity.chat.RoomEnterMountInfo;
import cn.melvono.lib.ring_entity.chat.RoomEnterPopAnimInfo;
import cn.syvefen.cpnt_voiceparty.bean.LabelModel;

import com.quarolor.component.componentlib.service.voiceparty.GroupMedalModel;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 主要在新版星球轻聊的IM消息的命名
 */
@Keep
public class RoomUser implements Parcelable, Serializable {

    /**
     * isOwner and isManager compare role against these values, and the constructors take role as a
     * raw int.
     */
    public static int ROLE_OWNER = 1;
    public static int ROLE_GUEST = 2;
    public static int ROLE_MANAGER = 3;
    private String signature; //用户昵称
    private String avatarColor; //用户背景颜色
    private String avatarName;  //用户头像
    private long createTime;// 创建时间
    private int role; //用户房间角色
    private String userId; //用户imId
    private String commodityUrl; //替换的署名
    private boolean isShowSoundWave;//默认关闭音波
    /**
     * userIsOnSeat accepts only the exact string "1", and getMicroState reports "0" when this is
     * null.
     */
    private String microState; //用户是否上麦。1在麦上 0不在麦上
    private String microSwitchState;//用户麦位开关状态 1开 0关
    private String micSort;//用户上的麦位号
    public String bizExtField;//轻聊房扩展字段，用于传递动效,麦位etc信息
    public CpMicEffectModel cpMicEffectModel;
    public boolean send;///是否面板发送消息
    /**
     * Separate from the public followed field, and only followed goes into the parcel, so
     * followState comes back as 0 after a Parcelable round trip.
     */
    private int followState;//是否关注 0未关注 1已关注
    public String rankIcon;
    public String rankIconV2;
    /**
     * None of these three is parceled, and their getters return a new empty object when the field
     * is null.
     */
    private RoomEnterPopAnimInfo enterPopAnimInfo;
    private RoomEnterMountInfo enterMountInfo;
    private RoomEnterAnimInfo enterAnimationInfo;
    public int followed;
    public int consumeLevel;
    public boolean isGiftMe;
    public int giftRank;
    public int levelMedalId;
    public String chatroom_mount;
    public String chatroom_animation;
    private boolean friendlyStatus;
    private int speedMatchSeatId;
    private int heartBeatSeatId;
    // 音浪 场内游戏 1 ktv
    private int gameType;
    //manager标记
    public boolean isBlackboardManager;
    private List<GroupMedalModel> groupMedalModelList;
    //默认0；1→2→3  1准备中 2：游戏中 3：合唱中
    public int gameState;
    /**
     * gamePrepare, gaming and inKTVChorus compare gameState against these constants, and gameState
     * is not parceled.
     */
    public static int GAME_STATE_DEFAULT = 0;
    public static int GAME_STATE_PREPARE = 1;
    public static int GAME_STATE_GAMING = 2;
    public static int GAME_STATE_CHORUS = 3;
    //用户等级
    public List<LabelModel> iconList;
    //隐身卡状态 0:未开启隐身卡 1:已开启隐身卡
    public int invisibilityCloakStatus;
    //双倍装饰特权（音浪档位）
    public boolean individualBuff;

    //用来区分弹幕卡单麦还是双麦
    public int speedMatchSeatNo = 0;
    //付费麦位虚线麦
    public int primeSeatType;

    public RoomUserSeatStyle seatStyle;

    /**
     * Leaves every field at its Java default, so isValidUser stays false until setUserId supplies
     * a non-empty id.
     */
    public RoomUser() {
    }

    /**
     * Sets thirteen fields, storing mount and animation in chatroom_mount and chatroom_animation.
     * Mic state, game state and the effect objects keep their defaults, so getMicroState reports
     * "0".
     */
    public RoomUser(String signature, String avatarColor, String avatarName, String commodityUrl, long createTime, int role, String userId, String micSort, int followed, int consumeLevel, int giftRank, String mount, String animation) {
        this.signature = signature;
        this.avatarColor = avatarColor;
        this.avatarName = avatarName;
        this.commodityUrl = commodityUrl;
        this.createTime = createTime;
        this.role = role;
        this.userId = userId;
        this.micSort = micSort;
        this.followed = followed;
        this.consumeLevel = consumeLevel;
        this.giftRank = giftRank;
        this.chatroom_mount = mount;
        this.chatroom_animation = animation;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later value. The sound-wave flag is read from a byte, where any non-zero
     * value means true.
     */
    protected RoomUser(Parcel in) {
        signature = in.readString();
        avatarColor = in.readString();
        avatarName = in.readString();
        createTime = in.readLong();
        role = in.readInt();
        userId = in.readString();
        commodityUrl = in.readString();
        isShowSoundWave = in.readByte() != 0;
        microState = in.readString();
        microSwitchState = in.readString();
        micSort = in.readString();
        followed = in.readInt();
        consumeLevel = in.readInt();
        giftRank = in.readInt();
        chatroom_mount = in.readString();
        chatroom_animation = in.readString();
        gameType = in.readInt();
    }

    /**
     * Parcelable needs this to rebuild instances, and createFromParcel hands the work to the
     * protected Parcel constructor.
     */
    public static final Creator<RoomUser> CREATOR = new Creator<RoomUser>() {
        @Override
        public RoomUser createFromParcel(Parcel in) {
            return new RoomUser(in);
        }

        @Override
        public RoomUser[] newArray(int size) {
            return new RoomUser[size];
        }
    };

    public boolean isShowSoundWave() {
        return isShowSoundWave;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Reads and writes the same signature field as getSignature and setSignature.
     */
    public String getNickName() {
        return signature;
    }

    public void setNickName(String signature) {
        this.signature = signature;
    }

    public String getAvatarColor() {
        return avatarColor;
    }

    public void setAvatarColor(String avatarColor) {
        this.avatarColor = avatarColor;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Never returns null: a missing id becomes an empty string, which isValidUser treats as
     * invalid.
     */
    public String getUserId() {
        if (this.userId == null) {
            return "";
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setShowSoundWave(boolean showSoundWave) {
        isShowSoundWave = showSoundWave;
    }

    public boolean userIsOnSeat() {
        // Only "1" counts as seated; null, "0" or any other text returns false.
        if (microState != null && TextUtils.equals(microState, "1")) {
            return true;
        }
        return false;
    }

    public String getMicroState() {
        if (microState == null) {
            return "0";
        }
        return microState;
    }

    public void setMicroState(String microState) {
        this.microState = microState;
    }

    public String getMicroSwitchState() {
        if (microSwitchState == null) {
            return "0";
        }
        return microSwitchState;
    }

    public void setMicroSwitchState(String microSwitchState) {
        this.microSwitchState = microSwitchState;
    }

    public String getMicSort() {
        return micSort;
    }

    public void setMicSort(String micSort) {
        this.micSort = micSort;
    }

    public RoomEnterPopAnimInfo getEnterPopAnimInfo() {
        // The fallback object is made fresh on each call and not stored, so changes to it are lost
        // unless it is passed to the setter.
        return enterPopAnimInfo == null ? new RoomEnterPopAnimInfo() : enterPopAnimInfo;
    }

    public void setEnterPopAnimInfo(@Nullable RoomEnterPopAnimInfo enterPopAnimInfo) {
        this.enterPopAnimInfo = enterPopAnimInfo;
    }

    public RoomEnterMountInfo getEnterMountInfo() {
        return enterMountInfo == null ? new RoomEnterMountInfo() : enterMountInfo;
    }

    public void setEnterMountInfo(@Nullable RoomEnterMountInfo enterMountInfo) {
        this.enterMountInfo = enterMountInfo;
    }

    public RoomEnterAnimInfo getEnterAnimationInfo() {
        return enterAnimationInfo == null ? new RoomEnterAnimInfo() : enterAnimationInfo;
    }

    public void setEnterAnimationInfo(@Nullable RoomEnterAnimInfo enterAnimationInfo) {
        this.enterAnimationInfo = enterAnimationInfo;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getFollowState() {
        return followState;
    }

    public void setConsumeLevel(int consumeLevel) {
        this.consumeLevel = consumeLevel;
    }

    public void setChatroom_mount(String chatroom_mount) {
        this.chatroom_mount = chatroom_mount;
    }


    public void setChatroom_animation(String chatroom_animation) {
        this.chatroom_animation = chatroom_animation;
    }

    public boolean isValidUser(){
        // True only for a non-null, non-empty userId, since getUserId maps null to an empty
        // string.
        return !TextUtils.isEmpty(getUserId());
    }

    /**
     * 判断两个用户是否相同
     * @param user
     * @return
     */
    public boolean isSameUser(RoomUser user){
        // Both ids must be non-empty before they are compared. Example: "a" against "a" gives
        // true, and "" against "" gives false.
        if (user != null && isValidUser() && user.isValidUser() && TextUtils.equals(user.userId,userId)){
            return true;
        }
        return false;
    }

    /**
     * Matches on userId alone and ignores every other field. It returns false whenever this userId
     * is null or empty, even when o is this same object.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof RoomUser) {
            RoomUser user = (RoomUser) o;
            return !TextUtils.isEmpty(userId) && TextUtils.equals(user.userId, userId);
        }
        return false;
    }

    public boolean isOwner() {
        return role == ROLE_OWNER;
    }

    public boolean isManager() {
        return role == ROLE_MANAGER;
    }

    public void setFriendlyStatus(boolean friendlyStatus) {
        this.friendlyStatus = friendlyStatus;
    }

    public boolean isFriendlyStatus() {
        return this.friendlyStatus;
    }
    public int getSpeedMatchSeatId() {
        return speedMatchSeatId;
    }

    public void setSpeedMatchSeatId(int speedMatchSeatId) {
        this.speedMatchSeatId = speedMatchSeatId;
    }

    public void setHeartBeatSeatId(int heartBeatSeatId) {
        this.heartBeatSeatId = heartBeatSeatId;
    }

    public int getHeartBeatSeatId() {
        return heartBeatSeatId;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public int getGameType() {
        return gameType;
    }


    public void setGroupMedalModelList(List<GroupMedalModel> groupMedalModelList) {
        this.groupMedalModelList = groupMedalModelList;
    }

    public List<GroupMedalModel> getGroupMedalModelList() {
        return groupMedalModelList;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seventeen values in a fixed order that the Parcel constructor reads back. Fields
     * outside this set, such as gameState, followState, seatStyle and the entrance-effect objects,
     * are not carried. The boolean is written as a byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signature);
        dest.writeString(this.avatarColor);
        dest.writeString(this.avatarName);
        dest.writeLong(this.createTime);
        dest.writeInt(this.role);
        dest.writeString(this.userId);
        dest.writeString(this.commodityUrl);
        dest.writeByte(this.isShowSoundWave ? (byte) 1 : (byte) 0);
        dest.writeString(this.microState);
        dest.writeString(this.microSwitchState);
        dest.writeString(this.micSort);
        dest.writeInt(this.followed);
        dest.writeInt(this.consumeLevel);
        dest.writeInt(this.giftRank);
        dest.writeString(this.chatroom_mount);
        dest.writeString(this.chatroom_animation);
        dest.writeInt(this.gameType);
    }

    public boolean gamePrepare() {
        return this.gameState == GAME_STATE_PREPARE;
    }

    public boolean gaming() {
        return this.gameState == GAME_STATE_GAMING;
    }

    public boolean isPlayKtv() {
        // Per the gameType field comment, 1 marks KTV, and any other value returns false.
        return this.gameType == 1;
    }

    public boolean inKTVChorus() {
        // Checks gameState only, not gameType.
        return this.gameState == GAME_STATE_CHORUS;
    }

    public boolean haveDoubleBuff(){
        // Reads the same individualBuff field that setDoubleBuff writes.
        return individualBuff;
    }

    public void setDoubleBuff(boolean individualBuff) {
        this.individualBuff = individualBuff;
    }

    public boolean isCanShowPrime() {
        // All three must hold: primeSeatType is 10, role is neither owner nor manager, and
        // speedMatchSeatId is not 7. Example: role 2, primeSeatType 10 and speedMatchSeatId 3 give
        // true, while speedMatchSeatId 7 or role 1 gives false.
        return primeSeatType == 10 && !isManager() && !isOwner() && speedMatchSeatId != 7;
    }

}
