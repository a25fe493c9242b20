/*
 * Shows a chat row with a text line and an image, both read from the JSON carried in a JsonMsg.
 * bindView1 hands off to bind, which first clears the text and any pending image load and then
 * fills in the "content" and "imageUrl" keys if they are present.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.List;

public class RowReleaseLimitChat extends AbsChatSingleItem<RowReleaseLimitChat.ViewHolder> {


    @SuppressLint("CheckResult")
    private void bind(final ImMessage im, final RowReleaseLimitChat.ViewHolder holder) {
        // The cast assumes the message has a chat message whose content is a JsonMsg.
        JsonMsg chatMessage = (JsonMsg) im.getChatMessage().getMsgContent();
        holder.text.setText("");
        // Clearing the Glide request stops an image still loading for the recycled row's previous
        // message from landing here.
        Glide.with(context).clear(holder.icon);
        holder.icon.setImageDrawable(null);
        if (chatMessage == null || TextUtils.isEmpty(chatMessage.content)) {
            return;
        }
        // Missing or empty keys leave the views cleared, so a recycled row shows no text or image
        // from the previous message.
        JSONObject jsonObject = JSON.parseObject(chatMessage.content);
        // getString gives null for an absent key, and TextUtils.isEmpty treats null as empty, so
        // either check alone would skip a missing key.
        if (jsonObject.containsKey("content") && !TextUtils.isEmpty(jsonObject.getString("content"))) {
            holder.text.setText(jsonObject.getString("content"));
        }
        if (jsonObject.containsKey("imageUrl") && !TextUtils.isEmpty(jsonObject.getString("imageUrl"))) {
            Glide.with(context).load(jsonObject.getString("imageUrl")).into(holder.icon);
        }
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_release_limit_chat;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage item, int position, List<Object> payloads) {
        bind(item, holder);
    }

    @Override
    public RowReleaseLimitChat.ViewHolder onCreateViewHolder(View view) {
        return new RowReleaseLimitChat.ViewHolder(view);
    }

    /**
     * The views are looked up once in the constructor and reused on every bind.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {

        TextView text;
        ImageView icon;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.c_ct_release_chat_text);
            icon = obtainView(R.id.c_ct_release_chat_icon);
        }
    }

}
