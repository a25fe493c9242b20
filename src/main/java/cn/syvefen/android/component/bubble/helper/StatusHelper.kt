/*
 * Chooses which of three lazily built view holders (empty, default or scroll) is attached to the
 * container, and swaps them as bubble list data arrives. initAttachView should run first, so that
 * attaching has a container and the scroll holder receives the view model and the bottom area.
 * switchViewHolderByStatus is the single point of change: it detaches the old holder, attaches the
 * new one and passes the callback on. Scroll-only operations are ignored unless the scroll holder
 * is the current one.
 */
package cn.syvefen.android.component.bubble.helper

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.syvefen.android.component.bubble.api.BubbleViewModel
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.api.bean.BubbleListBean
import cn.syvefen.android.component.bubble.vh.BaseVH
import cn.syvefen.android.component.bubble.vh.BottomTipVH
import cn.syvefen.android.component.bubble.vh.BubbleCallback
import cn.syvefen.android.component.bubble.vh.DefaultBubbleVH
import cn.syvefen.android.component.bubble.vh.EmptyBubbleVH
import cn.syvefen.android.component.bubble.vh.ScrollBubbleVH
import cn.syvefen.lib.utils.ext.isNotEmpty

/**
 * 泡泡页面状态管理帮助类
 */
class StatusHelper(context: Context) {

    var bubbleCallback: BubbleCallback? = null
    private var vhContainer : ViewGroup?  = null
    private var bottomContainerFl : FrameLayout? = null

    private var bubbleViewModel : BubbleViewModel? = null

    // 内容为空的 VH
    private val emptyVH : EmptyBubbleVH by lazy { EmptyBubbleVH(context) }
    // 默认状态的 VH
    private val defaultVH : DefaultBubbleVH by lazy { DefaultBubbleVH(context) }
    // 滚动泡泡的 VH
    private val scrollVH : ScrollBubbleVH by lazy { ScrollBubbleVH(context) }

    /**
     * This stays null until the first switch; the scroll-only methods compare against it.
     */
    private var currentVH : BaseVH<BubbleListBean>? = null

    fun addBubbleView(bubbleBean: BubbleBean) {
        // Switching to scroll first lets a single bubble be added even while the default or empty
        // holder is showing.
        switchViewHolderByStatus(VHStatus.STATUS_SCROLL)
        scrollVH.addBubbleView(bubbleBean)
    }

    /**
     * Reading each lazy property builds any holder not yet created, only so that it can be
     * destroyed.
     */
    fun destroy() {
        emptyVH.destroy()
        scrollVH.destroy()
        defaultVH.destroy()
    }

    fun initAttachView(vhContainer: ViewGroup?, bottomFl: FrameLayout, viewModel: BubbleViewModel) {
        this.vhContainer = vhContainer
        this.bottomContainerFl = bottomFl
        this.bubbleViewModel = viewModel
    }

    fun removeScrollVHBubble() {
        if (currentVH == scrollVH) {
            scrollVH.removeScrollView()
        }
    }

    fun setViewHolderData(bubbleList: BubbleListBean) {
        // For example, an empty page 1 switches to default, while an empty page 2 stays on scroll
        // if the scroll holder reports enabled bubbles.
        if (bubbleList.bubblingList.isNotEmpty() || (bubbleList.pageIndex > 1 && scrollVH.hasEnableBubble())) {
            switchViewHolderByStatus(VHStatus.STATUS_SCROLL)
        } else {
            switchViewHolderByStatus(VHStatus.STATUS_DEFAULT)
        }

        // The data goes to whichever holder was just chosen.
        currentVH?.updateViewHolder(bubbleList)
    }

    fun switchScrollStatus(status: Boolean) {
        if (currentVH == scrollVH) {
            scrollVH.switchScrollStatus(status)
        }
    }

    fun switchViewHolderByStatus(@VHStatus status: Int) {
        val targetVH = when(status) {
            VHStatus.STATUS_DEFAULT -> {
                defaultVH
            }
            VHStatus.STATUS_SCROLL -> {
                // Each switch to scroll builds a new BottomTipVH on the bottom container, even
                // when scroll is already current.
                scrollVH.apply {
                    viewModel = bubbleViewModel
                    bottomTipVH =
                        BottomTipVH(
                        context, bottomContainerFl
                    )
                }
            }
            VHStatus.STATUS_EMPTY -> {
                emptyVH
            }
            else -> {
                null
            }
        }
        // The callback is assigned before the identity check, so a changed bubbleCallback also
        // reaches a holder that is already current.
        targetVH?.callback = bubbleCallback
        // Choosing the same holder skips detaching and reattaching. An unknown status gives null,
        // which detaches the current holder and leaves none attached.
        if (targetVH != currentVH) {
            currentVH?.detachParent()
            currentVH = targetVH
            currentVH?.attachParent(vhContainer)
        }
    }
}
