/*
 * Builds a GPU filter graph that renders one still bitmap into a FastImageProcessingView, and
 * rewires that graph when the effect changes. setSrcImage must run first: on the GL thread it
 * creates the BitmapInput root, a default lookup filter, the RingGrayFilter tail and the
 * ScreenRenderer, then wires input → lookup → ringGray → screen. The setters then swap the middle
 * of the chain (lux, lookup, ring render) while ringGray and its screen target stay in place, and
 * each setter asks the view to render again. A Timer drives repeated renders only while the ring
 * render filter is active. destroy tears the graph down and runs its callback once the GL context
 * exits.
 */
package com.quarolor.slmediasdkandroid.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.quarolor.slmediasdkandroid.R;
import com.quarolor.slmediasdkandroid.interfaces.ISLImageCallback;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import filter.LookupFilter;
import filter.LuxFilter;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.FastImageProcessingView;
import project.android.fastimage.filter.ring.RingGrayFilter;
import project.android.fastimage.filter.ring.RingRenderFilter;
import project.android.fastimage.utils.thread.IExec;

import input.BitmapInput;

import output.ScreenRenderer;

import project.android.fastimage.FilterContext;
import logging.Logger2;


public class SLImageGraphManager {

    /**
     * Image fed to the input. setSrcImage replaces it, and so does setLuxFilterIntensity when
     * isUpdateBitmap is true.
     */
    private Bitmap srcBitmap;

    /**
     * Root node of the graph. It is null until setSrcImage's GL task runs and again after destroy,
     * and most setters return early while it is null.
     */
    private BitmapInput inputRender;

    /**
     * Ring render filter used in FILTER_SLRE mode. setSLVideoFilter releases it, because that mode
     * and the LUT mode exclude each other.
     */
    private RingRenderFilter slreFilter;

    /**
     * Fixed last filter before the screen; every rewiring ends its chain here.
     */
    private RingGrayFilter ringGrayFilter;

    private LookupFilter lookupFilter;

    private LuxFilter luxFilter;

    /**
     * setSLVideoFilter sets FILTER_SL and setSlreFilter sets FILTER_SLRE. setSrcImage and
     * setLuxFilterIntensity leave the type unchanged.
     */
    private final static int FILTER_NONE = 0;

    private final static int FILTER_SL = 1;

    private final static int FILTER_SLRE = 2;

    /**
     * clearFilter does nothing while this is FILTER_NONE.
     */
    private int curFilterType = FILTER_NONE;

    private FastImageProcessingView view;

    private FastImageProcessingPipeline pipeline;

    private ISLImageCallback callback;

    /**
     * Drives periodic redraws in ring render mode. Once cancelled it is set to null, because a
     * cancelled Timer cannot schedule again, so setSlreFilter builds a fresh one.
     */
    private Timer timer = new Timer();

    /**
     * True while a redraw task is scheduled, so setSlreFilter does not start a second one.
     */
    private boolean initTimer;

    private FilterContext glContext = new FilterContext();

    private WeakReference<Context> context;

    private ScreenRenderer screen;

    /**
     * Last lux intensity, reapplied as exposure when setSLVideoFilter rewires the lux filter.
     */
    private float luxIntensity;

    /**
     * Builds the pipeline from the context and attaches it to the view. The context is held only
     * through a WeakReference.
     */
    public SLImageGraphManager(Context context,
            FastImageProcessingView fastImageProcessingView) {
        this.view = fastImageProcessingView;
        this.context = new WeakReference<>(context);
        if (pipeline == null) {
            this.pipeline = new FastImageProcessingPipeline(this.context.get());
            view.setPipeline(pipeline);
        }
    }


    /**
     * Removes every effect: it unlinks the lux, lookup and ring render filters and links the input
     * straight to ringGray, which keeps its screen target. The filters stay allocated for reuse
     * rather than being released. It also stops the redraw timer. It only acts after
     * setSLVideoFilter or setSlreFilter has set a type.
     */
    private void clearFilter() {
        if (curFilterType == FILTER_NONE) {
            return;
        }
        if (inputRender != null) {
            inputRender.removeAllTargets();
            if (lookupFilter != null) {
                lookupFilter.removeAllTargets();
            }
            if (slreFilter != null) {
                slreFilter.removeAllTargets();
            }
            if (luxFilter != null) {
                luxFilter.removeAllTargets();
            }
            inputRender.addTarget(ringGrayFilter);
            inputRender.apply();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
            initTimer = false;
        }
        curFilterType = FILTER_NONE;
        view.requestRender();
    }


    /**
     * Order of teardown: pause the view and stop the context, cancel the timer, then detach the
     * input from the pipeline and release the pipeline. After that each node is unlinked, its
     * release is queued on the GL thread, and its field is nulled, so later setters hit their null
     * checks and return. The callback runs after releaseResources inside the runOnExit task.
     */
    public void destroy(IExec callback) {
        if (srcBitmap != null) {
            srcBitmap = null;
        }
        view.onPause();
        glContext.stop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (pipeline != null) {
            pipeline.removeRootRenderer(inputRender);
            pipeline.release();
            pipeline = null;
        }
        if (inputRender != null) {
            inputRender.removeAllTargets();
            glContext.runOnGlThread(inputRender::release, true);
            inputRender = null;
        }
        if (slreFilter != null) {
            slreFilter.removeAllTargets();
            glContext.runOnGlThread(slreFilter::release, true);
            slreFilter = null;
        }
        if (ringGrayFilter != null) {
            ringGrayFilter.removeAllTargets();
            glContext.runOnGlThread(ringGrayFilter::release, true);
            ringGrayFilter = null;
        }
        if (screen != null) {
            screen.release();
            screen = null;
        }
        if (luxFilter != null) {
            luxFilter.removeAllTargets();
            glContext.runOnGlThread(luxFilter::release, false);
            luxFilter = null;
        }
        if (lookupFilter != null) {
            lookupFilter.removeAllTargets();
            glContext.runOnGlThread(lookupFilter::release, true);
            lookupFilter = null;
        }
        // Clears the weak reference, so get() returns null from here on.
        if (context != null) {
            context.clear();
        }

        Logger2.debug("destroy ImageGraph~~~");
        glContext.runOnExit(
                () -> {
                    glContext.releaseResources();
                    if (callback != null) {
                        callback.exec();
                    }
                });
    }

    /**
     * Renders one frame of the input on the GL thread. The lambda dereferences inputRender, so
     * setSrcImage must have run first.
     */
    public void process() {
        glContext.runOnGlThread(
                () -> inputRender.renderFrame()
                , false);
    }

    public void setImageCallback(ISLImageCallback callback) {
        this.callback = callback;
    }


    /**
     * 开启滤镜
     *
     * @param isUpdateBitmap 是否更新bitmap
     * @param intensity      滤镜强度
     * @param luxPath        tusdk滤镜素材路径
     * @param newBitmap      最新的图片
     * @param slrePower      sl特效强度
     */
    public void setLuxFilterIntensity(boolean isUpdateBitmap, float intensity, String luxPath,
            Bitmap newBitmap, float slrePower) {
        // The call needs both a built input and a source image; without them it is ignored.
        if (inputRender == null || srcBitmap == null) {
            return;
        }
        luxIntensity = intensity;
        // The lux filter is created on first use; the graph is rewired on every call so the
        // filter stays in the chain after other setters rebuild it.
        if (luxFilter == null) {
            luxFilter = new LuxFilter(glContext, intensity);
        }
        // When a lookup filter exists the chain becomes input → lux → lookup → [ring render →]
        // ringGray. For example, setSLVideoFilter(lut, 0.8f) followed by this call passes the
        // image through lux and then the LUT.
        if (lookupFilter != null) {
            inputRender.removeAllTargets();
            luxFilter.removeAllTargets();
            luxFilter.setLutPath(luxPath);
            // The intensity argument is applied as the lux filter's exposure.
            luxFilter.setExposure(luxIntensity);
            inputRender.addTarget(luxFilter);
            luxFilter.addTarget(lookupFilter);
            if (slreFilter != null) {
                slreFilter.removeAllTargets();
                lookupFilter.addTarget(slreFilter);
                slreFilter.addTarget(ringGrayFilter);
            } else {
                lookupFilter.addTarget(ringGrayFilter);
            }
        } else {
            inputRender.removeAllTargets();
            luxFilter.removeAllTargets();
            luxFilter.setLutPath(luxPath);
            luxFilter.setExposure(luxIntensity);
            inputRender.addTarget(luxFilter);
            if (slreFilter != null) {
                slreFilter.removeAllTargets();
                luxFilter.addTarget(slreFilter);
                slreFilter.addTarget(ringGrayFilter);
            } else {
                luxFilter.addTarget(ringGrayFilter);
            }
        }
        // A new bitmap replaces srcBitmap, and the lux filter is re-prepared before the input
        // receives that bitmap.
        if (isUpdateBitmap) {
            srcBitmap = newBitmap;
            luxFilter.prepare();
        }
        inputRender.setBitmap(srcBitmap);
        view.requestRender();
    }

    public void setSLVideoFilter(Bitmap lutBitmap, float lutIntensity) {
        if (inputRender == null) {
            return;
        }
        // A null LUT clears the ring render avatar path and falls back to clearFilter, which
        // leaves the filters unreleased.
        if (lutBitmap == null) {
            if (slreFilter != null) {
                slreFilter.setAvatarPath("");
            }
            clearFilter();
            return;
        }

        if (slreFilter != null) {
            slreFilter.removeAllTargets();
        }

        // An existing lookup filter is reused; only its bitmap and strength change.
        if (lookupFilter == null) {
            lookupFilter = new LookupFilter(glContext, lutBitmap);
        }
        lookupFilter.setLookupBitmap(lutBitmap);
        lookupFilter.setStrength(lutIntensity);


        // With lux present the chain is input → lux → lookup → ringGray, and the stored
        // luxIntensity is reapplied. Ring render is in neither chain and is released below.
        if (luxFilter != null) {
            inputRender.removeAllTargets();
            luxFilter.removeAllTargets();
            lookupFilter.removeAllTargets();
            inputRender.setBitmap(srcBitmap);
            luxFilter.setExposure(luxIntensity);
            inputRender.addTarget(luxFilter);
            luxFilter.addTarget(lookupFilter);
            lookupFilter.addTarget(ringGrayFilter);
            view.requestRender();
        } else {
            // Without lux, the redraw timer of ring render mode is stopped here. The lux branch
            // leaves any timer running.
            if (timer != null) {
                timer.cancel();
                timer = null;
                initTimer = false;
            }
            inputRender.removeAllTargets();
            lookupFilter.removeAllTargets();
            inputRender.setBitmap(srcBitmap);
            inputRender.addTarget(lookupFilter);
            lookupFilter.addTarget(ringGrayFilter);
            view.requestRender();
        }

        if (slreFilter != null) {
            slreFilter.removeAllTargets();
            glContext.runOnGlThread(slreFilter::release, true);
            slreFilter = null;
        }
        curFilterType = FILTER_SL;
    }

    public void setSlreFilter(String slrePath) {
        if (inputRender == null) {
            return;
        }
        // Null or empty paths are ignored, which leaves the current graph unchanged.
        if (TextUtils.isEmpty(slrePath)) {
            return;
        }

        if (slreFilter == null) {
            slreFilter = new RingRenderFilter(glContext);
        }
        // The chain becomes input → ring render → ringGray. Lux and lookup are unlinked and then
        // released, so a later setLuxFilterIntensity builds input → lux → ring render → ringGray.
        inputRender.removeAllTargets();
        slreFilter.removeAllTargets();
        if (lookupFilter != null) {
            lookupFilter.removeAllTargets();
        }
        if (luxFilter != null) {
            luxFilter.removeAllTargets();
        }
        inputRender.addTarget(slreFilter);
        slreFilter.addTarget(ringGrayFilter);

        slreFilter.setAvatarPath(slrePath);

        if (luxFilter != null) {
            luxFilter.removeAllTargets();
            glContext.runOnGlThread(luxFilter::release, true);
            luxFilter = null;
        }

        // 释放lookup
        if (lookupFilter != null) {
            lookupFilter.removeAllTargets();
            glContext.runOnGlThread(lookupFilter::release, true);
            lookupFilter = null;
        }
        curFilterType = FILTER_SLRE;
        // Redraws start at once and repeat every 66 ms, about 15 per second. They continue until
        // clearFilter, destroy, or setSLVideoFilter without a lux filter cancels the timer.
        if (!initTimer) {
            initTimer = true;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    view.requestRender();
                }
            }, 0, 66);
        }

    }


    /**
     * Stores the bitmap and, on the GL thread, creates any missing nodes; the default lookup uses
     * a bundled drawable. It then resets the chain to input → lookup → ringGray → screen. Any lux
     * or ring render filter still held is left out of this chain.
     */
    public void setSrcImage(Bitmap bitmap) {
        srcBitmap = bitmap;
        glContext.runOnGlThread(new IExec() {
            @Override
            public void exec() {
                if (screen == null) {
                    screen = new ScreenRenderer(glContext, pipeline);
                }
                if (inputRender == null) {
                    inputRender = new BitmapInput(glContext, view, srcBitmap);
                }
                if (ringGrayFilter == null) {
                    ringGrayFilter = new RingGrayFilter(glContext);
                }
                if (lookupFilter == null) {
                    lookupFilter = new LookupFilter(glContext,
                            BitmapFactory.decodeResource(context.get().getResources(), R.drawable.clean));
                }
                inputRender.removeAllTargets();
                lookupFilter.removeAllTargets();
                ringGrayFilter.removeAllTargets();
                // The input is detached from the pipeline before being re-added as root, so
                // repeated calls start from the same state.
                pipeline.removeRootRenderer(inputRender);
                inputRender.setBitmap(bitmap);
                inputRender.addTarget(lookupFilter);
                lookupFilter.addTarget(ringGrayFilter);
                ringGrayFilter.addTarget(screen);
                pipeline.addRootRenderer(inputRender);
                pipeline.startRendering();
                view.requestRender();
            }
        }, false);
    }

    /**
     * Requests the rendered bitmap from the pipeline and then requests a render. Nothing happens
     * after destroy, when pipeline is null.
     */
    public void takePicture(FastImageProcessingPipeline.OnGetBitmapCallBack callBack) {
        if (pipeline != null) {
            pipeline.requestBitmap(callBack);
            view.requestRender();
        }
    }


}
