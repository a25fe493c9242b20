/*
 * Creates and binds the default overlapping avatar views for a dynamic avatar row, inflating the
 * standard room head layout. Sizes in dp are turned into pixels once, at construction. Each
 * created view is a square whose left margin grows with its index.
 */
package cn.syvefen.cpnt_voiceparty.widget.avatar

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.RoomerModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.ScreenUtils

class DefaultViewLoader(widthDp: Float = 24f, val marginLeftDp: Float = -4f) : ViewLoader {

    private var width = ScreenUtils.dpToPx(widthDp).toInt()
    private var marginLeft = ScreenUtils.dpToPx(marginLeftDp).toInt()

    private val inflater by lazy { LayoutInflater.from(CornerStone.getContext()) }

    override fun createView(parent: FrameLayout, index: Int, count: Int): View {
        val view = inflater.inflate(R.layout.c_vp_layout_room_dynamic_head, parent, false)
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.height = width
        params.width = width
        // For index 0 the margin is 0. Each later index moves right by width plus marginLeft,
        // which is less than a full width when marginLeft is negative.
        params.leftMargin = (width + marginLeft) * index
        view.layoutParams = params
        // The inflated root must be a RingAvatarView for this cast and for the cast in
        // displayView.
        return view as RingAvatarView
    }

    override fun displayView(view: View, data: RoomerModel) {
        HeadHelper.setNewAvatar(view as RingAvatarView, data.avatarName, data.avatarColor)
    }
}
