/*
 * Handles game requests for a video party room and passes the results on to the room driver and
 * its block container. getBombGameDataPacket loads the bomb game state. It either clears the
 * room's current game or hands the model to the driver. Later it can also start
 * BombGameAssistant's input countdown and send a bomb-state update message. getGameMetaData
 * forwards the metadata for a play code as an open-game message, and closeGameConfirmDialog shows
 * a confirm dialog that asks whether to play another round.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.assistant

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.BaseAssistant
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyGameMetaData
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.lib.executors.LightExecutor
import com.talnodor.rxretrofit.HttpSubscriber

class GameAssistant : BaseAssistant() {


    /**
     * A null activity does nothing. The callback runs only when the user confirms, and the dialog
     * closes on either button.
     */
    fun closeGameConfirmDialog(activity: FragmentActivity?, function: (() -> Unit)?) {
        if (activity == null) return
        if (canShowDialog(activity)) {
            val oneMoreConfig = RingThemeDialog.AttributeConfig().apply {
                title = "是否再来一局"
                onlyShowTitle = true
                cancelText = "取消"
                confirmText = "确认"
                dismissWhenCancel = true
                dismissWhenConfirm = true
                confirmListener = {
                    function?.invoke()
                }
            }
            RingThemeDialog.build(oneMoreConfig).showDialog(activity.supportFragmentManager)
        }
    }

    @SuppressLint("CheckResult")
    fun getBombGameDataPacket() {

        // No request is made when the driver or its room id is missing.
        RingVideoPartyDriver.instance?.getRoomId()?.let {
            RingVideoPartyApi.getBombGameDataPacket("video_party", it)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RingVideoPartyBombModel>() {
                    override fun onNext(model: RingVideoPartyBombModel?) {
                        val status = model?.statusDTO
                        model?.let { bombModel ->
                            if (status != null &&
                                (status.status == 3)
                            ) {
                                // Status 3 clears the room's current game: the id becomes null,
                                // the mode flag is turned off and playCode becomes 0. The model is
                                // not passed on.
                                RingVideoPartyDriver.instance?.getVideoRoomModel()?.apply {
                                    curGameId = null
                                    curModeOpen = false
                                    playCode = 0
                                }
                            } else {
                                // Any other status, including a null statusDTO, hands the model to
                                // the driver right away. The countdown and the block message
                                // follow later through LightExecutor.ui with 500.
                                RingVideoPartyDriver.instance?.provide(bombModel)
                                LightExecutor.ui(500) {
                                    RingVideoPartyDriver.instance?.let { driver ->
                                        driver.container?.let {
                                            bombModel.statusDTO?.run {
                                                // Only status 1 starts the input countdown, and only
                                                // when dataDTO is present. The state message below
                                                // is sent either way.
                                                if (this.status == 1) {
                                                    bombModel.dataDTO?.run {
                                                        AssistantManager.get(BombGameAssistant::class.java)?.startInputNum(this)
                                                    }
                                                }
                                            }
                                            // actionType is set to 1 on the model before it goes
                                            // to the bomb-state block.
                                            bombModel.actionType = 1
                                            RingVideoPartyDriver.instance?.container?.sendMessage(RingVideoPartyBlockMessage.MSG_UPDATE_BOMB_STATE, bombModel)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }))
        }
    }

    @SuppressLint("CheckResult")
    fun getGameMetaData(playCode: Int?) {
        // A null playCode sends no request. There is no onError override, so a failure gets only
        // RingNetCallback's own handling.
        playCode?.let {
            RingVideoPartyApi.getGameMetaData(it)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RingVideoPartyGameMetaData>() {
                    override fun onNext(data: RingVideoPartyGameMetaData?) {
                        // A null result sends no open-game message.
                        data?.let {
                            RingVideoPartyDriver.instance?.container?.sendMessage(RingVideoPartyBlockMessage.MSG_OPEN_GAME_DATA, it)
                        }
                    }
                }))
        }
    }

}
