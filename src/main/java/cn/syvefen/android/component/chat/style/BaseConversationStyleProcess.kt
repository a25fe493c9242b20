/*
 * Gives the default IStyleProcess behavior for a conversation screen, and subclasses override only
 * what differs. Most hooks are empty. reportSource, checkLimit and getTargetUserCredit do real
 * work: they upload the open source, set the presenter's limit flags from the launching activity's
 * intent extras and show a gift bar, and fetch the peer's credit info. checkLimit sets
 * isCheckLimit on the presenter on every path it takes, and sets isLimit only when the model
 * reports a limit.
 */
package cn.syvefen.android.component.chat.style

import android.widget.FrameLayout

import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils
import cn.syvefen.android.component.chat.api.IChatUserApi
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.android.component.chat.helper.SingleConversationHelper
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter
import cn.syvefen.android.component.chat.utils.ChatDomainUtils
import cn.syvefen.android.component.chat.utils.ChatUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.chat.dialog.LimitGiftDialog
import cn.syvefen.android.lib.common.bean.ChatLimitModel
import cn.syvefen.android.user.api.UserApiService
import cn.syvefen.android.user.api.bean.UserCredit
import cn.syvefen.imlib.Conversation

import com.syvefen.ringgift.bean.GiftInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 *提供最基础的默认实现
 */

open class BaseConversationStyleProcess : IStyleProcess {
    override fun reportSource(presenter: BaseConversationPersenter?, fragment: BaseConversationFragment) {
        // Acts only when the fragment was opened with source "NAWA POP". It sends code "120" for
        // the peer with no callback, then stores the same code on the conversation under
        // "chatUploadSource".
        if (fragment.source == "NAWA POP") {
            ChatDomainUtils.getChatUserDomain().toSubscribe(
                ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).uploadMaskedMatchSource(fragment.toChatUserIdEcpt, "120"), null
            )
            fragment.conversation?.putExtInfo("chatUploadSource", "120")
        }
    }

    /**
     * Left empty so that subclasses can opt in; the other empty overrides below work the same way.
     */
    override fun initLoveBellInfo(presenter: BaseConversationPersenter?, toChatUserIdEcpt: String?, id: String?) {
    }

    override fun initSuperLike(toChatUserIdEcpt: String, chatMediaMenu: SingleChatMediaMenu, userOnline: Boolean) {
        SingleConversationHelper.initConversationSingleChatMediaMenu(toChatUserIdEcpt, chatMediaMenu, userOnline)
    }

    override fun getReUserInfo(persenter: BaseConversationPersenter?, fragment: BaseConversationFragment) {
    }

    override fun initHundanBuzz(persenter: BaseConversationPersenter, fragment: BaseConversationFragment, leftLL: FrameLayout) {
        // Delegates to the interface's own implementation of initHundanBuzz.
        super.initHundanBuzz(persenter, fragment, leftLL)
    }

    override fun refreshUserInfo(persenter: BaseConversationPersenter?, fragment: BaseConversationFragment) {
    }

    override fun processMenuTab(persenter: BaseConversationPersenter?, fragment: BaseConversationFragment) {
    }

    override fun leftCallCount(persenter: BaseConversationPersenter?, fragment: BaseConversationFragment) {
    }

    override fun getBuzzContent(persenter: BaseConversationPersenter?, fragment: BaseConversationFragment) {
    }

    override fun checkLimit(persenter: BaseConversationPersenter?, conversation: Conversation?, toChatUserIdEcpt: String?) {

        val activity = ChatUtils.getConversationActivity()
        // The && binds tighter than ||, so the early exit happens when there is no intent, or when
        // the conversation exists and already has "hasSendLimitGift". Either way the check counts
        // as done.
        if (activity?.intent == null || conversation != null && conversation.getBooleanExt("hasSendLimitGift")) {
            persenter?.isCheckLimit = true
            return
        }
        var limitModel: ChatLimitModel? = null
        // Any serializable extra that is not a ChatLimitModel leaves limitModel null.
        val abool = activity?.intent?.getSerializableExtra("limit_model")
        if (abool is ChatLimitModel) {
            limitModel = abool
        }
        val source = activity?.intent?.getStringExtra("source")

        // With no model the check stays unfinished (isCheckLimit false). Limit match info is
        // requested by user id unless the source is "match_masked".
        if (limitModel == null) {
            if ("match_masked" != source) {
                MatchModeUtils.getLimitMatchInfo(toChatUserIdEcpt)
            }
            persenter?.isCheckLimit= false
            return
        }
        // 判断是否存在礼物bar
        if (limitModel.isLimit) {
            // A limited chat marks both flags and shows the gift bar, and a gift picked in the
            // dialog is forwarded to persenter.sendGift with its index and delay flag.
            persenter?.isLimit = true
            persenter?.isCheckLimit= true
            ChatUtils.putGiftDataView(limitModel, conversation, toChatUserIdEcpt, object : LimitGiftDialog.OnStartGiftSendListener {
                override fun onStartGiftSend(index: Int, dialog: BaseKotlinDialogFragment, giftInfo: GiftInfo, delay: Boolean) {
                    persenter?.sendGift(toChatUserIdEcpt, giftInfo, dialog, index, delay)
                }
            })
        } else {
            // The non-limited path counts the check as done; unlike the other paths, this one uses
            // !! on the presenter.
            persenter!!.isCheckLimit = true
        }
    }

    override fun getTargetUserCredit(toChatUserIdEcpt: String?, callback: (UserCredit) -> Unit) {
        UserApiService.getUserCreditInfo(toChatUserIdEcpt, object : SimpleHttpCallback<UserCredit?>() {
            override fun onNext(data: UserCredit?) {
                // The callback runs only for a non-null response, so a null body produces no call
                // at all.
                data?.run(callback::invoke)
            }
        })
    }


}
