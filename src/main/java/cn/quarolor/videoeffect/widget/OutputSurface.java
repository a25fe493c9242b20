/*
 * Draws the output of the current AlbumTemplate into a GL viewport, letterboxed to keep the
 * template's aspect ratio. prepare sets the size and creates the shader program, changeTemplate
 * loads a template and fits the quad to it, draw renders a frame and draws the resulting texture,
 * sizeChanged refits the quad, and release frees both. Every public method is synchronized on the
 * instance, so a template is never swapped or destroyed while draw is using it.
 */
package cn.quarolor.videoeffect.widget;

import android.opengl.GLES20;

import cn.quarolor.videoeffect.jni.AlbumTemplate;
import cn.quarolor.videoeffect.model.Input;
import cn.quarolor.videoeffect.model.Profile;

import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.utils.NormalProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OutputSurface {

    public interface OnTemplateListener {

        public void onChanged(String templatePath, Profile profile);

        public void onDrawn(Input input);
    }

    private NormalProgram program;

    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;

    private int width, height;

    private AlbumTemplate cameraTemplate;

    private OnTemplateListener listener;

    public OutputSurface() {

        // 4 * 8 bytes hold eight floats, four x,y corners in bottom-left, bottom-right, top-left,
        // top-right order; textureBuffer lists the matching texture corners in the same order.
        cubeBuffer =
                ByteBuffer.allocateDirect(4 * 8).order(ByteOrder.nativeOrder())
                        .asFloatBuffer();
        cubeBuffer.put(new float[] {
                -1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, 1.0f }).position(0);

        textureBuffer =
                ByteBuffer.allocateDirect(4 * 8).order(ByteOrder.nativeOrder())
                        .asFloatBuffer();
        textureBuffer.put(new float[] {
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f }).position(0);
    }

    /**
     * Shrinks the quad on one axis so the template keeps its aspect ratio. A 720 by 1280 template
     * (ar 0.5625) on a 1080 by 1080 surface (sar 1) takes the else branch: realWidth = 607.5 and
     * widthOffset = 0.4375, so x runs from -0.5625 to 0.5625, 607.5 pixels wide and centred.
     * Expects non-zero width and height.
     */
    private void adjustPosition(Profile profile) {
        float ar = (float) profile.getTemplateWidth()
                / profile.getTemplateHeight();
        float sar = (float) width / (float) height;

        float heightOffset = 0f;
        float widthOffset = 0f;

        if (ar > sar) {
            float realHeight = width / ar;
            heightOffset = (height - realHeight) / height;
        } else {
            float realWidth = height * ar;
            widthOffset = (width - realWidth) / width;
        }

        // clear resets position and limit so all eight floats are rewritten, and position(0) then
        // rewinds the buffer for drawing.
        cubeBuffer.clear();
        cubeBuffer.put(new float[] { 
                            -1.0f + widthOffset, -1.0f + heightOffset, 
                            1.0f - widthOffset, -1.0f + heightOffset, 
                            -1.0f + widthOffset, 1.0f - heightOffset, 
                            1.0f - widthOffset, 1.0f - heightOffset })
                .position(0);
    }

    public synchronized void changeTemplate(String templatePath) {
        Profile profile = null;

        AlbumTemplate template = new AlbumTemplate(templatePath);
        // The new template is prepared before the old one is destroyed, so a failed load keeps the
        // current template and the listener receives a null profile.
        if (template.prepare()) {
            if (cameraTemplate != null) {
                cameraTemplate.destroy();
            }

            cameraTemplate = template;

            profile = cameraTemplate.getProfile();

            // 计算位置
            adjustPosition(profile);
        } else {
            template.destroy();
        }

        if (listener != null) {
            listener.onChanged(templatePath, profile);
        }
    }

    public synchronized void draw(Input input) {
        int inputTextureId = -1;

        if (cameraTemplate != null) {
            inputTextureId = cameraTemplate.render(input);
        }

        // A -1 from render, or having no template at all, skips both the draw and onDrawn.
        if (inputTextureId != -1) {
            GLES20.glViewport(0, 0, width, height);
            program.draw(inputTextureId, cubeBuffer, textureBuffer);

            if (listener != null) {
                listener.onDrawn(input);
            }
        }
    }

    public synchronized boolean isValid() {
        return program != null;
    }

    public synchronized void prepare(int width, int height) {

        this.width = width;
        this.height = height;

        if (program == null) {
            program = new NormalProgram();
        }
    }

    public synchronized void release() {
        if (program != null) {
            program.destroy();
            program = null;
        }

        if (cameraTemplate != null) {
            cameraTemplate.destroy();
            cameraTemplate = null;
        }
    }

    public synchronized void setOnTemplateListener(OnTemplateListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the size and recomputes the letterbox for the current template, if any.
     */
    public synchronized void sizeChanged(int width, int height) {
        this.width = width;
        this.height = height;

        if (cameraTemplate != null) {
            adjustPosition(cameraTemplate.getProfile());
        }
    }
}
