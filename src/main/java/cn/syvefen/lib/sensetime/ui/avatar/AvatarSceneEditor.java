/*
 * Edits a 3D avatar scene and saves a customised head from it: it loads or removes outfit and
 * makeup bundles, sets component colours, drives face-shape blend-shape values and switches the
 * camera between full-body and close-up face views. Almost every change is wrapped in a task
 * handed to sceneRenderer.queueEvent, so it runs later on the renderer's queue rather than on the
 * caller's thread. Face values set through setAvatarFacepupParam are also collected into the
 * attached EditFaceParameter; upEditData can replay them into the scene, and saveScene needs that
 * object to be set. saveScene builds a 140-slot blend-shape array from a MetaHumanMo and reports
 * the result through a callback.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.quarolor.android.nawa.model.AspectColorMo;
import cn.quarolor.android.nawa.model.AspectParamMo;
import cn.quarolor.android.nawa.model.AspectPropMo;
import cn.quarolor.android.nawa.model.AvatarBundleMo;
import cn.quarolor.android.nawa.model.MetaHumanMo;
import cn.quarolor.android.nawa.util.NawaAvatarUtil;
import cn.quarolor.android.nawa.util.NawaResourceUtil;
import cn.syvefen.android.avatar.attribute.CameraAnimationConfig;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper;
import cn.syvefen.media.EngineDataCenter;

import com.quarolor.pta.shape.EditFaceParameter;
import com.quarolor.pta.shape.FacePupParamConvert;
import com.quarolor.pta.shape.IAvatarEngine;
import com.quarolor.utils.BitmapUtils;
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
 * Scene editor that picks its renderer from enableFacePup and adds a movable light and the dynamic
 * system whenever the scene is entered.
 */
public class AvatarSceneEditor extends AvatarScene implements IAvatarEngine {
    private static final String TAG = "AvatarSceneEditor";
    /**
     * Handler on the main looper that saveScene uses to deliver its callbacks to the main thread
     * once the bundle has been written or has failed.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives each map that setAvatarFacepupParam applies, supplies the fallback map for
     * upEditData(null), and must be set or saveScene fails at once.
     */
    private EditFaceParameter editFaceParameter;

    public AvatarSceneEditor(GLTextureView glTextureView, boolean isPreview) {
        super(glTextureView, isPreview);
    }

    public AvatarSceneEditor(GLTextureView glTextureView, boolean supportOutfit, boolean isPreview) {
        super(glTextureView, supportOutfit, isPreview);
    }

    /**
     * Only DressUpRenderer supports setFaceState, setPreviewEnable and isPreviewState; with
     * BaseSceneRenderer those three calls do nothing or return false.
     */
    @Override
    protected void initRender(GLTextureView glTextureView) {
        if (enableFacePup) {
            sceneRenderer = new DressUpRenderer(glTextureView);
        } else {
            sceneRenderer = new BaseSceneRenderer(glTextureView);
        }
    }

    @Override
    public void enterScene() {
        // The base scene is entered first; the light and dynamic system are queued after it so
        // they act on the scene it prepared.
        super.enterScene();
        addLight();
        enableDynamicSystem();
    }

    private void addLight() {
        // Adds the "Light"/"SceneLight" item from the dressupLight bundle in the avatar bundle
        // directory; setLightDirection later moves this same item.
        sceneRenderer.queueEvent(() -> sceneManager.addItem("Light", "SceneLight", NawaResourceUtil.INSTANCE.getAvatarBundleDir() + "/dressupLight"));
    }

    private void enableDynamicSystem() {
        sceneRenderer.queueEvent(() -> sceneManager.enableDynamicSystem(true));
    }


    @Override
    public float[] getPoint(int index) {
        return sceneManager.getFacepupPoint(index);
    }

    /**
     * A type of 1 reads eyebrow blend-shape points, and any other value reads skin points.
     */
    public float[] getPoint(int index, int type) {
        return sceneManager.getFacepupPoint(index, type == 1 ? AvatarFacePupComponentType.AVATAR_BLEND_SHAPE_TYPE_EYEBROW.ordinal() :
                AvatarFacePupComponentType.AVATAR_BLEND_SHAPE_TYPE_SKIN.ordinal());
    }

    public int getControllerItem() {
        return sceneManager.getSceneHandle();
    }

    /**
     * The one-argument-shorter overloads all target the "Default" scene item.
     */
    public void setAvatarComponent(int i, @Nullable AspectPropMo aspectPropMo) {
        setAvatarComponent("Default", i, aspectPropMo);
    }

    public void setAvatarComponentColor(int i, AspectColorMo aspectColorMo) {
        setAvatarComponentColor("Default", i, aspectColorMo);
    }

    public void setAvatarFacepupParam(AspectParamMo aspectParamMo) {
        setAvatarFacepupParam("Default", aspectParamMo);
    }

    /**
     * Runs on the renderer queue. A type code with no mapping is ignored, and a null prop or one
     * with neither URL removes the component. Otherwise the KTX URL is preferred over the plain
     * bundle URL, and nothing is loaded if the unzipped directory is missing.
     */
    public void setAvatarComponent(String s, int i, @Nullable AspectPropMo aspectPropMo) {
        sceneRenderer.queueEvent(() -> {
            MediaLog.d("NAWA", "setAvatarComponent bundleType = " + i + "bundle = " + aspectPropMo);
            String avatarComponentString = mappingComponentString(i);
            if (avatarComponentString.equals("")) {
                return;
            }
            if (null == aspectPropMo || (TextUtils.isEmpty(aspectPropMo.getBundleUrl()) && TextUtils.isEmpty(aspectPropMo.getKtxBundleUrl()))) {
                // 删除
                sceneManager.removeItem(s, avatarComponentString);
                return;
            }
            String avatarBundleDir = NawaResourceUtil.INSTANCE.getAvatarBundleDir();
            String bundlePath;
            if (!TextUtils.isEmpty(aspectPropMo.getKtxBundleUrl())) {
                bundlePath = NawaResourceUtil.INSTANCE.getUnzipDir(avatarBundleDir, aspectPropMo.getKtxBundleUrl());
            } else {
                bundlePath = NawaResourceUtil.INSTANCE.getUnzipDir(avatarBundleDir, aspectPropMo.getBundleUrl());
            }
            File file = new File(bundlePath);
            if (file.exists()) {
                // A jacket or dress first loads a body bundle for the body type read from the
                // garment's own bundle, so the body under the garment matches it.
                if (avatarComponentString.equals(AvatarComponentType.AVATAR_COMPONENT_TYPE_JACKET.name) || avatarComponentString.equals(AvatarComponentType.AVATAR_COMPONENT_TYPE_DRESS.name)) {
                    String type = getBodyType(bundlePath);
                    String bodyBundlePath = RingRenderFacade.getBodyBundlePath2(baseScenePath, type);
                    sceneManager.addItem(s, AvatarComponentType.AVATAR_COMPONENT_TYPE_BODY.name, bodyBundlePath);
                }
                sceneManager.addItem(s, avatarComponentString, bundlePath);
            }
        });
    }

    /**
     * Colours are written to the "Default" item. A type code that mapping does not know sets
     * nothing.
     */
    public void setAvatarComponentColor(String s, int i, AspectColorMo aspectColorMo) {
        sceneRenderer.queueEvent(() -> {
            MediaLog.d("NAWA", "setAvatarComponentColor bundleType = " + i + "color = " + aspectColorMo);
            String componentColorType = mappingComponentColorType(i);
            if (!TextUtils.isEmpty(componentColorType)) {
                sceneManager.setComponentColor("Default", componentColorType, aspectColorMo.getRGBF());
                // 设置肤色颜色同时，设置身体颜色同肤色
                if (AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_SKIN.name.equals(componentColorType)) {
                    sceneManager.setComponentColor("Default", AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_BODY.name, aspectColorMo.getRGBF());
                }
            }
        });
    }

    /**
     * The whole component type is first zeroed so values from a previous preset do not remain. The
     * given values are then set and collected into store, in insertion order, for
     * editFaceParameter. setFacePupParams queues its own task, so calls made from here run after
     * this task, in the order they are issued: resets before values.
     */
    public void setAvatarFacepupParam(String s, AspectParamMo aspectParamMo) {
        sceneRenderer.queueEvent(() -> {
            Map<String, Float> faceUpMap = aspectParamMo.getData();
            HashMap<String, Float> store = new LinkedHashMap<>();
            //先重置bs=0;
            Set<String> set = AvatarFaceHelper.getFaceNamesByType(aspectParamMo.getComponentType());
            if (set != null) {
                for (String component : set) {
                    setFacePupParams(s, aspectParamMo.getComponentType(), component, 0f);
                }
            }
            // For component type 5 with a single-entry map, indices 74 to 89 are also zeroed on
            // top of the type's own names.
            if (faceUpMap != null && faceUpMap.size() == 1 && aspectParamMo.getComponentType() == 5) {
                setFacePupParams(s, 5, "74", 0f);
                setFacePupParams(s, 5, "75", 0f);
                setFacePupParams(s, 5, "76", 0f);
                setFacePupParams(s, 5, "77", 0f);
                setFacePupParams(s, 5, "78", 0f);
                setFacePupParams(s, 5, "79", 0f);
                setFacePupParams(s, 5, "80", 0f);
                setFacePupParams(s, 5, "81", 0f);
                setFacePupParams(s, 5, "82", 0f);
                setFacePupParams(s, 5, "83", 0f);
                setFacePupParams(s, 5, "84", 0f);
                setFacePupParams(s, 5, "85", 0f);
                setFacePupParams(s, 5, "86", 0f);
                setFacePupParams(s, 5, "87", 0f);
                setFacePupParams(s, 5, "88", 0f);
                setFacePupParams(s, 5, "89", 0f);
            }
            // The stored map is saved only when the input map has entries; an empty or null map
            // still zeroes the blend shapes but leaves editFaceParameter untouched.
            if (faceUpMap != null && faceUpMap.keySet() != null && faceUpMap.keySet().size() > 0) {
                for (String key : faceUpMap.keySet()) {
                    // The eyebrow style is a one-hot choice: the value under the exact key
                    // "eyeBrowType" picks a single blend-shape index, and values of 0 or below
                    // select none. Styles 1 to 14 map to 42 to 55, 15 to 28 map to 90 to 103, and
                    // higher values add 83. For example, 3 gives 44, 20 gives 95 and 30 gives 113.
                    if (key.contains("eyeBrowType")) {
                        int faceIndex = faceUpMap.get("eyeBrowType").intValue();
                        if (faceIndex > 0) {
                            String iAvatarFaceIndex;
                            if (faceIndex <= 14) {
                                iAvatarFaceIndex = String.valueOf(faceIndex + 41);
                            } else if (faceIndex <= 28) {
                                iAvatarFaceIndex = String.valueOf(faceIndex + 75);
                            } else {
                                iAvatarFaceIndex = String.valueOf(faceIndex + 83);
                            }
                            setFacePupParams(s, aspectParamMo.getComponentType(), iAvatarFaceIndex, 1f);
                            store.put(iAvatarFaceIndex, 1f);
                        }
                        continue;
                    }
                    // Other keys are translated through AvatarFaceHelper.jsonIndex; keys with no
                    // index there are skipped.
                    String iAvatarFaceIndex = AvatarFaceHelper.jsonIndex.get(key);
                    if (!TextUtils.isEmpty(iAvatarFaceIndex)) {
                        setFacePupParams(s, aspectParamMo.getComponentType(), iAvatarFaceIndex, faceUpMap.get(key));
                        store.put(iAvatarFaceIndex, faceUpMap.get(key));
                        // 眼部参数同时写入对应的键
                        String newKey = FacePupParamConvert.getEyePupKey(iAvatarFaceIndex);
                        if (!newKey.equals(iAvatarFaceIndex)) {
                            setFacePupParams(s, aspectParamMo.getComponentType(), newKey, faceUpMap.get(key));
                            store.put(newKey, faceUpMap.get(key));
                        }
                    }
                }
                if (null != editFaceParameter)
                    editFaceParameter.saveParamMap(store);
            }
        });
    }

    @Override
    public void setView(int width, int height) {

    }

    /**
     * Calls the renderer directly rather than through the queue.
     */
    public void setFaceState(boolean state) {
        if (sceneRenderer instanceof DressUpRenderer) {
            ((DressUpRenderer) sceneRenderer).setFaceState(state);
        }
    }

    public void setPreviewEnable(boolean enable) {
        if (sceneRenderer instanceof DressUpRenderer) {
            ((DressUpRenderer) sceneRenderer).setPreviewEnable(enable);
        }
    }

    /** Whether the inset preview (setPreviewEnable) is showing. */
    public boolean isPreviewState() {
        return sceneRenderer instanceof DressUpRenderer && ((DressUpRenderer) sceneRenderer).isPreviewEnable();
    }

    @Override
    public void setRotationDelta(float delta) {
        sceneRenderer.queueEvent(() -> RingRenderFacade.updateAvatarRotateDelta2(delta));
    }

    @Override
    public void setAvatarComponent(int key, String path) {

    }

    @Override
    public void setAvatarComponentColor(int key, float r, float g, float b) {

    }

    //==============================================================面部===========================================

    @Override
    public void setFacePupParams(String key, float value) {
        setFacePupParams("Default", AvatarFacePupComponentType.AVATAR_BLEND_SHAPE_TYPE_SKIN.ordinal(), key, value);
    }

    /**
     * An empty key is dropped before anything is queued. A key that is not an integer throws
     * inside the task, where it is caught and printed, so that value is skipped. Component type 5
     * selects eyebrow blend shapes and every other type selects skin blend shapes.
     */
    public void setFacePupParams(String s, int componentType, String key, float value) {
        if (!TextUtils.isEmpty(key)) {
            sceneRenderer.queueEvent(() -> {
                try {
                    sceneManager.setBlendShapeValue(s, componentType == 5 ? AvatarFacePupComponentType.AVATAR_BLEND_SHAPE_TYPE_EYEBROW.ordinal() :
                            AvatarFacePupComponentType.AVATAR_BLEND_SHAPE_TYPE_SKIN.ordinal(), Integer.parseInt(key), value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Turns the scene light ("Light"/"SceneLight", added in enterScene) to the side the face is
     * seen from: -1 left, 1 right, 0 front (the light sits on the x axis at that side, in front).
     */
    public void setLightDirection(int direction) {
        sceneRenderer.queueEvent(() -> sceneManager.setComponentPosition("Light", "SceneLight", new float[]{direction, 0f, 1f}));
    }

    /**
     * Puts the face parameters into the scene: the given key/value map, or with null the edit
     * parameters' current map (after they were reset).
     */
    public void upEditData(@Nullable Map<String, Float> data) {
        // An explicit map wins; with null the edit parameters' map is used, and with neither set
        // nothing happens.
        Map<String, Float> values = data != null ? data : (editFaceParameter != null ? editFaceParameter.getMap() : null);
        if (values == null) {
            return;
        }
        // Iterates over a copy so later changes to the source map cannot disturb the loop. A null
        // value is sent as 0, and every entry goes through the skin-type overload.
        for (Map.Entry<String, Float> entry : new HashMap<>(values).entrySet()) {
            setFacePupParams(entry.getKey(), entry.getValue() == null ? 0.0F : entry.getValue());
        }
    }

    public void setEditFaceParameter(EditFaceParameter editFaceParameter) {
        this.editFaceParameter = editFaceParameter;
    }

    @Override
    public void saveBundle(String outFileName, String tempFileName) {

    }

    /**
     * Writes one "index:value" line per slot, followed by the save path, as a single debug log
     * entry.
     */
    private void logHeadParams(float[] params, String savePath) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < params.length; j++) {
            stringBuffer.append(j).append(":").append(params[j]).append("\n");
        }
        stringBuffer.append("bundlePath = " + savePath);
        MediaLog.d("NAWA", "create bundle -> " + stringBuffer);
    }

    /**
     * Every step runs on the renderer queue. The input checks below call onFailed from inside that
     * task, while the results after the bundle build are posted to the main thread. The head's
     * dataType 1 face-shape values are folded into a 140-float array, which RingRenderFacade then
     * turns into a head bundle at savePath.
     */
    public void saveScene(MetaHumanMo metaHumanMo, String savePath, OnSaveBundleCallback onSaveBundleCallback) {
        sceneRenderer.queueEvent(() -> {
            if (editFaceParameter == null || metaHumanMo == null || metaHumanMo.getHeadAvatarModel() == null || ListUtils.isEmpty(metaHumanMo.getHeadAvatarModel().getData()) ||
                    metaHumanMo.getBodyAvatarModel() == null || ListUtils.isEmpty(metaHumanMo.getBodyAvatarModel().getData())) {
                if (null != onSaveBundleCallback) {
                    onSaveBundleCallback.onFailed();
                }
                return;
            }

            NawaAvatarUtil nawaAvatarUtil = NawaAvatarUtil.INSTANCE;
            // The bean-to-index table is loaded on demand through getBeanToIndex; if that load
            // fails, the save is reported as failed.
            Map<String, String> mapBean2Index = nawaAvatarUtil.getBean2IndexMap();
            if (mapBean2Index == null) {
                if (nawaAvatarUtil.getBeanToIndex()) {
                    mapBean2Index = nawaAvatarUtil.getBean2IndexMap();
                } else {
                    if (null != onSaveBundleCallback) {
                        onSaveBundleCallback.onFailed();
                    }
                    return;
                }
            }
            //设置默认脸的参数
            float[] params = new float[140];

            for (AvatarBundleMo avatarBundleMo : metaHumanMo.getHeadAvatarModel().getData()) {
                // Only head items with dataType 1 and face-shape data feed the array; items are
                // applied in list order, so a later item overwrites the same slot.
                if (avatarBundleMo.getDataType() == 1 && avatarBundleMo.getFacepupInfo() != null && avatarBundleMo.getFacepupInfo().getData() != null) {
                    Map<String, Float> headSkinMap = avatarBundleMo.getFacepupInfo().getData();
                    for (String key : headSkinMap.keySet()) {
                        // Uses the same eyebrow mapping as setAvatarFacepupParam. For example, a
                        // value of 16 sets params[91] to 1. The branch is chosen with intValue,
                        // and the index is taken by truncating value plus offset.
                        if ("eyeBrowType".equals(key)) {
                            if (headSkinMap.get(key) > 0) {
                                if (headSkinMap.get(key).intValue() <= 14) {
                                    params[(int) (headSkinMap.get(key) + 41)] = 1f;
                                } else if (headSkinMap.get(key).intValue() <= 28) {
                                    params[(int) (headSkinMap.get(key) + 75)] = 1f;

                                } else {
                                    params[(int) (headSkinMap.get(key) + 83)] = 1f;
                                }
                            }
                        } else {
                            if (mapBean2Index.containsKey(key)) {
                                // Positive "Left" or "Right" values fill both the mapped slot and
                                // the slot after it. For example, index 20 writes params[20] and
                                // params[21]. Zero, negative and other values write only the
                                // mapped slot.
                                if (key.contains("Left") && headSkinMap.get(key) > 0) {
                                    params[Integer.parseInt(mapBean2Index.get(key))] = headSkinMap.get(key);
                                    params[Integer.parseInt(mapBean2Index.get(key)) + 1] = headSkinMap.get(key);
                                } else if (key.contains("Right") && headSkinMap.get(key) > 0) {
                                    params[Integer.parseInt(mapBean2Index.get(key))] = headSkinMap.get(key);
                                    params[Integer.parseInt(mapBean2Index.get(key)) + 1] = headSkinMap.get(key);
                                } else {
                                    params[Integer.parseInt(mapBean2Index.get(key))] = headSkinMap.get(key);
                                }
                            }
                        }
                    }
                }
            }
            try {
                String ringBaseHeadFacePupPath = EngineDataCenter.getRingBaseHeadFacePupPath();
                String baseHeadPath = RingRenderFacade.getExpressionBundlePath2(EngineDataCenter.getRingBaseHeadPath());
                String ringBaseHeadPatchPath = EngineDataCenter.getRingBaseHeadPatchPath();

                logHeadParams(params, savePath);

                // Creates the head save directory if needed before the bundle is written.
                File file = new File(EngineDataCenter.getRingHeadSavePath());
                if (!file.exists()) {
                    file.mkdirs();
                }
                String finalSavePath = savePath;
                // The builder's boolean result picks onSuccess or onFailed. An exception from the
                // path lookups or the build is caught below and also reported as onFailed.
                if (RingRenderFacade.createFaceUpBundleWithBlendShape2(ringBaseHeadFacePupPath, baseHeadPath, finalSavePath, params, ringBaseHeadPatchPath)) {
                    mainHandler.post(() -> {
                        if (null != onSaveBundleCallback) {
                            onSaveBundleCallback.onSuccess();
                        }
                    });
                } else {
                    mainHandler.post(() -> {
                        if (null != onSaveBundleCallback) {
                            onSaveBundleCallback.onFailed();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                mainHandler.post(() -> {
                    if (null != onSaveBundleCallback) {
                        onSaveBundleCallback.onFailed();
                    }
                });
            }
        });
    }

    /**
     * 将外部映射为引擎能識別的 key
     */
    private String mappingComponentColorType(int type) {
        // Type codes other than 2, 3, 5 and 6 return "", which setAvatarComponentColor treats as
        // no colour to set.
        String componentName = "";
        switch (type) {
            case 3:
                componentName = AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_SKIN.name;
                break;
            case 5:
                componentName = AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_EYEBROW.name;
                break;
            case 2:
                componentName = AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_HAIR.name;
                break;
            case 6:
                componentName = AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_IRIS.name;
                break;

        }
        return componentName;
    }

    /**
     * 将外部映射为引擎能識別的 key
     */
    private String mappingComponentString(int type) {
        // Unlisted type codes return "", which setAvatarComponent treats as a request to ignore.
        // Codes 30 and 34 are the ones that also load a body bundle.
        String componentName = "";
        switch (type) {
            case 2:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR.name;
                break;
            case 7:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_LINER.name;
                break;
            case 8:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_SHADOW.name;
                break;
            case 10:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_LIP_MAKEUP.name;
                break;
            case 12:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD.name;
                break;
            case 13:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_FACE_MAKEUP.name;
                break;
            case 14:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS.name;
                break;
            case 15:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_GLASSES.name;
                break;
            case 16:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_HAT.name;
                break;
            case 17:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR_BAND.name;
                break;
            case 32:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_SOCKS.name;
                break;
            case 30:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_JACKET.name;
                break;
            case 33:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_SHOES.name;
                break;
            case 31:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_PANS.name;
                break;
            case 34:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_DRESS.name;
                break;
            case 35:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_WING.name;
                break;
            case 4:
                componentName = AvatarComponentType.AVATAR_COMPONENT_TYPE_BLUSH.name;
                break;
        }
        return componentName;
    }

    public void getSceneSnapshot(BitmapUtils.OnReadBitmapListener onReadBitmapListener) {
        // The snapshot is produced by the renderer and handed to the listener rather than
        // returned.
        sceneRenderer.getSceneSnapshot(onReadBitmapListener);
    }

    public Bitmap getSceneSnapshot() {
        return null;
    }

    public void getHeadSnapShot(BitmapUtils.OnReadBitmapListener onReadBitmapListener) {
        sceneRenderer.getHeadSnapShot(onReadBitmapListener);
    }



    /**
     * Every camera mode resets near and far to 500 and 200000 before applying its preset. The
     * front views also zero the "Default" item's rotation, while the side views keep the current
     * rotation.
     */
    public void enterCustomMode() {
        sceneRenderer.queueEvent(() -> {
            sceneManager.setNearAndFar(500, 200000);
            sceneManager.setRotation("Default", new float[]{0, 0, 0f});
            CameraAnimationConfig config = new CameraAnimationConfig();
            sceneManager.setCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[4], config);
        });
    }

    /**
     * Uses the full-scene camera preset at index 7.
     */
    public void enterCustomSideMode() {
        sceneRenderer.queueEvent(() -> {
            CameraAnimationConfig config = new CameraAnimationConfig();
            sceneManager.setNearAndFar(500, 200000);
            sceneManager.setCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[7], config);
        });
    }

    /**
     * Front and side presets for eyes, mouth and nose are indices 0 to 5 of
     * MAKE_FACE_CAMERA_CONFIG, in that order.
     */
    public void enterEyeFront() {
        sceneRenderer.queueEvent(() -> {
            sceneManager.setNearAndFar(500, 200000);
            sceneManager.setRotation("Default", new float[]{0, 0, 0});
            CameraAnimationConfig config = new CameraAnimationConfig();
            sceneManager.setCameraConfig(SceneConfig.MAKE_FACE_CAMERA_CONFIG[0], config);
        });
    }

    /**
     * Eye side view; index 1 is paired with the eye front view at index 0.
     */
    public void enterEyeSide() {
        sceneRenderer.queueEvent(() -> {
            sceneManager.setNearAndFar(500, 200000);
            CameraAnimationConfig config = new CameraAnimationConfig();
            sceneManager.setCameraConfig(SceneConfig.MAKE_FACE_CAMERA_CONFIG[1], config);
        });
    }

    /**
     * Mouth front view; index 2.
     */
    public void enterMouseFront() {
        sceneRenderer.queueEvent(() -> {
            sceneManager.setNearAndFar(500, 200000);
            sceneManager.setRotation("Default", new float[]{0, 0, 0});
            CameraAnimationConfig config = new CameraAnimationConfig();
            sceneManager.setCameraConfig(SceneConfig.MAKE_FACE_CAMERA_CONFIG[2], config);
        });
    }

    /**
     * Mouth side view; index 3.
     */
    public void enterMouseSide() {
        sceneRenderer.queueEvent(() -> {
            sceneManager.setNearAndFar(500, 200000);
            CameraAnimationConfig config = new CameraAnimationConfig();
            sceneManager.setCameraConfig(SceneConfig.MAKE_FACE_CAMERA_CONFIG[3], config);
        });
    }

    /**
     * Nose front view; index 4.
     */
    public void enterNoseFront() {
        sceneRenderer.queueEvent(() -> {
            sceneManager.setNearAndFar(500, 200000);
            sceneManager.setRotation("Default", new float[]{0, 0, 0});
            CameraAnimationConfig config = new CameraAnimationConfig();
            sceneManager.setCameraConfig(SceneConfig.MAKE_FACE_CAMERA_CONFIG[4], config);
        });
    }

    /**
     * Nose side view; index 5.
     */
    public void enterNoseSide() {
        sceneRenderer.queueEvent(() -> {
            sceneManager.setNearAndFar(500, 200000);
            CameraAnimationConfig config = new CameraAnimationConfig();
            sceneManager.setCameraConfig(SceneConfig.MAKE_FACE_CAMERA_CONFIG[5], config);
        });
    }
}
