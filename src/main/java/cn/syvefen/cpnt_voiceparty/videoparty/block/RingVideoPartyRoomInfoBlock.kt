/*
 * Shows an atmosphere (room background) picker when asked to open the room configuration dialog,
 * and saves the confirmed choice to the server. The dialog opens with the currently selected
 * background id, read from the shared detail model held by the block container. Previewing a
 * choice broadcasts its image URL right away. Confirming marks it selected in that model and calls
 * the room-config API. The id captured when the dialog opened is used both to roll back the
 * selection flags on failure and to decide whether a success needs a background-update message.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAtmosphereModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyDetailAtmosphereDialog
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyRoomInfoBlock(
    private val blockContainer: Container
) : RingVideoPartyBaseBlock(blockContainer) {

    override fun initView(root: ViewGroup) {
        super.initView(root)
    }

    /**
     * Only MSG_SHOW_ROOM_CONFIG_DIALOG is accepted; every other message type is declined.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return when (msgType) {
            RingVideoPartyBlockMessage.MSG_SHOW_ROOM_CONFIG_DIALOG -> true
            else -> false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, data: Any?) {
        when (msgType) {
            // Dialog creation is posted through runOnUIThread rather than run directly on the
            // calling thread.
            RingVideoPartyBlockMessage.MSG_SHOW_ROOM_CONFIG_DIALOG -> runOnUIThread {
                showAtmosphereDialog()
            }

            else -> {
            }
        }
    }

    private fun showAtmosphereDialog() {
        val partyModel = blockContainer.get(RingVideoPartyDetailModel::class.java)
        val atmosphereList = partyModel?.partyAtmosphereList

        // Prefer the selected atmosphere from the list, otherwise fall back to the room's current background
        val selectedAtmosphereId = if (!atmosphereList.isNullOrEmpty()) {
            // If the list is non-empty but nothing is marked selected, the result is 0L; the
            // room's backgroundId is used only when the list is null or empty.
            atmosphereList.firstOrNull { it.isSelected }?.resId ?: 0L
        } else {
            partyModel?.videoRoomModel?.backgroundId ?: 0L
        }

        val dialog = RingVideoPartyDetailAtmosphereDialog.newInstance(
            selectedAtmosphereId,
            atmosphereList
        )

        // Two callbacks. Preview only broadcasts the image, while confirm updates selection flags
        // and persists the choice.
        dialog.mRingVideoPartyAtmosphereUpdateListener = object :
            RingVideoPartyDetailAtmosphereDialog.RingVideoPartyAtmosphereUpdateListener {
            override fun onConfirmAtmosphereUpdate(atmosphereModel: RingVideoAtmosphereModel?) {
                if (atmosphereModel != null) {
                    val detailModel = blockContainer.get(RingVideoPartyDetailModel::class.java)
                    val atmosphereList = detailModel?.partyAtmosphereList
                    // Flags are switched before the request returns, so the entry whose resId
                    // matches ends up selected and all others are cleared.
                    atmosphereList?.forEach { atmosphere ->
                        atmosphere.isSelected = atmosphereModel.resId == atmosphere.resId
                    }

                    // Passes the id captured when the dialog opened, not the new one, so the
                    // callbacks can compare against it and restore it.
                    updateRoomBackground(atmosphereModel, selectedAtmosphereId)
                }
            }

            override fun onVideoPartyAtmosphereUpdate(atmosphereModel: RingVideoAtmosphereModel?) {
                if (atmosphereModel != null) {
                    // Preview sends the image URL to other blocks without any server call.
                    sendMessage(
                        RingVideoPartyBlockMessage.MSG_UPDATE_ROOM_BG,
                        atmosphereModel.imageUrl
                    )
                }
            }
        }

        dialog.show(activity?.supportFragmentManager)
    }

    private fun updateRoomBackground(atmosphereModel: RingVideoAtmosphereModel, selectedAtmosphereId: Long) {
        // roomId is null when RingVideoPartyDriver.instance is absent.
        val params = mapOf(
            "type" to "3",
            "roomId" to RingVideoPartyDriver.instance?.getRoomId(),
            "backgroundId" to atmosphereModel.resId
        )
        val observer = RingVideoPartyApi.updateRoomConfig(params)
            .subscribeWith(
                HttpSubscriber.create(object : RingNetCallback<Any?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        // Rolls the selection flags back to the id that was selected when the
                        // dialog opened.
                        blockContainer.get(RingVideoPartyDetailModel::class.java)
                            ?.partyAtmosphereList?.forEach { atmosphere ->
                                atmosphere.isSelected = atmosphere.resId == selectedAtmosphereId
                            }
                        // A null error message produces an empty toast.
                        toast(message ?: "")
                    }

                    override fun onNext(t: Any?) {
                        val firstBackId =
                            RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)
                        val videoRoom = firstBackId?.videoRoomModel
                        if (videoRoom != null) {
                            val imgeUrl = atmosphereModel.imageUrl
                            // The background URL and id are written only when the image URL is
                            // non-empty; otherwise the room model keeps its old values.
                            if (!imgeUrl.isNullOrEmpty()) {
                                videoRoom.backgroundUrl = atmosphereModel.imageUrl
                                videoRoom.backgroundId = atmosphereModel.resId
                            }
                        }

                        // For example, opening with 12 and confirming 12 sends nothing, while
                        // confirming 15 broadcasts the new image URL.
                        if (selectedAtmosphereId != atmosphereModel.resId) {
                            sendMessage(
                                RingVideoPartyBlockMessage.MSG_UPDATE_ROOM_BG,
                                atmosphereModel.imageUrl
                            )
                        }
                    }
                })
            )
        // The subscription is handed to register rather than kept in a field.
        register(observer)
    }

}
