/*
 * Drives a 3D avatar scene through a SceneManager and a BaseSceneRenderer: callers set a base
 * scene path, add a scene model or a single avatar, and then steer camera, animation, rotation and
 * visibility. Nearly every engine call is wrapped in a lambda and queued on the renderer, while
 * listener callbacks are posted back to the main thread through mainHandler. The current camera
 * config is the shared state that decides which models, text views and ring components are shown
 * after each camera move. Load flags on the avatars and the group keep each person from being
 * loaded twice. exitScene and onSurfaceDestroy reset those flags so that enterScene can rebuild
 * everything.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.syvefen.android.avatar.attribute.CameraAnimationConfig;
import cn.syvefen.android.avatar.attribute.CameraConfig;
import cn.syvefen.android.avatar.attribute.GroupInfoTitleTextView;
import cn.syvefen.android.avatar.attribute.TextView;
import cn.syvefen.android.avatar.attribute.UserInfoTextView;
import cn.syvefen.android.avatar.manager.SceneManager;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.renderbridge.Message;
import cn.syvefen.android.renderbridge.RenderBridge;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.ui.SceneType;

import com.quarolor.pta.entity.AvatarAnimation;
import com.quarolor.pta.entity.AvatarFriendModel;
import com.quarolor.pta.entity.AvatarGroupModel;
import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.pta.entity.AvatarUserInfo;
import com.quarolor.pta.entity.SceneModel;
import com.quarolor.pta.entity.SceneRingIP;
import com.quarolor.pta.entity.SubSceneModel;
import com.quarolor.utils.BitmapUtils;
import com.quarolor.utils.MediaLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import project.android.fastimage.filter.ring.AvatarComponentColorType;
import project.android.fastimage.filter.ring.AvatarComponentType;
import project.android.fastimage.filter.ring.RingRenderFacade;

/**
 * Implements the surface-destroy callback, so the renderer tells this object when engine resources
 * must be released. It also keeps the bookkeeping (text views, sub models, load flags) that the
 * scene is rebuilt from.
 */
public class AvatarScene implements BaseSceneRenderer.OnSurfaceDestroyListener {
    private static final String TAG = "AvatarScene";
    /**
     * Every engine call goes through this one manager; the scene handle it returns from setupScene
     * is the one all later calls act on.
     */
    protected final SceneManager sceneManager = new SceneManager();
    /**
     * True when the scene was built for face capture; passed to setupScene, and it also makes the
     * constructors skip setting the full-body frame size.
     */
    protected final boolean enableFacePup;
    /**
     * Bound to the main looper; listener callbacks are posted here so they leave the renderer's
     * queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected BaseSceneRenderer sceneRenderer;
    protected String baseScenePath;
    /**
     * Set by addSceneModelToScene; read from queued lambdas, hence volatile.
     */
    private volatile SceneModel sceneModel;
    /**
     * Guards addSceneModelToScene so the scene is built once per enter; exitScene and
     * onSurfaceDestroy clear it.
     */
    private volatile boolean sceneModelLoaded;
    /**
     * Decides text-view, model and ring visibility in checkTextViewStatus, responseCameraChange,
     * mappingSubComponent and updateSceneRingIP, and is re-applied when a scene or model is
     * rebuilt.
     */
    private volatile CameraConfig currentCameraConfig;
    /**
     * Each text view added to the scene, mapped to whether it was last set visible; the show and
     * hide passes walk its keys.
     */
    private final Map<TextView, Boolean> textViews = new HashMap<>();
    /**
     * When false, setAllTextViewVisible skips text views whose objectName contains "Default".
     */
    private volatile boolean showDefaultBubbleTextView = true;
    private OnEventListener onEventListener;
    /**
     * Plaza mode from setPlazaMode; only mode 0 adds the billboard and ring items when the scene
     * model is built.
     */
    private int mode;
    //单个模型
    private AvatarPTA singleModel;

    /**
     * Last y rotation passed to setRotation(float, float, float); addModel re-applies it when it
     * is non-zero.
     */
    private float rotation;
    private OnComponentLoaded onComponentLoaded;

    /**
     * Sub models last added for each model id, so innerAddSubModel can remove them before adding
     * new ones and syncGetPosition can read their bounding boxes.
     */
    private final Map<String, List<SubSceneModel>> subSceneModels = new HashMap<>(10);
    private boolean popAnimationPlayed = false;

    /**
     * The frame is fixed at 1080 wide with the screen's real aspect ratio; for a 1080x2400 screen
     * the height is 2400 / 1080 * 1080 = 2400. Face capture keeps the renderer's own frame size.
     */
    public AvatarScene(GLTextureView glTextureView, boolean faceCapture) {
        this.enableFacePup = faceCapture;
        initRender(glTextureView);
        if (!faceCapture) {
            //全身尺寸
            sceneRenderer.setFrameSize(1080, (int) (ScreenUtils.getScreenRealHeight() * 1d / ScreenUtils.getScreenRealWidth() * 1080.0));
        }
        sceneRenderer.setOnSurfaceDestroyListener(this);
    }

    /**
     * Same as the two-argument constructor, but skipFrameSize also leaves the frame size unchanged
     * when face capture is off.
     */
    public AvatarScene(GLTextureView glTextureView, boolean faceCapture, boolean skipFrameSize) {
        this.enableFacePup = faceCapture;
        initRender(glTextureView);
        if (!faceCapture && !skipFrameSize) {
            sceneRenderer.setFrameSize(1080, (int) (ScreenUtils.getScreenRealHeight() * 1d / ScreenUtils.getScreenRealWidth() * 1080.0));
        }
        sceneRenderer.setOnSurfaceDestroyListener(this);
    }

    /**
     * Protected so subclasses can supply another renderer; both constructors call it before
     * touching sceneRenderer.
     */
    protected void initRender(GLTextureView glTextureView) {
        sceneRenderer = new BaseSceneRenderer(glTextureView);
    }

    public BaseSceneRenderer getSceneRenderer() {
        return sceneRenderer;
    }

    public void setSceneListener(SceneListener sceneListener) {
        sceneRenderer.setSceneListener(sceneListener);
    }

    /**
     * Besides keeping the listener for engine messages, it is passed on to the texture view when
     * that view is a SceneGLTextureView.
     */
    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
        if (sceneRenderer.mGLTextureView instanceof SceneGLTextureView) {
            ((SceneGLTextureView) sceneRenderer.mGLTextureView).setOnEventListener(onEventListener);
        }
    }

    public void setOnComponentLoaded(OnComponentLoaded onComponentLoaded) {
        this.onComponentLoaded = onComponentLoaded;
    }

    /**
     * 进入场景，初始化
     */
    public void enterScene() {
        // Resumes the renderer before anything is queued, so the setup steps queued below can run.
        sceneRenderer.onResume();
        // The base scene is rebuilt only if setBaseScenePath stored a path; the scene model and
        // single model are then added again, which is how a scene comes back after exitScene.
        if (!TextUtils.isEmpty(baseScenePath)) {
            sceneRenderer.initScene(this::setupScene);
        }
        if (sceneModel != null) {
            addSceneModelToScene(sceneModel);
        }
        if (singleModel != null) {
            addModel(singleModel);
        }
        // FXAA is enabled on every enter, even when only a single model is shown and no scene
        // model was built.
        sceneRenderer.queueEvent(() -> {
            sceneManager.enableFXAA(true);
        });
    }

    /**
     * Builds the full scene for a scene model once; later calls return early until exitScene or
     * onSurfaceDestroy clear sceneModelLoaded.
     */
    private void addSceneModelToScene(SceneModel sceneModel) {
        if (sceneModelLoaded) {
            return;
        }
        this.sceneModel = sceneModel;
        // A missing ring entry is created and given a default path under the scene folder, e.g.
        // scenePath "/s/plaza" gives "/s/plaza/ring".
        if (sceneModel.sceneRingIP == null) {
            sceneModel.sceneRingIP = new SceneRingIP();
        }
        if (TextUtils.isEmpty(sceneModel.sceneRingIP.sceneRingIPPath)) {
            sceneModel.sceneRingIP.sceneRingIPPath = sceneModel.scenePath + "/ring";
        }
        // Everything below runs on the renderer's queue, in order: engine handlers first, then the
        // main character, scene items, background, light, camera and engine options.
        sceneRenderer.queueEvent(() -> {
            // Handlers are registered here rather than in the constructor, so clicks and
            // camera-finished messages are only handled once a scene model exists;
            // onSurfaceDestroy unregisters them.
            registerHandler();
            // The main character always uses the id "Default", which the other methods use to tell
            // it apart from friends and group members.
            sceneModel.mainCharacter.setId("Default");
            sceneModel.mainCharacter.setPosition(SceneConfig.MODEL_POSITION[0]);
            //添加主体人物
            mappingSubComponent(sceneModel.mainCharacter, true);
            innerAddUserInfo(sceneModel.mainCharacter);
            //添加场景
            if (!TextUtils.isEmpty(sceneModel.scenePath)) {
                sceneManager.addItem("Scene", "Ground", sceneModel.scenePath + "/ground");
                sceneManager.addItem("Scene", "Vision", sceneModel.scenePath + "/vision");
                if (mode == 0) {
                    // 广场场景添加铺底广告
                    if (!TextUtils.isEmpty(sceneModel.sceneBillboardPath)) {
                        sceneManager.addItem("RingBillboard", "RingBillboard", sceneModel.sceneBillboardPath);
                    } else {
                        sceneManager.addItem("RingBillboard", "RingBillboard", sceneModel.scenePath + "/billboard");
                    }
                    sceneManager.addSingleClickEvent("Object", "RingBillboard");

                    // Queues a further event that adds the ring, its pop text views and the ring
                    // click event.
                    updateSceneRingIP(sceneModel.sceneRingIP);

                }
            }
            //添加背景
            if (!TextUtils.isEmpty(sceneModel.sceneBackgroundPath)) {
                sceneRenderer.addBackground(sceneModel.sceneBackgroundPath);
            }
            // Same near and far planes as enterScreenAvatarSetting and enterNewYearResult.
            sceneManager.setNearAndFar(500.0f, 200000.0f);

            //环境光
            if (!TextUtils.isEmpty(sceneModel.sceneLightPath)) {
                sceneManager.addItem("Light", "SceneLight", sceneModel.sceneLightPath);
            }

            // Re-applies a camera chosen earlier (for example by setInitCameraConfig) without
            // animation, which also runs responseCameraChange for it.
            if (currentCameraConfig != null) {
                setCameraConfig(currentCameraConfig, false);
            }
            sceneManager.enableDynamicSystem(true);
            sceneManager.enableMorphAnimationReduce(true);
            sceneManager.enableCameraCull(true);
            sceneManager.enableFXAA(true);
            // Marks the renderer as having a built scene once all items have been queued.
            sceneRenderer.setBuildSceneInvoked(true);
        });
        // Set right after queuing, before the queued build has run, so a second call in between
        // still returns early.
        sceneModelLoaded = true;
    }

    /**
     * 进入场景设置
     *
     * @param withAnimation 是否有动画
     */
    public void enterScreenAvatarSetting(boolean withAnimation) {
        // Uses camera config entry 12 with near plane 500; a CameraAnimationConfig is created only
        // when animation is requested, otherwise null is passed.
        sceneRenderer.queueEvent(() -> {
            final CameraAnimationConfig animationConfig = withAnimation ? new CameraAnimationConfig() : null;
            sceneManager.setNearAndFar(500.0f, 200000.0f);
            sceneManager.setCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[12], animationConfig);
        });
    }

    /**
     * 进入半身模式
     *
     * @param withAnimation 是否有动画
     */
    public void enterHalfBodyMode(boolean withAnimation, boolean needRotation) {
        // Uses camera config entry 6 with near plane 5000; needRotation turns the main character
        // back to zero rotation.
        sceneRenderer.queueEvent(() -> {
            final CameraAnimationConfig animationConfig = withAnimation ? new CameraAnimationConfig() : null;
            sceneManager.setNearAndFar(5000.0f, 200000.0f);
            sceneManager.setCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[6], animationConfig);
            if (needRotation) {
                sceneManager.setRotation("Default", new float[]{0.0f, 0.0f, 0.0f});
            }
        });
    }

    /**
     * 进入新年结果场景
     *
     * @param withAnimation 是否有动画
     */
    public void enterNewYearResult(boolean withAnimation) {
        // Uses camera config entry 10 with near plane 500, without changing rotation.
        sceneRenderer.queueEvent(() -> {
            final CameraAnimationConfig animationConfig = withAnimation ? new CameraAnimationConfig() : null;
            sceneManager.setNearAndFar(500.0f, 200000.0f);
            sceneManager.setCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[10], animationConfig);
        });
    }

    /**
     * 进入场景截屏模式
     *
     * @param withAnimation 是否有动画
     */
    public void enterScreenshotMode(boolean withAnimation) {
        // Uses camera config entry 8 with near plane 5000 and always resets the main character's
        // rotation.
        sceneRenderer.queueEvent(() -> {
            final CameraAnimationConfig animationConfig = withAnimation ? new CameraAnimationConfig() : null;
            sceneManager.setNearAndFar(5000.0f, 200000.0f);
            sceneManager.setCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[8], animationConfig);
            sceneManager.setRotation("Default", new float[]{0.0f, 0.0f, 0.0f});
        });
    }

    public void enterMetaSelfShareScreenshotMode(boolean withAnimation) {
        // Uses camera config entry 13 with near plane 500 and always resets the main character's
        // rotation.
        sceneRenderer.queueEvent(() -> {
            final CameraAnimationConfig animationConfig = withAnimation ? new CameraAnimationConfig() : null;
            sceneManager.setNearAndFar(500.0f, 200000.0f);
            sceneManager.setCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[13], animationConfig);
            sceneManager.setRotation("Default", new float[]{0.0f, 0.0f, 0.0f});
        });
    }

    /**
     * 进入全身模式
     *
     * @param withAnimation 是否有动画
     */
    public void enterWholeBodyMode(boolean withAnimation, boolean needRotation) {
        // Uses camera config entry 5 with near plane 5000; needRotation resets the main
        // character's rotation.
        sceneRenderer.queueEvent(() -> {
            final CameraAnimationConfig animationConfig = withAnimation ? new CameraAnimationConfig() : null;
            sceneManager.setNearAndFar(5000.0f, 200000.0f);
            sceneManager.setCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[5], animationConfig);
            if (needRotation) {
                sceneManager.setRotation("Default", new float[]{0.0f, 0.0f, 0.0f});
            }
        });
    }

    /**
     * 添加数字人模型
     *
     * @param model
     */
    public void addModel(AvatarPTA model) {
        if (model == null) {
            return;
        }
        singleModel = model;
        // Unlike scene-model loading, this path uses buildScene, and it neither adds the model nor
        // sets its position; it only loads parts, action, sub models and light under the model's
        // id.
        sceneRenderer.buildScene(() -> {
            innerAddModelSubItem(model);
            //添加动作
            innerAddModelAction(model);
            //添加子动作
            innerAddSubModel(model);
            if (!TextUtils.isEmpty(model.getLightPath())) {
                sceneManager.addItem("Light", "SceneLight", model.getLightPath());
            }
            sceneManager.setNearAndFar(500.0f, 200000.0f);

            // The stored camera and the stored y rotation are applied again, so a rebuilt model
            // looks as it did before.
            if (currentCameraConfig != null) {
                setCameraConfig(currentCameraConfig, false);
            }
            if (rotation != 0f) {
                setRotation(0, rotation, 0);
            }

            sceneManager.enableDynamicSystem(true);
        });
    }

    /**
     * 更新人物信息
     *
     * @param model
     */
    public void updateMainCharacter(AvatarPTA model) {
        if (sceneModel == null) {
            return;
        }
        sceneModel.mainCharacter = model;
        sceneModel.mainCharacter.setId("Default");
        sceneModel.mainCharacter.setPosition(SceneConfig.MODEL_POSITION[0]);
        sceneRenderer.queueEvent(() -> {
            // eventAdd is false because the click events for "Default" were registered when the
            // scene model was first built.
            mappingSubComponent(sceneModel.mainCharacter, false);
            innerAddUserInfo(sceneModel.mainCharacter);

        });
    }

    /**
     * 添加人物
     *
     * @param model
     */
    public synchronized void addPerson(int position, AvatarPTA model) {
        new StringBuilder().append("userId:").append(model.getId());
        if (sceneModel != null) {
            if (sceneModel.friendModel == null) {
                // A CopyOnWriteArrayList is used, so the queued loader and visibility passes can
                // iterate while friends are added or removed.
                sceneModel.friendModel = new AvatarFriendModel();
                sceneModel.friendModel.friends = new CopyOnWriteArrayList<>();
            }
            // A slot index picks the position from SceneConfig.MODEL_POSITION and becomes the
            // model's index, which moveCameraToEntity later uses to pick ENTITY_CAMERA_CONFIG. At
            // most 7 friends are kept, and a model already in the list is not added twice.
            if (position >= 0) {
                model.setPosition(SceneConfig.MODEL_POSITION[position]);
                model.setIndex(position);
                if (!sceneModel.friendModel.friends.contains(model) && sceneModel.friendModel.friends.size() < 7) {
                    sceneModel.friendModel.friends.add(model);
                }
            }
            // The lookup is made again when the event runs, so a friend removed in the meantime is
            // skipped. hasLoaded stops a second load, and the start and finish callbacks are
            // posted with the friend's index.
            sceneRenderer.doOneEventPreFrame(() -> {
                int index = sceneModel.friendModel.friends.indexOf(model);
                if (index >= 0) {
                    AvatarPTA friend = sceneModel.friendModel.friends.get(index);
                    if (!friend.isHasLoaded()) {
                        if (onComponentLoaded != null) {
                            mainHandler.post(() -> onComponentLoaded.onPersonLoadStart(friend.getIndex()));
                        }
                        mappingSubComponent(friend, true);
                        innerAddUserInfo(friend);
                        if (onComponentLoaded != null) {
                            mainHandler.post(() -> onComponentLoaded.onPersonLoadFinish(friend.getIndex()));
                        }
                    }
                    friend.setHasLoaded(true);
                }
            });
        }
    }

    /**
     * 移除人物
     *
     * @param model
     */
    public synchronized void removePerson(AvatarPTA model) {
        // Nothing happens without a model, a scene model or a non-empty friend list; the engine
        // removal below runs even if the model was not in the list.
        if (model == null || sceneModel == null || sceneModel.friendModel == null || ListUtils.isEmpty(sceneModel.friendModel.friends)) {
            return;
        }
        boolean success = sceneModel.friendModel.friends.remove(model);
        MediaLog.d(TAG, "remove person --- " + success);
        sceneRenderer.queueEvent(() -> {
            // The text-view names here match the ones innerAddUserInfo builds for a friend:
            // "UserInfo" plus id on "#Person#" and "Bubble" plus id on the head bone.
            sceneManager.removeAnimation(model.getId());
            sceneManager.removeTextView(new TextView(model.getId() + "#Person#", "UserInfo" + model.getId(), ""));
            sceneManager.removeTextView(new TextView(model.getId() + "#Bone#Head_M", "Bubble" + model.getId(), ""));
            sceneManager.removeModel(model.getId(), baseScenePath);
        });
    }

    /**
     * 添加一组人，需要设置人的位置
     *
     * @param model
     */
    public synchronized void addGroup(AvatarGroupModel model) {
        if (model == null) {
            return;
        }
        if (sceneModel != null) {
            // An existing group model is kept; the argument is used only when none is set yet.
            if (sceneModel.groupModel == null) {
                sceneModel.groupModel = model;
            }
            if (ListUtils.isEmpty(sceneModel.groupModel.groupMembers)) {
                return;
            }
            if (sceneModel.groupModel.isHasLoaded) {
                return;
            }
            // The start and finish callbacks use -100 as the index, which tells the group apart
            // from friend slots, whose indices are their positions.
            if (onComponentLoaded != null) {
                mainHandler.post(() -> onComponentLoaded.onPersonLoadStart(-100));
            }
            // Only the first 3 members are loaded: member i is put at MODEL_POSITION[i + 8] and
            // given index i + 7, e.g. the first member gets position 8 and index 7.
            int index = Math.min(3, sceneModel.groupModel.groupMembers.size());
            //加载群成员
            for (int i = 0; i < index; i++) {
                AvatarPTA groupMember = sceneModel.groupModel.groupMembers.get(i);
                groupMember.setPosition(SceneConfig.MODEL_POSITION[i + 8]);
                groupMember.setIndex(i + 7);
                // The flag makes innerAddUserInfo anchor the member's info to the head bone
                // instead of the "#Person#" anchor.
                if (groupMember.getUserInfo() != null) {
                    groupMember.getUserInfo().isGroupMember = true;
                }
                sceneRenderer.doOneEventPreFrame(() -> {
                    if (!groupMember.isHasLoaded()) {
                        mappingSubComponent(groupMember, true);
                        innerAddUserInfo(groupMember);
                    }
                    groupMember.setHasLoaded(true);
                });
            }
            // Queued after the member loads, so the atmosphere component and title come last,
            // followed by the finish callback.
            sceneRenderer.doOneEventPreFrame(() -> {
                //加载群信息
                if (!TextUtils.isEmpty(sceneModel.groupModel.atmosphereBundlePath)) {
                    sceneManager.addItem("Default", "AtmosphereComponent", sceneModel.groupModel.atmosphereBundlePath);
                    sceneManager.setComponentPosition("Default", "AtmosphereComponent", SceneConfig.COMPONENT_POSITION[0]);
                }
                innerAddGroupInfo(sceneModel.groupModel);
                if (onComponentLoaded != null) {
                    mainHandler.post(() -> onComponentLoaded.onPersonLoadFinish(-100));
                }
            });
            //模型加载完毕
            sceneModel.groupModel.isHasLoaded = true;
        }
    }

    /**
     * 移除一组人物
     */
    public synchronized void removeGroup() {
        // sceneModel may still be null when no scene model was added yet; nothing is removed then.
        if (sceneModel == null || sceneModel.groupModel == null || ListUtils.isEmpty(sceneModel.groupModel.groupMembers)) {
            return;
        }
        // A copy is iterated, so each queued removal captures its own member while the group model
        // is then cleared.
        List<AvatarPTA> groupMembers = new ArrayList<>(sceneModel.groupModel.groupMembers);
        for (AvatarPTA groupMember : groupMembers) {
            sceneRenderer.queueEvent(() -> {
                sceneManager.removeAnimation(groupMember.getId());
                // Uses the head-bone anchor and "UserInfo" plus id, matching the info text view
                // that innerAddUserInfo creates for a group member.
                sceneManager.removeTextView(new TextView(groupMember.getId() + "#Bone#Head_M", "UserInfo" + groupMember.getId(), ""));
                sceneManager.removeModel(groupMember.getId(), baseScenePath);
            });
        }
        removeGroupComponent();
        // Cleared at once, so a later addGroup adopts a new group model.
        sceneModel.groupModel = null;
    }

    /**
     * 执行动画
     *
     * @param path
     */
    public void setAnimation(String path) {
        setAnimation("Default", path);
    }

    /**
     * 设置特定模型动画
     *
     * @param id
     * @param path
     */
    public void setAnimation(String id, String path) {
        sceneRenderer.queueEvent(() -> {
            sceneManager.setAnimation(id, path);
        });
    }


    /**
     * 设置主体人物位置
     *
     * @param x
     * @param y
     * @param z
     */
    public void setPosition(float x, float y, float z) {
        sceneRenderer.queueEvent(() -> {
        });
    }

    /**
     * 设置特定模型位置
     *
     * @param x
     * @param y
     * @param z
     */
    public void setPosition(String id, float x, float y, float z) {
        sceneRenderer.queueEvent(() -> {
        });
    }

    /**
     * 设置主体人物缩放
     *
     * @param x
     * @param y
     * @param z
     */
    public void setScale(float x, float y, float z) {
        sceneRenderer.queueEvent(() -> {
            sceneManager.setScale("Default", new float[]{x, y, z});
        });
    }

    /**
     * 设置特定模型缩放
     *
     * @param id
     * @param x
     * @param y
     * @param z
     */
    public void setScale(String id, float x, float y, float z) {
        sceneRenderer.queueEvent(() -> {
            sceneManager.setScale(id, new float[]{x, y, z});
        });
    }

    /**
     * 设置旋转
     *
     * @param degree
     */
    public void setRotation(float degree) {
        // Converts degrees to radians using 3.14, e.g. 90 gives 90 / 180 * 3.14 = 1.57.
        setRotation(0, (float) (degree / 180 * 3.14), 0);
    }

    /**
     * 设置主体人物旋转
     *
     * @param x
     * @param y
     * @param z
     */
    public void setRotation(float x, float y, float z) {
        // Only y is stored and sent; x and z are replaced by 0. The stored value lets addModel
        // restore the rotation after a rebuild.
        rotation = y;
        sceneRenderer.queueEvent(() -> {
            sceneManager.setRotation("Default", new float[]{0, y, 0});
        });
    }

    /**
     * 设置特定模型旋转
     *
     * @param id
     * @param x
     * @param y
     * @param z
     */
    public void setRotation(String id, float x, float y, float z) {
        sceneRenderer.queueEvent(() -> {
            sceneManager.setRotation(id, new float[]{x, y, z});
        });
    }

    /**
     * 设置动画
     *
     * @param path
     */
    public void setAnimation(String id, String path, boolean isDefaultLoop) {
        sceneRenderer.queueEvent(() -> {
            sceneManager.setAnimation(id, path, isDefaultLoop);
        });
    }

    /**
     * 修改主体人物动作
     *
     * @param animation
     */
    public void updateAnimation(AvatarAnimation animation) {
        if (animation == null) {
            return;
        }
        // The single model keeps the new animation, so addModel plays it again after a rebuild.
        if (singleModel != null) {
            singleModel.setAnimation(animation);
        }
        setAnimation(animation.animationPath, animation.playMode);
    }

    /**
     * 以播放模式设置主体人物动画
     *
     * @param path
     * @param playMode
     */
    public void setAnimation(String path, int playMode) {
        sceneRenderer.queueEvent(() -> {
            sceneManager.setAnimation("Default", path, playMode);
        });
    }

    /**
     * 设置动画
     *
     * @param isDefaultLoop
     */
    public void setAnimation(String path, boolean isDefaultLoop) {
        setAnimation("Default", path, isDefaultLoop);
    }

    /**
     * 添加SceneModel
     *
     * @param model
     */
    public void addSceneModel(SceneModel model) {
        if (model == null) {
            MediaLog.w(TAG, "sceneModel不能为空");
            return;
        }
        if (model.mainCharacter == null) {
            MediaLog.w(TAG, "主体人物模型不能为空");
            return;
        }
        addSceneModelToScene(model);
    }


    /**
     * 设置进入基础场景
     *
     * @param basePath
     */
    public void setBaseScenePath(String basePath) {
        if (TextUtils.isEmpty(basePath)) {
            return;
        }
        this.baseScenePath = basePath;
        sceneRenderer.initScene(this::setupScene);
    }

    /**
     * 创建基础场景并设置视口
     */
    private void setupScene() {
        // A handle above 0 means the scene was built; only then is the viewport set and gesture
        // handling turned on for a SceneGLTextureView.
        int sceneHandle = sceneManager.setupScene(baseScenePath, enableFacePup);
        sceneRenderer.setSceneHandle(sceneHandle);
        if (sceneHandle > 0) {
            // The viewport array is passed as 0, 0, the camera height, then the camera width.
            sceneManager.setViewPortFrame(new float[]{0.0f, 0.0f, sceneRenderer.mCameraHeight, sceneRenderer.mCameraWidth});
            if (sceneRenderer.mGLTextureView instanceof SceneGLTextureView) {
                ((SceneGLTextureView) sceneRenderer.mGLTextureView).setCanDealGesture(true);
            }
        }
    }

    /**
     * 移动镜头到场景
     *
     * @param sceneType
     */
    public void moveCameraToScene(SceneType sceneType) {
        moveCameraToScene(sceneType, true);
    }

    /**
     * 移动镜头到场景
     *
     * @param sceneType
     * @param withAnimation
     */
    public void moveCameraToScene(SceneType sceneType, boolean withAnimation) {
        // Each scene type maps to camera config entries 0 to 3; the switch runs on the renderer
        // queue, and setCameraConfig then queues the camera change once more.
        sceneRenderer.queueEvent(() -> {
            switch (sceneType) {
                case FIRST_SCENE:
                    setCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[0], withAnimation);
                    break;
                case SECOND_SCENE:
                    setCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[1], withAnimation);
                    break;
                case THIRD_SCENE:
                    setCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[2], withAnimation);
                    break;
                case HALF_SCREEN_SCENE:
                    setCameraConfig(SceneConfig.SCENE_CAMERA_CONFIG[3], withAnimation);
            }
        });
    }

    /**
     * 移动镜头到实体（模型）
     *
     * @param id
     */
    public void moveCameraToEntity(String id) {
        moveCameraToEntity(id, true);
    }

    /**
     * 移动镜头到实体（模型）
     *
     * @param id
     */
    public void moveCameraToEntity(String id, boolean withAnimation) {
        // Empty ids are ignored; the scene-model check is done inside the queued event because the
        // model can change before it runs.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        sceneRenderer.queueEvent(() -> {
            if (sceneModel == null) {
                return;
            }
            // The main character uses entity config 0; friends and group members use the entry at
            // their index, e.g. 7 to 9 for group members.
            if (id.equals(sceneModel.mainCharacter.getId())) {
                CameraConfig config = SceneConfig.ENTITY_CAMERA_CONFIG[0];
                // The name is written into the shared SceneConfig entry; "Entity_" plus the id is
                // what responseCameraChange and mappingSubComponent read back after the last
                // underscore.
                config.name = "Entity_" + id;
                setCameraConfig(config, withAnimation);
            }
            if (sceneModel.friendModel != null && sceneModel.friendModel.friends != null && sceneModel.friendModel.friends.size() > 0) {
                for (int i = 0; i < sceneModel.friendModel.friends.size(); i++) {
                    if (id.equals(sceneModel.friendModel.friends.get(i).getId())) {
                        CameraConfig config = SceneConfig.ENTITY_CAMERA_CONFIG[sceneModel.friendModel.friends.get(i).getIndex()];
                        config.name = "Entity_" + id;
                        setCameraConfig(config, withAnimation);
                        break;
                    }
                }
            }
            if (sceneModel.groupModel == null || sceneModel.groupModel.groupMembers == null || sceneModel.groupModel.groupMembers.size() <= 0) {
                return;
            }
            for (int i = 0; i < sceneModel.groupModel.groupMembers.size(); i++) {
                if (id.equals(sceneModel.groupModel.groupMembers.get(i).getId())) {
                    CameraConfig config = SceneConfig.ENTITY_CAMERA_CONFIG[sceneModel.groupModel.groupMembers.get(i).getIndex()];
                    config.name = "Entity_" + id;
                    setCameraConfig(config, withAnimation);
                    return;
                }
            }
        });

    }

    /**
     * 获取群组信息的位置
     *
     * @param position
     */
    public void getComponentPosition(int position, String componentId, OnGetModelPosition onGetModelPosition) {
        // Takes the first three values of a copy of the configured component position, so the
        // SceneConfig array itself is not passed to the engine.
        sceneRenderer.queueEvent(() -> {
            float[] pos = Arrays.copyOf(SceneConfig.COMPONENT_POSITION[position], 3);
            float[] point = sceneManager.getPosition(pos);
            if (point != null && onGetModelPosition != null) {
                mainHandler.post(() -> {
                    //将motionHandler 位置转换
                    float x = point[0] * 720 / 2 * sceneRenderer.getMvp()[0] + 360;
                    float y = (-point[1] * 1280 / 2) * sceneRenderer.getMvp()[5] + 640;
                    onGetModelPosition.onGetPosition(componentId, new float[]{
                            x * (sceneRenderer.mViewWidth / 720f), y * (sceneRenderer.mViewHeight / 1280f)});
                });
            }
        });
    }

    /**
     * 获取人角色位置
     *
     * @param index
     * @param onGetModelPosition
     */
    public void getPersonPosition(int index, String modelId, OnGetModelPosition onGetModelPosition) {
        // Works like getComponentPosition but takes the slot from MODEL_POSITION, so index must be
        // a valid slot; the callback receives modelId.
        sceneRenderer.queueEvent(() -> {
            float[] pos = Arrays.copyOf(SceneConfig.MODEL_POSITION[index], 3);
            float[] point = sceneManager.getPosition(pos);
            if (point != null && onGetModelPosition != null) {
                mainHandler.post(() -> {
                    //将motionHandler 位置转换
                    float x = point[0] * 720 / 2 * sceneRenderer.getMvp()[0] + 360;
                    float y = (-point[1] * 1280 / 2) * sceneRenderer.getMvp()[5] + 640;
                    onGetModelPosition.onGetPosition(modelId, new float[]{
                            x * (sceneRenderer.mViewWidth / 720f), y * (sceneRenderer.mViewHeight / 1280f)});
                });
            }
        });
    }

    /**
     * 同步获取模型骨骼点在屏幕上的位置，头部点位会参考子模型的包围盒
     *
     * @param modelId 模型id
     * @param type    点位类型 head / neck
     * @return 屏幕坐标
     */
    @Nullable
    public float[] syncGetPosition(String modelId, String type) {
        // Only "head" for a model with recorded sub models uses bounding boxes; every other case
        // falls back to syncGetSinglePersonPoint.
        if ("head".equals(type)) {
            if (subSceneModels.containsKey(modelId)) {
                List<SubSceneModel> subSceneModelList = subSceneModels.get(modelId);
                if (ListUtils.isEmpty(subSceneModelList)) {
                    return syncGetSinglePersonPoint(modelId, type);
                }
                // Each bounding box is read as 6 floats; entries 0, 1, 3 and 4 are used below as
                // left, top, right and bottom.
                int len = 6;
                List<float[]> subBoxs = new ArrayList<>(subSceneModelList.size());
                for (SubSceneModel subSceneModel : subSceneModelList) {
                    float[] box = new float[len];
                    RingRenderFacade.getFloatArrayParam(sceneManager.getSceneHandle(), "3D.Component." +
                            modelId + "." + "SubModel_" + subSceneModel.subModelName + ".BoundingBox", box, len);
                    new StringBuilder().append("box bundle = ").append(Arrays.toString(box));
                    subBoxs.add(box);
                }
                float[] box = new float[6];
                RingRenderFacade.getFloatArrayParam(sceneManager.getSceneHandle(), "3D.Component." + modelId + "." + "Default.BoundingBox", box, len);
                new StringBuilder().append("box person = ").append(Arrays.toString(box));
                float nearestBottom = -1;
                for (float[] subBox : subBoxs) {
                    float subBoxLeft = subBox[0];
                    float subBoxTop = subBox[1];
                    float subBoxRight = subBox[3];
                    float subBoxBottom = subBox[4];
                    // A sub box counts only when all four values lie strictly inside -1 to 1, with
                    // its left below 0 and its bottom above 0; nearestBottom is the largest such
                    // bottom and stays -1 if none qualifies.
                    if (subBoxLeft < 0 && subBoxBottom > 0 && subBoxLeft > -1 && subBoxTop > -1 && subBoxRight < 1 && subBoxBottom < 1) {
                        if (subBoxBottom > nearestBottom) {
                            nearestBottom = subBoxBottom;
                        }
                    }
                }
                float[] point = null;
                if ("head".equals(type)) {
                    point = sceneManager.getPoint(2727, modelId, "Head");
                } else if ("neck".equals(type)) {
                    point = sceneManager.getPoint(37, modelId, "Body");
                }
                if (point != null) {
                    // The head height becomes the larger of |y| and nearestBottom, e.g. y = -0.3
                    // with a box bottom of 0.4 gives 0.4.
                    point[1] = Math.max(Math.abs(point[1]), nearestBottom);
                    //将motionHandler 位置转换
                    point[0] = point[0] * 720 / 2 * sceneRenderer.getMvp()[0] + 360;
                    // This overwrites y with -|y| * 640, and the next line maps it to the screen
                    // with mvp[5] plus 640 before both axes are scaled from 720x1280 to the view
                    // size.
                    point[1] = -Math.abs(point[1]) * 1280 / 2;
                    point[1] = (1 + point[1]) * sceneRenderer.getMvp()[5] + 640;
                    point[0] *= (sceneRenderer.mViewWidth / 720f);
                    point[1] *= (sceneRenderer.mViewHeight / 1280f);
                }
                return point;
            }
            return syncGetSinglePersonPoint(modelId, type);
        }
        return syncGetSinglePersonPoint(modelId, type);
    }

    public float[] getPoint(int type, String id) {
        return sceneManager.getPoint(type, id);
    }

    /**
     * 异步获取骨骼点BonePoint
     *
     * @param pointName
     * @param onGetModelPosition
     */
    public void asyncGetPosition(String modelId, String pointName, OnGetModelPosition onGetModelPosition) {
        // Runs on the renderer queue and changes the point array it gets back. It maps onto a
        // 1080x1920 reference canvas, e.g. x 0 gives 540, before scaling to the view, and then
        // posts the callback with pointName as the key.
        sceneRenderer.queueEvent(() -> {
            float[] point = null;
            if ("head".equals(pointName)) {
                point = sceneManager.getPoint(2727, modelId, "Head");
            } else if ("neck".equals(pointName)) {
                point = sceneManager.getPoint(37, modelId, "Body");
            }
            float[] copyPoint = point;
            if (onGetModelPosition != null && copyPoint != null) {
                //将motionHandler 位置转换
                copyPoint[0] = copyPoint[0] * 1080 / 2 * sceneRenderer.getMvp()[0] + 540;
                copyPoint[1] = (-copyPoint[1] * 1920 / 2) * sceneRenderer.getMvp()[5] + 960;
                copyPoint[0] *= (sceneRenderer.mViewWidth / 1080f);
                copyPoint[1] *= (sceneRenderer.mViewHeight / 1920f);
                mainHandler.post(() -> onGetModelPosition.onGetPosition(pointName, copyPoint));
            }
        });
    }

    public void clearAnimation() {
        clearAnimation("Default");
    }

    public void clearAnimation(String id) {
        sceneRenderer.queueEvent(() -> sceneManager.clearAnimation(id));
    }

    /**
     * 取分享截图
     *
     * @param id       slot标识
     * @param frameNum 帧序列
     * @param callback 回调
     */
    public void getShareSnapshot(String id, float frameNum, BitmapUtils.OnReadBitmapListener callback) {
        // Only pauses the animation of the given id and seeks it to frameNum; the callback is not
        // called here.
        sceneRenderer.queueEvent(() -> {
            sceneManager.pauseAnimation(id);
            sceneManager.seekToFrame(id, frameNum);
        });
    }

    /**
     * 退出场景，释放资源,场景退出
     */
    public void exitScene() {
        MediaLog.d(TAG, "exitScene");
        // Pending main-thread callbacks are dropped too, including a delayed
        // cameraAnimationFinished posted by setCameraConfig.
        sceneRenderer.cancel();
        mainHandler.removeCallbacksAndMessages(null);
        if (sceneRenderer.mGLTextureView instanceof SceneGLTextureView) {
            ((SceneGLTextureView) sceneRenderer.mGLTextureView).setCanDealGesture(false);
        }
        // Cleared so the next enterScene builds the scene model again.
        sceneModelLoaded = false;
        sceneRenderer.onPause();
    }

    /**
     * Surface销毁时释放场景资源
     */
    @Override
    public void onSurfaceDestroy() {
        // Runs when the surface goes away: engine handlers are dropped, load flags are reset so
        // people load again, and local text-view and sub-model records are cleared before the
        // scene is destroyed.
        unRegisterHandler();
        clearLoadStatus();
        textViews.clear();
        subSceneModels.clear();
        sceneManager.destroyScene();
        sceneModelLoaded = false;
    }

    /**
     * 暂停渲染
     */
    public void pauseRender() {
        if (sceneRenderer != null) {
            sceneRenderer.pauseRender();
        }
    }

    /**
     * 恢复渲染
     */
    public void resumeRender() {
        if (sceneRenderer != null) {
            sceneRenderer.resumeRender();
        }
    }

    public void setOnCameraRendererStatusListener(AvatarRenderer.OnCameraRendererStatusListener onCameraRendererStatusListener) {
        sceneRenderer.setOnCameraRendererStatusListener(onCameraRendererStatusListener);
    }

    /**
     * Only stores the config; it is applied when a scene model or single model is built.
     */
    public void setInitCameraConfig(CameraConfig cameraConfig) {
        currentCameraConfig = cameraConfig;
    }

    /**
     * 设置镜头
     */
    public void setCameraConfig(CameraConfig cameraConfig, boolean withAnimation) {
        // Null configs are ignored. The field is updated at once, before the queued change runs,
        // so lambdas already queued that read currentCameraConfig see the new value.
        if (cameraConfig == null) {
            return;
        }
        currentCameraConfig = cameraConfig;
        sceneRenderer.queueEvent(() -> {
            CameraAnimationConfig animationConfig = null;
            if (withAnimation) {
                animationConfig = new CameraAnimationConfig();
            }
            MediaLog.d("CameraConfig", "current cameraConfig = " + cameraConfig);
            sceneManager.setCameraConfig(cameraConfig, animationConfig);
            // Any "Scene" camera other than the first and second screens hides all text views
            // before the camera moves.
            if (!TextUtils.isEmpty(currentCameraConfig.name) && currentCameraConfig.name.contains("Scene")) {
                if (!"Scene_First_Screen".equals(currentCameraConfig.name) && !"Scene_Second_Screen".equals(currentCameraConfig.name)) {
                    setAllTextViewGone();
                }
            }
            // Without animation the engine sends no finished message, so visibility is updated
            // here and cameraAnimationFinished is queued on the renderer about 500 ms later.
            if (!withAnimation) {
                MediaLog.d(TAG, "do not enableCameraAnimation");
                responseCameraChange();
                if (onEventListener != null) {
                    mainHandler.postDelayed(() -> sceneRenderer.queueEvent(() -> {
                        MediaLog.d(TAG, "do cameraAnimationFinished callback");
                        onEventListener.cameraAnimationFinished();
                    }), 500L);
                }
            }
        });
    }

    /**
     * 按指定单位设置主体人物旋转
     *
     * @param degree float
     */
    public void setRotation(float degree, AngularUnit angularUnit) {
        // ANGLE converts with 3.14, e.g. 180 gives 3.14; RADIAN passes the value through; any
        // other unit only logs a warning.
        if (angularUnit.equals(AngularUnit.ANGLE)) {
            setRotation(0, (float) (degree / 180 * 3.14), 0);
        } else if (angularUnit.equals(AngularUnit.RADIAN)) {
            setRotation(0, degree, 0);
        } else {
            MediaLog.w("Scene", "Illegal unit");
        }

    }

    public void setPlazaMode(int mode) {
        this.mode = mode;
    }

    /**
     * 更新设置广场展览位信息
     *
     * @param sceneRingIP SceneRingIP
     */
    public void updateSceneRingIP(SceneRingIP sceneRingIP) {
        // Needs a loaded scene model and a non-null entry; the entry replaces the model's current
        // ring info before the queued add.
        if (sceneModel == null) {
            return;
        }
        if (sceneRingIP == null) {
            return;
        }
        sceneModel.sceneRingIP = sceneRingIP;
        sceneRenderer.queueEvent(() -> {
            if (!TextUtils.isEmpty(sceneModel.sceneRingIP.sceneRingIPPath)) {
                sceneManager.addItem("Ring", "Ring", sceneModel.sceneRingIP.sceneRingIPPath);
                // currentCameraConfig may not be set yet; its name is read only when it is.
                if (currentCameraConfig != null && currentCameraConfig.name.contains("Scene")) {
                    if ("Scene_First_Screen".equals(currentCameraConfig.name) || "Scene_Second_Screen".equals(currentCameraConfig.name)) {
                        setComponentVisible(true);
                    } else if ("Scene_Half_Screen".equals(currentCameraConfig.name)) {
                        setComponentVisible(false);
                    } else if ("Scene_Third_Screen".equals(currentCameraConfig.name)) {
                        setComponentVisible(true);
                    }
                } else if (currentCameraConfig != null && currentCameraConfig.name.contains("Entity")) {
                    setComponentVisible(false);
                }
            }
            if (sceneModel.sceneRingIP.sceneRingAnimation != null && !TextUtils.isEmpty(sceneModel.sceneRingIP.sceneRingAnimation.animationPath)) {
                // Both pop text views start as not visible in the map, and checkTextViewStatus
                // then shows them only on the first or second scene screen.
                TextView popText = new TextView("Ring#Bone#Anchor_Pop", "PopText", sceneModel.sceneRingIP.sceneRingAnimation.animationPath + "/" + "hundanjun_pop_text");
                sceneManager.addTextView(popText);
                textViews.put(popText, false);
                TextView popAnimation = new TextView("Ring#Bone#Anchor_Pop", "PopAnimation", sceneModel.sceneRingIP.sceneRingAnimation.animationPath + "/" + "hundanjun_pop_pop");
                sceneManager.addTextView(popAnimation);
                textViews.put(popAnimation, false);
                checkTextViewStatus();
            }
            sceneManager.addSingleClickEvent("Object", "Ring");
        });
    }

    public void setShowDefaultBubbleTextView(boolean show) {
        this.showDefaultBubbleTextView = show;
    }

    /**
     * 响应cameraChange，更改文字是否显示
     */
    private void checkTextViewStatus() {
        // Text views are shown only for the "Scene_First_Screen" and "Scene_Second_Screen"
        // cameras; every other named camera hides them, and a missing or unnamed camera leaves
        // them unchanged.
        if (currentCameraConfig == null || TextUtils.isEmpty(currentCameraConfig.name)) {
            return;
        }
        if (currentCameraConfig.name.contains("Scene")) {
            if ("Scene_First_Screen".equals(currentCameraConfig.name) || "Scene_Second_Screen".equals(currentCameraConfig.name)) {
                setAllTextViewVisible();
            } else {
                setAllTextViewGone();
            }
        } else {
            setAllTextViewGone();
        }
    }

    /**
     * 加载模型的子模型
     *
     * @param model
     */
    private void innerAddSubModel(AvatarPTA model) {
        // Sub models recorded for this id are removed first, so reloading a model never leaves old
        // "SubModel_" items behind.
        if (!subSceneModels.isEmpty() && subSceneModels.get(model.getId()) != null && !subSceneModels.get(model.getId()).isEmpty()) {
            for (SubSceneModel subSceneModel : subSceneModels.get(model.getId())) {
                sceneManager.removeItem(model.getId(), "SubModel_" + subSceneModel.subModelName);
            }
            subSceneModels.remove(model.getId());
        }
        if (model.getSubModel() == null || model.getSubModel().isEmpty()) {
            return;
        }
        List<SubSceneModel> sceneModels = model.getSubModel();
        // Entries without a name are skipped. Each one adds its model at the parent's position
        // and, when it has an action path, plays it looped on the parent id.
        for (SubSceneModel subSceneModel : sceneModels) {
            if (TextUtils.isEmpty(subSceneModel.subModelName)) {
                continue;
            }
            if (!TextUtils.isEmpty(subSceneModel.modelPath)) {
                sceneManager.addItem(model.getId(), "SubModel_" + subSceneModel.subModelName, subSceneModel.modelPath);
                sceneManager.setComponentPosition(model.getId(), "SubModel_" + subSceneModel.subModelName, model.getPosition());
            }
            if (!TextUtils.isEmpty(subSceneModel.actionPath)) {
                sceneManager.setAnimation(model.getId(), subSceneModel.actionPath, true);
            }
        }
        // The whole list is recorded, including entries skipped above; removal later only affects
        // the "SubModel_" names built from it.
        subSceneModels.put(model.getId(), model.getSubModel());
    }

    /**
     * 执行动作
     *
     * @param model AvatarPTA
     */
    private void innerAddModelAction(AvatarPTA model) {
        // An action file wins and is looped; otherwise an animation path is played with its play
        // mode; with neither, the model's animation is cleared.
        if (!TextUtils.isEmpty(model.getActionFile())) {
            sceneManager.setAnimation(model.getId(), model.getActionFile(), true);
        } else {
            if (model.getAnimation() != null && !TextUtils.isEmpty(model.getAnimation().animationPath)) {
                sceneManager.setAnimation(model.getId(), model.getAnimation().animationPath, model.getAnimation().playMode);
            } else {
                sceneManager.clearAnimation(model.getId());
            }
        }
    }

    /**
     * 执行加载模型位置
     *
     * @param model AvatarPTA
     */
    private void innerSetModelPosition(AvatarPTA model) {
        if (model.getPosition() != null) {
            sceneManager.setPosition(model.getId(), model.getPosition());
        }
    }

    /**
     * 执行加载用户信息
     *
     * @param model AvatarPTA
     */
    private void innerAddUserInfo(AvatarPTA model) {
        // Models without user info get neither an info view nor a bubble.
        if (model.getUserInfo() == null) {
            return;
        }
        AvatarUserInfo userInfo = model.getUserInfo();
        if (!TextUtils.isEmpty(model.getUserInfo().bundlePath)) {
            UserInfoTextView personInfo;
            // Group members anchor the info to the head bone; others use the "#Person#" anchor,
            // where friends also get online status and relation and the main character gets a -40
            // offset.
            if (model.getUserInfo().isGroupMember) {
                personInfo = new UserInfoTextView(model.getId() + "#Bone#Head_M", "UserInfo" + model.getId(), userInfo.bundlePath);
            } else {
                personInfo = new UserInfoTextView(model.getId() + "#Person#", "UserInfo" + model.getId(), userInfo.bundlePath);
                if (!"Default".equals(model.getId())) {
                    personInfo.setUserOnlineStatus(userInfo.userOnline);
                    personInfo.setRelation(userInfo.relation);
                } else {
                    personInfo.setBoundingBoxOffsetY(-40.0f);
                }
            }
            personInfo.setUserName(userInfo.signature);
            // Added as not visible; checkTextViewStatus at the end decides whether it is shown.
            textViews.put(personInfo, false);
            sceneManager.addTextView(personInfo);
            sceneManager.addDoubleClickEvent("TextView", "UserInfo" + model.getId());
            sceneManager.addSingleClickEvent("TextView", "UserInfo" + model.getId());
        }

        TextView textView;
        // The main character's bubble is named just "Bubble"; others are "Bubble" plus their id,
        // which removePerson relies on.
        if ("Default".equals(model.getId())) {
            textView = new TextView(model.getId() + "#Bone#Head_M", "Bubble", model.getUserInfo().bubbleBundlePath);
        } else {
            textView = new TextView(model.getId() + "#Bone#Head_M", "Bubble" + model.getId(), model.getUserInfo().bubbleBundlePath);
        }
        // A bubble is shown for the main character, for showState 2, or for a friend with
        // effectiveFlag set; an empty bubble path, or none of these cases, removes it instead.
        if ("Default".equals(model.getId())
                || userInfo.showState == 2
                || (!"Default".equals(model.getId()) && userInfo.effectiveFlag)) {
            if (TextUtils.isEmpty(model.getUserInfo().bubbleBundlePath)) {
                textViews.remove(textView);
                sceneManager.removeTextView(textView);
            } else {
                textViews.put(textView, false);
                sceneManager.addTextView(textView);
                // Click events on the main bubble are registered only when effectiveFlag is off.
                if ("Default".equals(model.getId()) && !userInfo.effectiveFlag) {
                    sceneManager.addDoubleClickEvent("TextView", "Bubble");
                    sceneManager.addSingleClickEvent("TextView", "Bubble");
                }
            }
        } else {
            textViews.remove(textView);
            sceneManager.removeTextView(textView);
        }
        checkTextViewStatus();
    }

    /**
     * 执行为模型添加基础子项
     *
     * @param model {@link AvatarPTA}
     */
    private void innerAddModelSubItem(AvatarPTA model) {
        // Every part type is called in turn, so parts with no file are removed and reloading a
        // model also clears parts it no longer has.
        if (model == null) {
            return;
        }
        // Only models other than "Default" get the makeup item, which is added without a file
        // path.
        if (!"Default".equals(model.getId())) {
            loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_MAKEUP, model.getId(), "");
        }
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HEAD, model.getId(), model.getHeadFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR, model.getId(), model.getHairFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_GLASSES, model.getId(), model.getGlassesFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD, model.getId(), model.getBeardFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAT, model.getId(), model.getHatFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR_BAND, model.getId(), model.getHairHoopFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_FACE_MAKEUP, model.getId(), model.getFaceMakeupFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS, model.getId(), model.getDecorationsFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_SHADOW, model.getId(), model.getEyeShadowFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_LINER, model.getId(), model.getEyeLinerFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_BLUSH, model.getId(), model.getBlushFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_LIP_MAKEUP, model.getId(), model.getLipMakeupFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_JACKET, model.getId(), model.getClothFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_PANS, model.getId(), model.getPansFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_SHOES, model.getId(), model.getShoesFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_SOCKS, model.getId(), model.getSocksFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_DRESS, model.getId(), model.getDressFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_WING, model.getId(), model.getWingFile());
        // Colors are set after all parts are loaded, so they apply to the parts just added.
        setAvatarColor(model);
    }


    private void innerAddGroupInfo(AvatarGroupModel groupModel) {
        if (groupModel == null || TextUtils.isEmpty(groupModel.textViewBundlePath)) {
            return;
        }
        // The title is anchored to the atmosphere component added by addGroup; a subtitle click
        // event is registered too, though no subtitle view is created here.
        TextView groupTitle = new GroupInfoTitleTextView("Default#Object#AtmosphereComponent",
                "ChatRoom_Title", groupModel.textViewBundlePath + "/" + "title");
        ((GroupInfoTitleTextView) groupTitle).setTitle(groupModel.groupName);
        textViews.put(groupTitle, false);
        sceneManager.addTextView(groupTitle);
        sceneManager.addSingleClickEvent("TextView", "ChatRoom_Title");
        sceneManager.addSingleClickEvent("TextView", "ChatRoom_SubTitle");
    }

    private void removeGroupComponent() {
        // Removes the atmosphere item and a title view built with the same anchor and name as in
        // innerAddGroupInfo.
        sceneRenderer.queueEvent(() -> {
            sceneManager.removeItem("Default", "AtmosphereComponent");
            TextView groupTitle = new GroupInfoTitleTextView("Default#Object#AtmosphereComponent",
                    "ChatRoom_Title", "");
            sceneManager.removeTextView(groupTitle);
        });
    }

    /**
     * 关联模型和子模型
     *
     * @param model    {@link AvatarPTA}
     * @param eventAdd 是否添加事件
     */
    private void mappingSubComponent(AvatarPTA model, boolean eventAdd) {
        // Only non-default models are added as new models from the base scene path; "Default" is
        // never added here.
        if (!model.getId().equals("Default")) {
            sceneManager.addModel(model.getId(), baseScenePath);
        }
        // Click events are registered only on first load; updateMainCharacter passes false because
        // they already exist.
        if (eventAdd) {
            sceneManager.addDoubleClickEvent("People", model.getId());
            sceneManager.addSingleClickEvent("People", model.getId());
        }
        innerAddModelSubItem(model);
        innerSetModelPosition(model);
        innerAddModelAction(model);
        innerAddSubModel(model);
        // With no camera yet, every model keeps its default visibility.
        if (currentCameraConfig == null) {
            return;
        }
        // An entity camera shows only the model whose id follows the last underscore, e.g.
        // "Entity_u1" shows "u1"; the half-screen camera shows only "Default".
        if (currentCameraConfig.name.contains("Entity")) {
            int i = currentCameraConfig.name.lastIndexOf("_");
            String id = currentCameraConfig.name.substring(i + 1);
            sceneManager.setModelVisible(model.getId(), model.getId().equals(id));
        } else if (currentCameraConfig.name.equals("Scene_Half_Screen")) {
            sceneManager.setModelVisible(model.getId(), model.getId().equals("Default"));
        }
    }

    /**
     * 为模型添加或移除一个子部件，资源文件不存在时移除该部件
     *
     * @param type     素材类型
     * @param filePath 资源路径
     */
    private void loadAvatarSubItem(AvatarComponentType type, String id, String filePath) {
        // An empty path for any type except MAKEUP removes that part, so clearing a file removes
        // the part.
        if (type != AvatarComponentType.AVATAR_COMPONENT_TYPE_MAKEUP &&
                TextUtils.isEmpty(filePath)) {
            sceneManager.removeItem(id, type.name);
            return;
        }
        String pathTemp = filePath;
        // Strips a ".zip" suffix, e.g. "a/hair.zip" becomes "a/hair".
        if (pathTemp.endsWith(".zip")) {
            pathTemp = pathTemp.subSequence(0, pathTemp.length() - 4).toString();
        }
        // For types other than HEAD a ".bundle" suffix is dropped; BEARD and types declared after
        // DECORATIONS get ".png" instead, e.g. "a/shoes.bundle" becomes "a/shoes.png". The test
        // uses the enum's declaration order.
        if (type != AvatarComponentType.AVATAR_COMPONENT_TYPE_HEAD && pathTemp.endsWith(".bundle")) {
            CharSequence sequence = pathTemp.subSequence(0, pathTemp.length() - 7);
            if (type.ordinal() > AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS.ordinal()
                    || type.ordinal() == AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD.ordinal()) {
                sequence += ".png";
            }
            pathTemp = sequence.toString();
        }
        // Makeup is added without checking that a file exists; all other types are added only if
        // the file exists and are removed otherwise.
        if (type == AvatarComponentType.AVATAR_COMPONENT_TYPE_MAKEUP) {
            sceneManager.addItem(id, type.name, pathTemp);
        } else {
            File file = new File(pathTemp);
            if (file != null && file.exists()) {
                // Jackets and dresses also load a matching body from the base scene path, picked
                // from the file name by getBodyType.
                if (type == AvatarComponentType.AVATAR_COMPONENT_TYPE_JACKET || type.equals(AvatarComponentType.AVATAR_COMPONENT_TYPE_DRESS)) {
                    String bodyFileName = getBodyType(pathTemp);
                    sceneManager.addItem(id, AvatarComponentType.AVATAR_COMPONENT_TYPE_BODY.name,
                            RingRenderFacade.getBodyPath(baseScenePath, bodyFileName));
                }
                sceneManager.addItem(id, type.name, pathTemp);
            } else {
                sceneManager.removeItem(id, type.name);
            }
        }
    }

    /**
     * 注册引擎行为监听。
     */
    private void registerHandler() {
        //注册用户交互监听，点击、双击
        RenderBridge.getInstance().registerHandler("Scene_Event_Mouse",
                (handle, data) -> {
                    // Messages without data are logged and dropped; others are handled only for
                    // this handle name and only while an event listener is set.
                    if (data == null) {
                        MediaLog.w(TAG, "Scene_Event_Mouse message = null");
                        return;
                    }
                    if ("Scene_Event_Mouse".equals(handle)
                            && onEventListener != null) {
                        String msg = new String(data.data);
                        MediaLog.d(TAG, "handleMessage --- message = " + msg);
                        // The message is JSON parsed into a RenderEventResponse; a parse result of
                        // null is ignored.
                        RenderEventResponse message = GsonTool.jsonToEntity(msg, RenderEventResponse.class);
                        if (message == null) {
                            return;
                        }
                        //点击
                        if ("LeftButtonUp".equals(message.eventType)) {
                            mainHandler.post(() -> {
                                // 手势位置已经按照尺寸比例归一化到-1~1，需要按照用户理解的窗口尺寸转换
                                // 中心点为0，左上角为(-1.0, 1.0)，右下角为(1.0, -1.0)
                                if (message.eventPosition != null) {
                                    // Maps -1..1 onto view pixels: x -1 gives 0 and 1 gives the
                                    // full width; y 1 gives 0 and -1 gives the full height. In a
                                    // 1080-wide view, x 0 gives 540.
                                    message.eventPosition[0] = (1 + message.eventPosition[0]) / 2 * sceneRenderer.mViewWidth;
                                    message.eventPosition[1] = (message.eventPosition[1] - 1) / -2 * sceneRenderer.mViewHeight;
                                }
                                MediaLog.d(TAG, "handleMessage --- message = " + message);
                                onEventListener.singleClick(message);
                            });
                        }
                        //双击
                        else if ("LeftButtonDoubleClick".equals(message.eventType)) {
                            mainHandler.post(() -> {
                                // 手势位置已经按照尺寸比例归一化到-1~1，需要按照用户理解的窗口尺寸转换
                                // 中心点为0，左上角为(-1.0, 1.0)，右下角为(1.0, -1.0)
                                if (message.eventPosition != null) {
                                    message.eventPosition[0] = (1 + message.eventPosition[0]) / 2 * sceneRenderer.mViewWidth;
                                    message.eventPosition[1] = (message.eventPosition[1] - 1) / -2 * sceneRenderer.mViewHeight;
                                }
                                MediaLog.d(TAG, "handleMessage --- message = " + message);
                                onEventListener.doubleClick(message);
                            });
                        }
                    }
                });
        //注册镜头动画结束监听
        RenderBridge.getInstance().registerHandler("Scene_Animation_Finished",
                (handle, data) -> {
                    // Runs each time the engine finishes a camera animation; after the listener,
                    // visibility is brought in line with the camera that was set.
                    MediaLog.d(TAG, "handleMessage --- message = " + data.type);
                    if (onEventListener != null) {
                        onEventListener.cameraAnimationFinished();
                    }
                    responseCameraChange();
                });
    }

    /**
     * 取消注册引擎行为监听。
     */
    private void unRegisterHandler() {
        RenderBridge.getInstance().unRegisterHandler("Scene_Event_Mouse");
        RenderBridge.getInstance().unRegisterHandler("Scene_Animation_Finished");
    }

    /**
     * 清除加载状态
     */
    private void clearLoadStatus() {
        // Resets the load flags of the main character, all friends and all group members, and the
        // group's flag, so addPerson and addGroup load them again into a new scene.
        if (sceneModel == null) {
            return;
        }
        List<AvatarPTA> models = new ArrayList<>();
        models.add(sceneModel.mainCharacter);
        if (sceneModel.friendModel != null && sceneModel.friendModel.friends != null && sceneModel.friendModel.friends.size() > 0) {
            models.addAll(sceneModel.friendModel.friends);
        }
        if (sceneModel.groupModel != null) {
            sceneModel.groupModel.isHasLoaded = false;
            if (sceneModel.groupModel.groupMembers != null && sceneModel.groupModel.groupMembers.size() > 0) {
                models.addAll(sceneModel.groupModel.groupMembers);
            }
        }
        for (AvatarPTA model : models) {
            model.setHasLoaded(false);
        }
    }


    /**
     * Reads point type 2727 on "Head" or 37 on "Body", then maps it onto the 720x1280 reference
     * canvas and scales it to the view; any other name returns null.
     */
    private float[] syncGetSinglePersonPoint(String sceneId, String pointName) {
        float[] point = null;
        if ("head".equals(pointName)) {
            point = sceneManager.getPoint(2727, sceneId, "Head");
        } else if ("neck".equals(pointName)) {
            point = sceneManager.getPoint(37, sceneId, "Body");
        }
        if (point != null) {
            //将motionHandler 位置转换
            point[0] = point[0] * 720 / 2 * sceneRenderer.getMvp()[0] + 360;
            point[1] = (-point[1] * 1280 / 2) * sceneRenderer.getMvp()[5] + 640;
            point[0] *= (sceneRenderer.mViewWidth / 720f);
            point[1] *= (sceneRenderer.mViewHeight / 1280f);
        }
        return point;
    }

    /**
     * The ring and billboard are always shown or hidden together.
     */
    private void setComponentVisible(boolean visible) {
        sceneManager.setComponentVisible("RingBillboard", "RingBillboard", visible);
        sceneManager.setComponentVisible("Ring", "Ring", visible);
    }

    /**
     * 根据cameraConfig的改变，设置textView的显示状态
     */
    private void responseCameraChange() {
        // Scene first and second screens show all text views, models, ring and billboard and hide
        // Vision; the half screen shows only "Default"; the third screen shows models, ring and
        // Vision; an entity camera shows only the model named after the last underscore.
        if (!TextUtils.isEmpty(currentCameraConfig.name)) {
            if (currentCameraConfig.name.contains("Scene")) {
                if ("Scene_First_Screen".equals(currentCameraConfig.name) || "Scene_Second_Screen".equals(currentCameraConfig.name)) {
                    setAllTextViewVisible();
                    setAllModelVisible(true);
                    setComponentVisible(true);
                    setVisionVisible(false);
                } else {
                    setAllTextViewGone();
                    if ("Scene_Half_Screen".equals(currentCameraConfig.name)) {
                        setMatchModelVisible("Default");
                        setComponentVisible(false);
                        setVisionVisible(false);
                    } else if ("Scene_Third_Screen".equals(currentCameraConfig.name)) {
                        setAllModelVisible(true);
                        setComponentVisible(true);
                        setVisionVisible(true);
                    }
                }
            } else if (currentCameraConfig.name.contains("Entity")) {
                //隐藏所有模型 和组件
                setAllTextViewGone();
                setComponentVisible(false);
                setVisionVisible(false);
                int i = currentCameraConfig.name.lastIndexOf("_");
                setMatchModelVisible(currentCameraConfig.name.substring(i + 1));
            }
        }
    }

    /**
     * 设置TextView可显示
     */
    private void setAllTextViewVisible() {
        if (!textViews.isEmpty()) {
            for (TextView textView : textViews.keySet()) {
                // Text views whose objectName contains "Default" stay hidden while
                // showDefaultBubbleTextView is false, and their map value stays as it was.
                if (textView.objectName.contains("Default") && !showDefaultBubbleTextView) {
                    continue;
                }
                sceneManager.setTextViewVisible(textView, true);
                textViews.put(textView, true);
            }
        }
        // Set on every call, even when the map is empty.
        popAnimationPlayed = true;
    }

    /**
     * 设置TextView不可显示
     */
    private void setAllTextViewGone() {
        if (!textViews.isEmpty()) {
            for (TextView textView : textViews.keySet()) {
                sceneManager.setTextViewVisible(textView, false);
                textViews.put(textView, false);
            }
        }
    }

    /**
     * 匹配模型和名字
     *
     * @param id
     */
    private void setMatchModelVisible(String id) {
        // Shows only the model with the given id and hides all others.
        if (sceneModel == null) {
            return;
        }
        List<AvatarPTA> models = new ArrayList<>();
        models.add(sceneModel.mainCharacter);
        if (sceneModel.friendModel != null && sceneModel.friendModel.friends != null && sceneModel.friendModel.friends.size() > 0) {
            for (AvatarPTA avatarPTA : sceneModel.friendModel.friends) {
                // A matching friend is passed to addPerson with -1, so it is loaded if it has not
                // been yet; for any id other than "Default" the group is also asked to load.
                if (avatarPTA.getId().equals(id)) {
                    addPerson(-1, avatarPTA);
                }
            }
            models.addAll(sceneModel.friendModel.friends);
        }
        if (sceneModel.groupModel != null && sceneModel.groupModel.groupMembers != null && sceneModel.groupModel.groupMembers.size() > 0) {
            if (!"Default".equals(id)) {
                addGroup(sceneModel.groupModel);
            }
            models.addAll(sceneModel.groupModel.groupMembers);
        }
        for (AvatarPTA model : models) {
            if (model.getId().equals(id)) {
                sceneManager.setModelVisible(model.getId(), true);
            } else {
                sceneManager.setModelVisible(model.getId(), false);
            }
        }
    }

    /**
     * 设置所有模型可见
     *
     * @param visible boolean
     */
    private void setAllModelVisible(boolean visible) {
        // Besides setting visibility, this calls addPerson(-1) for each friend and addGroup, so
        // people not yet loaded get loaded; at most 7 friends and 3 group members are changed.
        if (sceneModel == null) {
            return;
        }
        sceneManager.setModelVisible(sceneModel.mainCharacter.getId(), visible);
        if (sceneModel.friendModel != null && sceneModel.friendModel.friends != null && sceneModel.friendModel.friends.size() > 0) {
            int index = Math.min(7, sceneModel.friendModel.friends.size());
            for (int i = 0; i < index; i++) {
                AvatarPTA avatarPTA = sceneModel.friendModel.friends.get(i);
                addPerson(-1, avatarPTA);
                sceneManager.setModelVisible(avatarPTA.getId(), visible);
            }
        }
        addGroup(sceneModel.groupModel);
        if (sceneModel.groupModel == null || sceneModel.groupModel.groupMembers == null || sceneModel.groupModel.groupMembers.size() <= 0) {
            return;
        }
        int index = Math.min(3, sceneModel.groupModel.groupMembers.size());
        for (int i = 0; i < index; i++) {
            AvatarPTA avatarPTA = sceneModel.groupModel.groupMembers.get(i);
            sceneManager.setModelVisible(avatarPTA.getId(), visible);
        }
    }

    /**
     * 设置Vision组件是否可见
     *
     * @param visible boolean
     */
    private void setVisionVisible(boolean visible) {
        // Vision is one of the items added under "Scene" when the scene model is built.
        sceneManager.setComponentVisible("Scene", "Vision", visible);

    }

    /**
     * 设置模型各部位颜色
     *
     * @param model AvatarPTA
     */
    private void setAvatarColor(AvatarPTA model) {
        // Each RGB channel is divided by 255 and alpha is 1, e.g. 255, 128, 0 becomes 1.0, about
        // 0.502, 0.0, 1.0; the skin color is applied to both skin and body.
        if (model.getHairColorValue() != null) {
            sceneManager.setComponentColor(model.getId(), AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_HAIR.name, new float[]{
                    (float) model.getHairColorValue()[0] / 255f, (float) model.getHairColorValue()[1] / 255f, (float) model.getHairColorValue()[2] / 255f, 1.f
            });
        }
        if (model.getSkinColorValue() != null) {
            sceneManager.setComponentColor(model.getId(), AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_SKIN.name, new float[]{
                    (float) model.getSkinColorValue()[0] / 255f, (float) model.getSkinColorValue()[1] / 255f, (float) model.getSkinColorValue()[2] / 255f, 1.f
            });
            sceneManager.setComponentColor(model.getId(), AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_BODY.name, new float[]{
                    (float) model.getSkinColorValue()[0] / 255f, (float) model.getSkinColorValue()[1] / 255f, (float) model.getSkinColorValue()[2] / 255f, 1.f
            });
        }
        if (model.getLipColorValue() != null) {
            sceneManager.setComponentColor(model.getId(), AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_LIP.name, new float[]{
                    (float) model.getLipColorValue()[0] / 255f, (float) model.getLipColorValue()[1] / 255f, (float) model.getLipColorValue()[2] / 255f, 1.f
            });
        }
        if (model.getIrisColorValue() != null) {
            sceneManager.setComponentColor(model.getId(), AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_IRIS.name, new float[]{
                    (float) model.getIrisColorValue()[0] / 255f, (float) model.getIrisColorValue()[1] / 255f, (float) model.getIrisColorValue()[2] / 255f, 1.f
            });
        }
        if (model.getEyebrowColorValue() != null) {
            sceneManager.setComponentColor(model.getId(), AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_EYEBROW.name, new float[]{
                    (float) model.getEyebrowColorValue()[0] / 255f, (float) model.getEyebrowColorValue()[1] / 255f, (float) model.getEyebrowColorValue()[2] / 255f, 1.f
            });
        }
    }

    /**
     * 根据资源路径得到身体类型的后缀
     *
     * @param bundlePath String
     * @return String
     */
    protected String getBodyType(String bundlePath) {
        // Chooses the body suffix from the path, e.g. "jacket_ChestA" gives "_GirlChestA"; ChestA
        // is checked before ChestB, and other or empty paths give "".
        if (TextUtils.isEmpty(bundlePath)) {
            return "";
        } else {
            if (bundlePath.contains("ChestA")) {
                return "_GirlChestA";
            } else if (bundlePath.contains("ChestB")) {
                return "_GirlChestB";
            } else {
                return "";
            }
        }
    }

}
