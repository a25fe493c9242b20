/*
 * Draws the avatar edited through an AvatarEngine and can capture the drawn frame as a bitmap.
 * After each draw it runs the engine's next-frame tasks and copies the engine's head item id into
 * the inherited items array. A PNG request set by savePng is served once, on the draw that follows
 * it. On surface destroy all native items are removed and the engine's item id is cleared.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.graphics.Bitmap;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.utils.PictureEncoder;

import com.quarolor.pta.utils.GlUtil;
import com.quarolor.utils.BitmapUtils;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class AvatarPupRenderer extends AvatarRenderer {



    private AvatarEngine avatarController;
    private BitmapUtils.OnReadBitmapListener onReadBitmapListener;

    public AvatarPupRenderer(GLTextureView GLTextureView) {
        super(GLTextureView);
    }

    public AvatarPupRenderer(GLTextureView GLTextureView, int width) {
        super(GLTextureView, width);
    }

    @Override
    public void beforeDrawToScreen() {

    }

    @Override
    public void afterDrawToScreen() {
        if (avatarController!=null) {
            avatarController.executeEventOnNextFrame();
            // Refreshed every frame because the engine's setView task can replace the head item
            // id.
            items[1] = avatarController.getControllerItem();
        }
        if (saveAvatarPng) {
            // Cleared before encoding so that one savePng call yields one capture.
            saveAvatarPng = false;
            PictureEncoder.encoderFlipPicture(mFuTextureId
                    , GlUtil.IDENTITY_MATRIX, GlUtil.IDENTITY_MATRIX
                    ,0,0,mCameraHeight,mCameraWidth,mCameraHeight,mCameraWidth
                    ,new PictureEncoder.OnEncoderPictureListener() {
                        @Override
                        public void onEncoderPictureListener(Bitmap bitmap) {
                            if (onReadBitmapListener!=null) {
                                // The listener receives the bitmap with fixed arguments 0, 0 and
                                // 1080.
                                onReadBitmapListener.onReadBitmapListener(bitmap,0,0,1080);
                            }
                        }
                    });
        }
    }


    @Override
    protected void onSurfaceDestroy() {
        //删除部件
        RingRenderFacade.destroyAllItems2();
        if (avatarController!=null) {
            avatarController.setControllerItem(0);
        }
        super.onSurfaceDestroy();
    }

    public void savePng() {
        saveAvatarPng = true;
    }

    public void setAvatarController(AvatarEngine avatarController) {
        this.avatarController = avatarController;
    }

    public void setOnReadBitmapListener(BitmapUtils.OnReadBitmapListener listener) {
        onReadBitmapListener = listener;
    }
}
