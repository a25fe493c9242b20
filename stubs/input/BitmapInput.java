// Stand-in for the fastimage renderer's picture input (input.BitmapInput).
// It belongs to the fastimage GL pipeline, a renderer library that no registry serves. It keeps the picture and hands a frame of its size to its targets on renderFrame/apply; no
// texture is uploaded on the JVM.
package input;

import android.graphics.Bitmap;

import project.android.fastimage.FastImageProcessingView;
import project.android.fastimage.FilterContext;
import project.android.fastimage.input.TextureFrame;

public class BitmapInput extends TextureFrame {
    private final FilterContext context;
    private Bitmap bitmap;

    public BitmapInput(FilterContext context, FastImageProcessingView view, Bitmap bitmap) {
        this.context = context;
        setBitmap(bitmap);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            setWidth(bitmap.getWidth());
            setHeight(bitmap.getHeight());
        }
    }

    /** Takes the picture set last. */
    public void apply() {
        renderFrame();
    }

    public void renderFrame() {
        timestamp = System.nanoTime() / 1000;
        notifyFrameReady();
    }
}
