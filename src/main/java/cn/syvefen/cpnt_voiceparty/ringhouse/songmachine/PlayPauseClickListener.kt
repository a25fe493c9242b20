/*
 * Throttled handler for the play/pause button. With no current song info or an empty songId it
 * shows a toast, logs, and stops. Otherwise mTurnToPlay picks the branch: the play branch reports
 * playBtnClick, sends resumeMusic with type 0 only when the song state is 3, then shows the
 * playing view; the pause branch reports pauseBtnClick, sends resumeMusic with type 1 and shows
 * the paused view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.util.SongMachinePlayUtil
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.lib.basic.utils.ToastUtils

/**
 * @Description 暂停继续的点击监听
 */
class PlayPauseClickListener(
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
                if (floatView.curMusicMachineInfo == null || floatView.curMusicMachineInfo?.songId.isNullOrEmpty()) {
                    ToastUtils.show("暂无歌曲")
                    floatView.vpLogE("songMachine", "切歌异常，当前 curMusicMachineInfoSongId ${floatView.curMusicMachineInfo?.songId}")
                    // This returns from run, not onClick; the click time was already stored, so a
                    // tap within time after the toast is still throttled.
                    return@run
                }
                if (floatView.mTurnToPlay) {
                    // Example: state 3 gives isPlay true and a resumeMusic call with type 0; any
                    // other state only switches the view to playing, with no call.
                    val isPlay = floatView.curMusicMachineInfo?.state == 3

                    floatView.onClickListener?.playBtnClick(isPlay)
                    if (isPlay) {
                        SongMachinePlayUtil.resumeMusic(
                            driver = getRingHouseDriver(floatView.dataBus),
                            roomId = getRingHouseDriver(floatView.dataBus)?.getRoomId(),
                            type = 0
                        )
                    }
                    floatView.showStartPlay()
                } else {
                    floatView.onClickListener?.pauseBtnClick()
                    SongMachinePlayUtil.resumeMusic(
                        driver = getRingHouseDriver(floatView.dataBus),
                        roomId = getRingHouseDriver(floatView.dataBus)?.getRoomId(),
                        type = 1
                    )
                    floatView.showPauseView()
                }
            }
        }
    }
}
