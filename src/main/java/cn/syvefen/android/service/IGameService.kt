/*
 * Declares the game-room operations a game component must provide through the component service
 * mechanism.
 */
package cn.syvefen.android.service

import cn.quarolor.android.component.IComponentService

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.quarolor.component.componentlib.service.voiceparty.callback.ISwitchVoiceRoom
import com.quarolor.component.componentlib.service.vp.ILoginVoiceRoom
import com.talnodor.jsbridge.BridgeWebView

interface IGameService : IComponentService {

    fun setOwnerForGame(owner: Boolean)

    fun exitClearGame()

    fun exitZegoRoom()

    fun sendInviteRoomMsg(roomId: String?, nickName: String?, avatarUrl: String?, publicChatMsgContent:String?, invitePartyId:String?, userAppVersion: UserAppVersion?)

    fun sendOpenGiftDialogEvent()

    fun getGameRoomId(): String?

    fun setRoomIdForGame(callback: String?)

    /**
     * Unlike getGameRoomId, this returns a non-null String, so implementations must supply a value
     * even before one has been set.
     */
    fun getRoomIdForGame(): String

    fun initZegoGame(appId: Int, mPlayCallback: ILoginVoiceRoom)

    /**
     * isOwner defaults to false, so callers that leave it out set up the game as a non-owner.
     */
    fun initZegoDataForGame(
        bridgeWebView: BridgeWebView,
        appId: Int,
        isOwner: Boolean = false,
        mPlayCallback: ILoginVoiceRoom
    )

    fun clearWolfCallBack()

    fun resetRoomFunctionForGame()

    fun setLoginToken(loginToken: String?)

    fun switchVoiceRoom(view: BridgeWebView?, wolfPartyId: String?, scene: String?, switchVoiceRoom: ISwitchVoiceRoom?)

}
