/*
 * Renders an emoji-text message by showing the JsonMsg content string as it is, with no JSON
 * parsing. The holder looks up the TextView once when it is created, and each bind sets or clears
 * its text.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class RowTextEmoji extends AbsChatSingleItem<RowTextEmoji.ViewHolder> {
    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_emoji;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        bind(imMessage, holder);

    }

    @SuppressLint("CheckResult")
    private void bind(ImMessage imMessage, ViewHolder holder) {
        // Content is shown raw, not parsed for a text field, so a JSON body would appear as its
        // literal string.
        JsonMsg msg = (JsonMsg) imMessage.getChatMessage().getMsgContent();

        // Null content clears the recycled view's previous text.
        if (msg != null) {
            holder.text.setText(msg.content);
        } else {
            holder.text.setText(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(View contentView) {
        return new ViewHolder(contentView);
    }

    static class ViewHolder extends AbsScreenshotItem.ViewHolder {

        /**
         * Looked up once in the constructor, so binds skip the view lookup.
         */
        TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
        }
    }
}
