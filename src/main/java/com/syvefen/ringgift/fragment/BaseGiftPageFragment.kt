/*
 * Base gift-panel page that finds the shared bottom-bar views in initView, loads the coin balance
 * and the GiftDialogConfig passed under "key_params", and wires the send and recharge buttons.
 * Each nested click listener drops taps that come within its delay of the last accepted tap on the
 * same view, then forwards the click to this fragment, to its parent GiftPanelDialog or to the
 * event bus. Subclasses supply the three send paths, and giftConfig picks one of them on every
 * click. showFirstRechargeEntrance and showGiftReceiveEntrance reveal optional entrances and
 * attach their listeners.
 */
package com.syvefen.ringgift.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.middle.coin.CoinManager
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.google.android.material.imageview.ShapeableImageView
import com.syvefen.ringgift.R
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.NewFoolishGiftInfo

import android.graphics.drawable.Drawable

import event.GiftActionEvent
import event.RedDotReadEvent
import event.ShowFREEvent

abstract class BaseGiftPageFragment<T> : BaseKotlinFragment() {
    @JvmField
    var canSend: Boolean = false
    private var userVisible: Boolean = false
    /**
     * Starts as a default config and is replaced in initView when the arguments carry one. The
     * listeners read it at click time, so its current value decides the send path.
     */
    protected var giftConfig: GiftDialogConfig = GiftDialogConfig()
    private var descView: TextView? = null
    protected var confirmButton: TextView? = null
        private set
    protected var coinView: TextView? = null
        private set
    private var rechargeView: TextView? = null
    private var firstRechargeView: TextView? = null
    private var newGiftReceiveLayout: LinearLayout? = null
    private var redDotView: View? = null
    private var recyclerView: RecyclerView? = null
    private var foolishGiftLayout: LinearLayout? = null
    private var foolishGiftTitle: TextView? = null
    private var giftLottieView: ShapeableImageView? = null

    /**
     * Debounces on the view's stored last-click time. With delayMillis 500, a tap 400 ms after the
     * last accepted one is ignored and does not move the timestamp, while a tap at 600 ms is
     * accepted. The view must be a TextView, or the cast throws.
     */
    class ConfirmClickListener(
        private val view: View,
        private val delayMillis: Long,
        private val fragment: BaseGiftPageFragment<*>
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - view.getLastClickTime() > delayMillis) {
                view.setLastClickTime(clickTime)
                val confirmBtn = view as TextView
                // For a frozen account nothing happens, yet the tap still counts as accepted for
                // debouncing.
                if (!DataCenter.isFreeze(fragment.activity)) {
                    // Order matters: a config that is both a public gift and a group chat takes
                    // the public path, and only the group-chat path reports analytics.
                    when {
                        fragment.giftConfig.isPublicGift() -> fragment.onPublicGiftClick(confirmBtn)
                        fragment.giftConfig.isGroupChat() -> {
                            fragment.onFreeGiftClick(confirmBtn)
                            fragment.reportGiftButtonClick()
                        }

                        else -> fragment.onNormalGiftClick(confirmBtn)
                    }
                }
            }
        }
    }

    /**
     * Uses the same debounce as the confirm listener, then opens the recharge page.
     */
    class RechargeClickListener(
        private val view: View,
        private val delayMillis: Long,
        private val fragment: BaseGiftPageFragment<*>
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - view.getLastClickTime() > delayMillis) {
                view.setLastClickTime(clickTime)
                val rechargeBtn = view as TextView
                fragment.openRechargePage()
            }
        }
    }

    /**
     * Acts only when the parent fragment is a GiftPanelDialog. It sets from3Min to false on the
     * captured giftInfo object itself before handing it over.
     */
    class FirstRechargeClickListener(
        private val view: View,
        private val delayMillis: Long,
        private val fragment: BaseGiftPageFragment<*>,
        private val giftInfo: NewFoolishGiftInfo
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - view.getLastClickTime() > delayMillis) {
                view.setLastClickTime(clickTime)
                val rechargeBtn = view as TextView
                (fragment.parentFragment as? GiftPanelDialog)?.apply {
                    giftInfo.from3Min = false
                    onFirstRechargeClick(giftInfo)
                }
            }
        }
    }

    /**
     * The bare cast to LinearLayout throws for any other view type. The click reaches the parent
     * only when that parent is a GiftPanelDialog.
     */
    class ParentPanelClickListener(
        private val view: View,
        private val delayMillis: Long,
        private val fragment: BaseGiftPageFragment<*>
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - view.getLastClickTime() > delayMillis) {
                view.setLastClickTime(clickTime)
                view as LinearLayout
                (fragment.parentFragment as? GiftPanelDialog)?.apply {
                    onFoolishGiftClick()
                }
            }
        }
    }

    /**
     * Stores a per-user flag under "isShowedRed" followed by DataCenter.getUserIdEcpt(), so
     * showGiftReceiveEntrance will not show the dot again. It then posts a read event and a
     * GiftActionEvent with the config's source and action 666. The dot view is not hidden here
     * directly.
     */
    class RedDotClickListener(
        private val view: View,
        private val delayMillis: Long,
        private val fragment: BaseGiftPageFragment<*>
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - view.getLastClickTime() > delayMillis) {
                view.setLastClickTime(clickTime)
                view as LinearLayout
                SPUtils.put("isShowedRed" + DataCenter.getUserIdEcpt(), true)
                MartianEvent.post(RedDotReadEvent())
                MartianEvent.post(GiftActionEvent(fragment.giftConfig.source, 666))
            }
        }
    }

    /**
     * Pre-release and production share one pair of ids, and every other environment uses the other
     * pair; the flag picks within the pair. Example: production with the flag set gives 112, a
     * test environment without it gives 94.
     */
    protected fun getClassId(isMelancholyRoom: Boolean = false): Int {
        return if (ApiEnv.isPre() || ApiEnv.isProd()) {
            if (isMelancholyRoom) 112 else 109
        } else {
            if (isMelancholyRoom) 95 else 94
        }
    }

    /**
     * A null description clears the text. Focus moves to this view, as setUserVisibleHint also
     * does when the page becomes visible.
     */
    fun setDescText(description: String?) {
        descView?.text = description
        descView?.requestFocus()
    }

    /**
     * Runs the view lookups before it reads the arguments. Every view here is optional, and a
     * missing one makes its later updates no-ops through the safe calls.
     */
    override fun initView() {
        val bundle = arguments
        confirmButton = mRootView.findViewById(R.id.mConfirm)
        rechargeView = mRootView.findViewById(R.id.tv_recharge)
        firstRechargeView = mRootView.findViewById(R.id.tv_first_recharge_entrance)
        coinView = mRootView.findViewById(R.id.tv_coin)
        redDotView = mRootView.findViewById(R.id.view_red)
        newGiftReceiveLayout = mRootView.findViewById(R.id.ll_new_gift_receive)
        descView = mRootView.findViewById(R.id.tvDesc)
        // The balance is fetched again on each initView, and the callback writes the amount as
        // plain text.
        CoinManager.refreshCoin(object : CoinManager.CoinCallback {
            override fun balance(amount: Int) {
                coinView?.text = amount.toString()
            }
        })
        // Arguments override the default config. Any other type stored under this key makes the
        // cast throw.
        bundle?.getSerializable("key_params")?.let {
            giftConfig = it as GiftDialogConfig
        }
        // Same rule as the first branch of updateConfirmText. Otherwise the text from the layout
        // is kept.
        if (giftConfig.isAnonymousChat() && giftConfig.sendShowPublic) {
            confirmButton?.text = "送礼邀请公开身份"
        }
        recyclerView = mRootView.findViewById(R.id.recycler)
        // Both buttons get a 500 ms debounce window through their listeners.
        confirmButton?.setOnClickListener(ConfirmClickListener(confirmButton ?: return, 500, this))
        rechargeView?.setOnClickListener(RechargeClickListener(rechargeView ?: return, 500, this))
    }

    /**
     * Called by ConfirmClickListener when the config is a public gift.
     */
    abstract fun onPublicGiftClick(confirmBtn: View)

    /**
     * Fallback path for configs that are neither a public gift nor a group chat.
     */
    abstract fun onNormalGiftClick(confirmBtn: View)

    /**
     * Called for group-chat configs, just before the analytics report.
     */
    abstract fun onFreeGiftClick(confirmBtn: View)

    /**
     * 更新确认按钮文本
     * 根据送礼配置更新按钮显示文字
     */
    protected fun updateConfirmText() {
        if (giftConfig.isAnonymousChat() && giftConfig.sendShowPublic) {
            confirmButton?.text = "送礼邀请公开身份"
        } else {
            confirmButton?.text = "赠送"
        }
    }

    /**
     * Empty override: nothing is written to outState, and the superclass method is not called.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    /**
     * Clears the animation and background of the image view before super tears the view down.
     */
    override fun onDestroyView() {
        giftLottieView?.clearAnimation()
        giftLottieView?.background = null
        super.onDestroyView()
    }

    /**
     * 跳转充值页
     */
    fun openRechargePage(url: String? = null) {
        val params = HashMap<String, String>()

        RingRouter.instance()
            .route("/web/web")
            .withString(
                "url", H5Helper.buildUrl(
                    Const.BASE_H5_URL + "account/#/recharge?viewport=cover", params
                )
            )
            .navigate()
    }

    fun setRedDotVisible(visible: Boolean) {
        redDotView?.isVisible = visible
    }

    fun setNewGiftReceiveVisible(visible: Boolean) {
        newGiftReceiveLayout?.isVisible = visible
    }

    @Deprecated("doShowFREEventWork会逐渐删除", ReplaceWith("updateFirstRechargeState"))
    fun handleShowFreeEvent(showFREEvent: ShowFREEvent) {
        throw NullPointerException()
    }

    fun showFoolishGift(giftInfo: NewFoolishGiftInfo) {
        foolishGiftLayout?.let { letVisible(it) }
        foolishGiftTitle?.text = giftInfo.title
        loadGiftLottie(giftInfo.iconUrl)
        foolishGiftLayout?.setOnClickListener(
            ParentPanelClickListener(
                foolishGiftLayout ?: return, 500, this
            )
        )
    }

    /**
     * Swaps the plain recharge button for the first-recharge one labelled with giftInfo.title. The
     * new listener captures this giftInfo, so a later call replaces it with the newer object.
     */
    fun showFirstRechargeEntrance(giftInfo: NewFoolishGiftInfo) {
        firstRechargeView?.isVisible = true
        rechargeView?.isVisible = false
        firstRechargeView?.text = giftInfo.title
        firstRechargeView?.setOnClickListener(
            FirstRechargeClickListener(
                firstRechargeView ?: return, 500, this, giftInfo
            )
        )
    }

    /**
     * The dot shows only while the per-user flag set by RedDotClickListener is still false. A dot
     * that is already visible is never hidden here.
     */
    fun showGiftReceiveEntrance() {
        newGiftReceiveLayout?.isVisible = true
        if (!SPUtils.getBoolean("isShowedRed" + DataCenter.getUserIdEcpt()))
            redDotView?.isVisible = true
        newGiftReceiveLayout?.setOnClickListener(
            RedDotClickListener(
                newGiftReceiveLayout ?: return, 500, this
            )
        )
    }

    /**
     * The view is made visible even when iconUrl is null. Loading is skipped when GlideUtils
     * reports the view's activity as finished.
     */
    private fun loadGiftLottie(iconUrl: String?) {
        giftLottieView?.isVisible = true
        iconUrl ?: return
        val imageView = giftLottieView ?: return
        if (GlideUtils.isActivityFinished(imageView.context)) return
        Glide.with(imageView)
            .load(iconUrl)
            .into(GiftImageTarget(imageView))
    }

    /**
     * The failure and clear callbacks do nothing, so the previous image stays. A Glide GIF is set
     * to loop forever (-1) and started, and any other drawable is only displayed.
     */
    class GiftImageTarget(private val imageView: ImageView) :
        CustomViewTarget<ImageView, Drawable>(imageView) {
        override fun onLoadFailed(errorDrawable: Drawable?) {}
        override fun onResourceCleared(placeholder: Drawable?) {}
        override fun onResourceReady(
            resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?
        ) {
            imageView.setImageDrawable(resource)
            if (resource is GifDrawable) {
                resource.setLoopCount(-1)
                resource.start()
            }
        }
    }

    /**
     * Enabled state, background and text colour change together: white text on the blue shape when
     * enabled, grey text on the grey shape otherwise.
     */
    fun setSendBtnState(enabled: Boolean) {
        confirmButton?.isEnabled = enabled
        confirmButton?.setBackgroundResource(if (enabled) R.drawable.shape_rect_blue_no_night else R.drawable.shape_rect_gray_no_night)
        confirmButton?.setTextColor(Color.parseColor(if (enabled) "#FFFFFF" else "#BABABA"))

    }


    /**
     * Only becoming visible moves focus to the description view; hiding leaves focus where it is.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (userVisible) {
            descView?.requestFocus()
        }
    }

    /**
     * Private, yet ConfirmClickListener calls it because nested classes can reach it. It sends the
     * group-chat gift click event with an empty parameter map.
     */
    private fun reportGiftButtonClick() {
        val param = HashMap<String?, Any?>()
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_GiftButton_Click", param)
    }

}
