/*
 * Renders camera frames with an avatar overlay and, when preview is enabled, a second reduced-size
 * render through a preview camera that is drawn as an inset. onDrawFrame drives each frame: it
 * latches the surface texture, renders the main texture through drawAvatar, optionally the small
 * one through drawSmallAvatar, then composites them in drawToScreen and requests the next render.
 * faceState picks the front or side placement for the inset camera, and smallCameraSetup is
 * cleared when the surface is destroyed.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.avatar.attribute.CameraConfig;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.media.EngineDataCenter;

import com.quarolor.pta.utils.FPSUtil;
import com.quarolor.pta.utils.GlUtil;

import project.android.fastimage.filter.ring.RingRenderType;
import project.android.fastimage.filter.ring.RingRenderFacade;

public class DressUpRenderer extends BaseSceneRenderer {
    /**
     * Texture id from the most recent drawSmallAvatar call. It is 0 when items[1] is not positive,
     * and drawToScreen draws it as the inset.
     */
    private int smallPreviewTexture;
    /**
     * While this is false, drawSmallAvatar re-applies the preview camera item, its clip planes and
     * its placement. onSurfaceDestroy resets it to false.
     */
    private boolean smallCameraSetup;
    /**
     * Inset camera placement used when faceState is true. It holds a position, a focus point and a
     * field-of-view value that are passed to the preview camera.
     */
    CameraConfig frontConfig = new CameraConfig(new float[]{0, 672, 3500}, new float[]{0, 672, -1}, 0.087222226f, "Small_Front_Custom");
    /**
     * Inset placement used when faceState is false. The position is moved to x 2400 so the preview
     * looks at the avatar from the side.
     */
    CameraConfig sideConfig = new CameraConfig(new float[]{2400, 750, 2700}, new float[]{15, 672, -1}, 0.087222226f, "Small_Side_Custom");

    /**
     * Controls both the per-frame small render in onDrawFrame and the inset compositing in
     * drawToScreen.
     */
    private boolean previewEnable = false;
    private boolean faceState = true;

    public DressUpRenderer(GLTextureView glTextureView) {
        super(glTextureView);
    }

    public DressUpRenderer(GLTextureView glTextureView, int modelId) {
        super(glTextureView, modelId);
    }


    // Renders the avatar through the preview camera into a reduced-size texture for the inset preview
    private int drawSmallAvatar() {
        // items[1] is the item that all camera parameters are set on. When it is not positive, no
        // inset is rendered and 0 is returned.
        if (items[1] > 0) {
            if (!smallCameraSetup) {
                RingRenderFacade.addItem2(items[1], "3D.Camera.Default.PreviewCamera", EngineDataCenter.getPreviewCameraPath());
                RingRenderFacade.itemSetParamfv2(items[1], "3D.Camera.Default.PreviewCamera.NearFlat", new float[]{500f}, 1);
                RingRenderFacade.itemSetParamfv2(items[1], "3D.Camera.Default.PreviewCamera.FarFlat", new float[]{200000f}, 1);
                if (faceState) {
                    RingRenderFacade.itemSetParamfv2(items[1], "3D.Camera.Default.PreviewCamera.Position", frontConfig.cameraPosition, 3);
                    RingRenderFacade.itemSetParamfv2(items[1], "3D.Camera.Default.PreviewCamera.Focus", frontConfig.cameraFocus, 3);
                    RingRenderFacade.itemSetParamfv2(items[1], "3D.Camera.Default.PreviewCamera.Fov", new float[]{frontConfig.fov}, 1);
                } else {
                    RingRenderFacade.itemSetParamfv2(items[1], "3D.Camera.Default.PreviewCamera.Position", sideConfig.cameraPosition, 3);
                    RingRenderFacade.itemSetParamfv2(items[1], "3D.Camera.Default.PreviewCamera.Focus", sideConfig.cameraFocus, 3);
                    RingRenderFacade.itemSetParamfv2(items[1], "3D.Camera.Default.PreviewCamera.Fov", new float[]{sideConfig.fov}, 1);
                }
            }
            RingRenderFacade.itemSetParamfv2(items[1], "3D.Camera.Default.PreviewCamera.Enable", new float[]{1}, 1);
            // The viewport and the render size are a fifth of the camera size, computed with
            // integer division. For example, 1280 / 10 * 2 = 256 and 720 / 10 * 2 = 144. Because
            // the division happens first, 725 also yields 144.
            RingRenderFacade.itemSetParamfv2(items[1], " 3D.ViewPort.Default.Normal.Frame", new float[]{0, 0, mCameraHeight / 10 * 2, mCameraWidth / 10 * 2}, 4);
            // Renders the same NV21 frame and frameId as drawAvatar with all items, but into the
            // reduced-size texture. The other arguments mirror the main render.
            return RingRenderFacade.renderToNewTextureFromBytesEx(mCameraNV21Byte, true, RingRenderType.RingTexFormat.RGBA,
                    -1,
                    mCameraWidth / 10 * 2,
                    mCameraHeight / 10 * 2,
                    new int[]{0},
                    frameId, items, items.length,
                    false, 270,
                    0, 0, true, 0);
        }
        return 0;
    }

    @Override
    protected int drawAvatar() {
        // The return value becomes mFuTextureId in onDrawFrame. A value of 0 means no frame was
        // rendered.
        int tmpTextureId = 0;
        if (mCameraNV21Byte == null) {
            return tmpTextureId;
        }
        // With a positive items[1], the viewport is set back to the full camera size. This undoes
        // the reduced frame that drawSmallAvatar set on the same item during the previous frame.
        // The default camera is then enabled.
        if (items[1] > 0) {
            RingRenderFacade.itemSetParamfv2(items[1], " 3D.ViewPort.Default.Normal.Frame", new float[]{0, 0, mCameraHeight, mCameraWidth}, 4);
            RingRenderFacade.itemSetParamfv2(items[1], "3D.Camera.Default.Default.Enable", new float[]{1}, 1);
            // avatarFrameId counts only frames rendered with the avatar item, whereas onDrawFrame
            // advances frameId for every drawn frame.
            avatarFrameId++;
            tmpTextureId = RingRenderFacade.renderToNewTextureFromBytesEx(mCameraNV21Byte,
                    true,
                    RingRenderType.RingTexFormat.RGBA,
                    -1,
                    mCameraWidth,
                    mCameraHeight,
                    new int[]{0}, frameId,
                    items, items.length, false,
                    270,
                    0, 0, true, 0);
        } else {
            // Without an avatar item, the frame is rendered with emptyItems and a count of 1, so a
            // camera texture is still produced.
            tmpTextureId = RingRenderFacade.renderToNewTextureFromBytesEx(mCameraNV21Byte,
                    true,
                    RingRenderType.RingTexFormat.RGBA,
                    -1,
                    mCameraWidth,
                    mCameraHeight,
                    new int[]{0},
                    frameId,
                    emptyItems,
                    1, false,
                    270,
                    0, 0, true, 0);
        }

        // The listener receives emptyTextureId rather than the texture rendered here, together
        // with the raw frame bytes and the camera size.
        if (mOnCameraRendererStatusListener != null) {
            mOnCameraRendererStatusListener.onDrawFrame(mCameraNV21Byte, emptyTextureId,
                    mCameraWidth, mCameraHeight, 0);
        }
        return tmpTextureId;
    }

    @Override
    protected void drawToScreen() {
        // Preview mode composites the screen itself; otherwise the base class draws it.
        if (previewEnable) {
            GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
            GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // Binding framebuffer 0 directs the draws below to the on-screen surface.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // Both textures require a positive items[1]. The main texture fills the view. The
            // inset is drawn afterwards at the origin, at a tenth of the view's width and height,
            // for example 108 x 192 for a 1080 x 1920 view.
            if (mFuTextureId > 0 && items[1] > 0) {
                mFullFrameRectTexture2D.drawFrame(mFuTextureId, GlUtil.IDENTITY_MATRIX, mvp, 0, 0, mViewWidth, mViewHeight);
                mFullFrameRectTexture2D.drawFrame(smallPreviewTexture, GlUtil.IDENTITY_MATRIX, mvp, 0, 0, mViewWidth / 10, mViewHeight / 10);
            } else {
                // Falls back to emptyTextureId when no avatar texture is available.
                mFullFrameRectTexture2D.drawFrame(emptyTextureId, GlUtil.IDENTITY_MATRIX, mvp);
            }
        } else {
            super.drawToScreen();
        }
    }

    @Override
    public void onDrawFrame(EGLDisplay eglDisplay, EGLSurface eglSurface, EGLContext eglContext) {
        // FPSUtil.fps() runs before the early returns, so it is called on every frame callback,
        // including skipped ones.
        fps = FPSUtil.fps();
        if (mFullFrameRectTexture2D == null || isNeedStopDrawFrame) {
            return;
        }
        // Rendering starts only once both a camera frame and a surface texture exist. Until then,
        // the loop only requests another render.
        if (mCameraNV21Byte != null && mSurfaceTexture != null) {
            if (mCameraNV21Byte != null) {
                try {
                    // Latches the newest camera image and its transform. If this fails, the error
                    // is logged and the frame is dropped without requesting another render.
                    mSurfaceTexture.updateTexImage();
                    mSurfaceTexture.getTransformMatrix(mtx);
                } catch (Exception e) {
                    SLogKt.SLogApi.e("CameraRenderer", Log.getStackTraceString(e));
                    return;
                }
            }
            if (!isNeedStopDrawFrame) {
                GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
                GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

                beforeDrawToScreen();
                mFuTextureId = drawAvatar();
                // drawAvatar must run before drawSmallAvatar, because the small render shrinks the
                // item's viewport and drawAvatar restores it.
                if (previewEnable) {
                    smallPreviewTexture = drawSmallAvatar();
                }
                // frameId advances once per drawn frame, after both renders, so the main and inset
                // renders of one frame share the same id.
                frameId++;
                // While saveAvatarPng is set, the on-screen draw is skipped but afterDrawToScreen
                // still runs.
                if (!saveAvatarPng) {
                    drawToScreen();
                }
                afterDrawToScreen();
            }
            if (!isNeedStopDrawFrame) {
                // Requesting a render from inside the draw callback keeps the draw loop running.
                mGLTextureView.requestRender();
            }
            // Frame-rate limiting applies only while items[1] is positive.
            if (items[1] > 0) {
                mFPSUtil.limit();
            }

        } else {
            if (!isNeedStopDrawFrame) {
                mGLTextureView.requestRender();
            }
        }
    }

    @Override
    protected void onSurfaceDestroy() {
        // Cleared before the base teardown so the preview camera is configured again on the next
        // drawSmallAvatar call.
        smallCameraSetup = false;
        super.onSurfaceDestroy();
    }

    /**
     * Takes effect only when drawSmallAvatar next applies the camera placement, which happens
     * while smallCameraSetup is false.
     */
    public void setFaceState(boolean faceState) {
        this.faceState = faceState;
    }

    public void setPreviewEnable(boolean previewEnable) {
        this.previewEnable = previewEnable;
    }

    public boolean isPreviewEnable() {
        return previewEnable;
    }
}
