/*
 * Abstract no-op base for the Zego chatroom room-manager callback. Users arrive as ZegoUser
 * objects and errors as the Zego chatroom ResultCode. IRoomCallback instead uses separate id and
 * name strings and this library's ResultCode.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.room.ZegoRoomManagerCallback;

public abstract class SimpleZegoRoomManagerCallback implements ZegoRoomManagerCallback {
    
    @Override
    public void onLoginEventOccur(int roomId, int roomState, ResultCode errorCode) {

    }

    @Override
    public void onAutoReconnectStop(int code, ResultCode errorCode) {

    }

    @Override
    public void onLiveUserJoin(ZegoUser user) {

    }

    @Override
    public void onLiveUserLeave(ZegoUser user) {

    }

    @Override
    public void onRecvCustomCommand(ZegoUser user, String command) {

    }

    @Override
    public void onRequestLoginToken() {

    }
}
