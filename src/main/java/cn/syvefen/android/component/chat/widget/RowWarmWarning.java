/*
 * Shows a warm warning tip from the message's JSON content. When the message's ext map has a
 * promptTextHighlight value that appears in the content, the first occurrence of that value is
 * drawn in orange.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class RowWarmWarning extends AbsChatSingleItem<RowWarmWarning.ViewHolder> {

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_row_warm_tips;
    }

    @SuppressLint("CheckResult")
    private void bind(ImMessage message, RowWarmWarning.ViewHolder viewHolder) {
        JsonMsg chatMessage = (JsonMsg) message.getChatMessage().getMsgContent();
        // Skipped rows are cleared of the text from their previous binding. Assumes content is non-null.
        if(chatMessage == null || chatMessage.content.isEmpty()) {
            viewHolder.text.setText("");
            return;
        }

        // Assumes extMap is non-null. A missing key yields null, which TextUtils.isEmpty treats as
        // no highlight.
        String highlight = message.getChatMessage().extMap.get("promptTextHighlight");
        String contentString = chatMessage.content;
        // The contains check guarantees indexOf is at least 0, so the span range is valid.
        // Example: content "abc hello" with highlight "hello" colours positions 4 to 9. Only the
        // first occurrence is coloured.
        if (!TextUtils.isEmpty(highlight) && contentString.contains(highlight)) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(contentString);
            // A new builder is made on each bind, so no span carries over from a recycled row's
            // earlier message.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF881A")),
                    contentString.indexOf(highlight),
                    contentString.indexOf(highlight) + highlight.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.text.setText(spannable);
        } else {
            viewHolder.text.setText(contentString);
        }
    }

    @Override
    protected void bindView1(RowWarmWarning.ViewHolder viewHolder, ImMessage message, int position, List<Object> payloads) {
        bind(message, viewHolder);
    }

    @Override
    public RowWarmWarning.ViewHolder onCreateViewHolder(View v) {
        return new RowWarmWarning.ViewHolder(v);
    }

    static class ViewHolder extends AbsScreenshotItem.ViewHolder {

        TextView text;
        ConstraintLayout root;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.tv_warm_tips_content);
            root = obtainView(R.id.ct_warm_tips);
        }
    }
}
