/*
 * Camera page that waits for camera permission, builds an SLMediaRecorder preview inside
 * rlPreview, applies a fixed crop and beauty setup, and on the shutter tap saves a PNG and opens
 * CartoonGenerateActivity with its path. The album button routes to the photo picker instead.
 * itemId from the intent gates both exits, and RESULT_FINISH ties the child pages back so this
 * page closes when they return that code. mEMCameraRecord stays null until permission is granted,
 * so handlers that use it check for null first.
 */
package cn.syvefen.lib.sensetime.ui.page.cartoon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.BeautifyParams;
import cn.syvefen.lib.sensetime.tracker.CameraTracks;
import cn.syvefen.lib.sensetime.utils.FileUtils;
import cn.syvefen.lib.sensetime.utils.Tools;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.entity.Effect;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.quarolor.slmediasdkandroid.SLMediaRecorder;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecordListener;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecorder;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import logging.Logger2;


/**
 * Opened by route path, and the caller supplies the long extra "id" and the String extra "type",
 * which are forwarded to the child pages.
 */
@Router(path = "/camera/CartoonCameraActivity")
public class CartoonCameraActivity extends BaseActivity implements ISLMediaRecordListener, IPageParams {
    private FrameLayout flMask;
    private View vTakePhoto;
    private RelativeLayout rlPreview;
    private ImageView ivStroke;
    private ImageView ivClose;
    private ImageView ivPhotoPicker;
    private FrameLayout flPhotoPicker;
    private LottieAnimationView lotSwitch;
    private FrameLayout flPlaceHolder;
    private ConstraintLayout clPlaceHolder;
    /**
     * Serves both as the request code when starting child pages and as the result code that
     * onActivityResult treats as a signal to close this page too.
     */
    private final int RESULT_FINISH = 2002;

    private SLMediaVideoView mVideoView;
    private ISLMediaRecorder mEMCameraRecord;
    /**
     * Starts true to match setFrontCamera in initCamera, and flips on every switch so setBeauty
     * knows which lens is active.
     */
    private boolean frontCamera = true;
    /**
     * setBeauty reads index 0 as blur, 2 as whiten, 3 as eye enlarge and 1 as the fifth slot,
     * which switchBeatify passes to setFUFaceCheekThin.
     */
    private int[] beautyTypeValues = new int[]{60, 40, 30, 40};
    /**
     * Holds -10000 when the intent has no "id"; that sentinel blocks both the album route and the
     * generate page.
     */
    private long itemId;
    private String type;


    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_cartoon_camera);
        itemId = getIntent().getLongExtra("id", -10000);
        type = getIntent().getStringExtra("type");
        flMask = findViewById(R.id.fl_mask);
        rlPreview = findViewById(R.id.flPreview);
        // The view is created in code and attached now, but the recorder only binds to it later in
        // initCamera.
        mVideoView = new SLMediaVideoView(getContext());
        mVideoView.setRenderMode(3);
        rlPreview.addView(mVideoView);
        ivStroke = findViewById(R.id.iv_stroke);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivStroke.getLayoutParams();
        // The frame is 62% of screen width with a 1.2 aspect, e.g. a 1080 px screen gives width
        // 669 and height 802.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.62f);
        layoutParams.height = (int) (layoutParams.width * 1.2f);
        ivPhotoPicker = findViewById(R.id.iv_photopicker);
        flPhotoPicker = findViewById(R.id.fl_photopicker);
        flPhotoPicker.setOnClickListener(v -> {
            // With no real id the tap does nothing, because the picker needs the id and type.
            if (itemId != -10000) {
                //点击相册事件埋点
                CameraTracks.trackCameraComic_ChooseAlbum(itemId + "");
                // Starting the picker with RESULT_FINISH lets its finish result close this page as
                // well.
                RingRouter.instance().route("/photopicker/PhotoPickerActivity").withString("source", "CartoonCamera").withLong("id", itemId).withString("type", type).navigate(RESULT_FINISH, this);
            }
        });
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> finish());
        lotSwitch = findViewById(R.id.lot_switch);
        lotSwitch.setImageAssetsFolder("cartoon_camera/");
        lotSwitch.setAnimation("cartoon_camera.json");
        lotSwitch.setOnClickListener(v -> {
            // The switch does nothing before the camera exists, that is, before permission is
            // granted.
            if (mEMCameraRecord == null) {
                return;
            }
            lotSwitch.playAnimation();
            mEMCameraRecord.switchCamera();
            frontCamera = !frontCamera;
            // After a 100 ms delay on the UI thread beauty is reapplied for the new lens, and for
            // the rear lens every strength becomes 0.
            LightExecutor.ui(100, () -> {
                setBeauty(frontCamera);
            });
        });

        flPlaceHolder = findViewById(R.id.fl_placeCamera);
        clPlaceHolder = findViewById(R.id.cl_placeCamera);
        clPlaceHolder.setOnClickListener(v -> {
            // Tapping the placeholder asks for camera permission, and on grant it hides both
            // placeholder views and builds the camera 100 ms later.
            Permissions.applyPermissions(this, new CameraCallback(false, null) {
                @Override
                public void onGranted(@NotNull PermResult permResult) {
                    clPlaceHolder.setVisibility(View.GONE);
                    flPlaceHolder.setVisibility(View.GONE);
                    LightExecutor.ui(100, () -> {
                        initCamera(mVideoView);
                    });
                }
            });
        });

        // When permission is already held the placeholders are hidden at once and the camera
        // starts without any tap.
        boolean isGranted = Permissions.hasAllPermissions(this, CameraCallback.PERMISSIONS);
        clPlaceHolder.setVisibility(isGranted ? View.GONE : View.VISIBLE);
        flPlaceHolder.setVisibility(isGranted ? View.GONE : View.VISIBLE);
        if (isGranted) {
            LightExecutor.ui(100, () -> {
                initCamera(mVideoView);
            });
        }

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) flMask.getLayoutParams();

        // The mask starts one screen width plus 64 dp from the top, e.g. a 1080 px width at
        // density 3 gives 1080 + 192 = 1272 px.
        layoutParams1.topMargin = ScreenUtils.getScreenWidth() + ((int) (ScreenUtils.dpToPx(64f)));

        vTakePhoto = findViewById(R.id.btn_view);

        vTakePhoto.setOnClickListener(v -> {
            takePhoto();
        });
    }


    /**
     * 判断屏幕高度是否足够长
     */
    public boolean isLongPhone() {
        // Needs the real height to fit 240 dp, the action bar, the 4:3 preview height (width ×
        // 1.33, e.g. 1436.4 for 1080) and the navigation bar only when it is shown.
        if (ScreenUtils.isNavigationBarShow(this)) {
            return ScreenUtils.getScreenRealHeight() >= ScreenUtils.dpToPx(240f) + ScreenUtils.getActionBarSize() + ScreenUtils.getNormalNavigationBarHeight(this) + ScreenUtils.getScreenWidth() * 1.33;
        } else {
            return ScreenUtils.getScreenRealHeight() >= ScreenUtils.dpToPx(240f) + ScreenUtils.getActionBarSize() + ScreenUtils.getScreenWidth() * 1.33;
        }
    }


    private void initCamera(SLMediaVideoView mVideoView) {
        // Every recorder setting and the listener are set before startCameraPreview, and the
        // recorder is assigned to the field first because cropPhoto and setBeauty both use it.
        mEMCameraRecord = new SLMediaRecorder(this);
        RecordParams recordParams = new RecordParams();
        AudioParams recordAudio = new AudioParams();
        recordAudio.setBitrate(64);
        VideoParams recordVideo = new VideoParams();
        recordVideo.setGop(10);
        recordParams.setAudioParams(recordAudio);
        recordParams.setVideoParams(recordVideo);
        recordParams.setVideoResolution(8);
        recordParams.setFrontCamera(frontCamera);
        recordParams.setAutoFocus(true);// 是否一上来就聚焦
        recordParams.setTouchFocus(true); //是否需要手动触发聚焦
        recordParams.setShowFacePoints(false); // 设置人脸关键点显示
        mEMCameraRecord.setRecordParams(recordParams);
        mEMCameraRecord.setRecordListener(this);
        mVideoView.setRenderMode(3);
        mEMCameraRecord.startCameraPreview(mVideoView);
        // The frame callback only calls super, so it adds no behaviour of its own here.
        mEMCameraRecord.captureVideoFrame(new project.android.fastimage.output.interfaces.FpsCallback() {
            @Override
            public void onFpsChange(double mFps, double mCurrentFps) {
                super.onFpsChange(mFps, mCurrentFps);
            }
        });
        cropPhoto();
        setBeauty(frontCamera);
    }

    /**
     * 图片处理
     */
    private void cropPhoto() {
        mEMCameraRecord.setVideoEncoderRatio(0, 1.0f);
        mEMCameraRecord.setPhotoCropRatio(3, 1.0f, false);
        // The screen width cancels out, so this is always 1 - 1/1.33 ≈ 0.248, and adding 0.75
        // gives ≈ 0.998.
        float original = (float) (1.0 - ScreenUtils.getScreenWidth() / (ScreenUtils.getScreenWidth() * 1.33));
        float heightPoint = (float) (original + 0.75);
        // The same normalised box {0, ≈0.248, 1, ≈0.998} is given to both encoder and photo crop,
        // so saved photos and encoded frames share one framing.
        mEMCameraRecord.setEncoderPoint(new float[]{0, original, 1, heightPoint});
        mEMCameraRecord.setPhotoCropPoint(new float[]{0, original, 1, heightPoint});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This tests resultCode, not requestCode, so any child page returning 2002 closes this
        // one.
        if (resultCode == RESULT_FINISH) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);

        // Runs on every resume, so the album thumbnail picks up photos taken while away.
        setPreviewAlbum();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Recording is stopped on pause, but the preview and recorder are kept until onDestroy.
        if (mEMCameraRecord != null && mEMCameraRecord.isRecording()) {
            mEMCameraRecord.stopRecord();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mEMCameraRecord == null) {
            return;
        }
        // Preview is stopped and the listener detached before destroy, so no events reach the
        // dying activity.
        mEMCameraRecord.stopCameraPreview(true);
        mEMCameraRecord.setRecordListener(null);
        // Destroy finishes asynchronously, and the field is cleared only inside its callback.
        mEMCameraRecord.destroy(() -> {
            mEMCameraRecord = null;
            Logger2.log("onDestroy:" + hashCode());
        });
    }


    @Override
    public void onRecordEvent(int what, final Bundle msg) {

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 美颜设置
     */
    public void setBeauty(boolean isFrontCamera) {
        // The front lens gets the stored strengths, and the rear lens gets 0 for all four.
        float mOpenBlurBeautyParam = isFrontCamera ? beautyTypeValues[0] : 0f;

        float mOpenWhitenBeautyParam = isFrontCamera ? beautyTypeValues[2] : 0f;
        float bigEyes = isFrontCamera ? beautyTypeValues[3] : 0f;
        float isOpenRosyBeautyParam = isFrontCamera ? beautyTypeValues[1] : 0f;
        // Slots 1 to 4 carry blur, whiten, eyes and the value read from index 1; switchBeatify
        // uses only those four slots.
        BeautifyParams params = new BeautifyParams("", "", new float[]{
                1f, mOpenBlurBeautyParam, mOpenWhitenBeautyParam, bigEyes, isOpenRosyBeautyParam, 1f, 1f, 0f
        }, new float[]{
                0.29999998f, 0f, 0.060000002f, 0.38f, 0.29999998f
        });
        switchBeatify(params);
    }


    public void switchBeatify(BeautifyParams beautifyParams) {
        if (mEMCameraRecord == null) {
            return;
        }
        // Each float is truncated to int, so 60f becomes 60, and a fraction would be lost.
        mEMCameraRecord.setFUFaceBlur((int) beautifyParams.beautifyParams[1]);
        mEMCameraRecord.setFUFaceCheekThin((int) beautifyParams.beautifyParams[4]);
        mEMCameraRecord.setFUFaceColor((int) beautifyParams.beautifyParams[2]);
        mEMCameraRecord.setFUFaceEyeEnlarge((int) beautifyParams.beautifyParams[3]);
        // setFUEffect is called only when zipPath is non-empty; otherwise no effect list is sent.
        if (!TextUtils.isEmpty(beautifyParams.zipPath)) {
            mEMCameraRecord.setFUEffect(Collections.singletonList(new Effect(beautifyParams.zipPath, 4, 8)), "", null);
        }
    }


    @Override
    public String id() {
        // This page id is what RingAnalyticsV2.onPageStart reports in onResume.
        return "Camera_Comic";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    private void takePhoto() {
        // Storage permission is requested first because the capture is written to a file.
        Permissions.applyPermissions(this, new StorageCallback(false, null) {
            @Override
            public void onGranted(@NotNull PermResult permResult) {
                CameraTracks.trackCameraComic_Record(itemId + "");

                // After a 200 ms delay the recorder is checked again, since the page may have been
                // destroyed in the meantime.
                LightExecutor.ui(200, () -> {
                    if (mEMCameraRecord == null) {
                        return;
                    }
                    Bitmap bitmap = mEMCameraRecord.takePhoto();
                    if (bitmap == null) {
                        return;
                    }

                    // Captures go under the app's external files dir in ring/media, which is
                    // created on first use.
                    String resultFolder = getExternalFilesDir(null).getAbsolutePath() + "/ring/media";
                    File folderFile = new File(resultFolder);
                    if (!folderFile.exists()) {
                        folderFile.mkdirs();
                    }
                    // The millisecond timestamp names the file, e.g. 1700000000000.png.
                    String fileName = folderFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
                    File file = new File(fileName);
                    save2SDCard(file, bitmap);
                });
            }
        });
    }


    /**
     * Writes the bitmap as PNG and always recycles it, so callers must not use it afterwards; the
     * generate page opens only if the write succeeded and itemId is real.
     */
    private void save2SDCard(File file, Bitmap bmp) {
        if (file == null || bmp == null) {
            return;
        }
        OutputStream os = null;
        boolean saved = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so the 90 quality hint has no effect, and saved takes the result of
            // compress.
            saved = bmp.compress(Bitmap.CompressFormat.PNG, 90, os);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // A failed close may leave the file incomplete, so it counts as not saved.
                    saved = false;
                    e.printStackTrace();
                }
            }
        }
        String absolutePath = file.getAbsolutePath();
        // The path is read before recycling, and recycling happens whether or not the write
        // worked.
        if (!bmp.isRecycled()) {
            bmp.recycle();
        }
        // The path is passed on only when writing succeeded.
        if (saved && itemId != -10000) {
            Intent intent = new Intent(this, CartoonGenerateActivity.class);
            intent.putExtra("id", itemId);
            intent.putExtra("type", type);
            intent.putExtra("path", absolutePath);
            // RESULT_FINISH lets the generate page close this camera page when it finishes with
            // that code.
            startActivityForResult(intent, RESULT_FINISH);
        }
    }


    private void setPreviewAlbum() {
        // The newest photo is queried off the main thread, and only the Glide load moves back to
        // the UI thread.
        RxUtils.runThread(b -> {
            Pair latestPhoto = FileUtils.getLatestPhoto(this);
            // With no photo found the ImageView keeps whatever it already shows.
            if (latestPhoto == null) return;

            RxUtils.runOnUiThread(b1 -> {
                RequestOptions defaultOptions = new RequestOptions().placeholder(R.drawable.icon_camera_album_b);
                // The thumbnail gets rounded corners (7) and a fixed 23 dp square, with the camera
                // album icon shown while loading.
                defaultOptions.transform(new GlideRoundTransform(7))
                        .override((int) Tools.convertDpToPixel(23), (int) Tools.convertDpToPixel(23));
                Glide.with(this).asDrawable()
                        .apply(defaultOptions)
                        .load(latestPhoto.second)
                        .into(ivPhotoPicker);
            });
        });
    }

}
