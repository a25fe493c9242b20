/*
 * Shows a confirmation dialog for buying a special-care item for one target user, with the current
 * price, an optional original price and an optional discount label. The caller must call setData
 * before the dialog is created and before the confirm button can be tapped, because onCreate reads
 * the stored bean and the purchase path invokes the lateinit callback. On confirm, the click is
 * tracked and checkRing sends the purchase request. Success passes the returned end time to the
 * callback and closes the dialog; error code 80000 opens the payment H5 page instead.
 */
package cn.syvefen.android.component.chat.window

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.window.IdentityCommonGuideDialog
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.VideoChatApiService
import cn.syvefen.android.component.chat.bean.SpecialCareBean
import cn.syvefen.android.component.chat.bean.SpecialCareCardBeanData
import cn.syvefen.android.component.chat.view.HuaXianPriceTextView
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.basic.utils.ToastUtils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * 确认购买会员
 */
class ConfirmBuyVipDialog : IdentityCommonGuideDialog {

    /**
     * Page parameters passed to click tracking; stays null until setData runs.
     */
    private var mIPageParams: IPageParams? = null
    /**
     * Provides itemIdentity and every price field; when null, onCreate leaves all price views as
     * the layout defines them.
     */
    private var specialCareDataBean: SpecialCareCardBeanData? = null
    private var targetUserId: String? = null
    /**
     * lateinit, so reading it before setData throws UninitializedPropertyAccessException.
     */
    private lateinit var mCallBack: (endTime: String) -> Unit

    /**
     *  购买特别关心
     */
    private fun checkRing(itemIdentity: String?) {
        // TextUtils.isEmpty is true for both null and "", so no request is sent without an item
        // identity.
        if (TextUtils.isEmpty(itemIdentity)) {
            ToastUtils.show("itemIdentity为空")
            return
        }
        // Request body; targetUserId is stored as given, even when null.
        val params = HashMap<String, Any?>()
        params["itemIdentity"] = itemIdentity
        params["scene"] = 11
        params["targetUserId"] = targetUserId
        params["sourceCode"] = "5601"
        VideoChatApiService.buySpecialCare(params, object : RingNetCallback<SpecialCareBean>() {
            override fun onError(code: Int, desc: String?) {
                // Only code 80000 leads to the payment page; every other code shows the server's
                // description as a toast.
                if (code != 80000) {
                    ToastUtils.show(desc)
                    return
                }
                goChargeH5Activity()
            }

            // On success the end time goes to the caller first, and only then is the dialog
            // dismissed.
            override fun onNext(bean: SpecialCareBean?) {
                mCallBack.invoke(bean?.endTime!!)
                dismiss()
            }
        })
    }


    /**
     * Builds the pay page URL from the source code and the current payment mode, then routes to
     * the H5 activity with that URL.
     */
    private fun goChargeH5Activity() {
        val params: MutableMap<String, String> =
            HashMap(2)
        params["sourceCode"] = "5601"
        params["paymentMode"] = DataCenter.getPaymentMode().toString()
        val url = H5Helper.buildUrl(Const.H5URL.NEW_PAY, params)
        RingRouter.instance().route("/H5/H5Activity")
                .withString("url", url)
                .withBoolean("isShare", false)
                .withInt("payStatus", 5)
                .navigate()
    }


    constructor(context: Context, resId: Int) : super(context, resId)
    /**
     * Uses the dialog's own confirm layout when the caller gives no layout id.
     */
    constructor(context: Context) : this(context, R.layout.c_ct_confirm_to_buy_vip_concern)
    override fun getIdentity(): Int =  22

    /**
     * Wires the confirm and close buttons and fills the price views once, from whatever bean
     * setData stored before creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBgTransparent()
        findViewById<TextView>(R.id.confirm_to_buy).setOnClickListener {
            ChatEventUtilsV2.trackClickChatFavoriteSetup_ConfirmPurchase(mIPageParams)
            checkRing(specialCareDataBean?.itemIdentity)
        }
        specialCareDataBean?.apply {
            //剩余时间
            findViewById<TextView>(R.id.expireTipsView).text = java.lang.String.format("立即为Ta设置特别关心(31天有效期哦)")
            //现价
            findViewById<TextView>(R.id.priceView).text = java.lang.String.format("%s 金币/%s", price, salesUnit)
            //原价
            if (TextUtils.isEmpty(originalPrice)) {
                // INVISIBLE rather than GONE, so the empty price slot keeps its space in the
                // layout.
                findViewById<HuaXianPriceTextView>(R.id.originPriceView).visibility = View.INVISIBLE
            } else {
                findViewById<TextView>(R.id.originPriceView).text = java.lang.String.format("%s金币/%s", originalPrice, salesUnit)
                findViewById<HuaXianPriceTextView>(R.id.originPriceView).visibility = View.VISIBLE
            }
            //折扣
            val showDiscount = !TextUtils.isEmpty(discount)
                    && BigDecimal(discount).compareTo(BigDecimal.ZERO) != 0
                    && BigDecimal(discount).compareTo(BigDecimal.ONE) != 0
            // The discount label shows only for a non-empty value that is neither 0 nor 1 by
            // BigDecimal.compareTo, so "1.0" also hides it; a non-numeric string makes the
            // BigDecimal constructor throw.
            findViewById<View>(R.id.discountView).visibility = if (showDiscount) View.VISIBLE else View.INVISIBLE
            // Reads back the visibility set just above, so the text is written only when the label
            // is shown.
            if (findViewById<TextView>(R.id.discountView).visibility == View.VISIBLE) {
                // Turns the fraction into tenths with one decimal place, e.g. discount "0.75" →
                // 7.5 → "限时7.5折".
                val nf: NumberFormat = DecimalFormat("0.0")
                findViewById<TextView>(R.id.discountView).text = java.lang.String.format("限时%s折", nf.format(discount.toDouble() * 10))
            }
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Stores all inputs; call it before show so onCreate and the confirm click see them.
     */
    fun setData(iPageParams: IPageParams, specialCareDataBean: SpecialCareCardBeanData?, targetUserId: String?, callback: (endTime: String) -> Unit) {
        mIPageParams = iPageParams
        this.specialCareDataBean = specialCareDataBean
        this.targetUserId = targetUserId
        this.mCallBack = callback
    }
}
