/*
 * Lays out rank-bar user avatars in a horizontal row. updateUserAvatar compares the new list with
 * the one shown last and rebuilds only when they differ. On a rebuild, the current avatar views go
 * back into a three-slot pool and new views are acquired from the pool or created. releaseView
 * empties the row and forgets the last list, so the next update always rebuilds.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRankBarUserBean
import androidx.core.util.Pools

class RingVideoPartyListHeadUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The list that is currently shown. It is used only to detect changes and becomes null after
     * releaseView.
     */
    private var lastUserList: List<RingVideoPartyRankBarUserBean>? = null

    /**
     * Holds at most three spare avatar views. release returns false once the pool is full, and the
     * extra view is simply dropped.
     */
    private var mPool= Pools.SimplePool<VideoPartyRankUserAvatarView>(3)

    init {
        orientation = HORIZONTAL
    }

    /**
     * 获取头像控件
     */
    private fun getAvatar(index: Int, roomUser: RingVideoPartyRankBarUserBean): VideoPartyRankUserAvatarView {
        // A pooled view is rebound with the new user. When the pool is empty, a new view is
        // created and bound.
        return mPool.acquire()?.also {
            it.bindUserInfo(roomUser)
        } ?: VideoPartyRankUserAvatarView(context).apply {
            bindUserInfo(roomUser)
        }
    }

    /**
     * A change means there is no previous list, or the size differs, or some new item is not in
     * the old list by equals. For example, [A,B] followed by [B,A] counts as unchanged and is not
     * redrawn.
     */
    private fun isChanged(
        userList: List<RingVideoPartyRankBarUserBean>,
        last: List<RingVideoPartyRankBarUserBean>?
    ): Boolean {
        if (last.isNullOrEmpty()) return true
        if (userList.size != last.size) return true
        return !last.containsAll(userList)
    }

    fun releaseView() {
        repeat(childCount){
            val childView = getChildAt(it)
            (childView as? VideoPartyRankUserAvatarView)?.also {
                try {
                    // SimplePool.release throws IllegalStateException if the same instance is
                    // already in the pool, which is why the call is wrapped.
                    mPool.release(it)
                } catch (tr: Throwable) {
                    it.vpLogE("OnlineUserView", "pool release failed :${tr.message}")
                }
                it.releaseView()
            }
        }
        removeAllViews()
        // Clearing the list forces the next updateUserAvatar to treat any non-empty list as
        // changed.
        lastUserList = null
    }

    /**
     * 更新user展示
     */
    fun updateUserAvatar(lastUserList: List<RingVideoPartyRankBarUserBean>?) {
        // A null list leaves the current avatars untouched.
        lastUserList ?: return
        if (!isChanged(lastUserList, this.lastUserList)) return
        // Children must be returned to the pool before removeAllViews, because afterwards there
        // are no children left to iterate.
        children.forEach {
            if (it is VideoPartyRankUserAvatarView) {
                try {
                    mPool.release(it)
                } catch (tr: Throwable) {
                    this.vpLogE("OnlineUserView", "pool release failed :${tr.message}")
                }
            }
        }
        // Pooled views must lose their parent here before getAvatar can hand them back to addView.
        removeAllViews()
        lastUserList.forEachIndexed { index, bean ->
            addView(getAvatar(index, bean))
        }
        this.lastUserList = lastUserList
    }
}
