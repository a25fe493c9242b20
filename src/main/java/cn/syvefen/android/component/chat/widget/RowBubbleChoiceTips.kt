/*
 * Shows a chat tip row only for JSON messages whose messageType is "bubble_im_choice" and hides
 * the row for any other content. Binding sets the message text, highlights a fixed resource string
 * inside the tips view with color and underline, and records an exposure event. Tapping the row
 * records a click and opens the BUBBLE_SETTING H5 url in the H5 activity with a sourceCode
 * parameter.
 */
package cn.syvefen.android.component.chat.widget

import android.view.View
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.ResUtils
import cn.syvefen.lib_input.view.AbsScreenshotItem

class RowBubbleChoiceTips : AbsChatSingleItem<RowBubbleChoiceTips.ViewHolder>() {

    /**
     * One instance per item is shared by every view holder it binds, which is why its targets are
     * reset on each bind.
     */
    private val highlightUtil: TextHighLightUtil by lazy { TextHighLightUtil() }

    override fun getSingleItemLayout(): Int = R.layout.c_ct_item_chat_bubble_choice_promt

    class ViewHolder(itemView: View) : AbsScreenshotItem.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, on first access.
         */
        val tvMsgContent: TextView by lazy { obtainView(R.id.tv_msg_content) }
        val tvBubbleTips: TextView by lazy { obtainView(R.id.tv_bubble_tips) }
    }

    override fun onCreateViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun bindView1(
        viewHolder: ViewHolder, data: ImMessage,
        position: Int, payloads: List<Any?>
    ) {
        val msgContent: JsonMsg? = data.chatMessage?.msgContent as JsonMsg?
        if (msgContent == null || "bubble_im_choice" != msgContent.messageType) {
            // Non-matching content gets a GONE row, and VISIBLE is restored below because holders
            // are reused.
            viewHolder.itemView.visibility = View.GONE
            return
        }
        viewHolder.itemView.visibility = View.VISIBLE
        viewHolder.tvMsgContent.text = msgContent.content
        // Without the reset, targets from earlier binds would stay registered and be highlighted
        // again along with this holder's view.
        highlightUtil.resetTargets()
        highlightUtil.setForegroundColor(ResUtils.getColor(R.color.color_s_01))
        highlightUtil.setUnderline(true)
        highlightUtil.addTarget(viewHolder.tvBubbleTips)
        // The highlight color, underline and target must be set before this call, which applies
        // them to the matched text in tvBubbleTips.
        highlightUtil.highlight(
            ResUtils.getString(R.string.c_ct_bubble_choice_tips_highlight),
            TextHighLightUtil.BASE_MATCHER
        )
        PlatformUBTRecorder.onExposureEvent("ChatDetail_Mainbubbleshow")
    }

    override fun onItemViewClick(view: View?, message: ImMessage?, pos: Int) {
        PlatformUBTRecorder.onClickEvent("ChatDetail_Mainbubbleshowclk")
        // These parameters are passed to H5Helper.buildUrl together with the BUBBLE_SETTING url.
        val paramsMap: Map<String, String> = hashMapOf(
            "sourceCode" to "130001"
        )
        RingRouter.instance().build("/H5/H5Activity")
            .withString(
                "url",
                H5Helper.buildUrl(Const.H5URL.BUBBLE_SETTING, paramsMap)
            )
            .withBoolean("isShare", false)
            .navigate()
    }
}
