/*
 * Builds and fills square ring avatar views for a dynamic avatar row, inflating the room push head
 * layout. Each view is placed from the left by its index times width plus margin, so the default
 * negative margin makes neighbours overlap.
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

class ChatRoomPushViewLoader(widthDp: Float = 24f, val marginLeftDp: Float = -4f) : ViewLoader {

    private var width = ScreenUtils.dpToPx(widthDp).toInt()
    private var marginLeft = ScreenUtils.dpToPx(marginLeftDp).toInt()

    private val inflater by lazy { LayoutInflater.from(CornerStone.getContext()) }

    override fun createView(parent: FrameLayout, index: Int, count: Int): View {
        val view = inflater.inflate(R.layout.c_vp_layout_room_push_dynamic_head, parent, false)
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.height = width
        params.width = width
        // With the defaults and a density of 2, width is 48 px and margin is -8 px, so index 2
        // starts at 80 px.
        params.leftMargin = (width + marginLeft) * index
        view.layoutParams = params
        // The cast requires the layout root to be a RingAvatarView, and displayView casts the same
        // way.
        return view as RingAvatarView
    }

    override fun displayView(view: View, data: RoomerModel) {
        HeadHelper.setNewAvatar(view as RingAvatarView, data.avatarName, data.avatarColor)
    }
}
