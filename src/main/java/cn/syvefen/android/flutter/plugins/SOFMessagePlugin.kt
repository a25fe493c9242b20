/*
 * Bridges the "ring_channel_message" Flutter method channel to native app features. initSOFPlugin
 * creates the SOFMethodChannelPlugin and then registers one handler, which dispatches on the
 * method name to routing, storage, permission, upload, payment, verification and dialog calls and
 * answers through MethodChannel.Result. A bubble listener forwards bubble events to Flutter the
 * other way. Every outgoing call goes through the invokeMethod overloads, which do nothing until
 * initSOFPlugin has run. The cached loading dialog and the notice paging cursor are process-wide
 * state. pullNoticesByFlutterStatus asks Flutter first and only then starts pushing notice pages
 * one after another.
 */
package cn.syvefen.android.flutter.plugins

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils

import cn.melvono.lib.ring_view.loadview.RingLoadingDialog
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.upload.RingUploadHelper
import cn.quarolor.android.upload.model.UploadRequest
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.event.planet.BellSpeedEvent
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService
import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeInfo
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.bubble.helper.BubbleFlutterHelper
import cn.syvefen.android.component.chat.event.MatchStateEvent
import cn.syvefen.android.component.flutter.R
import cn.syvefen.android.component.home.tracker.HomeEventUtils
import cn.syvefen.android.component.login.view.MeasureActivity
import cn.syvefen.android.flutter.bean.FlutterSimplePhoto
import cn.syvefen.android.flutter.bean.FlutterUserInfo
import cn.syvefen.android.flutter.inter.MethodCallHandler
import cn.syvefen.android.flutter.inter.SOFMethodChannelInterface
import cn.syvefen.android.flutter.inter.SOFResponseCallback
import cn.syvefen.android.flutter.plugins.utils.CashPayUtils
import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.identity.verify.RPVerifyCallBack
import cn.syvefen.android.lib.identity.verify.RPVerifyManager
import cn.syvefen.android.lib.photopicker.interfaces.IRingAlbumService
import cn.syvefen.android.lib.photopicker.interfaces.OnPhotoConfirmListener
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig
import cn.syvefen.android.lib.utils.RxUtils
import cn.syvefen.android.middle.coin.CoinManager
import cn.syvefen.android.planet.service.IPlanetService
import cn.syvefen.android.utils.LogWithLine
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.callback.LocationCallback
import cn.syvefen.lib.sensetime.StApp
import cn.syvefen.lib.widget.toast.MateToast

import com.alipay.face.api.ZIMResponse
import com.idlefish.flutterboost.FlutterBoost
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import app.rx.MainThreadScheduler

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * A singleton, so the channel, the dialog cache and the paging cursor are shared by every caller
 * in the process.
 */
object SOFMessagePlugin : SOFMethodChannelInterface {
    /**
     * Stays null until initSOFPlugin runs. Because every delegate below uses a safe call, invoking
     * or registering before then is silently dropped.
     */
    var mSOFMethodChannelPlugin: SOFMethodChannelPlugin? = null

    /**
     * Holds the dialog between a "Loading" show call and a later hide call. The getter and setter
     * let other code read or swap the same instance.
     */
    private var loading: RingLoadingDialog? = null

    fun getLoading(): RingLoadingDialog? {
        return loading
    }

    fun setLoading(loading: RingLoadingDialog?) {
        this.loading = loading
    }

    /**
     * The channel plugin must exist before the handlers are registered, since registration goes
     * through the nullable field. A second call builds a new channel plugin and registers fresh
     * handlers on it.
     */
    override fun initSOFPlugin(binding: FlutterPlugin.FlutterPluginBinding) {
        mSOFMethodChannelPlugin = SOFMethodChannelPlugin("ring_channel_message", binding)
        registerDefaultHandler()
        registerBubbleHandler()
    }

    @Deprecated("临时实现方案")
    private fun registerBubbleHandler() {
        // Each bubble event is turned into JSON and pushed to Flutter as "releaseBubble". The
        // empty success callback discards Flutter's reply.
        BubbleFlutterHelper.registerListener {
            invokeMethod(
                "releaseBubble",
                JsonUtils.toJson(it),
                object : SimpleSOFResponseCallback() {
                    override fun success(data: Any?) {

                    }
                })
        }
    }

    private fun registerDefaultHandler() {
        // One handler serves every method name on this channel. Names with no branch fall through
        // to the empty else branch and get no reply.
        registerMethodCallHandler(object : MethodCallHandler {
            override fun onHandler(methodCall: MethodCall, result: MethodChannel.Result) {
                when (methodCall.method) {
                    "setLoveBellSoundSwitch" -> {
                        val isSoundOpen: Boolean = methodCall.argument<Boolean>("sound") ?: false
                    }

                    "loveBellSpeedUpNotification" -> {
                        val orderNo = methodCall.argument<String>("orderNo")
                        // The order number is stored under a key suffixed with the encrypted user
                        // id, so each account keeps its own value. A BellSpeedEvent(1) is then
                        // posted.
                        SPUtils.put("sp_lovebell_order" + DataCenter.getUserIdEcpt(), orderNo)
                        MartianEvent.post(BellSpeedEvent(1))
                    }
                    "startRingJourney" -> {
                        val showResultStep = methodCall.argument<String>("isShowResultStep")
                        val jouneyUrl = methodCall.argument<String>("jumpUrl")
                        // When isShowResultStep is "1", only the per-user newUserTestDone flag is
                        // stored, and the method returns before any navigation. Otherwise the
                        // planet landing runs if that service resolves, and jumpUrl is opened only
                        // when it is non-empty.
                        if ("1" == showResultStep) {
                            SKVExt.putBooleanWithUser("newUserTestDone", true)
                            return
                        }
                        RingRouter.instance().service(IPlanetService::class.java)?.run {
                            newRegisterRouteLanding()
                        }
                        if (!TextUtils.isEmpty(jouneyUrl)) {
                            RingRouter.instance().build(jouneyUrl).navigate()
                        }
                    }
                    "getMatchMusicLocalPath" -> {
                        //获取匹配等待音乐本地路径，未实现
                    }
                    "getLoveBellSoundSwitch" -> {
                        //获取铃声状态，未实现
                    }
                    "toRecharge" -> {
                        //进行充值
                        val extra = hashMapOf<String, String>()
                        // A missing sourceCode becomes an empty string, so the map never holds
                        // null. H5Helper.buildUrl combines both entries with the NEW_PAY page.
                        extra["sourceCode"] = methodCall.argument<String>("sourceCode") ?: ""
                        extra["paymentMode"] = DataCenter.getPaymentMode().toString()
                        val url = H5Helper.buildUrl(Const.H5URL.NEW_PAY, extra)
                        RingRouter.instance()
                            .route("/H5/H5Activity")
                            .withString("url", url)
                            .withBoolean("isShare", false)
                            .withInt("payStatus", 5).navigate()
                    }
                    "getLocationStatus" -> {
                        // Answers the string "1" only when every permission in
                        // LocationCallback.PERMISSIONS is granted, and "0" otherwise. The answer
                        // is never a boolean.
                        result.success(
                            if (Permissions.hasAllPermissions(CornerStone.getContext(),
                                    LocationCallback.PERMISSIONS)) "1" else "0"
                        )
                    }
                    "goChatRoom" -> {
                        // roomId arrives as an Int but the route takes a string. When roomId is
                        // absent, nothing is opened.
                        methodCall.argument<Int>("roomId")?.let {
                            RingRouter.instance()
                                .build("/chat/chatRoomDetail")
                                .withString("roomId", it.toString())
                                .navigate()
                        }
                    }
                    "getAliyunMetaInfo" -> {
                        //获取真人认证metaInfo
                        val retMap = HashMap<String, Any?>()
                            // The meta info is wrapped under the key "metaInfo" and returned as a
                            // JSON string.
                            retMap["metaInfo"] = RPVerifyManager.getInstance().getMetaInfos(CornerStone.getContext())
                        result.success(JsonUtils.toJson(retMap))
                    }
                    "photoSelectSheet" -> {
                        RingRouter.instance().service(IRingAlbumService::class.java)?.apply {
                            // The listener is set on the album service before the picker opens, so
                            // the picker's confirmation lands here. Results go back to Flutter as
                            // a separate "photosResult" call, not through result. The listener is
                            // cleared after each confirmation, even an empty one, so it fires once
                            // per picker launch.
                            setOnPhotoConfirmListener(object : OnPhotoConfirmListener {
                                override fun onPhotoConfirm(photos: List<Photo>) {
                                    if (photos.isNotEmpty()) {
                                        photos.map {
                                            // The photo path fills both the first and third
                                            // constructor arguments, and the item type is sent as
                                            // its string form.
                                            FlutterSimplePhoto(it.path, it.height, it.path, it.itemType.toString(), it.width)
                                        }.also { response ->
                                            invokeMethod("photosResult", JsonUtils.toJson(response))
                                        }
                                    }
                                    setOnPhotoConfirmListener(null)
                                }
                            })
                        }
                        // The flags count as true only when they equal 1, so a missing flag or any
                        // other value means false. maxCount falls back to 9 only when the argument
                        // is absent.
                        val isMultiPhotos = methodCall.argument<Int>("isMultiPhotos") == 1
                        val maxCount = methodCall.argument<Int>("maxCount") ?: 9
                        val dynamicPicture: Boolean =
                            (methodCall.argument<Int>("dynamicPicture") == 1)
                        val selectedPhotoIDs = methodCall.argument<String>("selectedPhotoIDs")
                        val albumConfig = AlbumConfig()
                        // A dynamicPicture of 1 selects album mode 1. Any other value selects mode
                        // 3.
                        if (dynamicPicture) {
                            albumConfig.albumMode = 1
                        } else {
                            albumConfig.albumMode = 3
                        }
                        // Multi-select shows the top confirm button, allows up to maxCount items
                        // and uses selection mode 2. Single select allows one item, uses mode 1
                        // and crop ratio 2, and launches from the FlutterBoost top container's
                        // activity with request code 2021. Both branches pass the previously
                        // selected ids through.
                        if (isMultiPhotos) {
                            albumConfig.showTopConfirmButton = true
                            albumConfig.maxSelectNum = maxCount
                            albumConfig.selectionMode = 2
                            RingRouter.instance().build("/album/mediaPicker")
                                .withInt("key_photo_source", 17)
                                .withSerializable("album_config", albumConfig)
                                .withString("key_photo_select", selectedPhotoIDs)
                                .navigate()
                        } else {
                            albumConfig.maxSelectNum = 1
                            albumConfig.selectionMode = 1
                            albumConfig.photoCropRatio = 2
                            RingRouter.instance().build("/album/mediaPicker")
                                .withInt("key_photo_source", 17)
                                .withSerializable("album_config", albumConfig)
                                .withString("key_photo_select", selectedPhotoIDs)
                                .navigate(
                                    2021,
                                    FlutterBoost.instance().topContainer.contextActivity
                                )
                        }
                    }
                    "getAbInfo" -> {
                        // A missing key is answered with null. Otherwise the experiment value for
                        // that key is returned as a String, falling back to the String default.
                        val methodArgs = methodCall.argument("key") as String?
                        if (methodArgs != null) {
                            result.success(
                                Exp.getValue(
                                    methodArgs,
                                    String::class,
                                    ExpUtils.default(String::class),
                                    false
                                )
                            )
                            // This return leaves onHandler entirely, so the null reply below is
                            // not also sent.
                            return
                        }
                        result.success(null)
                    }
                    "getChatBoxState" -> {
                        // Reads the per-user box state, which is 0 when nothing has been stored.
                        result.success(SKVExt.getIntWithUser("chat_msg_box_state", 0))
                    }
                    "Toast" -> {
                        MateToast.showToast(methodCall.argument<String>("message"))
                    }
                    "getBalance" -> {
                        // The reply waits for CoinManager's refresh callback. The balance is sent
                        // as a decimal string, so 120 becomes "120".
                        CoinManager.refreshCoin(object : CoinManager.CoinCallback {
                            override fun balance(balance: Int) {
                                result.success(balance.toString())
                            }
                        })
                    }
                    "verifyAliyunToken" -> {
                        //如果token为空，直接返回
                        val token: String? = methodCall.argument("token")
                        // A null or empty token is answered with null at once, and no verification
                        // is started.
                        if (TextUtils.isEmpty(token)) {
                            result.success(null)
                            return
                        }
                        //做真人认证
                        RPVerifyManager.getInstance().startVerify(
                            CornerStone.getContext(),
                            token,
                            false,
                            object : RPVerifyCallBack {
                                // Guards the single reply. A Flutter Result must be answered only
                                // once, and a second onVerifyFinish call is ignored here.
                                var flag = false
                                override fun onVerifyFinish(response: ZIMResponse) {
                                    if (flag) return
                                    flag = true
                                    // The reply is a JSON object holding the response's code,
                                    // reason and msg.
                                    val retMap = HashMap<String, Any>()
                                    retMap["code"] = response.code
                                    retMap["reason"] = response.reason
                                    retMap["msg"] = response.msg
                                    result.success(JsonUtils.toJson(retMap))
                                }
                            }
                        )
                    }
                    "getVideoMatchAliveStatus" -> {
                        result.success(StApp.getInstance().call.isVideoMatchAlive)
                    }
                    "setChatBoxState" -> {
                        (methodCall.argument<String>("state")?.toInt() ?: 0).also {
                            // A missing state stores 0. The stored integer is echoed back as the
                            // reply.
                            SKVExt.putIntWithUser("chat_msg_box_state", it)
                            result.success(it)
                        }
                    }
                    "uploadToAliyun" -> {
                        val path = methodCall.argument<String>("localPath") ?: ""
                        val compress = methodCall.argument<Int>("compress") ?: 0
                        // An unknown or missing uploadType falls back to an IMAGE request. Every
                        // type uses the "chatNew" category.
                        when (methodCall.argument<String>("uploadType") ?: ""){
                            "image"->{
                                UploadRequest(path, "IMAGE", "chatNew")
                            }
                            "video"->{
                                UploadRequest(path, "VIDEO", "chatNew")
                            }
                            "audio"->{
                                UploadRequest(path, "AUDIO", "chatNew")
                            }
                            "log"->{
                                UploadRequest(path, "LOG", "chatNew")
                            }else->{
                                UploadRequest(path, "IMAGE", "chatNew")
                            }
                        }.apply {
                            // The flag is inverted. An argument of 0, or no argument, enables
                            // compression, while any other value such as 1 disables it.
                            this.compress = compress == 0
                        }.let {
                            // On failure the Flutter result is answered with null.
                            RingUploadHelper.upload(it).observeOn(MainThreadScheduler.mainThread()).subscribe({
                                // Replies with the token's fileUrl, or null when the token or URL
                                // is absent. The observeOn call makes both replies happen on the
                                // main thread.
                                result.success(it?.token?.fileUrl)
                            }, {
                                result.success(null)
                            })
                        }
                    }
                    "makeCashPayments" -> {
                        val productId = methodCall.argument<String>("productID")
                        val sourceCode = methodCall.argument<String>("sourceCode")
                        val orderNumber = methodCall.argument<String>("orderNo") ?: ""
                        val orderType = methodCall.argument<String>("orderType") ?: ""
                        // A missing orderNo or orderType becomes an empty string. The reply is the
                        // integer code that CashPayUtils hands to the callback.
                        CashPayUtils.makeCashPayments(orderNumber,orderType,object :CashPayUtils.PaymentCallback{
                            override fun onPaymentResult(code: Int) {
                                result.success(code)
                            }

                        })
                    }
                    "openAppSetting" -> {
                        //打开系统设置
                        CornerStone.getContext().run {
                            // Opens the system permission settings page using the application
                            // context.
                            Permissions.toPermissionSetting(this)
                        }
                    }
                    "ReleaseTags" -> {
                        // Records the tracking event first, then opens the tag photo picker with
                        // source 102.
                        HomeEventUtils.trackHomePage_PostLabel();
                        RingRouter.instance().build("/TagPhoto/TagPhotopickerActivity")
                            .withInt(
                            "source",
                            102
                        )
                            .navigate()
                    }
                    "switchTab"->{
                        val tab = methodCall.argument<String>("tab")
                        LogWithLine.d("switchTab", "tab:$tab")
                        // Maps square to 1, message to 2 and mine to 3, and any other value,
                        // including null, to 0. For example, "mine" sends "3".
                        val index = when(tab){
                            "square"->{
                                1
                            }
                            "mine"->{
                                3
                            }
                            "message"->{
                                2
                            }
                            else -> 0
                        }
                        // CLEAR_TOP with SINGLE_TOP brings an existing homepage forward instead of
                        // stacking a new one.
                        RingRouter
                            .instance()
                            .build("/common/homepage")
                            .withString("tabType", index.toString())
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigate(AppListenerHelper.getTopActivity())
                    }
                    "getUserInfo"->{
                        // Replies null when there is no local user, or when the user's encrypted
                        // id is null or empty.
                        DataCenter.getUser()?.also{ local ->
                            if(local.userIdEcpt.isNullOrEmpty()){
                                result.success(null)
                                return
                            }
                            val userfo:FlutterUserInfo = FlutterUserInfo(
                                local,
                                SPUtils.getBoolean(R.string.sp_night_mode)
                            ).apply {
                                // The match state comes from MMKV and defaults to 0. This is the
                                // same key that setMatchState writes.
                                matchState = RingMMKV.getMmkv().getInt("user_match_state",0)
                                superVIP = DataCenter.getVIP()
                                // A userId of "-1", null or empty is replaced by DataCenter's id.
                                // Any other value is kept as built.
                                if(userId!="-1"){
                                    if (userId.isNullOrEmpty()) {
                                        userId = DataCenter.getUserId()
                                    }
                                }else{
                                    userId = DataCenter.getUserId()
                                }
                                // Only Gender.MALE maps to "MALE". Every other value becomes
                                // "FEMALE".
                                gender = if(local.gender == Gender.MALE) "MALE" else "FEMALE"
                            }
                            result.success(JsonUtils.toJson(userfo))
                        } ?: result.success(null)
                    }
                    "getGlobalInfo"->{
                        // Returns the raw bizConfig string, or an empty string when it is not
                        // stored.
                        val g = SKV.single().getString("bizConfig", "")
                        result.success(g)
                    }
                    "getAppSubType"->{
                        result.success(AppBuildConfig.APP_SUB_TYPE)
                    }
                    "setMatchState"->{
                        //set匹配状态
                        kotlin.runCatching {
                            // The parse runs inside runCatching. A missing value becomes 0, while
                            // a non-numeric value skips both the event and the save. The event is
                            // posted before the value is stored.
                            val state = methodCall.argument<String>("matchState")?.toInt()?:0
                            MartianEvent.post(MatchStateEvent(state))
                            RingMMKV.getMmkv().putInt("user_match_state",state)
                        }
                        // "1" is returned whether or not the block above succeeded.
                        result.success("1")
                    }
                    "getResInfo" ->{
                        handleResInfo(methodCall, result)
                    }
                    "Vibration" -> {
                        CornerStone.getApplication().getSystemService(Context.VIBRATOR_SERVICE).run {
                            (this as Vibrator).vibrate(100)
                        }
                    }
                    "Loading" -> {
                        // Only "show" displays the dialog. Any other action, including a missing
                        // one, hides it.
                        when(methodCall.argument<String>("action")){
                            "show"->{
                                val message = methodCall.argument<String?>("message")
                                // An existing dialog whose activity is alive is reused, and its
                                // message is not replaced. A new one is built on the top alive
                                // activity and cached so that a later hide can dismiss it.
                                val ringLoadingDialog = (loading?.takeIf { !MateActivityUtil.isActivityFinished(it.context) } ?: RingLoadingDialog.Builder(
                                    AppListenerHelper.getTopAliveActivity()
                                )
                                    .setWithBg(false)
                                    .setMessage(message)
                                    .create().apply {
                                        loading = this
                                    })
                                ringLoadingDialog.show()

                            }
                            else->{
                                loading?.run {
                                    // The dialog is dismissed only when it is showing and its
                                    // activity is still alive.
                                    if (isShowing && !MateActivityUtil.isActivityFinished(context)
                                    ) {
                                        dismiss()
                                    }
                                }
                                // The cache is cleared in every case, so the next show builds a
                                // fresh dialog.
                                loading = null
                            }
                        }
                    }
                    "DoTest" ->{
                        // When experiment "211445" yields 'a', the question activity opens. Any
                        // other value takes the branch below.
                        if(Exp.getValue("211445", Char::class, ExpUtils.default(Char::class))=='a'){
                            RingRouter.instance().build("/login/QuestionActivity").navigate()

                        }else{
                            val params = LinkedHashMap<String, String>()
                            params["targetUserIdEcpt"] = DataCenter.getUserIdEcpt()
                            params["from"] = "1"
                            params["isNext"] = "0"
                            params["token"] = DataCenter.getToken()
                            params["register"] = "1"
                            // sex is "0" only for a FEMALE user. It is "1" for anyone else,
                            // including when there is no user.
                            params["sex"] =
                                (if (DataCenter.getUser()?.gender == Gender.FEMALE) 0 else 1).toString()
                            val s = methodCall.argument<String>("isAnswerSkiped")?:"0"
                            // When isAnswerSkiped is "1", the homepage opens at index 0.
                            // Otherwise, including when the argument is missing, the H5 pop page
                            // opens with the built params.
                            if("1"==s){
                                //navigate到首页第0位
                                RingRouter.instance()
                                    .route("/common/homepage")
                                    .withInt("home_idex", 0)
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigate(AppListenerHelper.getTopActivity())
                            }else{
                                RingRouter.instance()
                                    .route("/H5/H5PopActivity")
                                    .withString(
                                        "url",
                                        H5Helper.buildUrl(Const.H5URL.HEPAI_RANK_OWN, params)
                                    )
                                    .withBoolean("isShare", true)
                                    .withString("extra_key_type", MeasureActivity.H5_TYPE_START_TEST)
                                    .withBoolean("notFinishBySlip", true)
                                    .navigate()
                            }

                        }
                    }
                    else -> {

                    }
                }
            }
        })
    }


    /**
     * Expects a key shaped "group-subType-fileName". For example, "a-b-c" looks up group a,
     * subtype b and source c, while "a-b-c-d" ignores the d. Fewer than three segments, or any
     * empty segment, gives "". An exception anywhere in the lookup is also answered with "".
     */
    private fun handleResInfo(methodCall: MethodCall, result: MethodChannel.Result) {
        runCatching {
            val key = methodCall.argument<String>("key")
            if (key.isNullOrEmpty()) {
                // Because runCatching is inline, this return leaves handleResInfo itself.
                return result.success("")
            }
            val splits = key.split("-")
            val group = splits.getOrNull(0)
            val subType = splits.getOrNull(1)
            val fileName = splits.getOrNull(2)
            if(group.isNullOrEmpty() || subType.isNullOrEmpty() || fileName.isNullOrEmpty()){
                result.success("")
                return
            }
            RingResourcesManager
                .dynamic()
                .setGroupId(group)
                .setSubTypeId(subType)
                .setSourceId(fileName)
                .get()
                .let {
                    // A missing resource, or one with no sourceUrl, is answered with an empty
                    // string.
                    result.success(it?.sourceUrl?:"")
                }
        }.onFailure {
            result.success("")
        }
    }

    /**
     * Every invokeMethod overload delegates to the channel plugin and does nothing before
     * initSOFPlugin.
     */
    override fun invokeMethod(methodName: String) {
        mSOFMethodChannelPlugin?.invokeMethod(methodName)

    }

    override fun registerMethodCallHandler(methodCallHandler: MethodCallHandler) {

        // Handlers registered before initSOFPlugin are dropped rather than queued.
        mSOFMethodChannelPlugin?.registerMethodCallHandler(methodCallHandler)
    }

    override fun invokeMethod(methodName: String, arguments: String?, responseCallback: SOFResponseCallback?) {

        mSOFMethodChannelPlugin?.invokeMethod(methodName, arguments,  responseCallback)
    }

    override fun invokeMethod(methodName: String, arguments: String?) {

        mSOFMethodChannelPlugin?.invokeMethod(methodName, arguments)
    }


    /**
     * Paging cursor for notice sync. It starts at 0, grows by one per non-empty page, and becomes
     * -1 once an empty page shows that everything has been sent. Nothing in this object resets it.
     */
    private var flutterPageIndex = 0

    /**
     * 主动同步消息
     */
    fun pullNoticesByFlutter() {
        // Visitors never sync notices.
        if(DataCenter.isVisitor()){

            return
        }
        // The cursor checks and the request start on a background thread from RxUtils.runThread.
        RxUtils.runThread {
            if (-1 == flutterPageIndex) {
                //已经将所有消息同步权flutter端，不需要再执行
                return@runThread
            }
            // Caps the chain at 17 fetched pages, which are indices 0 through 16.
            if (flutterPageIndex >= 17) {
                return@runThread
            }
            //一页一页拉取历史消息列表
            NoticeService.noticeList(flutterPageIndex, object : SimpleHttpCallback<NoticeInfo?>() {
                override fun onNext(info: NoticeInfo?) {
                    // A null info leaves the cursor untouched, so a later call retries the same
                    // page.
                    if (null == info) {
                        return
                    }
                    val notices = info.notices
                    // Each notice is marked read before sending. The cursor is advanced before the
                    // recursive call, so the next request asks for the following page.
                    if (null != notices && notices.size > 0) {
                        for (notice in notices) {
                            notice.read = true
                        }
                        //累加请求页数
                        flutterPageIndex++
                        //将消息发送到flutter端
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.UIHandler.post {
                                invokeMethod("pushMessage", JsonUtils.toJson(notices));
                            }
                        } else {
                            invokeMethod("pushMessage", JsonUtils.toJson(notices));
                        }
                        // Chains the pages. For example, if pages 0 and 1 hold notices and page 2
                        // is empty, Flutter receives two pushes and the cursor ends at -1.
                        pullNoticesByFlutter()
                    } else {
                        // A null or empty notice list marks the sync as complete, which stops all
                        // later pulls.
                        flutterPageIndex = -1
                    }
                }
            })
        }

    }
    fun pullNoticesByFlutterStatus(){
        // Asks Flutter through "initMessage" whether to sync. Only a Boolean true reply starts
        // pulling, and any other reply is ignored.
        invokeMethod("initMessage",null,object :SimpleSOFResponseCallback(){
            override fun success(data: Any?) {
                if(data is Boolean){

                    if(data){
                        pullNoticesByFlutter()
                    }
                    return
                }
            }
        })
    }
}
