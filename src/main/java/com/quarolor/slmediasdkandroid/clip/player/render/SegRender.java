/*
 * Draws byte-buffer frames passed to setYuvData onto a GLTextureView in several passes. segFilter
 * draws into inputFbo, the lookup/effect filter group processes that texture, and then the canvas
 * filters and the processed frame are drawn into BgFbo. canvasFilter draws BgFbo's texture to the
 * screen with mvpMatrix. GL resources are built lazily on the GL thread, from onSurfaceChanged or
 * the first drawn frame, and are freed by a size change or by pause. onDrawFrame draws only
 * between resume and pause.
 */
package com.quarolor.slmediasdkandroid.clip.player.render;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Bundle;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlNoFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Rotation;
import com.quarolor.slmediasdkandroid.shortVideo.utils.EglUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class SegRender implements cn.syvefen.android.core.GLTextureView.Renderer {
    private static final String TAG = "SegRender";
    /**
     * The view is held weakly, so each requestRender or queueEvent call first checks get() for
     * null and skips the call if the view is gone.
     */
    private WeakReference<cn.syvefen.android.core.GLTextureView> glSurfaceViewWeakReference;
    private SegFilter segFilter;

    private GlFilterGroup canvasGroup;
    private HashMap<String,GlFilter> bgCanvasMap;

    private GlFilterGroup filterGroup;

    /**
     * These start with empty paths so the filter setters have an object to write to before
     * initFilterChain runs; initFilterChain replaces both using lookupPath and effectPath.
     */
    private GlEffectFilter effectFilter = new GlEffectFilter("");
    private GlLookupFilter lookupFilter = new GlLookupFilter("");

    private HashMap<String,GlFilter> filterMap;

    /**
     * True from initFilterChain until release; when false, onDrawFrame and onSurfaceChanged
     * rebuild the whole chain.
     */
    private boolean filterInit;

    private Fbo inputFbo = new Fbo();
    private Fbo BgFbo = new Fbo();
    private GlNoFilter outputFilter = new GlNoFilter();
    private GlNoFilter canvasFilter = new GlNoFilter();
    /**
     * Holds one view-sized RGBA texture that is fed to canvasGroup; each frame stores the group's
     * output id back into slot 0.
     */
    private int[] tmp_textureId;
    private String lookupPath = "";
    private String effectPath = "";

    private Rotation rotation = Rotation.NORMAL; //渲染角度

    private final float[] viewMatrix = new float[16]; //相机位置
    private final float[] modelMatrix = new float[16];//模型矩阵
    private final float[] projectionMatrix = new float[16];//投影矩阵
    /**
     * Starts as identity; adjustPosition and onEventHandle swap in a new array rather than writing
     * into this one.
     */
    private float[] mvpMatrix = new float[16]; //最终矩阵为矩阵相乘结果
    private int viewHeight;
    private int viewWidth;
    private int videoWidth;
    private int videoHeight;
    /**
     * False until resume, so frames are skipped until then.
     */
    private boolean isNeedDrawFrame; //是否需要渲染下一帧画面

    public SegRender(cn.syvefen.android.core.GLTextureView glSurfaceView, int viewWidth, int viewHeight) {

        this.glSurfaceViewWeakReference = new WeakReference<>(glSurfaceView);
        segFilter = new SegFilter();
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        filterMap = new HashMap<>();
        bgCanvasMap = new HashMap<>();

        initMatrix();
    }

    /**
     * 需要根据视频的比例，把视频放里面正确的位置
     * 定位画面中心
     */
    private void adjustPosition(int videoWidth, int videoHeight) {
        // A zero or negative size keeps the previous stored size and matrix.
        if (videoHeight > 0 && videoWidth > 0) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            float[] tempMatrix = new float[16]; //最终矩阵为矩阵相乘结果
            float[] viewModelMatrix = new float[16];
            // Builds projection * view * model; with identity model and the camera from initMatrix
            // this leaves x and y of the z=0 quad unchanged.
            Matrix.multiplyMM(viewModelMatrix, 0, viewMatrix, 0, modelMatrix, 0);
            Matrix.multiplyMM(tempMatrix, 0, projectionMatrix, 0, viewModelMatrix, 0);
            float[] scaleAspectFit = FillMode.getScaleAspectFit(rotation.getRotation(), videoWidth, videoHeight, viewWidth, viewHeight);
            // scaleM post-multiplies, so the aspect-fit scale is applied to the vertices before
            // the camera and projection.
            Matrix.scaleM(tempMatrix, 0, 1.0f * scaleAspectFit[0], 1.0f * scaleAspectFit[1], 1);
            mvpMatrix = tempMatrix;
        }
    }

    //处理滤镜的组合
    private int doFilter(HashMap<String,GlFilter> filterMap, GlFilterGroup filterGroup,int textureId) {
        // Adds every map entry to the group and then draws it; when there is no group, the input
        // texture id comes back unchanged.
        if(filterMap.size() > 0){
            for (Map.Entry<String,GlFilter> entry : filterMap.entrySet()){
                filterGroup.add(entry.getValue());
            }
        }

        if(filterGroup == null){
            return textureId;
        }else {
            return filterGroup.draw(textureId, viewWidth, viewHeight, 0, true);
        }
    }

    /**
     * Issues GL calls, so it runs on the GL thread: from onSurfaceChanged, or from onDrawFrame
     * after release() cleared filterInit.
     */
    private void initFilterChain(int viewWidth,int viewHeight) {
        inputFbo = new Fbo();
        inputFbo.setup(viewWidth,viewHeight);
        BgFbo = new Fbo();
        BgFbo.setup(viewWidth,viewHeight);

        // Rebuilt from the stored paths, so the selected filter survives a pause or resize.
        lookupFilter = new GlLookupFilter(lookupPath);
        effectFilter = new GlEffectFilter(effectPath);
        filterGroup = new GlFilterGroup(lookupFilter,effectFilter);
        filterGroup.setup();
        filterGroup.setFrameSize(viewWidth,viewHeight);

        canvasGroup = new GlFilterGroup();
        canvasGroup.setup();
        canvasGroup.setFrameSize(viewWidth,viewHeight);

        outputFilter = new GlNoFilter();
        outputFilter.setup();
        outputFilter.setFrameSize(viewWidth,viewHeight);

        canvasFilter = new GlNoFilter();
        canvasFilter.setup();
        canvasFilter.setFrameSize(viewWidth,viewHeight);

        // Allocates texture storage of the view size with no pixel data (null), to be filled by
        // the canvas group.
        tmp_textureId = new int[1];
        GLES20.glGenTextures(1, tmp_textureId, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tmp_textureId[0]);
        EglUtil.setupSampler(GLES20.GL_TEXTURE_2D, GLES20.GL_LINEAR, GLES20.GL_NEAREST);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, viewWidth, viewHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

        filterInit = true;
    }

    private void initMatrix() {
        Matrix.frustumM(projectionMatrix, 0, -1, 1, -1, 1, 1, 3);//设置平截头体，相机视锥范围的描述
        Matrix.setIdentityM(modelMatrix, 0);//设置初始变换矩阵为单位矩阵
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, 1.0f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);//设置需要对观察空间应用的平移
    }

    /**
     * Nulls each GL resource and clears filterInit so the next surface change or frame rebuilds
     * them; lookupFilter and effectFilter keep their references, so the setters still work.
     */
    private void release() {
        if(canvasGroup != null){
            canvasGroup.release();
            canvasGroup = null;
        }

        if(filterGroup != null){
            filterGroup.release();
            filterGroup = null;
        }

        if(inputFbo != null){
            inputFbo.release();
            inputFbo = null;
        }

        if(outputFilter != null) {
            outputFilter.release();
            outputFilter = null;
        }

        if(BgFbo != null){
            BgFbo.release();
            BgFbo = null;
        }

        if(canvasFilter != null){
            canvasFilter.release();
            canvasFilter = null;
        }

        if(tmp_textureId != null){
            GLES20.glDeleteTextures(1, tmp_textureId, 0);
            tmp_textureId = null;
        }

        filterInit = false;
    }

    public void adjustVideoChanged(int videoWidth, int videoHeight) {
        adjustPosition(videoWidth, videoHeight);
    }

    @Override
    public void onDrawFrame(EGLDisplay display, EGLSurface surface, EGLContext context) {
        // While paused, the frame is skipped and no GL state is touched.
        if(isNeedDrawFrame){
            if(!filterInit){
                initFilterChain(viewWidth,viewHeight);
            }

            // The canvas filters are added to canvasGroup on every drawn frame.
            if(bgCanvasMap.size() > 0 && canvasGroup != null){
                for (Map.Entry<String,GlFilter> entry : bgCanvasMap.entrySet()){
                    canvasGroup.add(entry.getValue());
                }
            }

            if(filterMap.size() > 0 && filterGroup != null){
                for (Map.Entry<String,GlFilter> entry : filterMap.entrySet()){
                    filterGroup.add(entry.getValue());
                }
            }

            // segFilter's output lands in inputFbo, whose texture becomes the input to the
            // lookup/effect chain.
            inputFbo.bindFbo();

            segFilter.draw();

            inputFbo.unBindFbo();

            int cameraFrame = inputFbo.getTextureId();

            int targetTexture =  doFilter(filterMap,filterGroup,cameraFrame);

            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);

            // Inside BgFbo the canvas group draws first and the filtered frame second, so the
            // frame is drawn over the canvas.
            BgFbo.bindFbo();

            if(canvasGroup != null){
                tmp_textureId[0] = canvasGroup.draw(tmp_textureId[0], viewWidth, viewHeight, 0, false);
            }

            outputFilter.draw(targetTexture, viewWidth, viewHeight, 0, false);
            BgFbo.unBindFbo();

            // The scale and rotation matrix is applied only in this last pass, so it moves the
            // whole composite from BgFbo.
            canvasFilter.setMatrix(mvpMatrix);
            canvasFilter.draw(BgFbo.getTextureId(), viewWidth, viewHeight, 0, false);



        }
    }

    @Override
    public void onDrawBefore(EGLDisplay display, EGLSurface surface, EGLContext context) {

    }

    @Override
    public void onDrawAfter(EGLDisplay display, EGLSurface surface, EGLContext context) {

    }

    /**
     * Bundle.getFloat returns 0 for a missing key, so an event without viewScale gives a scale of
     * 0. Example: viewScale 2 with an aspect fit of (0.5, 1) gives ratioX 1 and ratioY 2.
     */
    public void onEventHandle(Bundle bundle) {
        float ratioX = 1.0f;
        float ratioY = 1.0f;
        //视频放大比
        float view_scale = bundle.getFloat("viewScale");
        //视频旋转角度
        float view_rotation = bundle.getFloat("viewRotation");

        float[] tempMatrix = new float[16]; //最终矩阵为矩阵相乘结果
        float[] viewModelMatrix = new float[16];
        Matrix.multiplyMM(viewModelMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(tempMatrix, 0, projectionMatrix, 0, viewModelMatrix, 0);

        //放大效果生效
        ratioX *= view_scale;
        ratioY *= view_scale;
        // The aspect fit is used only after adjustVideoChanged has stored a positive video size.
        if (videoHeight > 0 && videoWidth > 0) {
            float[] scaleAspectFit = FillMode.getScaleAspectFit(rotation.getRotation(), videoWidth, videoHeight, viewWidth, viewHeight);
            ratioX *= scaleAspectFit[0];
            ratioY *= scaleAspectFit[1];
        }

        //旋转角度生效
        Matrix.rotateM(tempMatrix, 0, -view_rotation, 0f, 0f, 1f);
        Matrix.scaleM(tempMatrix, 0, ratioX, ratioY, 1);
        mvpMatrix = tempMatrix;
        if (glSurfaceViewWeakReference.get() != null) {
            glSurfaceViewWeakReference.get().requestRender();
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height){
        // A resize frees the chain and rebuilds it at the new size; an unchanged size keeps the
        // existing chain.
        boolean sizeChanged = width != viewWidth || height != viewHeight;
        this.viewWidth = width;
        this.viewHeight = height;

        // The chain is rebuilt when the surface size changes, so the FBOs and textures follow
        // the view size.
        if(filterInit && sizeChanged){
            release();
        }
        if(!filterInit){
            initFilterChain(width,height);
        }

        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(EGLConfig config, EGLContext context) {
        // SegFilter is set up here on the GL thread, before any draw.
        segFilter.setup();
    }

    public void pause() {
        // The flag is cleared first so frames drawn before the queued release are skipped.
        isNeedDrawFrame = false;
        if(glSurfaceViewWeakReference.get() != null){
            // The caller blocks until the GL thread has run release(); if the view is gone,
            // nothing is released.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            glSurfaceViewWeakReference.get().queueEvent(() -> {
                release();
                countDownLatch.countDown();
            });
            try {
                countDownLatch.await();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void resume() {
        isNeedDrawFrame = true;
    }

    public void setCanvasFilter(GlFilter glFilter) {
        if(glFilter != null){
            // Keyed by simple class name, so a second filter of the same class replaces the first;
            // null is ignored, but a render is still requested.
            bgCanvasMap.put(glFilter.getClass().getSimpleName(),glFilter);
        }
        if (glSurfaceViewWeakReference.get() != null) {
            glSurfaceViewWeakReference.get().requestRender();
        }
    }

    /**
     * 设置特效滤镜
     */
    public void setEffectFilter(String effectPath) {
        if(effectFilter != null && lookupFilter != null){
            // Clears the lookup filter so only the effect filter is active, and keeps both paths
            // for a rebuilt chain.
            lookupFilter.setFilterParams("");
            effectFilter.setFilterParams(effectPath);
            // Kept so a rebuilt filter chain shows the same filter.
            this.lookupPath = "";
            this.effectPath = effectPath;
        }
        if(glSurfaceViewWeakReference.get() != null){
            glSurfaceViewWeakReference.get().requestRender();
        }
    }

    /**
     * 设置 lookup 滤镜
     */
    public void setLookupFilter(String lookupPath) {
        if(effectFilter != null && lookupFilter != null){
            // The mirror of setEffectFilter: the effect filter is cleared and the lookup path is
            // kept.
            effectFilter.setFilterParams("");
            lookupFilter.setFilterParams(lookupPath);
            this.effectPath = "";
            this.lookupPath = lookupPath;
        }
        if(glSurfaceViewWeakReference.get() != null){
            glSurfaceViewWeakReference.get().requestRender();
        }
    }

    /**
     * 替换滤镜资源
     */
    public void setSLFilter(String path) {
        // Unlike setLookupFilter, this leaves the effect filter as it is and requests no render.
        this.lookupPath = path;
        if(lookupFilter != null){
            lookupFilter.setFilterParams(path);
        }
    }

    /**
     * 设置特效资源
     */
    public void setSLREFilter(String path) {
        this.effectPath = path;
        if(effectFilter != null){
            effectFilter.setFilterParams(path);
        }
    }

    /**
     * The buffer goes to segFilter, which draws it in the next frame's first pass.
     */
    public void setYuvData(byte[] data,int width,int height){
        segFilter.renderData(data,width,height);
        if(glSurfaceViewWeakReference.get() != null){
            glSurfaceViewWeakReference.get().requestRender();
        }
    }
}
