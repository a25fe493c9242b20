/*
 * Shows one group-chat notice message as a single line of text. The base item class inflates the
 * layout given by getSingleItemLayout, wraps it with onCreateViewHolder, and calls bindView1,
 * which copies the message's "content" entry into the TextView.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class DefaultGroupChatNoticeText extends AbsChatSingleItem<DefaultGroupChatNoticeText.ViewHolder> {

    @Override
    protected void bindView1(ViewHolder holder, ImMessage imMessage, int i, List<Object> list) {
        bind(imMessage, holder);
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_item_default_group_chat;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);

    }

    private void bind(ImMessage item,ViewHolder holder){
        // The group message must not be null. The text is whatever the data map holds under
        // "content".
        holder.text.setText(item.getGroupMsg().dataMap.get("content"));
    }


    static class ViewHolder extends AbsScreenshotItem.ViewHolder {

        TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = (TextView) obtainView(R.id.text);
        }
    }

}
