/*
 * Handles a tap on a sub-account push notification. It reads the serialized PushDetailEntity from
 * the broadcast extras, records a click event, and opens the pushed conversation or notice.
 * buildRingUrlOrIntent turns the entity into a route URL, or into an ImMessage for the notifier
 * launch intent when the URL is empty. If the push was sent to a different user than the one
 * logged in, the home page is opened first and the account is switched through IAccountService.
 * jumpToTargetActivity then runs only after a successful switch; when no switch is needed it runs
 * straight away.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.push

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import cn.melvono.lib.ring_interface.account.IAccountService
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.receiver.NotifierClickReceiver
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.im.Notifier
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.push.PushMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.AppUtils

import cn.syvefen.lib.widget.toast.MateToast

/**
 * @Description 点击多账号推送跳转BroadcastReceiver
 */
class SubUserNotifierClickReceiver : BroadcastReceiver() {
    @SuppressLint("CheckResult")
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        if (bundle != null) {
            // The entity arrives as a Serializable under the pushDetailEntity key; a missing
            // bundle or entry makes the tap a no-op.
            val entity = bundle.getSerializable("pushDetailEntity")
            if (entity != null) {
                // Records whether the app was in the background at the moment of the tap, before
                // any navigation brings it forward.
                NotifierClickReceiver.CLICK_NOTIFIER = AppUtils.isBackground()
                // A value of another type becomes null here, so only the -100 click event is
                // tracked and no navigation follows.
                switchUserBeforeJump(entity as? PushDetailEntity)
            }
        }
    }

    private fun switchUserBeforeJump(entity: PushDetailEntity?) {
        entity?.extMap?.let {
            // trackId不存在时上报"null"
            val trackId = (GsonUtils.stringToJson(it.toString())?.get("trackId")).toString()
            AppEventUtilsV2.trackClickApp_SecPushMessageClick(if (TextUtils.isEmpty(trackId)) "-100" else trackId)
        } ?: run {
            // Without an extMap there is no trackId source, so the placeholder -100 is reported.
            AppEventUtilsV2.trackClickApp_SecPushMessageClick("-100")
        }
        entity?.let {
            // The target is computed once before any account switch, so both branches below jump
            // to the same URL or message.
            val pair = buildRingUrlOrIntent(it)
            val intentOrRingUrl = pair.first
            val lastMsg = pair.second
            // toViceId names the account the push was sent to; when it differs from the current
            // user id, that account must be switched in first.
            if (!TextUtils.equals(it.toViceId, DataCenter.getUserId())) {
                // Brings the home page forward from the bottom activity with ads suppressed,
                // clearing the activities above it before the switch starts.
                RingRouter.instance().build("/common/homepage").withBoolean("display_ad", false)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigate(AppListenerHelper.getBottomActivity())
                // If the account service is unavailable, nothing further happens; the callback
                // reports 1 for a successful switch.
                RingRouter.instance().service(IAccountService::class.java)?.switchUser(DataCenter.genUserIdEcpt(it.toViceId)) { accountState ->
                    if (accountState == 1) {
                        val navigator = RingRouter.instance().build("/common/homepage")
                            .withBoolean("reInitHeavenFragment", true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        // Single and group chat pushes open tab 2 and batch pushes open tab 3; any
                        // other type builds the navigator without navigating, yet the target jump
                        // below still runs.
                        when (it.messageType) {
                            "VICE_PUSH" -> {
                                navigator.withString("tabType", "2").navigate(AppListenerHelper.getTopActivity())
                            }
                            "VICE_GROUP_PUSH" -> {
                                navigator.withString("tabType", "2").navigate(AppListenerHelper.getTopActivity())
                            }
                            "VICE_PUSH_BATCH" -> {
                                navigator.withString("tabType", "3").navigate(AppListenerHelper.getTopActivity())
                            }
                        }
                        jumpToTargetActivity(intentOrRingUrl, lastMsg)
                    } else {
                        // On failure the user only sees a toast and no jump happens.
                        MateToast.showToast("切账号失败")
                    }
                }
            } else {
                jumpToTargetActivity(intentOrRingUrl, lastMsg)
            }
        }

    }

    /**
     * Returns a route URL and an optional message, where an empty URL tells jumpToTargetActivity
     * to use the notifier launch intent for the message. For example, a VICE_GROUP_PUSH with
     * groupId 42 yields the conversationGroup URL with groupID=42 and a null message.
     */
    private fun buildRingUrlOrIntent(pushDetailEntity: PushDetailEntity?): Pair<String, ImMessage?> {
        pushDetailEntity?.run {
            when (messageType) {
                "VICE_PUSH" -> {
                    val ringUrl = "app://ul.app.example/chat/conversationActivity?userIdEcpt=${DataCenter.genUserIdEcpt(fromUserId)}"
                    return Pair(ringUrl, null)
                }
                "VICE_GROUP_PUSH" -> {
                    val ringUrl = "app://ul.app.example/chat/conversationGroup?groupID=${groupId}"
                    return Pair(ringUrl, null)
                }
                "VICE_PUSH_BATCH" -> {
                    // With a type entry, the whole extMap is wrapped in a PushMsg on an ImMessage
                    // from "0" and the URL stays empty, so the notifier's launch intent picks the
                    // target.
                    extMap.get("type")?.run {
                        val pushMsg = PushMsg("", "", extMap)
                        val imMessage = ImMessage().apply { from = "0" }.apply { setPushMessage(pushMsg) }
                        return Pair("", imMessage)
                    } ?: let {
                        //type为空，跳转通知列表
                        return Pair("app://ul.app.example/notice/NewNoticeListActivity", null)
                    }
                }
                else -> {
                    return Pair("", null)
                }
            }

        } ?: return Pair("", null)
    }

    /**
     * 延迟30ms后执行跳转
     */
    fun jumpToTargetActivity(ringUrlOrIntent: String?, lastMsg: ImMessage?) {
        Handler(Looper.getMainLooper()).run {
            postDelayed({
                // For an empty URL, the notifier's launch intent for lastMsg is started from the
                // top activity; if there is none yet, it retries once after 300 ms and then gives
                // up.
                if (ringUrlOrIntent == null || ringUrlOrIntent.isEmpty()) { //默认跳转逻辑，使用通知的启动Intent
                    val jumpIntent = Notifier.getNotifier(CornerStone.getContext()).getLaunchIntent(lastMsg)
                    (AppListenerHelper.getTopActivity())?.let {
                        it.startActivity(jumpIntent)
                    } ?: run {
                        Handler(Looper.getMainLooper()).postDelayed({
                            (AppListenerHelper.getTopActivity())?.startActivity(jumpIntent)
                        }, 300)
                    }
                } else {
                    //按url的path和query参数路由跳转
                    val uri = Uri.parse(ringUrlOrIntent)
                    // Only the path and query are used for routing, so a URL ending in
                    // /chat/conversationGroup?groupID=42 routes to /chat/conversationGroup with
                    // the string extra groupID set to "42".
                    val path = uri.path
                    val queryParams = uri.queryParameterNames
                    RingRouter.instance().build(path).apply {
                        queryParams?.forEach {
                            withString(it, uri.getQueryParameter(it))
                        }
                    }.navigate()
                }
            }, 30)
        }
    }

}
