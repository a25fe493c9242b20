/*
 * Requests fate card info for a user. On success, the result is stored as JSON in the
 * conversation's ext info under "LoveBellInfoBean", and the fragment is asked to refresh its
 * message list. The request is always started on the main thread, posted to the UI handler when
 * the caller is on another thread.
 */
package cn.syvefen.android.component.chat.helper

import android.os.Looper

import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.bean.LoveBellInfoBean
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.imlib.ImManager
import cn.syvefen.lib.executors.LightExecutor

import kotlin.jvm.JvmStatic

object InitCardAction {

    @JvmStatic
    fun initFateDialogInfo(
        conversationFragment: BaseConversationFragment,
        userId: String?,
        userIdEcpt: String
    ) {
        val mLoveBellCallback: RingNetCallback<LoveBellInfoBean?> =
            object : RingNetCallback<LoveBellInfoBean?>() {
                override fun onNext(bean: LoveBellInfoBean?) {
                    // The conversation is looked up by userId at response time. If none exists,
                    // nothing is stored, but the list is still refreshed.
                    val conversation = ImManager.getInstance().chatManager.getConversation(userId)
                    if (conversation != null) {
                        conversation.putExtInfo(
                            "LoveBellInfoBean",
                            GsonTool.entityToJson(bean)
                        )
                    }
                    conversationFragment.updateEmMessageListView()
                }
            }
        // Comparing loopers tells whether the caller is on the main thread. If it is not, the
        // request is posted rather than made directly.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                ChatUserService.getFateCardInfo(
                    userId,
                    userIdEcpt,
                    mLoveBellCallback
                )
            }
        } else {
            ChatUserService.getFateCardInfo(userId, userIdEcpt, mLoveBellCallback)
        }
    }
}
