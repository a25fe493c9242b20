/*
 * Router service at /relieve/detail that takes a bundle holding qId and an optional enterFrom,
 * fetches that question's detail and shows it in a dialog over the top activity. run checks that
 * the app is in the foreground and the top activity is alive before requesting. The callback then
 * passes the result to showDetailDialog.
 */
package cn.syvefen.android.component.chat.relieve

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.component.shortcut.IShortcutService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.api.RelieveApiService
import cn.syvefen.android.component.chat.bean.RelieveDetailInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 弹出解忧详情弹框
 */
@Router(path = "/relieve/detail")
class IRelieveServer : IShortcutService {

    override fun init(context: Context?) {

    }

    private fun showDetailDialog(
        activity: Activity,
        info: RelieveDetailInfo?,
        enterFrom: String?,
    ) {
        // A null info also yields a null qId, so this check is what keeps the !! on the next line
        // from throwing.
        if (info?.qId.isNullOrEmpty()) return
        RelieveDetailDialog.show(activity as? AppCompatActivity, info!!, enterFrom)
    }

    override fun run(bundle: Bundle?) {
        try {
            val qId = bundle?.getString("qId")
            val enterFrom = bundle?.getString("enterFrom")
            // No request is made while the app runs in the background.
            if (qId.isNullOrEmpty() || AppListenerHelper.isRunInBackground) return
            val topActivity = AppListenerHelper.getTopActivity()
            if (topActivity == null || topActivity.isDestroyed || topActivity.isFinishing) return

            // topActivity is captured before the request, so the dialog goes to that activity even
            // if another comes to the top meanwhile.
            RelieveApiService.getRelieveQuestionDetail(qId,
                object : SimpleHttpCallback<RelieveDetailInfo>() {
                    override fun onNext(info: RelieveDetailInfo?) {
                        showDetailDialog(topActivity, info, enterFrom)
                    }
                })

        } catch (e: Throwable) {
        }
    }


}
