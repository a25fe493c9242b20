/*
 * Shows a received invitation to open a shared ringmate space, with Agree and Refuse buttons
 * driven by the status field of the message content. Status 0 is pending and 2 is rejected; any
 * other value shows the agreed label. Agree calls the server and, on success, sets status 1, while
 * Refuse sets status 2 without a server call. Either action saves the message to its conversation
 * when that conversation exists, switches the buttons to a final label and sends a notice text to
 * the OnButtonClickListener.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.RingmateInviteMsg;
import cn.syvefen.lib.basic.app.MartianApp;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

public class RowRingmateInvite extends SimpleRowChatDualLayoutItem {

    /**
     * The chat partner. When it is null, Agree uses the message sender's id instead.
     */
    private ImUserBean mUser;
    private OnButtonClickListener onButtonClickListener;

    public RowRingmateInvite(@AbsChatDualItem.Constraint int type, ImUserBean user, OnRowChatItemClickListener listener, OnButtonClickListener onButtonClickListener) {
        super(type, user, listener);
        this.onButtonClickListener = onButtonClickListener;
        mUser = user;
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, new RowRingmateInvite.ViewHolder(holder));
    }

    private void bind(ImMessage message, ViewHolder viewHolder) {
        // Any failure, such as content that is not a RingmateInviteMsg, is printed and dropped,
        // and the row keeps its previous state.
        try {
            final RingmateInviteMsg inviteMsg = (RingmateInviteMsg) message.getChatMessage().getMsgContent();
            // The layout's original Refuse text is stored in the tag on the first bind, so a
            // recycled holder can restore it after showing a final label.
            if (viewHolder.tvRefuse.getTag() == null) {
                viewHolder.tvRefuse.setTag(viewHolder.tvRefuse.getText());
            }
            // Any non-zero status shows one read-only label, with its click cleared: the rejected
            // string for 2, and the agreed text for any other value.
            if (inviteMsg.status != 0) {
                viewHolder.tvAgree.setVisibility(View.GONE);
                viewHolder.tvRefuse.setVisibility(View.VISIBLE);
                viewHolder.tvRefuse.setText(inviteMsg.status == 2 ? MartianApp.getInstance().getString(R.string.c_ct_has_rejected) : "已同意");
                viewHolder.tvRefuse.setOnClickListener(null);
            } else {
                viewHolder.tvAgree.setVisibility(View.VISIBLE);
                viewHolder.tvRefuse.setText((CharSequence) viewHolder.tvRefuse.getTag());
                viewHolder.tvRefuse.setVisibility(View.VISIBLE);
                viewHolder.tvAgree.setOnClickListener(v -> {
                    // Sends agreement code 1 for the partner's encrypted id, or the sender id when
                    // there is no partner.
                    String userId = mUser == null ? message.getFrom() : mUser.userIdEcpt;
                    ChatUserService.ringmateAgree(userId, 1, new SimpleHttpCallback<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // The status changes on the in-memory message first and is then
                            // persisted through updateMessage if the conversation exists. The
                            // buttons update either way.
                            inviteMsg.status = 1;
                            Conversation conversation = ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt));
                            if (conversation != null) {
                                conversation.updateMessage(message);
                            }
                            viewHolder.tvAgree.setVisibility(View.GONE);
                            viewHolder.tvRefuse.setText("已同意");
                            viewHolder.tvRefuse.setOnClickListener(null);
                            if (onButtonClickListener != null) {
                                // Builds a one-character string from this code point and puts it
                                // in front of the notice text.
                                String emo = new String(new int[]{10084}, 0, 1);
                                onButtonClickListener.onButtonClick(emo + "对方同意开通ringmate空间");
                            }
                        }
                    });
                });
                viewHolder.tvRefuse.setOnClickListener(v -> {
                    // Sets status 2 locally with no server call, then saves and updates the
                    // buttons the same way as a successful agree.
                    inviteMsg.status = 2;
                    Conversation conversation = ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt));
                    if (conversation != null) {
                        conversation.updateMessage(message);
                    }
                    viewHolder.tvAgree.setVisibility(View.GONE);
                    viewHolder.tvRefuse.setText("已拒绝");
                    viewHolder.tvRefuse.setOnClickListener(null);
                    if (onButtonClickListener != null) {
                        String emo = new String(new int[]{128148}, 0, 1);
                        onButtonClickListener.onButtonClick(emo + "对方拒绝开通ringmate空间");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_received_ringmate_invite;
    }

    @Override
    protected int getSendContentLayout() {
        // 0 means there is no send layout, and bindSendView binds nothing.
        return 0;
    }

    /**
     * Returns true for every bubble click and takes no other action.
     */
    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        return true;
    }

    static class ViewHolder extends EasyViewHolder {

        TextView tvRefuse;
        TextView tvAgree;

        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            tvRefuse = obtainView(R.id.tv_refuse);
            tvAgree = obtainView(R.id.tv_agree);
        }
    }

    /**
     * Receives the notice text after the user agrees or refuses.
     */
    public interface OnButtonClickListener {
        void onButtonClick(String text);
    }
}
