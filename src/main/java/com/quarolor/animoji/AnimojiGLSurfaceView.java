/*
 * A texture-backed GL view that plugs its own EGL context, config and window-surface factories
 * into the base view, installs a CameraAndOfflineRenderer and then acts as that renderer's status
 * listener. On each frame the renderer passes camera bytes and a texture to processFrame.
 * processFrame runs them through fuRenderer and hands the resulting texture to the encoder when
 * one is set. fuRenderer is built again in surfaceCreated on the render thread, so it stays null
 * until the first surface exists. currentEffect keeps the last chosen effect so each new
 * fuRenderer can have it reapplied. initRender must run before any surface callback, because those
 * callbacks use the renderer, mode and onEGLEnvCreate that it stores.
 */
package com.quarolor.animoji;

import android.app.Activity;
import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import cn.syvefen.android.core.GLTextureView;

import com.quarolor.FURenderer;
import com.quarolor.IEffectLoaded;
import com.quarolor.IRingEffectManager;
import com.quarolor.RingEffectManagerImpl;
import com.quarolor.entity.Effect;
import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLConfigFactory;
import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLSurfaceFactory;

import java.util.Collections;

public class AnimojiGLSurfaceView extends GLTextureView implements FURenderer.OnFUDebugListener,
        BaseRenderer.OnRendererStatusListener, FURenderer.OnTrackingStatusChangedListener {
    private static final String TAG = "AnimojiGLSurfaceView";
    /**
     * Only the four-argument constructor sets this; it is passed both to the camera renderer and
     * to every FURenderer built in surfaceCreated.
     */
    private boolean isRing = false;
    /**
     * Replaced on every surfaceCreated after the old instance is told its surface is gone; null
     * before the first surface.
     */
    public FURenderer fuRenderer;


    private CameraAndOfflineRenderer mCameraRenderer;
    /**
     * Never null, so setEffect can read its path without a check; surfaceCreated reapplies it only
     * when that path is non-empty.
     */
    private Effect currentEffect = new Effect("",0,"",0,0,0);
    private OnTrackingStatusChanged onTrackingStatusChanged;
    private OnEGLEnvCreate onEGLEnvCreate;

    /**
     * Zero selects the camera renderer constructor that keeps its own default offset; any other
     * value is passed through.
     */
    private float translateY;

    private final String bundlePath;

    private com.quarolor.slmediasdkandroid.shortVideo.egl.EGLContextFactory contextFactory = new com.quarolor.slmediasdkandroid.shortVideo.egl.EGLContextFactory();
    private EGLConfigFactory configFactory = new EGLConfigFactory();
    private EGLSurfaceFactory surfaceFactory = new EGLSurfaceFactory();

    /**
     * Receives each processed texture from processFrame; when null, frames are drawn but not
     * recorded, and the recording calls do nothing.
     */
    public AnimojiEncoder encoder;
    /**
     * Passed to fuRenderer.setNeedBackground each time a surface is created.
     */
    private int mode;
    private IRingEffectManager effectManager;
    /**
     * True from the end of surfaceCreated until surfaceDestroy; startRecoding is refused while it
     * is false.
     */
    private boolean eglCreated;

    public AnimojiGLSurfaceView(Context context, String bundlePath) {
        super(context);
        this.bundlePath = bundlePath;
        // Non-opaque, so transparent pixels in the rendered frame let the content behind the view
        // show through; every constructor repeats this setup.
        setOpaque(false);
        effectManager = new RingEffectManagerImpl();
    }

    public AnimojiGLSurfaceView(Context context, String bundlePath, float offsetY) {
        super(context);
        this.bundlePath = bundlePath;
        this.translateY = offsetY;
        setOpaque(false);
        effectManager = new RingEffectManagerImpl();
    }

    public AnimojiGLSurfaceView(Context context, String bundlePath, float offsetY, boolean isRing) {
        super(context);
        this.bundlePath = bundlePath;
        this.translateY = offsetY;
        this.isRing = isRing;
        setOpaque(false);
        effectManager = new RingEffectManagerImpl();
    }

    public AnimojiGLSurfaceView(Context context, AttributeSet attrs, String bundlePath) {
        super(context, attrs);
        this.bundlePath = bundlePath;
        setOpaque(false);
        effectManager = new RingEffectManagerImpl();
    }

    public AnimojiGLSurfaceView(Context context, AttributeSet attrs, String bundlePath, float offsetY) {
        super(context, attrs);
        this.bundlePath = bundlePath;
        this.translateY = offsetY;
        setOpaque(false);
        effectManager = new RingEffectManagerImpl();
    }

    /**
     * Matrices are column-major, so each printed row reads every fourth element: the first row is
     * offset+0, +4, +8, +12 and the last is offset+3, +7, +11, +15.
     */
    private void printMatrix(String TAG, float[] matrix, int offset) {
        String format = String.format("%s:\n" +
                        "%.4f %.4f %.4f %.4f\n" +
                        "%.4f %.4f %.4f %.4f\n" +
                        "%.4f %.4f %.4f %.4f\n" +
                        "%.4f %.4f %.4f %.4f\n",
                TAG,
                matrix[offset + 0], matrix[offset + 4], matrix[offset + 8], matrix[offset + 12],
                matrix[offset + 1], matrix[offset + 5], matrix[offset + 9], matrix[offset + 13],
                matrix[offset + 2], matrix[offset + 6], matrix[offset + 10], matrix[offset + 14],
                matrix[offset + 3], matrix[offset + 7], matrix[offset + 11], matrix[offset + 15]);

    }

    /**
     * Configures the GL view for ES 2 with the factories held in the fields, then installs the
     * camera renderer with this view as its listener.
     */
    public void initRender(Activity activity, int mode, AnimojiEncoder encoder, OnEGLEnvCreate onEGLEnvCreate) {
        setEGLContextClientVersion(2);
        setEGLContextFactory(new EGLContextFactory() {
            @Override
            public EGLContext createContext(EGLDisplay display, EGLConfig config) {
                return contextFactory.getContext(display, config);
            }

            @Override
            public void destroyContext(EGLDisplay display, EGLContext context) {
                if (!EGL14.eglDestroyContext(display, context)) {
                    new StringBuilder().append("display:").append(display).append(" context: ").append(context);
                }
            }
        });
        setEGLConfigChooser(new EGLConfigChooser() {
            @Override
            public EGLConfig chooseConfig(EGLDisplay display) {
                return configFactory.getConfig(display, false);
            }
        });
        setEGLWindowSurfaceFactory(new EGLWindowSurfaceFactory() {
            @Override
            public EGLSurface createWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow) {
                return surfaceFactory.getSurface(display, config, nativeWindow, 2, 2);
            }

            @Override
            public void destroySurface(EGLDisplay display, EGLSurface surface) {
                EGL14.eglDestroySurface(display, surface);
            }
        });
        // For example an offset of 0.2f is passed on, while 0 leaves the renderer at its own
        // default.
        if (translateY != 0) {
            mCameraRenderer = new CameraAndOfflineRenderer(activity, this, translateY, isRing);
        } else {
            mCameraRenderer = new CameraAndOfflineRenderer(activity, this, isRing);
        }

        // Routes the renderer's draw and surface callbacks back into processFrame, surfaceCreated
        // and surfaceDestroyed.
        mCameraRenderer.setOnRendererStatusListener(this);
        setRenderer(mCameraRenderer);
        // render only when requested
        setRenderMode(0);
        this.onEGLEnvCreate = onEGLEnvCreate;
        this.encoder = encoder;
        this.mode = mode;
    }

    /**
     * The returned texture id is what the camera renderer draws to screen; a value of zero or
     * below draws nothing.
     */
    @Override
    public int onDrawFrame(byte[] imgNV21, int tex, int w, int h, int camera, float[] tex_mtx, EGLDisplay display, EGLSurface surface, EGLContext context) {
        return processFrame(imgNV21, tex, w, h, camera, tex_mtx, display, surface, context);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        surfaceChanged(width, height);
    }

    @Override
    public void onFpsChange(double fps, double renderTime) {
    }

    @Override
    public void onSurfaceCreated() {
        surfaceCreated();
    }

    @Override
    public void onSurfaceDestroy() {
        surfaceDestroyed();
    }

    private int processFrame(byte[] imgNV21, int tex, int w, int h,
                             int camera, float[] tex_mtx,
                             EGLDisplay display, EGLSurface surface, EGLContext context) {


        // In camera mode tex_mtx here is the renderer's mvp, so the encoder receives both the
        // camera texMtx and that mvp.
        int result = fuRenderer.onDrawFrame(imgNV21, tex, w, h, tex_mtx, 0L);
        if (encoder != null) {
            encoder.frameAvailableSoon(result, mCameraRenderer.texMtx, tex_mtx);
        }
        return result;
    }

    /**
     * Runs on the render thread. The old renderer is released first and a new one is linked to
     * effectManager in both directions. The stored effect is reapplied because the new instance
     * has none. The camera renderer gets the new fuRenderer before the camera reopens, so
     * drawToScreen never reads a stale one.
     */
    private void surfaceCreated() {
        if (fuRenderer != null) {
            fuRenderer.onSurfaceDestroyed();
        }
        fuRenderer = new FURenderer(getContext(), isRing);

        effectManager.setRender(fuRenderer);
        fuRenderer.setEffectManager(effectManager);
        if (!TextUtils.isEmpty(currentEffect.path)) {
            effectManager.onEffectSelected(currentEffect, null);
        }

        fuRenderer.setNeedBackground(true, mode);
        mCameraRenderer.setFuRenderer(fuRenderer);
        mCameraRenderer.onResume();
        fuRenderer.onSurfaceCreated();
        // Called without a null check, so the callback passed to initRender must not be null.
        onEGLEnvCreate.onCreated();
        eglCreated = true;
    }

    private void surfaceChanged(int width, int height) {

    }

    /**
     * For a status of zero or below, the current effect is sent straight to fuRenderer rather than
     * through effectManager; every status is then forwarded to the listener when one is set.
     */
    @Override
    public void onTrackingStatusChanged(int status) {
        if (status <= 0) {
            if (fuRenderer != null) {
                fuRenderer.onEffectSelected(Collections.singletonList(currentEffect), null);
            }
        }
        if (onTrackingStatusChanged != null) {
            onTrackingStatusChanged.onTrackingStatusChanged(status);
        }
    }

    /**
     * A null effect, a null path or the same path as the current one is ignored, so selecting the
     * same effect twice does nothing; otherwise the frame counter is reset before the switch.
     */
    public void setEffect(@NonNull Effect effect, String key) {
        if (effect != null && effect.path != null && !effect.path.equals(currentEffect.path)) {
            if (fuRenderer != null){
                fuRenderer.resetFrameId();
            }
            currentEffect = effect;
            effectManager.onEffectSelected(Collections.singletonList(effect), null);
        }
    }
    /**
     * Same as the two-argument form, but loaded is handed on to the effect manager.
     */
    public void setEffect(@NonNull Effect effect, String key,IEffectLoaded loaded) {
        if (effect != null && effect.path != null && !effect.path.equals(currentEffect.path)) {
            if (fuRenderer != null){
                fuRenderer.resetFrameId();
            }
            currentEffect = effect;
            effectManager.onEffectSelected(Collections.singletonList(effect), loaded);
        }
    }

    public void setOnTrackingStatusChanged(OnTrackingStatusChanged onTrackingStatusChanged) {
        this.onTrackingStatusChanged = onTrackingStatusChanged;
    }

    public interface OnEGLEnvCreate {
        void onCreated();
    }

    public interface OnTrackingStatusChanged {
        void onTrackingStatusChanged(int status);
    }

    /**
     * Only starts when an encoder is set, a surface exists and the view is not GONE; the start is
     * queued to the render thread rather than run on the caller's thread.
     */
    public void startRecoding() {
        if (encoder != null && eglCreated){
            if (getVisibility() == GONE){
                return;
            }
            queueEvent(()-> encoder.starRecoding());
        }
    }

    public void stopRecoding() {
        if (encoder != null){
            encoder.stopRecording();
        }
    }

    /**
     * Clears eglCreated first so that later startRecoding calls are refused.
     * mCameraRenderer.onDestroy waits for cleanup on the render thread, which ends in
     * surfaceDestroyed, so this must not be called from that thread.
     */
    public void surfaceDestroy() {
        eglCreated = false;
        stopRecoding();
        if (mCameraRenderer != null){
            mCameraRenderer.onDestroy();
        }
    }

    /**
     * Reached from the renderer's onSurfaceDestroy on the render thread, after the base renderer
     * has released its texture and programs.
     */
    public void surfaceDestroyed(){
        if (fuRenderer != null) {
            fuRenderer.onSurfaceDestroyed();
        }
        if (mCameraRenderer != null){
            mCameraRenderer.onPause();
        }
        if (encoder != null) {
            encoder.onDestroy();
        }
    }
}
