/*
 * Drives a device camera through the legacy android.hardware.Camera API and feeds its preview
 * frames to a CameraPreviewCustomer. Opening, closing and preview setup are posted to
 * backgroundHandler, so they run one after another on backgroundThread. closeCamera blocks a
 * caller on another thread until that work finishes or four seconds pass. The preview starts only
 * when the camera is open and the customer's surface is available, whichever happens second:
 * openCamera checks isAvailable, and onAvailable checks isCameraOpened and cameraPreviewStarted.
 * Each open picks a preview size that matches cameraConfig.exceptSize, queues NV21 callback
 * buffers of that size, and sets focus, flash and a 90 degree display rotation; frames then arrive
 * in onPreviewFrame, go to the customer and are re-queued.
 */
package com.quarolor.slmediasdkandroid.capture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import androidx.annotation.NonNull;

import cn.syvefen.sl_cv_core.cvfun.AbsCVFunc;
import cn.syvefen.sl_cv_core.cvfun.ICameraConfig;

import com.quarolor.slmediasdkandroid.capture.config.AspectRatio;
import com.quarolor.slmediasdkandroid.capture.config.Config;
import com.quarolor.slmediasdkandroid.capture.config.FlashMode;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.capture.config.SizeMap;
import com.quarolor.slmediasdkandroid.media.SLAudioCodecService;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.utils.ExpcompatUtils;
import com.quarolor.utils.MediaLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public class Camera1Manager extends BaseCameraManager<Integer> implements Camera.PreviewCallback, CameraAvailable {

    /**
     * Number of preview callback buffers queued with the camera. Each holds one full NV21 frame,
     * so this count caps how many frames can be in flight at once.
     */
    private static final int PREVIEW_BUFFER_SIZE = 3;
    private Camera camera;
    /**
     * Sensor orientation in degrees from Camera.CameraInfo, reported to the CV side through
     * cameraConfigBridge.getOrientation.
     */
    private int cameraInfoOffset;
    private final SizeMap mPreviewSizes = new SizeMap();
    /**
     * Last frame handed to the customer. It is the same array that goes back into the camera's
     * buffer queue.
     */
    private byte[] imgCopy;
    /**
     * Tells adjustCameraParameters whether it must stop and restart a running preview around a
     * size change, and stops onAvailable from starting the preview twice.
     */
    private volatile boolean cameraPreviewStarted;
    /**
     * The preview size actually chosen, in the camera's landscape width-by-height order, as
     * opposed to the requested exceptSize.
     */
    private Size previewSize;

    public Camera1Manager(CameraPreviewCustomer cameraPreviewCustomer) {
        super(cameraPreviewCustomer);
        // Registering this manager makes the customer call onAvailable when its surface is ready,
        // which is one of the two routes that start the preview.
        cameraPreviewCustomer.setPreviewAvailableCallBack(this);
        SLAudioCodecService.start();
    }

    public Camera1Manager(CameraPreviewCustomer cameraPreviewCustomer, CameraStateListener cameraStateListener) {
        super(cameraPreviewCustomer, cameraStateListener);
        cameraPreviewCustomer.setPreviewAvailableCallBack(this);
        SLAudioCodecService.start();
    }

    /**
     * Runs on backgroundThread right after Camera.open. It rebuilds the supported-size map, picks
     * an aspect ratio and a size, allocates callback buffers, and pushes preview size, focus,
     * flash and rotation to the camera.
     */
    private void adjustCameraParameters() {
        mPreviewSizes.clear();
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        for (Camera.Size size : supportedPreviewSizes) {
            mPreviewSizes.add(new Size(size.width, size.height));
        }
        int previewWidth = cameraConfig.exceptSize.getWidth();
        int previewHeight = cameraConfig.exceptSize.getHeight();
        // exceptSize is in portrait terms, so the ratio is built as height to width to match the
        // camera's landscape sizes; a 720x1280 request becomes AspectRatio.of(1280, 720).
        AspectRatio aspect = AspectRatio.of(previewHeight, previewWidth);
        SortedSet<Size> sizes = null;
        MediaLog.d("Ring-Media-Camera", "except preview aspect = " + aspect);
        // Only ratios above ASPECT_ONE_ONE and up to ASPECT_SIXTEEN_NINE are tried directly. Any
        // other ratio, or one the camera does not list, falls back to chooseAspectRatio.
        if (aspect.compareTo(ASPECT_ONE_ONE) > 0 && aspect.compareTo(ASPECT_SIXTEEN_NINE) <= 0) {
            sizes = mPreviewSizes.sizes(aspect);
            if (sizes == null) { // Not supported
                MediaLog.d("Ring-Media-Camera", "can not find support aspect = " + aspect);
                aspect = chooseAspectRatio();
                MediaLog.d("Ring-Media-Camera", "find default aspect = " + aspect);
                sizes = mPreviewSizes.sizes(aspect);
            }
        } else {
            aspect = chooseAspectRatio();
            MediaLog.d("Ring-Media-Camera", "find default aspect = " + aspect);
            sizes = mPreviewSizes.sizes(aspect);
        }
        Size size = chooseOptimalSize(sizes, aspect);
        MediaLog.d("Ring-Media-Camera", "find optimal size = " + size);
        // The preview size can only be changed while the preview is stopped, so a running preview
        // is stopped here and restarted at the end.
        if (cameraPreviewStarted) {
            camera.stopPreview();
        }
        // NV21 uses 12 bits per pixel, hence width*height*3/2 bytes; a 1280x720 preview gives
        // three buffers of 1,382,400 bytes each.
        byte[][] preCallBackBuffer = new byte[PREVIEW_BUFFER_SIZE][size.getWidth() * size.getHeight() * 3 / 2];
        camera.setPreviewCallbackWithBuffer(this);
        for (byte[] bytes : preCallBackBuffer) {
            camera.addCallbackBuffer(bytes);
        }
        previewSize = size;
        parameters.setPreviewSize(size.getWidth(), size.getHeight());
        cameraPreviewCustomer.setPreviewSize(size, cameraConfig.exceptSize);
        // The size is applied before focus and flash because those helpers read fresh parameters.
        // Applying this older parameters object after them would overwrite their focus and flash
        // settings.
        camera.setParameters(parameters);
        setAutoFocusInternal(true);
        setFlashInternal(cameraConfig.flashMode);
        camera.setDisplayOrientation(90);
        if(cameraPreviewStarted){
            camera.startPreview();
        }
    }

    /**
     * The target starts as exceptSize with width and height swapped into landscape order. It is
     * replaced by fixed targets when the ratio equals ASPECT_SIXTEEN_NINE or DEFAULT_ASPECT, using
     * the larger pair when ExpcompatUtils.compatResolution returns "a".
     */
    private Size chooseOptimalSize(SortedSet<Size> sizes, AspectRatio aspectRatio) {
        int previewWidth = cameraConfig.exceptSize.getHeight();
        int previewHeight = cameraConfig.exceptSize.getWidth();
        String compatResolution = ExpcompatUtils.compatResolution();
        if ("a".equals(compatResolution)) {
            if (aspectRatio.compareTo(ASPECT_SIXTEEN_NINE) == 0) {
                previewWidth = 1920;
                previewHeight = 1080;
            } else if (aspectRatio.compareTo(DEFAULT_ASPECT) == 0) {
                previewWidth = 1920;
                previewHeight = 1440;
            }
        } else {
            if (aspectRatio.compareTo(ASPECT_SIXTEEN_NINE) == 0) {
                previewWidth = 1280;
                previewHeight = 720;
            } else if (aspectRatio.compareTo(DEFAULT_ASPECT) == 0) {
                previewWidth = 1280;
                previewHeight = 960;
            }
        }
        Size lastSize = null;
        // Walks the sorted set and stops at the first size at least as wide and as tall as the
        // target. If no size fits, the last one in set order is returned, and an empty set yields
        // null. For example, a 1280x720 target over {640x360, 1280x720, 1920x1080} stops at
        // 1280x720.
        for (Size size : sizes) {
            lastSize = size;
            if (previewWidth <= size.getWidth() && previewHeight <= size.getHeight()) {
                break;
            }
        }
        return lastSize;
    }

    /**
     * Prefers ASPECT_SIXTEEN_NINE when the requested ratio is within 0.01 of it, and
     * DEFAULT_ASPECT otherwise. If the camera offers neither, the last ratio in
     * mPreviewSizes.ratios() order is returned.
     */
    private AspectRatio chooseAspectRatio() {
        AspectRatio defaultAspect = DEFAULT_ASPECT;
        float value = AspectRatio.of(cameraConfig.exceptSize.getHeight(), cameraConfig.exceptSize.getWidth()).toFloat();
        if (Math.abs(value - ASPECT_SIXTEEN_NINE.toFloat()) < 0.01F) {
            defaultAspect = ASPECT_SIXTEEN_NINE;
        } else {
            defaultAspect = DEFAULT_ASPECT;
        }
        AspectRatio found = null;
        for (AspectRatio ratio : mPreviewSizes.ratios()) {
            found = ratio;
            if (ratio.equals(defaultAspect)) {
                break;
            }
        }
        return found;
    }

    /**
     * Runs on backgroundThread. Recording and preview are stopped and the texture and callback
     * detached before release. The flag, the frame reference and both handlers' queues are then
     * cleared, and the camera is released even if an earlier step threw.
     */
    private void closeCameraInternal() {
        try {
            super.closeCamera();
            if (isCameraOpened()) {
                stopRecord();
                camera.stopPreview();
                camera.setPreviewTexture(null);
                camera.setPreviewCallbackWithBuffer(null);
                notifyCameraClosed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cameraPreviewStarted = false;
        imgCopy = null;
        // Clearing the queues drops any openCamera or onAvailable task still waiting, so it cannot
        // run against a camera that is being released.
        uiHandler.removeCallbacksAndMessages(null);
        backgroundHandler.removeCallbacksAndMessages(null);
        releaseCameraInternal();
        MediaLog.d("Ring-Media-Camera", "closeCamera finish");
    }

    /**
     * Records the last back-facing and the last front-facing camera id found, then picks one from
     * cameraConfig.cameraFacing: 0 means back, any other value means front. On failure the error
     * is only printed and the ids keep their earlier values.
     */
    private void initCameraInfo() {
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                // Until a camera opens, cameraInfoOffset holds the orientation of the last camera
                // enumerated; openCamera then sets it from currentCameraId.
                cameraInfoOffset = cameraInfo.orientation;
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    facingBackCameraId = i;
                } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    facingFrontCameraId = i;
                }
            }
            if (cameraConfig.cameraFacing == 0) {
                currentCameraId = facingBackCameraId;
            } else {
                currentCameraId = facingFrontCameraId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseCameraInternal() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Compresses an NV21 frame of previewSize to a JPEG at quality 80 in the cache directory's
     * camera folder, named by the current time in milliseconds. previewSize must already be set.
     */
    private void saveDebugBitmap(byte[] data) {
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, previewSize.getWidth(), previewSize.getHeight(), null);
        Rect rect = new Rect(0, 0, previewSize.getWidth(), previewSize.getHeight());
        try {
            String cacheDir = context.getCacheDir() + "/camera";
            if (!new File(cacheDir).exists()) {
                new File(cacheDir).mkdir();
            }
            cacheDir += "/" + System.currentTimeMillis() + ".jpeg";
            FileOutputStream fileOutputStream = new FileOutputStream(cacheDir);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            yuvImage.compressToJpeg(rect, 80, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses continuous-video focus when autoFocus is requested and supported, otherwise fixed,
     * then infinity, then the first supported mode. Returns true only if the camera is open,
     * reports at least one mode and accepted the parameters.
     */
    private boolean setAutoFocusInternal(boolean autoFocus) {
        try {
            if (isCameraOpened()) {
                Camera.Parameters params = camera.getParameters();
                List<String> modes = params.getSupportedFocusModes();
                if (modes != null && modes.size() > 0) {
                    if (autoFocus && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    } else if (modes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
                    } else if (modes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
                    } else {
                        params.setFocusMode(modes.get(0));
                    }
                    camera.setParameters(params);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps 0 to off, 1 to torch and any other value to auto. cameraConfig.flashMode changes only
     * after setParameters succeeds, so a failed call keeps the old mode.
     */
    @SuppressLint("SwitchIntDef")
    private boolean setFlashInternal(@FlashMode int flash) {
        try {
            if (isCameraOpened()) {
                Camera.Parameters params = camera.getParameters();
                switch (flash) {
                    case 0:
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        break;
                    case 1:
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        break;
                    default:
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        break;
                }
                camera.setParameters(params);
                cameraConfig.flashMode = flash;
                MediaLog.d("Ring-Media-Camera", "setFlash success");
                return true;
            } else {
                MediaLog.d("Ring-Media-Camera", "setFlash failed due to camera not open");
                return false;
            }
        } catch (Exception e) {
            MediaLog.d("Ring-Media-Camera", "setFlash failed due to " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The texture must be attached before camera.startPreview. The flag is set only after both
     * starts succeed, so after a failure a later onAvailable can try again.
     */
    private void setupPreview() {
        if (isCameraOpened()) {
            try {
                camera.setPreviewTexture(cameraPreviewCustomer.getSurfaceTexture());
                cameraPreviewCustomer.startPreview();
                camera.startPreview();
                cameraPreviewStarted = true;
                MediaLog.d("Ring-Media-Camera", "setup preview success!");
            } catch (Exception e) {
                e.printStackTrace();
                notifyCameraOpenFailed(e);
                MediaLog.d("Ring-Media-Camera", "setup preview failed " + e.getMessage());
            }
        }
    }

    @Override
    public void closeCamera() {
        cameraPreviewCustomer.stopPreview();
        // Already on backgroundThread, the close runs directly. Posting and then waiting here
        // would block the only thread that can run the posted task until the timeout.
        if (Thread.currentThread() == backgroundThread) {
            closeCameraInternal();
        } else {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            backgroundHandler.post(() -> {
                closeCameraInternal();
                countDownLatch.countDown();
            });
            try {
                // Waits at most four seconds. On timeout the caller carries on while the close may
                // still be running.
                boolean result = countDownLatch.await(4, TimeUnit.SECONDS);
                "count down ".concat(result + "");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private float[] getIsoInfo() {
        float[] out = new float[2];

        if (camera == null) {
            return out;
        }

        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return out;
        }

        return out;
    }

    /**
     * Returns the horizontal and vertical view angles in degrees from the camera parameters, or
     * two zeros when no camera is open.
     */
    private float[] getFov() {
        float[] out = new float[2];

        if (camera == null) {
            return out;
        }

        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return out;
        }

        out[0] = parameters.getHorizontalViewAngle();
        out[1] = parameters.getVerticalViewAngle();

        return out;
    }

    /**
     * you can use camera EffectCamera.IConfigCameraOptParam to config some camera info. eg: isFrontCamera
     */
    ICameraConfig cameraConfigBridge = new ICameraConfig() {
        // A cameraFacing value of 1 means front, the same rule initCameraInfo and switchCamera
        // use.
        @Override
        public boolean isFront() {
            return (cameraConfig.cameraFacing == 1);
        }

        @Nullable
        @Override
        public AbsCVFunc.CVTextureFormat getTextureFormat() {
            return AbsCVFunc.CVTextureFormat.Texure2D;
        }

        @Override
        public float[] getIsoInfo() {
            return Camera1Manager.this.getIsoInfo();
        }

        @Override
        public float[] getFov() {
            return Camera1Manager.this.getFov();
        }

        @Override
        public int getOrientation() {
            return cameraInfoOffset;
        }
    };


    @Override
    public void configOptParam(EffectCamera.IConfigCameraOptParam iConfigCameraOptParam) {
        // you can use camera EffectCamera.IConfigCameraOptParam to config some camera info. eg: isFrontCamera
        iConfigCameraOptParam.configOptCameraParam(cameraConfigBridge);
    }

    /**
     * quitSafely lets messages already due finish before backgroundThread stops, and then the
     * customer is destroyed. This method does not release the camera itself.
     */
    @Override
    public synchronized void destroy() {
        backgroundThread.quitSafely();
        if (cameraPreviewCustomer != null) {
            MediaLog.d("RenderCore", "cameraDestroy");
            cameraPreviewCustomer.destroy();
        }
    }

    /**
     * Checks the device-wide feature list for FEATURE_CAMERA_FLASH, so the answer does not depend
     * on which camera is selected.
     */
    @Override
    public boolean flashEnable() {
        if (context.getPackageManager() != null) {
            FeatureInfo[] info2 = context.getPackageManager().getSystemAvailableFeatures();
            if (null != info2) {
                for (FeatureInfo f : info2) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull Config config) {
        // The camera ids and the starting camera are resolved here, once per initialize, from the
        // facing in cameraConfig.
        super.initialize(context, config);
        initCameraInfo();
    }

    @Override
    public boolean isCameraOpened() {
        synchronized (lock) {
            return camera != null;
        }
    }

    @Override
    public void onAvailable(CameraPreviewCustomer cameraPreviewCustomer) {
        // Posted to backgroundHandler so it runs in order with openCamera. The flag check stops a
        // preview that openCamera already started from being set up again.
        backgroundHandler.post(() -> {
            if (isCameraOpened() && !cameraPreviewStarted) {
                setupPreview();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (camera == null || data == null || data.length <= 0) {
            return;
        }
        // The frame goes to the customer and straight back into the camera's queue, so the camera
        // may later write a new frame into this same array. With three buffers, frames keep
        // flowing without new allocations.
        imgCopy = data;
        cameraPreviewCustomer.setPreviewBuffer(imgCopy);
        camera.addCallbackBuffer(imgCopy);
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void openCamera() {
        super.openCamera();
        // The work runs on backgroundThread. An already open camera is closed first, and that
        // close runs directly because the call is already on that thread. If Camera.open throws,
        // the catch reports it through notifyCameraOpenFailed.
        backgroundHandler.post(() -> {
            try {
                if (camera != null) {
                    closeCamera();
                }
                camera = Camera.open(currentCameraId);
                if (camera == null) {
                    notifyCameraOpenFailed(new RuntimeException("Open Camera failed with unknow exception"));
                    return;
                } else {
                    MediaLog.d("Ring-Media-Camera", "camera open success id = " + currentCameraId);
                }
                Camera.CameraInfo openedInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(currentCameraId, openedInfo);
                // Takes the orientation from the camera actually opened, replacing the value
                // initCameraInfo left.
                cameraInfoOffset = openedInfo.orientation;
                adjustCameraParameters();
                cameraPreviewCustomer.cameraChange();
                // If the surface is not ready yet, onAvailable starts the preview later.
                if (cameraPreviewCustomer.isAvailable()) {
                    setupPreview();
                }
                notifyCameraOpened();
                startSensor();
            } catch (Exception e) {
                e.printStackTrace();
                notifyCameraOpenFailed(e);
            }
        });
    }

    @Override
    public boolean setExceptSize(@NonNull Size size) {
        super.setExceptSize(size);
        if (isCameraOpened()) {
            // The request is turned into a height-to-width ratio, while previewSize is already
            // landscape width to height. If the request's ratio compares above the preview's, or
            // the preview is within 0.1 of ASPECT_SIXTEEN_NINE, the camera is reopened so size
            // selection runs again. Otherwise the current preview is cropped to the new size. When
            // the camera is closed, the method returns false and leaves the camera alone.
            AspectRatio currentAspect = AspectRatio.of(size.getHeight(), size.getWidth());
            AspectRatio targetAspect = AspectRatio.of(previewSize.getWidth(), previewSize.getHeight());
            if (currentAspect.compareTo(targetAspect) > 0
                    || Math.abs(targetAspect.toFloat() - ASPECT_SIXTEEN_NINE.toFloat()) <= 0.1F) {
                MediaLog.d("Ring-Media-Camera", "change aspect by rebuild camera previewSize = " + previewSize + "exceptSize = " + size);
                openCamera();
            } else {
                MediaLog.d("Ring-Media-Camera", "change aspect by crop texture previewSize = " + previewSize + "exceptSize = " + size);
                cameraPreviewCustomer.setPreviewSize(previewSize, size);
            }
            return true;
        } else {
            MediaLog.d("Ring-Media-Camera", "change aspect faile due to camera not open");
            return false;
        }
    }

    @Override
    public boolean setFlashMode(int flashMode) {
        super.setFlashMode(flashMode);
        return setFlashInternal(flashMode);
    }

    @Override
    public void setFocusArea(Rect rect) {
        super.setFocusArea(rect);
        try {
            Rect rect2 = new Rect();
            // Maps view coordinates inside exceptSize to the camera area space of -1000 to 1000 on
            // each axis. With a width of 720, x 0 maps to -1000, 360 to 0 and 720 to 1000; integer
            // division rounds before the offset is subtracted.
            rect2.set((2000 * rect.left / cameraConfig.exceptSize.getWidth()) - 1000, (2000 * rect.top / cameraConfig.exceptSize.getHeight()) - 1000, (2000 * rect.right / cameraConfig.exceptSize.getWidth()) - 1000, (2000 * rect.bottom / cameraConfig.exceptSize.getHeight()) - 1000);
            Camera.Parameters cp = this.camera.getParameters();
            // Saves the focus mode in effect before this call so the autoFocus callback can
            // restore it after the one-off focus, including after a switch to macro.
            String curFocusMode = cp.getFocusMode();
            if (cp.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> list2 = new ArrayList<>();
                // 1000 is the largest weight Camera.Area accepts; with a single area, the weight
                // only needs to be valid.
                list2.add(new Camera.Area(rect2, 1000));
                cp.setFocusAreas(list2);
                List<String> supportedFocusModes = cp.getSupportedFocusModes();
                if (supportedFocusModes != null && supportedFocusModes.contains("macro")) {
                    cp.setFocusMode("macro");
                }
            }
            if (cp.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> airs = new ArrayList<>();
                airs.add(new Camera.Area(rect2, 1000));
                cp.setMeteringAreas(airs);
            }
            if (this.camera != null) {
                this.camera.setParameters(cp);
                // autoFocus reports back later through the callback. A failed focus is only
                // logged, and the saved mode is restored either way.
                this.camera.autoFocus((f, c) -> {
                    if (!f) {
                        MediaLog.w("Ring-Media-Camera", "auto focus failed.");
                    }
                    try {
                        Camera.Parameters cp2 = c.getParameters();
                        cp2.setFocusMode(curFocusMode);
                        c.setParameters(cp2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            MediaLog.w("Ring-Media-Camera", "set focus area failed.");
            e.printStackTrace();
        }
    }

    @Override
    public void setNeedAutoRotation(boolean needAutoRotation) {
        super.setNeedAutoRotation(needAutoRotation);
        cameraPreviewCustomer.setNeedAutoRotation(needAutoRotation);
    }

    @Override
    public void setPreviewListener(@NonNull CameraPreviewListener previewListener) {
        super.setPreviewListener(previewListener);
    }

    @Override
    public void switchCamera() {
        super.switchCamera();
        // openCamera only posts the reopen, so cameraFacing is updated from currentCameraId before
        // the camera actually reopens. A closed camera stays closed, and cameraFacing is left
        // unchanged.
        if (isCameraOpened()) {
            openCamera();
            cameraConfig.cameraFacing = currentCameraId.equals(facingFrontCameraId) ? 1 : 0;
            MediaLog.d("Ring-Media-Camera", "current camera facing = " + cameraConfig.cameraFacing);
        }
    }

    @Override
    public void takePicture(@androidx.annotation.Nullable OnPictureTokenListener onPictureListener) {
        super.takePicture(onPictureListener);
        // The capture goes through cameraPreviewCustomer; Camera.takePicture is never called.
        cameraPreviewCustomer.takePicture(onPictureListener);
    }

    @Override
    public void takePictureAndSave(String picName, @androidx.annotation.Nullable OnPictureTokenListener onPictureListener) {
        super.takePictureAndSave(picName, onPictureListener);
        cameraPreviewCustomer.takePictureAndSave(picName, onPictureListener);
    }

}
