// Stand-in for the fastimage renderer's pipeline (project.android.fastimage.FastImageProcessingPipeline).
// The fastimage GL pipeline is a renderer library that no registry serves. The pipeline keeps its
// root sources and whether rendering was started; reading a bitmap back needs the renderer, so a
// requested bitmap is answered with null.
package project.android.fastimage;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import project.android.fastimage.input.TextureFrame;

public class FastImageProcessingPipeline {

    public interface OnGetBitmapCallBack {
        void onGetBitmap(Bitmap bitmap);
    }

    private final List<TextureFrame> rootRenderers = new ArrayList<>();
    private boolean rendering;

    public FastImageProcessingPipeline(Context context) {
    }

    public synchronized void addRootRenderer(TextureFrame renderer) {
        if (renderer != null && !rootRenderers.contains(renderer)) {
            rootRenderers.add(renderer);
        }
    }

    public synchronized void removeRootRenderer(TextureFrame renderer) {
        rootRenderers.remove(renderer);
    }

    public synchronized void startRendering() {
        rendering = true;
    }

    public synchronized boolean isRendering() {
        return rendering;
    }

    /** No frame can be read back without the renderer: the callback gets null. */
    public void requestBitmap(OnGetBitmapCallBack callBack) {
        if (callBack != null) {
            callBack.onGetBitmap(null);
        }
    }

    public synchronized void release() {
        rendering = false;
        rootRenderers.clear();
    }
}
