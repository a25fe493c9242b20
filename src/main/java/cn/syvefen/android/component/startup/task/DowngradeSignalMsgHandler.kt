package cn.syvefen.android.component.startup.task

import android.app.Application

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.component.startup.api.model.config.ConfigUpdate
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.listener.SimpleMsgListener

/**
 * Listens, for the life of the process, to the downgrade signals the IM server sends through its
 * trans commands: the server's switches changed, so the remote config is pulled again and the
 * downgrade takes effect without a restart.
 */
object DowngradeSignalMsgHandler {
    @Volatile
    private var monitoring = false

    fun monitor(app: Application) {
        if (monitoring) return
        monitoring = true
        ImManager.getInstance().addMsgListener(object : SimpleMsgListener() {
            override fun onDowngradeSignalMsgReceive(code: Int, msg: String?, dataMap: String?) {
                SLogApi.e("DowngradeSignal", "code=$code, msg=$msg, dataMap=$dataMap, proc=${app.packageName}")
                ConfigUpdate.update()
            }
        })
    }
}
