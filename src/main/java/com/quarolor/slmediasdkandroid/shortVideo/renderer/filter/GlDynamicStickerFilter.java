/*
 * Draws a list of animated stickers over a video frame. draw first copies the input with the
 * matrix reset. It then advances each loader's texture, builds a projection matrix from the
 * matching sticker data and the view size, and draws the sticker on top with blending.
 * setStickerDataList must be called before setup, because setup creates one loader per data entry
 * in the same order. That is why loaders and sticker data can be paired by index.
 */
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.stickers.DynamicStickerData;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.stickers.DynamicStickerLoader;
import com.quarolor.slmediasdkandroid.shortVideo.utils.MatrixUtils;

import java.util.ArrayList;
import java.util.List;

public class GlDynamicStickerFilter extends GlFilter {

    private List<DynamicStickerData> stickerDataList;
    private List<DynamicStickerLoader> filterList = new ArrayList<>();

    private float rotation;

    /**
     * The first super.draw renders the base frame, and each sticker then draws over it into the
     * same target. Every sticker pass runs under synchronized(this). The FBO texture id is
     * returned whether or not the draw is headless.
     */
    @Override
    public int draw(int texId, int viewWidth, int viewHeight, long timeUs, boolean isHeadless) {
        matrix = MatrixUtils.getOriginalMatrix();
        super.draw(texId, viewWidth, viewHeight, timeUs, isHeadless);
        for (int i = 0; i < filterList.size(); i++) {
            synchronized (this) {
                DynamicStickerLoader stickerLoader = filterList.get(i);
                stickerLoader.updateStickerTexture();
                matrix = updateMatrix(stickerDataList.get(i), viewWidth, viewHeight, rotation);
                super.draw(filterList.get(i).getTextureId(), viewWidth, viewHeight, timeUs, isHeadless);
            }
        }
        return fbo.getTextureId();
    }

    private static float[] updateMatrix(DynamicStickerData data, int viewWidth, int viewHeight, float rotate) {
        return getMatrix(data.getOffsetX(), data.getOffsetY(), data.getImageWidth(), data.getImageHeight(),
                data.getViewWidth(), data.getViewHeight(), viewWidth, viewHeight,
                rotate, data.getAngle(), data.yFlip);
    }

    /**
     * Maps the unit quad to a sticker of imageWidth x imageHeight on a reference canvas of
     * originWidth x originHeight. offsetX and offsetY give the sticker centre, measured from the
     * canvas's top-left with Y pointing down. Before that, the canvas is trimmed to the output
     * aspect.
     */
    private static float[] getMatrix(float offsetX, float offsetY,
                                     float imageWidth, float imageHeight,
                                     float originWidth, float originHeight,
                                     float aimedWidth, float aimedHeight,
                                     float rotation, float stickerAngle, boolean yFlip) {
        float scaleMatrix[] = new float[16];
        float mAngleMatrix[] = new float[16];
        float mHMatrix[] = new float[16];
        float mViewMatrix[] = new float[16];
        float mPMatrix[] = new float[16];
        float mVMatrix[] = new float[16];
        float mRotateScaleMatrix[] = new float[16];
        float backMatrix[] = new float[16];
        Matrix.setIdentityM(backMatrix, 0);

        float orthoRatio = originWidth / originHeight;

        // Traces: rotation 90 gives 90, rotation -90 gives (360 + 90) % 360 = 90, and rotation 0
        // gives 360 % 360 = 0.
        float normalizedRotation = (rotation > 0 ? rotation : 360f - rotation) % 360f;

        float optimalRatio;

        if (normalizedRotation != 90f && normalizedRotation != 270f) {
            optimalRatio = aimedWidth / aimedHeight;
        } else {
            //odd num * pi/2，h/w
            optimalRatio = aimedHeight / aimedWidth;
        }

        // Example: a 1000x1000 canvas and a 720x1280 output at rotation 0 give optimalRatio
        // 0.5625, which is below 1. The width becomes 562.5 and offsetX drops by 218.75, so the
        // sticker keeps its distance from the canvas centre.
        if (Math.abs(optimalRatio - orthoRatio) > 0.01) {
            if (optimalRatio > orthoRatio) {
                float newHeight = originWidth / optimalRatio;
                offsetY -= (originHeight - newHeight) / 2;
                originHeight = newHeight;
            } else {
                float newWidth = originHeight * optimalRatio;
                offsetX -= (originWidth - newWidth) / 2;
                originWidth = newWidth;
            }
        }

        // 1.MVMatrix: Scale
        Matrix.scaleM(scaleMatrix, 0, backMatrix, 0, ((yFlip ? -1 : 1) * imageWidth * 0.5f), -imageHeight * 0.5f, 1.0f);

        // 2.MVMatrix: rotate stickerAngle(dynamic stickerAngle)
        Matrix.rotateM(mAngleMatrix, 0, backMatrix, 0, -stickerAngle, 0f, 0f, 1f);

        // 3.MVMatrix: Back to center
        Matrix.translateM(mHMatrix, 0, backMatrix, 0, offsetX - originWidth / 2f, originHeight - offsetY - originHeight / 2f, 0);

        // 4.MVMatrix: translate * rotate * scale
        Matrix.multiplyMM(mRotateScaleMatrix, 0, mAngleMatrix, 0, scaleMatrix, 0);
        // The resulting order is translate × rotate × scale. The quad, which spans -1..1, is
        // scaled to the full image size and flipped vertically by the negative Y scale, then
        // rotated about Z, then moved to its offset. The ortho step then maps ±half the canvas
        // onto clip space.
        Matrix.multiplyMM(mViewMatrix, 0, mHMatrix, 0, mRotateScaleMatrix, 0);

        // 5.ProjectMatrix: mapping
        Matrix.orthoM(mPMatrix, 0, -originWidth / 2f, originWidth / 2f,
                -originHeight / 2f, originHeight / 2f, -1000, 1000);

        // 6.ProjectMatrix * MVMatrix
        Matrix.multiplyMM(mVMatrix, 0, mPMatrix, 0, mViewMatrix, 0);
        return mVMatrix;
    }

    @Override
    public void onDrawBegin() {
        super.onDrawBegin();

        // This is uploaded on every pass because draw swaps matrix between the base pass and each
        // sticker. Blending is enabled for the base pass and for each sticker pass. Source colour
        // is kept as is and the destination is scaled by one minus source alpha, while alpha adds.
        GLES20.glUniformMatrix4fv(getLocalHandle("uMVPMatrix"), 1, false, matrix, 0);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
        // 设置混合因子
        GLES20.glBlendFuncSeparate(
                GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA,
                GLES20.GL_ONE, GLES20.GL_ONE);
    }

    /**
     * Returns the largest frame count among the loaders, or 0 when there are none.
     */
    public int getMaxGifCount() {
        int maxCount = 0;
        int size = filterList.size();
        if (size > 0) {
            for (DynamicStickerLoader loader : filterList) {
                int count = loader.getFrameCount();
                if (count > maxCount) {
                    maxCount = count;
                }
            }
        }
        return maxCount;
    }

    @Override
    public void onDrawAfter() {
        super.onDrawAfter();
        // Blending is turned off after each pass, so filters drawn later are not blended.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void release() {
        if (filterList != null && filterList.size() > 0) {
            for (DynamicStickerLoader loader : filterList) {
                loader.release();
            }
            filterList.clear();
            filterList = null;
        }
        super.release();
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setStickerDataList(List<DynamicStickerData> stickerDataList) {
        this.stickerDataList = stickerDataList;
    }

    @Override
    public void setup() {
        super.setup();
        for (DynamicStickerData stickerData : stickerDataList) {
            filterList.add(new DynamicStickerLoader(
                    stickerData.getPath(),
                    stickerData.gif,
                    stickerData.loop));
        }
    }
}
