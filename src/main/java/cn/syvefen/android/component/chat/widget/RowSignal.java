/*
 * Renders a signal-reply chat message as a card that can collapse and expand, and holds helpers
 * that show a post's images or video inside it. Both bind hooks wrap the row holder, run bind,
 * then apply backgrounds and colors for that direction. bind checks that the content is a JsonMsg
 * of type "signal_reply", shows its text and wires the expand and collapse toggles. The media
 * helpers read the post from a SignalReplyModel, whose component1() supplies the file URL list,
 * the post text and the encrypted post id. They route taps to a large-picture page or a video
 * preview service. Avatar taps open a homepage chosen by the row's layout type.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.service.IPreViewService;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.signal.SignalReplyModel;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RowSignal extends SimpleRowChatDualLayoutItem {

    public RowSignal(@AbsChatDualItem.Constraint int layoutType, ImUserBean imUserBean, AbsChatDualItem.OnRowChatItemClickListener chatItemClick) {
        super(layoutType, imUserBean, chatItemClick);
    }

    @Override
    protected void bindReceiveView(AbsChatDualItem.ReceiveViewHolder viewHolder, ImMessage message, int position, List<Object> allPayloads) {
        // Received rows only get a background and a vertical line color; text colors stay as the
        // layout gives them.
        ViewHolder recelveViewHolder = new ViewHolder(viewHolder);
        bind(recelveViewHolder, message);

        recelveViewHolder.llSignalMsg.setBackgroundResource(R.drawable.c_ct_msg_receive_signal_reply);
        recelveViewHolder.ivVerticalLine.setBackgroundColor(context.getResources().getColor(R.color.color_s_01));
    }

    @Override
    protected void bindSendView(AbsChatDualItem.SendViewHolder viewHolder, ImMessage message, int position, List<Object> allPayloads) {
        ViewHolder sendViewHolder = new ViewHolder(viewHolder);
        bind(sendViewHolder, message);

        // Sent rows use their own background and apply color_s_00 to the vertical line and to each
        // text view in the card.
        sendViewHolder.llSignalMsg.setBackgroundResource(R.drawable.c_ct_msg_reply_signal);
        sendViewHolder.ivVerticalLine.setBackgroundColor(context.getResources().getColor(R.color.color_s_00));
        sendViewHolder.tvSignalNickName.setTextColor(context.getResources().getColor(R.color.color_s_00));
        sendViewHolder.tvSignalCollapsed.setTextColor(context.getResources().getColor(R.color.color_s_00));
        sendViewHolder.tvToExpand.setTextColor(context.getResources().getColor(R.color.color_s_00));
        sendViewHolder.tvToCollapse.setTextColor(context.getResources().getColor(R.color.color_s_00));
        sendViewHolder.tvSignalExpand.setTextColor(context.getResources().getColor(R.color.color_s_00));
        sendViewHolder.tvSignalReplyMsg.setTextColor(context.getResources().getColor(R.color.color_s_00));
    }

    /**
     * Turns the collapsed card into a text-only view by hiding the preview image, the play icon
     * and the thumbnail row.
     */
    private void reArrangePureTextUi(ViewHolder holder) {
        holder.mIvSignalFirstImage.setVisibility(View.GONE);
        holder.mImgPlayCollapse.setVisibility(View.GONE);
        holder.llMediaLine.setVisibility(View.GONE);
        // 设置文本占满
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        holder.tvSignalCollapsed.setLayoutParams(params);
    }

    private void resetVerticalLine(ViewHolder holder) {
        // 调整竖线高度
        ConstraintLayout.LayoutParams verticalLineParams = (ConstraintLayout.LayoutParams) holder.ivVerticalLine.getLayoutParams();
        // Fixes the vertical line at 60dp converted to pixels, while the collapsed content on the
        // right wraps its height.
        verticalLineParams.height = (int) ScreenUtils.dpToPx(60);
        holder.ivVerticalLine.setLayoutParams(verticalLineParams);

        // 调整右侧布局高度
        ConstraintLayout.LayoutParams rightLayoutParams = (ConstraintLayout.LayoutParams) holder.csCollapsedLayout.getLayoutParams();
        rightLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        holder.csCollapsedLayout.setLayoutParams(rightLayoutParams);
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_row_signal_reply;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_signal_reply;
    }

    private void bind(ViewHolder replyViewHolder, ImMessage message) {
        // Each guard returns early, leaving the holder as a previous bind left it.
        if(null == message) return;
        if(null == message.getChatMessage()) return;
        if(null == message.getChatMessage().getMsgContent()) return;

        // Any non-null content that reaches this line must be a JsonMsg; another type throws
        // ClassCastException here.
        JsonMsg imMsg = (JsonMsg) message.getChatMessage().getMsgContent();

        // Objects.equals accepts a null messageType, which simply fails the check.
        if (!Objects.equals(imMsg.messageType, "signal_reply")) return;

        if (imMsg.content == null) return;

        new StringBuilder().append("bind: ").append(imMsg.content);
        replyViewHolder.tvSignalReplyMsg.setText(imMsg.content);
        // Every bind starts in the collapsed state, so a reused view does not stay expanded from
        // another message.
        replyViewHolder.csCollapsedLayout.setVisibility(View.VISIBLE);
        replyViewHolder.llExpandLayout.setVisibility(View.GONE);

        // Listeners are replaced on each bind and capture this bind's holder. The two toggles only
        // swap which of the collapsed and expanded layouts is visible.
        replyViewHolder.tvToExpand.setOnClickListener(v -> {
            replyViewHolder.csCollapsedLayout.setVisibility(View.GONE);
            replyViewHolder.llExpandLayout.setVisibility(View.VISIBLE);
        });

        replyViewHolder.tvToCollapse.setOnClickListener(v -> {
            replyViewHolder.csCollapsedLayout.setVisibility(View.VISIBLE);
            replyViewHolder.llExpandLayout.setVisibility(View.GONE);
        });
    }

    private void updateImageMedia(ViewHolder holder, SignalReplyModel model) {
        // Clears earlier thumbnails first, so rebinding the same row does not add to them.
        holder.llMediaLine.removeAllViews();
        if (model.component1() != null && !model.component1().getPostFileUrlList().isEmpty()) {
            // 最多显示 4 张图片
            int count = Math.min(model.component1().getPostFileUrlList().size(), 4);
            if (count > 1) {
                // With several images and no post text, the card opens straight into the expanded
                // layout with both toggles hidden. With text, the expand toggle is shown. A single
                // image changes neither.
                if (model.component1().getPostContent().isEmpty()) {
                    holder.tvToExpand.setVisibility(View.GONE);
                    holder.tvToCollapse.setVisibility(View.GONE);
                    holder.llExpandLayout.setVisibility(View.VISIBLE);
                    holder.csCollapsedLayout.setVisibility(View.GONE);
                } else {
                    holder.tvToExpand.setVisibility(View.VISIBLE);
                }
            }
            for (int i = 0; i < count; i++) {
                // Each thumbnail is a 48dp square with radius 8, a 7dp right margin and center
                // crop; tapping it opens the large-picture page at index i.
                MateImageView imageView = new MateImageView(context);
                imageView.setRadius(8);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int width = (int) ScreenUtils.dpToPx(48);
                int height = (int) ScreenUtils.dpToPx(48);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, 0, (int) ScreenUtils.dpToPx(7), 0);
                imageView.setLayoutParams(params);
                imageView.load(model.component1().getPostFileUrlList().get(i));
                imageView.setOnClickListener(jumpToBigPicActivity(model, i));
                holder.llMediaLine.addView(imageView);
            }
            // The collapsed preview always shows the first image, and tapping it opens the picture
            // page at index 0.
            holder.mIvSignalFirstImage.setVisibility(View.VISIBLE);
            holder.mIvSignalFirstImage.load(model.component1().getPostFileUrlList().get(0));
            holder.mIvSignalFirstImage.setOnClickListener(jumpToBigPicActivity(model, 0));
        }
    }

    private void updateVideoMedia(ViewHolder holder, SignalReplyModel model) {
        if (model.component1() != null && !model.component1().getPostFileUrlList().isEmpty()) {
            holder.mIvSignalFirstImage.setVisibility(View.VISIBLE);
            holder.flSignalVideo.setVisibility(View.VISIBLE);
            holder.mImgPlayCollapse.setVisibility(View.VISIBLE);
            MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(),
                    new RoundedCorners(Dp2pxUtils.dip2px(8)));
            // The frame URL is derived from the first file URL. The same frame is drawn into both
            // the video view and the collapsed preview, with center crop and 8dp corners.
            String videoFrameUrl = CDNSwitchUtils.getVideoFrameUrl(model.component1().getPostFileUrlList().get(0), 0);
            Glide.with(context).load(videoFrameUrl).transform(transformation).into(holder.ivSignalVideo);
            Glide.with(context).load(videoFrameUrl).transform(transformation).into(holder.mIvSignalFirstImage);
            // Both the video frame and the collapsed play icon start playback.
            holder.flSignalVideo.setOnClickListener(playVideoClick(model));
            holder.mImgPlayCollapse.setOnClickListener(playVideoClick(model));
        }
    }

    @NonNull
    private View.OnClickListener jumpToBigPicActivity(SignalReplyModel model, int position) {
        // The list and index are read only when the view is tapped. The URL list is cast to
        // ArrayList for the route extra, so it must be an ArrayList at that moment or the tap
        // throws ClassCastException.
        return v -> RingRouter.instance().build("/signal/LargePictureActivity")
                .withStringArrayList("IMAGE_LIST", (ArrayList<String>) model.component1().getPostFileUrlList())
                .withInt("PHOTO_POSITION", position)
                .navigate();
    }

    private void playVideo(String videoUrl, String postIdEcpt) {
        List<PreviewMedia> medias = new ArrayList<>();
        // A null URL gives an empty media list and no preview call, though the service is still
        // looked up.
        if (videoUrl != null) {
            medias.add(new PreviewMedia(videoUrl, 1, postIdEcpt));
        }
        IPreViewService preViewService = RingRouter.instance().service(IPreViewService.class);
        if (videoUrl != null) {
            // Passes the URL, the encrypted post id and the source label together with the
            // one-item list.
            preViewService.preViewHistory(videoUrl, postIdEcpt, "RECEIVE_SIGNAL", medias);
        }
    }

    @NonNull
    private View.OnClickListener playVideoClick(SignalReplyModel model) {
        // Always plays the post's first file URL.
        return v -> playVideo(model.component1().getPostFileUrlList().get(0),
                model.component1().getPostIdEcpt());
    }

    @Override
    protected void onUserAvatarClick(View v, String partnerUserIdEcpt, int chatType, boolean isPrivateChat) {
        // Layout type 0 opens the partner's homepage, with its id passed through genUserIdEcpt;
        // any other type opens the current user's own page. Either way, is_visitor comes from
        // isPrivateChat.
        if (mLayoutType == 0) {
            RingRouter.instance().route("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(partnerUserIdEcpt))
                    .withString("KEY_SOURCE", "CHAT_DETAIL")
                    .withBoolean("is_visitor", isPrivateChat)
                    .navigate();
        } else {
            RingRouter.instance().route("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", DataCenter.getUserIdEcpt())
                    .withString("KEY_SOURCE", "CHAT_DETAIL")
                    .withBoolean("is_visitor", isPrivateChat)
                    .navigate();
        }
    }

    /**
     * Holds every view of the signal-reply layout, looked up in the wrapped row's item view after
     * the super call.
     */
    static class ViewHolder extends AbsChatDualItem.ViewHolder {
        TextView tvSignalReplyMsg = obtainView(R.id.tv_reply_signal);
        RingAvatarView avatarView = obtainView(R.id.signal_message_avatar);
        MateImageView ivVerticalLine = obtainView(R.id.iv_vertical_line);
        MateImageView ivHorizontalLine = obtainView(R.id.iv_horizontal_line);
        LinearLayout llMediaLine = obtainView(R.id.ll_signal_media_line);
        TextView tvSignalNickName = obtainView(R.id.tv_signal_message_name);
        TextView tvSignalCollapsed = obtainView(R.id.tv_signal_collapsed_text);
        TextView tvSignalExpand = obtainView(R.id.tv_signal_expand_text);
        TextView tvToExpand = obtainView(R.id.tv_signal_to_expand);
        TextView tvToCollapse = obtainView(R.id.tv_signal_to_collapse);
        ConstraintLayout csCollapsedLayout = obtainView(R.id.cs_signal_message_content_collapse);
        LinearLayout llExpandLayout = obtainView(R.id.ll_signal_message_content_expand);
        MateImageView mImgPlayCollapse = obtainView(R.id.img_play_collapse);
        MateImageView mIvSignalFirstImage = obtainView(R.id.iv_signal_first_image);
        FrameLayout flSignalVideo = obtainView(R.id.fl_signal_video);
        MateImageView ivSignalVideo = obtainView(R.id.img_media);
        ConstraintLayout csVerticalRightLayout = obtainView(R.id.cs_vertical_right_layout);
        LinearLayout llSignalMsg = obtainView(R.id.ll_signal_msg);

        ViewHolder(@NonNull RecyclerView.ViewHolder holder) {
            super(holder.itemView);
        }
    }
}
