/*
 * Fills one page of the KTV song-list carousel, using the same pattern as the hot banner.
 * createView inflates and keeps the card. UpdateUI then loads only the background image from
 * resourceUrl.
 */
package cn.syvefen.cpnt_voiceparty.adapter.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvSongListBannerBean
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide

class KtvBannerHolder : Holder<KtvSongListBannerBean> {
    private var rootView: View? = null
    private var hotBannerBean: KtvSongListBannerBean? = null

    override fun createView(context: Context?): View {
        // The card is inflated against a throwaway FrameLayout, and a null context throws here.
        rootView = LayoutInflater.from(context).inflate(
            R.layout.c_vp_ktv_banner_card,
            FrameLayout(context!!), false
        )
        return rootView!!
    }

    override fun UpdateUI(context: Context?, position: Int, data: KtvSongListBannerBean?) {
        // With no context, or when data is null, the card keeps its previous image.
        if (context == null) {
            return
        }
        this.hotBannerBean = data
        data?.let {
            rootView?.apply {
                Glide.with(context).load(it.resourceUrl).into(findViewById<ImageView>(R.id.backGroundView))
            }
        }
    }
}
