/*
 * Groups four top-area blocks under one container, in the listed order; initView itself only
 * stores the root view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.top

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock

class TopGroupBlock(container: Container) : GroupBlock(container) {

    override fun children(): List<Class<out Block>> = listOf(
        RoomTitleBlock::class.java,
        RoomNoticeBlock::class.java,

        TopCommonBlock::class.java,
        SuperTransmitBlock::class.java,
    )

    /**
     * Stays null until initView runs.
     */
    private var rootView: ViewGroup? = null

    override fun initView(root: ViewGroup) {
        rootView = root
    }
}
