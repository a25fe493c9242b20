/*
 * Renders the notice conversation row for the friend list. It reads the row's conversation and
 * shows the topped state, the edit-mode checkbox from the presenter, the notice icon, the
 * timestamp, the latest notice text and the unread badge. When the conversation's lastNotice extra
 * yields no Notice, the text is loaded asynchronously through NoticeManager. getLastNoticeContent
 * picks the display text by notice type.
 */
package cn.syvefen.android.component.chat.adapter

import android.view.View
import android.widget.ImageView

import cn.melvono.lib.ring_view.reddot.RingRedDotView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType
import cn.syvefen.android.client.component.middle.platform.service.chat.INoticeTextService
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.presenter.FriendListPresenter
import cn.syvefen.android.component.notice.utils.NoticeManager
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.user.api.bean.ChatNoticeModel
import cn.syvefen.lib.basic.utils.DateUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.glide.GlideExt

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Date

class FriendConversationNoticeProvider(val presenter: FriendListPresenter) : BaseItemProvider<ChatNoticeModel>() {
    /**
     * The adapter uses this view type to route items to this provider.
     */
    override val itemViewType: Int
        get() = 10

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ChatNoticeModel, position: Int) {
        super.onChildClick(helper, view, data, position)
    }

    /**
     * Payloads are ignored, and every partial update performs a full bind.
     */
    override fun convert(helper: BaseViewHolder, item: ChatNoticeModel, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        convert(helper, item)
    }

    override fun convert(baseViewHolder: BaseViewHolder, chatNoticeModel: ChatNoticeModel) {
        // Without a conversation the method returns early, leaving the holder as it was last
        // bound.
        val conversation = chatNoticeModel.userConversation?.conversation ?: return
        val notice = GsonTool.jsonToEntity(conversation.getStringExt("lastNotice"), Notice::class.java)
        baseViewHolder.itemView.alpha = 1.0f
        val layoutContainer = baseViewHolder.getView<View>(R.id.content_layout)
        // The row is marked selected when the topped-conversation IDs contain the encoded
        // toUserId. The emptiness check runs before contains is called.
        layoutContainer.isSelected = (!ListUtils.isEmpty(SPFUtil.getToppedConversationIds())
                && SPFUtil.getToppedConversationIds().contains(DataCenter.genUserIdEcpt(conversation.toUserId)))
        // The checkbox is hidden outside edit mode. It is selected only in edit mode, when
        // checkList has this conversation's sessionId as a key.
        baseViewHolder.setGone(R.id.official_check_box, !presenter.isEditMode)
        baseViewHolder.getView<View>(R.id.official_check_box).isSelected = presenter.isEditMode && presenter.checkList.containsKey(chatNoticeModel.userConversation.conversation.sessionId)
        // If img_logo is missing or is not an ImageView, nothing is loaded. Otherwise the avatar
        // drawable serves as both placeholder and error image.
        val officialIcon = baseViewHolder.getViewOrNull<View>(R.id.img_logo)
        val iv = officialIcon as? ImageView
        GlideExt.execute(iv?.context) {
            if (iv != null) {
                it.load(NoticeManager.getNoticeConversationIcon())
                    .placeholder(R.drawable.c_ct_lyb_official_assistant_avatar)
                    .error(R.drawable.c_ct_lyb_official_assistant_avatar)
                    .into(iv)
            }
        }
        baseViewHolder.setText(
            R.id.tv_time,
            DateUtils.getChatTimestampString(Date(conversation.imSession.timestamp))
        )
        if (notice == null) {
            // The async result is written into this same holder whenever the callback runs.
            NoticeManager.getLastNoticeAsync { value ->
                baseViewHolder.setText(R.id.latestSystemMessage, getLastNoticeContent(value))
            }
        } else {
            baseViewHolder.setText(R.id.latestSystemMessage, getLastNoticeContent(notice))
        }
        baseViewHolder.setGone(R.id.systemNoticeIcon, true)
        // The badge is hidden when unreadCount is zero or below. Otherwise it shows the count as
        // text, for example 3 becomes "3".
        baseViewHolder.setGone(R.id.unread_system_msg_number, conversation.unreadCount <= 0)
        val view = baseViewHolder.getViewOrNull<View>(R.id.unread_system_msg_number) as? RingRedDotView
        view?.setRedText(conversation.unreadCount.toString())
    }

    override val layoutId: Int
        get() = R.layout.c_ct_item_notice_conversation_header

    /**
     * Returns an empty string for null and the raw content for RING_SYSTEM_NOTICE. Any other type
     * goes to INoticeTextService, found through RingRouter. If that service is unavailable, the
     * result is null.
     */
    fun getLastNoticeContent(notice: Notice?): CharSequence? {
        if (notice == null) {
            return ""
        }
        if (notice.type == NoticeType.RING_SYSTEM_NOTICE) {
            return notice.content
        }
        return when (notice.type) {
            else -> {
                val service = RingRouter.instance().service(INoticeTextService::class.java)
                service?.getConversationLastMsgText(notice)
            }
        }
    }
}
