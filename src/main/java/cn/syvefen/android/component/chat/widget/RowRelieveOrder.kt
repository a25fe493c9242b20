/*
 * Shows a relieve-order chat bubble in either direction, with the message's content text, and
 * reacts to taps on it. Both bind entry points wrap their holder in the nested ViewHolder and hand
 * off to bind, which reads the qId and content extras from the JSON payload. A debounced tap asks
 * RelieveApiService for the question detail by qId. When the detail arrives, the audit state and
 * the owner decide whether RelieveMyOrderDialog or RelieveDetailDialog opens.
 */
package cn.syvefen.android.component.chat.widget

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.RelieveApiService
import cn.syvefen.android.component.chat.bean.RelieveDetailInfo
import cn.syvefen.android.component.chat.dialog.RelieveMyOrderDialog
import cn.syvefen.android.component.chat.relieve.RelieveDetailDialog
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib_input.view.AbsScreenshotItem
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class RowRelieveOrder(val type : Int, toUser: ImUserBean, context: Activity, listener: OnRowChatItemClickListener) : SimpleRowChatDualLayoutItem(type, toUser, listener){

    /**
     * Wraps the send or receive holder's itemView, so both directions share one lookup for the
     * bubble and the invite text.
     */
    class ViewHolder(ev: EasyViewHolder) : AbsScreenshotItem.ViewHolder(ev.itemView) {
        val bubble: View = obtainView(R.id.bubble)
        val tvInvite = obtainView(R.id.tv_invite) as TextView
    }

    override fun bindReceiveView(receiveHolder: ReceiveViewHolder?, msg: ImMessage?, position: Int, payload: List<Any>?) {
        bind(msg, receiveHolder?.run { ViewHolder(this) })
    }

    override fun bindSendView(sendHolder: SendViewHolder?, msg: ImMessage?, position: Int, payload: List<Any>?) {
        bind(msg, sendHolder?.run { ViewHolder(this) })
    }

    private fun bind(msg: ImMessage?, vh: ViewHolder?){
        // A missing message or missing extras fall back to empty strings. With an empty qId the
        // bubble still shows text, and a tap is still recorded, but no request is sent.
        val jsonMsg = msg?.chatMessage?.msgContent as JsonMsg?
        val qIdEcpt = jsonMsg?.getExt("qId") as String? ?: ""
        val content = jsonMsg?.getExt("content") as String? ?: ""
        vh?.tvInvite?.text = content
        vh?.bubble?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Ignore clicks within 500 ms of the previous one
            if(currentTime - it.getLastClickTime() >= 500){
                if(qIdEcpt.isNotEmpty()){
                    RelieveApiService.getRelieveQuestionDetail(qIdEcpt,object :
                        SimpleHttpCallback<RelieveDetailInfo>(){
                        override fun onNext(detail: RelieveDetailInfo?) {
                            // A null detail is dropped silently and no dialog opens.
                            if(detail == null) return
                            val activity = context as? AppCompatActivity
                            // Example: auditState 0 posted by another user (qUserIdEcpt differs
                            // from the current user's) opens RelieveMyOrderDialog. auditState 0
                            // posted by the current user, or any other state, opens
                            // RelieveDetailDialog with "2".
                            if(detail.auditState == 0 && detail.qUserIdEcpt != DataCenter.getUserIdEcpt()){
                                val fragment = RelieveMyOrderDialog.newInstance(null,"",true)
                                fragment.show((context as AppCompatActivity).supportFragmentManager, "")
                            }else{
                                RelieveDetailDialog.show(activity, detail, "2")
                            }
                        }
                    })

                }
            }
            // The time is stored after every tap, including ignored ones. Taps 300 ms apart keep
            // pushing the window back, so only a pause of at least 500 ms lets a request through.
            it.setLastClickTime(currentTime)
        }
    }


    /**
     * Send and receive use the same layout, so both directions look alike.
     */
    override fun getReceiveContentLayout(): Int = R.layout.c_ct_row_relieve_order

    override fun getSendContentLayout(): Int = R.layout.c_ct_row_relieve_order

}
