/*
 * Reads each rendered source frame back from the GPU into an int array and hands it to an
 * ImageOutputHandler from a dedicated worker thread. newTextureReady runs on the source's thread:
 * it takes the frame size from the registered source, starts the worker on first use and tries to
 * queue renderFrame. If the queue refuses, the frame is dropped and outputFrameProcessTooSlow is
 * called. On the worker, renderFrame draws with a red/blue-swapping shader, and afterDraw reads
 * the pixels before the handler is called. destroy queues the release onto the worker and then
 * stops it.
 */
package project.android.fastimage.output;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import project.android.fastimage.filter.RenderFilter;
import project.android.fastimage.input.TextureFrame;

import project.android.fastimage.utils.thread.WorkerThread;
import project.android.fastimage.FilterContext;

/**
 * 文件名字 FIARGB8888OutputRender.java
 * <p>
 * ARGB8888格式输出
 */
public class FIARGB8888OutputRender extends RenderFilter {

    // FastImage对外回调接口
    public interface ImageOutputHandler {
        /**
         * data holds width*height ints, and the same array is passed again while the size stays the same.
         */
        void outputBitmap(int[] data, int width, int height, long presentationTimeUs);

        void outputFrameProcessTooSlow();
    }

    private WorkerThread worker;    //工作线程对象
    private IntBuffer pixelBuffer = null;
    private int[] pixels = null;
    private ImageOutputHandler handler;
    private boolean released;   //外部是否销毁标识
    private boolean started;    //工作线程是否已启动标识

    /**
     * 构造函数
     *
     * @param context 滤镜上下文
     * @param handler 回调接口
     */
    public FIARGB8888OutputRender(FilterContext context, ImageOutputHandler handler) {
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
        // The GL context belongs to the worker, so it is made current before drawing and released
        // before the callback runs.
        worker.makeCurrent();
        if (switchSource) {
            switchSource(); //切换源纹理
        }
        inputTexture = textureId;   //设置需要渲染的纹理
        draw();   //执行渲染

        worker.releaseCurrent();
        // pixels stays null until afterDraw has run once with a handler present.
        if (handler != null && pixels != null) {
            handler.outputBitmap(pixels, getWidth(), getHeight(), presentationTimeUs);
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
            if (pixels == null || pixels.length != getWidth() * getHeight()) {
                // Sized from the current dimensions, then reused until the frame size changes.
                pixels = new int[getWidth() * getHeight()];
                pixelBuffer = IntBuffer.wrap(pixels);
            }
            // Reads the whole target, starting at GL's bottom-left origin, into the array behind
            // pixelBuffer.
            GLES20.glReadPixels(0, 0, getWidth(), getHeight(), GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);  //读取像素数据
        }
    }

    @Override
    public void destroy() {   //外部销毁清理
        // The release is posted before quit so that super.destroy runs on the worker, where the GL
        // context lives. Nulling worker makes later newTextureReady calls return before posting.
        worker.post(this::releaseInternal);//执行销毁函数
        worker.quit();//结束线程
        worker = null;
    }

    @Override
    public void newTextureReady(final byte[] yuv_buffer, final int texture, TextureFrame frame, final boolean newTex, final long presentationTimeUs) {    //相机、解码数据输入
        if (released) { //已销毁，直接返回
            return;
        }
        if (!started) {
            if (worker != null) {
                worker.start();
                started = true;
            }
        }
        // Finishes this thread's GL work so the texture is complete when the worker samples it
        // from its own context.
        GLES20.glFinish();
        // Only the registered source may feed this output; a frame from any other source throws.
        if (frame == registeredSource) {
            setWidth(frame.getWidth());//设置宽度
            setHeight(frame.getHeight());//设置高度
        } else {
            throw new RuntimeException("this is not register source filter");
        }
        if (worker == null) {
            return;
        }
        // When tryPost returns false, the frame is not rendered and the handler is told that
        // processing is too slow.
        if (!worker.tryPost(() -> renderFrame(newTex, texture, presentationTimeUs))) {
            if (handler != null) {
                handler.outputFrameProcessTooSlow();
            }
        }
    }

    @Override
    protected String getFragmentShader() {
        // Writes the sampled color in bgra order, swapping red and blue before the readback.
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
