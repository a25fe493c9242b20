/*
 * Declares a group block whose only child block class is UserListBlock, with no view setup of its
 * own.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock

class RightGroupBlock(container: Container) : GroupBlock(container) {

    /**
     * Returns block classes rather than instances, so this block does not construct its child
     * itself.
     */
    override fun children(): List<Class<out Block>> = listOf(
        UserListBlock::class.java
    )

    override fun initView(root: ViewGroup) {

    }
}
