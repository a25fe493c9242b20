/*
 * Serializable card data around a RoomUser seen in a room: signature, levels, medals, manager and
 * follow flags, microphone state strings, a match score and optional extras, with separate gift
 * data for oneself and for others.
 */
package cn.syvefen.android.chatroom.bean;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;

import com.quarolor.component.componentlib.service.voiceparty.GroupMedalModel;

import java.io.Serializable;
import java.util.List;

public class RoomerCardModel implements Serializable {
    public RoomUser roomerModel;
    public String signature;
    public int consumeLevel;
    public List<GroupMedalModel> groupMedalModels;
    public boolean manager;// 是否是管理员
    public String avatarName;
    public String avatarColor;
    public PaintedScreenModel paintedScreen;
    public RoomUser heartBeatUserCardModel;
    /**
     * The initializer gives 1 to instances created with new; its comment marks 0 as silent.
     */
    public int silentState = 1; // ：静默状态 0 静默
    /**
     * Held as a string, so compare it with "0" or "1" by string equality; per its comment, any
     * value other than "0" leaves the microphone closed.
     */
    public String microSwitchState = "0"; //  麦克风权限 0：开麦，1：关闭麦克风，否则闭麦
    /**
     * Starts as an empty string rather than null for instances created with new.
     */
    public String microState = ""; //麦克风状态，paint/logout/home
    public boolean followed;// 是否已关注
    /**
     * Stored as a float, unlike the int scores elsewhere.
     */
    public float matchValue;// 匹配值
    public List<CardExtendModel> cardExtendModels;
    //派对等级
    public LevelInfo levelInfo;
    public List<ActiveTaskModel> activeTaskModels;
    public List<String> myMusicFairRoles;//补贴社roles
    public List<String> targetMusicFairRoles;//补贴社roles
    public boolean singerInOperation;//我在房间的bool值
    public AuctionRelationModel auctionRelationModel;
    public CpHouseInfo cpHouseCardModel;
    public String frameUrl;
    public boolean openCreateTip;
    public String text;
    public CpHouseSkyInfo cpHouseSkyModel;
    /**
     * 本人在房间礼物數据*
     */
    public MyRoomGiftCardModel myRoomGiftCardModel;
    /**
     * 他人在房间礼物數据*
     */
    public OthersRoomGiftCardModel othersRoomGiftCardModel;
}
