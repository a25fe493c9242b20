/*
 * Supplies the pages of a share pager from a list of ShareTabMo: each tab's type selects a
 * recent-chat, friend-list or group-chat fragment, and the tab's title labels the page. All
 * fragments are built from the same share source, share info, invite info and scene. getItem
 * caches one fragment per type behind a weak reference, reuses it while it is alive, and attaches
 * the current item-selected listener to every fragment it returns. setOnItemSelectedListener
 * therefore has to run before pages are built, because fragments already handed out keep the
 * listener they were given.
 */
package cn.syvefen.android.chatroom.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chatroom.bean.ShareTabMo
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.chatroom.fragment.CloseFriendFragment
import cn.syvefen.android.chatroom.fragment.GroupChatFragment
import cn.syvefen.android.chatroom.fragment.RecentChatFragment
import cn.syvefen.android.square.bean.ChatShareInfo

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Behavior 1 resumes only the current page. shareSource defaults to 0 and scene to 2, and both are
 * forwarded unchanged to every fragment.
 */
class SharePagerAdapter(
    val shareSource: Int = 0,
    fm: FragmentManager,
    private val titles: ArrayList<ShareTabMo>,
    private var chatShareInfo: ChatShareInfo?,
    private val inviteUserInfo: InviteUserInfo?,
    private val scene: Int = 2
) : FragmentStatePagerAdapter(fm, 1) {

    private var mRecentChatFragment: WeakReference<RecentChatFragment>? = null
    private var mGroupChatFragment: WeakReference<GroupChatFragment>? = null
    /**
     * Types 1, 2 and 3 all use CloseFriendFragment and differ only in the final argument, so each
     * type needs its own cache slot.
     */
    private var mCloseFriendFragment: WeakReference<CloseFriendFragment>? = null
    private var mCloseFollowsFragment: WeakReference<CloseFriendFragment>? = null
    private var mCloseFansFragment: WeakReference<CloseFriendFragment>? = null

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        // Type mapping: 0 is recent chats; 1, 2 and 3 are friend lists with that number as the
        // last argument; any other value, including a negative one, is group chats, so no type
        // throws. An index outside titles throws from ArrayList.get.
        val fragment = when (titles[position].type) {
            0 -> {
                if (mRecentChatFragment == null || mRecentChatFragment?.get() == null) {
                    mRecentChatFragment = WeakReference(
                        RecentChatFragment.newInstance(
                            shareSource, chatShareInfo,
                            inviteUserInfo, scene, 0
                        )
                    )
                }
                // Falls back to a new fragment, which is not cached, if the referent was collected
                // after the check above.
                mRecentChatFragment?.get()
                    ?: RecentChatFragment.newInstance(shareSource, chatShareInfo, inviteUserInfo,
                        scene)
            }
            2 -> {
                if (mCloseFriendFragment == null || mCloseFriendFragment?.get() == null) {
                    mCloseFriendFragment =
                        WeakReference(CloseFriendFragment.newInstance(shareSource,
                            chatShareInfo,
                            inviteUserInfo,
                            scene,
                            2))
                }
                mCloseFriendFragment?.get()
                    ?: CloseFriendFragment.newInstance(
                        shareSource, chatShareInfo, inviteUserInfo,
                        scene, 2
                    )
            }
            1 -> {
                if (mCloseFollowsFragment == null || mCloseFollowsFragment?.get() == null) {
                    mCloseFollowsFragment =
                        WeakReference(CloseFriendFragment.newInstance(shareSource,
                            chatShareInfo, inviteUserInfo,
                            scene,
                            1))
                }
                mCloseFollowsFragment?.get() ?: CloseFriendFragment.newInstance(
                    shareSource,
                    chatShareInfo, inviteUserInfo, scene,
                    1
                )
            }
            3 -> {
                if (mCloseFansFragment == null || mCloseFansFragment?.get() == null) {
                    mCloseFansFragment =
                        WeakReference(CloseFriendFragment.newInstance(shareSource, chatShareInfo, inviteUserInfo,
                            scene,
                            3))
                }
                mCloseFansFragment?.get()
                    ?: CloseFriendFragment.newInstance(
                        shareSource, chatShareInfo, inviteUserInfo,
                        scene, 3
                    )
            }
            else -> {
                // Every unrecognised type shares this single group-chat cache, so types 4 and 7,
                // for example, get the same instance while it is alive.
                if (mGroupChatFragment == null || mGroupChatFragment?.get() == null) {
                    mGroupChatFragment = WeakReference(
                        GroupChatFragment.newInstance(
                            shareSource, chatShareInfo, inviteUserInfo,
                            scene
                        )
                    )
                }
                mGroupChatFragment?.get()
                    ?: GroupChatFragment.newInstance(shareSource, chatShareInfo, inviteUserInfo,
                        scene)
            }
        }
        // This also runs on reused fragments, so a reused page picks up whatever listener is
        // current at this call, which may be null.
        fragment.setOnItemSelectedListener(listener)
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position].title
    }

    /**
     * Read only inside getItem, so a new listener reaches a page only when getItem is next called
     * for it.
     */
    private var listener: OnItemSelectedListener? = null
    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }
}
