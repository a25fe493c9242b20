/*
 * Draws one frame texture whose two vertical halves hold color and alpha, producing a single image
 * with transparency. It reuses the generic drawer with its own shaders. The callbacks look up the
 * pos_mat uniform when a shader is built, then upload the stored matrix before each draw.
 */
package com.quarolor.slplayer.videoRender;

import android.opengl.GLES20;

import com.quarolor.slmediasdkandroid.shortVideo.utils.MatrixUtils;
import com.quarolor.slplayer.openGL.GlShader;

public class GlGiftDrawer extends GlGenericDrawer {
    /**
     * Halving the y texture coordinate makes tc read y from 0 to 0.5, and tcAlpha reads 0.5
     * higher: for in_tc y of 1.0, tc samples y 0.5 and tcAlpha samples y 1.0, both then
     * transformed by tex_mat.
     */
    private static final String GIFT_YUV_VERTEX_SHADER = ""
            + "varying highp vec2 tc;\n"
            + "varying highp vec2 tcAlpha;\n"
            + "attribute vec4 in_pos;\n"
            + "attribute vec4 in_tc;\n"
            + "uniform mat4 tex_mat;\n"
            + "uniform mat4 pos_mat;\n"
            + "void main() {\n"
            + "  gl_Position = pos_mat * in_pos;\n"
            + "  vec4 tmp = in_tc * vec4(1.0, 0.5, 1.0, 1.0);\n"
            + "  tc = (tex_mat * tmp).xy;\n"
            + "  tcAlpha = (tex_mat * (vec4(0.0, 0.5, 0.0, 0.0) + tmp)).xy;\n"
            + "}\n";

    /**
     * Color comes from one half, and the red channel of the matching pixel in the other half
     * becomes alpha.
     */
    private static final String GIFT_YUV_FRAGMENT_SHADER = ""
            + " void main() {\n"
            + "  gl_FragColor = vec4(getRGB(tc).rgb, getRGB(tcAlpha).r);\n"
            + "}";

    private static final String POSITION_MATRIX_NAME = "pos_mat";//变换矩阵的引用名

    public GlGiftDrawer() {
        super(GIFT_YUV_VERTEX_SHADER, GIFT_YUV_FRAGMENT_SHADER, new ShaderCallbacks());
    }


    private static class ShaderCallbacks implements GlGenericDrawer.ShaderCallbacks {

        private int posMatrixLocation;//变换矩阵的Handle
        private float[] mat;

        /**
         * onPrepareShader relies on the location and matrix stored here.
         */
        @Override
        public void onNewShader(GlShader shader) {
            posMatrixLocation = shader.getUniformLocation(POSITION_MATRIX_NAME);
            mat = MatrixUtils.getOriginalMatrix();
        }

        @Override
        public void onPrepareShader(GlShader shader, float[] texMatrix, int frameWidth, int frameHeight, int viewportWidth, int viewportHeight) {

            // The texture matrix and the sizes are ignored, so the same stored matrix is sent on
            // every draw.
            GLES20.glUniformMatrix4fv(posMatrixLocation, 1, false, mat, 0);// 将显示矩阵传给渲染管线
        }
    }

}
