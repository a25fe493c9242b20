/*
 * Renders the notice-conversation row as view type 10 inside a multi-type list. Edit-mode and
 * check state come from the shared ConversationListPresenter, and the topped state comes from
 * SPFUtil. The row also shows the notice icon, the time, an unread badge, and the latest notice
 * text. That text comes from a JSON "lastNotice" extra on the conversation, or from NoticeManager
 * asynchronously when the extra does not parse. getLastNoticeContent turns a Notice into display
 * text.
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
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter
import cn.syvefen.android.component.notice.utils.NoticeManager
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.user.api.bean.ChatNoticeModel
import cn.syvefen.lib.basic.utils.DateUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.glide.GlideExt
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Date

class MsgConversationNoticeProvider(
    val presenter: ConversationListPresenter,
) : BaseItemProvider<ChatNoticeModel>() {
    override val layoutId: Int
        get() = R.layout.c_ct_item_notice_conversation_header

    override val itemViewType: Int
        get() = 10

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ChatNoticeModel, position: Int) {
        super.onChildClick(helper, view, data, position)
    }

    /**
     * Payload updates fall through to the full convert, so partial refreshes rebind the whole row.
     */
    override fun convert(helper: BaseViewHolder, item: ChatNoticeModel, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        convert(helper, item)
    }

    override fun convert(baseViewHolder: BaseViewHolder, chatNoticeModel: ChatNoticeModel) {
        // Without a conversation the method returns early and binds nothing.
        val conversation = chatNoticeModel.userConversation?.conversation ?: return
        val lastNotice: Notice? = GsonTool.jsonToEntity(conversation.getStringExt("lastNotice"), Notice::class.java)
        baseViewHolder.itemView.alpha = 1f
        val contentLayout = baseViewHolder.getView<View>(R.id.content_layout)
        // The row is marked selected when the topped-conversation ids contain the encrypted id of
        // toUserId.
        contentLayout.isSelected =
            !ListUtils.isEmpty(SPFUtil.getToppedConversationIds()) && SPFUtil.getToppedConversationIds().contains(
                DataCenter.genUserIdEcpt(conversation.toUserId)
            )
        // The check box is hidden outside edit mode. It is selected only in edit mode and only
        // when the sessionId is a key in checkList.
        baseViewHolder.setGone(R.id.official_check_box, !presenter.isEditMode)
        baseViewHolder.getView<View>(R.id.official_check_box).isSelected =
            presenter.isEditMode && presenter.checkList.containsKey(chatNoticeModel.userConversation.conversation.sessionId)

        val imageView = baseViewHolder.getViewOrNull<View>(R.id.img_logo) as? ImageView

        GlideExt.execute(imageView?.context) { requestBuilder: RequestManager ->
            imageView?.let {
                requestBuilder.load(NoticeManager.getNoticeConversationIcon())
                    .placeholder(R.drawable.c_ct_lyb_official_assistant_avatar)
                    .error(R.drawable.c_ct_lyb_official_assistant_avatar)
                    .into(it)
            }
        }
        baseViewHolder.setText(R.id.tv_time, DateUtils.getChatTimestampString(Date(conversation.imSession.timestamp)))
        baseViewHolder.setGone(R.id.systemNoticeIcon, true)
        // The badge is gone when unreadCount <= 0, but its text is still set. For example, 5
        // unread shows "5".
        baseViewHolder.setGone(R.id.unread_system_msg_number, conversation.unreadCount <= 0)
        (baseViewHolder.getViewOrNull<View>(R.id.unread_system_msg_number) as? RingRedDotView)?.setRedText(
            java.lang.String.valueOf(
                conversation.unreadCount
            )
        )
        if (lastNotice == null) {
            // When no cached notice parses, the text is filled in whenever the asynchronous lookup
            // calls back with this holder.
            NoticeManager.getLastNoticeAsync { notice: Notice? ->
                baseViewHolder.setText(
                    R.id.latestSystemMessage,
                    getLastNoticeContent(notice)
                )
            }
        } else {
            baseViewHolder.setText(R.id.latestSystemMessage, getLastNoticeContent(lastNotice))
        }
    }

    fun getLastNoticeContent(lastNotice: Notice?): CharSequence? {
        // A null notice yields an empty string. System notices return their content directly.
        if (lastNotice == null) {
            return ""
        }
        return if (lastNotice.type == NoticeType.RING_SYSTEM_NOTICE) {
            lastNotice.content
        } else {
            // Other notice types are rendered by INoticeTextService looked up through RingRouter.
            // If that service is unavailable, the result is null.
            val noticeTextService = RingRouter.instance().service(INoticeTextService::class.java)
            if (noticeTextService != null) {
                return noticeTextService.getConversationLastMsgText(lastNotice)
            }
            null
        }
    }
}
