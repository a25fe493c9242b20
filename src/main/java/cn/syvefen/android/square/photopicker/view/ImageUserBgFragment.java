/*
 * Shows one image full-screen inside a preview host. initViewsAndEvents reads the arguments and
 * binds the views, then initEvent checks the Glide cache and may show a centre-cropped preview
 * with a simulated progress bar. loadImg then downloads remote URLs as a file, or uses local paths
 * directly, and picks one of three displays: the tiled or zoomable large-image view, the gif view,
 * or the answer frame. Shared state links the steps: wh holds the image size, currentViewType
 * holds the shown view, isCache decides whether progressRun is posted, and setLabelPos places the
 * label from wh and the preview height.
 */
package cn.syvefen.android.square.photopicker.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
import androidx.fragment.app.FragmentActivity;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.ViewUtils;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.PieProgressView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.ImmerseParams;
import cn.syvefen.android.square.photopicker.PreviewActivity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.basic.vh.MartianViewHolder;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.utils.util.ImageInfoUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import cn.syvefen.android.square.ui.largeImageView.LargeImageView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.Logger2;


/**
 * Arguments must be in place before the view is built, because initViewsAndEvents reads them only
 * once; setPost and setSource only store values for the host.
 */
public class ImageUserBgFragment extends BaseFragment {
    public static final String FROM = "source";
    private static final String IMAGE_URL = "image";
    private static final String PRE_URL = "PRE_URL";
    private static final String PRE_SIZE = "PRE_SIZE";
    private boolean answer;
    /**
     * When non-empty, a short tap on the large image routes to the topic page for "#" plus this
     * tag, passing activityType and activityMetaData along.
     */
    private String tag;
    private String activityType;
    LargeImageView largeImage;
    ImageView ivGif;
    /**
     * Raw screen coordinates of the latest ACTION_DOWN on the large image, compared on ACTION_UP
     * to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    // 回答
    private ImageView ivAnswerGif;
    private FrameLayout flAnswer;
    ImageView ivPreview;
    //是否已经下载
    private boolean isCache = true;
    private String imageUrl;
    private String preUrl;
    private String activityMetaData;
    private Photo photo;
    private Attachment preSizeAttachment;
    /**
     * 是否是表情
     */
    private boolean isExpression;
    private ImmerseParams params;
    private Attachment attachment;
    private boolean isShow = false;
    private ImageView ivFloor;
    private int currentIndex;
    Post post;
    String source;
    private static final String EXTRA_ACTIVITY_METADATA = "activity_metadata";
    // 当前显示的是什么，0代表预览图，1代表大图（长图），2代表gif
    int currentViewType = 0;
    PieProgressView progressBar;

    /**
     * Filled by ImageUtil.setGlideWideOptions in initViewsAndEvents and applied to every Glide
     * request in this class.
     */
    private RequestOptions options = new RequestOptions();
    /**
     * Image width and height in pixels, from the photo or decoded from the file; null until known
     * and read by setImg and setLabelPos.
     */
    int[] wh;

    /**
     * Only the URL, the expression flag and the photo are put here; the preview URL, preview size,
     * tag, activity type, answer flag, params, attachment and index are read only if the caller
     * adds them to the arguments bundle.
     */
    public static ImageUserBgFragment newInstance(String url, boolean isExpression, Photo photo) {
        ImageUserBgFragment f = new ImageUserBgFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, url);
        args.putBoolean("isExpression", isExpression);
        args.putSerializable("photo", photo);
        f.setArguments(args);
        return f;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.fragment_image_user_bg;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Runs before any load, because every later Glide request applies these options.
        ImageUtil.setGlideWideOptions(getActivity(), options);
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString(IMAGE_URL);
            preUrl = bundle.getString(PRE_URL);
            tag = bundle.getString("tag");
            activityType = bundle.getString("activityType");
            photo = (Photo) bundle.getSerializable("photo");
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
        // Without a URL the fragment finishes before any view is looked up, so no later step runs
        // in that case.
        if (TextUtils.isEmpty(imageUrl)) {
            finish();
            return;
        }
        progressBar = vh.getView(R.id.image_loading);
        largeImage = vh.getView(R.id.image);
        ivGif = vh.getView(R.id.ivGif);
        ivFloor = vh.getView(R.id.ivFloor);
        flAnswer = vh.getView(R.id.flAnswer);
        ivAnswerGif = vh.getView(R.id.ivAnswerGif);
        ivPreview = vh.getView(R.id.iv_preview);
        // Fixes the minimum zoom at half scale and keeps the view's own default for the maximum.
        largeImage.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
            @Override
            public float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float defaultValue) {
                return 0.5f;
            }

            @Override
            public float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float defaultValue) {
                return defaultValue;
            }
        });
        // A tap counts when the finger moved less than 50 px vertically and 100 px horizontally
        // between down and up; for example, a 30 px vertical and 80 px horizontal drift still
        // routes. Returning false leaves zoom, pan and click handling to the view. ACTION_CANCEL
        // falls into the same case but does nothing.
        largeImage.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!StringUtils.isEmpty(tag)) {
                            float dy = Math.abs(event.getRawY() - downY);
                            float dx = Math.abs(event.getRawX() - downX);
                            //点击
                            if (dy < 50 && dx < 100) {
                                RingRouter.instance().route("/square/tagSquareActivity")
                                        .withString("topic", "#" + tag)
                                        .withString("activityType", activityType)
                                        .withString("activityMetaData", activityMetaData)
                                        .navigate();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    downX = event.getRawX();
                    break;
            }
            return false;
        });
        // Both clicks forward to PreviewActivity.onPicClick unless the host is, or extends, the
        // named IM preview class; for any other host the cast throws and the catch swallows it, so
        // the click is dropped.
        $clicks(R.id.ivGif, v -> {
            try {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (subClassOf(activity.getClass(), "cn.syvefen.android.ui.publish.IMPreviewActivity")) {
                    return;
                }
                ((PreviewActivity) activity).onPicClick();
            } catch (Exception ignored) {
            }
        });
        $clicks(R.id.image, v -> {
            try {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (subClassOf(activity.getClass(), "cn.syvefen.android.ui.publish.IMPreviewActivity")) {
                    return;
                }
                ((PreviewActivity) activity).onPicClick();
            } catch (Exception ignored) {
            }
        });
        initEvent();
    }

    /**
     * Walks up the superclass chain comparing each class's name with the given name.
     */
    private boolean subClassOf(Class clas, String className) {
        // The names are compared as strings, so the class need not be loadable here. A null class,
        // a null superclass (as for interfaces) or reaching Object all return false, so Object
        // itself never matches.
        if (clas == null) {
            return false;
        }
        Class<?> classTemp = clas;
        while (classTemp != Object.class) {
            if (classTemp == null) {
                return false;
            } else if (classTemp.getName().equals(className)) {
                return true;
            }
            classTemp = classTemp.getSuperclass();
        }
        return false;
    }

    /**
     * There are three paths: no preview URL loads at once; a remote image URL first asks Glide
     * whether it is cached; any other URL is treated as local and loads with isCache still true,
     * so no simulated progress runs.
     */
    private void initEvent() {
        if (TextUtils.isEmpty(preUrl)) {
            // A preview-size attachment marks the image as not cached, so loadImg starts the
            // simulated progress, and sizes ivPreview before the progress bar is shown.
            if (preSizeAttachment != null) {
                isCache = false;
                setPreviewSize();
            }
            showPreView();
            loadImg();
        } else {
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
                if (GlideUtils.isActivityFinished(getContext())) {
                    return;
                }
                // Not cached: the preview is sized and loaded centre-cropped from the preview URL,
                // or from a file if that URL is not http, skipping the memory cache, and made
                // visible. Cached: the preview and progress bar are hidden. loadImg runs in both
                // cases, after the preview work.
                GlideUtils.isCache(getContext(), imageUrl, cache -> {
                    isCache = cache;
                    if (!cache) {
                        setPreviewSize();
                        if (GlideUtils.isActivityFinished(getContext())) {
                            return;
                        }
                        if (preUrl.startsWith("http")) {
                            RequestOptions opts = new RequestOptions().centerCrop();
                            Glide.with(this).asBitmap().apply(options).skipMemoryCache(true).load(preUrl).apply(opts).into(ivPreview);
                        } else {
                            RequestOptions opts = new RequestOptions().centerCrop();
                            Glide.with(this).asBitmap().apply(options).skipMemoryCache(true).load(new File(preUrl)).apply(opts).into(ivPreview);
                        }
                        ivPreview.setVisibility(View.VISIBLE);
                        // After 300 ms the progress bar is shown only if currentViewType is still
                        // 0, so a real image shown within that time never brings up the progress
                        // bar.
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
        }
    }

    private void hidePreview() {
        ivPreview.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * http and https URLs are downloaded to a file through Glide; anything else is used as a local
     * path. Both paths fill wh, and may switch the large view to software rendering, before the
     * image is shown.
     */
    private void loadImg() {
        Logger2.log("img url = " + imageUrl);
        if (imageUrl != null && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
            if (!isCache) {
                // The simulated progress runs only for images not already in the cache.
                progressBar.post(progressRun);
            }
            if (GlideUtils.isActivityFinished(getContext())) {
                return;
            }
            // On failure the large view is shown with Glide's error drawable after progress
            // finishes.
            Glide.with(this).asFile().apply(options).load(CDNSwitchUtils.preHandleUrl(imageUrl)).into(new SimpleTarget<File>() {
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
                    // The test is a substring match on the whole URL, so ".gif" anywhere counts
                    // and a mixed case such as ".Gif" does not; the expression flag sends any
                    // image down this branch.
                    if (imageUrl.contains(".gif") || imageUrl.contains(".GIF") || isExpression) {
                        if (answer) {
                            showRealView(3);
                            int screenWidth = ScreenUtils.getScreenWidth();
                            // The frame is screen width by three quarters of it, with the division
                            // done first in integers; on a 1080 px screen that is 1080 by 810, and
                            // the margins are 207 left and right, 216 top and 324 bottom.
                            int height = screenWidth / 4 * 3;
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flAnswer.getLayoutParams();
                            params.width = screenWidth;
                            params.height = height;
                            flAnswer.setLayoutParams(params);
                            // The cast requires the answer gif's parent to be a FrameLayout.
                            ViewGroup.MarginLayoutParams params1 = (FrameLayout.LayoutParams) ivAnswerGif.getLayoutParams();
                            int leftMargin = (int) (screenWidth / 5.2);
                            int topMargin = screenWidth / 5;
                            int rightMargin = (int) (screenWidth / 5.2);
                            int bottomMargin = (int) (screenWidth / 3.33);
                            params1.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                            ivAnswerGif.setLayoutParams(params1);
                            if (GlideUtils.isActivityFinished(getContext())) {
                                return;
                            }
                            Glide.with(ImageUserBgFragment.this).load(resource).apply(options).into(ivAnswerGif);
                            setLabelPos();
                        } else {
                            // Visibility is set directly rather than through showRealView, so
                            // currentViewType keeps its previous value here.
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
                            } catch (Exception ex) {
                            }
                            setLabelPos();
                        }
                    } else {
                        showRealView(1);
                        // Known photo dimensions are used at once; otherwise the size is read from
                        // the downloaded file in the background, and setImg runs even if that read
                        // returns null.
                        if (photo != null && photo.getWidth() > 0 && photo.getHeight() > 0) {
                            wh = new int[2];
                            wh[0] = photo.getWidth();
                            wh[1] = photo.getHeight();
                            Canvas mCanvas = new Canvas();
                            int maxCanvasHeight = mCanvas.getMaximumBitmapHeight();
                            // The view switches to a software layer when the height reaches a
                            // third of the canvas's maximum bitmap height, or the width reaches
                            // the maximum width. For example, with a reported maximum of 16384,
                            // any height of 5461 or more qualifies.
                            if ((maxCanvasHeight / 3) <= wh[1] || (mCanvas.getMaximumBitmapWidth() <= wh[0])) {
                                largeImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            }
                            setImg(resource.getPath(), true);
                        } else {
                            ImageInfoUtil.getImageSizeAsync(CornerStone.getContext(), resource.getAbsolutePath(), (imageInfo) -> {
                                if (imageInfo != null) {
                                    wh = new int[]{imageInfo.getWidth(), imageInfo.getHeight()};
                                    Canvas mCanvas = new Canvas();
                                    int maxCanvasHeight = mCanvas.getMaximumBitmapHeight();
                                    if ((maxCanvasHeight / 3) <= wh[1] || (mCanvas.getMaximumBitmapWidth() <= wh[0])) {
                                        largeImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                    }
                                }
                                setImg(resource.getPath(), true);
                                return null;
                            });
                        }
                    }
                }
            });
        } else {
            // A local path needs no download, so progress ends at once; setLabelViewWithType then
            // chooses between the gif view and the static view from the MIME type.
            progressFinish();
            if (photo != null && photo.getWidth() > 0 && photo.getHeight() > 0) {
                wh = new int[2];
                wh[0] = photo.getWidth();
                wh[1] = photo.getHeight();
                Canvas mCanvas = new Canvas();
                int maxCanvasHeight = mCanvas.getMaximumBitmapHeight();
                if ((maxCanvasHeight / 3) <= wh[1] || (mCanvas.getMaximumBitmapWidth() <= wh[0])) {
                    largeImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                setLabelViewWithType();
            } else {
                ImageInfoUtil.getImageSizeAsync(CornerStone.getContext(), imageUrl, (imageInfo) -> {
                    if (imageInfo != null) {
                        wh = new int[2];
                        wh[0] = imageInfo.getWidth();
                        wh[1] = imageInfo.getHeight();
                        Canvas mCanvas = new Canvas();
                        int maxCanvasHeight = mCanvas.getMaximumBitmapHeight();
                        if ((maxCanvasHeight / 3) <= wh[1] || (mCanvas.getMaximumBitmapWidth() <= wh[0])) {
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
     * Jumps to 100, cancels any pending simulated step and hides the bar; the null check covers
     * calls made before the views were bound.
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
     * An image narrower than the screen's aspect counts as long and goes to the tiled decoder. For
     * example, on a 1080x2340 screen (0.46), a 1000x3000 image (0.33) is long, while a 2160x1440
     * image is normal.
     */
    private void setImg(String path, boolean imgFromCache) {
        if (wh != null && wh[0] != 0 && wh[1] != 0) {
            // 下面判断的是正常的图(宽高比跟屏幕宽高比相近)
            int screenWidth = ScreenUtils.getScreenWidth();
            int realHeight = ScreenUtils.getScreenRealHeight();
            //前端图片宽
            int imgWidth = wh[0];
            int imgHeight = wh[1];
            boolean longImage;
            if ((float) imgWidth / imgHeight < (float) screenWidth / realHeight) {
                longImage = true;
            } else {
                longImage = false;
            }
            if (longImage) { // 超长图
                largeImage.setImage(new FileQBitmapDecoderFactory(path));
            } else { // 正常图片
                // glide
                int size = imgWidth;
                int sizeH = imgHeight;
                // Only wider images are scaled, keeping their aspect; 2160x1440 on a 1080 px
                // screen becomes 1080x720, while narrower images keep their own size.
                if (imgWidth > screenWidth) {
                    float ratio = (float) imgWidth / screenWidth; // 前端图宽/屏幕宽
                    size = screenWidth;
                    sizeH = (int) (imgHeight / ratio);
                }
                try {
                    if (GlideUtils.isActivityFinished(getContext())) {
                        return;
                    }
                    // setLabelPos runs right after the request starts, not after decoding, so it
                    // uses the raw wh height.
                    Glide.with(getContext()).asDrawable().override(size, sizeH).load(path).apply(options).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            largeImage.setImageDrawable(drawable);
                        }
                    });
                    setLabelPos();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // Without known dimensions every image goes to the tiled decoder.
            largeImage.setImage(new FileQBitmapDecoderFactory(path));
            setLabelPos();
        }
    }

    /**
     * The label is 12% of the screen width wide and 0.59 of that high. Its bottom margin is half
     * the gap between the screen height and the preview height (or the raw image height if the
     * preview has no fixed height), plus 22 dp. For example, on a 1080x2340 screen with imgH 1440,
     * the label is 129x76 and the margin is 450 px plus 22 dp.
     */
    private void setLabelPos() {
        ViewGroup.LayoutParams layoutParams = ivPreview.getLayoutParams();
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) vh.getView(R.id.iv_label).getLayoutParams();
        int imgH;
        if (wh != null) {
            imgH = wh[1];
        } else {
            imgH = 0;
        }
        float delta = 0.12f;
        params1.width = (int) (ScreenUtils.getScreenWidth() * delta);
        params1.height = (int) (params1.width * 0.59f);
        int marginBottom = (ScreenUtils.getScreenHeight() - (layoutParams.height > 0 ? layoutParams.height : imgH)) / 2 + (int) ScreenUtils.dpToPx(22);
        params1.bottomMargin = marginBottom;
        vh.getView(R.id.iv_label).requestLayout();
        // Without a preview-size attachment the label is hidden; otherwise its visibility is left
        // as it is.
        if (preSizeAttachment == null) {
            vh.setVisible(R.id.iv_label, false);
        }
    }


    /**
     * Simulated progress that adds 10 every 50 ms below 50, then 5, and stops at 95. From 0 it
     * reaches 50 after 5 steps and 95 after 9 more, about 700 ms in all; progressFinish supplies
     * the final 100.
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
     * 设置 long image label显示div
     *
     */
    private void setLabelView(String mineType) {
        // && binds tighter than ||, so the expression flag alone selects the gif view even when
        // the MIME type is null.
        if (mineType != null && mineType.contains("gif") || isExpression) {
            vh.setVisible(R.id.image, false);
            vh.setVisible(R.id.ivGif, true);
            vh.setVisible(R.id.flAnswer, false);
            if (isExpression) {
                ivGif.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            if (GlideUtils.isActivityFinished(getContext())) {
                return;
            }
            // The gif is loaded again from the CDN-prepared URL rather than from a downloaded
            // file.
            Glide.with(this).load(CDNSwitchUtils.preHandleUrl(imageUrl)).apply(options).into(ivGif);
            setLabelPos();
        } else {
            showRealView(1);
            // Static images use the URL itself as the file path for setImg.
            if (!TextUtils.isEmpty(imageUrl)) {
                setImg(imageUrl, false);
            }
        }
    }

    /**
     * The MIME type comes from the photo when set; otherwise it is queried in the background. On
     * OutOfMemoryError the file is decoded at ARGB_4444, two bytes per pixel instead of four, and
     * given to the large view. The catch covers only work done during this call; the asynchronous
     * callback runs outside it.
     */
    private void setLabelViewWithType() {
        try {
            String mineType = "";
            if (photo != null && !TextUtils.isEmpty(photo.getMineType())) {
                mineType = photo.getMineType();
            }
            if (TextUtils.isEmpty(mineType)) {
                MediaHelper.queryMediaTypeAsync(CornerStone.getContext(), imageUrl, true, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        setLabelView(s);
                        return null;
                    }
                });
            } else {
                setLabelView(mineType);
            }
        } catch (OutOfMemoryError error) {
            if (!TextUtils.isEmpty(imageUrl)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, options);
                showRealView(1);
                largeImage.setImage(bitmap);
            }
        }
    }

    /**
     * Removing progressRun stops it from re-posting itself after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressBar != null) {
            progressBar.removeCallbacks(progressRun);
        }
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }


    /**
     * The preview takes the screen width, with its height scaled by the attachment's aspect and
     * capped one pixel below the screen height. For example, a 1000x1500 attachment on a 1080 px
     * wide screen gets 1620, and a 1000x3000 one on a 2340 px tall screen gets 2339.
     */
    private void setPreviewSize() {
        if (preSizeAttachment == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = ivPreview.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.height = (int) ((float) preSizeAttachment.fileHeight * ScreenUtils.getScreenWidth() / preSizeAttachment.fileWidth);
        if (layoutParams.height >= ScreenUtils.getScreenHeight()) {
            layoutParams.height = ScreenUtils.getScreenHeight() - 1;
        }
        layoutParams.width = ScreenUtils.getScreenWidth();
        ivPreview.setLayoutParams(layoutParams);
    }

    /**
     * 显示缩略图
     */
    private void showPreView() {
        if (progressBar.getProgress() < 95) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示真实图片
     *
     * @type 0代表预览图，1代表大图（长图），2代表gif
     */
    private void showRealView(final int type) {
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
     * The progress bar is hidden at once. The view keeps alpha 0 after the fade, so showing it
     * again needs its alpha reset.
     */
    public void animateToGone(final View view) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        view.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * 大图能否继续向上滚动
     */
    public boolean canHandleGesture() {
        LargeImageView largeImageView = vh.getView(R.id.image);
        return largeImageView.canScrollVertically(-1);
    }

    /**
     * 获取预览图的Bitmap
     *
     */
    public Bitmap getPreviewBitmap() {
        MartianViewHolder view = vh;
        return ViewUtils.loadBitmapFromView(view.getView(R.id.ivGif).getVisibility() == View.VISIBLE ? view.getView(R.id.ivGif) : view.getView(R.id.image));
    }
}
