/*
 * Turns unrecognised system messages into an almost invisible row. onCreateViewHolder builds a
 * bare View instead of inflating layoutId, and convert only logs the message type and text for
 * debugging.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 不可识别的系统消息布局
 */
class GroupChatUnDistinguishSystemProvider:BaseItemProvider<ChatMsgEntity>() {
    override val itemViewType: Int = 100_000

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(View(parent.context).apply {
            // The 0.1dp value is converted to pixels and toInt truncates it; for example, 0.3px at
            // density 3.0 becomes 0, so on common screens the row takes no space. The outer
            // LayoutParams copies the inner width and height.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, Resources.getSystem().displayMetrics).toInt()
                )
            )
        })
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        SLogApi.dOnlyPrint("chatdev110", "该系统消息未识别  msgType==>${item.data?.groupMsg?.type}    text---> ${item.data?.groupMsg?.text}")
    }

    override val layoutId: Int
        get() = 0
}
