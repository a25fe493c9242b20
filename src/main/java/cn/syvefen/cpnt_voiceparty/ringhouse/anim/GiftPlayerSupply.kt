/*
 * Player callbacks that advance the full-screen block's gift queue. Completion or error releases
 * the current animation and plays the next one. Start shows the music market info for gifts marked
 * with that source.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import com.quarolor.slplayer.slgift.SLNGiftPlayer

/**
 * 礼物播放器回调[SLNGiftPlayer.IGiftNPlayerSupply]
 */
class GiftPlayerSupply(
    private val block: FullScreenAnimBlock
) : SLNGiftPlayer.IGiftNPlayerSupply {
    override fun handleComplete() {
        // Cleared before the UI task runs, even for looping gifts.
        block.curPlayedGiftInfo = null
        block.runOnUIThread {
            vpLogI("FullScreen_Animation", "礼物播放结束 是否需要循环 = ${block.needLoop}")
            // 循环礼物不释放动画，也不播放下一个
            if (!block.needLoop) {
                block.releaseAnim()
                block.playNext()
            }
        }
    }

    override fun handleError(i: Int) {
        // Unlike completion, release and playNext run directly on the calling thread, not through
        // runOnUIThread.
        block.releaseAnim()
        vpLogE("FullScreen_Animation", "礼物播放异常$i")
        block.playNext()
    }

    override fun startCallBack() {
        vpLogI("FullScreen_Animation", "礼物开始播放")
        val extMap = block.curPlayedGiftInfo?.xdGift?.extMap
        if (extMap?.get("gift_anim_source") == "music_market_gift") {
            block.showMusicMarketGiftInfo()
        }
    }


}
