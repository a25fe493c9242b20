/*
 * Renders a follow-prompt row in the chat room. onSetUpView reads content, is_follow, and the
 * sender's avatar and colour from the roomMap, copies userId and name onto the message extras, and
 * shows the text with smileys. The follow button is drawn as followed or not from is_follow. A tap
 * on it goes to a separate RowChatRoomGiveAFollow.BubbleClickListener, unless the button already
 * shows the followed label, in which case a toast repeats that label. Bubble and status taps still
 * reach the inherited listener through the base setup.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.publish.EaseSmileUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.vanniktech.emoji.EmojiTextView;

import java.util.Map;

public class RowChatRoomGiveAFollow extends RowChatRoom<RowChatRoomGiveAFollow.ViewHolder> {

    /**
     * Separate from RowChatRoom.BubbleClickListener; it only receives follow button taps.
     */
    public interface BubbleClickListener {
        void onRoomGiveAFollowClick(View view, ImMessage message, int position);
    }

    /**
     * Shares its name with the inherited protected field but holds the follow listener. The base
     * field is set through super.
     */
    private BubbleClickListener bubbleClickListener;

    /**
     * The first argument handles follow taps; the second is the base listener for bubble, status
     * and avatar taps.
     */
    public RowChatRoomGiveAFollow(BubbleClickListener listener, RowChatRoom.BubbleClickListener bubbleClickListener) {
        super(bubbleClickListener);
        this.bubbleClickListener = listener;
    }

    @Override
    public int getItemLayout() {
        return R.layout.c_vp_ease_row_received_room_give_a_follow;
    }

    @Override
    public RowChatRoomGiveAFollow.ViewHolder onCreateViewHolder(View view) {
        return new RowChatRoomGiveAFollow.ViewHolder(view);
    }

    static class ViewHolder extends RowChatRoom.ViewHolder {
        RelativeLayout llSend;
        EmojiTextView contentView;
        TextView      tvFollowHouser;
        ImageView     ivUserhead;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            llSend = (RelativeLayout) obtainView(R.id.ll_send);
            contentView = (EmojiTextView) obtainView(R.id.tv_chatcontent);
            tvFollowHouser = (TextView) obtainView(R.id.tv_follow_houser);
            ivUserhead = (ImageView) obtainView(R.id.iv_userhead);
        }
    }


    @Override
    protected void onSetUpView(ImMessage message, ViewHolder holder, int position) {
        Map<String, String> roomMap;
        String content = "";
        String senderAvatar = "";
        String senderAvatarBgColor = "";
        String isFollow = "";
        try {
            roomMap = message.getRoomMsg().roomMap;
            if (roomMap != null) {
                content = roomMap.get("content");
                isFollow = roomMap.get("is_follow");
                senderAvatar = roomMap.get("senderAvatar");
                senderAvatarBgColor = roomMap.get("senderAvatarBgColor");
                // userId and name are stored as message extras, so the message handed to
                // onRoomGiveAFollowClick carries them.
                message.putExt("userId", roomMap.get("userId"));
                message.putExt("name", roomMap.get("name"));
            }
            // Without a content view, the follow button, avatar and click handlers keep whatever
            // the previous bind set.
            if (holder.contentView == null) {
                return;
            }
            if (!StringUtils.isEmpty(content)) {
                Spannable span = EaseSmileUtils.getSmiledText(context, content, (int) holder.contentView.getTextSize());
                // 设置内容
                holder.contentView.setText(span, TextView.BufferType.SPANNABLE);
            } else {
                holder.contentView.setText("");
            }
            // Only the exact string true marks the sender as followed. A missing or different
            // value shows the follow prompt.
            if ("true".equals(isFollow)) {
                holder.tvFollowHouser.setText(CornerStone.getContext().getResources().getString(R.string.has_noticed));
                holder.tvFollowHouser.setTextColor(CornerStone.getContext().getResources().getColor(R.color.color_bababa));
                holder.tvFollowHouser.setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night);
            } else {
                holder.tvFollowHouser.setText(CornerStone.getContext().getResources().getString(R.string.c_vp_follow_msg));
                holder.tvFollowHouser.setTextColor(CornerStone.getContext().getResources().getColor(R.color.white));
                holder.tvFollowHouser.setBackgroundResource(R.drawable.shape_rect_blue_no_night);
            }
            // An empty sender avatar keeps the avatar the base setup drew from the room message.
            if (!TextUtils.isEmpty(senderAvatar)) {
                HeadHelper.setUserAvatar(senderAvatar, senderAvatarBgColor, holder.userAvatarView);
            }
            holder.tvFollowHouser.setOnClickListener(v -> {
                // The followed state is judged by comparing the button's current text with the
                // has_noticed string, not by is_follow.
                if (!holder.tvFollowHouser.getText().toString().equals(CornerStone.getContext().getString(R.string.has_noticed))) {
                    bubbleClickListener.onRoomGiveAFollowClick(v, message, position);
                } else {
                    ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.has_noticed));
                }
            });
            // replaces the base avatar click handling with a no-op
            holder.ivUserhead.setOnClickListener(v -> {

            });
        } catch (Exception e) {
        }
    }
}
