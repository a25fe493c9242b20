/*
 * Shows one rank bar: an icon, a title, a row of user avatars and a rounded two-colour gradient
 * background, all filled in by bindData. The avatar row and its FrameLayout.LayoutParams are built
 * lazily once and reused across binds. Each bind detaches the cached avatar row from flContent and
 * adds it again, and the row itself decides whether its avatars need rebuilding. destroy clears
 * the background, detaches and releases the row and drops both caches, so a later bindData starts
 * with a fresh row.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutVideoPartyHeadItemViewBinding
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRankBarBean
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils

/**
 * 用户排行bar
 */
class RingVideoPartyListHeadItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable only so the class can use safe calls. It is set once in init and never cleared.
     */
    private var mBinding: CVpLayoutVideoPartyHeadItemViewBinding? = null
    private var layoutParams: FrameLayout.LayoutParams? = null
    private var ringVideoPartyListHeadUserView: RingVideoPartyListHeadUserView? = null

    init {
        // Passing this as the parent attaches the inflated layout directly to this
        // ConstraintLayout.
        mBinding = CVpLayoutVideoPartyHeadItemViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Returns the one cached avatar row, creating it on first use or after destroy has nulled it.
     */
    private fun buildAvatarView(): RingVideoPartyListHeadUserView? {
        if (ringVideoPartyListHeadUserView == null) {
            ringVideoPartyListHeadUserView = RingVideoPartyListHeadUserView(context)
        }
        return ringVideoPartyListHeadUserView
    }

    /**
     * One WRAP_CONTENT params object is shared by every addView call of the cached row.
     */
    private fun buildLayoutParams(): FrameLayout.LayoutParams? {
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return layoutParams
    }

    fun bindData(bean: RingVideoPartyRankBarBean?) {
        if (bean == null) return
        // Skips the whole bind when GlideUtils reports the context of ivBand as finished, so no
        // image load starts for a finished screen.
        if (GlideUtils.isActivityFinished(mBinding?.ivBand?.context)) return
        mBinding?.ivBand?.load(bean.iconUrl)
        mBinding?.tvBandName?.text = bean.barName
        // The cached row may still be a child of flContent from the last bind, and adding a view
        // that already has a parent throws, so it is removed first.
        mBinding?.flContent?.removeAllViews()
        buildAvatarView()?.also { avatarContainer ->
            avatarContainer.updateUserAvatar(bean.avatarList)
            mBinding?.flContent?.addView(avatarContainer, buildLayoutParams())
        }
        // A null result clears any earlier background, for example when either colour is missing
        // or fails to parse.
        background = generateGradientDrawable(bean.colorStart, bean.colorEnd)
    }

    /**
     * Builds a left-to-right gradient, for example from "#FF0000" to "#0000FF", in a rectangle
     * with 25dp corners. It returns null when either string is null or cannot be parsed.
     */
    private fun generateGradientDrawable(sColor: String?, eColor: String?): GradientDrawable? {
        sColor ?: return null
        eColor  ?: return null
        // Color.parseColor throws IllegalArgumentException on an unknown colour string, and the
        // catch below turns that into a null drawable.
        return try {
            val colors = intArrayOf(Color.parseColor(sColor), Color.parseColor(eColor))
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.cornerRadius = Dp2pxUtils.dip2px(25f).toFloat()
            gradientDrawable.colors = colors
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientDrawable
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun destroy() {
        background = null
        mBinding?.flContent?.removeAllViews()
        // Returns the row's avatar views to its pool before the reference is dropped.
        ringVideoPartyListHeadUserView?.releaseView()
        ringVideoPartyListHeadUserView = null
        layoutParams = null
    }
}
