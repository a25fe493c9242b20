/*
 * Serializable room detail record, mostly public fields with a few private ones reached through
 * accessors. setRoomName writes both preTopic and topic, but only preTopic feeds getRoomName.
 * getRoomName and getRoomUCode return an empty string instead of null, while getTopic and
 * getPreTopic return the stored value as is.
 */
package cn.syvefen.android.chatroom.bean;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 聊天室详情
 */
public class ChatRoomModel implements Serializable {
    public String id;
    public int roomType;
    public String creator;
    public String owner;


    public String createTime;
    public List<String> getFuncMode() {
        return funcMode;
    }

    public void setFuncMode(List<String> funcMode) {
        this.funcMode = funcMode;
    }

    private List<String> funcMode;
    public String voiceChannelCode;
    public int classifyCode;
    public String classifyName;
    private String preTopic;

    public String getPreTopic() {
        return preTopic;
    }

    private String topic;

    /**
     * Returns topic as stored, which may be null, unlike getRoomName.
     */
    public String getTopic() {
        return topic;
    }

    public String roomerNum;
    public List<RoomUser> roomerList;
    public BackgroundModel backgroundModel;   //背景图
    public ClimateModel climateModel;         //气氛组
    public String background;//正在用的背景图
    public MusicStationModel musicStationModel;//电台效果
    public int playType = 0;//ChatRoomPlayType
    public int hotTopicId;
    public int hotTopicRank;    //话题热度
    public String hotTopicTitle;  //话题标题
    public boolean disableVoice;
    public boolean highQuality;
    public String recPageId;
    private String ucode;
    public String state;
    public String checkUser;
    public String concerned;
    public List<CornerMark> cornerMarkModelList;
    public boolean liveHouse;
    /**
     * 是否需要支付门票
     */
    public boolean needBuyLiveHouseTicket;

    public int createFrom;
    /**
     * 返回房名，为空时返回空串
     */
    public String getRoomName() {
        return preTopic == null ? "" : preTopic;
    }

    /**
     * Example: a null ucode yields "", never null.
     */
    public String getRoomUCode() {
        return ucode == null ? "" : ucode;
    }

    /**
     * Writes the same value to both fields, so getRoomName, getPreTopic and getTopic agree
     * afterwards; a null name makes getRoomName return "" while getTopic and getPreTopic return
     * null.
     */
    public void setRoomName(String name) {
        this.preTopic = name;
        this.topic = name;
    }
}
