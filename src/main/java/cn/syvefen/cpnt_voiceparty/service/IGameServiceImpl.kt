/*
 * Exposes game-related voice-room operations under a router path. Most calls are forwarded to the
 * ChatRoomManager singleton, and invitations go to RoomMsgSender. The class keeps no state of its
 * own. The login token, game room id and owner flag are passed into the shared ChatRoomManager
 * instance, so calls here affect every other reader of it.
 */
package cn.syvefen.cpnt_voiceparty.service

import android.content.Context
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.service.IGameService
import cn.syvefen.cpnt_voiceparty.helper.RoomMsgSender
import cn.syvefen.cpnt_voiceparty.util.ChatRoomManager
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.quarolor.component.componentlib.service.voiceparty.callback.ISwitchVoiceRoom
import com.quarolor.component.componentlib.service.vp.ILoginVoiceRoom
import com.talnodor.jsbridge.BridgeWebView

@Router(path = "/service/gameService")
class IGameServiceImpl : IGameService {
    /**
     * Nothing is set up here, because every other method reaches ChatRoomManager through
     * getInstance() each time.
     */
    override fun init(context: Context?) {

    }

    override fun setLoginToken(token: String?) {
        ChatRoomManager.getInstance().setLoginToken(token)
    }

    override fun exitZegoRoom() {
        ChatRoomManager.getInstance().exitZegoRoom()
    }

    override fun clearWolfCallBack() {
        ChatRoomManager.getInstance().clearWolfCallBack()
    }

    /**
     * Leaving a game exits the Zego room first. It then clears the owner flag and passes null as
     * the game room id.
     */
    override fun exitClearGame() {
        ChatRoomManager.getInstance().exitZegoRoom()
        ChatRoomManager.getInstance().setOwnerForGame(false)
        ChatRoomManager.getInstance().setRoomIdForGame(null)
    }

    override fun setRoomIdForGame(roomId: String?) {
        ChatRoomManager.getInstance().setRoomIdForGame(roomId)
    }

    override fun getRoomIdForGame(): String {
        // A null room id is reported as the string "0", so this non-null signature always returns
        // a value.
        return ChatRoomManager.getInstance().roomIdForGame ?: "0"
    }

    /**
     * Unlike getRoomIdForGame, this reads the separate gameRoomId property and passes null through
     * unchanged.
     */
    override fun getGameRoomId(): String? {
        return ChatRoomManager.getInstance().gameRoomId
    }

    override fun resetRoomFunctionForGame() {
        ChatRoomManager.getInstance().resetRoomFunctionForGame()
    }

    override fun setOwnerForGame(isOwner: Boolean) {
        ChatRoomManager.getInstance().setOwnerForGame(isOwner)
    }

    override fun initZegoDataForGame(
        gameWebView: BridgeWebView,
        gameSource: Int,
        isRoomOwner: Boolean,
        iLoginVoiceRoom: ILoginVoiceRoom
    ) {
        ChatRoomManager.getInstance().initZegoDataForGame(gameWebView, gameSource, isRoomOwner, iLoginVoiceRoom)
    }

    override fun sendOpenGiftDialogEvent() {
    }

    override fun initZegoGame(gameSource: Int, iLoginVoiceRoom: ILoginVoiceRoom) {
        ChatRoomManager.getInstance().initZegoGame(gameSource, iLoginVoiceRoom)
    }

    override fun sendInviteRoomMsg(
        cId: String?,
        gameId: String?,
        roomId: String?,
        ownerId: String?,
        roomName: String?,
        version: UserAppVersion?
    ) {
        // Invitations go through RoomMsgSender rather than ChatRoomManager, and every argument,
        // including nulls, is passed on as given.
        RoomMsgSender.sendInviteRoomMsg(cId, gameId, roomId, ownerId, roomName, version)
    }

    override fun switchVoiceRoom(
        view: BridgeWebView?,
        roomId: String?,
        ownerId: String?,
        switchVoiceRoom: ISwitchVoiceRoom?
    ) {
        ChatRoomManager.getInstance().switchVoiceRoom(view, roomId, ownerId, switchVoiceRoom)
    }
}
