/*
 * Plays marquee notices for a room. Double-buff notices go into a queue and play one at a time: a
 * lock-guarded flag admits one playback, and each animation's end callback clears the flag and
 * pulls the next notice. Room recommend prompts bypass the queue and are shown only when the
 * current user owns the room.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.widget.MarqueeNoticeView
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

class MarqueeNoticeBlock(val blockContainer: Container) : RingHouseBlock(blockContainer) {
    /**
     * Pending double-buff notices, polled in arrival order by showDoubleBuffNotice.
     */
    private var doubleBuffNoticeQueue: BlockingQueue<Map<String, String>> = LinkedBlockingQueue()
    /**
     * Checked and set under synchronized(this), but cleared from the animation end callback
     * outside the lock, so the write has to be visible to other threads.
     */
    @Volatile
    private var isDoubleBuffNoticePlaying = false

    override fun initView(root: ViewGroup) {
        super.initView(root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping queued notices here means no further notice is polled after destroy.
        doubleBuffNoticeQueue.clear()
        rootView.findViewById<MarqueeNoticeView?>(R.id.marqueeNoticeView)?.clearAnimation()
    }

    override fun onReceiveMessage(msgType: BlockMessage, o: Any?) {
        when (msgType) {
            BlockMessage.MSG_DOUBLE_BUFF_NOTICE_ANIM -> {
                // A null payload is ignored and nothing is queued.
                val info = o as Map<String, String>?
                info?.let {
                    doubleBuffNoticeQueue.offer(info)
                    showDoubleBuffNotice()
                }
            }
            BlockMessage.MSG_ROOM_RECOMMEND -> {
                val info = o as? Map<String, String>
                // Falls back to the default prompt text when the payload is not a map or has no
                // "content" entry.
                val content = info?.get("content") ?: blockContainer.context.getString(R.string.c_vp_room_recommend_prompt)
                if (blockContainer.getMyInfoInRoom().isOwner) {
                    showRoomRecommendPrompt(content)
                }
            }
            else -> {}
        }
    }

    private fun showDoubleBuffNotice() {
        val notice = synchronized(this) {
            // Returning here keeps the newly offered notice queued; the running animation's end
            // callback will poll it.
            if (isDoubleBuffNoticePlaying) return
            // The flag is set only when a notice was polled, so an empty queue leaves it false.
            doubleBuffNoticeQueue.poll()?.also { isDoubleBuffNoticePlaying = true }
        }
        notice?.let {
            sendMessage(BlockMessage.MSG_SYNC_SERVER_BUFF_STATE)
            runOnUIThread {
                val marqueeNoticeView = rootView.findViewById<MarqueeNoticeView?>(R.id.marqueeNoticeView)
                marqueeNoticeView?.startAnim(it.toMutableMap(), object: MarqueeNoticeView.AnimCallback {
                    override fun onAnimEnd() {
                        // The flag is cleared before the recursive call so that call can poll the
                        // next notice; with an empty queue the chain stops.
                        isDoubleBuffNoticePlaying = false
                        showDoubleBuffNotice()
                    }
                })
            }
        }
    }

    private fun showRoomRecommendPrompt(content: String) {
        runOnUIThread {
            val marqueeNoticeView = rootView.findViewById<MarqueeNoticeView?>(R.id.marqueeNoticeView)
            marqueeNoticeView?.startAnimation(content)
        }
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_DOUBLE_BUFF_NOTICE_ANIM || msgType == BlockMessage.MSG_ROOM_RECOMMEND
    }
}
