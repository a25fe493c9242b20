/*
 * Supplies one GoodGiftCategoryFragment page per category, passing the category, gender, target
 * user and page index, and uses the category name as the tab title.
 */
package cn.syvefen.android.component.goodgift

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.syvefen.android.square.giftmoji.model.bean.GiftmojiCateInfo

import java.util.ArrayList

class GoodGiftPagerAdapter(
    private val categories: ArrayList<GiftmojiCateInfo>?, fm: FragmentManager,
    private val gender: Int,
    private val toUserIdEcpt: String
) : FragmentStatePagerAdapter(fm) {
    /**
     * A null or empty list gives zero pages, so no fragment is built.
     */
    override fun getCount(): Int {
        return if (categories == null || categories.isEmpty()) 0 else categories.size
    }

    override fun getItem(position: Int): Fragment {
        return GoodGiftCategoryFragment.newInstance(categories?.get(position), gender, toUserIdEcpt, position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A category without a name gets an empty title.
        return categories?.get(position)?.name ?: ""
    }
}
