/*
 * Converts each frame from a registered source to YUV on the GPU, reads it back, and runs a native
 * planar conversion whose output goes to an ImageOutputHandler from a worker thread.
 * newTextureReady drops frames stamped before startTimeUs, starts the worker, records the source
 * size and queues renderFrame. It queues with post when asyncEnabled is set, or else with tryPost,
 * which reports outputFrameProcessTooSlow when refused. On the worker, the shader writes Y, U and
 * V into the r, g and b channels, and afterDraw reads them back. convertYUVPlanar then fills
 * yuvOutput, which is delivered only when the call returns a positive value. destroy marks the
 * object released and queues releaseInternal before quitting the worker.
 */
package project.android.fastimage.output;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

import project.android.fastimage.filter.RenderFilter;
import project.android.fastimage.input.TextureFrame;

import project.android.fastimage.output.interfaces.IFastImageVideoTarget;
import project.android.fastimage.utils.thread.IExec;

import project.android.fastimage.utils.thread.WorkerThread;
import project.android.fastimage.FilterContext;

/**
 * 文件名字 FIYUVOutputRender.java
 * <p>
 * YUV格式输出
 */
public class FIYUVOutputRender extends RenderFilter implements IFastImageVideoTarget {

    // FastImage对外回调接口
    public interface ImageOutputHandler {
        /**
         * yuvPlaner is the same reused array while the frame size stays the same.
         */
        void outputBitmap(byte[] yuvPlaner, int width, int height, long presentationTimeUs);

        void outputFrameProcessTooSlow();
    }

    /**
     * Limited to 0–2 by setFormat and passed unchanged to convertYUVPlanar.
     */
    private int format = 0;
    private WorkerThread worker;    //工作线程对象
    private ByteBuffer yuvByteBuffer = null;
    private byte[] yuvInput = null;
    private byte[] yuvOutput = null;
    private ImageOutputHandler handler;
    /**
     * Set by destroy on the caller's thread and checked by renderFrame on the worker, hence
     * volatile.
     */
    private volatile boolean released;   //外部是否销毁标识
    private boolean started;    //工作线程是否已启动标识
    /**
     * False by default, which selects the tryPost path that drops frames.
     */
    private boolean asyncEnabled = false;
    private long startTimeUs = 0;

    /**
     * 构造函数
     *
     * @param context 滤镜上下文
     * @param handler 回调接口
     */
    public FIYUVOutputRender(FilterContext context, ImageOutputHandler handler) {
        super(context);
        this.handler = handler;
        worker = new WorkerThread(1);
        programType = 2;   //指定着色器类型
        reuseTexture = true;   //设置可复用的纹理为true
        started = false;
        released = false;
    }

    /**
     * [工作线程运行] 释放函数
     */
    private void releaseInternal() {
        released = true;
        super.destroy();
    }

    /**
     * [工作线程运行] 渲染函数
     */
    private void renderFrame(boolean switchSource, int textureId, long presentationTimeUs) {
        if (released) { //已销毁，直接返回
            return;
        }
        // 设置上下文
        worker.makeCurrent();

        // 源纹理切换
        if (switchSource) {
            switchSource();
        }

        // 执行渲染
        inputTexture = textureId;   //设置需要渲染的纹理
        draw();   //执行渲染

        worker.releaseCurrent();

        // 输出Bitmap
        if (handler != null && yuvOutput != null) {
            // Reads the RGBA readback in yuvInput, width*height*4 bytes. For example, 640x480
            // gives 1228800 bytes.
            int ret = convertYUVPlanar(format, getWidth(), getHeight(), yuvInput, yuvOutput);
            if (ret > 0) {//当编码正常才输出
                handler.outputBitmap(yuvOutput, getWidth(), getHeight(), presentationTimeUs);
            }
        }
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {

        }
    }

    @Override
    protected void afterDraw() {
        super.afterDraw();  //执行回调前处理
        if (handler != null) {
            if (yuvInput == null || yuvInput.length != getWidth() * getHeight() * 4) {
                // Holds the RGBA readback, at 4 bytes per pixel, sized from the current frame.
                yuvInput = new byte[getWidth() * getHeight() * 4];
                yuvByteBuffer = ByteBuffer.wrap(yuvInput);
            }
            if (yuvOutput == null || yuvOutput.length != getHeight() * getHeight() * 4) {
                // Sized as height*height*4 and reused until the frame size changes.
                yuvOutput = new byte[getHeight() * getHeight() * 4];
            }
            GLES20.glReadPixels(0, 0, getWidth(), getHeight(), GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, yuvByteBuffer);  //读取像素数据
        }
    }

    /**
     * Values outside 0–2 leave the current format unchanged and return false.
     */
    public boolean setFormat(int format) {
        if (format < 0 || format > 2) {
            return false;
        }
        this.format = format;
        return true;
    }

    @Override
    public void destroy() {   //外部销毁清理
        // Set before the release is queued, so queued frames and later newTextureReady calls
        // return early. This also means the nulled worker is never used afterwards.
        released = true;
        worker.enqueue(this::releaseInternal, true);//执行销毁函数
        worker.quit();//结束线程
        worker = null;
    }

    @Override
    public void newTextureReady(final byte[] yuv_buffer, final int texture, TextureFrame frame,
                                final boolean newTex, final long presentationTimeUs) {    //相机、解码数据输入
        if (released) { //已销毁，直接返回
            return;
        }
        // The start-time gate runs before the worker is started, so early frames never start it.
        if (presentationTimeUs < startTimeUs) {
            return;
        }
        if (!started) {
            worker.start();
            started = true;
        }
        GLES20.glFinish();
        // Any frame from a source other than the registered one throws.
        if (frame == registeredSource) {
            setWidth(frame.getWidth());//设置宽度
            setHeight(frame.getHeight());//设置高度
        } else {
            throw new RuntimeException("this is not register source filter");
        }

        IExec exec = () -> renderFrame(newTex, texture, presentationTimeUs);
        // 可以选择异步或者同步
        if (asyncEnabled) {
            worker.post(exec);
        } else {
            if (!worker.tryPost(exec)) {
                if (handler != null) {
                    handler.outputFrameProcessTooSlow();
                }
            }
        }
    }

    @Override
    protected String getFragmentShader() {
        // Applies BT.601 limited-range coefficients to produce Y, U and V. For white (1,1,1), Y =
        // 0.859 + 0.0625 ≈ 0.92, which is about 235 out of 255. U and V each come to exactly 0.5
        // because their coefficients sum to 0.
        return new StringBuilder()
                .append("precision mediump float;\n")
                .append("uniform sampler2D u_Texture0;\n")
                .append("varying vec2 v_TexCoord;\n")
                .append("void main(){\n")
                .append("    vec4 rgba = texture2D(u_Texture0,v_TexCoord).rgba;\n")
                .append("    gl_FragColor.r = 0.257 * rgba.r + 0.504 * rgba.g + 0.098 * rgba.b + 0.0625;\n")
                .append("    gl_FragColor.g = -0.148 * rgba.r - 0.291 * rgba.g + 0.439 * rgba.b + 0.5;\n")
                .append("    gl_FragColor.b = 0.439 * rgba.r - 0.368 * rgba.g - 0.071 * rgba.b + 0.5;\n")
                .append("    gl_FragColor.a = rgba.a;\n")
                .append("}\n")
                .toString();
    }

    @Override
    public void startAtPresentTimeUs(long timeUs) {
        // Frames with an earlier presentation time are dropped in newTextureReady.
        this.startTimeUs = timeUs;
    }

    /**
     * Native conversion from the RGBA-packed YUV readback into yuvPlaner; a positive return means
     * success.
     */
    private native int convertYUVPlanar(int format, int width, int height, byte[] rgba, byte[] yuvPlaner);
}
