/*
 * Hosts the video party's animation blocks under one view group. initView inflates the animation
 * frame layout into the given root and stores the result, getGroupView returns that stored group,
 * and children lists the six child block classes.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock
import cn.syvefen.cpnt_voiceparty.R

class RingVideoPartyAnimationGroupBlock(container: Container) : GroupBlock(container) {

    /**
     * Because this is lateinit, calling getGroupView before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView : ViewGroup

    override fun getGroupView(): ViewGroup? {
        return rootView
    }

    override fun children(): MutableList<Class<out Block>> {
        val arrayListOf = arrayOf(
                RingVideoPartyAnimCommonBlock::class.java, //主要用于播放活动奖励信息，如冲榜文字提示等一些不需要强特效的信息，比较轻
                RingVideoPartyFullScreenAnimBlock::class.java, //全屏动画
                RingVideoPartyComboActionBlock::class.java,  //点赞动画
                RingVideoPartyGiftComboAnimBlock::class.java,  //连击礼物动画
                RingVideoPartyFlyGiftAnimBlock::class.java, //飞行礼物动画
                VideoPartyFloatingNoticeAnimationBlock::class.java
        )
        return arrayListOf.toMutableList()
    }

    override fun initView(root: ViewGroup) {
        // With attachToRoot true, inflate returns root itself, so rootView is the passed-in root
        // rather than the frame layout's top view.
        rootView = LayoutInflater.from(context).inflate(R.layout.c_vp_layout_video_party_animtion_frame, root, true) as ViewGroup
    }
}
