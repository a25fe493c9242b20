package cn.syvefen.lib.sensetime.ui.avatar

import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference

/**
 * The meta human effect page's horizontal pager (its pages step the avatar's size), kept weakly
 * for the body page's bigger/smaller buttons; null while no such page is showing.
 */
object MetaHumanEffect {
    private var horizontalViewPager: WeakReference<ViewPager>? = null

    fun setHorizontalViewPager(viewPager: ViewPager?) {
        horizontalViewPager = viewPager?.let { WeakReference(it) }
    }

    fun getHorizontalViewPager(): ViewPager? = horizontalViewPager?.get()
}
