/*
 * Renders a gift-share chat message as a card with a title, a description and a thumbnail. Sent
 * and received rows use the same layout and the same private bind. A tap on the bubble of a
 * received row hides the keyboard, logs an event and opens the gift dialog for the chat partner.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.utils.ChatGiftHelper;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * @FileName: RowSplitterInviteGiftShare
 * @Description: 礼物分享的消息体样式
 */
public class RowSplitterInviteGiftShare extends SimpleRowChatDualLayoutItem {

    public RowSplitterInviteGiftShare(@AbsChatDualItem.Constraint int gravity, ImUserBean toUser, OnRowChatItemClickListener onRowChatItemClickListener) {
        super(gravity, toUser, onRowChatItemClickListener);
    }

    /**
     * Reads three ext keys from the JsonMsg body. thumbUrl is used first, and thumbImage is read
     * only when thumbUrl is null or empty. The body is cast to JsonMsg and each ext value is cast
     * to String, so this row expects JsonMsg bodies with string-valued extras.
     */
    private void bind(EasyViewHolder holder, ImMessage imMessage) {
        JsonMsg content = (JsonMsg) imMessage.getChatMessage().getMsgContent();

        String title = (String) content.getExt("title");
        String desc = (String) content.getExt("content");
        String img = (String) content.getExt("thumbUrl");
        if (TextUtils.isEmpty(img)) {
            img = (String) content.getExt("thumbImage");
        }

        holder.setText(R.id.title, title);
        holder.setText(R.id.desc, desc);
        RoundImageView ivImage = holder.obtainView(R.id.image);
        Glide.with(context).load(img).into(ivImage);
    }

    @Override
    protected int getReceiveContentLayout() {
        // Sent and received rows share this layout, so bind can look up the same view ids in
        // either direction.
        return R.layout.c_ct_item_chat_message_link_share;
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        bind(holder, imMessage);
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_message_link_share;
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        bind(holder, imMessage);
    }

    @SuppressLint("CheckResult")
    @Override
    protected boolean onBubbleClick(View view, ImMessage data, int position) {
        // Only received rows with a known partner act on the tap. Sent rows, and rows where
        // mToUser is null, do nothing, yet the click is still reported as handled because the
        // method returns true.
        if (isReceive() && mToUser != null) {
            Context context = this.context;
            if (context != null) {
                // Hides the soft keyboard before the gift dialog opens. The cast requires the
                // row's context to be an Activity.
                KeyboardHelper.showKeyboard((Activity) context, false);
            }

            // Logs the gift event with the partner's userIdEcpt before the dialog is shown.
            UserEventV2Utils.trackSendGiftProp(mToUser.userIdEcpt);
            ChatGiftHelper.showGiftDialog(this.context, mToUser, false);
        }
        return true;
    }
}
