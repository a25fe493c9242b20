/*
 * Bridges the native private-chat service and Flutter over "ring_channel_chat_message". Flutter
 * can fetch session lists by tab, delete a session or report a session update. The native side
 * pushes "session_updated_notification" back through notifyFlutterRefresh. The channel reference
 * and the debounce job are the shared state: the channel is set on attach and cleared on detach,
 * and after that notifyFlutterRefresh sends nothing. A burst of refresh requests within 50 ms
 * yields one message to Flutter.
 */
package cn.syvefen.android.flutter.plugins

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.chargepushhelper.ChargePushHelper
import cn.syvefen.android.chat.services.IMiddlePrivateChatService
import cn.syvefen.android.utils.LogWithLine
import cn.syvefen.lib.basic.utils.JsonUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RingChannelChatMessagePlugin : FlutterPlugin {

    private var channel: MethodChannel? = null

    // 防抖任务
    private var debounceJob: Job? = null


    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel =
            MethodChannel(binding.binaryMessenger, "ring_channel_chat_message").apply {
                setMethodCallHandler { call, result ->
                    when (call.method) {
                        "get_session_list" -> {
                            // Maps the tab name to the numeric type getChatList expects: "message"
                            // gives 1, "friend" gives 2, "noReply" gives 3. A null or any other
                            // value gives 0.
                            val type = call.argument<String>("tab").run {
                                if (this.equals("message")) {
                                    1
                                } else if (this.equals("friend")) {
                                    2
                                } else if (this.equals("noReply")) {
                                    3
                                } else {
                                    0
                                }
                            }
                            LogWithLine.e("ring_channel_chat_", "get_session_list: $type")
                            // The reply is sent later, from inside the getChatList callback, as a
                            // JSON string made from the returned list.
                            RingRouter.instance().service(IMiddlePrivateChatService::class.java)
                                ?.getChatList(type) { list ->
                                    LogWithLine.e("ring_channel_chat_", "列表" + type + " : " + list)
                                    result.success(JsonUtils.toJson(list))
                                }
                        }

                        "session_updated_notification" -> {
                            // Calls ChargePushHelper.getChargeBar() when Flutter reports a session
                            // update, then acknowledges with null.
                            ChargePushHelper.getChargeBar()
                            result.success(null)
                        }

                        "delete_session" -> {
                            val sessionId =
                                call.argument<String>("sessionId")
                            // sessionId is passed through as is, null included. Success is
                            // returned right after the call, without any result from the delete.
                            RingRouter.instance().service(IMiddlePrivateChatService::class.java)
                                ?.deleteSession(sessionId)
                            result.success(null)
                        }

                        else -> result.notImplemented()
                    }
                }
            }
    }

    /**
     * The pending job is cancelled first so a queued push cannot fire. Clearing the handler and
     * the reference then stops traffic in both directions.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        debounceJob?.cancel()
        debounceJob = null
        channel?.setMethodCallHandler(null)
        channel = null

    }

    /**
     * Each call cancels the previous job and schedules a new one 50 ms later. For example, calls
     * at 0, 20 and 40 ms produce a single invoke at about 90 ms. The channel is read when the
     * delay ends, so a detach during the delay sends nothing.
     */
    fun notifyFlutterRefresh() {
        "notifyFlutterRefresh$channel".also { }
        debounceJob?.cancel()
        // Uses the main dispatcher because MethodChannel.invokeMethod must run on the platform
        // main thread.
        debounceJob = CoroutineScope(Dispatchers.Main).launch {
            delay(50) // 50ms 防抖延迟
            channel?.invokeMethod("session_updated_notification", null)
        }
    }
}
