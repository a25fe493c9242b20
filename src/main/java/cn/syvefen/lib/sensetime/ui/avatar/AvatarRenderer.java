/*
 * Drives a GLTextureView that shows an avatar rendered by RingRenderFacade over a blank
 * camera-sized image. The view calls onSurfaceCreated and onSurfaceChanged to build the program,
 * the blank texture and a SurfaceTexture. Each onDrawFrame then runs queued tasks, renders the
 * avatar from the byte buffer and item handles, draws the result to screen and requests the next
 * frame. onResume and onPause on the UI thread start and stop that loop, and onPause tears down GL
 * state on the render thread while waiting a bounded time. State is shared across threads through
 * volatile flags and the task queue.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import static android.opengl.GLES20.GL_COLOR_BUFFER_BIT;
import static android.opengl.GLES20.GL_DEPTH_BUFFER_BIT;
import static android.opengl.GLES20.GL_FRAMEBUFFER;
import static android.opengl.GLES20.glBindFramebuffer;
import static android.opengl.GLES20.glClear;
import static android.opengl.GLES20.glClearColor;
import static android.opengl.GLES20.glViewport;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.core.GLTextureView;

import com.quarolor.gles.ProgramTexture2d;
import com.quarolor.pta.utils.BitmapUtil;
import com.quarolor.pta.utils.FPSUtil;
import com.quarolor.pta.utils.GlUtil;
import com.quarolor.slmediasdkandroid.capture.effect.RingRenderEventQueue;
import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLConfigFactory;
import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLContextFactory;
import com.quarolor.utils.MediaLog;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import project.android.fastimage.filter.ring.RingRenderFacade;
import project.android.fastimage.filter.ring.RingRenderType.RingTexFormat;

/**
 * 基于 GLTextureView 的 Avatar 渲染器基类
 */
public abstract class AvatarRenderer implements GLTextureView.Renderer {
    public static final String TAG = "AvatarRenderer";
    // 1.View属性
    protected GLTextureView mGLTextureView;
    /**
     * Defaults only; onSurfaceChanged overwrites both with the real surface size.
     */
    protected int mViewWidth = 1280, mViewHeight = 720;
    // 2.相机数据
    protected int mCameraWidth = 1920, mCameraHeight = 1080;
    // 3.data src
    protected volatile byte[] mCameraNV21Byte;
    // 4.SurfaceTexture
    protected SurfaceTexture mSurfaceTexture;
    // 5.OpenGL
    protected ProgramTexture2d mFullFrameRectTexture2D;
    /**
     * Texture built from emptyBitmap; it backs the SurfaceTexture and is drawn whenever no avatar
     * texture is ready.
     */
    protected int emptyTextureId;
    /**
     * 纹理数据矩阵
     */
    protected final float[] mtx = {
            0.0f, -1.0f, 0.0f, 0.0f,
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 1.0f};
    /**
     * Supply the EGL config and context that the view's chooser and context factory delegate to.
     */
    private final EGLConfigFactory configFactory;
    private final EGLContextFactory contextFactory;
    /**
     * Four vertices in the order left-bottom, right-bottom, left-top, right-top, with v=0 at the
     * top, pushed into the program in onSurfaceCreated.
     */
    protected final float[] textureCoords = new float[]{
            // left bottom
            0f, 1f,
            // right bottom
            1f, 1f,
            // left top
            0f, 0f,
            // right top
            1f, 0f};
    /**
     * Recomputed from view and camera size on each onSurfaceChanged and shared with drawToScreen
     * and getMvp.
     */
    protected float[] mvp = new float[16];

    protected OnCameraRendererStatusListener mOnCameraRendererStatusListener;

    // 6.Others
    protected volatile boolean isNeedStopDrawFrame = true;
    protected volatile boolean saveAvatarPng = false;
    /**
     * Item handles passed to the renderer: index 0 is the background set by addBackground, and a
     * positive index 1 turns on avatar rendering, frame limiting and the frame-drop rule.
     */
    protected final int[] items = new int[2];
    /**
     * Single zero handle passed with count 1 when no avatar item is loaded.
     */
    protected final int[] emptyItems = new int[1];
    protected RingRenderEventQueue queue = new RingRenderEventQueue();
    /**
     * frameId counts drawn frames, droppedFrameId the ones skipped by the fps rule, and
     * avatarFrameId the avatar renders; all three are reset by clearAllFrameId.
     */
    protected int frameId;
    protected int droppedFrameId;
    protected int avatarFrameId;
    protected double fps;
    protected long renderTime;
    protected volatile Bitmap emptyBitmap;
    protected int mFuTextureId;
    protected FPSUtil mFPSUtil;
    /**
     * Set true to bypass the frame-drop rule once; onDrawFrame clears it after the next avatar
     * render.
     */
    protected volatile boolean forceDraw = false;

    public AvatarRenderer(GLTextureView GLTextureView) {
        this.configFactory = new EGLConfigFactory();
        this.contextFactory = new EGLContextFactory();
        mGLTextureView = GLTextureView;
        // Requests a GLES 2.0 context, which matches the GLES20 calls used throughout.
        mGLTextureView.setEGLContextClientVersion(2);
        mGLTextureView.setEGLConfigChooser(new GLTextureView.EGLConfigChooser() {
            @Override
            public EGLConfig chooseConfig(EGLDisplay display) {
                return configFactory.getConfig(display, false);
            }
        });
        mGLTextureView.setEGLContextFactory(new GLTextureView.EGLContextFactory() {
            @Override
            public EGLContext createContext(EGLDisplay display, EGLConfig eglConfig) {
                return contextFactory.getContext(display, eglConfig);
            }

            @Override
            public void destroyContext(EGLDisplay display, EGLContext context) {
                if (!EGL14.eglDestroyContext(display, context)) {
                    MediaLog.e("Common", "display:" + display + " context: " + context);
                }
            }
        });
        mGLTextureView.setRenderer(this);
        // The draw loop keeps itself going by calling requestRender at the end of onDrawFrame and
        // from resumeRender.
        mGLTextureView.setRenderMode(0);
        mFPSUtil = new FPSUtil();
    }

    public AvatarRenderer(GLTextureView view, int i) {
        this(view);
    }

    public double getFps() {
        return fps;
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        MediaLog.d("AvatarBsRenderer", "onSurfaceChanged width = " + width + ",height = " + height);
        mViewWidth = width;
        mViewHeight = height;
        glViewport(0, 0, mViewWidth, mViewHeight);
        // Camera height and width go in swapped, matching the 270 rotation passed to the renderer;
        // e.g. a 1280x720 view with 1920x1080 camera uses a 1080x1920 image.
        mvp = GlUtil.changeMVPMatrix(GlUtil.IDENTITY_MATRIX, mViewWidth, mViewHeight, mCameraHeight, mCameraWidth);
        if (mOnCameraRendererStatusListener != null) {
            mOnCameraRendererStatusListener.onSurfaceChanged(width, height);
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
        }
        // Needs emptyTextureId from onSurfaceCreated, so it depends on that callback running
        // first; any previous SurfaceTexture is released beforehand.
        mSurfaceTexture = new SurfaceTexture(emptyTextureId);
    }

    @Override
    public void onSurfaceCreated(EGLConfig config, EGLContext eglContext) {
        MediaLog.d("AvatarBsRenderer", "onSurfaceCreated");
        mFullFrameRectTexture2D = new ProgramTexture2d();
        mFullFrameRectTexture2D.updateTexCoordArray(textureCoords);
        // The blank bitmap and byte buffer are kept across surface recreations; both are sized
        // from the camera size at first creation, so a later setFrameSize does not resize them.
        if (emptyBitmap == null) {
            emptyBitmap = Bitmap.createBitmap(mCameraWidth, mCameraHeight, Bitmap.Config.ARGB_8888);
        }
        if (mCameraNV21Byte == null) {
            mCameraNV21Byte = BitmapUtil.bitmapToBytes(emptyBitmap);
        }
        emptyTextureId = GlUtil.createImageTexture(emptyBitmap);
        if (mOnCameraRendererStatusListener != null) {
            mOnCameraRendererStatusListener.onSurfaceCreated(config);
        }
    }

    @Override
    public void onDrawBefore(EGLDisplay display, EGLSurface surface, EGLContext context) {

    }

    /**
     * Resets the frame counters for a new session; renderTime is cleared only when at least one
     * frame was counted.
     */
    private void clearAllFrameId() {
        if (frameId > 0) {
            double frameDropRate = (double) droppedFrameId / frameId;
            long time = 0;
            if (renderTime > 0) {
                time = System.currentTimeMillis() - renderTime;
                renderTime = 0;
            }
        }
        frameId = 0;
        droppedFrameId = 0;
        avatarFrameId = 0;
    }

    @Override
    public void onDrawFrame(EGLDisplay eglDisplay, EGLSurface eglSurface, EGLContext eglContext) {
        fps = FPSUtil.fps();
        // Nothing is drawn while stopped, and no new frame is requested, so the loop ends here
        // until resumeRender or onResume.
        if (mFullFrameRectTexture2D == null || isNeedStopDrawFrame) {
            return;
        }
        // Without input or a SurfaceTexture the frame is skipped but the loop keeps polling.
        if (mCameraNV21Byte == null || mSurfaceTexture == null) {
            if (!isNeedStopDrawFrame) {
                mGLTextureView.requestRender();
            }
            return;
        }
        if (mCameraNV21Byte != null) {
            try {
                mSurfaceTexture.updateTexImage();
                mSurfaceTexture.getTransformMatrix(mtx);
            } catch (Exception e) {
                SLogKt.SLogApi.e("CameraRenderer", Log.getStackTraceString(e));
                return;
            }
        }
        if (!isNeedStopDrawFrame) {
            glViewport(0, 0, mViewWidth, mViewHeight);
            glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
            glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
            glBindFramebuffer(GL_FRAMEBUFFER, 0);
            // Runs queued GL tasks such as addBackground before the avatar is rendered.
            beforeDrawToScreen();
            // 帧率不足 20 且已绘制过 avatar 时丢弃本帧
            if (forceDraw || fps > 20.0 || avatarFrameId <= 0) {
                mFuTextureId = drawAvatar();
                this.forceDraw = false;
            } else {
                droppedFrameId++;
            }
            frameId++;
            // When saveAvatarPng is set, the rendered texture is kept off screen.
            if (!saveAvatarPng) {
                drawToScreen();
            }
            afterDrawToScreen();
        }

        if (!isNeedStopDrawFrame) {
            mGLTextureView.requestRender();
        }
        if (items[1] > 0) {
            mFPSUtil.limit();
        }
    }

    @Override
    public void onDrawAfter(EGLDisplay display, EGLSurface surface, EGLContext context) {

    }

    public void pauseRender() {
        isNeedStopDrawFrame = true;
    }

    public void resumeRender() {
        mFPSUtil.resetLimit();
        isNeedStopDrawFrame = false;
        if (mGLTextureView != null) {
            mGLTextureView.requestRender();
        }
    }

    public float[] getMvp() {
        return mvp;
    }

    /**
     * Returns the texture id from RingRenderFacade, or 0 when there is no input buffer. The
     * listener is notified first with timestamp 0 and its return value is ignored. The full items
     * array is passed when the avatar item is loaded, otherwise emptyItems with count 1; frameId
     * goes along as the frame index and 270 as the rotation.
     */
    protected int drawAvatar() {
        if (mCameraNV21Byte == null) {
            return 0;
        }
        if (mOnCameraRendererStatusListener != null) {
            mOnCameraRendererStatusListener.onDrawFrame(mCameraNV21Byte, emptyTextureId, mCameraWidth, mCameraHeight, 0);
        }
        RingRenderFacade.setARModeEnable2(false);
        int fuTextureId;
        if (items[1] > 0) {
            fuTextureId = (frameId % 30);
            avatarFrameId++;
            fuTextureId = RingRenderFacade.renderToNewTextureFromBytesEx(mCameraNV21Byte, true, RingTexFormat.RGBA,
                    -1, mCameraWidth, mCameraHeight, new int[]{0}, frameId, items, items.length, false, 270, 0, 0, true, 0);
        } else {
            fuTextureId = (frameId % 30);
            fuTextureId = RingRenderFacade.renderToNewTextureFromBytesEx(mCameraNV21Byte, true, RingTexFormat.RGBA,
                    -1, mCameraWidth, mCameraHeight, new int[]{0}, frameId, emptyItems, 1, false, 270, 0, 0, true, 0);
        }

        return fuTextureId;
    }

    /**
     * Shows the avatar texture only when it is valid and an avatar item is loaded; otherwise the
     * blank texture, so the screen never shows stale avatar output after the item is cleared.
     */
    protected void drawToScreen() {
        glViewport(0, 0, mViewWidth, mViewHeight);
        glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
        if (mFuTextureId > 0 && items[1] > 0) {
            mFullFrameRectTexture2D.drawFrame(mFuTextureId, GlUtil.IDENTITY_MATRIX, mvp);
        } else {
            mFullFrameRectTexture2D.drawFrame(emptyTextureId, GlUtil.IDENTITY_MATRIX, mvp);
        }

    }

    /**
     * Frees GL objects and must run on the render thread, which is why onPause queues it. Items
     * are zeroed so a later frame passes no stale handles, and pending tasks are dropped.
     */
    protected void onSurfaceDestroy() {
        if (items[0] > 0 || items[1] > 0) {
            Arrays.fill(items, 0);
        }
        clearAllFrameId();
        if (emptyTextureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{emptyTextureId}, 0);
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mFullFrameRectTexture2D != null) {
            mFullFrameRectTexture2D.release();
            mFullFrameRectTexture2D = null;
        }
        queue.clear();
        if (mOnCameraRendererStatusListener != null) {
            mOnCameraRendererStatusListener.onSurfaceDestroy();
        }
    }

    public void onResume() {
        MediaLog.d(TAG, "scene onResume");
        isNeedStopDrawFrame = false;
        mFPSUtil.resetLimit();
        mGLTextureView.onResume();
        // isResumed becomes true only once the render thread has run this event, so onPause can
        // tell whether GL teardown is possible.
        mGLTextureView.queueEvent(() -> {
            MediaLog.d(TAG, "scene onResume finished");
            isResumed = true;
        });
        // Start time later consumed by clearAllFrameId.
        renderTime = System.currentTimeMillis();
    }

    private volatile boolean isResumed;

    public void onPause() {
        MediaLog.d(TAG, "scene onPause");
        isNeedStopDrawFrame = true;
        // Teardown is queued only after a completed resume; otherwise the view is paused directly.
        if (isResumed) {
            final CountDownLatch count = new CountDownLatch(1);
            mGLTextureView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    onSurfaceDestroy();
                    count.countDown();
                    MediaLog.d(TAG, "scene onPause finished,time = " + (System.currentTimeMillis() - time));
                }
            });
            try {
                // Waits at most 200 ms; on timeout lock is false and the view is paused anyway, so
                // onSurfaceDestroy may still run afterwards.
                boolean lock = count.await(200, TimeUnit.MILLISECONDS);
                MediaLog.d(TAG, "acquire lock = " + lock);
                mGLTextureView.onPause();
            } catch (InterruptedException e) {
                // The interrupt flag is restored; on this path the view's onPause is not called.
                SLogKt.SLogApi.e("CameraRenderer", Log.getStackTraceString(e));
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }
            isResumed = false;
        } else {
            mGLTextureView.onPause();
        }
    }

    /**
     * Loading is deferred to the render thread through the queue, and the resulting handle lands
     * in items[0] before the next avatar render.
     */
    public void addBackground(final String path) {
        queue.add(() -> {
            items[0] = RingRenderFacade.addItemFromFolder(path);
            MediaLog.d(TAG, "add skyBox = " + items[0]);
        });
    }

    public abstract void afterDrawToScreen();

    /**
     * Subclasses that override this must still drain the queue, or queued item loads never run.
     */
    public void beforeDrawToScreen() {
        queue.executeAndClear();
    }

    public void setOnCameraRendererStatusListener(OnCameraRendererStatusListener onCameraRendererStatusListener) {
        mOnCameraRendererStatusListener = onCameraRendererStatusListener;
    }

    public interface OnCameraRendererStatusListener {

        void onSurfaceCreated(EGLConfig config);

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroy();

        void onCameraChange(int cameraWidth, int cameraHeight);

        /**
         * Called from drawAvatar with the current buffer, blank texture and camera size before
         * each avatar render.
         */
        int onDrawFrame(byte[] bytes, int emptyTextureId, int cameraWidth, int cameraHeight, int timeStamp);
    }

    /**
     * Parameters are height first. The mvp is only recomputed on the next onSurfaceChanged.
     */
    public void setFrameSize(int cameraHeight, int cameraWidth) {
        mCameraHeight = cameraHeight;
        mCameraWidth = cameraWidth;
    }
}
