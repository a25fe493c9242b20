/*
 * Boots FlutterBoost once per process and routes navigation between Flutter and native pages. init
 * builds setup options, pointing the engine at a hotfix AOT library when the hotfix manager allows
 * it. When an engine is ready, it registers plugins and platform view factories gathered from two
 * generators. Native route requests from Flutter either reopen the Flutter container, when a
 * flutterPageId is present, or go through RingRouter with typed parameters. App links and
 * openFlutterPage feed the same container path, and a lifecycle listener keeps FlutterBoost's
 * foreground and background state in step through the shared appCount and isRunInBackground
 * fields.
 */
package cn.quarolor.sa.common.kit.subkit.flutter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import cn.quarolor.android.component.Navigator
import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.sa.common.kit.subkit.flutter.hitfix.FlutterHotfixManager
import cn.syvefen.android.flutter.FlutterViewFactoryGenerator
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.FlutterBoostSetupOptions
import com.idlefish.flutterboost.Messages
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.platform.PlatformViewFactory
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import org.json.JSONObject

/**
 * A single object holds the shared state, so the counters, the init flag and the open-record map
 * are process-wide.
 */
object SAFlutterKit {

    /**
     * The overloads without a type argument pass FRAGMENT, while the full openFlutterPage overload
     * defaults to VIEW when it is called with named arguments and the type is left out.
     */
    enum class FlutterContainerType {
        FRAGMENT, VIEW
    }

    /**
     * 启动时是否可以使用 Flutter
     */
    fun canUseFlutter(): Boolean {
        // Returns false no matter what state the object is in.
        return false
    }

    /**
     * Counts activities that are started but not yet stopped; reaching zero marks the app as
     * backgrounded.
     */
    private var appCount = 0
    var isRunInBackground = false

    /**
     * Keys are the open time in milliseconds as a string and values are page ids, so two opens in
     * the same millisecond keep only the later id.
     */
    val flutterOpenRecordMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var engines: FlutterEngineGroup

    /**
     * viewType is the key used in the platform view registry, and generatorViewFactory rejects two
     * entries with the same key.
     */
    class RingPlatformViewFactoryInfo(val viewType: String = "", var factory: PlatformViewFactory)

    var hasInit = false
    fun init(app: Application) {
        // The flag makes every call after the first a no-op, so setup runs once even if init is
        // reached from several places.
        if (hasInit) {
            return
        }
        hasInit = true

        val startTime = System.currentTimeMillis()

        //是否可以打热修复补丁 And Flutter 热修sdk 是否异常
        val canApplyFlutterPatch = FlutterHotfixManager.canApplyFlutterPatch()
                && !FlutterHotfixManager.needFallBackOldSo()

        val builder = if (canApplyFlutterPatch) {
            SLogApi.e(
                "FlutterHotfixManager",
                "FlutterBoost with patch = ${FlutterHotfixManager.FLUTTER_APP_SO}"
            )
            // The shell argument tells the Flutter engine to load its AOT code from the hotfix
            // library name instead of the default one.
            val str =
                "--aot-shared-library-name=${FlutterHotfixManager.FLUTTER_APP_SO}"
            FlutterBoostSetupOptions.Builder()
                .shellArgs(arrayOf(str))
                .shouldOverrideBackForegroundEvent(true)
        } else {
            SLogApi.e("FlutterHotfixManager", "FlutterBoost with old ")
            FlutterBoostSetupOptions.Builder()
                .shouldOverrideBackForegroundEvent(true)
        }
        // The third argument runs once the engine exists, and every plugin and view factory
        // registration happens inside it.
        FlutterBoost.instance().setup(
            app,
            object : FlutterBoostDelegate {
                // 参数中带有 flutterPageId 时打开 Flutter 容器页，否则按原生路由跳转
                override fun pushNativeRoute(options: FlutterBoostRouteOptions?) {
                    try {
                        SLogApi.e("PushNativeRoute", "pageName=${options?.pageName()}")
                        SLogApi.e("PushNativeRoute", "arguments=${options?.arguments()}")
                        // Argument keys carry a type suffix, such as "uid_join_String", and only
                        // the part before "_join_" is kept here. Any non-string value fails the
                        // cast and lands in the catch below.
                        if (options?.arguments() != null && options.pageName() != null) {
                            val params = HashMap<String, String>()
                            options.arguments().forEach {
                                val key = it.key.split("_join_")[0]
                                params[key] = it.value as String
                            }
                            // A non-empty flutterPageId means the target is another Flutter page,
                            // so pageName is used as the container path and the stripped params
                            // are passed along.
                            if (params["flutterPageId"]?.isNotEmpty() == true) {
                                val pageName: String = options.pageName()
                                openFlutterPage(pageName, params["flutterPageId"] ?: "", params)
                                return
                            }
                        }
                        // Native routes need the full typed keys, so the raw arguments are passed
                        // to makeParams rather than the stripped map.
                        val navigator = RingRouter.instance().build(options?.pageName() ?: "")
                        makeParams(navigator, options?.arguments() as HashMap<String, String>)
                        navigator.navigate()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun finishHook(
                    name: String?,
                    params: Messages.CommonParams?,
                    options: FlutterBoostRouteOptions?
                ) {
                }

                override fun pushFlutterRoute(options: FlutterBoostRouteOptions?) {
                }
            },
            { engine ->
                if (canApplyFlutterPatch) {
                    //热补丁加载成功
                    FlutterHotfixManager.trackRingAnalyticsV2(
                        "flutter_patch_apply_success",
                        "",
                        ""
                    )
                }

                // Runs after the optional patch-success event, so the plugins and factories are
                // attached to the engine FlutterBoost has just created.
                engine.initFlutter()
            },
            builder.build()
        )
    }

    /**
     * Plugins are added to the engine first, and then each view factory is registered under its
     * viewType.
     */
    private fun FlutterEngine.initFlutter() {
        //注册 Plugin
        generatorPlugins(this).forEach { plugin ->
            plugins.add(plugin)
        }

        //注册 ViewFactory
        generatorViewFactory(this).forEach { plugin ->
            platformViewsController.registry.registerViewFactory(plugin.viewType, plugin.factory)
        }

    }

    private fun generatorPlugins(engine: FlutterEngine): List<FlutterPlugin> {
        // The external generator is looked up and invoked by reflection with a null receiver,
        // which requires generator to be a static method taking a FlutterEngine.
        val generator: Method = cn.syvefen.android.flutter.FlutterPluginGenerator::class.java
            .getMethod("generator", FlutterEngine::class.java)
        val list = generator.invoke(null, engine) as List<FlutterPlugin>

        FlutterPluginGenerator.generator(engine)

        FlutterPluginGenerator.pluginList.addAll(list)

        val keySet = arrayListOf<String>()
        val pluginList = arrayListOf<FlutterPlugin>()

        // Duplicates are dropped by class name and the first instance wins; two plugins of class X
        // yield only the first X.
        FlutterPluginGenerator.pluginList.forEach { plugin ->
            var pluginName = plugin.javaClass.name

            if (!keySet.contains(pluginName)) {
                keySet.add(pluginName)
                pluginList.add(plugin)

            }
        }

        return pluginList
    }

    /**
     * Merges view factories from both generators, but a repeated viewType throws with both factory
     * class names instead of being dropped. The exception leaves initFlutter uncaught.
     */
    private fun generatorViewFactory(engine: FlutterEngine): List<RingPlatformViewFactoryInfo> {
        val generator: Method = FlutterViewFactoryGenerator::class.java
            .getMethod("generator", FlutterEngine::class.java)
        val list = generator.invoke(null, engine) as List<RingPlatformViewFactoryInfo>

        FlutterPlatformViewFactoryGenerator.generator(engine)

        FlutterPlatformViewFactoryGenerator.pluginList.addAll(list)
        val keySet = mutableMapOf<String, String>()
        val pluginList = arrayListOf<RingPlatformViewFactoryInfo>()

        FlutterPlatformViewFactoryGenerator.pluginList.forEach { plugin ->
            var pluginName = plugin.viewType

            //注册ViewFactory报错时，能够更具信息看到注册时的 Key 与注册全路径类名
            if (keySet.containsKey(pluginName)) {
                val preFactory = keySet[pluginName]
                throw Exception("Flutter PlatformView：viewType = ${pluginName} , 同时存在 ${preFactory} 和 ${plugin.factory.javaClass.name}")
            } else {
                keySet[pluginName] = plugin.factory.javaClass.name
                pluginList.add(plugin)
            }
        }

        return pluginList
    }

    fun initForeBackListener(app: Application) {
        app.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            }

            // Moving from background to foreground notifies FlutterBoost exactly once.
            // isRunInBackground starts false, so the first start sends no event.
            override fun onActivityStarted(activity: Activity) {
                appCount++
                if (isRunInBackground) {
                    isRunInBackground = false
                    try {
                        FlutterBoost.instance().plugin.onForeground()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            // A switch starts the new activity before stopping the old one, so the count stays
            // above zero. For example, A starts (1), B starts (2), A stops (1), B stops (0), and
            // only the last stop sends onBackground.
            override fun onActivityStopped(activity: Activity) {
                appCount--
                if (appCount == 0) {
                    isRunInBackground = true
                    try {
                        FlutterBoost.instance().plugin.onBackground()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    /**
     * Returns true only when the link's path is one of the two accepted container paths and it has
     * a flutterPageId. A null link, a missing id or any parse error ends in false.
     */
    fun jump2FlutterForLink(context: Context? = null, appLink: String?): Boolean {
        SLogApi.e("SAFlutterKit", "link =$appLink")
        try {
            val uri = Uri.parse(appLink)
            val dispatchKeys = HashMap<String, String>()
            // Query pairs are split and decoded by hand. "a=1&b" yields a="1" and b="", and
            // flutterPageId and afcp also stay in the forwarded map.
            if (appLink!!.contains("?")) {
                val paramStr = appLink.split("?", limit = 2)[1]
                if (paramStr.contains("&")) {
                    paramStr.split("&").forEach {
                        val key = it.split("=", limit = 2)
                        dispatchKeys[Uri.decode(key[0])] = Uri.decode(key.getOrElse(1) { "" })
                    }
                } else {
                    val key = paramStr.split("=", limit = 2)
                    dispatchKeys[Uri.decode(key[0])] = Uri.decode(key.getOrElse(1) { "" })
                }
            }
            if (appLink.isEmpty() || (("/flutter/container" != uri.path)
                        && ("/bell/flutterSystemNoticeActivity" != uri.path))
            ) {
                return false
            }
            val id = uri.getQueryParameter("flutterPageId")!!
            // afcp, when present, overrides the container route that the page opens in.
            val afcp = uri.getQueryParameter("afcp") ?: "/flutter/container"
            openFlutterPage(afcp, id, dispatchKeys)

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * The short form opens the default container as a FRAGMENT.
     */
    fun openFlutterPage(flutterPageId: String, params: java.util.HashMap<String, String>?) {
        openFlutterPage("/flutter/container", flutterPageId, params, FlutterContainerType.FRAGMENT)
    }

    fun openFlutterPage(flutterPageId: String, params: java.util.HashMap<String, String>?, flutterContainerType: FlutterContainerType) {
        openFlutterPage("/flutter/container", flutterPageId, params, flutterContainerType)
    }

    /**
     * This takes a custom container path and still uses FRAGMENT.
     */
    fun openFlutterPage(
        containerPath: String,
        flutterPageId: String,
        params: java.util.HashMap<String, String>?
    ) {
        openFlutterPage(containerPath, flutterPageId, params, FlutterContainerType.FRAGMENT)
    }

    fun openFlutterPage(
        containerPath: String = "/flutter/container",
        flutterPageId: String,
        params: java.util.HashMap<String, String>?,
        flutterContainerType: FlutterContainerType = FlutterContainerType.VIEW
    ) {
        val navigator = RingRouter.instance().build(containerPath)
        // With null params the container receives "{}" as its JSON parameters.
        val map: java.util.HashMap<kotlin.String, kotlin.String> = params ?: hashMapOf()
        val paramsMap = JSONObject()
        //缓存打开 Flutter 页面信息
        flutterOpenRecordMap[System.currentTimeMillis().toString()] = flutterPageId
        for (entry in map) {
            paramsMap.put(entry.key, entry.value)
        }
        navigator.withString("flutterPageId", flutterPageId)
        // Every param is flattened into one JSON string, so the Flutter side gets all values as
        // strings under a single key.
        navigator.withString("flutterJsonParams", paramsMap.toString())
        navigator.navigate()
    }

    fun jump2FlutterForLink(appLink: String?): Boolean {
        return jump2FlutterForLink(null, appLink)
    }

    /**
     * 是否可以初始化 Flutter 引擎
     */
    fun canInitFlutterEngine(): Boolean {
        // Returns true no matter what state the object is in.
        return true
    }

    /**
     * 启动时是否可以初始化 Flutter 引擎
     */
    fun canInitFlutterEngineWhenColdStart(): Boolean {
        // Returns true no matter what state the object is in.
        return true
    }

    /**
     * Each key is "name_join_Type", or "name_join_Serializable_join_className" for objects.
     * "age_join_Int" with "18" becomes withInt("age", 18), and unknown types are skipped. A key
     * without "_join_" or a value that cannot be parsed throws to the caller.
     */
    @Throws(Exception::class)
    fun makeParams(navigator: Navigator, paramaters: HashMap<String, String>?) {
        if (paramaters != null) {
            for (entry in paramaters) {
                val keys = entry.key.split("_join_".toRegex()).toTypedArray()
                val key = keys[1]
                when (key) {
                    "String" -> navigator.withString(keys[0], entry.value)
                    "Int" -> navigator.withInt(keys[0], entry.value.toInt())
                    "Long" -> navigator.withLong(keys[0], entry.value.toLong())
                    "Float" -> navigator.withFloat(keys[0], entry.value.toFloat())
                    "Double" -> navigator.withDouble(keys[0], entry.value.toDouble())
                    "Boolean" -> navigator.withBoolean(keys[0], entry.value.toBoolean())
                    "Serializable" -> {
                        // The JSON object's top-level entries are copied onto a fresh instance,
                        // one field per key. A nested object comes through as a JSONObject, so it
                        // fits only a field of that type.
                        val json = JSONObject(entry.value)
                        val serializable = newSerializableInstance(keys[2])
                        val keysIterator: Iterator<String> = json.keys()
                        while (keysIterator.hasNext()) {
                            val k = keysIterator.next()
                            val v: Any = json.get(k)
                            setFieldValue(serializable, k, v)
                        }
                        navigator.withSerializable(keys[0], serializable as Serializable)
                    }
                    "Flags" -> navigator.withFlags(entry.value.toInt())
                }
            }
        }
    }

    @Throws(Exception::class)
    private fun newSerializableInstance(className: String): Serializable {
        // Passing false loads the class without running its static initializers until it is
        // instantiated. A missing class throws ClassNotFoundException, and a non-Serializable
        // class throws IllegalArgumentException.
        val clazz = Class.forName(className, false, SAFlutterKit::class.java.classLoader)
        require(Serializable::class.java.isAssignableFrom(clazz)) { "$className is not Serializable" }
        // newInstance needs an accessible no-argument constructor.
        return clazz.newInstance() as Serializable
    }

    /**
     * 通过反射给类的字段赋值
     *
     * @param obj         类的对象
     * @param fieldName   字段名称
     * @param fieldValue  字段值
     * @return            返回赋值后的字段值
     * @throws Exception  当传递的字段值与字段的类型不一致时抛出异常
     */
    @Throws(Exception::class)
    private fun setFieldValue(obj: Any, fieldName: String, fieldValue: Any): Any {
        // 区分大小写，否则报错：NoSuchFieldException
        val field: Field = obj.javaClass.getDeclaredField(fieldName)
        // A static field is reported as missing, so only instance fields can be set.
        if (Modifier.isStatic(field.modifiers)) {
            throw NoSuchFieldException(fieldName)
        }
        // This lets private fields be written as well.
        field.isAccessible = true
        field[obj] = fieldValue
        return field[obj]
    }
}
