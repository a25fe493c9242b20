/*
 * Pages a caller-supplied list of fragments. Until setData is called the count is 0; after it, the
 * adapter holds the caller's list directly.
 */
package cn.syvefen.android.chatroom.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// behavior 1: only the current fragment is resumed
class GroupInviteAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, 1) {
    private var mFragments: MutableList<Fragment>? = null
    override fun getCount(): Int {
        return mFragments?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        // Throws if called before setData, which cannot happen through the pager while getCount
        // returns 0.
        return mFragments!![position]
    }

    fun setData(titles: MutableList<Fragment>) {
        mFragments = titles
        // Refreshes the pager so the new page count takes effect.
        notifyDataSetChanged()
    }
}
