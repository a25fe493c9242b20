/*
 * Acts as the single entry point for a 3D avatar scene. It owns a fixed set of managers, one per
 * concern, plus plugins created on first use, and turns each public call into a typed bundle or
 * key that it forwards to the matching manager. Empty object, model, component and animation names
 * are replaced with "Default" before forwarding. setupScene loads the scene folder through
 * RingRenderFacade, hands the resulting handle to every manager and stored plugin, and registers
 * it as the process-wide current 3D effect handle. destroyScene resets the renderer, clears that
 * handle and tears the managers down, so calls made before setup reach managers that hold no
 * handle yet.
 */
package cn.syvefen.android.avatar.manager;

import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.syvefen.android.avatar.attribute.AnimationBundle;
import cn.syvefen.android.avatar.attribute.CameraAnimationConfig;
import cn.syvefen.android.avatar.attribute.CameraConfig;
import cn.syvefen.android.avatar.attribute.ColorComponentBundle;
import cn.syvefen.android.avatar.attribute.ComponentBundle;
import cn.syvefen.android.avatar.attribute.DisplayMode;
import cn.syvefen.android.avatar.attribute.HumanModel;
import cn.syvefen.android.avatar.attribute.PositionComponentBundle;
import cn.syvefen.android.avatar.attribute.TextView;
import cn.syvefen.android.avatar.attribute.TypeName;
import cn.syvefen.android.avatar.builder.BuilderFactory;
import cn.syvefen.android.avatar.plugin.IPlugin;
import cn.syvefen.android.avatar.plugin.SceneTextViewPlugin;
import cn.syvefen.media.EngineDataCenter;

import com.quarolor.utils.MediaLog;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class SceneManager {
    private static final String TAG = "SceneManager";
    /**
     * Handle returned by RingRenderFacade.addItemFromFolder. It is positive while a scene is live
     * and 0 before setup and after destroyScene; volatile so other threads read the latest value.
     */
    private volatile int sceneHandle;
    /**
     * Set only after setupScene passes every step and cleared by destroyScene; while it is set,
     * another setupScene returns the existing handle instead of loading again.
     */
    private volatile boolean hasSetup;
    /**
     * Managers keyed by the names used in every lookup below; LinkedHashMap keeps insertion order,
     * so setup and destroy visit them in the order the constructor adds them.
     */
    private final Map<String, IManager> managerMap = new LinkedHashMap<>(4);
    /**
     * Plugins created on first use; any present when setupScene runs are installed again with the
     * new handle, and destroyScene leaves them in the map.
     */
    private final Map<String, IPlugin> pluginMap = new LinkedHashMap<>(4);

    /**
     * Registers all nine managers under the fixed keys the lookups use; this order is also the
     * order in which setupScene and destroyScene reach them.
     */
    public SceneManager() {
        managerMap.put("ViewPort", new SceneViewPortManager());
        managerMap.put("People", new SceneModelManager());
        managerMap.put("Component", new SceneComponentManager());
        managerMap.put("Camera", new SceneCameraManager());
        managerMap.put("Transform", new SceneTransformManager());
        managerMap.put("Facepup", new SceneFacePupManager());
        managerMap.put("Animation", new SceneAnimationManager());
        managerMap.put("Event", new SceneEventManager());
        managerMap.put("Config", new SceneConfigManager());
    }

    /**
     * set viewport rect
     *
     * @param rect rect option
     */
    public void setViewPortFrame(float[] rect) {
        // The rect array is forwarded as given; no length or null check is made at this level.
        SceneViewPortManager viewPortManager = (SceneViewPortManager) managerMap.get("ViewPort");
        if (viewPortManager != null) {
            viewPortManager.setViewPortFrame(rect);
        }
    }

    /**
     * add model to scene
     *
     * @param modelName model name, default "Default"
     * @param path      model path
     */
    public void addModel(String modelName, String path) {
        SceneModelManager modelManager = (SceneModelManager) managerMap.get("People");
        if (modelManager != null) {
            // A null or empty name falls back to "Default": addModel(null, "/m") sends
            // HumanModel("Default", "/m").
            modelName = TextUtils.isEmpty(modelName) ? "Default" : modelName;
            modelManager.addModel(new HumanModel(modelName, path));
        }
    }

    /**
     * remove model from scene
     *
     * @param modelName model name, default "Default"
     * @param path      model path
     */
    public void removeModel(String modelName, String path) {
        SceneModelManager modelManager = (SceneModelManager) managerMap.get("People");
        if (modelManager != null) {
            modelName = TextUtils.isEmpty(modelName) ? "Default" : modelName;
            // Same defaulting as addModel, so adding and removing with an empty name both address
            // the "Default" model.
            modelManager.removeModel(new HumanModel(modelName, path));
        }
    }

    /**
     * set model visible in scene true show false hide
     *
     * @param modelName model name
     * @param visible   visible
     */
    public void setModelVisible(String modelName, boolean visible) {
        SceneModelManager modelManager = (SceneModelManager) managerMap.get("People");
        if (modelManager != null) {
            modelName = TextUtils.isEmpty(modelName) ? "Default" : modelName;
            // Visibility is addressed by model name only, so the bundle gets an empty path.
            modelManager.setModelVisible(new HumanModel(modelName, ""), visible);
        }
    }

    /**
     * add component(gift) to scene
     *
     * @param componentName component(gift) key name, default "Default"
     * @param path          component(gift) path
     */
    public void addItem(String componentName, String itemName, String path) {
        SceneComponentManager componentManager = (SceneComponentManager) managerMap.get("Component");
        if (componentManager != null) {
            // Only the component name is defaulted; itemName and path go through unchanged.
            componentName = TextUtils.isEmpty(componentName) ? "Default" : componentName;
            ComponentBundle componentBundle = new ComponentBundle(componentName, itemName, path);
            componentManager.addItem(componentBundle);
        }
    }

    /**
     * add component(gift) to scene, path is empty when an asset manager is given
     *
     * @param componentName component(gift) key name, default "Default"
     * @param jsonString    component(gift) json string
     */
    public void addItem(AssetManager assetManager, String componentName, String itemName, String jsonString) {
        SceneComponentManager componentManager = (SceneComponentManager) managerMap.get("Component");
        if (componentManager != null) {
            // With an asset manager the bundle gets an empty path and the JSON string is not
            // forwarded; without one, the JSON string itself is passed as the path.
            String path = assetManager != null ? "" : jsonString;
            componentName = TextUtils.isEmpty(componentName) ? "Default" : componentName;
            ComponentBundle componentBundle = new ComponentBundle(componentName, itemName, path);
            componentManager.addItem(componentBundle);
        }
    }

    /**
     * set component color
     *
     * @param componentName component(gift) key name , default "Default"
     * @param colors        component(gift) color
     */
    public void setComponentColor(String componentName, String itemName, float[] colors) {
        SceneComponentManager componentManager = (SceneComponentManager) managerMap.get("Component");
        if (componentManager != null) {
            componentName = TextUtils.isEmpty(componentName) ? "Default" : componentName;
            // The colors array is handed over without a length check here.
            ColorComponentBundle componentBundle = new ColorComponentBundle(componentName, itemName, colors);
            componentManager.setComponentColor(componentBundle);
        }
    }

    /**
     * Same component-name defaulting as the other component calls; the position array is not
     * checked at this level.
     */
    public void setComponentPosition(String componentName, String itemName, float[] position) {
        SceneComponentManager compManager = (SceneComponentManager) managerMap.get("Component");
        if (compManager != null) {
            componentName = TextUtils.isEmpty(componentName) ? "Default" : componentName;
            PositionComponentBundle componentBundle = new PositionComponentBundle(componentName, itemName, position);
            compManager.setComponentPosition(componentBundle);
        }
    }

    /**
     * set component visible   true:show false:hide
     *
     * @param componentName component(gift) key name , default "Default"
     * @param visible       visible
     */
    public void setComponentVisible(String componentName, String itemName, boolean visible) {
        SceneComponentManager componentManager = (SceneComponentManager) managerMap.get("Component");
        if (componentManager != null) {
            componentName = TextUtils.isEmpty(componentName) ? "Default" : componentName;
            // Visibility and removal need only the names, so the two-argument bundle without a
            // path is used.
            ComponentBundle componentBundle = new ComponentBundle(componentName, itemName);
            componentManager.setComponentVisible(componentBundle, visible);
        }
    }

    /**
     * remove component from scene
     *
     * @param componentName component(gift) key name, default "Default"
     * @param itemName      component(gift) item name
     */
    public void removeItem(String componentName, String itemName) {
        SceneComponentManager componentManager = (SceneComponentManager) managerMap.get("Component");
        if (componentManager != null) {
            componentName = TextUtils.isEmpty(componentName) ? "Default" : componentName;
            ComponentBundle componentBundle = new ComponentBundle(componentName, itemName);
            componentManager.removeItem(componentBundle);
        }
    }

    /**
     * set camera config
     *
     * @param cameraConfig         camera status
     * @param cameraAnimationConfig animation config
     */
    public void setCameraConfig(CameraConfig cameraConfig, CameraAnimationConfig cameraAnimationConfig) {
        // A null config only logs a warning; the camera manager is not called.
        if (cameraConfig == null) {
            MediaLog.w(TAG, "cameraConfig = null");
            return;
        }
        // Rejects a field of view of zero or below, and focus or position arrays that are null or
        // not exactly three long; for example, fov 0 or a 4-element position is dropped with a
        // warning.
        if (cameraConfig.fov <= 0 ||
                cameraConfig.cameraFocus == null || cameraConfig.cameraFocus.length != 3||
                cameraConfig.cameraPosition == null || cameraConfig.cameraPosition.length != 3) {
            MediaLog.w(TAG, "cameraConfig param illegal");
            return;
        }
        SceneCameraManager cameraManager = (SceneCameraManager) managerMap.get("Camera");
        if (cameraManager != null) {
            // cameraAnimationConfig is passed through unchecked and may be null.
            cameraManager.setCameraConfig(cameraConfig, cameraAnimationConfig);
        }
    }

    /**
     * get position for point
     *
     * @param position float[3] x y z
     */
    public float[] getPosition(float[] position) {
        // Returns null only when no camera manager is registered; otherwise the camera manager's
        // result is returned as is.
        SceneCameraManager cameraManager = (SceneCameraManager) managerMap.get("Camera");
        return cameraManager != null ? cameraManager.getPosition(position) : null;
    }

    /**
     * set near and far clip surface
     */
    public void setNearAndFar(float near, float far) {
        SceneCameraManager cameraManager = (SceneCameraManager) managerMap.get("Camera");
        if (cameraManager != null) {
            cameraManager.setNearAndFar(near, far);
        }
    }

    /**
     * set scene item position
     *
     * @param objectName object name, default "Default"
     * @param position   float[3]
     */
    public void setPosition(String objectName, float[] position) {
        SceneTransformManager transformManager = (SceneTransformManager) managerMap.get("Transform");
        if (transformManager != null) {
            // Only the name is defaulted here; SceneTransformManager ignores a null array or one
            // shorter than three.
            transformManager.setPosition(TextUtils.isEmpty(objectName) ? "Default" : objectName, position);
        }
    }

    /**
     * set scene item rotation
     *
     * @param objectName object name,default "Default"
     * @param rotation   float[3]
     */
    public void setRotation(String objectName, float[] rotation) {
        SceneTransformManager transformManager = (SceneTransformManager) managerMap.get("Transform");
        if (transformManager != null) {
            transformManager.setRotation(TextUtils.isEmpty(objectName) ? "Default" : objectName, rotation);
        }
    }

    /**
     * set scene item scale
     *
     * @param objectName object name， default "Default"
     * @param scale      float[3]
     */
    public void setScale(String objectName, float[] scale) {
        SceneTransformManager transformManager = (SceneTransformManager) managerMap.get("Transform");
        if (transformManager != null) {
            transformManager.setScale(TextUtils.isEmpty(objectName) ? "Default" : objectName, scale);
        }
    }

    /**
     * enable fxaa anti-aliasing
     *
     * @param enable enable
     */
    public void enableFXAA(boolean enable) {
        // Each enable toggle forwards straight to SceneConfigManager; no flag is kept in this
        // class.
        SceneConfigManager configManager = (SceneConfigManager) managerMap.get("Config");
        if (configManager != null) {
            configManager.enableFXAA(enable);
        }
    }

    /**
     * enable morph animation reduce
     *
     * @param enable enable
     */
    public void enableMorphAnimationReduce(boolean enable) {
        SceneConfigManager configManager = (SceneConfigManager) managerMap.get("Config");
        if (configManager != null) {
            configManager.enableMorphAnimationReduce(enable);
        }
    }

    /**
     * enable dynamic system
     *
     * @param enable enable
     */
    public void enableDynamicSystem(boolean enable) {
        SceneConfigManager configManager = (SceneConfigManager) managerMap.get("Config");
        if (configManager != null) {
            configManager.enableDynamicSystem(enable);
        }
    }

    /**
     * enable camera cull
     *
     * @param enable enable
     */
    public void enableCameraCull(boolean enable) {
        SceneConfigManager configManager = (SceneConfigManager) managerMap.get("Config");
        if (configManager != null) {
            configManager.enableCameraCull(enable);
        }
    }

    /**
     * set animation pause
     */
    public void pauseAnimation(String animationName) {
        SceneAnimationManager animationManager = (SceneAnimationManager) managerMap.get("Animation");
        if (animationManager != null) {
            // The animation key is "Animation" plus the defaulted name, so pauseAnimation("")
            // targets object "Default" with key "AnimationDefault". resumeAnimation,
            // clearAnimation, removeAnimation and seekToFrame build the same pair from one name.
            animationName = TextUtils.isEmpty(animationName) ? "Default" : animationName;
            AnimationBundle animationBundle = new AnimationBundle(animationName, "Animation" + animationName);
            animationManager.pauseAnimation(animationBundle);
        }
    }

    /**
     * set animation resume
     */
    public void resumeAnimation(String animationName) {
        SceneAnimationManager animationManager = (SceneAnimationManager) managerMap.get("Animation");
        if (animationManager != null) {
            animationName = TextUtils.isEmpty(animationName) ? "Default" : animationName;
            AnimationBundle animationBundle = new AnimationBundle(animationName, "Animation" + animationName);
            animationManager.resumeAnimation(animationBundle);
        }
    }

    /**
     * set animation clear
     */
    public void clearAnimation(String animationName) {
        SceneAnimationManager animationManager = (SceneAnimationManager) managerMap.get("Animation");
        if (animationManager != null) {
            animationName = TextUtils.isEmpty(animationName) ? "Default" : animationName;
            AnimationBundle animationBundle = new AnimationBundle(animationName, "Animation" + animationName);
            animationManager.clearAnimation(animationBundle);
        }
    }

    /**
     * set animation to scene item
     *
     * @param objectName object name, default "Default"
     * @param path       animation path
     */
    public void setAnimation(String objectName, String path) {
        SceneAnimationManager animationManager = (SceneAnimationManager) managerMap.get("Animation");
        if (animationManager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            // The key is derived from the object name, giving the same object and key pair that
            // the name-based pause, resume, clear, remove and seek calls build for that object.
            AnimationBundle animationBundle = new AnimationBundle(objectName, "Animation" + objectName, path);
            animationManager.setAnimation(animationBundle);
        }
    }

    /**
     * set animation to scene item
     *
     * @param objectName   object name, default "Default"
     * @param animationKey animation key
     * @param path         animation path
     * @param loop         animation loop
     */
    public void setAnimation(String objectName, String animationKey, String path, boolean loop) {
        SceneAnimationManager animationManager = (SceneAnimationManager) managerMap.get("Animation");
        if (animationManager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            // Only objectName is defaulted; animationKey goes in raw, so object "Hero" with key
            // "Idle" gives "AnimationIdle", and a null key gives "Animationnull".
            AnimationBundle animationBundle = new AnimationBundle(objectName, "Animation" + animationKey, path);
            animationBundle.loop = loop;
            animationManager.setAnimation(animationBundle);
        }
    }

    /**
     * set animation to scene item
     *
     * @param objectName object name, default "Default"
     * @param path       animation path
     * @param loop       loop mode
     */
    public void setAnimation(String objectName, String path, boolean loop) {
        SceneAnimationManager animationManager = (SceneAnimationManager) managerMap.get("Animation");
        if (animationManager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            AnimationBundle animationBundle = new AnimationBundle(objectName, "Animation" + objectName, path);
            animationBundle.loop = loop;
            animationManager.setAnimation(animationBundle);
        }
    }

    /**
     * set animation to scene item
     *
     * @param objectName object name, default "Default"
     * @param path       animation path
     */
    public void setAnimation(String objectName, String path, int playmode) {
        SceneAnimationManager animationManager = (SceneAnimationManager) managerMap.get("Animation");
        if (animationManager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            AnimationBundle animationBundle = new AnimationBundle(objectName, "Animation" + objectName, path);
            // Only playMode is set on the bundle here; loop is left as the bundle holds it.
            animationBundle.playMode = playmode;
            animationManager.setAnimation(animationBundle);
        }
    }

    /**
     * remove animation from scene item
     *
     * @param objectName animation object name
     */
    public void removeAnimation(String objectName) {
        SceneAnimationManager animationManager = (SceneAnimationManager) managerMap.get("Animation");
        if (animationManager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            AnimationBundle animationBundle = new AnimationBundle(objectName, "Animation" + objectName);
            animationManager.removeAnimation(animationBundle);
        }
    }

    /**
     * seek to frame
     */
    public void seekToFrame(String objectName, float frame) {
        SceneAnimationManager animationManager = (SceneAnimationManager) managerMap.get("Animation");
        if (animationManager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            AnimationBundle animationBundle = new AnimationBundle(objectName, "Animation" + objectName);
            animationManager.seekToFrame(animationBundle, frame);
        }
    }

    /**
     * add single click listener to item in scene
     *
     * @param object objectName
     * @param item   itemName
     */
    public void addSingleClickEvent(String object, String item) {
        SceneEventManager eventManager = (SceneEventManager) managerMap.get("Event");
        if (eventManager != null) {
            // The listener key joins the raw names with a dot: ("Hero", "Hat") gives "Hero.Hat".
            // Neither name is defaulted, so a null name becomes "null" in the key.
            eventManager.addSingleClickListener(object + "." + item);
        }
    }

    /**
     * add double click listener to item in scene
     *
     * @param object objectName
     * @param item   itemName
     */
    public void addDoubleClickEvent(String object, String item) {
        SceneEventManager eventManager = (SceneEventManager) managerMap.get("Event");
        if (eventManager != null) {
            eventManager.addDoubleClickListener(object + "." + item);
        }
    }

    /**
     * set blendshape params
     *
     * @param type   blendshape type
     * @param index  params index
     * @param alpha  params alpha
     */
    public void setBlendShapeValue(String object, int type, int index, float alpha) {
        SceneFacePupManager facePupManager = (SceneFacePupManager) managerMap.get("Facepup");
        if (facePupManager != null) {
            boolean isAll = TextUtils.isEmpty(object);
            // Only type, index and alpha reach the face-pup manager; the object name is not
            // forwarded.
            facePupManager.setBlendShapeValue(type, index, alpha);
        }
    }

    /**
     * The getPoint overloads and getFacepupPoint forward to SceneFacePupManager and return null
     * only when that manager is missing.
     */
    public float[] getPoint(int faceNumber, String objectName, String itemName) {
        SceneFacePupManager facePupManager = (SceneFacePupManager) managerMap.get("Facepup");
        return facePupManager != null ? facePupManager.getPoint(faceNumber, objectName, itemName) : null;
    }

    public float[] getFacepupPoint(int faceNumber, int faceReco) {
        SceneFacePupManager facePupManager = (SceneFacePupManager) managerMap.get("Facepup");
        return facePupManager != null ? facePupManager.getPoint(faceNumber, faceReco) : null;
    }

    public float[] getPoint(int pointIndex, String faceKey) {
        SceneFacePupManager facePupManager = (SceneFacePupManager) managerMap.get("Facepup");
        return facePupManager != null ? facePupManager.getPoint(pointIndex, faceKey) : null;
    }

    /**
     * Creates and installs the text view plugin on first use with the current handle, which is 0
     * if the scene is not set up yet; setupScene later installs every stored plugin again with the
     * real handle. This overload checks none of its arguments.
     */
    public void addTextView(String path, String attribute, String text) {
        SceneTextViewPlugin textViewPlugin = (SceneTextViewPlugin) pluginMap.get("TextView");
        if (textViewPlugin == null) {
            textViewPlugin = new SceneTextViewPlugin();
            textViewPlugin.install(sceneHandle);
            pluginMap.put("TextView", textViewPlugin);
        }
        textViewPlugin.addTextView(new TextView(path, attribute, text));
    }

    public void removeTextView(TextView textView) {
        // Requires both objectName and itemName; otherwise it returns silently before any plugin
        // is created.
        if (textView == null || TextUtils.isEmpty(textView.objectName) || TextUtils.isEmpty(textView.itemName)) {
            return;
        }
        SceneTextViewPlugin textViewPlugin = (SceneTextViewPlugin) pluginMap.get("TextView");
        if (textViewPlugin == null) {
            textViewPlugin = new SceneTextViewPlugin();
            textViewPlugin.install(sceneHandle);
            pluginMap.put("TextView", textViewPlugin);
        }
        textViewPlugin.removeTextView(textView);
    }

    public void setTextViewVisible(TextView textView, boolean visible) {
        if (textView == null || TextUtils.isEmpty(textView.objectName) || TextUtils.isEmpty(textView.itemName)) {
            return;
        }
        SceneTextViewPlugin textViewPlugin = (SceneTextViewPlugin) pluginMap.get("TextView");
        if (textViewPlugin == null) {
            textViewPlugin = new SceneTextViewPlugin();
            textViewPlugin.install(sceneHandle);
            pluginMap.put("TextView", textViewPlugin);
        }
        textViewPlugin.setTextVisible(textView, visible);
    }

    public void addTextView(TextView textView) {
        // Unlike the remove and visibility calls, this one also requires a non-empty path.
        if (textView == null || TextUtils.isEmpty(textView.path) || TextUtils.isEmpty(textView.objectName) || TextUtils.isEmpty(textView.itemName)) {
            return;
        }
        SceneTextViewPlugin textViewPlugin = (SceneTextViewPlugin) pluginMap.get("TextView");
        if (textViewPlugin == null) {
            textViewPlugin = new SceneTextViewPlugin();
            textViewPlugin.install(sceneHandle);
            pluginMap.put("TextView", textViewPlugin);
        }
        textViewPlugin.addTextView(textView);
    }

    /**
     * No argument checks; the plugin is created on demand like in the other text view calls.
     */
    public void setTextContent(String itemName, String content, String path) {
        SceneTextViewPlugin textViewPlugin = (SceneTextViewPlugin) pluginMap.get("TextView");
        if (textViewPlugin == null) {
            textViewPlugin = new SceneTextViewPlugin();
            textViewPlugin.install(sceneHandle);
            pluginMap.put("TextView", textViewPlugin);
        }
        textViewPlugin.setText(itemName, content, path);
    }

    /**
     * default not have face pup param
     *
     * @param scenePath scene construct file
     * @return scene handle
     */
    public int setupScene(String scenePath) {
        // Uses no face-pup head and display mode 0.
        return setupScene(scenePath, false, 0);
    }

    /**
     * @param scenePath scene construct file
     * @param setupHead is need face pup param
     * @return scene handle
     */
    public int setupScene(String scenePath, boolean setupHead) {
        return setupScene(scenePath, setupHead, 0);
    }

    /**
     * Returns the new handle on success, the live handle if already set up, and 0 on every
     * failure.
     */
    public int setupScene(String scenePath, boolean setupHead, @DisplayMode int mode) {
        // A repeat call does not reload the scene; it returns the handle already in use.
        if (hasSetup) {
            MediaLog.w(TAG, "scene has already setup");
            return sceneHandle;
        }
        if (TextUtils.isEmpty(scenePath)) {
            MediaLog.w(TAG, "scene setup failed scenePath = " + "empty" + scenePath);
            return 0;
        }
        // The path must exist on the local file system, because it is checked with java.io.File.
        if (!new File(scenePath).exists()) {
            MediaLog.w(TAG, "scene setup failed file not exist path = " + scenePath);
            return 0;
        }
        // A positive global handle means a scene is already registered with RingRenderFacade; this
        // instance returns 0 without changing it.
        if (RingRenderFacade.getCurrent3DEffectHandle2() > 0) {
            MediaLog.w(TAG, "scene has already setup");
            return 0;
        }
        MediaLog.d(TAG, "start scene construct path = " + scenePath);
        // Loads the scene folder. A result of 0 or less is a load failure: hasSetup stays false,
        // and destroyScene treats that stored value as no scene.
        sceneHandle = RingRenderFacade.addItemFromFolder(scenePath);
        if (sceneHandle <= 0) {
            MediaLog.w(TAG, "scene setup failed scenePath = " + scenePath);
            return 0;
        }
        // Swaps the Default object's Head component item for the base head face-pup resource,
        // using a key built by the Component builder.
        if (setupHead) {
            // add needed face pup params
            RingRenderFacade.replaceItem2(sceneHandle, BuilderFactory.getBuilder(TypeName.Component.name).setObjectName("Default").setItemName("Head").generateLink(), EngineDataCenter.getRingBaseHeadFacePupPath());
        }
        // Managers receive the handle in constructor order, before the handle is published
        // globally.
        for (String key : managerMap.keySet()) {
            managerMap.get(key).setup(sceneHandle);
        }
        // Plugins created before setup were installed with whatever handle was current then;
        // installing them again here points them at this scene.
        if (!pluginMap.isEmpty()) {
            for (String key : pluginMap.keySet()) {
                pluginMap.get(key).install(sceneHandle);
            }
        }
        // The global handle and hasSetup are set only here, after every earlier step has passed;
        // each failure returns before this point, so both stay unset.
        RingRenderFacade.setCurrent3DEffectHandle2(sceneHandle);
        hasSetup = true;
        MediaLog.d(TAG, "setup scene success --> sceneHandle = " + sceneHandle);
        return sceneHandle;
    }

    public int getSceneHandle() {
        return sceneHandle;
    }

    public boolean isHasSetup() {
        return hasSetup;
    }

    public void destroyScene() {
        // Runs only for a positive handle, so a second call, or a call after a failed setup, does
        // nothing.
        if (sceneHandle > 0) {
            // The renderer is reinitialised through RingRenderFacade first; the local and global
            // handles are cleared afterwards.
            RingRenderFacade.initRenderer();
            sceneHandle = 0;
            hasSetup = false;
            RingRenderFacade.setCurrent3DEffectHandle2(0);
            // Managers are destroyed in constructor order; plugins are not touched and stay in
            // pluginMap for the next setup.
            for (String key : managerMap.keySet()) {
                managerMap.get(key).destroy();
            }
            MediaLog.d(TAG, "destroy scene");
        }
    }

    @Nullable
    public float[] getFacepupPoint(int index) {
        // Null only when no face-pup manager is registered.
        SceneFacePupManager facePupManager = (SceneFacePupManager) managerMap.get("Facepup");
        return facePupManager != null ? facePupManager.getPoint(index) : null;
    }
}
