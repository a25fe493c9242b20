/*
 * Serializable message naming a music item and a radio, each by id and name, plus a background
 * URL.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class StationMsgBean implements Serializable {

    public String musicId;

    public String musicName;

    public String radioId;

    public String radioName;

    public String backgroundUrl;
}
