package cn.syvefen.android.component.setting

import android.content.Context
import cn.melvono.lib.ring_interface.setting.ISettingService
import cn.melvono.lib.ring_interface.setting.LogoutListener
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.business.LoginObservable
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper

/**
 * Settings service of the other components: opens pages of the settings H5 and lets them follow
 * logouts.
 */
@Router(path = "/setting/SettingService")
class SettingService : ISettingService {

    override fun init(context: Context?) {
    }

    /** Opens url (a path of the settings H5, e.g. "index.html#/other", or a full url). */
    override fun openH5(url: String?) {
        if (url.isNullOrEmpty()) return
        val fullUrl = if (url.startsWith("http")) url else Const.BASE_H5_URL + "setting/" + url
        RingRouter.instance().build("/H5/H5Activity")
            .withString("url", H5Helper.buildUrl(fullUrl, null))
            .withBoolean("isShare", false)
            .navigate()
    }

    override fun registerLogoutListener(listener: LogoutListener) {
        LoginObservable.registerLogoutListener(listener)
    }

    override fun unRegisterLogoutListener(listener: LogoutListener) {
        LoginObservable.unRegisterLogoutListener(listener)
    }
}
