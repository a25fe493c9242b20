/*
 * Groups the chat message list block and the hot-topic block under one parent. children() returns
 * their classes in that order, and initView only stores the root view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import android.view.View
import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock

class LeftGroupBlock(container: Container) : GroupBlock(container) {

    private var rootView: View? = null

    override fun children(): List<Class<out Block>> {
        return listOf(
            MsgListBlock::class.java, // 聊天消息列表
            HotTopicBlock::class.java // 房间-话题 view
        )
    }

    override fun initView(root: ViewGroup) {
        rootView = root
    }
}
