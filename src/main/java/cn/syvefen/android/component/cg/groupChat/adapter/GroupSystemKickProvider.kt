/*
 * Renders a group-chat system notice about removed members, built from the JSON "userList" entry
 * of the message data map. convert skips messages whose data map is null or empty. setMasterView
 * then parses the user list, has GroupImStringUtil build the opening tip around it and appends two
 * more resource strings. The last three characters of the resulting text get a theme-dependent
 * color and a click span that opens the group's management screen.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.GroupImStringUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.utils.ClashClickMovementMethod
import cn.syvefen.android.square.post.input.span.ClickSpan
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.SPUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupSystemKickProvider : BaseSystemProvider() {
    override val layoutId: Int
        get() = R.layout.c_ct_item_group_chat_promt
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data
        // This guard ensures setMasterView only runs when the data map is populated.
        if (data?.groupMsg?.dataMap.isNullOrEmpty()) {
            return
        }
        setMasterView(helper, data)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setMasterView(portal: BaseViewHolder, message: ImMessage?) {
        if (message == null) return
        val userQMs = message.groupMsg?.dataMap?.get("userList")
        // With no user list, the text view keeps whatever the base provider put there.
        if (userQMs.isNullOrEmpty()) return
        val tvText = portal.getView<TextView>(R.id.text)
        // If parsing returns null, the whole text build is skipped and the view is not updated.
        val imUserBeans = GsonUtils.jsonToArrayEntity(userQMs, ImUserBean::class.java) as ArrayList<ImUserBean>?
        val bodyTips = CornerStone.getContext().resources.getString(R.string.c_ct_system_kick_tip1)
        imUserBeans?.let {
            val builder = GroupImStringUtil.generateCreateCommonTip("", bodyTips, "", it)
            builder.append("\n")
            builder.append(CornerStone.getContext().resources.getString(R.string.c_ct_system_kick_tip2))
            builder.append(CornerStone.getContext().resources.getString(R.string.c_ct_system_kick_tip3))
            // Both spans cover exactly the final three characters of the built text, whatever the
            // resource strings hold. Night mode picks one fixed color, otherwise the other.
            builder.setSpan(ForegroundColorSpan(if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                Color.parseColor("#20A6AF")
            } else {
                Color.parseColor("#25d4d0")
            }), builder.length - 3, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(object : ClickSpan() {
                public override fun onClick(widget: View) {
                    try {
                        // Without a group id the click does nothing. Any error thrown while
                        // routing is caught and dropped, so a tap cannot crash the list.
                        val groupId = message.groupMsg?.groupId
                        groupId?.let {
                            RingRouter.instance().build("/chat/groupManageParent")
                                    .withString("groupId", it)
                                    .navigate()
                        }
                    } catch (ignored: Throwable) {
                    }
                }
            }, builder.length - 3, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A plain TextView does not dispatch ClickableSpan taps on its own, so touch handling
            // is attached here for the click span.
            tvText.setOnTouchListener(ClashClickMovementMethod.newInstance())
            tvText.setText(builder)
        }
    }

    /**
     * This is the adapter key that selects this provider for a message.
     */
    override val itemViewType: Int
        get() = 1027
}
