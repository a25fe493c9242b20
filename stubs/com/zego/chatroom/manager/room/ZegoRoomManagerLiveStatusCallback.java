// Stand-in for the Zego chat-room SDK's live status callback
// (com.zego.chatroom.manager.room.ZegoRoomManagerLiveStatusCallback), part of an SDK that no registry serves.
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;

public interface ZegoRoomManagerLiveStatusCallback {

    void onLiveStatusChange(ZegoUser user, int status, ResultCode errorCode);

    void onGetSoundLevel(ZegoUser user, float soundLevel);

    void onExtraInfoUpdate(ZegoUser user, String info);

    void onUserGetFirstFrame(ZegoUser user);

    void onLiveQualityUpdate(ZegoUser user, ZegoUserLiveQuality quality);

    void onLiveReconnectStop(ZegoUser user, int reason, ResultCode errorCode);

    void onRecvMediaSideInfo(ZegoUser user, byte[] data);

    void onTokenWillExpired(String roomID, int remainTimeInSecond);
}
