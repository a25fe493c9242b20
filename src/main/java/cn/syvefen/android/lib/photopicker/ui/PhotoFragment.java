/*
 * Shows one picture full-screen, taken from an http(s) URL or a local path, in one of two views: a
 * zoomable large-image view for stills, or a plain image view for GIFs and expressions. Setup
 * reads the arguments and may show a blurred low-resolution preview sized from an attachment's
 * dimensions. It then calls loadImg, which downloads or probes the image, fills wh with its pixel
 * size and hands off to setImg or setLabelView. The preview fades out once the real image is
 * placed, a simulated progress bar ticks while a remote image is uncached, and a watermark label
 * is positioned below the image.
 */
package cn.syvefen.android.lib.photopicker.ui;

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
import android.widget.RelativeLayout;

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
import cn.syvefen.android.lib.common.utils.WaterPrintUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.PieProgressView;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.square.photopicker.view.FileQBitmapDecoderFactory;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.utils.util.ImageInfo;
import cn.syvefen.lib.utils.util.ImageInfoUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.ringglide.transform.BlurTransformation;
import cn.syvefen.android.square.ui.largeImageView.LargeImageView;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import logging.Logger2;


public class PhotoFragment extends BaseFragment {

    private static final String IMAGE_URL = "image";
    private static final String EXTRA_ACTIVITY_METADATA = "activity_metadata";
    /**
     * Key for a low-resolution image shown blurred while the full one loads; a value starting with
     * "http" is loaded as a URL, anything else as a File.
     */
    private static final String PRE_URL = "PRE_URL";
    /**
     * Key for an Attachment whose fileWidth and fileHeight size the preview box and whose ext
     * decides whether the watermark label shows.
     */
    private static final String PRE_SIZE = "PRE_SIZE";
    LargeImageView image;
    private String tag;
    PieProgressView progressBar;
    private String imageUrl, preUrl;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a
     * drag.
     */
    private float downY;
    private float downX;
    private Photo photo;
    private Attachment preSize;
    String source;
    /**
     * Pixel width and height of the full image, taken from the Photo or probed from the file; it
     * stays null when the probe returns nothing, which setImg treats like a zero size.
     */
    int[] wh;
    /**
     * Starts true, so no simulated progress runs; it becomes false when a preview box is shown
     * from PRE_SIZE alone, or from the Glide cache check.
     */
    private boolean isCache = true;
    ImageView ivGif;
    RelativeLayout rlPreview;
    ImageView ivPreview;
    private String activityType;
    private String activityMetaData;
    private boolean isExpression;
    /**
     * Held only so onDestroy can release it; it is created only when the blurred preview is
     * loaded.
     */
    private BlurTransformation blurTransformation;

    /**
     * Simulated download progress: starting from 0, each tick 50 ms apart adds 10 below 50 and 5
     * from 50 on, so 0→50 takes 5 ticks and 50→95 takes 9 more, about 700 ms in all.
     */
    private Runnable progressRun = new Runnable() {
        @Override
        public void run() {
            // Stops at 95 so the bar never reads complete on its own; progressFinish sets 100 when
            // the download really ends.
            if (progressBar.getProgress() >= 95) return;
            progressBar.setProgress(progressBar.getProgress() + (progressBar.getProgress() >= 50 ? 5 : 10));
            progressBar.postDelayed(this, 50);
        }
    };

    /**
     * Activity metadata is stored only when non-empty, so otherwise initViewsAndEvents leaves
     * activityMetaData null and the tag route passes null for it.
     */
    public static PhotoFragment newInstance(String imageUrl, String tag, String activityType, String activityMetaData, Photo photo) {
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, imageUrl);
        args.putString("tag", tag);
        args.putSerializable("photo", photo);
        args.putString("activityType", activityType);
        if (!EmptyUtils.textIsEmpty(activityMetaData)) {
            args.putString(EXTRA_ACTIVITY_METADATA, activityMetaData);
        }
        photoFragment.setArguments(args);
        return photoFragment;
    }


    /**
     * No tag is stored here, so taps never route; isExpression forces the GIF view with
     * CENTER_INSIDE scaling whatever the file type.
     */
    public static PhotoFragment newInstance(String imageUrl, boolean isExpression, Photo photo) {
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, imageUrl);
        args.putBoolean("isExpression", isExpression);
        args.putSerializable("photo", photo);
        photoFragment.setArguments(args);
        return photoFragment;
    }


    @Override
    protected int getRootLayoutRes() {
        return R.layout.layout_photo_fragment;
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    /**
     * Remote URLs are downloaded to a file first; local paths are sized directly and then routed
     * by MIME type through setLabelViewWithType.
     */
    private void loadImg() {
        Logger2.log("preview img url = " + this.imageUrl);
        if (imageUrl != null && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
            // The progress ticks only when the image was found not cached, or no cache check was
            // made.
            if (!isCache) {
                progressBar.post(progressRun);
            }
            // Fetching as a File rather than a decoded image lets the same file feed either the
            // GIF view or the large-image decoder.
            RequestBuilder<File> requestFileBuilder = Glide.with(this).asFile()
                    .load(CDNSwitchUtils.preHandleUrl(imageUrl)).priority(Priority.HIGH)
                    .error(R.drawable.placeholder_loading);
            requestFileBuilder.into(new SimpleTarget<File>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // On failure the progress stops and the error drawable goes into the large
                    // view; the preview box is left as it is.
                    progressFinish();
                    vh.setVisible(R.id.image, true);
                    vh.setVisible(R.id.ivGif, false);
                    image.setImage(errorDrawable);
                }

                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    progressFinish();
                    // For remote images a GIF is recognised from the URL text; local paths use the
                    // MIME type instead.
                    if (imageUrl.contains(".gif") || isExpression) {
                        vh.setVisible(R.id.ivGif, true);
                        vh.setVisible(R.id.image, false);
                        if (isExpression) {
                            ivGif.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                        // Any exception from this second load is swallowed, and the preview still
                        // fades and the label is still placed.
                        try {
                            Glide.with(getContext())
                                    .load(resource)
                                    .priority(Priority.HIGH)
                                    .placeholder(R.drawable.placeholder_loading)
                                    .into(ivGif);
                        } catch (Exception e) {
                        }
                        animateToGone(rlPreview);
                        setLabelPos();
                    } else {
                        vh.setVisible(R.id.image, true);
                        vh.setVisible(R.id.ivGif, false);
                        // A non-positive width or height in Photo means unknown, so the size is
                        // read from the downloaded file asynchronously.
                        if (photo.getWidth() <= 0 || photo.getHeight() <= 0) {
                            ImageInfoUtil.getImageSizeAsync(CornerStone.getContext(), resource.getAbsolutePath(), new Function1<ImageInfo, Unit>() {
                                @Override
                                public Unit invoke(ImageInfo imageInfo) {
                                    if (imageInfo != null) {
                                        wh = new int[]{imageInfo.getWidth(), imageInfo.getHeight()};
                                        Canvas canvas = new Canvas();
                                        // An image under a third of the canvas's maximum bitmap
                                        // height and under its maximum width keeps its layer type;
                                        // anything larger puts the large view on software
                                        // rendering. With a limit of 8192, a 2000-pixel-tall image
                                        // stays and a 3000-pixel one switches.
                                        if (canvas.getMaximumBitmapHeight() / 3 > wh[1] && canvas.getMaximumBitmapWidth() > wh[0]) {
                                        } else {
                                            image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                        }
                                    }
                                    // Runs even when the probe returned null, leaving wh null so
                                    // setImg uses the decoder path.
                                    setImg(resource.getPath(), true);
                                    return null;
                                }
                            });
                        } else {
                            wh = new int[2];
                            wh[0] = photo.getWidth();
                            wh[1] = photo.getHeight();
                            Canvas canvas = new Canvas();
                            if (canvas.getMaximumBitmapHeight() / 3 > wh[1] && canvas.getMaximumBitmapWidth() > wh[0]) {
                            } else {
                                image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            }
                            setImg(resource.getPath(), true);
                        }

                    }
                }
            });
        } else {
            // Local files need no download, so the preview box is hidden at once and no progress
            // runs.
            rlPreview.setVisibility(View.GONE);
            if (photo.getWidth() <= 0 || photo.getHeight() <= 0) {
                ImageInfoUtil.getImageSizeAsync(CornerStone.getContext(), imageUrl, new Function1<ImageInfo, Unit>() {
                    @Override
                    public Unit invoke(ImageInfo imageInfo) {
                        if (imageInfo != null) {
                            wh = new int[]{imageInfo.getWidth(), imageInfo.getHeight()};
                            Canvas canvas = new Canvas();
                            if (canvas.getMaximumBitmapHeight() / 3 > wh[1] && canvas.getMaximumBitmapWidth() > wh[0]) {
                            } else {
                                image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            }
                        }
                        // For local files the detected type, not the name, decides between the GIF
                        // view and the still view.
                        setLabelViewWithType();
                        return null;
                    }
                });
            } else {
                wh = new int[2];
                wh[0] = photo.getWidth();
                wh[1] = photo.getHeight();
                Canvas canvas = new Canvas();
                if (canvas.getMaximumBitmapHeight() / 3 > wh[1] && canvas.getMaximumBitmapWidth() > wh[0]) {
                } else {
                    image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                setLabelViewWithType();
            }
        }
    }

    /**
     * Also removes pending ticks so progressRun cannot move the bar back below 100.
     */
    private void progressFinish() {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(100);
        progressBar.removeCallbacks(progressRun);
    }

    /**
     * Tall images, or ones of unknown size, go to the tiled decoder so they can be zoomed and
     * panned; wide images are scaled by Glide to fit the screen width. animatePre says whether the
     * preview box should fade once the image is set.
     */
    private void setImg(String path, boolean animatePre) {
        // With no usable size the ratio test below cannot run, so the decoder path is taken.
        if (wh == null || wh[0] == 0 || wh[1] == 0) {
            image.setImage(new FileQBitmapDecoderFactory(path));
            if (animatePre) {
                animateToGone(rlPreview);
            }
            setLabelPos();
            return;
        }
        int screenW = ScreenUtils.getScreenWidth();
        int screenH = ScreenUtils.getScreenRealHeight();
        float imgRatio = (float) wh[0] / wh[1];
        float screenRatio = (float) screenW / screenH;
        // Example: a 1080x2400 screen has ratio 0.45; a 1000x3000 image (0.33) takes the decoder,
        // while a 4000x2000 image (2.0) goes to Glide.
        if (imgRatio < screenRatio) {
            image.setImage(new FileQBitmapDecoderFactory(path));
            if (animatePre) {
                animateToGone(rlPreview);
            }
            return;
        } else {
            int imgW = wh[0];
            int imgH = wh[1];
            // Scale down to the screen width, keeping the aspect ratio
            if (imgW > screenW) {
                // For 4000x2000 on a 1080-wide screen the ratio is about 3.704, so imgH becomes
                // 2000 / 3.704 = 540 after the compound assignment truncates to int, and imgW
                // 1080.
                float ratio = imgW / (float) screenW;
                imgH /= ratio;
                imgW = screenW;
            }
            // Glide decodes at the reduced size so the whole image fits in one drawable; any
            // exception from building the request is printed and the view stays empty.
            try {
                RequestBuilder<Drawable> requestFileBuilder = Glide.with(getContext()).asDrawable().priority(Priority.HIGH).override(imgW, imgH)
                        .load(path)
                        .error(R.drawable.placeholder_loading);
                requestFileBuilder.into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        image.setImageDrawable(drawable);
                        if (animatePre) {
                            animateToGone(rlPreview);
                        }
                    }
                });
                // The label is placed as soon as the request starts, not when the drawable
                // arrives.
                setLabelPos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sizes the watermark label to 22% of the screen width at a 4:1 aspect and sets its bottom
     * margin so it sits 22 dp above the bottom edge of the vertically centred preview box or
     * image.
     */
    private void setLabelPos() {
        ViewGroup.LayoutParams layoutParams = rlPreview.getLayoutParams();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vh.getView(R.id.iv_label).getLayoutParams();
        int imgHeight = 0;
        if (wh != null) {
            imgHeight = wh[1];
        }
        // Example: a 1080-pixel screen gives a label 237 wide and 59 high.
        int margin = (int) (ScreenUtils.getScreenWidth() * 0.22f);
        params.width = margin;
        params.height = margin / 4;

        // The preview box height wins when set; otherwise the image's raw pixel height is used.
        // With a 2400 screen and a 542 box the margin is (2400 - 542) / 2 = 929, plus 22 dp.
        int updateMargin = (ScreenUtils.getScreenHeight() - (layoutParams.height > 0 ? layoutParams.height : imgHeight)) / 2;
        params.bottomMargin = updateMargin + (int) ScreenUtils.dpToPx(22);

        vh.getView(R.id.iv_label).requestLayout();
        // The label shows only when an attachment is present and its ext passes the watermark
        // check.
        if (preSize != null && WaterPrintUtils.isShowLabel(preSize.ext)) {
            vh.setVisible(R.id.iv_label, true);
        } else {
            vh.setVisible(R.id.iv_label, false);
        }

    }

    /**
     * Chooses the view for a local image from its MIME type: a GIF or expression goes to the plain
     * view, loaded from imageUrl through CDN preprocessing; anything else goes to setImg.
     */
    private void setLabelView(String mimeType) {
        // Returns when the fragment is detached, since the asynchronous type query can answer
        // late.
        if (getContext() == null) return;
        if ((mimeType != null && mimeType.contains("gif"))
                || isExpression) {
            vh.setVisible(R.id.ivGif, true);
            vh.setVisible(R.id.image, false);
            if (isExpression) {
                ivGif.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            Glide.with(this)
                    .load(CDNSwitchUtils.preHandleUrl(imageUrl))
                    .priority(Priority.HIGH)
                    .into(ivGif);
            setLabelPos();
        } else {
            vh.setVisible(R.id.image, true);
            vh.setVisible(R.id.ivGif, false);
            if (!TextUtils.isEmpty(imageUrl)) {
                // animatePre is false because the local path already hid the preview box.
                setImg(imageUrl, false);
            }
        }
    }

    /**
     * The MIME type comes from Photo when present, otherwise from an asynchronous media query on
     * imageUrl.
     */
    private void setLabelViewWithType() {
        try {
            String mimeType = photo.getMineType();
            if (TextUtils.isEmpty(mimeType)) {
                MediaHelper.queryMediaTypeAsync(CornerStone.getContext(), imageUrl, true, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String mimeType) {
                        setLabelView(mimeType);
                        return null;
                    }
                });
            } else {
                setLabelView(mimeType);
            }
        } catch (OutOfMemoryError e) {
            // On running out of memory the local file is decoded whole at ARGB_4444, two bytes per
            // pixel instead of four, and shown directly.
            if (!TextUtils.isEmpty(imageUrl)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, options);
                image.setImage(bitmap);
            }
        }
    }

    /**
     * Reads the arguments, binds the views, limits zoom, wires tap handling, and then chooses how
     * the preview box is shown before calling loadImg; every branch below ends in exactly one
     * loadImg call.
     */
    @Override
    protected void initViewsAndEvents(View rootView) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            imageUrl = arguments.getString(IMAGE_URL);
            preUrl = arguments.getString(PRE_URL);
            tag = arguments.getString("tag");
            activityType = arguments.getString("activityType");
            photo = (Photo) arguments.getSerializable("photo");
            if (arguments.containsKey(EXTRA_ACTIVITY_METADATA)) {
                activityMetaData = arguments.getString(EXTRA_ACTIVITY_METADATA);
            }
            isExpression = arguments.getBoolean("isExpression");
            preSize = (Attachment) arguments.getSerializable(PRE_SIZE);
        }
        if (TextUtils.isEmpty(imageUrl)) {
            this.finish();
        }
        progressBar = vh.getView(R.id.image_loading);
        image = vh.getView(R.id.image);
        ivGif = vh.getView(R.id.ivGif);
        rlPreview = vh.getView(R.id.rl_preview);
        ivPreview = vh.getView(R.id.iv_preview);
        // Zoom runs from a scale of 1 up to the standard scale LargeImageView computes; the bitmap
        // sizes passed in are ignored.
        image.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
            @Override
            public float getMinScale(LargeImageView view,
                                     int scaleBitmapWidth, int scaleBitmapHeight, float standardScale) {
                return 1f;
            }

            @Override
            public float getMaxScale(LargeImageView view,
                                     int scaleBitmapWidth, int scaleBitmapHeight, float standardScale) {
                return standardScale;
            }
        });
        // A tap on the image opens the tag square when a tag is set
        image.setOnTouchListener((v, event) -> {
            // ACTION_CANCEL shares this branch but never routes, because the check requires
            // ACTION_UP.
            switch (event.getAction()) {

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // A tap is an UP within 50 px vertically and 100 px horizontally of the DOWN
                    // point.
                    if (event.getAction() == MotionEvent.ACTION_UP
                            && !StringUtils.isEmpty(tag)
                            && (Math.abs(event.getRawY() - downY) < 50)
                            && (Math.abs(event.getRawX() - downX))
                            < 100) {
                        RingRouter.instance().route("/square/tagSquareActivity")
                                .withString("topic", "#" + tag)
                                .withString("activityType", activityType)
                                .withString("activityMetaData", activityMetaData)
                                .navigate();
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    downX = event.getRawX();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the view's own handling, so zoom and pan still
            // work.
            return false;
        });
        // With no preview URL, a PRE_SIZE alone still shows an empty preview box and turns on
        // simulated progress.
        if (TextUtils.isEmpty(preUrl)) {
            if (preSize == null) {
                rlPreview.setVisibility(View.GONE);
                loadImg();
            } else {
                isCache = false;
                setPreviewSize();
                rlPreview.setVisibility(View.VISIBLE);
                loadImg();
            }
        } else {
            setPreviewSize();
            // Local or empty paths skip the cache check and load at once.
            if (TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith("http")) {
                loadImg();
            } else {
                // The answer replaces isCache: an uncached remote image shows a blurred,
                // center-cropped preview; a cached one hides the box, since the full image will
                // arrive quickly.
                GlideUtils.isCache(getContext(), imageUrl, isCache -> {
                    this.isCache = isCache;
                    if (!this.isCache) {
                        rlPreview.setVisibility(View.VISIBLE);
                        blurTransformation = new BlurTransformation(getContext());
                        RequestOptions options = new RequestOptions()
                                .transform(new MultiTransformation<>(new CenterCrop(), blurTransformation))
                                .priority(Priority.HIGH);
                        // Skipping the memory cache keeps this one-off blurred bitmap out of
                        // Glide's in-memory cache.
                        Glide.with(this).asBitmap()
                                .placeholder(R.drawable.placeholder_loading)
                                .skipMemoryCache(true)
                                .load(preUrl.startsWith("http") ? (Object) preUrl : (Object) new File(preUrl))
                                .apply(options)
                                .into(ivPreview);
                    } else {
                        rlPreview.setVisibility(View.GONE);
                    }
                    loadImg();
                });
            }
        }
        // Each click on either view checks the host activity's class chain against the named
        // class; a detached fragment returns early and any exception is swallowed.
        $clicks(R.id.ivGif, (v) -> {
            try {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                Class<? extends FragmentActivity> activityClass = activity.getClass();
                this.subClassOf(activityClass, "cn.syvefen.android.ui.publish.IMPreviewActivity");
            } catch (Exception e) {
            }
        });
        $clicks(R.id.image, (v) -> {
            try {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                Class<? extends FragmentActivity> activityClass = activity.getClass();
                this.subClassOf(activityClass, "cn.syvefen.android.ui.publish.IMPreviewActivity");
            } catch (Exception e) {
            }
        });

    }


    /**
     * Releases the blur transformation and drops pending progress ticks so progressRun stops
     * reposting itself after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (blurTransformation != null) {
            blurTransformation.destroy();
        }
        if (progressBar != null) {
            progressBar.removeCallbacks(progressRun);
        }
    }

    /**
     * Sets the preview box to full screen width and to the attachment's height scaled by the same
     * factor, plus 2 dp. Example: a 2000x1000 file on a 1080 screen gives 1000 * 1080 / 2000 =
     * 540, plus 2 dp.
     */
    private void setPreviewSize() {
        if (preSize == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = rlPreview.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.height = (int) (preSize.fileHeight * (float) ScreenUtils.getScreenWidth() / preSize.fileWidth + ScreenUtils.dpToPx(2));

        // A box as tall as the screen or taller is clamped to one pixel less than the screen
        // height.
        if (layoutParams.height >= ScreenUtils.getScreenHeight()) {
            layoutParams.height = ScreenUtils.getScreenHeight() - 1;
        }

        layoutParams.width = ScreenUtils.getScreenWidth();
        rlPreview.setLayoutParams(layoutParams);
    }


    /**
     * Matches by name, so the named class need not be loadable here; a null class returns false,
     * and reaching Object or a null superclass without a match also returns false.
     */
    private boolean subClassOf(Class clazz, String supper) {
        if (clazz == null) {
            return false;
        }
        boolean valid = false;
        // Walks up the superclass chain until Object or null, comparing each class's name with
        // the given name.
        while (clazz != Object.class) {
            if (clazz == null) {
                break;
            }
            if (clazz.getName().equals(supper)) {
                valid = true;
                break;
            }
            clazz = clazz.getSuperclass();
        }
        return valid;
    }

    /**
     * Hides the progress bar at once, fades the view to transparent over 320 ms, and then sets it
     * GONE so it no longer takes part in layout or touch.
     */
    public void animateToGone(final View view) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        view.animate().alpha(0).setDuration(320).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * True when the large view can still scroll toward its top, meaning it is not at its top edge;
     * the GIF view is not consulted.
     */
    public boolean canHandleGesture() {
        LargeImageView imageView = vh.getView(R.id.image);
        return imageView.canScrollVertically(-1);
    }

    /**
     * 获取预览的bitmap
     */
    public Bitmap getPreviewBitmap() {
        // Whichever of the two views is visible is captured, so the bitmap matches what the user
        // currently sees.
        View view = vh.getView(R.id.ivGif).getVisibility() == View.VISIBLE ? vh.getView(R.id.ivGif) : vh.getView(R.id.image);
        return ViewUtils.loadBitmapFromView(view);
    }

    /**
     * Only stores the value; nothing shown here reads it.
     */
    public void setSource(String source) {
        this.source = source;
    }
}
