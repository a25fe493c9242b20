/*
 * Serializable page of room results: a RoomModel list with a cursor string and total count, a
 * string-keyed map of RoomPlayCard values, a classify code and operation content.
 */
package cn.syvefen.android.chatroom.bean;

import cn.melvono.lib.ring_entity.OperationModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ChatRoom implements Serializable {
    public List<RoomModel> roomList;
    public String pageCursor;
    public long totalNum;
    public HashMap<String, RoomPlayCard> playCards;
    public int currClassifyCode;
    public String recPageId;
    public List<OperationModel> positionContentRespList;
}
