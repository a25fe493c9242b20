/*
 * Shows an avatar with a blendshape animation in a texture view. The avatar module is created in
 * the constructor and initialised when the surface is created; its callback stores the avatar
 * handle in items[1] and starts the animation from bundlePath. Avatar changes from callers are put
 * on the inherited queue rather than applied directly, and onResume queues the last avatar again.
 * Each frame draws the module's texture, or an empty texture until both a texture and an avatar
 * handle exist.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.GLES20;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.ui.avatar.AvatarRenderer;

import com.quarolor.module.IEffectModule;
import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.pta.utils.GlUtil;
import com.quarolor.slmediasdkandroid.capture.effect.RingAvatarModule;
import com.quarolor.utils.MediaLog;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class MUAvatarBsRenderer extends AvatarRenderer {
    /**
     * Built without a context in the constructor; it only gets its context, through create, in
     * onSurfaceCreated, and is destroyed in onSurfaceDestroy.
     */
    private RingAvatarModule avatarModule;
    /**
     * Read inside the bundle callback, so it only takes effect if setAvatarAndBs ran before the
     * bundle was created.
     */
    private String bundlePath;
    private AvatarPTA avatarPTA;

    public MUAvatarBsRenderer(GLTextureView glTextureView) {
        super(glTextureView);
        avatarModule = new RingAvatarModule(false);
    }

    @Override
    public void beforeDrawToScreen() {
        super.beforeDrawToScreen();
    }

    @Override
    protected void drawToScreen() {
        GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
        GLES20.glClearColor(1, 1, 1, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // items[1] only becomes positive once onBundleCreated has received a valid avatar handle,
        // so until then the empty texture is drawn.
        if (mFuTextureId > 0 && items[1] > 0) {
            // Logs once every 30 frames so the per-frame path does not flood the log.
            if (frameId % 30 == 0) {
                MediaLog.d("AvatarBsRenderer", "drawFrame mFuTextureId = " + mFuTextureId);
            }
            mFullFrameRectTexture2D.drawFrame(mFuTextureId, GlUtil.IDENTITY_MATRIX, mvp);
        } else {
            if (frameId % 30 == 0) {
                MediaLog.d("AvatarBsRenderer", "drawFrame emptyTextureId = " + emptyTextureId);
            }
            mFullFrameRectTexture2D.drawFrame(emptyTextureId, GlUtil.IDENTITY_MATRIX, mvp);
        }
    }

    @Override
    public void afterDrawToScreen() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Queued rather than run at once, so the avatar is applied together with the other queued
        // work.
        queue.add(()->{
            if (avatarPTA != null) {
                avatarModule.setAvatar(avatarPTA);
            }
        });
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        super.onSurfaceChanged(width, height);
    }

    @Override
    public void onSurfaceCreated(EGLConfig config, EGLContext context) {
        super.onSurfaceCreated(config, context);

        avatarModule.create(mGLTextureView.getContext(), new IEffectModule.ModuleCallback() {
            @Override
            public void onBundleCreated(int bundleHandler, int avatarHandle) {
                // 加载 avatar
                MediaLog.d("AvatarBsRenderer", "load Avatar And Bs Animation itemHandle = " + avatarHandle);
                items[1] = avatarHandle;
                // The view size and camera distance are fixed values here and do not follow
                // onSurfaceChanged.
                RingRenderFacade.setViewWidth2(0, 0, 1080, 1920);
                RingRenderFacade.setAvatarPosition2(0.0F, 0.0F, -1500.0F);
                if (avatarHandle > 0) {
                    int animHandler = RingRenderFacade.loadBsBundle2(bundlePath);
                    if (animHandler > 0) {
                        // The handle is passed on minus one, so a returned 1 starts playing index
                        // 0, without looping.
                        RingRenderFacade.startPlaying2(0, animHandler-1, false);
                    }
                }
            }
        });

        RingRenderFacade.setARModeEnable2(false);
    }

    @Override
    protected void onSurfaceDestroy() {
        MediaLog.d("Common", "onSurfaceDestroy");
        if (avatarModule != null) {
            // Destroyed before the superclass tears down its own surface state.
            avatarModule.destroy();
        }
        super.onSurfaceDestroy();
    }

    public void setAvatar(AvatarPTA avatar) {
        queue.add(()->avatarModule.setAvatar(avatar));
    }

    public void setAvatarAndBs(AvatarPTA avatar, String bsBundlePath) {
        // Logged once on the calling thread and once more when the queued task runs, which shows
        // the delay between the two.
        MediaLog.d("AvatarBsRenderer", "fake setAvatarAndBs = avatar = " + avatar + " ,bundlePath = " + bsBundlePath);
        queue.add(()->{
            MediaLog.d("AvatarBsRenderer", "real setAvatarAndBs = avatar = " + avatar + " ,bundlePath = " + bsBundlePath);
            // Both fields are stored so that onResume and a later bundle callback can reuse them.
            bundlePath = bsBundlePath;
            avatarPTA = avatar;
            avatarModule.setAvatar(avatarPTA);
        });
    }
}
