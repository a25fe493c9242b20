/*
 * Shows a message's raw content string as one row of warning text. bindView1 passes each message
 * straight to bind, and the holder looks up its single text view once, when it is created.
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

/**
 * @Description 文字警告 单行会话
 */
public class RowTextWarning extends AbsChatSingleItem<RowTextWarning.ViewHolder> {

    /**
     * Shows the raw content string as warning text. When msg is null, the recycled view's text is
     * cleared.
     */
    @SuppressLint("CheckResult")
    private void bind(@NonNull ImMessage message, ViewHolder viewHolder) {
        // The cast assumes the content is a JsonMsg; any other content type throws
        // ClassCastException.
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        if (msg != null) {
            viewHolder.text.setText(msg.content);
        } else {
            viewHolder.text.setText(null);
        }
    }


    /**
     * The same layout is used by RowTextSocialScoreTip.
     */
    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_warning;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull ImMessage message, int position, @NonNull List<Object> payloads) {
        bind(message, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
        }
    }
}
