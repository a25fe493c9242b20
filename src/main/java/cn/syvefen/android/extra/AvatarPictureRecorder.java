/*
 * Renders avatar pictures offscreen and writes each one as a PNG file. start first builds an EGL
 * helper and an OffScreenRender from the size, bitmaps, rotation and avatar data set beforehand.
 * Then, for each output index, it picks an action and a camera config, asks the render for a
 * framebuffer, reads its pixels back into a bitmap and saves it to the output path with the same
 * index. The volatile cancel flag is checked before each output, and progress is reported after
 * each one.
 */
package cn.syvefen.android.extra;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Size;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.avatar.attribute.CameraConfig;

import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.egl.EglHelper;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.utils.MediaLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * 离屏渲染器
 */
public class AvatarPictureRecorder {

    private static final String TAG = "AvatarPictureRecorder";

    private OffScreenRender render;
    private EglHelper eglHelper;

    private Size resolution;
    private int rotation;
    private List<Bitmap> imageBitmaps;
    private List<String> outputPaths;
    private List<String> actions;
    private List<CameraConfig> cameraConfigs;
    private AvatarPTA avatarPTA;
    private GlFilter filter;
    /**
     * Volatile so that a cancel from another thread is seen by the render loop.
     */
    private volatile boolean cancel;
    private ProgressCallback progressCallback;
    /**
     * Number of outputs, taken from outputPaths in prepareRender.
     */
    private int totalCount;

    public AvatarPictureRecorder(Size resolution) {
        this.resolution = resolution;
    }

    private void drainEncoder(int textureId, int count) {
        getBitmap(textureId, count);
    }

    /**
     * The id passed in is bound as a framebuffer, and its full area is read into a new bitmap of
     * the output size.
     */
    private void getBitmap(int textureId, int count) {
        MediaLog.d(TAG, "getBitmap --- fbo = " + textureId + ",count = " + count);
        // Four bytes per RGBA pixel, so a 1440x1920 output needs 11,059,200 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(resolution.getWidth() * resolution.getHeight() * 4);
        Bitmap bitmap = Bitmap.createBitmap(resolution.getWidth(), resolution.getHeight(), Bitmap.Config.ARGB_8888);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, textureId);
        GLES20.glReadPixels(0, 0, resolution.getWidth(), resolution.getHeight(), GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        // GL_RGBA bytes match the byte order that ARGB_8888 uses in memory, so the buffer is
        // copied without conversion.
        bitmap.copyPixelsFromBuffer(buffer);
        // Restores the default framebuffer binding after the read.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        String path = outputPaths.get(count);
        saveBitmap(bitmap, path);
    }

    /**
     * The EGL helper is made current on this thread before the render is built and before the loop
     * starts.
     */
    private void prepareRender() {
        eglHelper = new EglHelper(true);
        eglHelper.makeCurrent();
        render = new OffScreenRender(resolution.getWidth(), resolution.getHeight());
        render.setInputs(imageBitmaps);
        render.setRotation(rotation);
        render.setAvatarPTA(avatarPTA);
        totalCount = outputPaths.size();
    }

    private void saveBitmap(Bitmap bitmap, String path) {
        MediaLog.d(TAG, "saveBitmap --- path = " + path);
        // A null or recycled bitmap, or a null or empty path, is skipped silently and no file is
        // written.
        if (bitmap == null || bitmap.isRecycled() || path == null || path.isEmpty()) {
            return;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // PNG is lossless, so the quality of 100 has no effect. A false result becomes an
            // IOException and then a RuntimeException, which ends the render loop.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("compress failed: " + path);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void cancel() {
        cancel = true;
    }

    /**
     * 是否已取消
     */
    public boolean isCancel() {
        return cancel;
    }

    /**
     * 释放
     */
    public void release() {
        if (render != null) {
            render.release();
            render = null;
        }

        if (eglHelper != null) {
            eglHelper.release();
            eglHelper = null;
        }
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public void setAvatarPTA(AvatarPTA avatarPTA) {
        this.avatarPTA = avatarPTA;
    }

    public void setCameraConfigs(List<CameraConfig> cameraConfigs) {
        this.cameraConfigs = cameraConfigs;
    }

    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }

    public void setImages(List<Bitmap> bitmaps) {
        this.imageBitmaps = bitmaps;
    }

    public void setOutputPaths(List<String> paths) {
        this.outputPaths = paths;
    }

    interface ProgressCallback {
        void onProgress(double progress);
    }

    void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setup() {
        prepareRender();
    }

    /**
     * Renders one image per output path, in order. When actions or cameraConfigs are shorter than
     * the output list, their last entry is reused. When they are null, an empty action and a null
     * config are used. An empty action list throws. Once cancel is called, no further output is
     * rendered.
     */
    public void start() {
        setup();
        try {
            long textureId = -1;
            int index = 0;
            do {
                if (cancel) {
                    break;
                }
                // Made current again on each pass, before any GL call for this output.
                eglHelper.makeCurrent();
                String action = "";
                if (actions != null) {
                    if (index < actions.size()) {
                        action = actions.get(index);
                    } else {
                        action = actions.get(actions.size() - 1);
                    }
                }

                CameraConfig config = null;
                if (cameraConfigs != null) {
                    if (index < cameraConfigs.size()) {
                        config = cameraConfigs.get(index);
                    } else {
                        config = cameraConfigs.get(cameraConfigs.size() - 1);
                    }
                }
                // The render returns a framebuffer id for this index, which is read back and saved
                // to outputPaths at the same index.
                textureId = render.updateTexture(index, action, config);
                drainEncoder((int) textureId, index);

                index++;

                if (progressCallback != null) {
                    // With three outputs the callback gets about 0.33, 0.67 and 1.0, and the value
                    // is capped at 1.0.
                    double progress = index / (totalCount * 1.0f);
                    progressCallback.onProgress(progress >= 1.0 ? 1.0 : progress);
                }

            } while (index < totalCount);
        } catch (Exception e) {
            // Any failure, including a failed save, is logged with an error code and rethrown as a
            // RuntimeException.
            SLogKt.SLogApi.writeClientError(100505007, "PictureRecorder drainEncoder failed:" + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException("AvatarPictureRecord failed!");
        }
    }

    /**
     * Fixed at 0; nothing here tracks time.
     */
    public long getPresentationTimeUs() {
        return 0;
    }

    /**
     * 是否完成
     */
    public boolean isFinished() {
        // Always reports finished, whatever the state of the loop.
        return true;
    }
}
