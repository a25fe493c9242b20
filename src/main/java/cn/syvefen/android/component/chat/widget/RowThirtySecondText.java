/*
 * Renders a text message on its own background. The background changes when the chat's mask mode
 * is open for the other party. Binding copies the JSON content into the row's TextView and picks
 * one of two rounded drawables.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * 单独背景显示的文本消息，蒙面状态下使用不同背景
 */
public class RowThirtySecondText extends AbsChatSingleItem<RowThirtySecondText.ViewHolder> {

    @SuppressLint("CheckResult")
    private void bind(ImMessage chatMessage, ViewHolder holder) {
        // A message without a chat payload is skipped entirely.
        if (chatMessage.getChatMessage() == null) {
            return;
        }
        JsonMsg mJsonMsg = (JsonMsg) chatMessage.getChatMessage().getMsgContent();
        // Empty content changes neither the text nor the background, so the view keeps what it
        // last showed.
        if (!TextUtils.isEmpty(mJsonMsg.content)) {
            SpannableStringBuilder content = new SpannableStringBuilder(mJsonMsg.content);
            holder.text.setText(content);
            // The mask state is looked up by the other party's id on each bind, so the background
            // follows the current state rather than the state when the message arrived.
            if (ChatMaskUtil.getMaskHasOpenState(chatMessage.getOtherId())) {
                holder.text.setBackgroundResource(R.drawable.c_ct_bg_s_14_corner_20);
            } else {
                holder.text.setBackgroundResource(R.drawable.c_ct_bg_black_coner_20);
            }
        }
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_link_bg;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull final ImMessage chatMessage,
                             final int position,
                             @NonNull List<Object> payloads) {
        bind(chatMessage, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
        }
    }
}
