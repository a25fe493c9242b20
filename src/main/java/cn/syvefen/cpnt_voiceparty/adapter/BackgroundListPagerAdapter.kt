/*
 * Serves ViewPager2 pages from a SparseArray of prebuilt fragments, using the page position as the
 * key.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BackgroundListPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: SparseArray<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Keys must run from 0 to size minus 1; a missing key yields null, which fails the non-null
     * return type.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }
}
