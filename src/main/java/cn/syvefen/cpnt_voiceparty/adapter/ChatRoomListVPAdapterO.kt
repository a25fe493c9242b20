/*
 * Pages ChatRoomListActivity tabs, one per tab and titled with its name; FragmentPagerAdapter
 * calls getItem only for pages its manager does not yet hold, and only the current page is
 * resumed.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import cn.syvefen.cpnt_voiceparty.ui.ChatRoomListActivity

class ChatRoomListVPAdapterO(fm: androidx.fragment.app.FragmentManager, private val tabs: List<ChatRoomListActivity.Tab>)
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
