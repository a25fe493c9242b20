/*
 * Binds each ChatBuzzReplyBean to one boarding-guidance row by showing its replyMsg in tvContent;
 * the rows get no click handling here.
 */
package cn.syvefen.android.component.chat.adapter

import cn.syvefen.android.chat.bean.ChatBuzzReplyBean
import cn.syvefen.android.component.chat.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChatBoardingGuidanceAdapter : BaseQuickAdapter<ChatBuzzReplyBean, BaseViewHolder>(R.layout.c_ct_item_boarding_guidance){

    override fun convert(holder: BaseViewHolder, item: ChatBuzzReplyBean) {
        holder.setText(R.id.tvContent, item.replyMsg)
    }



}
