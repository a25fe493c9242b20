/*
 * Builds and rewires a chain of GPU render filters between a texture source and an output, keeping
 * each filter in a SparseArray slot: 1 face filter, 2 watermark, 3 colour filter, 4 exposure, 5
 * avatar. Public setters store their parameters in fields and then get or lazily create the
 * matching filter through genVerifyFilter, which calls replaceFilter to relink the chain when it
 * creates a filter for slots 1, 2, 3 or 5. replaceFilter detaches the first target of the last
 * node, unlinks the nodes, and rebuilds source → filters → exposure → watermark → that target, but
 * only after the first frame has been drawn. Subclasses supply createGraphSource, which must set
 * source, and may override the view hooks that the preview callback forwards to. destroy tears the
 * filters down on the GL thread and releases the view.
 */
package com.quarolor.slmediasdkandroid.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.quarolor.IRingEffectManager;
import com.quarolor.slmediasdkandroid.ui.IRenderViewCallbackInternal;
import com.quarolor.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

import java.lang.ref.WeakReference;

import project.android.fastimage.filter.RenderFilter;
import project.android.fastimage.input.TextureFrame;

import filter.ExposureFilter;
import filter.LookupFilter;

import project.android.fastimage.filter.faceunity.FaceUnityFilter;
import project.android.fastimage.filter.ring.RingRenderFilter;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.OnRendererStatusListener;

import project.android.fastimage.FilterContext;

/*
 * 基类，对子节点接口进行统一
 */
public abstract class SLBaseGraphManager {
    private static final String TAG = "EMBaseGraphManager";

    //虚拟形象动图路径
    protected String slFilterPath;
    //虚拟形象效果路径
    protected String slEffectPath;

    //视频滤镜名称
    protected String filterName;
    //视频滤镜Bitmap
    private Bitmap videoFilterBitmap;

    /**
     * Held weakly so this manager does not keep the Context alive; get() can return null once it
     * is collected, and that value goes straight into the filter constructors.
     */
    protected WeakReference<Context> softContext;
    /**
     * Shared by every filter created here; destroy also uses it to run each filter's teardown on
     * its GL thread.
     */
    public FilterContext glContext;

    //viewCallback
    IRenderViewCallbackInternal.ISLViewCallback previewCallback;

    //输入
    protected TextureFrame source;
    //输出
    protected TextureFrame lastRender;

    //渲染节点
    protected SparseArray<RenderFilter> renderers = new SparseArray<>();

    /**
     * The watermark bitmap and position are cached so that a watermark filter created later, by
     * genVerifyFilter(2) or setupGraphInternal, starts with the last values passed to
     * setWaterMark.
     */
    protected Bitmap watermark = null;
    protected float watermarkX = 0.0f;
    protected float watermarkY = 0.0f;
    protected float watermarkWidth = 0.0f;
    //特效功能类型
    private int funcMode;
    //滤镜和贴纸的顺序，true：先滤镜后贴纸，false：先贴纸后滤镜
    private boolean filterBefore = false;
    /**
     * Passed to the FaceUnityFilter constructor when slot 1 is first filled.
     */
    private boolean isRing = false;
    //虚拟形象接口对象
    private IRingEffectManager effectManager;
    //美化底层渲染盒子
    protected SLMediaVideoView videoView;
    private SLBaseGraphManager() {
    }
    /**
     * Builds previewCallback, which forwards view lifecycle events to the overridable SLGraphView
     * hooks and turns raw touch events into swipe, double-tap and plain touch callbacks.
     */
    SLBaseGraphManager(Context context,boolean isRing) {
        glContext = new FilterContext();
        this.isRing = isRing;
        videoView = null;
        softContext = new WeakReference<>(context);
        previewCallback = new IRenderViewCallbackInternal.ISLViewCallback() {
            @Override
            public void SLViewCreated(int width, int height) {
                SLGraphViewCreated(width, height);
            }

            @Override
            public void SLViewFirstDrawFrame() {
                SLGraphViewFirstDrawFrame();
            }

            @Override
            public void SLViewUpdated(int width, int height) {
                SLGraphViewUpdated(width, height);
            }

            @Override
            public void SLViewDestroyed() {
                SLGraphViewDestroyed();
            }

            // Gesture state local to the callback: ACTION_UP records a pending swipe in mMoved
            // plus one direction flag, and downTime holds the time of an earlier ACTION_MOVE for
            // double-tap timing.
            private boolean mMoved = false;
            private long downTime;
            private boolean leftMove = false;
            private boolean rightMove = false;
            private boolean topMove = false;
            private boolean bottomMove = false;
            @Override
            public boolean onViewTouched(int action, float x, float y) {
                // Displacement is measured from the previous event's position, because
                // mLastX/mLastY are updated at the end of every call. Example: previous (100,200),
                // up at (130,210): 30+10=40 > 0.01 so it is a swipe; |10| < |30| makes it
                // horizontal, and a positive x difference sets leftMove.
                if (action == MotionEvent.ACTION_UP) {
                    if (Math.abs(x-mLastX)+Math.abs(y-mLastY) > 0.01f) {
                        mMoved = true;
                        // The larger axis picks the direction; a negative y difference sets
                        // topMove, otherwise bottomMove. Each branch clears the other three flags,
                        // so at most one is true.
                        if (Math.abs(y-mLastY) > Math.abs(x-mLastX)) {
                            if (y - mLastY < 0) {
                                rightMove = false;
                                leftMove = false;
                                topMove = true;
                                bottomMove = false;
                            } else {
                                rightMove = false;
                                leftMove = false;
                                topMove = false;
                                bottomMove = true;
                            }
                        } else {
                            if (x - mLastX > 0) {
                                leftMove = true;
                                rightMove = false;
                                topMove = false;
                                bottomMove = false;
                            } else {
                                rightMove = true;
                                leftMove = false;
                                topMove = false;
                                bottomMove = false;
                            }
                        }
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    long curTime = System.currentTimeMillis();
                    if (downTime == 0) {
                        downTime = System.currentTimeMillis();
                    } else {
                        if (curTime - downTime < 300) {//两次点击300毫秒内，触发双击事件
                            if (videoViewSlideCallBack != null) {
                                videoViewSlideCallBack.onDoubleClick();
                            }
                            mMoved = false; //重置，不触发滑动
                            downTime = 0;
                        } else {
                            downTime = 0;
                        }
                    }
                    // A pending swipe fires only the callback of its single set flag and consumes
                    // the event: the touch is not forwarded to SLGraphViewTouched or
                    // onViewTouched.
                    if (mMoved) {
                        downTime = 0;
                        mMoved = false;

                        if (leftMove == true) {
                            if (videoViewSlideCallBack != null) {
                                videoViewSlideCallBack.left();
                            }
                            leftMove = false;
                        }
                        if (rightMove == true) {
                            if (videoViewSlideCallBack != null) {
                                videoViewSlideCallBack.right();
                            }
                            rightMove = false;
                        }
                        if (topMove == true) {
                            if (videoViewSlideCallBack != null) {
                                videoViewSlideCallBack.top();
                            }
                            topMove = false;
                        }
                        if (bottomMove == true) {
                            if (videoViewSlideCallBack != null) {
                                videoViewSlideCallBack.bottom();
                            }
                            bottomMove = false;
                        }
                    } else {
                        // The return value of the subclass hook is ignored; this callback reports
                        // the event as handled in every case.
                        SLGraphViewTouched(action, x, y);
                        if (videoViewSlideCallBack != null)
                            videoViewSlideCallBack.onViewTouched(action, x, y);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    mMoved = false;
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    mMoved = false;
                }
                mLastX = x;
                mLastY = y;
                return true;
            }
        };
    }
    /*
     * 回调方法可以按需重载
     */
    protected void SLGraphViewCreated(int width, int height) {}
    protected void SLGraphViewUpdated(int width, int height) {}
    /**
     * replaceFilter builds nothing past the source until this flag is set, so an override that
     * skips super leaves the chain at source alone.
     */
    protected void SLGraphViewFirstDrawFrame() {
        firstFrameDrawed = true;
    }
    void captureFilterFrame(Bitmap bitmap) {}

    protected void SLGraphViewDestroyed() {}
    protected boolean SLGraphViewTouched(int action, float x, float y) {
        return false;
    }
    private float mLastX = 0, mLastY = 0;
    /**
     * Contract with the callers: it must assign source; replaceFilter and setupGraphInternal give
     * up when source is still null afterwards.
     */
    protected abstract void createGraphSource();
    //滤镜渲染节点
    private RenderFilter createCustomFilter(String filterName) {
        if (filterName == null) {
            return null;
        }
        RenderFilter renderer = renderers.get(3);
        if (renderer != null) {
            renderer.clearTargets();
            renderer.destroy();
            renderers.remove(3);
        }

        switch (filterName) {
            case "Lookup":
                renderer = new LookupFilter(glContext,videoFilterBitmap);
                break;
            case "Mirror":
                renderer = new ob.MirrorFilter(glContext);
                break;
            case "FishEye":
                renderer = new ob.FishEyeFilter(glContext);
                break;
            default:
                break;
        }
        renderers.put(3, renderer);
        return renderer;
    }

    /*
     * 垫片节点，按类型获取或创建各种filter
     */
    public RenderFilter genVerifyFilter(int type) {
        switch (type) {
            case 1: { //美颜节点
                RenderFilter renderer = renderers.get(1);
                if (renderer == null) {
                    renderer = new FaceUnityFilter(softContext.get(), glContext,isRing);
                    //设置虚拟形象管理对象
                    ((FaceUnityFilter)renderer).setEffectManager(effectManager);
                    //添加到图中
                    renderers.put(1,renderer);
                    //重新组织连接
                    replaceFilter();
                }
                // funcMode and mosaicSize are pushed on every call, not only at creation, so
                // setFuncType and setMosaicSize take effect at the next genVerifyFilter(1).
                FaceUnityFilter faceUnityFilter = (FaceUnityFilter) renderer;
                faceUnityFilter.setMosaicMode(funcMode);
                faceUnityFilter.setMosaicSize(mosaicSize);
                return renderer;
            }
            case 2: { //水印节点
                RenderFilter renderer = renderers.get(2);
                if (renderer == null) {
                    // A new watermark filter is seeded from the cached bitmap and position before
                    // it is linked.
                    renderer = new mb.WatermarkFilter(softContext.get(), glContext);
                    renderers.put(2, renderer);
                    if (watermark != null) {
                        ((mb.WatermarkFilter) renderer).setWatermark(watermark);
                        ((mb.WatermarkFilter) renderer).setWatermarkPosition(watermarkX,watermarkY,watermarkWidth);
                    }
                    replaceFilter();
                }
                return renderer;
            }
            case 3: { //滤镜节点
                RenderFilter renderer = renderers.get(3);
                if (renderer == null) {
                    // Built from the current filterName; when that is null, createCustomFilter
                    // returns null and null is stored in slot 3.
                    renderer = createCustomFilter(filterName);
                    renderers.put(3, renderer);
                    replaceFilter();
                }
                return renderer;
            }
            case 5: { //虚拟形象节点
                RenderFilter renderer = renderers.get(5);
                if (renderer == null) {
                    // Avatar and effect paths are applied at creation only when slFilterPath has
                    // been set; the effect path is copied as it stands, even if null.
                    renderer = new RingRenderFilter(glContext);
                    //添加到图中
                    renderers.put(5,renderer);
                    //设置虚拟形象必要参数
                    if(slFilterPath!= null) {
                        ((RingRenderFilter) renderer).setAvatarPath(slFilterPath);
                        ((RingRenderFilter) renderer).setEffectPath(slEffectPath);
                    }
                    //重新组织连接
                    replaceFilter();
                }
                return renderer;
            }
            case 6: {
                RenderFilter renderer = renderers.get(4);
                if (renderer == null) {
                    renderer = new ExposureFilter(glContext);
                    renderers.put(4, renderer);
                }
                return renderer;
            }
            default:
                return null;
        }
    }


    //设置水印
    public void setWaterMark(Bitmap water,float x,float y,float width) {
        watermark = water;
        watermarkX = x;
        watermarkY = y;
        watermarkWidth = width;
        mb.WatermarkFilter renderer = (mb.WatermarkFilter) genVerifyFilter(2);
        if (renderer != null) {
            renderer.setWatermark(water);
            renderer.setWatermarkPosition(x,y,width);
        }
    }

    //设置功能模式
    public void setFuncType(int type) {
        // Only stored; it reaches the face filter at the next genVerifyFilter(1) call.
        funcMode = type;
    }


    //脸部跟踪丢失时也继续马赛克
    public void setNeedMosaicWithoutFaceTracking(boolean needMosaic) {
        // Like the other face-filter setters, this creates the face filter and relinks the chain
        // if slot 1 is empty.
        FaceUnityFilter faceFilter  = (FaceUnityFilter)genVerifyFilter(1);
        if (faceFilter == null) {
            return;
        }
        faceFilter.setNeedMosaicWithoutFaceTracking(needMosaic);
    }

    //设置当前情况下不贴sticker而只是贴马赛克的标记
    public void setNeedMosaicWithoutSticker(boolean needMosaic) {
        FaceUnityFilter faceFilter  = (FaceUnityFilter)genVerifyFilter(1);
        if (faceFilter == null) {
            return;
        }

        faceFilter.setNeedMosaicWithoutSticker(needMosaic);
    }

    //设置推流功能设置。控制水印的交互逻辑
    public void openStream(boolean streaming) {
        // Also creates the watermark filter if it does not exist yet.
        mb.WatermarkFilter renderer = null;
        renderer = (mb.WatermarkFilter) genVerifyFilter(2);
        if (renderer == null) {
            return;
        }
        renderer.setStreamOpen(streaming);
    }


    //视频滤镜设置,并指定具体的名称
    public void setSLVideoFilter(Bitmap filter) {
        // Taken only when no other filter name is set and the bitmap is non-null. The avatar path
        // is cleared in both branches. The bitmap is stored even without a source, so a colour
        // filter created later through genVerifyFilter(3) picks it up.
        if ((TextUtils.isEmpty(filterName) || "Lookup".equals(filterName)) && filter != null) {
            //关闭虚拟形象功能
            RenderFilter renderer = renderers.get(5);
            if(renderer!=null){
                ((RingRenderFilter) renderer).setAvatarPath("");
            }
            //开启滤镜
            filterName = "Lookup";
            videoFilterBitmap = filter;
            if (source != null) {
                //更新滤镜资源
                renderer = genVerifyFilter(3);
                if (renderer != null) {
                    ((LookupFilter) renderer).setLookupBitmap(filter);
                }
                //判断是否美颜存在
                FaceUnityFilter FaceUfilter = (FaceUnityFilter)renderers.get(1);
            }
        } else {
            // A null bitmap or a different filter name removes slot 3 and relinks; filterName is
            // left unchanged.
            RenderFilter renderer = renderers.get(3);
            if(renderer!=null){
                renderer.clearTargets();
                renderer.destroy();
                renderers.remove(3);
                replaceFilter();
            }

            //关闭虚拟形象功能
            renderer = renderers.get(5);
            if(renderer!=null){
                ((RingRenderFilter) renderer).setAvatarPath("");
            }
        }
    }

    //设置虚拟形象资源路径
    public void setSlreFilter(String filterPath) {
        // Stores the path for later creation, then creates the avatar filter if missing and
        // applies it.
        slFilterPath = filterPath;
        RingRenderFilter filter = (RingRenderFilter) genVerifyFilter(5);
        if(filter != null ){
            filter.setAvatarPath(filterPath);
        }
    }
    //设置虚拟形象效果路径
    public void setSlreEffect(String filterPath) {
        slEffectPath = filterPath;
        RingRenderFilter filter = (RingRenderFilter) genVerifyFilter(5);
        if(filter != null ){
            filter.setEffectPath(filterPath);
        }
    }
    //设置虚拟形象管理对象
    public void setEffectManager(final IRingEffectManager manager){
        // Only stored: genVerifyFilter(1) hands it to the face filter at creation, so it must be
        // set before slot 1 is first filled to reach that filter.
        effectManager = manager;
    }

    //滤镜和贴纸先后关系设置
    public void setFilterBeforeSticker(boolean value){
        // The chain is relinked only when the order actually changes.
        if(filterBefore!=value){
            filterBefore = value;
            replaceFilter();
        }
    }

    //跟踪恢复
    public void resetTrackingStatus() {
        FaceUnityFilter faceFilter = (FaceUnityFilter) genVerifyFilter(1);
        if (faceFilter == null) {
            return;
        }
        faceFilter.resetTracking();
    }

    //截取当前帧
    public void captureVideoFrame(final OnRendererStatusListener listener ) {
        // Creates the face and watermark filters if absent, and hands the same listener to both.
        FaceUnityFilter renderer = (FaceUnityFilter)genVerifyFilter(1);
        if (renderer != null) {
            renderer.captureFrame(listener);
        }

        mb.WatermarkFilter watermarkFilter = (mb.WatermarkFilter)genVerifyFilter(2);
        if (watermarkFilter != null) {
            watermarkFilter.captureFrame(listener);
        }
    }
    /*
     * 连接设置：序列设置
     */
    protected void replaceFilter() {
        //步骤1 断开硬编GLTextureInputRenderer。如果有，先摘除，必须先于滤镜节点断开
        GLTextureInputRenderer targetMediaRecorder = null;
        // Step 1: the first target of the current last node is taken as the output renderer and
        // detached, so it can be reattached at the end of the rebuilt chain.
        if (lastRender != null && lastRender.getTargets() != null
                && lastRender.getTargets().size() > 0) {
            targetMediaRecorder = (GLTextureInputRenderer) lastRender.getTargets().remove(0);
        }
        //步骤2 目标处破开
        if (source != null) {
            source.clearTargets();
        }
        RenderFilter faceU = renderers.get(1);
        RenderFilter ring = renderers.get(5);
        RenderFilter lookup = renderers.get(3);
        RenderFilter exposure = renderers.get(4);
        RenderFilter mark = renderers.get(2);
        // lastRender is skipped here; its first target was already removed in step 1.
        if (faceU != null && faceU != lastRender) {
            faceU.clearTargets();
        }
        if (ring != null && ring != lastRender) {
            ring.clearTargets();
        }
        if (lookup != null && lookup != lastRender) {
            lookup.clearTargets();
        }
        if (exposure != null && exposure != lastRender) {
            exposure.clearTargets();
        }
        if (mark != null && mark != lastRender) {
            mark.clearTargets();
        }

        //步骤3 创建底图
        if (source == null) {
            createGraphSource();
            if (source == null) return;
        }
        TextureFrame start = source;

        // Before the first frame only the source is kept as last node, and the output target
        // detached in step 1 is not reattached on this path.
        if(firstFrameDrawed==false)//首帧绘制前只保留输入节点
        {
            lastRender = start;

            return;
        }

        //滤镜优先
        if(filterBefore){
            //写入Lookup滤镜
            if (lookup != null && !TextUtils.isEmpty(filterName)) {
                start.addTarget(lookup);
                start = lookup;
            }
            if (faceU != null) {
                start.addTarget(faceU);
                start = faceU;
            }
            //写入虚拟形象滤镜
            if (ring != null) {
                start.addTarget(ring);
                start = ring;
            }
        }
        else{
            if (faceU != null) {
                start.addTarget(faceU);
                start = faceU;
            }
            //写入虚拟形象滤镜
            if (ring != null) {
                start.addTarget(ring);
                start = ring;
            }
            //写入Lookup滤镜
            if (lookup != null && !TextUtils.isEmpty(filterName) && videoFilterBitmap != null) {
                start.addTarget(lookup);
                start = lookup;
            }
        }

        // Exposure and watermark always close the chain in that order, whatever filterBefore says.
        if (exposure != null) {
            start.addTarget(exposure);
            start = exposure;
        }
        if (mark != null) {
            start.addTarget(mark);
            start = mark;
        }
        if (targetMediaRecorder != null) {
            start.addTarget(targetMediaRecorder);
        }
        this.lastRender = start;
    }

    /**
     * Camera 0 maps to 90 degrees and any other value to 270. It creates the face filter if
     * absent; synchronized guards this method only.
     */
    public synchronized void onCameraChange(int camera) {
        int Orientation = 90;
        if (camera == 0) {
            Orientation = 90;
        } else {
            Orientation = 270;
        }

        //判断是否美颜存在
        FaceUnityFilter renderer = (FaceUnityFilter)genVerifyFilter(1);
        if (renderer == null) {
            return;
        }

        renderer.setCameraOrientation(camera, Orientation);
    }
    private IVideoViewSlideCallback videoViewSlideCallBack;
    public void setVideoViewSlideCallBack(IVideoViewSlideCallback videoViewSlideCallBack) {
        this.videoViewSlideCallBack = videoViewSlideCallBack;
    }

    /**
     * Builds the minimal chain source → watermark. If slot 2 is already filled, nothing is linked
     * and lastRender becomes the bare source.
     */
    protected void setupGraphInternal() {
        if (source == null) {
            createGraphSource();
            if (source == null)
                return;
        }

        TextureFrame start = source;

        RenderFilter renderer = (RenderFilter) renderers.get(2);
        if (renderer == null) {
            renderer = new mb.WatermarkFilter(softContext.get(), glContext);
            renderers.put(2, renderer);
            if (watermark != null) {
                ((mb.WatermarkFilter) renderer).setWatermark(watermark);
                ((mb.WatermarkFilter) renderer).setWatermarkPosition(watermarkX,watermarkY,watermarkWidth);
            }
            start.addTarget(renderer);
            start = renderer;
        }

        lastRender = start;
    }

    /**
     * Default passed to the face filter by genVerifyFilter(1).
     */
    private float mosaicSize = 110;//默认马赛克大小
    public void setMosaicSize(float mosaicSize){
        this.mosaicSize = mosaicSize;
    }
    /**
     * Recycles the watermark bitmap, then unlinks each filter on the calling thread and queues its
     * destroy on the GL thread. Slots are cleared and the view's callbacks detached; source and
     * lastRender are not released here.
     */
    public void destroy()
    {
        if(watermark!=null&&!watermark.isRecycled()){
            watermark.recycle();
            watermark = null;
        }
        //销毁美颜节点
        RenderFilter faceU = renderers.get(1);
        if (faceU != null) {
            faceU.clearTargets();
            glContext.runOnGlThread(()->faceU.destroy(),true);
        }
        //销毁虚拟形象节点
        RenderFilter ring = renderers.get(5);
        if (ring != null) {
            ring.clearTargets();
            glContext.runOnGlThread(()->ring.destroy(),true);
        }
        //销毁LUT节点
        RenderFilter lut = renderers.get(3);
        if (lut != null) {
            lut.clearTargets();
            glContext.runOnGlThread(()->lut.destroy(),true);
        }
        RenderFilter exposure = renderers.get(4);
        if (exposure != null) {
            exposure.clearTargets();
            glContext.runOnGlThread(()->exposure.destroy(),true);
        }
        //销毁水印节点
        RenderFilter mark = renderers.get(2);
        if (mark != null) {
            mark.clearTargets();
            glContext.runOnGlThread(()->mark.destroy(),true);
        }

        ///移除所有节点
        renderers.clear();
        //美颜外壳回收
        if(videoView!=null){
            videoView.setSLMediaViewCallback(null);
            videoView.setSLMediaViewUserCallback(null);
            videoView.destroy();
            videoView = null;
        }

    }

    /**
     * Set only by SLGraphViewFirstDrawFrame and never reset in this class, so after destroy the
     * flag stays true.
     */
    private boolean firstFrameDrawed = false;

}
