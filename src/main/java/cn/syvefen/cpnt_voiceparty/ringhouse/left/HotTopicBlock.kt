/*
 * Shows the room's hot topic title and lets the room owner open the random-topic dialog.
 * updateHotTopic reads the chat room model and sets the topic views. It runs once from initView
 * and again whenever MSG_UPDATE_HOT_TOPIC or MSG_GET_TOPIC_UPDATE arrives. A click by the owner
 * sends MSG_CREATE_RANDOM_TOPIC to the driver's container. That is the same type this block
 * accepts, and it answers by showing RoomRandomTopicDialog. View work triggered by messages is
 * posted with runOnUIThread.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.RoomRandomTopicDialog
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RandomTopicFirstMsg
import cn.syvefen.lib.basic.utils.Dp2pxUtils

/**
 * 房间 - 话题 view
 */
class HotTopicBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Only the owner's click sends anything; for other users the tap does nothing. 500L is passed
     * to singleClick as its interval.
     */
    private fun initListener() {
        rootView.findViewById<LinearLayout>(R.id.linRoomTopic)?.singleClick(500L) {
            // 屏蔽非主持的处理
            if (getMyInfoInRoom(blockContainer).isOwner) {
                getRingHouseDriver(blockContainer.dataBus)?.container?.sendMessage(BlockMessage.MSG_CREATE_RANDOM_TOPIC)
            }
        }
    }

    private fun updateHotTopic() {
        // When no chat room model is available, this returns without touching any view.
        getChatRoomModel(blockContainer)?.run {
            // 话题 view
            if (TextUtils.isEmpty(hotTopicTitle)) {
                // An empty or null title hides the whole container and returns early, so the
                // padding, arrow and tip-read steps below are skipped.
                rootView.findViewById<LinearLayout>(R.id.hotTopicContainer)?.visibleOrGone(false)
                return
            } else {
                rootView.findViewById<LinearLayout>(R.id.hotTopicContainer)?.visibleOrGone(true)
            }
            rootView.findViewById<TextView>(R.id.topicName)?.isSelected = true
            rootView.findViewById<TextView>(R.id.topicName)?.text = hotTopicTitle
            // The arrow is visible only for the owner, matching the click rule in initListener.
            rootView.findViewById<ImageView>(R.id.topicArrow)?.visibleOrGone(getMyInfoInRoom(blockContainer).isOwner)

            // The owner and non-owner layouts differ only in right padding: 5dp when the arrow
            // shows, 8dp when it is hidden.
            if (getMyInfoInRoom(blockContainer).isOwner) {
                rootView.findViewById<LinearLayout>(R.id.linRoomTopic)?.setPadding(Dp2pxUtils.dip2px(4f), Dp2pxUtils.dip2px(2f), Dp2pxUtils.dip2px(5f), Dp2pxUtils.dip2px(2f))
            } else {
                rootView.findViewById<LinearLayout>(R.id.linRoomTopic)?.setPadding(Dp2pxUtils.dip2px(4f), Dp2pxUtils.dip2px(2f), Dp2pxUtils.dip2px(8f), Dp2pxUtils.dip2px(2f))
            }

            // 话题tip已读的处理
            val randomTopicFirstMsg = getX<RandomTopicFirstMsg>(ProviderKey.KEY_RANDOM_TOPIC_FIRST_MSG)
            // The tip-read update goes out only when a RandomTopicFirstMsg is stored under
            // KEY_RANDOM_TOPIC_FIRST_MSG with a non-empty msgId, which is sent as the message
            // content.
            if (randomTopicFirstMsg != null && isNotEmpty(randomTopicFirstMsg.msgId)) {
                sendMessage(BlockMessage.MSG_UPDATE_TOPIC_TIP_STATUS, randomTopicFirstMsg.msgId)
            }
        }
    }

    /**
     * Returns true for exactly the three types that onReceiveMessage handles.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return when (msgType) {
            BlockMessage.MSG_UPDATE_HOT_TOPIC,
            BlockMessage.MSG_CREATE_RANDOM_TOPIC,
            BlockMessage.MSG_GET_TOPIC_UPDATE -> true
            else -> false
        }
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)

        // The topic is drawn once at creation, then the click listener is attached; later
        // refreshes arrive as messages.
        updateHotTopic()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the click lambda, which captures this block and its container.
        rootView.findViewById<LinearLayout>(R.id.linRoomTopic)?.setOnClickListener(null)
    }

    override fun onReceiveMessage(msgType: BlockMessage, msgContent: Any?) {
        when (msgType) {
            BlockMessage.MSG_UPDATE_HOT_TOPIC -> runOnUIThread { updateHotTopic() }
            BlockMessage.MSG_CREATE_RANDOM_TOPIC -> {
                runOnUIThread {
                    // Each MSG_CREATE_RANDOM_TOPIC creates a new dialog instance bound to the
                    // container's dataBus.
                    RoomRandomTopicDialog.newInstance(blockContainer.dataBus).show(getFragmentManager(this@HotTopicBlock))
                }
            }
            BlockMessage.MSG_GET_TOPIC_UPDATE -> runOnUIThread { updateHotTopic() }
            else -> {
            }
        }
    }
}
