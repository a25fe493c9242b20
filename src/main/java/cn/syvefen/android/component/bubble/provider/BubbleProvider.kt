/*
 * Base class for building bubble views into a LinearLayout. attachScrollView stores the scroll
 * view, bean and view holder that subclasses reach from their view callbacks. All three may be
 * null or unset, so subclasses use safe calls on them.
 */
package cn.syvefen.android.component.bubble.provider

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.vh.ScrollBubbleVH
import cn.syvefen.android.component.bubble.view.BubbleScrollView

abstract class BubbleProvider(val context: Context) {

    /**
     * Built once from the constructor context and shared by subclasses for inflating.
     */
    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    protected var mScrollView: BubbleScrollView? = null
    protected var mBubbleBean: BubbleBean? = null
    protected var mScrollBubbleVH: ScrollBubbleVH? = null


    /**
     * 添加泡泡view至parentView的末尾
     */
    abstract fun addBubbleView(container: LinearLayout)

    /**
     * 插入泡泡view至parentView的指定位置
     */
    abstract fun insertBubbleView(container: LinearLayout)

    /**
     * attach Scroll View
     */
    fun attachScrollView(
        bubbleBean: BubbleBean?,
        scrollView: BubbleScrollView?,
        scrollBubbleVH: ScrollBubbleVH?
    ) {
        // Replaces all three references together; passing null clears them.
        mScrollView = scrollView
        mBubbleBean = bubbleBean
        mScrollBubbleVH = scrollBubbleVH
    }
}
