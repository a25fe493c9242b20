/*
 * Builds the outer frame of the video party screen as a group of child blocks. initView inflates
 * the frame layout into the given root and pads its main content area by the status bar height.
 * getGroupView then returns the view that initView stored, so it is valid only after initView.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.ScreenUtils

class RingVideoPartyFunctionAreaBlock(ownContainer: Container) : GroupBlock(ownContainer) {

    /**
     * Each listed block class is a child of this group.
     */
    override fun children(): List<Class<out Block>> {
        return listOf(
            RingVideoPartyBackgroundBlock::class.java,
            RingVideoPartyTopBlock::class.java,
            RingVideoPartyVideoBlock::class.java,
            RingVideoPartyMsgListBlock::class.java,
            RingVideoPartyUserListBlock::class.java,
            RingVideoPartyBottomGroupBlock::class.java,
            RingVideoPartyCommonBusinessBlock::class.java,
            RingVideoPartyUserInfoBlock::class.java,
            RingVideoPartyRoomInfoBlock::class.java,
            RingVideoPartyAnimationGroupBlock::class.java,
            RingVideoPartyGameBlock::class.java
        )
    }

    /**
     * lateinit: reading it through getGroupView before initView has run throws.
     */
    private lateinit var chatRoomFrameRootView: ViewGroup

    override fun initView(root: ViewGroup) {
        inflateContainer(root)
    }

    /**
     * 加载业务最外层容器
     */
    private fun inflateContainer(root: ViewGroup) {
        // With a root passed, inflate attaches the layout to root and returns root itself, which
        // is cast here to ViewGroup.
        chatRoomFrameRootView = View.inflate(context, R.layout.c_vp_layout_video_party_frame_container, root) as ViewGroup
        // Top padding equal to the status bar height keeps the main content below the status bar.
        chatRoomFrameRootView.findViewById<ConstraintLayout>(R.id.mainContentArea).setPadding(0,ScreenUtils.getStatusBarHeight(),0,0)
    }

    override fun getGroupView(): ViewGroup? {
        return chatRoomFrameRootView
    }
}
