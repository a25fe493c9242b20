/*
 * Serializable card data built around a RoomUser: signature, level info, consumption scores,
 * medals, gift and task data, roles, a frame URL and optional relationship extras.
 */
package cn.syvefen.android.chatroom.bean;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;

import com.quarolor.component.componentlib.service.voiceparty.GroupMedalModel;

import java.io.Serializable;
import java.util.List;

public class MeCardModel implements Serializable {
    public RoomUser roomerModel;
    public String personalSignature;
    public LevelInfo levelInfo;
    public int consumeScore;
    public int consumeLevel;
    public int consumeLevelUpScore;// 用于计算消费值
    /**
     * The initializer gives 1 to instances created with new; the comment lists 0, 1 and 2 as the
     * modes.
     */
    public int consumeLevelMode = 1;// 用于计算消费值,0-普通模式(房间累计贡献值) 1-上麦模式(上麦累计贡献值) 2-展示模式(总贡献值)
    /**
     * This and the other list fields have no initializer, so they stay null unless filled.
     */
    public List<GroupMedalModel> groupMedalModels;
    public MyRoomGiftCardModel myRoomGiftCardModel;
    public List<ActiveTaskModel> activeTaskModels;
    public PaintedScreenModel paintedScreen;
    public List<String> myMusicFairRoles;//补贴社roles
    public boolean singerInOperation;//我在房间的bool值
    public int giftCount;
    public String frameUrl;

    public AuctionRelationModel auctionRelationModel;//自身拍卖信息
    /**
     * 恋爱房
     */
    public RoomUser heartBeatUserCardModel;

    public List<CardExtendModel> cardExtendModels;
    /**
     * 恩爱铭牌
     */
    public CpHouseInfo cpHouseCardModel;
    /**
     * 天空城堡
     */
    public CpHouseSkyInfo cpHouseSkyModel;
}
