/*
 * Supplies two pager pages: position 0 gets a MyRecentFragment and every other position gets a
 * MyFollowListFragment, while the page count follows the titles array. Each fragment is cached
 * through a WeakReference and reused while it is still reachable; otherwise a new one is created.
 */
package cn.syvefen.android.component.chat.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.fragment.MyFollowListFragment
import cn.syvefen.android.component.chat.fragment.MyRecentFragment
import java.lang.ref.WeakReference

class ReportPageAdapter(fm: FragmentManager, private val titles: Array<String>) : FragmentStatePagerAdapter(fm, 1) {
    private var mCloseFriendFragment: WeakReference<MyFollowListFragment>? = null
    private var mRecentChatFragment: WeakReference<MyRecentFragment>? = null
    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        var baseKotlinFragment: BaseKotlinFragment? = null
        if (position == 0) {
            // The cache holds the fragment only weakly, so a new instance is made when nothing was
            // cached or the old one has been collected.
            if (mRecentChatFragment == null || mRecentChatFragment!!.get() == null) {
                mRecentChatFragment = WeakReference(MyRecentFragment.newInstance())
            }
            baseKotlinFragment = mRecentChatFragment!!.get()
            // The instance just wrapped has no strong reference yet and may already be cleared.
            // This fallback keeps the return non-null, and the follow-list branch below repeats
            // the same steps.
            if (baseKotlinFragment == null) {
                baseKotlinFragment = MyRecentFragment.newInstance()
            }
            return baseKotlinFragment
        }
        if (mCloseFriendFragment == null || mCloseFriendFragment!!.get() == null) {
            mCloseFriendFragment = WeakReference(MyFollowListFragment.newInstance())
        }
        baseKotlinFragment = mCloseFriendFragment!!.get()
        if (baseKotlinFragment == null) {
            baseKotlinFragment = MyFollowListFragment.newInstance()
        }
        return baseKotlinFragment
    }
}
