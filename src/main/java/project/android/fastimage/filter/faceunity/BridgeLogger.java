package project.android.fastimage.filter.faceunity;

import static android.opengl.GLES20.*;

import com.quarolor.slmediasdkandroid.clip.player.render.ShaderUtil;

/**
 * GL helpers of FaceUnityFilter: the full-screen quad, the texture coordinates that draw a
 * texture turned and mirrored, frame buffers over textures, and programs.
 */
final class BridgeLogger {

    /** The quad drawn as GL_TRIANGLE_STRIP: bottom-left, bottom-right, top-left, top-right. */
    static final float[] VERTEX_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /**
     * Texture coordinates for VERTEX_COORDS. Index = turn / 90 degrees (0, 90, 180, 270), plus 4
     * when the picture is also mirrored left to right: so 5 (90, mirrored) and 7 (270, mirrored)
     * swap the axes, which is how FaceUnityFilter draws the upright frame into the transposed
     * buffer in the camera's own orientation (back camera 5, front camera 7).
     */
    static final float[][] TEXTURE_COORDS = {
            {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f},
            {0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f},
            {1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f},
            {1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f},
            {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f},
            {1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f},
            {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f},
            {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f},
    };

    private BridgeLogger() {
    }

    /** Gives the texture an RGBA store of the size and attaches it as the frame buffer's colour. */
    static void attachTexture(int textureId, int framebufferId, int width, int height) {
        glBindTexture(GL_TEXTURE_2D, textureId);
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

        glBindFramebuffer(GL_FRAMEBUFFER, framebufferId);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, textureId, 0);

        glBindTexture(GL_TEXTURE_2D, 0);
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
    }

    /** The linked program of the two shaders, or 0 when either fails to compile or they fail to link. */
    static int createProgram(String vertexSource, String fragmentSource) {
        return ShaderUtil.createProgram(vertexSource, fragmentSource);
    }
}
