/*
 * Runs the KTV singing mode of a voice room as a plugin: it loads the KTV panel, fetches song,
 * challenge and recommendation data from RingHouseApi, and turns server replies into audio-engine
 * calls and panel updates. All song state lives in one MyKtvSongInfo object stored in the
 * container under KEY_MY_KTV_SONG_INFO. setData and dealPlaySong write that object, while
 * startSing, audienceListenSing, checkPlayState and resetState read it and set the local role.
 * showKtvPanel must run first, because it loads ktvProxy, records the old audio bitrate and seeds
 * the shared song info; uninstall undoes the audio changes and the view. Network subscriptions are
 * passed to register, and dialogs are kept in fields so later calls can refresh or dismiss them.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Base64
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.TimeUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.media.SLMediaPlayerState
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.KtvChallengeDataBean
import cn.syvefen.cpnt_voiceparty.bean.KtvGameSongModel
import cn.syvefen.cpnt_voiceparty.bean.KtvNextSongBean
import cn.syvefen.cpnt_voiceparty.bean.KtvPlaySongModel
import cn.syvefen.cpnt_voiceparty.bean.KtvPlaySongResult
import cn.syvefen.cpnt_voiceparty.bean.KtvSimpleSongModel
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.bean.RequestOperationResult
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RoomModeInfo
import cn.syvefen.cpnt_voiceparty.dialog.KtvChallengeResultDialog
import cn.syvefen.cpnt_voiceparty.event.KtvSongEvent
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.common.FuncAreaHBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.AdjustSoundDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.KtvMatchToolDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.KtvToolGuideDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getPlayModeManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.DressUpTheMallDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.KTVAdjustSoundHelper
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.KtvAudioRecordListDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.KtvChooseSongDialogFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.KtvPlayManager
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.MyDressUpDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.KtvProxy
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayMode
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.cpnt_voiceparty.util.KtvChallengeManager
import cn.syvefen.cpnt_voiceparty.util.KtvPlayerManager
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.widget.KtvClickSupportView
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvOperateListener
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import cn.quadavan.android.starringpower.StarringCrypt
import com.talnodor.rxretrofit.HttpSubscriber
import org.greenrobot.eventbus.EventBus

/**
 * The four constructor values are the plugin's links to the room. dataBus is how the room driver
 * is reached through getRingHouseDriver. container holds shared state such as the song info and
 * seat state. rootView is searched for the click-support view and the add-song icon. parentBlock
 * supplies the fragment manager for the dialogs and receives the apply-to-seat message.
 */
class KtvPlugin(private var dataBus: DataBus, private val rootView: ViewGroup, private val container: Container, private val parentBlock: FuncAreaHBlock) : HotPlugin() {
    private var chooseSongDialog: KtvChooseSongDialogFragment? = null
    private var adjustSoundDialog: AdjustSoundDialog? = null
    private var ktvMatchTooLDialog: KtvMatchToolDialog? = null
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Page counter for the recommended-song list. It starts at 1 and grows by one after each
     * loaded page. It goes back to 1 only when the panel listener asks to switch the list.
     */
    private var pageNum = 1
    /**
     * Cursor the server returned with the last recommended page, sent back with the next request;
     * an empty value starts the list from the beginning.
     */
    private var pageCursor = ""
    private var ktvProxy: KtvProxy? = null
    /**
     * Audio bitrate read from the engine when the panel opens, before it is raised to 64000. Zero
     * means the panel never opened, and uninstall restores the value only when it is above zero.
     */
    private var lastAudioBitrate = 0

    //是否显示过工具演示弹窗
    private var isShowToolGuideDialog = false
    /**
     * Dismissed when a new song starts, so a recording list from the previous song does not stay
     * open.
     */
    private var ktvAudioRecordListDialog: KtvAudioRecordListDialog? = null

    /**
     * Tears down KTV mode. Dialogs and the countdown are dropped, and the player callback is
     * cleared. The engine's effect preset goes back to 0, the mode view is removed, song files are
     * deleted, ear monitoring and volume return to defaults, and the saved bitrate is restored.
     */
    override fun uninstall() {
        vpLogI(TAG, "uninstall")
        super.uninstall()
        chooseSongDialog?.dismiss()
        chooseSongDialog = null
        adjustSoundDialog?.dismiss()
        adjustSoundDialog = null
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        // The KtvPlayerManager is stored on the room driver rather than in this plugin. Clearing
        // its callback stops pitch, lyric and position updates from being forwarded to the
        // released panel.
        getRingHouseDriver(dataBus)?.ktvPlayerManager?.setKtvPlayerManagerCallBack(null)
        RoomChatEngineManager.getInstance().setAudioEffectPreset(0)
        ktvProxy?.ktvPanel?.onRelease()
        getPlayModeManager(container)?.removeModeView(PlayMode.KTV)
        rootView.findViewById<KtvClickSupportView>(R.id.ktvClickSupportView)?.letGone()
        //退出清除歌曲资源文件
        KtvPlayManager.deleteSongResourcesFile()
        //退出卸载时，重置耳返状态以及人声音量100%
        RoomChatEngineManager.getInstance().enableInEarMonitoring(false)
        // Local volumes return to 100 after monitoring is switched off, the same pair of steps
        // resetEarMonitor performs during the mode.
        RoomChatEngineManager.getInstance().setLocalVolume(100, 100)
        //退出销毁，发送关闭事件
        EventBus.getDefault().post(KtvSongEvent("dismiss"))
        // The bitrate is restored only when showKtvPanel captured a value. Zero means this plugin
        // never changed the engine's bitrate.
        if (lastAudioBitrate > 0) {
            RoomChatEngineManager.getInstance().setAudioBitrate(lastAudioBitrate)
        }
    }

    /**
     * Asks the server to play songId and turns the reply into local playback. A fresh key pair is
     * made for each call: the public half travels with the request, and the 16-byte secret half
     * stays in xsecret to decrypt the song key in the reply. A song with no audio file is skipped
     * through nextKtvSong with type 3, and a source-1 song whose key cannot be recovered is
     * skipped with type 4. A usable reply goes to dealPlaySong.
     */
    fun playKtvSong(songId: String?) {
        vpLogI(TAG, "playKtvSong songId=$songId")
        var publicKey = ""
        val xpublic = ByteArray(33)
        val xsecret = ByteArray(16)
        StarringCrypt.CreateNewKeysById(xpublic, xsecret, 6.toByte())
        // A zero first byte is treated as failed key creation. publicKey then stays empty, and
        // getSecretKey takes its fallback decrypt path for the reply.
        if (xpublic[0] != 0.toByte()) {
            publicKey = Base64.encodeToString(xpublic, Base64.NO_WRAP)
        }
        val playKtvSongClient = RingHouseApi.playKtvSong(getRoomId(container), songId, publicKey)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<KtvPlaySongResult>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    msg.toString().toast()
                    SLogApi.writeClientError(100705002, "play接口获取歌曲数据错误 onError")
                }

                override fun onNext(t: KtvPlaySongResult?) {
                    if (t != null) {
                        if (t.result == true) {
                            val detail = t.detail
                            if (detail != null) {
                                // There is nothing to play without an audio file, so the server is
                                // told to move on with type 3 instead of starting an empty song.
                                if (detail.faudioFile.isNullOrEmpty()) {
                                    nextKtvSong(KtvNextSongBean(detail.songId, detail.pickId, 3))
                                    return
                                }
                                val secretKey = getSecretKey(detail.secretKey, xsecret, publicKey)
                                // Only source-1 songs require a key here. For other sources a null
                                // or empty key is passed on to dealPlaySong and stored on the song
                                // model as it is.
                                if (detail.source == 1 && secretKey.isNullOrEmpty()) {
                                    nextKtvSong(KtvNextSongBean(detail.songId, detail.pickId, 4))
                                    vpLogE("room ktv", "secretKey exception ${detail.songId}")
                                    return
                                }
                                dealPlaySong(t, secretKey, songId)
                                return
                            }
                        } else {
                            SLogApi.writeClientError(100705002, "play接口获取歌曲数据错误 ,result is false")
                            // Failed code 12 is handled like an empty queue: the panel returns to
                            // its waiting state before the failure text is shown.
                            if (t.failedCode == 12) {
                                nextKTVEmpty()
                                vpLogE("ktv player", "resetState playKtvSong nextSongEmpty")
                            }
                            t.failedDesc.toString().toast()
                            return
                        }
                    }
                    // This line is reached when the reply is null or when result is true but
                    // detail is null, because only those paths skip the returns above.
                    SLogApi.writeClientError(100705002, "play接口获取歌曲数据错误 data is null")
                }
            }))
        register(playKtvSongClient)
    }

    /**
     * Starts a song the server has confirmed. Leftover recording-list and challenge UI from the
     * last song is cleared first. The reply's detail is then copied into a new KtvSongModel and a
     * RoomUser for the singer, both are attached to the shared song info, and startSing sets this
     * device up as the singer.
     */
    private fun dealPlaySong(t: KtvPlaySongResult?, secretKey: String?, songId: String?) {
        vpLogI(TAG, "dealPlaySong t=$t songId=$songId")
        //房间点歌重置挑战按钮状态
        ktvAudioRecordListDialog?.dismiss()
        ktvProxy?.ktvPanel?.resetChallengeView()
        ktvProxy?.ktvPanel?.resetKtvAudioRecord()
        val ktvClickSupportView = rootView.findViewById<KtvClickSupportView>(R.id.ktvClickSupportView)
        ktvClickSupportView?.letGone()
        if (t != null) {
            val detail = t.detail
            if (detail != null) {
                // When the container holds no song info, the fallback instance is filled and
                // passed only to startSing; it is not provided to the container here.
                val myKtvSongInfo = container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: MyKtvSongInfo()
                val ktvSongModel = KtvSongModel()
                ktvSongModel.songId = detail.songId
                ktvSongModel.songName = detail.fsongName
                ktvSongModel.singerName = detail.fsingerName
                ktvSongModel.source = detail.source
                ktvSongModel.audioFileUrl = detail.faudioFile
                ktvSongModel.lyricFileUrl = detail.flyrics
                ktvSongModel.secretKey = secretKey
                ktvSongModel.pickId = detail.pickId
                ktvSongModel.ktvPayTopModel = detail.ktvPayTopModel
                ktvSongModel.rankIcon = detail.rankIcon
                ktvSongModel.rankIconV2 = detail.rankIconV2
                ktvSongModel.type = detail.type
                ktvSongModel.emptyKrcContent = detail.emptyKrcContent
                val roomUser = RoomUser()
                roomUser.userId = detail.playerUserId
                roomUser.avatarColor = detail.avatarColor
                roomUser.avatarName = detail.avatarName
                roomUser.signature = detail.signature
                roomUser.commodityUrl = detail.commodityUrl
                ktvSongModel.playerUserBaseModel = roomUser
                ktvSongModel.intonationLineFile = detail.intonationLineFile
                ktvSongModel.chorusModel = detail.chorusModel
                ktvSongModel.chorusSwitchState = detail.chorusSwitchState
                myKtvSongInfo.ktvStageDecoration = detail.ktvStageDecoration
                myKtvSongInfo.curSong = ktvSongModel
                myKtvSongInfo.curSingerUid = detail.playerUserId
                myKtvSongInfo.chorusSwitchState = detail.chorusSwitchState
                myKtvSongInfo.chorusButtonUiSwitch = detail.chorusButtonUiSwitch
                // The chorus list from the previous song is cleared. A later setData through
                // updateKTVInfo fills it again from the room mode.
                myKtvSongInfo.chorusUserList = null
                startSing(myKtvSongInfo)
                // The event is posted after startSing, so listeners see the new current song
                // already in place.
                MartianEvent.post(KtvSongEvent("play_ktv_song"))
            }
        }
    }

    /**
     * Recovers the song's plain key and returns null on any failure, so callers can skip the song.
     * With an empty publicKey, the raw bytes of secretKey go to StarringCrypt.AesDefDecrypt.
     * Otherwise secretKey is Base64-decoded and decrypted with the locally kept secret half and a
     * fixed byte constant. Empty input is logged and returns null without calling the library, and
     * exceptions are logged under the same error code.
     */
    private fun getSecretKey(
        secretKey: String?, key: ByteArray, publicKey: String?
    ): String? {
        return try {
            if (secretKey.isNullOrEmpty()) {
                SLogApi.writeClientError(100705001, "getSecretKey failed,secretKey is empty")
                return null
            }
            // This branch matches the fallback in playKtvSong and accompanyPlayKtvSong: an empty
            // public key means none was sent, so the reply is decrypted without the per-call
            // secret.
            if (publicKey.isNullOrEmpty()) {
                String(StarringCrypt.AesDefDecrypt(secretKey.toByteArray()))
            } else {
                String(
                    StarringCrypt.AesDecrypt(
                        key,
                        "PLACEHOLDER_KEY_".toByteArray(), Base64.decode(secretKey, Base64.DEFAULT)
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SLogApi.writeClientError(
                100705001, "getSecretKey failed,exception: " + e.message
            )
            null
        }
    }

    /**
     * Tells the server to finish or skip a song, with type carrying the caller's reason; this file
     * uses 3, 4 and 5. pickId defaults to 0 and is sent as a string. The panel's playerComplete
     * runs right after the request is registered, without waiting for the reply.
     */
    fun nextKtvSong(ktvNextSongBean: KtvNextSongBean?) {
        vpLogI(TAG, "nextKtvSong ktvNextSongBean=$ktvNextSongBean")
        if (ktvNextSongBean == null) return
        val nextKtvSongClient = RingHouseApi.nextKtvSong(
            mapOf(
                "roomId" to getRoomId(container),
                "songId" to ktvNextSongBean.songId,
                "pickId" to (ktvNextSongBean.pickId ?: 0).toString(),
                "type" to ktvNextSongBean.type
            )
        ).subscribeWith(HttpSubscriber.create(object : RingNetCallback<OperationResult>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                msg.toString().toast()
            }

            override fun onNext(t: OperationResult?) {
                if (t != null) {
                    // On failure, code 39 ends handling with no toast. Any other code shows its
                    // text, and code 12 also resets the mode to the empty state.
                    if (!t.result) {
                        if (t.failedCode.toInt() == 39) return
                        t.failedDesc.toString().toast()
                        if (t.failedCode.toInt() == 12) {
                            nextKTVEmpty()
                            vpLogE("ktv player", "resetState playKtvSong nextSongEmpty")
                        }
                    } else {
                        // A successful switch only resets local playback; the next song is not
                        // started here.
                        resetState()
                        vpLogE("ktv player", "resetState nextKtvSong true")
                    }
                } else {
                    // A null reply is treated like an empty queue.
                    nextKTVEmpty()
                    vpLogE("ktv player", "resetState nextKtvSong result empty")
                }
            }
        }))
        register(nextKtvSongClient)
        ktvProxy?.ktvPanel?.playerComplete()
    }

    /**
     * 房间模式歌曲更新
     */
    fun updateKTVInfo(roomId: String, extMap: Map<String, String>?) {
        // Refetches the room mode and rebuilds the shared song info from its gameInfoStr JSON,
        // then redraws with updateView. Nothing changes when result is false or data is null.
        // Errors are only logged, together with the room id and extMap.
        vpLogI(TAG, "updateKTVInfo roomId=$roomId extMap=$extMap")
        val roomModeInfoClient = RingHouseApi.getRoomMode(roomId)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<RoomModeInfo>>(true) {
                override fun onNext(t: RequestResult<RoomModeInfo>?) {
                    if (t != null) {
                        if (t.result) {
                            val data = t.data
                            if (data != null) {
                                val ktvGameSongModel = GsonTool.jsonToEntity<KtvGameSongModel>(
                                    data.gameInfoStr,
                                    KtvGameSongModel::class.java
                                )
                                setData(ktvGameSongModel)
                                updateView()
                            }
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    vpLogI(TAG, "updateKTVInfo onError=$roomId extMap=$extMap code=$code message=$msg")
                }
            }))
        register(roomModeInfoClient)
    }

    /**
     * Copies a KtvGameSongModel into the shared song info, and does nothing when the container has
     * none; that is why initData provides one first. The current song model is reused and updated
     * in place. Fields the room mode does not carry, such as audioFileUrl and secretKey, therefore
     * keep their earlier values.
     */
    private fun setData(ktvGameSongModel: KtvGameSongModel) {
        vpLogI(TAG, "setData ktvGameSongModel=${GsonTool.entityToJson(ktvGameSongModel)}")
        val myKtvSongInfo = container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: return
        myKtvSongInfo.matchId = ktvGameSongModel.matchId
        myKtvSongInfo.matchHighestSponsor = ktvGameSongModel.matchHighestSponsor
        myKtvSongInfo.chorusUserList = ktvGameSongModel.chorusUserList
        myKtvSongInfo.ktvStageDecoration = ktvGameSongModel.ktvStageDecoration
        val playingSongModel = ktvGameSongModel.playingSongModel
        if (playingSongModel != null) {
            val ktvSongModel = myKtvSongInfo.curSong ?: KtvSongModel()
            ktvSongModel.songId = playingSongModel.songId
            ktvSongModel.songName = playingSongModel.songName
            ktvSongModel.singerName = playingSongModel.singerName
            ktvSongModel.rankIcon = playingSongModel.rankIcon
            ktvSongModel.rankIconV2 = playingSongModel.rankIconV2
            ktvSongModel.lyricFileUrl = playingSongModel.lyricFileUrl
            ktvSongModel.intonationLineFile = playingSongModel.intonationLineFile
            ktvSongModel.playerUserBaseModel = playingSongModel.playerUserBaseModel
            ktvSongModel.pickId = playingSongModel.pickId
            ktvSongModel.emptyKrcContent = playingSongModel.emptyKrcContent
            myKtvSongInfo.curSong = ktvSongModel
            myKtvSongInfo.centerBackgroundUrl = ktvGameSongModel.centerBackgroundUrl
            myKtvSongInfo.ktvBackgroundUrl = ktvGameSongModel.ktvBackgroundUrl
            myKtvSongInfo.curSingerUid = playingSongModel.playerUserBaseModel?.userId
            myKtvSongInfo.chorusSwitchState = playingSongModel.chorusSwitchState
        } else {
            myKtvSongInfo.curSong?.playerUserBaseModel = null
            myKtvSongInfo.curSingerUid = ""
            resetCurSongInfo()
            vpLogI(TAG, "setData playingSongModel=null")
        }
        val nextSongModel = ktvGameSongModel.nextSongModel
        // Next-song fields are cleared when absent, so a departed next singer is not still sent as
        // ready in updateView's message.
        if (nextSongModel != null) {
            myKtvSongInfo.nextSongModel = nextSongModel
            myKtvSongInfo.nextSingerUid = nextSongModel.playerUserBaseModel?.userId
        } else {
            myKtvSongInfo.nextSongModel = null
            myKtvSongInfo.nextSingerUid = ""
        }
    }

    /**
     * Lets an open adjust-sound dialog refresh its play controls, and notifies other listeners by
     * event.
     */
    fun controlKtvSongState(state: Int) {
        vpLogI(TAG, "controlKtvSongState")
        adjustSoundDialog?.updatePlayControlStatus()
        MartianEvent.post(KtvSongEvent("update_play_state_ktv_song"))
    }

    /**
     * Used whenever the queue has run dry. It shows the default background, then stops audio and
     * resets all song state through resetState.
     */
    fun nextKTVEmpty() {
        vpLogI(TAG, "nextKTVEmpty")
        ktvProxy?.ktvPanel?.showKtvDefaultBackground()
        resetState()
        vpLogE("ktv player", "resetState nextKTVEmpty")
    }

    /**
     * Reacts to a user leaving a seat; users still seated are ignored. If the departing user was
     * in the chorus list and is this device's user, the local role drops to 2 and playback
     * switches to listening. In either chorus case the room mode is reloaded so the list and panel
     * match the server.
     */
    fun userSeatChanged(roomUser: RoomUser) {
        vpLogI(TAG, "userSeatChanged roomUser=$roomUser uid=${roomUser.userId}")
        if (roomUser.userIsOnSeat()) return
        val myKtvSongInfo = container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: return
        if (myKtvSongInfo.inChorusUserList(roomUser)) {
            if (DataCenter.getUserId() == roomUser.userId) {
                myKtvSongInfo.role = 2
                audienceListenSing(myKtvSongInfo)
            }
            updateKTVInfo(getRoomId(container), null)
        }
    }

    /**
     * Uses the same chorus check as userSeatChanged but changes no local role. Only a chorus
     * member leaving triggers a reload.
     */
    fun userExit(roomUser: RoomUser) {
        vpLogI(TAG, "userExit roomUser=$roomUser uid=${roomUser.userId}")
        var myKtvSongInfo = container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
        if (myKtvSongInfo?.inChorusUserList(roomUser) == true) {
            updateKTVInfo(getRoomId(container), null)
        }
    }

    fun showKtvPanel(ktvGameSongModel: KtvGameSongModel?) {
        // Entry point of KTV mode; a null model does nothing. The order matters: ktvProxy is
        // loaded before anything touches the panel, and the old bitrate is read before it is set
        // to 64000 so uninstall can restore it. initData runs before initView because initView's
        // updateView reads the song info that setData fills.
        vpLogI(TAG, "showKtvPanel ktvGameSongModel=$ktvGameSongModel")
        ktvGameSongModel ?: return
        val playModeManager = getPlayModeManager(container)
        ktvProxy = playModeManager?.loadModeView(PlayMode.KTV) as KtvProxy?
        //进入ktv记录更改前的比特率
        lastAudioBitrate = RoomChatEngineManager.getInstance().getAudioBitrate()
        getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_UPDATE_ROOM_BG, "https://img.example/chatroom/test/ktv-background-big.png")
        RoomChatEngineManager.getInstance().setAudioBitrate(64000)
        initData(ktvGameSongModel)
        initView(ktvGameSongModel)
        SALogKit.updateSceneType("KTV模式")
        val my = container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
        // A stored role of 2 is passed to the engine at once, so the engine's KTV role matches the
        // listening state.
        if (my?.role == 2) {
            RoomChatEngineManager.getInstance().setKTVUserRole(2)
        }
        trackExpoKtv()
        getChallengeData()
        loadRecommendSong()
        startKtvChooseSongDialogCountDown()
        showKtvToolGuide(ktvGameSongModel.matchId)
    }

    /**
     * 展示工具指导弹窗
     */
    private fun showKtvToolGuide(matchId: String?) {
        // Shows the tool guide at most once per plugin instance and never for the room owner. For
        // other users the matchId must be non-empty, the day must differ from the last showing,
        // and the matchId must differ from the last stored one. Example: shown yesterday for match
        // A, today's match A is skipped but match B is shown. The dialog appears 800 ms later
        // unless the fragment state is saved. The time and id are stored at once, so a skipped
        // dialog still counts.
        if (!isShowToolGuideDialog && !matchId.isNullOrEmpty()) {
            //房主不展示
            val isOwner = getRingHouseDriver(dataBus)?.let { getMyInfoInRoom(it) }?.isOwner
                ?: false
            if (isOwner) {
                isShowToolGuideDialog = true
                return
            }
            //判断是同一天，展示一次并记录ID
            if (!TimeUtils.isSameData(System.currentTimeMillis(), ChatMKVUtil.getLong("show_ktv_tool_guide_time"))
                && ChatMKVUtil.getString("show_ktv_tool_guide_id") != matchId
            ) {
                LightExecutor.ui(800L) {
                    if (!getFragmentManager(parentBlock).isStateSaved) {
                        KtvToolGuideDialog.newInstance(dataBus, matchId).show(getFragmentManager(parentBlock))
                    }
                }
                ChatMKVUtil.putLong("show_ktv_tool_guide_time", System.currentTimeMillis())
                ChatMKVUtil.putString("show_ktv_tool_guide_id", matchId)
            }
            isShowToolGuideDialog = true
            vpLogI(TAG, "showKtvToolGuide")
        }
    }

    private fun showKtvMacBaChallenge() {}

    /**
     * Wires the loaded panel: it receives the dataBus, the recommendation view, the operation
     * listener and the player manager before bindListener runs. It then draws the background and
     * the current state with updateView(true), which also checks whether this device should start
     * playing.
     */
    private fun initView(ktvGameSongModel: KtvGameSongModel) {
        ktvProxy?.ktvPanel?.dataBus = dataBus
        rootView.findViewById<KtvClickSupportView>(R.id.ktvClickSupportView)?.dataBus = dataBus
        ktvProxy?.ktvPanel?.initRecommendView()
        initListener()
        initKtvPlayerManager()
        ktvProxy?.ktvPanel?.bindListener()
        showKtvMacBaChallenge()
        ktvProxy?.ktvPanel?.showKtvBackground(ktvGameSongModel)
        updateView(true)
        dealKtvToolData()

    }

    /**
     * Loads one page of the guide list using pageNum and pageCursor, then advances both. Each
     * reply also sets addedSongSize, 0 when the reply is null, and sends MSG_KTV_SONG_SIZE_CHANGE
     * so other blocks can refresh. Example: after the first reply pageNum is 2, which is what lets
     * loadKtvRecommendNextPage fetch more.
     */
    private fun loadRecommendSong() {
        val recommendSongModelClient = RingHouseApi.getKtvSong(
            mapOf(
                "roomId" to getRoomId(container),
                "pageNum" to pageNum,
                "tabType" to "GUIDE_LIST",
                "pageCursor" to pageCursor
            )
        ).subscribeWith(HttpSubscriber.create(object : RingNetCallback<KtvSimpleSongModel>() {
            override fun onNext(t: KtvSimpleSongModel?) {
                // When no song info is stored on the driver's container, the count is written to a
                // temporary object and is not kept.
                val myKtvSongInfo = getRingHouseDriver(dataBus)?.container?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
                    ?: MyKtvSongInfo()
                //已经添加的歌曲数量
                myKtvSongInfo.addedSongSize = t?.addSize ?: 0
                getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_KTV_SONG_SIZE_CHANGE)
                ktvProxy?.ktvPanel?.loadRecommendSong(t)
                ktvProxy?.ktvPanel?.cancelSwitchAnimation()
                pageNum++
                pageCursor = t?.pageCursor ?: ""
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        }))
        register(recommendSongModelClient)
    }

    /**
     * Maps panel actions to this plugin: choosing a song, adjusting sound, joining as
     * accompaniment through requestJoinChorus, and paging the recommendation list.
     */
    private fun initListener() {
        ktvProxy?.ktvPanel?.setKtvOperateListener(object : KtvOperateListener {
            override fun onChooseSong() {
                showChooseKtvSongDialog()
            }

            override fun onAdjustSound() {
                showAdjustSoundDialog()
            }

            override fun onAccompanyPlay() {
                //伴唱
                vpLogI(TAG, "onAccompanyPlay")
                val requestJoinChorus =
                    RingHouseApi.requestJoinChorus(getRoomId(container))
                        .subscribeWith(HttpSubscriber.create(AccompanyPlayCallback()))
                register(requestJoinChorus)
            }

            override fun onReport() {
                MateToast.showToast("点击此处反馈")
            }

            // Switching starts the list over with page 1 and an empty cursor after the panel
            // clears its current items.
            override fun switchSongList() {
                ktvProxy?.ktvPanel?.resetRecommendSong()
                pageNum = 1
                pageCursor = ""
                loadRecommendSong()
            }

            override fun loadKtvRecommendNextPage() {
                // pageNum above 1 means the first page has loaded, so a next-page request is only
                // sent after that.
                if (pageNum > 1) {
                    loadRecommendSong()
                }
            }
        })
    }

    /**
     * Sends an exposure event with the room id and the room's classifyCode as text, "0" when no
     * room model is known.
     */
    private fun trackExpoKtv() {
        val params = HashMap<String, Any>()
        params["room_id"] = getRoomId(container)
        val chatRoomModel = getChatRoomModel(container)
        params["room_type"] = (chatRoomModel?.classifyCode ?: 0).toString()
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_MV", params)
    }

    /**
     * Fetches challenge data. An error shows the message and redraws from the cached bean on the
     * challenge manager, marked isError. A reply is used only when functionSwitch is true, with
     * guardUserInfo first copied up from challengeInfo.
     */
    private fun getChallengeData() {
        val challengeDataClient = RingHouseApi.getKtvChallengeDataInfo(getRoomId(container)).subscribeWith(
            HttpSubscriber.create(object : RingNetCallback<KtvChallengeDataBean>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    msg.toString().toast()
                    //接口报错显示以缓存的数据
                    getRingHouseDriver(dataBus)?.ktvChallengeManager?.ktvChallengeDataBean?.let { dealKtvChallengeData(it, true) }
                }

                override fun onNext(t: KtvChallengeDataBean?) {
                    t?.apply {
                        if (this.functionSwitch == true) {
                            this.guardUserInfo = this.challengeInfo?.guardUserInfo
                            dealKtvChallengeData(this, false)
                        }
                    }
                }
            })
        )
        register(challengeDataClient)
    }

    /**
     * Applies challenge data. Stage 2 with step 20 opens the result dialog when the context is a
     * FragmentActivity, and returns before the manager or panel is touched. Otherwise the
     * challenge manager is created on demand and its cached bean takes the new challengeInfo. The
     * click-support view is shown unless the stage is negative, and hidden when there is no
     * challengeInfo.
     */
    fun dealKtvChallengeData(ktvChallengeDataBean: KtvChallengeDataBean?, isError: Boolean) {
        vpLogI(TAG, "ktvPlugin dealKtvChallengeData")
        val challengeInfo = ktvChallengeDataBean?.challengeInfo
        if (ktvChallengeDataBean != null && challengeInfo != null &&
            challengeInfo.stage == 2 && challengeInfo.step == 20
        ) {
            val context = rootView.context
            if (context is FragmentActivity) {
                KtvChallengeResultDialog.createFragment().apply {
                    bindData(ktvChallengeDataBean)
                    show(context.supportFragmentManager)
                }
            }
            return
        }
        if (getRingHouseDriver(dataBus)?.ktvChallengeManager == null) {
            getRingHouseDriver(dataBus)?.ktvChallengeManager = KtvChallengeManager(getRingHouseDriver(dataBus))
        }
        ktvChallengeDataBean?.challengeInfo?.let {
            // This updates challengeInfo inside the bean already cached. When nothing is cached
            // yet the line does nothing, and the assignment below is what stores the bean.
            getRingHouseDriver(dataBus)?.ktvChallengeManager?.ktvChallengeDataBean?.challengeInfo = it
            // Because && binds before ||, the whole bean is replaced for any fresh data, or for
            // cached data at stage 1 step 0. Example: an error replay at stage 3 keeps the cached
            // bean, while fresh stage-3 data replaces it.
            if (it.stage == 1 && it.step == 0 || !isError) {
                getRingHouseDriver(dataBus)?.ktvChallengeManager?.ktvChallengeDataBean = ktvChallengeDataBean
            }
            rootView.findViewById<KtvClickSupportView>(R.id.ktvClickSupportView)
                ?.visibleOrGone(if (it.stage < 0 || (it.stage == 2 && it.step == 20)) false else true)
        } ?: let {
            rootView.findViewById<KtvClickSupportView>(R.id.ktvClickSupportView)?.letGone()
        }
        ktvProxy?.ktvPanel?.dealKtvChallengeDataView(ktvChallengeDataBean)
    }


    private fun initData(ktvGameSongModel: KtvGameSongModel) {
        // Guarantees the container holds a song info before setData, which would otherwise return
        // early and leave the mode without state.
        val myKtvSongInfo = container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
        if (myKtvSongInfo == null) {
            container.provideX(ProviderKey.KEY_MY_KTV_SONG_INFO, MyKtvSongInfo())
        }
        setData(ktvGameSongModel)
    }


    private fun initKtvPlayerManager() {
        // Creates the room-wide KtvPlayerManager on first use and forwards its pitch, line, score,
        // play-state and position callbacks straight to the panel. uninstall clears this callback
        // again.
        if (getRingHouseDriver(dataBus)?.ktvPlayerManager == null) {
            getRingHouseDriver(dataBus)?.ktvPlayerManager = KtvPlayerManager(getRingHouseDriver(dataBus))
        }
        getRingHouseDriver(dataBus)?.ktvPlayerManager?.apply {
            ktvProxy?.ktvPanel?.setKtvPlayerManger(this)
            setKtvPlayerManagerCallBack(object : KtvPlayerManager.KtvPlayerManagerCallBack {
                override fun onPitchUpdate(value: Float) {
                    ktvProxy?.ktvPanel?.updatePitch(value)
                }

                override fun onLineUpdate(newLineIndex: Int, totalScore: Int) {
                    ktvProxy?.ktvPanel?.onLineUpdate(newLineIndex, totalScore)
                }

                override fun onLineFinish(scoreLevel: Int?, totalScore: Int) {
                    ktvProxy?.ktvPanel?.onLineFinish(scoreLevel, totalScore)
                }

                override fun onPlayingStateChange(playing: Boolean) {
                    ktvProxy?.ktvPanel?.updatePlaying(playing)
                }

                override fun onAudioPositionChange(position: Long, solidStr: String?) {
                    ktvProxy?.ktvPanel?.onAudioPositionChange(position, solidStr)
                }
            })
        }
        vpLogI(TAG, "initKtvPlayerManager")
    }


    fun showChooseKtvSongDialog(isCountDown: Boolean = false) {
        // Opens song choosing only when the seat state is 1 or the paid-topping test is on;
        // otherwise it asks the user to apply for a seat. When the countdown opened it and the
        // new-user record config is off, dismissing plays the add-song animation. The field is
        // cleared on dismiss, so updateAddedSongSize and updateChooseSongState stop reaching the
        // closed dialog.
        vpLogI(TAG, "showChooseKtvSongDialog")
        val pair = container.getX<SeatState>(ProviderKey.KEY_SEAT_STATE)
        if (pair?.state == 1 || ChatRoomABTestUtil.isKtvToppingPay()) {
            chooseSongDialog = KtvChooseSongDialogFragment.newInstance(dataBus)
            chooseSongDialog?.onDismissListener = {
                if (isCountDown && !SConfiger.getBoolean("ktv_new_user_record_enable", true)) {
                    playKtvAnimation()
                }
                chooseSongDialog = null
            }
            chooseSongDialog?.show(getFragmentManager(parentBlock), "ktv_choose_song")
        } else {
            showUpSeatRemind()
        }
    }

    private fun showLeaderTips(isSwitchChanged: Boolean = false) {
        //声网房此项功能暂不生效
        if (isAgora(getRingHouseDriver(dataBus))) {
            return
        }
        var myKtvSongInfo = container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
        if (myKtvSongInfo?.isChorusSwitchOn() == true) {
            //合唱开,当前为领唱
            if (!TextUtils.equals(DataCenter.getUserId(), myKtvSongInfo.curSingerUid)) {
                return
            }

            if (!isSwitchChanged) {
                //打开的话如果领唱提示已经显示，则不显示了
                if (SPUtils.getBoolean("ktvLeaderToastHasShow", false)) {
                    return
                }
                SPUtils.put("ktvLeaderToastHasShow", true)
            }

            ktvProxy?.ktvPanel?.showLeaderTips()
            vpLogI(TAG, "showLeaderTips")
        }
    }

    /**
     * 开始清唱
     */
    private fun startSing(myKtvSongInfo: MyKtvSongInfo?) {
        // Makes this device the lead singer, role 3, for the stored song, with accompaniment off
        // and playing on. The player is reset before it receives the song info, and original track
        // 0 and effect preset 1 are chosen. Saved sound settings are restored before the panel
        // starts singing, and an open adjust-sound dialog is re-initialised to match.
        vpLogI(TAG, "startSing myKtvSongInfo=$myKtvSongInfo")
        myKtvSongInfo ?: return
        //设置清唱模式
        myKtvSongInfo.isAccompaniment = false
        //设置播放状态
        myKtvSongInfo.playing = true
        //设置清唱角色
        myKtvSongInfo.role = 3
        getRingHouseDriver(dataBus)?.ktvPlayerManager?.reset()
        getRingHouseDriver(dataBus)?.ktvPlayerManager?.setSongInfo(myKtvSongInfo)
        //默认选中原唱
        RoomChatEngineManager.getInstance().selectAudioTrack(0)
        //设置美声效果
        RoomChatEngineManager.getInstance().setAudioEffectPreset(1)
        //开始演唱重置保存的数据
        KTVAdjustSoundHelper.restoreSaveData(dataBus)
        //如果调音的弹窗已经展示，在开始清唱时，需要重置调音的UI状态
        if (adjustSoundDialog?.dialog?.isShowing == true) {
            adjustSoundDialog?.initState()
        }
        vpLogI(TAG, "startSing myKtvSongInfo_role=${myKtvSongInfo.role}")
        ktvProxy?.ktvPanel?.updateRecommendPanelState(false)
        ktvProxy?.ktvPanel?.startSing(dataBus, myKtvSongInfo)
        // 展示领唱提示
        showLeaderTips()
    }

    /**
     * 观众听唱
     */
    fun audienceListenSing(myKtvSongInfo: MyKtvSongInfo?) {
        // Puts this device in listener role 2 for the stored song. The player is reset and given
        // the info, in-ear monitoring and voice volume return to defaults, and the adjust-sound
        // dialog is closed.
        vpLogI(TAG, "audienceListenSing myKtvSongInfo=$myKtvSongInfo")
        myKtvSongInfo ?: return
        myKtvSongInfo.role = 2
        getRingHouseDriver(dataBus)?.ktvPlayerManager?.reset()
        getRingHouseDriver(dataBus)?.ktvPlayerManager?.setSongInfo(myKtvSongInfo)
        resetEarMonitor()
        adjustSoundDialog?.dismiss()
        vpLogI(TAG, "audienceListenSing myKtvSongInfo_role=${myKtvSongInfo.role}")
        ktvProxy?.ktvPanel?.updateRecommendPanelState(false)
        ktvProxy?.ktvPanel?.audienceListenSing(dataBus, myKtvSongInfo)
    }

    /**
     * 伴唱
     */
    fun accompanyPlayKtvSong() {
        // Fetches this device's accompaniment copy of the current song, using the same per-call
        // key pair as playKtvSong. The reply is ignored unless its songId equals the current
        // song's, so a late reply for a song that has changed does nothing. A missing audio file
        // or key also stops it. On success the current song gets the new key, audio URL and chorus
        // model, and accompanyPlayKtvSongInner starts playback.
        vpLogI(TAG, "accompanyPlayKtvSong")
        var publicKey = ""
        val xpublic = ByteArray(33)
        val xsecret = ByteArray(16)
        StarringCrypt.CreateNewKeysById(xpublic, xsecret, 6.toByte())
        if (xpublic[0] != 0.toByte()) {
            publicKey = Base64.encodeToString(xpublic, Base64.NO_WRAP)
        }
        val playChorusKtvSongClient = RingHouseApi.getChorusSongInfo(getRoomId(container), publicKey)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<KtvPlaySongModel>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    SLogApi.writeClientError(100705002, "accompanyPlayKtvSong onError $code $msg")
                }

                override fun onNext(t: KtvPlaySongModel?) {
                    if (t != null) {
                        val ktvSongInfo = container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: return
                        if (!ktvSongInfo.curSong?.songId.equals(t.songId)) return

                        if (t.faudioFile.isNullOrEmpty()) return
                        val secretKey = getSecretKey(t.secretKey, xsecret, publicKey)
                        if (secretKey.isNullOrEmpty()) {
                            vpLogE("ktv player", "accompanyPlayKtvSong secretKey exception ${t.songId}")
                            return
                        }
                        ktvSongInfo.curSong?.apply {
                            this.secretKey = secretKey
                            this.audioFileUrl = t.faudioFile
                            this.chorusModel = t.chorusModel
                        }
                        accompanyPlayKtvSongInner()
                        return
                    }
                    SLogApi.writeClientError(100705002, "play接口获取歌曲数据错误 data is null")
                }
            }))
        register(playChorusKtvSongClient)
    }

    private fun accompanyPlayKtvSongInner() {
        // Sets role 4, resets the player and gives it the song info. It then selects original
        // track 0 and restores saved sound settings before the panel starts singing. Unlike
        // startSing, it leaves the effect preset and the playing flag unchanged.
        vpLogI(TAG, "accompanyPlayKtvSongInner")
        val myKtvSongInfo = container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: return
        myKtvSongInfo.role = 4
        getRingHouseDriver(dataBus)?.ktvPlayerManager?.reset()
        getRingHouseDriver(dataBus)?.ktvPlayerManager?.setSongInfo(myKtvSongInfo)
        //默认选中原唱
        RoomChatEngineManager.getInstance().selectAudioTrack(0)
        //开始演唱重置保存的数据
        KTVAdjustSoundHelper.restoreSaveData(dataBus)
        vpLogI(TAG, "accompanyPlayKtvSongInner myKtvSongInfo_role=${myKtvSongInfo.role}")
        ktvProxy?.ktvPanel?.updateRecommendPanelState(false)
        ktvProxy?.ktvPanel?.startSing(dataBus, myKtvSongInfo)
    }

    /**
     * 停止播放并重置KTV状态
     */
    private fun resetState() {
        // Audio stops and the player resets before the song state is cleared. Ear monitoring and
        // the panel then return to waiting, and the challenge view, click-support view and
        // challenge manager are reset last.
        vpLogI(TAG, "resetState")
        RoomChatEngineManager.getInstance().stopAudio()
        getRingHouseDriver(dataBus)?.ktvPlayerManager?.reset()
        resetCurSongInfo()
        container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.resetNextSongState()
        resetEarMonitor()
        ktvProxy?.ktvPanel?.updateRecommendPanelState(true)
        ktvProxy?.ktvPanel?.showWaitingView()
        ktvProxy?.ktvPanel?.resetChallengeView()
        //重置按钮隐藏数据
        rootView.findViewById<KtvClickSupportView>(R.id.ktvClickSupportView)?.letGone()
        getRingHouseDriver(dataBus)?.ktvChallengeManager?.reset()
    }

    /**
     * 把耳返状态初始化为false
     */
    private fun resetEarMonitor() {
        (container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: MyKtvSongInfo()).inEarMonitoring = false
        // The monitoring flag on the stored song info is cleared first; with none stored, it is
        // written to a throwaway object. The engine then has in-ear monitoring off and both local
        // volumes at 100.
        RoomChatEngineManager.getInstance().enableInEarMonitoring(false)
        //重置人声音量
        RoomChatEngineManager.getInstance().setLocalVolume(100, 100)
    }

    /**
     * 重置当前歌曲状态
     */
    private fun resetCurSongInfo() {
        // Clears current-song fields through resetCurSongState and turns the voice effect preset
        // back to 0, undoing the preset startSing selects.
        vpLogI(TAG, "resetCurSongInfo")
        container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.resetCurSongState()
        //默认不开启美声效果
        RoomChatEngineManager.getInstance().setAudioEffectPreset(0)
    }

    /**
     * 添加歌曲到队列
     */
    fun addSong(songId: String) {
        // Adds songId to the room queue; AddSongCallback handles the reply.
        val addSongClient = RingHouseApi.addKtvSong(getRoomId(container), songId)
            .subscribeWith(HttpSubscriber.create(AddSongCallback()))
        register(addSongClient)
    }

    /**
     * 打开搭配中心
     */
    private fun openDressUpTheMall() {
        // The two dress-up dialogs open each other through their callbacks, so the user can move
        // between the mall and their own settings.
        val roomUser = getRingHouseDriver(dataBus)?.let { getMyInfoInRoom(it) }?.me
        val ktvDressUp = DressUpTheMallDialog.newInstance(dataBus, roomUser)
        ktvDressUp.openMyDressUpDialog = { openMyDressUp() }
        ktvDressUp.show(getFragmentManager(parentBlock), "ktvDressUpTheMall")
    }

    /**
     * 打开我的搭配设置
     */
    private fun openMyDressUp() {
        val roomUser = getRingHouseDriver(dataBus)?.let { getMyInfoInRoom(it) }?.me
        val myKtvDressUp = MyDressUpDialog.newInstance(dataBus, roomUser)
        myKtvDressUp.openDressUpTheMall = { openDressUpTheMall() }
        myKtvDressUp.show(getFragmentManager(parentBlock), "MyKtvDressUp")
    }

    fun playExplosionLampAnim(url: String) {
        ktvProxy?.ktvPanel?.offerKtvMatchLightLottie(url)
    }

    /**
     * 顶部工具条配置
     */
    fun dealKtvToolData() {
        // Closes the match tool dialog when the stored song info has no matchId, then refreshes
        // the guest info on the panel.
        val matchId = getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.matchId
        if (matchId.isNullOrEmpty()) {
            ktvMatchTooLDialog?.dismiss()
        }
        ktvProxy?.ktvPanel?.updateKtvMatchGuestInfo()

    }

    /**
     * 伴奏下载失败
     */
    fun playAccompanyFail() {
        ktvProxy?.ktvPanel?.accompanyDownloadFail()
    }

    fun refreshMicWaveState(userVolumeMap: UserVolumeMap?) {
        ktvProxy?.ktvPanel?.refreshMicWaveState(userVolumeMap)
    }

    private fun showAdjustSoundDialog() {
        // Opens a new adjust-sound dialog each time and clears the field on dismiss. Turning the
        // together switch on shows the lead hint with isSwitchChanged set to true, which skips the
        // once-only preference check.
        vpLogI(TAG, "showAdjustSoundDialog")
        adjustSoundDialog = AdjustSoundDialog.newInstance(dataBus)
        adjustSoundDialog?.setOnDismissListener(object : AdjustSoundDialog.OnDismissListener {
            override fun onDismiss() {
                adjustSoundDialog = null
            }
        })
        adjustSoundDialog?.setOnSwitchChangedListener(object : AdjustSoundDialog.OnSwitchChangedListener {
            override fun onSwitchTogetherChanged(isChecked: Boolean) {
                if (isChecked) {
                    showLeaderTips(isSwitchChanged = true)
                }
            }
        })
        adjustSoundDialog?.show(getFragmentManager(parentBlock))
    }

    /**
     * Confirming sends MSG_APPLY_UP_SEAT to the parent block with songId, which is null when no
     * song is attached to the request.
     */
    fun showUpSeatRemind(songId: String? = null) {
        vpLogI(TAG, "showUpSeatRemind")
        val config = RingThemeDialog.AttributeConfig()
        config.title = "申请上麦演唱"
        config.content = "上麦后才能点歌，确定申请上麦吗"
        config.cancelText = "取消"
        config.confirmText = "申请上麦"
        config.dismissWhenCancel = true
        config.dismissWhenConfirm = true
        config.confirmListener = {
            parentBlock.sendMessage(BlockMessage.MSG_APPLY_UP_SEAT, songId)
        }
        RingThemeDialog.build(config).showDialog(getFragmentManager(parentBlock))
    }

    fun startKtvChooseSongDialogCountDown() {
        //首次进入时倒计时弹出点歌弹窗
        if (ChatMKVUtil.getBoolean("isFirstShowChooseSongDialog", true)) {
            val roomDetail = getRingHouseDriver(dataBus)
            if (roomDetail?.joinMode == 1) {
                val curSong = container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.curSong
                if (!SConfiger.getBoolean("ktv_new_user_record_enable", true) && curSong != null) {
                    // A second call while a timer exists does not start another one.
                    if (mCountDownTimer == null) {
                        mCountDownTimer = object : CountDownTimer(5000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            override fun onFinish() {
                                showChooseKtvSongDialog(true)
                            }
                        }
                        mCountDownTimer?.start()
                    }
                }
                ChatMKVUtil.putBoolean("isFirstShowChooseSongDialog", false)
            }
        }
    }

    private fun playKtvAnimation() {
        // Animates the add-song icon. A scale view animation from resources plays first, and
        // PlayKtvAnimationListener receives the animator set and the five animators. Those
        // animators move the icon 161 dp right and up by its bottom less 211 dp, shrink it to zero
        // and raise alpha from 0.4 to 1, each over 520 ms. When the set ends, the panel plays the
        // choose-song animation and the icon is made invisible.
        val ivAddSong = rootView.findViewById<ImageView>(R.id.ivKtvAddSong)
        ivAddSong?.apply {
            val load = AnimationUtils.loadAnimation(rootView.context, R.anim.c_vp_ktv_add_song_scale)
            val translateAnimator = ObjectAnimator.ofFloat(ivAddSong, "scaleX", 1f, 0f).apply { duration = 520 }
            val translateAnimator1 = ObjectAnimator.ofFloat(ivAddSong, "scaleY", 1f, 0f).apply { duration = 520 }
            val objectAnimatorleft = ObjectAnimator.ofFloat(ivAddSong, "translationX", 0f, dp(161).toFloat()).apply { duration = 520 }
            // Example: with bottom 800 px and 211 dp equal to 633 px at density 3, translationY
            // ends at -(800 - 633) = -167 px.
            val objectAnimatorright = ObjectAnimator.ofFloat(ivAddSong, "translationY", 0f, -(this.bottom - dp(211)).toFloat()).apply { duration = 520 }
            val alphaAnimator = ObjectAnimator.ofFloat(ivAddSong, "alpha", 0.4f, 1f).apply { duration = 520 }
            val animatorSet = AnimatorSet()
            load.setAnimationListener(PlayKtvAnimationListener(animatorSet, objectAnimatorleft, objectAnimatorright, alphaAnimator, translateAnimator, translateAnimator1))
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    ktvProxy?.ktvPanel?.playChooseSongLottie()
                    letInvisible()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            letVisible()
            startAnimation(load)

        }
    }

    /**
     * 更新添加歌曲数量
     */
    fun updateAddedSongSize() {
        vpLogI(TAG, "updateAddedSongSize")
        // The chooser's count is refreshed only while its dialog is showing.
        if (chooseSongDialog?.dialog?.isShowing == true) {
            chooseSongDialog?.updateAddedSongSize()
        }
    }

    /**
     * 更新歌词状态
     */
    fun updateLyricState(isLyricFileEmpty: Boolean) {
        vpLogI(TAG, "updateLyricState")
        if (chooseSongDialog?.dialog?.isShowing == true) {
            // Posts update_ktv_song only while the chooser is showing.
            EventBus.getDefault().post(KtvSongEvent("update_ktv_song"))
        }
    }

    fun updateRecommendSongPanel(isShowRecommendSongPanel: Boolean) {
        // Always loads the next recommendation page, then shows the panel only when asked and no
        // song is current. Example: a request to show the panel during a song keeps it hidden.
        val ktvSongInfo = container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
        val curSong = ktvSongInfo?.curSong
        loadRecommendSong()
        ktvProxy?.ktvPanel?.updateRecommendPanelState(isShowRecommendSongPanel && curSong == null)
    }

    /**
     * 更新点歌弹窗
     */
    internal fun updateChooseSongState() {
        vpLogI(TAG, "updateChooseSongState")
        if (chooseSongDialog?.dialog?.isShowing == true) {
            EventBus.getDefault().post(KtvSongEvent("update_current_ktv_song"))
        }
    }

    private fun updateView(isInit: Boolean = false) {
        // Redraws from the stored song info. With a current song, the panel resumes the singer,
        // the player gets the info and the chooser refreshes; on the first draw, checkPlayState
        // decides local playback. With none, the empty state is reset. The singing and ready user
        // ids, empty when unknown, are then sent to other blocks, and for lead role 3 the playback
        // signal volume is set from the chorus list.
        vpLogI(TAG, "updateView isInit=$isInit")
        container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.takeIf { it.curSong != null }?.also {
            ktvProxy?.ktvPanel?.resumeSinger(dataBus, it)
            getRingHouseDriver(dataBus)?.ktvPlayerManager?.setSongInfo(it)
            updateChooseSongState()
            if (isInit) {
                checkPlayState(it)
            }
        } ?: {
            nextKTVEmpty()
            vpLogE("ktv player", "resetState updateView")
        }()
        getRingHouseDriver(dataBus)?.container?.sendMessage(
            BlockMessage.MSG_UPDATE_USER_KTV_STATE, mapOf("playingUserId" to (container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.curSingerUid
                ?: ""), "readyUserId" to (container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.nextSingerUid ?: ""))
        )
        val myKtvSongInfo = container.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
        if (myKtvSongInfo != null && myKtvSongInfo.role == 3) {
            // Example: with two chorus users the volume comes from
            // SwitchUtil.ktvPlaybackSignalVolume(); with none it is 100.
            if ((myKtvSongInfo.chorusUserList?.size ?: 0) > 0) {
                RoomChatEngineManager.getInstance().setPlaybackSignalVolume(SwitchUtil.ktvPlaybackSignalVolume())

            } else {
                RoomChatEngineManager.getInstance().setPlaybackSignalVolume(100)
            }
        }
    }

    private fun checkPlayState(myKtvSongInfo: MyKtvSongInfo?) {
        // Decides this device's playback on the first draw, and only the current singer or a
        // chorus member plays; others just sync lyrics to the player position. A singer without an
        // audio URL skips the song with type 5. If the engine is already paused or playing, lyrics
        // resume at the current position and in-ear monitoring is restored instead of restarting.
        // Otherwise chorus members start accompaniment, and the singer starts as lead if the song
        // is marked playing.
        myKtvSongInfo ?: return
        val isInCatchUser = myKtvSongInfo.inChorusUserList(DataCenter.getUserId())
        if (myKtvSongInfo.curSingerUid == DataCenter.getUserId() || isInCatchUser) {

            //需要播放但客户端没有歌曲地址时切歌
            if (!isInCatchUser && myKtvSongInfo.curSong?.audioFileUrl.isNullOrEmpty()) {
                myKtvSongInfo.curSong?.apply {
                    nextKtvSong(KtvNextSongBean(songId, pickId, 5))
                }
                return
            }
            if (RoomChatEngineManager.getInstance().getAudioPlayerState() == SLMediaPlayerState.PLAYER_STATE_PAUSED
                || RoomChatEngineManager.getInstance().isAudioPlaying()
            ) {
                if (myKtvSongInfo.curSong != null) {
                    ktvProxy?.ktvPanel?.playLyricRes(getRingHouseDriver(dataBus)?.ktvPlayerManager?.getCurrentAudioPosition() ?: 0L)
                    RoomChatEngineManager.getInstance().enableInEarMonitoring(myKtvSongInfo.inEarMonitoring)
                }
                return
            }
            if (myKtvSongInfo.playing) {
                if (isInCatchUser) accompanyPlayKtvSong()
                else startSing(myKtvSongInfo)
            } else if (isInCatchUser) {
                accompanyPlayKtvSong()
            }

        } else {
            ktvProxy?.ktvPanel?.playLyricRes(getRingHouseDriver(dataBus)?.ktvPlayerManager?.getCurrentAudioPosition() ?: 0L)
        }
    }

    fun payToppingNotify(payload: Any?) {
        vpLogI(TAG, "payToppingNotify")

        // A payload that is not a Map ends the call silently; the content entry becomes the text
        // of the topped-song notice.
        var map: Map<String, Any?>? = payload as? Map<String, Any?> ?: return
        val content = map?.get("content") as String?
        val attributeConfig = RingDialog.AttributeConfig()
        attributeConfig.dialogType = RingDialogType.P1
        attributeConfig.title = "你的歌曲已被置顶"
        attributeConfig.content = content.toString()
        attributeConfig.confirmText = "确定"
        RingDialog.build(attributeConfig).showDialog(getFragmentManager(parentBlock))
    }

    fun payToppingOffNotify(payload: Any?) {
        vpLogI(TAG, "payToppingOffNotify")
        // Shows the topping-expired notice from a Map payload. Confirming asks for the topping
        // price of that pickId through getPayToppingSong.
        var map: Map<String, Any?>? = payload as? Map<String, Any?> ?: return
        val pickId = map?.get("pickId") as String?
        val content = map?.get("content") as String?
        val attributeConfig = RingDialog.AttributeConfig()
        attributeConfig.dialogType = RingDialogType.P12
        attributeConfig.title = "你的置顶歌曲已失效"
        attributeConfig.content = content.toString()
        attributeConfig.cancelText = "取消"
        attributeConfig.confirmText = "立即抢麦"
        attributeConfig.confirmListener = {
            getPayToppingSong(pickId)
        }
        RingDialog.build(attributeConfig).showDialog(getFragmentManager(parentBlock))
    }

    private fun getPayToppingSong(pickId: String?) {
        // Requests the topping price for pickId in this room; nothing is sent when no driver is
        // available. A successful reply with data opens payToppingSong with that price, and a
        // failed result or an error shows its text.
        vpLogI(TAG, "getPayToppingSong")
        getRingHouseDriver(dataBus)?.let { getRoomId(it) }?.also {
            val payToppingSongTopClient = RingHouseApi.getPayToppingKtvSongTop(
                mapOf(
                    "roomId" to it,
                    "pickId" to pickId
                )
            ).subscribeWith(object : HttpSubscriber<RequestOperationResult<Int?>>() {
                override fun success(t: RequestOperationResult<Int?>?) {
                    if (t != null) {
                        if (t.result) {
                            t.data?.let {
                                payToppingSong(pickId, it)
                            }
                        } else {
                            ToastUtils.show(t.failedDesc)
                        }
                    }
                }

                override fun error(code: Int, msg: String?) {
                    if (msg != null) {
                        ToastUtils.show(msg)
                    }
                }

            })
            register(payToppingSongTopClient)
        }
    }

    fun payToppingSong(pickId: String?, price: Int?) {
        // Confirms topping with the user. Confirming sends payToppingKtvSong with the room, the
        // pickId and the price as payAmount, handled by PayToppingCallback; cancelling runs
        // PayToppingSongNoopAction.
        vpLogI(TAG, "payToppingSong")

        val attributeConfig = RingThemeDialog.AttributeConfig()
        attributeConfig.title = "置顶歌曲？"
        attributeConfig.content = String.format(parentBlock.activity?.getString(R.string.c_vp_ktv_pay_topping_dialog_title) ?: "")
        attributeConfig.confirmText = "立即置顶"
        attributeConfig.cancelText = "取消"
        attributeConfig.dismissWhenCancel = true
        attributeConfig.dismissWhenConfirm = true
        attributeConfig.confirmListener = {
            val createFragmentClient = RingHouseApi.payToppingKtvSong(
                mapOf(
                    "roomId" to getRingHouseDriver(dataBus)?.let { getRoomId(it) },
                    "pickId" to pickId,
                    "payAmount" to price
                )
            ).subscribeWith(HttpSubscriber.create(PayToppingCallback(this)))
            register(createFragmentClient)

        }
        attributeConfig.cancelListener = PayToppingSongNoopAction
        RingThemeDialog.build(attributeConfig).showDialog(getFragmentManager(parentBlock))
    }

    fun payToppingStateUpdateNotify(msg: Any?) {
        // Asks the user to confirm a topped song's state change. The type "finish" selects the
        // switch-song title, and any other or missing type selects the delete title. Cancel sends
        // operateType 2 and confirm sends 1 for that pickId.
        vpLogI(TAG, "payToppingStateUpdateNotify msg=$msg")
        val map = msg as? Map<String, Any?>? ?: return
        val type = map["type"] as String?
        val pickId = map["pickId"] as String?
        val content = map["content"] as String?
        val attributeConfig = RingDialog.AttributeConfig()
        attributeConfig.dialogType = RingDialogType.P12
        attributeConfig.title = (type == "finish").select("切歌提示", "删除歌曲提示")
        attributeConfig.content = content.toString()
        attributeConfig.cancelText = "取消"
        attributeConfig.confirmText = "确定"
        attributeConfig.cancelListener = {
            requestConfirmPayToppingState(pickId, 2)
        }
        attributeConfig.confirmListener = {
            requestConfirmPayToppingState(pickId, 1)
        }
        RingDialog.build(attributeConfig).showDialog(getFragmentManager(parentBlock))
    }

    private fun requestConfirmPayToppingState(pickId: String?, operateType: Int) {
        vpLogI(TAG, "requestConfirmPayToppingState pickId=$pickId operateType=$operateType")
        val mapOf = mapOf(
            "pickId" to pickId,
            "operateType" to operateType,
            "roomId" to getRoomId(container)
        )
        val confirmPayToppingClient = RingHouseApi.requestConfirmPayToppingState(mapOf)
            .subscribeWith(HttpSubscriber.create(ConfirmPayToppingStateCallback()))
        register(confirmPayToppingClient)
    }

    companion object {
        private const val TAG = "KtvPlugin"
        /**
         * Returns false for every driver, so showLeaderTips never stops at its first check.
         */
        fun isAgora(driver: RingHouseDriver?): Boolean {
            return false
        }
    }
}
