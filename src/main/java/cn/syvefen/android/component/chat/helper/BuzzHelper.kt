/*
 * Holds the buzz feature's helpers: a permission switch kept on the shared settings bean in
 * ConversationListPresenter, per-user flags and display caps stored in SKV, analytics events, and
 * a hook for outgoing messages. Each of the three caps (say-hi, round chat, twinkle bubble) keeps
 * an exposure count and a last-exposure time under keys prefixed by DataCenter.getUserIdEcpt().
 * Callers record exposures with the add methods and ask the show methods whether to display. Every
 * tracking method builds a parameter map, resolves the conversation with getConversation, and
 * passes both to appendCommonParam, which adds shared fields on an IO thread and then fires the
 * event.
 */
package cn.syvefen.android.component.chat.helper

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chat.utils.ConversationRecordUtil
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.database.ChatDbManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable

object BuzzHelper{
    const val TAG = "BuzzHelper"

    const val BUZZ_ROUND_TYPE_TWINKLE = -88
    const val BUZZ_ROUND_TYPE_GUARANTEED = -93

    /**
     * Writes into the presenter's shared settings bean. When that bean is null the call has no
     * effect, and isOpenBuzzRecommendPermission still reports false.
     */
    fun setOpenBuzzRecommendPermissionStatus(status: Int) {
        ConversationListPresenter.mChatInCreaseSettingBean?.buzzAssistChatSwitch = status
    }

    /**
     * Only a switch value of exactly 1 counts as open. A null bean or any other value gives false.
     */
    fun isOpenBuzzRecommendPermission(): Boolean{
        return ConversationListPresenter.mChatInCreaseSettingBean?.buzzAssistChatSwitch == 1
    }

    /**
     * The key is prefixed with the current user's id from DataCenter, so each account on the
     * device keeps its own guide flag. The flag stays false until saveTwinkleFirstGuide runs.
     */
    fun hasTwinkleShowGuide(): Boolean{
        return SKV.single().getBoolean("${DataCenter.getUserIdEcpt()}saveTwinkleFirstGuide", false)
    }

    fun saveTwinkleFirstGuide(){
        SKV.single().putBoolean("${DataCenter.getUserIdEcpt()}saveTwinkleFirstGuide", true)
    }
    //buzz弹窗
    //==================================buzz弹窗===============================================
    fun buzzSayHelloExposure(toUserId: String, text: String?, pBuzz: String?) {
        val map = HashMap<String, Any>()
        map["text"] = text ?: ""
        map["pBuzz"] = pBuzz ?: ""
        appendCommonParam(map, getConversation(toUserId)) { RingAnalyticsV2.getInstance().onEvent("exp", "newbuzz_one_show", map) }
    }

    fun buzzSayHelloBoardExposure(toUserId: String, text: String?, pBuzz: String?) {
        val map = HashMap<String, Any>()
        map["text"] = text ?: ""
        map["pBuzz"] = pBuzz ?: ""
        appendCommonParam(map, getConversation(toUserId)) { RingAnalyticsV2.getInstance().onEvent("exp", "newbuzz_one_more_show", map) }
    }

    /**
     * Unlike the non-board click events, the optional extra value goes under the key close rather
     * than more. It is left out when null.
     */
    fun buzzSayHelloBoardClick(toUserId: String, text: String?, pBuzz: String?, more: String? = null) {
        val map = HashMap<String, Any>()
        map["text"] = text ?: ""
        map["pBuzz"] = pBuzz ?: ""
        if (more != null) {
            map["close"] = more
        }
        appendCommonParam(map, getConversation(toUserId)) { RingAnalyticsV2.getInstance().onEvent("clk", "newbuzz_one_more_click", map) }
    }

    fun buzzSayHelloClick(toUserId: String, text: String?, pBuzz: String?, more: String? = null) {
        val map = HashMap<String, Any>()
        map["text"] = text ?: ""
        map["pBuzz"] = pBuzz ?: ""
        if (more != null) {
            map["more"] = more
        }
        appendCommonParam(map, getConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("clk", "newbuzz_one_click", map)
        }
    }

    fun buzzChatRoundShowExposure(toUserId: String, text: String?, pBuzz: String?) {
        val map = HashMap<String, Any>()
        map["text"] = text ?: ""
        map["pBuzz"] = pBuzz ?: ""
        appendCommonParam(map, getConversation(toUserId)) { RingAnalyticsV2.getInstance().onEvent("exp", "newbuzz_round_show", map) }
    }

    fun buzzChatRoundShowBoardExposure(toUserId: String, text: String?, pBuzz: String?) {
        val map = HashMap<String, Any>()
        map["text"] = text ?: ""
        map["pBuzz"] = pBuzz ?: ""
        appendCommonParam(map, getConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("exp", "newbuzz_round_more_show", map)
        }
    }

    fun buzzChatRoundClick(toUserId: String, text: String?, pBuzz: String?, more: String? = null) {
        val map = HashMap<String, Any>()
        map["text"] = text ?: ""
        map["pBuzz"] = pBuzz ?: ""
        if (more != null) {
            map["more"] = more
        }
        appendCommonParam(map, getConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("clk", "newbuzz_round_click", map)
        }
    }

    fun buzzChatRoundBoardClick(toUserId: String, text: String?, pBuzz: String?, more: String? = null) {
        val map = HashMap<String, Any>()
        map["text"] = text ?: ""
        map["pBuzz"] = pBuzz ?: ""
        if (more != null) {
            map["close"] = more
        }
        appendCommonParam(map, getConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("clk", "newbuzz_round_more_click", map)
        }
    }

    private fun showSayHiTimeKey(): String {
        return DataCenter.getUserIdEcpt() + "showSayHiTimeKey"
    }

    private fun showSayHiTime(): Long {
        return SKV.single().getLong(showSayHiTimeKey(), 0)
    }

    private fun exposureSayHiCountKey(): String {
        return DataCenter.getUserIdEcpt() + "exposureSayHiCountKey"
    }

    private fun currentSayHiExposureCount(): Int {
        return SKV.single().getInt(exposureSayHiCountKey(), 0)
    }

    /**
     * Compares the stored count with the remote limit SayHi_show_count, which defaults to 3. With
     * the default, counts 0 through 2 pass and 3 fails.
     */
    private fun sayHiCountInControl(): Boolean {
        val currentCount = currentSayHiExposureCount()
        val realCount = RingConfigCenter.getInt("SayHi_show_count", 3)!!
        return currentCount < realCount
    }

    /**
     * Converts the remote window in days (default 15) to milliseconds: 15 * 24 * 60 * 60 gives
     * 1,296,000 as an Int, and times 1000L gives 1,296,000,000 ms. Once the window since the last
     * exposure has passed, it also resets the stored count to 0, so this read can change state.
     * With no stored time, the default 0 makes the gap the whole clock value, so a first-time user
     * passes.
     */
    private fun sayHiOver15Day(): Boolean {
        val currentTime = System.currentTimeMillis()
        val realTime = RingConfigCenter.getInt("buzz_say_hi_not_show_days",15)!! * 24 * 60 * 60 * 1000.toLong()
        if (currentTime - showSayHiTime() > realTime) {
            clearSayHiCurrentExposureCount()
            return true
        }
        return false
    }

    /**
     * Allows showing while under the count limit, or once the window has passed since the latest
     * exposure. Because || short-circuits, the reset in sayHiOver15Day only runs after the limit
     * is reached. With defaults, count 3 and last shown 16 days ago resets the count to 0 and
     * gives true; count 3 and shown 2 days ago gives false.
     */
    private fun noClickSayHiIn15Day(): Boolean {
        return sayHiCountInControl() || sayHiOver15Day()
    }

    fun addSayHiExposureTime() {
        SKV.single().putLong(showSayHiTimeKey(), System.currentTimeMillis())
    }

    /**
     * Both increments the count and stamps the time, so the window is measured from the most
     * recent exposure, not the first. addSayHiExposureTime only stamps the time and does not
     * count.
     */
    fun addSayHiExposureCount() {
        SKV.single().putInt(exposureSayHiCountKey(), currentSayHiExposureCount() + 1)
        SKV.single().putLong(showSayHiTimeKey(), System.currentTimeMillis())
    }

    fun clearSayHiCurrentExposureCount() {
        SKV.single().putInt(exposureSayHiCountKey(), 0)
    }

    /**
     * Callers need to record each real display with addSayHiExposureCount. Without that the count
     * never grows, and this keeps returning true.
     */
    fun showSayHi(): Boolean {
        return noClickSayHiIn15Day()
    }
    //==================================buzz弹窗===============================================
    //==================================buzz轮询弹窗===============================================
    private fun showBuzzChatTimeKey(): String {
        return DataCenter.getUserIdEcpt() + "showBuzzChatTimeKey"
    }

    private fun showBuzzChatTime(): Long {
        return SKV.single().getLong(showBuzzChatTimeKey(), 0)
    }

    private fun exposureBuzzChatCountKey(): String {
        return DataCenter.getUserIdEcpt() + "exposureBuzzChatCountKey"
    }

    private fun currentBuzzChatExposureCount(): Int {
        return SKV.single().getInt(exposureBuzzChatCountKey(), 0)
    }

    /**
     * Uses the same scheme as say-hi, but with its own keys and the remote keys
     * BuzzChat_show_count and BuzzChat_not_show_days. These default to 3 and 15.
     */
    private fun buzzChatCountInControl(): Boolean {
        val currentCount = currentBuzzChatExposureCount()
        val realCount = RingConfigCenter.getInt("BuzzChat_show_count", 3)!!
        return currentCount < realCount
    }

    /**
     * Resets the round-chat count once the window since the last exposure has passed. As with
     * say-hi, it is only reached when the count check fails.
     */
    private fun buzzChatOver15Day(): Boolean {
        val currentTime = System.currentTimeMillis()
        val realTime = RingConfigCenter.getInt("BuzzChat_not_show_days",15)!! * 24 * 60 * 60 * 1000.toLong()
        if (currentTime - showBuzzChatTime() > realTime) {
            clearBuzzChatCurrentExposureCount()
            return true
        }
        return false
    }

    private fun noClickBuzzChatIn15Day(): Boolean {
        return buzzChatCountInControl() || buzzChatOver15Day()
    }

    fun addBuzzChatExposureTime() {
        SKV.single().putLong(showBuzzChatTimeKey(), System.currentTimeMillis())
    }

    fun addBuzzChatExposureCount() {
        SKV.single().putInt(exposureBuzzChatCountKey(), currentBuzzChatExposureCount() + 1)
        SKV.single().putLong(showBuzzChatTimeKey(), System.currentTimeMillis())
    }

    fun clearBuzzChatCurrentExposureCount() {
        SKV.single().putInt(exposureBuzzChatCountKey(), 0)
    }

    fun showBuzzChat(): Boolean {
        return noClickBuzzChatIn15Day()
    }
    //==================================buzz轮询弹窗===============================================
    //==================================闪动气泡===============================================
    private fun showTwinkleBuzzChatTimeKey(): String {
        return DataCenter.getUserIdEcpt() + "showTwinkleBuzzChatTimeKey"
    }

    private fun showTwinkleBuzzChatTime(): Long {
        return SKV.single().getLong(showTwinkleBuzzChatTimeKey(), 0)
    }

    private fun exposureTwinkleBuzzChatCountKey(): String {
        return DataCenter.getUserIdEcpt() + "exposureTwinkleBuzzChatCountKey"
    }

    private fun currentTwinkleBuzzChatExposureCount(): Int {
        return SKV.single().getInt(exposureTwinkleBuzzChatCountKey(), 0)
    }

    /**
     * The twinkle-bubble limit is fixed in code rather than read from RingConfigCenter: at most 3
     * exposures per window.
     */
    private fun buzzTwinkleChatCountInControl(): Boolean {
        val currentCount = currentTwinkleBuzzChatExposureCount()
        val realCount = 3
        return currentCount < realCount
    }

    /**
     * 5 * 24 * 60 * 60 * 1000L is 432,000,000 ms, which is five days counted from the latest
     * exposure. Past that, the count is reset to 0.
     */
    private fun buzzTwinkleChatOver5Day(): Boolean {
        val currentTime = System.currentTimeMillis()
        val realTime =  5 * 24 * 60 * 60 * 1000.toLong()
        if (currentTime - showTwinkleBuzzChatTime() > realTime) {
            clearTwinkleBuzzChatCurrentExposureCount()
            return true
        }
        return false
    }

    private fun twinkleNoClick3BuzzChatIn5Day(): Boolean {
        return buzzTwinkleChatCountInControl() || buzzTwinkleChatOver5Day()
    }

    /**
     * The twinkle bubble has no time-only variant. Each exposure both adds to the count and moves
     * the window start.
     */
    fun addTwinkleBuzzChatExposureCount() {
        SKV.single().putInt(exposureTwinkleBuzzChatCountKey(), currentTwinkleBuzzChatExposureCount() + 1)
        SKV.single().putLong(showTwinkleBuzzChatTimeKey(), System.currentTimeMillis())
    }

    fun clearTwinkleBuzzChatCurrentExposureCount() {
        SKV.single().putInt(exposureTwinkleBuzzChatCountKey(), 0)
    }

    fun showTwinkleBuzzChat(): Boolean {
        return twinkleNoClick3BuzzChatIn5Day()
    }
    //==================================闪动气泡===============================================
    //==================================闪动气泡埋点===============================================
    fun buzzTwinkleChatRoundClick(toUserId: String, text: String?, pBuzz: String?, more: String? = null) {
        val map = HashMap<String, Any>()
        map["text"] = text ?: ""
        map["pBuzz"] = pBuzz ?: ""
        if (more != null) {
            map["more"] = more
        }
        appendCommonParam(map, getConversation(toUserId)) {
            RingAnalyticsV2.getInstance().onEvent("clk", "smartreply_bubble_click_tw", map)
        }
    }

    fun buzzTwinkleChatRoundShowExposure(toUserId: String, text: String?, pBuzz: String?) {
        val map = HashMap<String, Any>()
        map["text"] = text ?: ""
        map["pBuzz"] = pBuzz ?: ""
        appendCommonParam(map, getConversation(toUserId)) { RingAnalyticsV2.getInstance().onEvent("exp", "smartreply_bubble_show_tw", map) }
    }

    /**
     * msgType is sent as msg_type on the im_receiveMsg exposure through LYBTrack instead of
     * RingAnalyticsV2. The common fields are added first.
     */
    fun chatMessageShowExposure(toUserId: String,msgType:Int, conversation: Post?) {
        val map = HashMap<String, Any>()
        map["msg_type"] = msgType
        appendCommonParam(map, getConversation(toUserId)) { LYBTrack.onExpoEvent("im_receiveMsg", map) }
    }

    /**
     * Runs on the IO executor, so the conversation and database reads stay off the caller's
     * thread. The map passed in is changed there after the caller has returned. It adds tUid,
     * session_id, round (counted from 0) and msg_idx, which is the stored message count for the
     * session. Any exception is logged and the callback still runs, so the event goes out with
     * whatever fields were set before the failure. The callback runs on that IO thread.
     */
    private fun appendCommonParam(map: HashMap<String, Any>, conversation: Conversation, callback: () -> Unit) {
        LightExecutor.executeIO(object : MateRunnable("BuzzEvent") {
            override fun execute() {
                try {
                    val tUid = conversation.toUserId
                    map["tUid"] = tUid
                    val sessionId = conversation.sessionId
                    map["session_id"] = sessionId
                    map["round"] = ConversationRecordUtil.getRoundCountFrom0(conversation)
                    map["msg_idx"] = ChatDbManager.getInstance().getMsgCount(conversation.sessionId)
                } catch (e: Exception) {
                    SLogApi.e("appendCommonParam", e.toString())
                }
                callback()
            }
        })
    }

    //==================================闪动气泡埋点===============================================
    //发送消息时补充倒计时、回合数等透传字段
    fun hookSendMessage(message: ImMessage?,conversation: Conversation?){
        // Does nothing when either the message or the conversation is null.
        if(message != null && conversation != null){
            // A countdown is attached only when no round has been counted on the conversation yet
            // and it carries a positive chat_limit_time.
            if (conversation.getIntExt("roundCount") <= 0 && conversation.getLongExt("chat_limit_time") > 0) {
                message.chatMessage.putTransExt("countDownTime", conversation.getLongExt("chat_limit_time"))
            }
            // Only message types accepted by ConversationRecordUtil raise myMsgCount in the
            // conversation's ext info. This happens before the round count is read below.
            if (ConversationRecordUtil.isAllowMsgType(message)){
                conversation.putExtInfo("myMsgCount", conversation.getIntExt("myMsgCount") + 1)
            }
            val roundCountFrom0 = ConversationRecordUtil.getRoundCountFrom0(conversation)
            var autoReplyRoundCount =
                RingConfigCenter.getInt("autoReplyRoundCount", 5)!!
            // clientRoundCount is sent only for early rounds. With the default limit of 5, rounds
            // 0 through 5 are sent and round 6 onward are not.
            if (roundCountFrom0 <= autoReplyRoundCount) {
                message.chatMessage.putTransExt("clientRoundCount",roundCountFrom0)
            }
            // For this one conversation partner, clientRoundCount is set to myMsgCount. It is
            // written after the round value, so it is the later write.
            if ("204268300" == conversation.toUserId) {
                message.chatMessage.putTransExt("clientRoundCount",conversation.getIntExt("myMsgCount"))
            }
            if (roundCountFrom0 <= 20) {
                chatMessageShowExposure(conversation, 1)
            }
        }
    }
    /**
     * Looks up the conversation in memory first, then in the database, and creates one as the last
     * step. This way each tracking call has a conversation to read its fields from. The lookup
     * runs on whatever thread calls it.
     */
    fun getConversation(toUserId: String): Conversation {
        var conversation = ImManager.getInstance().chatManager.getConversation(toUserId)
        if (conversation == null) {
            conversation = ImManager.getInstance().chatManager.getConversationFromDB(toUserId, 0)
            if (conversation == null) {
                conversation = ImManager.getInstance().chatManager.createConversation(0, toUserId, true, "BuzzTrace")
            }
        }
        return conversation
    }

    //目前不做上报
    fun chatMessageShowExposure(conversation: Conversation, msgType:Int) {
    }


}
