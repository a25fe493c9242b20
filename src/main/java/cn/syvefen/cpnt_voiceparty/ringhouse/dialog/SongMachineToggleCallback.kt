/*
 * Handles the server reply to a request that opens or closes the song machine from
 * RoomMoreFunctionDialog. A reply whose result is false shows its failure message and changes
 * nothing. Otherwise, if the machine was open, music stops, the music-machine provider is removed
 * and a close message is sent. In every other case, null included, a new MusicMachineInfo is
 * provided and an open message is sent; the dialog then closes.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.basic.utils.ToastUtils

/**
 *@desc 切换点歌机状态请求回调
 *@param isOpenMusicalOpened    点歌机状态 true 已开启（将关闭）  其他 未开启（将开启）
 */
class SongMachineToggleCallback internal constructor(private val isOpenMusicalOpened: Boolean?, private val dialog: RoomMoreFunctionDialog) :
    RingNetCallback<RequestResult<Any>?>() {
    /**
     * Adds nothing to the base error handling, and the dialog stays open.
     */
    override fun onError(code: Int, errorMsg: String?) {
        super.onError(code, errorMsg)
    }

    override fun onNext(result: RequestResult<Any>?) {
        // A null result counts as success.
        if (result != null && !result.result) {
            ToastUtils.show(result.failedMsg)
            return
        }
        if (java.lang.Boolean.TRUE == isOpenMusicalOpened) {
            RoomChatEngineManager.getInstance().stopMusic()
            getRingHouseDriver(dialog.dataBus)?.removeX(ProviderKey.KEY_MUSIC_MACHINE)
            getRingHouseDriver(dialog.dataBus)?.container?.sendMessage(
                BlockMessage.SONG_MACHINE_CLOSE
            )
        } else {
            getRingHouseDriver(dialog.dataBus)?.provideX(
                ProviderKey.KEY_MUSIC_MACHINE,
                MusicMachineInfo()
            )
            getRingHouseDriver(dialog.dataBus)?.container?.sendMessage(
                BlockMessage.SONG_MACHINE_OPEN
            )
        }
        dialog.dismiss()
    }
}
