/*
 * Renders one seat card for a pair of users and keeps a local like counter. bindSeatView stores
 * the bean and seeds likeCount from likeNum. It then loads the background, rebuilds two
 * overlapping avatars, writes the title and description, shows the count and wires the clicks.
 * Tapping the like area raises the local count, and it notifies the callback only when no like
 * animation is running. getCpSeatLikeCount later returns the likes added since its previous call.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CpSeatBean
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.jvm.JvmOverloads

class CPSeatView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private var cpSeatBean: CpSeatBean? = null
    /**
     * Local running total. It runs ahead of cpSeatBean.likeNum until getCpSeatLikeCount syncs the
     * two.
     */
    private var likeCount: Long = 0
    var callback: ICPSeatCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_cp_seat, this)
    }

    private fun bindCpSeatLikeCount() {
        val tvLikeCount = findViewById<TextView>(R.id.tvLikeCount)
        tvLikeCount.text = cpSeatBean?.getLikeCount(likeCount)
    }

    /**
     * Runs on every bindSeatView call; setOnClickListener replaces the earlier listener instead of
     * adding a second one.
     */
    private fun bindListener() {
        findViewById<ConstraintLayout>(R.id.cpSeatContainer).singleClick {
            callback?.openCpSeatListDialog()
        }

        findViewById<RelativeLayout>(R.id.llLikeContainer).setOnClickListener {
            updateLikeCount()
        }
    }


    private fun bindSeatAvatar() {
        findViewById<FrameLayout>(R.id.userContainer).removeAllViews()
        // Always two entries, index 0 for the user and index 1 for the target. A null bean or user
        // still gets an avatar view, with a null name and color.
        arrayOf(cpSeatBean?.userModel, cpSeatBean?.targetUserModel).forEachIndexed { index, user ->
            val view = createAvatar(index)
            findViewById<FrameLayout>(R.id.userContainer).addView(view)
            HeadHelper.setNewAvatar(view, user?.avatarName, user?.avatarColor)
        }
    }

    private fun bindSeatBackground() {
        // The loaded image becomes the container's background. onLoadCleared is empty, so a
        // cleared request leaves the last background in place.
        Glide.with(context).asDrawable().load(cpSeatBean?.backgroundUrl).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                findViewById<ConstraintLayout>(R.id.cpSeatContainer).background = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
    }

    companion object {
        private const val CONTENT_MAX_LENGTH = 4
    }

    private fun bindSeatContent() {
        SpanUtils.with(findViewById<TextView>(R.id.tvSeatTitle))
            .append(CommonUtil.getFormatContent(cpSeatBean?.userModel?.signature, CONTENT_MAX_LENGTH))
            .append("  &  ")
            .setForegroundColor(Color.parseColor("#80FFFFFF"))
            .append(CommonUtil.getFormatContent(cpSeatBean?.targetUserModel?.signature, CONTENT_MAX_LENGTH))
            .create()

        findViewById<TextView>(R.id.tvSeatDesc).text = cpSeatBean?.topContext
    }

    /**
     * marginParam is the list index. Index 0 sits at 0 and index 1 starts 23dp in, so two 42dp
     * avatars overlap by 19dp.
     */
    private fun createAvatar(marginParam: Int): RingAvatarView {
        val view = RingAvatarView(context)
        view.setShowPendant(true)
        view.layoutParams = ViewGroup.MarginLayoutParams(getAvatarSize(), getAvatarSize()).apply {
            marginStart = marginParam * getMarginSize()
        }
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        return view
    }

    private fun getAvatarSize() = ScreenUtils.dpToPx(42f).toInt()

    private fun getMarginSize() = ScreenUtils.dpToPx(23f).toInt()

    private fun updateLikeCount() {
        likeCount += 1
        bindCpSeatLikeCount()
        // The count and its text change on every tap. While the animation is playing, the tap
        // returns here, so onSeatLike fires once per animation run rather than once per tap.
        if (findViewById<LottieAnimationView>(R.id.lottieLike).isAnimating) {
            return
        }
        findViewById<LottieAnimationView>(R.id.lottieLike).cancelAnimation()
        callback?.onSeatLike()
        findViewById<LottieAnimationView>(R.id.lottieLike).playAnimation()
    }

    fun bindSeatView(cpSeatBean: CpSeatBean) {
        this.cpSeatBean = cpSeatBean
        likeCount = cpSeatBean.likeNum ?: 0

        bindSeatBackground()
        bindSeatAvatar()
        bindSeatContent()
        bindCpSeatLikeCount()
        bindListener()
    }

    /**
     * Returns the likes added since the previous call and writes the current total into the bean.
     * For example, with likeNum 10, three taps make likeCount 13, so this returns 3 and sets
     * likeNum to 13; an immediate second call returns 0.
     */
    fun getCpSeatLikeCount(): Long {
        val lastLikeCount = cpSeatBean?.likeNum ?: 0L
        val differenceLikeCount = likeCount - lastLikeCount
        cpSeatBean?.likeNum = likeCount
        return differenceLikeCount
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<LottieAnimationView>(R.id.lottieLike).clearAnimation()
        // After detaching, taps no longer reach the old callback, so a view attached again needs
        // callback set anew.
        callback = null
    }

    interface ICPSeatCallback {
        fun openCpSeatListDialog()
        fun onSeatLike()
    }
}
