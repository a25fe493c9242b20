/*
 * Routes the relieve feature's flows to a Flutter call page, the mini program, H5 report, user
 * homepage and conversation screens, and shows the ban and call-confirm dialogs. The four
 * call-page methods open the same Flutter container and page with different string flags. For an
 * incoming call, toCallingDialog fetches the caller's info, then either opens the receive page
 * through jump2Flutter or queues a global window, and also posts a notification while the app is
 * in the background. jump2Flutter and addToNotify write RelieveImHelper.jumpTasks and
 * RelieveImHelper.notifyID, which other code shares.
 */
package cn.syvefen.android.component.chat.relieve

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.receiver.NotifierClickReceiver
import cn.syvefen.android.client.component.middle.platform.ui.ForbidDialog
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.im.Notifier
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.halfwindow.RelieveGlobalWindowTask
import cn.syvefen.android.component.chat.ChatPushLandingPageActivity
import cn.syvefen.android.component.chat.ConversationActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.RelieveApiService
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo
import cn.syvefen.android.component.chat.bean.RelieveImInfo
import cn.syvefen.android.component.chat.bean.RelieveReportEvent
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.miniprogram.core.activity.SLMiniAppMainActivity
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ResUtils
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

object RelieveRouterHelper {

    /**
     * Route paths inside the mini program; any of them can be given to toSmpPage as the start URL.
     */
    const val PAGE_HOME = "pages/home/home"
    const val PAGE_EXCHANGE = "pages/exchange/exchange"
    const val PAGE_WAITING = "pages/waiting/waiting"
    const val PAGE_PUBLISH = "pages/publish/publish"
    const val PAGE_ORDER = "pages/order/order"
    const val PAGE_VERTIFY = "pages/vertify/vertify"

    // 小程序 appid 随环境不同
    private val smpId: Int
        get() {
            // ApiEnv.getEnv() values 1 and 3 each have their own app id, and any other value falls
            // back to the default.
            return when (ApiEnv.getEnv()) {
                1 -> 84
                3 -> 82
                else -> 71
            }
        }

    // 解忧奇妙铺专属flutter跳转处理
    // ==================================================
    private const val FLUTTER_CONTAINER_PATH = "/flutter/relieve"
    /**
     * Every Flutter call page here uses this container path and page id, so only the param map
     * tells the pages apart.
     */
    private const val FLUTTER_PAGE_ID = "page_allay_sorrow_shop"

    // 呼叫用户，拨号界面（主动接起电话界面）
    internal fun toSendCallPage(qId: String?, avatarName: String?) {
        // Returns silently on a null or empty id or name; the callData built here carries only the
        // avatar name.
        if (qId.isNullOrEmpty() || avatarName.isNullOrEmpty()) return
        val callData = RelieveHouseUserInfo.createWithAvatar(avatarName)
        // Flags go to Flutter as the strings "true"/"false", with both false on the calling side.
        val param = hashMapOf(
            "isIssuer" to "false",
            "isAnswering" to "false",
            "qId" to qId,
            "callData" to JsonUtils.toJson(callData)
        )
        SAFlutterKit.openFlutterPage(FLUTTER_CONTAINER_PATH, FLUTTER_PAGE_ID, param)
    }

    // 接电话界面（被动接电话）
    fun toReceiveCallPage(
        qId: String?, countDownTime: Int?, callData: RelieveHouseUserInfo?
    ) {
        // The countdown must be positive: after 50 s in the background, jump2Flutter computes 45 -
        // 50 = -5, and this guard drops the page.
        if (qId.isNullOrEmpty() || countDownTime == null || countDownTime <= 0 || callData == null) return
        val param = hashMapOf(
            "isIssuer" to "true",
            "isAnswering" to "false",
            "qId" to qId,
            "countDownTime" to countDownTime.toString(),
            "callData" to JsonUtils.toJson(callData)
        )
        SAFlutterKit.openFlutterPage(FLUTTER_CONTAINER_PATH, FLUTTER_PAGE_ID, param)
    }


    // 某人拨号用户，某人接电话（不管是己方还是对方接）
    fun toAnyAnswerEndPage(qId: String?, isIssuer: String?) {
        // isIssuer is passed through as the caller's string, so either side can open the end page.
        if (qId.isNullOrEmpty() || isIssuer.isNullOrEmpty()) return
        val param = hashMapOf(
            "isIssuer" to isIssuer, "isAnswering" to "true", "qId" to qId, "isEnd" to "true"
        )
        SAFlutterKit.openFlutterPage(FLUTTER_CONTAINER_PATH, FLUTTER_PAGE_ID, param)

    }

    // 陪伴界面
    fun toReceiveAnswerPage(qId: String?) {
        if (qId.isNullOrEmpty()) return
        val param = hashMapOf(
            "isIssuer" to "true", "isAnswering" to "true", "qId" to qId, "isEnd" to "false"
        )
        SAFlutterKit.openFlutterPage(FLUTTER_CONTAINER_PATH, FLUTTER_PAGE_ID, param)

    }

    // 跳转去填写问题单
    fun toVoicePageWithParams(map: Map<String, String?>?) {
        if (map.isNullOrEmpty()) return
        // Only these three keys are required to be non-empty; every other entry is forwarded as
        // given.
        if (map["isIssuer"].isNullOrEmpty() || map["isAnswering"].isNullOrEmpty() || map["qId"].isNullOrEmpty()) return
        // HashMap(map) copies the entries, so the cast and the Flutter kit act on a new map, not
        // the caller's.
        @Suppress("UNCHECKED_CAST")
        SAFlutterKit.openFlutterPage(FLUTTER_CONTAINER_PATH, FLUTTER_PAGE_ID, HashMap(map) as HashMap<String, String>)
    }
    // ==================================================

    fun toSmpPage(route: String) {
        // The appid comes from smpId for the current environment, and the route becomes the start
        // URL.
        RingRouter.instance().build("/smp").withString("appid", smpId.toString())
            .withString("startUrl", route).navigate()
    }

    fun toForbiddenDialog(activity: Activity?, unbanTime: Long?) {
        // A finished or destroyed activity, or a null or negative unbanTime, shows nothing; zero
        // still passes.
        if ((activity == null) || activity.isFinishing || activity.isDestroyed || (unbanTime == null) || (unbanTime < 0)) return
        val forbidDialog = ForbidDialog(activity)
        // Confirm only dismisses, while the close listener finishes the host activity.
        forbidDialog.setConfirmListener {
            forbidDialog.dismiss()
        }
        forbidDialog.setCloseActivityListener {
            activity.finish()
        }
        forbidDialog.show(unbanTime)
    }

    fun toSendCallPageWithCheck(qId: String?, avatarName: String?) {
        // Uses the current top activity, not one from the caller; nothing happens in the
        // background or when the top is not a FragmentActivity.
        val activity = AppListenerHelper.getTopActivity() as? FragmentActivity
        if ((activity == null) || activity.isFinishing || activity.isDestroyed || AppListenerHelper.isRunInBackground) return
        // Steps run in order: permission grant, audio-conflict check, native library download,
        // then the call page.
        RelieveUtils.checkPermission(activity, onGranted = {
            if (RelieveUtils.isAudioConflict()) return@checkPermission
            StableSolibUtils.shouldDownloadSo(activity, true) {
                toSendCallPage(qId, avatarName)
            }
        })

    }

    fun toCallConfirmDialog(activity: FragmentActivity?, onConfirm: () -> Unit) {
        if ((activity == null) || activity.isFinishing || activity.isDestroyed) return
        val dialogConfig = RingDialogConfig()
        val ringDialogFragment = RingDialogFragment.newInstance(dialogConfig)
        dialogConfig.title(ResUtils.getString(R.string.c_ct_relieve_call_confirm_title))
        dialogConfig.verticalMargin(24, 0)
        dialogConfig.text(ResUtils.getString(R.string.c_ct_relieve_call_confirm_content))
        dialogConfig.verticalMargin(12, 24)
        // The first button only dismisses the dialog.
        dialogConfig.button(
            true,
            ResUtils.getString(R.string.c_ct_relieve_call_confirm_btn_2),
            R.style.No_Button_1
        ) {
            ringDialogFragment.dismiss()
        }
        dialogConfig.verticalMargin(0, 24)
        dialogConfig.button(
            true,
            ResUtils.getString(R.string.c_ct_relieve_call_confirm_btn_1),
            R.style.Yes_Button_1
        ) {
            // Dismisses before running onConfirm, so the callback runs with the dialog already
            // closing.
            ringDialogFragment.dismiss()
            onConfirm.invoke()
        }
        ringDialogFragment.show(activity.supportFragmentManager, "callConfirmDialog")
    }


    internal fun jump2Flutter(info: RelieveHouseUserInfo, qId: String) {
        // In the foreground, the receive page opens at once with the full 45-second countdown.
        if (!AppListenerHelper.isRunInBackground) {
            toReceiveCallPage(
                qId, 45, info
            )
        } else {
            // The page is not opened here; the Runnable is handed to RelieveImHelper.jumpTasks,
            // and the countdown is computed only when it runs.
            val startTime = System.currentTimeMillis()
            RelieveImHelper.jumpTasks = Runnable {
                // 扣除在后台等待的秒数
                val countDown =
                    45 - (System.currentTimeMillis() - startTime) / 1000
                // Integer division truncates: 10.9 s in the background counts as 10, giving 35.
                toReceiveCallPage(qId, countDown.toInt(), info)
            }
        }
    }

    internal fun addToNotify(targetUserIdEcpt: String, qId: String, countDownTime: Int?, callData: RelieveHouseUserInfo) {
        val userId = DataCenter.genUserIdFromEcpt(targetUserIdEcpt)
        // The notification id is the decoded user id as an int; parseInt throws if that id is not
        // numeric or exceeds the Int range.
        val notifyId = Integer.parseInt(userId)
        val nm = CornerStone.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is kept in RelieveImHelper.notifyID so other code can reach this notification.
        RelieveImHelper.notifyID = notifyId
        val toIntent = Intent(CornerStone.getContext(), ChatPushLandingPageActivity::class.java)
        // Clicks go through NotifierClickReceiver, with the landing-page intent carried in the
        // "realIntent" extra.
        val intent =
            Intent(CornerStone.getApplication(), NotifierClickReceiver::class.java).apply {
                action = "action_notification_clicked"
                putExtra("realIntent", toIntent)
            }
        // The same id serves as the request code and the notify id, so a second call for the same
        // user updates the extras and replaces the notification.
        val pendingIntent = PendingIntent.getBroadcast(
            CornerStone.getApplication(),
            notifyId,
            intent,
            if (DataCenter.isGooglePlay()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        NotifierUtils.getNotification(
            "RING", "你的解忧奇妙铺心愿有人响应啦", pendingIntent, null,
            { n ->
                try {
                    // The badge is set whenever the notification is built, but posting happens
                    // only if the app is still in the background at callback time.
                    Notifier.setIconBadgeNum(n, false)
                    if (AppListenerHelper.isRunInBackground) nm.notify(
                        notifyId, n
                    )
                } catch (e: Exception) {
                    // Failures here are printed and swallowed, so a bad notification never breaks
                    // the call flow.
                    e.printStackTrace()
                }
            }, 0
        )
    }


    fun toFeedbackPage(targetUserIdEcpt: String, qId: String) {
        val params = hashMapOf<String, String>()
        // The source code and both ids are sent as query params built by H5Helper.buildUrl.
        params["source"] = "1100"
        params["targetUserIdEcpt"] = targetUserIdEcpt
        params["qId"] = qId
        RingRouter.instance().build("/H5/H5Activity")
            .withString("url", H5Helper.buildUrl(Const.H5URL.REPORT_H5, params)).navigate()
    }


    fun toHomePage(userId: String?) {
        // Skips empty ids and the user's own id.
        if (userId.isNullOrEmpty() || userId == DataCenter.getUserIdEcpt()) return
        RingRouter.instance().build("/account/userHomepage").withString("userId", userId)
            .navigate()
    }

    // 拿到接听电话的用户信息对话框
    fun toCallingDialog(imMessage: ImMessage, imInfo: RelieveImInfo) {
        val targetUserIdEcpt = imInfo.targetUserIdEcpt
        val qId = imInfo.qId
        if (targetUserIdEcpt.isNullOrEmpty() || qId.isNullOrEmpty()) return

        // When audio is already in use, the call is reported as BUSY and no user info is fetched.
        if (RelieveUtils.isAudioConflict(false)) {
            RelieveApiService.reportRelieveEvent(qId, RelieveReportEvent.BUSY)
            return
        }
        RelieveApiService.getRelieveHouseUserInfo(
            targetUserIdEcpt, qId,
            object : SimpleHttpCallback<RelieveHouseUserInfo>() {
                override fun onNext(info: RelieveHouseUserInfo?) {
                    // A null response ends the flow with no window, page or notification.
                    if (info == null) return
                    // Opens the Flutter page directly while chatting with this same user or while
                    // a mini-program page is resumed; otherwise the call waits in the window queue
                    // with its message, info and arrival time.
                    if (AppListenerHelper.getTopActivity() is ConversationActivity && targetUserIdEcpt == BaseConversationFragment.toUser.userIdEcpt) {
                        jump2Flutter(info, qId)
                    } else if (AppListenerHelper.getTopResumedActivity() is SLMiniAppMainActivity) {
                        jump2Flutter(info, qId)
                    } else {
                        WindowQueue.addWindowInQueue(
                            RelieveGlobalWindowTask(
                                imMessage, imInfo, System.currentTimeMillis(), info
                            )
                        )
                    }
                    // In the background, a notification is posted as well as the jump or queue
                    // above.
                    if (AppListenerHelper.isRunInBackground) addToNotify(
                        targetUserIdEcpt, qId, 45, info
                    )
                }
            })
    }

    fun toConversationPage(userIdEcpt: String?) {
        if (userIdEcpt.isNullOrEmpty()) return
        // 不能跟自己聊天
        if (userIdEcpt == DataCenter.getUserIdEcpt()) return

        RingRouter.instance().build("/im/conversationActivity")
            .withString("userIdEcpt", userIdEcpt).navigate()
    }

    fun toCommonRouter(route: String?) {
        if (route.isNullOrEmpty()) return
        // The route is used verbatim, with no params.
        RingRouter.instance().build(route).navigate()
    }
}
