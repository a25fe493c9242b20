/*
 * Shows the room background in ivRoomBg. initView picks the driver room model's backgroundUrl, or
 * a built-in fallback, and loads it, and later MSG_UPDATE_ROOM_BG messages load a new URL.
 * updateRoomBg skips empty URLs, checks cannotShowDialog before posting and canShowDialog again
 * inside the posted block, then loads through Glide without the memory cache. onDestroy clears the
 * view's animation, background and drawable.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import com.bumptech.glide.Glide

class RingVideoPartyBackgroundBlock(container: Container) :
    RingVideoPartyBaseBlock(container) {

    private fun updateRoomBg(url: String?) {
        if (TextUtils.isEmpty(url)) return
        if (cannotShowDialog()) {
            return
        }
        runOnUIThread({
            // Checked again because the state can change during the 200 delay before this block
            // runs.
            if (canShowDialog()) {
                runCatching {
                    val ivRoomBg = rootView.findViewById<ImageView>(R.id.ivRoomBg)
                    ivRoomBg?.let {
                        Glide.with(it).load(url).skipMemoryCache(true).into(it)
                    }
                }
            }
        }, 200)
    }

    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return msgType == RingVideoPartyBlockMessage.MSG_UPDATE_ROOM_BG
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        container?.let {
            val roomModel = it.get(RingVideoPartyDetailModel::class.java)
            // With no detail model in the container nothing is loaded, not even the fallback.
            roomModel ?: return
            var bgUrl = "https://img.example/chatroom/background/b-1-v1.gif"
            // An empty backgroundUrl still replaces the fallback and is then ignored by
            // updateRoomBg, so no image loads.
            RingVideoPartyDriver.getInstance()?.getVideoRoomModel()?.backgroundUrl?.let { i ->
                bgUrl = i
            }
            updateRoomBg(bgUrl)
        }
    }

    override fun onDestroy() {
        val ivRoomBg = rootView.findViewById<ImageView>(R.id.ivRoomBg)
        ivRoomBg?.let {
            it.clearAnimation()
            it.background = null
            it.setImageDrawable(null)
        }
        super.onDestroy()
    }

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, msgData: Any?) {
        when (msgType) {
            RingVideoPartyBlockMessage.MSG_UPDATE_ROOM_BG -> {
                // A null payload becomes "", which updateRoomBg ignores, so the current background
                // stays.
                updateRoomBg(msgData as String? ?: "")
            }
            else -> {
            }
        }
    }
}
