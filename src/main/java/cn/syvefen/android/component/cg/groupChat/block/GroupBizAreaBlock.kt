/*
 * Sets up the group chat business area as a composite block. It lists five child block classes and
 * hosts them in the view prepared by initView.
 */
package cn.syvefen.android.component.cg.groupChat.block

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.utils.ScreenUtils

class GroupBizAreaBlock(container: Container) : GroupBlock(container) {
    
    /**
     * This is set only in initView, so getGroupView must not run before initView.
     */
    private lateinit var frameRootView: ViewGroup
    
    override fun children(): MutableList<Class<out Block>> {
        return mutableListOf(
            GroupTitleBlock::class.java,
            GroupMsgListBlock::class.java,
            GroupChatMenuBlock::class.java,
            GroupChatGiftBlock::class.java,
            GroupDynamicBlock::class.java
        )
    }

    override fun getGroupView(): ViewGroup {
        return frameRootView
    }

    override fun initView(root: ViewGroup) {
        // With a non-null parent, View.inflate attaches the layout to root and returns root
        // itself, so this field holds root and bizArea is looked up among its descendants.
        frameRootView =
            View.inflate(context, R.layout.c_ct_layout_frame_container_group,root ) as ViewGroup
        // Replaces the bizArea padding with a top inset equal to the status bar height and zero on
        // the other sides; if bizArea is absent, the call is skipped.
        frameRootView.findViewById<ConstraintLayout>(R.id.bizArea)?.setPadding(0,
            ScreenUtils.getStatusBarHeight(),0,0)
    }

}
