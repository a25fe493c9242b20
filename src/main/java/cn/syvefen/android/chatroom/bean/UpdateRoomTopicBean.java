/*
 * Serializable holder of a room id, result flag, failure code and description.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class UpdateRoomTopicBean implements Serializable {
    public String roomId;
    public boolean result;
    public long failedCode;
    public String failedDesc;
}
