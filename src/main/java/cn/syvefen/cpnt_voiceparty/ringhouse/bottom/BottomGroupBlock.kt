/*
 * Groups the room's bottom-area blocks under one GroupBlock; this class only keeps the root view
 * and lists its children.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import android.view.View
import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock

class BottomGroupBlock(container: Container) : GroupBlock(container) {
    private var rootView: View? = null

    override fun initView(root: ViewGroup) {
        rootView = root
    }

    /**
     * Child block classes for the GroupBlock framework to set up under this group.
     */
    override fun children(): List<Class<out Block>> = listOf(
        ChatInputBlock::class.java,
        SoundEffectBlock::class.java,
        BottomCommonBlock::class.java,
        GiftBlock::class.java,
        SeatBlock::class.java,
        EggGiftBlock::class.java,
    )
}
