/*
 * Supplies the pages of a tabbed invite pager: each ShareTab's type picks a fragment kind built
 * from the shared inviteUserInfo, and the tab's name becomes the page title. getItem keeps one
 * weak reference per fragment kind and reuses that fragment while it is still reachable, creating
 * a new one once the reference is empty. For type 5 the concrete publish fragment is chosen by
 * buildSharePublishFragment from inviteUserInfo's shareSource, with a PublishChatRoomFragment
 * fallback when that yields nothing. The constructor properties are public vars read at call time,
 * so reassigning them affects only later calls.
 */
package cn.syvefen.android.chatroom.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel
import cn.syvefen.android.chatroom.SharePublishManager
import cn.syvefen.android.chatroom.bean.ShareTab
import cn.syvefen.android.chatroom.fragment.BaseSharePublishFragment
import cn.syvefen.android.chatroom.fragment.CloseFriendFragment
import cn.syvefen.android.chatroom.fragment.GameSharePublishFragment
import cn.syvefen.android.chatroom.fragment.GroupChatFragment
import cn.syvefen.android.chatroom.fragment.InviteOffSiteFragment
import cn.syvefen.android.chatroom.fragment.PublishChatRoomFragment
import cn.syvefen.android.chatroom.fragment.RecentChatFragment
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView

import java.lang.ref.WeakReference

/**
 * Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the selected page is resumed and
 * the other pages stop at started.
 */
class InviteUserAdapter(
    fm: FragmentManager,
    var shareTabs: List<ShareTab>?,
    var inviteUserInfo: InviteUserInfo?,
    var postRoomProfileModel: PostRoomProfileModel? = null,
    var isShowGroupChat: Boolean = true,
) : FragmentStatePagerAdapter(fm, 1) {

    /**
     * Weak caches, one per fragment kind, let getItem hand back a live instance without keeping
     * pages alive after the FragmentManager has released them.
     */
    private var mGroupChatFragment: WeakReference<GroupChatFragment>? = null
    private var mRecentChatFragment: WeakReference<RecentChatFragment>? = null
    private var mCloseFriendFragment: WeakReference<CloseFriendFragment>? = null
    private var mInviteOffSiteFragment: WeakReference<InviteOffSiteFragment>? = null
    /**
     * Can hold a null referent when buildSharePublishFragment returned null, and getItem treats
     * that like an empty cache.
     */
    private var mPublishChatRoomFragmentRef: WeakReference<BaseSharePublishFragment<out CommonView>?>? = null


    override fun getCount(): Int {
        // A null shareTabs list yields zero pages.
        return shareTabs?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        // A null tab list or null type falls to the else branch and throws, and an index beyond
        // the list throws from List.get. Two tabs with the same type receive the same cached
        // fragment while it is alive.
        return when (shareTabs?.get(position)?.type) {
            4 -> {
                if (mGroupChatFragment == null
                    || mGroupChatFragment?.get() == null
                ) {
                    mGroupChatFragment = WeakReference(
                        GroupChatFragment.newInstance(
                            inviteUserInfo
                        )
                    )
                }
                // The elvis covers the referent being collected between the check above and this
                // read, and then returns a fresh instance that is not cached.
                mGroupChatFragment?.get() ?: GroupChatFragment.newInstance(
                    inviteUserInfo
                )
            }

            3 -> {
                if (mRecentChatFragment == null
                    || mRecentChatFragment?.get() == null
                ) {
                    mRecentChatFragment = WeakReference(
                        RecentChatFragment.newInstance(
                            inviteUserInfo,isShowGroupChat
                        )
                    )
                }
                mRecentChatFragment?.get() ?: RecentChatFragment.newInstance(
                    inviteUserInfo,isShowGroupChat
                )
            }

            2 -> {
                if (mCloseFriendFragment == null
                    || mCloseFriendFragment?.get() == null
                ) {
                    mCloseFriendFragment = WeakReference(
                        CloseFriendFragment.newInstance(
                            inviteUserInfo
                        )
                    )
                }
                mCloseFriendFragment?.get() ?: CloseFriendFragment.newInstance(
                    inviteUserInfo
                )
            }

            1 -> {
                if (mInviteOffSiteFragment == null
                    || mInviteOffSiteFragment?.get() == null
                ) {
                    mInviteOffSiteFragment = WeakReference(
                        InviteOffSiteFragment.newInstance(
                            inviteUserInfo
                        )
                    )
                }
                mInviteOffSiteFragment?.get() ?: InviteOffSiteFragment.newInstance(
                    inviteUserInfo
                )
            }

            5 -> {
                if (mPublishChatRoomFragmentRef == null
                    || mPublishChatRoomFragmentRef?.get() == null
                ) {

                    // A null inviteUserInfo or shareSource becomes 0, which
                    // buildSharePublishFragment maps to null.
                    mPublishChatRoomFragmentRef = WeakReference(buildSharePublishFragment(inviteUserInfo?.shareSource?:0))
                }
                // Example: shareSource 8 caches a GameSharePublishFragment and returns it, while
                // shareSource 0 stores an empty reference and returns an uncached
                // PublishChatRoomFragment, so the builder runs again on the next call.
                mPublishChatRoomFragmentRef?.get() ?: PublishChatRoomFragment.newInstance(postRoomProfileModel)

            }
            else -> throw Exception("类型错误 ${shareTabs?.get(position)?.type}")
        }
    }
    // 构建对应的Fragment
    private fun buildSharePublishFragment(shareSource:Int) :BaseSharePublishFragment<out CommonView>?{
        // Only sources 1 and 8 produce a fragment, and source 8 derives its share model from
        // inviteUserInfo through SharePublishManager.
        val sharePublishFragment : BaseSharePublishFragment<out CommonView>? = when(shareSource) {
            1 -> {
                PublishChatRoomFragment.newInstance(postRoomProfileModel)
            }
            8 -> {
                val shareGameMode = SharePublishManager.buildShareGameMode(inviteUserInfo)
                GameSharePublishFragment.newInstance(shareGameMode)
            }
            else -> null
        }
        return sharePublishFragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Returns an empty title when the list or the tab name is null.
        return shareTabs?.get(position)?.name ?: ""
    }
}
