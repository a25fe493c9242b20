/*
 * Exposes the Flutter method channel "ring_channel_teenage_mode", which reads and changes a
 * per-user teenage-mode flag and password through SKVExt. The flag is an int under "teenage_mode":
 * opening writes 1, and closing or forgetting writes 0. The password is a string under
 * "teenage_password", written on open and only compared on close. A correct close also routes the
 * top activity to the homepage, and forgetting launches a new login task. Detaching releases
 * nothing.
 */
package cn.syvefen.android.flutter.plugins

import android.content.Intent

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.lib.widget.toast.MateToast

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodChannel

/**
 *  description: 青少年模式channel
 */
class TeenageChannelPlugin : FlutterPlugin {

    private var channel: MethodChannel? = null
    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "ring_channel_teenage_mode").apply {
            setMethodCallHandler { call, result ->
                when (call.method) {
                    "getState" -> result.success(SKVExt.getIntWithUser(
                        "teenage_mode", 0))
                    "openTeenageMode" -> {
                        // The argument may be null, and it is stored as given.
                        SKVExt.putStringWithUser("teenage_password", call.argument("password"))
                        SKVExt.putIntWithUser("teenage_mode", 1)
                        MateToast.showToast("已开启青少年模式")
                        result.success(1)
                    }
                    "closeTeenageMode" -> {
                        val  password = call.argument<String>("password")
                        // The supplied password is also passed as the default value, so if the
                        // lookup falls back to that default, the comparison below succeeds.
                        val originPassword = SKVExt.getStringWithUser("teenage_password", password)
                        // Kotlin == compares string content, and two nulls count as equal.
                        if (password == originPassword) {
                            SKVExt.putIntWithUser("teenage_mode", 0)
                            // Dart gets its reply before navigation and the toast run.
                            result.success(1)
                            // The route goes to tab index 0. CLEAR_TOP with SINGLE_TOP reuses an
                            // existing homepage instance instead of stacking a new one.
                            RingRouter.instance().route("/common/homepage")
                                .withInt("home_idex", 0)
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigate(AppListenerHelper.getTopActivity())
                            MateToast.showToast("已关闭青少年模式")
                        } else {
                            MateToast.showToast("密码错误，请重新输入")
                            result.success(0)
                        }
                    }
                    "forgetPassword" -> {
                        // This only clears the flag and starts a new login task; the saved
                        // password stays.
                        SKVExt.putIntWithUser("teenage_mode", 0)
                        // The reply is sent before the login task starts.
                        result.success(null)
                        RingRouter.instance().service(ILoginService::class.java)!!.launchNewTask()
                    }
                    else -> result.notImplemented()
                }
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) = Unit
}
