/*
 * Supplies ViewPager2 with one fragment per rank tab: the main star rank fragment for the tab
 * coded "main", and a vertical fragment for every other tab. Each created fragment is cached by
 * its tab code, and each item id is the hash of that code.
 */
package cn.syvefen.android.square

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.square.bean.RankHomeBean

class RingRankTabCategoryPagerAdapter(
    fragment: Fragment,
    val tabCategory: ArrayList<RankHomeBean.VerticalTab>,
) : FragmentStateAdapter(fragment) {


    /**
     * Setting this also passes the value to a main fragment that already exists, and newFragment
     * passes it to one created later.
     */
    var rankHomeInfo: RankHomeBean? = null
        set(value) {
            field = value
            (mFragments["main"] as? RingStarRankMainFragment)?.rankHomeBean = value
        }

    private val mFragments = HashMap<String, Fragment>()

    override fun containsItem(itemId: Long): Boolean {
        // Agrees with getItemId, since a null code hashes to 0 on both paths.
        return tabCategory.any { (it.code?.hashCode() ?: 0).toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return newFragment(tabCategory[position])

    }

    fun getItem(position: Int): Fragment? {
        // This is null until createFragment has built the fragment for that tab.
        return mFragments[tabCategory[position].code.orEmpty()]
    }

    private fun newFragment(data: RankHomeBean.VerticalTab): Fragment {
        val fragment: BaseKotlinFragment = if (data.code == "main") {
            RingStarRankMainFragment().apply {
                rankHomeBean = rankHomeInfo
            }
        } else {
            RingStarRankVerticalFragment(data)
        }
        mFragments[data.code.orEmpty()] = fragment
        return fragment
    }

    override fun getItemCount() = tabCategory.size

    override fun getItemId(position: Int): Long {
        return tabCategory[position].code.hashCode().toLong()
    }
}
