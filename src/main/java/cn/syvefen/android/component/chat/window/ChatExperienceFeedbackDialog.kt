/*
 * Shows a chat-experience feedback dialog with a positive and a negative choice, each animated by
 * Lottie files fetched from remote URLs. onCreate builds the view through initView, makes the
 * window transparent and dimmed, and writes a per-user flag keyed by the chat partner's id. The
 * first tap on either choice blocks later taps, swaps the header animation and title, highlights
 * the chosen side and sends an analytics event. When that header animation ends, the dialog
 * dismisses itself and finishes the host activity if there is one. The close button does the same
 * at once.
 */
package cn.syvefen.android.component.chat.window

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.window.IdentityCommonGuideDialog
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.user.api.bean.ComeFrom
import com.airbnb.lottie.LottieAnimationView

class ChatExperienceFeedbackDialog : IdentityCommonGuideDialog {
    private val LOTTIE_ASSET_FILE_BASTARD_UNSELECT = "https://cdn.example/app-source-prod/app-3/7/ct_exfd_bastard_unsel.zip"
    private val LOTTIE_ASSET_FILE_BASTARD_SELECTED = "https://cdn.example/app-source-prod/app-3/7/ct_exfd_bastard_sel.zip"
    private val LOTTIE_ASSET_FILE_BASTARD_GOOD = "https://cdn.example/app-source-prod/app-3/7/ct_exfd_bastard_good.zip"
    private val LOTTIE_ASSET_FILE_BASTARD_BAD = "https://cdn.example/app-source-prod/app-3/7/ct_exfd_bastard_bad.zip"
    private val TEXT_BASTARD_RECEIVE_FEEDBACK = "魂淡君收到了你的反馈"
    private var toChatUserId = ""
    private var mTitle = ""
    private var mComeFrom: String? = ""
    /**
     * Set by the first choice tap and cleared only when the header animation ends, so only one
     * choice is handled per showing.
     */
    private var hasClicked = false
    /**
     * Only the four-argument constructor sets this, so dialogs built any other way never finish an
     * activity.
     */
    private var mContext: Context? = null

    constructor(context: Context, resId: Int) : super(context, resId)

    constructor(context: Context) : this(context, R.layout.c_ct_experience_feedback)

    constructor(context: Context, userId: String, title: String, comeFrom: String?) : this(context, R.layout.c_ct_experience_feedback) {
        this.toChatUserId = userId
        mTitle = title
        mComeFrom = comeFrom
        mContext = context
    }

    /**
     * Finishes only an AppCompatActivity context, then drops the reference so a second call does
     * nothing.
     */
    private fun closeActivity() {
        if (mContext is AppCompatActivity) {
            (mContext as AppCompatActivity).finish()
            mContext = null
        }
    }

    private fun updateState(isPositive: Boolean) {
        // The looping intro animation is stopped before the header switches to the selected
        // animation.
        if (findViewById<LottieAnimationView>(R.id.c_ct_experience_feedback_lottie).isAnimating) {
            findViewById<LottieAnimationView>(R.id.c_ct_experience_feedback_lottie).cancelAnimation()
        }
        findViewById<LottieAnimationView>(R.id.c_ct_experience_feedback_lottie).setAnimationFromUrl(LOTTIE_ASSET_FILE_BASTARD_SELECTED)
        findViewById<LottieAnimationView>(R.id.c_ct_experience_feedback_lottie).playAnimation()
        // Ending the header animation is what dismisses the dialog and closes the activity, so the
        // choice stays visible for the length of that animation.
        findViewById<LottieAnimationView>(R.id.c_ct_experience_feedback_lottie).addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                hasClicked = false
                animation.cancel()
                dismiss()
                closeActivity()
            }
        })
        findViewById<TextView>(R.id.c_ct_experience_feedback_title).text = TEXT_BASTARD_RECEIVE_FEEDBACK
        if (isPositive) {
            findViewById<LottieAnimationView>(R.id.c_ct_lottie_positive).playAnimation()
            findViewById<RelativeLayout>(R.id.c_ct_positive_container).isSelected = true
            findViewById<RelativeLayout>(R.id.c_ct_negative_container).isSelected = false
            findViewById<TextView>(R.id.c_ct_tv_positive).setTextColor(Color.parseColor("#25D4D0"))
            findViewById<TextView>(R.id.c_ct_tv_negative).setTextColor(Color.parseColor("#888888"))
        } else {
            findViewById<LottieAnimationView>(R.id.c_ct_lottie_negative).playAnimation()
            findViewById<RelativeLayout>(R.id.c_ct_positive_container).isSelected = false
            findViewById<RelativeLayout>(R.id.c_ct_negative_container).isSelected = true
            findViewById<TextView>(R.id.c_ct_tv_positive).setTextColor(Color.parseColor("#888888"))
            findViewById<TextView>(R.id.c_ct_tv_negative).setTextColor(Color.parseColor("#25D4D0"))
        }
        val map = HashMap<String, Any>()
        // Compared against enum names: "MATCHING" gives "01", "LOVEBELL" gives "02", anything
        // else, null included, gives "03".
        var from: String = if (ComeFrom.MATCHING.name == mComeFrom) {
            "01"
        } else if (ComeFrom.LOVEBELL.name == mComeFrom) {
            "02"
        } else {
            "03"
        }
        // A positive choice is reported as "B" and a negative one as "A".
        map["FeedbackPopupClick"] = if (isPositive) "B" else "A"
        map["Sourceofchat"] = from
        RingAnalyticsV2.getInstance().onEvent("clk", "FeedbackPopup_Click", map)
    }

    fun initView() {
        findViewById<LottieAnimationView>(R.id.c_ct_experience_feedback_lottie).setAnimationFromUrl(LOTTIE_ASSET_FILE_BASTARD_UNSELECT)
        // The intro animation starts 300 ms after being posted to the view, not right away.
        findViewById<LottieAnimationView>(R.id.c_ct_experience_feedback_lottie).postDelayed({ findViewById<LottieAnimationView>(R.id.c_ct_experience_feedback_lottie).playAnimation() }, 300)
        findViewById<TextView>(R.id.c_ct_experience_feedback_title).text = mTitle
        findViewById<LottieAnimationView>(R.id.c_ct_lottie_positive).setAnimationFromUrl(LOTTIE_ASSET_FILE_BASTARD_GOOD)
        findViewById<LottieAnimationView>(R.id.c_ct_lottie_negative).setAnimationFromUrl(LOTTIE_ASSET_FILE_BASTARD_BAD)
        // Both choices share hasClicked, so a tap on one blocks the other until the flag resets.
        findViewById<RelativeLayout>(R.id.c_ct_positive_container).setOnClickListener {
            if (hasClicked) return@setOnClickListener
            hasClicked = true
            updateState(true)
        }
        findViewById<RelativeLayout>(R.id.c_ct_negative_container).setOnClickListener {
            if (hasClicked) return@setOnClickListener
            hasClicked = true
            updateState(false)
        }
        findViewById<ImageView>(R.id.c_ct_img_close).setOnClickListener {
            dismiss()
            closeActivity()
        }
    }

    override fun getIdentity(): Int {
        return 25
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        val window = window
        if (window != null) {
            // Color value 0 is fully transparent, so only the layout's own shapes show above a 30%
            // dim.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setDimAmount(0.3f)
        }
        // Written on every creation under a key that joins "showExfd" with the partner id; with
        // the shorter constructors the id stays empty.
        SKVExt.putStringWithUser("showExfd" + toChatUserId, "true")
    }
}
