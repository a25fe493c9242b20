/*
 * Renders a personalize-transfer card as a chat bubble with an icon, a title and a subtitle, and
 * opens the card's jump link when it is tapped. Sent and received bubbles share one layout. bind
 * parses the JSON content of the message into PersonalizeTransferMsg and picks the title text by
 * direction. onBubbleClick parses the same content again and routes to its jump URL from the top
 * activity.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.daldedex.android.utils.MateActivityUtil;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.PersonalizeTransferMsg;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 个性化切换消息卡片类型
 */
public class RowPersonalizeTransferMsgItem extends SimpleRowChatDualLayoutItem {

    public RowPersonalizeTransferMsgItem(int adapterPosition, ImUserBean userInfo, OnRowChatItemClickListener mChatDualItemOnClickListener) {
        super(adapterPosition, userInfo, mChatDualItemOnClickListener);
    }

    @Override
    protected int getReceiveContentLayout() {
        // Sent and received cards use this same layout; only the title text differs between them.
        return R.layout.c_ct_item_chat_row_personalize_transfer;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_row_personalize_transfer;
    }

    /**
     * Any exception while binding is printed, and the row stays as far as binding got.
     */
    private void bind(ImMessage imMessage, ViewHolder holder) {
        try {
            View view = holder.itemView;
            // Stops before Glide is asked to load into a view of a finished activity.
            if (imMessage == null || imMessage.getChatMessage() == null || MateActivityUtil.INSTANCE.isActivityFinished(view.getContext())) {
                return;
            }
            JsonMsg msg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
            if (msg == null) {
                return;
            }
            PersonalizeTransferMsg personalizeTransferMsg = GsonTool.jsonToEntity(msg.content, PersonalizeTransferMsg.class);
            // A failed parse blanks both texts and clears the icon's image load, so a reused row
            // does not keep the previous card.
            if (personalizeTransferMsg == null) {
                holder.tvTitle.setText("");
                holder.subTitle.setText("");
                Glide.with(view).clear(holder.ivIcon);
                return;
            }
            // Received messages show the to-card text and sent messages show the from-card text.
            if (isReceive()) {
                holder.tvTitle.setText(personalizeTransferMsg.getToCardText());
            } else {
                holder.tvTitle.setText(personalizeTransferMsg.getFromCardText());
            }
            holder.subTitle.setText(personalizeTransferMsg.getBottomText());
            Glide.with(view).load(personalizeTransferMsg.getImgUrl()).into(holder.ivIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage imMessage, int position, @NonNull List<Object> payloads) {
        // A new wrapper is built on each bind, so the three view lookups repeat every time.
        bind(imMessage, new ViewHolder(holder));
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage imMessage, int position, @NonNull List<Object> payloads) {
        bind(imMessage, new ViewHolder(holder));
    }

    /**
     * Returns true on every path, so the tap counts as handled even when parsing fails and nothing
     * opens.
     */
    @Override
    public boolean onBubbleClick(View view, ImMessage imMessage, int position) {
        if (imMessage == null || imMessage.getChatMessage() == null) {
            return true;
        }
        JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        if (jsonMsg == null || TextUtils.isEmpty(jsonMsg.content)) {
            return true;
        }

        PersonalizeTransferMsg msg = GsonTool.jsonToEntity(jsonMsg.content, PersonalizeTransferMsg.class);
        if (msg == null) {
            return true;
        }

        // Navigation starts from the current top activity rather than from the view's own context.
        RingRouter.instance().build(msg.getJumpUrl()).navigate(AppListenerHelper.getTopActivity());
        return true;
    }

    /**
     * Wraps the row's item view to reach the card's icon and its two text views.
     */
    static class ViewHolder extends AbsChatDualItem.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView subTitle;

        ViewHolder(@NonNull EasyViewHolder easyViewHolder) {
            super(easyViewHolder.itemView);
            ivIcon = obtainView(R.id.iv_icon);
            tvTitle = obtainView(R.id.tvTitle);
            subTitle = obtainView(R.id.sub_title);
        }

    }
}
