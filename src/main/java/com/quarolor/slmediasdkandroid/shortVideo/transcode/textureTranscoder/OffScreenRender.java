/*
 * Draws a bitmap to the current EGL surface through a chain of GL passes. The bitmap texture is
 * drawn into an offscreen framebuffer with a matrix for flip and rotation. The result passes
 * through the optional filter group and the avatar filter, each returning a new texture id. An
 * output filter finally draws it onto framebuffer 0. A GL context must be current when the
 * constructor runs, and setInput, setFilter, setRotation and setAvatarPTA are applied before
 * updateTexture.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.textureTranscoder;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlAvatarFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlNoFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.quarolor.slmediasdkandroid.shortVideo.utils.MatrixUtils;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class OffScreenRender {

    private GlAvatarFilter avatarFilter;
    private GlNoFilter inputFilter;
    private GlFilter outputFilter;

    private Fbo inputFbo;

    private AvatarPTA avatarPTA;

    /**
     * -1 marks that no texture was created yet; setInput replaces it with a texture id, or 0 when
     * the bitmap is null or recycled.
     */
    private int[] imageTexture = new int[1];

    private final int imageWidth;
    private final int imageHeight;

    private GlFilter groupFilter;
    private int maxGifCount;

    private int frameId;

    public OffScreenRender(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        setup(width, height);
    }

    /**
     * Uploads the bitmap as a GL texture and returns its id, or 0 without creating anything when
     * the bitmap is null or recycled.
     */
    private static int createTexture(Bitmap passedBitmap) {
        Bitmap bitmap = passedBitmap;
        int[] textures = new int[1];
        if (bitmap != null && !bitmap.isRecycled()) {
            //生成纹理
            GLES20.glGenTextures(1, textures, 0);
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            //设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            //设置放大过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            //设置环绕方向S，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            //设置环绕方向T，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            //根据以上指定的参数，生成一个2D纹理
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            return textures[0];
        }
        return 0;
    }

    /**
     * All filters and the framebuffer get the same width and height, so every pass works at the
     * encoder size.
     */
    private void setup(int width, int height) {
        //输入Filter实例化
        inputFilter = new GlNoFilter();
        inputFilter.setup();


        outputFilter = new GlFilter();
        outputFilter.setup();

        //FBO实例化
        inputFbo = new Fbo();
        inputFbo.setup(width, height);

        avatarFilter = new GlAvatarFilter(true);
        avatarFilter.setup();
        avatarFilter.setNeedFlipY(true);

        inputFilter.setFrameSize(width, height);
        outputFilter.setFrameSize(width, height);
        avatarFilter.setFrameSize(width, height);

        imageTexture[0] = -1;
    }

    /**
     * Stays 0 until setFilter has been called.
     */
    public int getMaxGifCount(){
        return maxGifCount;
    }

    /**
     * Releases render resources.
     */
    public void release() {
        if (avatarFilter != null) {
            avatarFilter.release();
        }

        if (groupFilter != null) {
            groupFilter.release();
            groupFilter = null;
        }

        if (inputFbo != null) {
            inputFbo.release();
            inputFbo = null;
        }

        if (inputFilter != null) {
            inputFilter.release();
            inputFilter = null;
        }

        if (outputFilter != null) {
            outputFilter.release();
            outputFilter = null;
        }

        // A 0 id from a missing bitmap also reaches glDeleteTextures, which GL silently ignores
        // for zero.
        if (imageTexture[0] != -1) {
            GLES20.glDeleteTextures(1, imageTexture, 0);
            imageTexture = null;
        }

        RingRenderFacade.initRenderer();
    }


    public void setAvatarPTA(AvatarPTA avatarPTA) {
        this.avatarPTA = avatarPTA;
        avatarFilter.setFilterParams(avatarPTA);
    }

    /**
     * The filter is cast to GlFilterGroup, so any other GlFilter subtype throws ClassCastException
     * here.
     */
    public void setFilter(GlFilter filter) {
        groupFilter  = filter;
        groupFilter.setup();
        groupFilter.setFrameSize(imageWidth, imageHeight);

        maxGifCount  = ((GlFilterGroup) groupFilter).getMaxGifCount();
    }

    /**
     * Sets the input bitmap.
     */
    public void setInput(Bitmap bitmap) {
        imageTexture[0] = createTexture(bitmap);
    }

    /**
     * Sets the input rotation.
     */
    public void setRotation(int degree) {
        // The vertical flip is applied even for 0 degrees; rotation is added only for a nonzero
        // angle.
        MatrixUtils.flip(inputFilter.getMatrix(), false, true);
        if (degree != 0) {
            MatrixUtils.rotate(inputFilter.getMatrix(), degree);
        }
    }

    /**
     * Renders the input image through the filters to the current surface.
     */
    public void updateTexture() {
        // The image is first drawn into the framebuffer, cleared to opaque black, so later passes
        // work on a texture of the output size.
        inputFbo.bindFbo();

        GLES20.glViewport(0, 0, inputFbo.getWidth(), inputFbo.getHeight());

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        inputFilter.setTexture(imageTexture[0]);
        inputFilter.draw();

        inputFbo.unBindFbo();

        //draw
        int textureId = inputFbo.getTextureId();

        // Each filter draws from the given texture and returns the texture holding its result,
        // which feeds the next pass.
        if(groupFilter != null){
            textureId = groupFilter.draw(textureId, inputFbo.getWidth(), inputFbo.getHeight(), 0, true);
        }

        if (avatarFilter != null) {
            textureId = avatarFilter.draw(textureId, inputFbo.getWidth(), inputFbo.getHeight(), 0, true);
        }

        // Binding framebuffer 0 targets the surface current on the EGL context, which the recorder
        // then swaps to the encoder.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, inputFbo.getWidth(), inputFbo.getHeight());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);


        outputFilter.draw(textureId, inputFbo.getWidth(), inputFbo.getHeight(), 0, false);
    }

}
