/*
 * Shows a floating first-charge discount bar built from an IM message. bindData picks the peer
 * user, fills in the price and discount text, and applies any background, icon and colours. It
 * then starts a countdown that copies ChargePushHelper's shared text into the bar once a second.
 * onCreate must run before bindData or setViewVisible, because it creates the view binding they
 * use. The tick Runnable is kept in a field so that a second bindData call or onDismiss can cancel
 * it. Tapping the item or the root opens the recharge-benefits page.
 */
package cn.syvefen.android.chat.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View

import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.chat.R
import cn.syvefen.android.chat.bean.BarStyleInfo
import cn.syvefen.android.chat.chargepushhelper.ChargePushHelper
import cn.syvefen.android.chat.databinding.CCtFirstChargeDiscountLevitateBinding
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.imlib.msg.ImMessage

class FirstChargeDiscountProvider : AbstractLevitateProvider() {
    /**
     * Assigned only in onCreate, and only when a content view is passed; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var vBinding: CCtFirstChargeDiscountLevitateBinding
    /**
     * The pending countdown tick, or null when none is scheduled.
     */
    private var runnable: Runnable? = null
    private var targetUidEcpt: String? = null
    private var targetUid: String? = null

    @SuppressLint("ClickableViewAccessibility")
    fun bindData(message: ImMessage): AbstractLevitateProvider {

        // The peer is whichever side is not the current user: for a message this user sent, it is
        // the recipient; otherwise, it is the sender.
        targetUid = if (message.from == DataCenter.getUserId()) {
            message.to
        } else {
            message.from
        }
        targetUidEcpt = DataCenter.genUserIdEcpt(targetUid)

        vBinding.clItem.setOnClickListener {
            SAFlutterKit.openFlutterPage("page_recharge_benefits_alert", hashMapOf<String, String>())
        }

        (message.getExt("payPrice") as String?)?.let { payPrice ->
            vBinding.tvPrice.text = "${payPrice}元"
        }
        (message.getExt("discount") as String?)?.let { discount ->
            vBinding.tvDiscount.text = "${discount}折"
        }

        (message.getExt("barStyleInfo") as BarStyleInfo?)?.let { barStyleInfo ->
            vBinding.ivBg.load(barStyleInfo.barBgUrl)
            vBinding.ivIcon.load(barStyleInfo.barLeftIconUrl)
            val barCountdownTextColour = barStyleInfo.barCountdownTextColour
            // Colour values come without a leading '#'. If a value is invalid or null, parseColor
            // throws, the error is only logged, and the text keeps its previous colour.
            try {
                vBinding.tvCountDownTimer.setTextColor(Color.parseColor("#${barCountdownTextColour}"))
            } catch (error: Exception) {
                error.printStackTrace()
            }
            val barDiscountTextColour = barStyleInfo.barDiscountTextColour
            try {
                vBinding.tvDiscount.setTextColor(Color.parseColor("#${barDiscountTextColour}"))
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }

        // Fills in the countdown at once, so the bar does not wait a second for its first tick.
        vBinding.tvCountDownTimer.text = ChargePushHelper.globalCountDown
        // Cancels a tick left by an earlier bindData call, so that two loops never update the same
        // view.
        runnable?.apply {
            vBinding.tvCountDownTimer.removeCallbacks(this)
            runnable = null
        }
        // Each tick re-reads the shared countdown and reposts the Runnable held in the field, so
        // the loop runs until the callback is removed.
        runnable = Runnable {
            vBinding.tvCountDownTimer.text = ChargePushHelper.globalCountDown
            vBinding.tvCountDownTimer.postDelayed(runnable, 1000)
        }
        vBinding.tvCountDownTimer.postDelayed(runnable, 1000)

        return this
    }

    override fun isAllowDrag(): Boolean {
        return false
    }

    override fun alignHorizontal(): Boolean {
        return false
    }

    override fun getLevitateLayoutId(): Int {
        return R.layout.c_ct_first_charge_discount_levitate
    }


    override fun onShow() {

    }


    override fun onHide() {

    }

    override fun onCreate(contentView: View?) {
        "onCreate${if (contentView == null) "null" else "not null"}"
        if (contentView != null) {
            vBinding = CCtFirstChargeDiscountLevitateBinding.bind(contentView)
            vBinding.root.setOnClickListener {
                SAFlutterKit.openFlutterPage(
                    "page_recharge_benefits_alert",
                    hashMapOf<String, String>()
                )
            }
        }
    }

    /**
     * Ends the countdown loop; otherwise the view would keep posting ticks after the window is
     * dismissed.
     */
    override fun onDismiss() {
        runnable?.apply {
            vBinding.tvCountDownTimer.removeCallbacks(this)
            runnable = null
        }
    }

    /**
     * GONE is used rather than INVISIBLE, so the hidden bar takes up no layout space.
     */
    fun setViewVisible(boolean: Boolean) {
        if (boolean) {
            vBinding.root.visibility = View.VISIBLE
        } else {
            vBinding.root.visibility = View.GONE
        }
    }

}
