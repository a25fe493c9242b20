/*
 * Renders album template frames offscreen into Image objects using the context of the shared
 * RootEGLCore. setVideoTemplate must succeed before drawImage is called, because drawImage uses
 * albumTemplate directly. The template renders the input to a texture, and NormalProgram then
 * draws that texture as a full-screen quad into the bound image. Every GL step runs between
 * makeCurrContext and releaseContext on the root core. destroyed frees the program and the
 * template under that same context.
 */
package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum;

import android.opengl.GLES20;

import cn.quarolor.videoeffect.egl.Image;
import com.quarolor.slmediasdkandroid.shortVideo.egl.RootEGLCore;
import cn.quarolor.videoeffect.jni.AlbumTemplate;
import cn.quarolor.videoeffect.model.Input;
import cn.quarolor.videoeffect.model.Profile;

import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.utils.NormalProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 离屏渲染类
 */
public class AlbumOffScreen {
    /**
     * 32 bytes hold 8 floats of 4 bytes each, which is four x,y vertices. The buffers are direct
     * and in native order so GL can read them.
     */
    private final FloatBuffer cubeBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private final FloatBuffer textureBuffer;
    private NormalProgram program;
    private AlbumTemplate albumTemplate;

    public AlbumOffScreen() {
        // The corners are in the order bottom-left, bottom-right, top-left, top-right, and they
        // span clip space from -1 to 1.
        float[] CUBE = {
                -1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, 1.0f,
        };
        // position(0) rewinds the buffer after put, so reads start at the first vertex.
        cubeBuffer.put(CUBE).position(0);

        textureBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Each vertex maps to the matching corner of the texture, from 0 to 1 on both axes.
        float[] TEXTURE = {
                0.f, 0.f,
                1.0f, 0.f,
                0.0f, 1.0f,
                1.0f, 1.0f,
        };
        textureBuffer.put(TEXTURE).position(0);

        // The program is built while the root context is current, so its GL objects belong to that
        // context.
        RootEGLCore.getInstance().makeCurrContext();
        program = new NormalProgram();
        RootEGLCore.getInstance().releaseContext();
    }

    /**
     * 模板渲染方法
     */
    public Image drawImage(Input input) {
        Image image = RootEGLCore.getInstance().createImage(input.getOutputWidth(), input.getOutputHeight());

        // If the context can't be made current, the image is returned without being drawn.
        if (!RootEGLCore.getInstance().makeCurrContext()) {
            return image;
        }

        int textureId = albumTemplate.render(input);

        image.bind();
        GLES20.glViewport(0, 0, input.getOutputWidth(), input.getOutputHeight());
        program.draw(textureId, cubeBuffer, textureBuffer);
        // glFinish blocks until drawing completes before the context is released, so the returned
        // image holds the finished frame.
        GLES20.glFinish();
        RootEGLCore.getInstance().releaseContext();

        image.unbind();

        return image;
    }

    public synchronized Profile getProfile() {
        return albumTemplate == null ? null : albumTemplate.getProfile();
    }

    /**
     * 传入模板id
     */
    public boolean setVideoTemplate(String videoTemplateId) {
        RootEGLCore.getInstance().makeCurrContext();
        if (albumTemplate != null) {
            albumTemplate.destroy();
        }
        albumTemplate = new AlbumTemplate(videoTemplateId);
        // The old template was already destroyed above. If prepare fails, the reference is
        // cleared, so getProfile returns null and drawImage has no template to use.
        boolean prepared = albumTemplate.prepare();
        if (!prepared) {
            albumTemplate = null;
        }
        RootEGLCore.getInstance().releaseContext();
        return prepared;
    }

    public synchronized void destroyed() {
        // A null program marks an instance that was already destroyed, so repeat calls do nothing.
        if (program == null) {
            return;
        }
        // If the context can't be made current, nothing is freed and program stays set, so a later
        // call can try again.
        boolean success = RootEGLCore.getInstance().makeCurrContext();
        if (!success) {
            return;
        }
        program.destroy();
        program = null;
        if (albumTemplate != null) {
            albumTemplate.destroy();
            albumTemplate = null;
        }
        RootEGLCore.getInstance().releaseContext();
    }
}
