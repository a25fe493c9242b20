/*
 * Draws a shared topic card in group chat, reusing the room-invite layout. bind reads the
 * "tagPost" JSON from the group message's dataMap into a ShareTagMsg for the title. It takes post
 * and view counts and a cover image from the same map, and hides the room-only views that a
 * recycled row may still show. A missing or unparsable payload blanks the row through clearRow. A
 * click follows an in-app jumpUrl when one is present, and otherwise opens the topic square for
 * the parsed tag.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.bean.user.MyUserMsgBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ShareTagMsg;
import cn.syvefen.imlib.utils.GsonUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;
import java.util.Map;

public class RowGroupTagPost extends SimpleRowChatDualLayoutItem {

    /**
     * Rounded-corner image options shared by every cover load of this item.
     */
    private RequestOptions options;

    public RowGroupTagPost(@Constraint int msgType, ImUserBean imUserBean, OnRowChatItemClickListener onRowChatItemClickListener, MyUserMsgBean meUserMsg) {
        super(msgType, imUserBean, onRowChatItemClickListener);
        this.meUserMsg = meUserMsg;
        options = new RequestOptions().transform(new GlideRoundTransform(6));
    }

    public RowGroupTagPost(@Constraint int msgType, ImUserBean imUserBean, OnRowChatItemClickListener onRowChatItemClickListener) {
        super(msgType, imUserBean, onRowChatItemClickListener);
        options = new RequestOptions().transform(new GlideRoundTransform(6));
    }

    private void bind(ImMessage imMessage, ViewHolder viewHolder, int position) {
        // Assumes getGroupMsg() and its dataMap are non-null; a missing or empty "tagPost" clears
        // the title, counts and image of the recycled row.
        String tagPost = imMessage.getGroupMsg().dataMap.get("tagPost");
        if (TextUtils.isEmpty(tagPost)) {
            clearRow(viewHolder);
            return;
        }
        // A payload that parses to null goes to clearRow, just like an empty one.
        ShareTagMsg shareTagMsg = GsonUtils.jsonToEntity(tagPost, ShareTagMsg.class);
        if (shareTagMsg != null) {
            Map<String, String> map = imMessage.getGroupMsg().dataMap;
            // With an empty or missing map, the counts and image stay as the recycled row had
            // them, while the title below is still set.
            if (map != null && !map.isEmpty()) {
                String post = map.get("postCountStr");
                String postVisit = map.get("seeCountStr");
                String showImg = map.get("coverImgUrl");
                String content = "";
                // Example: postCountStr "12" and seeCountStr "340" give "12条瞬间 340次浏览", and only
                // "340" gives "340次浏览". With neither value, the line is hidden.
                if (!TextUtils.isEmpty(post)){
                    content = post + "条瞬间 ";
                }
                if (!TextUtils.isEmpty(postVisit)){
                    content += postVisit + "次浏览";
                }
                if (TextUtils.isEmpty(content)) {
                    viewHolder.content.setVisibility(View.GONE);
                } else {
                    viewHolder.content.setVisibility(View.VISIBLE);
                    viewHolder.content.setText(content);
                }
                // A missing cover falls back to a fixed default icon image.
                if (TextUtils.isEmpty(showImg)){
                    showImg = "http://img.example/image/2020-04-09/icon_tagout.png";
                }
                Glide.with(context).asBitmap().apply(options).load(showImg).into(viewHolder.img);
            }
            viewHolder.signature.setText("#" + shareTagMsg.tagName);
            // The layout is shared with room invites, so a recycled row may still show the
            // spectrum animation, the closed cover or the tag. These are hidden here and the
            // animation is stopped.
            viewHolder.musicLottie.setVisibility(View.GONE);
            if (viewHolder.musicLottie.isAnimating()){
                viewHolder.musicLottie.cancelAnimation();
            }
            viewHolder.tvRoomAtmosphere.setText("话题");
            viewHolder.coverBg.setVisibility(View.GONE);
            viewHolder.tvTag.setVisibility(View.GONE);
        } else {
            clearRow(viewHolder);
        }
    }

    /**
     * Clearing the Glide request first keeps an earlier, still-loading image from landing in this
     * row after it is blanked.
     */
    private void clearRow(ViewHolder viewHolder) {
        viewHolder.signature.setText("");
        viewHolder.content.setText("");
        viewHolder.content.setVisibility(View.GONE);
        Glide.with(context).clear(viewHolder.img);
        viewHolder.img.setImageDrawable(null);
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder viewHolder, ImMessage item, int position, List<Object> payloads) {
        bind(item, new ViewHolder(viewHolder), position);
    }

    @Override
    protected void bindSendView(SendViewHolder viewHolder, ImMessage item, int position, List<Object> payloads) {
        bind(item, new ViewHolder(viewHolder), position);
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage imMessage, int position) {
        // Topic handling runs only when the parent leaves the click unhandled, and the click is
        // reported as consumed either way.
        boolean handle = super.onBubbleClick(v, imMessage, position);
        if (!handle) {
            String tagPost = imMessage.getGroupMsg().dataMap.get("tagPost");
            String jumpUrl = imMessage.getGroupMsg().dataMap.get("jumpUrl");
            if (TextUtils.isEmpty(tagPost)) {
                return true;
            }
            if (!TextUtils.isEmpty(jumpUrl)) {
                // Only jump URLs with the app's own link prefix are routed directly; any other
                // value falls through to the topic square.
                if (jumpUrl.startsWith("app://links.example")) {
                    RingRouter.instance().build(jumpUrl).navigate();
                    return true;
                }
            }

            ShareTagMsg shareTagMsg = GsonUtils.jsonToEntity(tagPost, ShareTagMsg.class);
            if (shareTagMsg != null) {
                // The tag name gets a leading '#', and tagId is passed as activityType.
                RingRouter.instance().route("/square/tagSquareActivity").withString("topic", "#" + shareTagMsg.tagName).withString("activityType", shareTagMsg.tagId).withString("activityMetaData", "").navigate();
            }
        }
        return true;
    }

    /**
     * Maps the shared layout's ids to topic roles, so tv_invite holds the title and iv_room_bg the
     * cover.
     */
    static class ViewHolder extends EasyViewHolder {
        TextView content;
        TextView signature;
        ImageView img;
        TextView tvRoomAtmosphere;
        LottieAnimationView musicLottie;
        View coverBg;
        TextView tvTag;
        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            content = obtainView(R.id.tv_content);
            signature = obtainView(R.id.tv_invite);
            img = obtainView(R.id.iv_room_bg);
            tvRoomAtmosphere = obtainView(R.id.tv_room_atmosphere);
            musicLottie = obtainView(R.id.iv_room_music);
            coverBg = obtainView(R.id.cover_bg);
            tvTag = obtainView(R.id.tv_tag);
        }
    }
}
