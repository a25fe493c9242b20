// Stand-in for com.zego.zegoliveroom.entity.ZegoStreamInfo, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// a stream in a room and its publisher.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID;
    public String userName;
    public String streamID;
    public String extraInfo;
}
