/*
 * Shows image-based vote options as a list of square rows. Each row is bound from a
 * VoteOptionShowItem and shows an image, a vote percentage bar and either a number badge or a
 * checked icon. Binding runs from onBindViewHolder into ImageVoteOperateVH.setData, and the first
 * payload decides whether only the click area, everything but the image, or the whole row is
 * refreshed. Every image load records its URL in preList, which is shared with the preview screen
 * and emptied by setPost. Taps on the vote area go to callback.onClickItemVoteArea, and taps on
 * the image open BrowseActivity.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.square.immerse.BrowseParams;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.bean.VoteOptionEditItem;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.android.square.view.BaseVoteOperateAdapter;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.storage.helper.FileHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import logging.Logger2;


import java.util.ArrayList;
import java.util.List;

public class ImageVoteOperateAdapter extends BaseVoteOperateAdapter<VoteOptionShowItem> {

    /**
     * Side length of each square row and its image, in layout pixels; it is zero until
     * setImgSideLength is called, and every bind reads it, so it must be set before rows are
     * bound.
     */
    private int imgSideLength;

    /**
     * Image URLs in first-load order with no duplicates; it is handed to the preview screen as its
     * URL list and cleared whenever a new post is set.
     */
    private final ArrayList<String> preList = new ArrayList<>();

    /**
     * One listener shared by every row's vote area and image. Each view carries its data in tags
     * set during binding: cl_vote_info needs tag_position and tag_data from setClickArea, and
     * iv_img needs key_post from loadImageOrVideoUrl.
     */
    private View.OnClickListener onViewClick = v -> {
        // A vote-area click is dropped without any effect when no callback has been set.
        if (v.getId() == R.id.cl_vote_info && callback != null) {
            int position = (int) v.getTag(R.id.tag_position);
            VoteOptionShowItem selectData = (VoteOptionShowItem) v.getTag(R.id.tag_data);
            callback.onClickItemVoteArea(position, selectData);
        } else if (v.getId() == R.id.iv_img) {
            Post post = (Post) v.getTag(R.id.key_post);
            onImgClick(v, post);
        }
    };

    /**
     * Stored only by the three-argument constructor and not read anywhere in this class.
     */
    private String source;

    public ImageVoteOperateAdapter(Context context) {
        super(context);
    }

    public ImageVoteOperateAdapter(Context context, VoteOptionShowItem[] objects) {
        super(context, objects);
    }

    public ImageVoteOperateAdapter(Context context, List<VoteOptionShowItem> objects, String source) {
        super(context, objects);
        this.source = source;
    }

    private static String getImagePath(Post mPost, VoteOptionShowItem item, int width, int height, int position) {
        if (!mPost.isSend) {
            if (item.getAttachment() != null) {
                return item.getAttachment().getFileUrl();
            } else {
                return item.getContent();
            }
        } else {
            // The adapter position is used directly as the index into post.attachments; a missing
            // list, an out-of-range index or a null entry all yield an empty string.
            if (mPost.attachments != null && position < mPost.attachments.size()) {
                if (mPost.attachments.get(position) == null) {
                    return "";
                }
                if (FileHelper.isFileExists(CornerStone.getContext(), mPost.attachments.get(position).getFileUrl())) {
                    return "file://" + mPost.attachments.get(position).getFileUrl();
                } else {
                    return mPost.attachments.get(position).getFileUrl().startsWith("http") ? mPost.attachments.get(position).getFileUrl() : CDNSwitchUtils.getImgDomainHttps() + mPost.attachments.get(position).getFileUrl();
                }
            } else {
                return "";
            }
        }
    }

    /**
     * Loads one option image as a width-by-width center crop, showing the same placeholder while
     * loading and on error, with only the top corners rounded. The crossfade is added only when
     * the device memory level is above 3. Any exception from URL resolution or loading is logged,
     * and the method still goes on to set the tags, with originUrl left null if resolution failed.
     */
    private static void loadImageOrVideoUrl(Context context, int position, ImageView imageView, int width, VoteOptionShowItem item, Post post, List<String> preList) {
        BaseRequestOptions options = new RequestOptions().override(width, width).centerCrop();
        RequestOptions requestOptions = ((RequestOptions) options.placeholder(R.drawable.placeholder_loading_top_corner6)).error(R.drawable.placeholder_loading_top_corner6);
        String originUrl = null;
        try {
            originUrl = getImagePath(post, item, width, width, position);
            int type = SquareABUtils.isSquareOptimize() ? 4 : 6;
            if (DataCenter.deviceInfo != null && DataCenter.deviceInfo.getMemoryLevel() > 3) {
                Glide.with(context).asDrawable().apply(requestOptions)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .transform(new GlideRoundTransform(type, true, true, false, false))
                        .load(originUrl).into(imageView);
            } else {
                Glide.with(context).asDrawable().apply(requestOptions)
                        .transform(new GlideRoundTransform(type, true, true, false, false))
                        .load(originUrl).into(imageView);
            }
        } catch (Exception e) {
            Logger2.e(e, "");
        }

        // These tags are read by onViewClick and onImgClick when the image is tapped. They are set
        // even when loading failed, so a tap still opens the preview.
        imageView.setTag(R.id.key_post, post);
        imageView.setTag(R.id.key_post_pre_url, originUrl);
        imageView.setTag(R.id.tag_position, position);
        // The contains check stops a recycled or rebound row from adding its URL again; binding
        // option 0 twice leaves a single entry for it.
        if (!preList.contains(originUrl)) {
            preList.add(originUrl);
        }
    }

    /**
     * Stores the side length and writes it as both width and height into the attachment of every
     * item currently held, so each attachment reports a square size. Items added later are not
     * updated, and empty data returns right after the field is stored.
     */
    public void setImgSideLength(int imgSideLength) {
        this.imgSideLength = imgSideLength;
        List<VoteOptionShowItem> allData = getAllData();
        if (EmptyUtils.collectionIsEmpty(allData)) return;
        for (VoteOptionEditItem item : allData) {
            if (item.getAttachment() != null) {
                item.getAttachment().fileWidth = imgSideLength;
                item.getAttachment().fileHeight = imgSideLength;
            }
        }
    }

    /**
     * Clears preList after the base class takes the new post, so the preview never receives URLs
     * left over from the previous post.
     */
    @Override
    public void setPost(Post post) {
        super.setPost(post);
        preList.clear();
    }

    /**
     * Opens the image preview for the tapped option. Posts with an id of zero or less are ignored.
     * When the post has no attachments of its own, the option attachments are copied into
     * post.attachments, which changes the post that is passed to BrowseParams.
     */
    private void onImgClick(View view, Post post) {
        if (post.id <= 0) {
            return;
        }
        // The list is created here so that the addAll below has a list to fill.
        if (post.attachments == null) {
            post.attachments = new ArrayList<>();
        }
        List<Attachment> attachments = new ArrayList<>();
        int position = (int) view.getTag(R.id.tag_position);
        ArrayList<Rect> rectList = new ArrayList<>();
        ArrayList<String> urlList = new ArrayList<>(post.voteItemListModel.getVoteItemModels().size());
        for (int i = 0; i < post.voteItemListModel.getVoteItemModels().size(); i++) {
            VoteOptionEditItem item = post.voteItemListModel.getVoteItemModels().get(i);
            if (!post.isSend && item.getAttachment() != null) {
                urlList.add(item.getAttachment().getSlimImageUrl());
            } else {
                if (item.getAttachment() != null) {
                    if (FileHelper.isFileExists(CornerStone.getContext(), item.getAttachment().getFileUrl())) {
                        urlList.add(item.getAttachment().getFileUrl());
                    } else {
                        urlList.add(item.getAttachment().getFileUrl().startsWith("http") ? item.getAttachment().getFileUrl() : CDNSwitchUtils.getImgDomainHttps() + item.getAttachment().getFileUrl());
                    }
                }
            }
            Attachment attachment = item.getAttachment();
            if (attachment != null) {
                attachments.add(attachment);
            }
        }
        // An existing non-empty attachments list is left as it is; it is filled only when empty.
        if (ListUtils.isEmpty(post.attachments)) {
            post.attachments.addAll(attachments);
        }
        // Adds the tapped view's bounds position + 1 times, so the entry at index position holds
        // this view's rect. For example, tapping position 2 gives three copies of the same rect.
        for (int i = 0; i < position + 1; i++) {
            Rect rect = ImagePreviewHelper.getViewRect(view);
            rectList.add(rect);
        }

        BrowseParams params = new BrowseParams(post, position, "", rectList, preList);
        RingRouter.instance()
                .route("/square/BrowseActivity")
                .withFlags(1 << 16)
                .withParcelable("param", params)
                .navigate(getContext());
    }

    @Override
    public ImageVoteOperateVH OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The number fonts are set once per holder at creation, because optionNumberTypeface does
        // not vary from item to item.
        ImageVoteOperateVH holder = new ImageVoteOperateVH(parent, R.layout.app_layout_item_publish_image_vote_operate);

        TextView tvNumber = holder.getView(R.id.tv_number);
        tvNumber.setTypeface(optionNumberTypeface);

        TextView tvCenterNumber = holder.getView(R.id.tv_center_number);
        tvCenterNumber.setTypeface(optionNumberTypeface);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Forces the row width to imgSideLength and leaves the height to the layout, then passes
        // the payloads on so the holder can do a partial refresh.
        holder.itemView.setId(position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = imgSideLength;
        holder.itemView.setLayoutParams(layoutParams);
        ((ImageVoteOperateVH) holder).setData(getItem(position), payloads);
    }

    /**
     * 图片投票item
     */
    private class ImageVoteOperateVH extends MartianAdapterViewHolder<VoteOptionShowItem> {
        public ImageVoteOperateVH(View itemView) {
            super(itemView);
        }

        public ImageVoteOperateVH(ViewGroup parent, int res) {
            super(parent, res);
        }

        /**
         * Only items that can still be voted on and whose entry is clickable get the tags and
         * listener. Other rows have their listener removed, so a recycled row does not keep a
         * click from its previous item.
         */
        private void setClickArea(View rootView, VoteOptionShowItem item, int position) {
            if (item.isCanVoteFlag() && item.isVoteEntryCanClick()) {
                rootView.setTag(R.id.tag_position, position);
                rootView.setTag(R.id.tag_data, item);
                rootView.setOnClickListener(onViewClick);
            } else {
                rootView.setOnClickListener(null);
            }
        }

        /**
         * Makes the image view square at imgSideLength before loading, using the post held by the
         * base adapter.
         */
        private void setImg(VoteOptionShowItem item, int position) {
            ImageView ivImg = getView(R.id.iv_img);
            ViewGroup.LayoutParams imgLayoutParams = ivImg.getLayoutParams();
            imgLayoutParams.width = imgSideLength;
            imgLayoutParams.height = imgSideLength;
            ivImg.setLayoutParams(imgLayoutParams);
            loadImageOrVideoUrl(getContext(), position, ivImg, imgSideLength, item, post, preList);
            ivImg.setOnClickListener(onViewClick);
        }

        /**
         * The plain bind path passes no payloads, which falls through to a full refresh.
         */
        @Override
        public void setData(VoteOptionShowItem item) {
            super.setData(item);
            setData(item, null);
        }

        public void setData(VoteOptionShowItem item, List<Object> payloads) {
            //payloads携带的信息
            //111:只更新点击区域
            //222:不刷新图片
            //1:刷新全部
            int payload1 = 1;
            // Only the first payload is read, and only if it is an Integer; anything else keeps
            // the default full refresh.
            if (!EmptyUtils.collectionIsEmpty(payloads) && payloads.get(0) instanceof Integer) {
                payload1 = (int) payloads.get(0);
            }
            int position = getDataPosition();
            View rootView = getView(R.id.cl_vote_info);
            // A click-area-only update returns here, leaving the enabled and selected state,
            // image, progress and number untouched.
            if (payload1 == 111) {
                setClickArea(rootView, item, position);
                return;
            }
            setClickArea(rootView, item, position);
            // The row stays enabled while voting is open or when the user picked this option, so a
            // chosen option keeps its enabled look after voting closes.
            rootView.setEnabled(item.isCanVoteFlag() || item.isSelfSelect());
            rootView.setSelected(item.isSelfSelect());

            // Payload 222 skips only the image reload; the state, progress and number below are
            // still refreshed.
            if (payload1 != 222) {
                setImg(item, position);
            }

            TextView tvScale = getView(R.id.tv_scale);
            tvScale.setSelected(item.isSelfSelect());
            ProgressBar pbSelectPercentProgress = getView(R.id.pb_select_percent_progress);
            progressSet(item, tvScale, pbSelectPercentProgress);

            TextView tvNumber = getView(R.id.tv_number);
            View llCenterNumber = getView(R.id.ll_center_number);
            TextView tvCenterNumber = getView(R.id.tv_center_number);
            ImageView ivCheckedIcon = getView(R.id.iv_checked_icon);
            // While voting is open only the centered number shows. After voting, the option the
            // user picked shows the checked icon (animated when isVotedAnimFlag is set), and the
            // other options show the corner number.
            if (item.isCanVoteFlag()) {
                ViewTools.viewShowHideSwitch(tvNumber, false);
                ViewTools.viewShowHideSwitch(ivCheckedIcon, false);
                ViewTools.viewShowHideSwitch(llCenterNumber, true);
                tvCenterNumber.setText(item.getShowNumber());
            } else {
                ViewTools.viewShowHideSwitch(llCenterNumber, false);
                if (item.isSelfSelect()) {
                    ViewTools.viewShowHideSwitch(tvNumber, false);
                    if (item.isVotedAnimFlag()) {
                        showCheckIconWithAnim(ivCheckedIcon);
                    } else {
                        ViewTools.viewShowHideSwitch(ivCheckedIcon, true);
                    }
                } else {
                    ViewTools.viewShowHideSwitch(ivCheckedIcon, false);
                    ViewTools.viewShowHideSwitch(tvNumber, true);
                    tvNumber.setText(item.getShowNumber());
                }
            }

        }

    }
}
