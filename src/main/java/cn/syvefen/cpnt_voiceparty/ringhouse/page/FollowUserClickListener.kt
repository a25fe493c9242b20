/*
 * Debounced click handler for the follow button that passes the user's id to the mask view's
 * callback, or null when userInfo is null; nothing happens if no callback is set.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_voiceparty.bean.SimpleUserInfo
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

class FollowUserClickListener(
    private val singleClickView: View,
    private val time: Long,
    private val owner: RingHouseJoinMaskView,
    private val userInfo: SimpleUserInfo?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - singleClickView.getLastClickTime() > time
            || singleClickView is Checkable) {
            // Stamps the view before forwarding, so a second tap within time ms is dropped.
            singleClickView.setLastClickTime(currentTime)
            owner.callback?.followUser(userInfo?.userId)
        }
    }
}
