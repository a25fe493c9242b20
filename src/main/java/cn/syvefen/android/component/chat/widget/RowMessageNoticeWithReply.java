/*
 * Renders gift messages with separate sent and received layouts. The JsonMsg content is parsed
 * into a GiftInfo, and the gift's charm points choose which of two bubbles is shown. Drawing is
 * delegated to one of two abstract methods.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;

import com.syvefen.ringgift.bean.GiftInfo;

import java.util.List;

public abstract class RowMessageNoticeWithReply extends SimpleRowChatDualLayoutItem {
    public RowMessageNoticeWithReply(int viewType, ImUserBean mine, OnRowChatItemClickListener listener) {
        super(viewType, mine, listener);
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_sent_gift;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_received_gift;
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage baseItem, int position, List<Object> payloads) {
        bind(holder, baseItem, position);
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage baseItem, int position, List<Object> payloads) {
        bind(holder, baseItem, position);
    }

    private void bind(EasyViewHolder holder, ImMessage info, int position) {
        // If the content does not parse into a GiftInfo, bind returns early and the holder keeps
        // its previous bubbles and visibility.
        GiftInfo giftInfo = GsonUtils.jsonToEntity(((JsonMsg) info.getChatMessage().getMsgContent()).content, GiftInfo.class);
        if (giftInfo == null) return;
        // Both visibilities are set on each branch because holders are recycled. For example,
        // chatGiftPoint 0 shows bubble2 and hides bubble3, while 5 does the reverse.
        if (hasCharm(giftInfo)) {
            holder.setVisibility(R.id.bubble2, View.GONE);
            holder.setVisibility(R.id.bubble3, View.VISIBLE);
            bindHasCharm(holder, giftInfo, info, position);
        } else {
            holder.setVisibility(R.id.bubble2, View.VISIBLE);
            holder.setVisibility(R.id.bubble3, View.GONE);
            bindNoCharm(holder, giftInfo, holder.obtainView(R.id.image),
                    holder.obtainView(R.id.title),
                    holder.obtainView(R.id.desc),
                    holder.obtainView(R.id.tvThank),
                    info, position);
        }
    }

    /**
     * Protected so subclasses can change the rule; by default only a positive chatGiftPoint counts
     * as having charm.
     */
    protected boolean hasCharm(GiftInfo giftInfo) {
        return giftInfo != null && giftInfo.chatGiftPoint > 0;
    }

    abstract void bindHasCharm(EasyViewHolder holder, GiftInfo giftInfo, ImMessage info, int position);

    /**
     * Receives the gift image, gift text, message text and thank view from the no-charm bubble,
     * already looked up.
     */
    abstract void bindNoCharm(EasyViewHolder holder, GiftInfo giftInfo, RoundImageView ivGift, TextView tvGift, TextView tvMessage, TextView tvThank, ImMessage info, int position);
}
