/*
 * Recognises the AI chat account by its fixed ids and runs that account's chat features. It keeps
 * a per-user server config in memory and in SKVExt storage, and getGouDanConfig falls back from
 * the memory cache to stored JSON and then to a built-in default. It also adds local reminder
 * messages to the account's conversation, restarts a delayed task on each trigger, and stacks
 * queued row bitmaps into one image. It sends analytics events and asks the server whether content
 * may be sent. Shared state is the cached config, the received-message counter and per-user
 * storage keys.
 */
package cn.syvefen.android.component.chat.business

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import androidx.annotation.ColorInt

import cn.quarolor.lib_dialog.base.getDp
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.utils.ABConsts
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.api.IBuzzApi
import cn.syvefen.android.component.chat.api.IncreaseApiService
import cn.syvefen.android.component.chat.bean.AiGouDanCanSendBean
import cn.syvefen.android.component.chat.callback.SendAiGouDanMsgCallBack
import cn.syvefen.android.component.chat.event.ChatRefreshEvent
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.storage.request.callback.Callback

import com.talnodor.rxretrofit.interfaces.IHttpCallback

import java.util.Date
import java.util.PriorityQueue

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
object AIGouDanHandler {
    /**
     * isGouDanUserId matches both this id and the bound id below, but countGoudanReceive counts
     * only messages from this one, and the reminder messages are added to this id's conversation.
     */
    const val RING_AI_GOUDAN_USER_ID = "204268317"
    /**
     * isGouDanUserIdEcpt compares against this string exactly, and followGoudan passes it as the
     * account id to updateMpFollowStatus.
     */
    const val RING_AI_GOUDAN_USER_ID_ECPT = "MmJ0NXluR3cwZ0NodUl5MEpNOUVkQT09"
    const val RING_AI_GOUDAN_BIND_USERID = "293028129"
    const val RING_AI_GOUDAN_AUTO_VOICE_TO_TEXT = "RING_AI_GOUDAN_AUTO_VOICE_TO_TEXT"
    /**
     * Filled by initGoudanConfigNet, or lazily by getGouDanConfig from stored JSON; null means
     * neither has produced a config yet in this process.
     */
    private var gouDanConfig: GouDanConfig? = null

    @JvmStatic
    var goudanCount = 0
    /**
     * getGouDanConfig returns this when neither memory nor storage holds a config, so callers such
     * as the reminder builders and triggerGoudanRemind never get null.
     */
    val defaultGoudanConfig = GouDanConfig(
        10,
        1,
        1,
        "和你聊天真的很开心，记得常来找苟蛋聊天吖",
        "和你聊天真的很开心，点击下方「关注AI苟蛋」，可以第一时间获得苟蛋的最新玩法哦！",
        "和你聊天好开心呀，不如将苟蛋设为聊天置顶吧，这样下次就能快速和苟蛋开启对话啦",
        "",
        "",
        10
    )

    var goudanShortCutState = 0

    @JvmStatic
    fun isGouDanMessage(message: ImMessage?): Boolean {
        // A null message passes nulls to isGouDanUserId, which returns false; a message matches if
        // either its sender or its receiver is one of the two account ids.
        return isGouDanUserId(message?.to) || isGouDanUserId(message?.from)
    }

    @JvmStatic
    fun isGouDanUserId(userId: String?): Boolean {
        return RING_AI_GOUDAN_USER_ID == userId || RING_AI_GOUDAN_BIND_USERID == userId
    }

    @JvmStatic
    fun isGouDanUserIdEcpt(userIdEcpt: String?): Boolean {
        return RING_AI_GOUDAN_USER_ID_ECPT == userIdEcpt
    }

    @JvmStatic
    fun initGoudanConfigNet() {
        // Runs on GlobalScope, so the request outlives any screen and the function returns before
        // the config arrives; on a null result nothing is written and the earlier config stays in
        // use.
        GlobalScope.launch {
            val result = IncreaseApiService.goudanConfig()
            if (result != null) {
                // The key ends with today's date from DateUtil.date2yyyyMMDD, so each day a
                // successful fetch writes a new flag key.
                SKVExt.putBooleanWithUser("init_goudanconfig" + DateUtil.date2yyyyMMDD(Date()), true)
                gouDanConfig = result
                // Storing the JSON lets getGouDanConfig restore the config in a later process
                // before any new fetch completes.
                SKVExt.putStringWithUser("goudan_config_json", GsonUtils.entityToJson(result))
                // A null shareUrl is stored as an empty string.
                SKVExt.putStringWithUser("goudan_shareUrl", result.shareUrl ?: "")
            }
        }
    }


    @JvmStatic
    fun initGoudanConfig(configJson: String?) {
        goudanCount = 0
    }


    @JvmStatic
    fun countGoudanReceive(messages: List<ImMessage>?) {
        messages?.forEach {
            // Only the primary id counts, so messages from the bound id or from the user are
            // skipped, and a null list changes nothing. Example: three messages from the account
            // and two from the user add 3.
            if (it.from == RING_AI_GOUDAN_USER_ID) {
                goudanCount++
            }
        }
    }

    val runnable = Runnable {
    }

    /**
     * 退出弹窗有效性
     */
    private
    fun exitDialogTimeValid(): Boolean {
        // All three must hold: more than seven days (604,800,000 ms) since the stored
        // addExitDialogTime, fewer than three recorded dialogs, and at least five account messages
        // counted in this process. An absent time key reads as 0, so the first condition passes.
        return System.currentTimeMillis() - SKVExt.getLongWithUser("addExitDialogTime", 0L) > 7 * 24 * 60 * 60 * 1000 && SKVExt.getIntWithUser("addDialogCount") < 3 && goudanCount >= 5
    }

    /**
     * 关注有效性
     */
    private fun followGuideTimeValid(): Boolean {
        // The window is triggerGuideDay days in milliseconds from the current config. Example:
        // triggerGuideDay 1 gives 86,400,000 ms. An absent key reads as 0, so the first check
        // passes.
        return System.currentTimeMillis() - SKVExt.getLongWithUser("followGuideTimeValid", 0L) > getGouDanConfig().triggerGuideDay * 24 * 60 * 60 * 1000
    }

    private fun followGoudan() {
        // On success goudanFollowed is set only in memory, not in storage; on error the server
        // message is shown as a toast.
        ChatUserService.updateMpFollowStatus(RING_AI_GOUDAN_USER_ID_ECPT, 1, object : IHttpCallback<Any?> {
            override fun onNext(o: Any?) {
                goudanFollowed = true
                ToastUtils.show("成功关注苟蛋")
            }

            override fun onError(code: Int, msg: String?) {
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * 添加退出弹窗时间
     */

    private fun addExitDialogTime() {
        // Increments the stored count and stores the current time, which are the two limits
        // exitDialogTimeValid reads.
        SKVExt.putIntWithUser("addDialogCount", SKVExt.getIntWithUser("addDialogCount") + 1)
        SKVExt.putLongWithUser("addExitDialogTime", System.currentTimeMillis())
    }

    /**
     * 添加关注时间
     */
    private fun addFollowGuideTime() {
        // Same key that followGuideTimeValid reads, so this restarts its triggerGuideDay window.
        SKVExt.putLongWithUser("followGuideTimeValid", System.currentTimeMillis())
    }


    @JvmStatic
    fun getGouDanConfig(): GouDanConfig {
        // A config parsed from storage is kept in memory, so storage is read again only while it
        // yields nothing; a parse result of null leaves the cache empty and the default is
        // returned.
        if (gouDanConfig == null) {
            SKVExt.getStringWithUser("goudan_config_json")?.apply {
                gouDanConfig = GsonUtils.jsonToEntity(this, GouDanConfig::class.java)
            }
        }
        return gouDanConfig ?: defaultGoudanConfig
    }

    @JvmStatic
    fun goudanTopped(): Boolean {
        // Per-user flag that defaults to false; nothing in this object writes it.
        return SKVExt.getBooleanWithUser("goudan_topped", false)
    }

    @JvmStatic
    var goudanFollowed = false

    /**
     * MessageID takes a comma-joined id string like the one getMsgIds builds;
     * trackAidogShareMassageFromSelect passes source 2.
     */
    fun trackAidogShareMassage(msgIds: String, source: Int) {
        val params = hashMapOf<String, Any?>()
        params["MessageID"] = msgIds
        params["AidogShareSource"] = source
        RingAnalyticsV2.getInstance().onEvent("clk", "AidogShareMassage", params)
    }

    /**
     * Within this object, sendFollowedMsg passes 1 and sendUnToppedMsg passes 2.
     */
    fun trackAidogMessage_Exp(content_type: Int) {
        val params = hashMapOf<String, Any?>()
        params["AidogMessageType"] = content_type
        RingAnalyticsV2.getInstance().onEvent("exp", "AidogMessage_Exp", params)
    }

    fun trackAidogButton_Clk(content_type: Int) {
        val params = hashMapOf<String, Any?>()
        params["AidogMessageType"] = content_type
        RingAnalyticsV2.getInstance().onEvent("clk", "AidogButton_Cl", params)
    }

    fun trackAidogIntercept_Clk() {
        val params = hashMapOf<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("clk", "goudan_shortcut_Clk", params)
    }

    fun trackAidogIntercept_Exp() {
        val params = hashMapOf<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("exp", "goudan_back_dialog_Exp", params)
    }

    @JvmStatic
    fun trackAidogAudioMsgSend() {
        val params = hashMapOf<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("pef", "AI_voice_IM_send", params)
    }

    @JvmStatic
    fun trackAIFeedbackShow() {
        val params = hashMapOf<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("exp", "AI_feedback_show", params)
    }

    @JvmStatic
    fun trackAIFeedbackClk(msgType: Int) {
        val params = hashMapOf<String, Any?>()
        params["AI_content_type"] = msgType
        RingAnalyticsV2.getInstance().onEvent("clk", "AI_feedback_clk", params)
    }


    @JvmStatic
    fun showGoudanShortCutDialog(toChatUserId: String?): Boolean {
        return false
    }

    fun generateScreenShotAndSave(itemsQueue: PriorityQueue<ChatShareItem>, width: Int, max: Int, storeCallback: Callback) {
    }

    private fun mergeItemsToBigBitmap(itemsQueue: PriorityQueue<ChatShareItem>, width: Int, max: Int): Bitmap {
        // Height is the larger of max and 390 dp. Example: max 300 px on a screen where 390 dp is
        // 1170 px gives 1170.
        val height = Math.max(max, getDp(390))
        val merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(merged)
        // The background is painted first, so any area the item bitmaps do not cover shows the day
        // or night colour.
        canvas.drawColor(getScreenShotBgColor())
        val paint = Paint()
        var offsetY = 0
        // poll takes items in the queue's priority order and stacks each one directly below the
        // last at x 0. The loop empties the queue and recycles every bitmap, so the caller must
        // not use those bitmaps afterwards.
        while (itemsQueue.isNotEmpty()) {
            val itemBitmap = itemsQueue.poll()?.bitmap ?: continue
            canvas.drawBitmap(itemBitmap, 0f, offsetY.toFloat(), paint)
            offsetY += itemBitmap.height
            itemBitmap.recycle()
        }
        return merged
    }

    /**
     * One rendered chat row: its list position, its bitmap and the message it came from.
     */
    class ChatShareItem(var position: Int, var bitmap: Bitmap, var imMessage: ImMessage)

    /**
     * A PriorityQueue iterator gives no sorted order, so the ids may not follow priority order.
     * The trailing comma is dropped, and an empty queue or items without ids give an empty string.
     * Example: ids a and b give "a,b".
     */
    fun PriorityQueue<ChatShareItem>.getMsgIds(): String {
        val buffer = StringBuilder()
        iterator().forEach {
            it?.imMessage?.msgId?.run {
                buffer.append(this).append(",")
            }
        }
        if (buffer.isNotEmpty()) {
            buffer.deleteCharAt(buffer.length - 1)
        }
        return buffer.toString()
    }

    /**
     * 保存的位图根据position获取，然后从缓存中删除，如果没有返回null
     */
    fun PriorityQueue<ChatShareItem>.remove(position: Int): Bitmap? {
        // Removing through the iterator keeps the heap valid. The returned bitmap is not recycled,
        // so the caller then owns it.
        val iterator = this.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() ?: continue
            if (next.position == position) {
                iterator.remove()
                return next.bitmap
            }
        }
        return null
    }

    /**
     * 将队列中所有的位图都释放掉，同时清除缓存
     */
    fun PriorityQueue<ChatShareItem>.removeAllAndRecycle() {
        // Recycles each bitmap before removing its item, which leaves the queue empty; removing
        // through the iterator avoids a concurrent modification error during the loop.
        val iterator = iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() ?: continue
            next.bitmap.recycle()
            iterator.remove()
        }
    }

    fun trackAidogShareMassageFromSelect(chatShareQueue: PriorityQueue<ChatShareItem>) {
        val massageIds = chatShareQueue.getMsgIds()
        trackAidogShareMassage(massageIds, 2)
    }

    @JvmStatic
    fun trackAidogShare_Clk() {
        val params = hashMapOf<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("clk", "AidogShare_Clk", params)
    }

    @ColorInt
    fun getScreenShotBgColor(): Int {
        // The mode is read at each call, so every merged image uses the current day or night
        // setting.
        val colorString = if (RingSettings.isNightMode()) {
            "#12121F"
        } else {
            "#FFFFFF"
        }
        return Color.parseColor(colorString)
    }


    private fun sendUnfollowedMsg() {
        // Returns early unless ABConsts reports true for this key; then nothing is added and no
        // refresh is posted.
        if (!ABConsts.getBooleanValueA("211181")) {
            return
        }
        val jsonMsg = JsonMsg("AI_GOUDAN_REMIND")
        val chatMessage = ChatMessage.create(RING_AI_GOUDAN_USER_ID)
        chatMessage.msgType = 35
        jsonMsg.putExt("content", getGouDanConfig().unfollowText)
        jsonMsg.putExt("btn_text", "关注AI苟蛋")
        jsonMsg.putExt("type", GoudanMsgType.UNFOLLOW.name)
        chatMessage.msgContent = jsonMsg
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本"
        chatMessage.putTransExt("msgShowType", "1")
        // Builds an incoming message from the account, so the reminder appears as if the account
        // sent it. The JSON body carries content, button text and a type name for rendering, and
        // the notice is the text for clients that cannot show this type.
        val imMessage = ImMessage.createChatReceiveMsg(chatMessage, RING_AI_GOUDAN_USER_ID)
        imMessage.msgStatus = 0
        // This fixed id is what removeGoudanRemindMsg removes by, so there is at most one such
        // reminder to target.
        imMessage.msgId = "ai_goudan_remind"
        // The message is added locally only. If the chat manager or the conversation is null it is
        // not added, but the refresh event is still posted.
        ImManager.getInstance().chatManager?.getConversation(RING_AI_GOUDAN_USER_ID)?.apply {
            addLocalMessage(imMessage)
        }
        MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
    }

    fun sendFollowSuccessMsg() {
    }

    private fun sendFollowedMsg() {
        if (!ABConsts.getBooleanValueA("211181")) {
            return
        }
        trackAidogMessage_Exp(1)

        val jsonMsg = JsonMsg("AI_GOUDAN_REMIND")
        val chatMessage = ChatMessage.create(RING_AI_GOUDAN_USER_ID)
        chatMessage.msgType = 35
        jsonMsg.putExt("content", getGouDanConfig().followText)
        jsonMsg.putExt("type", GoudanMsgType.FOLLOWED.name)
        chatMessage.msgContent = jsonMsg
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本"
        chatMessage.putTransExt("msgShowType", "1")
        val imMessage = ImMessage.createChatReceiveMsg(chatMessage, RING_AI_GOUDAN_USER_ID)
        imMessage.msgStatus = 0
        // Unlike the other two reminders it sets no button text, so it shows only the configured
        // followText.
        imMessage.msgId = "ai_goudan_followed"
        ImManager.getInstance().chatManager?.getConversation(RING_AI_GOUDAN_USER_ID)?.apply {
            addLocalMessage(imMessage)
        }
        MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
    }

    private fun sendUnToppedMsg() {
        if (!ABConsts.getBooleanValueA("211181")) {
            return
        }
        trackAidogMessage_Exp(2)
        val jsonMsg = JsonMsg("AI_GOUDAN_REMIND")
        val chatMessage = ChatMessage.create(RING_AI_GOUDAN_USER_ID)
        chatMessage.msgType = 35
        jsonMsg.putExt("content", getGouDanConfig().toppedText)
        jsonMsg.putExt("btn_text", "去置顶")
        jsonMsg.putExt("type", GoudanMsgType.TOPPED.name)
        chatMessage.msgContent = jsonMsg
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本"
        chatMessage.putTransExt("msgShowType", "1")
        val imMessage = ImMessage.createChatReceiveMsg(chatMessage, RING_AI_GOUDAN_USER_ID)
        imMessage.msgStatus = 0
        // This is the id removeGoudanRemindToppedMsg removes by.
        imMessage.msgId = "ai_goudan_topped"
        ImManager.getInstance().chatManager?.getConversation(RING_AI_GOUDAN_USER_ID)?.apply {
            addLocalMessage(imMessage)
        }
        MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
    }

    @JvmStatic
    fun triggerGoudanRemind(conversation: Conversation?) {
        // Null conversations and conversations whose target is not one of the two account ids
        // leave the schedule unchanged.
        conversation ?: return
        if (!isGouDanUserId(conversation.toUserId)) {
            return
        }
        // Cancelling before rescheduling keeps only one pending run, so each call restarts the
        // countdown. Example: overTime 10 gives 10 * 60 * 1000 = 600,000 ms.
        LightExecutor.workRemoveJava(runnable)
        LightExecutor.workDelayJava(runnable, (getGouDanConfig().overTime * 60 * 1000).toLong())
    }

    fun removeGoudanRemindMsg() {
        ImManager.getInstance().chatManager?.getConversation(RING_AI_GOUDAN_USER_ID)?.apply {
            // Removes from memory by the fixed id set in sendUnfollowedMsg; the refresh event is
            // posted only when the conversation exists.
            removeMemoryMessage("ai_goudan_remind")
            MartianEvent.post(ChatRefreshEvent())
        }
    }

    fun removeGoudanRemindToppedMsg() {
        ImManager.getInstance().chatManager?.getConversation(RING_AI_GOUDAN_USER_ID)?.apply {
            removeMemoryMessage("ai_goudan_topped")
            MartianEvent.post(ChatRefreshEvent())
        }
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    fun checkToSendMsg(content: String, processCallBack: SendAiGouDanMsgCallBack) {
        // The server's verdict reaches the caller only later, through processCallBack.canSend.
        val getAiGouDanCanSendObservable = RingNet.obtain(IBuzzApi::class.java).getAiGouDanCheckFeedback(content)
        RingNet.request(getAiGouDanCanSendObservable, object : RingNetListener<HttpResult<AiGouDanCanSendBean>>() {
            override fun onNext(o: HttpResult<AiGouDanCanSendBean>?) {
                // Only a successful response whose data has state 0 blocks sending; a failed
                // response, null data, any other state or a network error all report true.
                if (o != null && o.success()) {
                    // 发送
                    val data = o.data
                    if (data != null && data.state == 0) {
                        processCallBack.canSend(false)
                        return
                    } else {
                        processCallBack.canSend(true)
                    }
                } else {
                    processCallBack.canSend(true)
                }
            }

            override fun onError(code: Int, msg: String?, e: Throwable?) {
                super.onError(code, msg, e)
                processCallBack.canSend(true)
            }
        })
    }
}
