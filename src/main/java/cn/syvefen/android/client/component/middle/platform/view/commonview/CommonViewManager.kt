/*
 * Singleton that picks a factory by integer type and creates common views. Types above 1000 go to
 * the ring factory. Registered types go to their factory, with a size scene read from a bundled
 * JSON asset. Any other type falls back to the version-compatible factory. Scene sizes are parsed
 * once per type and scene name and then cached, and the asset itself is read only on the first
 * scene lookup.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.ArrayMap
import android.util.TypedValue

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.view.commonview.common.RingCommonViewFactory
import cn.syvefen.android.client.component.middle.platform.view.commonview.compact.VersionCompactViewFactory

import org.json.JSONObject

class CommonViewManager private constructor() {
    companion object {
        @JvmStatic
        val instance: CommonViewManager by lazy {
            CommonViewManager()
        }

        // The form some Kotlin callers use.
        @JvmStatic
        @JvmName("getInstanceCompat")
        fun getInstance(): CommonViewManager = instance
    }

    private val commonViewMap: MutableMap<Int, CommonViewFactory> = ArrayMap()
    private val ringCommonViewFactory = RingCommonViewFactory()
    private val versionCompactFactory = VersionCompactViewFactory()
    private val configJson: String by lazy {
        // Reads the whole asset on first access; a missing file throws at that point.
        val inputStream = CornerStone.getContext().assets.open("commonviewconfig.json")

        inputStream.bufferedReader().use { it.readText() }
    }
    private val configJsonObject: JSONObject by lazy {
        JSONObject(configJson)
    }
    /**
     * Cache keyed by type, then by scene name, filled as scenes are first requested.
     */
    private val configMap: MutableMap<Int, MutableMap<String, Config.Scene>> = ArrayMap()

    /**
     * Creates and stores an empty map the first time a type is looked up.
     */
    private fun findConfigMap(type: Int) =
        configMap[type]
            ?: ArrayMap<String, Config.Scene>().apply {
                configMap[type] = this
            }

    private fun findScene(type: Int, scene: String?): Config.Scene? {
        // A null or empty scene name returns null without touching the JSON.
        if (TextUtils.isEmpty(scene)) {
            return null
        }
        val sceneMap = findConfigMap(type)
        var resultScene = sceneMap[scene]
        if (resultScene == null) {
            val key = "config$type"
            // For type 3 and scene "home" this reads config3.home.size; any missing key throws
            // JSONException.
            val sizeJsonObject =
                configJsonObject.getJSONObject(key).getJSONObject(scene!!).getJSONObject("size")
            resultScene =
                Config.Scene(
                    Config.Size(
                        getSizeDP(sizeJsonObject.getInt("width")),
                        getSizeDP(sizeJsonObject.getInt("height"))
                    )
                )
            sceneMap[scene] = resultScene
        }
        return resultScene
    }

    private fun getSizeDP(dp: Int): Int {
        // Positive values are converted from dp to pixels using the system display metrics; zero
        // or negative values pass through unchanged.
        if (dp > 0) {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                Resources.getSystem().displayMetrics
            ).toInt()
        }
        return dp
    }

    fun createCommonView(
        context: Context,
        type: Int,
        scene: String? = null,
        source: String? = null
    ): CommonView? {
        // Exactly 1000 is not above the limit and goes through the registry.
        if (type > 1000) {
            return ringCommonViewFactory.createView(context,null,source)
        }
        // The scene is looked up only when a factory is registered, because the safe call skips
        // evaluating its arguments.
        return commonViewMap[type]?.createView(context, findScene(type, scene), source)
            ?: versionCompactFactory.createView(context,null,source)
    }

    @Synchronized
    fun register(type: Int, factory: CommonViewFactory) {
        // Registering the same type again replaces the earlier factory.
        if (type > 1000) {
            throw IllegalArgumentException("type=$type, type 在 1000 以上为通用模版，无需注册")
        }
        commonViewMap[type] = factory
    }
}
