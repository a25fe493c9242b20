/*
 * Coordinates video recording and still capture from frames drawn on a GL thread. Sizes, the
 * shared EGL context and the orientation are set from outside; startRecord then chooses a GIF or
 * hardware recorder, and feedFrame hands it each texture. Picture requests only set a flag; the
 * render loop is expected to check getNeedTakePicture and call takePictureInternal, which reads
 * pixels from the current GL framebuffer and posts results to the main thread. onPause stops
 * recording and blocks new starts until onResume.
 */
package com.quarolor.slmediasdkandroid.capture.recorder;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quarolor.pta.utils.BitmapUtil;
import com.quarolor.slmediasdkandroid.LifeCycle;
import com.quarolor.slmediasdkandroid.capture.OnPictureTokenListener;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;

import java.nio.ByteBuffer;

/**
 * 管理视频录屏和截图任务
 */
public class RecorderManager implements LifeCycle {
    private volatile Size inputSize;
    private volatile Size outputSize;
    private AbstractMediaRecorder<Integer> recorder;
    private volatile boolean isRecording;
    /**
     * Set by takePicture from any thread and cleared by takePictureInternal once the request has
     * been handled.
     */
    private volatile boolean isNeedTakePicture;
    private OnPictureTokenListener onPictureTokenListener;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Null or empty means the bitmap is returned to the listener; otherwise it is saved to this
     * path.
     */
    private String path;
    private boolean needAutoRotation;
    private int screenOrientation;

    private EGLContext context;  // 录屏外部传入的OpenGL上下文
    /**
     * Only lifecycle callbacks change this, so startRecord fails until onResume has run.
     */
    private volatile boolean canStartRecording;

    /**
     * Dropping the recorder lets the next startRecord build a new one.
     */
    public void stopRecord() {
        if (isRecording) {
            isRecording = false;
            if (recorder != null) {
                recorder.stopRecord();
                recorder = null;
            }
        }
    }

    public boolean getIsRecording() {
        return isRecording;
    }

    /**
     * fileType 0 selects the GIF recorder and any other value selects HardCodeMediaRecorder; if a
     * recorder already exists the call does nothing and the listener is not notified.
     */
    public void startRecord(String filePath, int fileType, RecordParams recordParams, RecorderListener listener) {
        if (!canStartRecording || context == null || outputSize == null) {
            if (listener != null) listener.onStartRecordFailed("开始拍摄失败");
            return;
        }
        if (recorder == null) {
            if (fileType == 0) {
                GifMediaRecorder gifRecorder = new GifMediaRecorder(filePath, outputSize.getWidth(), outputSize.getHeight());
                recorder = gifRecorder;
                gifRecorder.setSharedContext(context);
            } else {
                // The screen orientation is applied only when auto-rotation is on; otherwise
                // rotation is 0.
                recorder =new HardCodeMediaRecorder(recordParams, filePath, needAutoRotation ? screenOrientation : 0);
                if (recordParams != null) ((HardCodeMediaRecorder) (recorder)).setProgressCallback(recordParams.getProgressCallback());
                ((HardCodeMediaRecorder) recorder).setSharedEGLContext(context);
            }
            recorder.startRecord(listener);
            // Marked as recording right after startRecord returns, whether or not the recorder
            // later reports a start failure to the listener.
            isRecording = true;
        }
    }

    /**
     * Only records the request; the capture happens when the render thread calls
     * takePictureInternal.
     */
    public void takePicture(OnPictureTokenListener listener) {
        isNeedTakePicture = true;
        this.onPictureTokenListener = listener;
    }

    /**
     * Must run on the thread whose GL context holds the frame, since getBitmap reads pixels with
     * glReadPixels.
     */
    public void takePictureInternal() {
        if (inputSize == null || outputSize == null) {
            // Copied to a local so the posted lambda keeps this listener even if a new request
            // replaces the field.
            OnPictureTokenListener listener = onPictureTokenListener;
            if (listener != null) {
                uiHandler.post(() -> {
                    listener.onTokenFailed("Take picture failed");
                });
            }
            isNeedTakePicture = false;
            path = null;
        } else {
            // Keeps the output aspect ratio at the input width; for a 1080-wide input and a
            // 720x1280 output, percent is 1.5 and height is 1920.
            float percent = (float) inputSize.getWidth() / outputSize.getWidth();
            int height = (int) (outputSize.getHeight() * percent);
            Bitmap bitmap = getBitmap(inputSize.getWidth(), height);
            if (onPictureTokenListener != null) {
                if (bitmap == null) {
                    uiHandler.post(() -> {
                        onPictureTokenListener.onTokenFailed("Take picture failed");
                    });
                } else if (TextUtils.isEmpty(path)) {
                    uiHandler.post(() -> {
                        onPictureTokenListener.onTokenSuccess(bitmap);
                    });
                } else {
                    String file = BitmapUtil.saveBitmap(bitmap, path);
                    if (TextUtils.isEmpty(file)) {
                        uiHandler.post(() -> {
                            onPictureTokenListener.onTokenFailed("save bitmap failed");
                        });
                    } else {
                        uiHandler.post(() -> {
                            onPictureTokenListener.onTokenAndSavedSuccess(file);
                        });
                    }
                    // Recycled only after saving; a bitmap handed straight to onTokenSuccess is
                    // left for the listener.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            // Reset the request once it has been handled.
            isNeedTakePicture = false;
            path = null;
        }
    }

    public boolean getNeedTakePicture() {
        return isNeedTakePicture;
    }

    public void takePictureAndSave(String filePath, OnPictureTokenListener listener) {
        // The path is set before the flag so the render thread sees it when it handles the
        // request.
        this.path = filePath;
        takePicture(listener);
    }

    public void setInputSize(Size size) {
        inputSize = size;
    }

    /**
     * 需要在录制前调用
     */
    public void setOutputSize(Size size) {
        outputSize = size;
    }

    /**
     * 需要在录制前调用
     */
    public void setSharedContext(EGLContext nativeHandle) {
        context = nativeHandle;
    }

    public void setNeedAutoRotation(boolean needAutoRotation) {
        this.needAutoRotation = needAutoRotation;
    }

    public void setOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public void feedFrame(int textureId, long timeStamp) {
        // The recorder is dereferenced without a check, so frames must only be fed while a
        // recording is active; the output width and height go into the units and width parameters,
        // and the timestamp is divided by 1000.
        recorder.onVideoFrame(textureId, outputSize.getWidth(), outputSize.getHeight(), (timeStamp / 1000));
    }

    @Override
    public void onPause() {
        if (isRecording) {
            stopRecord();
        }
        canStartRecording = false;
    }

    @Override
    public void onResume() {
        canStartRecording = true;
    }

    public Bitmap getBitmap(int w, int h) {
        if (w <= 0 || h <= 0) return null;
        // Four bytes per pixel, matching the RGBA, unsigned-byte read below.
        ByteBuffer buffer = ByteBuffer.allocate(w * h * 4);
        // Centres the crop inside the input frame; with a 2400-high input and h = 1920, startY is
        // 240.
        int startX = (inputSize.getWidth() - w) / 2;
        int startY = (inputSize.getHeight() - h) / 2;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        GLES20.glReadPixels(startX, startY, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        bitmap.copyPixelsFromBuffer(buffer);
        Matrix matrix = new Matrix();
        // The 180-degree rotation combined with the horizontal mirror below is a vertical flip,
        // which reverses the bottom-to-top row order of glReadPixels; in portrait-like
        // orientations with auto-rotation, 360 minus the orientation is used instead.
        if (screenOrientation != 0 && screenOrientation != 180 && needAutoRotation) {
            matrix.preRotate(360 - screenOrientation);
        } else {
            matrix.preRotate(180.0f);
        }
        matrix.preScale(-1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        // The transformed copy is the result; the raw readback bitmap is recycled right after.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }
}
