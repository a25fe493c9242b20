/*
 * Switches a voice room between its normal vertical layout and a horizontal play-mode layout, and
 * forwards room messages to whichever game, KTV or heart-beat plugin is active. An
 * orientation-change message goes to switchRoomMode, which creates the plugin for the play type
 * and sizes the play-mode frame, then to changeToHLayout, which slides the vertical views out and
 * the horizontal views in. An orientation-recover message runs recoverRoomLayout, whose last
 * animator calls doRecoveryWork to restore the vertical views, uninstall every plugin and null its
 * field. The three plugin fields are the shared state: a null field means that mode is not active,
 * and every handler reaches its plugin through a safe call, so a message for an inactive mode does
 * nothing.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.common

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.H5GameInfoModel
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel
import cn.syvefen.cpnt_voiceparty.bean.KtvChallengeDataBean
import cn.syvefen.cpnt_voiceparty.bean.KtvGameSongModel
import cn.syvefen.cpnt_voiceparty.bean.KtvNextSongBean
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomModeInfo
import cn.syvefen.cpnt_voiceparty.event.KtvSongEvent
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getPlayModeManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.H5GameProxy
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayMode
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.GamePlugin
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.HeartBeatModePlugin
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.KtvPlugin
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomMode
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.widget.EnterRoomMsgAnimLayout
import cn.syvefen.cpnt_voiceparty.widget.OnlineUserView
import cn.syvefen.cpnt_voiceparty.widget.RoomUserListAvatarTopLayout
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.google.gson.Gson
import com.talnodor.rxretrofit.HttpSubscriber

import java.math.BigDecimal

class FuncAreaHBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Y position of the enter-message layout, read once after the first layout pass.
     * changeToHLayout moves that layout below the horizontal user list or the play-mode frame, and
     * doRecoveryWork puts it back here. It stays 0 if the view is missing.
     */
    private var originEnterY = 0F

    /**
     * Translation distance in raw pixels, because it is passed straight to TRANSLATION_Y without
     * density scaling. The slide-out animators use twice this value (140), and getYIn starts from
     * this value by default (70).
     */
    private val moveOffset = 70f

    /**
     * Set by switchRoomMode for the active play type and cleared by doRecoveryWork and onDestroy.
     * The KTV field is the only one that is reused if already present; the other two are replaced
     * on each switch.
     */
    private var gamePlugin: GamePlugin? = null
    private var ktvPlugin: KtvPlugin? = null
    private var heartBeatModePlugin: HeartBeatModePlugin? = null //心动模式


    override fun initView(root: ViewGroup) {
        super.initView(root)

        // Posted so that y is read after the view has been measured and laid out; read during
        // initView, it may not yet reflect the final position.
        root.post {
            originEnterY = rootView.findViewById<EnterRoomMsgAnimLayout>(R.id.enterMsgRoot)?.y
                ?: 0F
        }
    }

    override fun onDestroy() {
        // The H5 game's web view is destroyed through the play-mode manager's proxy before the
        // plugins are uninstalled. If the manager or the proxy is absent, this step is skipped.
        getPlayModeManager(blockContainer)?.run {
            getProxy<H5GameProxy>(PlayMode.H5Game)
        }?.let {
            it.gameArea?.destroyWebView()
        }

        // Each plugin is uninstalled and then its field is nulled, so a message arriving after
        // destroy finds null fields and does nothing.
        gamePlugin?.uninstall()
        ktvPlugin?.uninstall()
        gamePlugin = null
        heartBeatModePlugin?.uninstall()
        heartBeatModePlugin = null
        ktvPlugin = null
        super.onDestroy()
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_ORIENTATION_CHANGE ||
                msgType == BlockMessage.MSG_ORIENTATION_RECOVER ||
                msgType == BlockMessage.MSG_SINGER_START_SING ||
                msgType == BlockMessage.MSG_SHOW_CHOOSE_KTV_SONG_DIALOG ||
                msgType == BlockMessage.MSG_PLAY_NEXT_KTV_SONG ||
                msgType == BlockMessage.MSG_NEXT_SONG ||
                msgType == BlockMessage.MSG_KTV_SONG_SIZE_CHANGE ||
                msgType == BlockMessage.MSG_CONTROL_KTV_SONG_STATE ||
                msgType == BlockMessage.MSG_NEXT_KTV_SONG_EMPTY ||
                msgType == BlockMessage.MSG_SOUND_LEVEL_CHANGE ||
                msgType == BlockMessage.REFRESH_HEART_BEAT_MODE_LIST ||
                msgType == BlockMessage.MSG_KTV_SONG_STATE_CHANGE ||
                msgType == BlockMessage.MSG_KTV_PAY_TOPPING_STATE_NOTIFY ||
                msgType == BlockMessage.MSG_KTV_PAY_TOPPING_OFF ||
                msgType == BlockMessage.MSG_KTV_PAY_TOPPING ||
                msgType == BlockMessage.HEART_BEAT_UPDATE_OFFICIAL_PANEL ||
                msgType == BlockMessage.HEART_BEAT_SHOW_HORIZONTAL_USER_LIST ||
                msgType == BlockMessage.HEART_BEAT_REFRESH_OFFICIAL_PANEL ||
                msgType == BlockMessage.MSG_ACCOMPANY_START_SING ||
                msgType == BlockMessage.MSG_UPDATE_USER_SEAT_STATE ||
                msgType == BlockMessage.MSG_USER_EXIT ||
                msgType == BlockMessage.MSG_ACCOMPANY_PLAY_FAIL ||
                msgType == BlockMessage.KTV_CHALLENGE_STATE_UPDATE ||
                msgType == BlockMessage.KTV_H5_ORDER_SONG ||
                msgType == BlockMessage.KTV_TOOL_PLAY_EXPLOSION_LAMP_ANIM ||
                msgType == BlockMessage.KTV_TOOL_MATCH_STATE_UPDATE ||
                msgType == BlockMessage.KTV_TOOL_GUEST_INFO_UPDATE ||
                msgType == BlockMessage.MSG_UPDATE_KTV_RECOMMEND_PANEL_STATE
    }

    /**
     * Most branches hop to the UI thread through runOnUIThread. MSG_PLAY_NEXT_KTV_SONG,
     * MSG_NEXT_SONG, KTV_H5_ORDER_SONG, HEART_BEAT_REFRESH_OFFICIAL_PANEL and the
     * MSG_CONTROL_KTV_SONG_STATE cast run on the calling thread.
     */
    override fun onReceiveMessage(msgType: BlockMessage, msgObj: Any?) {
        when (msgType) {
            BlockMessage.REFRESH_HEART_BEAT_MODE_LIST -> {
                // A null payload returns early. A payload of another type throws a
                // ClassCastException, because this is a hard cast.
                val roomModeInfo = msgObj as RoomModeInfo? ?: return
                runOnUIThread {
                    // The string template turns a null gameInfoStr into the literal text "null"
                    // instead of passing a null reference to Gson.
                    val heartBeatModel = Gson().fromJson(
                            "${roomModeInfo.gameInfoStr}",
                            HeartBeatModel::class.java
                    )
                    heartBeatModePlugin?.loadData(heartBeatModel)
                }
            }

            BlockMessage.MSG_ORIENTATION_CHANGE -> {
                val roomModeInfo = msgObj as RoomModeInfo? ?: return
                runOnUIThread {
                    // 竖切横
                    switchRoomMode(roomModeInfo)
                }
            }
            BlockMessage.MSG_ORIENTATION_RECOVER -> {
                runOnUIThread {
                    // A null payload counts as 0. A recover whose play type differs from the room
                    // model's current playType is ignored, so only the mode that is actually
                    // active can be undone. For type 1 (KTV), the KTV mode view is removed at
                    // once, before the animated recovery starts.
                    val playType = msgObj as Int? ?: 0
                    if (getChatRoomModel(blockContainer)?.playType != playType) return@runOnUIThread
                    if (playType.toString() == "1") {
                        getPlayModeManager(blockContainer)?.removeModeView(PlayMode.KTV)
                    }
                    recoverRoomLayout()
                    // Resetting playType to 0 makes any repeated recover for the same mode fail
                    // the check above.
                    getChatRoomModel(blockContainer)?.playType = 0
                }
            }
            // 声浪变化
            BlockMessage.MSG_SOUND_LEVEL_CHANGE -> {
                runOnUIThread {
                    // The heart-beat plugin receives the inner map of the volume holder, and the
                    // KTV plugin receives the whole holder; both may receive null.
                    heartBeatModePlugin?.refreshMicWaveState(blockContainer.getX(ProviderKey.KEY_USER_VOLUME_MAP)?.map)
                    ktvPlugin?.refreshMicWaveState(blockContainer.getX(ProviderKey.KEY_USER_VOLUME_MAP))
                }
            }
            // 伴奏播放失败
            BlockMessage.MSG_ACCOMPANY_PLAY_FAIL -> {
                runOnUIThread {
                    ktvPlugin?.playAccompanyFail()
                }
            }
            BlockMessage.MSG_SINGER_START_SING -> {
                runOnUIThread {
                    (msgObj as? MyKtvSongInfo
                            ?: blockContainer.getX(ProviderKey.KEY_MY_KTV_SONG_INFO))
                            .let {
                                ktvPlugin?.audienceListenSing(it)
                            }
                }
            }
            BlockMessage.MSG_ACCOMPANY_START_SING -> {
                runOnUIThread {
                    if (msgObj is Map<*, *>) {
                        // The cast is unchecked: the keys and values are assumed to be strings.
                        // Only the user whose id equals the "userId" entry starts the
                        // accompaniment, but every receiver updates its KTV info.
                        val msg = msgObj as? Map<String, String>
                        msg?.let {
                            if (DataCenter.getUserId() == it["userId"]) {
                                ktvPlugin?.accompanyPlayKtvSong()
                            }
                            ktvPlugin?.updateKTVInfo(blockContainer.getRoomId(), it)
                        }
                    }
                }
            }
            BlockMessage.MSG_SHOW_CHOOSE_KTV_SONG_DIALOG -> {
                runOnUIThread {
                    ktvPlugin?.showChooseKtvSongDialog()
                }
            }
            BlockMessage.MSG_PLAY_NEXT_KTV_SONG -> {
                // This is not posted to the UI thread, and a non-String payload throws here.
                val ktvOrderId = msgObj as String?
                ktvPlugin?.playKtvSong(ktvOrderId)
            }
            BlockMessage.MSG_KTV_SONG_SIZE_CHANGE -> {
                runOnUIThread {
                    ktvPlugin?.updateAddedSongSize()
                }
            }
            BlockMessage.MSG_CONTROL_KTV_SONG_STATE -> {
                // This is a hard cast, so a null or non-Int payload throws. Negative states are
                // dropped and never reach the plugin.
                val state = msgObj as Int
                if (state >= 0) {
                    runOnUIThread {
                        ktvPlugin?.controlKtvSongState(state)
                    }
                }
            }
            BlockMessage.MSG_NEXT_KTV_SONG_EMPTY -> {
                runOnUIThread {
                    // First a song-list update event is posted and the plugin is told the queue is
                    // empty. Then every block is told to clear the playing and ready users by
                    // sending empty ids.
                    MartianEvent.post(KtvSongEvent("update_ktv_song"))
                    ktvPlugin?.nextKTVEmpty()
                    //置空播放用户和准备用户
                    getRingHouseDriver(blockContainer.dataBus)?.container?.sendMessage(
                            BlockMessage.MSG_UPDATE_USER_KTV_STATE,
                            mapOf("playingUserId" to "", "readyUserId" to "")
                    )
                }
            }
            BlockMessage.MSG_NEXT_SONG -> {
                // A payload that is not a KtvNextSongBean is ignored.
                val info = msgObj as? KtvNextSongBean
                info?.let { ktvPlugin?.nextKtvSong(it) }
            }

            BlockMessage.MSG_KTV_SONG_STATE_CHANGE -> {
                // A missing payload becomes "-1" and is dropped by the check below. State 0 calls
                // updateLyricState(true); any positive state, for example 2, calls
                // updateLyricState(false).
                val playState = DataConvertUtil.stringToInt(msgObj as String? ?: "-1")
                if (playState > -1) {
                    runOnUIThread {
                        ktvPlugin?.updateLyricState(playState == 0)
                    }
                }
            }
            BlockMessage.MSG_KTV_PAY_TOPPING_STATE_NOTIFY -> {
                runOnUIThread {
                    ktvPlugin?.payToppingStateUpdateNotify(msgObj)
                }
            }
            BlockMessage.MSG_KTV_PAY_TOPPING_OFF -> {
                runOnUIThread {
                    ktvPlugin?.payToppingOffNotify(msgObj)
                }
            }
            BlockMessage.MSG_KTV_PAY_TOPPING -> {
                runOnUIThread {
                    ktvPlugin?.payToppingNotify(msgObj)
                }
            }
            BlockMessage.MSG_UPDATE_USER_SEAT_STATE -> {
                // A null user returns early, but a payload of another type throws.
                val user = msgObj as RoomUser? ?: return
                runOnUIThread {
                    ktvPlugin?.userSeatChanged(user)
                }
            }

            BlockMessage.MSG_USER_EXIT -> {
                val user = msgObj as RoomUser? ?: return
                runOnUIThread {
                    ktvPlugin?.userExit(user)
                }
            }
            BlockMessage.HEART_BEAT_UPDATE_OFFICIAL_PANEL -> {//更新官房面板UI
                runOnUIThread {
                    heartBeatModePlugin?.updateOfficialPanel()
                }
            }
            BlockMessage.HEART_BEAT_SHOW_HORIZONTAL_USER_LIST -> {//显示横版用户列表
                // A payload that is missing or not a Boolean counts as false, which hides the
                // horizontal user list.
                val needShowUserList = msgObj as? Boolean ?: false
                runOnUIThread {
                    showHorizontalUserList(needShowUserList)
                }
            }
            BlockMessage.HEART_BEAT_REFRESH_OFFICIAL_PANEL -> {//刷新官房面板
                // This starts a network request directly on the calling thread.
                refreshOfficialPanel()
            }
            BlockMessage.KTV_CHALLENGE_STATE_UPDATE -> {
                val ktvChallengeData = msgObj as? KtvChallengeDataBean
                ktvChallengeData?.let {
                    runOnUIThread {
                        ktvPlugin?.dealKtvChallengeData(it, true)
                    }
                }
            }
            BlockMessage.KTV_H5_ORDER_SONG -> {
                val songId = msgObj as? String
                // A missing or empty song id opens the song chooser. Otherwise the song is added
                // only when the seat state equals 1; any other state, or a missing state, shows
                // the reminder to take a seat, which carries the song id.
                if (songId.isNullOrEmpty()) {
                    ktvPlugin?.showChooseKtvSongDialog()
                } else {
                    val seatState = blockContainer.getX(ProviderKey.KEY_SEAT_STATE)
                    val onSeat = seatState?.state == 1
                    if (onSeat) {
                        ktvPlugin?.addSong(songId)
                    } else {
                        ktvPlugin?.showUpSeatRemind(songId)
                    }
                }
            }

            BlockMessage.KTV_TOOL_MATCH_STATE_UPDATE -> {
                runOnUIThread {
                    ktvPlugin?.dealKtvToolData()
                }

            }
            BlockMessage.KTV_TOOL_PLAY_EXPLOSION_LAMP_ANIM -> {
                runOnUIThread {
                    // A null or non-String style is ignored.
                    val style = msgObj as? String
                    if (style != null) {
                        ktvPlugin?.playExplosionLampAnim(style)
                    }
                }
            }
            BlockMessage.MSG_UPDATE_KTV_RECOMMEND_PANEL_STATE -> {
                runOnUIThread {
                    // The recommendation panel is refreshed first, and then the chooser's
                    // countdown is started.
                    ktvPlugin?.updateRecommendSongPanel(true)
                    ktvPlugin?.startKtvChooseSongDialogCountDown()
                }
            }
            else -> {

            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Resume and pause are forwarded to the game and heart-beat plugins only; the KTV plugin
        // receives neither.
        gamePlugin?.onResume()
        heartBeatModePlugin?.onResume()
    }

    override fun onPause() {
        super.onPause()
        gamePlugin?.onPause()
        heartBeatModePlugin?.onPause()
    }

    private fun switchRoomMode(roomModeInfo: RoomModeInfo) {
        // The play type is recorded as the room's current game and the mode is marked open before
        // any branching, so this holds even when the KTV branch below ends without switching the
        // layout.
        val roomInfo = getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)
        roomInfo?.curGameId = roomModeInfo.playType
        roomInfo?.curModeOpen = true
        var showLayout = true
        if (roomModeInfo.isH5Game) {
            // H5 game: the play-mode frame is set to 263dp high and a new GamePlugin loads the
            // game by id and group type.
            rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.layoutParams?.apply {
                height = ScreenUtils.dpToPx(263f).toInt()
            }
            roomInfo?.roomMode = RoomMode.H5_GAME
            val h5GameInfoModel = Gson().fromJson<H5GameInfoModel>(roomModeInfo.gameInfo.toString(), H5GameInfoModel::class.java)
            try {
                // BigDecimal keeps a large double id out of scientific notation; for example,
                // 1.2345678E7 becomes "12345678". A null id becomes "0", and a failure leaves
                // gameRoomId unchanged.
                roomInfo?.gameRoomId =
                    BigDecimal(h5GameInfoModel.gameRoomId ?: 0.0).toPlainString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val plugin = GamePlugin(blockContainer.dataBus, rootView, blockContainer, this)
            gamePlugin = plugin
            plugin.loadData(roomModeInfo.gameId, roomModeInfo.groupType)
        } else {
            // Play type 4 (heart-beat mode) uses a 368dp frame and the tighter horizontal margins,
            // then loads the model parsed from gameInfoStr. A parse or setup failure is only
            // printed, and the flow still continues to changeToHLayout.
            if (roomModeInfo.playType == "4") {//心动模式
                try {
                    rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.layoutParams?.apply {
                        height = ScreenUtils.dpToPx(368f).toInt()
                    }
                    updateFuncMargin(true)
                    heartBeatModePlugin = HeartBeatModePlugin(blockContainer.dataBus, rootView,
                            blockContainer, this)
                    val heartBeatModel = Gson().fromJson("${roomModeInfo.gameInfoStr}",
                            HeartBeatModel::class.java)
                    heartBeatModePlugin?.loadData(heartBeatModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (roomModeInfo.playType == "1") {
                try {
                    roomInfo?.roomMode = RoomMode.KTV
                    val ktvGameSongModel = Gson().fromJson(roomModeInfo.gameInfoStr, KtvGameSongModel::class.java)
                    // The existing KTV plugin is kept if present, so switching into KTV twice does
                    // not create a second one.
                    if (ktvPlugin == null) {
                        ktvPlugin = KtvPlugin(blockContainer.dataBus, rootView, blockContainer, this)
                    }
                    // A null song model sets showLayout to false, so this method returns before
                    // changeToHLayout and the layout stays vertical. A thrown exception leaves
                    // showLayout true.
                    showLayout = if (ktvGameSongModel == null) false
                    else {
                        ktvPlugin?.showKtvPanel(ktvGameSongModel)
                        true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Any other native play type uses the 263dp frame and no plugin.
                rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.layoutParams?.apply {
                    height = ScreenUtils.dpToPx(263f).toInt()
                }
            }
            roomInfo?.roomMode = RoomMode.NATIVE_GAME
        }
        // Every mode other than KTV releases the shared KTV player.
        if (roomModeInfo.playType != "1") {
            getRingHouseDriver(blockContainer.dataBus)?.ktvPlayerManager?.release()
        }
        if (!showLayout) {
            return
        }
        var showUserList = true
        // In heart-beat mode the horizontal user list is shown only when showOfficial returns
        // true; if the plugin is null, the list is hidden.
        if (roomModeInfo.playType == "4") {
            showUserList =
                heartBeatModePlugin?.showOfficial() ?: false
        }
        // isKtv stops changeToHLayout from revealing the play-mode frame, which the KTV panel
        // handles itself.
        changeToHLayout(showUserList, isKtv = (roomModeInfo.playType == "1"))
    }

    private fun changeToHLayout(showUserList: Boolean = true, withAnim: Boolean = true, isKtv: Boolean = false) {
        // The method needs the user list's owner view, the message area, the bottom function area
        // and the horizontal user container; if any is missing, it returns with no change at all.
        val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
        val ownerRootView = userListTopLayout?.ownerRootView ?: return
        if (rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock) == null
                || rootView.findViewById<FrameLayout>(R.id.endContainer) == null
                || rootView.findViewById<LinearLayout>(R.id.userContainerH) == null) {
            return
        }
        // Out phase: the message list, the user list owner and the function area each slide down
        // 140px and fade to 0.
        val msgListTransOut = getYOut(rootView.findViewById(R.id.chatRoomMessageAreaBlock),
                moveOffset * 2)
        val userListTransOut = getYOut(ownerRootView, moveOffset * 2)
        val funcTransOut = getYOut(rootView.findViewById(R.id.endContainer), moveOffset * 2)
        val msgListAlphaOut = getAlphaOut(rootView.findViewById(R.id.chatRoomMessageAreaBlock))
        val userListAlphaOut = getAlphaOut(ownerRootView)
        val funcAlphaOut = getAlphaOut(rootView.findViewById(R.id.endContainer))
       // The out set runs for 200ms after a 300ms delay, so it ends at 500ms. At its end the play
       // frame (except for KTV) and the horizontal user list become visible at alpha 0, ready for
       // their fade-in.
       if(withAnim){
           AnimatorSet().apply {
               duration = 200
               playTogether(msgListTransOut, msgListAlphaOut, userListTransOut, userListAlphaOut,
                       funcTransOut, funcAlphaOut)
               startDelay = 300
               addListener(object : Animator.AnimatorListener {
                   override fun onAnimationStart(animation: Animator) {}
                   override fun onAnimationEnd(animation: Animator) {
                       if (!isKtv) {
                           rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.letVisible()
                           rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.alpha = 0F
                       }
                       rootView.findViewById<LinearLayout>(R.id.userContainerH)?.visibleOrGone(showUserList)
                       rootView.findViewById<LinearLayout>(R.id.userContainerH)?.alpha = 0F
                   }

                   override fun onAnimationCancel(animation: Animator) {}

                   override fun onAnimationRepeat(animation: Animator) {}
               })
           }.start()
        }

        // The in animators start from the message area's current y, so each view slides up by that
        // distance to its layout position. The null check above guarantees the message area exists
        // here.
        val clPlayModeFrameTransIn =
                getYIn(rootView.findViewById(R.id.clPlayModeFrameContainer),
                        rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock).y)
        val userContainerHTransIn =
                getYIn(rootView.findViewById(R.id.userContainerH),
                        rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock).y)
        val msgListTransIn =
                getYIn(rootView.findViewById(R.id.chatRoomMessageAreaBlock),
                        rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock).y)
        val clPlayModeFrameAlphaIn =
                getAlphaIn(rootView.findViewById(R.id.clPlayModeFrameContainer))
        val userContainerHAlphaIn =
                getAlphaIn(rootView.findViewById(R.id.userContainerH))
        val msgListAlphaIn =
                getAlphaIn(rootView.findViewById(R.id.chatRoomMessageAreaBlock))
        // The three in sets start at 300, 340 and 380ms, so they overlap the out phase. The frame
        // and the user list become visible only when the out set ends at 500ms, partway through
        // their fade.
        if(withAnim){
            AnimatorSet().apply {
                duration = 300
                playTogether(clPlayModeFrameTransIn, clPlayModeFrameAlphaIn)
                startDelay = 300
            }.start()

            AnimatorSet().apply {
                duration = 300
                playTogether(userContainerHTransIn, userContainerHAlphaIn)
                startDelay = 340
            }.start()

            AnimatorSet().apply {
                duration = 300
                playTogether(msgListTransIn, msgListAlphaIn)
                startDelay = 380
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // When the last in set ends, at 680ms, the vertical user list and the function
                    // area are hidden and the horizontal online-user view is shown.
                    override fun onAnimationEnd(animation: Animator) {
                        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.letGone()
                        rootView.findViewById<FrameLayout>(R.id.endContainer)?.letGone()
                        rootView.findViewById<OnlineUserView>(R.id.onlineUserViewH)
                                ?.letVisible()

                        // The enter-message layout is moved to the bottom of the horizontal user
                        // list when it is shown, otherwise to the bottom of the play frame; it
                        // falls back to 0 if the view is missing.
                        if (showUserList) {
                            rootView.findViewById<EnterRoomMsgAnimLayout>(R.id.enterMsgRoot)?.y =
                                    rootView.findViewById<LinearLayout>(R.id.userContainerH)?.bottom?.toFloat()
                                            ?: 0F
                        } else {
                            rootView.findViewById<EnterRoomMsgAnimLayout>(R.id.enterMsgRoot)?.y =
                                    rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.bottom?.toFloat()
                                            ?: 0F
                        }

                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}

                })

            }.start()
        }else{
            // Without animation, the views are simply toggled; the animators built above are never
            // started, and the enter-message layout keeps its position.
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.letGone()
            rootView.findViewById<FrameLayout>(R.id.endContainer)?.letGone()
            if (!isKtv) {
                rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.letVisible()
            }
            rootView.findViewById<OnlineUserView>(R.id.onlineUserViewH)?.letVisible()
           rootView.findViewById<LinearLayout>(R.id.userContainerH)?.visibleOrGone(showUserList)
        }
    }

    private fun recoverRoomLayout() {
        // The online-user view is hidden before the owner check, so it disappears even when the
        // method returns early.
        rootView.findViewById<OnlineUserView>(R.id.onlineUserViewH)?.letGone()

        val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
        val ownerRootView = userListTopLayout?.ownerRootView ?: return

        // Recovery timeline: the message list fades out at 180ms, the horizontal user list slides
        // down and fades at 230ms, and the play frame does the same at 260ms. The vertical user
        // list and the function area slide up from 70px and fade in over 360ms starting at 290ms.
        // Everything ends at 650ms.
        val msgListAlphaOut = getAlphaOut(rootView.findViewById(R.id.chatRoomMessageAreaBlock)).apply {
            duration = 200
            startDelay = 180
        }
        msgListAlphaOut.start()

        val userContainerHTransOut =
                getYOut(rootView.findViewById(R.id.userContainerH), 2 * moveOffset)
        val userContainerHAlphaOut =
                getAlphaOut(rootView.findViewById(R.id.userContainerH))
        AnimatorSet().apply {
            duration = 200
            playTogether(userContainerHTransOut, userContainerHAlphaOut)
            startDelay = 230
        }.start()

        val clPlayModeFrameTransOut =
                getYOut(rootView.findViewById(R.id.clPlayModeFrameContainer), 2 * moveOffset)
        val clPlayModeFrameAlphaOut =
                getAlphaOut(rootView.findViewById(R.id.clPlayModeFrameContainer))
        AnimatorSet().apply {
            duration = 200
            playTogether(clPlayModeFrameTransOut, clPlayModeFrameAlphaOut)
            startDelay = 260
        }.start()

        val userListTransIn = getYIn(ownerRootView)
        val funcTransIn =
                getYIn(rootView.findViewById(R.id.endContainer))

        val userListAlphaIn = getAlphaIn(ownerRootView)
        val funcAlphaIn = getAlphaIn(rootView.findViewById(R.id.endContainer))
        AnimatorSet().apply {
            duration = 360
            playTogether(userListTransIn, userListAlphaIn, funcTransIn, funcAlphaIn)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // Cleanup runs only when the last set ends. Until then, the message area stays at
                // alpha 0 and all plugins remain installed.
                override fun onAnimationEnd(animation: Animator) {
                    doRecoveryWork()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
            startDelay = 290
        }.start()
    }

    private fun doRecoveryWork() {
        // These steps undo the horizontal layout: the frame and the horizontal list are hidden,
        // the vertical views are shown, the message area's alpha is reset after its fade-out, and
        // the enter-message layout returns to originEnterY.
        rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.letGone()
        getPlayModeManager(blockContainer)?.removeModeView(PlayMode.KTV)
        rootView.findViewById<LinearLayout>(R.id.userContainerH)?.letGone()
        val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
        userListTopLayout?.ownerRootView?.letVisible()
        rootView.findViewById<FrameLayout>(R.id.endContainer)?.letVisible()
        rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock)?.alpha = 1F

        rootView.findViewById<EnterRoomMsgAnimLayout>(R.id.enterMsgRoot)?.y = originEnterY

        // All three plugins are uninstalled and nulled here, so later messages for their modes do
        // nothing until switchRoomMode runs again.
        gamePlugin?.uninstall()
        updateFuncMargin(false)
        gamePlugin = null

        ktvPlugin?.uninstall()
        ktvPlugin=null

        heartBeatModePlugin?.uninstall()
        heartBeatModePlugin = null
        // The stored KTV song info is removed, so MSG_SINGER_START_SING cannot fall back to a
        // previous song.
        getRingHouseDriver(blockContainer.dataBus)?.removeX(ProviderKey.KEY_MY_KTV_SONG_INFO)
        SALogKit.updateSceneType("聊天模式")
    }

    /**
     * 下面功能区上移
     */
    private fun getYOut(target: View, endY: Float): ObjectAnimator =
            ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0F, endY)

    /**
     * 移到原来位置
     */
    private fun getYIn(target: View, startY: Float = moveOffset): ObjectAnimator =
            ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, startY, 0F)

    /**
     * Each helper animates from a fixed start value and only creates the animator; the caller
     * starts it, and any view already mid-fade jumps to that start value.
     */
    private fun getAlphaIn(target: View): ObjectAnimator =
            ObjectAnimator.ofFloat(target, View.ALPHA, 0F, 1F)

    private fun getAlphaOut(target: View): ObjectAnimator =
            ObjectAnimator.ofFloat(target, View.ALPHA, 1F, 0F)

    /**
     * Horizontal mode uses a 2dp top margin for the message area and 8dp for the online-user view;
     * vertical mode uses 8dp and 12dp. The layout params are changed in place.
     */
    private fun updateFuncMargin(isHorizontal: Boolean) {
        val chatMessageLl = rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock)
        val marginLayoutParams = chatMessageLl?.layoutParams as ConstraintLayout.LayoutParams?

        val onlineUserViewParams = rootView.findViewById<OnlineUserView>(R.id.onlineUserViewH)?.layoutParams as ConstraintLayout.LayoutParams?
        if (isHorizontal) {
            marginLayoutParams?.topMargin = ScreenUtils.dpToPx(2f).toInt()
            onlineUserViewParams?.topMargin = ScreenUtils.dpToPx(8f).toInt()
        } else {
            marginLayoutParams?.topMargin = ScreenUtils.dpToPx(8f).toInt()
            onlineUserViewParams?.topMargin = ScreenUtils.dpToPx(12f).toInt()
        }
    }

    /**
     * 刷新官房面板数据
     */
    private fun refreshOfficialPanel() {
        // Only the room id is sent, and the response is ignored. Errors go to the base callback,
        // and the disposable is handed to register.
        val params: MutableMap<String, Any?> = HashMap()
        params["roomId"] = blockContainer.getRoomId()
        val disposable = RingHouseApi.refreshOfficialPanel(params)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>(true) {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                    }

                    override fun onNext(response: Any?) {}
                }))
        register(disposable)
    }

    /**
     * 显示横版用户列表
     */
    private fun showHorizontalUserList(show: Boolean) {
        // Showing the list uses a 274dp frame with the list flush at the top; hiding it uses a
        // 368dp frame with a 12dp list margin. The horizontal layout is then reapplied without
        // animation, and because isKtv defaults to false, the play frame is made visible.
        val layoutParams = rootView.findViewById<LinearLayout>(R.id.userContainerH)?.layoutParams as? ConstraintLayout.LayoutParams
        if (show) {
            rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.layoutParams?.apply {
                height = ScreenUtils.dpToPx(274f).toInt()
            }
            layoutParams?.topMargin = 0
        } else {
            rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)?.layoutParams?.apply {
                height = ScreenUtils.dpToPx(368f).toInt()
            }
            layoutParams?.topMargin = 12.dp()
        }
        changeToHLayout(showUserList = show, withAnim = false)
    }
}
