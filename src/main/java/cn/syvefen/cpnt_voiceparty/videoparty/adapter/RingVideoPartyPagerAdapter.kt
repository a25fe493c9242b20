/*
 * Supplies ViewPager2 with one RingVideoPartyItemFragment per category in classifySet, passing
 * each fragment only that category's categoryId. The page count and the fragment for each position
 * both read the same list.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyCategoryBean
import cn.syvefen.cpnt_voiceparty.videoparty.fragment.RingVideoPartyItemFragment

// 通过FragmentStateAdapter绑定ViewPager
class RingVideoPartyPagerAdapter(
    fragment: Fragment,
    var classifySet: List<RingVideoPartyCategoryBean> = ArrayList()
) : FragmentStateAdapter(fragment) {

    /**
     * ViewPager2 asks for positions below getItemCount(), so position indexes classifySet
     * directly; each call builds a new fragment from that category's id.
     */
    override fun createFragment(position: Int): Fragment {
        val classInfo = classifySet[position]
        return RingVideoPartyItemFragment.newInstance(classInfo.categoryId)
    }

    /**
     * An empty classifySet gives zero pages, so createFragment is never called.
     */
    override fun getItemCount(): Int {
        return classifySet.size
    }
}
