/*
 * Feeds a FragmentPagerAdapter from ChatRoomListFragment tabs, one page per tab titled with its
 * name; the behavior flag lets only the current page reach the resumed state.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import cn.syvefen.cpnt_voiceparty.ChatRoomListFragment

class ChatRoomListVPAdapter(fm: androidx.fragment.app.FragmentManager, private val tabs: List<ChatRoomListFragment.Tab>)
    : androidx.fragment.app.FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        return tabs[position].fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position].tabName
    }
}
