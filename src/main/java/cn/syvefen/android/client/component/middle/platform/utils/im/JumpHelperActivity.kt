/*
 * Receives a wrapped Intent in the realIntent extra, acts on it according to its pushType extra,
 * and then finishes itself. Hot chat room pushes go to the voice party service, and router URL
 * pushes go to NotifierClickReceiver. Any other intent is started only if it targets this app's
 * own package, and only after its URI grant flags are removed. Before any of this, it records
 * whether the app was in the background when the click arrived.
 */
package cn.syvefen.android.client.component.middle.platform.utils.im

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.melvono.lib.ring_interface.voiceparty.IVoicePartyService
import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.event.square.SwitchMainTabEvent
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper
import cn.syvefen.android.client.component.middle.platform.receiver.NotifierClickReceiver
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtils
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtilsV2
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.AppUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

class JumpHelperActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val realIntent =
            intent.getParcelableExtra<Intent>("realIntent")

        // This is set before the null check, so it is updated even when there is nothing to open.
        NotifierClickReceiver.CLICK_NOTIFIER = AppUtils.isBackground()
        if (realIntent == null) {
            return
        }
        var pushType = ""

        //这一步反解不会影响到原先的intent
        try {
            // A missing pushType makes !! throw. The catch resets pushType to empty, which sends
            // control to the last branch.
            pushType = Intent(realIntent).getStringExtra("pushType")!!
        } catch (e: Exception) {
            e.printStackTrace()
            pushType = ""
        }
        SLogApi.dOnlyPrint("derek110", "pushType$pushType")
        if ("PUSH_HOT_CHAT_ROOM" == pushType) {
            val roomId = realIntent.getStringExtra("roomId")
            val map = GsonUtils.stringToMapObj(realIntent.getStringExtra("extMap"))
            // If the service is not found, the call yields null and no jump happens.
            RingRouter.instance().service(IVoicePartyService::class.java)?.run {
                pushJump(IVoicePartyService.PushJumpParams(pushType, roomId, map))
            }
        } else if ("ring_router_url" == pushType) {
            try {
                // Exceptions from handling or tracking are caught, so the activity still reaches
                // finish().
                NotifierClickReceiver.dealPushMessage(realIntent)
                //统计
                AppEventUtils.trackNotificationClick(realIntent.getStringExtra("trackId"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // An intent aimed at another package starts nothing, and the activity closes.
            if (!targetsOwnPackage(realIntent)) {
                finish()
                return
            }
            // Removing these flags keeps the forwarded intent from passing URI access grants to
            // its target.
            realIntent.removeFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
            )
            //真正启动activity
            realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            NotifierUtils.startComponent(realIntent) { intent ->
                val trackId = realIntent.getStringExtra("trackId")
                AppEventUtils.trackNotificationClick(trackId)
                // The intent passed back by startComponent supplies the userId that decides
                // whether a secondary-user click is also tracked.
                if (AccountDbHelper.isSubUser(intent.getStringExtra("userId"))) {
                    AppEventUtilsV2.trackClickApp_SecPushMessageClick(trackId)
                }
                // If push_type is absent, only tracking happens; PLANET switches the main screen
                // to tab 0.
                val push_type = realIntent.getStringExtra("push_type") ?: return@startComponent
                if ("PLANET" == push_type) {
                    MartianEvent.post(SwitchMainTabEvent(0))
                }
            }
        }
        finish()
    }

    /**
     * Checks the explicit component first, then the package. An intent with neither is pinned to
     * this package and accepted, so an implicit intent can resolve only inside the app.
     */
    private fun targetsOwnPackage(target: Intent): Boolean {
        val component = target.component
        if (component != null) {
            return component.packageName == packageName
        }
        val targetPackage = target.`package`
        if (targetPackage != null) {
            return targetPackage == packageName
        }
        target.setPackage(packageName)
        return true
    }
}
