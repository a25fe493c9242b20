/*
 * Renders a chat-room message that shares a post. onSetUpView resets every bound view, then reads
 * a JSON "content" string from the room message's roomMap and parses it with Gson into a Post. It
 * hands the Post and this row's ViewHolder to the IPostViewHelperService found through RingRouter,
 * and the holder exposes its views through the PostElementImpl getters. It also makes the "to post
 * detail" view route to the post detail page with the post id. Any exception during setup is
 * caught and dropped, so the row keeps whatever state it had reached.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.compoentservice.IPostViewHelperService;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.imlib.msg.ImMessage;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 房间分享帖子消息
 */
public class RowChatRoomSharePost extends RowChatRoom<RowChatRoomSharePost.ViewHolder> {

    public RowChatRoomSharePost(RowChatRoom.BubbleClickListener eventListener){
        super(eventListener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.c_vp_item_chatroom_share_post;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onSetUpView(ImMessage message, ViewHolder holder, int position) {
        // Views are cleared first because holders are reused across messages; without this an
        // earlier message's name, attachments, avatar or click handler would remain when this
        // message has no content or fails to parse.
        try {
            holder.tvSignatureName.setText("");
            holder.attachSum.removeAllViews();
            holder.expandableTextView.setText("");
            holder.sign.setText("");
            holder.location.setText("");
            holder.icon.setImageDrawable(null);
            holder.toPostDetail.setOnClickListener(null);
            String content = "";
            Map<String,String> ext = message.getRoomMsg().roomMap;
            if (ext != null) {
                content = ext.get("content");
            }
            // A missing ext map or empty "content" leaves the row with the views reset above.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // Malformed JSON throws here and is absorbed by the catch below; a null result leaves
            // the row in its reset state.
            Post post = new Gson().fromJson(content, Post.class);
            if (post == null) {
                return;
            }
            // The sender's nickname gets a trailing colon, so a nickname "abc" shows as "abc:".
            holder.tvSignatureName.setText(message.getRoomMsg().nickName + ":");
            // When the service is not registered, only the name label and the click handler are
            // set and the post views stay empty.
            IPostViewHelperService service = RingRouter.instance().service(IPostViewHelperService.class);
            if (service != null) {
                // The service fills the holder's views through the PostElementImpl getters; the
                // position passed is the adapter position at bind time.
                service.bindPost(context, post, holder, holder.getAdapterPosition(),"");
            }
            // The lambda captures this bind's post, and each bind replaces the listener, so a
            // reused holder never opens an older post.
            holder.toPostDetail.setOnClickListener(view -> {
                RingRouter.instance()
                        .route("/post/postDetailActivity")
                        .withLong("KEY_POST_ID", post.id)
                        .withString("source", "CHAT_DETAIL")
                        .withString("sourceType", "squareRecommend")
                        .withString("key_chatsource", "CHAT_DETAIL")
                        .navigate();
            });
        } catch (Exception e) {

        }
    }
    /**
     * Caches the views of the share-post layout and exposes them through PostElementImpl so the
     * post binding service can fill them without knowing this layout; tvSignatureName and
     * toPostDetail are outside that interface and are set only by this row.
     */
    static class ViewHolder extends RowChatRoom.ViewHolder  implements PostElementImpl {
        TextView tvSignatureName;
        ExpandableTextView expandableTextView;
        FrameLayout attachSum;
        TextView sign;
        TextView location;
        ImageView icon;
        TextView toPostDetail;
        FlowLayout tagLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSignatureName = obtainView(R.id.tv_signature_name);
            expandableTextView = obtainView(R.id.square_item_text);
            attachSum = obtainView(R.id.container_attach);
            sign = obtainView(R.id.text_signature);
            location = obtainView(R.id.square_item_location);
            icon = obtainView(R.id.head_share);
            toPostDetail = obtainView(R.id.to_post_detail);
            tagLayout = obtainView(R.id.square_item_liushi);
        }

        @Override
        public View getItemView() {
            return itemView;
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
        public TextView getSign() {
            return sign;
        }

        @Override
        public ImageView getHeader() {
            return icon;
        }

        @Override
        public TextView getLocation() {
            return location;
        }



        @Override
        public FlowLayout getTagLayout() {
            return tagLayout;
        }


    }

    public interface BubbleClickListener {
        void onRoomSharePostClick(View view, ImMessage message,int chatNotifyType);
    }
}
