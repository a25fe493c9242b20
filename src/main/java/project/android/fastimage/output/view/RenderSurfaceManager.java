package project.android.fastimage.output.view;

import android.view.SurfaceView;
import android.view.TextureView;

/**
 * Process-wide record of the view the fast-image output currently renders on: TDFISurfaceView and
 * TDFITextureView point it at their SurfaceView / TextureView when its surface is created. One view at
 * a time; setting either clears the other.
 */
public final class RenderSurfaceManager {

    private static final RenderSurfaceManager INSTANCE = new RenderSurfaceManager();

    private SurfaceView surfaceView;
    private TextureView textureView;

    private RenderSurfaceManager() {
    }

    public static RenderSurfaceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.textureView = null;
    }

    public synchronized void setTextureView(TextureView textureView) {
        this.textureView = textureView;
        this.surfaceView = null;
    }

    public synchronized SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public synchronized TextureView getTextureView() {
        return textureView;
    }
}
