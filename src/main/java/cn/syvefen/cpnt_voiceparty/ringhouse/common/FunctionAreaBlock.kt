/*
 * Builds the room's frame layout and lists the child block classes that this group hosts. initView
 * inflates the frame container layout into the given root and stores the result in
 * chatRoomFrameRootView, which getGroupView returns. Because that field is lateinit, getGroupView
 * throws if it is called before initView. The top container is given top padding equal to the
 * status bar height.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.common

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.anim.AnimationGroupBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.bottom.BottomGroupBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.left.LeftGroupBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpGroupBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.right.RightGroupBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.top.TopGroupBlock
import cn.syvefen.lib.basic.utils.ScreenUtils

class FunctionAreaBlock(private val ownContainer: Container) : GroupBlock(ownContainer) {

    private lateinit var chatRoomFrameRootView: ViewGroup

    /**
     * Builds a new list on each call. It holds Block classes, not instances, so creating the
     * blocks is left to GroupBlock.
     */
    override fun children(): MutableList<Class<out Block>> {
        return mutableListOf(
            BackgroundBlock::class.java,
            TopGroupBlock::class.java,
            LeftGroupBlock::class.java,
            RightGroupBlock::class.java,
            BottomGroupBlock::class.java,
            AnimationGroupBlock::class.java,
            BuffBlock::class.java,
            CommonBusinessBlock::class.java, //通用业务楼块
            UserInfoBlock::class.java,
            RoomInfoBlock::class.java,
            PlayAreaBlock::class.java,
            FuncAreaHBlock::class.java,
            PvpGroupBlock::class.java,
            RingLiveHouseBlock::class.java,
        )
    }

    override fun getGroupView(): ViewGroup? {
        return chatRoomFrameRootView
    }

    override fun initView(root: ViewGroup) {
        inflateContainer(root)
    }

    private fun inflateContainer(root: ViewGroup) {
        // With a non-null root, View.inflate attaches the layout to root and returns root itself.
        // So chatRoomFrameRootView is the passed-in root, and the later lookup searches under it.
        chatRoomFrameRootView = View.inflate(context, R.layout.c_vp_layout_ring_house_frame_container, root) as ViewGroup
        val topContainer: ConstraintLayout? = chatRoomFrameRootView.findViewById(R.id.topContainer)
        // When the layout has no topContainer, the padding step is skipped.
        if (null != topContainer) {
            topContainer.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        }
    }
}
