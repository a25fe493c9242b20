// Stand-in for the fastimage renderer's camera input (capture.FastImageCamera, Camera1).
// It belongs to the fastimage GL pipeline, a renderer library that no registry serves; there is no camera on the JVM: the settings are kept and starting the preview reports
// onCameraPreviewFailedListener; no frame is produced.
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

    @Override
    public void snapPicture(IPictureDataListener listener) {
    }

    @Override
    public void startPreview() {
        previewing = false;
        if (listener != null) listener.onCameraPreviewFailedListener();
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
