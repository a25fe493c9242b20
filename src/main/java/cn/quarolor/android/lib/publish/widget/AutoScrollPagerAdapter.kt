/*
 * Each page is a new ImageView created when the pager asks for it and removed when the pager
 * destroys it. The view itself is the page key that ViewPager hands back.
 */
package cn.quarolor.android.lib.publish.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide

/**
 * Pages of an auto-scrolling pager: one image per URL, loaded with Glide, filling the page.
 */
class AutoScrollPagerAdapter(private val urls: List<String>) : PagerAdapter() {

    override fun getCount(): Int = urls.size

    /**
     * Holds because instantiateItem returns the ImageView itself as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The Glide request is tied to this view, so it follows the view rather than the activity.
        Glide.with(imageView).load(urls[position]).into(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
