/*
 * Connects a Flutter page on the "ring_channel_meta_bubbling" method channel to native avatar
 * rendering, bubble resource loading, city picking and edit-text/keyboard events. The handler set
 * up in onAttachedToEngine answers some calls at once and keeps others in a Result field
 * (downloadResult, headPointResult, selectCityResult). A LiveData observer, the scene's
 * camera-animation callback or an EventBus event answers those later. View models are created
 * lazily from the top FlutterBoost container's activity and observed with that activity as owner.
 * Page init/show register with EventBus, release and engine detach unregister, and page show/hide
 * enter or exit the avatarScene that bindGLTextureView creates.
 */
package cn.syvefen.android.flutter.plugins

import android.annotation.SuppressLint
import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.nawa.model.GeoPositionInfo
import cn.quarolor.android.nawa.model.MetaBubbleStatusMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.net.MetaPlazaApiService
import cn.quarolor.android.nawa.service.MetaPlazaSceneService
import cn.quarolor.android.nawa.ui.MetaHumanBundleViewModel
import cn.quarolor.android.nawa.ui.MetaPlazaBubbleViewModel
import cn.quarolor.android.nawa.ui.MetaPlazaColdStartLoadingViewModel
import cn.quarolor.android.nawa.ui.event.MetaSelectCityEvent
import cn.quarolor.android.nawa.ui.event.RefreshMetaPlazaUserEvent
import cn.quarolor.android.nawa.util.MetaPlazaUtil
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.android.avatar.attribute.CameraConfig
import cn.syvefen.android.component.meta.bubble.KeyBoardVisibleEvent
import cn.syvefen.android.component.meta.bubble.MetaBubbleContentMo
import cn.syvefen.android.component.meta.bubble.MetaBubbleNormalBean
import cn.syvefen.android.core.GLTextureView
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.PermissionText
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.LocationCallback
import cn.syvefen.lib.sensetime.ui.avatar.AvatarScene
import cn.syvefen.lib.sensetime.ui.avatar.OnEventListener
import cn.syvefen.lib.sensetime.ui.avatar.RenderEventResponse
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.media.EngineDataCenter

import com.baidu.mapapi.search.core.PoiInfo
import com.idlefish.flutterboost.FlutterBoost
import com.quarolor.pta.entity.AvatarPTA
import com.quarolor.pta.entity.SubSceneModel
import com.talnodor.rxretrofit.HttpSubscriber

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Holds every channel reply that waits on a later event in its own field, so only one pending
 * request of each kind can exist at a time.
 */
class RingMetaPopPlugin(val engine: FlutterEngine) : FlutterPlugin, LifecycleObserver {

    /**
     * Set in onAttachedToEngine and used by the EventBus subscribers to push events back to
     * Flutter; while it is null those events are dropped by the safe calls.
     */
    var channel: MethodChannel? = null
    /**
     * Pending reply for "ring_flutter_meta_select_city", answered and cleared only in
     * handleSelectCityEvent.
     */
    private var selectCityResult: MethodChannel.Result? = null
    private var metaHumanBundleViewModel: MetaHumanBundleViewModel? = null
    private var metaBubbleHumanBundleViewModel: MetaHumanBundleViewModel? = null
    private var metaMetaBubbleViewModel: MetaPlazaBubbleViewModel? = null
    private var coldStartLoadingViewModel: MetaPlazaColdStartLoadingViewModel? = null
    private var avatarScene: AvatarScene? = null
    private var glTextureView: GLTextureView? = null
    /**
     * Screen position of the avatar's head read from the scene after each camera animation;
     * callbackHeadPoint needs at least two entries, x then y.
     */
    private var headPoint: FloatArray? = null
    /**
     * Pending reply for "ring_flutter_meta_download_category", answered from the
     * loadStatusLiveData observer in getMetaBubbleViewModel.
     */
    private var downloadResult: MethodChannel.Result? = null
    /**
     * Pending reply for "ring_flutter_meta_head_point"; it stays set until headPoint holds two or
     * more values.
     */
    private var headPointResult: MethodChannel.Result? = null
    private var currentRotation: Float = 0F
    /**
     * Observer references are kept so onDestroy can remove exactly the instances that were added.
     */
    private var avatarRenderObserver: Observer<AvatarPTA?>? = null
    private var loadStatusObserver: Observer<MetaBubbleStatusMo?>? = null

    /**
     * Shows the location permission dialog only while the activity is still alive; the callback
     * decides what happens after the user answers.
     */
    private fun checkLocationPermission(activity: FragmentActivity, locationCallback: LocationCallback) {
        if (!MateActivityUtil.isActivityFinished(activity)) {
            PermissionDialog.Builder.instance()
                .activity(activity)
                .fragmentManager(activity.supportFragmentManager)
                .title(PermissionText().titleLocation)
                .content(PermissionText().contentLocation)
                .addPermCallback(locationCallback)
                .build()
                .show()
        }
    }

    /**
     * Creates the view model once and caches it, so the render observer is attached at most once
     * per cached instance; returns null without caching when there is no top activity.
     */
    private fun getMetaBubbleHumanViewModel(): MetaHumanBundleViewModel? {
        if (metaBubbleHumanBundleViewModel != null) {
            return metaBubbleHumanBundleViewModel
        }
        val activity: FragmentActivity? = FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
        if (activity != null) {
            metaBubbleHumanBundleViewModel = ViewModelProvider(activity).get(MetaHumanBundleViewModel::class.java)
            // Every new avatar value is turned into a scene model here, so switchAvatar only has
            // to publish to avatarRenderLiveData.
            metaBubbleHumanBundleViewModel?.avatarRenderLiveData?.observe(activity, object : Observer<AvatarPTA?> {
                override fun onChanged(t: AvatarPTA?) {
                    // Each render gets a fresh random action file, so re-publishing the same
                    // avatar can still change its motion.
                    t?.actionFile = MetaPlazaSceneService.randomActionFile()
                    val dir = NawaResourceUtil.getAvatarBundleDir()
                    val configMo = MetaPlazaSceneService.metaPlazaModelConfigMo
                    // The light path is set only when the configured sceneLight passes
                    // AvatarCommon.check against the bundle dir and the avatar is non-null; with
                    // dir "/a/b/" the path is "/a/b/sceneLight/".
                    var lightPath = ""
                    configMo?.sceneLight?.apply {
                        if (AvatarCommon.check(this, dir) && t != null) {
                            lightPath = dir + "sceneLight/"
                            t.setLightPath(lightPath)
                        }
                    }
                    // The base scene path is reset before each addModel, and both calls are
                    // skipped while no scene has been bound.
                    avatarScene?.setBaseScenePath(EngineDataCenter.getRingBaseBodyPath())
                    avatarScene?.addModel(t)
                }
            }.also { avatarRenderObserver = it })
        }
        return metaBubbleHumanBundleViewModel
    }

    /**
     * Same lazy pattern as getMetaBubbleHumanViewModel: one cached instance, one observer, and
     * null when no activity is available.
     */
    private fun getMetaBubbleViewModel(): MetaPlazaBubbleViewModel? {
        if (metaMetaBubbleViewModel != null) {
            return metaMetaBubbleViewModel
        }
        val activity: FragmentActivity? = FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
        if (activity != null) {
            metaMetaBubbleViewModel = ViewModelProvider(activity).get(MetaPlazaBubbleViewModel::class.java)
            metaMetaBubbleViewModel?.loadStatusLiveData?.observe(activity, object : Observer<MetaBubbleStatusMo?> {
                override fun onChanged(t: MetaBubbleStatusMo?) {
                    // Every status change answers the stored download reply with "status" from
                    // isExist (false when the status is null) and "info" as the status JSON.
                    downloadResult?.success(mapOf("status" to (t?.isExist ?: false), "info" to JsonUtils.toJson(t)))
                }
            }.also { loadStatusObserver = it })
        }
        return metaMetaBubbleViewModel
    }

    /**
     * Builds a new AvatarScene for a non-null view, with a fixed starting camera, and enters it
     * right away; a null view only clears glTextureView and leaves any earlier scene in place.
     */
    fun bindGLTextureView(textureView: GLTextureView?) {
        glTextureView = textureView
        if (textureView != null) {
            avatarScene = AvatarScene(textureView, false, true)
            val cameraConfig = CameraConfig(
                floatArrayOf(0F, 650F, 20_000F),
                floatArrayOf(0F, 495F, -1F),
                0.087222226F
            )
            avatarScene?.setCameraConfig(cameraConfig, false)
            avatarScene?.setOnEventListener(object : OnEventListener {
                override fun singleClick(renderEventResponse: RenderEventResponse?) {
                }

                override fun doubleClick(renderEventResponse: RenderEventResponse?) {
                }

                override fun scrollToLeft() {
                }

                override fun scrollToRight() {
                }

                // After each camera animation the head position is re-read, so a head-point
                // request made while the camera was moving is answered once it settles.
                override fun cameraAnimationFinished() {
                    try {
                        headPoint = avatarScene?.syncGetPosition("Default", "head")
                    } catch (tr: Throwable) {
                        // A failed read keeps the previous headPoint, and callbackHeadPoint still
                        // runs with it.
                        tr.printStackTrace()
                    }
                    callbackHeadPoint()
                }
            })
            avatarScene?.enterScene()
        }
    }

    /**
     * Answers the stored head-point request only when a position is known; otherwise the request
     * stays pending for the next cameraAnimationFinished.
     */
    fun callbackHeadPoint() {
        try {
            headPointResult?.apply {
                // The elvis binds before the comparison, so a null headPoint counts as size 0 and
                // is not answered; a two-element array such as [300, 600] is.
                if (headPoint?.size ?: 0 > 1) {
                    success(mapOf("x" to ScreenUtils.pxToDp(headPoint!![0]), "y" to ScreenUtils.pxToDp(headPoint!![1])))
                    // Cleared after replying so the same Result is not answered twice by later
                    // animations.
                    headPointResult = null
                }
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
    }

    /**
     * Only drops the view reference; avatarScene keeps running until onPause or a new bind.
     */
    fun destroyGLView() {
        glTextureView = null;
    }

    /**
     * Builds the PoiInfo passed to the picker: name prefers the position and falls back to the
     * city name, and uid carries the city code.
     */
    private fun getPoiInfo(geoPositionInfo: GeoPositionInfo?): PoiInfo? {
        if (geoPositionInfo != null) {
            val poiInfo = PoiInfo()
            poiInfo.name = if (geoPositionInfo.position.isNotEmpty()) geoPositionInfo.position else geoPositionInfo.cityName
            poiInfo.city = geoPositionInfo.cityName
            poiInfo.uid = geoPositionInfo.cityCode
            return poiInfo
        }
        return null
    }

    /**
     * Opens the POI picker seeded from the JSON position sent by Flutter; the chosen place comes
     * back later as a MetaSelectCityEvent.
     */
    internal fun go2Location(content: String?) {
        val geoPositionInfo = JsonUtils.fromJson(content, GeoPositionInfo::class.java)
        // pos_name uses position, then cityName, then the fixed fallback label, so a null or
        // unparsable content still opens the picker with that label and a null poi.
        RingRouter.instance()
            .build("/publish/NewPoiActivity")
            .withString(
                "pos_name", select(
                    geoPositionInfo?.position.isNotEmpty(),
                    geoPositionInfo?.position,
                    select(
                        geoPositionInfo?.cityName.isNotEmpty(),
                        geoPositionInfo?.cityName,
                        "不显示位置"
                    )
                )
            )
            .withParcelable("poi", getPoiInfo(geoPositionInfo))
            .withBoolean("fromPop", true)
            .navigate()
    }

    /**
     * Called for page hide; exitScene is skipped while no scene is bound.
     */
    private fun onPause() {
        avatarScene?.exitScene()
    }

    /**
     * Called for page show, so the scene is re-entered each time the Flutter page becomes visible.
     */
    private fun onResume() {
        avatarScene?.enterScene()
    }

    /**
     * This only drops references, the view model observers and the EventBus registration.
     * avatarScene is kept, so later page show or hide calls still reach it.
     */
    private fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        glTextureView = null
        avatarRenderObserver?.let { metaBubbleHumanBundleViewModel?.avatarRenderLiveData?.removeObserver(it) }
        loadStatusObserver?.let { metaMetaBubbleViewModel?.loadStatusLiveData?.removeObserver(it) }
        coldStartLoadingViewModel = null
        metaHumanBundleViewModel = null
        metaBubbleHumanBundleViewModel = null
        metaMetaBubbleViewModel = null
        downloadResult = null
        headPointResult = null
    }

    @Subscribe
    fun handleKeyBoardEvent(event: KeyBoardVisibleEvent?) {
        try {
            // Only an explicit false triggers the callback; a null event or a null flag sends
            // nothing.
            if (event?.keyBoardShow == false) {
                channel?.invokeMethod("ring_flutter_meta_edittext_end_editing", true)
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // Every branch below is chosen by call.method; unknown names get notImplemented.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "ring_channel_meta_bubbling")
        channel?.setMethodCallHandler { call, result ->
            when (call.method) {
                "ring_flutter_meta_edit_query_owner_state" -> {
                    // Fetches the current user's plaza data and always replies with success, so
                    // Flutter gets the same four keys on data, on null and on error.
                    MetaPlazaApiService.metaHomePage(null).subscribeWith(object : HttpSubscriber<MetaPlazaUserMo>() {
                        override fun success(t: MetaPlazaUserMo?) {
                            // Marks the user active only when the server returned data.
                            MetaPlazaUtil.setActive(t != null)
                            if (t != null) {
                                val map = HashMap<String, Any?>()
                                // Optional bubble fields are added only when present, so a user
                                // without a bubble gets a map with just avatarPerson.
                                map["avatarPerson"] = JsonUtils.toJson(t.userMeta)
                                t.userBubble?.actionStatus?.statusId?.let {
                                    map["actionStatusId"] = it
                                }
                                t.userBubble?.content?.let {
                                    map["actionStatusMsg"] = it
                                }
                                t.userBubble?.geoPosition?.let {
                                    map["position"] = GsonTool.entityToJson(it)
                                }
                                result.success(map)
                            } else {
                                // Fallback map used when the server sends no user; the error
                                // branch below sends the same map.
                                val map = HashMap<String, Any?>()
                                map["avatarPerson"] = ""
                                map["actionStatusId"] = ""
                                map["actionStatusMsg"] = 0
                                map["position"] = ""
                                result.success(map)
                            }
                        }

                        override fun error(code: Int, msg: String?) {
                            val map = HashMap<String, Any?>()
                            map["avatarPerson"] = ""
                            map["actionStatusId"] = ""
                            map["actionStatusMsg"] = 0
                            map["position"] = ""
                            result.success(map)
                        }
                    })
                }
                "ring_flutter_meta_apply_image_in_edit_bubbling" -> {
                    try {
                        // The argument is expected as a JSON string; anything else casts to null
                        // and nothing is switched.
                        val path = call.arguments<Any>()
                        val avatarPTA = JsonUtils.fromJson(path as? String, MetaHumanMo::class.java)
                        if (avatarPTA != null) {
                            // The view model is created here on first use, which also attaches the
                            // render observer that draws the new avatar.
                            getMetaBubbleHumanViewModel()?.switchAvatar(avatarPTA)
                        }
                    } catch (tr: Throwable) {
                        tr.printStackTrace()
                    }
                }
                "ring_flutter_meta_edit_bubbling_success" -> {
                    // Tells native plaza screens to reload user data after Flutter finished
                    // editing the bubble.
                    EventBus.getDefault().post(RefreshMetaPlazaUserEvent(true))
                }
                "ring_flutter_meta_init_keyboard" -> {
                    try {
                        result.success(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "ring_flutter_meta_download_category" -> {
                    try {
                        // A non-string or unparsable argument gives a null status, which is still
                        // passed to loadBubbleRes.
                        val bubbleStatusMo = (call.arguments<Any>() as? String)?.let {
                            JsonUtils.fromJson(it, MetaBubbleStatusMo::class.java)
                        }
                        // The Result is stored before loading starts, because the reply comes from
                        // the loadStatusLiveData observer. A newer request overwrites an
                        // unanswered older one. The view model is fetched first, so a status
                        // replayed to a newly added observer does not answer this request.
                        val bubbleViewModel = getMetaBubbleViewModel()
                        downloadResult = result
                        bubbleViewModel?.loadBubbleRes(bubbleStatusMo)
                    } catch (tr: Throwable) {
                        tr.printStackTrace()
                    }
                }
                "ring_flutter_meta_paly_person_action" -> {
                    // Reuses the avatar already published by avatarRenderLiveData, so nothing
                    // plays until "ring_flutter_meta_apply_image_in_edit_bubbling" has created the
                    // view model and rendered an avatar.
                    try {
                        val bubbleStatusMo = (call.arguments<Any>() as? String)?.let {
                            JsonUtils.fromJson(it, MetaBubbleStatusMo::class.java)
                        }
                        if (bubbleStatusMo != null) {
                            val avatarPTA = metaBubbleHumanBundleViewModel?.avatarRenderLiveData?.value
                            if (avatarPTA != null) {
                                // The main model's action is replaced by the one sent for this
                                // bubble status.
                                avatarPTA.actionFile = bubbleStatusMo.mainModelActionPath
                                // An empty or null list clears the sub models.
                                if (bubbleStatusMo.subModelList.isNullOrEmpty()) {
                                    avatarPTA.setSubModel(null)
                                } else {
                                    val subSceneModels = ArrayList<SubSceneModel>()
                                    // Each sub model entry becomes one SubSceneModel in the same
                                    // order, so a list of two entries gives two scene sub models.
                                    bubbleStatusMo.subModelList!!.forEach {
                                        val model = SubSceneModel()
                                        model.subModelName = it.modelName
                                        model.modelPath = it.modelPath
                                        model.actionPath = it.modelActionPath
                                        subSceneModels.add(model)
                                    }
                                    avatarPTA.setSubModel(subSceneModels)
                                }
                                // Re-adding the changed avatar applies the new action and sub
                                // models to the scene.
                                avatarScene?.addModel(avatarPTA)
                            }
                        }
                        // The reply is sent whether or not a model was updated.
                        result.success(null)
                    } catch (tr: Throwable) {
                        tr.printStackTrace()
                    }
                }
                "ring_flutter_meta_update_camera_params" -> {
                    try {
                        val content = call.arguments<Any>() as? String
                        // Null or empty content leaves the camera as it is but still replies.
                        if (content.isNullOrEmpty().not()) {
                            // With fov 60 sent from Flutter, the scene gets 60 * 3.14 / 180, about
                            // 1.0467.
                            val cameraConfig = JsonUtils.fromJson(content, CameraConfig::class.java)
                            // degrees to radians
                            cameraConfig.fov = cameraConfig.fov * 3.14f / 180
                            // The true flag is passed here, while the initial setup in
                            // bindGLTextureView passes false.
                            avatarScene?.setCameraConfig(cameraConfig, true)
                        }
                        result.success(null)
                    } catch (tr: Throwable) {
                        tr.printStackTrace()
                    }
                }
                "ring_flutter_meta_select_city" -> {
                    try {
                        // Stored before navigating, because the answer arrives later in
                        // handleSelectCityEvent; a newer request replaces an unanswered one.
                        selectCityResult = result
                        val activity: Activity? = FlutterBoost.instance().topContainer.contextActivity
                        if (activity is FragmentActivity) {
                            // With permission already granted the picker opens at once; otherwise
                            // it opens only from onGranted after the dialog.
                            if (Permissions.hasAllPermissions(activity, LocationCallback.PERMISSIONS)) {
                                go2Location(call.arguments<Any>() as? String)
                            } else {
                                // When the top activity is not a FragmentActivity neither path
                                // runs and the stored reply stays pending.
                                checkLocationPermission(activity, object : LocationCallback(activity) {
                                    override fun onGranted(result: PermResult) {
                                        go2Location(call.arguments<Any>() as? String)
                                    }
                                })
                            }
                        }
                    } catch (tr: Throwable) {
                        tr.printStackTrace()
                    }
                }
                "ring_flutter_meta_release" -> {
                    // Drops references and unregisters from EventBus, but keeps avatarScene, so
                    // later show and hide calls still reach it.
                    onDestroy()
                }
                "ring_flutter_meta_home_page_on_page_show" -> {
                    // Registration is guarded because EventBus rejects registering the same
                    // subscriber twice; page show and init can both arrive.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    onResume()
                }
                "ring_flutter_meta_home_page_on_page_init" -> {
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                }
                "ring_flutter_meta_home_page_on_page_hide" -> {
                    // Only leaves the scene; EventBus stays registered until release or detach.
                    onPause()
                }
                "ring_flutter_meta_head_point" -> {
                    // Answers at once if a head position is already known, otherwise after the
                    // next camera animation.
                    headPointResult = result
                    callbackHeadPoint()
                }
                "ring_flutter_meta_keyboard_visible" -> {
                    // A null argument becomes "{}", and a missing "visible" key reads as false, so
                    // both hide the keyboard.
                    val content = call.arguments<String>() ?: "{}"
                    val jsonObject = JSONObject(content)
                    val metaBubbleNormalBean = MetaBubbleNormalBean()
                    val boolean = jsonObject.optBoolean("visible")
                    metaBubbleNormalBean.showKeyboard = boolean
                    EventBus.getDefault().post(metaBubbleNormalBean)
                }
                "ring_flutter_meta_edittext_visible" -> {
                    val content = call.arguments<String>() ?: "{}"
                    val jsonObject = JSONObject(content)
                    val metaBubbleNormalBean = MetaBubbleNormalBean()
                    val boolean = jsonObject.optBoolean("visible")
                    metaBubbleNormalBean.showEditText = boolean
                    EventBus.getDefault().post(metaBubbleNormalBean)
                }
                "ring_flutter_meta_init_edittext_content" -> {
                    val content = call.arguments<String>() ?: "{}"
                    val jsonObject = JSONObject(content)
                    val bean = MetaBubbleContentMo()
                    // optString gives an empty string when "content" is missing.
                    bean.editTextContent = jsonObject.optString("content")
                    EventBus.getDefault().post(bean)
                }
                else -> result.notImplemented()
            }
        }

    }

    /**
     * Only ends EventBus delivery; the channel handler and stored replies are left as they are.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun subscribeNormalBean(normalBean: MetaBubbleNormalBean) {
        // Forwards edited text to Flutter whenever a posted bean carries content; beans with a
        // null editTextContent skip this.
        normalBean.editTextContent?.apply {
            channel
                ?.invokeMethod("ring_flutter_meta_edittext_changed", this)
        }
        // Any non-null editTextInFocus, true or false, makes Flutter begin editing.
        normalBean.editTextInFocus?.apply {
            channel
                ?.invokeMethod("ring_flutter_meta_edittext_begin_editing", true)
        }
    }

    @Subscribe
    fun handleSelectCityEvent(event: MetaSelectCityEvent) {
        try {
            val poiInfo = event.poiInfo
            // Copied to a local so the null check below smart-casts it while the field is cleared
            // afterwards.
            val selectCityResult = selectCityResult
            val map = HashMap<String, String>()
            if (poiInfo != null && selectCityResult != null) {
                map["cityName"] = poiInfo.city
                map["position"] = poiInfo.title
                // The code prefers bdCityCode and falls back to bdUid, then to an empty string, so
                // Flutter always gets a "cityCode" entry when a place was chosen.
                map["cityCode"] = if (poiInfo.bdCityCode.isNotEmpty()) poiInfo.bdCityCode
                else if (poiInfo.bdUid.isNotEmpty()) poiInfo.bdUid
                else ""
                // selectCityResult is cleared after replying, so each Result is answered once.
                selectCityResult.success(map)
                this.selectCityResult = null
            } else {
                // Without a place only an empty cityName is sent, and nothing is sent when no
                // request is pending.
                map["cityName"] = ""
                this.selectCityResult?.success(map)
                this.selectCityResult = null
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
    }
}
