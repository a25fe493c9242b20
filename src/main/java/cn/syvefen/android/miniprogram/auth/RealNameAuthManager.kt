/*
 * Runs real-name authentication for a mini program and reports online and offline behaviour to the
 * open platform API. checkAuthState fetches the auth state and pi, and showAuthDialog stores that
 * pi, then on the main thread either reports online or shows the matching dialog. Once pi is set,
 * foreground and background events send online and offline reports. Offline reports carry the si
 * returned by the previous response.
 */
package cn.syvefen.android.miniprogram.auth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppLifeNotifier
import cn.syvefen.android.miniprogram.activity.ExternalUnionLoaderActivity
import cn.syvefen.android.miniprogram.api.AppletsNet
import cn.syvefen.android.miniprogram.api.IOpenPlatformApi
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.utils.runOnMain
import cn.syvefen.android.net.RingNet

class RealNameAuthManager(
    val appProperty: AppProperty,
    val activity: AppCompatActivity
) {
    companion object {
        const val ONLINE = "1"
        const val OFFLINE = "0"
    }

    /**
     * Set by showAuthDialog; while it is null no behaviour report is sent.
     */
    private var userPi: String? = null
    /**
     * Session value from the last userBehavior response, sent back only with offline reports.
     */
    private var userSi: String? = null

    /**
     * 计算用户在线时长
     */
    private val lifeListener = object : AppLifeNotifier.SimpleLifeListener() {
        override fun onBackground() {
            super.onBackground()
            onUserAuthComplete(OFFLINE)
        }

        override fun onForeground() {
            super.onForeground()
            onUserAuthComplete(ONLINE)
        }
    }

    init {
        // Stays registered for the manager's lifetime; destroy removes it.
        AppLifeNotifier.addLifeListener(lifeListener)
    }

    fun onUserAuthComplete(status: String) {
        // Returns without a request before auth supplies a pi, so early lifecycle events send
        // nothing.
        val pi = userPi ?: return
        val api = RingNet.obtain(IOpenPlatformApi::class.java)
        val ob = api.userBehavior(
            mutableMapOf(
                "apId" to appProperty.id,
                "bt" to status,
                "pi" to pi,
                "si" to (if (status == ONLINE) "" else (userSi ?: ""))
            )
        )

        // Errors are ignored; a returned si replaces the stored one, so online then offline sends
        // that si back.
        AppletsNet.request(ob) { data, error ->
            data?.get("si")?.let { userSi = it as String }
        }
    }

    fun checkAuthState() {
        val ob = RingNet.obtain(IOpenPlatformApi::class.java).authState(mapOf("apId" to appProperty.id))
        AppletsNet.request(ob) { d, e ->
            d ?: return@request

            // state is cast to Double before conversion, so for example 2.0 becomes GRANT.
            val pi = d["pi"] as String?
            showAuthDialog(AuthCode((d["state"] as Double).toInt()), pi)
        }
    }

    fun destroy() {
        AppLifeNotifier.removeLifeListener(lifeListener)
        // Reports offline after unregistering, so a later background event cannot repeat it.
        onUserAuthComplete(OFFLINE)
    }

    internal fun showAuthDialog(value: AuthCode, pi: String?) {
        // A null pi here clears userPi and stops later behaviour reports.
        userPi = pi
        runOnMain {
            when (value) {
                GRANT -> {
                    onUserAuthComplete(ONLINE)
                }

                CHECK -> {
                    RealNameAuthenticationDialog(this).also {
                        // 点击取消时，关闭页面
                        it.setDismissByUserListener {
                            activity.finish()
                        }
                    }.apply {
                        arguments = Bundle().apply {
                            putString("appId", appProperty.id)
                        }
                    }.show(
                        activity.supportFragmentManager.beginTransaction(),
                        ExternalUnionLoaderActivity::class.java.name
                    )
                }

                IN_AUTH -> {
                    RealNameAuthenticationDialog.showAuthenticatingDialog(activity)
                }

                DENY -> {
                    RealNameAuthenticationDialog.showAuthenticationResultDialog(activity)
                }
            }
        }
    }
}
