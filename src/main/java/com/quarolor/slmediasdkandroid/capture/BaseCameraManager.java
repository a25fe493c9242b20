/*
 * Holds the shared state of a camera manager: the config, the context, the listeners, a background
 * handler thread and a coarse device orientation worked out from the accelerometer. initialize
 * must run first, because it stores the config and context and starts the worker thread, and both
 * startSensor and setExceptSize read that state. Sensor callbacks update the orientation and a
 * rotation matrix and pass them to the preview customer directly, and to listeners through posts
 * on the main thread. Preview stop and recording are handed to the preview customer, and recording
 * uses the record parameters that setExceptSize writes.
 */
package com.quarolor.slmediasdkandroid.capture;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarolor.slmediasdkandroid.capture.config.AspectRatio;
import com.quarolor.slmediasdkandroid.capture.config.Config;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.capture.recorder.RecorderListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.utils.ExpcompatUtils;

import java.util.Objects;

/**
 * This abstract class defines the basic framework for the manager implementation.
 * Its main work is to manipulate the camera.
 * All manager classes should inherit this class.
 * 所有操作相机需要继承该类,实现初始化，开启相机、关闭相机、切换相机、启动预览、停止预览、释放资源、异常处理.
 *
 */
public abstract class BaseCameraManager<T> implements CameraManager, SensorEventListener {

    protected static final String TAG = "Ring-Media-Camera";

    /**
     * The default size = 4 / 3.
     * 默认比例4:3.
     */
    protected static final AspectRatio DEFAULT_ASPECT = AspectRatio.of(4, 3);

    /**
     * The 1:1 size.
     */
    protected static final AspectRatio ASPECT_ONE_ONE = AspectRatio.of(1, 1);

    /**
     * The 16:9 size.
     * 16:9
     */
    protected static final AspectRatio ASPECT_SIXTEEN_NINE = AspectRatio.of(16, 9);

    /**
     * The parameter between two floating-point numbers does not exceed 0.01 to be considered equal.
     * 两个相机之间比例的对比忽略系统误差
     */
    protected static final float BIAS = 0.01f;
    /**
     * Set only in startSensor, so endSensor checks for null and closing before the sensors start
     * does nothing here.
     */
    private SensorManager sensorManager;
    /**
     * Latest accelerometer values; rotation-vector events are ignored until this and the magnetic
     * values have both arrived.
     */
    private float[] acceler;
    private float[] geomagnetic;
    protected Context context;

    private OrientationChangeListener orientationChangeListener;

    private CameraPreviewListener previewListener;

    protected HandlerThread backgroundThread;

    protected Handler backgroundHandler;

    /**
     * Bound to the main looper at construction, so every listener callback below runs on the UI
     * thread.
     */
    protected Handler uiHandler = new Handler(Looper.getMainLooper());

    protected final Object lock = new Object();

    /**
     * Starts at 0 and after that holds only 0, 90, 180 or 270, as set in onSensorChanged.
     */
    protected int orientation;

    protected CameraPreviewCustomer cameraPreviewCustomer;

    protected Config cameraConfig;

    protected CameraStateListener stateListener;

    /**
     * Camera identifiers of the subclass's id type; switchCamera copies one of the facing ids into
     * currentCameraId.
     */
    protected T currentCameraId;
    protected T facingBackCameraId;
    protected T facingFrontCameraId;

    BaseCameraManager(@NonNull CameraPreviewCustomer cameraPreview,
                      @Nullable CameraStateListener stateListener) {
        Objects.requireNonNull(cameraPreview, "cameraPreview must not be null");
        this.cameraPreviewCustomer = cameraPreview;
        this.stateListener = stateListener;
    }

    /**
     * Leaves stateListener null, so the open, close and failure notifications are dropped.
     */
    BaseCameraManager(@NonNull CameraPreviewCustomer cameraPreview) {
        Objects.requireNonNull(cameraPreview, "cameraPreview must not be null");
        this.cameraPreviewCustomer =cameraPreview;
    }


    /**
     * Each call creates and starts a new thread, and backgroundHandler is rebound to its looper.
     */
    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("Ring-Camera-Work", Process.THREAD_PRIORITY_BACKGROUND);
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    @Override
    public void openCamera() {

    }

    /**
     * Unregisters the sensor listener before stopping the preview, so no orientation updates reach
     * the customer after it stops.
     */
    @Override
    public void closeCamera() {
        endSensor();
        stopPreview();
    }

    protected void endSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public Config getConfig() {
        return cameraConfig;
    }

    /**
     * Must precede startSensor, setExceptSize and startRecord, which read context or cameraConfig.
     */
    @Override
    public void initialize(@NonNull Context context, @NonNull Config config) {
        Objects.requireNonNull(context, "context must not be null");
        Objects.requireNonNull(config, "camera config must not be null");
        this.cameraConfig = config;
        this.context = context;
        startBackgroundThread();
    }

    protected void notifyCameraClosed() {
        uiHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onCameraClosed();
            }
        });
    }

    protected void notifyCameraOpenFailed(final Throwable error) {
        uiHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onCameraOpenFailed(error);
            }
        });
    }

    /**
     * cameraConfig.cameraFacing is read when the posted task runs on the main thread, not when it
     * is posted.
     */
    protected void notifyCameraOpened() {
        uiHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onCameraOpened(cameraConfig.cameraFacing);
            }
            // notify initial orientation.
            if (orientationChangeListener != null) {
                orientationChangeListener.onOrientationChanged(cameraConfig.cameraFacing, orientation);
            }
        });
    }

    /**
     * Listeners get the raw orientation on the UI thread, but the customer is updated at once on
     * the calling thread.
     */
    protected void notifyOrientationChanged(int orientation) {

        uiHandler.post(() -> {
            if (orientationChangeListener != null) {
                orientationChangeListener.onOrientationChanged(cameraConfig.cameraFacing, orientation);
            }
        });
        if(cameraPreviewCustomer!= null){
            // Shifts by 270 degrees: 0 becomes 270, 90 becomes 0, 180 becomes 90 and 270 becomes
            // 180.
            cameraPreviewCustomer.setOrientation((orientation+270)%360);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
            // 判断当前是哪种传感器
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                this.acceler = event.values;
                float x = this.acceler[0];
                float y = this.acceler[1];

                int last = this.orientation;

                // Both axes at or below 3.0 mean the device is lying near flat, so the last
                // orientation is kept. Example: x=8, y=2 gives 0, and x=1, y=-9 gives 270.
                if (Math.abs(x) > 3.0f || Math.abs(y) > 3.0f) {
                    if (Math.abs(x) > Math.abs(y)) {
                        this.orientation = x > 0 ? 0 : 180;
                    } else {
                        this.orientation = y > 0 ? 90 : 270;
                    }
                    // Notifies only on a real change, so steady readings cause no posts.
                    if (last != this.orientation) {
                        notifyOrientationChanged(orientation);
                    }
                }
        }


        if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){
            this.geomagnetic = event.values;
        }

        // The rotation matrix is built only once accelerometer and magnetic readings have both
        // been seen at least once.
        if (event.sensor.getType() == Sensor.TYPE_GAME_ROTATION_VECTOR
                &&this.acceler != null&& this.geomagnetic !=null)
        {
            float[] R = new float[9];
            float[] values = new float[3];
            // 计算旋转矩阵
            SensorManager.getRotationMatrixFromVector(R,event.values);
            // 计算手机的方向
            SensorManager.getOrientation(R, values);
            if (cameraPreviewCustomer != null) {
                // Passes the 9-element rotation matrix built from the rotation vector.
                cameraPreviewCustomer.setDeviceRotation(R);
            }
        }
    }

    @Override
    public boolean setExceptSize(@NonNull Size previewSize) {
        new StringBuilder().append("call setExceptSize() size = ").append(previewSize);
        Objects.requireNonNull(previewSize, "camera preview size must null be null");
        // Only negative sizes are rejected, so a zero width or height passes.
        if (previewSize.getWidth() < 0 || previewSize.getHeight() < 0) {
            throw new IllegalArgumentException("camera preview width and height must larger then zero");
        }
        cameraConfig.exceptSize = previewSize;
        // The ratio is built height first. For example, width 1080 and height 1920 give of(1920,
        // 1080), the same order as of(16, 9), so it takes the 16:9 branch. A ratio that matches
        // neither 16:9 nor 4:3 within BIAS falls to the square branch.
        AspectRatio ratio = AspectRatio.of(previewSize.getHeight(), previewSize.getWidth());
        float ratioFloat = ratio.toFloat();
        int width ;
        int height ;
        // A compatResolution of "a" picks the 1080-wide output with one resolution code. Otherwise
        // the output is 720 wide and the code depends on the ratio.
        if ("a".equals(ExpcompatUtils.compatResolution())){
            cameraConfig.recordParams.setVideoResolution(7);
            width = 1080;
            if (Math.abs(ratioFloat - ASPECT_SIXTEEN_NINE.toFloat()) < BIAS) {//16:9
                height=1920;

            } else if (Math.abs(ratioFloat - DEFAULT_ASPECT.toFloat()) < BIAS) {
                height=1440;//4:3
            } else {
                height = 1080;//1:1
            }
        } else {
            width = 720;
            if (Math.abs(ratioFloat - ASPECT_SIXTEEN_NINE.toFloat()) < BIAS) {//16:9
                cameraConfig.recordParams.setVideoResolution(2);
                height = 1280;
            } else if (Math.abs(ratioFloat - DEFAULT_ASPECT.toFloat()) < BIAS) {
                cameraConfig.recordParams.setVideoResolution(9);
                height = 960;//4:3
            } else {
                cameraConfig.recordParams.setVideoResolution(11);
                height = 720;//1:1
            }
        }
        // The derived width and height go into the record parameters that startRecord later passes
        // on.
        cameraConfig.recordParams.getVideoParams().setWidth(width);
        cameraConfig.recordParams.getVideoParams().setHeight(height);
        return true;

    }

    @Override
    public boolean setFlashMode(int flashMode) {
        // No flash control at this level; subclasses that support flash must override this.
        new StringBuilder().append("call setFlashMode() flashMode = ").append(flashMode);
        return false;
    }

    @Override
    public boolean flashEnable() {
        return false;
    }

    @Override
    public void setOrientationChangeListener(OrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }

    @Override
    public void setNeedAutoRotation(boolean need) {

    }

    @Override
    public void setFocusArea(Rect region) {

    }

    @Override
    public void setPreviewListener(@NonNull CameraPreviewListener listener) {

        previewListener = listener;
    }

    @Override
    public void takePicture(@Nullable OnPictureTokenListener listener) {
    }

    @Override
    public void takePictureAndSave(String path, @Nullable OnPictureTokenListener listener) {
    }

    @Override
    public void startRecord(@NonNull String path, int output, @NonNull RecorderListener listener) {
        // Records with cameraConfig.recordParams, so the size chosen by the last setExceptSize
        // call sets the output dimensions.
        cameraPreviewCustomer.startRecord(path,output,cameraConfig.recordParams,listener);
    }


    /**
     * Needs the context from initialize. One listener is registered for the accelerometer,
     * magnetic-field and game-rotation sensors, all at normal delay.
     */
    protected void startSensor() {
        sensorManager =(SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
        Sensor rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void stopPreview() {
        cameraPreviewCustomer.stopPreview();
    }

    @Override
    public void stopRecord() {
        cameraPreviewCustomer.stopRecord();
    }


    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Only currentCameraId changes; cameraConfig.cameraFacing is left as it is and nothing is
     * reopened here. A facing other than 0 or 1 leaves the id unchanged.
     */
    @Override
    public void switchCamera() {
        // Set currentCameraId; facing 0 is back, 1 is front
        if (cameraConfig.cameraFacing == 0) {
            currentCameraId = facingFrontCameraId;
        } else if (cameraConfig.cameraFacing == 1) {
            currentCameraId = facingBackCameraId;
        }
    }

    static {
        // Runs when the class is first initialized; if the native library cannot be loaded, class
        // loading fails with UnsatisfiedLinkError.
        System.loadLibrary("SNMedia");
    }

}
