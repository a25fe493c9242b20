/*
 * Turns a page path sent from Flutter on "channel_h5" into a full H5 URL. A "buildUrl" call keeps
 * a value that isNetUrl accepts as it is, and prefixes anything else with an environment-dependent
 * base from getDomain. Either way it appends the string params through H5Helper.buildUrl and
 * returns the result.
 */
package cn.syvefen.android.flutter.plugins

import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.utils.ext.isNetUrl
import cn.brarilio.android.util.DomainsManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RingH5Plugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MethodChannel(binding.binaryMessenger,"channel_h5").setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            when (call.method) {
                "buildUrl" -> {
                    // 获取相对路径，相对路径放在 url 中，参数放在 params 中
                    val relativeUrl = call.argument<String>("url")
                    val params = call.argument<Map<String, String>>("params")
                    // For example, a relative path "a/b" with environment type 0 becomes the fixed
                    // fallback base followed by "a/b" before the params are added.
                    val url  = if (relativeUrl.isNetUrl()) {
                        relativeUrl
                    } else {
                        getDomain() + relativeUrl
                    }
                    result.success(H5Helper.buildUrl(url, params))
                }
                else -> result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    private fun getDomain(): String{
        // The environment type is read from MMKV on every call and is 0 when the key was never
        // stored.
        val buildConfig = RingMMKV.getMmkv().getInt("BuildConfig_ENV_TYPE", 0)
        // Value 1 returns a fixed prefix host, 3 asks DomainsManager for the test domain, and
        // every other value, including the default 0, uses the fixed fallback base.
        return when (buildConfig) {
            1 -> {
                "http://pre-app.example/web-"
            }
            3 -> {

                DomainsManager.getH5TestDomain()
            }
            else->{
                "https://app.example/"
            }
        }
    }

}
