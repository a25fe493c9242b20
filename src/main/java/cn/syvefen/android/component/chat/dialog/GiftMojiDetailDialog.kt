/*
 * Shows a bottom-sheet dialog with the details of a gift commodity attached to a chat message, and
 * picks its title, status text and two buttons from the message's state. newInstance packs the
 * commodity, message, gender and nickname into the fragment arguments, and initViews reads them
 * back. initViews then builds the title and image pager and takes one of three branches: an
 * invalid gift, the sender's view through handSend, or the receiver's view through handReceived.
 * The sender branch may fire an exchange-status request and the receiver branch always fires a
 * pin-code request; their callbacks later rewrite the same views, so the last writer decides what
 * is shown. Most clicks open an H5 page through RingRouter with query parameters from the
 * commodity, or send a chat text back to the other user.
 */
package cn.syvefen.android.component.chat.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.event.EventShowKeyBoard
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.component.goodgift.IGoodGiftApi
import cn.syvefen.android.component.goodgift.bean.GoodGiftCodeBean
import cn.syvefen.android.component.goodgift.view.RoundBackgroundColorSpan
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants.PAY
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.square.giftmoji.model.bean.Commodity
import cn.syvefen.android.square.post.input.span.CenterImageSpan
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import com.bumptech.glide.Glide
import com.syvefen.ringgift.R.drawable as ringGiftDrawable
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import java.util.HashMap

/**
 * Reads all of its state from the arguments, so create it through newInstance; initViews must run
 * before any helper that touches mRootView.
 */
class GiftMojiDetailDialog : BottomTouchSlideDialogFragment() {

    /**
     * Gift data that drives the title, images, order number and greeting-card handling; every
     * helper checks it for null before use, except the title click listener.
     */
    private var commodity: Commodity? = null
    private var message: ImMessage? = null
    private lateinit var mRootView: View
    private var nikeName: String? = null
    /**
     * Raw gender flag taken from the arguments; it sets genderStr and is sent as the "gender"
     * query parameter on the title link.
     */
    private var gender: Int = 1
    /**
     * Pronoun inserted into the formatted status and button strings; it is filled in initViews.
     */
    private var genderStr: String = ""

    companion object {
        private const val INFO = "info"
        private const val MESSAGE = "message"
        private const val GENDER = "gender"
        private const val NIKENAME = "name"

        /**
         * Stores every value in a Bundle set as the fragment arguments, which Android keeps when
         * it recreates the fragment; a null nickname is stored as null and read back as an empty
         * string.
         */
        fun newInstance(
            commodity: Commodity, message: ImMessage, gender: Int, nikeName: String?
        ): GiftMojiDetailDialog {
            val bundle = Bundle()
            bundle.putSerializable(INFO, commodity)
            bundle.putSerializable(MESSAGE, message)
            bundle.putInt(GENDER, gender)
            bundle.putString(NIKENAME, nikeName)
            val fragment = GiftMojiDetailDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_giftmoji_detail
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initViews(view: View) {
        mRootView = view
        // A missing or absent arguments Bundle leaves commodity and message null, and nothing
        // below the commodity check then runs.
        commodity = arguments?.getSerializable(INFO) as Commodity?
        message = arguments?.getSerializable(MESSAGE) as ImMessage?
        gender = arguments?.getInt(GENDER) ?: 1
        // Only a gender of 0 picks "他"; any other value, including the fallback 1, picks "她".
        genderStr = if (gender == 0) "他" else "她"
        nikeName = arguments?.getString(NIKENAME) ?: ""
        commodity?.run {
            // The title is the optional first tag, then the name, then one extra character that
            // the arrow image replaces. For example, a 2-character tag and a 5-character name give
            // 8 characters: the tag background covers 0..2 and the image covers 7..8.
            val mjStr = SpannableString(
                (operationTitleTagTexts?.getOrNull(0) ?: "") + commodityName + "p"
            )
            val rightMore =
                resources.getDrawable(R.drawable.c_ct_icon_good_gift_right_more, null)
            // Sets the drawable bounds to a 16dp square so the image span has a size to lay out
            // and center.
            rightMore.setBounds(0, 0, dpToPx(16f), dpToPx(16f))
            val rightSpanMore = CenterImageSpan(rightMore)
            // Covers only the tag characters; with no tag the range is 0..0.
            mjStr.setSpan(
                RoundBackgroundColorSpan(
                    resources.getColor(R.color.color_s_11),
                    resources.getColor(R.color.color_s_00),
                    Dp2pxUtils.dip2px(2f).toFloat(),
                    Dp2pxUtils.dip2px(4f),
                    Dp2pxUtils.dip2px(12f).toFloat(),
                ), 0, operationTitleTagTexts?.getOrNull(0)?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mjStr.setSpan(rightSpanMore, mjStr.length - 1, mjStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            mRootView.findViewById<TextView>(R.id.giftTitle).text = mjStr
            initGiftImages()
            message?.let { message ->
                setGiftTitleClick(message)
                // A giftmoji_type of 5 wins over msgStatus, so both sender and receiver see the
                // invalid state and no status request is sent.
                if (5 == message.chatMessage.getIntTransExt("giftmoji_type")) {
                    showInvalidState(message)
                } else {
                    // msgStatus 2 marks a received gift message
                    if (message.msgStatus != 2) {
                        // This sets the sender's default buttons: the share button opens a
                        // feedback page. handSend runs right after and may replace this text and
                        // listener, at once or when the exchange-status reply arrives.
                        mRootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = View.GONE
                        mRootView.findViewById<TextView>(R.id.giftShareBtn).visibility = View.VISIBLE
                        mRootView.findViewById<TextView>(R.id.giftShareBtn).setText(R.string.c_ct_giftmoji_share_str)
                        mRootView.findViewById<TextView>(R.id.giftShareBtn).setOnClickListener {
                            commodity?.run {
                                val map: HashMap<String, String> = HashMap(1)
                                map["orderId"] = orderNo ?: ""
                                // Opens the evaluation page for this order, with an empty orderId
                                // if orderNo is null.
                                RingRouter.instance()
                                    .route("/H5/H5Activity")
                                    .withString(
                                        "url",
                                        H5Helper.buildUrl(Const.H5URL.GIFT_MOJI_EVALUATE, map)
                                    )
                                    .withBoolean("isShare", false)
                                    .navigate()
                            }
                            RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_GotoFeedback", HashMap())
                            // Dismisses after starting navigation; dismissAllowingStateLoss does
                            // not throw if the host state is already saved.
                            dismissAllowingStateLoss()
                        }
                        handSend()
                    } else {
                        // This sets the receiver's defaults: the share button becomes a thank-you
                        // button that closes the dialog and asks for the keyboard.
                        // getReceivePinCodeStatus may later change these views.
                        mRootView.findViewById<TextView>(R.id.giftShareBtn).text = String.format(getString(R.string.c_ct_giftmoji_thank_str), genderStr)
                        handReceived()
                        mRootView.findViewById<TextView>(R.id.giftExchangeBtn).setOnClickListener {
                                exchangeGift()
                                dismissAllowingStateLoss()
                        }
                        mRootView.findViewById<TextView>(R.id.giftShareBtn).setOnClickListener {
                            dismissAllowingStateLoss()
                            MartianEvent.post(EventShowKeyBoard())
                            PlatformUBTRecorder.onEvent("clk", "ChatDetail_GotoThank", iPageParams)
                        }
                        // Runs last, so its reply overrides the title and buttons set by
                        // handReceived whenever a known status code comes back.
                        getReceivePinCodeStatus(message)
                    }
                }
            }
        }
    }

    /**
     * Opens the gift detail page as the sender, with from=send, and logs the tracking click; the
     * dialog stays open.
     */
    private fun checkLogisticsInfo() {
        val map: HashMap<String, String> = HashMap(3)
        map["orderId"] = commodity?.orderNo ?: ""
        map["itemIdentity"] = commodity?.itemIdentity ?: ""
        map["from"] = "send"
        RingRouter.instance()
            .route("/H5/H5Activity")
            .withString(
                "url",
                H5Helper.buildUrl(Const.H5URL.GIFT_MOJI_DETAIl, map)
            )
            .withBoolean("isShare", false)
            .navigate()
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_TrackPackage", "ChatDetail_Main", HashMap(), HashMap())
    }

    /**
     * Opens the exchange page for the order and closes the dialog. The click event is logged even
     * when commodity is null.
     */
    private fun exchangeGift() {
        commodity?.run {
            val map: HashMap<String, String> = HashMap(2)
            map["orderId"] = orderNo ?: ""
            map["itemIdentity"] = itemIdentity ?: ""
            RingRouter.instance()
                .route("/H5/H5Activity")
                .withString(
                    "url",
                    H5Helper.buildUrl(Const.H5URL.GIFT_MOJI_EXCHANGE, map)
                )
                .withBoolean("isShare", false)
                .navigate()
            dismissAllowingStateLoss()
        }
        PlatformUBTRecorder.onEvent("clk", "ChatDetail_GotoExchange", iPageParams)
    }

    /**
     * Asks the pay service for the exchange state of this order and turns the reply into the
     * sender's status text and buttons.
     */
    private fun getExChangeStatus() {
        val arg: HashMap<String, Any?> = HashMap()
        arg["orderNo"] = commodity?.orderNo
        PAY.toSubscribe(
            PAY.service(IGoodGiftApi::class.java).queryExChangeStatus(arg),
            object : SimpleHttpCallback<GoodGiftCodeBean>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }

                override fun onNext(bean: GoodGiftCodeBean?) {
                    // The reply can arrive after the dialog is closed. Touching mRootView or
                    // calling getString with no attached context would fail, so detached states
                    // and empty replies are dropped.
                    if (!isAdded || isDetached || context == null || bean == null) {
                        return
                    }
                    mRootView.findViewById<TextView>(R.id.senderStatus).visibility = View.VISIBLE
                    // Codes 1, 2 and 3 all switch to the tracking view and differ only in the
                    // status line. Any other code, including 0, switches to the exchange-reminder
                    // view and hides the status line.
                    when(bean.exchangeStatus) {
                        1-> {
                            showSenderStatusLogisticsInfo()
                            mRootView.findViewById<TextView>(R.id.senderStatus).text = "卖家正在发货中"
                        }
                        2-> {
                            showSenderStatusLogisticsInfo()
                            mRootView.findViewById<TextView>(R.id.senderStatus).text = "好物正在物流中"
                        }
                        3-> {
                            showSenderStatusLogisticsInfo()
                            mRootView.findViewById<TextView>(R.id.senderStatus).text = "对方已签收好物"
                        }
                        else -> {
                            showSenderStatusReceive()
                            mRootView.findViewById<TextView>(R.id.senderStatus).visibility = View.GONE
                        }
                    }
                }
            }
        )
    }

    /**
     * Sender view once the gift is opened but not yet exchanged. The share button sends a fixed
     * reminder text to the other user and closes the dialog; the label is shorter when the card
     * button also shows.
     */
    private fun showSenderStatusReceive() {
        handleGiftCardButton()
        mRootView.findViewById<TextView>(R.id.giftDialogTitle).text = "好物已拆取，快去提醒TA兑换吧！"
        mRootView.findViewById<TextView>(R.id.giftShareBtn).text = if (commodity?.existGreetingCard == true) "提醒兑换" else "提醒TA兑换"
        mRootView.findViewById<TextView>(R.id.giftStatus).text = String.format(getString(R.string.c_ct_giftmoji_removed_str), genderStr)
        mRootView.findViewById<TextView>(R.id.giftShareBtn).setOnClickListener { noticeReceive("别忘了收下我为你挑选的好物哦~ 快去兑换，迫不及待地想要让你接收到这份心意了!")
            dismissAllowingStateLoss()
        }
    }

    /**
     * Sender view while the parcel is on its way. The share button opens the logistics page
     * through checkLogisticsInfo and leaves the dialog open.
     */
    private fun showSenderStatusLogisticsInfo() {
        handleGiftCardButton()
        mRootView.findViewById<TextView>(R.id.giftDialogTitle).text = "好物包裹正在飞奔向TA啦！"
        mRootView.findViewById<TextView>(R.id.giftShareBtn).text = if (commodity?.existGreetingCard == true) "跟踪进度" else "跟踪包裹进度"
        mRootView.findViewById<TextView>(R.id.giftStatus).text = String.format(getString(R.string.c_ct_giftmoji_removed_str), genderStr)
        mRootView.findViewById<TextView>(R.id.giftShareBtn).setOnClickListener { checkLogisticsInfo() }
    }

    /**
     * Builds a new params object on every read. The map holds tUid, derived from the message
     * sender through DataCenter.genUserIdEcpt, and stays empty when message is null.
     */
    private val iPageParams: IPageParams
        get() = object : IPageParams {
            override fun params(): Map<String, Any> {
                val params: MutableMap<String, Any> = HashMap()
                message?.apply {
                    params["tUid"] = DataCenter.genUserIdEcpt(from)
                }
                return params
            }

            override fun id(): String {
                return "ChatDetail_Main"
            }
        }

    /**
     * Asks the pay service for the receiver's pin-code state and rewrites the receiver's view. The
     * when branches match distinct constants, so their order does not matter.
     */
    private fun getReceivePinCodeStatus(message: ImMessage) {
        val arg: HashMap<String, Any?> = HashMap()
        arg["orderNo"] = commodity?.orderNo
        PAY.toSubscribe(
            PAY.service(IGoodGiftApi::class.java).queryPinCode(arg),
            object : SimpleHttpCallback<GoodGiftCodeBean>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }

                override fun onNext(bean: GoodGiftCodeBean?) {
                    if (!isAdded || isDetached || context == null || bean == null) {
                        return
                    }
                    when(bean.pinCodeStatus) {
                        // For code 1, the share button becomes the exchange entry and the exchange
                        // button is hidden. The greeting-card image, title and subtitle appear
                        // only when existGreetingCard is true.
                        1 -> {
                            mRootView.findViewById<TextView>(R.id.giftDialogTitle).text = "心意已送达，快去收下礼物吧~"
                            mRootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = (View.GONE)
                            mRootView.findViewById<TextView>(R.id.giftShareBtn).visibility = (View.VISIBLE)
                            mRootView.findViewById<TextView>(R.id.giftShareBtn).setText(R.string.c_ct_giftmoji_exchange_str)
                            mRootView.findViewById<TextView>(R.id.giftShareBtn).setOnClickListener { exchangeGift() }
                            commodity?.run {
                                if (existGreetingCard) {
                                    mRootView.findViewById<ImageView>(R.id.good_gift_card_bg).visibility = View.VISIBLE
                                    mRootView.findViewById<TextView>(R.id.good_gift_card_title).visibility = View.VISIBLE
                                    mRootView.findViewById<TextView>(R.id.good_gift_card_title).text = genderStr + "写了一张电子贺卡给你哦！"
                                    mRootView.findViewById<TextView>(R.id.good_gift_card_subtitle).visibility = View.VISIBLE
                                }
                            }
                        }
                        2 -> {
                            // For code 2, the exchange button becomes "view card" or is hidden,
                            // and the status line gets a clickable tail that opens the detail
                            // page.
                            handleGiftCardButton()
                            mRootView.findViewById<TextView>(R.id.giftShareBtn).visibility = View.VISIBLE
                            mRootView.findViewById<TextView>(R.id.giftDialogTitle).text = "心意已送达，快去收下礼物吧~"
                            setGiftStatusAndShowDetail(getString(R.string.c_ct_giftmoji_open_exchange_str))
                        }
                        4 -> {
                            setGiftStatus(getString(R.string.c_ct_giftmoji_open_return_str))
                            mRootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = (View.GONE)
                            mRootView.findViewById<TextView>(R.id.giftShareBtn).visibility = (View.VISIBLE)
                            mRootView.findViewById<TextView>(R.id.giftDialogTitle).text = "你的好物已经退还给对方啦～"
                        }
                        // Codes 3 and 4 both hide the exchange button and keep the share button,
                        // which still has the thank-you listener from initViews.
                        3 -> {
                            setGiftStatus(getString(R.string.c_ct_giftmoji_open_over_date_str))
                            mRootView.findViewById<TextView>(R.id.giftShareBtn).visibility = (View.VISIBLE)
                            mRootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = (View.GONE)
                            mRootView.findViewById<TextView>(R.id.giftDialogTitle).text = "你的好物已经过期啦，赶快联系客服处理吧～"
                        }
                        // Code 7 shows the invalid state with the receiver pronoun, because this
                        // path only runs for msgStatus 2.
                        7 -> {
                            showInvalidState(message)
                        }
                        else -> {
                            // Unknown codes keep the texts from handReceived and only make sure
                            // both buttons are visible.
                            mRootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = View.VISIBLE
                            mRootView.findViewById<TextView>(R.id.giftShareBtn).visibility = View.VISIBLE
                        }
                    }
                }
            }
        )
    }

    /**
     * Writes the receiver's starting title and status line; getReceivePinCodeStatus may overwrite
     * both.
     */
    private fun handReceived() {
        mRootView.findViewById<TextView>(R.id.giftDialogTitle).text = "恭喜你获得以下好礼，可免费兑换哦～"
        setGiftStatus(getString(R.string.c_ct_giftmoji_received_str))
    }

    /**
     * Reuses the exchange button as the greeting-card entry: when a card exists it gets a new
     * label and opens go2CheckGiftCard, otherwise it is hidden.
     */
    private fun handleGiftCardButton() {
        if (commodity?.existGreetingCard == true) {
            mRootView.findViewById<TextView>(R.id.giftExchangeBtn).text = "查看贺卡"
            mRootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = View.VISIBLE
            mRootView.findViewById<TextView>(R.id.giftExchangeBtn)?.setOnClickListener { go2CheckGiftCard() }
        } else {
            mRootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = View.GONE
        }
    }

    /**
     * Chooses the sender's view from giftmoji_type. Type 5 never reaches here, because initViews
     * handles it first.
     */
    private fun handSend() {
        message?.apply {
            val giftMojiType = chatMessage.getIntTransExt("giftmoji_type")
            when {
                giftMojiType == 4 -> {
                    mRootView.findViewById<TextView>(R.id.giftDialogTitle).text = "好物已退还"
                    val span = SpannableString(String.format(getString(R.string.c_ct_giftmoji_return_str), genderStr))
                    val color = resources.getColor(R.color.color_s_20)
                    // Colors characters 10 to 15 of the formatted return string.
                    span.setSpan(ForegroundColorSpan(color), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mRootView.findViewById<TextView>(R.id.giftStatus).text = span
                    mRootView.findViewById<TextView>(R.id.giftStatus).visibility = View.VISIBLE
                    mRootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = View.GONE
                    mRootView.findViewById<TextView>(R.id.giftShareBtn).visibility = View.GONE
                }

                // Zero or negative types mean the gift is not yet opened: the share button sends
                // an opening reminder and closes the dialog.
                giftMojiType <= 0 -> {
                    handleGiftCardButton()
                    mRootView.findViewById<TextView>(R.id.giftDialogTitle).text = "TA暂时还未拆取你的礼物哦"
                    mRootView.findViewById<TextView>(R.id.giftStatus).visibility = View.GONE
                    mRootView.findViewById<TextView>(R.id.giftShareBtn).text = if (commodity?.existGreetingCard == true) "提醒拆包" else "提醒TA拆包"
                    mRootView.findViewById<TextView>(R.id.giftShareBtn).setOnClickListener { noticeReceive("Hey 还没拆开我选给你的小礼物呢！快去拆开看看我的心意呀~")
                        dismissAllowingStateLoss()
                    }
                }

                else -> {
                    // Every other type, for example 1 to 3, writes the opened-status text and then
                    // lets getExChangeStatus pick the buttons when its reply arrives.
                    mRootView.findViewById<TextView>(R.id.giftStatus).text = String.format(getString(R.string.c_ct_giftmoji_removed_str), genderStr)
                    getExChangeStatus()
                }
            }
        }
    }

    /**
     * Clicking the title opens the product page for itemIdentity in full-cover mode, passing the
     * gender flag as text, such as "1".
     */
    private fun setGiftTitleClick(message: ImMessage) {
        mRootView.findViewById<TextView>(R.id.giftTitle).setOnClickListener{
            val map: HashMap<String, String?> = HashMap(3)
            map["itemIdentity"] = commodity!!.itemIdentity
            map["viewport"] = "cover"
            map["full"] = "1"
            map["gender"] = gender.toString()
            map["new"] = "1"
            RingRouter.instance()
                .route("/H5/H5Activity")
                .withString(
                    "url",
                    H5Helper.buildUrl(Const.H5URL.GIFT_MOJI_MAILL_DETAIL, map)
                )
                .withBoolean("isShare", false)
                .navigate()
        }
    }

    /**
     * Sends txt as a text message to the message's "to" user and then posts a chat-refresh event.
     * If message or its recipient is null, nothing is sent and nothing is posted.
     */
    private fun noticeReceive(txt: String) {
        message?.apply {
            to?.let {
                MessageSender.sendTextMessage(
                    txt, it
                )
                MartianEvent.post(EventRefreshChat())
            }
        }
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun setGiftStatus(s: String) {
        mRootView.findViewById<TextView>(R.id.giftStatus).visibility = View.VISIBLE
        val str = String.format(s, nikeName)
        val span = SpannableString(str)
        val color = resources.getColorStateList(R.color.color_s_02)
        val textSize = Dp2pxUtils.sp2px(context, 14f)
        val appearance =
            TextAppearanceSpan("default", Typeface.NORMAL, textSize,color,null)
        span.setSpan(appearance, 2, 2 + (nikeName?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mRootView.findViewById<TextView>(R.id.giftStatus).text = span
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun setGiftStatusAndShowDetail(s: String) {
        mRootView.findViewById<TextView>(R.id.giftStatus).visibility = View.VISIBLE
        val str = String.format(s, nikeName)
        val span = SpannableString(str)
        val color = resources.getColorStateList(R.color.color_s_02)
        val textSize = Dp2pxUtils.sp2px(context, 14f)
        val appearance =
            TextAppearanceSpan("default", Typeface.NORMAL, textSize,color,null)
        span.setSpan(appearance, 2, 2 + (nikeName?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val clickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                commodity?.run {
                    val map: HashMap<String, String> = HashMap(2)
                    map["orderId"] = orderNo ?: ""
                    map["itemIdentity"] = itemIdentity ?: ""
                    RingRouter.instance()
                        .route("/H5/H5Activity")
                        .withString(
                            "url",
                            H5Helper.buildUrl(Const.H5URL.GIFT_MOJI_DETAIl, map)
                        )
                        .withBoolean("isShare", false)
                        .navigate()
                }
                PlatformUBTRecorder.onEvent("clk", "ChatDetail_GotoExchange", iPageParams)
            }

            // Drops the default link underline and draws the link in color_s_01.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.color_s_01)
            }
        }
        span.setSpan(
            clickSpan,
            span.length - 4,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A ClickableSpan only gets taps when the TextView has LinkMovementMethod; the transparent
        // highlight hides the tap background.
        mRootView.findViewById<TextView>(R.id.giftStatus).movementMethod = LinkMovementMethod()
        mRootView.findViewById<TextView>(R.id.giftStatus).highlightColor = Color.TRANSPARENT
        mRootView.findViewById<TextView>(R.id.giftStatus).text = span
    }

    /**
     * Opens the greeting-card page in cover mode. targetUserIdEcpt is added only when the message
     * has a recipient, and the event is logged even when commodity is null.
     */
    private fun go2CheckGiftCard() {
        commodity?.run {
            val map: HashMap<String, String> = HashMap(2)
            map["orderNo"] = orderNo ?: ""
            map["viewport"] = "cover"
            message?.to?.let {
                map["targetUserIdEcpt"] = DataCenter.genUserIdEcpt(it)
            }
            RingRouter.instance()
                .route("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl(Const.H5URL.GIFT_MOJI_GIFT_CARD, map))
                .navigate()
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_CardReview", "ChatDetail_Main", HashMap(), HashMap())
    }

    /**
     * Hides both buttons and shows the invalid text. The pronoun is genderStr when msgStatus is 2
     * and "你" otherwise.
     */
    private fun showInvalidState(message: ImMessage) {
        mRootView.findViewById<TextView>(R.id.giftExchangeBtn).visibility = View.GONE
        mRootView.findViewById<TextView>(R.id.giftShareBtn).visibility = View.GONE
        mRootView.findViewById<TextView>(R.id.giftStatus).visibility = View.VISIBLE
        mRootView.findViewById<TextView>(R.id.giftStatus).text =
            String.format(
                resources.getString(R.string.c_ct_giftmoji_invalid_str),
                if (message.msgStatus == 2) genderStr else "你"
            )
        mRootView.findViewById<TextView>(R.id.giftDialogTitle).setText(R.string.c_ct_giftmoji_invalid_title_str)
    }

    /**
     * Fills the image pager and dots only when realPicUrlList has items. The adapter is skipped
     * with no context, but the dots and page listener are still set.
     */
    private fun initGiftImages() {
        commodity?.run {
            realPicUrlList.run {
                if (!isNullOrEmpty()) {
                    context?.let { context ->
                        val adapter = GiftImagePagerAdapter(this, context)
                        mRootView.findViewById<ViewPager>(R.id.giftImgDesc).adapter = adapter
                    }
                    setIndicatorView(this)
                    mRootView.findViewById<ViewPager>(R.id.giftImgDesc).addOnPageChangeListener(object :
                        ViewPager.SimpleOnPageChangeListener() {

                        // Resets every dot to the 6dp unchecked style, then enlarges the selected
                        // dot to 8dp and marks it checked; new layout params must be set again for
                        // the size change to apply.
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            val childCount = mRootView.findViewById<LinearLayout>(R.id.llIndicator).childCount
                            for (i in 0 until childCount) {
                                val childView = mRootView.findViewById<LinearLayout>(R.id.llIndicator).getChildAt(i)
                                childView.setBackgroundResource(ringGiftDrawable.bg_gift_indicator_unchecked)
                                val layoutParams = childView.layoutParams as ViewGroup.MarginLayoutParams
                                layoutParams.width = Dp2pxUtils.dip2px(6f)
                                layoutParams.height = Dp2pxUtils.dip2px(6f)
                                childView.layoutParams = layoutParams
                            }
                            val checkView = mRootView.findViewById<LinearLayout>(R.id.llIndicator).getChildAt(position)
                            checkView.setBackgroundResource(ringGiftDrawable.bg_gift_indicator_checked)
                            val layoutParams = checkView.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.width = Dp2pxUtils.dip2px(8f)
                            layoutParams.height = Dp2pxUtils.dip2px(8f)
                            checkView.layoutParams = layoutParams
                        }
                    })
                }
            }
        }
    }

    /**
     * Pager adapter with one page per URL. Each page is a new ImageView that Glide loads, and it
     * is removed again in destroyItem.
     */
    class GiftImagePagerAdapter(private val pics: List<String>, private val context: Context) : PagerAdapter() {

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun getCount(): Int {
                return pics.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val giftImageView = ImageView(context)
                giftImageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                giftImageView.adjustViewBounds = true
                Glide.with(context)
                    .load(pics[position])
                    .into(giftImageView)
                container.addView(giftImageView)
                return giftImageView
            }

            /**
             * instantiateItem returns the view itself as the page key, so an identity check is
             * enough to match them.
             */
            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }
    }

    /**
     * Rebuilds the dot row from scratch and adds no dots for a single image. Dot 0 starts checked
     * at 8dp, to match the first page before any onPageSelected call, and every dot has a 5dp
     * right margin.
     */
    private fun setIndicatorView(list: List<String>) {
        mRootView.findViewById<LinearLayout>(R.id.llIndicator).removeAllViews()
        if (list.size == 1) {
            return
        }
        val len = list.size
        for (i in 0 until len) {
            val view = View(context)
            var layoutParams = LinearLayout.LayoutParams(
                Dp2pxUtils.dip2px(6f),
                Dp2pxUtils.dip2px(6f)
            )
            if (i == 0) {
                layoutParams = LinearLayout.LayoutParams(
                    Dp2pxUtils.dip2px(8f),
                    Dp2pxUtils.dip2px(8f)
                )
                view.setBackgroundResource(ringGiftDrawable.bg_gift_indicator_checked)
            } else {
                view.setBackgroundResource(ringGiftDrawable.bg_gift_indicator_unchecked)
            }
            layoutParams.leftMargin = Dp2pxUtils.dip2px(0f)
            layoutParams.rightMargin = Dp2pxUtils.dip2px(5f)
            view.layoutParams = layoutParams
            mRootView.findViewById<LinearLayout>(R.id.llIndicator).addView(view)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
