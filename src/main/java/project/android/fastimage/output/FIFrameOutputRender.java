/*
 * Captures frames from a registered source, optionally crops them, reads the pixels back and
 * delivers them through an ImageOutputHandler, either as an ARGB Bitmap or as JPEG, PNG or WEBP
 * bytes. newTextureReady passes each frame to processFrame. processFrame applies the capture-count
 * and interval gates, recomputes the output size and crop region when the crop settings have
 * changed or no size exists yet, and posts renderFrame to a worker thread. There, draw runs a
 * red/blue-swapping shader, afterDraw reads the pixels into a new array, and the array becomes a
 * Bitmap that is output raw or compressed. destroy blocks further frames and queues release on the
 * worker.
 */
package project.android.fastimage.output;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import logging.Logger2;


import project.android.fastimage.filter.RenderFilter;
import project.android.fastimage.input.TextureFrame;

import project.android.fastimage.utils.thread.WorkerThread;
import project.android.fastimage.FilterContext;

/**
 * 文件名字 FIFrameOutputRender.java
 * <p>
 * 帧数据编码、输出
 */
public class FIFrameOutputRender extends RenderFilter {

    public interface ImageOutputHandler {
        void imageOutput(int type, int width, int height, Object bitmap);
    }

    private int maxCaptures;
    /**
     * Incremented on the worker after each output and read by processFrame on the caller's thread,
     * hence volatile.
     */
    private volatile int captureCount;

    /**
     * Written by destroy and checked both in processFrame and in frames already queued on the
     * worker.
     */
    private volatile boolean destroyed;

    private int outWidth;
    private int outHeight;

    /**
     * Zero means the output keeps the source size. Any other value crops when the source ratio
     * differs from cropRatio.
     */
    private int cropMode;
    private boolean forceSquare;
    private float cropRatio;

    private WorkerThread worker;    //工作线程对象
    private int outputType;
    private ImageOutputHandler handler;
    private int[] pixels;
    private boolean started = false;
    /**
     * Zero by default, so every frame passes the interval check.
     */
    private int frameIntervalMs;
    private long lastCaptureTime = 0;

    /**
     * Set by setCropConfig when any crop setting changes; cleared once processFrame recomputes the
     * size.
     */
    private boolean sizeDirty = false;

    /**
     * Normalized startX, startY, endX, endY. The default covers the whole frame.
     */
    private float[] cropRect = new float[]{
        0.0f, 0.0f, 1.0f, 1.0f
    };


    /**
     * In-memory OutputStream that collects compressed image bytes in a heap ByteBuffer, starting
     * with room for 100 bytes.
     */
    private static class BitmapStream extends OutputStream {
        private ByteBuffer buffer;
        private int writeCount = 0;

        public BitmapStream() {
            buffer = ByteBuffer.allocate(100);
        }

        public void reset() {
            if (buffer != null) {
                buffer.clear();
            }
        }

        /**
         * flip sets the limit to the bytes written and the position to 0. A second flip with no
         * writes in between leaves a limit of 0.
         */
        public ByteBuffer getBuffer() {
            ((Buffer) buffer).flip();
            return buffer;
        }

        @Override
        public void write(int i) {
            writeCount++;
            // 缓冲区已满时扩容 100 字节并保留已写入的数据
            if (writeCount > buffer.capacity()) {
                ByteBuffer old = buffer;
                // For example, the 101st write sees writeCount 101 > 100 and allocates 200 bytes.
                // The old 100 bytes are copied in, and the new byte lands at position 100.
                buffer = ByteBuffer.allocate(100 + buffer.capacity());
                ((Buffer) old).flip();
                buffer.put(old);
            }
            buffer.put((byte) (i & 0xFF));
        }
    }

    /**
     * 构造函数 可以指定编码格式
     *
     * @param context    滤镜上下文
     * @param outputType 输出类型 0：不编码 1: jpeg 2: png 3: webp
     * @param handler    回调接口
     */

    public FIFrameOutputRender(FilterContext context, int outputType, ImageOutputHandler handler) {
        super(context);
        this.outputType = outputType;
        programType = 2;   //指定着色器类型
        reuseTexture = true;   //设置可复用的纹理为true
        captureCount = 0;
        frameIntervalMs = 0;
        destroyed = false;
        this.handler = handler;
        maxCaptures = 9999;
        // Created here but started only when the first frame passes processFrame's gates.
        worker = new WorkerThread(1);

    }

    private void outputRawBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(pixels, outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (bitmap != null && handler != null) {
            // For output type 0, the handler receives the Bitmap object itself as its Object
            // argument.
            handler.imageOutput(outputType, outWidth, outHeight, bitmap);
        }
    }

    private void compressAndOutput() {
        Bitmap bitmap = Bitmap.createBitmap(pixels, outWidth, outHeight, Bitmap.Config.ARGB_8888);
        BitmapStream bitmapStream = new BitmapStream();
        switch (outputType) {
            case 1:
                // Quality 100 for every format; Android ignores the quality value for PNG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapStream);
                break;
            case 2:
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapStream);
                break;
            case 3:
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, bitmapStream);
                break;
            default:
                // For any other output type, the error is logged and nothing is delivered.
                Logger2.error("not support sepecify out picture type");
                return;
        }
        if (handler != null) {
            // The buffer position is reset to 0 and its limit marks the number of bytes written.
            handler.imageOutput(outputType, outWidth, outHeight, bitmapStream.getBuffer());
        }
        bitmapStream.reset();
    }


    /**
     * [工作线程运行] 释放函数
     */
    public void release() {
        // Runs on the worker through destroy's enqueue: it frees the filter's GL resources, then
        // stops the worker and drops the reference.
        super.destroy();
        worker.quit();
        worker = null;
    }

    /**
     * [工作线程运行] 渲染函数
     */
    private void renderFrame(int texture) {

        // Frames queued before destroy still reach this check and return without drawing.
        if (destroyed) {
            Logger2.warn("this target has been destroyed.");
            return;
        }

        worker.makeCurrent();
        // Unlike the other outputs here, the source is switched on every frame.
        switchSource(); //切换源纹理
        inputTexture = texture;   //设置需要渲染的纹理
        draw();   //执行渲染
        worker.releaseCurrent();

        if (outputType == 0) {
            outputRawBitmap();
        } else {
            compressAndOutput();
        }

        captureCount++;
    }

    @Override
    protected void afterDraw() {
        super.afterDraw();  //执行回调前处理
        if (handler != null) {
            // A new array every frame, sized from the output size. For example, the forced 400x400
            // square gives 160000 ints.
            pixels = new int[outWidth * outHeight];
            IntBuffer pixelBuffer = IntBuffer.wrap(pixels);
            Logger2.debug("afterDraw  outWidth = " + outWidth + " outHeight = " + outHeight);
            GLES20.glReadPixels(0, 0, outWidth, outHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);  //读取像素数据
        }
    }

    /**
     * 更新图片输出的参数
     *
     * @param texture 拍照帧纹理
     */
    public void processFrame(int texture, int width, int height) {

        if (destroyed) {
            Logger2.warn("this target has been destroyed.");
            return;
        }

        if (captureCount > 0 && maxCaptures >= captureCount) {
            Logger2.debug("capture count is enough");
            return;
        }

        // Microseconds taken from System.nanoTime, a monotonic clock unaffected by wall-clock
        // changes.
        long now = System.nanoTime() / 1000;
        if (now - lastCaptureTime < frameIntervalMs * 1000000L) {
            return;
        }

        lastCaptureTime = now;
        maxCaptures++;

        if (!started) {
            if (worker != null) {
                worker.start();
                started = true;
            }
        }

        // Sizes are recomputed only after a crop-setting change or when neither dimension has been
        // set yet.
        if (sizeDirty || (outHeight == 0 && outWidth == 0)) {

            sizeDirty = false;

            float startX = cropRect[0];
            float startY = cropRect[1];
            float endX = cropRect[2];
            float endY = cropRect[3];

            if (cropMode == 0) {
                outWidth = width;
                outHeight = height;
            } else {
                float ratio = width / (float) height;
                // Crops only when the source ratio differs from cropRatio by at least 0.01. For
                // example, 1280x720 gives 1.778, so a cropRatio of 1.777 keeps the full size,
                // while 1.0 crops.
                if (Math.abs(ratio - cropRatio) >= 0.01f) {
                    outWidth = (int) ((float) width * (endX - startX));
                    outHeight = (int) ((float) height * (endY - startY));

                    // Rounds each side up to a multiple of 16. For example, 1000 becomes (1015 >>
                    // 4) << 4 = 1008, and 1024 stays 1024.
                    outHeight = (outHeight + 15) >> 4 << 4;
                    outWidth = (outWidth + 15) >> 4 << 4;

                    Logger2.info("need crop x:" + startX + " y:" + startY + " x1:" + endX + " y1" + endY);

                } else {
                    outWidth = width;
                    outHeight = height;
                }
            }

            // Overrides every computed size with a fixed 400x400 output.
            if (forceSquare) {
                outHeight = 400;
                outWidth = 400;
            }
            setOutputSize(outWidth, outHeight);
            // The crop region is applied even when cropMode is 0, so cropRect still affects what
            // is sampled.
            setCropRegion(startX, startY, endX, endY);
            Logger2.info("set image output size to" + outWidth + "x" + outHeight);
        }

        // Completes this thread's GL work so the texture is ready for the worker's context.
        GLES20.glFinish();

        if (worker == null) {
            return;
        }

        // Uses post rather than tryPost, so this output never reports a too-slow frame.
        worker.post(()
                -> renderFrame(texture));
    }

    public void setCropRect(float[] cropRect) {
        // Stores the caller's array itself. Its values take effect only at the next size
        // recomputation, which setCropConfig or an unset size triggers.
        this.cropRect = cropRect;
    }

    public void setCropConfig(int cropMode, float cropRatio, boolean forceSquare) {

        maxCaptures = 0;

        // Repeating an unchanged configuration leaves sizeDirty untouched, so the current output
        // size is kept.
        if (this.cropRatio != cropRatio || this.cropMode != cropMode || this.forceSquare != forceSquare) {
            this.sizeDirty = true;
        }

        this.cropRatio = cropRatio;
        this.cropMode = cropMode;
        this.forceSquare = forceSquare;
    }

    @Override
    public void destroy() {   //外部销毁清理
        // Marking destroyed and clearing the handler stops callbacks from any frames that are still queued.
        destroyed = true;
        // Clearing the handler stops callbacks from frames that are still queued.
        handler = null;
        // release must run on the worker, where the GL context is current.
        worker.enqueue(this::release, true);
    }

    @Override
    public void newTextureReady(final byte[] yuv_buffer, final int texture, TextureFrame frame, final boolean newTex, final long presentationTimeUs) {    //相机、解码数据输入
        if (frame == registeredSource) {
            processFrame(texture, frame.getWidth(), frame.getHeight());
        } else {
            throw new RuntimeException("this is not register source filter");
        }
    }

    @Override
    protected String getFragmentShader() {
        // Same red/blue swap as the ARGB output, applied before the pixels are read back.
        return new StringBuilder()
                .append("precision mediump float;\n")
                .append("uniform sampler2D u_Texture0;\n")
                .append("varying vec2 v_TexCoord;\n")
                .append("void main(){\n")
                .append("   gl_FragColor.rgba = texture2D(u_Texture0,v_TexCoord).bgra;\n")
                .append("}\n")
                .toString();
    }
}
