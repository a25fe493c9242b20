/*
 * Draws the current source into this filter's output texture on the calling GL thread and reports
 * that texture, its size and its timestamp to a TextureOutListener. Frames stamped before the time
 * given to startAtPresentTimeUs are skipped.
 */
package project.android.fastimage.output;

import android.opengl.GLES20;

import project.android.fastimage.output.interfaces.IFastImageVideoTarget;

import project.android.fastimage.filter.RenderFilter;

import project.android.fastimage.FilterContext;

/**
 * 纹理输出到用户自定义窗口事件的本地接口
 */
public class FITextureOutputRender extends RenderFilter implements IFastImageVideoTarget {

    public interface TextureOutListener {
        void textureOut(int texture, int width, int height, long presentationTimeUs);

        void textureDestroyed();
    }

    private long startTimeUs = 0;
    private TextureOutListener listener;

    public FITextureOutputRender(FilterContext context) {
        super(context);
    }

    public void setTextureOutListener(TextureOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void draw() {
        // Uses the base class's currentTimeUs. With the default startTimeUs of 0, any non-negative
        // time is drawn.
        if (currentTimeUs < startTimeUs) {
            return;
        }

        switchSource();//切换源纹理
        super.draw();//执行渲染
        if (listener != null) {
            // glFinish makes sure the texture has finished rendering before the listener uses it.
            GLES20.glFinish();
            listener.textureOut(outputTextures[0], getWidth(), getHeight(), currentTimeUs);
        }
    }

    @Override
    public void startAtPresentTimeUs(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }
}
