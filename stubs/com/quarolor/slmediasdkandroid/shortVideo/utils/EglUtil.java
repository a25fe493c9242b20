// Stand-in for the video SDK's OpenGL ES helper (com.quarolor.slmediasdkandroid.shortVideo.utils.EglUtil).
// GL work is the renderer's, and OpenGL ES is not there on the JVM, so no GL object is made: the
// creators hand back 0, "no object". toFloatBuffer, which needs no GL, does its real work.
package com.quarolor.slmediasdkandroid.shortVideo.utils;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class EglUtil {

    public static int loadShader(String source, int type) {
        return 0;
    }

    public static int createProgram(int vertexShader, int fragmentShader) {
        return 0;
    }

    /** @param textureId the texture to fill, or -1 for a new one */
    public static int loadTexture(Bitmap bitmap, int textureId, boolean recycle) {
        if (recycle && bitmap != null) {
            bitmap.recycle();
        }
        return textureId == -1 ? 0 : textureId;
    }

    public static void setupSampler(int target, int mag, int min) {
    }

    public static int createBuffer(float[] data) {
        return 0;
    }

    public static void updateBufferData(int bufferId, FloatBuffer data) {
    }

    public static FloatBuffer toFloatBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }
}
