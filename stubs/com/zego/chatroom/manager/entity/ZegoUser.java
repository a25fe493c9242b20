// Stand-in for the Zego chat-room SDK's user (com.zego.chatroom.manager.entity.ZegoUser), part of an
// SDK that no registry serves: a user id and name; two users are the same when their ids are.
package com.zego.chatroom.manager.entity;

import android.text.TextUtils;

public class ZegoUser implements Cloneable {

    public String userID;
    public String userName;

    public boolean isValid() {
        return !TextUtils.isEmpty(userID);
    }

    /** The same user as the engine names it. */
    public com.zego.zegoliveroom.entity.ZegoUser toInnerZegoUser() {
        com.zego.zegoliveroom.entity.ZegoUser user = new com.zego.zegoliveroom.entity.ZegoUser();
        user.userID = userID;
        user.userName = userName;
        return user;
    }

    @Override
    public ZegoUser clone() {
        ZegoUser user = new ZegoUser();
        user.userID = userID;
        user.userName = userName;
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ZegoUser)) {
            return false;
        }
        String other = ((ZegoUser) o).userID;
        return userID == null ? other == null : userID.equals(other);
    }

    @Override
    public int hashCode() {
        return userID == null ? 0 : userID.hashCode();
    }

    @Override
    public String toString() {
        return "ZegoUser{userID='" + userID + "', userName='" + userName + "'}";
    }
}
