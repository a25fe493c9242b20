// Stand-in for the fastimage renderer's filter base (project.android.fastimage.filter.RenderFilter).
// The fastimage GL pipeline is a renderer library that no registry serves. A filter takes the
// frame of the source it is registered with and passes it on to its own targets; drawing itself
// is the renderer's work and is not done here, so the input texture is passed through.
package project.android.fastimage.filter;

import android.os.Handler;
import android.os.Looper;

import project.android.fastimage.FilterContext;
import project.android.fastimage.input.TextureFrame;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.OnRendererStatusListener;

public abstract class RenderFilter extends TextureFrame implements GLTextureInputRenderer {

    protected FilterContext context;
    /** Which shader program the renderer would use. */
    protected int programType;
    protected boolean reuseTexture;
    protected int inputTexture = -1;
    protected TextureFrame registeredSource;
    /** The same source as registeredSource, under the name some filters use. */
    protected TextureFrame sourceFilter;
    protected byte[] pixels;
    protected int rotation;
    protected int renderResultTexture = -1;
    /** Posts listener callbacks to the main thread. */
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected int renderType;
    protected int outputWidth;
    protected int outputHeight;
    protected float[] cropRect = new float[]{0f, 0f, 1f, 1f};
    private boolean surfaceUpdateRequested;
    protected long currentTimeUs;
    protected int[] outputTextures = new int[]{-1};

    public RenderFilter(FilterContext context) {
        this.context = context;
    }

    @Override
    public int nextAvailableTextureIndices() {
        return 0;
    }

    @Override
    public void registerTextureIndices(int textureIndex, TextureFrame textureFrame) {
        registeredSource = textureFrame;
        sourceFilter = textureFrame;
    }

    @Override
    public void unregisterTextureIndices(int textureIndex) {
        registeredSource = null;
        sourceFilter = null;
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void setRenderSize(int width, int height) {
        setSize(width, height);
    }

    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    /** Turns the output by the given number of quarter turns clockwise. */
    public void rotateClockwise90Degrees(int numOfTimes) {
        rotation = (rotation + numOfTimes) % 4;
    }

    public void setCropRect(float left, float top, float right, float bottom) {
        cropRect = new float[]{left, top, right, bottom};
    }

    public void setCropRegion(float left, float top, float right, float bottom) {
        setCropRect(left, top, right, bottom);
    }

    /** The next frame also refreshes the source's surface. */
    protected void requestSurfaceUpdate() {
        surfaceUpdateRequested = true;
    }

    /** Hands the render result to the targets. */
    protected void deliverTexture() {
        surfaceUpdateRequested = false;
        textureId = renderResultTexture;
        notifyFrameReady();
    }

    /** Reading a frame back needs the renderer; with none, no frame is captured. */
    public void captureFrame(OnRendererStatusListener listener) {
    }

    @Override
    public void newTextureReady(byte[] data, int texture, TextureFrame frame, boolean newTexture, long timeStamp) {
        if (frame != null) {
            setWidth(frame.getWidth());
            setHeight(frame.getHeight());
        }
        inputTexture = texture;
        currentTimeUs = timeStamp;
        draw();
        timestamp = timeStamp;
        textureId = outputTextures[0];
        notifyFrameReady();
    }

    /** Makes the registered source's texture the one to draw. */
    protected void switchSource() {
    }

    /** Draws the input texture; with no renderer the output is the input texture. */
    public void draw() {
        outputTextures[0] = inputTexture;
        afterDraw();
    }

    protected void afterDraw() {
    }

    protected String getFragmentShader() {
        return "";
    }
}
