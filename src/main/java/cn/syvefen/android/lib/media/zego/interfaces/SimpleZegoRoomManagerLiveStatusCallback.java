/*
 * Abstract no-op base for the Zego chatroom live-status callback, so a subclass overrides only the
 * status, sound level, extra info, first frame or quality events it needs. Users arrive as
 * ZegoUser. onLiveStatusChange passes status as a raw int beside the Zego chatroom ResultCode.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.room.ZegoRoomManagerLiveStatusCallback;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;

public abstract class SimpleZegoRoomManagerLiveStatusCallback implements ZegoRoomManagerLiveStatusCallback {
    @Override
    public void onLiveStatusChange(ZegoUser user, int status, ResultCode errorCode) {

    }

    @Override
    public void onGetSoundLevel(ZegoUser user, float soundLevel) {

    }

    @Override
    public void onExtraInfoUpdate(ZegoUser user, String info) {

    }

    @Override
    public void onUserGetFirstFrame(ZegoUser user) {

    }

    @Override
    public void onLiveQualityUpdate(ZegoUser user, ZegoUserLiveQuality quality) {

    }
}
