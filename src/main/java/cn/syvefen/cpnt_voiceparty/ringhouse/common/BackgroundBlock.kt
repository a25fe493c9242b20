/*
 * Loads the room's full-screen background and the left and right dress-up side images into this
 * block's root view, and releases them on destroy. initView reads the mood config's background
 * URL, or falls back to a fixed default, and passes it to updateRoomBg. updateRoomBg checks the
 * activity, then runs the load through runOnUIThread with 200. Inside that run it may swap in a
 * fixed URL for one room mode and game, and it skips the load when the result matches
 * backgroundUrl. Messages either push a new background URL or switch the side images on or off and
 * rebind them. rootView comes from super.initView, so initView must run before any message is
 * handled.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.common

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomMoodConfig
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import com.bumptech.glide.Glide
import com.quarolor.ringglide.extension.GlideApp

class BackgroundBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {
    /**
     * Last URL loaded into ivRoomBg, compared in updateRoomBg so that repeats of the same URL do
     * not reload the image; null until the first load.
     */
    private var backgroundUrl: String? = null

    private fun bindRoomDressUpBg() {
        // Both side views get the same dress image URL, taken from the join-room bean.
        val dressUrl = container?.getX<JoinRoomBean>(ProviderKey.KEY_JOIN_ROOM_BEAN)?.roomDressModel?.dressImage
        vpLogI(this, "BackGround", "房间装扮dressUrl = $dressUrl")
        // Returns without touching the views when there is no URL or when GlideUtils reports the
        // activity as finished.
        if (dressUrl.isNullOrEmpty() || GlideUtils.isActivityFinished(context)) return
        rootView.findViewById<ImageView>(R.id.ivLeftBg)?.let {
            GlideApp.with(context).asGif2().load(dressUrl).into(it)
        }
        rootView.findViewById<ImageView>(R.id.ivRightBg)?.let {
            GlideApp.with(context).asGif2().load(dressUrl).into(it)
        }
    }

    /**
     * 更新房间背景，房间整面铺满BG
     */
    private fun updateRoomBg(url: String) {
        // An empty URL never replaces the current background, which is why a null message payload
        // turned into "" is ignored.
        if (TextUtils.isEmpty(url)) return
        if (cannotShowDialog()) return
        runOnUIThread({
            // Checked again inside the run because the activity can finish between scheduling and
            // running.
            if (!canShowDialog()) return@runOnUIThread
            var targetUrl = url

            // When the room info shows the current mode open with game id "1", this fixed URL
            // replaces whatever URL was passed in.
            getRingHouseDriver(blockContainer.dataBus)?.let {
                it.getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)?.let { roomInfo ->
                    if (roomInfo.curModeOpen && "1" == roomInfo.curGameId) {
                        targetUrl = "https://images-cn.example/chatroom/test/ktv-background-big.png"
                    }
                }
            }

            // The comparison uses the final target URL, so two different incoming URLs that are
            // both overridden cause only one load.
            if (backgroundUrl == targetUrl) return@runOnUIThread
            backgroundUrl = targetUrl

            // skipMemoryCache(true) makes Glide bypass its memory cache for this request. Any
            // exception from the lookup or load is caught here.
            kotlin.runCatching {
                rootView.findViewById<ImageView>(R.id.ivRoomBg)?.let { view ->
                    Glide.with(view).load(backgroundUrl).skipMemoryCache(true).into(view)
                }
            }
        }, 200)
    }

    override fun canReceiveMessage(msg: BlockMessage) = msg == BlockMessage.MSG_UPDATE_ROOM_BG ||
            msg == BlockMessage.CHECK_CHAT_ROOM_DRESS_UP_STATUS

    override fun initView(root: ViewGroup) {
        super.initView(root)

        // 数据提供者为空, 直接返回
        if (container?.getX<JoinRoomBean>(ProviderKey.KEY_JOIN_ROOM_BEAN) == null) return
        val bgUrl = getRingHouseDriver(blockContainer.dataBus)?.let {
            getRoomMoodConfig(it)?.bgUrl
        }
        // The default URL is used when there is no driver, no mood config, or no bgUrl in it.
        updateRoomBg(bgUrl ?: "https://images.example/chatroom/background/b-1-v1.gif")

        bindRoomDressUpBg()
    }

    override fun onDestroy() {
        rootView.findViewById<ImageView>(R.id.ivRoomBg)?.let {
            // The Glide request is cleared only while the activity is not finished, but the view
            // itself is reset in every case.
            if (!MateActivityUtil.isActivityFinished(it.context)) {
                Glide.with(it.context).clear(it)
            }
            it.clearAnimation()
            it.background = null
            it.setImageDrawable(null)
        }
        rootView.findViewById<ImageView>(R.id.ivLeftBg)?.let {
            it.clearAnimation()
            it.background = null
            it.setImageDrawable(null)
        }
        rootView.findViewById<ImageView>(R.id.ivRightBg)?.let {
            it.clearAnimation()
            it.background = null
            it.setImageDrawable(null)
        }
        super.onDestroy()
    }

    override fun onReceiveMessage(msg: BlockMessage, data: Any?) {
        when (msg) {
            BlockMessage.MSG_UPDATE_ROOM_BG -> updateRoomBg(data as String? ?: "")
            BlockMessage.CHECK_CHAT_ROOM_DRESS_UP_STATUS -> {
                // A null map is logged and then dropped.
                val msg = data as Map<String, Any>?
                vpLogI(this, "BackGround", "收到房间装扮消息 msg = $msg")
                msg ?: return
                val isOpen = msg["type"] as String?
                vpLogI(this, "BackGround", "是否打开房间装扮 isOpen = $isOpen")
                runOnUIThread {
                    // Any type other than "open", including a missing one, passes false to
                    // visibleOrGone for both side views.
                    val isShow = "open"==isOpen
                    rootView.findViewById<ImageView>(R.id.ivLeftBg)?.visibleOrGone(isShow)
                    rootView.findViewById<ImageView>(R.id.ivRightBg)?.visibleOrGone(isShow)
                    // The dress image is rebound whether the side views were shown or hidden.
                    bindRoomDressUpBg()
                }
            }
            else -> {}
        }
    }
}
