// Stand-in for com.zego.zegoliveroom.callback.IZegoRoomCallback, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the room events.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoRoomCallback {

    void onKickOut(int reason, String roomID, String customReason);

    void onDisconnect(int errorCode, String roomID);

    void onReconnect(int errorCode, String roomID);

    void onTempBroken(int errorCode, String roomID);

    void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID);

    void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID);

    void onRecvCustomCommand(String fromUserID, String fromUserName, String content, String roomID);

    void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String roomID);

    void onNetworkQuality(String userID, int txQuality, int rxQuality);

    void onTokenWillExpired(String roomID, int remainTimeInSecond);
}
