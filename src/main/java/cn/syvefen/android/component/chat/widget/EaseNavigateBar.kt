package cn.syvefen.android.component.chat.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.CommonNavigateBar
import cn.melvono.lib.ring_view.reddot.RingRedDotView
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.lib.basic.utils.Dp2pxUtils

/**
 * Top bar of the single chat page: back button and unread count on the left, the chat title
 * block (ChatTitleCenterView) in the middle, follow button, more button and the mask-mode button
 * on the right.
 */
class EaseNavigateBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonNavigateBar(context, attrs, defStyleAttr) {

    companion object {
        /** Title status values, as kept by ChatTitleCenterView.titleTextViewStatus. */
        const val EDIT = 0
        const val BUBBLE_SHOW = 1
        const val CANT_EDIT = 2
    }

    private val backBtn: ImageButton = addLeftBackImageButton()
    private val newMsg = RingRedDotView(context)
    private val titleCenterView = ChatTitleCenterView(context)
    private val maskRightBtn: ImageButton
    val mMoreBtn: ImageButton
    private val followBtn = TextView(context)
    private var userRole = 0
    private var toUser: ImUserBean? = null
    private val heightCallbacks = ArrayList<Runnable>()

    init {
        addLeftView(newMsg, View.generateViewId())
        newMsg.visibility = View.INVISIBLE
        setCenterView(titleCenterView)
        maskRightBtn = addRightImageButton(R.drawable.c_ct_selector_toolbar_more_dark)
        maskRightBtn.visibility = View.GONE
        mMoreBtn = addRightImageButton(R.drawable.c_ct_selector_toolbar_more_dark)
        followBtn.gravity = android.view.Gravity.CENTER
        followBtn.visibility = View.GONE
        addRightView(followBtn, 0)
    }

    fun getFollowBtn(): TextView = followBtn

    fun addUser(user: ImUserBean?) {
        toUser = user
    }

    fun setUserRole(role: Int) {
        userRole = role
        titleCenterView.setUserRole(role, null)
    }

    fun setTitle(title: String?, isFriends: Boolean) {
        titleCenterView.setTitle(title, isFriends, userRole = userRole, bean = toUser)
    }

    fun setCenterMaxWidth(maxWidth: Int) {
        titleCenterView.titleView?.maxWidth = maxWidth
    }

    fun setTitleOnClickListener(listener: OnClickListener) {
        titleCenterView.setTitleOnClickListener(listener)
    }

    fun showVipView(user: ImUserBean) {
        titleCenterView.showVipView(user)
    }

    fun showIntimation(user: ImUserBean) {
        titleCenterView.showIntimation(user)
    }

    fun showOnlineState(online: Boolean, offlineStr: String?, clickListener: OnClickListener): Boolean {
        return titleCenterView.showOnlineState(online, offlineStr, clickListener)
    }

    fun showHomePageStatus() {
        titleCenterView.showHomePageStatus()
    }

    fun showVoiceStatus() {
        titleCenterView.showVoiceStatus()
    }

    fun showInputStatus() {
        titleCenterView.showInputStatus()
    }

    fun updateCountDownTime(text: String) {
        titleCenterView.setCountTime(text)
    }

    fun updateDelayOpenCountDownTime(text: String, type: Int) {
        titleCenterView.setDelayOpenTime(text, type)
    }

    fun setNewMsg(count: Int) {
        newMsg.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        newMsg.setRedTextColor(R.color.color_s_03)
        newMsg.setRedText(if (count >= 100) "99+" else count.toString())
    }

    fun setNavBackGround(color: Int) {
        setBackgroundColor(color)
    }

    fun setGoBackOnClickListener(listener: OnClickListener) {
        backBtn.setOnClickListener(listener)
    }

    fun setMoreClickListener(listener: OnClickListener) {
        mMoreBtn.setOnClickListener(listener)
    }

    /** The mask-mode button shows once it has something to do. */
    fun setMaskRightOnClickListener(listener: OnClickListener?) {
        maskRightBtn.setOnClickListener(listener)
        maskRightBtn.visibility = if (listener != null) View.VISIBLE else View.GONE
    }

    fun setFollowClickListener(listener: OnClickListener) {
        followBtn.setOnClickListener(listener)
    }

    fun setFollowEnable(enable: Boolean) {
        followBtn.isEnabled = enable
    }

    /**
     * 1 mutual follow, 2 follow back, 3 followed, 4 follow; other values only show the button.
     * Role 1 keeps the button's space but hides it.
     */
    fun setFollowStatus(status: Int) {
        if (userRole == 1) {
            followBtn.visibility = View.INVISIBLE
            return
        }
        followBtn.visibility = View.VISIBLE
        when (status) {
            1 -> {
                followBtn.setText(R.string.c_ct_best_friends)
                followBtn.isEnabled = true
                followBtn.setBackgroundResource(R.drawable.c_ct_shape_freind)
                followBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.c_ct_icon_freind), null, null, null)
                followBtn.compoundDrawablePadding = Dp2pxUtils.dip2px(2f)
                followBtn.setTextColor(ContextCompat.getColor(context, R.color.color_s_01))
            }
            2 -> setFollowText("  " + resources.getString(R.string.follow_back) + "  ")
            3 -> setFollowText(resources.getString(R.string.c_ct_follow_invite_msg))
            4 -> setFollowText("  " + resources.getString(R.string.follow_msg) + "  ")
        }
    }

    private fun setFollowText(text: String) {
        followBtn.text = text
        followBtn.isEnabled = true
        followBtn.setBackgroundResource(R.drawable.shape_follow)
        followBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        followBtn.setTextColor(Color.WHITE)
    }

    /** Pops the follow button in: scale 0 to 1.2 in 300 ms, then back to 1.0 in 200 ms. */
    fun doFocusAnim() {
        if (userRole == 1) {
            followBtn.visibility = View.GONE
            return
        }
        followBtn.visibility = View.VISIBLE
        followBtn.scaleX = 0f
        followBtn.scaleY = 0f
        followBtn.animate().scaleY(1.2f).scaleX(1.2f).alpha(1f).setDuration(300).setListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                followBtn.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
            }
        })
    }

    /** callback runs whenever the bar's height changes. */
    fun addHeightCallback(callback: Runnable) {
        heightCallbacks.add(callback)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h != oldh) {
            heightCallbacks.forEach { it.run() }
        }
    }
}
