/*
 * Wraps an inner BaseMsgProvider so a received group message is drawn inside a shared receive
 * layout, together with the sender's name, role label, medal and a mention gesture.
 * onCreateViewHolder nests the inner receive layout in the shared container. convert lets the
 * superclass and then the inner provider bind before it adds the sender details. Sender data is
 * read from the message's userInfoMap, from GroupChatDbManager's member tables, and from the group
 * info and managers of the GroupChatDriver instance. Child clicks go straight to the inner
 * provider.
 */
package cn.syvefen.android.component.cg.adapter.baseProvider

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.melvono.lib.ring_view.RingShapeTextView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.getGroupSenderUserId
import cn.syvefen.android.component.cg.getNewestUserAvatar
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.groupChat.ext.getManagers
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.utils.ext.formatLength
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp

class ReceiveWrapperProvider(var msgProvider: BaseMsgProvider) : AbsSendReceiveParentProvider() {
    /**
     * Starts a mention of the sender and posts it through the driver as an AT_MESSAGE before the
     * keyboard opens. The name is the nickname from userInfoMap, or else the signature. Senders
     * with an empty id or the id "-1" are ignored.
     */
    private fun atSomeOne(message: ImMessage) {
        val groupSenderUserId = message.getGroupSenderUserId()
        if (groupSenderUserId.isNullOrEmpty() || groupSenderUserId == "-1") return
        var nickName: String? = message.groupMsg.userInfoMap["nickname"] ?: message.groupMsg.userInfoMap["signature"]
        val info = ChatGroupAtInfo().apply {
            atName = "@$nickName "
            userId = NumberUtils.string2Long(message.from)
            userIdEcpt = DataCenter.genUserIdEcpt(message.from)
            signature = nickName
        }
        GroupChatDriver.getInstance()?.sendMessage(BizMessage.AT_MESSAGE, info)

        KeyboardHelper.showKeyboard(context as? Activity, true)
    }

    /**
     * Picks one of three names in this order: a non-empty remark, shown with the remark flag; the
     * userId value with the flag hidden, when nickname is empty or equals it; otherwise the
     * nickname, shown with the nickname flag. For example, remark "", nickname "abc" and userId
     * "abc" shows "abc" with no flag.
     */
    private fun showUserName(
            holder: BaseViewHolder,
            remark: String?,
            nickname: String?,
            userId: String?
    ) {
        holder.setVisible(R.id.tv_nikename, true)
        if (!TextUtils.isEmpty(remark)) {
            holder.setText(R.id.tv_nikename, remark)
            holder.setText(R.id.tv_nikename_flag, CornerStone.getContext().resources.getString(
                    R.string.ease_remark_str))
            holder.setVisible(R.id.tv_nikename_flag, true)
        } else if (TextUtils.isEmpty(nickname) || nickname == userId) {
            holder.setText(R.id.tv_nikename, userId)
            holder.setGone(R.id.tv_nikename_flag, true)
        } else {
            holder.setText(R.id.tv_nikename, nickname)
            holder.setText(R.id.tv_nikename_flag, CornerStone.getContext().resources.getString(
                    R.string.ease_nikename_str))
            holder.setVisible(R.id.tv_nikename_flag, true)
        }
    }

    /**
     * A fixed offset plus the inner provider's type. The send wrapper uses a different offset, so
     * one inner provider yields distinct send and receive types.
     */
    override val itemViewType: Int get() {
        return 268437367 + msgProvider.itemViewType
    }

    override val layoutId: Int get() {
        return R.layout.lib_ct_item_chat_message_receive
    }

    /**
     * The inner receive layout is inflated against parent only for its layout params, then added
     * under the container view. A layout id of 0 leaves the container empty.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val viewGroup = holder.getView<ViewGroup>(R.id.container)

        if (msgProvider.getReceiveLayoutId() != 0) {
            viewGroup.addView(getRootInflater().inflate(msgProvider.getReceiveLayoutId(), parent, false))
        }

        return holder
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)

        msgProvider.convert(helper, item)

        val imageView = helper.getViewOrNull<ChatAvatarTouchAnimatorView>(R.id.chat_avatar)
        val data = item.data
        // Long-pressing the avatar mentions the sender. Returning true consumes the press, so no
        // click follows it.
        if (data != null && imageView != null) {
            imageView.setOnLongClickListener {
                atSomeOne(data)
                return@setOnLongClickListener true
            }
        }
        val tvLabel = helper.getView<RingShapeTextView>(R.id.tv_label)
        val managers = GroupChatDriver.getInstance()?.getManagers()

        // The owner is matched by comparing the owner's userId, as a string, with the sender id,
        // and managers by key in managerMap. Any other sender gets the label hidden, which also
        // clears it on a recycled row.
        if (managers?.owner?.userId.toString() == item.data.getGroupSenderUserId()) {
            tvLabel.letVisible()
            tvLabel.text = "群主"
            tvLabel.setTextColor(
                    tvLabel.resources.getColor(
                            R.color.color_s_01
                    )
            )
            // The cast needs the label background to be a GradientDrawable. The stroke is 0.5dp
            // converted with the system display metrics and then truncated: density 3 gives 1.5,
            // so 1 px; density 1 gives 0.5, so 0 px and no border.
            val background = tvLabel.background
            (background as GradientDrawable).setStroke(
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            0.5f,
                            Resources.getSystem().displayMetrics
                    ).toInt(),
                    tvLabel.resources.getColor(
                            R.color.color_s_01
                    )
            )
        } else if (managers?.managerMap?.containsKey(item.data.getGroupSenderUserId().toString()) == true) {
            tvLabel.letVisible()
            tvLabel.text = "管理"
            tvLabel.setTextColor(
                    tvLabel.resources.getColor(
                            R.color.color_s_11
                    )
            )
            val background = tvLabel.background
            (background as GradientDrawable).setStroke(
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            0.5f,
                            Resources.getSystem().displayMetrics
                    ).toInt(),
                    tvLabel.resources.getColor(
                            R.color.color_s_11
                    )
            )
        } else {
            tvLabel.letGone()
        }

        val groupSenderUserId = item.data.getGroupSenderUserId()

        // 取数据库里面保存的群昵称，再取昵称
        val groupId = item.data?.groupMsg?.groupId
        var personNickName =
                GroupChatDbManager.getGroupUserNickName(groupId, groupSenderUserId)
        // A missing database nickname becomes an empty string. Each of the three names goes
        // through formatLength with a limit of 15.
        personNickName = formatLength(personNickName ?: "", 15)
        val groupUser = item.data.getNewestUserAvatar()
        var personAlias = groupUser?.signature
        // The signature comes from the newest cached user data. It falls back to the message's
        // userInfoMap when that user or its signature is null.
        if (groupUser == null || personAlias == null) {
            val map = item.data?.groupMsg?.userInfoMap

            personAlias = formatLength(map?.get("signature"), 15)
        }
        var remark =
                GroupChatDbManager.getGroupUserAlias(groupId, groupSenderUserId)
        remark = formatLength(remark, 15)

        // The signature goes into the userId slot. So with no remark, and a database nickname that
        // is blank or equals the signature, the row shows the signature without a flag.
        showUserName(helper, remark, personNickName, personAlias)
        val superStartFlag = helper.getView<ImageView>(R.id.super_star_flag)
        // The medal flag shows only for a non-empty medalId, and its icon and jump target come
        // from the group info's medalInfoMap. Its click, wrapped by singleClick with 500L, routes
        // to the jump URL and tracks vipShow.
        if (!TextUtils.isEmpty(groupUser?.medalId)) {
            val bean = GroupChatDriver.getInstance()?.getGroupInfo()?.medalInfoMap?.get(groupUser?.medalId)
            GlideApp.with(superStartFlag).load(bean?.iconUrl).into(superStartFlag)
            superStartFlag.letVisible()
            superStartFlag.singleClick(500L) {
                RingRouter.instance().build(bean?.jumpUrl).navigate()

                GroupChatEventUtils.trackClickvip_plate_chatgroup_clk(groupUser?.vipShow)
            }
        } else {
            superStartFlag.letGone()
        }
        // Both branches set a color because rows are recycled. Only a vipShow of exactly "1" gets
        // the fixed hex color; null fails the nullable equals and resets to color_s_02.
        if (groupUser?.vipShow.equals("1")) {
            helper.getView<TextView>(R.id.tv_nikename)
                    .setTextColor(Color.parseColor("#ECAD2A"))
        }else{
            helper.getView<TextView>(R.id.tv_nikename)
                .setTextColor(context.resources.getColor(R.color.color_s_02))
        }
    }

    override fun onChildClick(
            helper: BaseViewHolder,
            view: View,
            data: ChatMsgEntity,
            position: Int
    ) {
        msgProvider.onChildClick(helper, view, data, position)
    }
}
