/*
 * Renders a shared topic-tag chat message in the room-invite card layout, for both sent and
 * received rows, and opens that tag when the bubble is tapped. Both bind hooks wrap the row holder
 * in a local ViewHolder and call bind. bind acts only on message type 31: it fills the count line
 * and cover from the message's ext map, and the title from the ShareTagMsg content. onBubbleClick
 * lets the parent handle the tap first. Only when the parent reports it as not clickable does it
 * follow the jumpUrl ext or route to the tag square page.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ShareTagMsg;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;
import java.util.Map;

public class RowShareTag extends SimpleRowChatDualLayoutItem {
    public static final String KEY_CHATSOURCE = "key_chatsource";
    public static final String KEY_POST_ID = "KEY_POST_ID";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SOURCE_TYPE = "sourceType";
    /**
     * 70dp converted to pixels with the app context's display metrics, computed once per row
     * instance.
     */
    private int imgWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
            CornerStone.getContext().getResources().getDisplayMetrics());
    /**
     * Glide options shared by every cover load in bind: a rounded transform built with the
     * argument 6.
     */
    private RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(6));

    public RowShareTag(@AbsChatDualItem.Constraint int layoutType, ImUserBean imUserBean, AbsChatDualItem.OnRowChatItemClickListener chatItemClick) {
        super(layoutType, imUserBean, chatItemClick);
    }

    @Override
    protected void bindReceiveView(AbsChatDualItem.ReceiveViewHolder viewHolder, ImMessage message, int position, List<Object> allPayloads) {
        // Sent and received rows bind the same way; only the wrapped holder differs.
        bind(message, new ViewHolder(viewHolder), position);
    }

    @Override
    protected void bindSendView(AbsChatDualItem.SendViewHolder viewHolder, ImMessage message, int position, List<Object> allPayloads) {
        bind(message, new ViewHolder(viewHolder), position);
    }

    @Override
    protected int getReceiveContentLayout() {
        // Reuses the room-invite card layout for both directions, so bind hides the parts of it
        // that a tag card does not use.
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        // A true result from the parent means it already handled the tap, so tag navigation runs
        // only when it returns false.
        boolean clickable = super.onBubbleClick(v, message, position);
        if (!clickable) {
            // 31: share tag message
            if (message.getChatMessage().getMsgType() == 31) {
                String url = message.getChatMessage().getStringTransExt("jumpUrl");
                // Only a jumpUrl that begins with the app's own link prefix is routed directly. An
                // empty or other URL falls through to the tag square route built from the message
                // content.
                if (!TextUtils.isEmpty(url) && url.startsWith("app://ul.example-app.example")) {
                    RingRouter.instance().build(url).navigate();
                } else {
                    // This path assumes the content is a ShareTagMsg; a null content is skipped
                    // here, as in bind.
                    ShareTagMsg shareTagBean = (ShareTagMsg) message.getChatMessage().getMsgContent();
                    if (shareTagBean == null) {
                        return true;
                    }
                    // Example: tagName "travel" and tagId "5" open the tag square with topic
                    // "#travel", activityType "5" and empty metadata.
                    RingRouter.instance()
                            .route("/square/tagSquareActivity")
                            .withString("topic", "#" + shareTagBean.tagName)
                            .withString("activityType", shareTagBean.tagId)
                            .withString("activityMetaData", "")
                            .navigate();
                }
            }
        }
        // Returns true on every path, so the tap is always reported as consumed.
        return true;
    }

    private void bind(ImMessage message, ViewHolder tagHolder, int position) {
        // Other message types leave the views untouched, keeping whatever a previous bind set.
        if (message.getChatMessage().getMsgType() == 31) {
            ShareTagMsg shareTagBean = (ShareTagMsg) message.getChatMessage().getMsgContent();
            if (shareTagBean == null) {
                return;
            }
            // Counts and cover all come from the ext map; with no map, the count line is hidden
            // and the cover is cleared.
            Map<String, String> extMap = message.getChatMessage().extMap;
            if (extMap != null && !extMap.isEmpty()) {
                String postCount = extMap.get("postCountStr");
                String seeCount = extMap.get("seeCountStr");
                String coverImgUrl = extMap.get("coverImgUrl");
                String tagContent = "";

                // Example: postCountStr "12" and seeCountStr "300" give "12条瞬间 300次浏览". With only
                // the view count the text is just "300次浏览". With neither, the line is hidden
                // below.
                if (!TextUtils.isEmpty(postCount)) {
                    tagContent += postCount + "条瞬间 ";
                }
                if (!TextUtils.isEmpty(seeCount)) {
                    tagContent += seeCount + "次浏览";
                }

                if (TextUtils.isEmpty(tagContent)){
                    tagHolder.content.setVisibility(View.GONE);
                } else {
                    tagHolder.content.setVisibility(View.VISIBLE);
                    tagHolder.content.setText(tagContent);
                }

                // A missing cover URL falls back to a fixed default icon, so a non-empty ext map
                // always loads some image.
                String img = TextUtils.isEmpty(coverImgUrl) ? "http://img.example-app.example/image/2020-04-09/icon_tagout.png" : coverImgUrl;

                Glide.with(context).asBitmap().apply(options)
                        .load(img)
                        .into(tagHolder.img);
            } else {
                tagHolder.content.setVisibility(View.GONE);
                // Clearing cancels any pending load and removes an image left from an earlier bind
                // of this reused view.
                Glide.with(context).clear(tagHolder.img);
            }
            tagHolder.signature.setText("#" + shareTagBean.tagName);
            // The shared layout also holds a music animation, a cover and a tag. Hiding them and
            // stopping a running animation on every bind keeps a reused view from showing another
            // row's state.
            tagHolder.musicLottie.setVisibility(View.GONE);
            if (tagHolder.musicLottie.isAnimating()) {
                tagHolder.musicLottie.cancelAnimation();
            }
            tagHolder.tvRoomAtmosphere.setText("话题");
            tagHolder.coverBg.setVisibility(View.GONE);
            tagHolder.tvTag.setVisibility(View.GONE);
        }
    }
    /**
     * Looks up views in the row's item view. Field initializers run after the super call, so
     * itemView is set before each obtainView.
     */
    static class ViewHolder extends EasyViewHolder {
        TextView content = obtainView(R.id.tv_content);
        TextView signature = obtainView(R.id.tv_invite);
        ImageView img = obtainView(R.id.iv_room_bg);
        TextView tvRoomAtmosphere = obtainView(R.id.tv_room_atmosphere);
        LottieAnimationView musicLottie = obtainView(R.id.iv_room_music);
        View coverBg = obtainView(R.id.cover_bg);
        TextView tvTag = obtainView(R.id.tv_tag);

        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
        }
    }
}
