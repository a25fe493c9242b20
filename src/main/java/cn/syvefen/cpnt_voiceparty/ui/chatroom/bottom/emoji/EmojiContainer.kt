/*
 * Hosts the emoji panel as a fragment whose view pager holds a single EmojiFragment page with
 * swiping turned off.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.bottom.emoji

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.view.NoAnimViewPager
import cn.syvefen.cpnt_voiceparty.R

class EmojiContainer : BaseKotlinFragment() {

    companion object {
        fun newInstance(): EmojiContainer {
            val args = Bundle()
            val fragment = EmojiContainer()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_emoji_container
    }

    override fun initView() {
        // Scrolling is disabled both before and after the adapter is set; with only one page there
        // is nothing to swipe to anyway.
        mRootView.findViewById<NoAnimViewPager>(R.id.viewpager).setEnableScroll(false)
        mRootView.findViewById<NoAnimViewPager>(R.id.viewpager).adapter = object :
            FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Each call builds a new EmojiFragment; since getCount is 1, the pager only asks
                // for position 0.
                return EmojiFragment.newInstance()
            }

            override fun getCount(): Int {
                return 1
            }
        }
        mRootView.findViewById<NoAnimViewPager>(R.id.viewpager).setEnableScroll(false)
    }

}
