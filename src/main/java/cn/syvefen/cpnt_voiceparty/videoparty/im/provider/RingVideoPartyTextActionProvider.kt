/*
 * Binds a text row that has an action button. The content and button label come from the message's
 * extMap, and tapping the button may post a share-dialog request to the running party's container.
 * The bound views are cached in fields, so they point at the most recently bound row. A follow
 * helper calls the follow API and reports the outcome by toast.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.widget.Checkable
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.util.lastClickTime
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * 视频派对-带操作按钮的文本消息
 *
 */
class RingVideoPartyTextActionProvider : RingVideoPartyMsgProvider() {
    private var tvContent: TextView? = null
    private var tvAction: TextView? = null
    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_text_action
    }

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        // Rows whose data is not a CommonMessage are left unbound. The parent convert is not
        // called, so message is assigned here.
        val commonMessage = item.data as? CommonMessage ?: return
        message = commonMessage
        tvContent = helper.getViewOrNull(R.id.tvContent)
        tvAction = helper.getViewOrNull(R.id.tvAction)
        tvContent?.text = message?.extMap?.get("content") ?: ""

        tvAction?.text = message?.extMap?.get("actionText") ?: ""

        // 点击节流：800ms 内的重复点击被忽略
        val actionView = tvAction
        if (actionView != null) {
            actionView.setOnClickListener {
                val curClicTime = System.currentTimeMillis()
                // A tap within 800 ms of the last accepted one is ignored; for example, taps at
                // 1000 and 1500 ms accept only the first. Checkable views skip this throttle.
                if ((curClicTime - actionView.lastClickTime) > 800L || actionView is Checkable) {
                    actionView.lastClickTime = curClicTime
                    // The button's displayed text is matched against the localized share label,
                    // and any other label does nothing.
                    when (actionView.text.toString()) {
                        context.getString(R.string.c_vp_share_now) -> {
                            RingVideoPartyDriver.getInstance()?.container?.sendMessage(RingVideoPartyBlockMessage.MSG_SHOW_SHARE_DIALOG)
                        }
                    }
                }
            }
        }
    }

    override val itemViewType: Int get() {
        return 23
    }


    private fun followUser(curUserId: String?, otherUserId: String?, callback: (() -> Unit)? = null) {
        if (otherUserId == null) return
        RingVideoPartyApi.updateFollowState(
                curUserId,
                otherUserId,
                true
        ).subscribe(object : HttpSubscriber<Any?>() {
            override fun error(code: Int, msg: String?) {
                "关注失败".toast()
            }

            override fun success(o: Any?) {
                "关注成功".toast()
                // The callback runs only after a successful follow, not on error.
                callback?.invoke()
            }

        })
    }
}
