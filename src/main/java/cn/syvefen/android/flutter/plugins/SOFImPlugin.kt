/*
 * Receives chat-send requests from Dart on the "ring_channel_im" channel and turns them into IM
 * messages. Each target user id arrives encrypted and is decrypted with
 * DataCenter.genUserIdFromEcpt. As in the codec plugin, initSOFPlugin must run before any register
 * or invoke call has an effect. The single method "ring_flutter_im_send" branches on the "type"
 * argument. Text and audio go through MessageSender, "bubbling" builds an expression message sent
 * through ImManager's chat manager, and "custom" builds a JSON message sent through
 * ServerMessageSender.
 */
package cn.syvefen.android.flutter.plugins

import cn.syvefen.android.chat.utils.ServerMessageSender
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.flutter.inter.MethodCallHandler
import cn.syvefen.android.flutter.inter.SOFMethodChannelInterface
import cn.syvefen.android.flutter.inter.SOFResponseCallback
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.ExpressionMsg
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.lib_input.bean.LightInteractionEmojicon
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object SOFImPlugin : SOFMethodChannelInterface {

    /**
     * Null until initSOFPlugin creates it; all forwarding methods below skip silently while it is
     * null.
     */
    var mSOFImChannelPlugin: SOFMethodChannelPlugin? = null

    private fun registerDefaultHandler() {
        registerMethodCallHandler(object : MethodCallHandler {
            override fun onHandler(call: MethodCall, result: MethodChannel.Result) {
                when (call.method) {
                    "ring_flutter_im_send" -> {
                        val targetUserID = call.argument<String>("targetUserIDEcpt")
                        val type = call.argument<String>("type")
                        val data = call.argument<String>("value")
                        val duration = call.argument<Int>("duration")
                        // A missing "free" value defaults to 0 and becomes the first argument of
                        // sendTextMessage.
                        val length = call.argument<Int>("free") ?: 0
                        val extMap = call.argument<Map<String, Any>>("extMap")
                        // A blank type or target stops handling with nothing sent. A type with no
                        // matching branch below also sends nothing, since the when has no else.
                        if (type.isNullOrBlank() || targetUserID.isNullOrBlank()) {
                            return
                        }
                        when (type) {
                            "text" -> {
                                // A null value is sent as an empty string, and a missing extMap as
                                // a fresh empty mutable map.
                                MessageSender.sendTextMessage(
                                    length,
                                    data ?: "",
                                    DataCenter.genUserIdFromEcpt(targetUserID),
                                    extMap ?: mutableMapOf<String, Any>()
                                )
                            }
                            "audio" -> {
                                // Audio is sent only when "duration" is present. Integer division
                                // by 1000 passes 2500 as 2 and anything under 1000 as 0.
                                duration?.let {
                                    MessageSender.sendVoiceRemoteMessage(
                                        data ?: "",
                                        DataCenter.genUserIdFromEcpt(targetUserID),
                                        it / 1000,
                                        extMap ?: mutableMapOf<String, Any>()
                                    )
                                }
                            }
                            "bubbling" -> {
                                // In this branch "value" carries the big icon path.
                                val lightInteraction = LightInteractionEmojicon().apply {
                                    bigIconPath = data
                                }
                                val userId = DataCenter.genUserIdFromEcpt(targetUserID)
                                // Height and width arrive as strings. A value such as "12px" makes
                                // toInt throw, and the catch then yields false so nothing is sent.
                                // Absent sizes become 0 and still allow sending if the icon path
                                // is non-empty.
                                val toBeSent = try {
                                    lightInteraction.height =
                                        call.argument<String>("height")?.toInt() ?: 0
                                    lightInteraction.width = call.argument<String>("width")?.toInt() ?: 0
                                    lightInteraction.bigIconPath.isNullOrEmpty().not()
                                } catch (e: Throwable) {
                                    false
                                }
                                // Sending also requires the decrypted user id to be non-empty; the
                                // text and audio branches do not check this.
                                if (toBeSent && userId.isNullOrEmpty().not()) {
                                    val chatMessage = ChatMessage.create(userId)
                                    // expression message
                                    chatMessage.msgType = 8
                                    val expressionMsg = ExpressionMsg(
                                        lightInteraction.bigIconPath,
                                        lightInteraction.height,
                                        lightInteraction.width
                                    )
                                    chatMessage.setMsgContent(expressionMsg)
                                    // The same "value" string, the icon path, is also attached as
                                    // the "type" trans-ext entry.
                                    chatMessage.putTransExt("type", data)
                                    val imMsg = ImMessage.createChatSendMsg(
                                        chatMessage,
                                        userId
                                    )
                                    ImManager.getInstance().chatManager.sendMessage(imMsg)
                                }
                            }
                            "custom" -> {
                                //自定义消息
                                val messageType = call.argument<String>("messageType")
                                // messageType and extJson may be null; they are passed into
                                // JsonMsg and the trans-ext entries unchecked.
                                val transJson = call.argument<String>("extJson")
                                val userId = DataCenter.genUserIdFromEcpt(targetUserID)
                                val body = JsonMsg(messageType, transJson)
                                val content = ChatMessage.create(userId)
                                // custom json message
                                content.setMsgType(35)
                                content.setMsgContent(body)

                                val msg = ImMessage.createChatSendMsg(content, userId)
                                //添加透传参数
                                content.putTransExt("MSG_TYPE_KEY", messageType)
                                content.putTransExt("MSG_TRANS_DATA", body.content)

                                // Custom messages go through ServerMessageSender rather than the
                                // chat manager used by the bubbling branch.
                                ServerMessageSender.sendMsg(msg)

                            }
                        }
                    }
                }
            }

        })
    }

    /**
     * The handler can only be registered after the wrapper exists, hence this order.
     */
    override fun initSOFPlugin(binding: FlutterPlugin.FlutterPluginBinding) {
        mSOFImChannelPlugin = SOFMethodChannelPlugin("ring_channel_im", binding)
        registerDefaultHandler()
    }

    override fun invokeMethod(methodName: String) {
        mSOFImChannelPlugin?.invokeMethod(methodName)
    }

    override fun registerMethodCallHandler(methodCallHandler: MethodCallHandler) {
        mSOFImChannelPlugin?.registerMethodCallHandler(methodCallHandler)
    }

    override fun invokeMethod(methodName: String, params: String?) {
        mSOFImChannelPlugin?.invokeMethod(methodName, params)
    }

    override fun invokeMethod(
        methodName: String,
        params: String?,
        callback: SOFResponseCallback?
    ) {
        mSOFImChannelPlugin?.invokeMethod(methodName, params, callback)
    }

}
