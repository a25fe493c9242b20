/*
 * Shows an NFT gift message as a card with an image, a title and a subtitle, for both sent and
 * received rows, using one shared layout. Each bind parses the JSON body of the message into an
 * NftTransferMsg and fills a light ViewHolder built over the row's views; a tap parses the body
 * again and routes to the jump URL it contains. The title depends on the direction: received rows
 * show the "to" text and sent rows the "from" text.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.daldedex.android.utils.MateActivityUtil;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.NftTransferMsg;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * @description NFT转赠消息
 */
public class NftTransferMsgItem extends SimpleRowChatDualLayoutItem {

    public NftTransferMsgItem(@AbsChatDualItem.Constraint int layoutType, ImUserBean imUser, AbsChatDualItem.OnRowChatItemClickListener listener) {
        super(layoutType, imUser, listener);
    }

    private void bind(ImMessage imMessage, ViewHolder holder) {
        try {
            // Returns before parsing or loading the image when the row's activity is already
            // finishing.
            if (MateActivityUtil.INSTANCE.isActivityFinished(holder.itemView.getContext())) {
                return;
            }
            // The JSON is parsed on every bind; nothing is cached between binds or with the click
            // handler.
            NftTransferMsg nftTransferMsg = GsonTool.jsonToEntity(((JsonMsg) imMessage.getChatMessage().getMsgContent()).content, NftTransferMsg.class);
            // The text depends on the message direction: received rows show getToCardText and sent
            // rows show getFromCardText.
            if (isReceive()) {
                holder.tvTitle.setText(nftTransferMsg.getToCardText());
            } else {
                holder.tvTitle.setText(nftTransferMsg.getFromCardText());
            }
            holder.subTitle.setText(nftTransferMsg.getBottomText());
            // Glide is bound to the item view, so the image request follows that view.
            Glide.with(holder.itemView)
                    .load(nftTransferMsg.getNftImgUrl())
                    .into(holder.ivIcon);
        } catch (Exception e) {
            // Any failure, such as bad JSON or a missing field, is printed and the row keeps
            // whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    protected void bindReceiveView(AbsChatDualItem.ReceiveViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        // Wraps the row's existing views in a new holder on each bind, so the three lookups run
        // every time.
        bind(imMessage, new ViewHolder(holder));
    }

    @Override
    protected void bindSendView(AbsChatDualItem.SendViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        bind(imMessage, new ViewHolder(holder));
    }

    @Override
    protected int getReceiveContentLayout() {
        // Sent and received rows share the same content layout.
        return R.layout.c_ct_item_chat_send_nft_transfer;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_send_nft_transfer;
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage imMessage, int position) {
        // This parse is outside any try block, so an exception here is thrown from the click
        // handler.
        NftTransferMsg nftTransferMsg = GsonTool.jsonToEntity(((JsonMsg) imMessage.getChatMessage().getMsgContent()).content, NftTransferMsg.class);
        RingRouter.instance()
                .build(nftTransferMsg.getJumpUrl())
                .navigate(AppListenerHelper.getTopActivity());
        // Returning true marks the tap as handled after navigation starts from the current top
        // activity.
        return true;
    }

    static class ViewHolder extends AbsChatDualItem.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView subTitle;

        /**
         * Built from the outer EasyViewHolder's item view, so obtainView finds the card views
         * inside the inflated content layout.
         */
        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            ivIcon = (ImageView) obtainView(R.id.iv_icon);
            tvTitle = (TextView) obtainView(R.id.tvTitle);
            subTitle = (TextView) obtainView(R.id.sub_title);
        }
    }
}
