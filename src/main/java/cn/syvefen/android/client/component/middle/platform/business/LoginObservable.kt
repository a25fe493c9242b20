/*
 * Keeps three process-wide listener lists, for login, logout and user switch, in one singleton.
 * Each notify method calls every listener in its own list, in the order they were registered, and
 * the lists have no synchronization.
 */
package cn.syvefen.android.client.component.middle.platform.business

import cn.melvono.lib.ring_interface.setting.LogoutListener
import cn.syvefen.android.client.component.middle.platform.api.Callback

/*
Description: 登入登出观察者
*/
object LoginObservable {
    /**
     * Lists accept duplicates: a listener added twice is called twice, and one unregister call
     * removes only one copy.
     */
    private val logoutListeners = ArrayList<LogoutListener>()
    private val loginListeners = ArrayList<Callback>()
    private val switchUserListeners = ArrayList<Callback>()

    fun notifyLoginListener() {
        // A callback must not register or unregister on this list while it runs, or the ArrayList
        // iterator throws ConcurrentModificationException.
        for (callback in loginListeners) {
            callback.callback()
        }
    }

    fun notifyLogoutListener() {
        for (listener in logoutListeners) {
            listener.onLogout()
        }
    }

    fun notifySwitchUserListener() {
        for (callback in switchUserListeners) {
            callback.callback()
        }
    }

    fun registerLoginListener(listener: Callback) {
        loginListeners.add(listener)
    }

    fun registerLogoutListener(listener: LogoutListener) {
        logoutListeners.add(listener)
    }

    fun registerSwitchUserListener(listener: Callback) {
        switchUserListeners.add(listener)
    }

    fun unRegisterLoginListener(listener: Callback) {
        loginListeners.remove(listener)
    }

    fun unRegisterLogoutListener(listener: LogoutListener) {
        logoutListeners.remove(listener)
    }

    fun unRegisterSwitchListener(listener: Callback) {
        switchUserListeners.remove(listener)
    }
}
