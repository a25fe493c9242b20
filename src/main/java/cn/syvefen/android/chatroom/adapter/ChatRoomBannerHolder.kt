/*
 * Builds the page view for a banner: each createView call makes a new ImageView that fills its
 * parent and is center-cropped, and keeps it in rootView.
 */
package cn.syvefen.android.chatroom.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.melvono.lib.ring_entity.OperationModel
import com.bigkoo.convenientbanner.holder.Holder

class ChatRoomBannerHolder : Holder<OperationModel> {
    private var rootView: ImageView? = null
    override fun createView(context: Context?): View? {
        rootView = ImageView(context)
        // rootView was assigned on the line above, so the !! cannot fail here.
        rootView!!.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rootView?.scaleType = ImageView.ScaleType.CENTER_CROP
        return rootView
    }

    override fun UpdateUI(context: Context?, i: Int, data: OperationModel?) {
    }
}
