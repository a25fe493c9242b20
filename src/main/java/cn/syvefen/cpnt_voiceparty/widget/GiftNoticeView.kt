/*
 * Renders one chat-room gift notice line in two forms. The second setContent fills in the sender,
 * the receiver, the receiver count, and a dimmed count followed by the bracketed gift name. It
 * caches the gift name so refreshGiftNums can later rewrite only the count on the same view, and
 * that cache is cleared when the view is detached. The first setContent instead hides topContent
 * and writes a lucky-prize sentence into the gift name text. The purchase tag and the return-gift
 * button are toggled separately.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.ringHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick

/**
 * Description 礼物通知消息
 */
class GiftNoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var senderNameTv: TextView? = null
    private var appendMsgTv: TextView? = null
    private var giftNameTv: TextView? = null
    private var receiverNameTv: TextView? = null
    private var receiverNumTv: TextView? = null

    private var topContent: LinearLayout? = null
    private var ivSuperBuyTag: ImageView?=null


    /**
     * 本地变量，缓存礼物名称。用于复用view刷新礼物数量的时候。
     */
    private var mGiftName: String = ""

    init {
        View.inflate(context, R.layout.c_vp_item_gift_notice_view, this)
        senderNameTv = findViewById(R.id.sender_name)
        appendMsgTv = findViewById(R.id.append_message)
        giftNameTv = findViewById(R.id.gift_name)
        receiverNameTv = findViewById(R.id.receiver_name)
        receiverNumTv = findViewById(R.id.receiver_num)

        topContent = findViewById(R.id.ll)
        ivSuperBuyTag = findViewById(R.id.ivSuperBuyTag)
    }

    /**
     * Clearing the cache makes refreshGiftNums ignore calls until setContent runs again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mGiftName = ""
    }

    /**
     * 复用这个view，刷新礼物数量。
     */
    fun refreshGiftNums(giftNum: String?) {
        // Without a cached name there is no label to rebuild, so the call is ignored. Otherwise
        // the whole text is rebuilt; for example, "3" becomes 3个【name】 with its first two
        // characters dimmed.
        if (TextUtils.isEmpty(giftNum) || mGiftName.isEmpty()) {
            return
        }

        val giftNumStr = "${giftNum}个"

        val spannableString: SpannableStringBuilder = SpannableStringBuilder()
            .append(giftNumStr)
            .append("【")
            .append(mGiftName)
            .append("】")
        // The span covers only the count and 个. #50ffffff is white at alpha 0x50, so the bracketed
        // name keeps the view's own color.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#50ffffff")), 0, giftNumStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        giftNameTv?.text = spannableString
    }

    /**
     * 幸运礼物消息通知
     */
    fun setContent(topName: String?, prizeName: String?, userName: String?) {
        // This variant writes only into giftNameTv and allows two lines, because the text contains
        // a line break before the prize.
        topContent?.letGone()
        giftNameTv?.maxLines = 2
        SpanUtils.with(giftNameTv)
            .append("福从天降！")
            .append("【")
            .append(topName ?: "")
            .setForegroundColor(Color.parseColor("#FFE83C"))
            .append("】")
            .append("在${userName}"+"\n抽中了【")
            .append(prizeName ?: "")
            .setForegroundColor(Color.parseColor("#FFE83C"))
            .append("】")
            .create()
    }

    fun showPurchaseTag(purchaseTag: String){
        // Only the exact value "1" shows the tag; any other value hides it.
        ivSuperBuyTag?.visibleOrGone(purchaseTag=="1")
    }

    /**
     * @param senderName 发送人名字
     * @param giftNum    送了多个礼物
     * @param receiverName 感谢名字
     * @param receiverNum  感谢人数
     * @param giftName   礼物名字
     */
    fun setContent(dataBus:DataBus?,senderName: String?, giftNum: String?, receiverName: String?, receiverNum: Int, giftName: String?, showReturnGift: Boolean? = false, sendUser: RoomUser? = null) {
        // A missing sender or gift name returns early, leaving both the view and the cached name
        // as they were.
        if (TextUtils.isEmpty(senderName) || TextUtils.isEmpty(giftName)) {
            return
        }

        mGiftName = giftName ?: ""

        val senderNameSub = StringBuilder()
        // Names longer than seven characters are cut to their first seven plus "...", so a
        // ten-character name shows seven characters and an ellipsis. Names of seven or fewer are
        // shown whole.
        if ((senderName?.length ?: 0) > 7) {
            senderNameSub.append(senderName?.substring(0, 7))
            senderNameSub.append("...")
        } else {
            senderNameSub.append(senderName)
        }
        val receiverNameSub = StringBuilder()
        if ((receiverName?.length ?: 0) > 7) {
            receiverNameSub.append(receiverName?.substring(0, 7))
            receiverNameSub.append("...")
        } else {
            receiverNameSub.append(receiverName)
        }

        senderNameTv?.text = senderNameSub
        receiverNameTv?.text = receiverNameSub
        receiverNumTv?.text = "等${receiverNum}人"
        // The 等N人 label appears only for two or more receivers.
        receiverNumTv?.visibility = if (receiverNum <= 1) View.GONE else View.VISIBLE

        val giftNumStr = "${giftNum}个"

        val spannableString: SpannableStringBuilder = SpannableStringBuilder()
            .append(giftNumStr)
            .append("【")
            .append(giftName)
            .append("】")
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#50ffffff")), 0, giftNumStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        giftNameTv?.text = spannableString

        // The button's visibility is set on every call, so a reused view does not keep a button
        // left over from an earlier notice.
        if (showReturnGift == true) {
            findViewById<TextView>(R.id.tvReturnGift)?.letVisible()
            // Each click, throttled to 500 ms, asks the house container to open the gift dialog
            // for sendUser and then logs a GroupChat_GiftReturn click event.
            findViewById<TextView>(R.id.tvReturnGift)?.singleClick(500L) {
                dataBus.ringHouseDriver?.container?.sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG, sendUser)
                RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    "GroupChat_GiftReturn",
                    emptyMap()
                )
            }
        } else {
            findViewById<TextView>(R.id.tvReturnGift)?.letGone()
        }
    }


}
