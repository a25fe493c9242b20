/*
 * Shows one image of a preview pager and picks how to display it once the file is available.
 * initViewsAndEvents reads the arguments written by the newInstance factories, binds the views and
 * calls initEvent. initEvent may show a low-resolution placeholder and a pie progress driven by
 * progressRun, and then calls loadImg. For http(s) URLs, loadImg downloads the image as a file
 * with Glide; for local paths it reads the size and MIME type directly. Either way, the code ends
 * in one of three modes set by showRealView: large-image view, GIF view or answer frame. The
 * shared state is imageSize, currentViewType, isCache and the Glide options, which each step reads
 * from the steps before it.
 */
package cn.syvefen.android.square.photopicker.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.widget.image.CDNHelper;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.ViewUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.PieProgressView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.ImmerseParams;
import cn.syvefen.android.square.photopicker.PreviewActivity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.transform.PVTransform;
import cn.syvefen.android.square.ui.largeImageView.LargeImageView;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.utils.util.ImageInfoUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Map;
import logging.Logger2;


/**
 * Create instances through the newInstance factories, because initViewsAndEvents reads every
 * setting back from the argument Bundle. If the image URL is empty, the fragment finishes before
 * any view is bound.
 */
public class ImageFragment extends BaseFragment {

    /**
     * These argument keys are shared by the factories and initViewsAndEvents. Other keys are
     * written as inline literals on both sides, so a renamed key must be changed in both places.
     */
    private static final String IMAGE_URL = "image";
    private static final String PRE_URL = "PRE_URL";
    private static final String PRE_SIZE = "PRE_SIZE";
    Post post;
    public void setPost(Post post) {
        this.post = post;
    }

    ImageView ivGif;
    ImageView ivPreview;
    private ImageView ivFloor;
    LargeImageView largeImage;
    PieProgressView progressBar;
    private FrameLayout flAnswer;
    private ImageView ivAnswerGif;
    private FrameLayout adContainer;
    private boolean hasAdRequest;

    private String imageUrl;
    private String preUrl;
    /**
     * Starts true, so loadImg runs the fake progress only after initEvent sets it false. That
     * happens when Glide reports the URL as uncached, or when there is no preview URL but a
     * preview size is given.
     */
    private boolean isCache = true;
    private boolean isShow = false;
    private String tag;
    private String activityType;
    private Photo photo;
    /**
     * Holds the width at index 0 and the height at index 1. It is filled from photo or from an
     * asynchronous probe, and stays null until then. setImg and setLabelPos treat null or zero
     * entries as unknown size.
     */
    int[] imageSize;
    /**
     * 0 until showRealView runs, then 1 for the large image, 2 for the GIF view and 3 for the
     * answer frame. The delayed check in initEvent only shows the progress pie while this is still
     * 0.
     */
    int currentViewType = 0;
    private boolean isExpression;
    /**
     * Width and height of the preview image. It sizes ivPreview in setPreviewSize and decides in
     * setLabelPos whether iv_label stays visible.
     */
    private Attachment preSizeAttachment;
    private boolean answer;
    /**
     * One options object shared by every Glide load here. initViewsAndEvents configures it first,
     * and loadImg may add a PVTransform to it, so later loads that apply it inherit that setup.
     */
    private RequestOptions options = new RequestOptions();

    private static final String EXTRA_ACTIVITY_METADATA = "activity_metadata";
    private String activityMetaData;

    /**
     * Raw screen coordinates at touch-down, compared at touch-up to tell a tap from a drag.
     */
    private float downY;
    private float downX;

    /**
     * params and attachment decide in onResume whether the ad request is made.
     * attachment.fileHeight also feeds the CDN URL in getNewImageUrl.
     */
    private ImmerseParams params;
    private Attachment attachment;
    String source;
    private int currentIndex;

    @Override
    protected int getRootLayoutRes() {
        return R.layout.fragment_image;
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Must run before any load below, because every Glide request applies these shared
        // options.
        ImageUtil.setGlideWideOptions(getActivity(), options);
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString(IMAGE_URL);
            preUrl = bundle.getString(PRE_URL);
            tag = bundle.getString("tag");
            activityType = bundle.getString("activityType");
            photo = (Photo) bundle.getSerializable("photo");
            // The metadata key only exists when the factory got a non-empty value, so otherwise
            // activityMetaData stays null.
            if (bundle.containsKey(EXTRA_ACTIVITY_METADATA)) {
                activityMetaData = bundle.getString(EXTRA_ACTIVITY_METADATA);
            }
            isExpression = bundle.getBoolean("isExpression");
            preSizeAttachment = (Attachment) bundle.getSerializable(PRE_SIZE);
            answer = bundle.getBoolean("answer");
            answer = bundle.getBoolean("answer");
            params = bundle.getParcelable("params");
            attachment = (Attachment) bundle.getSerializable("attachment");
            currentIndex = bundle.getInt("currentIndex", 0);
        }

        // Nothing after this point is bound on this path. That is why progressFinish and onDestroy
        // null-check progressBar.
        if (TextUtils.isEmpty(imageUrl)) {
            finish();
            return;
        }
        progressBar = (PieProgressView) vh.getView(R.id.image_loading);
        largeImage = vh.getView(R.id.image);
        ivGif = vh.getView(R.id.ivGif);
        ivFloor = vh.getView(R.id.ivFloor);
        flAnswer = vh.getView(R.id.flAnswer);
        ivAnswerGif = vh.getView(R.id.ivAnswerGif);
        ivPreview = vh.getView(R.id.iv_preview);
        adContainer = vh.getView(R.id.ad_container);
        // Zoom-out is always allowed down to 0.5 whatever minimum the view computed. The maximum
        // passes through unchanged.
        largeImage.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
            @Override
            public float getMinScale(LargeImageView source, int width, int height, float appliedMinScale) {
                return 0.5f;
            }

            @Override
            public float getMaxScale(LargeImageView source, int width, int height, float appliedMaxScale) {
                return appliedMaxScale;
            }
        });
        // Returns false so LargeImageView still receives every event for zoom, pan and the click
        // handler below. A tag tap needs under 50 px vertical and under 100 px horizontal
        // movement. For example, down at (200,300) and up at (260,330) gives dx 60 and dy 30,
        // which opens the tag page. CANCEL shares this case but never routes.
        largeImage.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    downX = event.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (event.getAction() == MotionEvent.ACTION_UP && !StringUtils.isEmpty(tag)) {
                        if ((Math.abs(event.getRawY() - downY) < 50) && (Math.abs(event.getRawX() - downX) < 100)) {
                            // The topic is sent with a leading '#' added to the raw tag.
                            RingRouter.instance().route("/square/tagSquareActivity")
                                    .withString("topic", "#" + tag)
                                    .withString("activityType", activityType)
                                    .withString("activityMetaData", activityMetaData)
                                    .navigate();
                        }
                    }
                    break;
            }
            return false;
        });
        // A tap on the GIF or the large image calls onPicClick on the host, unless the host's
        // class chain contains the named class. Any exception, such as a host that is not a
        // PreviewActivity failing the cast, is swallowed.
        $clicks(R.id.ivGif, view -> {
            try {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (!subClassOf(activity.getClass(), "cn.syvefen.android.ui.publish.IMPreviewActivity")) {
                    ((PreviewActivity) activity).onPicClick();
                }
            } catch (Exception ignored) {
            }
        });
        $clicks(R.id.image, view -> {
            try {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (!subClassOf(activity.getClass(), "cn.syvefen.android.ui.publish.IMPreviewActivity")) {
                    ((PreviewActivity) activity).onPicClick();
                }
            } catch (Exception ignored) {
            }
        });

        initEvent();
    }

    /**
     * Returns an empty string for an empty URL, and any URL already containing the marker
     * unchanged. Otherwise the AB flag chooses between CDNHelper, given width 1080 and the
     * attachment height (0 when there is no attachment), and CDNSwitchUtils preprocessing. Only
     * the file download in loadImg uses this.
     */
    private String getNewImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("x-oss-process")) {
            return url;
        }
        if (SquareABUtils.inSquareCDNCut()) {
            return CDNHelper.getCDNUrl(url, 1080, attachment == null ? 0 : attachment.fileHeight);
        } else {
            return CDNSwitchUtils.preHandleUrl(url);
        }
    }

    /**
     * Hides both the placeholder and the progress pie, used when the full image is already cached.
     */
    private void hidePreview() {
        ivPreview.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * There are three paths. With a preview URL and an http image, the Glide cache check runs
     * first, and loadImg is called only inside its callback, so isCache is set before loadImg
     * reads it. With a preview URL and a non-http image, loadImg runs with isCache still true, so
     * no fake progress runs. Without a preview URL, the pie is shown at once.
     */
    private void initEvent() {
        if (!TextUtils.isEmpty(preUrl)) {
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
                if (GlideUtils.isActivityFinished(getContext())) {
                    return;
                }
                GlideUtils.isCache(getContext(), imageUrl, isCache -> {
                    ImageFragment.this.isCache = isCache;
                    if (!isCache) {
                        setPreviewSize();
                        if (GlideUtils.isActivityFinished(getContext())) {
                            return;
                        }
                        // The local centerCrop options are applied after the shared ones.
                        // skipMemoryCache keeps the placeholder bitmap out of memory cache. preUrl
                        // may be a URL or a local path wrapped in a File.
                        RequestOptions options = new RequestOptions().centerCrop();
                        Glide.with(ImageFragment.this).asBitmap().apply(this.options)
                                .skipMemoryCache(true)
                                .load(preUrl.startsWith("http") ? preUrl : new File(preUrl))
                                .apply(options)
                                .into(ivPreview);
                        ivPreview.setVisibility(View.VISIBLE);
                        // Waits 300 ms and shows the pie only if no real view has been chosen yet,
                        // so a fast load never flashes progress.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (currentViewType == 0) {
                                    showPreView();
                                }
                            }
                        }, 300);
                    } else {
                        hidePreview();
                    }
                    loadImg();
                });
            } else {
                loadImg();
            }
        } else {
            if (preSizeAttachment != null) {
                isCache = false;
                setPreviewSize();
            }
            showPreView();
            loadImg();
        }
    }

    /**
     * An http(s) URL is downloaded as a file first. Any other value is treated as a local path and
     * goes through the size probe and MIME lookup in the else branch.
     */
    private void loadImg() {
        Logger2.debug("img url = " + imageUrl);
        if (imageUrl != null && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
            if (!isCache) {
                // Starts the fake progress loop. progressFinish stops it when the load ends either
                // way.
                progressBar.post(progressRun);
            }
            if (GlideUtils.isActivityFinished(getContext())) {
                return;
            }
            // The GIF test here checks the URL suffix, while onResourceReady later checks for
            // ".gif" anywhere in the URL. The transform needs pageId to be set before this runs.
            if (!imageUrl.endsWith(".gif") && !imageUrl.endsWith(".GIF") && ("Post_FullDetail".equals(pageId) && SquareABUtils.inPV())) {
                options.transform(new PVTransform(getContext()));
            }
            Glide.with(this).asFile().apply(options)
                    .addListener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            try {
                                if (e != null && !ListUtils.isEmpty(e.getRootCauses())) {
                                    for (Throwable error : e.getRootCauses()) {
                                        if (error instanceof HttpException && ((HttpException) error).getStatusCode() == 404) {
                                            progressFinish();
                                            showRealView(1);
                                            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_image_file_expired);
                                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                            bitmap = Bitmap.createScaledBitmap(bitmap, Dp2pxUtils.dip2px(110), Dp2pxUtils.dip2px(110), false);
                                            largeImage.setImage(bitmap);
                                            return true;
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .load(getNewImageUrl(imageUrl)).into(new SimpleTarget<File>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    progressFinish();
                    showRealView(1);
                    largeImage.setImage(errorDrawable);
                }

                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    progressFinish();
                    // A still image (no ".gif" or ".GIF" in the URL and not an expression) goes to
                    // the large view. Otherwise the file is shown in the answer frame when answer
                    // is set, or in the GIF view.
                    if (!imageUrl.contains(".gif") && !imageUrl.contains(".GIF") && !isExpression) {
                        showRealView(1);
                        if (photo != null && photo.getWidth() > 0 && photo.getHeight() > 0) {
                            int size[] = new int[2];
                            size[0] = photo.getWidth();
                            size[1] = photo.getHeight();
                            imageSize = size;
                            Canvas canvas = new Canvas();
                            // Switches to a software layer when the height reaches a third of the
                            // canvas bitmap limit or the width reaches the full limit. With a
                            // limit of 8192, for instance, any image 2730 px tall qualifies, since
                            // 8192/3 is 2730 in integer division.
                            if (canvas.getMaximumBitmapHeight() / 3 <= imageSize[1] || canvas.getMaximumBitmapWidth() <= imageSize[0]) {
                                largeImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            }
                            setImg(resource.getPath(), true);
                        } else {
                            ImageInfoUtil.getImageSizeAsync(CornerStone.getContext(), resource.getAbsolutePath(),
                                    imageInfo -> {
                                        if (imageInfo != null) {
                                            int size[] = new int[2];
                                            size[0] = imageInfo.getWidth();
                                            size[1] = imageInfo.getHeight();
                                            imageSize = size;
                                            Canvas canvas = new Canvas();
                                            if (canvas.getMaximumBitmapHeight() / 3 <= imageSize[1] || canvas.getMaximumBitmapWidth() <= imageSize[0]) {
                                                largeImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                            }
                                        }
                                        // Runs even when the probe returns null. setImg then finds
                                        // imageSize missing or zero and takes its decoder-factory
                                        // path.
                                        setImg(resource.getPath(), true);
                                        return null;
                                    });
                        }
                        return;
                    }
                    if (answer) {
                        showRealView(3);
                        // The frame is screen width by three quarters of it, with the integer
                        // division done first: 1080/4*3 = 810. The GIF margins for a 1080 px
                        // screen are 207 left and right (1080/5.2 truncated), 216 top and 324
                        // bottom (1080/3.33 truncated).
                        int screenWidth = ScreenUtils.getScreenWidth();
                        int newHeight = screenWidth / 4 * 3;
                        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) flAnswer.getLayoutParams();
                        flParams.width = screenWidth;
                        flParams.height = newHeight;
                        flAnswer.setLayoutParams(flParams);
                        FrameLayout.LayoutParams ivParams = (FrameLayout.LayoutParams) ivAnswerGif.getLayoutParams();
                        int leftRight = (int) (screenWidth / 5.2);
                        int topBottom = screenWidth / 5;
                        int bottom = (int) (screenWidth / 3.33);
                        ivParams.setMargins(leftRight, topBottom, leftRight, bottom);
                        ivAnswerGif.setLayoutParams(ivParams);
                        if (GlideUtils.isActivityFinished(getContext())) {
                            return;
                        }
                        Glide.with(ImageFragment.this).load(resource).apply(options).into(ivAnswerGif);
                        setLabelPos();
                    } else {
                        // Unlike the other branches, this one sets visibility directly and leaves
                        // currentViewType unchanged.
                        vh.setVisible(R.id.image, false);
                        vh.setVisible(R.id.ivGif, true);
                        vh.setVisible(R.id.flAnswer, false);
                        if (isExpression) {
                            ivGif.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                        try {
                            if (GlideUtils.isActivityFinished(getContext())) {
                                return;
                            }
                            Glide.with(getContext()).load(resource).apply(options).into(ivGif);
                        } catch (Exception ignored) {
                        }
                        setLabelPos();
                    }
                }

            });

        } else {
            // Local file: there is no download, so progress is completed at once. The size comes
            // from photo when both sides are positive, otherwise from an asynchronous probe of the
            // path. setLabelViewWithType then chooses GIF or still display by MIME type.
            progressFinish();
            if (photo != null && photo.getWidth() > 0 && photo.getHeight() > 0) {
                int size[] = new int[2];
                size[0] = photo.getWidth();
                size[1] = photo.getHeight();
                imageSize = size;
                Canvas canvas = new Canvas();
                if (canvas.getMaximumBitmapHeight() / 3 <= imageSize[1] || canvas.getMaximumBitmapWidth() <= imageSize[0]) {
                    largeImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                setLabelViewWithType();

            } else {
                ImageInfoUtil.getImageSizeAsync(CornerStone.getContext(), imageUrl,
                        imageInfo -> {
                            if (imageInfo != null) {
                                int size[] = new int[2];
                                size[0] = imageInfo.getWidth();
                                size[1] = imageInfo.getHeight();
                                imageSize = size;
                                Canvas canvas = new Canvas();
                                if (canvas.getMaximumBitmapHeight() / 3 <= imageSize[1] || canvas.getMaximumBitmapWidth() <= imageSize[0]) {
                                    largeImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                }
                            }
                            setLabelViewWithType();
                            return null;
                        });
            }
        }
    }

    /**
     * 根据图片地址初始化  ImageFragment对象
     *
     * @param url 图片地址
     * @return ImageFragment对象
     */
    public static ImageFragment newInstance(String url, boolean isExpression, boolean answer) {
        // Keys not written here read back as defaults in initViewsAndEvents: null strings and
        // objects, false flags and index 0.
        final ImageFragment f = new ImageFragment();
        final Bundle args = new Bundle();
        args.putString(IMAGE_URL, url);
        args.putBoolean("isExpression", isExpression);
        args.putBoolean("answer", answer);
        f.setArguments(args);
        return f;
    }

    /**
     * 根据图片地址初始化  ImageFragment对象
     *
     * @param url 图片地址
     * @return ImageFragment对象
     */
    public static ImageFragment newInstance(String url, boolean isExpression, boolean answer, ImmerseParams params, Attachment attachment, int currentIndex) {
        final ImageFragment f = new ImageFragment();
        final Bundle args = new Bundle();
        args.putString(IMAGE_URL, url);
        args.putBoolean("isExpression", isExpression);
        args.putBoolean("answer", answer);
        args.putParcelable("params", params);
        args.putSerializable("attachment", attachment);
        f.setArguments(args);
        args.putInt("currentIndex", currentIndex);
        return f;
    }

    /**
     * 根据图片地址和图片信息初始化  ImageFragment对象
     *
     * @param url 图片地址
     * @return ImageFragment对象
     */
    public static ImageFragment newInstance(String url, boolean isExpression, Photo photo) {
        final ImageFragment f = new ImageFragment();
        final Bundle args = new Bundle();
        args.putString(IMAGE_URL, url);
        args.putBoolean("isExpression", isExpression);
        args.putSerializable("photo", photo);
        f.setArguments(args);
        return f;
    }

    /**
     * Metadata is stored only when non-empty, which matches the containsKey check when the
     * arguments are read.
     */
    public static ImageFragment newInstance(String url, String tag, String activityType, String eActivityMetaData, Photo photo) {
        final ImageFragment f = new ImageFragment();
        final Bundle args = new Bundle();
        args.putString(IMAGE_URL, url);
        args.putString("tag", tag);
        args.putSerializable("photo", photo);
        args.putString("activityType", activityType);
        if (!EmptyUtils.textIsEmpty(eActivityMetaData)) {
            args.putString(EXTRA_ACTIVITY_METADATA, eActivityMetaData);
        }
        f.setArguments(args);
        return f;
    }

    /**
     * 根据图片地址和压缩过的url初始化  ImageFragment对象
     *
     * @param url    图片地址
     * @param preUrl 压缩过后的地址
     * @return ImageFragment对象
     */
    public static ImageFragment newInstance(String url, boolean isExpression, String preUrl, Attachment preSizeAttachment) {
        final ImageFragment f = new ImageFragment();
        final Bundle args = new Bundle();
        args.putString(IMAGE_URL, url);
        args.putString(PRE_URL, preUrl);
        args.putSerializable(PRE_SIZE, preSizeAttachment);
        args.putBoolean("isExpression", isExpression);
        f.setArguments(args);
        return f;
    }

    /**
     * 根据图片地址和压缩过的url初始化  ImageFragment对象
     *
     * @param url 图片地址
     * @return ImageFragment对象
     */
    public static ImageFragment newInstance(String url, boolean isExpression, String preUrl, Attachment preSizeAttachment, boolean answer) {
        final ImageFragment f = new ImageFragment();
        final Bundle args = new Bundle();
        args.putString(IMAGE_URL, url);
        args.putString(PRE_URL, preUrl);
        args.putSerializable(PRE_SIZE, preSizeAttachment);
        args.putBoolean("isExpression", isExpression);
        args.putBoolean("answer", answer);
        f.setArguments(args);
        return f;
    }

    /**
     * 根据图片地址和压缩过的url初始化  ImageFragment对象
     *
     * @param url 图片地址
     * @return ImageFragment对象
     */
    public static ImageFragment newInstance(String url, boolean isExpression, String preUrl, Attachment preSizeAttachment, boolean answer, ImmerseParams params, Attachment attachment, int currentIndex) {
        final ImageFragment f = new ImageFragment();
        final Bundle args = new Bundle();
        args.putString(IMAGE_URL, url);
        args.putString(PRE_URL, preUrl);
        args.putSerializable(PRE_SIZE, preSizeAttachment);
        args.putBoolean("isExpression", isExpression);
        args.putBoolean("answer", answer);
        args.putParcelable("params", params);
        args.putSerializable("attachment", attachment);
        f.setArguments(args);
        args.putInt("currentIndex", currentIndex);
        return f;
    }

    /**
     * Fake progress: +10 every 50 ms below 50, then +5, stopping once it reaches 95. Starting from
     * 0, it takes five steps to reach 50 and nine more to reach 95, about 700 ms, and it then
     * waits at 95 until progressFinish.
     */
    private Runnable progressRun = new Runnable() {
        @Override
        public void run() {
            if (progressBar.getProgress() >= 95) {
                return;
            }
            progressBar.setProgress(progressBar.getProgress() + (progressBar.getProgress() >= 50 ? 5 : 10));
            progressBar.postDelayed(this, 50);
        }
    };

    /**
     * Setting 100 keeps a later showPreView call from showing the pie again. Removing the callback
     * stops a pending progressRun tick.
     */
    private void progressFinish() {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(100);
        progressBar.removeCallbacks(progressRun);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * With no usable size, the file goes to the large view through the decoder factory. The same
     * happens when the image is relatively taller than the screen (imgScale < screenScale). Wider
     * images are decoded by Glide no wider than the screen. For example, on a 1080x2340 screen a
     * 3000x1000 image gives scale 2.78, height 360 and width 1080.
     */
    private void setImg(String mPath, boolean isAnimate) {
        if (imageSize == null || imageSize[0] == 0 || imageSize[1] == 0) {
            largeImage.setImage(new FileQBitmapDecoderSelfFactory(mPath));
            setLabelPos();
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenRealHeight();
        int imgWidth = imageSize[0];
        int imgHeight = imageSize[1];
        float screenScale = (screenWidth * 1.0f) / screenHeight;
        float imgScale = (imgWidth * 1.0f) / imgHeight;
        if (imgScale < screenScale) {
            largeImage.setImage(new FileQBitmapDecoderSelfFactory(mPath));
        } else {
            if (imgWidth > screenWidth) {
                float scale = imgWidth * 1.0f / screenWidth;
                imgHeight = (int) (imgHeight / scale);
                imgWidth = screenWidth;
            }
            try {
                if (GlideUtils.isActivityFinished(getContext())) {
                    return;
                }
                Glide.with(getContext()).asDrawable().override(imgWidth, imgHeight).load(mPath)
                        .apply(options)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                largeImage.setImageDrawable(resource);

                            }
                        });
                setLabelPos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After 500 ms, the label gets 18% of the screen width and 59% of that as height: 1080 gives
     * 194 by 114. Its bottom margin centres the shown height plus 22 dp. The shown height uses the
     * preview's layout height when positive; otherwise it is imageSize[1], or, when either value
     * is missing, the large view's measured width scaled by the image aspect and zoom.
     */
    private void setLabelPos() {
        ivPreview.postDelayed(() -> {
            ViewGroup.LayoutParams params = ivPreview.getLayoutParams();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh.getView(R.id.iv_label).getLayoutParams();
            int imgHeight = imageSize == null ? 0 : imageSize[1];
            layoutParams.width = (int) (0.18f * ScreenUtils.getScreenWidth());
            layoutParams.height = (int) (layoutParams.width * 0.59f);
            if (params.height <= 0 || imgHeight <= 0) {
                try {
                    imgHeight = (int) (largeImage.getMeasuredWidth()
                            * largeImage.getImageHeight()
                            / largeImage.getImageWidth()
                            * largeImage.getScale());
                } catch (Exception e) {
                    Logger2.e(e, "");
                }
            }
            int shownHeight = params.height > 0 ? params.height : imgHeight;
            layoutParams.bottomMargin = (ScreenUtils.getScreenHeight() - shownHeight) / 2 + (int) ScreenUtils.dpToPx(22);
            vh.getView(R.id.iv_label).requestLayout();
            if (preSizeAttachment == null) {
                vh.setVisible(R.id.iv_label, false);
            }
        }, 500);
    }

    /**
     * The test reads as (type contains "gif") or isExpression, so expressions always use the GIF
     * view whatever their type.
     */
    private void setLabelView(String imageType) {
        if (imageType != null && imageType.contains("gif") || isExpression) {

            vh.setVisible(R.id.image, false);
            vh.setVisible(R.id.ivGif, true);
            vh.setVisible(R.id.flAnswer, false);
            if (isExpression) {
                ivGif.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            if (GlideUtils.isActivityFinished(getContext())) {
                return;
            }
            // The GIF view loads the URL through CDNSwitchUtils only, not getNewImageUrl.
            Glide.with(ImageFragment.this).load(CDNSwitchUtils.preHandleUrl(imageUrl)).apply(options).into(ivGif);
            setLabelPos();
        } else {
            showRealView(1);
            if (!TextUtils.isEmpty(imageUrl)) {
                setImg(imageUrl, false);
            }
        }
    }

    /**
     * photo's MIME type is used when present; otherwise it is looked up asynchronously from the
     * URL. Only an OutOfMemoryError thrown synchronously here is caught.
     */
    private void setLabelViewWithType() {
        try {
            if (photo != null && !TextUtils.isEmpty(photo.getMineType())) {
                String imageType = photo.getMineType();
                setLabelView(imageType);
            } else {
                MediaHelper.queryMediaTypeAsync(CornerStone.getContext(), imageUrl, true, imageType -> {
                    setLabelView(imageType);
                    return null;
                });
            }
        } catch (OutOfMemoryError e) {
            if (!TextUtils.isEmpty(imageUrl)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The fallback decodes at ARGB_4444, half the bytes per pixel of ARGB_8888, and
                // sets the bitmap directly.
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;

                Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, options);
                // 这里是本地图片 就不默认走小图缓存 直接显示
                showRealView(1);
                largeImage.setImage(bitmap);
            }
        }
    }

    /**
     * The placeholder fills the screen width with the attachment's aspect ratio. For example, a
     * 600x900 attachment on a 1080-wide screen gives 1620. The height is capped one pixel below
     * the screen height.
     */
    private void setPreviewSize() {
        if (preSizeAttachment == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = ivPreview.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.height = (int) (((float) preSizeAttachment.fileHeight * ScreenUtils.getScreenWidth()
                / (float) preSizeAttachment.fileWidth));
        if (layoutParams.height >= ScreenUtils.getScreenHeight()) {
            layoutParams.height = ScreenUtils.getScreenHeight() - 1;
        }
        layoutParams.width = ScreenUtils.getScreenWidth();
        ivPreview.setLayoutParams(layoutParams);
    }

    /**
     * Shows the pie only while progress is below 95, so a finished load (100) keeps it hidden.
     */
    private void showPreView() {
        if (progressBar.getProgress() < 95) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Whatever the type, the placeholder is hidden 450 ms later. Values other than 1, 2 or 3 only
     * record currentViewType.
     */
    private void showRealView(int type) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivPreview.setVisibility(View.GONE);
            }
        }, 450);
        currentViewType = type;
        if (type == 1) {
            vh.setVisible(R.id.image, true);
            vh.setVisible(R.id.ivGif, false);
            vh.setVisible(R.id.flAnswer, false);
        } else if (type == 2) {
            vh.setVisible(R.id.image, false);
            vh.setVisible(R.id.ivGif, true);
            vh.setVisible(R.id.flAnswer, false);
        } else if (type == 3) {
            vh.setVisible(R.id.image, false);
            vh.setVisible(R.id.ivGif, false);
            vh.setVisible(R.id.flAnswer, true);
        }

    }

    /**
     * This walks the superclass chain comparing each class's name with the given name; it
     * stops at Object or null.
     */
    private boolean subClassOf(Class clazz, String superName) {
        if (clazz == null) {
            return false;
        }
        while (clazz != Object.class) {
            if (clazz == null) {
                return false;
            } else {
                if (clazz.getName().equals(superName)) {
                    return true;
                } else {
                    clazz = clazz.getSuperclass();
                }
            }
        }
        return false;
    }


    /**
     * Hides the progress pie at once, then fades the given view to transparent over 300 ms and
     * sets it GONE at the end.
     */
    public void animateToGone(final View view) {
        View progressLoading = this.progressBar;
        if (progressLoading != null) {
            progressLoading.setVisibility(View.GONE);
        }
        view.animate()
                .alpha(0)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * True while the large view can still scroll toward its top, that is, its content is not at
     * the top edge.
     */
    public boolean canHandleGesture() {
        LargeImageView imageView = vh.getView(R.id.image);
        return imageView.canScrollVertically(-1);
    }

    /**
     * Snapshots whichever of the GIF view and the large image view is showing, preferring the GIF
     * view when it is visible.
     */
    public Bitmap getPreviewBitmap() {
        if (vh.getView(R.id.ivGif).getVisibility() == View.VISIBLE) {
            return ViewUtils.loadBitmapFromView(vh.getView(R.id.ivGif));
        } else {
            return ViewUtils.loadBitmapFromView(vh.getView(R.id.image));
        }
    }

    /**
     * Set by the host and compared in loadImg, so it only has an effect when set before the load
     * starts.
     */
    private String pageId;

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Stops the fake progress loop so it does not keep posting to a destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressBar != null) {
            progressBar.removeCallbacks(progressRun);
        }
    }

    /**
     * Returns false whenever the ad container is absent or GONE. (0,0) counts as a hit. Any other
     * point must lie strictly inside the container's bounds in its parent's coordinates, so a
     * point exactly on an edge is rejected.
     */
    public boolean canIntercept(int x, int y) {
        boolean adShow = adContainer != null && adContainer.getVisibility() != View.GONE;
        if (!adShow) {
            return false;
        }
        if (x == 0 && y == 0) {
            return true;
        }
        boolean result = x > adContainer.getX() && x < (adContainer.getX() + adContainer.getWidth());
        if (result) {
            result = y > adContainer.getY() && y < (adContainer.getY() + adContainer.getHeight());
        }
        return result;
    }

    /**
     * Runs at most once per fragment, because hasAdRequest is set, and only for image attachments
     * passing isSizeA with params present. The ratio is formatted to two decimals with '.' forced
     * as separator so Double.parseDouble accepts it in any locale. For example, 4/3 gives "1.33".
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hasAdRequest && params != null && attachment != null && attachment.type == Media.IMAGE && attachment.isSizeA()) {
            DecimalFormat df = new DecimalFormat("#.00");
            DecimalFormatSymbols symbol = new DecimalFormatSymbols();
            symbol.setDecimalSeparator('.');
            df.setDecimalFormatSymbols(symbol);
            String ratio = df.format(attachment.fileWidth * 1.0 / attachment.fileHeight);
            double ratioDouble = Double.parseDouble(ratio);
            // A GIF file URL skips the request. The post is marked only when it has no ad response
            // yet and its author is not the current user.
            if (TextUtils.isEmpty(attachment.getFileUrl()) || !attachment.getFileUrl().endsWith(".gif")) {

                hasAdRequest = true;
                Map<String, String> keyValueMap = new HashMap<>();
                if (params.post != null) {
                    if (params.post.getAdResponse() != null) {

                        return;
                    }
                    if (DataCenter.getUserIdEcpt().equals(params.post.authorIdEcpt)) {
                        return;
                    }
                    params.post.setAdResponse(true);
                }
            }
        }
    }
}
