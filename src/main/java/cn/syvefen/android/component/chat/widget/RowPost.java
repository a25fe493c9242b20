/*
 * Renders a chat message that carries a shared post, using separate send and receive layouts that
 * are bound the same way. Each bind decodes a Post from the message's JSON text and wraps the
 * row's views in a ViewHolder that implements PostElementImpl. PostViewHelper then fills those
 * views from the post. The separate "to post detail" view gets a click listener that first offers
 * the tap to the row listener and otherwise routes to the post detail screen.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.ConversationBackupActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.PostViewHelper;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.StringMsg;
import cn.syvefen.imlib.utils.GsonUtils;

import java.util.List;

public class RowPost extends SimpleRowChatDualLayoutItem {

    public RowPost(int uniqueType, ImUserBean toUser, OnRowChatItemClickListener listener) {
        super(uniqueType, toUser, listener);
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_send_post;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_received_post;
    }

    /**
     * Both directions funnel into the same bind; only the surrounding bubble layout differs
     * between sending and receiving.
     */
    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage item, int position, List<Object> payloads) {
        bind(item, new ViewHolder(holder), position);
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage item, int position, List<Object> payloads) {
        bind(item, new ViewHolder(holder), position);
    }

    /**
     * Decodes the post from either a JsonMsg or a StringMsg. When decoding yields null, nothing
     * below runs and the row is not rebound.
     */
    private void bind(ImMessage imMessage, ViewHolder holder, int position) {
        Post post;
        if (imMessage.getChatMessage().getMsgContent() instanceof JsonMsg) {
            JsonMsg msg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
            post = GsonTool.jsonToEntity(msg.content, Post.class);
        } else {
            StringMsg msg = (StringMsg) imMessage.getChatMessage().getMsgContent();
            if (msg == null) return;
            post = GsonUtils.jsonToEntity(msg.content, Post.class);
        }
        if (post != null) {
            // Rows are recycled, so the attachment container is emptied before binding; otherwise
            // another post's attachments could remain in it.
            holder.attachSum.removeAllViews();
            // Taps inside the post are muted on the backup screen only. Its listener is checked by
            // type, since a bind is no tap and must not run the bubble-click handler.
            new PostViewHelper(context)
                    .setConversationBackUp(mListener instanceof ConversationBackupActivity)
                    .bindPost(post, holder, position, mToUser.userIdEcpt);
            // The row listener sees the tap first; when onBubbleClick returns true the route is
            // skipped. For example, a listener that consumes the tap keeps the detail screen from
            // opening. With no listener, the tap always opens the detail screen for post.id.
            holder.toPostDetail.setOnClickListener(v -> {
                if (mListener != null && mListener.onBubbleClick(v, imMessage, position)) {
                    return;
                }
                RingRouter.instance()
                        .route("/post/postDetailActivity")
                        .withLong("KEY_POST_ID", post.id)
                        .withString("source", "CHAT_DETAIL")
                        .withString("sourceType", "squareRecommend")
                        .withString("key_chatsource", "CHAT_DETAIL")
                        .navigate();
            });
        }
    }

    /**
     * Adapts the row's existing views to PostElementImpl so PostViewHelper can fill them without
     * knowing this layout. A new instance is built on every bind around the holder's itemView, so
     * each bind repeats the view lookups.
     */
    public class ViewHolder extends EasyViewHolder implements PostElementImpl {
        ExpandableTextView expandableTextView;
        FrameLayout attachSum;
        TextView sign;
        TextView location;
        ImageView icon;

        TextView toPostDetail;
        FlowLayout tagLayout;

        /**
         * Only holder.itemView is reused; every child is looked up again by id, and both content
         * layouts must contain these ids.
         */
        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);

            expandableTextView = obtainView(R.id.square_item_text);
            attachSum = obtainView(R.id.container_attach);
            sign = obtainView(R.id.text_signature);
            location = obtainView(R.id.square_item_location);
            icon = obtainView(R.id.head_share);
            toPostDetail = obtainView(R.id.to_post_detail);
            tagLayout = obtainView(R.id.square_item_liushi);
        }

        @Override
        public ExpandableTextView getExpandableTextView() {
            return expandableTextView;
        }

        @Override
        public TextView getSign() {
            return sign;
        }

        @Override
        public TextView getLocation() {
            return location;
        }

        @Override
        public ImageView getHeader() {
            return icon;
        }

        @Override
        public FrameLayout getAttachSum() {
            return attachSum;
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public FlowLayout getTagLayout() {
            return tagLayout;
        }
    }

}
