/*
 * Renders the same message-board chat row from a JsonMsg whose content string is shown directly as
 * the post text, with no JSON parsing. Both bind callbacks share one routine. Which user's avatar
 * and signature to show comes from mLayoutType, where 0 selects the partner. Whether the row
 * counts as the current user's own message, for the emoji watcher, comes from comparing
 * message.from with the current user id. The link opens a user homepage in meta mode for an id
 * taken from the message's from or to field.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.chatroom.utils.SpanUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.helper.ConversationEmojiTextWatcher;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.settings.RingSettings;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import java.util.List;

public class RowMetaOldCell extends SimpleRowChatDualLayoutItem {
    /**
     * Created on the first bind from that row's text view and reused afterwards; setTvContent
     * re-points it at each row before processing.
     */
    private ConversationEmojiTextWatcher mEmojiTextWatcher;

    /**
     * 初始化数据
     */
    public RowMetaOldCell(int layoutType, ImUserBean toUser, AbsChatDualItem.OnRowChatItemClickListener listener) {
        super(layoutType, toUser, listener);
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_send_meta;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_received_meta;
    }

    @Override
    protected void bindReceiveView(AbsChatDualItem.ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        // Both directions go to the same bind; which side is shown is decided inside bind from
        // mLayoutType and message.from, not from which callback ran.
        bind(message, new ViewHolder(holder), position);
    }

    @Override
    protected void bindSendView(AbsChatDualItem.SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, new ViewHolder(holder), position);
    }

    private void bind(ImMessage message, ViewHolder holder, int position) {
        // The cast requires the content to be a JsonMsg, and its content string becomes the
        // displayed text as-is.
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        if (mEmojiTextWatcher == null) {
            mEmojiTextWatcher = new ConversationEmojiTextWatcher(holder.expandableTextView.getTextView(), (int) ScreenUtils.dpToPx(1), false);
        }
        // The flag is true only when the message's sender id equals the current user's id, so rows
        // the user sent get the sent styling.
        mEmojiTextWatcher.setTvContent(holder.expandableTextView.getTextView(), DataCenter.getUserId().equals(message.from));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(msg.content);
        // Runs the watcher's processing over the new text directly before setting it, instead of
        // relying on an edit event.
        mEmojiTextWatcher.afterTextChanged(spannableString);
        holder.expandableTextView.setText(spannableString);

        String avatarName = DataCenter.getUser().avatarName;
        String avatarBgColor = DataCenter.getUser().avatarBgColor;
        String signature = DataCenter.getUser().signature;

        // Layout type 0 shows the partner's avatar, colour and signature; any other type keeps the
        // current user's values read just above.
        if (mLayoutType == 0) {
            avatarName = mToUser.avatarName;
            avatarBgColor = mToUser.avatarColor;
            signature = mToUser.signature;
        }
        //头像
        HeadHelper.setNewAvatar(holder.icon, avatarName, avatarBgColor);
        holder.sign.setText(signature);
        //去看帖子
        holder.toPostDetail.setOnClickListener(v -> {
            //去个人主页
            String userIdEcpt = mLayoutType == 0 ? DataCenter.genUserIdEcpt(message.from) : DataCenter.genUserIdEcpt(message.to);
            RingRouter.instance().build("/account/userHomepage")
                    .withString("KEY_USER_ID_ECPT", userIdEcpt)
                    .withString("KEY_SOURCE", "NAWA POP")
                    .withBoolean("enterMeta", true)
                    .navigate();
        });
        // Night mode is checked on each bind, so rebinding applies the current theme's link color
        // and tip background.
        if (RingSettings.isNightMode()) {
            holder.toPostDetail.setTextColor(Color.parseColor("#20A6AF"));
            holder.bottomTip.setBackgroundResource(R.drawable.bg_s07_night_corner_bottom_12_no_stroke);
        } else {
            holder.toPostDetail.setTextColor(Color.parseColor("#25d4d0"));
            holder.bottomTip.setBackgroundResource(R.drawable.bg_fa_corner_bottom_12_no_stroke);
        }
        //底部提示
        SpanUtils.with(holder.bottomTip)
                .append("通过 ")
                .appendImage(holder.bottomTip.getContext().getDrawable(R.drawable.c_ct_chat_icon_meta), 2)
                .append(" 发起对话")
                .create();
    }

    /**
     * Holds the row's views looked up from the wrapped itemView; a fresh instance is created for
     * each bind.
     */
    public class ViewHolder extends EasyViewHolder {
        ExpandableTextView expandableTextView = obtainView(R.id.square_item_text);
        TextView sign = obtainView(R.id.text_signature);
        TextView bottomTip = obtainView(R.id.item_meta_bottom_tip);
        RingAvatarView icon = obtainView(R.id.head_share);
        TextView toPostDetail = obtainView(R.id.to_post_detail);

        ViewHolder(@NonNull EasyViewHolder easyViewHolder) {
            super(easyViewHolder.itemView);
        }
    }
}
