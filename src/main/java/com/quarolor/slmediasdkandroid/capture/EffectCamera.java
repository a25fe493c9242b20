/*
 * Assembles a camera pipeline with effects from an effect dispatcher, a renderer that consumes
 * camera frames, and a Camera1Manager that drives the camera. Three constructors pair the
 * dispatcher with an EGLCustomer. The GLTextureView constructor instead builds a CameraRender that
 * shares a RecorderManager, starts the orientation sensor, and creates three CV kits. cvInit later
 * wires those kits into a CameraCVFunc, using the camera config captured through configOptParam.
 * Effect setters forward to the effect manager, recording and picture calls go to the recorder,
 * and orientation changes reach the effect manager through onOrientationChanged.
 */
package com.quarolor.slmediasdkandroid.capture;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.sl_cv_core.ISLCVFuncInter;
import cn.syvefen.sl_cv_core.cvfun.AbsCVFunc;
import cn.syvefen.sl_cv_core.cvfun.BeautyExFuncKit;
import cn.syvefen.sl_cv_core.cvfun.BeautyFuncKit;
import cn.syvefen.sl_cv_core.cvfun.CameraCVFunc;
import cn.syvefen.sl_cv_core.cvfun.ICameraConfig;
import cn.syvefen.sl_cv_core.cvfun.ICameraRenderConfig;
import cn.syvefen.sl_cv_core.cvfun.QualityFuncKit;

import com.effectsar.labcv.core.util.OrientationSensor;
import com.quarolor.IEffectManager;
import com.quarolor.entity.MakeupEntity;
import com.quarolor.entity.Sticker;
import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.slmediasdkandroid.capture.config.Config;
import com.quarolor.slmediasdkandroid.capture.effect.RingDispatcher;
import com.quarolor.slmediasdkandroid.capture.recorder.RecorderListener;
import com.quarolor.slmediasdkandroid.capture.recorder.RecorderManager;
import com.quarolor.slmediasdkandroid.capture.render.CameraRender;
import com.quarolor.slmediasdkandroid.capture.render.EGLCustomer;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;

import java.util.List;
import java.util.Objects;

/**
 * Each constructor registers this instance as the orientation listener of its camera manager.
 */
public class EffectCamera implements OrientationChangeListener {

    Context context;
    /**
     * A Camera1Manager in every constructor shown, built around whichever renderer that
     * constructor created.
     */
    CameraManager cameraManager;
    IEffectManager effectManager;
    /**
     * Each constructor creates exactly one of renderer and cameraRender; getRenderer returns
     * whichever one is set.
     */
    EGLCustomer renderer;
    CameraRender cameraRender;
    /**
     * Set by the camera manager's configOptParam callback and read when cvInit's render callback
     * builds cameraCVFunc.
     */
    private ICameraConfig mOptCameraConfig;
    /**
     * Built in the render callback that cvInit registers; it holds the three kits below.
     */
    CameraCVFunc cameraCVFunc;
    /**
     * Only the GLTextureView constructor creates it; startRecord, stopRecord and both picture
     * methods dereference it.
     */
    RecorderManager recorderManager;

    /**
     * Created only by the GLTextureView constructor; the other constructors leave all three kits
     * null.
     */
    ISLCVFuncInter beautyCVFunc;
    ISLCVFuncInter beautyExCVFunc;
    ISLCVFuncInter qualityCVFunc;


    /**
     * CVSDK 配置美颜方式
     * @param cvbe 美颜 ENUM 类
     */
    public ISLCVFuncInter configBeautyFunckit(CVBeautyEnum cvbe) {
        // beautyEx returns the advanced kit, while beauty and any other value return the normal
        // kit. A null argument throws NullPointerException at the switch.
        switch (cvbe) {
            case beautyEx:
                return beautyExCVFunc;
            case beauty:
            default:
                return beautyCVFunc;
        }
    }
    /**
     * CVSDK 配置美颜
     *
     * @param isInit 是否初始化
     */
    public void cvInit(boolean isInit) {
        // Does nothing unless isInit is true, cameraRender exists, context is set, and
        // StableSoCheckUtil.isCV accepts the application context.
        if (isInit && cameraRender != null && context != null
                && StableSoCheckUtil.isCV(context.getApplicationContext())) {
            // Copied into a local final so that the anonymous callback captures the value held
            // when cvInit ran.
            final Context context = this.context;
            cameraRender.configOptParam(new IConfigRenderOptParam() {
                @Override
                public AbsCVFunc configOptRenderParam(ICameraRenderConfig config) {
                    // Builds the CV function from the camera config saved through configOptParam
                    // and the render config supplied by the renderer, then attaches the kits; the
                    // returned object goes back to the renderer.
                    cameraCVFunc = new CameraCVFunc(context, mOptCameraConfig, config);
                    cameraCVFunc.setBeautyFunc(beautyCVFunc);  // 设置普通美颜
                    cameraCVFunc.setBeautyExFunc(beautyExCVFunc); // 设置高级美颜
                    cameraCVFunc.setQualityFunc(qualityCVFunc); // 设置画质
                    return cameraCVFunc;//传递数据
                }
            });
        }
    }

    public @NonNull CameraManager getCameraManager() {

        return cameraManager;
    }

    public @NonNull IEffectManager getEffectManager() {
        return effectManager;
    }

    public CameraPreviewCustomer getRenderer() {
        // Prefers the EGLCustomer and returns null only when neither renderer exists.
        if (renderer != null) {
            return renderer;
        } else if (cameraRender != null) {
            return cameraRender;
        }
        return renderer;
    }

    public void initCameraConfig(Config config) {
        // Uses the context stored at construction.
        cameraManager.initialize(context, config);
    }

    @Override
    public void onOrientationChanged(int orientation, int rotation) {
        // Guarded because effectManager stays null when the object is built with a non-zero render
        // type.
        if (effectManager != null) {
            effectManager.setOrientation(orientation, rotation);
        }
    }

    /**
     * cameraRender and recorderManager exist only with the GLTextureView constructor; other
     * constructors pause and resume only the camera manager.
     */
    public void onPause() {

        cameraManager.onPause();
        if (cameraRender != null) {
            cameraRender.onPause();
        }
        if (recorderManager != null) {
            recorderManager.onPause();
        }

    }

    /**
     * Resumes in the same order that onPause pauses: camera manager, then render, then recorder,
     * skipping whichever is null.
     */
    public void onResume() {

        cameraManager.onResume();
        if (cameraRender != null) {
            cameraRender.onResume();
        }
        if (recorderManager != null) {
            recorderManager.onResume();
        }

    }

    public void setAvatar(AvatarPTA avatarPTA) {

        effectManager.setAvatar(avatarPTA);

    }

    public void setBlurLevel(float blurLevel) {

        effectManager.setBlurLevel(blurLevel);

    }

    public void setCheekNarrow(float cheekNarrow) {

        effectManager.setCheekNarrow(cheekNarrow);

    }

    public void setCheekSmall(float cheekSmall) {

        effectManager.setCheekSmall(cheekSmall);

    }

    public void setCheekThinning(float cheekThinning) {

        effectManager.setCheekThinning(cheekThinning);

    }

    public void setCheekV(float cheekV) {

        effectManager.setCheekV(cheekV);

    }

    public void setColorLevel(float colorLevel) {

        effectManager.setColorLevel(colorLevel);

    }

    public void setDebug(boolean debug) {

        effectManager.setDebug(debug);

    }

    public void setDrawMode(int drawMode) {

        effectManager.setDrawMode(drawMode);

    }

    public void setEyeBright(float eyeBright) {

        effectManager.setEyeBright(eyeBright);

    }

    public void setEyeEnlarging(float eyeEnlarging) {

        effectManager.setEyeEnlarging(eyeEnlarging);

    }

    public void setFilterLevel(float filterLevel) {

        effectManager.setFilterLevel(filterLevel);

    }

    public void setFilterName(String filterName) {

        effectManager.setFilterName(filterName);

    }

    public void setIntensityChin(float intensityChin) {

        effectManager.setIntensityChin(intensityChin);

    }

    public void setIntensityForehead(float intensityForehead) {

        effectManager.setIntensityForehead(intensityForehead);

    }

    public void setIntensityMouth(float intensityMouth) {

        effectManager.setIntensityMouth(intensityMouth);

    }

    public void setIntensityNose(float intensityNose) {

        effectManager.setIntensityNose(intensityNose);

    }

    public void setIsBeautyOn(int isBeuaty) {

        effectManager.setIsBeautyOn(isBeuaty);

    }

    public void setMakeup(@Nullable String makeupPath) {

        effectManager.setMakeup(makeupPath);

    }

    public void setMakeup(@Nullable MakeupEntity makeupPath) {
        effectManager.setMakeupIntensity(0f);
    }

    public void setMakeupIntensity(float makeupIntensity) {

        effectManager.setMakeupIntensity(makeupIntensity);

    }

    public void setNeedAutoRotation(boolean needAutoRotation) {

        cameraManager.setNeedAutoRotation(needAutoRotation);

    }

    public void setRedLevel(float redLevel) {

        effectManager.setRedLevel(redLevel);

    }

    public void setSLFilter(String filterResource) {

        effectManager.setSLFilter(filterResource);

    }

    public void setSLREFilter(String filterResourceRes) {

        effectManager.setSLREFilter(filterResourceRes);

    }

    public void setStickers(List<Sticker> stickers) {

        effectManager.setStickers(stickers);

    }

    public void setToothWhiten(float whiten) {

        effectManager.setToothWhiten(whiten);

    }

    /**
     * The record parameters are read from the camera manager's Config at the moment of the call.
     */
    public void startRecord(String videoSavePath, int scaleRotate, RecorderListener listener) {
        recorderManager.startRecord(videoSavePath, scaleRotate, cameraManager.getConfig().recordParams, listener);
    }

    public void stopRecord() {
        recorderManager.stopRecord();

    }

    public void takePicture(OnPictureTokenListener listener) {

        recorderManager.takePicture(listener);

    }

    public void takePictureAndSave(String path, OnPictureTokenListener listener) {
        recorderManager.takePictureAndSave(path, listener);

    }

    public void setMaxFaces(int maxFaces) {

    }

    /**
     * Selects which kit configBeautyFunckit returns.
     */
    public enum CVBeautyEnum {
        beauty,
        beautyEx
    }

    /**
     * Builds a dispatcher without a warm-up flag and an EGLCustomer with render type 0.
     */
    public EffectCamera(@NonNull Context context) {
        Objects.requireNonNull(context);

        this.context = context;

        effectManager = new RingDispatcher(context);

        renderer = new EGLCustomer(effectManager, 0);

        cameraManager = new Camera1Manager(renderer);

        cameraManager.setOrientationChangeListener(this);
    }

    public EffectCamera(@NonNull Context context, int renderType) {
        Objects.requireNonNull(context);

        this.context = context;

        // Only render type 0 creates the effect dispatcher; for other values effectManager stays
        // null and is passed as null to EGLCustomer.
        if (renderType == 0) {

            effectManager = new RingDispatcher(context);

        }

        renderer = new EGLCustomer(effectManager, renderType);

        cameraManager = new Camera1Manager(renderer);

        cameraManager.setOrientationChangeListener(this);

    }

    public EffectCamera(@NonNull Context context, boolean needWarmUp) {
        Objects.requireNonNull(context);

        this.context = context;

        // Same as the single-argument constructor, except that needWarmUp is passed to the
        // dispatcher.
        effectManager = new RingDispatcher(context, needWarmUp);

        renderer = new EGLCustomer(effectManager, 0);

        cameraManager = new Camera1Manager(renderer);

        cameraManager.setOrientationChangeListener(this);
    }


    /**
     * CVSDK 相机美颜
     * @param context   context
     * @param needWarmUp 是否需要 warmup
     * @param textureView  TextureView 类
     */
    public EffectCamera(@NonNull Context context, boolean needWarmUp, GLTextureView textureView) {
        Objects.requireNonNull(context);
        this.context = context;
        //sdk 版本美颜
        effectManager = new RingDispatcher(context, needWarmUp);
        // The same recorder is handed to CameraRender and kept here for the recording and picture
        // calls.
        recorderManager = new RecorderManager();
        cameraRender = new CameraRender(textureView, effectManager, recorderManager);
        cameraManager = new Camera1Manager(cameraRender, new CameraStateListener() {
            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onCameraOpenFailed(Throwable throwable) {
            }

            @Override
            public void onCameraOpened(int orientation) {
            }
        });
        cameraManager.setOrientationChangeListener(this);
        // Starts the orientation sensor with this context; no other constructor does so.
        OrientationSensor.start(context);

        // The camera manager hands back its ICameraConfig through this callback, and it is stored
        // for cvInit.
        cameraManager.configOptParam(new IConfigCameraOptParam() {
            @Override
            public void configOptCameraParam(ICameraConfig config) {
                mOptCameraConfig = config;
            }
        });

        // These kits are attached to CameraCVFunc in cvInit and returned by configBeautyFunckit.
        beautyCVFunc = new BeautyFuncKit();
        beautyExCVFunc = new BeautyExFuncKit();
        qualityCVFunc = new QualityFuncKit();
    }

    /**
     * Implemented in the GLTextureView constructor and passed to CameraManager.configOptParam to
     * receive the camera's CV config.
     */
    public interface IConfigCameraOptParam {
        void configOptCameraParam(ICameraConfig config);
    }

    /**
     * cvInit implements this to build and return the CameraCVFunc handed to
     * CameraRender.configOptParam.
     */
    public interface IConfigRenderOptParam {
        //渲染需要的接口是个必传
        AbsCVFunc configOptRenderParam(ICameraRenderConfig cameraRenderConfig);
    }
}
