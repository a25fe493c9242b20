/*
 * Shows up to three overlapping avatars from a list of gift items. init adds three hidden 28dp
 * avatar views, vertically centered, with left margins of 40, 20 and 0dp. setHeadDatas hides them
 * all, takes at most the first three items, shows one view per item, and fills the views in
 * reverse order.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RingGiftItemModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ScreenUtils
import kotlin.jvm.JvmOverloads

class ChatRoomRingBoardLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        init(context)
    }

    fun init(context: Context) {
        // Children are added in this order, and a RelativeLayout draws later children on top, so
        // the view at margin 0 overlaps the others.
        var childView = obtainHeadView(ScreenUtils.dpToPx(28f).toInt(), ScreenUtils.dpToPx(40f).toInt())
        this@ChatRoomRingBoardLayout.addView(childView)

        childView = obtainHeadView(ScreenUtils.dpToPx(28f).toInt(), ScreenUtils.dpToPx(20f).toInt())
        this@ChatRoomRingBoardLayout.addView(childView)

        childView = obtainHeadView(ScreenUtils.dpToPx(28f).toInt(), 0)
        this@ChatRoomRingBoardLayout.addView(childView)
    }

    private fun obtainHeadView(width: Int, leftMargin: Int): View {
        // The inflated root must be a RingAvatarView for the cast below, and the given size sets
        // both width and height.
        val ret = LayoutInflater.from(CornerStone.getContext()).inflate(R.layout.item_chatroom_member_head, this, false)
        (ret as RingAvatarView).let {
            val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = width
            layoutParams.width = width
            layoutParams.addRule(CENTER_VERTICAL)
            layoutParams.leftMargin = leftMargin
            it.layoutParams = layoutParams
            it.visibility = View.GONE
        }
        return ret
    }

    fun setHeadDatas(list: List<RingGiftItemModel>?) {
        // Every view is hidden first, so a shorter or null list leaves no stale avatars showing.
        for (i in 0 until childCount) getChildAt(i).visibility = View.GONE
        if (list == null) return
        val headList = if (list.size > 3) {
            list.subList(0, 3)
        } else {
            list
        }
        // Child i gets item size-1-i. With two items, child 1 at 20dp shows item 0 over child 0 at
        // 40dp, which shows item 1, so the first item is leftmost and on top.
        for (i in 0 until headList.size) {
            if (getChildAt(headList.size - 1 - i) == null)
                continue
            getChildAt(headList.size - 1 - i).visibility = View.VISIBLE
            val headerView = getChildAt(i) as RingAvatarView
            HeadHelper.setNewAvatar(
                    headerView,
                    headList[headList.size - 1 - i].avatarName,
                    headList[headList.size - 1 - i].background,
                    dp(22),
                    false
            )
        }
    }

}
