/*
 * Draws incoming textures into an ImageReader surface and reads each frame back into a Bitmap. All
 * GL work and image handling run on one single-thread executor. setSharedContext must be called
 * before onVideoFrame, since it queues the EGL and filter setup that each queued draw relies on.
 * Swapping buffers delivers the frame to the reader, which calls onImageAvailable on the same
 * thread. Start, stop and the audio callbacks do nothing.
 */
package com.quarolor.slmediasdkandroid.capture.recorder;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.opengl.EGLContext;
import android.opengl.GLES20;

import androidx.annotation.Nullable;

import com.quarolor.slmediasdkandroid.capture.utils.SingleThreadHandlerExecutor;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.egl.EglHelper;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;

import java.nio.ByteBuffer;

/**
 * Recorder that renders video frames into an ImageReader surface and reads them back as bitmaps.
 */
public class SoftCodeMediaRecorder extends AbstractMediaRecorder<Integer> implements ImageReader.OnImageAvailableListener {

    private final ImageReader imageReader;
    private String path;
    private EglHelper eglCore;
    private int width;
    private int height;
    private GlFilter input;
    /**
     * Guards image acquisition and readback in onImageAvailable.
     */
    private final Object lock = new Object();

    private final SingleThreadHandlerExecutor softEncoderExecutor = new SingleThreadHandlerExecutor("Soft-Encoder", 0);

    // 创建imagereader
    public SoftCodeMediaRecorder(int width, int height) {
        this.width = width;
        this.height = height;

        // RGBA_8888 matches the GL output, and up to 10 images can be queued in the reader.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 10);
        // The listener runs on the executor's handler, the same thread that renders into the
        // reader's surface.
        imageReader.setOnImageAvailableListener(this, softEncoderExecutor.getHandler());
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        synchronized (lock) {
            // Takes the newest image and discards older queued ones, so slow readback skips frames
            // rather than falling behind.
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            int width = image.getWidth();
            int height = image.getHeight();

            Image.Plane[] planes = image.getPlanes();
            Image.Plane plane = planes[0];
            ByteBuffer buffer = plane.getBuffer();

            int pixelStride = plane.getPixelStride();
            int rowStride = plane.getRowStride();
            // Rows can be wider than the image; for a 720-pixel width with pixelStride 4 and
            // rowStride 2944, padding is 64 bytes.
            int rowPadding = rowStride - pixelStride * width;

            // The extra width absorbs row padding so copyPixelsFromBuffer can consume whole rows;
            // in the example above the bitmap is 736 pixels wide.
            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            // Closing the image returns its buffer to the reader's queue of 10.
            image.close();
        }
    }

    public void setSharedContext(EGLContext sharedContext) {
        softEncoderExecutor.execute(() -> {
            // Sharing the caller's EGL context is what makes texture ids from the render thread
            // usable here.
            eglCore = new EglHelper(true, sharedContext);
            eglCore.makeCurrent();
            eglCore.resetWindowSurface(imageReader.getSurface());

            input = new GlFilter();
            input.setup();
            input.setFrameSize(width, height);
        });
    }

    @Override
    public void startRecord(@Nullable RecorderListener listener) {

    }

    @Override
    public void stopRecord() {

    }

    @Override
    public void onPCMCaptureError(int code) {

    }

    @Override
    public void onPCMFrame(byte[] pinBuffer, int size, long timeStamp) {

    }

    @Override
    public void onVideoFrame(Integer textureId, int frameWidth, int frameHeight, long timestampNs) {
        softEncoderExecutor.execute(() -> {
            // The context is made current on every frame before drawing, and swapBuffer then sends
            // the frame to the ImageReader surface.
            eglCore.makeCurrent();
            GLES20.glViewport(0, 0, frameWidth, frameHeight);
            input.draw(textureId, frameWidth, frameHeight, 0, false);
            eglCore.swapBuffer();
        });
    }
}
