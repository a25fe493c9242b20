/*
 * Keeps the state of a chat game played with one other user: a GameBean, a MaskSession, the local
 * role, a connection state and the latest notice. The bean and the session are both serialized
 * under the same per-user key "SessionData<userId>", so whichever was written last is what both
 * loaders parse. The gameBean getter and getSessionConnection reload from that key while their
 * field is null, and applyGameBean and applySession write back on the IO executor. sessionState is
 * -1 when idle, 0 after startConnection (waiting) and 1 when connected. The class also inserts a
 * local strategy message when the round count crosses a threshold, and rewrites stored type-35
 * messages when a game starts or a resend succeeds.
 */
package cn.syvefen.android.component.chat.game

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.api.IChatUserApi
import cn.syvefen.android.component.chat.base.state.mask.MaskSession
import cn.syvefen.android.component.chat.bean.GameBean
import cn.syvefen.android.component.chat.bean.GameInviteBean
import cn.syvefen.android.component.chat.bean.GameReachStrategyTextBean
import cn.syvefen.android.component.chat.bean.SynFailureBean
import cn.syvefen.android.component.chat.bean.TopicType
import cn.syvefen.android.component.chat.event.MaskGameFloatChangeEvent
import cn.syvefen.android.component.chat.utils.ChatDomainUtils
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.component.utils.ChatMaskUtil
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import java.util.Date

/**
 * The constructor parameter is a plain parameter; the init block copies it into the nullable
 * userId property that every storage key is built from.
 */
class ChatGuessGame(
    userId: String
) {

    /**
     * 游戏对方 ID
     */
    var userId: String? = null

    /**
     * 游戏Bean
     */
    var mBean: GameBean? = null

    /**
     * 游戏会话
     */
    private var sessionConnection: MaskSession? = null

    /**
     * 自己的角色
     */
    var myRole = -1

    /**
     * 游戏唯一ID
     */
    var gameUid: String? = null

    /**
     * 游戏状态
     */
    var sessionState = -1

    /**
     * 是否正在游戏中
     * true:游戏中
     * false:不在游戏中
     */
    var isPlaying = false

    /**
     * 是否释放了（释放后不再自动创建 mBean）
     */
    var isRelease: Boolean = false

    /**
     * 最新的一 条系统通知
     */
    var mLastestMsg: MaskSession? = null

    /**
     * 游戏邀请数据
     */
    var gameInviteBean: GameInviteBean? = null

    /**
     * 上次处理大聊策略流程时的轮数，用于比较轮数变化。
     */
    var lastRoundCount: Int = 0

    /**
     * 构造方法
     *
     * @param userId userId
     */
    init {
        // This runs after the property initializers above, so userId is set and sessionState
        // starts at -1.
        init(userId)
    }

    /**
     * 初始化
     *
     * @param userId userId
     */
    fun init(userId: String) {
        this.userId = userId
        // -1 is neither the waiting state 0 nor the connected state 1, so isWatting and
        // isConnected are both false.
        sessionState = -1
    }

    /**
     * 释放
     */
    fun release() {
        myRole = -1
        mLastestMsg = null
        sessionConnection = null
        mBean = null
        sessionState = -1
        // The keys are removed while userId still holds the peer's ID; blanking userId first would
        // remove the wrong keys.
        SKVExt.removeWithUser("SessionData$userId")
        SKVExt.removeWithUser("showGameFloat:$userId")
        SKVExt.removeWithUser("showGameEntrance:$userId")
        // With userId empty, the gameBean getter returns null, which turns the gameBean-guarded
        // steps elsewhere in the class into no-ops. isRelease is not changed here.
        userId = ""
    }

    /**
     * 关闭连接
     */
    fun close() {
        // Unlike release, close keeps userId, myRole and the showGameEntrance key. gameStatus 0
        // makes bestroIsLock return false.
        sessionState = -1
        if (mBean != null) {
            mBean!!.gameStatus = 0
        }
        SKVExt.removeWithUser("SessionData$userId")
        SKVExt.removeWithUser("showGameFloat:$userId")
    }

    /**
     * Sums the per-day display counters for today and the previous days-1 days. Example: days=3,
     * times=2, counters today 1, yesterday 0, the day before 1, total 2, so the limit is reached.
     * If days is 0 or less the sum is 0.
     */
    private fun checkOutOfDaysTimes(days: Int, times: Int): Boolean {
        var count = 0
        for (i in 0 until days) {
            val date = Date()
            // Steps back i whole days in milliseconds; the 1000L literal keeps the product in Long
            // arithmetic.
            date.time -= 3600 * 24 * 1000L * i
            count += SKVExt.getIntWithUser("showGameReachStrategyDays" + DateUtil.date2yyyyMMDD(date), 0)
        }
        return count >= times
    }

    /**
     * 大聊策略文案显示逻辑
     *
     * @param roundCount 参看 [ChatGuessGame.lastRoundCount] 注释
     */
    fun shouldShowReachStrategy(roundCount: Int): Boolean {
        // 已显示过则不再显示
        if (SKVExt.getBooleanWithUser("showGameReachStrategy$userId", false)) {
            // This return and the ones below it leave lastRoundCount unchanged, so the next call
            // still compares against the older round count.
            return false
        }
        // 玩过游戏不显示
        if (SKVExt.getBooleanWithUser("hasPlayGame$userId", false)) {
            return false
        }
        val reachStrategy = ChatGuessGameHelper.get().gameReachStrategyBean ?: return false
        val outOfDaysTimes = checkOutOfDaysTimes(reachStrategy.days, reachStrategy.times)
        if (outOfDaysTimes) {
            return false
        }
        // 上次轮数在(1,5)区间、当前轮数>=5，并且天数、次数未达到最大限制时，才需要显示。
        val show = (1 < lastRoundCount && lastRoundCount < 5 && roundCount >= 5) || outOfDaysTimes
        // 赋新值，用于下一轮判断是否显示。
        lastRoundCount = roundCount
        // show was computed before lastRoundCount was overwritten. outOfDaysTimes is false at this
        // point, so only the round test decides. Example: last 3, now 5 gives true; last 1, or
        // last 5 and now 6, gives false.
        return show
    }

    /**
     * 需要时添加大聊策略消息
     */
    fun dealReachStrategy(roundCount: Int) {
        // The message is added at most once per peer, because addLocalReachStrategyMessage sets
        // the shown flag that shouldShowReachStrategy checks first.
        if (shouldShowReachStrategy(roundCount)) {
            addLocalReachStrategyMessage()
        }
    }

    /**
     * 添加本地大聊策略消息
     */
    fun addLocalReachStrategyMessage() {
        // This may be null, in which case the text fields below are null.
        val reachStrategy = ChatGuessGameHelper.get().gameReachStrategyBean

        val reachStrategyTextBean = GameReachStrategyTextBean().apply {
            title = reachStrategy?.content
            urlText = reachStrategy?.confirm
            urlColor = reachStrategy?.confirmColor
            icon = reachStrategy?.icon
            canClick = true
        }

        val jsonMsg = JsonMsg("CHAT_GAME_REACH_STRATEGY", GsonTool.entityToJson(reachStrategyTextBean), "当前版本不支持该消息，请升级到最新版本")

        val chatMessage = ChatMessage.create(userId).apply {
            // Type 35 is the same message type that the update methods below filter on.
            setMsgType(35)
            setMsgContent(jsonMsg)
        }

        val imMessage = ImMessage.createChatSendMsg(chatMessage, userId)
        var conv = ImManager.getInstance().chatManager.getConversation(userId)
        if (conv == null) {
            // If there is no conversation yet, one is created so that the local message has
            // somewhere to go.
            conv = ImManager.getInstance().chatManager.createConversation(0, userId, true, "ChatGame")
        }
        // The message is only added locally; nothing is sent to the peer.
        conv?.addLocalMessage(imMessage)
        MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))

        // This per-peer flag blocks any later display for this peer.
        SKVExt.putBooleanWithUser("showGameReachStrategy$userId", true)
        val themDay = DateUtil.date2yyyyMMDD(Date())
        // Increments today's counter, which checkOutOfDaysTimes sums across days.
        val reachStrategyDays = SKVExt.getIntWithUser("showGameReachStrategyDays$themDay", 0)
        SKVExt.putIntWithUser("showGameReachStrategyDays$themDay", reachStrategyDays + 1)
    }

    /**
     * 保存到本地存储
     */
    fun applyGameBean() {
        // The runnable reads mBean when it executes, not when it is queued, so changes made before
        // then are included.
        LightExecutor.executeIO(object : MateRunnable("SessionData") {
            override fun execute() {
                // A null serialization result is stored as an empty string.
                SKVExt.putStringWithUser("SessionData$userId", GsonTool.entityToJson(mBean)?:"")
            }
        })
    }

    /**
     * 把文本保存的json对象转换成mBean实体类对象
     */
    private fun entityToGameBean() {
        mBean = GsonTool.jsonToEntity(SKVExt.getStringWithUser("SessionData$userId", ""), GameBean::class.java)
    }

    private fun entityToSession() {
        // This reads the same key that applyGameBean writes.
        sessionConnection = GsonTool.jsonToEntity(SKVExt.getStringWithUser("SessionData$userId", ""), MaskSession::class.java)
    }

    val targetUserId: String?
        get() = userId

    val targetUserIdEcpt: String?
        get() = DataCenter.genUserIdEcpt(userId)

    /**
     * 游戏bean
     */
    val gameBean: GameBean?
        get() {
            // After release blanks userId, this getter returns null.
            if (TextUtils.isEmpty(userId)) {
                return null
            }
            if (mBean == null) {
                entityToGameBean()
            }
            // Unless isRelease is true, a fresh GameBean is created, so the result is non-null
            // whenever userId is non-empty.
            if (mBean == null && !isRelease) {
                mBean = GameBean()
            }
            return mBean
        }

    fun applyGameStatus(status: Int) {
        // Calling the gameBean getter loads or creates mBean, which is why the !! that follows is
        // reached only with a non-null bean.
        if (gameBean != null) mBean!!.gameStatus = status
        // Status 0 also marks the game as played.
        if (status == 0) {
            if (gameBean != null) mBean!!.isPlayed = true
        }
        val showFloat = SKVExt.getBooleanWithUser("showGameFloat:$userId", false)
        if (showFloat) {
            // The float-change event is posted only if the float flag was stored for this peer.
            MartianEvent.post(MaskGameFloatChangeEvent(true, false, userId!!))
        }
        applyGameBean()
    }

    /**
     * 保存会话到本地存储
     */
    fun applySession() {
        LightExecutor.executeIO(object : MateRunnable("SessionData") {
            override fun execute() {
                SKVExt.putStringWithUser("SessionData$userId", GsonTool.entityToJson(sessionConnection)?:"")
            }
        })
    }


    /**
     * 安全时间15s
     *
     * @return true 未过安全时间
     */
    fun bestroIsLock(): Boolean {
        // Statuses above 2 are always locked and status 0 is never locked. For other statuses the
        // lock lasts 15000 ms from gameStartTime. Example: start 100000, now 110000, difference
        // 10000, still locked. With no bean the start is taken as 0, so the result is false.
        if ((gameBean?.gameStatus ?: 0) > 2) return true

        if (gameBean != null && gameBean!!.gameStatus == 0) return false
        // 游戏开始时间距今小于15000ms，返回true
        val curTime = System.currentTimeMillis()
        return (curTime - (gameBean?.gameStartTime ?: 0L)) < 15 * 1000
    }

    /**
     * 出蔻答案
     */
    fun setBestroAnswer() {
        // This changes only the in-memory session: it is not persisted, and it does nothing if the
        // session has not been loaded yet.
        if (sessionConnection != null) sessionConnection!!.bestroAnswer = true
    }

    /**
     * 游戏Session（返回副本）
     */
    fun getSessionConnection(): MaskSession? {
        if (sessionConnection == null) {
            entityToSession()
        }
        // A copy is returned, so edits by the caller do not reach the held session; use
        // setNewSessionConnection to store changes.
        return if (sessionConnection != null) sessionConnection!!.copy() else null
    }

    /**
     * 设置Session
     *
     * @param ss ss
     */
    fun setNewSessionConnection(ss: MaskSession?) {
        sessionConnection = ss
        applySession()
    }

    fun inviteJoinGame(callBack: IHttpCallback<Int>) {

        // If the ID is empty, the method returns without calling callBack.
        val userIdEcpt = targetUserIdEcpt
        if (userIdEcpt.isNullOrEmpty()) return

        if (gameBean != null) {
            // The start time is set before applyGameStatus(1) so that the saved bean carries it,
            // and this opens the 15 s lock window checked by bestroIsLock.
            mBean!!.gameStartTime = System.currentTimeMillis()
            applyGameStatus(1)
            // This is cleared after the save was queued, so it reaches storage only if the IO task
            // serializes later, or on a later save.
            mBean!!.lastJoinMsgId = ""
        }
        ChatDomainUtils.getChatUserDomain().toSubscribe(
            ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).starGame(userIdEcpt), callBack
        )
    }

    fun confirmJoinGame(callBack: IHttpCallback<Any>) {
        val userIdEcpt = targetUserIdEcpt
        // As with inviteJoinGame, an empty ID returns without calling callBack.
        if (userIdEcpt.isNullOrEmpty()) return
        ChatDomainUtils.getChatUserDomain().toSubscribe(
            ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).confirmStarGame(userIdEcpt), callBack
        )
    }


    /**
     * True only in state 0, which startConnection sets.
     */
    fun isWatting(): Boolean {
        return sessionState == 0
    }

    fun updateJoinedText(target: String) {
        // Rewrites the stored join message so that its session has hasJoined set. session_type is
        // read before putExtObj and written back after it, so the value is kept in the message.
        if (!TextUtils.isEmpty(mBean?.lastJoinMsgId)) {
            val localMsg = ImManager.getInstance().chatManager.getDbMessage(mBean?.lastJoinMsgId) ?: return
            // The cast throws if the content is not a JsonMsg.
            val jsonMsg = localMsg.chatMessage.getMsgContent<JsonMsg>() as JsonMsg
            val session = jsonMsg.getExtObj(MaskSession::class.java)
            val type = (jsonMsg.getExt("session_type") as? String) ?: ""
            session.hasJoined = true
            jsonMsg.putExtObj(session)
            jsonMsg.putExt("session_type", type)
            localMsg.chatMessage.setMsgContent(jsonMsg)
            // The conversation is looked up by the target argument, not by userId.
            val conversation = ImManager.getInstance().chatManager.getConversation(target)
            conversation?.updateMessage(localMsg)
            MartianEvent.post(EventRefreshChat())
        }
    }

    /**
     * Marks every earlier invite in sendMsgList as couldJoin=false, except the one with msgId,
     * then empties the list and saves. Example: list [a,b,c] with msgId b updates a and c, and
     * then b is cleared from the list as well.
     */
    fun updateSendInvitedMsgSuccessAndClear(msgId: String? = null) {

        val target = targetUserId
        if (target.isNullOrEmpty()) {
            return
        }
        // With no conversation the method returns before the list is cleared or saved.
        val conversation = ImManager.getInstance().chatManager.getConversation(target) ?: return

        var needRefresh = false
        //1 处理之前发的邀请信息
        gameBean?.let {
            //该会话下所有发的邀请信息，通过msgId去跟新Content里的JSON的couldJoin，老消息的凉了信息
            it.sendMsgList?.let { ids ->
                ids.forEach { id ->
                    val dbMessage = conversation.getMessage(id) ?: return@forEach
                    if (msgId == dbMessage.msgId) {
                        return@forEach//跳过更新当前
                    }
                    // Only type-35 messages whose content parses as a MaskSession are rewritten.
                    if (dbMessage.chatMessage.msgType == 35) {
                        val jsonMsg = dbMessage.chatMessage.getMsgContent<JsonMsg>() ?: return@forEach
                        val sessionInfo = GsonUtils.jsonToEntity(jsonMsg.content, MaskSession::class.java) ?: return@forEach
                        sessionInfo.couldJoin = false
                        jsonMsg.content = GsonUtils.entityToJson(sessionInfo)
                        dbMessage.chatMessage.setMsgContent(jsonMsg)
                        conversation.updateMessage(dbMessage)
                    }
                }
            }
        }

        // The refresh depends only on the list being non-empty, even if no message was changed.
        if (!gameBean?.sendMsgList.isNullOrEmpty()) {
            needRefresh = true
        }
        //2 回来刷新上面
        if (needRefresh) {
            MartianEvent.post(EventRefreshChat())
        }
        //3 清空已处理的
        gameBean?.sendMsgList?.clear()
        applyGameBean()
    }

    fun updateFailedMsgSuccessAndClear() {

        val target = targetUserId
        // toString turns a null target into the text "null".
        val conversation = ImManager.getInstance().chatManager.getConversation(target.toString()) ?: return

        var needRefresh = false
        //1 处理发送失败的消息
        gameBean?.let {
            it.failedMsgList?.let { ids -> //要重试的信息id
                ids.forEach { id ->

                    val dbMessage = conversation.getMessage(id) ?: return@forEach
                    // Only type-35 messages are marked; other IDs stay in the list until it is
                    // cleared below.
                    if (dbMessage.chatMessage.msgType != 35) {
                        return@forEach
                    }
                    val jsonMsg = dbMessage.chatMessage.getMsgContent<JsonMsg>() ?: return@forEach
                    val synFailureBean = GsonUtils.jsonToEntity(jsonMsg.content, SynFailureBean::class.java) ?: return@forEach
                    // Marks the failure record as succeeded, and the message is written back
                    // through the conversation.
                    synFailureBean.isSuccess = true
                    jsonMsg.content = GsonUtils.entityToJson(synFailureBean)
                    dbMessage.chatMessage.setMsgContent(jsonMsg)
                    conversation.updateMessage(dbMessage)
                }
            }
        }

        // As above, the refresh is triggered whenever the list is non-empty.
        if (!gameBean?.failedMsgList.isNullOrEmpty()) {
            needRefresh = true
        }
        //2 回来刷新上面
        if (needRefresh) {
            MartianEvent.post(EventRefreshChat())
        }
        //3 清空要重试的
        gameBean?.failedMsgList?.clear()
        //4 更新
        applyGameBean()
    }

    /**
     * True only when connected, the session topic is BISTRO, and the conversation holds a message
     * whose ID is sessionId + ChatMaskUtil.getGameUid() + "mask_question_select". That UID comes
     * from ChatMaskUtil, not from this class's gameUid field.
     */
    fun bestroIsWinner(conversation: Conversation): Boolean {
        //聯機狀態且為比思祿遊戲
        if (isConnected) {
            val session = getSessionConnection()
            if (session != null && session.recTopicType == TopicType.BISTRO.value) {
                //判斷會話中是否有自己的選題消息
                val mine = conversation.getMessage(session.sessionId + ChatMaskUtil.getGameUid() + "mask_question_select")
                if (mine != null) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否在連接中
     *
     * @return true 是
     */
    val isConnected: Boolean
        get() = sessionState == 1

    /**
     * 游戏是否结束
     *
     * @return true 是
     */
    val isBlockFingerGuessSendMsg: Boolean
        get() {
            val gameBean = gameBean
            // Status 4 blocks sending; a null bean never blocks.
            return gameBean != null && gameBean.gameStatus == 4
        }

    /**
     * 是否自己是邀请人
     *
     * @return
     */
    fun isInviter(): Boolean {
        // myRole == 1 already excludes -1, so this is true exactly when the role is 1.
        return myRole == 1 && myRole != -1
    }

    fun startConnection(session: MaskSession, toUserId: String, conversationId: String?, shouldSend: Boolean = true) {
        // State 0 means waiting (isWatting); isConnected needs state 1.
        sessionState = 0
        // The session is stored without applySession, so it is not persisted here.
        sessionConnection = session
        mLastestMsg = session
        // A "SYN" notice is handed to MessageSender, and shouldSend is passed through unchanged.
        MessageSender.sendMaskNoticeMsg(toUserId, session, "SYN", conversationId, shouldSend)
    }

    fun checkLastestSynMsg(): Boolean {
        // True from startConnection or setLastestSynMsg until clearLastestSynMsg or release.
        return mLastestMsg != null
    }

    fun setLastestSynMsg(msg: MaskSession) {
        mLastestMsg = msg
    }

    fun clearLastestSynMsg() {
        mLastestMsg = null
    }
}
