/*
 * Shows an online-user count label and up to three avatars, resizing itself to fit.
 * updateUserAvatar rebuilds the avatar row only when isChanged sees a different list. Removed
 * avatar views go into a three-slot pool and are reused by getAvatar instead of being inflated
 * again. userCount and lastUserList hold the last shown state so repeated identical updates are
 * skipped.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyOnlineUserBean
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import androidx.core.util.Pools

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val android.view.View.tvUserCount: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tvUserCount)
/**
 * Each access runs a fresh findViewById on the receiver; nothing is cached.
 */
private val android.view.View.userContainer: android.widget.LinearLayout
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.userContainer)

class RingVideoPartyOnlineUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    // Starts at 1 and returns to 1 on detach, so the next setUserCount after attaching always
    // writes the label.
    private var userCount = 1
    private var lastUserList: List<RingVideoPartyOnlineUserBean>? = null
    private var mPool = Pools.SimplePool<VideoPartyUserAvatarView>(3)

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_video_party_online_user, this)
    }

    private fun getAvatar(
        index: Int,
        roomUser: RingVideoPartyOnlineUserBean
    ): VideoPartyUserAvatarView {
        // Pooled views are rebound with the new user, so no earlier user's data carries over.
        val view = mPool.acquire() ?: VideoPartyUserAvatarView(context)
        view.bindUserInfo(roomUser)
        return view
    }

    private fun isChanged(
        userList: List<RingVideoPartyOnlineUserBean>,
        lastUserList: List<RingVideoPartyOnlineUserBean>?
    ): Boolean {
        if (lastUserList == null || lastUserList.isEmpty()) {
            return true
        }
        // Order is ignored. Previous [A, B] and new [B, A] count as unchanged, because the sizes
        // match and containsAll uses the bean's equals.
        return userList.size != lastUserList.size || lastUserList.containsAll(userList).not()
    }

    fun initLayoutParams() {
        layoutParams?.apply {
            // Has no effect until the view has layout params, for example before it is added to a
            // parent.
            width = ScreenUtils.dpToPx(96.toFloat()).toInt()
            height = ScreenUtils.dpToPx(56.toFloat()).toInt()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userCount = 1
    }

    fun setUserCount(userCount: Int) {
        // A stored value of 1 always rewrites the label, even when the count is unchanged.
        if (this.userCount != userCount || this.userCount == 1) {
            this.userCount = userCount
            tvUserCount.text = "${userCount}人"
        }
    }

    fun updateUserAvatar(lastUserList: List<RingVideoPartyOnlineUserBean>?) {
        // Visibility is set before the null and change checks, so a null list still hides the row.
        userContainer.visibleOrGone((lastUserList?.size ?: 0) > 0)
        if (lastUserList == null) return
        if (!isChanged(lastUserList, this.lastUserList)) return
        userContainer.children.forEach { view ->
            if (view is VideoPartyUserAvatarView) {
                kotlin.runCatching {
                    // SimplePool.release throws if the same instance is already pooled. The
                    // failure is logged so the rebuild continues. Releases beyond the three slots
                    // are simply not kept.
                    mPool.release(view)
                }.onFailure {
                    vpLogE("OnlineUserView", "pool release failed :" + it.message)
                }
            }
        }
        // Children are pooled first and detached second; a pooled view must leave this parent
        // before it can be added again.
        userContainer.removeAllViews()
        layoutParams?.let {
            // An empty list shrinks the view to the 46 by 28 dp count-only size. A non-empty list
            // uses 96 dp wide with wrapped height.
            if (lastUserList.size <= 0) {
                userContainer?.letGone()
                it.width = ScreenUtils.dpToPx(46.toFloat()).toInt()
                it.height = ScreenUtils.dpToPx(28.toFloat()).toInt()
            } else {
                userContainer?.letVisible()
                it.width = ScreenUtils.dpToPx(96.toFloat()).toInt()
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Only the first three users get avatars, matching the pool size.
        val list = if (lastUserList.size > 3) lastUserList.subList(0, 3) else lastUserList
        list.forEachIndexed { index, roomUser ->
            val child = getAvatar(index, roomUser)
            userContainer.addView(child)
        }
        // The trimmed list is what later isChanged calls compare against.
        this.lastUserList = list
    }

}
