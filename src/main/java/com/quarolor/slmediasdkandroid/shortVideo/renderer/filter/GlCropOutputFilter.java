/*
 * Crops the input picture to a target aspect ratio. It does this by narrowing the texture
 * coordinates of a full-screen quad, while the quad's corner positions stay fixed. Call setup
 * first so the vertex buffer exists, then call updateVertexData with the target and source sizes
 * to rewrite that buffer. After that, draw samples only the centred window of the input.
 */
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import com.quarolor.slmediasdkandroid.capture.config.AspectRatio;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.shortVideo.utils.EglUtil;
import com.quarolor.utils.MediaLog;

import java.nio.FloatBuffer;

public class GlCropOutputFilter extends GlFilter {
    public @interface CropMode {
        int CENTER = 0, TOP = 1, BOTTOM = 2;
    }

    private int cropMode = CropMode.CENTER;

    private Size exceptSize;

    /**
     * Unlike the base draw, this sets no viewport and skips beforeFboBind. When headless, it
     * renders into the filter's own frame buffer and returns that texture; otherwise it draws into
     * whatever target is bound and returns the input id.
     */
    @Override
    public int draw(int texId, int viewWidth, int viewHeight, long timeUs, boolean isHeadless) {
        if (isHeadless) {
            fbo.bindFbo();
        }
        useProgram();
        onDrawTexture(texId);
        if (isHeadless) {
            fbo.unBindFbo();
        }
        return isHeadless ? fbo.getTextureId() : texId;
    }

    public void updateVertexData(Size innerSize, Size inputSize) {
        exceptSize = innerSize;
        float heightAspect = 0f;
        float widthAspect = 0f;

        if (AspectRatio.of(innerSize.getHeight(), innerSize.getWidth()).
                compareTo(AspectRatio.of(inputSize.getWidth(), inputSize.getHeight())) > 0) {
            // scale width to innerSize.getHeight()
            float fillWidth = inputSize.getWidth() * 1f / innerSize.getHeight();
            float innerWidth = fillWidth * innerSize.getWidth();
            // Example for this branch: innerSize 720x1280 and inputSize 1080x1920 give fillWidth
            // 1080/1280 = 0.84375, innerWidth 607.5 and widthAspect (1920 - 607.5) / 2 / 1920 ≈
            // 0.342, so U then runs from about 0.342 to 0.658.
            widthAspect = ((inputSize.getHeight() - innerWidth) / 2f) / inputSize.getHeight();
            MediaLog.d("Common", "innerSize = " + innerSize + ",inputSize = " + inputSize + ",fillWidth = " + fillWidth);
        } else {
            // scale height to innerSize.getWidth()
            float fillHeight = inputSize.getHeight() * 1f / innerSize.getWidth();
            float innerHeight = fillHeight * innerSize.getHeight();
            heightAspect = ((inputSize.getWidth() - innerHeight) / 2f) / inputSize.getWidth();
            MediaLog.d("Common", "innerSize = " + innerSize + ",inputSize = " + inputSize + ",fillWidth = " + fillHeight);
        }
        MediaLog.d("Common", "heightAspect = " + heightAspect + ",widthAspect = " + widthAspect);
        float[] VERTICES_DATA = {
                // X, Y, Z, U, V
                -1.0f, 1.0f, 0.0f, 0.f, 1f,
                1.0f, 1.0f, 0.0f, 1f, 1f,
                -1.0f, -1.0f, 0.0f, 0.f, 0f,
                1.0f, -1.0f, 0.0f, 1f, 0f,
        };

        // Each vertex has five floats in the order top-left, top-right, bottom-left, bottom-right,
        // so index 3 is U and index 4 is V. Only one margin is nonzero. Left U values move in and
        // right U values move in by the same amount; top V values (which start at 1) drop and
        // bottom V values (which start at 0) rise, so the window stays centred.
        VERTICES_DATA[3] += widthAspect;
        VERTICES_DATA[1 * 5 + 3] -= widthAspect;
        VERTICES_DATA[2 * 5 + 3] += widthAspect;
        VERTICES_DATA[3 * 5 + 3] -= widthAspect;

        VERTICES_DATA[4] -= heightAspect;
        VERTICES_DATA[1 * 5 + 4] -= heightAspect;
        VERTICES_DATA[2 * 5 + 4] += heightAspect;
        VERTICES_DATA[3 * 5 + 4] += heightAspect;

        FloatBuffer floatBuffer = EglUtil.toFloatBuffer(VERTICES_DATA);
        EglUtil.updateBufferData(vboId, floatBuffer);
    }
}
