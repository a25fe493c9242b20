/*
 * Chat title bar centre: a horizontal LinearLayout that inflates one layout and caches its child
 * views, then lets the chat screen switch what the centre shows. It can show the plain title, a
 * remaining-time countdown, a delayed-open progress bar, an intimacy row with both avatars, a VIP
 * medal, or an input, voice or homepage status line. The views share some state. The title colour
 * depends on whether iv_vip is visible, so VIP visibility must be set before the colour. A stored
 * bubble drawable is re-applied after other calls replace the title's compound drawables.
 * showIntimation may post its work to the UI thread, so its effects can arrive after later calls.
 */
package cn.syvefen.android.component.chat.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.JumpUtil
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.utils.ChatMaskUtil
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.imlib.ImManager
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.isNotBlank

import com.bumptech.glide.Glide

import pl.droidsonroids.gif.GifImageView

class ChatTitleCenterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Last role passed to setTitle or setUserRole; none of the shown methods read it.
     */
    private var userRole = 0
    /**
     * Set by setUserBubbleStatus. While non-null, getTitleMinMaxEms returns 4 instead of 3, and
     * resumeBubbleStatus draws it at the title's end.
     */
    private var bubbleStatusDrawable: Drawable? = null
    var titleView: TextView? = null
    private var iv_vip: ImageView? = null
    private var iconSpeed: TextView? = null
    private var tvSpeed: TextView? = null
    private var gifImageView: GifImageView? = null
    private var mRelRingMate: RelativeLayout? = null
    private var imgSpeed: ImageView? = null
    private var mTitleLabel: TextView? = null
    private var mNotDisturb: ImageView? = null
    private var mTxtCountTime: TextView? = null
    private var delayOpenLayout: RelativeLayout? = null
    private var mDelayOpenCountTime: TextView? = null
    private var mDelayOpenProgress: ProgressBar? = null
    private var mOnlineStateText: TextView? = null
    private var tvRingMateIntimacy: TextView? = null
    private var cslRingmateSpeed: ConstraintLayout? = null
    private var ivRingmateHead: MateImageView? = null
    private var ivMyHead: MateImageView? = null

    /**
     * Starts as EaseNavigateBar.EDIT. Only changes through showHomePageStatus, showInputStatus and
     * showVoiceStatus, each of which sets it to 2; other classes can read it but not write it.
     */
    var titleTextViewStatus = EaseNavigateBar.EDIT
        private set

    /**
     * Every cached view comes from this inflated layout. The later `!!` uses in setSpeedState,
     * setSpeedViewState, showInputStatus and showVipView require the layout to contain these ids.
     */
    init {
        gravity = Gravity.CENTER_HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.c_ct_chat_title_bar_center, this)
        titleView = findViewById(R.id.title)
        iv_vip = findViewById(R.id.iv_vip)
        iconSpeed = findViewById(R.id.tv_ringmate_speed)
        tvSpeed = findViewById(R.id.tv_speed_rate)
        gifImageView = findViewById(R.id.gif_ringmate)
        mRelRingMate = findViewById(R.id.rel_ringmate)
        imgSpeed = findViewById(R.id.img_speed_rate)
        mTitleLabel = findViewById(R.id.title_label)
        mNotDisturb = findViewById(R.id.iv_no_disturb)
        mTxtCountTime = findViewById(R.id.txt_count_time)
        delayOpenLayout = findViewById(R.id.delay_open_layout)
        mDelayOpenCountTime = findViewById(R.id.txt_delay_open_count_time)
        mDelayOpenProgress = findViewById(R.id.delay_open_progress_horizontal)
        mOnlineStateText = findViewById(R.id.c_ct_online_label)
        tvRingMateIntimacy = findViewById(R.id.tv_ringmate_intimacy)
        cslRingmateSpeed = findViewById(R.id.csl_ringmate_speed)
        ivRingmateHead = findViewById(R.id.iv_ringmate_head)
        ivMyHead = findViewById(R.id.iv_my_head)
    }


    /**
     * Reads iv_vip's current visibility, so callers must set that visibility first. showVipView,
     * showHomePageStatus and showVoiceStatus all do so before calling this.
     */
    private fun getTitleColor(): Int {
        return if (iv_vip != null && iv_vip!!.isVisible) {
            ContextCompat.getColor(context, R.color.color_F2C058)
        } else {
            ContextCompat.getColor(context, R.color.color_s_02)
        }

    }

    /**
     * Example: before any bubble status it returns 3; after setUserBubbleStatus it returns 4 for
     * the rest of the view's life, since the drawable is never cleared.
     */
    fun getTitleMinMaxEms(): Int {
        var maxEms = 3
        if (bubbleStatusDrawable != null) {
            maxEms = 4
        }
        return maxEms
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set first to 20dp square.
     * Call this again after setTitle or a status method, because those replace the title's
     * compound drawables and drop the bubble.
     */
    fun resumeBubbleStatus() {
        bubbleStatusDrawable?.setBounds(0, 0, ScreenUtils.dpToPx(20f).toInt(), ScreenUtils.dpToPx(20f).toInt())
        titleView?.setCompoundDrawables(null, null, bubbleStatusDrawable, null)
        titleView?.setCompoundDrawablePadding(ScreenUtils.dpToPx(4f).toInt());
    }

    /**
     * Countdown and delay-open views are shown one at a time. This hides the intimacy row and
     * delay-open layout and shows the countdown text with a fixed prefix before the given time.
     */
    fun setCountTime(time: String) {
        mRelRingMate?.visibility = View.GONE
        mTxtCountTime?.visibility = View.VISIBLE
        mTxtCountTime?.text = "剩余时间 $time"
        delayOpenLayout?.visibility = View.GONE
    }

    /**
     * process goes straight into the ProgressBar, so its range is whatever max the layout gives
     * the bar.
     */
    fun setDelayOpenTime(time: String, process: Int) {
        mRelRingMate?.visibility = View.GONE
        mTxtCountTime?.visibility = View.GONE
        delayOpenLayout?.visibility = View.VISIBLE
        mDelayOpenCountTime?.text = "剩余时间 $time"
        mDelayOpenProgress?.progress = process
    }

    fun setNotDisturb(disturbFlag: Boolean) {
        mNotDisturb?.visibility = if (disturbFlag) View.VISIBLE else View.GONE
    }

    /**
     * Returns whatever setSpeedViewState returns.
     */
    fun setSpeedState(
        toUser: ImUserBean?,
        isVisible: Boolean,
        rate: String?,
        isOtherSpeed: Boolean,
        listener: OnClickListener?
    ): Boolean {
        // Listeners are attached only when a rate is given, and the speed icon only when not
        // visible; a null rate is passed on below as an empty string.
        if (!TextUtils.isEmpty(rate)) {
            if (!isVisible) {
                iconSpeed!!.setOnClickListener(listener)
            }
            imgSpeed!!.setOnClickListener(listener)
        }
        return setSpeedViewState(toUser, isVisible, rate ?: "", isOtherSpeed)
    }

    /**
     * Hides the speed text, intimacy row, speed image and gif whatever the arguments are, and
     * reports false.
     */
    fun setSpeedViewState(
        toUser: ImUserBean?,
        isVisible: Boolean,
        rate: String,
        isOtherSpeed: Boolean
    ): Boolean {
        tvSpeed!!.visibility = View.GONE
        mRelRingMate!!.visibility = View.GONE
        imgSpeed!!.visibility = View.GONE
        gifImageView!!.visibility = View.GONE
        return false
    }

    /**
     * A non-null bean first refreshes the intimacy row, which may hide titleView again when
     * intimacy is at least 0.3. Clearing the compound drawables removes any bubble or status icon,
     * and the text is set without touching the colour.
     */
    fun setTitle(
        title: String?,
        isFriends: Boolean,
        titleColor: Int = -1,
        userRole: Int,
        bean: ImUserBean? = null
    ) {
        if (bean != null) showIntimation(bean)
        this.userRole = userRole
        titleView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        titleView?.text = title
    }

    /**
     * A null label keeps the previous text, while visibility is always applied.
     */
    fun setTitleLabelVisible(visible: Boolean, label: String? = null) {
        mTitleLabel?.visibility = if (visible) View.VISIBLE else View.GONE
        if (label != null) {
            mTitleLabel?.text = label
        }
    }

    fun setTitleOnClickListener(listener: OnClickListener) {
        titleView?.setOnClickListener(listener)
    }

    fun showOnlineState(disturbFlag: Boolean, label: String?, clickListener: OnClickListener): Boolean {
        return false
    }

    /**
     * Stores the drawable so later calls to resumeBubbleStatus and getTitleMinMaxEms can use it,
     * then applies it at once.
     */
    fun setUserBubbleStatus(bubbleStatus: Drawable) {
      bubbleStatusDrawable = bubbleStatus
      resumeBubbleStatus()
    }

    /**
     * In mask mode only the role is recorded. Otherwise both countdown views are hidden and a
     * non-empty title is re-applied through setTitle, which also clears the title's icons.
     */
    fun setUserRole(userRole: Int, title: String?) {
        this.userRole = userRole
        if (!ChatMaskUtil.isMaskFlag(context)) {
            mTxtCountTime?.visibility = View.GONE
            delayOpenLayout?.visibility = View.GONE
            if (title != null && title.isNotEmpty()) {
                setTitle(title, true, R.color.color_s_02, userRole)
            }
        }
    }

    /**
     * iv_vip is hidden before getTitleColor runs, so the homepage text always gets the non-VIP
     * colour.
     */
    fun showHomePageStatus() {
        titleTextViewStatus = 2
        iv_vip?.visibility = GONE
        titleView?.setTextColor(getTitleColor())
        titleView?.setText(R.string.c_ct_im_conversation_homepage_str)
        titleView?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.c_ct_icon_conversation_homepage, 0, 0, 0
        )
    }

    /**
     * Mask mode forces white text; otherwise iv_vip was just hidden, so getTitleColor yields the
     * non-VIP colour.
     */
    fun showInputStatus() {
        titleTextViewStatus = 2
        iv_vip!!.isGone = true
        if (ChatMaskUtil.isMaskFlag(context)) {
            titleView!!.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            titleView?.setTextColor(getTitleColor())
        }
        titleView!!.setText(R.string.c_ct_im_conversation_input_str)
        titleView!!.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.c_ct_icon_conversation_input,
            0,
            0,
            0
        )
    }

    /**
     * Shows the intimacy level with the chat partner, switching to the avatar layout
     * once the level reaches 0.3; always applied on the main thread.
     */
    fun showIntimation(userBean: ImUserBean) {
        // The conversation is looked up by the partner's userId as a string. A missing
        // conversation or a blank "intimacy" extra leaves every view unchanged.
        val conversation = ImManager.getInstance().chatManager?.getConversation(
            userBean.userId.toString()
        )
        if (conversation == null) {
            return
        }
        if (!conversation.getStringExt("intimacy").isNotBlank()) {
            return
        }

        val intimacy = conversation.getStringExt("intimacy")
        // Views may only be touched on the main thread. From any other thread the same body is
        // posted to the UI handler, so both branches below must be edited together.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LightExecutor.getUIHandler().post(Runnable {
                tvRingMateIntimacy?.text = "亲密度 " + intimacy
                tvRingMateIntimacy?.visibility = VISIBLE
                mRelRingMate?.visibility = VISIBLE

                // The cast requires tvRingMateIntimacy to exist and sit inside a RelativeLayout;
                // otherwise it throws.
                val params = tvRingMateIntimacy?.layoutParams as RelativeLayout.LayoutParams
                val params2 = layoutParams
                // intimacy.toFloat() throws on non-numeric text. Example: "0.2" keeps the title
                // with a 4dp margin and 44dp height. "0.5" swaps to the avatar row with a 1dp
                // margin and 47dp height. "25000" becomes 25000/10000 = 2.5 and shows as "2.5万".
                if (intimacy.toFloat() >= 0.3) {
                    if (intimacy.toFloat() >= 10000) {
                        tvRingMateIntimacy?.text = "亲密度 " + String.format(
                            "%.1f",
                            intimacy.toFloat() / 10000
                        ) + "万"
                    }
                    titleView?.visibility = GONE
                    cslRingmateSpeed?.visibility = VISIBLE
                    ivRingmateHead?.load(userBean.avatarName)
                    ivMyHead?.load(DataCenter.getUser().avatarName)
                    // Margin and height are changed on the params and then assigned back, so the
                    // parent sees the new values.
                    params.topMargin = MateScreenUtil.dp2px(context, 1f)
                    tvRingMateIntimacy?.layoutParams = params
                    params2.height = MateScreenUtil.dp2px(context, 47f)
                    layoutParams = params2
                } else {
                    titleView?.visibility = VISIBLE
                    cslRingmateSpeed?.visibility = GONE
                    params.topMargin = MateScreenUtil.dp2px(context, 4f)
                    tvRingMateIntimacy?.layoutParams = params
                    params2.height = MateScreenUtil.dp2px(context, 44f)
                    layoutParams = params2
                }
                // The intimacy row and this view both change size, so both are asked to lay out
                // again.
                mRelRingMate?.requestLayout()
                requestLayout()
                // Clicking either the avatar row or the intimacy text opens the Flutter page
                // "page_intimacy_alert" with the partner's userIdEcpt under targetUserIdEcpt.
                val finalParams1 = HashMap<String?, String?>()
                finalParams1["targetUserIdEcpt"] = userBean.userIdEcpt
                val onClickListener = OnClickListener {
                    JumpUtil.jumpToFlutter(
                        "page_intimacy_alert",
                        finalParams1
                    )
                }
                cslRingmateSpeed?.setOnClickListener(onClickListener)
                tvRingMateIntimacy?.setOnClickListener(onClickListener)
            })
        } else {
            // Main-thread copy of the posted body above; it runs at once, so the new layout is in
            // place when this call returns.
            tvRingMateIntimacy?.text = "亲密度 " + intimacy
            tvRingMateIntimacy?.visibility = VISIBLE
            mRelRingMate?.visibility = VISIBLE

            val params = tvRingMateIntimacy?.layoutParams as RelativeLayout.LayoutParams
            val params2 = layoutParams

            if (intimacy.toFloat() >= 0.3) {
                if (intimacy.toFloat() >= 10000) {
                    tvRingMateIntimacy?.text =
                        "亲密度 " + String.format("%.1f", intimacy.toFloat() / 10000) + "万"
                }
                titleView?.visibility = GONE
                cslRingmateSpeed?.visibility = VISIBLE
                ivRingmateHead?.load(userBean.avatarName)
                ivMyHead?.load(DataCenter.getUser().avatarName)
                params.topMargin = MateScreenUtil.dp2px(context, 1f)
                tvRingMateIntimacy?.layoutParams = params
                params2.height = MateScreenUtil.dp2px(context, 47f)
                layoutParams = params2
            } else {
                titleView?.visibility = VISIBLE
                cslRingmateSpeed?.visibility = GONE
                params.topMargin = MateScreenUtil.dp2px(context, 4f)
                tvRingMateIntimacy?.layoutParams = params
                params2.height = MateScreenUtil.dp2px(context, 44f)
                layoutParams = params2
            }
            mRelRingMate?.requestLayout()
            requestLayout()
            val finalParams1 = HashMap<String?, String?>()
            finalParams1["targetUserIdEcpt"] = userBean.userIdEcpt
            val onClickListener = OnClickListener {
                JumpUtil.jumpToFlutter(
                    "page_intimacy_alert",
                    finalParams1
                )
            }
            cslRingmateSpeed?.setOnClickListener(onClickListener)
            tvRingMateIntimacy?.setOnClickListener(onClickListener)
        }
    }

    /**
     * The first pass sets iv_vip from superVIP && showSuperVIP and picks the title colour from
     * that. A medal then overrides it. Example: superVIP false with a medal shows the icon but
     * keeps the non-VIP colour already applied.
     */
    fun showVipView(bean: ImUserBean) {
        iv_vip?.visibility = if (bean.superVIP && bean.showSuperVIP) VISIBLE else GONE
        titleView?.setTextColor(getTitleColor())

        // No medal always hides the icon, even for a super VIP.
        val medal = bean.medal ?: return kotlin.run { iv_vip?.visibility = GONE }
        iv_vip?.visibility = VISIBLE

        // Glide is bound to iv_vip, so the load follows that view's lifecycle.
        Glide.with(iv_vip!!)
            .load(medal.iconUrl)
            .into(iv_vip!!)

        // A click opens the medal's click URL in the H5 page with no extra query parameters. It
        // then logs a "clk" event whose Member value is "1" or "0" from superVIP.
        iv_vip!!.setOnClickListener {
            //跳转
            RingRouter.instance().route("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl(medal.onOnclickUrl, hashMapOf()))
                .navigate()
            val hashMap: MutableMap<String, Any> = HashMap()
            hashMap["Member"] = if (bean.superVIP) "1" else "0"
            RingAnalyticsV2.getInstance().onEvent("clk", "vip_plate_chat_title_name", hashMap)
        }
    }

    /**
     * Same pattern as showHomePageStatus: VIP hidden first, then text, colour and a left-side
     * voice icon replace whatever the title showed.
     */
    fun showVoiceStatus() {
        titleTextViewStatus = 2
        iv_vip?.visibility = GONE
        titleView?.setTextColor(getTitleColor())
        titleView?.setText(R.string.c_ct_im_conversation_voice_str)
        titleView?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.c_ct_icon_conversation_voice,
            0,
            0,
            0
        )
    }
}
