/*
 * Groups three PvP block types under one container by returning their classes from children.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock

class PvpGroupBlock(private val blockContainer: Container) : GroupBlock(blockContainer) {
    override fun children(): MutableList<Class<out Block>> {
        return mutableListOf<Class<out Block>>(
            PvpInitBlock::class.java,
            PvpInviteBlock::class.java,
            PvpAssistanceBlock::class.java,
        )
    }

    /**
     * The body is empty, so this block creates no views of its own.
     */
    override fun initView(root: ViewGroup) {
    }
}
