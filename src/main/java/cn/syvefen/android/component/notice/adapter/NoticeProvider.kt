/*
 * Binds `Notice` items into `c_ct_item_notice` rows inside a multi-type quick adapter, and handles
 * taps and long presses on those rows. `convert` runs the bind steps in a fixed order: click
 * listeners, time, head, content, attachment, then action button. Whether an attachment is shown
 * decides whether the action button may show, and the two results together set the content's end
 * margin. A row tap logs an analytics event and then routes through `RingRouter` based on
 * aggregation counters and type. A long press opens a delete dialog that removes the notice from
 * the adapter and from `NoticeManager`.
 */
package cn.syvefen.android.component.notice.adapter

import android.content.Intent
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeExtJson
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType
import cn.syvefen.android.client.component.middle.platform.service.chat.INoticeTextService
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.notice.dialog.DeleteMenuDialog
import cn.syvefen.android.component.notice.utils.ActionButtonUtils
import cn.syvefen.android.component.notice.utils.LYBNoticeUtils
import cn.syvefen.android.component.notice.utils.LikeUtils
import cn.syvefen.android.component.notice.utils.NoticeManager
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.utils.VisitorUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.DateUtils
import cn.syvefen.lib.utils.ext.isNotBlank
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.HashMap

class NoticeProvider : BaseItemProvider<Any>() {
    /**
     * 多条聚合通知且两组头像信息都不为空时，显示折叠头像
     */
    private fun isFoldHeader(notice: Notice): Boolean {
        // Any counter above 1 marks an aggregated notice; if all five are 0 or 1 (e.g. likeNum 1,
        // foldNum 0) the row is a single event and never folds.
        if (notice.likeNum <= 1 && notice.voteNum <= 1 && notice.giftNum <= 1 && notice.wipeDustNum <= 1
            && notice.foldNum <= 1
        ) {
            return false
        }
        // An avatar pair counts as absent only when both name and colour are empty, so a name
        // alone passes.
        if (notice.targetUserAvatarName.isEmpty() && notice.targetUserAvatarColor.isEmpty()) {
            return false
        }
        // Same rule for the second pair: fold only when aggregated and both pairs have at least
        // one non-empty field.
        return if (notice.targetUserAvatarName1.isEmpty() && notice.targetUserAvatarColor1.isEmpty()) {
            false
        } else true
    }

    /**
     * Aggregation counters are checked before the type, so a notice with wipeDustNum 3 opens the
     * wipe list whatever its type.
     */
    private fun onInnerClick(notice: Notice) {
        //上报点击埋点
        val hashMap: HashMap<String, Any?> = HashMap<String, Any?>()
        hashMap["notificationmessage_source"] = notice.type.name
        hashMap["notificationmessage_ID"] = notice.id
        RingAnalyticsV2.getInstance().onEvent("clk", "imnotificationbar_click", hashMap)
        if (notice.wipeDustNum > 1) {
            RingRouter.instance().build("bell/wipelist").navigate()
            return
        }
        // A folded group opens the fold list keyed by type name and noticeFoldId; a notice with
        // both counters above 1 goes to the wipe list instead.
        if (notice.foldNum > 1) {
            RingRouter.instance().build("chat/noticeFoldList")
                .withString("foldType", notice.type.name)
                .withLong("foldKey", notice.noticeFoldId)
                .navigate()
            return
        }
        // Types without their own branch fall to the else arm, which opens the actor's home page
        // keyed by actorIdEcpt.
        when (notice.type) {
            // Home-page likes and system notices have no row-click navigation.
            NoticeType.HOME_PAGE_LIKED -> {
            }
            NoticeType.PRICK_BUBBLING_PUSH -> RingRouter.instance().build("/chat/bubbling").navigate()
            NoticeType.RING_SYSTEM_NOTICE -> {}
            NoticeType.ANONYMOUS_ASSISTANT, NoticeType.PRIVATE_ONLINE_CALL_LIKE -> {
                // PRIVATE_ONLINE_CALL_LIKE continues only when push equals the fixed literal; any
                // other push text ends the click here, while ANONYMOUS_ASSISTANT skips this check.
                if (notice.type == NoticeType.PRIVATE_ONLINE_CALL_LIKE) {
                    if (!"\uf9eb\u540d\u5c0f\u52a9\u624b\u5173\u6ce8\uf9ba\u4f60\uff0c\u5feb\u53bb\u5347\u7ea7\u7248\u672c\u770b\u770bta\u662f\u8c01\u5427".equals(notice.push)) {
                        return
                    }
                }
                // Visitors get a login prompt instead of the square page.
                if (DataCenter.isVisitor()) {
                    VisitorUtils.showLoginDialog("登录即可查看详情")
                } else {
                    // CLEAR_TOP brings an existing instance of the square activity forward by
                    // finishing the activities above it.
                    RingRouter.instance().route("/square/officialTagSquareActivity")
                        .withInt("officialTag", 1)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigate()
                }
            }
            NoticeType.INVITE_ADD_POST -> {
                RingRouter.instance().build("/publish/NewPublishActivity").withInt("initTab", 1).navigate()
            }
            NoticeType.ADDPOST_SP_CONCERN_NOTICE -> {
                // Opens the detail page for targetPostId, passing the actor as target user and
                // NOTICE_LIST as chat source.
                RingRouter.instance()
                    .route("/post/postDetailActivity")
                    .withLong("KEY_POST_ID", notice.targetPostId)
                    .withString("targetUserIdEcpt", notice.actorIdEcpt)
                    .withString("source", "MESSAGE_TIP")
                    .withBoolean("commentAnonymous", notice.type == NoticeType.COMMENT_ANONYMOUS_POST)
                    .withString("key_chatsource", "NOTICE_LIST")
                    .withBoolean("AT", false)
                    .navigate()
            }
            else -> RingRouter.instance().build("/user/userHomeActivity")
                .withString("KEY_USER_ID_ECPT", notice.actorIdEcpt)
                .withString("KEY_SOURCE", "NOTICE_LIST")
                .navigate()
        }
    }

    /**
     * Shows the menu only when the top resumed activity is a FragmentActivity; otherwise show is
     * skipped but the listener is still attached. Returning true consumes the long press so no
     * click follows.
     */
    private fun onInnerLongClick(notice: Notice): Boolean {
        val menuDialog = DeleteMenuDialog.newInstance()
        val fragmentActivity: FragmentActivity? = AppListenerHelper.getTopResumedActivity() as? FragmentActivity
        fragmentActivity?.supportFragmentManager?.let {
            menuDialog.show(it,"")
        }
        menuDialog.addListener(object : DeleteMenuDialog.CommunicateDialogActionListener {
            override fun onDeleteButtonClick(dialog: DeleteMenuDialog?) {
                val adapter = getAdapter()
                // The row leaves the adapter first and is then deleted through NoticeManager; if
                // getAdapter is null, only the stored notice is deleted.
                adapter?.remove(notice)
                NoticeManager.deleteNotice(notice)
                menuDialog.dismissAllowingStateLoss()
            }

            override fun onCancel(dialog: DialogFragment?) {
                // Cancel only dismisses; allowing state loss avoids the exception a plain dismiss
                // throws after state is saved.
                menuDialog.dismissAllowingStateLoss()
            }
        })
        return true
    }

    /**
     * 处理行为按钮
     */
    private fun processActionButton(helper: BaseViewHolder, notice: Notice, isShow: Boolean): Boolean {
        // Both buttons are optional in the layout, and every access below is null-checked, so a
        // missing view is simply skipped.
        val actionButton: TextView? = helper.getViewOrNull(R.id.c_ct_notice_action_button)
        val moreButton:View ? = helper.getViewOrNull(R.id.c_ct_notice_more_button)
        // convert passes the negation of the attachment result, so whenever an attachment shows,
        // both buttons hide and false is returned.
        if (!isShow) {
            actionButton?.visibility = View.GONE
            moreButton?.visibility = View.GONE
            return false
        }
        // Clean-image types hand both views to ActionButtonUtils and still return true.
        if (NoticeType.BG_IMG_CLEAN_ONLINE == notice.type || NoticeType.BG_IMG_CLEAN == notice.type) {
            ActionButtonUtils.processCleanMsg(actionButton, moreButton, notice)
        } else if (NoticeType.FOLLOW_YOU == notice.type ||
            NoticeType.SP_CONCERN_EACH_OTHER == notice.type) {
            // Follow types keep the more button's space (INVISIBLE) and hide the action button;
            // returning true keeps the content margin at 10dp.
            moreButton?.visibility = View.INVISIBLE
            actionButton?.visibility = View.GONE
        } else if (null == notice.noticeExtJson
            || TextUtils.isEmpty(notice.noticeExtJson.buttonText)) {
            // No ext json or empty button text returns false, so with no attachment the content
            // gets the wider 48dp end margin.
            actionButton?.visibility = View.GONE
            moreButton?.visibility = View.GONE
            return false
        } else {
            if (notice.type == NoticeType.HOME_PAGE_LIKED) {
                // The button style shows whether this like was already clicked: a grey border once
                // clicked, a white one before.
                if (LikeUtils.isClickedLike(notice)) {
                    actionButton?.setBackgroundResource(R.drawable.chat_shape_rect_s4_border_bg_grey)
                    actionButton?.setTextColor(CornerStone.getContext().resources.getColor(R.color.color_s_06))
                } else {
                    actionButton?.setBackgroundResource(R.drawable.chat_shape_rect_s1_border_bg_white)
                    actionButton?.setTextColor(CornerStone.getContext().resources.getColor(R.color.color_s_01))
                }
            }
            moreButton?.visibility = View.GONE
            actionButton?.text = notice.noticeExtJson.buttonText
            actionButton?.visibility = View.VISIBLE
            actionButton?.setOnClickListener {
                // Every click is traced before dispatch, whatever the type.
                ActionButtonUtils.traceButtonClick(notice)
                if (notice.type == NoticeType.HOME_PAGE_LIKED) {
                    // Home-page likes go to LikeUtils with the button passed in and never route.
                    LikeUtils.homeLikeClick(notice, actionButton)
                    return@setOnClickListener
                }
                // Other types treat buttonLinkType as a router path, and only navigate when it is
                // not blank.
                if (notice.noticeExtJson.buttonLinkType.isNotBlank()) {
                    RingRouter.instance().build(notice.noticeExtJson.buttonLinkType).navigate()
                }
            }
        }
        return true
    }

    /**
     * 处理消息中附带的图片视频录音
     */
    private fun processAttachment(helper: BaseViewHolder, notice: Notice): Boolean {
        // Stays true unless the else branch runs; a null attachmentsModel also lands there through
        // the safe call.
        var isShow = true
        val attachment: MateImageView? = helper.getViewOrNull(R.id.c_ct_notice_attachment)
        val videoIcon:MateImageView? = helper.getViewOrNull(R.id.c_ct_notice_attachment_play_icon)
        val audioView:TextView ? = helper.getViewOrNull(R.id.c_ct_notice_attachment_audio)
        when (notice.attachmentsModel?.type) {
            Media.IMAGE -> {
                attachment?.visibility = View.VISIBLE
                videoIcon?.visibility = View.GONE
                audioView?.visibility = View.GONE
                if (attachment != null) {
                    // Image thumbnails request a url sized 50dp by 50dp, converted to pixels.
                    Glide.with(attachment)
                        .load(notice.attachmentsModel.getImageUrl(MateScreenUtil.dp2px(50f), MateScreenUtil.dp2px(50f)))
                        .fitCenter()
                        .into(attachment)
                }
            }
            Media.VIDEO -> {
                attachment?.visibility = View.VISIBLE
                videoIcon?.visibility = View.VISIBLE
                audioView?.visibility = View.GONE
                if (attachment != null) {
                    // Video shows its first preview frame, with the play icon over it.
                    Glide.with(attachment).load(notice.attachmentsModel.videoFstPreviewImg)
                        .fitCenter()
                        .into(attachment)
                }
            }
            Media.AUDIO -> {
                attachment?.visibility = View.GONE
                videoIcon?.visibility = View.GONE
                audioView?.visibility = View.VISIBLE
                // Audio shows only the duration, e.g. fileDuration 12 renders as "12s".
                audioView?.text = notice.attachmentsModel.fileDuration.toString() + "s"
            }
            else -> {
                // All three views are hidden so a recycled row doesn't keep a previous image or
                // duration.
                attachment?.visibility = View.GONE
                videoIcon?.visibility = View.GONE
                audioView?.visibility = View.GONE
                isShow = false
            }
        }
        return isShow
    }

    /**
     * 处理文字内容
     */
    private fun processContent(helper: BaseViewHolder, notice: Notice) {
        val content: TextView? = helper.getViewOrNull<View>(R.id.c_ct_notice_content) as? TextView
        val subContent: TextView? = helper.getViewOrNull<View>(R.id.c_ct_notice_sub_content) as? TextView
        // Both text views are required; if either is missing, nothing is bound.
        if (content == null ||subContent == null) return
        // If the text service is absent, content is null and the title falls back to empty, which
        // takes the no-title branch.
        var contentText = RingRouter.instance().service(INoticeTextService::class.java)?.getNoticeContent(notice)
        val titleText = RingRouter.instance().service(INoticeTextService::class.java)?.getNoticeTitle(notice)?: ""

        // Reset to one line on each bind, because the system branch lifts the limit and recycled
        // views keep it.
        content.maxLines = 1
        when (notice.type) {
            NoticeType.HOME_PAGE_LIKED -> {
                LikeUtils.processContent(content, notice)
                subContent.visibility = View.GONE
            }
            NoticeType.RING_SYSTEM_NOTICE,NoticeType.LYB_SYSTEM_NOTICE -> {
                subContent.visibility = View.GONE
                // System notices get link-aware text; LinkMovementMethod makes the spans
                // clickable, and the line limit is lifted so the full text shows.
                content.text = LYBNoticeUtils.processSystemContent(content.context,notice)
                content.movementMethod = LinkMovementMethod.getInstance()
                content.maxLines = Integer.MAX_VALUE
            }
            else -> {
                // With no title, postContent (if any) becomes an emoji-rendered second line sized
                // to subContent; without it, the content may take two lines.
                if (StringUtils.isEmpty(titleText)) {
                    content.text = contentText
                    content.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(notice.postContent)) {
                        val title = RingSmileUtils.getSmiledText(
                            MartianApp.getInstance(),
                            notice.postContent,
                            subContent.textSize.toInt()
                        )
                        subContent.visibility = View.VISIBLE
                        subContent.text =  title
                    } else {
                        content.maxLines = 2
                        subContent.visibility = View.GONE
                    }

                } else {
                    subContent.maxLines = 1
                    var title: CharSequence = titleText
                    // A title whose last four characters contain '[' but no ']' ends in a cut
                    // emoji tag and is cut at the first '[' in the whole title. E.g. "Hello[sm":
                    // the tail "o[sm" matches, indexOf gives 5, and the title becomes "Hello".
                    if (title.length >= 4 && title.toString()
                            .substring(title.length - 4, title.length).contains("[") && !title.toString()
                            .substring(title.length - 4, title.length).contains("]")){
                        title = title.subSequence(0, title.toString().indexOf("["))
                    }
                    // Title and content are both emoji-rendered at the content view's text size.
                    val smiledTitle = RingSmileUtils.getSmiledText(MartianApp.getInstance(), title, content.textSize.toInt())
                    contentText =
                        RingSmileUtils.getSmiledText(MartianApp.getInstance(), contentText, content.textSize.toInt())
                    // A title with no content text may wrap to two lines and hides the subtitle;
                    // otherwise the title takes one line with the content below.
                    if (TextUtils.isEmpty(contentText)) {
                        content.maxLines = 2
                        subContent.visibility = View.GONE
                    } else {
                        content.maxLines = 1
                        subContent.visibility = View.VISIBLE
                        subContent.text = contentText
                    }
                    content.text = smiledTitle
                }
            }
        }


    }

    /**
     * 处理头像
     */
    private fun processHead(helper: BaseViewHolder, notice: Notice) {
        // Branches are tried in order and the first match wins; e.g. an officialTag 1 notice with
        // both avatar fields set gets the anonymous avatar even when its type is HOME_PAGE_LIKED.
        val head: RingAvatarView? = helper.getViewOrNull(R.id.c_ct_notice_head)
        if (notice.officialTag == 1 && notice.targetUserAvatarName.isNotEmpty() && notice.targetUserAvatarColor.isNotEmpty()) {
            HeadHelper.setNewAnonymousUserAvatar(head, notice.targetUserAvatarName, notice.targetUserAvatarColor)
            head?.visibility = View.VISIBLE
        } else if (notice.type === NoticeType.HOME_PAGE_LIKED) {
            // VIP users see the avatar pair; for others, avatarImgUrl is read from extJson, and if
            // it is empty the head view is left untouched.
            if (DataCenter.getVIP()) {
                HeadHelper.setNewAvatar(head, notice.targetUserAvatarName, notice.targetUserAvatarColor)
                head?.visibility = View.VISIBLE
            } else if (!TextUtils.isEmpty(notice.extJson)) {
                // The parsed object is stored back on the notice, and processHead runs before
                // processActionButton, so the button step reads this value.
                notice.noticeExtJson =
                    GsonUtils.jsonToEntity(notice.extJson, NoticeExtJson::class.java)
                if (TextUtils.isEmpty(notice.noticeExtJson.avatarImgUrl) == false) {
                    if (head != null) {
                        Glide.with(head).load(notice.noticeExtJson.avatarImgUrl).into(head)
                    }
                    head?.visibility = View.VISIBLE
                }
            }
        } else if (notice.type === NoticeType.PRIVATE_ONLINE_CALL_LIKE) {
            // Compares push with a fixed literal: on a match the avatar comes from notice.read,
            // otherwise from a fixed anonymous avatar pair.
            if ("\u9690\u8eab\u5c0f\u52a9\u624b\u5173\u6ce8\uf9ba\u4f60\uff0c\u5feb\u53bb\u770b\u770bTa\u662f\u8c01\u5427" == notice.push) {
                //如果为关注你，显示对方头像
                HeadHelper.setUserAvatar(head, notice.read)
            } else {
                HeadHelper.setNewAvatar(head, "Avatar_V3_anonymous", "HeaderColor_ni")
            }
            head?.visibility = View.VISIBLE
        } else if (notice.type === NoticeType.GIFT_SYS_DISPATCH) {
            head?.setImageResource(R.drawable.logo_ring_circle)
            head?.visibility = View.VISIBLE
        } else if (isFoldHeader(notice)) {
            // INVISIBLE keeps the head's space in the row while the folded header is shown.
            head?.visibility = View.INVISIBLE
            HeadHelper.setNewAvatar(null, notice.targetUserAvatarName1, notice.targetUserAvatarColor1)
            HeadHelper.setNewAvatar(null, notice.targetUserAvatarName, notice.targetUserAvatarColor)
        } else if (null == notice.targetUserAvatarName || notice.targetUserAvatarName.isEmpty()) {
            head?.visibility = View.GONE
        } else if (null == notice.targetUserAvatarColor || notice.targetUserAvatarColor.isEmpty()) {
            head?.visibility = View.GONE
        } else {
            head?.visibility = View.VISIBLE
            HeadHelper.setNewAvatar(head, notice.targetUserAvatarName, notice.targetUserAvatarColor)
        }
    }


    override val layoutId: Int
        get() = R.layout.c_ct_item_notice

    /**
     * The adapter picks this provider for items whose view type is 2.
     */
    override val itemViewType: Int
        get() = 2

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Rows for non-Notice items are hidden and get no listeners.
        if (item !is Notice) {
            helper.itemView.visibility = View.GONE
            return
        }
        // Exposure is traced on every bind, so a row scrolled back into view is traced again.
        ActionButtonUtils.traceNoticeExp(item)
        helper.itemView.setOnClickListener { onInnerClick(item) }
        helper.itemView.setOnLongClickListener { onInnerLongClick(item) }

        helper.setText(R.id.c_ct_notice_time, DateUtils.getNoticeTimeStampString(item.createTime))
        processHead(helper, item)
        processContent(helper, item)
        val isShow = processAttachment(helper, item)
        // The button may show only when there is no attachment; e.g. an image notice gives isShow
        // true, the button step receives false, and both buttons hide.
        val result = processActionButton(helper, item, !isShow)

        val content: TextView? = helper.getViewOrNull<View>(R.id.c_ct_notice_content) as? TextView
        if (content != null) {
            // The end margin is 48dp when neither attachment nor button shows, otherwise 10dp; it
            // is set on every bind because recycled layout params keep their last value.
            if (!result && !isShow) {
                (content.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = Dp2pxUtils.dip2px(48f)
            } else {
                (content.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = Dp2pxUtils.dip2px(10f)
            }
        }
    }
}
