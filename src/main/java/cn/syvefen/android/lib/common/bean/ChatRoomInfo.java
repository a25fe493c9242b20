/*
 * Serializable description of a chat room to open: background image, id, category name and code,
 * join mode and two origin flags. The id, join mode and flags are fixed at construction.
 * Background and category can still be changed through setters afterward, and toString lists every
 * field.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

public class ChatRoomInfo implements Serializable {
    private String bgUrl; // 圈子背景图片
    private String roomId; // 圈子 Id
    private String roomClassifyName;// 聊天室分类名字
    private int roomClassifyCode; // 圈子分类 code
    private boolean fromRecommend; // 是否来源于推荐页
    private boolean isSlideRoom; // 是否是滑动聊天室
    private int joinMode;   // 1 直接加入  2 邀请

    /**
     * Shortcut for the common case: join mode 1, not a sliding room, not from recommend. For
     * example, new ChatRoomInfo(url, "r1", name, 3) gives joinMode 1, isSlideRoom false and
     * fromRecommend false.
     */
    public ChatRoomInfo(String bgUrl, String roomId, String roomClassifyName, int roomClassifyCode) {
        this(bgUrl, roomId, roomClassifyName, roomClassifyCode, 1, false, false);
    }

    /**
     * Mind the argument order: joinMode, then isSlideRoom, then fromRecommend, which differs from
     * the field order. Swapping the two booleans still compiles, so a mistake here goes unnoticed.
     */
    public ChatRoomInfo(String bgUrl, String roomId, String roomClassifyName, int roomClassifyCode, int joinMode, boolean isSlideRoom, boolean fromRecommend) {
        this.bgUrl = bgUrl;
        this.roomId = roomId;
        this.roomClassifyName = roomClassifyName;
        this.roomClassifyCode = roomClassifyCode;
        this.joinMode = joinMode;
        this.isSlideRoom = isSlideRoom;
        this.fromRecommend = fromRecommend;
    }

    /**
     * Named getBackgroundUrl, while its setter is setBgUrl; both reach the same bgUrl field.
     */
    public String getBackgroundUrl() {
        return bgUrl;
    }

    public int getJoinMode() {
        return joinMode;
    }

    public int getRoomClassifyCode() {
        return roomClassifyCode;
    }

    public String getRoomClassifyName() {
        return roomClassifyName;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isFromRecommend() {
        return fromRecommend;
    }

    public boolean isSlideRoom() {
        return isSlideRoom;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setRoomClassifyCode(int roomClassifyCode) {
        this.roomClassifyCode = roomClassifyCode;
    }

    public void setRoomClassifyName(String roomClassifyName) {
        this.roomClassifyName = roomClassifyName;
    }

    @Override
    public String toString() {
        return "ChatRoomInfo{" +
                "bgUrl='" + bgUrl + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomClassifyName='" + roomClassifyName + '\'' +
                ", roomClassifyCode=" + roomClassifyCode +
                ", fromRecommend=" + fromRecommend +
                ", isSlideRoom=" + isSlideRoom +
                ", joinMode=" + joinMode +
                '}';
    }
}
