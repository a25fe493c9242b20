/*
 * Renders a template-driven photo album onto a GLTextureView. A producer calls onDraw with a
 * timestamp and a bitmap cache. It uploads the bitmaps of the template elements active at that
 * time into textures, and AlbumOffScreen composes them into one output texture. It then requests a
 * render and waits on the shared lock until onDrawFrame, on the GL thread, draws that texture
 * through NormalProgram and notifies it. setTemplatePath must succeed before onDraw, because
 * getInput reads the cached profile; the surface callbacks track the surface size and create or
 * destroy the program.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import cn.quarolor.videoeffect.egl.Image;
import com.quarolor.slmediasdkandroid.shortVideo.egl.RootEGLCore;
import cn.quarolor.videoeffect.model.Input;
import cn.quarolor.videoeffect.model.Profile;

import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.AlbumOffScreen;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnErrorListener;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnStopListener;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnUpdateListener;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.scheduler.SchedulerUtil;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.utils.CacheList;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.utils.NormalProgram;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Render图像数据
 **/
public class PictureRenderer implements GLTextureView.Renderer,
        PicturePlayer.Renderer {
    /**
     * Monitor for the onDraw/onDrawFrame handshake; it also guards textureId and the output size
     * read by glDraw.
     */
    private final Object lock = new Object();
    /**
     * Four x,y corners in normalized device coordinates, rewritten by adjustPosition to letterbox
     * the output inside the surface.
     */
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer coordinateBuffer;
    private final WeakReference<GLTextureView> glTextureView;
    private AlbumOffScreen album = new AlbumOffScreen();
    private int surfaceWidth;
    private int surfaceHeight;
    private int textureId;
    private int outputWidth;
    private int outputHeight;
    private int txtWidth;
    private int txtHeight;
    private Profile profile;
    private OnUpdateListener onUpdateListener;
    private OnErrorListener onErrorListener;
    private OnStopListener onStopListener;
    private NormalProgram program;
    private final List<Image> inputImages = new ArrayList<>();

    PictureRenderer(WeakReference<GLTextureView> glTextureView) {
        surfaceWidth = glTextureView.get().getWidth();
        surfaceHeight = glTextureView.get().getHeight();
        this.glTextureView = glTextureView;

        // 4 vertices × 2 floats × 4 bytes per float.
        vertexBuffer = ByteBuffer.allocateDirect(4 * 2 * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(new float[]{
                -1.0f, -1.0f,
                1.0f, -1.0f,

                -1.0f, 1.0f,
                1.0f, 1.0f
        }).position(0);

        // Texture coordinates for the same four corners, in the same order as the vertices, so the
        // whole texture maps onto the quad.
        coordinateBuffer = ByteBuffer.allocateDirect(4 * 2 * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        coordinateBuffer.put(new float[]{
                0.0f, 0.0f,
                1.0f, 0.0f,

                0.0f, 1.0f,
                1.0f, 1.0f
        }).position(0);
    }

    private void adjustPosition(int width, int height) {
        // The vertices are rebuilt only when the output size changes. onSurfaceChanged resets
        // txtWidth and txtHeight, so a surface resize also recomputes the quad.
        if (height == this.txtHeight && width == this.txtWidth) return;
        // Example: output 1280x720 (ratio 1.778) on a 1080x1920 surface (ratio 0.5625) takes the
        // first branch, so sy = (1920 - 1080/1.778)/1920 ≈ 0.684 and y spans -0.316..0.316, while
        // sx stays 0 and the image fills the full width.
        float targetRatio = (float) width / (float) height;
        float sx = 0, sy = 0;

        if (targetRatio > (float) surfaceWidth / (float) surfaceHeight) {
            sy = (surfaceHeight - surfaceWidth / targetRatio) / (float) surfaceHeight;
        } else {
            sx = (surfaceWidth - surfaceHeight * targetRatio) / (float) surfaceWidth;
        }

        vertexBuffer.clear();
        vertexBuffer.put(new float[]{
                -1.0f + sx, -1.0f + sy,
                1.0f - sx, -1.0f + sy,

                -1.0f + sx, 1.0f - sy,
                1.0f - sx, 1.0f - sy
        }).position(0);

        this.txtWidth = width;
        this.txtHeight = height;
    }

    private void clearScale() {
        vertexBuffer.clear();
    }

    /**
     * Returns null when the cache is null or empty; inputId is a zero-based index here.
     */
    private static Bitmap getBitmap(CacheList<Bitmap> bitmaps, int inputId) {
        Bitmap bitmap = null;
        if (null != bitmaps && !bitmaps.isEmpty()) {
            bitmap = bitmaps.get(inputId);
        }
        return bitmap;
    }

    /**
     * 获取Image
     **/
    private Image getImageTexture(Profile.ProfileEle ele, CacheList<Bitmap> bitmaps,
                                  long timestamp) {
        Image image = null;
        // An element is active in the half-open window [start, start + duration); for example,
        // start 0 and duration 3000 covers timestamps 0 to 2999.
        if (timestamp >= ele.getStart() &&
                timestamp < ele.getStart() + ele.getDuration()) {
            // Profile input ids are one-based, while the cache is indexed from zero.
            Bitmap bitmap = getBitmap(bitmaps, ele.getInputId() - 1);
            image = RootEGLCore.getInstance().createImage(bitmap.getWidth(), bitmap.getHeight());
            image.update(bitmap); //转换Bitmap图像
        }
        return image;
    }

    /**
     * 获取API输入数据
     **/
    private Input getInput(long timestamp, CacheList<Bitmap> bitmaps) {
        Input input = new Input();
        // The frame number wraps at the template's total duration, so with a total of 5000 a
        // timestamp of 7200 becomes frame 2200.
        input.setFrameNo(timestamp % profile.getTotalDuration());
        input.setOutputWidth(profile.getTemplateWidth());
        input.setOutputHeight(profile.getTemplateHeight());
        input.setFps(profile.getFps());
        ArrayList<Input.InputEle> inputEles = new ArrayList<>();
        for (Profile.ProfileEle ele : profile.getEles()) {
            Image image = getImageTexture(ele, bitmaps, timestamp);
            // Inactive elements are left out of the input entirely, not passed as empty entries.
            if (null == image) continue;
            Input.InputEle in = new Input.InputEle();
            in.setWidth(image.getWidth());
            in.setHeight(image.getHeight());
            in.setTextureId(image.getTexture());
            in.setInputId(ele.getInputId());

            inputEles.add(in);
            // The image is kept until the album has rendered from its texture.
            inputImages.add(image);
        }
        input.setEles(inputEles);
        return input;
    }

    /**
     * 获取TEXTUREID
     **/
    private int getTextureId(Input input) {
        // -1 means there is nothing to draw; glDraw skips drawing on that value.
        int textureId = -1;
        if (null != input) {
            // The output size is stored so that glDraw can fit the composed texture to the
            // surface's aspect ratio.
            this.outputWidth = input.getOutputWidth();
            this.outputHeight = input.getOutputHeight();
            Image image = album.drawImage(input);
            textureId = image.getTexture();
            image.release();
        }
        return textureId;
    }

    /**
     * The viewport is set again on each draw because onSurfaceChanged may have changed the surface
     * size since the last frame.
     */
    private void glDraw() {
        if (textureId != -1) {
            adjustPosition(outputWidth, outputHeight);
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
            program.draw(textureId, vertexBuffer, coordinateBuffer);
        }
    }

    /**
     * 刷新界面
     **/
    void drawClear() {
        glTextureView.get().requestRender();
    }

    /**
     * 获取元素个数
     **/
    int getElementSize() {
        // Returns zero until a template has loaded successfully.
        return (profile != null ? profile.getEles().size() : 0);
    }

    /**
     * 获取Profile
     */
    Profile getProfile() {
        return album.getProfile();
    }

    /**
     * 刷新数据
     **/
    @Override
    public void onDraw(long timestamp, CacheList<Bitmap> bitmaps) {
        // An empty cache skips the frame without requesting a render or waiting.
        if (bitmaps.size() == 0) {
            return;
        }
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate(timestamp);
        }
        synchronized (lock) {
            // The whole compose step runs under the lock, so onDrawFrame cannot read textureId or
            // the output size while they are being replaced.
            Input input = getInput(timestamp, bitmaps);
            textureId = getTextureId(input);
            // The per-element input textures are released once the album has composed them into
            // its output.
            for (Image image : inputImages) {
                image.release();
            }
            inputImages.clear();

            glTextureView.get().requestRender();
            // Block until onDrawFrame has drawn the texture and notifies
            SchedulerUtil.lockWait(lock);
        }
    }

    /**
     * 绘制图像
     **/
    @Override
    public void onDrawFrame() {
        // The clear runs on every frame, so after onStop, when textureId is -1, the view shows
        // only the transparent clear color.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        synchronized (lock) {
            glDraw();
            // Wakes the producer waiting in onDraw, so that it can compose the next frame.
            lock.notify();
        }
    }

    @Override
    public void onError(String msg) {
        if (onErrorListener != null) {
            onErrorListener.onError(msg);
        }
    }

    @Override
    public void onStop() {
        // Resets the vertex buffer's position and limit before the program is torn down.
        clearScale();
        if (onStopListener != null) {
            onStopListener.onStop();
        }
        if (null != program) {
            program.destroy();
            program = null;
        }
        // Later frames draw nothing until onDraw composes a new texture.
        textureId = -1;
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        // Zeroing the cached output size forces adjustPosition to recompute the quad for the new
        // surface.
        this.txtWidth = 0;
        this.txtHeight = 0;
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
    }

    @Override
    public void onSurfaceCreated() {
        // Transparent black, so any area outside the letterboxed quad stays see-through.
        GLES20.glClearColor(0, 0, 0, 0);
        // The program is created once and kept across surface re-creation until onStop destroys
        // it.
        if (null == program) {
            program = new NormalProgram();
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        // Tears down the shared EGL core, then the album; album is null afterwards.
        RootEGLCore.getInstance().releaseContext();
        RootEGLCore.getInstance().destroy();
        if (null != album) {
            album.destroyed();
            album = null;
        }
    }

    void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    void setOnStopListener(OnStopListener listener) {
        this.onStopListener = listener;
    }

    void setOnUpdateListener(OnUpdateListener listener) {
        this.onUpdateListener = listener;
    }

    /**
     * 设置视频模板
     **/
    boolean setTemplatePath(String template) {
        // The profile is cached only on success; on failure the earlier profile stays in place.
        boolean status = album.setVideoTemplate(template);
        if (status) {
            this.profile = album.getProfile();
        }
        return status;
    }
}
