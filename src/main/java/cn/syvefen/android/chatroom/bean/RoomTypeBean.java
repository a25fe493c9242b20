/*
 * Serializable classification entry: int id, display name and two boolean flags.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class RoomTypeBean implements Serializable {
    public String classifyName;
    public int id;
    public boolean underAgeShow;
    public boolean match;
}
