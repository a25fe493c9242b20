/*
 * Binds a room message that invites the reader to open a voice room. Values read from the
 * message's room map fill the content text, the avatar and a button whose text, color and
 * background show whether is_follow is "true". Clicks on that button go to the nested
 * BubbleClickListener given to the constructor, while the second listener goes to the base
 * RowChatRoom. Binding also copies userId and name from the room map into the message's extras
 * before any view is filled.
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

import com.vanniktech.emoji.EmojiTextView;

import java.util.Map;

/**
 * 邀请打开创建语聊房的提示
 *
 */
public class RowChatRoomInviteOpenCreateRoomTip extends RowChatRoom<RowChatRoomInviteOpenCreateRoomTip.ViewHolder> {

    /**
     * The first parameter is this class's own nested interface, which shadows the inherited one.
     * The second, the base type's listener, goes to super.
     */
    public RowChatRoomInviteOpenCreateRoomTip(BubbleClickListener bubbleClickListener, RowChatRoom.BubbleClickListener listener) {
        super(listener);
        this.bubbleClickListener = bubbleClickListener;
    }

    public interface BubbleClickListener {
        /**
         * 邀请提示按钮点击
         */
        void onRoomInviteOpenTipClick(View v, ImMessage imMessage, int position);
    }

    private BubbleClickListener bubbleClickListener;

    @Override
    public int getItemLayout() {
        return R.layout.c_vp_ease_row_received_room_invite_open_room_tip;
    }

    @Override
    public RowChatRoomInviteOpenCreateRoomTip.ViewHolder onCreateViewHolder(View view) {
        return new RowChatRoomInviteOpenCreateRoomTip.ViewHolder(view);
    }

    @Override
    protected void onSetUpView(ImMessage imMessage, RowChatRoomInviteOpenCreateRoomTip.ViewHolder holder, final int position) {
        // These defaults stay empty when there is no room map. Keys missing from a present map
        // come back as null, which the empty checks and the "true".equals test below handle.
        String content = "";
        String isFollowed = "";
        String signature = "";
        String avatarName = "";
        Map<String, String> ext = imMessage.getRoomMsg().roomMap;
        try {
            if (ext != null) {
                content = ext.get("content");
                isFollowed = ext.get("is_follow");
                signature = ext.get("senderAvatar");
                avatarName = ext.get("senderAvatarBgColor");
                // These are copied onto the message itself, so the ImMessage later handed to
                // onRoomInviteOpenTipClick carries the sender's userId and name from the room map.
                imMessage.putExt("userId", ext.get("userId"));
                imMessage.putExt("name", ext.get("name"));
            }
            // Without the content view nothing else is bound, including the button state and its
            // click listener.
            if (holder.contentView == null) {
                return;
            }
            if (!StringUtils.isEmpty(content)) {
                // EaseSmileUtils builds the text with smiley images sized to the content view's
                // current text size.
                Spannable span = EaseSmileUtils.getSmiledText(context, content, (int) holder.contentView.getTextSize());
                holder.contentView.setText(span);
            } else {
                holder.contentView.setText("");
            }

            // 是否被关注
            if ("true".equals(isFollowed)) {
                holder.tvInviteOpenRoomTip.setText(CornerStone.getContext().getResources().getString(R.string.c_vp_has_open));
                holder.tvInviteOpenRoomTip.setTextColor(CornerStone.getContext().getResources().getColor(R.color.color_bababa));
                holder.tvInviteOpenRoomTip.setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night);

            } else {
                holder.tvInviteOpenRoomTip.setText(CornerStone.getContext().getResources().getString(R.string.c_vp_open_create_room_tip));

                holder.tvInviteOpenRoomTip.setTextColor(CornerStone.getContext().getResources().getColor(R.color.white));
                holder.tvInviteOpenRoomTip.setBackgroundResource(R.drawable.shape_rect_blue_no_night);
            }
            if (!TextUtils.isEmpty(signature)) {
                HeadHelper.setUserAvatar(signature, avatarName, holder.userAvatarView);
            }

            holder.tvInviteOpenRoomTip.setOnClickListener(v -> {
                // The check reads the button's current label rather than isFollowed, so a click
                // reaches the listener only while the label differs from the has-open string. The
                // lambda keeps this bind's message and position.
                if (!(holder.tvInviteOpenRoomTip.getText().toString().equals(CornerStone.getContext().getString(R.string.c_vp_has_open)))) {

                    bubbleClickListener.onRoomInviteOpenTipClick(v, imMessage, position);
                }
            });

            // Replaces whatever click listener the avatar had with one that does nothing.
            holder.ivUserhead.setOnClickListener(v -> {
            });

        } catch (Exception e) {

        }
    }


    /**
     * Holds the content view, the invite button and the avatar, looked up once by id through
     * obtainView.
     */
    static class ViewHolder extends RowChatRoom.ViewHolder {

        RelativeLayout llSend;
        EmojiTextView contentView;
        TextView tvInviteOpenRoomTip;
        ImageView ivUserhead;

        ViewHolder(@NonNull View view) {
            super(view);
            llSend = obtainView(R.id.ll_send);
            contentView = obtainView(R.id.tv_chatcontent);
            tvInviteOpenRoomTip = obtainView(R.id.tv_invite_open_create_room_tip);
            ivUserhead = obtainView(R.id.iv_userhead);
        }

    }
}
