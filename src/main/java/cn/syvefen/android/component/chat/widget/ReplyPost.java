/*
 * Provides the list row for an assistant message that recommends a square post. Binding sets the
 * message text and wires three taps: send, change and open detail. It then hands the post and the
 * holder to PostViewHelper, which reaches the post views through the holder's PostElementImpl
 * getters. The send and change taps post events on MartianEvent rather than acting directly.
 * Opening the detail routes to the post detail screen with both the post id and the post object.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.PostViewHelper;
import cn.syvefen.android.component.setting.assistant.bean.AssistantMessage;
import cn.syvefen.android.component.setting.assistant.event.AssistantPromptEvent;
import cn.syvefen.android.component.setting.assistant.event.ChangeTopicEvent;
import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.belnonor.lightadapter.multiType.ItemProvider;

@ClassExposed
public class ReplyPost extends ItemProvider<AssistantMessage, ReplyPost.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AssistantMessage item) {
        // Attachment views from the holder's previous post are cleared before rebinding.
        holder.attachSum.removeAllViews();
        holder.tagContent.setText(item.content);
        // A tap tracks the recommend-post send only when item.posts is set, then always posts an
        // AssistantPromptEvent carrying the whole item.
        holder.sendTopic.setOnClickListener(v -> {
            if (null != item.posts) {
                // 发送广场推荐贴事件
                SquarePostEventUtilsV2.trackAiService_SendRecommendPost(item.posts.id + "");
            }
            MartianEvent.post(new AssistantPromptEvent(item));
        });
        holder.change.setOnClickListener(v -> {
            // getAdapterPosition() is read at tap time inside the lambda, so the event carries the
            // row's current position. That position is RecyclerView.NO_POSITION (-1) if the row
            // has been removed.
            MartianEvent.post(new ChangeTopicEvent(holder.getAdapterPosition(), item));
        });
        holder.toPostDetail.setOnClickListener(v -> {
            // Besides the id and post, the route carries an empty source and the sourceType
            // squareRecommend.
            RingRouter.instance().route("/post/postDetailActivity").withLong("KEY_POST_ID", item.posts.id)
                    .withSerializable("post", item.posts).withString("source", "")
                    .withString("sourceType", "squareRecommend").navigate();
        });
        PostViewHelper postViewHelper = new PostViewHelper(getContext());
        // A new helper is created on each bind; the adapter-provided value comes from
        // the holder's adapter position.
        postViewHelper.bindPost(item.posts, holder, holder.getAdapterPosition(), "");
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new ViewHolder(inflater.inflate(R.layout.c_ct_item_assistant_post, container, false));
    }

    /**
     * toPostDetail, change, sendTopic and tagContent are wired in onBindViewHolder. The views
     * returned by the getters below are what PostViewHelper reads through PostElementImpl.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements PostElementImpl {
        FrameLayout attachSum;
        TextView toPostDetail;
        TextView change;
        TextView sendTopic;
        ImageView icon;
        ExpandableTextView expandableTextView;
        TextView sign;
        TextView location;
        TextView tagContent;
        LinearLayout bottomLayout;
        FlowLayout tagLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            // View ids differ from field names; for example, icon comes from head_share and
            // tagLayout from square_item_liushi.
            attachSum = itemView.findViewById(R.id.container_attach);
            toPostDetail = itemView.findViewById(R.id.to_post_detail);
            change = itemView.findViewById(R.id.change);
            sendTopic = itemView.findViewById(R.id.send_topic);
            icon = itemView.findViewById(R.id.head_share);
            expandableTextView = itemView.findViewById(R.id.square_item_text);
            sign = itemView.findViewById(R.id.text_signature);
            location = itemView.findViewById(R.id.square_item_location);
            tagContent = itemView.findViewById(R.id.tag_content);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
            tagLayout = itemView.findViewById(R.id.square_item_liushi);

        }

        @Override
        public FrameLayout getAttachSum() {
            return attachSum;
        }

        @Override
        public ExpandableTextView getExpandableTextView() {
            return expandableTextView;
        }

        @Override
        public ImageView getHeader() {
            return icon;
        }

        /**
         * Returns the RecyclerView item view itself, the root of the inflated
         * c_ct_item_assistant_post layout.
         */
        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public TextView getLocation() {
            return location;
        }

        @Override
        public TextView getSign() {
            return sign;
        }

        @Override
        public FlowLayout getTagLayout() {
            return tagLayout;
        }

    }
}
