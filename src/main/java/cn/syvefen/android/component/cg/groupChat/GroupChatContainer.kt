package cn.syvefen.android.component.cg.groupChat

import android.content.Context
import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.component.cg.block.ChatBaseContainer
import cn.syvefen.android.component.cg.groupChat.block.GroupBizAreaBlock
import cn.syvefen.android.component.cg.groupChat.block.GroupPreWorkBlock

/**
 * Block host of the group chat page: the business area (title, message list, menu, gift and
 * dynamic blocks) and the preparatory work of the open group. Its data goes to the provider given
 * by initDataProvider (the GroupChatDriver).
 */
class GroupChatContainer(context: Context, rootView: ViewGroup) :
    ChatBaseContainer(context, rootView, DataBus()) {

    override fun blocks(): List<Class<out Block>> {
        return listOf(
            GroupBizAreaBlock::class.java,
            GroupPreWorkBlock::class.java
        )
    }
}
