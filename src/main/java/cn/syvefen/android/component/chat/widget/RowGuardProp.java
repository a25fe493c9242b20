/*
 * Renders a guard-prop gift message as a chat card, and opens a gift dialog when its bubble is
 * tapped. Sent and received messages share one layout. bind parses the message's JSON content into
 * a BuyProp for the icon, and it reads the message ext "state" to color the status label.
 * onBubbleClick parses the same content again and decides whether the dialog animates. It then
 * writes state 1 into the ext and saves the message through the peer's conversation, so later
 * binds and taps see the prop as opened.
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
import cn.syvefen.android.component.chat.dialog.ReceiveGuardGiftDialog;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvefen.ringgift.bean.BuyProp;

import java.util.List;

public class RowGuardProp extends SimpleRowChatDualLayoutItem {

    public RowGuardProp(int layoutType, ImUserBean user, OnRowChatItemClickListener chatItemClickListener) {
        super(layoutType, user, chatItemClickListener);
    }

    @Override
    protected int getSendContentLayout() {
        // Both directions use the same card layout, so the single ViewHolder below finds the same
        // view ids whichever side is bound.
        return R.layout.c_ct_item_chat_avatar_card;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_avatar_card;
    }

    /**
     * Fills the card from the message. Both bind entry points call it, each with a new ViewHolder
     * that wraps the recycled row.
     */
    private void bind(ImMessage msg, ViewHolder holder) {
        try {
            JsonMsg chatMessage = (JsonMsg) msg.getChatMessage().getMsgContent();
            BuyProp buyProp = new Gson().fromJson(chatMessage.content, BuyProp.class);
            // The ext value is cast straight to int, so a stored non-integer state throws and is
            // handled by the catch below, which clears the row.
            if (chatMessage.getExt("state") != null && (int) chatMessage.getExt("state") == 1) {
                holder.tvState.setText("点击查看");
                // State 1 is what onBubbleClick stores after a tap. An opened prop gets
                // color_s_06, and an unset or other state gets color_s_01; the label text is the
                // same in both cases.
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_s_06));
            } else {
                holder.tvState.setText("点击查看");
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_s_01));
            }
            // Any failure from parsing through here is caught, and a bad payload clears the
            // previous holder contents.
            Glide.with(context).load(buyProp.commodityUrl).into(holder.ivIcon);
            holder.tvTitle.setText("我精心挑选了守护挂件送你");
        } catch (Exception e) {
            e.printStackTrace();
            // Loading a null model through Glide clears the icon, so a recycled row that fails to
            // parse does not keep the previous prop's image.
            Glide.with(context).load((String) null).into(holder.ivIcon);
            holder.tvTitle.setText("");
            holder.tvState.setText("");
        }
    }

    @Override
    protected void bindReceiveView(@NonNull ReceiveViewHolder holder, @NonNull ImMessage msg, int position, @NonNull List<Object> payloads) {
        bind(msg, new ViewHolder(holder));
    }

    @Override
    protected void bindSendView(@NonNull SendViewHolder holder, @NonNull ImMessage msg, int position, @NonNull List<Object> payloads) {
        bind(msg, new ViewHolder(holder));
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage msg, int layoutType) {
        // The refresh event is posted first, even when the content then fails to parse.
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH_VOICE));
        JsonMsg chatMessage = (JsonMsg) msg.getChatMessage().getMsgContent();
        // This parse sits outside any try, unlike the one in bind. A null result ends the tap as
        // consumed, with no tracking, state write or dialog.
        BuyProp buyProp = new Gson().fromJson(chatMessage.content, BuyProp.class);
        if (buyProp == null) {
            return true;
        }
        // The second argument is 0 when the current user sent the message and 1 when the peer did.
        UserEventV2Utils.trackGiftPropLink(mToUser.userIdEcpt, msg.getFrom().equals(DataCenter.getUserId()) ? 0 : 1, buyProp.itemIdentity, 0);
        // state 1 until the prop has been opened once; the animation only plays on that first open
        int state = 1;
        if (chatMessage.getExt("state") != null && (int) chatMessage.getExt("state") != 0) {
            state = 0;
        }
        // The ext is always set to 1. It is saved only when a conversation for the peer exists;
        // otherwise the change lives only on this in-memory message.
        chatMessage.putExt("state", 1);
        Conversation mvpConversation = ChatManager.getInstance().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt));
        if (mvpConversation != null) {
            mvpConversation.updateMessage(msg);
        }
        // With no top activity there is nothing to host the dialog, but the opened state has
        // already been stored by then.
        if (AppListenerHelper.getTopActivity() == null) {
            return true;
        }
        ReceiveGuardGiftDialog guardGiftDialog = new ReceiveGuardGiftDialog(AppListenerHelper.getTopActivity());
        // Example: the first tap on a received prop whose endTime is later than now gives state 1
        // and animates. A second tap reads ext 1, so state becomes 0 and nothing animates. A prop
        // the current user sent never animates.
        guardGiftDialog.setShowAnim(state == 1 && buyProp.endTime > System.currentTimeMillis() && !msg.getFrom().equals(DataCenter.getUserId()));
        guardGiftDialog.setGuardProp(buyProp);
        // True when the peer sent the message.
        guardGiftDialog.setMe(msg.getFrom().equals(DataCenter.getUserId()) ? false : true);
        guardGiftDialog.setAvatarData((String) chatMessage.getExt("avatarName"), (String) chatMessage.getExt("avatarColor"));
        guardGiftDialog.show();
        return true;
    }

    /**
     * Wraps the row's itemView and looks up the icon, title and state views by id. A new one is
     * built on every bind.
     */
    static class ViewHolder extends AbsChatDualItem.ViewHolder {

        ImageView ivIcon;
        TextView tvTitle;
        TextView tvState;

        ViewHolder(@NonNull EasyViewHolder viewHolder) {
            super(viewHolder.itemView);
            ivIcon = (ImageView) obtainView(R.id.iv_icon);
            tvTitle = (TextView) obtainView(R.id.tvTitle);
            tvState = (TextView) obtainView(R.id.tvState);
        }
    }

}
