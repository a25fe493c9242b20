/*
 * Drives a beauty and face-reshape effect in the render engine, with every engine call made from a
 * task on the render event queue. create builds that queue and queues an enable or a disable based
 * on isBeautyOn. Enabling loads two bundles, reports each handle to the callback by slot, and
 * replays the stored levels. Each setter stores its value first and then queues a task that
 * applies it, so values set before create or while the effect is off still take effect on the next
 * enable. Disabling releases both bundles and reports handle 0 for each slot.
 */
package com.quarolor;

import android.content.Context;

import cn.syvefen.media.EngineDataCenter;
import cn.syvefen.media.RingRenderModelUtils;

import com.quarolor.module.AbstractEffectModule;
import com.quarolor.module.IEffectModule;
import com.quarolor.module.IFaceBeautyModule;
import com.quarolor.slmediasdkandroid.capture.effect.RingRenderEventQueue;
import com.quarolor.utils.MediaLog;

import java.util.concurrent.ThreadPoolExecutor;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class RingFaceBeautyModule extends AbstractEffectModule implements IFaceBeautyModule {

    private IEffectModule.ModuleCallback callback;
    /**
     * Reshape bundle handle; 0 means none is loaded. The beauty bundle handle is the inherited
     * mItemHandle.
     */
    private int faceShapeItemHandle = 0;
    /**
     * Defaults replayed by enableBeauty. blurLevel is kept unscaled and only multiplied when it is
     * sent to the engine.
     */
    private float blurLevel = 0.7f;
    private float colorLevel = 0.3f;
    private float eyeEnlarging = 0.4f;
    private float checkThinning = 0f;
    /**
     * 1 means on; any other value means off.
     */
    private int isBeautyOn = 1;

    protected RingFaceBeautyModule(ThreadPoolExecutor executor) {
        super(executor);
    }

    @Override
    public void create(Context context, IEffectModule.ModuleCallback callback) {
        // Setters check this queue for null, so until create runs they only record their values.
        mRenderEventQueue = new RingRenderEventQueue();
        this.callback = callback;
        // isBeautyOn starts at 1, so a fresh module queues an enable unless setIsBeautyOn changed
        // it first.
        beautyOn();
    }

    /**
     * Queues an enable or a disable, depending on isBeautyOn when the task is queued. Any value
     * other than 1 disables.
     */
    private void beautyOn(){
        final int beautyState = isBeautyOn;
        mRenderEventQueue.add(() -> {
            if(beautyState ==1){
                enableBeauty();
            }else{
                disableBeauty();
            }
        });

    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the reshape handle is released here, after the base destroy; mItemHandle is not
        // touched in this method.
        if (faceShapeItemHandle > 0) {
            RingRenderFacade.destroyItem2(faceShapeItemHandle);
            faceShapeItemHandle = 0;
        }
    }

    // Bundle slot 0 is the beauty bundle, slot 1 the face reshape bundle
    private void disableBeauty(){
        // Each handle is released only if it is positive, then zeroed, so a second disable does
        // nothing and sends no callbacks.
        if (mItemHandle > 0) {
            RingRenderFacade.destroyItem2(mItemHandle);
            mItemHandle = 0;
            if (callback != null) {
                callback.onBundleCreated(0, 0);
            }
        }
        if (faceShapeItemHandle > 0) {
            RingRenderFacade.destroyItem2(faceShapeItemHandle);
            faceShapeItemHandle = 0;
            if (callback != null) {
                callback.onBundleCreated(1, 0);
            }
        }
    }

    private void enableBeauty(){
        // Model registration is checked before either bundle is loaded.
        RingRenderModelUtils.checkModelRegistered(1);
        mItemHandle = RingRenderFacade.addItemFromFolder(EngineDataCenter.getRingFaceBeautyPath() + "SLFaceBeauty.bundle");
        if (callback != null) {
            callback.onBundleCreated(0, mItemHandle);
        }
        faceShapeItemHandle = RingRenderFacade.addItemFromFolder(EngineDataCenter.getRingFaceBeautyPath() + "SLFaceReshape.bundle");
        if (callback != null) {
            callback.onBundleCreated(1, faceShapeItemHandle);
        }
        // These calls queue further tasks rather than applying at once, and each task reads the
        // new handles when it runs.
        setBlurLevel(blurLevel);
        setColorLevel(colorLevel);
        setCheekThinning(checkThinning);
        setEyeEnlarging(eyeEnlarging);

    }

    /**
     * Returns null before create.
     */
    public RingRenderEventQueue getEventQueue() {
        return mRenderEventQueue;
    }

    @Override
    public void setMaxFaces(int maxFaces) {

    }

    @Override
    public void setFilterName(String filterName) {

    }

    @Override
    public void setFilterLevel(float filterLevel) {

    }

    @Override
    public void setBlurLevel(float level) {
        // Stored even when the queue is null, so enableBeauty can replay it later.
        blurLevel = level;
        if (mRenderEventQueue != null) {
            mRenderEventQueue.add(() -> {
                MediaLog.d("Video_Match", "setBlurLevel soLoaded = " + RingRenderFacade.enabled + "level = " + level);
                // The engine gets level times 6; the default 0.7 is sent as 4.2. mItemHandle is
                // read when the task runs, not when it is queued.
                RingRenderFacade.itemSetParamf2(mItemHandle, "blur_level", level * 6);
            });
        }
    }

    @Override
    public void setColorLevel(float level) {
        colorLevel = level;
        if (mRenderEventQueue != null) {
            mRenderEventQueue.add(() -> {
                MediaLog.d("Video_Match", "setColorLevel soLoaded = " + RingRenderFacade.enabled + "level = " + level);
                // Sent unscaled; the default 0.3 goes through as 0.3.
                RingRenderFacade.itemSetParamf2(mItemHandle, "color_level", level);
            });
        }
    }

    @Override
    public void setRedLevel(float level) {

    }

    @Override
    public void setEyeBright(float brightLevel) {

    }

    @Override
    public void setToothWhiten(float whitenLevel) {

    }

    @Override
    public void setEyeEnlarging(float eyeEnlarging) {
        this.eyeEnlarging = eyeEnlarging;
        if (mRenderEventQueue != null) {
            mRenderEventQueue.add(() -> {
                MediaLog.d("Video_Match", "setEyeEnlarging soLoaded = " + RingRenderFacade.enabled + "level = " + eyeEnlarging);
                // Goes to the reshape bundle, not the beauty bundle; the default is 0.4.
                RingRenderFacade.itemSetParamf2(faceShapeItemHandle, "composition_zoom_eye", eyeEnlarging);
            });
        }
    }

    @Override
    public void setCheekThinning(float cheekThinning) {
        // Stored in checkThinning, which enableBeauty replays with a default of 0.
        this.checkThinning = cheekThinning;
        if (mRenderEventQueue != null) {
            mRenderEventQueue.add(() -> {
                MediaLog.d("Video_Match", "setCheekThinning soLoaded = " + RingRenderFacade.enabled + "level = " + cheekThinning);
                RingRenderFacade.itemSetParamf2(faceShapeItemHandle, "composition_face_slim", cheekThinning);
            });

        }
    }

    @Override
    public void setCheekV(float cheekV) {

    }

    @Override
    public void setCheekNarrow(float cheekNarrow) {

    }

    @Override
    public void setCheekSmall(float cheekSmall) {

    }

    @Override
    public void setIntensityNose(float intensityNose) {

    }

    @Override
    public void setIntensityForehead(float intensityForehead) {

    }

    @Override
    public void setIntensityMouth(float intensityMouth) {

    }

    @Override
    public void setIntensityChin(float intensityChin) {

    }

    @Override
    public void setIntensityLongNose(float intensityLongNose) {

    }

    @Override
    public void setIntensityEyeSpace(float intensityEyeSpace) {

    }

    @Override
    public void setIntensityEyeRotate(float intensityEyeRotate) {

    }

    @Override
    public void setIntensitySmile(float intensitySmile) {

    }

    @Override
    public void setIntensityPhiltrum(float intensityPhiltrum) {

    }

    @Override
    public void setIntensityCanthus(float intensityCanthus) {

    }

    @Override
    public void setIsBeautyOn(int isBeautyOn) {
        // An unchanged value returns early, so repeated calls queue nothing.
        if (this.isBeautyOn == isBeautyOn) {
            return;
        }
        this.isBeautyOn = isBeautyOn;
        // Before create only the field changes; create later queues an enable or a disable from
        // it.
        if(mRenderEventQueue !=null){
            beautyOn();
        }
    }
}
