/*
 * SMPManager sets up the mini program runtime once, then launches mini programs by id. init must
 * run first. It stores the context, app version, executor and bridge callback, picks the
 * environment from a stored preference, configures the WebView cache interceptor, and registers a
 * file loader that serves WebView requests from the cached package of the current property. Every
 * public load entry point funnels into launch. launch resolves the app and group ids, then takes
 * an AppProperty either from the local SKV cache when offline or from SmpService. It stores that
 * property in mCurProperty and passes it to realLaunchToTarget, which picks a platform through
 * Executor and launches it inside runOnMain.
 */
package cn.syvefen.android.miniprogram

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import android.os.Build
import cn.syvefen.android.cache.WebViewCacheInterceptor
import cn.syvefen.android.cache.WebViewCacheInterceptorInst
import cn.syvefen.android.cache.fileloader.FileLoaderInterceptor
import cn.syvefen.android.cache.fileloader.FileLoaderManager
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.miniprogram.api.Env
import cn.syvefen.android.miniprogram.api.SmpService
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.game.bridge.AppletsBridgeModule
import cn.syvefen.android.miniprogram.platform.MiniProgramPlatform
import cn.syvefen.android.miniprogram.platform.PlatformFactory
import cn.syvefen.android.miniprogram.platform.RemoteGamePlatform
import cn.syvefen.android.miniprogram.preload.PreLoadManager
import cn.syvefen.android.miniprogram.utils.Executor
import cn.syvefen.android.miniprogram.utils.log
import cn.syvefen.android.miniprogram.utils.runOnMain
import cn.syvefen.android.miniprogram.utils.trackClick
import cn.syvefen.android.miniprogram.utils.trackPef
import cn.syvefen.android.miniprogram.utils.helper.LaunchPackageHelper
import cn.syvefen.android.net.RingNetworkSDK
import cn.syvefen.android.net.winter.api.INetCallBack
import cn.syvefen.android.net.winter.api.Request
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import org.json.JSONObject
import java.io.FileInputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object SMPManager {
    /**
     * Only init assigns these lateinit fields, so reading any of them before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Application
    lateinit var env: Env
    lateinit var appVersion: String
    /**
     * Each launch overwrites this with the resolved id as a string; in the test environment that
     * may be the appointed id rather than the requested one.
     */
    var appId: String = ""
    @JvmStatic
    var userId: String = ""

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun init(builder: Builder) {
        // Throws a RuntimeException if the builder lacks applicationContext, env or appVersion,
        // before any field here is touched.
        builder.check()
        applicationContext = builder.applicationContext
        // The environment comes from the stored "GAME_ENV_PROD" preference: exactly "test" selects
        // QA, and any other value, including the empty default, selects PROD.
        env = if (SPUtils.getString("GAME_ENV_PROD", "") == "test") Env.QA else Env.PROD
        appVersion = builder.appVersion
        // Comes from the builder, which defaults to a single-thread executor when none is
        // supplied.
        executor = builder.executor
        jsBridgeInjectCallback = builder.jsBridgeInjectCallBack
        val interceptorInst = WebViewCacheInterceptorInst.getInstance()
        WebViewCacheInterceptor.Builder(applicationContext)
            .apply {
                setAssetsDir(this@SMPManager.applicationContext.externalCacheDir?.path + "/webCache/")
                setDebug(ApiEnv.isTest())
                // If the config center returns null, a one-entry fallback list is used as the
                // blacklist.
                setBlackList(RingConfigCenter.getList("web_virtual_domain_filter_list", String::class.java) ?: listOf("survey.example")) //重置黑名单
            }
            .also {
                interceptorInst.init(it)
            }
        WebViewCacheInterceptorInst.getInstance().initAssetsData()

        //给原生WebView增加fileLoader拦截
        FileLoaderManager.addFileLoaderInterceptor(object : FileLoaderInterceptor {
            // Returning null means the request is not served from the local package.
            override fun getStreamFromUrl(url: String): FileInputStream? {
                // mCurProperty is set only once a launch has its property, so requests that
                // arrive before any launch fall through to the network instead of throwing.
                if (!::mCurProperty.isInitialized) {
                    log("Property未初始化异常")
                    return null
                }
                val uri = Uri.parse(url)
                val id = mCurProperty.id
                // Only requests for the app whose id is in mCurProperty, and only when
                // LaunchPackageHelper reports a cached package for that id, are served locally.
                if (LaunchPackageHelper.hasCache(id)) {
                    val remoteUrl = mCurProperty.getRemoteUrl()
                    val requestPath = if (url.startsWith(remoteUrl)) {
                        val host = Uri.parse(remoteUrl).path ?: ""
                        uri.path?.substringAfter(host)?.run {
                            //去掉开头的/
                            if (startsWith("/")) {
                                this.substringAfter("/")
                            } else {
                                this
                            }
                        }
                    } else {
                        // URLs outside the remote URL prefix are never served from the package.
                        return null
                    }
                    if (requestPath != null) {
                        log("命中webView缓存，path=$requestPath")
                        return LaunchPackageHelper.getStreamByPath(id, requestPath)
                    }
                }
                return null
            }
        })

    }


    /**
     * Assigned from the builder in init.
     */
    lateinit var executor: ExecutorService

    @JvmStatic
    var isDebug = false
    @JvmStatic
    var isNightMode = false

    /**
     * 当前启动的应用属性
     */
    lateinit var mCurProperty: AppProperty
    /**
     * Set just before the SmpService request; realLaunchToTarget and onError subtract it from the
     * current time to report the launch cost.
     */
    var requestTime = 0L


    /**
     * Collects the init parameters; applicationContext, env and appVersion must all be assigned
     * before the builder is passed to init.
     */
    class Builder {
        lateinit var applicationContext: Application
        lateinit var env: Env
        lateinit var appVersion: String
        internal var jsBridgeInjectCallBack: (() -> (Set<AppletsBridgeModule>))? = null
        internal var executor: ExecutorService = Executors.newSingleThreadExecutor()

        fun check() {
            if (!this::applicationContext.isInitialized || !this::env.isInitialized ||
                !this::appVersion.isInitialized
            ) {
                throw RuntimeException("can not init SmpManager because there are some curial params null")
            }
        }

        /**
         * 自定义注册JsBridge拦截调用模块
         * @param callback 包含jsbridge的拦截实例，参考AppletsBridgeModule
         */
        fun registerOuterJsBridgeCallBack(
            callback: (() -> (Set<AppletsBridgeModule>))
        ) = apply {
            // Returns the builder itself, so calls can be chained.
            this.jsBridgeInjectCallBack = callback
        }
    }

    /**
     * Copied from the builder by init; stays null when no callback was registered.
     */
    internal var jsBridgeInjectCallback: (() -> Set<AppletsBridgeModule>)? = null

    fun isTestEnv() = env == Env.QA

    /**
     * Shows the message as a toast and logs it together with the app id.
     */
    private fun postError(it: Int, msg: String?) {
        ToastUtils.show(msg)
        log("appid=${it}  error = $msg")
    }

    /**
     * 真正的ui跳转入口
     */
    private fun realLaunchToTarget(
        property: AppProperty,
        startUrl: String,
        publishId: String,
        ext: Map<String, String>? = mutableMapOf(),
    ) {

        Executor.execute {
            // Measured from requestTime, so the value covers both the network fetch and the wait
            // for Executor to run this block.
            val totalCost = System.currentTimeMillis() - requestTime
            // The mere presence of an "opacity" key turns video off, whatever its value.
            if (ext?.containsKey("opacity") == true) {
                property.setVideo(false)
            }
            // The platform type is reported as "remote" = "1" only when the factory returns a
            // RemoteGamePlatform.
            val platform = PlatformFactory.obtain(applicationContext, property)
            trackPef(
                "OP_APP_CALL", mapOf(
                    "result" to "success", "version" to property.version,
                    "cost" to totalCost.toString(),
                    "remote" to if (platform is RemoteGamePlatform) "1" else "0"
                )
            )
            // The start URL, ext and publishId are written onto the platform and property before
            // launch; a null ext becomes an empty map.
            runOnMain {
                platform.apply {
                    injectStartUrl(startUrl)
                    property.ext = ext ?: mutableMapOf()
                    property.publishId = publishId
                    supportFullScreen()
                }.launch()
            }
        }

    }

    /**
     * 发起网络请求，拉取里面信息，解析，真正开始跳转入口
     */
    @Synchronized
    @SuppressLint("CheckResult")
    fun launch(
        userId: String, startUrl: String, id: Int, publishId: String,
        ext: Map<String, String>? = mutableMapOf(),
        groupId: String = ""
    ) {
        //如果groupid为空，读取ext里面的参数
        val group = if (groupId.isEmpty()) {
            // For example, an empty groupId with ext {"groupid": "g7"} gives group "g7"; with
            // neither present the group is "".
            ext?.get("groupid") ?: ""
        } else {
            groupId
        }
        var appId = id
        var extGroupId = group
        // 测试环境下优先使用本地指定的appId和groupId
        if (isTestEnv()) {
            // A stored appointId is used only if it is zero or more; a missing key yields the
            // requested id as the default, and a negative value falls back to it.
            appId = SKV.single().getInt("appointId", appId).takeIf { it >= 0 } ?: appId
            // Uses the group resolved above, including one from ext, as the default and fallback
            // when no appointed group is stored.
            extGroupId = SKV.single().getString("appointGroupId", group).takeIf {
                !it.isNullOrEmpty()
            }?.toString() ?: group
        }
        // These shared fields are updated before the network check, so they change even when the
        // launch later fails.
        this@SMPManager.appId = appId.toString()
        this@SMPManager.userId = userId
        val source = ext?.get("lkaisource") ?: "0"
        //启动打点
        trackClick("OP_APP_TRIFFER", mapOf("lkaisource" to source))
        //取消资源的预加载
        PreLoadManager.cancel(appId.toString())
        //校验网络连接状态
        if (!NetUtils.isNetworkConnected()) {
            //使用上次缓存的启动属性
            val cacheProperty = SKV.single().getString("AppProperty-" + appId, "")
            if (cacheProperty != null) {
                val property = GsonUtils.jsonToEntity(cacheProperty, AppProperty::class.java)
                if (property != null) {
                    mCurProperty = property
                    // The cached property keeps the groupId stamped on it when it was saved; the
                    // extGroupId resolved by this call is not applied on this path.
                    realLaunchToTarget(property, startUrl, publishId, ext)
                } else {
                    runOnMain {
                        ToastUtils.show("网络不可用，请稍后再试")
                    }
                }
            } else {
                runOnMain {
                    ToastUtils.show("网络不可用，请稍后再试")
                }
            }
            // The offline path never reaches the network request and never resets requestTime.
            return
        }
        requestTime = System.currentTimeMillis()
        // Sends the possibly appointed appId and group together with the environment chosen in
        // init.
        SmpService.release(appId, publishId, extGroupId, env,
            object : SimpleHttpCallback<AppProperty>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    val totalCost = System.currentTimeMillis() - requestTime
                    trackPef(
                        "OP_APP_CALL",
                        mapOf("result" to "fail", "cost" to totalCost.toString())
                    )
                    // A toast and log appear only when the error carries a message; the cost is
                    // tracked either way.
                    msg?.let {
                        postError(appId, it)
                    }
                }

                override fun onNext(property: AppProperty?) {
                    // On SDK levels below 28, a property with screenDirection 2 aborts the launch
                    // before anything is cached or stored in mCurProperty.
                    if (Build.VERSION.SDK_INT < 28 && property != null) {
                        //Android 9以下不支持横屏
                        if (property.screenDirection == 2) {
                            ToastUtils.show("本游戏暂不支持安卓8系列版本，请升级系统后再次尝试")
                            return
                        }
                    }
                    var handleSuccess = false
                    // A null property, or one with a null or empty id, ends in the "empty data"
                    // toast instead of a launch.
                    if (property != null && !property.id.isNullOrEmpty()) {
                        handleSuccess = true
                        val finalId = property.id
                        if (finalId == null) {
                            log("property为空")
                            return
                        }
                        // The group is stamped onto the property before it is cached, so an
                        // offline relaunch reuses the same group.
                        property.groupId = extGroupId
                        mCurProperty = property
                        //将正常跳转参数缓存到本地
                        SKV.single().putString("AppProperty-" + appId, GsonUtils.entityToJson(property))
                        realLaunchToTarget(property, startUrl, publishId, ext)
                    }
                    if (!handleSuccess) {
                        ToastUtils.show("网络请求数据为空")
                    }
                }
            })
    }

    /**
     * las debug 逻辑使用
     */
    fun loadDebugMiniApp(ip: String, userId: String, appId: Int, ext: Map<String, String>?) {
        // Once set, isDebug stays true; nothing in this object resets it.
        isDebug = true
        val params = HashMap<String, Any>()
        params["appId"] = appId
        params["userId"] = userId

        val request = Request("http://$ip/info", "GET", null, params)
        RingNetworkSDK.getInstance().request(request, object : INetCallBack {
            override fun success(jsonObject: JSONObject) {
                // If the response has no "data" object, or it cannot be mapped to AppProperty,
                // nothing is launched and no message is shown.
                val property = jsonObject.optJSONObject("data")
                if (property != null) {
                    val mappedProperty =
                        GsonUtils.jsonToEntity(property.toString(), AppProperty::class.java)
                            ?: return
                    mappedProperty.startUrl = ""
                    // This path bypasses PlatformFactory, mCurProperty, the SKV cache and timing
                    // tracking, and launches a MiniProgramPlatform directly.
                    MiniProgramPlatform(applicationContext, mappedProperty).launch()
                }
            }

            override fun failed(errorCode: Int, errorMessage: String) {
                ToastUtils.show(errorMessage)
            }
        })

    }

    /**
     * 加载小程序
     * @param appId  小程序appid
     */
    @JvmOverloads
    fun loadMiniApp(
        userId: String?, appId: Int, isNightMode: Boolean,
        ext: Map<String, String>?,
        groupId: String = ""
    ) {
        // The night mode flag is stored globally before launching, so it also affects anything
        // else that reads it later.
        this.isNightMode = isNightMode
        launch(userId.orEmpty(), "", appId, "", ext, groupId = groupId)
    }

    /**
     * 加载小程序
     * @param appId  小程序appid
     * @param startUrl  启动地址
     */
    @JvmOverloads
    fun loadMiniApp(
        userId: String?, appId: Int, startUrl: String?,
        isNightMode: Boolean, ext: Map<String, String>?,
        groupId: String = ""
    ) {
        this.isNightMode = isNightMode
        launch(userId.orEmpty(), startUrl.orEmpty(), appId, "", ext, groupId = groupId)
    }

    /**
     * 加载小程序
     */
    @JvmOverloads
    fun loadMiniProgram(
        url: String?,
        appId: Int,
        publishId: String?,
        ext: Map<String, String>?,
        groupId: String = ""
    ) {
        // The first argument is passed on as launch's userId, with an empty start URL and the
        // publishId taken as given.
        launch(
            userId = url.orEmpty(), startUrl = "", id = appId, publishId = publishId.orEmpty(),
            ext, groupId = groupId
        )
    }

    /**
     * 加载小程序
     */
    @JvmOverloads
    fun loadMiniProgram(
        userId: String?,
        startUrl: String?,
        appId: Int,
        key: String?,
        ext: Map<String, String>?,
        groupId: String = ""
    ) {
        // The key argument becomes the publishId sent to SmpService.
        launch(
            userId = userId.orEmpty(), startUrl = startUrl.orEmpty(), id = appId,
            publishId = key.orEmpty(),
            ext, groupId = groupId
        )
    }

    fun loadMiniProgramWithKey(
        userId: String?,
        startUrl: String?,
        appId: Int,
        key: String?,
        ext: Map<String, String>?,
    ) {
        // No groupId is passed, so launch can only take the group from ext's "groupid" entry, or
        // from the appointed group in the test environment.
        launch(
            userId = userId.orEmpty(), startUrl = startUrl.orEmpty(), id = appId,
            publishId = key.orEmpty(),
            ext
        )
    }


    /**
     * 预加载接口
     */
    fun preLoadApp(appId: Int) {
        // A later launch of the same app id calls PreLoadManager.cancel for it before fetching its
        // property.
        PreLoadManager.preLoad(applicationContext, appId)
    }

}
