/*
 * Declares the control surface of a camera recorder: preview, photo capture, video recording,
 * flash, focus and exposure, together with filter, sticker, makeup, beauty and avatar effects.
 * Results come back through listener objects passed in, such as ISLMediaRecordListener and
 * ISLMediaTakePictureListener, or through return values. Several settings are overloaded, either
 * by argument type or by argument count. destroy has a plain form and a form that takes an IExec
 * callback.
 */
package com.quarolor.slmediasdkandroid.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.syvefen.media.entity.FaceBeauty;
import cn.syvefen.media.entity.RingFaceInfo;
import cn.syvefen.sl_cv_core.model.CVComposerNode;

import com.quarolor.FURenderer;
import com.quarolor.IEffectLoaded;
import com.quarolor.IRingEffectManager;
import com.quarolor.entity.Effect;
import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.slmediasdkandroid.chat.IChatFunc;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

import java.util.List;
import java.util.Map;

import project.android.fastimage.output.interfaces.OnRendererStatusListener;
import project.android.fastimage.utils.thread.IExec;

public interface ISLMediaRecorder {
    void setPhotoCropRatio(int direct, float photoRatio, boolean isCenterBottom);

    void setVideoEncoderRatio(int denominator, float zoom);

    void setPhotoCropPoint(float[] centerPoint);

    /**
     * The listener is an ISLMediaRecordListener, whose onRecordEvent carries an int code and a
     * Bundle.
     */
    void setRecordListener(ISLMediaRecordListener listener);

    void startCameraPreview(SLMediaVideoView cameraPreviewCallBack);

    void stopCameraPreview(boolean clear);

    /**
     * takePhoto has a listener form and a form that returns the Bitmap directly; takePhoto2 also
     * takes a listener.
     */
    void takePhoto(ISLMediaTakePictureListener listener);

    Bitmap takePhoto();

    void takePhoto2(ISLMediaTakePictureListener listener);

    /**
     * setSLFilter is overloaded: it takes either an int mode or a LUT Bitmap.
     */
    void setSLFilter(int filterMode);

    void setSLFilter(Bitmap lutBitmap);

    void setSLREEffect(String slreEffect);

    void setSLREFilter(String slreFilter);

    void setCkFilter(String filterPath, float intensity);

    /**
     * Makeup, beauty and palette effects are passed as CVComposerNode objects, singly or in lists.
     * removeComposeNode takes an array of node paths.
     */
    void setCkMakeup(CVComposerNode node);

    void setCkSticker(String stickerPath);

    void setBeautyAndReshape(List<CVComposerNode> list);

    void setPalette(List<CVComposerNode> nodes);

    void removeComposeNode(String nodePath[]);

    void updateCkFilterIntensity(float intensity);

    void updateCkBeautyIntensity(CVComposerNode node);

    void updateCkMakeupIntensity(CVComposerNode node);

    void updateCkPaletteIntensity(CVComposerNode node);

    void setMakeupFromOutside(Context context, Uri uri);

    /**
     * Deprecated. The overload above takes a Context and Uri instead of a name.
     */
    @Deprecated
    void setMakeupFromOutside(String name);

    void setFuncMode(int type);

    void setFilterBeforeSticker(boolean pIsFilterBeforeSticker);

    void setFUEffect(List<Effect> effects, String variantName, IEffectLoaded callback);

    void setFUFilterName(String filterName);

    void setFUFilterLevel(float filterLevel);

    void setFaceBeauty(FaceBeauty faceBeauty);

    void setMakeupIntensity(String makeUpPath, float value);

    /**
     * setFUFaceBlur, setFUFaceColor, setFUFaceCheekThin and setFUFaceEyeEnlarge each have an int
     * index overload and a float level overload.
     */
    void setFUFaceBlur(int index);

    void setFUFaceBlur(float blurLevel);

    void setFUFaceColor(int index);

    void setFUFaceColor(float whiteLevel);

    void setBeautyOn(int faceBeautyLevel);

    void setFUFaceCheekThin(float level);

    void setFUFaceCheekThin(int index);

    void setFUFaceEyeEnlarge(float eyeEnLargeLevel);

    void setFUFaceEyeEnlarge(int index);

    /**
     * These beauty setters return a boolean, unlike the void setters above.
     */
    boolean setFUStyleBeauty(float type, float blurLevel, float changeColor, float redness, float sharpen);

    /**
     * The setFUFaceBeauty overloads are told apart only by argument count: four, seven or fifteen
     * floats.
     */
    boolean setFUFaceBeauty(float clear, float face_shape, float eye_enlarge, float cheek_thinning);

    boolean setFUFaceBeauty(float filter_level, float color_level, float red_level, float blur_level, float chin, float forehead, float nose);

    /**
     * All fifteen parameters are float, so only argument order decides which value sets which
     * property, and callers must follow the declared order.
     */
    boolean setFUFaceBeauty(float color_level, float blur_level, float cheek_thinning, float eye_enlarge, float face_v, float nose_intensity, float chin, float mouth, float brow, float width_nose, float width_eye, float width_lip, float dark_cycle, float breast_enlargement, float leg_elongation);

    IChatFunc getIChatFunc();

    int getFlashMode();

    void setFlashMode(int model);

    void changeVideoResolution(int videoSizeLevel);

    void setMute(boolean mute);

    void setIsMakeupFlipPoints(boolean x, boolean y);

    void setMakeup(String f);

    void enableExtraAICapability(String ai_result, int faceId);

    void disableExtraAICapability(String ai_result);

    void setCartoonFilter(int type);

    void setNeedRotResult(boolean need);

    void setNeedMosaicWithoutFaceTracking(boolean need);

    void setNeedMosaicWithoutSticker(boolean need);

    void enableAutoFocus(boolean enable);

    void delayFrames(int count);

    void captureVideoFrame(OnRendererStatusListener listener);

    /**
     * Deprecated path form. The overload below takes a Context and Uri, and both forms return an
     * int.
     */
    @Deprecated
    int startRecord(String path, boolean recommend);

    int startRecord(Context context, Uri uri, boolean recommend);

    void stopRecord();

    void destroy();

    void destroy(IExec iExec);

    void setEncoderPoint(float[] points);

    boolean isAvatarLoaded();

    boolean setCameraExposureCompensation(float exposure);

    /**
     * Returns the SDK version as an int array.
     */
    int[] getSDKVersion();

    void switchCamera();

    void openStream(boolean open);

    void setARAvatar(AvatarPTA avatarPTA);

    /**
     * The second setARAvatar overload adds a video path and a map from name to float value.
     */
    void setARAvatar(AvatarPTA avatarPTA, String videoPath, Map<String, Float> bsMap);

    boolean isRecording();

    boolean isDetectFace();

    IRingEffectManager getEffectManager();

    FURenderer getFUControl();

    void setRecordParams(RecordParams params);

    RecordParams getRecordParams();

    void enableTouchFocus(boolean enable);

    RingFaceInfo getCurrentFrameMainFaceInfo();

    void loadBodyShelterItem(String instanceMobileModel);

    void removeBodyShelterItem();

    boolean isMosaic();

    boolean getCurrentFrameBodyIsBareness();

    int getCameraId();

    void setVideoViewSlideListener(IVideoViewSlideCallback callback);

    void resetTrackingStatus();

    void setMosaicSize(float faceSize);

    int switchFlash();
}
