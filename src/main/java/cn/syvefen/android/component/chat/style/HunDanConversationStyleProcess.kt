/*
 * Shows a tag-based guide card above the chat input bar for a user who registered within the last
 * day and has not yet sent a message in this conversation. It overrides the one hook that
 * BaseConversationStyleProcess inherits from IStyleProcess. The age and message-count checks run
 * at once. The tag load and the view insertion then run in a coroutine on the main dispatcher, so
 * the container is changed on the UI thread.
 */
package cn.syvefen.android.component.chat.style

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.api.IncreaseApiService
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter
import cn.syvefen.android.component.chat.view.MpBuzzGuideView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HunDanConversationStyleProcess : BaseConversationStyleProcess() {
    override fun initHundanBuzz(
        presenter: BaseConversationPersenter,
        fragment: BaseConversationFragment,
        inputBarTopContainer: FrameLayout
    ) {
        // Only for users registered within the last day
        if (System.currentTimeMillis() - DataCenter.getUser().registerTime > 1 * 24 * 60 * 60 * 1000) return
        // Any positive myMsgCount int extra on the conversation skips the card.
        if (fragment.conversation.getIntExt("myMsgCount") > 0) {
            return
        }
        // GlobalScope is not tied to the fragment, so the fragment may have lost its context when
        // the tags arrive; the context check below covers that.
        GlobalScope.launch(Dispatchers.Main) {
            val hundanBuzzCardBean = IncreaseApiService.loadTags()
            if(fragment.context != null && hundanBuzzCardBean != null && hundanBuzzCardBean.tags?.isNotEmpty() == true){
                val buzzGuideView = MpBuzzGuideView(hundanBuzzCardBean,fragment.context!!)
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card takes the full width
                // and only the height it needs.
                buzzGuideView.layoutParams = FrameLayout.LayoutParams(-1, -2).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                inputBarTopContainer.addView(buzzGuideView)
                inputBarTopContainer.visibility = View.VISIBLE
            }
        }
    }
}
