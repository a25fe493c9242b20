/*
 * Renders a chat row for an avatar-card gift message and opens a dialog for the card when the row
 * is tapped. Sent and received rows inflate the same layout and share one bind step. Bind reads
 * only the message's "state" extension, which picks the colour of the status text. A tap sets that
 * extension to 1 and saves the message back to its conversation, so the next bind shows the opened
 * colour. It also sends a tracking event and shows the card in a dialog.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.dialog.ReceiveAvatarGiftDialog;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.google.gson.Gson;
import com.syvefen.ringgift.bean.AvatarCard;

import java.util.List;

public class RowAvatarCard extends SimpleRowChatDualLayoutItem {
    public RowAvatarCard(int chatType, ImUserBean mToUser, OnRowChatItemClickListener itemClickListener) {
        super(chatType, mToUser, itemClickListener);
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_avatar_card;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_avatar_card;
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        // Wraps the base holder so the icon, title and state views are looked up inside this row's
        // item view.
        ViewHolder viewHolder = new ViewHolder(holder);
        bind(message, viewHolder);
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        ViewHolder viewHolder = new ViewHolder(holder);
        bind(message, viewHolder);
    }

    private void bind(ImMessage message, ViewHolder viewHolder) {
        try {
            JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
            AvatarCard avatarCard = new Gson().fromJson( jsonMsg.content, AvatarCard.class);
            viewHolder.tvTitle.setText("送你超萌捏脸卡拿去花吧");
            // State 1 is written by onBubbleClick once the card has been opened and gets colour
            // s_06. A missing extension or any other value gets s_01, and both cases show the same
            // label.
            if (jsonMsg.getExt("state") != null && (int)jsonMsg.getExt("state") == 1) {
                viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.color_s_06));
                viewHolder.tvState.setText("点击查看");
            } else {
                viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.color_s_01));
                viewHolder.tvState.setText("点击查看");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        // Sends a refresh-voice event before the dialog opens.
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH_VOICE));
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        AvatarCard avatarCard = new Gson().fromJson(jsonMsg.content, AvatarCard.class);

        boolean first = false;
        // A card counts as opened for the first time when state is missing or 0. This must be read
        // before the next line overwrites state with 1; if the order were swapped, first would
        // always be false.
        if (jsonMsg.getExt("state") == null || (int)jsonMsg.getExt("state") == 0) {
            first = true;
        }
        jsonMsg.putExt("state", 1);

        //埋点
        UserEventV2Utils.trackGiftPropLink(mToUser.userIdEcpt, !message.getFrom().equals(DataCenter.getUserId()) ? 1 : 0, avatarCard.itemIdentity, 1);

        // Saves the changed extension through the conversation for the peer's user id, which is
        // derived from their encrypted id, so the opened state lasts after the list is reloaded.
        ChatManager.getInstance().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt)).updateMessage(message);

        ReceiveAvatarGiftDialog receiveAvatarGiftDialog = new ReceiveAvatarGiftDialog(AppListenerHelper.getTopActivity());
        // True when the message came from someone other than the current user, so a received card
        // is treated as the viewer's own gift.
        receiveAvatarGiftDialog.setMe(!message.getFrom().equals(DataCenter.getUserId()));
        receiveAvatarGiftDialog.setAvatarCard(avatarCard);
        // Animates only a received card on its first opening. For example, a received card with no
        // state animates, a second tap (state 1) does not, and a card the user sent never
        // animates.
        receiveAvatarGiftDialog.setShowAnim(!message.getFrom().equals(DataCenter.getUserId()) && first ? true : false);
        receiveAvatarGiftDialog.show();
        return true;
    }

    /**
     * Resolves its three views once, when the holder is built, from the wrapped row's item view.
     */
    static class ViewHolder extends AbsChatDualItem.ViewHolder {

        ImageView ivIcon = obtainView(R.id.iv_icon);
        TextView tvTitle = obtainView(R.id.tvTitle);
        TextView tvState = obtainView(R.id.tvState);

        ViewHolder(@NonNull EasyViewHolder viewHolder) {
            super(viewHolder.itemView);
        }
    }
}
