/*
 * Turns a Notice into display text and opens a follow card for its sender. The three text methods
 * each call NoticeTextFactory.decode with the same localized string resource, then return the
 * decoded title, the content, or a choice between them. showHalfCard requests the CardInfo for the
 * notice's actorIdEcpt. When the request succeeds, it shows FollowCardDialogFragment on the top
 * resumed activity.
 */
package cn.syvefen.android.component.bell.service

import android.content.Context

import androidx.fragment.app.FragmentActivity

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.service.chat.INoticeTextService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.bell.R
import cn.syvefen.android.component.bell.adapter.NoticeTextFactory
import cn.syvefen.android.component.bell.api.IBellApiServiceUtil
import cn.syvefen.android.component.bell.newnotice.FollowCardDialogFragment
import cn.syvefen.android.square.api.tag.bean.CardInfo

import com.talnodor.rxretrofit.interfaces.IHttpCallback

@Router(path = "/bell/NoticeText")
class NoticeTextServiceImpl : INoticeTextService {
    /**
     * Nothing is set up here. The service keeps no state, so every text method decodes the notice
     * again.
     */
    override fun init(context: Context?) {

    }

    /**
     * Prefers the decoded title and falls back to the content when the title is null or empty. For
     * example, a notice that decodes to an empty title and the content "hi" gives "hi".
     */
    override fun getConversationLastMsgText(notice: Notice): CharSequence? {
        val decode =
            NoticeTextFactory.getInstance().decode(notice, CornerStone.getContext().getString(R.string.c_bl_do_in_mypost))
        return if (decode.title.isNullOrEmpty()) decode.content else decode.title
    }

    /**
     * Decodes independently of getNoticeTitle, so a caller that wants both pays for two decodes.
     */
    override fun getNoticeContent(notice: Notice): CharSequence? {
        return NoticeTextFactory.getInstance().decode(
            notice,
            CornerStone.getContext().getString(R.string.c_bl_do_in_mypost)
        ).content
    }

    override fun getNoticeTitle(notice: Notice): CharSequence? {
        return NoticeTextFactory.getInstance().decode(
            notice,
            CornerStone.getContext().getString(R.string.c_bl_do_in_mypost)
        ).title
    }

    override fun showHalfCard(notice: Notice) {
        // The dialog appears only if this request succeeds. The card is looked up by the notice's
        // actorIdEcpt.
        IBellApiServiceUtil.getCardInfo(object : IHttpCallback<CardInfo> {
            override fun onNext(cardInfo: CardInfo) {
                // The activity is read when the response arrives, not when showHalfCard is called.
                // If the top resumed activity is then null or not a FragmentActivity, nothing is
                // shown.
                val activity = AppListenerHelper.getTopResumedActivity()
                if (activity is FragmentActivity) {
                    activity.supportFragmentManager?.let {
                        FollowCardDialogFragment.getInstance(cardInfo, notice).show(
                            it,
                            "FollowCardDialogFragment"
                        )
                    }
                }
            }

            // Failures are ignored, with no dialog and no message.
            override fun onError(code: Int, message: String) {}
        }, notice.actorIdEcpt)
    }
}
