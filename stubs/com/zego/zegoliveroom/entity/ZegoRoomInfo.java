// Stand-in for com.zego.zegoliveroom.entity.ZegoRoomInfo, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// a room update (passed on only).
package com.zego.zegoliveroom.entity;

public class ZegoRoomInfo {
}
