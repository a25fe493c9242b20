// Stand-in for the fastimage renderer's camera input (capture.FastImageCamera, Camera1).
// It belongs to the fastimage GL pipeline, a renderer library that no registry serves; there is no camera on the JVM: the settings are kept, and a started preview
// reports success and, as a camera does, hands a plain frame of the output size (a texture with no picture in it, and all-zero NV21 bytes) to its targets on the GL
// thread at its frame rate until the preview stops; after the first frame it signals onCameraReRendererSuccess; a still (snapPicture) is that plain frame as a JPEG.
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
        stopPreview();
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

    /**
     * The frames of the running preview, one every 1/frameRate s (30 per second when none is set);
     * a frame the GL thread has not taken yet is not followed by another.
     */
    private java.util.concurrent.ScheduledExecutorService frames;
    private final Object framesLock = new Object();
    private final java.util.concurrent.atomic.AtomicBoolean framePending = new java.util.concurrent.atomic.AtomicBoolean();
    private volatile boolean firstFrame;
    private byte[] nv21;

    @Override
    public void startPreview() {
        previewing = true;
        firstFrame = true;
        if (listener != null) listener.onCameraPreviewSuccessListener();
        synchronized (framesLock) {
            if (frames == null) {
                frames = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
                    Thread thread = new Thread(r, "fastimage-camera");
                    thread.setDaemon(true);
                    return thread;
                });
                long period = 1000L / (frameRate > 0 ? Math.round(frameRate) : 30);
                frames.scheduleAtFixedRate(() -> {
                    if (framePending.compareAndSet(false, true)) {
                        context.runOnGlThread(this::deliverFrame);
                    }
                }, 0, period, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        }
    }

    /** The plain frame: the output size (720x1280 when none is set) and a texture id with nothing drawn in it. */
    private void deliverFrame() {
        framePending.set(false);
        if (!previewing) {
            return;
        }
        width = outputWidth > 0 ? outputWidth : 720;
        height = outputHeight > 0 ? outputHeight : 1280;
        textureId = 1;
        timestamp = System.nanoTime();
        // A camera frame comes with its NV21 bytes (width * height * 1.5), here all zero.
        if (nv21 == null || nv21.length != width * height * 3 / 2) {
            nv21 = new byte[width * height * 3 / 2];
        }
        java.util.List<project.android.fastimage.output.interfaces.GLTextureInputRenderer> targets;
        synchronized (this) {
            targets = new java.util.ArrayList<>(getTargets());
        }
        for (project.android.fastimage.output.interfaces.GLTextureInputRenderer target : targets) {
            target.newTextureReady(nv21, textureId, this, false, timestamp);
        }
        if (firstFrame) {
            firstFrame = false;
            if (listener != null) listener.onCameraReRendererSuccess();
        }
    }

    @Override
    public void stopPreview() {
        previewing = false;
        synchronized (framesLock) {
            if (frames != null) {
                frames.shutdownNow();
                frames = null;
            }
        }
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
