/*
 * Manages two render items, a face beauty bundle in itemHandle and a face reshape bundle in
 * faceShapeItemHandle, and reports both to the dispatcher through the callback (slots 0 and 1).
 * The four level values are cached so that each enableBeauty run pushes them into freshly loaded
 * items. Loading is driven by isBeautyOn: create() and setIsBeautyOn() load both bundles when it
 * is 1 and destroy them otherwise. isBeautyOn starts at 0, so nothing loads until setIsBeautyOn(1)
 * is called.
 */
package com.quarolor.slmediasdkandroid.capture.effect;

import android.content.Context;

import cn.syvefen.media.EngineDataCenter;
import cn.syvefen.media.RingRenderModelUtils;

import com.quarolor.module.IEffectModule;
import com.quarolor.module.IFaceBeautyModule;

import java.io.File;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class RingFaceBeautyModule extends AbstractRingEffectModule implements IFaceBeautyModule {
    private int faceShapeItemHandle = 0;

    /**
     * These defaults are what enableBeauty applies if no setter has been called yet.
     */
    private float blurLevel = 0.7f;
    private float colorLevel = 0.3f;
    private float eyeEnlarging = 0.4f;
    private float checkThinning = 0.0f;

    private int isBeautyOn = 0;

    /**
     * Any value other than 1 counts as off.
     */
    private void beautyOn(){
        if (isBeautyOn == 1) {
            enableBeauty();
        } else {
            disableBeauty();
        }
    }

    /**
     * Each handle that is destroyed is reported back as 0, so the dispatcher's slot no longer
     * points at a freed item.
     */
    private void disableBeauty() {
        if (itemHandle > 0) {
            RingRenderFacade.destroyItem2(itemHandle);
            itemHandle = 0;
            if (callback != null) {
                callback.onBundleCreated(RingDispatcher.ITEM_ARRAYS_BEAUTY_INDEX, itemHandle);
            }
        }
        if (faceShapeItemHandle > 0) {
            RingRenderFacade.destroyItem2(faceShapeItemHandle);
            faceShapeItemHandle = 0;
            if (callback != null) {
                callback.onBundleCreated(RingDispatcher.ITEM_ARRAYS_FACE_SHAPE_INDEX, faceShapeItemHandle);
            }
        }

    }

    /**
     * Loads both bundles from the engine's beauty folder and reports each new handle. The cached
     * levels are then re-applied, because a freshly loaded item does not carry values set earlier.
     */
    private void enableBeauty() {
        //美颜特效包
        RingRenderModelUtils.checkModelRegistered(1);

        itemHandle = RingRenderFacade.addItemFromFolder(EngineDataCenter.getRingFaceBeautyPath() + File.separator + "SLFaceBeauty.bundle");
        if (callback != null) {
            callback.onBundleCreated(RingDispatcher.ITEM_ARRAYS_BEAUTY_INDEX, itemHandle);
        }
        //美型
        faceShapeItemHandle = RingRenderFacade.addItemFromFolder(EngineDataCenter.getRingFaceBeautyPath() + File.separator + "SLFaceReshape.bundle");
        if (callback != null) {
            callback.onBundleCreated(RingDispatcher.ITEM_ARRAYS_FACE_SHAPE_INDEX, faceShapeItemHandle);
        }
        setBlurLevel(blurLevel);
        setColorLevel(colorLevel);
        setCheekThinning(checkThinning);
        setEyeEnlarging(eyeEnlarging);
    }

    @Override
    public void create(Context context, IEffectModule.ModuleCallback callback) {
        super.create(context, callback);
        // With the default isBeautyOn of 0 this destroys nothing and loads nothing.
        beautyOn();
    }

    @Override
    public void destroy() {
        // Only the reshape handle is released here, and it is not reported through the callback.
        super.destroy();
        if (faceShapeItemHandle > 0) {
            RingRenderFacade.destroyItem2(faceShapeItemHandle);
            faceShapeItemHandle = 0;
        }
    }

    @Override
    public void setBlurLevel(float blurLevel) {
        this.blurLevel = blurLevel;
        RingRenderFacade.itemSetParamf2(itemHandle, "blur_level", blurLevel * 6.0f);
    }

    @Override
    public void setCheekNarrow(float level) {

    }

    @Override
    public void setCheekSmall(float level) {

    }

    /**
     * Reshape parameters go to the reshape item, not to itemHandle; the value is cached even when
     * beauty is off, so a later enableBeauty applies it.
     */
    @Override
    public void setCheekThinning(float checkThinning) {
        this.checkThinning = checkThinning;
        RingRenderFacade.itemSetParamf2(faceShapeItemHandle, "composition_face_slim", checkThinning);
    }

    @Override
    public void setCheekV(float level) {

    }

    @Override
    public void setColorLevel(float colorLevel) {
        this.colorLevel = colorLevel;
        RingRenderFacade.itemSetParamf2(itemHandle, "color_level", colorLevel);
    }

    @Override
    public void setEyeBright(float level) {

    }

    @Override
    public void setEyeEnlarging(float eyeEnlarging) {
        this.eyeEnlarging = eyeEnlarging;
        RingRenderFacade.itemSetParamf2(faceShapeItemHandle, "composition_zoom_eye", eyeEnlarging);
    }

    @Override
    public void setFilterLevel(float level) {

    }

    @Override
    public void setFilterName(String filterName) {

    }

    @Override
    public void setIntensityCanthus(float level) {

    }

    @Override
    public void setIntensityChin(float level) {

    }

    @Override
    public void setIntensityEyeRotate(float level) {

    }

    @Override
    public void setIntensityEyeSpace(float level) {

    }

    @Override
    public void setIntensityForehead(float level) {

    }

    @Override
    public void setIntensityLongNose(float v) {

    }

    @Override
    public void setIntensityMouth(float level) {

    }

    @Override
    public void setIntensityNose(float intensityThin) {

    }

    @Override
    public void setIntensityPhiltrum(float v) {

    }

    @Override
    public void setIntensitySmile(float level) {

    }

    @Override
    public void setIsBeautyOn(int isBeautyOn) {
        if( this.isBeautyOn == isBeautyOn ){
            return;
        }
        this.isBeautyOn = isBeautyOn;
        beautyOn();
    }

    @Override
    public void setMaxFaces(int maxFaces) {

    }

    @Override
    public void setRedLevel(float level) {

    }

    @Override
    public void setToothWhiten(float level) {

    }
}
