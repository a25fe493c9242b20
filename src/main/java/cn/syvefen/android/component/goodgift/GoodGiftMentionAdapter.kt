/*
 * Shows received gifts in a vertical banner, one item per gift, with redeem and hide buttons and a
 * countdown to the end of a 24-hour redeem window. updateGoodGifts replaces the list and starts a
 * background timer that rebuilds every item twice a second by posting to bannerView. Each rebuild
 * recomputes the countdown from server time.
 */
package cn.syvefen.android.component.goodgift

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.daldedex.android.utils.MateActivityUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.bean.IgnoreBean
import cn.syvefen.android.component.chat.bean.ReceiveGiftBean
import cn.syvefen.android.component.view.VerticalBannerView
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.imlib.GlobalParams
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.quarolor.ringglide.extension.GlideApp

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField

class GoodGiftMentionAdapter(
    val userIdEcpt: String,
    dataList: kotlin.collections.ArrayList<ReceiveGiftBean>,
    val receiveClick: View.OnClickListener,
    val ignoreClick: View.OnClickListener
) : VerticalBannerView.BannerAdapter<ReceiveGiftBean>(dataList) {
    /**
     * Only one timer exists at a time: updateGoodGifts shuts down the previous executor before
     * creating a new one.
     */
    private var mExecutor: ScheduledExecutorService? = null

    /**
     * Set by the owner; the timer uses its context to detect a finished activity and its post to
     * reach the main thread. While null, the timer posts no refresh.
     */
    @JvmField
    var bannerView: VerticalBannerView<ReceiveGiftBean>? = null
    /**
     * Formats seconds as HH:MM:SS, zero-padding parts below 10; 3725 gives hour 1, minute 2,
     * second 5, so "01:02:05". Hours are not capped, so 90000 gives "25:00:00".
     */
    private fun getCountDownTimeText(duration: Long): String {
        val hour = duration / 3600
        val minute = (duration % 3600) / 60
        val second = (duration % 3600) % 60
        return (if (hour < 10) "0$hour" else "" + hour) + ":" +
                (if (minute < 10) "0$minute" else "" + minute) +
                ":" + if (second < 10) "0$second" else second.toString() + ""
    }

    /**
     * Tells the server to ignore the gift for userIdEcpt; the result is not used here.
     */
    private fun processDismiss() {
        ChatUserService.ignoreGift(IgnoreBean(userIdEcpt), object : RingNetCallback<Boolean?>() {
            override fun onNext(t: Boolean?) {}
        })
    }

    fun addGoodGift(gift: ReceiveGiftBean) {
        mData.add(gift)
        notifyDataSetChanged()
    }

    fun removeGoodGift(gift: ReceiveGiftBean) {
        mData.remove(gift)
        notifyDataSetChanged()
    }

    fun updateGoodGifts(gifts: ArrayList<ReceiveGiftBean>) {
        // The exposure event fires only when the banner goes from empty to non-empty, not on each
        // refresh of a visible list.
        if (mData.size == 0 && gifts.size > 0) {
            RingAnalyticsV2.getInstance().onEvent("exp","ChatDetail_RedeemPopExpo", HashMap())
        }
        mData.clear()
        mData.addAll(gifts)
        notifyDataSetChanged()
        if (bannerView != null) {
            bannerView!!.setCurrentItem(0)
        }
        if (mExecutor != null) {
            mExecutor!!.shutdownNow()
        }
        mExecutor = Executors.newSingleThreadScheduledExecutor()
        // Refreshes the countdown texts every 500 ms until the hosting activity is gone
        mExecutor?.scheduleAtFixedRate({
            if (MateActivityUtil.isActivityFinished(bannerView?.context)) {
                mExecutor?.shutdownNow()
                return@scheduleAtFixedRate
            }
            // The executor runs on a background thread, so the refresh is posted to the view's
            // thread before touching adapter data and views.
            bannerView?.post { notifyDataSetChanged() }
        }, 500, 500, TimeUnit.MILLISECONDS)
    }

    /**
     * Inflates a new view on every call, and the 500 ms timer triggers calls through
     * notifyDataSetChanged, so every field is set again from item.
     */
    override fun getItemView(context: Context, item: ReceiveGiftBean, position: Int): View? {
        val view: View = LayoutInflater.from(context).inflate(R.layout.c_ct_item_gift_mention, null)
        val icon = view.findViewById<ImageView>(R.id.gift_icon)
        val countDown = view.findViewById<TextView>(R.id.receive_counts)
        val leftTime = view.findViewById<TextView>(R.id.left_time)
        val receiveGift = view.findViewById<TextView>(R.id.receive_gift)
        val ignoreText = view.findViewById<TextView>(R.id.ignore_text)
        // Shows the counter only when there are several gifts; position 0 of 3 reads "1/3".
        if (mData.size > 1) {
            countDown.text = (position + 1).toString() + "/" + mData.size
        } else {
            countDown?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.commodityPicUrl)) {
            GlideApp.with(view)
                .asDrawable()
                .load(item.commodityPicUrl)
                .transform(CenterCrop(), RoundedCorners(ScreenUtils.dpToPx(4f).toInt()))
                .into(icon)
        }
        if (receiveGift != null) {
            receiveGift.setOnClickListener {
                receiveClick.onClick(it)
                RingAnalyticsV2.getInstance().onEvent("clk","ChatDetail_PopClk_Redeem", HashMap())
            }
        }
        // A null createTime counts as 0. A gift created one hour before server time has 82,800,000
        // ms left, shown as "23:00:00". Any exception is printed and leaves the text as inflated.
        try {
            // A gift can be redeemed for 24 hours after it was created
            val millisLeft = (item.createTime?.toLong() ?: 0L) + 24 * 60 * 60 * 1000 - GlobalParams
                .getServerTime()
            leftTime.text = getCountDownTimeText(millisLeft / 1000)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // The server call runs before the caller's listener and the analytics event.
        if (ignoreText != null) ignoreText.setOnClickListener {
            processDismiss()
            ignoreClick.onClick(it)
            RingAnalyticsV2.getInstance().onEvent("clk","ChatDetail_PopClk_Hide", HashMap())
        }
        return view
    }
}
