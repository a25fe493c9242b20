// Stand-in for com.zego.zegoliveroom.entity.ZegoUser, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// a room member.
package com.zego.zegoliveroom.entity;

public class ZegoUser {
    public String userID;
    public String userName;
}
