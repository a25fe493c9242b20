/*
 * Renders a recommended post inside a chat as a single row. The post JSON is parsed from either a
 * JsonMsg or a StringMsg and drawn by PostViewHelper into the holder, which exposes its views
 * through PostElementImpl. The detail link first offers the click to the row listener and
 * otherwise routes to the post detail page. The poke button shares the post to the peer, deletes
 * the recommendation message, sends a "poke_it" light interaction 300 ms later and logs a click. A
 * MessageSender is created lazily on the first bind inside a ConversationActivity and reused
 * afterwards.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.ConversationBackupActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.utils.PostViewHelper;
import cn.syvefen.android.component.chat.utils.ShareMessageSender;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.StringMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.HashMap;
import java.util.List;

public class RowRecommendPost extends AbsChatSingleItem<RowRecommendPost.ViewHolder> {
    /**
     * Created lazily in bind only when the context is a ConversationActivity. Elsewhere it stays
     * null and the delayed poke interaction is skipped.
     */
    MessageSender messageSender = null;
    AbsChatDualItem.OnRowChatItemClickListener mListener;

    /**
     * Peer user; bind and deleteThisMessage read its ids without a null check, so it must be set.
     */
    ImUserBean mToUser;
    public RowRecommendPost(ImUserBean toUser,AbsChatDualItem.OnRowChatItemClickListener mListener) {
        this.mListener=mListener;
        mToUser = toUser;
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_item_chat_received_recommend_post;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, holder,position);
    }



    /**
     * Content that is not a JsonMsg, including null content, goes to the StringMsg branch, which
     * returns on null. JSON content is parsed with GsonTool and string content with GsonUtils.
     */
    private void bind(ImMessage message, ViewHolder vh, int position) {
        Post updateBean;
        if (message.getChatMessage().getMsgContent() instanceof JsonMsg) {
            JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
            updateBean = GsonTool.jsonToEntity(msg.content,
                    Post.class);
        } else {
            StringMsg msg = (StringMsg) message.getChatMessage().getMsgContent();
            if (msg == null) return;
            updateBean = GsonUtils.jsonToEntity(msg.content,
                    Post.class);
        }
        // Peer id as text, taken from mToUser.userId and used both for the lazy sender and for the
        // poke actions.
        final String otherId = String.valueOf(mToUser.userId);
        if (messageSender == null && context instanceof ConversationActivity) {
            messageSender = new MessageSender((BaseConversationFragment) ((ConversationActivity) context).getConversationFragment(), otherId);
        }
        if (updateBean != null) {
            final Post post = updateBean;
            // The attachment container is cleared before the helper binds, so a recycled row does
            // not keep the previous post's attachments.
            vh.attachSum.removeAllViews();
            new PostViewHelper(context)
                    .setConversationBackUp(mListener instanceof ConversationBackupActivity)
                    .bindPost(updateBean, vh, vh.getAdapterPosition(), mToUser.userIdEcpt);
            vh.toPostDetail.setOnClickListener(v -> {
                // A listener that returns true consumes the click; with no listener the route to
                // the detail page always runs.
                if (mListener==null?false:mListener.onBubbleClick(v, message, position)) {
                    return;
                }
                RingRouter.instance().route("/post/postDetailActivity")
                        .withLong("KEY_POST_ID", post.id)
                        .withString("source", "CHAT_DETAIL")
                        .withString("sourceType", "squareRecommend")
                        .withString("key_chatsource", "CHAT_DETAIL")
                        .navigate();
            });
            vh.ivPokeIt.setOnClickListener(v -> {
                ShareMessageSender.INSTANCE.sendPostMessage(post, otherId);
                deleteThisMessage(message);
                // The light interaction is posted 300 ms after the share and deletion. It uses the
                // lazily made sender and is dropped when none exists.
                LightExecutor.executeDelay(new MateRunnable("sendPokeItMsg") {
                    @Override
                    public void execute() {
                        if (messageSender != null) {
                            messageSender.sendLightInteraction(otherId, "poke_it");
                        }
                    }
                },300);

                HashMap<String, Object> modelMap = new HashMap<>();
                modelMap.put("Pid", post.id);
                RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_ClickFeedPoke", modelMap);
            });
        }

    }

    /**
     * Looks up the conversation by the id derived from mToUser.userIdEcpt with type 0. The message
     * is removed and the chat refreshed only if that conversation exists.
     */
    private void deleteThisMessage(ImMessage msg) {
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt), 0);
        if (conversation != null) {
            conversation.removeMessage(msg.msgId);
            MartianEvent.post(new EventRefreshChat());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(View v) {
        return new ViewHolder(v);
    }


    /**
     * Inner holder that implements PostElementImpl so PostViewHelper can fill it. Each getter
     * returns a view found once in the constructor; getHeader returns the head_share image.
     */
    public class ViewHolder extends AbsScreenshotItem.ViewHolder implements PostElementImpl {
        ExpandableTextView expandableTextView;
        FrameLayout attachSum;

        TextView sign;
        TextView location;
        ImageView icon;
        TextView toPostDetail;
        FlowLayout tagLayout;
        ImageView ivPokeIt;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            expandableTextView = (ExpandableTextView) obtainView(R.id.square_item_text);
            attachSum = (FrameLayout) obtainView(R.id.container_attach);
            sign = (TextView) obtainView(R.id.text_signature);
            location = (TextView) obtainView(R.id.square_item_location);
            icon = (ImageView) obtainView(R.id.head_share);

            toPostDetail = (TextView) obtainView(R.id.to_post_detail);
            tagLayout = (FlowLayout) obtainView(R.id.square_item_liushi);
            ivPokeIt = (ImageView) obtainView(R.id.iv_recommend_poke_it);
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
