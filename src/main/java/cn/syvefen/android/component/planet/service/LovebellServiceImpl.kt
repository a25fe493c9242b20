/*
 * Registers a LoveBellService at router path "/service/loveBellService" whose methods all do
 * nothing and whose isShow always reports false, so callers resolving that path get a no-op
 * service.
 */
package cn.syvefen.android.component.planet.service

import android.app.Activity
import android.content.Context

import cn.melvono.lib.ring_interface.planet.LoveBellService
import cn.quarolor.android.component.annotation.Router

@Router(path = "/service/loveBellService")
class LovebellServiceImpl : LoveBellService {
    override fun init(context: Context?) {

    }

    override fun excludePage(activity: Activity) {

    }

    override fun showLoveBellSettingDialog(context: Context?) {

    }

    override fun dismiss() {

    }

    override fun setOriMusicState(oriMusicState: String?) {

    }

    override val isShow: Boolean get() {
        return false
    }


}
