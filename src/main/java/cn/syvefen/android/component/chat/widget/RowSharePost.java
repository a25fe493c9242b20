/*
 * Renders a shared post or a shared topic card in chat, and opens the matching page on tap. bind
 * splits on message type. Type 31 is read as a ShareTagMsg and shows fixed topic text over a logo
 * background. Other types are read as a RePostMsg, whose media type decides the line limit and
 * thumbnail, and whose officialTag decides the avatar style. onBubbleClick makes the same split to
 * route either to a topic page or to the post detail page. Send and receive rows use one layout.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.widget.image.MateRequestOptions;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.publish.EaseSmileUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.RePostMsg;
import cn.syvefen.imlib.msg.chat.ShareTagMsg;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;

import java.util.List;

/**
 * 共享帖子聊天页面
 */

public class RowSharePost extends SimpleRowChatDualLayoutItem {
    /**
     * Extra keys passed to the post detail route in onBubbleClick.
     */
    public static final String KEY_POST_ID = "KEY_POST_ID";
    public static final String KEY_CHATSOURCE = "key_chatsource";


    public static final String KEY_SOURCE = "source";
    public static final String KEY_SOURCE_TYPE = "sourceType";

    public RowSharePost(@AbsChatDualItem.Constraint int type, ImUserBean user, OnRowChatItemClickListener listener) {
        super(type, user, listener);
    }

    /**
     * 70dp converted to pixels, for example 210 px at density 3. It sets the width requested for
     * image thumbnails.
     */
    private int imgWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, CornerStone.getContext().getResources().getDisplayMetrics());

    /**
     * Both directions wrap the framework holder in the local ViewHolder and share one bind.
     */
    @Override
    protected void bindSendView(AbsChatDualItem.SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, new ViewHolder(holder), position);
    }

    @Override
    protected void bindReceiveView(AbsChatDualItem.ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, new ViewHolder(holder), position);
    }

    private void bind(ImMessage message, RowSharePost.ViewHolder holder, int position) {
        // Type 31 content is cast to ShareTagMsg, so it has no media or avatar.
        if (message.getChatMessage().getMsgType() == 31) {
            ShareTagMsg rePostMsgContent = (ShareTagMsg) message.getChatMessage().getMsgContent();
            holder.content.setText("分享给你一个超有意思的话题～ 快来看看吧～");
            holder.img.setVisibility(View.GONE);
            // The tag name is quoted inside a fixed prefix.
            holder.signature.setText("每日话题\"" + rePostMsgContent.tagName + "\"");
            holder.head.setVisibility(View.GONE);
            holder.imgCover.setVisibility(View.GONE);
            holder.sharebg.setBackgroundResource(R.drawable.logo_ring_circle);
        } else {
            // Any exception in the post branch is printed and the rest of the bind is skipped.
            try {
                // The head view and background are reset here because a recycled row may still
                // carry the topic branch's hidden head and logo background.
                holder.head.setVisibility(View.VISIBLE);
                holder.sharebg.setBackgroundResource(R.drawable.avatar);
                RePostMsg rePostMsgContent = (RePostMsg) message.getChatMessage().getMsgContent();
                // valueOf throws on an unknown or null type name; such posts are shown as text.
                MediaType mediaType;
                try {
                    mediaType = MediaType.valueOf(rePostMsgContent.type);
                } catch (IllegalArgumentException | NullPointerException e) {
                    mediaType = MediaType.TEXT;
                }
                // Text posts get up to 5 lines and no thumbnail; media posts get 2 lines plus a
                // centre-cropped thumbnail with a loading placeholder.
                if (mediaType == MediaType.TEXT) {
                    holder.content.setMaxLines(5);
                    holder.img.setVisibility(View.GONE);
                    holder.imgCover.setVisibility(View.GONE);
                } else {
                    holder.content.setMaxLines(2);
                    BaseRequestOptions<?> options = new MateRequestOptions();
                    options.placeholder(R.drawable.placeholder_loading);
                    options.centerCrop();
                    holder.img.setVisibility(View.VISIBLE);
                    // IMAGE loads a width-sized URL built from the image domain, VIDEO loads a
                    // preview from the Qiniu domain and shows the cover overlay, and AUDIO shows a
                    // fixed drawable.
                    switch (mediaType) {
                        case IMAGE:
                            holder.imgCover.setVisibility(View.GONE);
                            Glide.with(holder.img).asDrawable().apply(options).load(QiNiuImageUtils.getUrlByWidth(CDNSwitchUtils.getImgDomainHttps() + rePostMsgContent.url, imgWidth)).into(holder.img);
                            break;
                        case VIDEO:
                            holder.imgCover.setVisibility(View.VISIBLE);
                            Glide.with(holder.img).asDrawable().apply(options).load(QiNiuImageUtils.getVideoPreview(CDNSwitchUtils.getQiniuImgDomainHttps() + rePostMsgContent.url)).into(holder.img);
                            break;
                        case AUDIO:
                            holder.imgCover.setVisibility(View.GONE);
                            Glide.with(holder.img).asDrawable().apply(options).load(R.drawable.c_ct_chat_share_audio).into(holder.img);
                            break;
                        default:
                            break;
                    }
                }

                // Emoji codes in the content are turned into image spans scaled to the text size.
                Spannable span = EaseSmileUtils.getSmiledText(context,
                        rePostMsgContent.content, (int) holder.content.getTextSize());
                // 设置内容
                holder.content.setText(span, TextView.BufferType.SPANNABLE);
                holder.signature.setText(rePostMsgContent.userSignature);
                Avatar avatar = new Avatar();
                try {
                    avatar.color = rePostMsgContent.userAvatarColor;
                    avatar.name = rePostMsgContent.userAvatarName;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // officialTag 1 uses the anonymous avatar helper and a fixed label in place of the
                // signature; other values use the normal avatar.
                if (rePostMsgContent.officialTag == 1) {
                    HeadHelper.setAnymousPostUserAvatar(avatar.name, avatar.color, holder.head);
                    holder.signature.setText("隐身ringer");
                } else {
                    HeadHelper.setUserAvatar(avatar, holder.head);
                    holder.signature.setText(rePostMsgContent.userSignature);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_received_share_post;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_received_share_post;
    }

    /**
     * Routing runs only when the parent did not consume the click. This method returns true on
     * every path.
     */
    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        if (!super.onBubbleClick(v, message, position)) {
            if (message.getChatMessage().getMsgType() == 31) {
                String jumpUrl = message.getChatMessage().getStringTransExt("jumpUrl");
                // Only jump URLs with the app's link prefix are routed directly; anything else
                // falls back to the tag square page, with the topic as "#" plus the tag name.
                if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.startsWith("sampleapp://ul.sampleapp.example")) {
                    RingRouter.instance()
                            .build(jumpUrl)
                            .navigate();
                } else {
                    ShareTagMsg rePostMsgContent = (ShareTagMsg) message.getChatMessage().getMsgContent();
                    RingRouter.instance().route("/square/tagSquareActivity")
                            .withString("topic", "#" + rePostMsgContent.tagName)
                            .withString("activityType", rePostMsgContent.tagId)
                            .withString("activityMetaData", "").navigate();
                }
            } else {
                RePostMsg rePostMsgContent = (RePostMsg) message.getChatMessage().getMsgContent();
                // A postId of 0 is sent as -1.
                RingRouter.instance().route("/post/postDetailActivity")
                        .withLong(KEY_POST_ID, rePostMsgContent.postId == 0 ? -1 : rePostMsgContent.postId)
                        .withString(KEY_SOURCE, "CHAT").withString(KEY_SOURCE_TYPE, "squareRecommend").withString(KEY_CHATSOURCE, "CHAT_DETAIL")
                        .navigate();
            }
        }
        return true;
    }

    /**
     * Wraps the row's itemView so the card's views can be looked up by id.
     */
    static class ViewHolder extends cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder {
        TextView content;
        TextView signature;
        ImageView img;
        ImageView head;
        FrameLayout sharebg;

        ImageView imgCover;

        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            content = obtainView(R.id.tv_chatcontent);
            signature = obtainView(R.id.text_signature);
            img = obtainView(R.id.img_post);
            head = obtainView(R.id.head_share);
            sharebg = obtainView(R.id.head_share_bg);
            imgCover = obtainView(R.id.img_cover);

        }
    }
}
