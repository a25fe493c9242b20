/*
 * Intercepts routes to the two conversation-activity paths and, before the chat screen opens, may
 * fetch chat limit data from the server and store it in the route bundle under "limit_model".
 * Checks run in a fixed order (path, AB flag, existing model, resolvable user id, the
 * conversation's "hasSendLimitGift" ext), and each one that passes ends in onContinue without a
 * request. Otherwise the message count is read on an IO thread and the decision returns to the UI
 * thread. Chats with more than one message, or whose last message is not msgType 27, continue
 * directly. All others go through ChatUserService.getLimitInfo, which continues only on success.
 */
package cn.syvefen.android.component.bubble.interceptor

import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.chat.utils.ChatABTestUtils
import cn.syvefen.android.lib.common.bean.ChatLimitModel
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.database.ChatDbManager
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import org.apache.commons.lang3.exception.ExceptionUtils

/**
 * 会话限制拦截器
 * <p>
 * AB组 ：会话限制在进入会话前处理
 *
 * @see ChatABTestUtils.isPreLimitCheck
 */
@Interceptor(priority = 110, name = "ConversationLimitInterceptor")
class ConversationLimitInterceptor : IInterceptor() {
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        val target = node?.path
        // Paths are compared case-insensitively, and any route other than these two passes through
        // untouched.
        if (!"/chat/conversationActivity".equals(target, ignoreCase = true)
            && !"/im/conversationActivity".equals(node?.path, ignoreCase = true)
        ) {
            callback?.onContinue(node)
            return
        }

        if (!ChatABTestUtils.isPreLimitCheck()) {
            callback?.onContinue(node)
            return
        }

        // A model that is already present means the check has been done, for example by an earlier
        // pass through processChatLimit. A stored null does not match "is ChatLimitModel" and does
        // not skip.
        val model: Any? = (node?.mBundle as? Bundle)?.getSerializable("limit_model")
        if (model is ChatLimitModel) {
            callback?.onContinue(node)
            return
        }

        // This also rewrites the bundle's userIdEcpt for Mp chat ids, so it runs before any later
        // step reads the bundle.
        val userId = processUserId(node)
        if (TextUtils.isEmpty(userId)) {
            callback?.onContinue(node)
            return
        }

        // The conversation may be null. A null flows on: the count becomes 0 and lastMsg is null,
        // so a brand-new chat reaches the server request.
        val conversation = ImManager.getInstance().chatManager.getConversation(userId)
        if (conversation?.getBooleanExt("hasSendLimitGift") == true) {
            callback?.onContinue(node)
            return
        }

        // Counting messages queries the database, so it runs on the IO executor.
        LightExecutor.executeIO(object : MateRunnable("ChatLimit") {
            override fun execute() {
                val finalCount = getConversationMessageCount(conversation)

                // When the task happens to run on the main thread it decides inline. Otherwise it
                // posts to the UI handler, so the callback and the request always start on the
                // main thread.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getUIHandler().post {
                        // Example: 5 stored messages continue at once, while 0 or 1 go on to the
                        // last-message check.
                        if (finalCount > 1) {
                            callback?.onContinue(node)
                        } else {
                            // userId was already checked non-empty, so the "" fallback only
                            // satisfies the non-null parameter.
                            processNextChatLimit(node, callback, userId ?: "", conversation)
                        }
                    }
                } else {
                    if (finalCount > 1) {
                        callback?.onContinue(node)
                    } else {
                        processNextChatLimit(node, callback, userId ?: "", conversation)
                    }
                }
            }
        })
    }

    /**
     * Returns 0 when the conversation or its sessionId is null or empty, or when the query throws.
     * A failure is logged and not rethrown, so it is treated like an empty chat.
     */
    private fun getConversationMessageCount(conversation: Conversation?): Long {
        var count: Long = 0
        if (conversation != null && !TextUtils.isEmpty(conversation.sessionId)) {
            try {
                count = ChatDbManager.getInstance().getMsgCount(conversation.sessionId ?: "")
            } catch (ignore: Throwable) {
                SLogApi.writeClientError(
                    100603001,
                    "limit check is failed in conversation count, error: " + ExceptionUtils.getStackTrace(
                        ignore
                    )
                )
            }
        }
        return count
    }

    private fun processNextChatLimit(
        node: RouterNode?,
        callback: InterceptorCallback?,
        userId: String,
        conversation: Conversation?
    ) {
        val lastMsg = conversation?.lastMsg
        // Only a missing last message or one with msgType 27 goes on to the server request.
        if (lastMsg != null && 27 != lastMsg.msgType) {
            callback?.onContinue(node)
            return
        }

        val userIdEcpt = DataCenter.genUserIdEcpt(userId)
        processChatLimit(node, callback, userIdEcpt)
    }

    private fun processChatLimit(
        node: RouterNode?,
        callback: InterceptorCallback?,
        userIdEcpt: String?
    ) {
        val source = node?.mBundle?.getString("source") ?: ""

        // A "match_masked" source forces "14". Any other or missing source asks MatchModeUtils.
        val limitMatchInfo = if ("match_masked" == source) {
            "14"
        } else {
            MatchModeUtils.getLimitMatchInfo(userIdEcpt)
        }

        // A missing KEY_POST_ID gives 0L.
        val postId = node?.mBundle?.getLong("KEY_POST_ID", 0L) ?: 0L
        ChatUserService.getLimitInfo(userIdEcpt, limitMatchInfo, postId,
            object : SimpleHttpCallback<ChatLimitModel?>() {
                // On failure it only logs and shows a retry toast. The callback is not called
                // here, so the route does not proceed.
                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    SLogApi.writeClientError(100603001, "limit check is failed in pre")
                    ToastUtils.show("网络不给力，请重试！")
                }

                override fun onNext(chatLimitModel: ChatLimitModel?) {
                    // The result, even null, is handed to the destination in the bundle before
                    // continuing.
                    node?.mBundle?.putSerializable("limit_model", chatLimitModel)
                    callback?.onContinue(node)
                }
            })
    }

    /**
     * Decodes userIdEcpt from the bundle. For an Mp chat id it converts the encoded value to the
     * Mp account, decodes that, and writes the account back as userIdEcpt so the destination
     * receives it.
     */
    private fun processUserId(node: RouterNode?): String? {
        val userIdEcpt = node?.mBundle?.getString("userIdEcpt")
        var userId: String? = DataCenter.genUserIdFromEcpt(userIdEcpt)
        if (MpChatViewState.isMpChatId(userId)) {
            val mpAccount: String = MpChatViewState.convertMpAccount(userIdEcpt!!)

            userId = DataCenter.genUserIdFromEcpt(mpAccount)

            node?.mBundle?.putString("userIdEcpt", mpAccount)
        }
        return userId
    }

}
