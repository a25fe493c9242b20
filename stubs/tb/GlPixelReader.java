// Stand-in for the fastimage library's pixel reader (tb.GlPixelReader).
// It belongs to the fastimage GL pipeline, a renderer library that no registry serves. readBitmap reads the rectangle of the bound frame buffer with glReadPixels and turns it
// upright (GL rows run bottom to top); on the JVM there is no GL and the picture stays empty.
package tb;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GlPixelReader {
    public static Bitmap readBitmap(int x, int y, int width, int height) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        Bitmap raw = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        buffer.rewind();
        raw.copyPixelsFromBuffer(buffer);
        Matrix flip = new Matrix();
        flip.preScale(1f, -1f);
        Bitmap upright = Bitmap.createBitmap(raw, 0, 0, width, height, flip, false);
        if (upright != raw) raw.recycle();
        return upright;
    }
}
