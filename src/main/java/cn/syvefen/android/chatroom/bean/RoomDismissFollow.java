/*
 * Serializable person record with id, signature, alias, avatar fields, an int duration, follow
 * flag, int role and a seat description string.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * Description : 房主离开/房间解散 挂件相关
 */
public class RoomDismissFollow implements Serializable {
    public String userId;//人员id
    public String signature;//签名
    public String alias;//备注名
    public String avatarName;//头像
    public String avatarColor;//头像颜色
    public int duration;//持续时间
    public boolean followed;//是否关注
    public int role;
    //主持人，嘉宾，观众
    public String micSortDes;

    @Override
    public String toString() {
        // userId, alias, role and micSortDes are left out of this string.
        return "RoomDismissFollow{" +
                "signature='" + signature + '\'' +
                ", avatarName='" + avatarName + '\'' +
                ", avatarColor='" + avatarColor + '\'' +
                ", duration=" + duration +
                ", followed=" + followed +
                '}';
    }
}
