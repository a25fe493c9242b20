/*
 * Shows a voice card row whose text is the message's notice. A tap on the call area is forwarded
 * to the shared row click listener, with that area as the view and the bound message and position.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class RowVoiceCard extends AbsChatSingleItem<RowVoiceCard.ViewHolder> {

    /**
     * May be null. It is checked on each tap, so a null listener just makes the tap do nothing.
     */
    private AbsChatDualItem.OnRowChatItemClickListener onRowChatItemClickListener;

    public RowVoiceCard(AbsChatDualItem.OnRowChatItemClickListener onRowChatItemClickListener) {
        this.onRowChatItemClickListener = onRowChatItemClickListener;
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_item_row_voice_card;
    }

    @Override
    protected void bindView1(RowVoiceCard.ViewHolder viewHolder, ImMessage message, int position, List<Object> payloads) {
        bind(message, viewHolder, position);
    }

    private void bind(ImMessage message, RowVoiceCard.ViewHolder viewHolder, int position) {
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        // An empty notice clears the recycled row's previous text and click listener.
        if (jsonMsg == null || TextUtils.isEmpty(jsonMsg.notice)) {
            viewHolder.tvContent.setText("");
            viewHolder.linCallVoice.setOnClickListener(null);
            return;
        }
        viewHolder.tvContent.setText(jsonMsg.notice);
        // The lambda captures the message and position from this bind. A rebind replaces it, so
        // taps always refer to the row's current message.
        viewHolder.linCallVoice.setOnClickListener(v -> {
            if (onRowChatItemClickListener != null) {
                onRowChatItemClickListener.onBubbleClick(viewHolder.linCallVoice, message, position);
            }
        });
    }

    @Override
    public RowVoiceCard.ViewHolder onCreateViewHolder(View v) {
        return new RowVoiceCard.ViewHolder(v);
    }

    /**
     * Holds the notice text and the clickable call area of the voice card layout.
     */
    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView tvContent;
        LinearLayout linCallVoice;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = obtainView(R.id.tv_content);
            linCallVoice = obtainView(R.id.lin_call_voice);
        }
    }
}
