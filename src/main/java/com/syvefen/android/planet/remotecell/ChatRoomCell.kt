package com.syvefen.android.planet.remotecell

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import android.view.ViewGroup
import cn.quarolor.android.component.IComponentService

/**
 * The party room list shown as a cell of the planet page ("/service/chatRoomCell"): it fills the
 * given tab container and pager, and follows the host page's life and scrolling.
 */
interface ChatRoomCell : IComponentService {
    fun initView(fragment: Fragment?, viewGroup: ViewGroup?, viewPager2: ViewPager2?)

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun onRefreshTab()

    fun scrollAllTabToTop(scrollToTop: Boolean)

    fun scrollRoom(pageNum: Int)

    fun scrollToTop()
}
