/*
 * Renders a chat room admin notice row. onSetUpView reads the content entry from the room
 * message's roomMap and shows it, with smiley codes converted by EaseSmileUtils at the content
 * view's text size. Any exception during binding leaves the row as it stands.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.text.Spannable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.publish.EaseSmileUtils;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.imlib.msg.ImMessage;

import com.vanniktech.emoji.EmojiTextView;

import java.util.Map;

/**
 * Built with the no-arg base constructor, so bubble and avatar taps reach no listener and only the
 * base avatar navigation applies.
 */
public class RowChatRoomAdminNotify extends RowChatRoom<RowChatRoomAdminNotify.ViewHolder> {

    @Override
    public int getItemLayout() {
        return R.layout.c_vp_ease_row_received_room_admin_notify;
    }

    @Override
    public RowChatRoomAdminNotify.ViewHolder onCreateViewHolder(View view) {
        return new RowChatRoomAdminNotify.ViewHolder(view);
    }

    /**
     * Adds the notice's container and emoji-capable text view to the shared row views.
     */
    static class ViewHolder extends RowChatRoom.ViewHolder {
        RelativeLayout llSend;
        EmojiTextView  contentView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            llSend = (RelativeLayout) obtainView(R.id.ll_send);
            contentView = (EmojiTextView) obtainView(R.id.tv_chatcontent);
        }
    }


    @Override
    protected void onSetUpView(ImMessage message, ViewHolder holder, int position) {
        Map<String, String> roomMap;
        // A null map leaves this empty, and the content view is then cleared.
        String content = "";
        try {
            roomMap = message.getRoomMsg().roomMap;
            if (roomMap != null) {
                content = roomMap.get("content");
            }
            if (!StringUtils.isEmpty(content)) {
                // The view's text size is passed as an int so the smiley images are scaled to the
                // surrounding text.
                Spannable span = EaseSmileUtils.getSmiledText(context, content, (int) holder.contentView.getTextSize());
                // 设置内容
                holder.contentView.setText(span, TextView.BufferType.SPANNABLE);
            } else {
                // Plain text clears whatever the recycled view last showed.
                holder.contentView.setText(content);
            }
        } catch (Exception e) {
        }
    }
}
