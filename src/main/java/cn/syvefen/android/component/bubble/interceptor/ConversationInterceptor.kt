/*
 * Intercepts routes to the two conversation paths, makes sure the IM conversation list has been
 * loaded and processed once, and then rewrites the route's bundle before letting it through.
 * process either loads conversations first or goes straight to innerProcess. innerProcess reads
 * the reply and mask extras, marks staff accounts, and runs dealMaskMatchJump before
 * handleNormalJump when chatIMSource is 62. dealMaskMatchJump may wait on a room-state query and
 * can end the route with onInterrupt; otherwise handleNormalJump edits the bundle and calls
 * onContinue. The node's bundle is mutated along this whole path.
 */
package cn.syvefen.android.component.bubble.interceptor

import android.annotation.SuppressLint
import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService
import cn.syvefen.android.client.component.middle.platform.event.square.SwitchMainTabEvent
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.api.IChatUserApi
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.chat.bean.MaskChatRoomState
import cn.syvefen.android.component.chat.bean.ReplayType
import cn.syvefen.android.component.chat.bean.ReplyContent
import cn.syvefen.android.component.chat.helper.HumanCustomerService
import cn.syvefen.android.component.chat.utils.ChatDomainUtils
import cn.syvefen.android.component.chat.utils.ChatMessageProcessManager
import cn.syvefen.android.component.utils.ChatLogUtils
import cn.syvefen.android.component.utils.ChatMaskUtil
import cn.syvefen.imlib.ImManager
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.rx.MainThreadScheduler

/**
 * 拦截会话界面对路由进行二次处理，
 */
@Interceptor(name = "ConversationInterceptor", priority = 130)
class ConversationInterceptor : IInterceptor() {

    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        // Paths are compared ignoring case. A null node gives a null path, which equals neither
        // string, so it is continued unchanged.
        if (!node?.path.equals(
                "/chat/conversationActivity",
                ignoreCase = true
            ) && !node?.path.equals("/im/conversationActivity", ignoreCase = true)
        ) {
            callback?.onContinue(node)
            return
        }

        // The flag is only set inside the load callback, so the route waits for
        // loadAllConversation to report back until a load has completed.
        if (!ChatMessageProcessManager.isInitConversations) {
            //未初始化会话，先初始化会话
            initConversations(node, callback)
        } else {
            //处理会话界面跳转
            innerProcess(node, callback)
        }
    }

    @SuppressLint("NeedOnMainThread")
    private fun initConversations(node: RouterNode?, callback: InterceptorCallback?) {
        // The route resumes only from this callback: the flag is set, the count is logged and
        // saved (0 when the list is null), the list is processed, and then innerProcess continues
        // the chain.
        ImManager.getInstance().chatManager.loadAllConversation { list ->
            ChatMessageProcessManager.isInitConversations = true
            val count = list?.size ?: 0
            ChatLogUtils.saveConversationCount(count)
            ChatLogUtils.logI("ConversationInterceptor loadAllConversation 获取到消息数:$count")
            ChatMessageProcessManager.processConversations(list)
            //处理后续的逻辑
            innerProcess(node, callback)
        }
    }

    private fun innerProcess(node: RouterNode?, callback: InterceptorCallback?) {
        // All extras are read once here and passed down as values. With a null node or bundle each
        // of them is null, including replyType and fromMaskFloat, whose defaults apply only when
        // the bundle exists.
        val replyDesc = node?.mBundle?.getString("reply_desc")
        val replySignature = node?.mBundle?.getString("reply_signature")
        val replyMood = node?.mBundle?.getString("reply_mood")
        val fullReply = node?.mBundle?.getString("chat_reply_content")
        val replyType = node?.mBundle?.getInt("reply_type", 0)
        val fromMaskFloat = node?.mBundle?.getBoolean("fromMaskFloat", false)
        val userIdEcpt = node?.mBundle?.getString("userIdEcpt")
        // Asks for the customer-service user id. When it equals userIdEcpt, the bundle gets
        // isStaff "1" and the id is stored under STAFF_ACCOUNT_ECPT for the current user.
        FollowService.getKefuUserId(object : SimpleHttpCallback<String>() {
            override fun onNext(kefuId: String?) {
                if (kefuId == userIdEcpt) {
                    node?.mBundle?.putString("isStaff", "1")
                    SKVExt.putStringWithUser("STAFF_ACCOUNT_ECPT", userIdEcpt)
                }
            }
        })
        //兼容人工客服
        if (userIdEcpt != null && HumanCustomerService.isHumanCustomerServiceAcc(userIdEcpt)) {
            node?.mBundle?.putString("isStaff", "1")
        }
        // get() compares the stored object with the boxed Int 62, so only an Int extra of 62
        // selects the mask flow; a Long 62 or the string "62" does not.
        val isMaskChat = node?.mBundle?.get("chatIMSource") == 62
        // A missing "matchId" becomes an empty string here.
        val matchId: String = node?.mBundle?.getString("matchId").orEmpty()
        if (isMaskChat) {
            // The wrapper passes the node that dealMaskMatchJump continues with on to
            // handleNormalJump and forwards any interruption unchanged. As a result,
            // handleNormalJump never runs when the mask checks end the route.
            dealMaskMatchJump(node, userIdEcpt, matchId, object : InterceptorCallback {
                override fun onContinue(node: RouterNode?) {
                    handleNormalJump(
                        userIdEcpt,
                        node,
                        fromMaskFloat,
                        replyDesc,
                        replySignature,
                        replyMood,
                        fullReply,
                        replyType,
                        callback,
                    )
                }

                override fun onInterrupt(e: RouterException?) {
                    callback?.onInterrupt(e)
                }
            })
        } else {
            handleNormalJump(
                userIdEcpt,
                node,
                fromMaskFloat,
                replyDesc,
                replySignature,
                replyMood,
                fullReply,
                replyType,
                callback,
            )
        }
    }

    /**
     * 处理普通聊天的跳转
     */
    fun handleNormalJump(
        userIdEcpt: String?,
        node: RouterNode?,
        fromMaskFloat: Boolean?,
        replyDesc: String?,
        replySignature: String?,
        replyMood: String?,
        fullReply: String?,
        replyType: Int?,
        callback: InterceptorCallback?,
    ) {
        // When the decoded id is an Mp chat id, the bundle's userIdEcpt is replaced by the
        // converted account. The rest of this method keeps using the original parameter value.
        val userIdDecpt = DataCenter.genUserIdFromEcpt(userIdEcpt)

        if (MpChatViewState.isMpChatId(userIdDecpt)) {
            node?.mBundle?.apply {
                val acc = MpChatViewState.convertMpAccount(userIdEcpt!!)
                putString("userIdEcpt", acc)
            }
        }

        //不是顶部的悬浮窗跳转过来的可以给重复finish flutterAct
        if (node != null && node.mBundle != null) {
            // Stacked RingFlutterActivity instances are finished only for a route with source
            // "match_masked" whose fromMaskFloat is exactly false; a null fromMaskFloat skips
            // this. At most three are finished: with five on the stack, only the first three met
            // in iteration order are finished.
            val source = node?.mBundle?.getString("source")
            //判断是否小组件跳转过来且非顶部悬浮窗跳转
            if (source != null && fromMaskFloat == false && source == "match_masked") {
                //踢出掉上层的flutterAct
                var count = 0
                for (actItem in AppListenerHelper.getActivityStacks()) {
                    if (count < 3 && actItem is RingFlutterActivity) {
                        count++
                        actItem.finish()
                    }
                }
            }
        }


        //拼接蒙面Intent参数
        if (!userIdEcpt.isNullOrEmpty()) {
            // For a non-empty id accepted by ChatMaskUtil.isCurrentUser, on a route not opened
            // from the mask float, the bundle is tagged as a masked-match chat and filled from the
            // saved mask room state.
            if (ChatMaskUtil.isCurrentUser(userIdEcpt)) {
                if (!fromMaskFloat!!) {
                    node?.mBundle?.putString("source", "match_masked")
                    node?.mBundle?.putString("type", "SO_MaskMatch")
                    val maskState = ChatMaskUtil.getMaskRoomState()
                    val serialNo = maskState?.userInfo?.serialNo
                    // serialNo is added only when it is non-empty. EXTRA_ANON_CHAT is always put,
                    // and it may hold null when no room state is saved.
                    if (!serialNo.isNullOrEmpty()) {
                        node?.mBundle?.putString("serialNo", ChatMaskUtil.getMaskRoomState()?.userInfo?.serialNo)
                    }
                    node?.mBundle?.putSerializable(
                        "EXTRA_ANON_CHAT",
                        ChatMaskUtil.getMaskRoomState()?.successModel
                    )
                }
            }
        }



        // A BUBBLE ReplyContent is attached only when description, signature and mood are all
        // non-empty. A null full reply becomes an empty string. isMeta is true only when replyType
        // is 1; 0 or null give false.
        if (!replyDesc.isNullOrEmpty() && !replySignature.isNullOrEmpty() && !replyMood.isNullOrEmpty()) {
            val replyContent = ReplyContent(ReplayType.BUBBLE, replyDesc, replyMood, replySignature, fullReply.orEmpty())
            node?.mBundle?.putSerializable("chat_reply_obj", replyContent)
            replyContent.isMeta = (replyType == 1)
            // Both branches end in onContinue; the reply branch differs only in the object it adds
            // to the bundle.
            callback?.onContinue(node)
            return
        }
        callback?.onContinue(node)
    }

    /**
     * 处理蒙面回传
     */
    private fun dealMaskMatchJump(
        node: RouterNode?,
        userEcptId: String?,
        matchId: String,
        callback: InterceptorCallback?,
    ) {
        // isOfflinePush counts only when it holds the Boolean true. Any other value, or a missing
        // key, takes the local-state path further down.
        val isMaskChat = node?.mBundle?.get("chatIMSource") == 62
        val isOffLinePush = node?.mBundle?.get("isOfflinePush") == true
        if (!isMaskChat) {
            //不是蒙面消息直接过拦截
            callback?.onContinue(node)
            return
        }
        // For an offline push, the room state is fetched by matchId and observed on the main
        // thread. An empty matchId ends the route at once, before any query is made.
        if (isOffLinePush) {
            //接口拿取蒙面会话和时间
            if (matchId.isNullOrEmpty()) {
                SLogApi.d("MaskChatLogNew", "matchId是空，将无法跳转蒙面")
                MateToast.showDebugToast("matchId是空了！！")
                callback?.onInterrupt(RouterException("matchId是空"))
                return
            }
            ChatDomainUtils.getChatUserDomain()
                .toSubscribe(ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java)
                    .queryHasOpenAndRoomState(matchId)
                    .observeOn(MainThreadScheduler.mainThread()),
                    object : IHttpCallback<MaskChatRoomState> {
                        override fun onNext(roomState: MaskChatRoomState) {
                            SLogApi.d("MaskChatLogNew", "queryHasOpenAndRoomState $roomState")
                            // There are three outcomes. An open room releases the mask state for
                            // this user and continues. A missing successModel ends the route,
                            // switches to main tab 0 and shows a toast 1500 ms later. Otherwise
                            // the state is saved through ChatMaskUtil and the route continues.
                            if (roomState.hasOpen) {
                                ChatMaskUtil.release(userEcptId, true)
                                callback?.onContinue(node)
                                return
                            }
                            if (roomState.successModel == null) {
                                SLogApi.d("MaskChatLogNew", "蒙面关系已经不存在，跳转星球")
                                callback?.onInterrupt(RouterException("蒙面关系已经不存在，跳转星球"))
                                MartianEvent.post(SwitchMainTabEvent(0))
                                LightExecutor.ui(1500) {
                                    MateToast.showToast("刚才的蒙面Ringer已离开")
                                }
                                return
                            }
                            ChatMaskUtil.saveMaskRoomState(roomState)
                            callback?.onContinue(node)
                        }

                        // A failed query ends the route, so no conversation screen opens.
                        override fun onError(code: Int, message: String?) {
                            SLogApi.d(
                                "MaskChatLogNew",
                                "queryHasOpenAndRoomState接口错误-->code = $code messge = $message" + " 用户将无法跳转"
                            )
                            callback?.onInterrupt(RouterException("接口请求失败"))
                        }

                    })
            return
        }
        // Without an offline push, the locally known masked-match target decides the jump. When no
        // target is known, the room state is queried instead.
        val maskedMatchTargetUserIdEcpt = ChatMaskUtil.getMaskedMatchTargetUserIdEcpt()
        //接口拿取蒙面会话和时间
        if (maskedMatchTargetUserIdEcpt.isNullOrEmpty()) {
            ChatMaskUtil.queryRoomState(object : IHttpCallback<MaskChatRoomState> {
                override fun onNext(roomState: MaskChatRoomState?) {
                    // A null room state releases the mask state for this user. The route continues
                    // in both cases, and only a query error ends it.
                    if (roomState == null) {
                        ChatMaskUtil.release(userEcptId, true)
                    }
                    callback?.onContinue(node)
                }

                override fun onError(code: Int, message: String?) {
                    SLogApi.d(
                        "MaskChatLogNew",
                        "roomState接口错误--->接口错误-->code = $code messge = $message" + " 用户将无法跳转"
                    )
                    callback?.onInterrupt(RouterException("接口请求失败"))
                }

            })
            return
        }
        // With a known target, only a route for that same encrypted user id may open; any other id
        // is interrupted.
        if (maskedMatchTargetUserIdEcpt == userEcptId) {
            //允许跳转
            callback?.onContinue(node)
        } else {
            //不是对应蒙面会话打开蒙面也进不去
            callback?.onInterrupt(RouterException("非法蒙面消息"))
        }

    }


}
