/*
 * Binds the mic-on request chat row. The row shows a clickable name that opens the user's home
 * page, followed by the message text. It also has an agree button whose look and enabled state
 * follow the extMap clicked flag. convert first stores the row's views in fields, and
 * bindMsgContent and updateFollowState then write to those fields, so both must run after that
 * assignment. For push type 441, the name and text come from different extMap keys than for other
 * messages.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.utils.ext.cast2Boolean

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MicrophoneOnMsgProvider(dataBus: DataBus) : MsgProvider(dataBus) {

    /**
     * These fields hold the views of the most recently bound row. They are replaced on every
     * convert, so the helper methods always act on the row currently being bound.
     */
    private var tvContent: TextView? = null
    private var tvAgreeMicro: TextView? = null
    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_microphone_on
    }

    override val itemViewType: Int get() {
        return 23
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        tvContent = helper.getView(R.id.tvContent)
        tvAgreeMicro = helper.getView(R.id.tvAgreeMicro)
        bindMsgContent()
        val agree = message?.extMap?.get("clicked")
        if (agree.cast2Boolean()) {
            updateFollowState(true)
        } else {
            updateFollowState(false)
        }
    }

    private fun bindMsgContent() {
        val chatPushMsgType = message?.chatPushMsgType ?: 0
        val isChatPushMsg441 = chatPushMsgType == 441

        val simpleName: String?
        val content: String?
        if (isChatPushMsg441) {
            simpleName = message?.extMap?.get("signature")
            content = message?.extMap?.get("content2")
        } else {
            simpleName = message?.extMap?.get("nickName")
            content = message?.extMap?.get("content")
        }
        // A fromId of "0" sets isSystem. select then chooses between the extMap userId and fromId
        // as the id the name click opens.
        val isSystem = message?.fromId == "0"
        val to = select(isSystem, message?.extMap?.get("userId"), message?.fromId)
        // The name click span uses color_s_01 and opens the home page for the id chosen above. A
        // null name becomes the text null through toString, and a null content becomes null
        // through the string template.
        SpanUtils.with(tvContent)
            .append(getSimpleName(simpleName).toString()).setClickSpan(
                context.resources.getColor(
                    R.color.color_s_01
                ), false
            ) {
                jumpToUserHome(to)
            }.append(" $content").create()
    }

    private fun getSimpleName(nickName: String?): String? {
        // Names longer than 12 characters keep their first 12 characters plus three dots. For
        // example, a 15-character name becomes 12 characters followed by three dots. Names of 12
        // characters or fewer, empty names and null pass through unchanged.
        val subTitle: String? = if (nickName != null && !nickName.isEmpty() && nickName.length > 12) {
            nickName.subSequence(0, 12).toString() + "..."
        } else {
            nickName
        }
        return subTitle
    }

    private fun jumpToUserHomeActivity() {
        val isSystem = message?.fromId == "0"
        val to = select(isSystem, message?.extMap?.get("userId"), message?.fromId)
        jumpToUserHome(to)
    }

    /**
     * Routes to the user home page. The id is passed through DataCenter.genUserIdEcpt under
     * KEY_USER_ID_ECPT, along with fixed KEY_SOURCE and KEY_MATCH_FROM values.
     */
    private fun jumpToUserHome(to: String?) {
        RingRouter.instance()
            .route("/user/userHomeActivity")
            .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(to))
            .withString("KEY_SOURCE", "chatroom")
            .withString("KEY_MATCH_FROM", "3")
            .navigate()
    }

    /**
     * An agreed row gets the grey finished style and is disabled so it cannot be pressed again.
     * Otherwise the blue agree style is restored and the button is re-enabled. Both branches set
     * every property because a recycled view may have shown an agreed row before.
     */
    private fun updateFollowState(agree: Boolean) {
        if (agree) {
            tvAgreeMicro?.text = context.getString(R.string.c_vp_already_agree)
            tvAgreeMicro?.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
            tvAgreeMicro?.setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night)
            tvAgreeMicro?.isEnabled = false
        } else {
            tvAgreeMicro?.text = context.getString(R.string.c_vp_agree)
            tvAgreeMicro?.setTextColor(context.resources.getColor(R.color.white))
            tvAgreeMicro?.setBackgroundResource(R.drawable.shape_rect_blue_no_night)
            tvAgreeMicro?.isEnabled = true
        }
    }
}
