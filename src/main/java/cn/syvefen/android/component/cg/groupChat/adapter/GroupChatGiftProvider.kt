/*
 * Renders a group gift message as a bubble. Its background shows whether the current user sent the
 * gift, and its outline whether they are among the recipients. The recipients come from the JSON
 * list in the dataMap "toUidModel" entry. That list drives the stroke color, the short label after
 * "送给" and, when it holds more than one recipient, a row of tappable avatars. Tapping the bold
 * gift name can ask GroupChatDriver to play the gift animation, and tapping an avatar opens that
 * user's info dialog.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.formatLength
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp

class GroupChatGiftProvider : BaseMsgProvider() {

    override val itemViewType: Int get() {
        return Companion.itemViewType
    }

    /**
     * Both layout getters return the same layout, so sent and received gifts differ only through
     * the background chosen in convert.
     */
    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_group_gift_item
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_group_gift_item
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data ?: return
        // Without dataMap entries nothing gift-specific is drawn; the row keeps what the base
        // provider bound.
        if (data.groupMsg?.dataMap == null || data.groupMsg.dataMap.isEmpty()) return
        // toString turns a missing entry into the text "null" rather than a null value.
        val fromUid = data.groupMsg?.dataMap?.get("fromUids").toString()
        val toUid = data.groupMsg?.dataMap?.get("toUidModel")
        val touserList: MutableList<GroupUserModel>? = if (toUid != null) {
            GsonTool.jsonToArrayEntity(toUid, GroupUserModel::class.java)
        } else {
            null
        }
        // True when any recipient's userId, as a string, equals the current user's id; a null list
        // gives false.
        val isMeGift = touserList?.firstOrNull { it.userId.toString() == DataCenter.getUserId() } != null
        if (fromUid == DataCenter.getUserId()) {
            helper.getView<View>(R.id.root_view).setBackgroundResource(R.drawable.c_ct_shape_group_chat_gift_bg_send)
        } else {
            helper.getView<View>(R.id.root_view).setBackgroundResource(R.drawable.c_ct_shape_group_chat_gift_bg_receive)
        }
        val background = helper.getView<View>(R.id.root_view).background
        // The stroke is only set when the background is a GradientDrawable. 0.5dp is truncated by
        // toInt, for example 1.5 to 1 px at density 3. Recipients get color_s_01, everyone else
        // color_s_04.
        if (background is GradientDrawable) if (isMeGift) {
            background.setStroke(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).toInt(),
                context.resources.getColor(R.color.color_s_01)
            )
        } else {
            background.setStroke(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).toInt(),
                context.resources.getColor(R.color.color_s_04)
            )
        }
        val giftName = data.groupMsg?.dataMap?.get("giftName")
        val giftUrl = data.groupMsg?.dataMap?.get("giftPicUrl")
        val giftWebPUrl = data.groupMsg?.dataMap?.get("giftUrl")
        val giftType = data.groupMsg?.dataMap?.get("giftType")
        val touserNum = touserList?.size
        var toUsers = ""
        // With more than one recipient the label is "我等N人" for the current user, or else the first
        // signature plus "等N人". The signature is cut with formatLength(2) when there are more than
        // 9 recipients and with 3 otherwise: 12 recipients use 2, 5 use 3.
        toUsers = if ((touserNum ?: 0) > 1) {
            if (isMeGift) {
                "我等" + touserNum + "人"
            } else {
                "${touserList?.firstOrNull()?.signature?.formatLength(if ((touserNum ?: 0) > 9) 2 else 3) ?: ""}等$touserNum" + "人"
            }
        } else {
            // A single recipient shows "我" or their signature through formatLength(5); a null or
            // empty list gives an empty string.
            if (isMeGift) {
                "我"
            } else {
                touserList?.firstOrNull()?.signature?.formatLength(5) ?: ""
            }
        }
        // giftUrl here holds the dataMap "giftPicUrl" entry, not the "giftUrl" one.
        GlideApp.with(context)
            .load(giftUrl)
            .into(helper.getView<ImageView>(R.id.image_gift))
        //富文本，可点击，心动礼物点击后播放礼物动画
        SpanUtils.with(helper.getView<TextView>(R.id.text_desc))
            .append("送给").setForegroundColor(context.resources.getColor(R.color.color_s_06))
            .append(toUsers).setForegroundColor(context.resources.getColor(R.color.color_s_02))
            .append("\n1个").setForegroundColor(context.resources.getColor(R.color.color_s_02))
            .append("【" + giftName + "】")
            .setBold()
            .setClickSpan(context.resources.getColor(R.color.color_s_01), false) {
                // The send happens only when GroupChatDriver returns an instance, and it passes
                // the whole message.
                if (giftType == "HEART_GIFT") {
                    GroupChatDriver.getInstance()
                            ?.sendMessage(BizMessage.SHOW_GROUP_GIFT_ANIMATION, data)
                } else if (giftType == "GUARD_PENDANT") {
                }
            }.create()

        //点击跳转 用户信息弹框

        val userAvatarContainer = helper.getView<ViewGroup>(R.id.user_avatar_container)
        // The holder may be recycled, so avatars from its previous message are cleared before new
        // ones are added.
        userAvatarContainer.removeAllViews()
        // A single recipient is already named in the label, so the avatar row is hidden. A null or
        // empty list leaves the row visible but empty.
        if (touserNum != null && touserNum == 1) {
            userAvatarContainer.letGone()
        } else {
            userAvatarContainer.letVisible()
            touserList?.forEachIndexed { index, model ->
                val imageView = RingAvatarView(context)

                // Each avatar is 24dp square, converted with the system display metrics.
                val layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams(
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt(),
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt()
                        )
                )
                if (index == (touserNum ?: 0) - 1) {
                    //最后一个后面11dp的距离
                    layoutParams.rightMargin =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, Resources.getSystem().displayMetrics).toInt()
                } else {
                    layoutParams.rightMargin =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
                }
                imageView.layoutParams = layoutParams
                val imageView1 = imageView
                // Taps on the same avatar within 500 ms of the last accepted tap are ignored. Taps
                // at 0 and 300 ms open one dialog, and a third at 600 ms opens another.
                imageView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val time = System.currentTimeMillis()
                        if (time - imageView1.getLastClickTime() > 500) {
                            imageView1.setLastClickTime(time)
                            // The group id is read from the bound message when the tap happens,
                            // not when the row is bound.
                            val groupId = item.data?.groupMsg?.groupId
                            GroupBizUtil.openUserInfoDialog(groupId, model.userId.toString())
                        }
                    }
                })
                // The avatar is drawn from the recipient's avatarName and avatarColor.
                HeadHelper.setNewAvatar(imageView, model.avatarName, model.avatarColor)
                userAvatarContainer.addView(imageView)
            }
        }
    }

    companion object {
        private val itemViewType = 21
    }
}
