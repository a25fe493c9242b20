/*
 * Binds a chat-room gift message to its row. The message's room map holds a JSON string under
 * "content", which Gson parses into a GiftShowInfo. Its sendInfo supplies the sender signature,
 * the receiver name and both avatars, and its buyProp or xdGift supplies the gift name and
 * picture. getItemLayout and onCreateViewHolder provide the layout and holder that onSetUpView
 * fills on each bind.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.imlib.msg.ImMessage;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvefen.ringgift.bean.GiftShowInfo;

import java.util.Map;

/**
 * 礼物显示
 */
public class RowChatRoomGiveGift extends RowChatRoom<RowChatRoomGiveGift.ViewHolder> {

    /**
     * This class declares no listener interface of its own, so BubbleClickListener here is the one
     * inherited from RowChatRoom. It is handed straight to the base, and this row adds no click
     * handling.
     */
    public RowChatRoomGiveGift(BubbleClickListener bubbleClickListener) {
        super(bubbleClickListener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.c_vp_ease_row_received_room_give_gift;
    }

    @Override
    public RowChatRoomGiveGift.ViewHolder onCreateViewHolder(View view) {
        return new RowChatRoomGiveGift.ViewHolder(view);
    }

    @Override
    protected void onSetUpView(ImMessage imMessage, RowChatRoomGiveGift.ViewHolder holder, final int position) {
        // Stays empty when there is no room map. Gson returns null for empty input, and also for
        // the null that a map without "content" yields, and then no view is touched.
        String content = "";
        Map<String, String> ext = imMessage.getRoomMsg().roomMap;
        if (ext != null) {
            content = ext.get("content");
        }
        // Any exception from parsing or binding is caught and printed. Views set before it keep
        // their new values, and the rest keep what the holder showed before.
        try {
            GiftShowInfo giftShowInfo = new Gson().fromJson(content, GiftShowInfo.class);
            if (giftShowInfo != null) {

                // The signature is cleared when empty; the other views are set only when their value
                // is non-empty, so a recycled holder keeps the previous text or avatar for those.
                if (!StringUtils.isEmpty(giftShowInfo.sendInfo.signature)) {
                    holder.tvSignatureNameSender.setText(giftShowInfo.sendInfo.signature);
                } else {
                    holder.tvSignatureNameSender.setText("");
                }

                if (!StringUtils.isEmpty(giftShowInfo.sendInfo.receiverName)) {
                    holder.tvSignatureNameGetter.setText(giftShowInfo.sendInfo.receiverName);
                }

                if (!StringUtils.isEmpty(giftShowInfo.sendInfo.avatarName)) {
                    HeadHelper.setUserAvatar(giftShowInfo.sendInfo.avatarName, giftShowInfo.sendInfo.avatarBgColor, holder.ivUserHeadSender);
                }

                if (!StringUtils.isEmpty(giftShowInfo.sendInfo.receiverAvatarName)) {
                    HeadHelper.setUserAvatar(giftShowInfo.sendInfo.receiverAvatarName, giftShowInfo.sendInfo.receiverBgColor, holder.ivUserHeadGetter);
                }

                // buyProp wins over xdGift when both are present; with neither, the gift name and
                // image are cleared.
                if (giftShowInfo.buyProp != null) {
                    holder.tvGiftName.setText(giftShowInfo.buyProp.commodityName);
                    // A null or empty URL skips the load, so the image view keeps its current
                    // picture.
                    if (!TextUtils.isEmpty(giftShowInfo.buyProp.commodityUrl)) {
                        Glide.with(context).load(giftShowInfo.buyProp.commodityUrl).into(holder.ivGift);
                    }
                } else if (giftShowInfo.xdGift != null) {
                    holder.tvGiftName.setText(giftShowInfo.xdGift.commodityName);
                    if (!TextUtils.isEmpty(giftShowInfo.xdGift.commodityUrl)) {
                        Glide.with(context).load(giftShowInfo.xdGift.commodityUrl).into(holder.ivGift);
                    }
                } else {
                    holder.tvGiftName.setText("");
                    // Clearing the Glide request first stops a pending load from an earlier bind
                    // from landing in this view after the drawable is reset.
                    Glide.with(context).clear(holder.ivGift);
                    holder.ivGift.setImageDrawable(null);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the row's views, looked up once by id through the base holder's obtainView when the
     * holder is created.
     */
    static class ViewHolder extends RowChatRoom.ViewHolder {

        RelativeLayout llSend;
        TextView tvSignatureNameSender;
        TextView tvSignatureNameGetter;
        ImageView ivUserHeadSender;
        ImageView ivUserHeadGetter;
        ImageView ivGift;
        TextView tvGiftName;

        ViewHolder(@NonNull View view) {
            super(view);
            llSend = obtainView(R.id.ll_send);
            tvSignatureNameSender = obtainView(R.id.tv_signature_name_sender);
            tvSignatureNameGetter = obtainView(R.id.tv_signature_name_getter);
            ivUserHeadSender = obtainView(R.id.iv_userhead_sender);
            ivUserHeadGetter = obtainView(R.id.iv_userhead_getter);
            ivGift = obtainView(R.id.iv_gift);
            tvGiftName = obtainView(R.id.tv_gift_name);
        }

    }


}
