/*
 * Groups the room's animation blocks under one view. children names eight block classes, and
 * initView inflates the animation frame layout and attaches it to the given root.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock
import cn.syvefen.cpnt_voiceparty.R

/**
 * desc: 动画组
 */
class AnimationGroupBlock(container: Container) : GroupBlock(container) {

    private lateinit var rootView: ViewGroup

    override fun children(): MutableList<Class<out Block>> = mutableListOf(
        AnimCommonBlock::class.java,
        FullScreenAnimBlock::class.java,
        GiftComboAnimBlock::class.java,
        MarqueeNoticeBlock::class.java,
        DreamBubbleBlock::class.java,
        FlyGiftAnimBlock::class.java,
        EnterAnimationBlock::class.java,
        GiftTagAnimationBlock::class.java

    )

    /**
     * rootView is lateinit, so this getter throws if it is called before initView has assigned it.
     */
    override fun getGroupView(): ViewGroup? = rootView

    override fun initView(root: ViewGroup) {
        rootView = LayoutInflater.from(context).inflate(
            R.layout.c_vp_layout_chat_room_animtion_frame,
            root, true
        ) as ViewGroup
    }
}
