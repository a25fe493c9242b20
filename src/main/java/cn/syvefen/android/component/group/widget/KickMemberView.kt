/*
 * Builds the group-chat system row that says members were removed. bindView1 drops messages whose
 * data map is null or empty, then setMasterView reads the "userList" JSON, parses it into user
 * beans and builds the tip from them and three resource strings. The last three characters of the
 * tip are coloured and made clickable, and a tap opens the group management screen for the
 * message's groupId. Holders are reused across rows, so the content text is cleared before any
 * early return.
 */
package cn.syvefen.android.component.group.widget

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.cg.groupChat.utils.GroupImStringUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.widget.AbsChatSingleItem
import cn.syvefen.android.component.utils.ClashClickMovementMethod
import cn.syvefen.android.square.post.input.span.ClickSpan
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib_input.view.AbsScreenshotItem

/**
 * @description ${Kick out the reminder group}
 */
class KickMemberView : AbsChatSingleItem<KickMemberView.LolHolder>() {

    @SuppressLint("ClickableViewAccessibility")
    private fun setMasterView(holder: LolHolder, message: ImMessage, position: Int) {

        val dataMapString = message.groupMsg.dataMap["userList"]

        // This is cleared before validation, so a recycled holder never shows an earlier row's tip
        // when this message's user list is missing, empty or fails to parse.
        holder.tvContent.text = ""
        //校验该数据合法性
        if (dataMapString.isNullOrEmpty()) return

        // 设置时间
        setTimeStamp(position, message, holder.tvTime)

        // A parse that yields null skips the tip entirely, so the row keeps its cleared text.
        val userList = GsonUtils.jsonToArrayEntity(dataMapString, ImUserBean::class.java) as ArrayList<ImUserBean>?

        var text = CornerStone.getContext().resources.getString(R.string.c_ct_system_kick_tip1)
        if (userList != null) {
            // The returned builder gets the line break and the two trailing resource strings
            // appended before any span is set, so the span offsets below count from the finished
            // text.
            val tipSpanText = GroupImStringUtil.generateCreateCommonTip("", text, "", userList)
            tipSpanText.append("\n")
            tipSpanText.append(CornerStone.getContext().resources.getString(R.string.c_ct_system_kick_tip2))
            tipSpanText.append(CornerStone.getContext().resources.getString(R.string.c_ct_system_kick_tip3))

            // The night-mode preference chooses which of two colours the clickable tail uses.
            val spanColor = if (SPUtils.getBoolean(R.string.sp_night_mode)) 0xff20A6AF.toInt() else 0xff25D4D0.toInt()
            // Both the colour and the click span cover the range from length - 3 to length, the
            // last three characters of the text. For a 40-character tip that is 37 to 40, so the
            // tail string is expected to end in the link text.
            tipSpanText.setSpan(ForegroundColorSpan(spanColor), tipSpanText.length - 3,
                tipSpanText.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)

            tipSpanText.setSpan(object : ClickSpan() {
                override fun onClick(widget: View) {
                    // runCatching swallows any routing failure, so a bad route or groupId leaves
                    // the tap with no effect instead of crashing.
                    runCatching {
                        RingRouter.instance().build("/chat/groupManageParent")
                            .withString("groupId", message.groupMsg.groupId).navigate()
                    }
                }
            }, tipSpanText.length - 3, tipSpanText.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Installed as a touch listener so that taps on the ClickSpan range reach its onClick.
            holder.tvContent.setOnTouchListener(ClashClickMovementMethod.newInstance())
            holder.tvContent.text = tipSpanText
        }

    }

    class LolHolder(v: View) : AbsScreenshotItem.ViewHolder(v) {
        var tvTime: TextView = v.findViewById(R.id.tvTime)
        val tvContent: TextView = v.findViewById(R.id.text)
    }

    override fun getSingleItemLayout(): Int {
        return R.layout.c_ct_item_group_chat_promt
    }

    override fun bindView1(holder: LolHolder, imMessage: ImMessage, position: Int, payloads: List<Any?>) {
        // Guarded here too, so setMasterView always receives a message with a non-empty data map.
        if (imMessage.groupMsg.dataMap.isNullOrEmpty()) return
        setMasterView(holder, imMessage, position)
    }

    override fun onCreateViewHolder(itemView: View) = LolHolder(itemView)
}
