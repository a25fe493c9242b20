/*
 * Shows a recommended topic with a suggested line and a send button. Tapping send mails the line
 * as a text message to the target. It then removes the recommendation message from the local
 * conversation and posts a refresh event so the list redraws without the card.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.tracks.ChatEventUtilsV2;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * 话题推荐
 */

class RowTopicRecommend extends AbsChatSingleItem<RowTopicRecommend.ViewHolder> {

    private String mTargetId;

    /**
     * The encrypted id is converted once to the plain id used for sending and for the conversation
     * lookup. The exposure event fires once per row-type instance, not once per bind.
     */
    public RowTopicRecommend(String targetIdEcpt) {
        mTargetId = DataCenter.genUserIdFromEcpt(targetIdEcpt);
        ChatEventUtilsV2.trackClickTalkMatch_ChatBarExpo();
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_item_chat_topic_recommend;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull final ImMessage imMessage, int position, @NonNull List<Object> payloads) {
        // The "topic" and "content" ext values are cast to String, so a non-string value there
        // would throw ClassCastException.
        JsonMsg item = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        String topic = (String) item.getExt("topic");
        final String recommendText = (String) item.getExt("content");
        // Both ext values must be present; otherwise the row is cleared so a recycled holder
        // shows nothing from before.
        if (topic == null || recommendText == null) {
            holder.setText(R.id.tv_topic, "");
            holder.setText(R.id.tv_content, "");
            holder.itemView.findViewById(R.id.tv_send).setOnClickListener(null);
            return;
        }
        holder.setText(R.id.tv_topic, topic);
        // The suggested line is shown wrapped in double quotes, but it is sent without them.
        holder.setText(R.id.tv_content, "\"" + recommendText + "\"");
        holder.itemView.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is sent first, then the click is tracked, then this card is removed
                // from the local conversation. The refresh event is posted last, so the list
                // reloads after the removal.
                MessageSender.sendTextMessage(recommendText, mTargetId);
                ChatEventUtilsV2.trackClickTalkMatch_ChatBarSendCilck();
                Conversation conversation = ImManager.getInstance().getChatManager().getConversation(mTargetId);
                if (conversation != null) {
                    conversation.removeMessage(imMessage.msgId);
                }
                MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * The holder has no cached views. Binding goes through the base holder's setText and through
     * findViewById on itemView.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
