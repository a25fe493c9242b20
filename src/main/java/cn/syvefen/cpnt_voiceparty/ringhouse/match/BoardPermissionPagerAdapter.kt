/*
 * Feeds ViewPager2 a fixed, prebuilt list of fragments, one page per entry in list order.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BoardPermissionPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val fragments: List<Fragment>) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * This returns the same instance from the list each time instead of building a new one.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
