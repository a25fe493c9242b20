/*
 * Shows a text message's content inside the withdraw-notice layout, with horizontal padding, and
 * keeps the edit control hidden on every bind.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

import cn.daldedex.android.utils.MateScreenUtil;

public class RowWarn extends AbsChatSingleItem<RowWarn.ViewHolder> {


    @Override
    public int getSingleItemLayout() {
        return R.layout.c_ct_item_chat_withdraw;
    }

    private void bind(ImMessage message, RowWarn.ViewHolder viewHolder) {
        // Assumes the message content is a TextMsg; the cast fails for any other type.
        TextMsg chatMessage = (TextMsg) message.getChatMessage().getMsgContent();
        viewHolder.text.setText(chatMessage.text);

        //编辑
        viewHolder.tvRedit.setVisibility(View.GONE);
    }

    @Override
    protected void bindView1(RowWarn.ViewHolder viewHolder, ImMessage message, int position, List<Object> payloads) {
        bind(message, viewHolder);
    }

    @NonNull
    @Override
    public RowWarn.ViewHolder onCreateViewHolder(@NonNull View v) {
        return new RowWarn.ViewHolder(v);
    }

    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;

        TextView tvRedit;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
            // Padding is 24dp on the left and right and zero on top and bottom. It is set once
            // when the holder is created, so it applies to every bind.
            text.setPadding(MateScreenUtil.INSTANCE.dp2px(24.0F), 0, MateScreenUtil.INSTANCE.dp2px(24.0F), 0);
            tvRedit = obtainView(R.id.tv_redit);
        }
    }
}
