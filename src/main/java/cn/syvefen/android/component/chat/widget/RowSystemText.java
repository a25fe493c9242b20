/*
 * Renders a system notice line by showing the text field of a JSON message body. It follows the
 * same flow as the background variant but has no background handling, so only the text changes
 * between binds.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class RowSystemText extends AbsChatSingleItem<RowSystemText.ViewHolder> {
    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_link;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        bind(imMessage, holder);

    }

    @SuppressLint("CheckResult")
    private void bind(ImMessage imMessage, ViewHolder holder) {
        // A missing chat message skips the bind entirely and leaves the recycled text in place.
        if (imMessage.getChatMessage() != null) {
            JsonMsg msg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
            // Empty content clears the recycled view's old text.
            if (msg != null && !TextUtils.isEmpty(msg.content)) {
                // content holds a JSON object string such as {"text":"hi"}. Only "hi" is shown,
                // and a body without a text field shows nothing.
                JSONObject jsStr = JSON.parseObject(msg.content);
                holder.text.setText(jsStr.getString("text"));
            } else {
                holder.text.setText("");
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(View contentView) {
        return new ViewHolder(contentView);
    }

    static class ViewHolder extends AbsScreenshotItem.ViewHolder {

        TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
        }
    }
}
