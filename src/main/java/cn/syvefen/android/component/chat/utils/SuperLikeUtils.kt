/*
 * Decides whether a chat partner gets the super-like entry, and records each time it is used in a
 * per-account SKV string set of "uid-timestamp" entries, which getShowedUID counts and prunes to
 * the last seven days. isShowSuperLikeIcon applies mask, A/B, gender, per-user, total and
 * conversation-size limits. The limits come from lazily cached JSON config, with fixed fallbacks.
 * On success it remembers the partner in currentUserId, which storeShowedUid later persists and
 * clears. The other methods tag conversations holding super-like messages, show a one-time guide
 * popup and fetch data for the super-like dialog.
 */
package cn.syvefen.android.component.chat.utils

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatApiService
import cn.syvefen.android.component.chat.bean.SuperLikeInfoBean
import cn.syvefen.android.component.chat.dialog.SuperLikeDialog
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu
import cn.syvefen.android.component.chat.window.ChatSuperLikePopupWindow
import cn.syvefen.android.component.utils.ChatMaskUtil
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import java.io.Serializable

object SuperLikeUtils {

    /**
     * 7 * 24 * 3600 * 1000 = 604,800,000 ms, which fits in Int; getShowedUID compares Long time
     * differences against it.
     */
    const val SevenDay = 7 * 24 * 3600 * 1000

    /**
     * 超赞配置
     */
    data class SuperLikeConfigShowData(
        val showBelowMaxRound: Int, // 会话轮数超过该值时不显示超赞气泡
        val showTimesForOneIn7Days: Int, // 单个用户7天内超赞气泡最多显示次数
        val showTimesForAllIn7Days: Int, // 所有用户7天内超赞气泡最多显示总次数
        val pinTopHour: Int, // 置顶时间（小时）
    ) : Serializable

    /**
     * Once a parse succeeds, the value is kept for the life of the process and SKV is not read
     * again; while it is null, every getter re-reads and re-parses, and each limit uses its
     * default.
     */
    var configData: SuperLikeConfigShowData? = null
    private fun getConfig(): SuperLikeConfigShowData? {
        if (configData == null) {
            configData = GsonTool.jsonToEntity(
                SKV.single().getString("chat_superlike_show", ""), SuperLikeConfigShowData::class.java
            )
        }
        return configData
    }

    /**
     * 单用户超赞展示最多次数
     */
    private fun singleUserMaxShowWeek() = getConfig()?.showTimesForOneIn7Days ?: 3

    /**
     * 所有用户超赞展示最多次数
     */
    private fun allUserMaxShowWeek() = getConfig()?.showTimesForAllIn7Days ?: 20

    /**
     * 会话轮数超过该值时不展示超赞
     */
    @JvmStatic
    private fun showBelowMaxRound() = getConfig()?.showBelowMaxRound ?: 5

    /**
     * Falls back to 72 hours when no config could be parsed.
     */
    @JvmStatic
    fun getPinTopHour() = getConfig()?.pinTopHour ?: 72 // 置顶小时数

    /**
     * Set by isShowSuperLikeIcon, consumed and cleared by storeShowedUid; it holds only the last
     * partner checked.
     */
    var currentUserId: String = ""

    /**
     * 是否展示超赞
     */
    @JvmStatic
    fun isShowSuperLikeIcon(userId: String): Boolean {
        if (ChatMaskUtil.isInMaskNew(userId)) {// 如果是扩列小分队
            return false
        }


        if (!ChatABTestUtils.isShowSuperLike()) return false // 是否尝试进入了超赞A/B实验
        if (DataCenter.getUser().gender == Gender.FEMALE) return false // 是否是女性用户

        // 当前超赞是否跨用户展示次数过多，单用户展示次数过多
        val showedUID = getShowedUID()
        // With the default limit of 3, a partner already counted 3 times in the window gives 3 <=
        // 3, so the entry is hidden.
        if (singleUserMaxShowWeek() <= (showedUID[userId] ?: 0)) {
            return false
        }
        // Hides once the total reaches allUserMaxShowWeek() (default 20 allows no 21st).
        if (showedUID.entries.sumOf { it.value } >= allUserMaxShowWeek()) {
            return false
        }

        // 会话轮数超过配置值时不展示
        val needShow = ImManager.getInstance().chatManager.getConversation(userId)?.cacheCount ?: 0 <= showBelowMaxRound()
        if (!needShow) return false

        // 记录当前用户，超赞消息发送成功后由storeShowedUid存储
        currentUserId = userId

        val props = mutableMapOf<String, Any>()
        // 0、非会员，1、会员，2、飞行卡会员
        val member = if (DataCenter.getVIP()) 1 else if (DataCenter.getHasFlyPackage()) 2 else 0
        props["Member"] = member

        // Logged on every call that returns true, so repeated checks for the same partner each log
        // an exposure.
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "Superlike_Entrance", props
        )
        return true
    }

    /**
     * @param imMessage 消息对象
     */
    @JvmOverloads
    @JvmStatic
    fun processSuperLikeChat(imMessage: ImMessage?): Boolean {
        if (imMessage == null) return false

        // The conversation is keyed by the other party: the recipient for own messages, the sender
        // otherwise.
        val msgFromSelf = DataCenter.getUserId() == imMessage.from
        var conversation: Conversation? = null
        if (msgFromSelf) {
            conversation = ImManager.getInstance().chatManager?.getConversation(imMessage.to)
        } else {
            conversation = ImManager.getInstance().chatManager?.getConversation(imMessage.from)
        }

        val chatMessage = imMessage.chatMessage
        if (chatMessage != null) {
            // Only type-35 chat messages whose JSON messageType is "super_like" are handled; every
            // other message, including null, returns false.
            if (chatMessage.msgType == 35) {
                val jsonMsg = chatMessage.msgContent as JsonMsg?
                if ("super_like" == jsonMsg?.messageType) {
                    // Pin start time and message id are stored only for received super-likes,
                    // while the content is stored for both directions.
                    if (!msgFromSelf) {
                        conversation?.putExtInfo("super_like_top_conversation_start_time", imMessage.serverTime) // 置顶开始时间
                        conversation?.putExtInfo("super_like_msg_id", imMessage.msgId) // 超赞消息id
                    }
                    conversation?.putExtInfo("super_like_info_content", jsonMsg.content)
                    return true
                }
            }
        }
        return false
    }

    /**
     * 记录展示过超赞用户Uid & 时间
     */
    @JvmStatic
    fun storeShowedUid() {
        if (!TextUtils.isEmpty(currentUserId)) { // 超赞消息成功发送后再存储uid与时间戳
            val userId = currentUserId
            // Entries are stored under a key suffixed with the current account's id, so each
            // account has its own history.
            val userIdEcpt = SKV.single().getStringSet("SuperLikeStoreKey" + DataCenter.getUserIdEcpt(), mutableSetOf()) ?: mutableSetOf()
            // Because it is a set, an identical uid and millisecond would collapse into one entry.
            userIdEcpt.add("$userId-${System.currentTimeMillis()}")
            SKV.single().putStringSet("SuperLikeStoreKey" + DataCenter.getUserIdEcpt(), userIdEcpt)
            // Cleared after storing, so a second call without a new successful isShowSuperLikeIcon
            // stores nothing.
            currentUserId = ""
        }
    }

    /**
     * 获取展示过超赞用户Uid & 并过滤超过7天的
     */
    fun getShowedUID(): HashMap<String, Int> {
        val userIdEcpt = SKV.single().getStringSet("SuperLikeStoreKey" + DataCenter.getUserIdEcpt(), mutableSetOf()) ?: mutableSetOf()
        val countMap = hashMapOf<String, Int>()
        val removeList = mutableSetOf<String>()
        userIdEcpt.forEach {
            val split = it.split("-")
            val userId = split.getOrNull(0)
            // Entries with an empty uid are neither counted nor pruned.
            if (TextUtils.isEmpty(userId).not()) {
                // A missing timestamp counts as 0, so the entry is pruned. For example, an entry
                // stored 8 days ago gives 691,200,000 >= 604,800,000 and is removed.
                if (System.currentTimeMillis() - (split.getOrNull(1)?.toLong() ?: 0L) < SevenDay) {
                    if (userId != null) {
                        countMap[userId] = countMap[userId]?.plus(1) ?: 1
                    }
                } else {
                    removeList.add(it)
                }
            }
        }
        // Every call writes the pruned set back, so reading the counts also persists the cleanup.
        userIdEcpt.removeAll(removeList)
        SKV.single().putStringSet("SuperLikeStoreKey" + DataCenter.getUserIdEcpt(), userIdEcpt)
        return countMap
    }

    fun showSuperLikeGuide(singleChatMediaMenu: SingleChatMediaMenu?) {
        // The flag is set before the null check, so a call with a null menu still uses up the
        // one-time guide for this user.
        if (SKVExt.getBooleanWithUser("super_like_chat_show_guide")) return

        SKVExt.putBooleanWithUser("super_like_chat_show_guide", true)
        if (singleChatMediaMenu == null) return

        val ctx = singleChatMediaMenu.context
        val guidePopupWindow = ChatSuperLikePopupWindow(ctx)
        guidePopupWindow.setOnClickListener {
            guidePopupWindow.dismiss()
            // Tapping the guide dismisses it and opens the menu's more tab, which the popup is
            // anchored to.
            singleChatMediaMenu.clickMore()
        }
        guidePopupWindow.show(singleChatMediaMenu.findViewById(R.id.menu_tab_more))
    }

    @JvmStatic
    fun requestSuperLikeDialogData(toUserIdEcpt: String?) {
        // Null or empty ids return before any request is made.
        if (toUserIdEcpt.isNullOrEmpty()) return

        ChatApiService.superLikeDialogInfo(toUserIdEcpt, object : IHttpCallback<SuperLikeInfoBean?> {
            override fun onError(code: Int, error: String?) {
                // Any request error is shown to the user as a toast.
                ToastUtils.show(error)
            }

            override fun onNext(t: SuperLikeInfoBean?) {
                if (t == null) return

                // The dialog goes on whichever activity is top and resumed when the response
                // arrives; a non-FragmentActivity or a finishing one gets nothing.
                val activity = AppListenerHelper.getTopResumedActivity() as? FragmentActivity ?: return
                if (GlideUtils.isActivityFinished(activity)) return

                val dialog = SuperLikeDialog.newInstance(toUserIdEcpt, t)
                dialog?.show(activity.supportFragmentManager, "SuperLikeDialog")
            }
        })
    }
}
