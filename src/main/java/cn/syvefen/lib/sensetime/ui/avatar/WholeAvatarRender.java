/*
 * Renders the main avatar scene and schedules, frame by frame, work injected from outside: a
 * scene-init runnable, a scene-build runnable, the shared event queue, a queue that releases one
 * runnable per frame, and head snapshots. beforeDrawToScreen binds the scene handle into items[1],
 * and only once that handle is positive does it run the build runnable and the queued events.
 * afterDrawToScreen posts the setup callback to the main thread, feeds the next single-frame event
 * into the queue, and finishes any snapshot by restoring the camera and encoding the texture to a
 * Bitmap. onSurfaceDestroy stops event execution and drops pending work.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.svideoedit.GlUtil;
import cn.syvefen.lib.sensetime.utils.PictureEncoder;

import com.quarolor.slmediasdkandroid.capture.effect.RingRenderEventQueue;
import com.quarolor.utils.BitmapUtils;

import project.android.fastimage.filter.ring.RingRenderFacade;

/**
 * @Description 角色主视图渲染类
 *
 */
public class WholeAvatarRender extends AvatarRenderer {
    /**
     * 舞台句柄
     */
    protected int sceneHandle;
    /**
     * 监听舞台搭建完成
     */
    private SceneListener sceneListener;
    /**
     * 记录本次生命周期是否已invoke过完成监听
     */
    private volatile boolean buildSceneInvoked = false;
    /**
     * True only after items[1] has been bound to a positive scene handle; it gates the build
     * runnable and every queued event, and onSurfaceDestroy resets it.
     */
    private volatile boolean canEventQueueExe; // 是否可执行队列中的事件
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds runnables added by doOneEventPreFrame; afterDrawToScreen moves at most one of them
     * into queue per frame.
     */
    private final RingRenderEventQueue oneEventPerFrameQueue = new RingRenderEventQueue();
    /**
     * 初始化场景的事件，由外界注入
     */
    private volatile Runnable initRunnable;
    /**
     * 搭建场景的事件，由外界注入
     */
    private volatile Runnable buildSceneRunnable;
    private volatile BitmapUtils.OnReadBitmapListener onReadBitmapListener;
    /**
     * Camera near and far planes, position, focus and fov, read before a snapshot frame and
     * written back after it.
     */
    private final float[] originCameraPosition = new float[3];
    private final float[] originCameraFocus = new float[3];
    private final float[] originCameraFov = new float[1];
    private final float[] originNearFlat = new float[1];
    private final float[] originFarFlat = new float[1];

    public WholeAvatarRender(GLTextureView glTextureView) {
        super(glTextureView);
    }

    public WholeAvatarRender(GLTextureView view, int renderType) {
        super(view, renderType);
    }

    /**
     * 设置舞台句柄
     *
     * @param sceneHandle 舞台句柄
     */
    public void setSceneHandle(int sceneHandle) {
        this.sceneHandle = sceneHandle;
    }

    public void setBuildSceneInvoked(boolean buildSceneInvoked) {
        this.buildSceneInvoked = buildSceneInvoked;
    }

    public void setSceneListener(SceneListener sceneListener) {
        this.sceneListener = sceneListener;
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        super.onSurfaceChanged(width, height);
        // A size change clears any pending setup notification.
        buildSceneInvoked = false;
    }

    /**
     * 绘制前准备
     */
    @Override
    public void beforeDrawToScreen() {
        // This block runs on every drawn frame until items[1] holds a positive handle, so
        // initRunnable is re-run on each such frame; it is only nulled further down, once event
        // execution is enabled.
        if (items[1] <= 0 && frameId > 0) {
            // 初始化场景
            if (initRunnable != null) {
                initRunnable.run();
            }
            // 只有当场景句柄绑定成功后，才能执行后面的事件
            items[1] = sceneHandle;
            canEventQueueExe = this.items[1] > 0;
        }
        // 开始执行事件
        if (canEventQueueExe) {
            initRunnable = null;
            // 执行搭建场景事件
            if (buildSceneRunnable != null) {
                // The build runs once; buildSceneInvoked tells afterDrawToScreen to post
                // onSceneSetup after this frame is drawn.
                buildSceneRunnable.run();
                buildSceneInvoked = true;
                buildSceneRunnable = null;
            }
            // A snapshot request queued by getHeadSnapShot runs here and sets saveAvatarPng just
            // before the check below, so the camera switch applies to this same frame.
            queue.executeAndClear();
            if (saveAvatarPng) {
                // 保存当前相机参数，并换成截图用的相机参数
                RingRenderFacade.itemGetParamfv2(sceneHandle, "3D.Camera.Default.Normal.NearFlat", originNearFlat, 1);
                RingRenderFacade.itemGetParamfv2(sceneHandle, "3D.Camera.Default.Normal.FarFlat", originFarFlat, 1);
                RingRenderFacade.itemGetParamfv2(sceneHandle, "3D.Camera.Default.Normal.Position", originCameraPosition, 3);
                RingRenderFacade.itemGetParamfv2(sceneHandle, "3D.Camera.Default.Normal.Focus", originCameraFocus, 3);
                RingRenderFacade.itemGetParamfv2(sceneHandle, "3D.Camera.Default.Normal.Fov", originCameraFov, 1);
                // Fixed snapshot camera values, applied before this frame is drawn; the saved
                // originals are put back in afterDrawToScreen.
                float[] nearFlat = new float[]{500};
                RingRenderFacade.itemSetParamfv2(sceneHandle, "3D.Camera.Default.Normal.NearFlat", nearFlat, 1);
                float[] farFlat = new float[]{20000};
                RingRenderFacade.itemSetParamfv2(sceneHandle, "3D.Camera.Default.Normal.FarFlat", farFlat, 1);
                float[] cameraPosition = new float[]{0, 600, 1750};
                RingRenderFacade.itemSetParamfv2(sceneHandle, "3D.Camera.Default.Normal.Position", cameraPosition, 3);
                float[] cameraFocus = new float[]{0, 600, -1};
                RingRenderFacade.itemSetParamfv2(sceneHandle, "3D.Camera.Default.Normal.Focus", cameraFocus, 3);
                float[] cameraFov = new float[]{0.2616667f};
                RingRenderFacade.itemSetParamfv2(sceneHandle, "3D.Camera.Default.Normal.Fov", cameraFov, 1);
            }
        }


    }

    @Override
    public void afterDrawToScreen() {
        if (canEventQueueExe) {
            if (sceneListener != null && buildSceneInvoked) {
                mainHandler.post(() -> {
                    sceneListener.onSceneSetup();
                });
                buildSceneInvoked = false;
            }

            // 执行一次性事件
            if (!oneEventPerFrameQueue.getEventQueue().isEmpty()) {
                // Moving one runnable into queue and forcing a draw makes it run in the next
                // frame's beforeDrawToScreen, so a backlog of three such events takes three
                // frames.
                forceDraw = true;
                queue.add(oneEventPerFrameQueue.remove(0));
            }
        }

        if (saveAvatarPng) {
            //恢复截图前保存的相机参数
            RingRenderFacade.itemSetParamfv2(sceneHandle, "3D.Camera.Default.Normal.NearFlat", originNearFlat, 1);
            RingRenderFacade.itemSetParamfv2(sceneHandle, "3D.Camera.Default.Normal.FarFlat", originFarFlat, 1);
            RingRenderFacade.itemSetParamfv2(sceneHandle, "3D.Camera.Default.Normal.Position", originCameraPosition, 3);
            RingRenderFacade.itemSetParamfv2(sceneHandle, "3D.Camera.Default.Normal.Focus", originCameraFocus, 3);
            RingRenderFacade.itemSetParamfv2(sceneHandle, "3D.Camera.Default.Normal.Fov", originCameraFov, 1);
            // The flag is cleared here so the restore and the encode happen once per request.
            saveAvatarPng = false;
            // 翻转面纹理生成Bitmap
            PictureEncoder.encoderFlipPicture(mFuTextureId, GlUtil.IDENTITY_MATRIX,
                    GlUtil.IDENTITY_MATRIX, 0, 0,
                    mCameraHeight, mCameraWidth,
                    mCameraHeight, mCameraWidth,
                    new PictureEncoder.OnEncoderPictureListener() {
                        @Override
                        public void onEncoderPictureListener(Bitmap bitmap) {
                            // The listener is nulled after the first bitmap, so each
                            // getHeadSnapShot call gets at most one callback.
                            if (onReadBitmapListener != null) {
                                onReadBitmapListener.onReadBitmapListener(bitmap, 0, 0, 1080);
                            }
                            onReadBitmapListener = null;
                        }
                    }
            );
        }
    }

    /**
     * 初始化场景，供外部调用
     *
     * @param initRunnable 初始化场景的Runnable
     */
    public void initScene(Runnable initRunnable) {
        this.initRunnable = initRunnable;
    }

    /**
     * 搭建场景，供外部调用
     *
     * @param buildSceneRunnable 搭建场景的Runnable
     */
    public void buildScene(Runnable buildSceneRunnable) {
        this.buildSceneRunnable = buildSceneRunnable;
    }

    /**
     * 单个事件，每帧只执行一次
     */
    public void doOneEventPreFrame(@NonNull Runnable runnable) {
        oneEventPerFrameQueue.add(runnable);
    }

    public void getHeadSnapShot(BitmapUtils.OnReadBitmapListener onReadBitmapListener) {
        // The request goes through queue instead of setting the flag directly, so
        // beforeDrawToScreen picks it up during its queue run, right before it checks
        // saveAvatarPng.
        queue.add(() -> {
            saveAvatarPng = true;
            this.onReadBitmapListener = onReadBitmapListener;
        });
    }

    @Override
    protected void onSurfaceDestroy() {
        // Disables event execution, drops the single-frame events and removes main-thread
        // callbacks, so an onSceneSetup that was posted but not yet delivered is discarded before
        // the base class tears down.
        canEventQueueExe = false;
        oneEventPerFrameQueue.clear();
        mainHandler.removeCallbacksAndMessages(null);
        super.onSurfaceDestroy();
    }
}
