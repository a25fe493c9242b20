/*
 * Shows one post attachment as a rounded, cropped image inside this RelativeLayout, with a label
 * overlay of the same size stacked on top for a corner badge, a GIF marker and an extra flag. Each
 * binder clears the old children, picks a width and height, and sets up a MateImageView with
 * radius, placeholder and crop transformation. It then adds the image, stores its URL in the view
 * tag under key_post_pre_url and calls createViewLabel last. The binders differ only in sizing: a
 * fixed square, a caller-given square, a width-fitted height clamped between 3:4 and 4:3, or a
 * detail height capped at 2000 px. The maxWidth field is shared state: some binders overwrite it,
 * while others read whatever value it holds.
 */
package cn.syvefen.android.square.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.quarolor.android.middle.platform.fold.FoldSizeUtil;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.component.square.widget.EdgeCrop;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.transform.PVTransform;
import cn.syvefen.android.square.utils.AttachmentUtil;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.android.square.utils.SquareOptimizeUtil;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;

public class PostImageView extends RelativeLayout {
    /**
     * Image width in pixels; it starts at 264dp and is replaced by setAttachment2,
     * setAttachmentSquare, setAttachmentSquareAnswer and setMaxWidth, while setAttachment and
     * setDetailAttachment read it as it stands.
     */
    private int maxWidth;
    /**
     * Only compared in setDetailAttachment, so it must be set before that call to have any effect.
     */
    private String pageId;
    /**
     * Read once when the view is built, so a later change of the experiment flag does not reach an
     * existing view.
     */
    private boolean isSquareOptimize = SquareABUtils.isSquareOptimize();

    public PostImageView(Context context) {
        super(context);
        init();
    }

    /**
     * Uses EdgeCrop(1) only when the optimize flag is on and the attachment counts as
     * super-height; every other case gets a plain center crop.
     */
    private BitmapTransformation getTransformation(Attachment attachment) {
        if (isSquareOptimize && SquareOptimizeUtil.INSTANCE.isSuperHeightImage(attachment)) {
            return new EdgeCrop(1);
        } else {
            return new CenterCrop();
        }
    }

    private void init() {
        // Default width of 264dp in pixels, kept until a binder or setMaxWidth replaces it.
        maxWidth = (int) ScreenUtils.dpToPx(264);
    }

    /**
     * Inflates the overlay at the image's size, pins it to the bottom of this layout and adds it
     * after the image so it draws on top. The badge is 16% of the image width and 59% of that
     * tall, so a 1000 px wide image gives a 160 x 94 px badge.
     */
    public void createViewLabel(Attachment attachment, int width, int height, int bottomMargin) {
        RelativeLayout labelRel = (RelativeLayout) inflate(getContext(), R.layout.item_rl_media_detail, null);
        LayoutParams layoutParams = new LayoutParams(width, height);
        // -1 is RelativeLayout.TRUE, which turns the rule on.
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, -1);
        addView(labelRel, layoutParams);

        ImageView ivLabel = labelRel.findViewById(R.id.iv_label);
        LayoutParams ivLayoutParams = (LayoutParams) ivLabel.getLayoutParams();
        ivLayoutParams.width = (int) (width * 0.16f);
        ivLayoutParams.height = (int) (0.59f * ivLayoutParams.width);
        ivLayoutParams.rightMargin = (int) ScreenUtils.dpToPx(4);
        // Adds to the bottom margin the inflated layout already gives the badge instead of
        // replacing it.
        ivLayoutParams.bottomMargin += (int) ScreenUtils.dpToPx(6);
        ivLabel.requestLayout();

        View tvFlag = labelRel.findViewById(R.id.tv_flag);
        // The flag shows only when the optimize flag is on and the attachment counts as a super
        // image.
        if (isSquareOptimize && SquareOptimizeUtil.INSTANCE.isSuperImage(attachment)) {
            tvFlag.setVisibility(View.VISIBLE);
        } else {
            tvFlag.setVisibility(View.GONE);
        }

        ImageView ivGif = labelRel.findViewById(R.id.iv_gif_flag);

        // The GIF marker depends on the URL text alone: it shows only if ".gif" or ".GIF" appears
        // anywhere in it, and an empty or null URL hides it.
        if (!TextUtils.isEmpty(attachment.fileUrl) && (attachment.fileUrl.contains(".gif") || attachment.fileUrl.contains(".GIF"))) {
            ivGif.setVisibility(View.VISIBLE);
        } else {
            ivGif.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the attachment as a maxWidth square (264dp unless changed earlier), with 4dp above and
     * below and a radius of 4 or 12 depending on the optimize flag.
     */
    public void setAttachment(Attachment attachment) {
        // Clearing first lets the same view be bound again without stacking old images and labels.
        removeAllViews();
        MateImageView postImage = new MateImageView(getContext());
        postImage.setContentDescription("图片");
        postImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RequestOptions requestOptions = new RequestOptions()
                .override(maxWidth, maxWidth)
                .centerCrop()
                .placeholder(R.drawable.placeholder_loading_corner12)
                .transform(new GlideRoundTransform(12));
        if (getContext() instanceof Activity) {
            if (ImageUtil.activitySupportWide((Activity) getContext())) {
                requestOptions.set(Downsampler.PREFERRED_COLOR_SPACE, PreferredColorSpace.DISPLAY_P3);
            }
        }
        postImage.setSize(maxWidth, maxWidth)
                .setPlaceHolder(R.drawable.placeholder_loading_corner12)
                .setRadius(isSquareOptimize ? 4 : 12)
                .transformation(getTransformation(attachment))
                .addListener(AttachmentUtil.INSTANCE.getImageRequestListener(postImage.getRealUrl()))
                .loadAvif(attachment.fileUrl, attachment.fileHeight);

        LayoutParams postParams = new LayoutParams(maxWidth, maxWidth);
        postParams.topMargin = (int) ScreenUtils.dpToPx(4);
        postParams.bottomMargin = (int) ScreenUtils.dpToPx(4);
        addView(postImage, postParams);

        // Keeps the URL the image view reports in this layout's tag under key_post_pre_url.
        setTag(R.id.key_post_pre_url, postImage.getRealUrl());

        createViewLabel(attachment, postParams.width, postParams.height, 0);
    }


    /**
     * Fits the image to the fold-aware child width minus 32dp and scales the height by the file's
     * aspect ratio, then clamps it between 3/4 and 4/3 of the width. With maxWidth 1000, an
     * 800x1600 file gives 2000, which is cut to 1333, and a 1600x800 file gives 500, which is
     * raised to 750.
     */
    public void setAttachment2(Attachment attachment, Boolean isFirst) {
        removeAllViews();
        maxWidth = FoldSizeUtil.Companion.childMaxWidth() - Dp2pxUtils.dip2px(32f);

        int fileHeight = attachment.fileHeight;
        int fileWidth = attachment.fileWidth;
        // A zero file width skips scaling, so the raw file height is used, still subject to both
        // clamps.
        if (fileWidth != 0) {
            fileHeight = maxWidth * fileHeight / fileWidth;
        }

        // 最大比例是3:4,
        int fourThreePostIamge = maxWidth * 4 / 3;
        if (fileHeight > fourThreePostIamge) {
            fileHeight = fourThreePostIamge;
        }

        // 最小比例是4:3
        int threeFourPostIamge = maxWidth * 3 / 4;
        if (fileHeight < threeFourPostIamge) {
            fileHeight = threeFourPostIamge;
        }

        MateImageView postImage = new MateImageView(getContext());
        postImage.setContentDescription("图片");
        postImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        postImage.setSize(maxWidth, fileHeight)
                .setRadius(isSquareOptimize ? 4 : 12)
                .setPlaceHolder(R.drawable.placeholder_loading_corner12)
                .transformation(getTransformation(attachment))
                .addListener(AttachmentUtil.INSTANCE.getImageRequestListener(postImage.getRealUrl()))
                .loadAvif(attachment.fileUrl, attachment.fileHeight);

        LayoutParams postParams = new LayoutParams(maxWidth, fileHeight);
        // Only images after the first get an 8dp gap above them.
        if (!isFirst)
            postParams.topMargin = (int) ScreenUtils.dpToPx(8);
        addView(postImage, postParams);
        setTag(R.id.key_post_pre_url, postImage.getRealUrl());

        createViewLabel(attachment, postParams.width, postParams.height, 0);
    }


    /**
     * Binds a caller-sized square with radius 4 or 8 and no margins, and keeps that size in
     * maxWidth for later calls.
     */
    public void setAttachmentSquare(Attachment attachment, int maxWidth) {
        removeAllViews();
        this.maxWidth = maxWidth;
        MateImageView postImage = new MateImageView(getContext());
        postImage.setContentDescription("图片");
        postImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        postImage.setRadius(isSquareOptimize ? 4 : 8)
                .setSize(this.maxWidth, this.maxWidth)
                .setPlaceHolder(R.drawable.placeholder_loading_corner12)
                .transformation(getTransformation(attachment))
                .addListener(AttachmentUtil.INSTANCE.getImageRequestListener(postImage.getRealUrl()))
                .loadAvif(attachment.fileUrl, attachment.fileHeight);
        LayoutParams postParams = new LayoutParams(this.maxWidth, this.maxWidth);
        addView(postImage, postParams);
        setTag(R.id.key_post_pre_url, postImage.getRealUrl());
        createViewLabel(attachment, postParams.width, postParams.height, 0);
    }


    /**
     * Builds a 4:3 box at the fold-aware width, with the attachment loaded by Glide into a second,
     * padded ImageView stacked on top. With maxWidth 1000 the box is 1000x750, and the padding is
     * 192 left and right, 200 top and 300 bottom.
     */
    public void setAttachmentSquareAnswer(Attachment attachment) {
        removeAllViews();
        maxWidth = FoldSizeUtil.Companion.childMaxWidth() - Dp2pxUtils.dip2px(32f);
        int fileHeight = maxWidth * 3 / 4;
        //4 3
        ImageView postImage = new ImageView(getContext());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder_loading_corner12);
        postImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView mTvAnswer = new ImageView(getContext());
        String url = attachment.getFileUrl();
        Glide.with(mTvAnswer).load(url).into(mTvAnswer);
        LayoutParams postParams = new LayoutParams(maxWidth, fileHeight);
        LayoutParams answerParams = new LayoutParams(maxWidth, fileHeight);
        mTvAnswer.setPadding((int) (maxWidth / 5.2), maxWidth / 5, (int) (maxWidth / 5.2), (int) (maxWidth / 3.33));
        addView(postImage, postParams);
        addView(mTvAnswer, answerParams);
        // Unlike the other binders, this stores the raw attachment URL in the tag.
        setTag(R.id.key_post_pre_url, url);

        createViewLabel(attachment, postParams.width, postParams.height, 0);
    }

    /**
     * Sizes the image from the current maxWidth, so setMaxWidth and setPageId must run first. The
     * height follows the file ratio, is capped at 2000 px and becomes 500 when it comes out zero
     * or negative; maxWidth 720 and a 1080x4000 file give 2666, which is cut to 2000.
     */
    public void setDetailAttachment(Attachment attachment) {
        removeAllViews();

        int fileHeight = attachment.fileHeight;
        int fileWidth = attachment.fileWidth;
        if (fileWidth != 0) {
            fileHeight = maxWidth * fileHeight / fileWidth;
        }

        if (fileHeight > 2000) {
            fileHeight = 2000;
        }

        if (fileHeight <= 0) {
            fileHeight = 500;
        }

        MateImageView postImage = new MateImageView(getContext());
        postImage.setContentDescription("图片");
        postImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        int roundRadius = isSquareOptimize ? 4 : 8;
        // GIFs skip the fixed 8 px round transform and the PV transform, which the static branch
        // adds before the crop.
        if (QiNiuImageUtils.isGIF(attachment.fileUrl, attachment.fileFormat)) {
            postImage.setSize(maxWidth, fileHeight)
                    .setRadius(roundRadius)
                    .setPlaceHolder(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.placeholder_8_night : R.drawable.placeholder_8)
                    .transformation(getTransformation(attachment))
                    .addListener(AttachmentUtil.INSTANCE.getImageRequestListener(postImage.getRealUrl()))
                    .loadAvif(attachment.fileUrl, attachment.fileHeight);
        } else {
            // The PV transform is added only on the post detail page and only while the PV
            // experiment is on.
            if ("Post_Detail".equals(pageId) && SquareABUtils.inPV()) {
                postImage.transformations(new PVTransform(postImage.getContext()));
            }
            postImage.setSize(maxWidth, fileHeight)
                    .setRadius(roundRadius)
                    .transformations(new GlideRoundTransform(8))
                    .setPlaceHolder(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.placeholder_8_night : R.drawable.placeholder_8)
                    .transformation(getTransformation(attachment))
                    .addListener(AttachmentUtil.INSTANCE.getImageRequestListener(postImage.getRealUrl()))
                    .loadAvif(attachment.fileUrl, attachment.fileHeight);
        }

        LayoutParams postParams = new LayoutParams(maxWidth, fileHeight);
        postParams.topMargin = (int) ScreenUtils.dpToPx(4);
        addView(postImage, postParams);
        setTag(R.id.key_post_pre_url, postImage.getRealUrl());
        createViewLabel(attachment, postParams.width, postParams.height, -(int) ScreenUtils.dpToPx(4));
    }

    /**
     * Changes the size used by setAttachment and setDetailAttachment only if called before them,
     * since the other binders overwrite the value.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public PostImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PostImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
