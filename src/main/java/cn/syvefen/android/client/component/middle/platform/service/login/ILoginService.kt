/*
 * Declares a component service for login. It covers module setup, paired register and unregister
 * calls for login, user-switch and logout listeners, and entry points for phone prefetch, code
 * validation and a measure check.
 */
package cn.syvefen.android.client.component.middle.platform.service.login

import androidx.appcompat.app.AppCompatActivity

import cn.melvono.lib.ring_interface.setting.LogoutListener
import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.client.component.middle.platform.api.Callback
import cn.syvefen.android.client.component.middle.platform.api.NetCallback
import cn.syvefen.android.client.component.middle.platform.api.NetCallbackBionic

interface ILoginService: IComponentService {
    fun initLoginModule()
    /**
     * Pair each register call with its unregister call and pass the same object to both.
     */
    fun registerLoginListener(callback: Callback)
    fun unRegisterLoginListener(callback: Callback)
    fun registerSwitchUserListener(callback: Callback)
    fun unRegisterSwitchListener(callback: Callback)
    fun registerLogoutListener(listener: LogoutListener)
    fun unRegisterLogoutListener(listener: LogoutListener)

    fun launchNewTask()
    fun preGetPhone()

    fun cancelLoginWarner()

    fun launchCodeValidActivity(activity : AppCompatActivity, phone: String, dynamicPass: String, requestId: String)
    /**
     * Two forms of the same check: one takes a nullable NetCallback, the other a non-null
     * NetCallbackBionic.
     */
    fun isMeasureRequired(netCallback: NetCallback?)
    fun isMeasureRequiredBionic(netCallback: NetCallbackBionic)
}
