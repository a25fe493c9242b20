/*
 * Serializable result for a room's users: a total count, the room id and a list of RoomerModel
 * entries.
 */
package cn.syvefen.android.component.group.bean;

import cn.syvefen.android.chatroom.bean.RoomerModel;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomChatUserInfo implements Serializable {

    public int total;
    public long roomId;
    public ArrayList<RoomerModel> userModels;
}
