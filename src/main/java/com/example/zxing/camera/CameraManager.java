package com.example.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera: opens the back camera in portrait onto the preview surface, hands preview
 * frames to the decoder one request at a time, switches the torch, and knows the framing square in
 * screen and in preview coordinates. When the preview size is chosen it is posted on the EventBus
 * as a Point(width, height) in the camera's (landscape) terms, so CaptureActivity can fit its
 * surface to that ratio.
 */
public final class CameraManager {

    private static final int MIN_FRAME = 240;
    private static final int MAX_FRAME = 1200;

    private final Context context;
    private Camera camera;
    private Point previewSize;
    private Point screenSize;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    public CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("no back camera");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        theCamera.setDisplayOrientation(90);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenSize = new Point(dm.widthPixels, dm.heightPixels);
        Camera.Parameters parameters = theCamera.getParameters();
        previewSize = bestPreviewSize(parameters, screenSize);
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.x, previewSize.y);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        theCamera.setParameters(parameters);
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        if (size != null) {
            previewSize = new Point(size.width, size.height);
        }
        if (previewSize != null) {
            EventBus.getDefault().post(new Point(previewSize.x, previewSize.y));
        }
    }

    /** The supported size closest to the screen's ratio (taken landscape), as large as possible. */
    private static Point bestPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        float screenRatio = (float) Math.max(screen.x, screen.y) / Math.min(screen.x, screen.y);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size s : sizes) {
            float diff = Math.abs((float) s.width / s.height - screenRatio);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && s.width * s.height > best.width * best.height)) {
                best = s;
                bestDiff = diff;
            }
        }
        return new Point(best.width, best.height);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            previewing = false;
        }
    }

    /** The next preview frame goes to the handler as message `message` (obj = the frame, arg1/arg2 = its size). */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera == null || !previewing) {
            return;
        }
        previewHandler = handler;
        previewMessage = message;
        camera.setOneShotPreviewCallback((data, cam) -> {
            Handler target;
            Point size;
            synchronized (CameraManager.this) {
                target = previewHandler;
                size = previewSize;
                previewHandler = null;
            }
            if (target != null && size != null) {
                target.obtainMessage(previewMessage, size.x, size.y, data).sendToTarget();
            }
        });
    }

    public synchronized void turnOnLight() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized void turnOffLight() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setTorch(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** The centred square of the screen that the user aims at (5/8 of the width). */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (screenSize == null) {
                return null;
            }
            int side = Math.max(MIN_FRAME, Math.min(MAX_FRAME, screenSize.x * 5 / 8));
            int left = (screenSize.x - side) / 2;
            int top = (screenSize.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /** The framing square in the (landscape) preview frame's pixels. */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null || previewSize == null || screenSize == null) {
                return null;
            }
            // The preview is turned 90 degrees: its width runs along the screen's height.
            Rect rect = new Rect();
            rect.left = frame.top * previewSize.x / screenSize.y;
            rect.right = frame.bottom * previewSize.x / screenSize.y;
            rect.top = (screenSize.x - frame.right) * previewSize.y / screenSize.x;
            rect.bottom = (screenSize.x - frame.left) * previewSize.y / screenSize.x;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /** The framing part of a preview frame, for the decoder; null before the camera is set up. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        int left = Math.max(0, Math.min(rect.left, width - 1));
        int top = Math.max(0, Math.min(rect.top, height - 1));
        int w = Math.min(rect.width(), width - left);
        int h = Math.min(rect.height(), height - top);
        return new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
    }
}
