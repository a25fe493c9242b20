/*
 * Supplies a footer item for a multi-type list adapter that invites the user to post. Each bind
 * records an exposure event. Tapping the close view or the picture records its own click event and
 * reports false or true to the optional callback.
 */
package cn.syvefen.android.component.home.me

import com.belnonor.lightadapter.multiType.ItemProvider
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.home.R
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

class TipFooterProvider(private val clickListener: ((Boolean) -> Unit)?) :
    ItemProvider<Any?, TipFooterProvider.FooterVH>() {

    class FooterVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(
        context: Context?,
        item: Any?,
        footerVH: FooterVH,
        position: Int
    ) {
        /**
         * This is logged on every bind, so a footer that is rebound after scrolling is counted
         * again.
         */
        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_PostGuideDisplay", "HomePage_Main", null, HashMap())
        footerVH.itemView.findViewById<View>(R.id.view_close).setOnClickListener {
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "HomePage_GuidePostCloseClick", "HomePage_Main", null, HashMap())
            // The callback is nullable, so a provider built without one still logs the click but
            // reports nothing.
            clickListener?.invoke(false)
        }
        footerVH.itemView.findViewById<View>(R.id.iv_pic).setOnClickListener {
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "HomePage_GuidePostClick", "HomePage_Main", null, HashMap())
            clickListener?.invoke(true)
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): FooterVH {
        val view = layoutInflater.inflate(
            R.layout.c_usr_item_userhome_footer, viewGroup,
            false
        )
        return FooterVH(view)
    }

}
