/*
 * Applies camera effects to each preview frame through one of two pipelines. When isRing is true,
 * NV21 bytes and a table of item handles go to RingRenderFacade. Otherwise the texture is turned
 * upright and processed by a lazily created EffectCore. UI control callbacks either update the
 * beauty module, load or destroy handles in items, or add composer nodes to EffectCore;
 * onDrawFrame reads that state on every frame. Call onSurfaceCreated after a surface exists and
 * before drawing, because it reloads module handles, applies the recorded extra AI settings again
 * and drops any EffectCore.
 */
package com.quarolor;

import android.content.Context;
import android.hardware.Camera;
import android.net.Uri;

import cn.syvefen.media.EngineDataCenter;
import cn.syvefen.media.RingRenderModelUtils;
import cn.syvefen.sl_cv_core.CkResourcesManager;
import cn.syvefen.sl_cv_core.cvfun.EffectCore;
import cn.syvefen.sl_cv_core.model.CVComposerNode;

import com.effectsar.labcv.core.util.ImageUtil;
import com.effectsar.labcv.core.util.ImageUtil.Transition;
import com.effectsar.labcv.core.util.OrientationSensor;
import com.quarolor.entity.Effect;
import com.quarolor.module.IEffectModule;
import com.quarolor.slmediasdkandroid.capture.effect.RingRenderEventQueue;
import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.pta.utils.GlUtil;
import com.quarolor.utils.MediaLog;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.android.fastimage.filter.ring.RingRenderType;
import project.android.fastimage.filter.ring.RingRenderFacade;

import static com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants.TextureFormat.Texure2D;

public class FURenderer implements OnFUControlListener {

    private static final String TAG = "Ring-Media-" + FURenderer.class.getSimpleName();

    /**
     * Composer engine for the non-Ring path, created by onCkDrawFrame on the first frame and
     * dropped by onSurfaceCreated. While it is null, every Ck setter does nothing, and the change
     * is dropped rather than queued.
     */
    private EffectCore effectCore;

    private Context mContext;
    /**
     * Selects the pipeline: true sends frames to RingRenderFacade, false to EffectCore. The
     * two-argument constructor sets it to false.
     */
    private boolean isRing = true;
    /**
     * Declared volatile so that a write from another thread is seen by the drawing thread. It is
     * kept by reference, and its first 9 values are passed to the renderer.
     */
    private volatile float[] deviceRotation;

    /**
     * fu render parameters start
     */
    public static final int ITEM_ARRAYS_BEAUTY_INDEX = 0;           //美颜
    public static final int ITEM_ARRAYS_FACE_SHAPE_INDEX = 1;       //美型
    public static final int ITEM_ARRAYS_MAKEUP_INDEX = 2;           //美妆
    public static final int ITEM_ARRAYS_SEGMENT = 3;                //人像分割
    public static final int ITEM_ARRAYS_BARE = 4;                   //脱离Aniojm
    public static final int ITEM_ARRAYS_AVATAR_INDEX = 5;           //Avatar
    public static final int ITEM_ARRAYS_BACKGROUND = 6;             //背景特效
    public static final int ITEM_ARRAYS_STICKER_INDEX = 7;          //贴纸
    /**
     * Indices 8 to 10 have no constant here, so those slots stay 0 unless a module callback writes
     * them.
     */
    public static final int ITEM_ARRAYS_BILLBOARD_INDEX = 11;       //错别字
    /**
     * Length of items and resultItems, and the item count passed to the renderer each frame.
     */
    public static final int ITEM_ARRAYS_COUNT = 12;

    // 是否为Avatar模式
    private boolean isAvatar;
    // 美颜
    private RingFaceBeautyModule faceBeautyModule;
    // 背景模式，0为白色背景，否则为黑色背景
    private int mode;
    /**
     * When true, each effect selection also loads a full-screen background, and the first frames
     * after a reset return the input texture.
     */
    private volatile boolean mNeedRotatedTexture;
    /**
     * Only the two-argument constructor creates it. When it is null, avatar setup, destruction and
     * the loaded check skip it.
     */
    private RingAvatarModule avatarModule;
    /**
     * Optional. Both pipelines drain its event queue at the start of each frame.
     */
    private IRingEffectManager effectManager;

    /**
     * Counts Ring frames since the last reset and is sent to the renderer with each frame.
     * onSurfaceDestroyed and resetFrameId set it back to 0.
     */
    private int frameId;

    /**
     * When false, the beauty and face-shape handles are masked to 0 in the per-frame copy only.
     * items keeps them, so turning this back on restores them without a reload.
     */
    private boolean needBeauty;

    /**
     * End of fu render Parameters
     */
    //追踪状态改变事件回调
    private OnTrackingStatusChangedListener mOnTrackingStatusChangedListener;
    /**
     * Last face count reported. The listener is called only when the count differs from this
     * value.
     */
    private int mTrackingStatus;
    //输出的二维纹理ID
    private int faceUnity2DTexId = 0;
    //Fu工具类
    private final ImageUtil imageUtil = new ImageUtil();
    public int trackerOrientation; //人脸检测算法旋转角度
    // 主动开启的额外AI功能
    private final Map<String, Integer> extraAI = new HashMap<>();
    //火山引擎初始化结果
    private int result = 0;
    //输入的相机数据顺逆时针方向，默认为270
    private volatile int mInputOrientation = 270;
    //输入的相机数据当前的相机方位，默认为前置相机摄像头
    private volatile int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    //输入的手机当前方向，默认为90
    private volatile int mDeviceOrientation = 90;

    /**
     * 道具句柄列表，每个索引代表不同功能的道具，0为取消加载
     */
    private final int[] items = new int[ITEM_ARRAYS_COUNT];
    /**
     * Per-frame copy of items after masking; it is also the handle list that expression events are
     * sent to.
     */
    private final int[] resultItems = new int[ITEM_ARRAYS_COUNT];
    /**
     * Scratch buffer for the first face's 64 expression coefficients, refilled on every frame that
     * has a face.
     */
    private final float[] expression = new float[64];

    /**
     * Keeps the application context so the renderer does not hold a shorter-lived one. Sets isRing
     * to false, so frames take the EffectCore path, and creates the avatar module.
     */
    public FURenderer(Context context, boolean useRing) {
        isRing = false;
        mContext = context.getApplicationContext();
        avatarModule = new RingAvatarModule();
        faceBeautyModule = new RingFaceBeautyModule(null);
    }

    /**
     * isRing stays true and avatarModule stays null, so onSurfaceCreated skips the avatar
     * module.
     */
    public FURenderer(Context context) {
        mContext = context.getApplicationContext();
        faceBeautyModule = new RingFaceBeautyModule(null);
    }

    public void loadAvatarHair(String bundle) {
    }

    public void loadAvatarBackground() {
    }

    public void unloadAvatarBackground() {
    }

    @Override
    public void onSmileSelected(float smile) {
    }

    @Override
    public void onToothWhitenSelected(float toothWhiten) {

    }

    @Override
    public void onCanthusSelected(float canthus) {

    }

    @Override
    public void onEyeSpaceSelected(float eyeSpace) {

    }

    @Override
    public void onEyeRotateSelected(float eyeRotate) {

    }

    @Override
    public void onLongNoseSelected(float longNose) {
    }

    @Override
    public void onPhiltrumSelected(float philtrum) {
    }

    @Override
    public void resetBeautyParams() {
    }

    @Override
    public void onCheekNarrowSelected(float cheekNarrow) {

    }

    @Override
    public void onCheekSmallSelected(float cheekSmall) {

    }

    @Override
    public void onCheekVSelected(float cheekV) {

    }

    @Override
    public void onFilterNameSelected(String filterName) {
    }

    @Override
    public void onFilterLevelSelected(float filterLevel) {
    }

    @Override
    public void onSkinDetectSelected(float skinDetect) {
    }

    @Override
    public void onIntensityMouthSelected(float intensityMouth) {
    }

    @Override
    public void onEyeBrightSelected(float eyeBright) {
    }

    @Override
    public void onIntensityChinSelected(float intensityChin) {
    }

    @Override
    public void onIntensityNoseSelected(float intensityNose) {
    }

    @Override
    public void onIntensityForeheadSelected(float intensityForehead) {
    }

    @Override
    public void onBlurLevelSelected(float blurLevel) {
        if (faceBeautyModule != null) {
            faceBeautyModule.setBlurLevel(blurLevel);
        }
    }

    @Override
    public void onColorLevelSelected(float colorLevel) {
        if (faceBeautyModule != null) {
            faceBeautyModule.setColorLevel(colorLevel);
        }
    }

    /** Turns the beauty bundles on (1) or off (any other value). */
    public void setBeautyOn(int flag) {
        if (faceBeautyModule != null) {
            faceBeautyModule.setIsBeautyOn(flag);
        }
    }

    /**
     * Like the other controls this renderer leaves empty (red level, blur type, forehead...), the
     * sticker keeps no timing state here that a sync could reset.
     */
    @Override
    public void resetStickState() {
    }

    @Override
    public void onRedLevelSelected(float redLevel) {
    }

    @Override
    public void onBlurTypeSelected(float blurType) {
    }

    @Override
    public void onEyeEnlargeSelected(float eyeEnlarging) {
        if (faceBeautyModule != null) {
            faceBeautyModule.setEyeEnlarging(eyeEnlarging);
        }
    }

    @Override
    public void onCheekThinningSelected(float cheekThinning) {
        if (faceBeautyModule != null) {
            faceBeautyModule.setCheekThinning(cheekThinning);
        }
    }

    @Override
    public void onMakeupSelected(String makeup) {
    }

    @Override
    public void setMakeup(String makeup) {
    }

    @Override
    public void setMakeupItemIntensity(String part, double strength) {

    }

    @Override
    public void setIsMakeupFlipPoints(boolean key, boolean value) {

    }

    @Override
    public void onMakeupSelected(Context context, Uri makeupDir) {
    }

    @Override
    public void setCkMakeup(CVComposerNode node) {
        // Wraps the single node so that makeup follows the same append-then-intensity steps as
        // beauty and palette nodes.
        commonSetNodes(Collections.singletonList(node));
    }

    @Override
    public void setCkSticker(String resourcePath) {
        // The sticker goes through the filter call. Calls made before the first EffectCore frame,
        // or after onSurfaceCreated has dropped the engine, have no effect.
        if (effectCore != null) {
            effectCore.applyFilter(resourcePath);
        }
    }

    @Override
    public void setCkFilter(String path, float intensity) {
        // The path is applied before the intensity, and both are skipped while no engine exists.
        if (effectCore != null) {
            effectCore.applyFilter(path);
            effectCore.updateFilterIntensity(intensity);
        }
    }

    @Override
    public void setBeautyAndReshape(List<CVComposerNode> nodes) {
        commonSetNodes(nodes);
    }

    @Override
    public void setPalette(List<CVComposerNode> nodes) {
        commonSetNodes(nodes);
    }

    /**
     * Appends each node's path one at a time, then sets intensities pairwise by key. If either
     * array is null, the node is appended but gets no intensity update. A null or empty list, or a
     * missing engine, does nothing.
     */
    private void commonSetNodes(List<CVComposerNode> nodes) {
        if (effectCore == null || nodes == null || nodes.isEmpty()) {
            return;
        }
        for (CVComposerNode node : nodes) {
            effectCore.appendNodes(new String[]{node.getPath()});
            if (node.getKeyArray() == null || node.getIntensityArray() == null) {
                continue;
            }
            // Pairs beyond the shorter array are ignored. For example, 3 keys and 2 intensities
            // set only keys 0 and 1.
            int max = Math.min(node.getKeyArray().length, node.getIntensityArray().length);
            for (int i = 0; i < max; i++) {
                effectCore.updateComposerNodeIntensity(node.getPath(), node.getKeyArray()[i], node.getIntensityArray()[i]);
            }
        }
    }

    @Override
    public void removeComposeNode(String[] resourcePath) {
        if (effectCore != null) {
            effectCore.removeComposeNode(resourcePath);
        }
    }

    @Override
    public void updateCkBeautyIntensity(CVComposerNode node) {
        commonUpdateNodeIntensity(node);
    }

    @Override
    public void updateCkPaletteIntensity(CVComposerNode node) {
        commonUpdateNodeIntensity(node);
    }

    @Override
    public void updateCkMakeupIntensity(CVComposerNode node) {
        commonUpdateNodeIntensity(node);
    }

    @Override
    public void updateCkFilterIntensity(float intensity) {
        if (effectCore != null) {
            effectCore.updateFilterIntensity(intensity);
        }
    }

    /**
     * Runs the same pairwise key and intensity update as commonSetNodes but does not append the
     * node first. A null node, a null array or a missing engine does nothing.
     */
    private void commonUpdateNodeIntensity(CVComposerNode node) {
        if (effectCore == null || node == null) return;
        if (node.getKeyArray() == null || node.getIntensityArray() == null) return;
        int max = Math.min(node.getKeyArray().length, node.getIntensityArray().length);
        for (int i = 0; i < max; i++) {
            effectCore.updateComposerNodeIntensity(node.getPath(), node.getKeyArray()[i], node.getIntensityArray()[i]);
        }
    }

    /**
     * Flower UI 切换贴纸
     *
     * @param effectList  eeffect 信息
     * @param effectLoded 加载回调
     */
    @Override
    public void onEffectSelected(List<Effect> effectList, IEffectLoaded effectLoded) {
        // Only the first effect in the list is used. A null or empty list changes nothing, not
        // even needBeauty.
        if (effectList != null && effectList.size() > 0) {
            MediaLog.d("Video_Match", "onEffectSelected -> effect = " + effectList.get(0));
            // Types 18, 20 and 21 leave avatar mode as it is. Any other type turns it off, so the
            // sticker slot renders and the avatar slot is masked.
            if ((effectList.get(0).effectType != 18) && (effectList.get(0).effectType != 20)
                && effectList.get(0).effectType != 21) {
                isAvatar = false;
            }

            // Beauty stays on unless the type is 8 or an avatar handle is loaded, and type 0
            // forces it on. Examples: type 8 gives false; type 3 with avatar handle 5 gives false;
            // type 0 with that avatar gives true.
            needBeauty = (effectList.get(0).effectType != 8 && items[ITEM_ARRAYS_AVATAR_INDEX] <= 0)
                || effectList.get(0).effectType == 0;

            // Items load only on the Ring path. On the EffectCore path, selection changes only
            // isAvatar and needBeauty.
            if (isRing) {
                // Stores the model IDs the path needs on the effect itself, then passes each one
                // to checkModelRegistered before the item is loaded.
                effectList.get(0).requirments = RingRenderModelUtils.getModelNeeded(effectList.get(0).path);
                if (effectList.get(0).requirments != null && effectList.get(0).requirments.size() > 0) {
                    for (Integer modelID : effectList.get(0).requirments) {
                        RingRenderModelUtils.checkModelRegistered(modelID);
                    }
                }

                // A null, blank or "none" path means clear. The else branch destroys that type's
                // slot and forces beauty on.
                if (effectList.get(0).path != null && effectList.get(0).path.trim().length() != 0 && !"none".equals(effectList.get(0).path)) {
                    // Each type owns one slot: 18 uses segment, 20 uses bare, 21 uses billboard,
                    // and any other type uses sticker. The old handle is destroyed before the new
                    // one loads, so a slot holds at most one item.
                    if (effectList.get(0).effectType == 18) {
                        if (items[ITEM_ARRAYS_SEGMENT] > 0) {
                            RingRenderFacade.destroyItem2(items[ITEM_ARRAYS_SEGMENT]);
                            items[ITEM_ARRAYS_SEGMENT] = 0;
                        }
                        items[ITEM_ARRAYS_SEGMENT] = RingRenderFacade.addItemFromFolder(effectList.get(0).path);
                    } else if (effectList.get(0).effectType == 20) {
                        if (items[ITEM_ARRAYS_BARE] > 0) {
                            RingRenderFacade.destroyItem2(items[ITEM_ARRAYS_BARE]);
                            items[ITEM_ARRAYS_BARE] = 0;
                        }
                        items[ITEM_ARRAYS_BARE] = RingRenderFacade.addItemFromFolder(effectList.get(0).path);
                    } else if (effectList.get(0).effectType == 21) {
                        if (items[ITEM_ARRAYS_BILLBOARD_INDEX] > 0) {
                            RingRenderFacade.destroyItem2(items[ITEM_ARRAYS_BILLBOARD_INDEX]);
                            items[ITEM_ARRAYS_BILLBOARD_INDEX] = 0;
                        }
                        items[ITEM_ARRAYS_BILLBOARD_INDEX] = RingRenderFacade.addItemFromFolder(effectList.get(0).path);

                    } else {
                        if (items[ITEM_ARRAYS_STICKER_INDEX] > 0) {
                            RingRenderFacade.destroyItem2(items[ITEM_ARRAYS_STICKER_INDEX]);
                            items[ITEM_ARRAYS_STICKER_INDEX] = 0;
                        }
                        items[ITEM_ARRAYS_STICKER_INDEX] = RingRenderFacade.addItemFromFolder(effectList.get(0).path);
                    }

                    //initial default background
                    if (mNeedRotatedTexture) {
                        if (items[ITEM_ARRAYS_BACKGROUND] > 0) {
                            RingRenderFacade.destroyItem2(items[ITEM_ARRAYS_BACKGROUND]);
                            items[ITEM_ARRAYS_BACKGROUND] = 0;
                        }
                        items[ITEM_ARRAYS_BACKGROUND] = RingRenderFacade.addItemFromFolder(EngineDataCenter.getRingAnimojiBackgroundPath() + File.separator + (
                            (mode == 0) ? "white_background" : "black_background"));
                    } else {
                        if (items[ITEM_ARRAYS_BACKGROUND] > 0) {
                            RingRenderFacade.destroyItem2(items[ITEM_ARRAYS_BACKGROUND]);
                        }
                        items[ITEM_ARRAYS_BACKGROUND] = 0;
                    }
                } else {
                    // Clearing an effect leaves the background slot untouched and turns beauty
                    // back on.
                    needBeauty = true;
                    if (effectList.get(0).effectType == 18) {
                        if (items[ITEM_ARRAYS_SEGMENT] > 0) {
                            RingRenderFacade.destroyItem2(items[ITEM_ARRAYS_SEGMENT]);
                            items[ITEM_ARRAYS_SEGMENT] = 0;
                        }
                    } else if (effectList.get(0).effectType == 20) {
                        if (items[ITEM_ARRAYS_BARE] > 0) {
                            RingRenderFacade.destroyItem2(items[ITEM_ARRAYS_BARE]);
                            items[ITEM_ARRAYS_BARE] = 0;
                        }
                    } else if (effectList.get(0).effectType == 21) {
                        if (items[ITEM_ARRAYS_BILLBOARD_INDEX] > 0) {
                            RingRenderFacade.destroyItem2(items[ITEM_ARRAYS_BILLBOARD_INDEX]);
                            items[ITEM_ARRAYS_BILLBOARD_INDEX] = 0;
                        }

                    } else {
                        if (items[ITEM_ARRAYS_STICKER_INDEX] > 0) {
                            RingRenderFacade.destroyItem2(items[ITEM_ARRAYS_STICKER_INDEX]);
                            items[ITEM_ARRAYS_STICKER_INDEX] = 0;
                        }
                    }
                }

            }

        }

    }

    @Override
    public void onEffectSelected(Effect effect, IEffectLoaded effectLoded) {
        // Wraps the single effect in a one-element list; the list form reads only the first
        // element.
        onEffectSelected(Collections.singletonList(effect), effectLoded);
    }

    /*
     * Flower UI 贴纸渲染
     */
    public int onDrawFrame(byte[] imgNV21, int tex, int h, int w, float[] gravity, long nowTime) {
        // Returns the input texture unchanged when the renderer is disabled, when the Ring debug
        // flag is off, or when the EffectCore base resources are not ready.
        if (!RingRenderFacade.enabled) {
            return tex;
        }

        if (isRing) {
            if (!RingRenderFacade.debugEnabled) {
                return tex;
            }

            return onRingDrawFrame(imgNV21, tex, h, w, gravity);
        }

        if (CkResourcesManager.isBaseResourceReady()) {
            return onCkDrawFrame(h, w, tex, nowTime);
        } else {
            return tex;
        }
    }

    private int onRingDrawFrame(byte[] imgNV21, int tex, int h, int w, float[] gravity) {
        // Changes queued by the beauty module, and then by the effect manager, run here on the
        // drawing thread before any renderer state for this frame is set.
        RingRenderEventQueue localQueue = faceBeautyModule.getEventQueue();
        if (localQueue != null) {
            localQueue.executeAndClear();
        }
        if (effectManager != null) {
            localQueue = effectManager.getQueue();
            if (localQueue != null) {
                localQueue.executeAndClear();
            }
        }

        RingRenderFacade.setViewWidth2(0, 0, w, h);

        RingRenderFacade.setARModeEnable2(true);
        RingRenderFacade.setNVConfig2("DynamicBoneSystem", true);
        RingRenderFacade.setNVConfig2("CameraCull", false);//相机视锥剔除
        RingRenderFacade.setNVConfig2("MorphAnimationReduce", false);//Morph帧平均率调整
        // The rotation is sent only when at least 9 values are present; a shorter or null array is
        // skipped.
        if (deviceRotation != null && deviceRotation.length >= 9) {
            RingRenderFacade.setParamFloatv2("FrameData_DeviceRotation", deviceRotation, 9);
        }

        // Tracking and expression events run before the per-frame copy below, so events go to the
        // handles masked on the previous frame.
        prepareDrawFrame(imgNV21, h, w);
        frameId += 1;
        //apply new params
        System.arraycopy(items, 0, resultItems, 0, ITEM_ARRAYS_COUNT);

        // Masks change only the copy, so items keeps every loaded handle and a later effect or
        // avatar change can bring it back.
        if (!needBeauty) {
            resultItems[ITEM_ARRAYS_BEAUTY_INDEX] = 0;
            resultItems[ITEM_ARRAYS_FACE_SHAPE_INDEX] = 0;
        }

        // Only one of the sticker and avatar slots renders in a frame: avatar mode hides the
        // sticker, otherwise the avatar is hidden.
        if (isAvatar) {
            resultItems[ITEM_ARRAYS_STICKER_INDEX] = 0;
        } else {
            resultItems[ITEM_ARRAYS_AVATAR_INDEX] = 0;
        }

        int newTex;
        // The device orientation is shifted by 270 and wrapped. With the default 90 the renderer
        // gets 0; 0 gives 270 and 180 gives 90. The value 1 for facing is the front camera
        // constant.
        newTex = RingRenderFacade.renderToNewTextureFromBytes(imgNV21, RingRenderType.RingTexFormat.NV21, -1, h, w, new int[]{1}, frameId, resultItems, ITEM_ARRAYS_COUNT,
            mCameraFacing == 1, 0, mInputOrientation, (mDeviceOrientation + 270) % 360);
        // frameId is incremented before this test. With a background requested, frames 1 to 9
        // after a reset return the input texture, and frame 10 is the first rendered output
        // returned.
        return (frameId < 10 && mNeedRotatedTexture) ? tex : newTex;
    }

    /**
     * The face count is 0 on the EffectCore path. Expression events fire only when a face is
     * found, and the listener hears only changes. For example, counts 0, 1, 1, 0 notify with 1 and
     * then 0.
     */
    private void prepareDrawFrame(byte[] input, int textureWidth, int textureHeight) {
        //跟踪信息更新
        int faceCount = isRing ? RingRenderFacade.getAllFaceCount2() : 0;
        if (isRing && faceCount > 0) {
            dealWithRingExpressionEvent();
        }

        if (mOnTrackingStatusChangedListener != null && mTrackingStatus != faceCount) {
            mTrackingStatus = faceCount;
            mOnTrackingStatusChangedListener.onTrackingStatusChanged(faceCount);
        }
    }

    /**
     * Reads the coefficients of face 0 and sends one event for each coefficient checked that is at
     * or above 0.3. Several events can fire in one frame, and they repeat on every frame the
     * expression holds.
     */
    private void dealWithRingExpressionEvent() {
        // Cleared first, so any values not written by this read are zero rather than left over
        // from the last frame.
        Arrays.fill(expression, 0.0f);
        RingRenderFacade.getFaceInfo2(0, "expression", expression, expression.length);
        if (expression[0] >= 0.3) {
            RingRenderFacade.sendEffectEvent2(resultItems, resultItems.length, RingRenderType.RingRenderEvent.RingRenderEvent_EYE_CLOSELEFTEYE.ordinal());
        }

        if (expression[1] >= 0.3) {
            RingRenderFacade.sendEffectEvent2(resultItems, resultItems.length, RingRenderType.RingRenderEvent.RingRenderEvent_EYE_CLOSERIGHTEYE.ordinal());
        }

        if (expression[17] >= 0.3) {
            RingRenderFacade.sendEffectEvent2(resultItems, resultItems.length, RingRenderType.RingRenderEvent.RingRenderEvent_EYE_RAISELEFTEYEBROW.ordinal());
        }

        if (expression[18] >= 0.3) {
            RingRenderFacade.sendEffectEvent2(resultItems, resultItems.length, RingRenderType.RingRenderEvent.RingRenderEvent_EYE_RAISERIGHTEYEBROW.ordinal());
        }

        if (expression[21] >= 0.3) {
            RingRenderFacade.sendEffectEvent2(resultItems, resultItems.length, RingRenderType.RingRenderEvent.RingRenderEvent_MOUTHOPEN.ordinal());
        }

        if (expression[39] >= 0.3) {
            RingRenderFacade.sendEffectEvent2(resultItems, resultItems.length, RingRenderType.RingRenderEvent.RingRenderEvent_POUT.ordinal());
        }

        if (expression[46] >= 0.3) {
            RingRenderFacade.sendEffectEvent2(resultItems, resultItems.length, RingRenderType.RingRenderEvent.RingRenderEvent_FACE_SMILE.ordinal());
        }

        if (expression[47] >= 0.3) {
            RingRenderFacade.sendEffectEvent2(resultItems, resultItems.length, RingRenderType.RingRenderEvent.RingRenderEvent_FACE_SAD.ordinal());
        }
    }

    /**
     * Creates and inits EffectCore if none exists, and drains the effect manager's queue. It then
     * turns the camera texture upright, runs the engine into a frame-sized texture and copies the
     * result through a flipping transfer. If process returns false, the original texture is
     * returned.
     */
    private int onCkDrawFrame(int height, int width, int textureId, long now) {
        // 初始化火山引擎
        if (effectCore == null) {
            effectCore = new EffectCore(mContext, null);
            // Init runs once per EffectCore. A nonzero result makes every later frame pass
            // through unchanged until onSurfaceCreated drops this EffectCore.
            result = effectCore.init();
        }
        if (result != 0) {
            return textureId;
        }
        // Unlike the Ring path, the beauty module's queue is not drained here.
        if (effectManager != null) {
            RingRenderEventQueue localQueue;
            localQueue = effectManager.getQueue();
            if (localQueue != null) {
                localQueue.executeAndClear();
            }
        }
        int dstTexture = imageUtil.prepareTexture(width, height);
        // Reads the facing on every frame, so a camera switch through onCameraChange applies from
        // the next frame.
        effectCore.prepareCamera(mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        int tex = transToPortrait(textureId, width, height);
        // The orientation comes from OrientationSensor, not from mDeviceOrientation set by
        // setTrackOrientation.
        boolean processResult = effectCore.process(tex, dstTexture, width, height, OrientationSensor.getOrientation(), now);
        ImageUtil.Transition transition = new ImageUtil.Transition().flip(false, true);
        return (processResult) ? imageUtil.transferTextureToTexture(dstTexture, Texure2D, Texure2D, width, height, transition) : textureId;
    }

    /**
     * Modules reload their bundles and write each handle into items at the index they pick.
     * Recorded extra AI features are enabled again, and any EffectCore is dropped so the next
     * frame creates one for the new surface.
     */
    public void onSurfaceCreated() {
        if (avatarModule != null) {
            avatarModule.create(mContext, new IEffectModule.ModuleCallback() {
                @Override
                public void onBundleCreated(int index, int bundle) {
                    // Overwrites whatever handle the slot held without destroying it.
                    items[index] = bundle;
                }
            });
        }

        faceBeautyModule.create(mContext, new IEffectModule.ModuleCallback() {
            @Override
            public void onBundleCreated(int index, int bundle) {
                items[index] = bundle;
            }
        });

        // Each recorded feature is applied again with its interval. enableExtraAICapability puts
        // an existing key back into the map, which is not a structural change, so iterating the
        // keys does not throw ConcurrentModificationException.
        if (!extraAI.isEmpty()) {
            for (String key : extraAI.keySet()) {
                enableExtraAICapability(key, extraAI.get(key));
            }
        }

        if (effectCore != null) {
            // Any EffectCore is destroyed and dropped here, so the next frame creates and inits a new one.
            effectCore.destroy();
            effectCore = null;
        }

    }


    /*
     * 检测到 Surface 销毁时的调用
     */
    public void onSurfaceDestroyed() {
        MediaLog.d("Video_Match", "FURenderer onSurfaceDestroyed");
        // Resetting the counter restarts the 9-frame input pass-through when a background is
        // requested.
        frameId = 0;

        if (faceUnity2DTexId != 0) {
            GlUtil.deleteTextureId(new int[faceUnity2DTexId]);
            faceUnity2DTexId = 0;
        }

        // Only on the Ring path with an avatar module: the module is destroyed and the renderer is
        // initialised again. The beauty module and items are left as they are.
        if (isRing) {
            if (avatarModule != null) {
                avatarModule.destroy();
                RingRenderFacade.initRenderer();

            }
        }
    }

    public int getTrackerOrientation() {
        return trackerOrientation;
    }

    /**
     * 将纹理旋转为竖屏方向
     *
     * @param textureId FBO 输出的 FramBuff 中的 纹理ID
     * @param w         纹理ID对应的大小
     * @param h         纹理ID对应的大小
     * @return 返回 FBO 进行 transform 操作后 FramBuff 中的 纹理ID
     */
    private int transToPortrait(int textureId, int w, int h) {
        // The front camera rotates by 270 degrees and any other facing by 90. The same width and
        // height describe both the input and the output.
        Transition transition = mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? new Transition().rotate(270f) : new Transition().rotate(90f);
        return imageUtil.transferTextureToTexture(textureId,
            Texure2D,
            Texure2D,
            w,
            h,
            transition);
    }

    /**
     * Sets two capacities named after the feature; for "X" they are "X_Enable" to 1 and
     * "X_Interval" to the interval. The pair is recorded so that onSurfaceCreated can apply it
     * again.
     */
    public void enableExtraAICapability(String feature, int interval) {
        RingRenderFacade.setAIExtraModelCapacity2(feature + "_Enable", 1);
        RingRenderFacade.setAIExtraModelCapacity2(feature + "_Interval", interval);
        extraAI.put(feature, interval);
    }

    /**
     * Only the _Enable capacity is set to 0 and the interval stays as it was. Removing the record
     * stops onSurfaceCreated from enabling the feature again.
     */
    public void disableExtraAICapability(String feature) {
        RingRenderFacade.setAIExtraModelCapacity2(feature + "_Enable", 0);
        extraAI.remove(feature);
    }

    /**
     * Returns the live map rather than a copy, so a caller that edits it changes what
     * onSurfaceCreated applies again.
     */
    public Map<String, Integer> getExtraAI() {
        return extraAI;
    }

    /**
     * Stores the caller's array itself, so later writes into it reach the renderer on the next
     * Ring frame.
     */
    public void setDeviceRotation(float[] rotation) {
        this.deviceRotation = rotation;
    }

    /**
     * Camera 切换回调
     *
     * @param cameraFacing 相机方向参数
     * @param orientation  输入相机数据要选择的顺逆时针旋转
     */
    public void onCameraChange(int cameraFacing, int orientation) {
        // Both values are volatile and are read on the next frame: the facing by both paths, the
        // input orientation by the Ring path.
        this.mCameraFacing = cameraFacing;
        this.mInputOrientation = orientation;
    }

    /**
     * 手机当前方向回调
     *
     * @param orientation 当前方向
     */
    public void setTrackOrientation(int orientation) {
        // Read only by the Ring path, which sends it to the renderer as (orientation + 270) % 360.
        this.mDeviceOrientation = orientation;
    }

    public void resetFrameId() {
        frameId = 0;
    }

    /**
     * 设置追踪状态监听
     *
     * @param listener 监听
     */
    public void setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) {
        mOnTrackingStatusChangedListener = listener;
    }

    public void resetTrackingStatus() {
        // After this, the next nonzero face count notifies the listener again, while a count of 0
        // does not.
        mTrackingStatus = 0;
    }


    /**
     * Returns false when rendering is disabled or on the EffectCore path. On the Ring path a
     * loaded sticker handle also counts, and the module's first handle is checked only when the
     * module exists.
     */
    public boolean isAvatarLoaded() {
        if (!RingRenderFacade.enabled) {
            return false;
        }

        if (isRing) {
            return (avatarModule != null) ? (avatarModule.getItemHandle()[0] > 0 || items[ITEM_ARRAYS_STICKER_INDEX] > 0)
                : items[ITEM_ARRAYS_STICKER_INDEX] > 0;
        }
        return false;
    }


    public void setEffectManager(IRingEffectManager effectManager) {
        this.effectManager = effectManager;
    }

    /**
     * Turns avatar mode on, so the next frame masks the sticker slot. A null avatar keeps beauty
     * on and is replaced by an empty AvatarPTA before reaching the module; a non-null avatar turns
     * beauty off.
     */
    public void setARAvatar(AvatarPTA avatar) {
        isAvatar = true;
        needBeauty = avatar == null;

        if (avatar == null) {
            avatar = new AvatarPTA();
        }

        MediaLog.d("Video_Match", "setARAvatar -> avatar = " + avatar);

        if (isRing) {
            if (avatarModule != null) {
                avatarModule.setAvatar(avatar);
            }
        }
    }


    /**
     * 设置是否需要前置全屏背景
     *
     * @param needRotatedTexture
     * @param mode
     */
    public void setNeedBackground(boolean needRotatedTexture, int mode) {
        // needRotatedTexture affects the next effect selection and each frame's pass-through test.
        // mode is read only when an effect is selected.
        this.mNeedRotatedTexture = needRotatedTexture;
        this.mode = mode;
    }

    /**
     * Same as the one-argument form, but it passes key and rules to the module and writes no log
     * line.
     */
    public void setARAvatar(AvatarPTA avatar, String key, Map<String, Float> rules) {
        isAvatar = true;
        needBeauty = avatar == null;

        if (avatar == null) {
            avatar = new AvatarPTA();
        }

        if (isRing) {
            if (avatarModule != null) {
                avatarModule.setAvatar(avatar, key, rules);
            }
        }
    }

    /**
     * 渲染帧率变化监听
     */
    public interface OnFUDebugListener {
        /**
         * @param fps   帧率
         * @param cpuMs 处理每帧消耗的CPU时间，单位为毫秒
         */
        void onFpsChange(double fps, double cpuMs);
    }

    /**
     * Called with the new face count each time it changes; 0 means no face is tracked.
     */
    public interface OnTrackingStatusChangedListener {
        void onTrackingStatusChanged(int status);
    }
}
