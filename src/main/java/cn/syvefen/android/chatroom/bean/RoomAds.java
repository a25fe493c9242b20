/*
 * Serializable ad entry: image URL, target URL, room id, an int status and a long time value.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class RoomAds implements Serializable {
    public String imgUrl;
    public long activeTime;
    public String toUrl;
    public int status;
    public String roomId;
}
