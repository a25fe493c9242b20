/*
 * Base for group chat row providers. It keeps a reference to the owning GroupChatMsgAdapter, sets
 * it from setAdapter or from the view holder on the first convert. setTimeStamp reads that
 * adapter's data list to decide if a row's time label shows, so until the adapter is known, rows
 * after the first leave the label as the caller set it. convert also lays a touch-swallowing block
 * view over the row while the group is in preview mode or the user is not a member.
 */
package cn.syvefen.android.component.cg.adapter.baseProvider

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.component.cg.isReceived
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.adapter.GroupChatMsgAdapter
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.utils.DateUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Date

abstract class BaseMsgProvider : BaseItemProvider<ChatMsgEntity>() {

    /**
     * This is the adapter whose data setTimeStamp reads to look at the previous row.
     */
    private var groupAdapter: GroupChatMsgAdapter? = null

    init {
        groupAdapter = getAdapter()
    }


    fun getSendingStatusView(layoutInflater: LayoutInflater): View? {
        return null
    }


    /**
     * The base layout id is 0, so a subclass must override it to get a real row layout.
     */
    override val layoutId: Int get() = 0

    abstract fun getSendLayoutId(): Int
    abstract fun getReceiveLayoutId(): Int

    override fun getAdapter(): GroupChatMsgAdapter? = groupAdapter

    protected fun getRootInflater(): LayoutInflater = LayoutInflater.from(CornerStone.getContext())

    /**
     * A null or empty id from GroupUtil becomes "", so callers get a non-null string whenever
     * GroupUtil returns nothing.
     */
    open fun getSenderUserId(message: ImMessage): String? =
        if (TextUtils.isEmpty(GroupUtil.getSenderUserId(message))) "" else GroupUtil.getSenderUserId(message)

    protected fun isReceived(message: ImMessage?): Boolean = message.isReceived


    protected fun setAdapter(adapter: GroupChatMsgAdapter?) {
        groupAdapter = adapter
    }

    fun setTimeStamp(position: Int, data: ImMessage, timeStamp: TextView) {
        // The first row always shows its time, because there is no earlier row to compare with.
        if (position == 0) {
            //第一条消息显示时间戳
            timeStamp.text = DateUtils.getTimestampString(Date(data.serverTime))
            timeStamp.visibility = View.VISIBLE
        } else {
            // If no adapter has been captured yet, the method returns without touching the label.
            val groupChatMsgEntity = groupAdapter?.data?.get(position - 1) ?: return
            //判断上一条消息的type是不是展示类型的消息，
            val msgType = groupChatMsgEntity.data?.msgType
            // Only when the previous row's msgType is 10 is the time gap checked; for any other
            // type the time is always shown.
            if (msgType != 10) {
                timeStamp.text = DateUtils.getTimestampString(Date(data.serverTime))
                timeStamp.visibility = View.VISIBLE
            } else {//如果上一条消息是展示类型的，则进行解析是否过近
                //消息间隔多久进行显示时间戳
                val lastTime = groupChatMsgEntity.data?.serverTime ?: run {
                    timeStamp.text = DateUtils.getTimestampString(Date(data.serverTime))
                    timeStamp.visibility = View.VISIBLE
                    return
                }
                // The label is hidden when DateUtil judges the two server times close enough; the
                // threshold lives in DateUtil.
                if (DateUtil.isCloseEnough(data.serverTime, lastTime)) {
                    timeStamp.visibility = View.GONE
                } else {
                    timeStamp.text = DateUtils.getTimestampString(Date(data.serverTime))
                    timeStamp.visibility = View.VISIBLE
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        // The context is kept for subclasses; the assistant wrapper passes it to Glide.
        context = helper.itemView.context
        // The row is blocked in preview mode, or when group info is known and the user is not in
        // the group. Null group info does not block.
        var openGroupBlockedView = GroupChatDriver.instance?.previewGroupMode == true
        if (!openGroupBlockedView) {
            val groupInfo = GroupChatDriver.instance?.getGroupInfo()
            openGroupBlockedView = groupInfo != null && !groupInfo.inGroup
            if (!openGroupBlockedView) {
                // The overlay is hidden explicitly so that a reused row does not keep a block from
                // an earlier bind.
                helper.getViewOrNull<View>(R.id.baseBlockView).letGone()
            }
        }
        if (openGroupBlockedView) {
            helper.getViewOrNull<View>(R.id.baseBlockView).letVisible()
            // The listener returns true, so it consumes every touch on the overlay and the content
            // under it gets none.
            helper.getViewOrNull<View>(R.id.baseBlockView)?.setOnTouchListener { _, _ ->
                true
            }

        }

        if (groupAdapter == null) {
            // The adapter is taken from the first view holder bound and kept for later
            // setTimeStamp calls.
            groupAdapter = helper.bindingAdapter as GroupChatMsgAdapter?
        }
    }
}
