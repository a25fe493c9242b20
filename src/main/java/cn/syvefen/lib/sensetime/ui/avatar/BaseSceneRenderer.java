/*
 * Extends the avatar renderer with a queue of deferred tasks, a scene snapshot and a notice when
 * the surface goes away. Callers add Runnables through queueEvent or getSceneSnapshot, and cancel
 * clears any that have not yet run. When the surface is destroyed, the listener hears about it
 * only while a scene handle is live, and the handle is reset before the superclass tears down.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.graphics.Bitmap;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.svideoedit.GlUtil;
import cn.syvefen.lib.sensetime.utils.PictureEncoder;

import com.quarolor.utils.BitmapUtils;

public class BaseSceneRenderer extends WholeAvatarRender {
    private OnSurfaceDestroyListener onSurfaceDestroyListener;

    public BaseSceneRenderer(GLTextureView glTextureView) {
        super(glTextureView);
    }

    public BaseSceneRenderer(GLTextureView glTextureView, int preview) {
        super(glTextureView, preview);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSurfaceDestroy() {
        // Zeroing sceneHandle after notifying means the listener is called at most once for each
        // live handle.
        if (sceneHandle > 0) {
            if (onSurfaceDestroyListener != null) {
                onSurfaceDestroyListener.onSurfaceDestroy();
            }
            sceneHandle = 0;
        }
        super.onSurfaceDestroy();
    }

    protected void cancel() {
        // Drops tasks that have not yet run, including any pending snapshot, whose listener then
        // never gets called.
        queue.clear();
    }


    protected void queueEvent(Runnable run) {
        queue.add(run);
    }

    /**
     * 截取当前场景画面
     */
    protected void getSceneSnapshot(BitmapUtils.OnReadBitmapListener listener) {
        queue.add(() -> {
            //处理单独导出图片的时候翻转问题
            PictureEncoder.encoderFlipPicture(mFuTextureId, GlUtil.IDENTITY_MATRIX, GlUtil.IDENTITY_MATRIX, 0, 0, mCameraHeight, mCameraWidth, mCameraHeight, mCameraWidth, new PictureEncoder.OnEncoderPictureListener() {
                @Override
                public void onEncoderPictureListener(Bitmap bitmap) {
                    if (listener != null) {
                        listener.onReadBitmapListener(bitmap, 0, 0, 1080);
                    }
                }
            });
        });
    }

    protected void setOnSurfaceDestroyListener(OnSurfaceDestroyListener onSurfaceDestroyListener) {
        this.onSurfaceDestroyListener = onSurfaceDestroyListener;
    }

    /**
     * Set through setOnSurfaceDestroyListener; called only from onSurfaceDestroy while sceneHandle
     * is positive.
     */
    public interface OnSurfaceDestroyListener {
        void onSurfaceDestroy();
    }
}
