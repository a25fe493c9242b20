/*
 * Backs a two-tab pager: position 0 is the follow page and position 1 is the category pages
 * fragment for mCurrentClassifyId. Only the current fragment is resumed; the others are held at
 * STARTED.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.fragment.RingVideoPartyPagesFragment
import cn.syvefen.cpnt_voiceparty.videoparty.fragment.VideoPartyFollowFragment

class RingVideoPartyFragmentAdapter(
    fragmentActivity: FragmentManager,
    val tabTitles: List<String>?,
    val mCurrentClassifyId: Int,
) :
    FragmentPagerAdapter(fragmentActivity, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    override fun getItem(position: Int): Fragment {
        // Only positions 0 and 1 are supported. Three or more tabTitles would make the pager
        // request position 2 and throw.
        return when (position) {
            //关注页面
            0 -> {
                VideoPartyFollowFragment.newInstance()
            }
            //hot页面
            1 -> {
                RingVideoPartyPagesFragment.newInstance(mCurrentClassifyId)
            }
            else -> throw Exception("不支持的tab分类$position")
        }
    }

    override fun getCount(): Int {
        // A null title list yields zero pages.
        return tabTitles?.size ?: 0
    }



}
