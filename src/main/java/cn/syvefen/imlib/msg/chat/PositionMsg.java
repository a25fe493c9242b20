/*
 * Holds a shared place's title, address and longitude/latitude; the empty constructor leaves them
 * null or 0.
 */
package cn.syvefen.imlib.msg.chat;

/**
 * Content of a shared position (chat type 33).
 */
public class PositionMsg extends TopChatMsg {
    public String title;
    public String address;
    public double lng;
    public double lat;

    public PositionMsg() {
    }

    public PositionMsg(String title, String address, double lng, double lat) {
        this.title = title;
        this.address = address;
        this.lng = lng;
        this.lat = lat;
    }
}
