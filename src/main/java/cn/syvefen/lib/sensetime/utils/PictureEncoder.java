/*
 * Draws a GL texture into a temporary offscreen framebuffer, reads the pixels back, and delivers
 * them as an ARGB_8888 Bitmap to OnEncoderPictureListener. Both methods run the same sequence:
 * create and bind the framebuffer, save and replace the viewport, draw, read, then restore the
 * viewport and unbind and delete the framebuffer and its texture. The channel swap and vertical
 * flip run on a new thread that touches only the CPU pixel copy, so the GL cleanup does not wait
 * for it.
 */
package cn.syvefen.lib.sensetime.utils;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.quarolor.gles.ProgramTexture2d;
import com.quarolor.pta.utils.GlUtil;

import java.nio.IntBuffer;

public abstract class PictureEncoder {

    /**
     * Both methods fill and delete these same one-element arrays, so calls must not overlap and
     * must run on the thread that owns the current GL context.
     */
    private static int[] sFBOId = new int[1];
    private static int[] sFBOTextureId = new int[1];

    public interface OnEncoderPictureListener {
        void onEncoderPictureListener(Bitmap bitmap);
    }

    public static void encoderFlipPicture(int texture, float[] modelViewMatrix, float[] textureFlipMatrix,
                                          int x, int y, int readWidth, int readHeight, int width, int height, OnEncoderPictureListener listener) {
        IntBuffer mPixelBuffer = IntBuffer.allocate(width * height);
        GlUtil.createFBO(sFBOTextureId, sFBOId, width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, sFBOId[0]);
        // 获取保存当前视口大小
        int[] iArray = new int[4];
        // Saved so the caller's viewport can be restored after the offscreen draw, keeping the
        // offscreen size out of later drawing.
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, iArray, 0);
        GLES20.glViewport(0, 0, width, height);

        ProgramTexture2d progOES = new ProgramTexture2d();
        // Replacing the texture coordinates before drawing is the one step that encoderPicture
        // does not take.
        progOES.updateTexCoordArray(new float[]{
                0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
        });
        progOES.drawFrame(texture, modelViewMatrix, textureFlipMatrix);
        progOES.release();
        // Reads the offscreen framebuffer while it is still bound, before it is unbound and
        // deleted below; the bytes arrive in R, G, B, A order.
        GLES20.glReadPixels(x, y, readWidth, readHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                mPixelBuffer);

        GLES20.glFinish();

        new Thread(() -> {
            int b;
            int[] intResult = new int[width * height]; // 设置保存数据的数组长度
            int[] intSource = mPixelBuffer.array(); // 将提取的数据放到int数组中
            // GL rows start at the bottom and bitmap rows at the top, so row i is written to row
            // height - i - 1; with height 4, row 0 becomes row 3.
            for (int i = 0; i < height; i++) // 数组倒序输出，以便生成正确方向的图片
            {
                for (int j = 0; j < width; j++) {
                    int offset1 = i * width + j;
                    int offset2 = (height - i - 1) * width + j;
                    // On little-endian Android each pixel reads as 0xAABBGGRR, and these three
                    // steps build 0xAARRGGBB: 0x80FF2010 keeps 0x80002000, red 0x10 moves to
                    // 0x100000, blue 0xFF moves to 0xFF, giving 0x801020FF. The masks also drop
                    // the sign bits that >> copies in.
                    b = intSource[offset1] & 0xFF00FF00; // 万能屏蔽符，获取第二个和第四个数据
                    b |= ((intSource[offset1] << 16) & 0xFF0000); // 获得第一个数据
                    b |= ((intSource[offset1] >> 16) & 0xFF); // 获得第三个数据
                    intResult[offset2] = b;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(intResult, width, height, Bitmap.Config.ARGB_8888);
            // createBitmap from an int array returns an immutable bitmap, so the listener receives
            // a mutable copy.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The listener runs on this worker thread, not on the GL thread; with a null listener
            // the bitmap is dropped.
            if (listener != null) {
                listener.onEncoderPictureListener(bitmap);
            }
        }).start();

        GLES20.glViewport(iArray[0], iArray[1], iArray[2], iArray[3]);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        GLES20.glDeleteTextures(1, sFBOTextureId, 0);
        GLES20.glDeleteFramebuffers(1, sFBOId, 0);
    }


    /**
     * Draws with the program's own texture coordinates; the read, swap, flip and callback steps
     * match encoderFlipPicture.
     */
    public static void encoderPicture(int texture, float[] modelViewMatrix, float[] textureViewMatrix,
                                      int x, int y, int readWidth, int readHeight, int width, int height, OnEncoderPictureListener listener) {
        IntBuffer mPixelBuffer = IntBuffer.allocate(width * height);
        GlUtil.createFBO(sFBOTextureId, sFBOId, width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, sFBOId[0]);
        // 获取保存当前视口大小
        int[] iArray = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, iArray, 0);
        GLES20.glViewport(0, 0, width, height);
        ProgramTexture2d progOES = new ProgramTexture2d();
        progOES.drawFrame(texture, modelViewMatrix, textureViewMatrix);
        progOES.release();
        GLES20.glReadPixels(x, y, readWidth, readHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                mPixelBuffer);

        GLES20.glFinish();

        new Thread(() -> {
            int b;
            int[] intResult = new int[width * height]; // 设置保存数据的数组长度
            int[] intSource = mPixelBuffer.array(); // 将提取的数据放到int数组中
            for (int i = 0; i < height; i++) // 数组倒序输出，以便生成正确方向的图片
            {
                for (int j = 0; j < width; j++) {
                    int offset1 = i * width + j;
                    int offset2 = (height - i - 1) * width + j;
                    b = intSource[offset1] & 0xFF00FF00; // 万能屏蔽符，获取第二个和第四个数据
                    b |= ((intSource[offset1] << 16) & 0xFF0000); // 获得第一个数据
                    b |= ((intSource[offset1] >> 16) & 0xFF); // 获得第三个数据
                    intResult[offset2] = b;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(intResult, width, height, Bitmap.Config.ARGB_8888);
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (listener != null) {
                listener.onEncoderPictureListener(bitmap);
            }
        }).start();

        GLES20.glViewport(iArray[0], iArray[1], iArray[2], iArray[3]);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        GLES20.glDeleteTextures(1, sFBOTextureId, 0);
        GLES20.glDeleteFramebuffers(1, sFBOId, 0);
    }
}
