/*
 * Serves ViewPager2 pages from a prebuilt SparseArray. Keys must run from 0 to size-1, because a
 * missing key makes get return null and createFragment fails its non-null return.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class LoveMedalPagerAdapter(fragmentManager: FragmentManager,
                            lifecycle: Lifecycle,
                            private val fragments: SparseArray<Fragment>) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment = fragments.get(position)

    override fun getItemCount(): Int = fragments.size()

}
