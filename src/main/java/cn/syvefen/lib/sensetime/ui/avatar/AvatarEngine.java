/*
 * Bridges avatar editing requests to the native renderer: each public setter wraps its
 * RingRenderFacade calls in a lambda on one of two queues instead of calling the renderer
 * directly. Queued work runs only when executeEvent drains the general queue or
 * executeEventOnNextFrame drains the rotation queue, so the render loop must call both. Component,
 * colour and face-shape edits translate app bundle types and JSON keys into renderer enum ordinals
 * and blend-shape indices. saveBundle turns stored face data into a 140-value array and writes a
 * new head bundle, and controllerItem holds the current head item id shared with the renderer.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.quarolor.android.nawa.model.AspectColorMo;
import cn.quarolor.android.nawa.model.AspectParamMo;
import cn.quarolor.android.nawa.model.AspectPropMo;
import cn.quarolor.android.nawa.model.AvatarBundleMo;
import cn.quarolor.android.nawa.model.RingCustomAvatarData;
import cn.quarolor.android.nawa.util.NawaAvatarUtil;
import cn.quarolor.android.nawa.util.NawaResourceUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper;
import cn.syvefen.media.EngineDataCenter;

import com.quarolor.slmediasdkandroid.capture.effect.RingRenderEventQueue;
import com.quarolor.pta.shape.EditFaceParameter;
import com.quarolor.pta.shape.FacePupParamConvert;
import com.quarolor.pta.shape.IAvatarEngine;
import com.quarolor.utils.MediaLog;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import project.android.fastimage.filter.ring.AvatarComponentColorType;
import project.android.fastimage.filter.ring.AvatarComponentType;
import project.android.fastimage.filter.ring.AvatarFacePupComponentType;
import project.android.fastimage.filter.ring.RingRenderFacade;

/**
 * Avatar编辑SD部分和GL部分的桥梁类
 */
public class AvatarEngine implements IAvatarEngine {

    public volatile int width = 720;
    public volatile int height = 1280;
    /**
     * Id of the head item loaded by setView; only positive ids are destroyed before a reload.
     * Volatile because a queued task writes it while AvatarPupRenderer reads it after each draw.
     */
    private volatile int controllerItem;
    private String headPath;
    private EditFaceParameter editFaceParameter;

    /**
     * Read when the queued setView task runs, not when setView is called, so setBig must come
     * before the queue is drained.
     */
    private volatile boolean isBig;

    /** GL相关操作队列 */
    private final RingRenderEventQueue renderEventQueue = new RingRenderEventQueue();

    /** 下一帧执行的操作 */
    private final RingRenderEventQueue nextFrameEventQueue = new RingRenderEventQueue();

    @Override
    public void setPosition(float x, float y, float z) {
        renderEventQueue.add(() -> RingRenderFacade.setAvatarPosition2(x, y, z));
    }

    /**
     * 头像部件绘制区域
     */
    @Override
    public void setView(int width, int height) {
        // Replaces any previously loaded head item so repeated calls do not stack items; headPath
        // must be set before this task runs. The view is fixed at 0,0,1080,1920, and the avatar
        // sits at y 10, z -800 when isBig, otherwise at y 90, z -1200.
        renderEventQueue.add(() -> {
            RingRenderFacade.setARModeEnable2(false);
            if (controllerItem > 0) {
                RingRenderFacade.destroyItem2(controllerItem);
            }
            controllerItem = RingRenderFacade.addItemFromFolder(headPath);
            int geoid = AvatarComponentType.AVATAR_COMPONENT_TYPE_HEAD.ordinal();
            RingRenderFacade.replaceAvatarComponentGeom2(geoid, EngineDataCenter.getRingBaseHeadFacePupPath());
            //设置绘制区域
            RingRenderFacade.setViewWidth2(0, 0, 1080, 1920);
            if (isBig) {
                RingRenderFacade.setAvatarPosition2(0, (float) 10.0, (float) -800.0);
            } else {
                RingRenderFacade.setAvatarPosition2(0, (float) 90.0, (float) -1200.0);
            }
        });
    }

    @Override
    public void setRotationDelta(float deltaDegrees) {
        // Rotation goes to the next-frame queue, which AvatarPupRenderer drains after drawing,
        // keeping it apart from the general queue.
        nextFrameEventQueue.add(() -> RingRenderFacade.updateAvatarRotateDelta2(deltaDegrees));
    }

    @Override
    public void setRotation(float degrees) {
        nextFrameEventQueue.add(() -> RingRenderFacade.setAvatarRotation2(degrees));
    }

    @Override
    public float[] getPoint(int index) {
        // Unlike the setters, this reads from the renderer immediately on the caller's thread
        // instead of queueing.
        return RingRenderFacade.getPoint2(index);
    }

    /**
     * 设置头像部件
     */
    public void setAvatarComponent(int bundleType, @Nullable AspectPropMo data) {
        renderEventQueue.add(() -> {
            MediaLog.d("NAWA", "setAvatarComponentColor bundleType = " + bundleType + "bundle = " + data);
            // Bundle types without a mapping, including 9, resolve to UNKNOWN and leave the
            // component untouched.
            int bundleTag = mappingComponentType(bundleType);
            if (bundleTag == AvatarComponentType.AVATAR_COMPONENT_TYPE_UNKNOWN.ordinal()) {
                return;
            }
            String dstPath = "";
            // A component is replaced only when a URL is non-empty and one of them starts with
            // http; anything else, including null data, removes the component of that type.
            if (data != null
                    && (!TextUtils.isEmpty(data.getBundleUrl()) || !TextUtils.isEmpty(data.getKtxBundleUrl())) &&
                    (data.getBundleUrl().startsWith("http") || data.getKtxBundleUrl().startsWith("http"))
            ) {
                if (bundleTag <= 0)
                    return;
                String bundleDir = NawaResourceUtil.INSTANCE.getAvatarBundleDir();
                // The KTX variant is preferred when it is set, except for component type 2, which
                // only uses the plain bundle URL.
                if (data.getComponentType() != 2 && !TextUtils.isEmpty(data.getKtxBundleUrl())) {
                    dstPath = NawaResourceUtil.INSTANCE.getUnzipDir(bundleDir, data.getKtxBundleUrl());
                } else if (!TextUtils.isEmpty(data.getBundleUrl())) {
                    dstPath = NawaResourceUtil.INSTANCE.getUnzipDir(bundleDir, data.getBundleUrl());
                }
                // Trims the 7-character .bundle suffix: tags after DECORATIONS in enum order, and
                // BEARD, load a sibling PNG, others the bare directory; for example dir/x.bundle
                // becomes dir/x.png or dir/x.
                if (!TextUtils.isEmpty(dstPath) && dstPath.endsWith(BUNDLE_EXT)) {
                    if (bundleTag > AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS.ordinal()
                            || bundleTag == AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD.ordinal()) {
                        dstPath = dstPath.substring(0, dstPath.length() - BUNDLE_EXT_LEN) + PNG_EXT;
                    } else {
                        dstPath = dstPath.subSequence(0, dstPath.length() - BUNDLE_EXT_LEN).toString();
                    }
                }
                // Nothing changes when the resolved path is not on disk, so the old component
                // stays until the resource is present.
                if (new File(dstPath).exists()) {
                    RingRenderFacade.resetAvatarComponent2(bundleTag, dstPath);
                }
            } else {
                //无资源时移除部件
                RingRenderFacade.removeAvatarComponent2(bundleTag);
            }
        });
    }

    private static final String BUNDLE_EXT = ".bundle";
    /**
     * Must equal BUNDLE_EXT.length(), because the suffix trimming in setAvatarComponent relies on
     * it.
     */
    private static final int BUNDLE_EXT_LEN = 7;
    private static final String PNG_EXT = ".png";

    /**
     * Translates app bundle type codes to AvatarComponentType ordinals; unlisted codes fall
     * through to UNKNOWN.
     */
    private int mappingComponentType(int bundleType) {
        switch (bundleType) {
            case 15:
                return AvatarComponentType.AVATAR_COMPONENT_TYPE_GLASSES.ordinal();
            case 16:
                return AvatarComponentType.AVATAR_COMPONENT_TYPE_HAT.ordinal();
            case 2:
                return AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR.ordinal();
            case 17:
                return AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR_BAND.ordinal();
            case 14:
                return AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS.ordinal();
            case 9:
                return AvatarComponentType.AVATAR_COMPONENT_TYPE_UNKNOWN.ordinal();
            case 12:
                return AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD.ordinal();
            case 13:
                return AvatarComponentType.AVATAR_COMPONENT_TYPE_FACE_MAKEUP.ordinal();
            case 8:
                return AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_SHADOW.ordinal();
            case 7:
                return AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_LINER.ordinal();
            case 4:
                return AvatarComponentType.AVATAR_COMPONENT_TYPE_BLUSH.ordinal();
            case 10:
                return AvatarComponentType.AVATAR_COMPONENT_TYPE_LIP_MAKEUP.ordinal();
            default:
                return AvatarComponentType.AVATAR_COMPONENT_TYPE_UNKNOWN.ordinal();
        }
    }

    /**
     * 设置头像部件颜色
     */
    public void setAvatarComponentColor(int bundleType, AspectColorMo colorMo) {
        renderEventQueue.add(() -> {
            MediaLog.d("NAWA", "setAvatarComponentColor bundleType = " + bundleType + "color = " + colorMo);
            int colorType = mappingComponentColorType(bundleType);
            // Channels are scaled from 0–255 to 0–1 with opaque alpha, so R 128 becomes about
            // 0.502; types whose mapped ordinal is not positive are ignored.
            if (colorType > 0) {
                RingRenderFacade.changeAvatarColor2(colorType,
                        ((float) colorMo.getR()) / 255, ((float) colorMo.getG()) / 255, ((float) colorMo.getB()) / 255, 1f);
            }
        });
    }

    @Override
    public void setAvatarComponentColor(int bundleType, float r, float g, float b) {
        // 未使用
    }

    @Override
    public void setAvatarComponent(int bundleType, String path) {
    }

    @Override
    public void saveBundle(String s, String s1) {
    }

    public void saveBundle(RingCustomAvatarData avatarData, String savePath, OnSaveBundleCallback callback) {
        // The whole save runs inside a queued task, so the callback is invoked on the thread that
        // calls executeEvent; a null editFaceParameter fails the save even though its value is not
        // otherwise used here.
        renderEventQueue.add(() -> {
            if (editFaceParameter == null || avatarData == null || ListUtils.isEmpty(avatarData.getData())) {
                callback.onFailed();
                return;
            }

            NawaAvatarUtil nawaAvatarUtil = NawaAvatarUtil.INSTANCE;
            Map<String, String> bean2IndexMap = nawaAvatarUtil.getBean2IndexMap();
            if (bean2IndexMap == null) {
                // The index map is loaded lazily, and a failed load reports the save as failed.
                if (nawaAvatarUtil.getBeanToIndex()) {
                    bean2IndexMap = nawaAvatarUtil.getBean2IndexMap();
                } else {
                    callback.onFailed();
                    return;
                }
            }
            // One slot per blend-shape index; slots not set by the face data stay 0.
            float[] value = new float[140];

            for (AvatarBundleMo avatarBundleMo : avatarData.getData()) {
                //人脸编辑
                if (avatarBundleMo.getDataType() == 1 && avatarBundleMo.getFacepupInfo() != null) {
                    Map<String, Float> map = avatarBundleMo.getFacepupInfo().getData();
                    if (map != null && map.keySet() != null && map.keySet().size() > 0) {
                        for (String key : map.keySet()) {
                            // Eyebrow type picks one slot set to 1 instead of storing its value:
                            // 1–14 map to 41+v, 15–28 to 75+v and higher to 83+v, so 3 gives 44,
                            // 20 gives 95 and 30 gives 113; zero or negative sets nothing.
                            if ("eyeBrowType".equals(key)) {
                                if (map.get(key) > 0) {
                                    if (map.get(key).intValue() <= 14) {
                                        value[41 + (int) (map.get(key) + 0)] = 1;
                                    } else if (map.get(key).intValue() <= 28) {
                                        value[75 + (int) (map.get(key) + 0)] = 1;
                                    } else {
                                        value[83 + (int) (map.get(key) + 0)] = 1;
                                    }
                                }
                                continue;
                            }
                            // One key missing from the index map aborts the whole save, not just
                            // that key.
                            if (bean2IndexMap.get(key) == null) {
                                callback.onFailed();
                                return;
                            }
                            // Left and Right keys with a positive value also fill the next slot,
                            // so index 20 writes slots 20 and 21; non-positive values go only to
                            // the mapped slot.
                            if (key.contains("Left") && map.get(key) > 0) {
                                value[Integer.parseInt(bean2IndexMap.get(key))] = map.get(key);
                                value[Integer.parseInt(bean2IndexMap.get(key)) + 1] = map.get(key);
                            } else if (key.contains("Right") && map.get(key) > 0) {
                                value[Integer.parseInt(bean2IndexMap.get(key))] = map.get(key);
                                value[Integer.parseInt(bean2IndexMap.get(key)) + 1] = map.get(key);
                            } else {
                                // Keys not in bean2IndexMap are reported as failed before this
                                // point.
                                value[Integer.parseInt(bean2IndexMap.get(key))] = map.get(key);

                            }
                        }
                    }
                }
            }
            try {
                String bodybundle = EngineDataCenter.getRingBaseHeadFacePupPath();
                String expressionPath = RingRenderFacade.getExpressionBundlePath2(EngineDataCenter.getRingBaseHeadPath());
                String posePath = EngineDataCenter.getRingBaseHeadPatchPath();
                logHeadParams(value, savePath);
                // Ensures the head save directory exists before the bundle is created.
                if (!new File(EngineDataCenter.getRingHeadSavePath()).exists()) {
                    new File(EngineDataCenter.getRingHeadSavePath()).mkdirs();
                }
                // Builds the head from the base face-pup bundle, the expression bundle and the
                // patch pose using the 140 values; any exception from here on is reported as
                // failure.
                boolean isSuccess = RingRenderFacade.createFaceUpBundleWithBlendShape2(bodybundle, expressionPath, savePath, value, posePath);
                if (isSuccess) {
                    callback.onSuccess();
                } else {
                    callback.onFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailed();
            }
        });
    }

    /**
     * Logs each slot as an index:value line followed by the target path, for checking what was
     * written.
     */
    private void logHeadParams(float[] value, String localPath) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < value.length; i++) {
            buffer.append(i).append(":").append(value[i]).append("\n");
        }
        MediaLog.d("NAWA", "create bundle -> " + buffer.append("bundlePath = " + localPath));
    }

    /**
     * Maps bundle types to colour-change ordinals; 9 means lip colour here although it has no
     * component mapping in mappingComponentType.
     */
    private int mappingComponentColorType(int bundleType) {
        switch (bundleType) {
            case 3:
                return AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_SKIN.ordinal();
            case 6:
                return AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_IRIS.ordinal();
            case 2:
                return AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_HAIR.ordinal();
            case 5:
                return AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_EYEBROW.ordinal();
            case 9:
                return AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_LIP.ordinal();
            default:
                return AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_UNKNOWN.ordinal();
        }
    }

    public void setBig(boolean isBig) {
        this.isBig = isBig;
    }

    public void setEditFaceParameter(EditFaceParameter editFaceParameter) {
        this.editFaceParameter = editFaceParameter;
    }

    /**
     * 人脸参数设置
     * key：面部编辑入参key
     */
    @Override
    public void setFacePupParams(String key, float value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The key must be a decimal blend-shape index; it is parsed when the task runs and always
        // targets the skin blend shape.
        renderEventQueue.add(() -> RingRenderFacade.setFacepupValueInt2(AvatarFacePupComponentType.AVATAR_BLEND_SHAPE_TYPE_SKIN.ordinal(), Integer.parseInt(key), value));
    }

    public void setFacePupParams(int componentType, String key, float value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        renderEventQueue.add(() -> {
            try {
                // Component type 5 targets the eyebrow blend shape and all others skin; a
                // non-numeric key is caught and only printed.
                RingRenderFacade.setFacepupValueInt2(componentType == 5 ? AvatarFacePupComponentType.AVATAR_BLEND_SHAPE_TYPE_EYEBROW.ordinal() : AvatarFacePupComponentType.AVATAR_BLEND_SHAPE_TYPE_SKIN.ordinal(), Integer.parseInt(key), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void setAvatarFacepupParam(AspectParamMo cMo) {
        renderEventQueue.add(() -> {
            Map<String, Float> map = cMo.getData();

            final HashMap<String, Float> mapIndexFacepupValue = new LinkedHashMap<>();
            // Every face name of this component type is first reset to 0 so values missing from
            // the new data do not linger; the resets and the new values are enqueued as further
            // tasks in that order.
            Set<String> faceNamesByType = AvatarFaceHelper.getFaceNamesByType(cMo.getComponentType());
            if (faceNamesByType != null) {
                for (String s : faceNamesByType) {
                    setFacePupParams(cMo.getComponentType(), s, 0f);
                }
            }
            // Null or empty data stops after the reset, leaving the component neutral and
            // editFaceParameter unchanged.
            if (map == null || map.keySet() == null || map.keySet().size() <= 0) {
                return;
            }
            for (String key : map.keySet()) {
                // Uses the same eyebrow slot mapping as saveBundle and sets that one slot to 1.
                if (key.contains("eyeBrowType")) {
                    int index = map.get("eyeBrowType").intValue();
                    if (index > 0) {
                        String index_eyeBrowType;
                        if (index <= 14) {
                            index_eyeBrowType = String.valueOf(41 + index);
                        } else if (map.get("eyeBrowType").intValue() <= 28) {
                            index_eyeBrowType = String.valueOf(75 + index);
                        } else {
                            index_eyeBrowType = String.valueOf(83 + index);
                        }
                        setFacePupParams(cMo.getComponentType(), index_eyeBrowType, 1f);
                        mapIndexFacepupValue.put(index_eyeBrowType, 1f);
                    }
                } else {
                    // Other keys are translated through jsonIndex; unknown keys are skipped
                    // silently, whereas saveBundle fails on them.
                    String replaceIndex = AvatarFaceHelper.jsonIndex.get(key);
                    if (!TextUtils.isEmpty(replaceIndex)) {
                        setFacePupParams(cMo.getComponentType(), replaceIndex, map.get(key));
                        mapIndexFacepupValue.put(replaceIndex, map.get(key));


                        String eyePupKey = FacePupParamConvert.getEyePupKey(replaceIndex);
                        // When the eye pup conversion gives a different index, the same value is
                        // mirrored onto it and recorded too.
                        if (!eyePupKey.equals(replaceIndex)) {
                            setFacePupParams(cMo.getComponentType(), eyePupKey, map.get(key));
                            mapIndexFacepupValue.put(eyePupKey, map.get(key));
                        }
                    }
                }
            }
            // Hands the applied index values, in the order applied, to editFaceParameter; the zero
            // resets are not included.
            if (editFaceParameter != null) {
                editFaceParameter.saveParamMap(mapIndexFacepupValue);
            }
        });


    }

    public void executeEvent() {
        // Runs and clears all queued work; every task calls RingRenderFacade, so this belongs in
        // the render loop.
        renderEventQueue.executeAndClear();
    }

    public void executeEventOnNextFrame() {
        // Drained by AvatarPupRenderer after each draw, so rotation changes take effect from the
        // next frame.
        nextFrameEventQueue.executeAndClear();
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public int getControllerItem() {
        return controllerItem;
    }

    public void setControllerItem(int controllerItem) {
        // AvatarPupRenderer resets this to 0 after destroying all items, so the next setView does
        // not destroy an id that is already gone.
        this.controllerItem = controllerItem;
    }

}
