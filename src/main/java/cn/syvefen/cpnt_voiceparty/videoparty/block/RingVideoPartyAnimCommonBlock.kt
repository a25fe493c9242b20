/*
 * Plays two light overlay animations, a top-reward banner and a hot-band banner, when their block
 * messages arrive. canReceiveMessage admits only those two message types. onReceiveMessage casts
 * the payload, drops a null one, and posts the matching view's startAnim to the UI thread, passing
 * a 1000L delay argument for the hot-band one.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ui.chatroom.HotBand
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RewardTopOne
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.widget.HotBandView
import cn.syvefen.cpnt_voiceparty.widget.RewardTopOneView

/**
 * 主要用于播放活动奖励信息，如冲榜文字提示等一些不需要强特效的信息，比较轻
 */
class RingVideoPartyAnimCommonBlock(private val blockContainer: Container) : RingVideoPartyBaseBlock(blockContainer) {
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return msgType == RingVideoPartyBlockMessage.MSG_PLAY_REWARD_TOP_ONE_ANIM ||
                msgType == RingVideoPartyBlockMessage.MSG_PLAY_HOT_BAND_ANIM
    }

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, msgData: Any?) {
        when (msgType) {
            RingVideoPartyBlockMessage.MSG_PLAY_REWARD_TOP_ONE_ANIM -> {
                (msgData as RewardTopOne?)?.let {
                    // The view lookup and startAnim both run inside the posted block, so the view
                    // hierarchy is touched only on the UI thread.
                    runOnUIThread({
                        val rewardTopOneView =
                            rootView.findViewById<RewardTopOneView>(R.id.rewardTopOneView)
                        rewardTopOneView.startAnim(it)
                    })
                }
            }
            RingVideoPartyBlockMessage.MSG_PLAY_HOT_BAND_ANIM -> {
                // A null payload returns before anything is posted, while a non-null payload of
                // another type throws from the cast.
                val hotBand: HotBand = (msgData as HotBand?) ?: return
                runOnUIThread({
                    val hotBandView = rootView.findViewById<HotBandView>(R.id.hotBandView)
                    hotBandView.startAnim(hotBand)
                }, 1000L)
            }
            else -> {
            }
        }
    }
}
