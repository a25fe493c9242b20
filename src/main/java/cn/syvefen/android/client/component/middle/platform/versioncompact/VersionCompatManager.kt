/*
 * Keeps per-path route block rules parsed from a global config JSON, and when a route is requested
 * shows a dialog, a toast or nothing depending on the rule's level. parseVersionCompatInfo must
 * run first to fill the shared routerRules map that both handlers read. handleRouterPath maps a
 * RouterNode's target class to a path through RouterPathCollector, while handleUnknownRouterPath
 * looks the given string up directly. A true result means a dialog was shown and the caller should
 * hold the route; false means the route goes on.
 */
package cn.syvefen.android.client.component.middle.platform.versioncompact

import android.util.ArrayMap
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.android.component.util.RouterPathCollector
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.utils.VersionUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.version.UpdateManager
import cn.syvefen.lib.basic.utils.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syvefen.android.client.component.middle.platform.R
import java.lang.ref.WeakReference

object VersionCompatManager {
    /**
     * Rule table keyed by route path, filled only by parseVersionCompatInfo. Entries are added or
     * replaced but never removed, so rules from earlier parses stay.
     */
    private val routerRules: ArrayMap<String, RouterConfigItem> = ArrayMap()
    /**
     * Key inside globalConfig whose value is a JSON string, not an object, holding the rules.
     */
    private const val ROUTER_RULES_KEY = "common_router_block_config"


    /**
     * 处理路由路径
     */
    @JvmStatic
    fun handleRouterPath(routerNode: RouterNode?, function: (() -> Unit)?): Boolean {
        if (routerNode == null) {
            return false
        }
        // Looks up the collected route string for the target class name. A target with no entry is
        // not blocked and returns false.
        val name = RouterPathCollector.getRouterPaths()[routerNode.target.name]
        if (name != null) {
            // Only the text before the first colon is the rule key, so "/a/b:x" gives "/a/b"; a
            // string with no colon is used whole.
            val pathInfo = name.split(":")
            if (pathInfo.isNullOrEmpty()) {
                return false
            }
            val path = pathInfo[0]
            if (routerRules.get(path) == null) {
                return false
            }
            val configItem = routerRules.get(path)!!
            // Level 1 shows a dialog that cannot resume the route, level 2 can resume it on close,
            // and level 3 only toasts. Any other level does nothing.
            when (configItem.level) {
                1 -> {
                    // Without a FragmentActivity on top no dialog can be shown, so false lets the
                    // route go on.
                    val topFragmentActivity =
                        AppListenerHelper.getTopActivity() as? FragmentActivity ?: return false
                    val config = RingDialogConfig()
                    // The fragment is created before the buttons so that their click lambdas can
                    // dismiss it.
                    val newInstance = RingDialogFragment.newInstance(config)
                    config.title(configItem.title)
                    config.verticalMargin(24, 0)
                    config.text(configItem.content)
                    config.verticalMargin(12, 24)
                    config.button(true, "关闭", R.style.No_Button_1) { newInstance.dismiss() }
                    config.verticalMargin(0, 24)
                    config.button(
                        true,
                        "${configItem.confirm}",
                        R.style.Yes_Button_1
                    ) {
                        // Confirm starts an update check against the same activity, held weakly,
                        // then closes the dialog.
                        UpdateManager.checkVersion(WeakReference(topFragmentActivity), 1, false)
                        newInstance.dismiss()
                    }
                    val supportFragmentManager = topFragmentActivity.supportFragmentManager
                    newInstance.show(supportFragmentManager, "")
                    // True makes the interceptor hold the route; closing this dialog never resumes
                    // it.
                    return true
                }

                2 -> {
                    val currentActivity =
                        AppListenerHelper.getTopActivity() as? FragmentActivity ?: return false
                    val config = RingDialogConfig()
                    val newInstance = RingDialogFragment.newInstance(config)
                    config.title(configItem.title)
                    config.verticalMargin(24, 0)
                    config.text(configItem.content)
                    config.verticalMargin(12, 24)
                    config.button(true, "关闭", R.style.No_Button_1) {
                        // Closing runs the caller's lambda first, which in the interceptor
                        // continues the held navigation.
                        function?.invoke()
                        newInstance.dismiss()
                    }
                    config.verticalMargin(0, 24)
                    config.button(true, configItem.confirm, R.style.Yes_Button_1) {
                        UpdateManager.checkVersion(
                            WeakReference(currentActivity),
                            1,
                            false
                        )
                        newInstance.dismiss()
                    }
                    val supportFragmentManager = currentActivity.supportFragmentManager
                    newInstance.show(supportFragmentManager, "")
                    return true
                }

                // Shows the toast and falls through to false, so the route still proceeds.
                3 -> ToastUtils.show(configItem.content)
                else -> {}
            }
        }
        return false
    }

    @JvmStatic
    fun handleUnknownRouterPath(routerNode: String): Boolean {
        if (routerNode.isEmpty()) {
            return false
        }
        if (routerRules.get(routerNode) == null) {
            return false
        }
        val configItem = routerRules.get(routerNode) ?: return false
        when (configItem.level) {
            1, 2 -> {
                val currentActivity =
                    AppListenerHelper.getTopActivity() as? FragmentActivity ?: return false
                val config = RingDialogConfig()
                val newInstance = RingDialogFragment.newInstance(config)
                config.title(configItem.title)
                config.verticalMargin(24, 0)
                config.text(configItem.content)
                config.verticalMargin(12, 24)
                config.button(true, "关闭", R.style.No_Button_1) { newInstance.dismiss() }
                config.verticalMargin(0, 24)
                config.button(true, configItem.confirm, R.style.Yes_Button_1) {
                    UpdateManager.checkVersion(WeakReference(currentActivity), 1, false)
                    newInstance.dismiss()
                }
                val supportFragmentManager = currentActivity.supportFragmentManager
                newInstance.show(supportFragmentManager, "")
                return true
            }
            3 -> ToastUtils.show(configItem.content)
            else -> {}
        }
        return false
    }

    /**
     * 解析版本兼容信息
     */
    @JvmStatic
    fun parseVersionCompatInfo(json: JsonObject?) {
        // Any failure is swallowed, including null json, a missing globalConfig or malformed rule
        // text. Rules put before the failure remain in the table.
        try {
            // A missing rules key ends parsing without touching the table.
            val value =
                json!!.get("globalConfig").asJsonObject[ROUTER_RULES_KEY] ?: return
            // The stored string holds an object mapping version names to arrays of rule items.
            val asJsonObject = JsonParser().parse(value.asString).asJsonObject
            val versionIterator = asJsonObject.keySet().iterator()
            while (versionIterator.hasNext()) {
                val versionNumber = versionIterator.next()
                // Only version groups at or above the running app version apply. For example, with
                // app "3.2" a key "3.1" is skipped when convertVersion ranks it lower, while "3.2"
                // and "4.0" are taken.
                if (VersionUtils.convertVersion(AppBuildConfig.VERSION_NAME) <= VersionUtils.convertVersion(
                        versionNumber
                    )
                ) {
                    val itemArray = asJsonObject.getAsJsonArray(versionNumber)
                    for (element in itemArray) {
                        val configItem =
                            Gson().fromJson(element.asJsonObject, RouterConfigItem::class.java)
                        // Each item records its group key so that a later duplicate can compare
                        // versions.
                        configItem.version = versionNumber
                        // For a repeated path the lower level wins, and at equal levels the lower
                        // version group wins. For example, level 2 from "4.0" followed by level 2
                        // from "3.5" keeps "3.5", and any level 1 replaces a level 2. On an exact
                        // tie the first entry stays.
                        if (routerRules.get(configItem.path) == null) {
                            routerRules.put(configItem.path, configItem)
                            continue
                        }
                        val oldValue = routerRules.get(configItem.path)!!
                        if (oldValue.level > configItem.level) {
                            routerRules.put(configItem.path, configItem)
                            continue
                        }
                        if (oldValue.level == configItem.level) {
                            if (VersionUtils.convertVersion(oldValue.version)
                                > VersionUtils.convertVersion(configItem.version)
                            ) {
                                routerRules.put(configItem.path, configItem)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

}
