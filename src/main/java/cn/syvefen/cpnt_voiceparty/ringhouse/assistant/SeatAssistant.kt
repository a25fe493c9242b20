/*
 * Changes the current user's microphone state by sending a numeric code to the server and applying
 * it locally only after the server reports success. On success it switches the media engine mic,
 * updates the shared MicState observed under KEY_MIC_STATE, and tracks the click together with the
 * owner flag and recExt. It then pushes MSG_UPDATE_USER_MIC_STATE with a RoomUser for the local
 * user. The codes the code handles are "0" (local mute), "1" (unmute) and "2" (remote mute); when
 * the result is not true, the failure message is shown as a toast instead.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.assistant

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MicState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import com.talnodor.rxretrofit.HttpSubscriber

class SeatAssistant : BaseAssistant() {

    fun toggleMic(driver: RingHouseDriver?, micState: String, block: (() -> Unit)? = null) {
        // micState.toInt() throws before any request if the string is not numeric; a null driver
        // or room id is still passed through to the API as null.
        RingHouseApi.toggleMic(driver.getRingHouseDriver()?.getRoomId(), micState.toInt())
                .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>>(true) {

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                    }

                    override fun onNext(result: RequestResult<Any?>?) {
                        // The optional block runs before the engine or the shared state change, so
                        // it sees the old MicState.
                        if (result?.result == true) {
                            block?.invoke()
                            // Only "1" enables the engine mic; "0", "2" and any other code all
                            // disable it.
                            RoomChatEngineManager.getInstance().enableMic(micState == "1")
                            vpLogI(this, "token", "SeatAssistant toggleMic, call enableMic:" + (micState == "1"))

                            // With no stored MicState, a new MicState(true, false) is used as the
                            // base. "2" only sets remoteMute and never clears it, and unknown
                            // codes leave both flags unchanged.
                            driver.getRingHouseDriver()?.observeX<MicState>(ProviderKey.KEY_MIC_STATE)?.update {
                                (it ?: MicState(true, false)).apply {
                                    when (micState) {
                                        "0" -> localMute = true
                                        "1" -> localMute = false
                                        "2" -> remoteMute = true
                                    }
                                }
                            }
                            // Counts as not owner when the user's own room info is missing.
                            val isOwner = (driver.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner == true)
                            ChatRoomEventUtil.trackClickGroupChatDetail_ClickMic(
                                    micState,
                                    isOwner,
                                    driver.getRingHouseDriver()?.getX<RoomIntentData>(ProviderKey.KEY_ROOM_INTENT_DATA)?.recExt)

                            // The RoomUser carries only the local user id and the raw micState
                            // string, with every other field left at its default.
                            updateUI(driver, BlockMessage.MSG_UPDATE_USER_MIC_STATE, RoomUser().also {
                                it.userId = DataCenter.getUserId()
                                it.microSwitchState = micState
                            })
                        } else {
                            (result?.failedMsg + "").toast()
                        }
                    }
                }))

    }
}
