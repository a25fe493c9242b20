/*
 * Connects the relieve voice-call flow in Flutter with native code over the
 * allay_sorrow_channel_im method channel. Calls coming in from Flutter either show the floating
 * voice window or report an event by integer code. Each event code leads to a RelieveUtils
 * request, a change to RelieveVoiceLevitate or a jump to the answer-end page. Results go back to
 * Flutter through detach-engine and did-answer invocations. Native IM messages are pushed to
 * Flutter as JSON. All outgoing calls go through the nullable channel, so none are sent before
 * attach or after detach.
 */
package cn.syvefen.android.component.chat.flutter

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.bean.RelieveImInfo
import cn.syvefen.android.component.chat.bean.RelieveReportEvent
import cn.syvefen.android.component.chat.relieve.RelieveRouterHelper
import cn.syvefen.android.component.chat.relieve.RelieveUtils
import cn.syvefen.android.component.chat.relieve.RelieveVoiceLevitate
import cn.syvefen.lib.basic.utils.JsonUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * desc : 解忧plugin
 */
class RelieveImPlugin : FlutterPlugin {

    companion object {
        private const val TAG = "RelieveImPlugin"
    }

    /**
     * Stays null outside the attach/detach window, so every ?.invokeMethod is skipped silently.
     */
    private var channel: MethodChannel? = null

    private val detachRelieveEngine: (String?) -> Unit = { qId ->
        channel?.invokeMethod("allay_sorrow_did_detach_engine", qId)
    }

    private val toAnswerPage: (String?) -> Unit = { qId ->
        channel?.invokeMethod("allay_sorrow_did_answer", qId)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The Flutter side must use this same channel name for the calls to reach each other.
        channel = MethodChannel(binding.binaryMessenger, "allay_sorrow_channel_im")
        channel?.setMethodCallHandler { call, result ->
            when (call.method) {
                "allay_sorrow_handle_event" -> {
                    handleRelieveEvent(call)
                    // Success is reported as soon as handling is started, before any network
                    // result from RelieveUtils comes back.
                    result.success("success")
                }
                "allay_sorrow_user_shrink" -> {
                    @Suppress("UNCHECKED_CAST")
                    val params = call.arguments as? MutableMap<String, String?>
                    RelieveVoiceLevitate.show(params)
                    result.success("success")
                }
                else -> {
                    result.notImplemented()
                }
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = null
    }

    private fun handleRelieveEvent(call: MethodCall) {
        val qId = call.argument<String>("qId")
        // A missing isSend counts as false, which sends the event down the floating-window branch.
        val isSend = call.argument<Boolean>("isSend") ?: false
        // The event is matched against enum ordinals, so the order of the RelieveReportEvent
        // constants must match the integers Flutter sends.
        val event = call.argument<Int>("event")
        when (event) {
            RelieveReportEvent.REJECT.ordinal -> {
                // 拒绝 : 移除小窗
                if (isSend) {
                    trackCallingReact(qId, call.argument("answerUid"), false)
                    // Whether the rejection succeeds or fails, Flutter is told to detach its
                    // engine.
                    RelieveUtils.rejectRelieve(qId, {
                        detachRelieveEngine(qId)
                    }) { _, _ ->
                        detachRelieveEngine(qId)
                    }
                } else {
                    RelieveVoiceLevitate.dismiss(qId)
                }
            }
            RelieveReportEvent.ACCEPT.ordinal -> {
                // 接收
                if (isSend) {
                    trackCallingReact(qId, call.argument("answerUid"), true)
                    RelieveUtils.acceptRelieve(qId, {
                        toAnswerPage(qId)
                    }) { resultCode, _ ->
                        if (resultCode == -10 || resultCode == -20) {
                            // do nothing
                        } else {
                            detachRelieveEngine(qId)
                        }
                    }
                } else {
                    RelieveVoiceLevitate.changeToAnswering(qId)
                }
            }
            RelieveReportEvent.NOT_RESPONDING.ordinal, RelieveReportEvent.BUSY.ordinal -> {
                // 无人应答, 对方忙碌中 : 移除小窗
                RelieveVoiceLevitate.dismiss(qId)
            }
            RelieveReportEvent.HANGUP.ordinal -> {
                // 挂断 : 移除小窗跳转答案页
                if (RelieveVoiceLevitate.isShow(qId)) {
                    // The current window is taken before it is dismissed, so the issuer flag can
                    // still be read from it for the route.
                    val currentLevitate = LevitateWindow.instance().current(RelieveVoiceLevitate::class.java)
                    RelieveVoiceLevitate.dismiss(qId)
                    RelieveRouterHelper.toAnyAnswerEndPage(qId, currentLevitate?.isIssuer())
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun trackCallingReact(qId: String?, answerUid: String?, isAnswer: Boolean) {
        PlatformUBTRecorder.onClickEvent(
            "MiracleHouse_Callin_React",
            mapOf(
                "question_id" to (qId ?: ""),
                "answer_uid" to (answerUid ?: ""),
                "call_ActType" to if (isAnswer) "1" else "0",
                "pagetype" to "2"
            )
        )
    }

    /**
     * 收到解忧事件信息
     * @param imInfo 解忧事件信息
     */
    fun handleRelieveImMsg(imInfo: RelieveImInfo) {
        SLogApi.i(TAG, "传递解忧事件信息给Flutter: $imInfo")
        // The info object is serialized to a JSON string before it crosses the channel.
        channel?.invokeMethod("allay_sorrow_did_receive_message", JsonUtils.toJson(imInfo))
    }
}
