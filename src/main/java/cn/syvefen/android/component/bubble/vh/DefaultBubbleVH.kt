/*
 * Lists recommended chat partners as cards inside a container, one per RecommendChatBean in a
 * BubbleListBean. Each card shows an avatar and a signature, and its chat button opens a
 * conversation with that user and then closes the hosting BubbleActivity.
 */
package cn.syvefen.android.component.bubble.vh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.bubble.BubbleActivity
import cn.syvefen.android.component.bubble.api.bean.BubbleListBean
import cn.syvefen.android.component.bubble.api.bean.RecommendChatBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class DefaultBubbleVH(context: Context) : BaseVH<BubbleListBean>(context) {
    private lateinit var containerLl: LinearLayout

    override fun inflateView(parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.c_ct_layout_bubble_vh_default, parent, false)
        containerLl = view.findViewById(R.id.userContainerLl)
        return view
    }

    override fun updateViewHolder(bubbleListBeanNullable : BubbleListBean?) {
        // A null bean or an empty list returns before clearing, so cards built earlier stay on
        // screen.
        if (bubbleListBeanNullable == null || bubbleListBeanNullable.recChatList.isNullOrEmpty()) return

        // Clearing first keeps repeated updates from stacking duplicate cards.
        containerLl.removeAllViews()
        for( recChatList in bubbleListBeanNullable.recChatList!!) {
            // Each list entry must be non-null; a null element throws.
            createUserCard(recChatList!!)
        }
    }

    private fun createUserCard(recChatList: RecommendChatBean){
        // Inflated against containerLl for its layout params but attached only at the end by
        // addView.
        val itemView = inflater.inflate(R.layout.c_ct_layout_bubble_default_user, containerLl, false)
        HeadHelper.setNewAvatar(
                itemView.findViewById<RingAvatarView>(R.id.avatarView),
                recChatList.avatarName,
                recChatList.avatarColor
        )
        itemView.findViewById<TextView>(R.id.userNameTv).text = recChatList.signature
        val chatTv = itemView.findViewById<TextView>(R.id.chatTv)
        chatTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val clickTime = System.currentTimeMillis()
                // Taps within 500 ms of the previous accepted tap on this button are dropped.
                if (clickTime - chatTv.getLastClickTime() > 500) {
                    chatTv.setLastClickTime(clickTime)
                    RingRouter.instance()
                            .build("/im/conversationActivity")
                            .withString("userIdEcpt", recChatList.userIdEcpt)
                            .withString("source", "CHAT_DETAIL")
                            .navigate()
                   (context as BubbleActivity).finish()
                }
            }
        })
        containerLl.addView(itemView)
    }
}
