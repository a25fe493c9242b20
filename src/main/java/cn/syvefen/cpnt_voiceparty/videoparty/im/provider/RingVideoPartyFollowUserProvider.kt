/*
 * Binds a video-party chat message saying that one user followed another, and may show a follow
 * button under it. The sender and target signatures and the target id come from the message's
 * extMap and fill a two-argument string resource. The button shows unless followStatus is 1 or the
 * target is already in followedTargetIds. A tap runs followUser, whose success callback records
 * the target, restyles the button and notifies the room when the target is the room owner. The
 * button's first-seen colors and background are cached so recycled views can be restored.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * 视频Party关注用户
 */
class RingVideoPartyFollowUserProvider : RingVideoPartyMsgProvider() {

    /**
     * Reassigned on every bind, so it only points at the most recently bound row.
     */
    private var tvFollowContent: TextView? = null

    private var tvAction: TextView? = null

    /**
     * Captured once from the first bound button and used on every later bind to undo the followed
     * styling.
     */
    private var defaultActionColors: ColorStateList? = null

    private var defaultActionBackground: Drawable.ConstantState? = null

    /**
     * Target ids followed successfully through this provider; nothing shown here removes them. A
     * target followed here keeps its button hidden on later binds even when a message's
     * followStatus is stale.
     */
    private val followedTargetIds = HashSet<String>()

    override val layoutId: Int get() = R.layout.c_vp_item_msg_provider_follow_user

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        // Data that is not a CommonMessage leaves the row unbound, keeping whatever a previous
        // bind put on the recycled views.
        val tempMessage = item.data as? CommonMessage ?: return
        message = tempMessage
        tvFollowContent = helper.getViewOrNull(R.id.tvFollowContent)
        tvAction = helper.getViewOrNull(R.id.tvAction)

        // Missing extMap keys become empty strings, so the formatted line shows blanks rather than
        // failing.
        val userSignature = message?.extMap?.get("userSignature").orEmpty()
        val targetUserSignature = message?.extMap?.get("targetUserSignature").orEmpty()
        val targetUserId = message?.extMap?.get("targetUserId").orEmpty()
        val followMsg = ChatRoomModule.context.getString(R.string.c_vp_video_party_follow_msg)
        // Format arguments are in order: sender signature first, target signature second.
        val messageContent = String.format(followMsg, userSignature, targetUserSignature)
        tvFollowContent?.text = messageContent

        val followStatus = message?.extMap?.get("followStatus")?.toIntOrNull()
        vpLogI(this, "Follow", "显示关注公屏幕消息,userSignature=$userSignature,targetUserSignature=$targetUserSignature,followStatus=$followStatus")

        // Read only on the first bind, while the button still has its layout styling; a later
        // capture could copy the followed style instead.
        if (defaultActionColors == null) {
            defaultActionColors = tvAction?.textColors
            defaultActionBackground = tvAction?.background?.constantState
        }

        // Any value other than 1, including a missing or non-numeric followStatus, shows the
        // button unless the target was already followed here.
        if (followStatus != 1 && targetUserId !in followedTargetIds) {
            letVisible(tvAction)
            tvAction?.text = "我也关注"
            tvAction?.isEnabled = true
            defaultActionColors?.let { tvAction?.setTextColor(it) }
            // Each bind gets a fresh drawable from the cached constant state, so a recycled row
            // that showed the followed style is fully reset.
            tvAction?.background = defaultActionBackground?.newDrawable()
            tvAction?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()
                    // Clicks within 800 ms of the last one stored on the view are dropped;
                    // Checkable views skip this check.
                    if (current - v.getLastClickTime() > 800 || v is Checkable) {
                        v.setLastClickTime(current)
                        val action = v as TextView
                        RingAnalyticsV2.getInstance().onEvent("clk","fastbutton_click",hashMapOf<String, Any>())
                        val ids = RingVideoPartyDriver.instance?.getRoomId()
                        // The raw id goes through DataCenter.genUserIdEcpt before the request; the
                        // callback keeps the raw id for the set and the owner check.
                        followUser(ids, DataCenter.genUserIdEcpt(targetUserId)) {
                            followedTargetIds.add(targetUserId)
                            action.isEnabled = false
                            action.text = "已关注"
                            action.setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.c_vp_color_4DFFFFFF
                                )
                            )
                            action.background = ContextCompat.getDrawable(
                                context, R.drawable.c_vp_shape_1affffff_corner_16_bg
                            )
                            // Compared against the raw targetUserId, so a null owner or missing id
                            // never sends the notification.
                            val uid  = RingVideoPartyDriver.instance?.roomOwner?.userId
                            if (targetUserId == uid) {
                                //关注的是房主时发送通知
                                RingVideoPartyDriver.instance?.container?.sendMessage(
                                    RingVideoPartyBlockMessage.MSG_FOLLOW_OWNER_NOTIFY
                                )
                            }

                        }
                    }
                }
            })
        } else {
            letGone(tvAction)
        }
    }

    /**
     * @param ids 房间ID
     * @param targetId 关注目标用户ID
     * @param callback 关注成功回调
     */
    private fun followUser(ids: String?, targetId: String?, callback: (() -> Unit)? = null) {
        // A null id ends the call with no request, no toast and no callback.
        targetId ?: return
        // The follow flag is passed as true. Success shows a toast and then runs the callback. An
        // error only shows a toast, so the button stays enabled for another try.
        RingVideoPartyApi.updateFollowState(
            ids, targetId, true
        ).subscribe(object : HttpSubscriber<Any>() {
            override fun success(t: Any?) {
                toast("关注成功")
                callback?.invoke()
            }

            override fun error(code: Int, msg: String?) {
                toast("关注失败")
            }
        })
    }

    /**
     * View type 24 ties follow-user messages to this provider.
     */
    override val itemViewType: Int get() = 24
}
