/*
 * Fills one page of a banner carousel from a HotBannerBean. createView inflates the card once and
 * keeps it in rootView. UpdateUI then writes into that view, so it has no effect until createView
 * has run. A null context or null data leaves the card as it was.
 */
package cn.syvefen.cpnt_voiceparty.adapter.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chatroom.view.ChatRoomMemberAvatarLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HotBannerBean
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide

class HotBannerHolder : Holder<HotBannerBean> {
    private var rootView: View? = null
    private var hotBannerBean: HotBannerBean? = null

    override fun createView(context: Context?): View {
        // The card is inflated against a throwaway FrameLayout so its layout params resolve
        // without attaching it. A null context throws here.
        rootView = LayoutInflater.from(context).inflate(
            R.layout.c_vp_hot_banner_card,
            FrameLayout(context!!), false
        )
        return rootView!!
    }

    override fun UpdateUI(context: Context?, position: Int, data: HotBannerBean?) {
        if (context == null) {
            return
        }
        this.hotBannerBean = data
        data?.let {
            rootView?.apply {
                findViewById<TextView>(R.id.title).text = it.title ?: ""
                // A null bizData or topic leaves that part of the subtitle empty.
                findViewById<TextView>(R.id.sub_title).text = "${it.content} ${it.bizData?.topic ?: ""}"
                // For example, a roomerNum of 8 shows "8人在线", and a missing bizData or roomerNum
                // shows an empty string.
                findViewById<TextView>(R.id.tv_mates_num).text =
                    it.bizData?.roomerNum?.let { num -> "${num}人在线" } ?: ""
                // The asset animation is set and looped indefinitely on every UpdateUI call.
                findViewById<LottieAnimationView>(R.id.lottie_img)?.apply {
                    this.setAnimation("icon_banner_lottie.zip")
                    playAnimation()
                    this.repeatCount = LottieDrawable.INFINITE
                }
                findViewById<ChatRoomMemberAvatarLayout>(R.id.rl_head)?.apply {
                    setHeadDatas(it.bizData?.roomerList)
                }
                // The background image is loaded with Glide using the passed context.
                Glide.with(context).load(it.showImage).into(findViewById<ImageView>(R.id.backGroundView))
            }
        }
    }
}
