/*
 * Plays the floating entry notice when the block bus delivers MSG_USER_ENTER. The payload is cast
 * to FloatingNoticeModel and checked for a user id, then loaded into the notice layout on the UI
 * thread.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.data.FloatingNoticeModel
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.widget.VideoPartyFloatingNoticeAnimLayout
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogE

/**
 * Description：用户进入动效
 *
 */
class VideoPartyFloatingNoticeAnimationBlock(private val blockContainer: Container) : RingVideoPartyBaseBlock(blockContainer) {
    companion object {
        const val TAG = "FloatingNoticeAnimation"
    }

    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return msgType == RingVideoPartyBlockMessage.MSG_USER_ENTER
    }

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, model: Any?) {
        when (msgType) {
            RingVideoPartyBlockMessage.MSG_USER_ENTER -> {
                // A null payload ends handling without any action; a payload of another type would
                // throw ClassCastException.
                val userAnim: FloatingNoticeModel = model as FloatingNoticeModel? ?: return
                startNoticeAnim(userAnim)
            }
            else -> {}
        }
    }

    private fun startNoticeAnim(model: FloatingNoticeModel) {
        // A null or empty userId logs an error and shows nothing.
        if(model.userId.isNullOrEmpty()){
            videoPartyLogE(this, TAG, "startNoticeAnim return ,userId is empty")
            return
        }
        runOnUIThread {
            // If the layout view is missing from rootView, the call is skipped.
            rootView.findViewById<VideoPartyFloatingNoticeAnimLayout>(R.id.enterVideoPartyMsgRoot)?.loadData(model)
        }
    }
}
