/*
 * Draws a GL texture into an off-screen framebuffer, reads back a w-by-h rectangle of it, and
 * hands the pixels as a Bitmap to a listener from a new thread. It must run on a thread with a
 * current GL context. The framebuffer and its texture are created in the static id arrays at the
 * start of each call and deleted before the call returns, and the earlier viewport is restored.
 */
package cn.syvefen.android.mediaedit.utils;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.quarolor.gles.ProgramTexture2d;
import com.quarolor.gles.core.Program;
import com.quarolor.pta.utils.GlUtil;

import java.nio.IntBuffer;

import static android.opengl.GLES20.*;

/**
 * 画面编码
 */
public abstract class PictureEncoder {
    private static int[] sFBOId = new int[1];
    private static int[] sFBOTextureId = new int[1];

    public static void encoderPicture(int texture, float[] mvpMatrix, float[] stMatrix, int x, int y, int w, int h, int width, int height, OnEncoderPictureListener onEncoderPictureListener) {
        //创建存储各个像素点的缓冲 IntBuffer
        IntBuffer glPixelBuffer = IntBuffer.allocate(width * height);
        GlUtil.createFBO(sFBOTextureId, sFBOId, width, height);
        glBindFramebuffer(GL_FRAMEBUFFER, sFBOId[0]);

        int[] oldViewport = new int[4];
        // Saved so the caller's viewport can be put back once drawing into the framebuffer is
        // done.
        glGetIntegerv(GL_VIEWPORT, oldViewport, 0); // 存储
        glViewport(0, 0, width, height);
        Program tex2dProgram = new ProgramTexture2d();
        tex2dProgram.updateTexCoordArray(new float[]{
                0, 1,
                1, 1,
                0, 0,
                1, 0,
        });
        tex2dProgram.drawFrame(texture, mvpMatrix, stMatrix);
        tex2dProgram.release();
        // 反向所以需要纠正
        glReadPixels(x , y, w, h, GL_RGBA, GL_UNSIGNED_BYTE, glPixelBuffer);
        GLES20.glFinish();

        // The conversion runs off the GL thread. The listener is called on this new thread, so any
        // UI work in it has to be posted to the main thread.
        new Thread(() -> {
            int[] arr = new int[w * h];

            int glPixel, cgPixel;
            for (int row = 0; row < h; row++) {
                int glOffset = row * w;
                // GL rows start at the bottom, so row 0 of the read goes to the last Bitmap row.
                int cgOffset = (h - row - 1) * w;
                for (int col = 0; col < w; col++) {
                    glPixel = glPixelBuffer.array()[glOffset + col];
                    // Swaps the lowest and third bytes while keeping alpha and green; for example,
                    // 0xFF112233 becomes 0xFF332211. This turns the byte order read from GL into
                    // the ARGB ints that Bitmap expects.
                    cgPixel = (glPixel & 0xFF00FF00) | ((glPixel << 16) & 0x00FF0000) | ((glPixel >> 16) & 0x000000FF);
                    arr[cgOffset + col] = cgPixel;
                }
            }
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            // copy makes the resulting bitmap mutable.
            Bitmap bitmap = Bitmap.createBitmap(arr, w, h, config).copy(config, true);
            if (onEncoderPictureListener != null) {
                onEncoderPictureListener.onEncoderPictureListener(bitmap);
            }
        }).start();
        // glReadPixels has already filled the buffer, so the viewport and framebuffer are reset
        // while the thread is still converting.
        glViewport(oldViewport[0], oldViewport[1], oldViewport[2], oldViewport[3]);

        // 配置取消绑定FBO纹理
        glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // 配置取消绑定FBO缓冲区
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
        // 删除FBO纹理
        glDeleteTextures(1, sFBOTextureId, 0);
        // 删除FBO缓冲区
        glDeleteFramebuffers(1, sFBOId, 0);
    }

    public interface OnEncoderPictureListener {
        void onEncoderPictureListener(Bitmap bitmap);
    }
}
