/*
 * Runs a Camera1 preview for the animoji renderer. openCamera picks a camera by facing, sets the
 * preview size, NV21 format and focus mode, reports the camera to the listener, then calls
 * cameraStartPreview. cameraStartPreview sends frames into a SurfaceTexture built on the
 * renderer's texture id and queues reusable callback buffers. onPreviewFrame keeps a copy of the
 * newest NV21 frame for getCameraNV21Byte. The render thread then calls updateTexImage. Any
 * failure while opening or starting calls releaseCamera, which leaves camera null so a later
 * openCamera can try again.
 */
package com.quarolor.pta.utils;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;
import java.util.List;

/**
 * Camera1 preview for the animoji renderer: the chosen camera (front first) previews into a
 * SurfaceTexture on the renderer's texture and hands every NV21 frame over (getCameraNV21Byte);
 * the listener hears the camera's orientation/facing when it opens and each new frame.
 */
@SuppressWarnings("deprecation")
public class CameraHelper implements Camera.PreviewCallback {

    /**
     * openCamera calls onCameraChange with the facing constant first and the sensor orientation in
     * degrees second. onPreviewFrame runs after each new frame has been stored.
     */
    public interface CameraListener {
        void onCameraChange(int sensor, int direction);

        void onPreviewFrame();
    }

    /**
     * Target preview size, matched exactly or by nearest pixel area in choosePreviewSize. It also
     * stays the size used when the camera reports no preview sizes.
     */
    private static final int PREVIEW_WIDTH = 1280;
    private static final int PREVIEW_HEIGHT = 720;

    private final Activity activity;
    private CameraListener listener;
    private Camera camera;
    private int cameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int cameraOrientation;
    private int cameraWidth = PREVIEW_WIDTH;
    private int cameraHeight = PREVIEW_HEIGHT;
    private int textureId;
    private SurfaceTexture surfaceTexture;
    /**
     * Written by the preview callback and read through getCameraNV21Byte. It is volatile so a
     * reader on another thread sees the newest copied array.
     */
    private volatile byte[] nv21;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCameraListener(CameraListener listener) {
        this.listener = listener;
    }

    /** The texture the preview goes to (0 = none). */
    public void setCameraTextureId(int textureId) {
        this.textureId = textureId;
    }

    public void openCamera(long start) {
        // Opening twice would fail on a camera that is already held, so an open camera makes this
        // a no-op.
        if (camera != null) {
            return;
        }
        try {
            int cameraId = findCamera(cameraType);
            camera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            cameraOrientation = info.orientation;
            Camera.Parameters parameters = camera.getParameters();
            // A null result, when there is no size list, keeps the previous width and height. The
            // buffer size in cameraStartPreview is still computed from them.
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                cameraWidth = size.width;
                cameraHeight = size.height;
                parameters.setPreviewSize(cameraWidth, cameraHeight);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            // Parameters are applied before preview starts, so the callback buffers are sized for
            // the chosen preview size.
            camera.setParameters(parameters);
            if (listener != null) {
                listener.onCameraChange(cameraType, cameraOrientation);
            }
            // If no texture id has been set yet, this returns without previewing. A later call
            // after setCameraTextureId starts the preview.
            cameraStartPreview(start);
        } catch (RuntimeException e) {
            // Covers a camera that is busy or rejects the parameters. The partly opened camera is
            // freed and camera is reset to null.
            releaseCamera();
        }
    }

    /** Starts (or restarts) the preview into the current texture; opens the camera first if needed. */
    public void cameraStartPreview(long start) {
        if (camera == null) {
            // openCamera sets camera before it calls back into this method, so the two calls
            // cannot loop.
            openCamera(start);
            return;
        }
        if (textureId == 0) {
            return;
        }
        try {
            // Preview is stopped and the old SurfaceTexture released before binding a new one. A
            // restart after the texture id changes then draws into the current texture.
            camera.stopPreview();
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            surfaceTexture = new SurfaceTexture(textureId);
            camera.setPreviewTexture(surfaceTexture);
            // NV21 uses 12 bits per pixel. At 1280x720 that is 1280*720*12/8 = 1,382,400 bytes per
            // buffer.
            int bufferSize = cameraWidth * cameraHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
            // Three queued buffers let the camera fill one while the others are in use. Camera1
            // drops frames when no buffer is queued.
            for (int i = 0; i < 3; i++) {
                camera.addCallbackBuffer(new byte[bufferSize]);
            }
            camera.setPreviewCallbackWithBuffer(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            // Errors while stopping are ignored so that release() always runs and the camera is
            // handed back.
            try {
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
                camera.setPreviewTexture(null);
            } catch (IOException | RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // After release, getCameraNV21Byte returns null until a new frame arrives.
        nv21 = null;
    }

    /** Latches the newest preview image into the texture and gives its transform. Call on the GL thread. */
    public void updateTexImage(float[] mtx) {
        if (surfaceTexture != null) {
            // Exceptions, for example from an abandoned SurfaceTexture, are swallowed. In that
            // case mtx keeps its previous contents.
            try {
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(mtx);
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame is cloned before its buffer is handed back to the camera, because the camera
        // overwrites that array with a later frame.
        nv21 = data.clone();
        camera.addCallbackBuffer(data);
        if (listener != null) {
            listener.onPreviewFrame();
        }
    }

    public byte[] getCameraNV21Byte() {
        // Returns the same array on every call until the next frame replaces it. It is null before
        // the first frame and after releaseCamera.
        return nv21;
    }

    public int getCameraWidth() {
        return cameraWidth;
    }

    public int getCameraHeight() {
        return cameraHeight;
    }

    public int getCurrentCameraType() {
        return cameraType;
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // No camera with the requested facing falls back to camera id 0.
        return 0;
    }

    /**
     * An exact 1280x720 returns at once. Otherwise the smallest area difference wins, and on a tie
     * the first size listed wins. Example: 1280x720 is 921,600 pixels. 1920x1080 differs by
     * 1,152,000 and 960x540 by 403,200, so 960x540 is picked.
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (size.width == PREVIEW_WIDTH && size.height == PREVIEW_HEIGHT) {
                return size;
            }
            if (best == null || Math.abs(size.width * size.height - PREVIEW_WIDTH * PREVIEW_HEIGHT)
                    < Math.abs(best.width * best.height - PREVIEW_WIDTH * PREVIEW_HEIGHT)) {
                best = size;
            }
        }
        return best;
    }
}
