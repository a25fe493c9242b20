// Stand-in for the fastimage renderer's camera input (capture.FastImageCamera, Camera1).
// It belongs to the fastimage GL pipeline, a renderer library that no registry serves; there is no camera on the JVM: the settings are kept, and a started preview
// reports success and hands one plain frame of the output size (a texture with no picture in it) to its targets on the GL thread, then onCameraReRendererSuccess,
// as a camera's first frame would; a still (snapPicture) is that plain frame as a JPEG.
package capture;

import project.android.fastimage.FilterContext;
import project.android.fastimage.input.TextureFrame;
import project.android.fastimage.input.interfaces.IFastImageCamera;
import project.android.fastimage.input.interfaces.IFastImageCameraLisener;
import project.android.fastimage.input.interfaces.IPictureDataListener;

public class FastImageCamera extends TextureFrame implements IFastImageCamera {
    protected final FilterContext context;
    protected int cameraPos;
    protected int orientation;
    protected IFastImageCameraLisener listener;
    protected boolean autoFocus;
    protected int outputWidth, outputHeight, outputRatio;
    protected float frameRate;
    protected boolean previewing;

    public FastImageCamera(FilterContext context, int cameraPos, int orientation) {
        this.context = context;
        this.cameraPos = cameraPos;
        this.orientation = orientation;
    }

    /** Exposure compensation; no camera, so nothing takes it. */
    public boolean setExposure(float value) {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        previewing = false;
    }

    @Override
    public void setFastImageCameraListener(IFastImageCameraLisener inputListener) {
        listener = inputListener;
    }

    @Override
    public void setFixedCameraPreview(int width, int height, int newfps) {
        outputWidth = width;
        outputHeight = height;
        frameRate = newfps;
    }

    @Override
    public void changeCameraPos() {
        cameraPos = cameraPos == 0 ? 1 : 0;
        if (listener != null) listener.onCameraSwitch(cameraPos);
    }

    @Override
    public void setTouchedFocus(float x, float y, float preViewWidth) {
    }

    @Override
    public void enableAutoFocus(boolean enable) {
        autoFocus = enable;
    }

    @Override
    public boolean setFlashModel(int model) {
        return false;
    }

    /** A still of the running preview: the plain frame as a JPEG of the frame's size, handed over on the GL thread. */
    @Override
    public void snapPicture(IPictureDataListener listener) {
        if (!previewing || listener == null) {
            return;
        }
        context.runOnGlThread(() -> {
            android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
            java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
            frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
            frame.recycle();
            listener.onData(jpeg.toByteArray(), 0, 0);
        });
    }

    @Override
    public void startPreview() {
        previewing = true;
        if (listener != null) listener.onCameraPreviewSuccessListener();
        context.runOnGlThread(this::deliverFrame);
    }

    /** The plain frame: the output size (720x1280 when none is set) and a texture id with nothing drawn in it. */
    private void deliverFrame() {
        if (!previewing) {
            return;
        }
        width = outputWidth > 0 ? outputWidth : 720;
        height = outputHeight > 0 ? outputHeight : 1280;
        textureId = 1;
        timestamp = System.nanoTime();
        notifyFrameReady();
        if (listener != null) listener.onCameraReRendererSuccess();
    }

    @Override
    public void stopPreview() {
        previewing = false;
    }

    @Override
    public void setFrameRate(float frameRate) {
        this.frameRate = frameRate;
    }

    @Override
    public void rotateClockwise90Degrees(int n) {
        orientation = (orientation + 90 * n) % 360;
    }

    @Override
    public void delayFrames(int frames) {
    }

    @Override
    public void setOutputRatio(int ratio) {
        outputRatio = ratio;
    }

    @Override
    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }
}
