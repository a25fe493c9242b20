/*
 * Serializable room member record whose toString prints every field.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class RoomerModel implements Serializable {
    public long id;
    public String avatarName;
    public String avatarColor;
    public String signature;
    public String userId;
    public String roomId;
    /**
     * Boxed, so it may be null and prints as null; unboxing it unchecked throws
     * NullPointerException.
     */
    public Integer role;

    @Override
    public String toString() {
        return "RoomerModel{" +
                "id=" + id +
                ", avatarName='" + avatarName + '\'' +
                ", avatarColor='" + avatarColor + '\'' +
                ", role=" + role +
                ", signature='" + signature + '\'' +
                ", userId='" + userId + '\'' +
                ", roomId='" + roomId + '\'' +
                '}';
    }
}
