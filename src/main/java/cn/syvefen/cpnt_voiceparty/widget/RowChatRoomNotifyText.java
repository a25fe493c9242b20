/*
 * Shows a fixed notice in a room row: the sender's nickname in small gray text, followed by the
 * text 暂时无法上麦, with smiley handling on the content view. The nickname is the only part of the
 * message that is read, and the only listener is the one passed to the base RowChatRoom.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.graphics.Color;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.publish.EaseSmileUtils;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.vanniktech.emoji.EmojiTextView;

public class RowChatRoomNotifyText extends RowChatRoom<RowChatRoomNotifyText.ViewHolder> {

    public RowChatRoomNotifyText(BubbleClickListener bubbleClickListener) {
        super(bubbleClickListener);
    }

    /**
     * The gray applied to the nickname prefix through a ForegroundColorSpan.
     */
    private String NAME_COLOR = "#888888";

    @Override
    public int getItemLayout() {
        return R.layout.c_vp_ease_row_received_room_notify_message;
    }

    @Override
    public RowChatRoomNotifyText.ViewHolder onCreateViewHolder(View view) {
        return new RowChatRoomNotifyText.ViewHolder(view);
    }

    @Override
    protected void onSetUpView(ImMessage imMessage, RowChatRoomNotifyText.ViewHolder holder, final int position) {
        try {
            if (!StringUtils.isEmpty("暂时无法上麦")) {
                // For example, nickName "Bo" gives "Bo:  暂时无法上麦". Characters 0–5 ("Bo:  ") get the
                // 13dp size and gray color, and the fixed text keeps the view's own style.
                String fromUserNickName = imMessage.getRoomMsg().nickName + ":  ";
                String fullMessageStr = fromUserNickName + "暂时无法上麦";
                Spannable span = EaseSmileUtils.getSmiledText(context, fullMessageStr, (int) holder.contentView.getTextSize());
                span.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.dpToPx(13)), 0, fromUserNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.parseColor(NAME_COLOR)), 0, fromUserNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentView.setText(span);
            }
        } catch (Exception e) {
            // A failure is printed and leaves the content view with its previous text.
            e.printStackTrace();
        }
    }

    /**
     * Holds the single content view that receives the styled notice, looked up once by id.
     */
    static class ViewHolder extends RowChatRoom.ViewHolder {

        RelativeLayout llSend;
        EmojiTextView contentView;

        ViewHolder(@NonNull View view) {
            super(view);
            llSend = obtainView(R.id.ll_send);
            contentView = obtainView(R.id.tv_chatcontent);
        }

    }
}
