/*
 * Binds a room message that carries an invite-to-mic button. The room map supplies the content and
 * the is_invited flag, and the sender's nickname is put in front of the content in one styled
 * line. The button shows either the finished or the invite state, depending on whether is_invited
 * is "true". In the invite state a click goes to the nested BubbleClickListener, while in the
 * finished state it only shows a toast. The second constructor listener goes to the base
 * RowChatRoom.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.publish.EaseSmileUtils;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.vanniktech.emoji.EmojiTextView;

import java.util.Map;

/**
 * 邀请上麦显示
 */
public class RowChatRoomInviteOpenMic extends RowChatRoom<RowChatRoomInviteOpenMic.ViewHolder> {

    /**
     * The unqualified BubbleClickListener is the nested invite-to-mic interface. The qualified
     * RowChatRoom one is forwarded to super.
     */
    public RowChatRoomInviteOpenMic(BubbleClickListener bubbleClickListener, RowChatRoom.BubbleClickListener listener) {
        super(listener);
        this.bubbleClickListener = bubbleClickListener;
    }

    public interface BubbleClickListener {
        /**
         * 邀请上麦按钮点击
         */
        void onRoomInviteOpenMicClick(View v, ImMessage imMessage, int position);
    }

    private BubbleClickListener bubbleClickListener;

    /**
     * The gray used for the nickname prefix; Color.parseColor reads it again on each bind.
     */
    private String NAME_COLOR = "#888888";

    @Override
    public int getItemLayout() {
        return R.layout.c_vp_ease_row_received_room_invite_open_mic;
    }

    @Override
    public RowChatRoomInviteOpenMic.ViewHolder onCreateViewHolder(View view) {
        return new RowChatRoomInviteOpenMic.ViewHolder(view);
    }

    @Override
    protected void onSetUpView(ImMessage imMessage, RowChatRoomInviteOpenMic.ViewHolder holder, final int position) {
        String content = "";
        String isInvited = "";
        Map<String, String> ext = imMessage.getRoomMsg().roomMap;
        try {
            if (ext != null) {
                content = ext.get("content");
                isInvited = ext.get("is_invited");
                // Stored on the message so that the ImMessage passed to onRoomInviteOpenMicClick
                // carries the user id from the room map.
                imMessage.putExt("userId", ext.get("userId"));
            }
            if (!StringUtils.isEmpty(content)) {
                // The prefix is the nickname, a colon and two spaces. A null nickName becomes the
                // text "null" through string concatenation.
                String fromUserNickName = imMessage.getRoomMsg().nickName + ":  ";
                String fullMessageStr = fromUserNickName + content;
                Spannable span = EaseSmileUtils.getSmiledText(context, fullMessageStr, (int) holder.contentView.getTextSize());
                // For example, nickName "Ann" gives the prefix "Ann:  " of length 6, and content
                // "hi" makes the full text 8 characters long. Range 0–6 gets the 13dp size and the
                // gray color, and 6–8 is bold. The exclusive flags keep the spans from growing
                // onto text inserted at their ends.
                span.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.dpToPx(13)), 0, fromUserNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.parseColor(NAME_COLOR)), 0, fromUserNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.BOLD), fromUserNickName.length(), fullMessageStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentView.setText(span);
            } else {
                holder.contentView.setText("");
            }

            // 是否已邀请
            if ("true".equals(isInvited)) {
                holder.tvInviteOpenMic.setText(CornerStone.getContext().getResources().getString(R.string.c_vp_invited_open_mic_finish));
                holder.tvInviteOpenMic.setTextColor(CornerStone.getContext().getResources().getColor(R.color.color_bababa));
                holder.tvInviteOpenMic.setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night);

            } else {
                holder.tvInviteOpenMic.setText(CornerStone.getContext().getResources().getString(R.string.c_vp_invite_open_mic));

                holder.tvInviteOpenMic.setTextColor(CornerStone.getContext().getResources().getColor(R.color.white));
                holder.tvInviteOpenMic.setBackgroundResource(R.drawable.shape_rect_blue_no_night);
            }

            // The listener is set again on every bind and captures that bind's message and
            // position.
            holder.tvInviteOpenMic.setOnClickListener(v -> {
                // The state is read back from the label. The same finished string that the label
                // shows is also the toast text when a click arrives in that state.
                if (!(holder.tvInviteOpenMic.getText().toString().equals(CornerStone.getContext().getString(R.string.c_vp_invited_open_mic_finish)))) {
                    bubbleClickListener.onRoomInviteOpenMicClick(v, imMessage, position);
                } else {
                    ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.c_vp_invited_open_mic_finish));
                }

            });
        } catch (Exception e) {
        }
    }

    /**
     * Holds the styled content view and the invite button, looked up once by id through
     * obtainView.
     */
    static class ViewHolder extends RowChatRoom.ViewHolder {

        RelativeLayout llSend;
        EmojiTextView contentView;
        TextView tvInviteOpenMic;

        ViewHolder(@NonNull View view) {
            super(view);
            llSend = obtainView(R.id.ll_send);
            contentView = obtainView(R.id.tv_chatcontent);
            tvInviteOpenMic = obtainView(R.id.tv_invite_open_mic);
        }

    }
}
