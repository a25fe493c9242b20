/*
 * Serializable room list entry with counts, topic text, long ids for background, climate, owner
 * and music, and display flags. getFuBao folds buffFlag and luckFlag into one LUCK_FLAG code or 0.
 * getTopic returns preTopic rather than topic. getCornerMark returns the first corner mark or
 * null.
 */
package cn.syvefen.android.chatroom.bean;

import cn.melvono.lib.ring_entity.PlayTypeModel;
import cn.syvefen.imlib.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 头部标签、星球属性
 */
@SuppressWarnings("ALL")
public class RoomModel implements Serializable {
    public static final int LUCK_FLAG_BUFF = 1;
    public static final int LUCK_FLAG_BAG = 2;
    public static final int LUCK_FLAG_ALL = 3;


    public String id;
    /**
     * Boxed, so it may be null; unboxing it unchecked throws NullPointerException.
     */
    public Integer roomerNum;
    public List<RoomerModel> roomerList;
    public int classifyCode;
    public String topic;
    public String preTopic;
    public String classifyName;
    public String stateLabel;
    public String recPageId;
    public int playType;//ChatRoomPlayType
    public long background;
    public long climate;
    public long owner;
    public long music;
    /**
     * hasConcerned treats only 1 as followed; any other value counts as not followed.
     */
    public int concerned;//1：关注  0未关注
    public boolean buffFlag;//房间是否有buff
    public int luckFlag;// 福包玩法 (1：塞福包buff，2：塞福包bag，3：塞福包全部)

    public MusicStationModel musicModel;//电台
    public PlayTypeModel playTypeModel;
    public BackgroundModel backgroundModel;   //背景图
    public ClimateModel climateModel;         //气氛组

    public List<CornerMark> cornerMarkModelList;

    public boolean hasShowHighLight = false;//是否显示高亮
    public boolean liveHouse;
    public String flowRecFlag;//0 置顶房 1 推荐房
    public boolean topRoom;
    public int roomSource;
    public int topRoomSource;

    /**
     * Cases: buffFlag true with luckFlag 1 gives 3; luckFlag 1 alone gives 2; buffFlag true with
     * any other luckFlag gives 1; otherwise 0. luckFlag 2 or 3 is never tested, so luckFlag 2 with
     * buffFlag false returns 0.
     */
    public int getFuBao() {
        if (buffFlag && luckFlag == LUCK_FLAG_BUFF) {
            return LUCK_FLAG_ALL;
        } else if (luckFlag == LUCK_FLAG_BUFF) {
            return LUCK_FLAG_BAG;
        } else if (buffFlag) {
            return LUCK_FLAG_BUFF;
        }
        return 0;
    }

    /**
     * Reads preTopic, not topic, and returns null when preTopic is null.
     */
    public String getTopic() {
        return preTopic;
    }

    /**
     * 是否关注
     */
    public boolean hasConcerned() {
        return concerned == 1;
    }

    /**
     * Returns null when ListUtils.isEmpty reports the list empty or the first element is null;
     * later elements are never examined.
     */
    public CornerMark getCornerMark() {
        if (ListUtils.isEmpty(cornerMarkModelList)) {
            return null;
        }
        CornerMark mark = cornerMarkModelList.get(0);
        if (mark == null) {
            return null;
        }
        return mark;
    }

}
