/*
 * Renders an avatar through a RingAvatarModule on the inherited GL texture view and can play a
 * blend-shape bundle on it. Avatar changes are posted to the inherited queue rather than applied
 * directly. The module is created with the surface, and its bundle callback positions the avatar,
 * loads the bundle named by bundlePath and starts playback. The avatar and path kept by
 * setAvatarAndBs are re-applied on resume, and the module is destroyed with the surface.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;

import cn.syvefen.android.core.GLTextureView;

import com.quarolor.module.IEffectModule;
import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.slmediasdkandroid.capture.effect.RingAvatarModule;
import com.quarolor.utils.MediaLog;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class AvatarBsRenderer extends AvatarRenderer {

    /**
     * Created with the renderer, while its GL-side state is built in onSurfaceCreated and released
     * in onSurfaceDestroy.
     */
    private RingAvatarModule avatarModule = new RingAvatarModule(false);

    private AvatarPTA avatarPTA;
    private String bundlePath;

    public AvatarBsRenderer(GLTextureView GLTextureView) {
        super(GLTextureView);
    }

    @Override
    public void beforeDrawToScreen() {

    }

    @Override
    public void afterDrawToScreen() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies only an avatar stored by setAvatarAndBs, because setAvatar does not keep its
        // argument.
        queue.add(() -> {
            if (avatarPTA != null) {
                avatarModule.setAvatar(avatarPTA);
            }
        });
    }

    @Override
    public void onSurfaceChanged(int w, int h) {
        super.onSurfaceChanged(w, h);
    }

    @Override
    public void onSurfaceCreated(EGLConfig config, EGLContext eglContext) {
        super.onSurfaceCreated(config, eglContext);
        avatarModule.create(mGLTextureView.getContext(), new IEffectModule.ModuleCallback() {
            @Override
            public void onBundleCreated(int bundleType, int targetBundle) {
                items[1] = targetBundle;
                RingRenderFacade.setViewWidth2(0, 0, 1080, 1920);
                RingRenderFacade.setAvatarPosition2(0, 0, -1500);
                // The blend-shape bundle loads only once the avatar bundle id is positive, and
                // plays only if loading returns a positive id; playback is passed that id minus
                // one, so id 3 passes 2.
                if (targetBundle > 0) {
                    int iBundle = RingRenderFacade.loadBsBundle2(bundlePath);
                    if (iBundle > 0) {
                        RingRenderFacade.startPlaying2(0, iBundle - 1, false);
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
            avatarModule.destroy();
        }
        super.onSurfaceDestroy();
    }

    public void setAvatar(AvatarPTA pta) {
        queue.add(() -> avatarModule.setAvatar(pta));
    }

    public void setAvatarAndBs(AvatarPTA pta,String bsPath) {
        queue.add(() -> {
            // Stored so the onBundleCreated callback can load it, which only happens if this runs
            // before that callback fires.
            bundlePath = bsPath;
            this.avatarPTA = pta;
            avatarModule.setAvatar(this.avatarPTA);
        });
    }
}
