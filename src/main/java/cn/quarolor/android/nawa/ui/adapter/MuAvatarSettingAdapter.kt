/*
 * Backs a two-tab pager for avatar settings: actions first, then backgrounds. Both fragments get
 * the same settings data and listener. Only the current page is resumed, and the other page stays
 * capped at STARTED.
 */
package cn.quarolor.android.nawa.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.quarolor.android.nawa.model.AvatarSettingMo
import cn.quarolor.android.nawa.ui.fragment.MuAvatarActionFragment
import cn.quarolor.android.nawa.ui.fragment.MuAvatarBackgroundFragment
import cn.quarolor.android.nawa.ui.listener.IAvatarSettingListener

/**
 * Desc: 头像Tab适配器
 */
class MuAvatarSettingAdapter(fm: FragmentManager, val data: AvatarSettingMo, val callback: IAvatarSettingListener?) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The tab count comes from this list's size, so adding a tab means adding a title and a
     * matching case in getItem.
     */
    private val titles = arrayListOf("头像动作", "背景场景")
    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        // Position 0 builds the action tab, and any other position builds the background tab.
        return when (position) {
            0 -> MuAvatarActionFragment.newInstance(data).apply {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for a
                // position, so the listener is set once, at creation.
                listener = callback
            }
            else -> MuAvatarBackgroundFragment.newInstance(data).apply {
                listener = callback
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
