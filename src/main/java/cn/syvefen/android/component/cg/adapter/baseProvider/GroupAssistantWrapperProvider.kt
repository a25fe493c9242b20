/*
 * Wraps another BaseMsgProvider in an assistant frame that holds a name, an avatar and an optional
 * tip. onCreateViewHolder inflates the frame and adds the wrapped provider's receive layout into
 * contentArea. convert binds the header from the message's userInfoMap, then calls the wrapped
 * provider's convert on the same holder, so both fill one row. The item view type is taken from
 * the wrapped provider, and child clicks are forwarded to it.
 */
package cn.syvefen.android.component.cg.adapter.baseProvider

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.ViewUtils
import cn.syvefen.android.lib.common.utils.visibleOrGone

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import android.view.View

class GroupAssistantWrapperProvider(
    var msgProvider: BaseMsgProvider,
    var showTip: Boolean? = false
) : BaseSystemProvider() {
    /**
     * Each new holder overwrites this field, so it refers to the tip view of the holder created
     * last.
     */
    var tvTip: TextView? = null
    override val itemViewType: Int get() = msgProvider.itemViewType
    override val layoutId: Int get() = R.layout.c_ct_item_chat_message_single_assistant_layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val view = holder.getView<ViewGroup>(R.id.contentArea)
        tvTip = holder.getView(R.id.tvTip)
        // A wrapped provider that returns 0, as AbsSendReceiveParentProvider does, leaves
        // contentArea empty.
        if (msgProvider.getReceiveLayoutId() != 0) {
            view.addView(getRootInflater().inflate(msgProvider.getReceiveLayoutId(), parent, false))
        }
        // A null showTip is treated as false.
        tvTip?.visibleOrGone(showTip == true)
        return holder
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        // The parent binding runs the prompt-row logic; its getViewOrNull lookups skip any view
        // this layout does not contain.
        super.convert(helper, item)
        val data = item.data ?: return
        if (data.groupMsg != null && data.groupMsg.userInfoMap != null) {
            val avatarUrl = data.groupMsg.userInfoMap["avatarUrl"]
            var signature = data.groupMsg.userInfoMap["signature"]
            if (TextUtils.isEmpty(signature)) {
                // This name is the fallback when userInfoMap has no signature or an empty one.
                signature = "群组小助手"
            }
            helper.getView<TextView>(R.id.tvName).text = signature
            val view = helper.getView<RingAvatarView>(R.id.avatar)
            // Glide runs only for a non-empty URL; otherwise this bind sets no image.
            if (!TextUtils.isEmpty(avatarUrl)) {
                Glide.with(context).load(avatarUrl).into(view)
            }
            // A throttled tap opens the assistant info route, passing the signature and avatar URL
            // shown in this row.
            ViewUtils.throttleClicks(view) {
                RingRouter.instance()
                    .build("/im/GroupAssistantInfo")
                    .withString("signature", signature)
                    .withString("avatar", avatarUrl)
                    .navigate()
            }
        }

        // The wrapped provider binds its views inside the inflated inner layout and also runs the
        // base binding a second time.
        msgProvider.convert(helper, item)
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
