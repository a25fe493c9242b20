/*
 * Shows the system row that replaces a recalled group message, choosing its text by who recalled
 * it and offering re-edit when asked. When the data map flags the text as hidden, the row
 * collapses to almost no height. Every bind resets height and margins, so a recycled row keeps
 * neither state.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.getGroupSenderUserId
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.lastClickTime

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupChatRecallProvider : BaseSystemProvider() {

    override val itemViewType: Int = 1008

    override val layoutId: Int
        get() = R.layout.c_ct_item_chat_withdraw

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data
        // The shown name starts as the sender's "signature" entry and gives way to a non-empty
        // group alias from the local database.
        var groupId: String? = data?.groupMsg?.groupId
        var nickname = data?.groupMsg?.userInfoMap?.get("signature")
        val groupSenderUserId = data.getGroupSenderUserId()
        val alias = GroupChatDbManager.getGroupUserAlias(groupId, groupSenderUserId)
        if (alias.isNotEmpty()) {
            nickname = alias
        }
        val recallType = data!!.groupMsg.dataMap["recallType"]
        val hideText = data.groupMsg.dataMap["hideText"]
        val linearParams = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // A hidden row is 0.1 dp tall, truncated to whole pixels: on a 3.0-density screen that is
        // 0.3 px, which toInt makes 0.
        if ("true" == hideText) {
            linearParams.height =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, Resources.getSystem().displayMetrics).toInt()
            linearParams.setMargins(0, 0, 0, 0)
        } else {
            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            linearParams.topMargin = 8.dp()
            linearParams.bottomMargin = 8.dp()
        }
        helper.itemView.layoutParams = linearParams
        // The text is chosen in this order: recallType "2" shows the message's own text; a recall
        // by the current user shows the own-recall string; any other recall formats the nickname
        // into the other-recall string.
        if (!TextUtils.isEmpty(recallType) && "2" == recallType) {
            helper.setText(R.id.text, data.groupMsg.text)
        } else if (data.from == DataCenter.getUserId()) {
            val text = CornerStone.getContext().resources.getString(R.string.c_ct_you_recall_a_message)
            helper.setText(R.id.text, text)
        } else {
            val text =
                String.format(CornerStone.getContext().resources.getString(R.string.c_ct_group_msg_other_recall_a_message), nickname)
            helper.setText(R.id.text, text)
        }
        //是否显示重新编辑
        if ("1" == data.getExt("callType")) {
            helper.setVisible(R.id.tv_redit, true)
            helper.getView<View>(R.id.tv_redit).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The re-edit message goes to the driver only if at least 500 ms passed since
                    // the previous tap. Every tap, sent or not, stores its time, so steady rapid
                    // tapping keeps being dropped.
                    val curClickTime = System.currentTimeMillis()
                    val lastClickTime = helper.getView<View>(R.id.tv_redit).lastClickTime
                    if ((curClickTime - lastClickTime) >= 500) {
                        GroupChatDriver.getInstance()?.sendMessage(BizMessage.REEDIT_RECALL_MSG, data)
                    }
                    helper.getView<View>(R.id.tv_redit).lastClickTime = curClickTime
                }

            })
        } else {
            helper.setGone(R.id.tv_redit, true)
        }
    }

}
