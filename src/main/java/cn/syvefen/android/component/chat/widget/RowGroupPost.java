/*
 * Renders group-message "post" JSON as a post card, with separate layouts for sent and received
 * messages. Filling the card is delegated to PostViewHelper, which reaches the views through the
 * PostElementImpl interface that ViewHolder implements. The post-detail link first offers the tap
 * to the row listener and routes to the detail page only if the listener is absent or does not
 * handle it.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.bean.user.MyUserMsgBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.ConversationBackupActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.PostViewHelper;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.utils.GsonUtils;

import java.util.List;

public class RowGroupPost extends SimpleRowChatDualLayoutItem {

    /**
     * Same as the shorter constructor, but also stores the current user's bean in the inherited
     * meUserMsg field.
     */
    public RowGroupPost(int position, ImUserBean toUser, OnRowChatItemClickListener mListener, MyUserMsgBean myUserMsgBean) {
        super(position, toUser, mListener);
        this.meUserMsg = myUserMsgBean;
    }

    public RowGroupPost(int position, ImUserBean toUser, OnRowChatItemClickListener mListener) {
        super(position, toUser, mListener);
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_send_post;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_received_post;
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage msgInfo, int position, @Nullable List<Object> payloads) {
        bind(msgInfo, new ViewHolder(holder),position);
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage msgInfo, int position, @Nullable List<Object> payloads) {
        bind(msgInfo, new ViewHolder(holder),position);
    }

    private void bind(ImMessage imMessage, ViewHolder vh, final int position) {
        // Guards against a message with no group payload or data map before the "post" entry is
        // read.
        if (imMessage.getGroupMsg() == null || imMessage.getGroupMsg().dataMap == null) return;
        String content = imMessage.getGroupMsg().dataMap.get("post");

        if (TextUtils.isEmpty(content)) {
            return;
        }
        Post post = GsonUtils.jsonToEntity(content, Post.class);
        if (post != null) {
            // The attachment container is reused across binds, so its old child views are removed
            // before PostViewHelper adds new ones.
            vh.attachSum.removeAllViews();
            // The helper is told whether this list is shown in ConversationBackupActivity, based
            // on the listener's type, and receives the chat partner's userIdEcpt.
            new PostViewHelper(context)
                    .setConversationBackUp(mListener instanceof ConversationBackupActivity)
                    .bindPost(post, vh, position, mToUser.userIdEcpt);
            vh.toPostDetail.setOnClickListener(v -> {
                // The listener gets the first chance to handle the tap. With no listener, or when
                // it returns false, the post detail page opens for post.id with fixed source
                // values.
                if (mListener == null || !mListener.onBubbleClick(v, imMessage, position)) {
                    RingRouter.instance().route("/post/postDetailActivity")
                            .withLong("KEY_POST_ID", post.id)
                            .withString("source", "CHAT_DETAIL")
                            .withString("sourceType", "squareRecommend")
                            .withString("key_chatsource", "CHAT_DETAIL")
                            .navigate();
                }

            });
        }

    }

    /**
     * Exposes the card's views through PostElementImpl so PostViewHelper can fill them without
     * knowing this layout. getHeader returns the head_share view and getItemView returns the row
     * root.
     */
    public class ViewHolder extends EasyViewHolder implements PostElementImpl {

        ExpandableTextView expandableTextView;
        FrameLayout attachSum;
        TextView sign;
        TextView location;
        ImageView icon;
        TextView toPostDetail;
        FlowLayout tagLayout;

        ViewHolder(@NonNull EasyViewHolder easyViewHolder) {
            super(easyViewHolder.itemView);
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
        public FrameLayout getAttachSum() {
            return attachSum;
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
        public View getItemView() {
            return itemView;
        }

        @Override
        public FlowLayout getTagLayout() {
            return tagLayout;
        }
    }
}
