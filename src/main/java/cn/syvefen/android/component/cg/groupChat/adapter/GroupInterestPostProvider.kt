/*
 * Renders received group post-card messages of view type 1029, reading the post list and title
 * from the message's groupMsg dataMap. convert hands the message to setViewData. setViewData fills
 * the GroupPostView and the title text, shows a shortcut to group settings for managers only, and
 * sets a row width derived from the screen.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.bean.MyInfoInGroup
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupPostInfo
import cn.syvefen.android.component.group.widget.GroupPostView
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupInterestPostProvider : BaseMsgProvider() {
    override val layoutId: Int get() = R.layout.c_ct_item_group_interest_post

    private fun setViewData(holder: BaseViewHolder, message: ImMessage) {
        // The post entry is a JSON array parsed into GroupPostInfo items; a null or empty entry
        // skips showPost entirely.
        var str = message.groupMsg.dataMap["post"]
        if (!str.isNullOrEmpty()) {
            val posts: List<GroupPostInfo> = GsonUtils.jsonToArrayEntity(str, GroupPostInfo::class.java)
            holder.getView<GroupPostView>(R.id.groupPostView).showPost(message.groupMsg.groupId, posts)
        }
        holder.getView<TextView>(R.id.tvContent).text = message.groupMsg.dataMap["postTitle"] ?: ""

        // True when the current user is a manager or the owner of the group held by
        // GroupChatDriver; a missing driver or a missing MyInfoInGroup gives false.
        val isManager =
            GroupChatDriver.getInstance()?.get(MyInfoInGroup::class.java)?.isManager() == true
                    || GroupChatDriver.getInstance()?.get(MyInfoInGroup::class.java)?.isOwner() == true
        holder.getView<View>(R.id.tvManager).visibleOrGone(isManager)
        holder.getView<View>(R.id.tvManager).setOnClickListener {
            val now = System.currentTimeMillis()
            // The timestamp is updated on every tap, rejected ones included, so taps spaced less
            // than 500 ms apart keep being ignored.
            if (now - it.getLastClickTime() >= 500) {
                RingRouter.instance().build("/chat/groupSetting").withString("groupId", message.groupMsg.groupId).navigate()
            }
            it.setLastClickTime(now)
        }

        // Width is the real screen width minus 88 dp; for example, 1080 px minus 264 px at 3x
        // density gives 816 px.
        holder.getView<ConstraintLayout>(R.id.layout).layoutParams.width = (ScreenUtils.getScreenRealWidth() - ScreenUtils.dpToPx(88f)).toInt()
    }

    override fun getSendLayoutId(): Int = 0

    override fun getReceiveLayoutId(): Int = R.layout.c_ct_item_group_interest_post

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data: ImMessage = item.data ?: return
        setViewData(helper, data)
    }

    // 群PostCard消息
    override val itemViewType: Int get() = 1029
}
