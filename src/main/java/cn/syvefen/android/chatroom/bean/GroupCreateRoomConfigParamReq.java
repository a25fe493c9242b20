/*
 * Serializable request parameters for creating a room from a group.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class GroupCreateRoomConfigParamReq implements Serializable {
    public String groupId; //公会群群ID
    public String topic;//话题
    public String backgroundId;//背景ID
    public int classifyCode; //分类code
    /**
     * Only 0 and 1 are described; other values get no meaning here.
     */
    public int fansPush; //是否推送粉丝，0：不推送，1：推送
    public boolean allToSee; // 是否全部可见,0:关注 1:全部
    public int hotTopicId;
}
