/*
 * Shows an AI message card with text and an optional action button, both read from the message's
 * JSON extras. bindReceiveView wraps its holder and calls bind, while bindSendView binds nothing.
 * bind styles the bubble for the current night-mode setting, fills the text and shows or hides the
 * button. On click, the type extra picks the action: TOPPED opens RingMpNewsMenuActivity for
 * toUser and clears the topped reminder. UNFOLLOW calls followUser, which updates AIGouDanHandler
 * only once the request succeeds.
 */
package cn.syvefen.android.component.chat.widget

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.RingMpNewsMenuActivity
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.business.AIGouDanHandler
import cn.syvefen.android.component.chat.business.GoudanMsgType
import cn.syvefen.android.component.helper.BubbleHelper
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.visiable
import com.talnodor.rxretrofit.interfaces.IHttpCallback

open class RowRingAiGoudan(@Constraint type: Int,
                           val toUser: ImUserBean?,
                           var listener: OnRowChatItemClickListener,
                           private val rowListener: ChatRowListener?) : SimpleRowChatDualLayoutItem(type, toUser, listener) {

    /**
     * Built from any RecyclerView holder's itemView. It looks up the content text, the button and
     * the container that gets the bubble style.
     */
    protected class ViewHolder(viewHolder: RecyclerView.ViewHolder) : AbsChatDualItem.ViewHolder(viewHolder.itemView) {
        var tv_content = obtainView(R.id.tv_content) as TextView
        var tv_button = obtainView(R.id.tv_button) as TextView
        var cl_main: View = obtainView(R.id.cl_main)
    }

    override fun bindReceiveView(vh: ReceiveViewHolder, data: ImMessage, i: Int, list: List<*>?) {
        bind(ViewHolder(vh), data, i)
    }

    override fun bindSendView(sendHolder: SendViewHolder?, msg: ImMessage?, position: Int, payload: List<Any>?) {

    }

    /**
     * The bubble is styled before the checks below, so the style is applied even when binding
     * stops early.
     */
    private fun bind(vh: ViewHolder, data: ImMessage?, i: Int) {
        BubbleHelper.setBubble(vh.cl_main, null, false, RingSettings.isNightMode());
        // data is asserted non-null. A null chatMessage or empty content returns here and leaves
        // the text and button views unchanged.
        if (data!!.chatMessage == null) return
        val chatMessage = data!!.chatMessage
        val jsonMsg = chatMessage.msgContent as JsonMsg
        if (TextUtils.isEmpty(jsonMsg.content)) return

        var content = jsonMsg.getExt("content") as String?

        var btnText = jsonMsg.getExt("btn_text") as String?

        var type = jsonMsg.getExt("type") as String?

        vh.tv_content.text = content
        // A null, empty or whitespace-only btn_text hides the button. Otherwise the button gets
        // that label and a click listener.
        if(btnText.isNullOrBlank()) {
            vh.tv_button.gone()
        } else {
            vh.tv_button.text = btnText
            vh.tv_button.visiable()
            vh.tv_button.setOnClickListener {
                // type is matched against GoudanMsgType enum names. Any other or missing type
                // makes the click do nothing. TOPPED is tracked with 2 and UNFOLLOW with 1.
                if (GoudanMsgType.TOPPED.name == type) {
                    RingMpNewsMenuActivity.launch(vh.itemView.context as Activity, toUser!!)
                    AIGouDanHandler.removeGoudanRemindToppedMsg()
                    AIGouDanHandler.trackAidogButton_Clk(2)
                } else if (GoudanMsgType.UNFOLLOW.name == type) {
                    followUser()
                    AIGouDanHandler.trackAidogButton_Clk(1)
                }
            }
        }
    }

    /**
     * Both directions share one layout, though only the receive side is bound.
     */
    override fun getReceiveContentLayout(): Int = R.layout.c_ct_view_row_ai_goudan

    override fun getSendContentLayout(): Int = R.layout.c_ct_view_row_ai_goudan


    /**
     * Sends a follow-status update for a fixed account id with status argument 1. On failure a
     * toast is shown from string resources. On success AIGouDanHandler is updated in order: the
     * followed flag is set, the reminder is removed, then a success message is sent.
     */
    fun followUser() {
        ChatUserService.updateMpFollowStatus("MmJ0NXluR3cwZ0NodUl5MEpNOUVkQT09",  1,
            object : IHttpCallback<Any?> {

                override fun onError(errorCode: Int, msg: String?) {
                    ToastUtils.show(CornerStone.getContext().getString(R.string.square_follow_failed))
                }

                override fun onNext(data: Any?) {
                    AIGouDanHandler.goudanFollowed = true
                    AIGouDanHandler.removeGoudanRemindMsg()
                    AIGouDanHandler.sendFollowSuccessMsg()
                }
            })
    }
}
