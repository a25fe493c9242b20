/*
 * Renders a plain notice row in a chat room. The text is chosen by the room message type and falls
 * back to a localized tip string. The chosen text is turned into a Spannable by EaseSmileUtils,
 * sized to the text view's font.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.publish.EaseSmileUtils;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;

import com.vanniktech.emoji.EmojiTextView;

import java.util.Map;

/**
 * 默认的通知消息
 */
public class RowDefaultNotifyText extends RowChatRoom<RowDefaultNotifyText.ViewHolder> {

    public RowDefaultNotifyText(BubbleClickListener eventListener) {
        super(eventListener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.c_vp_ease_row_received_room_admin_notify;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onSetUpView(ImMessage message, ViewHolder holder, int position) {
        // Default text, kept when the type is not 1, 3 or 5, or when a type 3 message has no
        // usable content.
        String content = CornerStone.getContext().getResources().getString(R.string.c_vp_chatroom_low_version_tip4);
        if (message.getRoomMsg().getType() == 1) {
            // Type 1 carries its text in a TextMsg, while type 5 below carries it in the notice
            // field of a JsonMsg.
            TextMsg textMsg = (TextMsg) message.getRoomMsg().getMsgContent();
            content = textMsg.text;
        } else if (message.getRoomMsg().getType() == 3) {
            Map<String, String> ext = message.getRoomMsg().roomMap;
            // For type 3 the default stays when the map is missing or its "content" entry is
            // empty.
            if (ext != null && !TextUtils.isEmpty(ext.get("content"))) {
                content = ext.get("content");
            }
        } else if (message.getRoomMsg().getType() == 5) {
            JsonMsg textMsg = (JsonMsg) message.getRoomMsg().getMsgContent();
            content = textMsg.notice;
        }
        try {
            // Empty content, possible for types 1 and 5, skips setText, so the view keeps whatever
            // text it held before.
            if (!StringUtils.isEmpty(content)) {
                // The text size in pixels, truncated to an int, sizes the spans so inline images
                // match the surrounding text.
                Spannable span = EaseSmileUtils.getSmiledText(context, content, (int) holder.contentView.getTextSize());
                holder.contentView.setText(span, TextView.BufferType.SPANNABLE);
            }
        } catch (Exception e) {

        }
    }

    static class ViewHolder extends RowChatRoom.ViewHolder {
        RelativeLayout llSend;
        EmojiTextView contentView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            llSend = obtainView(R.id.ll_send);
            contentView = obtainView(R.id.tv_chatcontent);
        }

    }


}
