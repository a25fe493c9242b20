/*
 * Renders the system message for turning group invitations on or off, item view type 1018, using
 * the prompt layout. convert stops when there is no data or the data map is empty, then compares
 * the current user's id with the sender id. The operator sees a head and an end tip taken from
 * string resources. Other members see the operating user, decoded from the JSON under "userModel",
 * followed by an on or off ending. Both paths build the text through
 * GroupImStringUtil.generateCreateCommonTip and swallow any exception.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.GroupImStringUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 开启/关闭群邀请
 */
class GroupOperateInviteProvider : BaseSystemProvider() {
    /**
     * Value of "operateType" that means invitations were opened; any other value, including a
     * missing one, is treated as closed.
     */
    private val OPEN = "1"

    override val itemViewType: Int get() {
        return 1018
    }

    override val layoutId: Int get() {
        return R.layout.c_ct_item_group_chat_promt
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data ?: return

        val dataMap = data.groupMsg?.dataMap
        if (dataMap == null || dataMap.isEmpty()) {
            return
        }

        val userId = DataCenter.getUserId()
        // The sender id comes from the base provider; an equal id means the current user made the
        // change.
        val senderUserId = getSenderUserId(data)
        //操作者是自己
        if (userId == senderUserId) {
            setInviterView(helper, data)
        } else {
            setOthersView(helper, data)
        }
    }

    private fun setInviterView(holder: BaseViewHolder, message: ImMessage) {
        try {
            val textView = holder.getView<TextView>(R.id.text)
            val operateType = message.groupMsg?.dataMap?.get("operateType")
            val head = if (OPEN == operateType) {
                CornerStone.getContext().resources.getString(R.string.c_ct_open_invite_head)
            } else {
                CornerStone.getContext().resources.getString(R.string.c_ct_close_invite_head)
            }

            val end = CornerStone.getContext().resources.getString(R.string.c_ct_invite_end_tip)
            // Passes an empty middle string and an empty user list, so only the head and end
            // strings come from this call's arguments.
            val spannable = GroupImStringUtil.generateCreateCommonTip(head, end, "", ArrayList(), true)
            // Lets any clickable spans in the generated text respond to taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = spannable
        } catch (e: Exception) {
        }

    }

    private fun setOthersView(holder: BaseViewHolder,message: ImMessage) {
        try {
            val userStr = message.groupMsg?.dataMap?.get("userModel")
            val operateType = message.groupMsg?.dataMap?.get("operateType")
            // Without a user model, nothing is written to the text view.
            if (!TextUtils.isEmpty(userStr)) {
                val textView = holder.getView<TextView>(R.id.text)
                // Decodes the stored JSON into an ImUserBean, the only user passed to the tip
                // builder below.
                val user = userStr.let { GsonUtils.jsonToEntity(it, ImUserBean::class.java) }

                val end = if (OPEN == operateType) {
                    CornerStone.getContext().resources.getString(R.string.c_ct_other_invite_end1)
                } else {
                    CornerStone.getContext().resources.getString(R.string.c_ct_other_invite_end2)
                }

                // Unlike the operator's view, the head is empty and the operating user is passed
                // in the list.
                val spannable = GroupImStringUtil.generateCreateCommonTip("", end, "", arrayListOf(user), true)
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.text = spannable
            }
        } catch (e: Exception) {
        }

    }
}
