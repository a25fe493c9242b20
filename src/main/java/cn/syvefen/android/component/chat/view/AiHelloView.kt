/*
 * Shows a title and up to two suggested opening lines taken from a BuzzRobotBean, for the user to
 * pick one. Tapping a line hides the view and posts its text as a TextMessageEvent through
 * MartianEvent. It then calls listener.onItemClick, records the click through BuzzHelper and
 * clears the say-hi exposure count. Building the view reports one exposure for every reply in the
 * bean, not only the shown ones, and the "more" link hands control back through
 * listener.onMoreClick. replyMsgList must be non-null and context must be non-null, or
 * construction throws.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chat.bean.BuzzRobotBean
import cn.syvefen.android.chat.bean.ChatBuzzReplyBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.ChatBoardingGuidanceAdapter
import cn.syvefen.android.component.chat.helper.BuzzHelper
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib_input.bean.TextMessageEvent
import kotlin.jvm.JvmOverloads
import kotlinx.android.synthetic.main.c_ct_chat_ai_hello.view.*

class AiHelloView @JvmOverloads constructor(
    val buzzBean: BuzzRobotBean,
    val toUserId: String,
    val listener: OnMoreClickListener,
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {
    private val ONBOARDING_GUIDANCE = "onBoarding_guidance"

    init {
        LayoutInflater.from(context).inflate(R.layout.c_ct_chat_ai_hello, this, true)
        // When buzzRecTip is null, the fixed fallback title is used.
        tvTitle.text = buzzBean.buzzRecTip ?: "魂淡君为你智能生成了2句开场白"
        rvItems.layoutManager = LinearLayoutManager(context)
        val adapter = ChatBoardingGuidanceAdapter()
        // Show at most the first two suggested replies
        val dataItems = if (buzzBean.replyMsgList!!.size > 2) ArrayList<ChatBuzzReplyBean>().apply {
            // With five replies, a new list holds only entries 0 and 1. With two or fewer, the
            // bean's own list is passed through unchanged.
            add(buzzBean.replyMsgList!![0])
            add(buzzBean.replyMsgList!![1])
        } else buzzBean.replyMsgList!!
        adapter.setNewInstance(dataItems)
        adapter.addChildClickViewIds(R.id.tvContent)
        // position indexes dataItems, the same list handed to the adapter, so the trimmed list and
        // the clicks stay aligned.
        adapter.setOnItemChildClickListener { _, _, position ->
            gone()
            MartianEvent.post(
                TextMessageEvent().apply {
                    text = dataItems[position].replyMsg
                }
            )
            listener.onItemClick()
            // The click record takes the chosen reply's text and its pBuzz value.
            BuzzHelper.buzzSayHelloClick(toUserId, dataItems[position].replyMsg, dataItems[position].pBuzz)
            BuzzHelper.clearSayHiCurrentExposureCount()
        }
        rvItems.adapter = adapter

        // Exposure lists come from the full replyMsgList, so with three replies all three are
        // reported while two are shown. Each list is sent as ArrayList.toString(), for example
        // "[a, b, c]".
        BuzzHelper.buzzSayHelloExposure(
            this.toUserId, ArrayList<String?>().apply {
                // Destructuring binds each bean's first component, the reply text.
                buzzBean.replyMsgList!!.forEach { (replyMsg) ->
                    add(replyMsg)
                }
            }.toString(), ArrayList<String?>().apply {
                // Here the fourth component is bound, the same pBuzz value passed on item clicks.
                buzzBean.replyMsgList!!.forEach { (_, _, _, pBuzz) ->
                    add(pBuzz)
                }
            }.toString()
        )
        tv_more.setOnClickListener {
            listener.onMoreClick()
            // A "more" click has no reply text or pBuzz, so both are empty and a fixed label goes
            // in the last argument.
            BuzzHelper.buzzSayHelloClick(this.toUserId, "", "", "更多文案点击")
            gone()
        }
    }

    interface OnMoreClickListener {
        fun onMoreClick()
        fun onItemClick()
    }
}
