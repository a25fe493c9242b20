/*
 * Declares the settings service, which opens a settings web page from a nullable URL and registers
 * LogoutListener instances that callers later pass to unRegisterLogoutListener.
 */
package cn.melvono.lib.ring_interface.setting

import cn.quarolor.android.component.IComponentService

interface ISettingService : IComponentService {

    /**
     * 打开设置h5
     */
    fun openH5(url : String?)

    /**
     * 绑定退出登录回调
     */
    fun registerLogoutListener(listener: LogoutListener)

    /**
     * 解绑退出登录监听
     */
    fun unRegisterLogoutListener(listener: LogoutListener)
}
