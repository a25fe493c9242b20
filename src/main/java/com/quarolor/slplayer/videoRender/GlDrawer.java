package com.quarolor.slplayer.videoRender;

/**
 * Each draw takes texture ids, a texture matrix, a target rectangle and the viewport size; release
 * frees the GL resources.
 */
public interface GlDrawer {
    /**
     * 绘制 RGB data
     */
    void drawRgb(int id, float[] texMatrix, int x, int y, int width, int height, int viewportWidth, int viewportHeight);

    /**
     * 绘制 OES data
     */
    // Draws an OES texture in the outlined area.
    void drawOes(int id, float[] texMatrix, int x, int y, int width, int height, int viewportWidth, int viewportHeight);

    /**
     * 绘制 YUV data
     */
    // Draws a YUV frame in the outlined area.
    void drawYuv(int[] yuvTextures, float[] texMatrix, int x, int y, int width, int height, int viewportWidth, int viewportHeight);
    // Release all GL resources.

    void release();
}
