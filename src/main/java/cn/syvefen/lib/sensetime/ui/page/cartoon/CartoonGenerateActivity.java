/*
 * Shows the photo named by the "path" extra in a square preview and lets the user pick female or
 * male. On tap it snapshots the preview, scales the snapshot to 200×200, runs face tracking, then
 * asks CameraApiService for a cartoon version, which is sharpened, saved as PNG and uploaded. When
 * type is "mate", a second cartoon with the opposite gender is made first and uploaded after the
 * main one. The original snapshot is uploaded last, and its URL, cartoonUrl, mateCartoonUrl and
 * the gender go to IWebService before the activity finishes. The fields cartoonUrl, mateCartoonUrl
 * and oriUrl carry results between the nested callbacks, and the loading overlay stays visible
 * from the face check until the chain ends or an error callback hides it.
 */
package cn.syvefen.lib.sensetime.ui.page.cartoon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.ViewUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.api.CameraApiService;
import cn.syvefen.lib.sensetime.bean.CartoonReqBean;
import cn.syvefen.lib.sensetime.bean.CartoonResultBean;
import cn.syvefen.lib.sensetime.ui.view.TouchRollbackImageView;
import cn.syvefen.lib.sensetime.utils.Base64Utils;
import cn.syvefen.media.utils.RenderEngineBusinessUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.OnFaceTrackCallback;
import com.quarolor.entity.FaceTrackParams;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlSharpenFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder.PictureProcessor;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Registered under this route; init reads the "path" extra from getExtras() and also reads the
 * optional "id" and "type" extras.
 */
@Router(path = "/cartoon/CartoonGenerateActivity")
public class CartoonGenerateActivity extends BaseActivity implements IPageParams {

    /**
     * Restricts showFailedDialog's code to these two values; NetError sets the network text in the
     * dialog, and its confirm button only dismisses the dialog instead of also finishing the
     * activity.
     */
    @IntDef({ErrorCode.NetError, ErrorCode.FaceError})
    private @interface ErrorCode {
        int NetError = 0;
        int FaceError = 1;
    }

    private ImageView ivBack;
    private FrameLayout flPreview;
    private TouchRollbackImageView ivPreview;
    private FrameLayout flFemale;
    private FrameLayout flMale;
    private TextView tvFemale;
    private TextView tvMale;
    private TextView tvGoCartoon;

    /**
     * Sized in init to 62% of screen width, with a height of 1.2 times that width.
     */
    private FrameLayout flStroke;
    // 是否首次获得焦点
    private boolean isFst;
    /**
     * Read from the "id" extra, falling back to -10000 when absent; it is sent with every cartoon
     * request and to handleCartoonUrl.
     */
    private long sourceId;
    private String oriUrl;
    /**
     * Set by the upload callback in generateImgUrl before onUploadOriImg runs, so it is filled in
     * when the final hand-off reads it.
     */
    String cartoonUrl;
    /**
     * Stays "" unless the "mate" flow uploads the opposite-gender cartoon; it is passed to
     * handleCartoonUrl as it is.
     */
    String mateCartoonUrl = "";
    /**
     * Only the value "mate" changes the flow, in checkFaceBitmap.
     */
    private String type;
    /**
     * Result code set just before finish() after a successful hand-off.
     */
    private final int RESULT_FINISH = 2002;

    /**
     * loading相关
     */
    private FrameLayout flLoading;
    private LottieAnimationView lotLoading;

    /**
     * scaleBitmap recycles the snapshot passed in, so the caller must be done with it; the click
     * handler has already written it to oriPath. The 200×200 copy is written and decoded again, so
     * the base64 sent comes from the saved file, and both early returns happen before the loading
     * overlay appears.
     */
    private void checkFaceBitmap(Bitmap bitmap, String oriPath) {
        // 缩放到200*200
        bitmap = scaleBitmap(bitmap, 200, 200);
        String path = getRandomFilePath();
        File filePath = new File(path);
        // bitmap转文件
        onBitmapToFile(filePath, bitmap, true);

        if (!new File(path).exists()) {
            return;
        }

        // 从文件重新解码
        Bitmap bitmap2 = BitmapFactory.decodeFile(path);
        // Removes line breaks so the request carries the encoded image as one continuous string.
        String originBase64 = Base64Utils.bitmapToBase64(bitmap2, Bitmap.CompressFormat.JPEG).replace("\n", "");
        if (TextUtils.isEmpty(originBase64)) {
            return;
        }
        setLoadingState(true);
        // 人脸的验证和切图
        onCheckFace(bitmap2, new CallBackAction() {
            @Override
            public <T> void actionFinish(T result) {
                if (result instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) result;
                    // In the mate flow the opposite-gender cartoon is made first, and its saved
                    // file path becomes mateCartoonPath; otherwise an empty path makes
                    // generateImgUrl skip the mate upload.
                    if ("mate".equals(type)) {
                        generateMateImgUrl(bitmap, originBase64, oriPath, new CallBackAction() {
                            @Override
                            public <T> void actionFinish(T result) {
                                if (result instanceof String) {
                                    String url = (String) result;
                                    generateImgUrl(bitmap, originBase64, oriPath, url);
                                }
                            }
                        });
                    } else {
                        generateImgUrl(bitmap, originBase64, oriPath, "");
                    }
                }
            }
        });
    }

    /**
     * Copies the w×h region that starts at (x, y) and recycles the source, so only the returned
     * bitmap stays usable.
     */
    private Bitmap cropBitmap(Bitmap bitmap, int x, int y, int w, int h) {
        Bitmap matchingBitmap = Bitmap.createBitmap(bitmap, x, y, w, h, null, false);

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return matchingBitmap;
    }

    // 人脸验证都通过后做漫画化处理
    private void generateImgUrl(Bitmap bitmap, String originBase64, String oriPath, String mateCartoonPath) {
        boolean isFemale = flFemale.isSelected();
        CartoonReqBean body = new CartoonReqBean(isFemale ? 1 : 0, originBase64, sourceId);
        CameraApiService.getCartoonImgResult(body, new SimpleHttpCallback<CartoonResultBean>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                setLoadingState(false);
            }

            @Override
            public void onNext(CartoonResultBean cartoonResultBean) {
                // An empty response or a false qualityFlag ends the chain by hiding the overlay,
                // without showing a dialog.
                if (cartoonResultBean == null || TextUtils.isEmpty(cartoonResultBean.returnBase64)) {
                    setLoadingState(false);
                    return;
                }

                if (!cartoonResultBean.qualityFlag) {
                    setLoadingState(false);
                    return;
                }

                Bitmap bitmap = Base64Utils.base64ToBitmap(cartoonResultBean.returnBase64);
                // bitmap进filter处理
                GlSharpenFilter sharpenFilter = new GlSharpenFilter("Sharpen", 1.0f);
                GlFilterGroup filterGroup = new GlFilterGroup(sharpenFilter);
                onFilterProcess(bitmap, filterGroup, new CallBackAction() {
                    @Override
                    public <T> void actionFinish(T result) {
                        if (result instanceof Bitmap) {
                            Bitmap bitmapFilter = (Bitmap) result;
                            String path = getRandomFilePath();
                            // Passing true recycles the filtered bitmap once its PNG is written,
                            // so only the file is used after this.
                            onBitmapToFile(new File(path), bitmapFilter, true);
                            uploadImgFile(path, new CallBackAction() {
                                @Override
                                public <T> void actionFinish(T result) {
                                    if (result instanceof String) {
                                        cartoonUrl = (String) result;
                                    }

                                    if (TextUtils.isEmpty(cartoonUrl)) {
                                        setLoadingState(false);
                                        return;
                                    }

                                    // With no mate file the original goes up next; otherwise the
                                    // mate upload has to succeed first, so mateCartoonUrl is set
                                    // before the hand-off.
                                    if (TextUtils.isEmpty(mateCartoonPath)) {
                                        onUploadOriImg(oriPath);
                                    } else {
                                        uploadImgFile(mateCartoonPath, new CallBackAction() {
                                            @Override
                                            public <T> void actionFinish(T result) {
                                                if (result instanceof String) {
                                                    mateCartoonUrl = (String) result;
                                                }

                                                if (TextUtils.isEmpty(mateCartoonUrl)) {
                                                    setLoadingState(false);
                                                    return;
                                                }

                                                onUploadOriImg(oriPath);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the same request, quality check and sharpen steps as generateImgUrl, but inverts the
     * gender: with female selected, the main request sends 1 and this one sends 0. Instead of
     * uploading, it passes the saved PNG path to callBackAction.
     */
    private void generateMateImgUrl(Bitmap bitmap, String originBase64, String oriPath, CallBackAction callBackAction) {
        boolean isFemale = flFemale.isSelected();
        // 性别和选项相反
        CartoonReqBean body = new CartoonReqBean(isFemale ? 0 : 1, originBase64, sourceId);
        CameraApiService.getCartoonImgResult(body, new SimpleHttpCallback<CartoonResultBean>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                setLoadingState(false);
            }

            @Override
            public void onNext(CartoonResultBean cartoonResultBean) {
                if (cartoonResultBean == null || TextUtils.isEmpty(cartoonResultBean.returnBase64)) {
                    setLoadingState(false);
                    return;
                }

                if (!cartoonResultBean.qualityFlag) {
                    setLoadingState(false);
                    return;
                }

                Bitmap bitmap = Base64Utils.base64ToBitmap(cartoonResultBean.returnBase64);
                // bitmap进filter处理
                GlSharpenFilter sharpenFilter = new GlSharpenFilter("Sharpen", 1.0f);
                GlFilterGroup filterGroup = new GlFilterGroup(sharpenFilter);
                onFilterProcess(bitmap, filterGroup, new CallBackAction() {
                    @Override
                    public <T> void actionFinish(T result) {
                        if (result instanceof Bitmap) {
                            Bitmap bitmapFilter = (Bitmap) result;
                            String path = getRandomFilePath();
                            onBitmapToFile(new File(path), bitmapFilter, true);
                            // The path is a String, which matches the caller's instanceof String
                            // check.
                            callBackAction.actionFinish(path);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds <external files dir>/ring/media/<current milliseconds>.png, creating the directories
     * if they are missing.
     */
    final String getRandomFilePath() {
        String directory = getExternalFilesDir(null).getAbsolutePath() + "/ring/media";
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
    }

    /**
     * Exceptions from opening or compressing are only printed, so the path is still returned;
     * uploadImgFile later skips a file that does not exist. It returns null only when the bitmap
     * or the file is null.
     */
    final String onBitmapToFile(File file, Bitmap bitmap, boolean isRecycle) {
        if (bitmap == null || file == null) {
            return null;
        }

        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        // Recycling comes after the stream is closed, so the bitmap stays valid throughout
        // compress.
        if (!bitmap.isRecycled() && isRecycle) {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    /**
     * Hands the bitmap and FaceTrackParams to RenderEngineBusinessUtil. Success passes back the
     * same bitmap object, while the failure callbacks clear the overlay and stop the chain.
     */
    private void onCheckFace(Bitmap bitmap, CallBackAction callback) {
        // 人脸裁剪区域比例
        float faceRectRatio[] = new float[]{0.225f, 0.31f, 0.775f, 0.87f};
        RenderEngineBusinessUtil.trackFaceAndCropPhoto(CartoonGenerateActivity.this, bitmap, new FaceTrackParams(20, faceRectRatio, 0.6f, 200, 200), new OnFaceTrackCallback() {
            @Override
            public void onFaceTackFailedForOverCount(int type) {
                // 人脸数量检测有问题
                if (type == 0) {
                    setLoadingState(false);
                }
            }

            @Override
            public void onFaceTackFailedForOverThreshold(int type) {
                // 人脸大小占比有问题
                setLoadingState(false);
            }

            @Override
            public void onFaceTackSuccess() {
                // 成功
                callback.actionFinish(bitmap);
            }
        });

    }

    /**
     * filter 锐化
     */
    final void onFilterProcess(final Bitmap bitmap, GlFilter filter, final CallBackAction callback) {
        // The bitmap, 512 and 512, and the filter go to the shared PictureProcessor. On error the
        // overlay is hidden and callback is not called, so the chain stops.
        PictureProcessor.getInstance().process(bitmap, 512, 512, filter, new PictureProcessor.ProgressCallback() {
            @Override
            public void onCompleted(Bitmap outputBitmap) {
                callback.actionFinish(outputBitmap);
            }

            @Override
            public void onError(String errorInfo) {
                setLoadingState(false);
            }
        });
    }


    /**
     * Final step: it uploads the snapshot at oriPath and, on the UI thread, passes sourceId, the
     * three URLs and the gender string to IWebService. The activity finishes only when the
     * IWebService lookup returns a service.
     */
    final void onUploadOriImg(String oriPath) {
        uploadImgFile(oriPath, new CallBackAction() {
            @Override
            public <T> void actionFinish(T result) {
                // Cleared first so that a URL from an earlier run cannot pass the empty check.
                oriUrl = null;
                if (result instanceof String) {
                    oriUrl = (String) result;
                }

                if (TextUtils.isEmpty(oriUrl)) {
                    setLoadingState(false);
                    return;
                }

                IWebService iWebService = RingRouter.instance().service(IWebService.class);
                if (iWebService != null) {
                    AsyncHelper.runOnUiThread(() -> {
                        // The gender string is read from the selection at hand-off time, not from
                        // when the requests were sent.
                        iWebService.handleCartoonUrl(sourceId, oriUrl, cartoonUrl, mateCartoonUrl, flFemale.isSelected() ? "female" : "male");
                        setResult(RESULT_FINISH);
                        finish();
                    });
                }
            }
        });
    }


    /**
     * X and Y are scaled independently, so the aspect ratio is not kept. For example, 1080×1350
     * gets scaleX ≈ 0.185 and scaleY ≈ 0.148, and both sides come out as 200. The source is
     * recycled.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleX = ((float) newWidth) / width;
        float scaleY = ((float) newHeight) / height;
        //按照固定大小对图片进行缩放
        matrix.postScale(scaleX, scaleY);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newbmp;
    }

    /**
     * The overlay's visibility also controls onBackPressed, which ignores back presses while it is
     * shown; hiding it pauses the animation only if it is running.
     */
    final void setLoadingState(boolean isLoading) {
        flLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading) {
            lotLoading.playAnimation();
        } else {
            if (lotLoading.isAnimating()) {
                lotLoading.pauseAnimation();
            }
        }
    }

    /**
     * Inflates the dialog layout and shows the bitmap through Glide when one is given, hiding the
     * image view otherwise. bg is a drawable resource for fl_bg, and for any code other than
     * NetError the confirm button also finishes the activity.
     */
    private void showFailedDialog(Bitmap bitmap, int bg, @ErrorCode int errorCode) {
        CommonGuideDialog dialog = new CommonGuideDialog(this, R.layout.dialog_cartoon_fanche);
        dialog.setBgTransparent();
        dialog.setConfig(dialog1 -> {
            TextView tvTitle = dialog1.findViewById(R.id.tv_title);
            TextView tvReason = dialog1.findViewById(R.id.tv_reason);
            if (errorCode == ErrorCode.NetError) {
                tvTitle.setText("Sorry,生成失败");
                tvReason.setText("当前网络环境不稳定，请稍后再试");
            }

            ImageView ivFailed = dialog1.findViewById(R.id.iv_failed);
            if (bitmap != null) {
                ivFailed.setVisibility(View.VISIBLE);
                Glide.with(CartoonGenerateActivity.this)
                        .load(bitmap)
                        .into(ivFailed);
            } else {
                ivFailed.setVisibility(View.GONE);
            }

            View btnConfirm = dialog1.findViewById(R.id.tv_confirm);
            btnConfirm.setOnClickListener(v -> {
                if (errorCode != ErrorCode.NetError) {
                    finish();
                }

                dialog1.dismiss();
            });

            FrameLayout flBg = dialog1.findViewById(R.id.fl_bg);
            flBg.setBackground(getDrawable(bg));
        }, false);
        dialog.show();
    }

    /**
     * A missing file returns without calling the callback or hiding the overlay. On success the
     * callback receives the path value reported by QiNiuHelper, and on failure the overlay is
     * hidden.
     */
    final void uploadImgFile(String filePath, CallBackAction callBackAction) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        QiNiuHelper.getImageUploadToken(filePath, (success, path, dataBean) -> {
            if (success) {
                callBackAction.actionFinish(path);
            }else{
                setLoadingState(false);
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_cartoon_generate);

        // The fallback -10000 applies when the intent has no "id".
        sourceId = getIntent().getLongExtra("id", -10000L);
        type = getIntent().getStringExtra("type");
        flLoading = findViewById(R.id.fl_loading);
        lotLoading = findViewById(R.id.lot_loading);
        // The Lottie animation and its images are loaded from the assets folder.
        lotLoading.setImageAssetsFolder("cartoon_loading/");
        lotLoading.setAnimation("cartoon_loading.json");

        tvFemale = findViewById(R.id.tv_female);
        tvMale = findViewById(R.id.tv_male);

        flStroke = findViewById(R.id.fl_stroke);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flStroke.getLayoutParams();
        // On a 1080-px-wide screen: width (int)669.6 = 669 and height (int)802.8 = 802.
        layoutParams.width = (int) ((ScreenUtils.getScreenWidth()) * 0.62f);
        layoutParams.height = (int)(layoutParams.width * 1.2f);

        tvGoCartoon = findViewById(R.id.tv_go_cartoon);
        tvGoCartoon.setOnClickListener(v -> {
            // The snapshot is taken before the top margin changes to 64dp, so it captures the
            // preview as currently laid out.
            Bitmap bitmap = ViewUtils.loadBitmapFromView(flPreview);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) flPreview.getLayoutParams();
            lp.topMargin = (int) ScreenUtils.dpToPx(64);
            flPreview.requestLayout();

            if (bitmap == null) {
                return;
            }
            String path = getRandomFilePath();
            File filePath = new File(path);
            // false keeps the snapshot alive because checkFaceBitmap still needs it; this file is
            // the original uploaded at the end.
            onBitmapToFile(filePath, bitmap, false);

            checkFaceBitmap(bitmap, path);
        });

        // 只能选一个性别
        flFemale = findViewById(R.id.fl_female);
        // Female is the default, and requests read only flFemale.isSelected().
        flFemale.setSelected(true);
        // Both gender listeners toggle the frame and the label together, so only one gender is
        // selected at a time.
        flFemale.setOnClickListener(v -> {
            flFemale.setSelected(true);
            tvFemale.setSelected(true);
            flMale.setSelected(false);
            tvMale.setSelected(false);
        });

        flMale = findViewById(R.id.fl_male);
        flMale.setOnClickListener(v -> {
            flFemale.setSelected(false);
            tvFemale.setSelected(false);
            flMale.setSelected(true);
            tvMale.setSelected(true);
        });

        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());

        flPreview = findViewById(R.id.fl_preview);
        ConstraintLayout.LayoutParams flPreviewLp = (ConstraintLayout.LayoutParams) flPreview.getLayoutParams();
        // 高度与屏幕宽度一致
        flPreviewLp.height = ScreenUtils.getScreenWidth();

        ivPreview = findViewById(R.id.iv_preview);
        String path = getIntent().getExtras().getString("path");

        // Glide decodes the path as a Bitmap and delivers it to this target for manual sizing.
        Glide.with(this).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                if (bitmap == null) {
                    return;
                }

                // Sizing by the height/width ratio: a 1080×1920 image gives 1.778 and, on a
                // 1080-px screen, setSize(1080, 1920); a 1920×1080 image gives 0.5625, and the
                // height stays at the screen width.
                float ratio = (float)bitmap.getHeight() / bitmap.getWidth();

                ivPreview.setInitScale(ratio);

                ivPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size;
                if (ratio > 1) {
                    size = (int) (ScreenUtils.getScreenWidth() * ratio);
                } else {
                    size = ScreenUtils.getScreenWidth();
                }
                ivPreview.setSize(ScreenUtils.getScreenWidth(), size);
                ivPreview.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public String id() {
        // Page identifier reported through IPageParams for analytics.
        return "Camera_ComicPreview";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the overlay is visible, so the running request chain is not left
        // behind.
        if (flLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clears the preview frame's children when the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 移除预览区域的子视图
        flPreview.removeAllViews();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page start to RingAnalyticsV2, which uses id() from this class.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // setPos runs on the first focus gain only; later focus changes do nothing.
        if (hasFocus && !isFst) {
            isFst = true;
            ivPreview.setPos();
        }
    }
}
