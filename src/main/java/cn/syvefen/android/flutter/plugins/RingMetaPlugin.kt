/*
 * Connects a Flutter method channel named ring_channel_meta to native avatar rendering, resource
 * download, message sending and page navigation. A single handler dispatches incoming calls by
 * method name, and several branches wrap their work in runCatching so that bad arguments only
 * print a stack trace. View models are obtained lazily from the top FlutterBoost activity through
 * ViewModelProvider, and their LiveData observers push progress, load status and send results back
 * to Flutter with channel.invokeMethod. EventBus events are forwarded the same way while the
 * plugin is registered, which happens on the start-download, page-show and make-avatar calls. The
 * release call exits the scene and clears the cached view models, so later calls rebuild them.
 */
package cn.syvefen.android.flutter.plugins

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_interface.square.IRingMetaService
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.util.TextUtils
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.quarolor.android.nawa.service.MetaHumanBundleService
import cn.quarolor.android.nawa.service.MetaPlazaSceneService
import cn.quarolor.android.nawa.ui.MetaHumanBundleViewModel
import cn.quarolor.android.nawa.ui.MetaPlazaBubbleViewModel
import cn.quarolor.android.nawa.ui.MetaPlazaColdStartLoadingViewModel
import cn.quarolor.android.nawa.ui.event.CgDownloadFinishEvent
import cn.quarolor.android.nawa.ui.event.RefreshMetaPlazaUserEvent
import cn.quarolor.android.nawa.ui.viewmodel.MetaPlazaSocialViewModel
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.avatar.attribute.CameraConfig
import cn.syvefen.android.chat.services.IMiddlePrivateChatService
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.core.GLTextureView
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.ui.avatar.AvatarScene
import cn.syvefen.lib.sensetime.ui.avatar.OnEventListener
import cn.syvefen.lib.sensetime.ui.avatar.RenderEventResponse
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.media.EngineDataCenter
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the engine it is built with and keeps all rendering and view model state as nullable
 * fields, so every use goes through a null-safe call and does nothing when setup has not happened
 * yet.
 */
class RingMetaPlugin(val engine: FlutterEngine): FlutterPlugin, LifecycleObserver {
    /**
     * Set in onAttachedToEngine and used by every observer and event handler to call back into
     * Flutter; before attachment those callbacks are skipped by the null-safe call.
     */
    var channel: MethodChannel? = null
    private var glTextureView: GLTextureView? = null
    /**
     * Created only in bindGLTextureView; the pause, resume, rotate and render paths do nothing
     * until it exists.
     */
    private var avatarScene: AvatarScene? = null
    /**
     * Accumulates every rotate request and is reset to zero when a new scene is built or the
     * plugin is released.
     */
    private var currentRotation: Float = 0f
    /**
     * Cached per plugin and filled by the matching getter on first use; onDestroy sets them back
     * to null.
     */
    private var coldStartLoadingViewModel: MetaPlazaColdStartLoadingViewModel? = null
    private var metaHumanBundleViewModel: MetaHumanBundleViewModel? = null
    private var metaPlazaSocialViewModel: MetaPlazaSocialViewModel? = null
    private var metaMetaBubbleViewModel: MetaPlazaBubbleViewModel? = null

    private var metaBubbleHumanBundleViewModel: MetaHumanBundleViewModel? = null //元宇宙气泡模型对象

    private var downloadResult: MethodChannel.Result? = null
    /**
     * Reply that callbackHeadPoint answers once with the head position, after which it is cleared.
     */
    private var headPointResult: MethodChannel.Result? = null
    /**
     * Screen position of the model head, read after the camera animation finishes;
     * callbackHeadPoint reads x from index 0 and y from index 1.
     */
    private var headPoint: FloatArray? = null
    var dialog: DialogFragment? = null //发送消息dialog
    /**
     * Hash codes of the activity each group of LiveData observers was last attached to, used to
     * avoid attaching the same observers twice to one activity.
     */
    private var metaPopActivityHashCode:Int = 0
    private var coldStartActivityHashCode: Int = 0
    private var metaHumanActivityHashCode: Int = 0

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Flutter must use this exact channel name; unknown method names are answered with
        // notImplemented in the final branch.
        channel = MethodChannel(binding.binaryMessenger, "ring_channel_meta").apply {
            setMethodCallHandler { call, result ->
                when(call.method) {
                    // 获取模型是否已经下载好
                    "ring_flutter_meta_is_image_downloaded" -> {
                        // The bundle status is sent when the JSON parses to a MetaHumanMo. On null
                        // input or a thrown error, false is sent.
                        kotlin.runCatching {
                            val arguments = call.arguments() as? String
                            val jsonData = JsonUtils.fromJson(arguments, MetaHumanMo::class.java)
                            jsonData?.let {
                                val checkBundleStatus = MetaHumanBundleService.checkBundleStatus(it)
                                result.success(checkBundleStatus)
                            } ?: result.success(false)
                        }.onFailure {
                            it.printStackTrace()
                            result.success(false)
                        }
                    }
                    // 获取元宇宙模块配置数据并下载
                    "ring_flutter_meta_start_download" -> {
                        // EventBus throws if the same subscriber registers twice, so each
                        // registering branch checks isRegistered first.
                        if (!EventBus.getDefault().isRegistered(this@RingMetaPlugin)){
                            EventBus.getDefault().register(this@RingMetaPlugin)
                        }
                        // Starting the load also creates the cold-start view model on first use,
                        // which attaches the observers that report progress and success or failure
                        // to Flutter.
                        startLoad()
                    }
                    // 隐藏页面
                    "ring_flutter_meta_home_page_on_page_hide" -> {
                        // Hiding the Flutter page exits the avatar scene; showing it again
                        // re-enters the same scene without rebuilding it.
                        onPause()
                    }
                    //展示页面
                    "ring_flutter_meta_home_page_on_page_show" -> {
                        if (!EventBus.getDefault().isRegistered(this@RingMetaPlugin)){
                            EventBus.getDefault().register(this@RingMetaPlugin)
                        }
                        // Registration is repeated here because a release call unregisters the
                        // plugin, and a later page show has to resume event delivery.
                        onResume()
                    }
                    //切换数字人
                    "ring_flutter_meta_apply_image" -> {
                        kotlin.runCatching {
                            val arguments = call.arguments() as? String
                            val jsonData = JsonUtils.fromJson(arguments, MetaHumanMo::class.java)
                            jsonData?.let {
                                // Calls with a JSON string that does not parse to a MetaHumanMo do
                                // nothing; the switch result reaches Flutter later through the
                                // view model observer.
                                applyMetaHuman(it)
                            }
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
                    //图片旋转
                    "ring_flutter_meta_image_rotate" -> {
                        kotlin.runCatching {
                            val arguments = call.arguments() as? Double
                            // Flutter sends a Double; any other argument type ends the branch
                            // without rotating.
                            val angle = arguments?.toFloat() ?: return@runCatching
                            currentRotation += angle
                            // The running total is scaled by 360, so two calls of 0.25 leave
                            // currentRotation at 0.5 and set the scene rotation to 180.
                            val absAngle = 360 * currentRotation
                            avatarScene?.setRotation(absAngle)
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
                    //跳转页面
                    "ring_flutter_meta_jump_page" -> {
                        kotlin.runCatching {
                            val jsonData = call.arguments as? String
                            // Both an empty payload and a missing flutterPath end the branch;
                            // nativePath is optional and falls back to an empty string.
                            if (jsonData.isNullOrEmpty()) return@runCatching
                            val data = JsonUtils.fromJson(jsonData, HashMap::class.java)

                            val nativePage = data?.get("nativePath") as? String
                            val flutterPage = data?.get("flutterPath") as? String ?: ""

                            if (flutterPage.isNullOrEmpty()) return@runCatching

                            SAFlutterKit.openFlutterPage(nativePage ?: "", flutterPage, null);
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
                    //展出
                    "ring_flutter_meta_home_page_change_exhibition_image" -> {
                        // Posts the refresh to any EventBus subscriber; this plugin does not
                        // handle this event itself.
                        val event = RefreshMetaPlazaUserEvent(false)
                        EventBus.getDefault().post(event)
                    }
                    // 充值vc
                    "ring_flutter_meta_open_charge_vc" -> {
                        val event = ReChargeEvent().apply {
                            sourceCode = "3033"
                        }
                        PayKit.openRechargePage(event) //充值
                    }
                    // 数字人编辑
                    "ring_flutter_meta_open_set_avatar_view" -> {
                        // FastClickUtil gates repeated taps so that only one settings page is
                        // opened per burst.
                        if (FastClickUtil.canClick()){
                            RingRouter.instance()
                                .build("/avatar/setting")
                                .apply {
                                    // currentHuman comes from the bundle view model, which is null
                                    // when there is no top activity, so the route may receive a
                                    // null human.
                                    withSerializable("key_human", getMetaHumanViewModel()?.currentHuman)
                                }
                                .navigate()
                        }
                    }
                    // 制作数字人
                    "ring_flutter_meta_open_image_make_vc" -> {
                        if(!EventBus.getDefault().isRegistered(this@RingMetaPlugin)){
                            EventBus.getDefault().register(this@RingMetaPlugin)
                        }
                        kotlin.runCatching {
                            // Arguments arrive as a map; componentType and bundleId are read only
                            // if they are already Int values, otherwise they are passed on as
                            // null.
                            val arguments = call.arguments() as? Map<*, *>
                            val metaImage = arguments?.get("metaImage") as? String
                            val componentType = arguments?.get("componentType") as? Int
                            val bundleId = arguments?.get("bundleId") as? Int
                            val source = arguments?.get("source").toString()
                            // The source value is turned into a number only when it is stored as a
                            // String; any other type gives null.
                            val sourceNum = if (!TextUtils.isEmpty(source)) {
                                (arguments?.get("source")as? String)?.toInt()
                            } else {
                                null
                            }
                            val metaHumanMo = metaImage?.let {
                                JsonUtils.fromJson(
                                    it,
                                    MetaHumanMo::class.java
                                )
                            }

                            // The top FlutterBoost activity is passed as the context for building
                            // the avatar, and the finished avatar comes back through
                            // handleSaveEvent as a DoAvatarFinish event.
                            getMetaHumanViewModel()?.makeAvatar(FlutterBoost.instance().topContainer.contextActivity, metaHumanMo, componentType, bundleId, sourceNum)
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
                    // 释放资源
                    "ring_flutter_meta_release" -> {
                        // Clears all scene and view model state; a later call rebuilds it through
                        // the getters and bindGLTextureView.
                        onDestroy();
                    }
                    // 数字人分享
                    "ring_flutter_meta_home_page_share_avatar" -> {
                        kotlin.runCatching {
                            val arguments = call.arguments() as? String
                            val metaHumanMo = JsonUtils.fromJson(
                                arguments,
                                MetaHumanMo::class.java
                            )
                            // A payload that does not parse leaves no page opened and sends
                            // nothing back.
                            if (metaHumanMo != null) {
                                RingRouter.instance()
                                    .build("/meta/humanShare")
                                    .withSerializable("key_human", metaHumanMo)
                                    .navigate()
                            }
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
                    // 显示键盘
                    "showKeyboard" -> {
                        val jsonData = call.arguments as? String
                        // This return leaves the whole method call handler, not only the branch.
                        if (jsonData.isNullOrEmpty()) return@setMethodCallHandler
                        // Called for its side effect: it fills metaPlazaSocialViewModel and
                        // attaches the send-result observer, which sendMessage needs because it
                        // reads the field directly.
                        getMetaPlazaSocialViewModel()
                        val data = JsonUtils.fromJson(jsonData, HashMap::class.java)
                        // The dialog is shown only when the top container activity is a
                        // FragmentActivity.
                        val activity = FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?

                        if (activity != null) {
                            dialog = RingRouter.instance().service(IRingMetaService::class.java)?.showSayHelloDialog(
                                activity,
                                false,
                                "友善留言，温暖无限",
                                null
                            ) {
                                // The callback runs when the user submits text; messageType falls
                                // back to 2 and the receiver to an empty string, and the message
                                // type must print as an integer because sendMessage parses it.
                                val messageType = data?.get("messageType") ?: 2
                                val boardUserIdEcpt = data?.get("boardUserIdEcpt") ?: ""
                                sendMessage(messageType.toString(), boardUserIdEcpt.toString(), it)
                            }
                        }
                    }
                    // 插入一条小秘书消息
                    "insertLittleTipIMMessage" -> {
                        kotlin.runCatching {
                            val jsonData = call.arguments as? String
                            // Even inside runCatching, this return exits the whole handler because
                            // the lambda is inlined.
                            if (jsonData.isNullOrEmpty()) return@setMethodCallHandler
                            val jsonObject = JsonUtils.fromJson(jsonData, HashMap::class.java)
                            // 目标对象
                            val toUserIdEcpt = jsonObject?.get("toUserIdEcpt") as? String
                            // 消息内容
                            val messageContent = jsonObject?.get("messageContent") as? String
                            // Nothing is inserted unless both the target and the content are
                            // non-empty strings.
                            if (!toUserIdEcpt.isNullOrEmpty() && !messageContent.isNullOrEmpty()) {
                                // 对方的userId
                                val toUserId = DataCenter.genUserIdFromEcpt(toUserIdEcpt)
                                RingRouter.instance().service(IMiddlePrivateChatService::class.java)?.addLocalLittleTipMessage(toUserId, messageContent, null, null, "120")
                            }
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
                    // 无需处理
                    "ring_flutter_meta_instroduce_media_info" -> {
                    }
                    else -> {
                        // Lets Flutter detect unsupported calls through notImplemented; the empty
                        // branch above keeps that method from reaching this path.
                        result.notImplemented()
                    }
                }

            }
        }

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Detaching stops EventBus delivery, but the scene and the cached view models are left as
        // they are.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    private fun onPause(){
        // Guarded by the null-safe call, so pausing before a scene is bound has no effect.
        avatarScene?.exitScene()
    }

    private fun onResume(){
        avatarScene?.enterScene()
    }


    /**
     * Unregisters first so that no event arrives while fields are being cleared; the activity hash
     * codes are kept, so a rebuilt view model from the same activity reuses the observers already
     * attached.
     */
    private fun onDestroy(){
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        avatarScene?.exitScene()
        // The scene is exited before the reference is dropped, so a rebound GLTextureView gets a
        // fresh scene from bindGLTextureView.
        avatarScene = null
        currentRotation = 0f
        glTextureView = null
        coldStartLoadingViewModel = null
        metaHumanBundleViewModel = null
        metaBubbleHumanBundleViewModel = null
        metaPlazaSocialViewModel = null
        metaMetaBubbleViewModel = null
        downloadResult = null
        headPointResult = null
    }

    private fun startLoad(){
        // Does nothing when no FragmentActivity is on top, because the getter then returns null.
        getColdStartViewModel()?.loadRes()
    }

    /**
     *
     * Flutter请求加载MetaHumanBundle
     */
    private fun applyMetaHuman(metaData: MetaHumanMo){
        // Switching is asynchronous: the view model later emits a render model that the observer
        // in getMetaHumanViewModel adds to the scene.
        val metaHumanViewModel = getMetaHumanViewModel()
        metaHumanViewModel?.switchAvatar(metaData)
    }

    /**
     *
     * 发送text消息,type:消息类型，receiverEcpt:接收者的ecpt，msg消息内容
     */
    fun sendMessage(type: String,receiverEcpt:String, msg: String){

        val metaMessageBoard = MetaMessageBoardItemMo()
        // Integer.parseInt throws NumberFormatException for text that is not an integer, for
        // example "2.0", so callers must pass an integer string such as "2".
        metaMessageBoard.messageType = Integer.parseInt(type)
        metaMessageBoard.contentType = 1
        metaMessageBoard.userIdEcpt = receiverEcpt
        // Uses the field without calling the getter, so it sends nothing unless
        // getMetaPlazaSocialViewModel has run before; the result comes back through
        // sendMsgLiveData.
        metaPlazaSocialViewModel?.sendMessage(metaMessageBoard,msg)
    }


    /**
     *
     * Deal GLTextureView And Avatar Scene
     *
     */
    fun bindGLTextureView(gLTextureView: GLTextureView?) {
        // A null view only clears the reference; any existing scene is kept.
        this.glTextureView = gLTextureView
        glTextureView?.let {
            // Each non-null view gets a new AvatarScene and a reset rotation, so a rebind replaces
            // the previous scene reference without exiting it.
            avatarScene = AvatarScene(it, false, true)
            currentRotation = 0f
            val cameraConfig = CameraConfig(
                floatArrayOf(0f, 650f, 20000f),
                floatArrayOf(0f, 495f, -1f),
                0.087222226f
            )
            avatarScene?.setCameraConfig(cameraConfig, false);
            // Only the camera-animation callback does any work; clicks and scrolls are ignored.
            avatarScene?.setOnEventListener(object :OnEventListener{
                override fun singleClick(response: RenderEventResponse?) {

                }

                override fun doubleClick(response: RenderEventResponse?) {

                }

                //展示镜头动画结束后.回调当前模型头在屏幕中点
                override fun cameraAnimationFinished() {
                    kotlin.runCatching {
                        // Reads the head position of the Default model; an exception leaves the
                        // previous headPoint value in place.
                        headPoint = avatarScene?.syncGetPosition("Default","head")
                    }.onFailure {
                        it.printStackTrace()
                    }
                    // Runs even when the read failed, so a pending reply can still be answered
                    // with an older position.
                    callbackHeadPoint()
                }

                override fun scrollToLeft() {

                }

                override fun scrollToRight() {

                }

            })
            // Entering the scene right away starts rendering before any avatar model has been
            // added.
            avatarScene?.enterScene()
        }
    }

    /**
     * Replies only when a result is pending and the point holds at least two values, for example
     * px [300, 600] giving x and y in dp; otherwise the reply waits for a later call.
     */
    fun callbackHeadPoint(){
        kotlin.runCatching {
            headPointResult?.let {
                headPoint?.let { data ->
                    if (data.size>1){
                        it.success(mapOf("x" to ScreenUtils.pxToDp(data[0]), "y" to ScreenUtils.pxToDp(data[1])))
                        // Clearing the pending reply ensures the same Result is answered only
                        // once.
                        headPointResult = null
                    }
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun destroyGLView(){
        // Only the view reference is dropped; the scene keeps running until onPause or onDestroy.
        this.glTextureView = null
    }


    /**
     *
     * 图片保存完成通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSaveEvent(finish: DoAvatarFinish?){
        kotlin.runCatching {
            // When the event or its human is null, nothing is sent to Flutter.
            val metaMessageBoard = finish?.metaHumanMo ?: return@runCatching
            val jsonData = JsonUtils.toJson(metaMessageBoard)
            // Flutter receives the finished avatar as a JSON string of the MetaHumanMo.
            channel?.invokeMethod("ring_flutter_native_call_meta_modify_image_callback", jsonData)
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Delivered on the main thread, so the channel is invoked from that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCgDownloadFinishEvent(myEvent:CgDownloadFinishEvent){
        kotlin.runCatching {
            // The download path is wrapped in a map under resPath for Flutter.
            val data = HashMap<String, Any?>()
            data["resPath"] = myEvent.path
            channel?.invokeMethod("ring_flutter_meta_cg_video_download_success", data)
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Without a thread mode, EventBus calls this on the posting thread; only action 1009 triggers
     * a coin refresh in Flutter.
     */
    @Subscribe
    fun handlePayEvent(event: EventMessage) {
        if (event.action == 1009) {
            channel?.invokeMethod("ring_flutter_meta_refresh_coin", null)
        }
    }

    /**
     * Returns the cached instance first; otherwise it fetches the view model scoped to the top
     * FlutterBoost activity and returns null when there is none.
     */
    private fun getColdStartViewModel(): MetaPlazaColdStartLoadingViewModel? {
        if (coldStartLoadingViewModel != null) {
            return coldStartLoadingViewModel
        }

        val activity = FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
        if (activity != null) {
            coldStartLoadingViewModel = ViewModelProvider(activity)[MetaPlazaColdStartLoadingViewModel::class.java]
            // ViewModelProvider returns the same instance for the same activity, so the observers
            // added earlier are still attached and adding them again would double every callback.
            if (activity.hashCode() == coldStartActivityHashCode) return coldStartLoadingViewModel
            coldStartActivityHashCode = activity.hashCode()
            // Forwards each progress value from the loading LiveData to Flutter unchanged.
            coldStartLoadingViewModel?.loadingLiveData?.observe(activity) {
                channel?.invokeMethod("ring_flutter_meta_download_process", it)

            }
            // Any value other than true, including null, is reported to Flutter as a failed
            // download.
            coldStartLoadingViewModel?.loadStatusLiveData?.observe(activity) {
                if (it == true) {
                    channel?.invokeMethod("ring_flutter_meta_download_success", "")
                } else {
                    channel?.invokeMethod("ring_flutter_meta_download_failed", "")
                }
            }
        }
        return coldStartLoadingViewModel
    }

    /**
     * Built the same way as the cold-start getter: cache first, then the top activity, with
     * observers attached once per activity hash.
     */
    private fun getMetaHumanViewModel(): MetaHumanBundleViewModel? {
        if (metaHumanBundleViewModel != null) return metaHumanBundleViewModel

        val activity = FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
        if (activity != null) {
            metaHumanBundleViewModel = ViewModelProvider(activity)[MetaHumanBundleViewModel::class.java]
            if (activity.hashCode() == metaHumanActivityHashCode) return metaHumanBundleViewModel
            metaHumanActivityHashCode = activity.hashCode()
            // Reports each load status with its metaId; a null isExist is sent as false.
            metaHumanBundleViewModel?.loadStatusLiveData?.observe(activity) {

                channel?.invokeMethod(
                    "ring_flutter_meta_apply_image_callback", mapOf(
                        "metaId" to it.metaId,
                        "status" to (it.isExist ?: false)
                    )
                )
            }
            // Runs for each render model the view model emits: it gives the model a random action
            // file, sets its light path when allowed, and adds it to the current scene.
            metaHumanBundleViewModel?.avatarRenderLiveData?.observe(activity) {
                it?.setActionFile(MetaPlazaSceneService.randomActionFile())
                val avatarBundleDir = NawaResourceUtil.getAvatarBundleDir()
                val metaPlazaModelConfigMo = MetaPlazaSceneService.metaPlazaModelConfigMo
                // The light path is set only when the plaza config has a scene light that
                // AvatarCommon.check accepts for the bundle directory and the model itself is
                // non-null.
                if (metaPlazaModelConfigMo?.sceneLight?.let { it1 ->
                        AvatarCommon.check(
                            it1,
                            avatarBundleDir
                        )
                    } == true && it != null) {
                    it.setLightPath("${avatarBundleDir}sceneLight/")
                }

                // Needs a scene from bindGLTextureView; without one the emitted model is dropped.
                avatarScene?.setBaseScenePath(EngineDataCenter.getRingBaseBodyPath())
                avatarScene?.addModel(it)
            }


        }
        return metaHumanBundleViewModel

    }



    /**
     * Unlike the other getters, the cached instance is reused only while the same activity is on
     * top; a new top activity gets its own view model and observer.
     */
    private fun getMetaPlazaSocialViewModel(): MetaPlazaSocialViewModel? {
        if(metaPlazaSocialViewModel != null){
            val currentFlutterActivity = FlutterBoost.instance().topContainer.contextActivity
            currentFlutterActivity?.run {
                if(hashCode() == metaPopActivityHashCode){
                    return metaPlazaSocialViewModel
                }
            }
        }
        val activity = FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
        if(activity != null){
            // The hash is stored before the view model is fetched so that the reuse check above
            // matches on the next call.
            metaPopActivityHashCode = activity.hashCode()
            metaPlazaSocialViewModel = ViewModelProvider(activity)[MetaPlazaSocialViewModel :: class.java]

            // Observes send results: a non-null value closes the message dialog, calls
            // KeyboardHelper.showKeyboard with false, shows a sent toast and clears the dialog
            // reference.
            metaPlazaSocialViewModel?.sendMsgLiveData?.observe(activity){
                // A null result shows the failure toast and leaves the dialog open.
                if(it == null){
                    MateToast.showToast("发送失败，请稍候重试")
                    return@observe
                }
                // Off the main thread, the UI work is posted to the UI handler; on it, the same
                // steps run directly.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.UIHandler.post {
                        dialog?.dismiss()
                        KeyboardHelper.showKeyboard(activity, false)
                        MateToast.showToast("已发送留言")
                        dialog = null
                    }
                } else {
                    dialog?.dismiss()
                    KeyboardHelper.showKeyboard(activity, false)
                    MateToast.showToast("已发送留言")
                    dialog = null
                }
            }
        }
        return metaPlazaSocialViewModel
    }

}
