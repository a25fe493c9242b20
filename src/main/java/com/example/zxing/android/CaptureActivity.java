/*
 * Runs a camera scan screen on a SurfaceView and leaves what to do with a result to subclasses
 * through jump. The camera opens in initCamera only after the surface exists and the activity is
 * resumed: surfaceCreated or onResume schedules it 200 ms later, and the resumed flag cancels that
 * if a pause comes first. onPause tears down the handler, sensor listener, beeper, driver and
 * torch state, and onResume rebuilds the CameraManager, so each resume is a fresh camera session.
 * Images picked from the gallery are turned into NV21 bytes and decoded with ZXing on an io
 * thread. A Point posted on EventBus resizes the preview to the camera's aspect ratio, and a light
 * sensor decides when the torch button is shown.
 */
package com.example.zxing.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.lib.scan.QRScanner;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.annotation.StatusBarLogo;
import cn.syvefen.lib.basic.mvp.MartianActivity;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.example.zxing.R;
import com.example.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.rx.MainThreadScheduler;
import com.google.zxing.MultiFormatReader;
import imaging.ImageUtils;
import app.schedulers.RxSchedulers2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.zxing.common.HybridBinarizer;

import com.example.zxing.camera.CameraManager;

@RegisterEventBus
@StatusBarLogo(show = false)
@StatusBar(show = false)
public abstract class CaptureActivity extends MartianActivity implements SurfaceHolder.Callback, SensorEventListener {
    private static final String TAG = CaptureActivity.class.getSimpleName();
    public BeepManager beepManager;
    private CameraManager cameraManager;
    private String characterSet;
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    /**
     * Set to null on every resume and pause; initCamera creates it once the driver has opened.
     */
    public CaptureActivityHandler handler;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
     * the camera itself and waiting for the callback.
     */
    private boolean hasSurface;
    private ImageView imageButton_back;
    public InactivityTimer inactivityTimer;
    protected SensorManager mSensroMgr;
    private RelativeLayout rl_title;
    private IntentSource source;
    SurfaceHolder surfaceHolder;
    private TextView tv_gallery;
    private TextView tv_light;
    private TextView tv_my_qr;
    private TextView tv_noConnect;
    private ViewfinderView viewfinderView;
    /**
     * Tracks the torch so the button toggles correctly and stays visible while lit; onPause sets
     * it back to false.
     */
    private boolean lightOn = false;
    /**
     * The delayed camera-open tasks check this, so a pause inside the 200 ms window keeps them
     * from opening the camera.
     */
    private boolean resumed = false;

    /**
     * Reads only the first width*height bytes, the luminance plane, and mirrors them horizontally
     * because the last constructor argument is true. Returns an empty string for null data, a
     * non-positive size, or any decode failure, since MultiFormatReader reports "no code found" by
     * throwing.
     */
    private static String decodeYUVByZxing(byte[] data, int width, int height) {
        String text = "";
        if (data != null && width > 0 && height > 0) {
            try {
                PlanarYUVLuminanceSource luminanceSource = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, true);
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(luminanceSource)));
                if (result != null) {
                    text = result.getText();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    /**
     * Shown when opening the camera throws; both the OK button and cancelling hand the dialog to a
     * FinishListener for this activity.
     */
    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.ring_app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    // Converts ARGB pixels to NV21: the full Y plane followed by interleaved V/U samples.
    private static void encodeYUV420SP(byte[] yuv, int[] argb, int width, int height) {
        int uvIndex = width * height;
        int pixelIndex = 0;
        int yIndex = 0;
        for (int row = 0; row < height; row++) {
            int column = 0;
            while (column < width) {
                int pixel = argb[pixelIndex];
                // The masks take the red, green and blue bytes of each ARGB pixel; alpha is
                // ignored.
                int red = (pixel & 16711680) >> 16;
                int green = (pixel & 65280) >> 8;
                int blue = pixel & 255;
                pixelIndex++;
                // Fixed-point weights, shifted right by 8 and clamped to 0..255. Example: white
                // (255,255,255) gives Y = (220*255+128)>>8 + 16 = 219+16 = 235, and U = V = 0+128
                // = 128 because each chroma weight set sums to zero.
                int yValue = Math.min(255, Math.max(0, (((((red * 66) + (green * 129)) + (blue * 25)) + 128) >> 8) + 16));
                int uValue = Math.min(255, Math.max(0, (((((red * -38) - (green * 74)) + (blue * 112)) + 128) >> 8) + 128));
                int vValue = Math.min(255, Math.max(0, (((((red * 112) - (green * 94)) - (blue * 18)) + 128) >> 8) + 128));
                int nextYIndex = yIndex + 1;
                yuv[yIndex] = (byte) yValue;
                // Chroma is taken only from the pixel at an even row and even column, the top-left
                // of each 2x2 block, with no averaging, and V is written before U.
                if (row % 2 == 0 && column % 2 == 0) {
                    int uIndex = uvIndex + 1;
                    yuv[uvIndex] = (byte) vValue;
                    uvIndex = uIndex + 1;
                    yuv[uIndex] = (byte) uValue;
                }
                column++;
                yIndex = nextYIndex;
            }
        }
    }

    public static byte[] getBitmapYUVBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Odd sides are rounded up, so every even-row, even-column pixel has room for its V/U
        // pair. Example: a 3x3 bitmap needs 9 luma bytes plus (4*4)/2 = 8 chroma bytes for its
        // four pairs, 17 in all; a 4x4 bitmap needs 16+8 = 24.
        byte[] yuv = new byte[(((width % 2 == 0 ? width : width + 1) * (height % 2 == 0 ? height : height + 1)) / 2) + pixelCount];
        encodeYUV420SP(yuv, pixels, width, height);
        return yuv;
    }

    private static Point getScreenMetrics(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Throws when there is no holder and does nothing when the driver is already open, so a second
     * delayed call leaves the running session alone. Any IOException or RuntimeException while
     * opening shows the exit dialog instead of crashing.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        } else if (this.cameraManager.isOpen()) {
        } else {
            try {
                this.cameraManager.openDriver(surfaceHolder);
                // onResume and onPause both clear the handler, so in practice one is built for
                // each opened driver.
                if (this.handler == null) {
                    this.handler = new CaptureActivityHandler(this, this.decodeFormats, this.decodeHints, this.characterSet, this.cameraManager);
                }
            } catch (IOException | RuntimeException e) {
                displayFrameworkBugMessageAndExit();
            }
        }
    }

    public void drawViewfinder() {
        this.viewfinderView.drawViewfinder();
    }

    public CameraManager getCameraManager() {
        return this.cameraManager;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public ViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    /**
     * The scale factor is not read; the text reaches jump only when a bitmap is present and the
     * network is connected, and is dropped without notice otherwise.
     */
    public void handleDecode(Result result, Bitmap bitmap, float scaleFactor) {
        if ((bitmap != null) && NetUtils.isNetworkConnected()) {
            jump(result.getText(), bitmap);
        }
    }

    @Override
    @SuppressLint({"AutoDispose"})
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only RESULT_OK for request code 7, the gallery pick started from
        // tv_gallery.
        if (resultCode != RESULT_OK || requestCode != 7) {
            return;
        }
        // Loading and decoding run on the io scheduler and the result is handled on the main
        // thread. Any exception in the map step, including the one thrown below, goes to the error
        // consumer and shows the invalid-code toast.
        Observable.just(intent.getData()).map(new Function<Uri, Pair<String, Bitmap>>() {
            @Override
            public Pair<String, Bitmap> apply(Uri uri) throws Exception {
                Bitmap bitmap = ImageUtils.loadBitmap(CaptureActivity.this, uri);
                // When the global scanner config turns ZXing off, this is null and the image is
                // treated as holding no code.
                String decodeYUVByZxing = QRScanner.getGlobalConfig().getUseZxing() ? decodeYUVByZxing(getBitmapYUVBytes(bitmap), bitmap.getWidth(), bitmap.getHeight()) : null;
                if (!TextUtils.isEmpty(decodeYUVByZxing)) {
                    return new Pair<>(decodeYUVByZxing, bitmap);
                }
                // The bitmap is recycled only on this failure path; on success it is handed on to
                // handleDecode.
                bitmap.recycle();
                throw new RuntimeException();
            }
        }).subscribeOn(RxSchedulers2.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new Consumer<Pair<String, Bitmap>>() {
            @Override
            public void accept(Pair<String, Bitmap> pair) throws Exception {
                CaptureActivity.this.handleDecode(pair.first, pair.second);
                // The screen closes after every decoded gallery image, even when handleDecode
                // drops it for lack of network.
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Toast makeText = Toast.makeText(CaptureActivity.this, "无效二维码", Toast.LENGTH_SHORT);
                makeText.setGravity(Gravity.CENTER, 0, 0);
                makeText.show();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the display awake while the preview runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.capture);
        // Registration is needed for postPreview to receive preview sizes; onDestroy undoes it.
        EventBus.getDefault().register(this);
        this.mSensroMgr = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Stays false until surfaceCreated fires, so the first onResume registers the surface
        // callback instead of opening the camera.
        this.hasSurface = false;
        this.inactivityTimer = new InactivityTimer(this);
        this.beepManager = new BeepManager(this);
        this.imageButton_back = findViewById(R.id.capture_imageview_back);
        this.rl_title = findViewById(R.id.rl_title);
        this.tv_noConnect = findViewById(R.id.tv_noConnect);
        this.tv_light = findViewById(R.id.tv_light);
        this.tv_gallery = findViewById(R.id.tv_gallery);
        this.tv_my_qr = findViewById(R.id.tv_my_qr);
        this.tv_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cameraManager is replaced on each resume, so the toggle always acts on the
                // current session's driver.
                if (CaptureActivity.this.lightOn) {
                    CaptureActivity.this.cameraManager.turnOffLight();
                    CaptureActivity.this.tv_light.setText(R.string.tip_flash_on);
                    Drawable drawable = CaptureActivity.this.getResources().getDrawable(R.drawable.scanqrcode_lignt_off);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    CaptureActivity.this.tv_light.setCompoundDrawablesRelative(null, drawable, null, null);
                    CaptureActivity.this.lightOn = false;
                    return;
                }
                CaptureActivity.this.cameraManager.turnOnLight();
                CaptureActivity.this.tv_light.setText(R.string.tip_flash_off);
                Drawable drawable2 = CaptureActivity.this.getResources().getDrawable(R.drawable.scanqrcode_lignt_on);
                drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                CaptureActivity.this.tv_light.setCompoundDrawablesRelative(null, drawable2, null, null);
                CaptureActivity.this.lightOn = true;
            }
        });
        this.tv_my_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RingRouter.instance().route("/user/MyQRCodeActivity").withString("source", "3").navigate();
            }
        });
        this.tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RingAnalyticsV2.getInstance().onEvent("clk", "Scan_OpenAlbum", new HashMap());
                RxPermissions rxPermissions = new RxPermissions(CaptureActivity.this);
                // The picker opens only once storage permission is held; if the request is denied,
                // nothing happens.
                if (!rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                        @Override
                        @SuppressLint({"CheckResult"})
                        public void accept(Boolean bool) {
                            if (bool.booleanValue()) {
                                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                                intent.setType("image/*");
                                // Request code 7 is the one onActivityResult accepts.
                                CaptureActivity.this.startActivityForResult(intent, 7);
                            }
                        }
                    });
                    return;
                }
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                CaptureActivity.this.startActivityForResult(intent, 7);
            }
        });
        this.viewfinderView = findViewById(R.id.viewfinder_view);
        ((FrameLayout.LayoutParams) this.rl_title.getLayoutParams()).topMargin = ScreenUtils.getActionBarSize();
        this.imageButton_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaptureActivity.this.finish();
            }
        });
        // Checked once at creation; the banner does not update if connectivity changes later.
        this.tv_noConnect.setVisibility(NetUtils.isNetworkConnected() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the superclass teardown, and the EventBus registration from
        // onCreate is removed afterwards.
        this.inactivityTimer.shutdown();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        // Cleared first so any camera-open task still waiting its 200 ms finds the activity paused
        // and does nothing.
        this.resumed = false;
        CaptureActivityHandler captureActivityHandler = this.handler;
        if (captureActivityHandler != null) {
            // The handler is quit before the driver closes below.
            captureActivityHandler.quit();
            this.handler = null;
        }
        SensorManager sensorManager = this.mSensroMgr;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        this.inactivityTimer.onPause();
        this.beepManager.close();
        this.cameraManager.closeDriver();
        // Closing the driver switches the torch off, so the toggle is reset to match.
        this.lightOn = false;
        this.tv_light.setText(R.string.tip_flash_on);
        Drawable lightOffDrawable = getResources().getDrawable(R.drawable.scanqrcode_lignt_off);
        lightOffDrawable.setBounds(0, 0, lightOffDrawable.getIntrinsicWidth(), lightOffDrawable.getIntrinsicHeight());
        this.tv_light.setCompoundDrawablesRelative(null, lightOffDrawable, null, null);
        // Without a surface, the callback added in onResume is still attached; removing it keeps
        // surfaceCreated from running while paused.
        if (!this.hasSurface) {
            ((SurfaceView) findViewById(R.id.preview_view)).getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        // A new manager each time, because onPause closed the previous driver; the viewfinder is
        // pointed at the new one.
        this.cameraManager = new CameraManager(getApplication());
        this.viewfinderView.setCameraManager(this.cameraManager);
        this.handler = null;
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        this.surfaceHolder = holder;
        // The surface outlived the pause, so no surfaceCreated will come; the camera is opened
        // here after the same 200 ms delay, checking the resumed flag again.
        if (this.hasSurface) {
            RxUtils.runOnUiThreadDelay(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean bool) {
                    CaptureActivity captureActivity = CaptureActivity.this;
                    if (!captureActivity.resumed) {
                        return;
                    }
                    captureActivity.initCamera(captureActivity.surfaceHolder);
                }
            }, 200, TimeUnit.MILLISECONDS);
        } else {
            holder.addCallback(this);
        }
        SensorManager sensorManager = this.mSensroMgr;
        // Without a sensor manager or a light sensor, the light button is always shown.
        if (sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
            this.tv_light.setVisibility(View.VISIBLE);
        } else {
            // Readings then arrive in onSensorChanged, which shows or hides the torch button;
            // onPause unregisters the listener.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
        }
        this.beepManager.prepare();
        this.inactivityTimer.onResume();
        // These run before any delayed open, so the handler is always built with null decode
        // formats and character set.
        this.source = IntentSource.NONE;
        this.decodeFormats = null;
        this.characterSet = null;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // While the torch is lit the button stays visible so it can be turned off. Otherwise a
        // reading below 0.25 lux shows it and brighter light hides it.
        if (this.lightOn) {
            this.tv_light.setVisibility(View.VISIBLE);
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT) {
            if (sensorEvent.values[0] < 0.25d) {
                this.tv_light.setVisibility(View.VISIBLE);
            } else {
                this.tv_light.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void postPreview(Point point) {
        // The posted Point carries the camera preview size; the work is posted to the SurfaceView
        // so it runs on the UI thread.
        final int previewWidth = point.x;
        final int previewHeight = point.y;
        final SurfaceView surfaceView = findViewById(R.id.preview_view);
        surfaceView.post(new Runnable() {
            @Override
            public void run() {
                Point screenMetrics = CaptureActivity.getScreenMetrics(CaptureActivity.this);
                ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
                int height = screenMetrics.y;
                int width = screenMetrics.x;
                // The screen ratio is height/width and the preview ratio is
                // previewWidth/previewHeight. Example: a 1080x2340 screen (ratio about 2.17) with
                // a 1920x1080 preview (about 1.78) takes the first branch, giving height =
                // 1080*1.78, about 1920, with the width kept at 1080.
                float screenRatio = (height * 1.0f) / width;
                float previewRatio = (previewWidth * 1.0f) / previewHeight;
                // For non-NaN ratios this means they differ; equal ratios keep the full screen
                // size.
                if (screenRatio > previewRatio || screenRatio < previewRatio) {
                    height = (int) (width * previewRatio);
                } else if (screenRatio != previewRatio) {
                    // only reached when one of the ratios is NaN
                    width = 1080;
                    height = 1920;
                }
                layoutParams.width = width;
                layoutParams.height = height;
                surfaceView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
        // The flag stops a repeated create callback from scheduling a second open.
        if (!this.hasSurface) {
            this.hasSurface = true;
            RxUtils.runOnUiThreadDelay(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean bool) {
                    if (CaptureActivity.this.resumed) {
                        CaptureActivity.this.initCamera(surfaceHolder);
                    }
                    // The my-QR button is shown whether or not the camera opened; surfaceDestroyed
                    // hides it again.
                    CaptureActivity.this.tv_my_qr.setVisibility(View.VISIBLE);
                }
            }, 200, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Lets the next onResume know it must wait for a new surface.
        this.hasSurface = false;
        this.tv_my_qr.setVisibility(View.GONE);
    }

    /**
     * Used for gallery results; it applies the same bitmap and network checks as the overload that
     * takes a Result.
     */
    public void handleDecode(String text, Bitmap bitmap) {
        if ((bitmap != null) && NetUtils.isNetworkConnected()) {
            jump(text, bitmap);
        }
    }

    /**
     * Subclasses decide what a decoded text and its bitmap lead to; it is reached only after both
     * handleDecode checks pass.
     */
    protected abstract void jump(String text, Bitmap bitmap);
}
