/*
 * Shows auto-reply messages as text rows on both sides of the chat. Each side's text hook
 * delegates to bind, which parses the JsonMsg body as JSON into a CommonTipTextBean and shows its
 * title.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.bean.CommonTipTextBean;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;

import java.util.List;

/**
 * 自动回复
 *
 */

public class RowAutoReply extends RowChatTextWrapper {

    public RowAutoReply(@Constraint int constraint
            , ImUserBean receiver, OnRowChatItemClickListener listener) {
        super(constraint, receiver, listener);
    }

    @Override
    protected void bindSendTextView(AbsChatDualItem.SendViewHolder holder, TextView tvChatContent, ImMessage message, int position, List<Object> payloads) {
        bind(holder, tvChatContent, message);
    }

    @Override
    protected void bindReceiveTextView(AbsChatDualItem.ReceiveViewHolder holder, TextView tvChatContent, ImMessage message, int position, List<Object> payloads) {
        bind(holder, tvChatContent, message);
    }


    /**
     * Both sides show only the title parsed from the JSON body. An empty body clears the text view.
     */
    private void bind(AbsChatDualItem.ViewHolder holder, TextView tvChatContent, final ImMessage message) {
        // With no chat message, the text view is left as it was, so a recycled row keeps its
        // earlier text.
        if (message.getChatMessage() != null) {
            // The body is cast to JsonMsg, so only messages carrying a JsonMsg body can reach this
            // row.
            JsonMsg content = (JsonMsg) message.getChatMessage().getMsgContent();
            if(!TextUtils.isEmpty(content.content)){
                // The body must be JSON that fits CommonTipTextBean. Only its title reaches the
                // view.
                CommonTipTextBean tipTextBean = GsonUtils.jsonToEntity(content.content, CommonTipTextBean.class);
                tvChatContent.setText(tipTextBean.getTitle());
            } else {
                tvChatContent.setText("");
            }
        }
    }

    /**
     * Only delegates to the superclass and adds no setup of its own.
     */
    @Override
    public void onViewHolderCreated(AbsChatDualItem.ViewHolder holder, ViewGroup itemView, int viewType) {
        super.onViewHolderCreated(holder, itemView, viewType);
    }
}
