/*
 * Renders a list of bitmaps off screen, one frame per call, and hands the result back as a
 * framebuffer id. The constructor creates the input filter, output filter, input framebuffer and
 * avatar filter, all sized to the frame. setInputs must come before updateTexture, which needs a
 * bitmap list; setFilter and setAvatarPTA are optional. Each updateTexture call uploads the chosen
 * bitmap on first use and draws it into the input framebuffer. It then passes that texture through
 * the group filter if one is set, and then through the avatar filter. release frees every GL
 * object the class holds.
 */
package cn.syvefen.android.extra;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextUtils;

import cn.syvefen.android.avatar.attribute.CameraConfig;

import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlAvatarFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlNoFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.quarolor.slmediasdkandroid.shortVideo.utils.MatrixUtils;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class OffScreenRender {

    /**
     * Kept so that a group filter passed in later through setFilter can be sized to the same frame
     * as the filters built in setup.
     */
    private final int imageWidth;
    private final int imageHeight;

    /**
     * Optional middle stage; while it is null, updateTexture sends the input framebuffer's texture
     * straight to the avatar filter.
     */
    private GlFilter groupFilter;
    private GlNoFilter inputFilter;
    private Fbo inputFbo;
    private GlFilter outputFilter;

    private int frameId;

    private List<Bitmap> imageBitmaps;
    /**
     * Parallel to imageBitmaps by index; an entry of 0 or less means that bitmap has no GL texture
     * yet.
     */
    private int[] imageTextures;

    private AvatarPTA avatarPTA;
    private GlAvatarFilter avatarFilter;

    public OffScreenRender(int frameWidth, int frameHeight) {
        this.imageWidth = frameWidth;
        this.imageHeight = frameHeight;

        setup(frameWidth, frameHeight);
    }

    /**
     * Returns 0 without touching GL when the bitmap is null or recycled, so the caller's
     * lazy-upload check tries again on the next frame.
     */
    private static int createTexture(Bitmap bitmap) {
        int[] texture = new int[1];
        if (bitmap != null && !bitmap.isRecycled()) {
            GLES20.glGenTextures(1, texture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            return texture[0];
        }
        return 0;
    }

    /**
     * All three filters get the same frame size as the input framebuffer, so every stage of the
     * chain draws at one resolution.
     */
    private void setup(int frameWidth, int frameHeight) {
        inputFilter = new GlNoFilter();
        inputFilter.setup();

        outputFilter = new GlFilter();
        outputFilter.setup();

        inputFbo = new Fbo();
        inputFbo.setup(frameWidth, frameHeight);

        avatarFilter = new GlAvatarFilter(false);
        avatarFilter.setup();

        inputFilter.setFrameSize(frameWidth, frameHeight);
        outputFilter.setFrameSize(frameWidth, frameHeight);
        avatarFilter.setFrameSize(frameWidth, frameHeight);
    }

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

        // Entries that are still 0 are never-uploaded slots, and glDeleteTextures ignores the name
        // 0.
        if (imageTextures != null) {
            GLES20.glDeleteTextures(imageTextures.length, imageTextures, 0);
        }

        RingRenderFacade.initRenderer();
    }

    public void setAvatarPTA(AvatarPTA avatarPTA) {
        this.avatarPTA = avatarPTA;
        avatarFilter.setFilterParams(avatarPTA);
    }

    /**
     * Setup and sizing happen here, and release() frees this filter, so the renderer owns whatever
     * filter it is given.
     */
    public void setFilter(GlFilter groupFilter) {
        this.groupFilter = groupFilter;
        this.groupFilter.setup();
        this.groupFilter.setFrameSize(imageWidth, imageHeight);
    }

    /**
     * The new array starts all zeros, so each bitmap in the list is uploaded on its first use in
     * updateTexture.
     */
    public void setInputs(List<Bitmap> imageBitmaps) {
        this.imageBitmaps = imageBitmaps;
        this.imageTextures = new int[imageBitmaps.size()];
    }

    /**
     * The vertical flip is applied on every call; a rotation is added only when degree is not
     * zero.
     */
    public void setRotation(int degree) {
        boolean flipHorizontal = false;
        boolean flipVertical = true;
        MatrixUtils.flip(inputFilter.getMatrix(), flipHorizontal, flipVertical);
        if (degree != 0) {
            MatrixUtils.rotate(inputFilter.getMatrix(), degree);
        }
    }

    /**
     * Draws the bitmap at the given index through the filter chain and returns the avatar filter's
     * framebuffer id, not the texture id carried through the chain.
     */
    public int updateTexture(int index, String currentAction, CameraConfig cameraConfig) {

        inputFbo.bindFbo();
        GLES20.glViewport(0, 0, inputFbo.getWidth(), inputFbo.getHeight());
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Clamps an index that is too high to the last bitmap; with 5 inputs, index 7 draws bitmap
        // 4.
        if (index > imageTextures.length - 1) {
            index = imageTextures.length - 1;
        }
        // Lazy upload: a slot left at 0 by a failed upload is tried again on the next call.
        if (imageTextures[index] <= 0) {
            imageTextures[index] = createTexture(imageBitmaps.get(index));
        }
        inputFilter.setTexture(imageTextures[index]);
        inputFilter.draw();
        inputFbo.unBindFbo();

        // Each stage below takes this texture id and returns the texture it drew into, which the
        // next stage uses as input.
        int frameBufferTexture = inputFbo.getTextureId();

        // 滤镜层绘制
        if (groupFilter != null) {
            frameBufferTexture = groupFilter.draw(frameBufferTexture, inputFbo.getWidth(), inputFbo.getHeight(), 0, true);
        }

        // Avatar 层绘制
        if (avatarFilter != null) {
            // An empty or null action keeps the avatar's current action instead of clearing it.
            if (!TextUtils.isEmpty(currentAction)) {
                avatarFilter.updateAction(currentAction);
            }
            if (cameraConfig != null) {
                avatarFilter.updateCameraConfig(cameraConfig);
            }
            frameBufferTexture = avatarFilter.draw(frameBufferTexture, inputFbo.getWidth(), inputFbo.getHeight(), 0, true);
        }

        // Restores the default framebuffer so later GL drawing does not land in a filter's
        // framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        return avatarFilter.getFbo().getFrameBufferId();
    }

}
