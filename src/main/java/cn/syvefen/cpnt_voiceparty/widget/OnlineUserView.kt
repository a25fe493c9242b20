/*
 * Shows a room's online user count next to up to three overlapping avatars. updateUserAvatar
 * redraws the avatars only when the user list differs from the one last drawn, and sizes their
 * FrameLayout container to fit. setUserCount updates the count text and switches this view between
 * a compact size and a larger one above 50 users. The fields userCount, lastUserList and the
 * avatar pool are kept between calls. The compact size also collapses the avatar container.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Pools
import androidx.core.view.children
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.lib.basic.utils.ScreenUtils

class OnlineUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds up to 3 avatar views. getAvatar takes one from here or creates a new one.
     */
    private val mPool = Pools.SimplePool<RingAvatarView>(3)
    private var userCount = 1

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_online_user, this, true)
    }

    /**
     * Each avatar is 20dp square and starts 16dp times its index. Index 0 sits at 0, index 1 at
     * 16dp and index 2 at 32dp, so neighbours overlap by 4dp and three avatars end at 52dp.
     */
    private fun getAvatar(index: Int): RingAvatarView {
        return (mPool.acquire() ?: RingAvatarView(context)).apply {
            layoutParams = ViewGroup.MarginLayoutParams(getAvatarSize(), getAvatarSize()).apply {
                marginStart = getMarginSize() * index
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    private fun getAvatarSize(): Int {
        return ScreenUtils.dpToPx(20f).toInt()
    }

    private fun getMarginSize(): Int {
        return ScreenUtils.dpToPx(16f).toInt()
    }

    /**
     * The threshold is strictly greater than 50: a count of 51 uses the large size, and 50 uses
     * the compact one.
     */
    fun setUserCount(count: Int) {
        setUserCount(count, count > 50)
    }

    /**
     * Holds the list last drawn, which is never more than 3 users.
     */
    private var lastUserList: List<RoomUser>? = null

    /**
     * The container is hidden for a null or empty list. For null, nothing else changes.
     */
    fun updateUserAvatar(userList: List<RoomUser>?) {
        findViewById<FrameLayout>(R.id.userContainer)?.let {
            it.visibleOrGone((userList?.size ?: 0) > 0)
        }
        if (userList == null) {
            return
        }
        if (isChanged(userList, lastUserList).not()) {
            return
        }
        //先清空
        findViewById<FrameLayout>(R.id.userContainer)?.removeAllViews()
        findViewById<FrameLayout>(R.id.userContainer)?.children?.forEach { view: View ->
            if (view is RingAvatarView) {
                //回收
                runCatching {
                    mPool.release(view)
                }.exceptionOrNull()?.let {
                    vpLogE(this,"OnlineUserView", "pool release failed :${it.message}")
                }
            }
        }
        // The width is based on the full list size, so any size above 3 gets the three-avatar
        // width.
        updateUserContainerParams(userList.size)
        val realList = if(userList.size > 3){
            userList.subList(0,3)
        }else{
            userList
        }
        realList.forEachIndexed { index, roomUser ->
            //设置头像
            val avatar = getAvatar(index)
            findViewById<FrameLayout>(R.id.userContainer)?.addView(avatar)
            HeadHelper.setNewAvatar(avatar, roomUser.avatarName, roomUser.avatarColor)
        }
        lastUserList = realList
    }

    /**
     * Returns true when nothing was drawn before, when the sizes differ, or when the last list
     * lacks any new user, using RoomUser equality. For example, a last list [A,B] and a new list
     * [B,A] return false, so the view is not redrawn.
     */
    private fun isChanged(userList: List<RoomUser>, lastUserList: List<RoomUser>?): Boolean {
        if (lastUserList.isNullOrEmpty()) {
            return true
        }
        if (userList.size != lastUserList.size) {
            return true
        }
        //是否包含
        if (lastUserList.containsAll(userList).not()) {
            return true
        }
        return false
    }

    /**
     * The width is 0, 20, 36 or 52dp for 0, 1, 2 or more users. Each step is the 16dp avatar
     * offset. The height is one avatar size unless the count is 0.
     */
    private fun updateUserContainerParams(userCount: Int) {
        findViewById<FrameLayout>(R.id.userContainer)?.layoutParams?.run {
            width = when (userCount) {
                0 -> 0
                1 -> {
                    getAvatarSize()
                }

                2 -> {
                    ScreenUtils.dpToPx(36f).toInt()
                }

                else -> {
                    ScreenUtils.dpToPx(52f).toInt()
                }
            }
        }
        findViewById<FrameLayout>(R.id.userContainer)?.layoutParams?.run {
            height = if (userCount > 0) {
                getAvatarSize()
            } else {
                0
            }

        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setUserCount(userCount: Int, moreThanFifty: Boolean) {
        // The update is skipped only when the count is unchanged and not 1, so a count of 1 is
        // always applied again.
        if (this.userCount == userCount && this.userCount != 1) {
            return
        }
        this.userCount = userCount
        findViewById<TextView>(R.id.tvUserCount).text = "${userCount}人"
        // Nothing is resized while this view has no layout params. The compact 44x24dp size also
        // shrinks the avatar container to 0, and the large size is 70x50dp.
        this.layoutParams?.run {
            if (moreThanFifty.not()) {
                //44dp
                width = ScreenUtils.dpToPx(44f).toInt()
                height = ScreenUtils.dpToPx(24f).toInt()
                updateUserContainerParams(0)
            } else {
                width = ScreenUtils.dpToPx(70f).toInt()
                height = ScreenUtils.dpToPx(50f).toInt()
            }
        }
    }


}
