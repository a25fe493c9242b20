/*
 * Bottom sheet listing the recharge types of a BrarilioPayChannel; tapping one requests a prepay
 * for the stored order with that type's id as channel, closes the sheet and passes the returned
 * bridge JSON to RingPay. newInstance sets the three fields as plain properties before the dialog
 * is shown.
 */
package cn.syvefen.android.flutter.plugins.utils

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.component.flutter.R
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.libpay.RingPay
import cn.syvefen.android.libpay.pay.bean.PayParam
import cn.syvefen.android.mediaedit.utils.ScreenUtils
import cn.syvefen.lib.basic.adapter.recycler.DividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotterknife.bindView

class PaymentChannelDialog : BottomTouchSlideDialogFragment() {
    var paymentChannels: BrarilioPayChannel? = null
    var orderNo: String = ""
    var orderType: String = ""

    private val backImage: ImageView by bindView(R.id.back_icon)

    private val channelList: RecyclerView by bindView(R.id.channel_info_list)

    override fun initViews(view: View?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.c_lg_c_pt_dialog_payment_channel
    }

    override fun onDialogStart() {
        setDialogSize(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onDialogStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back icon closes the sheet with state loss allowed.
        backImage?.apply {
            setOnClickListener { dismissAllowingStateLoss() }
        }
        // The layout manager is set only while a context is available.
        context?.let {
            channelList?.apply {
                layoutManager = LinearLayoutManager(it)
            }
        }
        // The list is null when no channel data was set; each bind sets the name colour and a
        // click that requests payment.
        val adapter = object : BaseQuickAdapter<AllType, BaseViewHolder>(R.layout.c_lg_c_pt_item_payment_channel, paymentChannels?.allTypes) {
            override fun convert(holder: BaseViewHolder, item: AllType) {
                holder.setText(R.id.payment_name, item?.name)
                holder.itemView.findViewById<MateImageView>(R.id.payment_icon)?.load(item?.icon ?: "")
                holder.setTextColor(R.id.payment_name, ContextCompat.getColor(context, R.color.color_s_02))
                // An item without an id requests payment with an empty channel.
                holder.itemView.setOnClickListener { requestPayment(orderNo, orderType, item?.id ?: "") }
            }
        }
        channelList?.apply {
            this.adapter = adapter
        }
        context?.let { ctx ->
            channelList?.apply {
                // Dividers are 0.5 dp converted to pixels, added only when a context exists.
                addItemDecoration(
                    DividerItemDecoration(
                        1,
                        ColorDrawable(ContextCompat.getColor(ctx, R.color.color_s04)),
                        ScreenUtils.dpToPx(0.5f).toInt()
                    )
                )
            }
        }
        adapter.setList(paymentChannels?.allTypes)
    }

    private fun requestPayment(orderNo: String, orderType: String, payChannel: String) {
        // Only success is handled here; any exception while paying is printed, not thrown.
        RobotApiSerivce.makePayment(orderNo, payChannel, orderType, object : SimpleHttpCallback<PaymentRequestData>() {
            override fun onNext(t: PaymentRequestData?) {
                try {
                    makePayment(t)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun makePayment(data: PaymentRequestData?) {
        // The sheet closes before paying, whatever the response holds.
        dismissAllowingStateLoss()
        // wechat_pay parses the whole bridge JSON as PayParam; every other channel, and a null
        // response, goes the Alipay route.
        if (data!=null && data.payChannel == "wechat_pay") {
            RingPay(activity).pay(GsonTool.jsonToEntity(data.bridgeJson, PayParam::class.java))
        } else {
            val ringPay = RingPay(activity)
            // Alipay starts only when the parsed appRequestParam is non-null.
            GsonTool.jsonToEntity(data?.bridgeJson, BridgeJson::class.java)?.appRequestParam?.let { ringPay.aliPay(it) }
        }
    }

    companion object {
        /**
         * Fills the fields used to build the list and the prepay request.
         */
        fun newInstance(paymentChannels: BrarilioPayChannel, orderNo: String, orderType: String): PaymentChannelDialog {
            return PaymentChannelDialog().apply {
                this.paymentChannels = paymentChannels
                this.orderNo = orderNo
                this.orderType = orderType
            }
        }
    }
}
