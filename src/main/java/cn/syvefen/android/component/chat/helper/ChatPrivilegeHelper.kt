/*
 * Fills a caller's container with one of two prompt layouts, chosen by isBubble, and loads a
 * matching remote image into it; the close icon hides the container. toSuperSubscribe opens the
 * subscription H5 page through the router, passing fixed query parameters.
 */
package cn.syvefen.android.component.chat.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.utils.core.select
import cn.syvefen.lib.utils.ext.lastClickTime

import com.bumptech.glide.Glide

object ChatPrivilegeHelper {
    fun showChatPrivilege(isBubble: Boolean, container: ViewGroup?) {
        // A null container ends the call with nothing shown.
        val mContainerPrivilege = container ?: return
        val mContext = container.context
        // Clearing first means that repeated calls replace the prompt rather than stacking a
        // second copy under it.
        mContainerPrivilege.removeAllViews()
        // The layout is inflated with attachToRoot false, so it gets the container's layout params
        // and is added only once, here.
        mContainerPrivilege.addView(
            LayoutInflater.from(mContext).inflate(
                select(
                    isBubble,
                    R.layout.c_ct_layout_chat_bubble_prompt,
                    R.layout.c_ct_layout_ringmate_speed_prompt
                ),
                mContainerPrivilege,
                false
            )
        )
        mContainerPrivilege.visibility = View.VISIBLE
        // These lookups run after addView, so both layouts must contain img_speed and
        // icon_speed_close.
        val mIvPrivilege = mContainerPrivilege.findViewById<ImageView>(R.id.img_speed)
        val mBtnClose = mContainerPrivilege.findViewById<View>(R.id.icon_speed_close)
        mBtnClose.setOnClickListener {
            // ignore repeated taps within 500 ms
            val nowTime = System.currentTimeMillis()
            // lastClickTime is kept per close view. For example, a tap at 1000 ms is handled, and
            // a second tap at 1300 ms is ignored because 300 is not greater than 500.
            if (nowTime - mBtnClose.lastClickTime > 500L) {
                mBtnClose.lastClickTime = nowTime
                // The container is only hidden and its child stays in place; the next
                // showChatPrivilege call clears and refills it.
                mContainerPrivilege.visibility = View.GONE
            }
        }
        // Glide is bound to the image view, so the load follows that view's lifecycle.
        Glide.with(mIvPrivilege).load(
            select(
                isBubble,
                "https://img.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/image_ringmate_bubble_star.png",
                "https://img.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/image_ringmate_speed_star.png"
            )
        ).into(mIvPrivilege)
    }

    /**
     * to order super mate
     */
    fun toSuperSubscribe() {
        // The sourceCode and scene values are fixed. They go to H5Helper.buildUrl together with
        // the subscription base URL.
        val param = HashMap<String, String>()
        param["sourceCode"] = "130001"
        param["scene"] = "profile"
        val url = H5Helper.buildUrl(Const.H5URL.SUPER_STAR_SUBSCRIBE, param)
        // The page opens in the H5 route with the built url and with sharing turned off.
        RingRouter.instance().build("/H5/H5Activity")
            .withString("url", url)
            .withBoolean("isShare", false)
            .navigate()
    }
}
