/*
 * Declares a component service that turns a Notice into display text (content, title, conversation
 * preview) and shows a half card for it.
 */
package cn.syvefen.android.client.component.middle.platform.service.chat

import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice

interface INoticeTextService : IComponentService {
    /**
     * Each text getter returns a nullable CharSequence, so callers must handle null.
     */
    fun getNoticeContent(notice: Notice): CharSequence?
    fun getNoticeTitle(notice: Notice): CharSequence?
    fun getConversationLastMsgText(notice: Notice): CharSequence?
    fun showHalfCard(notice: Notice)
}
