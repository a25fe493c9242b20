/*
 * Serializable list of RoomTypeBean entries with a local tab name that starts as an empty string.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 房间分类列表
 */
public class RoomTypeModel implements Serializable {
    public String localTabName = "";
    public List<RoomTypeBean> res;
}
