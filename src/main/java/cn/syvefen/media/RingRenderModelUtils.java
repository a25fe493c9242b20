/*
 * Works out which AI models an effect package needs and makes sure they are registered with
 * RingRenderFacade. getModelNeeded and getModelNameNeeded read the package's config.json, follow
 * each entry of effect.Link to a content.json, and collect the keys of its requirement object,
 * either as numeric codes or as raw names; results are cached per package path. A code from that
 * set is passed to checkModelRegistered, which looks up the matching RingAiModel in
 * EngineDataCenter and registers each model file the facade does not report as loaded. Both
 * readers return null while the facade is disabled.
 */
package cn.syvefen.media;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import cn.syvefen.media.entity.NawaModelResMo;
import cn.syvefen.media.entity.RingAiModel;

import com.quarolor.utils.MediaLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.android.fastimage.filter.ring.RingRenderFacade;

/**
 * 渲染模型配置文件解析库.
 */

public class RingRenderModelUtils {

    private static final String CONFIG_JSON = "config.json";
    private static final String CONTENT_JSON = "content.json";
    /**
     * Per package path, the set of numeric model codes from getModelNeeded; filled only after a
     * full successful parse, so missing or failing configs are read again on the next call.
     */
    private static final Map<String, Set<Integer>> caches = new LinkedHashMap<>();
    /**
     * Per package path, the set of raw requirement names from getModelNameNeeded, filled under the
     * same rule.
     */
    private static final Map<String, Set<String>> strCacches = new LinkedHashMap<>();

    public static void checkModelRegistered(int modelRequirement) {
        // Zero, which mapToNormalName returns for unknown keys, and negative codes need no model.
        if (modelRequirement <= 0) {
            return;
        }

        // The codes match mapToNormalName: 1 is face detection, 2 and 8 the 3DMM set, 6 hand
        // gesture, 18 segmentation and 19 pet face plus segmentation; any other code does nothing.
        switch (modelRequirement) {
            case 1:
                check2DModelRegistered();
                break;
            case 2:
            case 8:
                check3DModelRegistered();
                break;
            case 6:
                checkGestureModelRegistered();
                break;
            case 19:
                checkPetModelRegistered();
                // 继续注册分割模型
            case 18:
                checkSegmentModelRegistered();
                break;

            default:
                break;
        }
    }

    /**
     * Registers every model file listed under the "faceDetect" capability; when that capability
     * has no models in EngineDataCenter it only logs.
     */
    public static void check2DModelRegistered() {
        RingAiModel model = EngineDataCenter.getModelByAbilityKey("faceDetect");
        if (model != null && model.models != null && !model.models.isEmpty()) {
            for (NawaModelResMo modelResMo : model.models) {
                MediaLog.d("AIModel", modelResMo.toString());
                checkAndRegister(modelResMo);
            }
        } else {
            MediaLog.d("AIModel", "2d model register failed");
        }
    }

    /**
     * Registers the face detection models first, then those under "3DMM", so requirement codes 2
     * and 8 also bring in the face detection set.
     */
    public static void check3DModelRegistered() {
        check2DModelRegistered();
        RingAiModel model = EngineDataCenter.getModelByAbilityKey("3DMM");
        if (model != null && model.models != null && !model.models.isEmpty()) {
            for (NawaModelResMo modelResMo : model.models) {
                MediaLog.d("AIModel", modelResMo.toString());
                checkAndRegister(modelResMo);
            }
        } else {
            MediaLog.d("AIModel", "3DMM model register failed");
        }
    }

    /**
     * Registers by name only when the facade reports a load state of zero or less, with fixed
     * model type 1 and engine type 0, so repeated calls for a loaded model do nothing.
     */
    public static void checkAndRegister(String nameMmodel, String url) {
        if (RingRenderFacade.isAIModelLoaded2(nameMmodel) <= 0) {
            RingRenderFacade.registerAIModel(nameMmodel, url, 1, 0);
        }
    }

    /**
     * Same lookup-and-register pattern as the face detection check, for the "handGesture"
     * capability.
     */
    private static void checkGestureModelRegistered() {
        RingAiModel model = EngineDataCenter.getModelByAbilityKey("handGesture");
        if (model != null && model.models != null && !model.models.isEmpty()) {
            for (NawaModelResMo modelResMo : model.models) {
                MediaLog.d("AIModel", modelResMo.toString());
                checkAndRegister(modelResMo);
            }
        } else {
            MediaLog.d("AIModel", "handGesture model register failed");
        }

    }

    /**
     * Registers the models under "petFaceDetect"; reached only through code 19, which then falls
     * through to segmentation.
     */
    private static void checkPetModelRegistered() {
        RingAiModel model = EngineDataCenter.getModelByAbilityKey("petFaceDetect");
        if (model != null && model.models != null && !model.models.isEmpty()) {
            for (NawaModelResMo modelResMo : model.models) {
                MediaLog.d("AIModel", modelResMo.toString());
                checkAndRegister(modelResMo);
            }
        } else {
            MediaLog.d("AIModel", "handGesture model register failed");
        }

    }

    /**
     * Registers the models under "segmentMask"; used by codes 18 and 19.
     */
    private static void checkSegmentModelRegistered() {
        RingAiModel model = EngineDataCenter.getModelByAbilityKey("segmentMask");
        if (model != null && model.models != null && !model.models.isEmpty()) {
            for (NawaModelResMo modelResMo : model.models) {
                MediaLog.d("AIModel", modelResMo.toString());
                checkAndRegister(modelResMo);
            }
        } else {
            MediaLog.d("AIModel", "segmentMask model register failed");
        }

    }

    /**
     * Returns null when the facade is disabled, otherwise the raw requirement key names across all
     * linked content files, e.g. {"faceDetect", "3DMM"}; the parse mirrors getModelNeeded.
     */
    @Nullable
    public static Set<String> getModelNameNeeded(@NotNull String jsonPath) {
        if (!RingRenderFacade.enabled) {
            return null;
        }
        if (caches.containsKey(jsonPath)) {
            Set<String> ret = strCacches.get(jsonPath);
            if (ret != null) {
                return ret;
            }
        }

        // The package directory must hold config.json at its top level; a missing or unreadable
        // file yields an empty set that is not cached.
        String configJsonPath = jsonPath + File.separator + CONFIG_JSON;
        Set<String> ret = new ArraySet<>(4);
        try {
            JSONObject rootJson = readJSonFromFile(configJsonPath);
            if (rootJson == null) {
                return ret;
            }
            // A config without effect or effect.Link throws here and ends in the outer catch,
            // returning whatever has been collected without caching it.
            JSONObject effect = rootJson.getJSONObject("effect");
            JSONArray linkArray = effect.getJSONArray("Link");
            for (int i = 0; i < linkArray.length(); i++) {
                JSONObject linkJson = linkArray.getJSONObject(i);
                String contentJsonPath;
                JSONObject contentRootJson;
                try {
                    // A link with a "path" string points straight at a subfolder; a link without
                    // one makes getString throw, and the catch below reads its "Graph" list
                    // instead.
                    String linkDir = linkJson.getString("path");
                    contentJsonPath = jsonPath + File.separator + linkDir + File.separator + CONTENT_JSON;
                    contentRootJson = readJSonFromFile(contentJsonPath);
                    if (contentRootJson == null) {
                        continue;
                    }
                    JSONObject requirement = null;
                    try {
                        // Content files without a requirement object contribute nothing.
                        requirement = contentRootJson.getJSONObject("requirement");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (requirement == null) {
                        continue;
                    }
                    // Only the key names matter; the requirement values are never read.
                    Iterator<String> iterator = requirement.keys();
                    if (iterator == null) {
                        continue;
                    }
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        ret.add(key);
                    }
                } catch (JSONException e) {
                    // A link with neither "path" nor "Graph" throws again from here to the outer
                    // catch, which stops at this link.
                    JSONArray graphJarray = linkJson.getJSONArray("Graph");
                    for (int j = 0; j < graphJarray.length(); j++) {
                        JSONObject graphJson = graphJarray.getJSONObject(j);
                        String graphDir = graphJson.getString("path");
                        contentJsonPath = jsonPath + File.separator + graphDir + File.separator + CONTENT_JSON;
                        contentRootJson = readJSonFromFile(contentJsonPath);
                        if (contentRootJson == null) {
                            continue;
                        }
                        JSONObject requirement = null;
                        try {
                            requirement = contentRootJson.getJSONObject("requirement");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        if (requirement == null) {
                            continue;
                        }
                        Iterator<String> iterator = requirement.keys();
                        if (iterator == null) {
                            continue;
                        }
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            ret.add(key);
                        }
                    }
                    // Moves on to the next link once this graph link has been read.
                    continue;
                }
            }
            // Cached once every link has been read.
            strCacches.put(jsonPath, ret);
            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            return ret;
        }
    }

    /**
     * Same parse as getModelNameNeeded, but each requirement key is turned into a code by
     * mapToNormalName, e.g. requirements {"petFaceDetect", "foo"} become {19, 0}; the ArraySet
     * drops duplicates when several content files need the same model.
     */
    @Nullable
    public static Set<Integer> getModelNeeded(@NotNull String jsonPath) {
        if (!RingRenderFacade.enabled) {
            return null;
        }
        // A hit returns the stored set itself, so callers share one instance per package path.
        if (caches.containsKey(jsonPath)) {
            Set<Integer> ret = caches.get(jsonPath);
            if (ret != null) {
                return ret;
            }
        }

        String configJsonPath = jsonPath + File.separator + CONFIG_JSON;
        Set<Integer> ret = new ArraySet<>(4);
        try {
            JSONObject rootJson = readJSonFromFile(configJsonPath);
            if (rootJson == null) {
                return ret;
            }
            JSONObject effect = rootJson.getJSONObject("effect");
            JSONArray linkArray = effect.getJSONArray("Link");
            for (int i = 0; i < linkArray.length(); i++) {
                JSONObject linkJson = linkArray.getJSONObject(i);
                String contentJsonPath;
                JSONObject contentRootJson;
                try {
                    String linkDir = linkJson.getString("path");
                    contentJsonPath = jsonPath + File.separator + linkDir + File.separator + CONTENT_JSON;
                    contentRootJson = readJSonFromFile(contentJsonPath);
                    if (contentRootJson == null) {
                        continue;
                    }
                    JSONObject requirement = null;
                    try {
                        requirement = contentRootJson.getJSONObject("requirement");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (requirement == null) {
                        continue;
                    }
                    Iterator<String> iterator = requirement.keys();
                    if (iterator == null) {
                        continue;
                    }
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Unknown keys map to 0, which still enters the set and is later ignored
                        // by checkModelRegistered.
                        int availableModelNeeded = mapToNormalName(key);
                        ret.add(availableModelNeeded);
                    }
                } catch (JSONException e) {
                    JSONArray graphJarray = linkJson.getJSONArray("Graph");
                    for (int j = 0; j < graphJarray.length(); j++) {
                        JSONObject graphJson = graphJarray.getJSONObject(j);
                        String graphDir = graphJson.getString("path");
                        contentJsonPath = jsonPath + File.separator + graphDir + File.separator + CONTENT_JSON;
                        contentRootJson = readJSonFromFile(contentJsonPath);
                        if (contentRootJson == null) {
                            continue;
                        }
                        JSONObject requirement = null;
                        try {
                            requirement = contentRootJson.getJSONObject("requirement");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        if (requirement == null) {
                            continue;
                        }
                        Iterator<String> iterator = requirement.keys();
                        if (iterator == null) {
                            continue;
                        }
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            int availableModelNeeded = mapToNormalName(key);
                            ret.add(availableModelNeeded);
                        }
                    }
                    // Moves on to the next link once this graph link has been read.
                    continue;
                }
            }
            // Cached once every link has been read.
            caches.put(jsonPath, ret);
            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            return ret;
        }
    }

    /**
     * Matches case-insensitively, so "3dmm" gives 8 like "3DMM"; the returned codes are the ones
     * checkModelRegistered switches on.
     */
    private static int mapToNormalName(String key) {
        if ("faceDetect".equalsIgnoreCase(key)) {
            return 1;
        } else if ("3DMM".equalsIgnoreCase(key)) {
            return 8;
        } else if ("petFaceDetect".equalsIgnoreCase(key)) {
            return 19;
        } else if ("handGesture".equalsIgnoreCase(key)) {
            return 6;
        } else if ("segmentMask".equalsIgnoreCase(key)) {
            return 18;
        }
        return 0;
    }

    /**
     * 读json文件生成jsonObject.
     * @param path json文件路径
     */
    private static JSONObject readJSonFromFile(String path) {
        InputStream is = null;
        try {
            is = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.getMessage();
        }

        if (is != null) {
            try {
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                String result = new String(buffer);
                return new JSONObject(result);
            } catch (IOException e) {
                e.printStackTrace();
                e.getMessage();
            } catch (JSONException e) {
                e.printStackTrace();
                e.getMessage();
            } finally {
                try {
                    // The stream is closed on both the success and the failure paths.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Uses the model's own key, path, model type and engine type, and registers only when the
     * facade reports a load state of zero or less.
     */
    public static void checkAndRegister(NawaModelResMo model) {
        if (RingRenderFacade.isAIModelLoaded2(model.getModelKey()) <= 0) {
            RingRenderFacade.registerAIModel(model.getModelKey(), model.getPath(), model.getModelType(), model.getEngineType());
        }
    }
}
