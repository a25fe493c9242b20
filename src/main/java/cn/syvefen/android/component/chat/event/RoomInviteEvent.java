/*
 * Serializable event pairing a userIdEcpt with an int type; both fields are public and mutable.
 */
package cn.syvefen.android.component.chat.event;

import java.io.Serializable;

public class RoomInviteEvent implements Serializable {
    public String userIdEcpt;
    public int type;

    public RoomInviteEvent(String userIdEcpt, int type) {
        this.userIdEcpt = userIdEcpt;
        this.type = type;
    }
}
