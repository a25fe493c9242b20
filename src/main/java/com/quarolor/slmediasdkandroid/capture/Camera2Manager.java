/*
 * Drives a camera through the Camera2 API and feeds its preview to a CameraPreviewCustomer.
 * initialize finds the back and front camera ids and picks one from the configured facing.
 * openCamera then works on the background handler: it filters and chooses a preview size, hands
 * that size to the customer, and opens the device. A preview session is built once the device is
 * open and the customer is available, whichever happens last, through onOpened or onAvailable. The
 * session, the Surface wrapping the customer's SurfaceTexture, and the device are shared fields
 * that closeCamera tears down in order.
 */
package com.quarolor.slmediasdkandroid.capture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarolor.slmediasdkandroid.capture.config.AspectRatio;
import com.quarolor.slmediasdkandroid.capture.config.Config;
import com.quarolor.slmediasdkandroid.capture.config.SizeMap;

import java.util.Collections;
import java.util.SortedSet;

public class Camera2Manager extends BaseCameraManager<String> implements CameraAvailable {
    private static final String TAG = DebugConstant.DEBUG_PREFIX + "Camera2";
    /**
     * Upper bound for preview sizes kept by adjustCameraConfiguration; for example 1920x1080 is
     * kept and 3840x2160 is dropped.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;
    private static final int MAX_PREVIEW_HEIGHT = 1080;
    /**
     * Candidate preview sizes grouped by aspect ratio; cleared and refilled on every
     * adjustCameraConfiguration call.
     */
    private final SizeMap mPreviewSizes = new SizeMap();

    private android.hardware.camera2.CameraManager cameraManager;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest previewRequest;
    /**
     * Owned by this class; it wraps the customer's SurfaceTexture and is released before a new one
     * is created or when the camera closes.
     */
    private Surface previewSurface;

    public Camera2Manager(@NonNull CameraPreviewCustomer cameraPreviewCustomer) {
        super(cameraPreviewCustomer);
    }

    public Camera2Manager(@NonNull CameraPreviewCustomer cameraPreviewCustomer, @Nullable CameraStateListener listener) {
        super(cameraPreviewCustomer);
    }

    @Override
    public void configOptParam(EffectCamera.IConfigCameraOptParam iface) {

    }

    /**
     * Once the single-output session is configured, it is stored and a repeating preview request
     * targeting previewSurface is started on the background handler.
     */
    private final CameraCaptureSession.StateCallback mSessionStateCallback = new CameraCaptureSession.StateCallback() {

        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            captureSession = session;
            try {
                // The request is kept in previewRequest; when building it returned null, no
                // repeating request is started.
                previewRequest = createPreviewRequest();
                if (previewRequest != null) {
                    session.setRepeatingRequest(previewRequest, null, backgroundHandler);
                } else {
                    if (cameraConfig.debug) {

                    }
                }
            } catch (CameraAccessException e) {
                if (cameraConfig.debug) {

                }
            }
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            boolean debug = cameraConfig.debug;
            if (debug) {

            }
        }
    };

    private void adjustCameraConfiguration() {
        try {
            // Reads the capabilities of currentCameraId, so initCameraInfo must already have set
            // it.
            CameraCharacteristics cameraCharacteristic = cameraManager.getCameraCharacteristics(currentCameraId);
            StreamConfigurationMap streamConfigurationMap = cameraCharacteristic.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            if (streamConfigurationMap == null) {
                // This exception is not caught below, so it propagates out of the posted
                // background task.
                throw new IllegalStateException("Failed to get configuration map: " + currentCameraId);
            }
            mPreviewSizes.clear();
            // SurfaceTexture outputs are the sizes that a preview Surface built from the
            // customer's texture can receive.
            Size[] previewSizes = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
            for (Size previewSize : previewSizes) {
                int width = previewSize.getWidth();
                int height = previewSize.getHeight();
                if (width <= MAX_PREVIEW_WIDTH && height <= MAX_PREVIEW_HEIGHT) {
                    mPreviewSizes.add(new com.quarolor.slmediasdkandroid.capture.config.Size(width, height));
                }
            }
            com.quarolor.slmediasdkandroid.capture.config.Size previewSize = chooseOptimalSize();
            // Passes the chosen size together with a 0x0 size as the ratio argument.
            cameraPreviewCustomer.setPreviewSize(previewSize, new com.quarolor.slmediasdkandroid.capture.config.Size(0, 0));
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a preview size with the requested aspect ratio, after ordering the request as longer
     * side by shorter side. For a requested 720x1280, longer is 1280 and shorter is 720. Walking
     * the set in its sort order, 960x540 is skipped and the first size of at least 1280x720 is
     * returned. If no size covers the request, the set's last element is returned, and an empty
     * set makes SortedSet.last throw NoSuchElementException.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private com.quarolor.slmediasdkandroid.capture.config.Size chooseOptimalSize() {
        int desiredWidth = cameraConfig.exceptSize.getWidth();
        int desiredHeight = cameraConfig.exceptSize.getHeight();
        int surfaceLonger, surfaceShorter;
        if (desiredWidth < desiredHeight) {
            surfaceLonger = desiredHeight;
            surfaceShorter = desiredWidth;
        } else {
            surfaceLonger = desiredWidth;
            surfaceShorter = desiredHeight;
        }

        SortedSet<com.quarolor.slmediasdkandroid.capture.config.Size> supportedSizes =
                mPreviewSizes.sizes(AspectRatio.of(surfaceLonger, surfaceShorter));

        for (com.quarolor.slmediasdkandroid.capture.config.Size size : supportedSizes) {
            if (size.getWidth() >= surfaceLonger && size.getHeight() >= surfaceShorter) {
                return size;
            }
        }
        return supportedSizes.last();
    }

    /**
     * Stops the repeating preview, then closes and aborts the session. Each failure is logged, and
     * the field is cleared in finally so a later call or createPreviewSession sees no session.
     */
    private void closePreviewSession() {
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
            captureSession.close();
            try {
                captureSession.abortCaptures();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                captureSession = null;
            }
        }
    }

    /**
     * Builds a preview-template request whose only target is previewSurface; returns null when the
     * device throws CameraAccessException, a case that onConfigured checks.
     */
    private CaptureRequest createPreviewRequest() {
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(previewSurface);
            return builder.build();
        } catch (CameraAccessException e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Replaces any existing session. The old session is closed and the old Surface released before
     * a new Surface wraps the customer's current SurfaceTexture, so a repeated call after a size
     * change or an availability event never leaves two outputs. The configuration result arrives
     * in mSessionStateCallback on the background handler.
     */
    private void createPreviewSession() {
        SurfaceTexture surfaceTexture = cameraPreviewCustomer.getSurfaceTexture();
        closePreviewSession();
        if (previewSurface != null) {
            previewSurface.release();
        }
        previewSurface = new Surface(surfaceTexture);
        try {
            cameraDevice.createCaptureSession(Collections.singletonList(previewSurface), mSessionStateCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every camera id. When there are several back or front cameras, the last one listed
     * wins, and cameras with no facing or another facing are ignored. With no cameras it returns
     * before touching currentCameraId.
     */
    private void initCameraInfo(@NonNull Context context) {
        cameraManager = (android.hardware.camera2.CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] idList = cameraManager.getCameraIdList();
            if (idList.length == 0) {
                return;
            }
            for (String id : idList) {
                CameraCharacteristics cameraCharacteristic = cameraManager.getCameraCharacteristics(id);
                Integer facing = cameraCharacteristic.get(CameraCharacteristics.LENS_FACING);
                if (facing == null) {
                    continue;
                }
                if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                    facingBackCameraId = id;
                } else if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    facingFrontCameraId = id;
                }
            }
            // cameraFacing 0 selects the back camera; any other value selects the front one, which
            // stays null if none was found.
            currentCameraId = cameraConfig.cameraFacing == 0 ? facingBackCameraId : facingFrontCameraId;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The session is closed before the device, and both handlers are cleared so posted open or
     * resize tasks do not run after closing.
     */
    @Override
    public void closeCamera() {
        super.closeCamera();

        closePreviewSession();
        // Released and nulled here so that a later createPreviewSession does not release it again.
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }

        if (isCameraOpened()) {
            cameraDevice.close();
            cameraDevice = null;
        }

        // The customer releases its own resources only after the device has been closed.
        cameraPreviewCustomer.release();

        uiHandler.removeCallbacksAndMessages(null);
        backgroundHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void initialize(@NonNull Context context, @NonNull Config config) {
        super.initialize(context, config);
        initCameraInfo(context);
    }

    /**
     * True from onOpened until closeCamera, onDisconnected or onError clears cameraDevice.
     */
    @Override
    public boolean isCameraOpened() {
        return cameraDevice != null;
    }

    /**
     * Preview-ready callback. If the device is already open, the session is built here; otherwise
     * onOpened builds it once the device opens.
     */
    @Override
    public void onAvailable(CameraPreviewCustomer renderer) {
        if (isCameraOpened()) {
            createPreviewSession();
        }
    }

    /**
     * The posted task does nothing if initialize has not set cameraManager. The size is chosen and
     * pushed to the customer before the device opens, so the customer has it when the session
     * starts. All device callbacks run on backgroundHandler.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void openCamera() {
        super.openCamera();
        backgroundHandler.post(() -> {
            if (cameraManager != null) {
                try {
                    adjustCameraConfiguration();
                    cameraManager.openCamera(currentCameraId, new CameraDevice.StateCallback() {

                        @Override
                        public void onOpened(@NonNull CameraDevice camera) {
                            if (cameraConfig.debug) {

                            }
                            cameraDevice = camera;
                            // If the customer's preview is not ready yet, onAvailable creates the
                            // session later.
                            if (cameraPreviewCustomer.isAvailable()) {
                                createPreviewSession();
                            }
                            notifyCameraOpened();
                        }

                        @Override
                        public void onDisconnected(@NonNull CameraDevice camera) {
                            if (cameraConfig.debug) {

                            }
                            // On disconnect the device is closed and cameraDevice is cleared,
                            // so isCameraOpened reports false.
                            camera.close();
                            cameraDevice = null;
                        }

                        @Override
                        public void onError(@NonNull CameraDevice camera, int error) {
                            if (cameraConfig.debug) {

                            }
                            camera.close();
                            cameraDevice = null;
                            // The reported failure carries the Camera2 error code in its message.
                            notifyCameraOpenFailed(new RuntimeException("Camera error " + error));
                        }
                    }, backgroundHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    notifyCameraOpenFailed(e);
                }
            }
        });
    }

    /**
     * Returns true only when a device is open, in which case the size is chosen again and the
     * session rebuilt on the background handler. Otherwise it returns false and leaves any session
     * alone.
     */
    @Override
    public boolean setExceptSize(@NonNull com.quarolor.slmediasdkandroid.capture.config.Size size) {
        super.setExceptSize(size);
        if (isCameraOpened()) {
            backgroundHandler.post(() -> {
                adjustCameraConfiguration();
                createPreviewSession();
            });
            return true;
        }
        return false;
    }

    @Override
    public void switchCamera() {
        super.switchCamera();
        // closeCamera clears all queued background tasks, so it must run before openCamera posts
        // its own open task; in the reverse order the open task would be discarded.
        if (isCameraOpened()) {
            closeCamera();
        }
        openCamera();
    }
}
