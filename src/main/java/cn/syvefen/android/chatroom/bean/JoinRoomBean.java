/*
 * Serializable response to joining a room: an outcome flag with failure code and text, the room's
 * ChatRoomModel, two RoomUser records, a token, and per-room extras such as dress, privileges,
 * level, custom config and invisibility status.
 */
package cn.syvefen.android.chatroom.bean;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;

import java.io.Serializable;

public class JoinRoomBean implements Serializable {
    public String roomId;
    public RoomUser roomerModel;
    public RoomUser ownerModel;
    public int microNum;
    public boolean joinResult;
    public int joinFailedCode;
    public String joinFailedDesc;
    public int entryMsgMerge;
    /**
     * ChatRoomModel has its own needBuyLiveHouseTicket field, separate from the one declared on
     * this bean; they are independent values.
     */
    public ChatRoomModel chatRoomModel;
    public AudioAuthInfo audioAuthInfo;
    public RoomDressModel roomDressModel;
    public RoomUserPrivilegeBean userPrivilege;
    //派对等级
    public PartyLevelModel partyLevelModel;
    //派对补给站
    public boolean partySupplyDepot;

    public String token;
    //聊天室自定义设置
    public RoomCustomConfig customConfig;
    /**
     * 隐身需要用到的字段
     */
    //当前正在连麦的数量
    public int callUpCount;
    //当前用户是否处于隐身
    public int invisibilityCloakStatus;
    /**
     * 是否需要支付门票
     */
    public boolean needBuyLiveHouseTicket;
}
