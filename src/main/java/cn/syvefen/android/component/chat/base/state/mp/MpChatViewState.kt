/*
 * Runs the view state of a service-account chat in ConversationFragment. On construction it
 * rewrites the target's encrypted id to the service account's own id. initData then loads the chat
 * card, loads it again whenever a version value arrives, and starts the account's opening-message
 * trigger. The companion lookups all read the shared pool from ConversationListPresenter, where
 * each entry pairs an account's encrypted id with its bound user's encrypted id. When the pool,
 * its list or a match is missing, they return the input, an empty string or false.
 */
package cn.syvefen.android.component.chat.base.state.mp

import android.content.Context
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.ConversationActivity
import cn.syvefen.android.component.chat.base.BaseChatContext
import cn.syvefen.android.component.chat.base.state.IChatViewState
import cn.syvefen.android.component.chat.base.viewmodel.MpChatConversationViewModel
import cn.syvefen.android.component.chat.bean.ChatUserCardContent
import cn.syvefen.android.component.chat.fragment.ConversationFragment
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.TextMsg
import cn.syvefen.imlib.msg.chat.msgContent
import com.tencent.bugly.crashreport.CrashReport
import kotlin.jvm.JvmStatic

class MpChatViewState(
    val conversationFragment: ConversationFragment
) : IChatViewState<MpChatConversationViewModel, ConversationFragment>(conversationFragment) {
    override fun createViewModel(): Class<MpChatConversationViewModel> = MpChatConversationViewModel::class.java

    override fun initData() {
        // Each posted version fetches the card again with that version; both observers follow the
        // fragment's lifecycle.
        mViewModel.versionLiveData.observe(conversationFragment) {
            mViewModel.getMpChatCard(toChatUserIdEcpt!!, toChatUserId!!, it)
        }
        mViewModel.chatUserCardLiveData.observe(conversationFragment) {
            updateChatCard(it)
        }
        // 获取服务号信息
        mViewModel.getMpChatCard(toChatUserIdEcpt!!, toChatUserId!!, "")
        // 触发服务号初始化信息
        if (isMpChatId(toChatUserId)) {
            // isMpChatId takes the plain id, but the trigger needs the encrypted one, so it is
            // read from the nullable encrypted field.
            toChatUserIdEcpt?.let {
                mViewModel.triggerMpInitMessage(it)
            }
        }
    }

    override fun initView() {
    }

    /**
     * Read from the fragment arguments on first access and cached; null without arguments or the
     * key.
     */
    val location: String? by lazy {
        hostFragment.arguments?.getString("location")
    }

    private fun createIntimacyMsg(content: String): ImMessage {
        val chatMessage = ChatMessage.create(toChatUserId)
        chatMessage.msgType = 0x1B
        val textMsg = TextMsg(content)
        chatMessage.msgContent = textMsg
        val imMessage = ImMessage.createChatSendMsg(chatMessage, toChatUserId, "card_$toChatUserId")
        imMessage.serverTime = 1
        return imMessage
    }

    override fun onDestory() {
    }

    private fun updateChatCard(it: ChatUserCardContent) {

    }

    /**
     * Runs after the superclass constructor, which must have set the encrypted id, or !! throws. A
     * bound user's id B becomes account id A, and the plain id is derived from A, so both fields
     * name the account.
     */
    init {
        toChatUserIdEcpt = convertMpAccount(toChatUserIdEcpt!!)
        // Converting A again keeps A when A appears in the pool only as an account id.
        toChatUserId = DataCenter.genUserIdFromEcpt(convertMpAccount(toChatUserIdEcpt!!))
    }

    companion object {
        /**
         * Beans are checked in list order, and the first bean matching either column decides. With
         * {mp=A, bind=B}, B gives A, A gives A and an unknown C gives C; a missing pool or list,
         * or an exception, also returns the input.
         */
        @JvmStatic
        fun convertMpAccount(userIdEcpt: String): String {
            try {
                if (ConversationListPresenter.getMpPoolData() != null) {
                    val accountList = ConversationListPresenter.getMpPoolData().accountList
                    if (accountList != null) {
                        for (bean in accountList) {
                            if (bean.mpUserIdEcpt == userIdEcpt) {
                                return userIdEcpt
                            } else if (bean.bindUserIdEcpt == userIdEcpt) {
                                return bean.mpUserIdEcpt
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return userIdEcpt
        }

        /**
         * 获取服务号绑定用户的ECPT ID
         *
         */
        @JvmStatic
        fun getMpChatUserId(userId: String): String {
            try {
                // Encrypts the plain id before comparing, but returns the bound user's id still
                // encrypted.
                val userIdEcpt = DataCenter.genUserIdEcpt(userId)
                if (ConversationListPresenter.getMpPoolData() != null) {
                    val accountList = ConversationListPresenter.getMpPoolData().accountList
                    if (accountList != null) {
                        for (bean in accountList) {
                            if (bean.mpUserIdEcpt == userIdEcpt) {
                                return bean.bindUserIdEcpt
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * 通过用户ID获取MP ID
         */
        @JvmStatic
        fun getMpIdByUserId(userId: String): String {
            try {
                // The inverse lookup: a bound user's plain id yields the first matching account's
                // encrypted id.
                val userIdEcpt = DataCenter.genUserIdEcpt(userId)
                if (ConversationListPresenter.getMpPoolData() != null) {
                    val accountList = ConversationListPresenter.getMpPoolData().accountList
                    if (accountList != null) {
                        for (bean in accountList) {
                            if (bean.bindUserIdEcpt == userIdEcpt) {
                                return bean.mpUserIdEcpt
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * False for an id that is itself a service account; only bound users count.
         */
        @JvmStatic
        fun isMPBindUserId(userId: String): Boolean {
            try {
                val userIdEcpt = DataCenter.genUserIdEcpt(userId)
                if (ConversationListPresenter.getMpPoolData() != null) {
                    val accountList = ConversationListPresenter.getMpPoolData().accountList
                    if (accountList != null) {
                        for (bean in accountList) {
                            if (bean.bindUserIdEcpt == userIdEcpt) {
                                return true
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * Either side of a pair gives true. Null or empty input returns false before encryption,
         * and exceptions here are also reported through CrashReport.
         */
        @JvmStatic
        fun isMpChatId(userId: String?): Boolean {
            if (userId === null || userId.isEmpty()) {
                return false
            }
            try {
                val userIdEcpt = DataCenter.genUserIdEcpt(userId)
                if (ConversationListPresenter.getMpPoolData() != null) {
                    val accountList = ConversationListPresenter.getMpPoolData().accountList
                    if (accountList != null) {
                        for (bean in accountList) {
                            if (bean.mpUserIdEcpt == userIdEcpt) {
                                return true
                            } else if (bean.bindUserIdEcpt == userIdEcpt) {
                                return true
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }
            return false
        }

        /**
         * Decides from the screen, not the pool: only a ConversationActivity whose context has
         * MP_NEWS_CHAT counts.
         */
        @JvmStatic
        fun isMpChatId(context: Context?): Boolean {
            if (context === null) {
                return false
            }
            if (context is ConversationActivity) {
                return context.getConversationChatContext().hasFlags(BaseChatContext.MP_NEWS_CHAT)
            } else {
                return false
            }
        }
    }
}
