/*
 * Throttled handler for the skip-song button. A passing click always reports nextSongBtnClick. If
 * the current song info holds a userId other than the current user's, it asks the room container
 * to show a change dialog; otherwise it requests the song change directly and starts the disc exit
 * animation.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import cn.quarolor.android.component.util.TextUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.util.SongMachinePlayUtil
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

/**
 * @Description 切歌按钮的点击监听
 */
class NextSongClickListener(
    private val clickedView: View,
    private val time: Long,
    private val floatView: SongMachineFloatView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = clickedView.getLastClickTime()
        if (currentTime - lastClickTime > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentTime)
            (clickedView as ImageView).run {
                floatView.onClickListener?.nextSongBtnClick()
                // A null or empty userId counts as the current user's, so the change goes straight
                // through; only a non-empty userId that differs from DataCenter's routes to the
                // dialog.
                if (!TextUtils.isEmpty(floatView.curMusicMachineInfo?.userId) &&
                    floatView.curMusicMachineInfo?.userId != DataCenter.getUserId()
                ) {
                    getRingHouseDriver(floatView.dataBus)?.container
                        ?.sendMessage(BlockMessage.SHOW_SONG_MACHINE_CHANGE_DIALOG)
                } else {
                    // songId and pickId may be null when no current info is set; the driver is
                    // looked up twice, once to pass it and once for its room id.
                    SongMachinePlayUtil.changeSong(
                        driver = getRingHouseDriver(floatView.dataBus),
                        roomId = getRingHouseDriver(floatView.dataBus)?.getRoomId(),
                        songId = floatView.curMusicMachineInfo?.songId,
                        pickId = floatView.curMusicMachineInfo?.pickId,
                        switchScene = 1
                    )
                    floatView.showDiscExitAnimation()
                }
            }
        }
    }
}
