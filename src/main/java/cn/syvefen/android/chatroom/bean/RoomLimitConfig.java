/*
 * Serializable room limits; the initializer sets msgLimit to 3, the not-fetched value, for
 * instances created with new.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class RoomLimitConfig implements Serializable {
    public int reportLimit;
    public int surplusCreateRoomCount;
    public int msgLimit = 3;// 0-禁言新用户 1-禁止非正式会员发言 2-开放自由发言 3-未获取到限制
}
