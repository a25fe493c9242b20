/*
 * Renders a chat row for a message whose JSON content describes a message-board post, and both
 * send and receive directions share one bind routine. That routine parses the payload, shows its
 * text after emoji processing, and picks the avatar and signature from either the current user or
 * the chat partner. It also wires a link that routes either to the user's own board or to the
 * owner's homepage board. The emoji watcher is created on the first bind and reused for every
 * later bind of this item, and it is retargeted each time to the current row's text view. Link
 * color, tip background and tip text are set again on each bind, so recycled rows follow the
 * current night-mode setting.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_entity.chat.MetaPopChatInfo;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.chatroom.utils.SpanUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.helper.ConversationEmojiTextWatcher;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.settings.RingSettings;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import java.util.List;

public class RowMetaCell extends SimpleRowChatDualLayoutItem {
    /**
     * Created lazily in bind from the first row's text view and kept for the item's lifetime. Each
     * bind calls setTvContent first, so it never processes text against a previous row's view.
     */
    private ConversationEmojiTextWatcher mEmojiTextWatcher;

    /**
     * 初始化数据
     */
    public RowMetaCell(int layoutType, ImUserBean toUser, AbsChatDualItem.OnRowChatItemClickListener listener) {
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
        // Passing true marks the partner side: bind then takes the avatar and signature from
        // mToUser and hands false to the emoji watcher.
        bind(true, message, new ViewHolder(holder));
    }

    @Override
    protected void bindSendView(AbsChatDualItem.SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        // Passing false keeps the current user's avatar and signature and hands true to the emoji
        // watcher.
        bind(false, message, new ViewHolder(holder));
    }

    /**
     * Clears the post text and click target first, then bails out when the content is missing,
     * fails to parse, or lacks owner id or text.
     */
    private void bind(boolean isReceive, ImMessage message, ViewHolder holder) {
        // Resetting before any early return keeps a recycled row from showing the previous
        // message's post, or routing to its board, when the new payload turns out invalid.
        holder.expandableTextView.setText(new SpannableStringBuilder());
        holder.toPostDetail.setOnClickListener(null);
        // The cast requires the content to be a JsonMsg; any other content type throws
        // ClassCastException here.
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        if (msg == null || TextUtils.isEmpty(msg.content)) {
            return;
        }
        // The post fields come from a second JSON layer carried as a string inside the message
        // content.
        MetaPopChatInfo metaPopChatInfo = GsonTool.jsonToEntity(msg.content, MetaPopChatInfo.class);
        if (metaPopChatInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(metaPopChatInfo.getOwnerUserEcptId()) || TextUtils.isEmpty(metaPopChatInfo.getContent())) {
            return;
        }

        String metaUserIdEcpt = metaPopChatInfo.getOwnerUserEcptId();
        String content = metaPopChatInfo.getContent();

        // The watcher gets a 1 dp size converted to pixels; setTvContent on the next line
        // re-points it for each row.
        if (mEmojiTextWatcher == null) {
            mEmojiTextWatcher = new ConversationEmojiTextWatcher(holder.expandableTextView.getTextView(), (int) ScreenUtils.dpToPx(1), false);
        }
        mEmojiTextWatcher.setTvContent(holder.expandableTextView.getTextView(), !isReceive);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // Calling afterTextChanged directly on a fresh builder runs the watcher's processing over
        // the content before it reaches the view, instead of waiting for an edit event.
        mEmojiTextWatcher.afterTextChanged(spannableString);
        holder.expandableTextView.setText(spannableString);

        // Defaults describe the current user, which suits sent rows. The partner's colour comes
        // from avatarColor while the current user's comes from avatarBgColor.
        String avatarName = DataCenter.getUser().avatarName;
        String avatarBgColor = DataCenter.getUser().avatarBgColor;
        String signature = DataCenter.getUser().signature;

        if (isReceive) {
            avatarName = mToUser.avatarName;
            avatarBgColor = mToUser.avatarColor;
            signature = mToUser.signature;
        }
        //头像
        HeadHelper.setNewAvatar(holder.icon, avatarName, avatarBgColor);
        holder.sign.setText(signature);
        //去看帖子
        holder.toPostDetail.setOnClickListener(v -> {
            // metaUserIdEcpt and metaPopChatInfo are captured at bind time. If the post owner is
            // the current user, the click opens their own board page. Otherwise it opens the
            // owner's homepage with the meta view and board flags set, and both routes pass
            // boardMsgId parsed from the payload.
            if (TextUtils.equals(metaUserIdEcpt, DataCenter.getUserIdEcpt())) {
                //进自己的留言板
                RingRouter.instance().build("/meta/metaPage")
                        .withBoolean("enterMsgBoard", true)
                        .withInt("boardMsgId", NumberUtils.string2Int(metaPopChatInfo.getBoardMsgId()))
                        .navigate();
            } else {
                //进别人的留言板
                RingRouter.instance().build("/account/userHomepage")
                        .withString("KEY_USER_ID_ECPT", metaUserIdEcpt)
                        .withString("KEY_SOURCE", "NAWA POP")
                        .withBoolean("enterMeta", true)
                        .withBoolean("enterMsgBoard", true)
                        .withInt("boardMsgId", NumberUtils.string2Int(metaPopChatInfo.getBoardMsgId()))
                        .navigate();
            }

        });
        // Night mode is read on every bind, so a theme switch shows up the next time a row is
        // rebound.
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
     * Wraps the base holder's itemView, so obtainView finds children inside the same row. A new
     * instance is made on every bind, so the five lookups run on each call.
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
