/*
 * Declares the hooks a conversation screen calls on its style processor: limit checks, super-like
 * menu setup, source reporting, user and credit loading, buzz content, call counts, love-bell info
 * and menu tabs. Most hooks take a nullable presenter, so implementations must handle it being
 * absent.
 */
package cn.syvefen.android.component.chat.style

import android.widget.FrameLayout

import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter
import cn.syvefen.android.user.api.bean.UserCredit
import cn.syvefen.imlib.Conversation

interface IStyleProcess {

    fun checkLimit(persenter: BaseConversationPersenter?, conversation: Conversation?, userIdEcptString: String?)

    fun initSuperLike(userIdEcpt: String, menu: SingleChatMediaMenu, isShowType: Boolean)

    fun reportSource(persenter: BaseConversationPersenter?, fragment: BaseConversationFragment)

    fun getReUserInfo(persenter: BaseConversationPersenter?, fragment: BaseConversationFragment)

    fun getBuzzContent(persenter: BaseConversationPersenter?, fragment: BaseConversationFragment)

    fun leftCallCount(persenter: BaseConversationPersenter?, fragment: BaseConversationFragment)

    fun refreshUserInfo(persenter: BaseConversationPersenter?, fragment: BaseConversationFragment)

    fun initLoveBellInfo(persenter: BaseConversationPersenter?, address: String?, region: String?)

    fun processMenuTab(persenter: BaseConversationPersenter?, fragment: BaseConversationFragment)

    /**
     * The empty default body lets styles that show no guide card skip this hook;
     * HunDanConversationStyleProcess overrides it.
     */
    fun initHundanBuzz(
        presenter: BaseConversationPersenter,
        baseConversationFragment: BaseConversationFragment,
        inputBarTopContainer: FrameLayout
    ) {
    }
    /**
     * The credit is handed to the callback rather than returned, so an implementation may answer
     * asynchronously.
     */
    fun getTargetUserCredit(
        userIdEcpt: String?,
        callback: ((UserCredit) -> Unit), )
}
