/*
 * Runs the room's mood strip (radio or atmosphere row), the owner's room configuration dialog, the
 * listen-together floating music bar and the group-chat prompts for one room screen. The container
 * passes BlockMessage values through canReceiveMessage to onReceiveMessage, which posts view work
 * to the UI thread and calls the private helpers. Shared state sits in the container under
 * ProviderKey entries: RoomMoodConfig holds the current station, climate, track and background,
 * and MusicInfo holds the listen-together queue and status. Background, climate, radio and stop
 * changes go through RingHouseApi.updateRoomConfig, and their RoomMoodConfig setters, playback and
 * broadcasts run only in the success callback.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.common

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.component.RingRouter
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.android.chatroom.bean.BackgroundModel
import cn.syvefen.android.chatroom.bean.ClimateModel
import cn.syvefen.android.chatroom.bean.MusicStationBean
import cn.syvefen.android.chatroom.bean.MusicStationModel
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.square.bean.IGroupMessageModel
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.IVoiceParty
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomMusicBean
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.bean.GroupMessageListModel
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.RoomMoodConfig
import cn.syvefen.cpnt_voiceparty.bean.UpdateRoomConfigInfo
import cn.syvefen.cpnt_voiceparty.callback.OnRoomConfigurationChangedListener
import cn.syvefen.cpnt_voiceparty.dialog.FollowGuideDialog
import cn.syvefen.cpnt_voiceparty.fragment.ChatRoomConfigurationDialogFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BackgroundDataModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomMoodConfig
import cn.syvefen.cpnt_voiceparty.ringhouse.left.MessagePool
import cn.syvefen.cpnt_voiceparty.ringhouse.music.ChatRoomMusicAddedDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.music.ChatRoomMusicFloatingBar
import cn.syvefen.cpnt_voiceparty.ringhouse.music.ChatRoomMusicSearchDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.DefaultBgConfig
import cn.syvefen.cpnt_voiceparty.ui.chatroom.GroupChatMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicInfo
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.cpnt_voiceparty.widget.FloatingGroupChatNoticeView
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.syvefen.live.message.LiveMessage
import java.util.HashMap

/**
 * Each instance is bound to one Container, whose data bus is handed to dialogs, views and the
 * driver lookup, and which is the key for the mood config, room id and my-info lookups.
 */
class RoomInfoBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * True while a radio station or atmosphere track started from the configuration dialog is
     * playing. MSG_STOP_MUSIC_RADIO_OR_ATOM stops playback only when it is set. List selection,
     * next track and atmosphere selection set it; onMusicStop and a confirmed stop request clear
     * it.
     */
    private var isMusicRadioOrAtmospherePlay: Boolean = false


    /**
     * Casts with as throw on a payload of the wrong type. The config-dialog and background
     * branches turn a null payload into 0 and false. The group-chat-success branch uses as? and
     * ignores anything that is not a LiveMessage.
     */
    override fun onReceiveMessage(msgType: BlockMessage, msg: Any?) {
        when (msgType) {
            BlockMessage.MSG_SHOW_ROOM_CONFIG_DIALOG -> {
                // Position 0 is the tab the atmosphere row opens and 1 the tab the radio row
                // opens, so a null payload opens the atmosphere tab.
                runOnUIThread { showRoomConfigDialog(msg as Int? ?: 0) }
            }
            BlockMessage.MSG_PLAY_NEXT_MUSIC -> {
                // Not posted to the UI thread here because playNextMusic posts its own view
                // change, and the rest is config and network work.
                playNextMusic()
            }
            BlockMessage.MSG_OWNER_SELECT_ATMOSPHERE -> {
                runOnUIThread {
                    // The selection has already been written to the mood config, so this only
                    // switches to the atmosphere row and shows its name.
                    val config = getRoomMoodConfig(blockContainer)
                    toggleRadioAndAtmosphereView(false)
                    rootView?.findViewById<TextView>(R.id.tvAtmosphereName)?.text =
                        config.musicName
                }
            }
            BlockMessage.MSG_OWNER_SELECT_MUSIC -> {
                runOnUIThread {
                    val config = getRoomMoodConfig(blockContainer)
                    // Switches to the radio row and shows station and track. The like state is
                    // cleared because the new track has not been liked yet.
                    toggleRadioAndAtmosphereView(true)
                    rootView?.findViewById<TextView>(R.id.tvRadioName)?.text =
                        config.radioName

                    rootView?.findViewById<TextView>(R.id.tvAuthor)?.text =
                        config.musicName

                    rootView?.findViewById<ImageView>(R.id.ivLikeMusic)?.isSelected =
                        false
                }
            }
            BlockMessage.MSG_OWNER_SELECT_BG -> {
                runOnUIThread {
                    (msg as Boolean? ?: false).apply {
                        rootView?.findViewById<RelativeLayout>(R.id.rlAtmosphere)
                            ?.visibleOrGone(this)
                    }
                }
            }
            BlockMessage.MSG_OWNER_CLOSE_MUSIC -> {
                runOnUIThread {
                    // Only hides both rows. Playback and the mood config are left as they are.
                    rootView?.findViewById<RelativeLayout>(R.id.rlMusic)?.visibleOrGone(false)
                    rootView?.findViewById<RelativeLayout>(R.id.rlAtmosphere)?.visibleOrGone(
                        false
                    )
                }
            }
            BlockMessage.MSG_SHOW_MUSIC_SEARCH_DIALOG -> {
                runOnUIThread {
                    if (cannotShowDialog()) {
                        return@runOnUIThread
                    }
                    // Seeds an empty MusicInfo when none is stored, so the search dialog and the
                    // floating bar share one object. An existing queue is kept.
                    if (getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO) == null) {
                        provideX(ProviderKey.KEY_MUSIC_INFO, MusicInfo())
                    }
                    // Makes the floating bar visible before the search dialog opens.
                    checkMusicBar()
                    SALogKit.updateSceneType("一起听歌")
                    ChatRoomMusicSearchDialog
                        .newInstance(blockContainer.dataBus)
                        .show(
                            getFragmentManager(this),
                            ChatRoomMusicSearchDialog::class.java.simpleName
                        )
                }
            }
            BlockMessage.MSG_SHOW_MUSIC_ADD_DIALOG -> {
                runOnUIThread {
                    if (cannotShowDialog()) {
                        return@runOnUIThread
                    }
                    // Unlike the search branch, this does not seed MusicInfo.
                    ChatRoomMusicAddedDialog
                        .newInstance(blockContainer.dataBus)
                        .show(
                            getFragmentManager(this),
                            ChatRoomMusicAddedDialog::class.java.simpleName
                        )
                }

            }
            BlockMessage.MSG_SHOW_MUSIC_BAR -> {
                showMusicBar()
            }
            BlockMessage.MSG_CLOSE_LISTEN_TOGETHER_MUSIC -> {
                // Stops the engine only if a song was current, then drops MusicInfo and tears down
                // the bar.
                stopAndClearSong()
            }

            BlockMessage.MSG_STOP_MUSIC_RADIO_OR_ATOM -> {
                // The flag check keeps a stop request from being sent when nothing from the mood
                // strip is playing. That request also resets the room to the default background.
                runOnUIThread { if(isMusicRadioOrAtmospherePlay) stopAtomOrMusicRadio() }
            }
            BlockMessage.MSG_SHOW_GROUP_CHAT_NOTICE -> {
                runOnUIThread {
                    rootView?.findViewById<FloatingGroupChatNoticeView>(R.id.floatingGroupChatNoticeView)
                        ?.run {
                            // The payload is cast to Map<String, String> without checking its
                            // entries, and the notice view also receives the data bus.
                            this.setData(
                                blockContainer.dataBus,
                                msg as Map<String, String>
                            )
                            startAnim()
                        }
                }
            }
            BlockMessage.MSG_CLOSE_GROUP_CHAT_NOTICE -> {
                runOnUIThread {
                    rootView?.findViewById<FloatingGroupChatNoticeView>(R.id.floatingGroupChatNoticeView)
                        ?.run {
                            this.dismissWithAnim()
                        }
                }
            }
            BlockMessage.SHOW_FOLLOW_GUIDE_POO -> {
                runOnUIThread {
                    // A new popup is built for every message, fed with the payload cast to
                    // HashMap<String, String>.
                    FollowGuideDialog(
                        blockContainer.dataBus,
                        context,
                        msg as HashMap<String, String>
                    ).showPopupWindow()
                }
            }

            BlockMessage.MSG_GROUP_CHAT_SUCCESS ->{
                (msg as? LiveMessage)?.run {
                    // groupId comes from the message's ext map. If it is absent,
                    // groupId.toString() yields the text "null", and that text is what the group
                    // list request gets.
                    val groupId = CommonMessage.get(this)?.extMap?.get("groupId")
                    // The message is added to the pool before the group lookup, so it is kept even
                    // if the lookup fails.
                    MessagePool.addMessage(getRingHouseDriver(blockContainer.dataBus), msg)
                    getGroupListAndStatus(groupId.toString())
                }
            }

            else -> {}
        }

    }

    /**
     * Exactly one row is shown: true shows rlMusic and hides rlAtmosphere, false does the reverse.
     */
    private fun toggleRadioAndAtmosphereView(isRadio: Boolean) {
        rootView?.findViewById<RelativeLayout>(R.id.rlMusic)?.visibleOrGone(isRadio)
        rootView?.findViewById<RelativeLayout>(R.id.rlAtmosphere)?.visibleOrGone(!isRadio)
    }


    /**
     * MSG_SYNC_LISTEN_TOGETHER and MSG_SHOW_ROOM_BANNER are accepted here but fall through to the
     * empty else branch in onReceiveMessage. MSG_CLOSE_GROUP_CHAT_NOTICE is handled there and is
     * in this list.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        // A type missing here never reaches onReceiveMessage, so a new branch there also needs an
        // entry in this list.
        return msgType == BlockMessage.MSG_SHOW_ROOM_CONFIG_DIALOG
                || msgType == BlockMessage.MSG_PLAY_NEXT_MUSIC
                || msgType == BlockMessage.MSG_OWNER_SELECT_ATMOSPHERE
                || msgType == BlockMessage.MSG_OWNER_SELECT_MUSIC
                || msgType == BlockMessage.MSG_OWNER_SELECT_BG
                || msgType == BlockMessage.MSG_OWNER_CLOSE_MUSIC
                || msgType == BlockMessage.MSG_SHOW_MUSIC_BAR
                || msgType == BlockMessage.MSG_SHOW_MUSIC_SEARCH_DIALOG
                || msgType == BlockMessage.MSG_SYNC_LISTEN_TOGETHER
                || msgType == BlockMessage.MSG_SHOW_MUSIC_ADD_DIALOG
                || msgType == BlockMessage.MSG_CLOSE_LISTEN_TOGETHER_MUSIC
                || msgType == BlockMessage.MSG_STOP_MUSIC_RADIO_OR_ATOM
                || msgType == BlockMessage.MSG_SHOW_GROUP_CHAT_NOTICE
                || msgType == BlockMessage.MSG_CLOSE_GROUP_CHAT_NOTICE
                || msgType == BlockMessage.MSG_GROUP_CHAT_SUCCESS
                || msgType==BlockMessage.MSG_SHOW_ROOM_BANNER
                || msgType==BlockMessage.SHOW_FOLLOW_GUIDE_POO
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // Binds the floating bar to the data bus before any message can refresh or toggle it.
        rootView?.findViewById<ChatRoomMusicFloatingBar?>(R.id.chatRoomFloatBar)?.initData(blockContainer.dataBus)
        val config = getRoomMoodConfig(blockContainer)
        when {
            // The radio name takes priority. With radioName "Jazz" and musicName "Song", the radio
            // row shows both. With an empty radioName and musicName "Rain", the atmosphere row
            // shows "Rain". With both empty, both rows are hidden.
            !TextUtils.isEmpty(config.radioName) -> {
                toggleRadioAndAtmosphereView(true)
                rootView?.findViewById<TextView>(R.id.tvRadioName)?.text = config.radioName
                rootView?.findViewById<TextView>(R.id.tvAuthor)?.text = config.musicName
            }
            !TextUtils.isEmpty(config.musicName) -> {
                toggleRadioAndAtmosphereView(false)
                rootView?.findViewById<TextView>(R.id.tvAtmosphereName)?.text = config.musicName
            }
            TextUtils.isEmpty(config.musicName) && TextUtils.isEmpty(config.radioName) -> {
                rootView?.findViewById<RelativeLayout>(R.id.rlMusic)?.visibleOrGone(false)
                rootView?.findViewById<RelativeLayout>(R.id.rlAtmosphere)?.visibleOrGone(false)
            }
        }

        rootView?.findViewById<RelativeLayout>(R.id.rlMusic)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Each click, even an ignored one, stores its own time. Clicks at 1000 ms and 1300 ms
            // differ by 300, so the second is ignored and the stored time moves to 1300. A third
            // click at 1700 is ignored too, so only a pause of 500 ms or more lets a click
            // through.
            if (currentTimeMillis - it.getLastClickTime() >= 500) {
                // The radio row opens tab 1 and the atmosphere row opens tab 0.
                showRoomConfigDialog(1)
            }
            it.setLastClickTime(currentTimeMillis)
        }

        rootView?.findViewById<RelativeLayout>(R.id.rlAtmosphere)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() >= 500) {
                showRoomConfigDialog(0)
            }
            it.setLastClickTime(currentTimeMillis)
        }

        //播放下一首音乐
        rootView?.findViewById<ImageView>(R.id.ivNextMusic)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() >= 500) {
                playNextMusic()
            }
            it.setLastClickTime(currentTimeMillis)
        }

        //点赞
        rootView?.findViewById<ImageView>(R.id.ivLikeMusic)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() >= 500) {
                // Only an unselected heart sends a request, so a liked track is not liked twice.
                // The heart turns selected only after the server accepts. radioId and musicId are
                // sent as text.
                if (rootView?.findViewById<ImageView>(R.id.ivLikeMusic)?.isSelected != true) {
                    val config = getRoomMoodConfig(blockContainer)
                    addToMyFavoriteMusic(
                        config.radioId.toString(),
                        config.musicId.toString()
                    )
                }
            }
            it.setLastClickTime(currentTimeMillis)
        }

        // Replays a group-chat notice that was stored before this view existed, with the same view
        // calls as MSG_SHOW_GROUP_CHAT_NOTICE.
        getX<GroupChatMessage>(ProviderKey.KEY_GROUP_CHAT_MESSAGE)?.createGroupChatNoticeMessage?.let {
            rootView?.findViewById<FloatingGroupChatNoticeView>(R.id.floatingGroupChatNoticeView)
                ?.run {
                    this.setData(
                        blockContainer.dataBus,
                        it.roomMsg.roomMap as Map<String, String>
                    )
                    startAnim()
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the four click listeners so the views no longer hold the lambdas, which capture
        // this block.
        rootView?.findViewById<RelativeLayout>(R.id.rlMusic)?.setOnClickListener(null)
        rootView?.findViewById<RelativeLayout>(R.id.rlAtmosphere)?.setOnClickListener(null)
        rootView?.findViewById<ImageView>(R.id.ivNextMusic)?.setOnClickListener(null)
        rootView?.findViewById<ImageView>(R.id.ivLikeMusic)?.setOnClickListener(null)
    }

    private fun showRoomConfigDialog(position: Int) {
        // Non-owners, and states where cannotShowDialog is true, get no dialog and no request.
        if (cannotShowDialog()) {
            return
        }
        if (!getMyInfoInRoom(blockContainer).isOwner) {
            return
        }
        // Every argument reads getRoomMoodConfig again. The playing flag comes from the engine,
        // not from the config.
        val dialog = ChatRoomConfigurationDialogFragment.newInstance(
            blockContainer.dataBus,
            getRoomMoodConfig(blockContainer).musicName,
            getRoomMoodConfig(blockContainer).coverImageUrl,
            position,
            getRoomMoodConfig(blockContainer).volume,
            RoomChatEngineManager.getInstance().isPlaying,
            getRoomMoodConfig(blockContainer).isClickMusic
        )
        dialog.setRadioSelection(getRoomMoodConfig(blockContainer).musicStationModel)
        dialog.setClimateSelection(getRoomMoodConfig(blockContainer).climateModel)
        dialog.setBackgroundSelection(getRoomMoodConfig(blockContainer).backgroundModel)
        // The listener turns each user choice in the dialog into a server update, a local playback
        // change or both.
        dialog.setOnRoomConfigurationChangedListener(object : OnRoomConfigurationChangedListener {
            override fun onRoomBackgroundSelect(backgroundModel: BackgroundDataModel?) {
                if (backgroundModel == null) {
                    return
                }
                val config = getRoomMoodConfig(blockContainer)
                // A background change carries the current climate and radio ids so those are
                // resent with it. A null background id is sent as 0, and the media id is sent as
                // text, with msgType 32.
                val info = UpdateRoomConfigInfo().apply {
                    id = getRoomId(blockContainer)
                    climate = config.climateId
                    musicStation = config.radioId
                    background = backgroundModel.id ?: 0
                    mediaId = backgroundModel.mediaId?.toString()
                    msgType = 32
                }
                // On success the background is stored in the mood config, and other blocks get
                // MSG_UPDATE_ROOM_BG with the new URL. Both steps are skipped if no RoomMoodConfig
                // is stored under its key.
                updateRoomInfo(info) {
                    getX<RoomMoodConfig>(ProviderKey.KEY_ROOM_MOOD_CONFIG)?.apply {
                        setBgConfig(RoomMoodConfig.convertTo(backgroundModel))
                        sendMessage(BlockMessage.MSG_UPDATE_ROOM_BG,backgroundModel.backgroundUrl)
                    }
                }
            }

            override fun onMusicListSelected(
                selectedModel: MusicStationModel?,
                musicStationBean: MusicStationBean?
            ) {
                getRoomMoodConfig(blockContainer).apply {
                    // The cover URL is written before the request and stays if the request fails.
                    atmosphereImageUrl = selectedModel?.coverImageUrl
                    val info = UpdateRoomConfigInfo().apply {
                        id = getRoomId(blockContainer)
                        climate = climateId
                        // With no station selected, the id sent is 0. mediaId is cleared and
                        // msgType keeps its default.
                        musicStation = selectedModel?.id ?: 0
                        background = bgId
                        mediaId = ""
                    }
                    updateRoomRadioConfig(info, selectedModel, musicStationBean)
                    // Set when the request is sent, not when it succeeds.
                    isMusicRadioOrAtmospherePlay = true
                }
            }

            override fun onNextMusic() {
                playNextMusic()
                isMusicRadioOrAtmospherePlay = true
            }

            // The volume is stored and applied locally only, with no server request.
            override fun onMusicVolumeChanged(volume: Int) {
                getX<RoomMoodConfig>(ProviderKey.KEY_ROOM_MOOD_CONFIG)?.volume = volume
                RoomChatEngineManager.getInstance().setVolume(volume)
            }

            override fun onMusicStateChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    // Pause and resume act only on the engine. The flag and the server state do
                    // not change.
                    RoomChatEngineManager.getInstance().resumeMusic()
                } else {
                    RoomChatEngineManager.getInstance().pauseMusic()
                }
            }

            override fun onMusicStop() {
                // The flag is cleared at once here and again when the stop request succeeds.
                stopAtomOrMusicRadio()
                isMusicRadioOrAtmospherePlay = false
            }

            override fun onAtomMusicSelected(selectedModel: ClimateModel?) {
                if (selectedModel == null) {
                    return
                }
                // Only the room id, the climate id and msgType 31 are set. Every other field keeps
                // its default.
                val info = UpdateRoomConfigInfo().apply {
                    id = getRoomId(blockContainer)
                    climate = selectedModel.id
                    msgType = 31
                }
                // On success the climate is stored, and musicName and musicUrl are read back from
                // the config for the row text and for playback. Other blocks get the climate's
                // background URL. The text change is posted to the UI thread, while playback
                // starts on the callback's thread.
                updateRoomInfo(info) {
                    getX<RoomMoodConfig>(ProviderKey.KEY_ROOM_MOOD_CONFIG)?.apply {
                        setClimateConfig(selectedModel)
                        runOnUIThread {
                            toggleRadioAndAtmosphereView(false)
                            rootView?.findViewById<TextView?>(R.id.tvAtmosphereName)?.text = musicName
                        }
                        sendMessage(BlockMessage.MSG_UPDATE_ROOM_BG,selectedModel.backgroundUrl)
                        getRingHouseDriver(blockContainer.dataBus)?.playMusic(musicUrl)
                    }
                }
                isMusicRadioOrAtmospherePlay = true
            }

            override fun onDialogDismiss() {
                // With createGiftConfig present and createRoomCountLimit at 1, the first dismissal
                // asks for the scene gift with 6003 and raises the limit to 2, so later dismissals
                // send nothing. The elvis branch runs only when createGiftConfig is null, because
                // the inner if yields Unit rather than null.
                getMyInfoInRoom(blockContainer).createGiftConfig?.run {
                    if (this.createRoomCountLimit == 1) {//第一次关闭场景配置面板，第一次
                        sendMessage(BlockMessage.MSG_GET_ROOM_SCENE_GIFT, 6003)
                        this.createRoomCountLimit += 1
                    }
                } ?: run {
                    getX<MyInfoInRoom>(ProviderKey.KEY_MY_INFO_IN_ROOM)?.run {
                        this.roomConfigDialogDismissed = true//首次进房弹窗已经出现过
                    }
                }
            }
        })

        // Shown with an empty tag.
        dialog.show(getFragmentManager(this), "")
    }

    private fun playNextMusic() {
        runOnUIThread {
            // Clears the like state first, because the next track starts unliked.
            rootView?.findViewById<ImageView>(R.id.ivLikeMusic)?.isSelected = false
        }
        val config = getRoomMoodConfig(blockContainer)
        // A missing station bean counts as an empty list, which also triggers a fresh fetch.
        val musicList = config.musicStationBean?.musicList ?: mutableListOf()

        //当前是循环列表最后一首的时候再点击下一首，需要请求一次列表接口
        if (musicList.isEmpty() || config.musicPos == musicList.size - 1) {
            // A missing station model sends id 0, and musicCursor is passed as the paging
            // position.
            getMusic(
                config.musicStationModel?.id ?: 0,
                config.musicCursor
            )
        } else {
            config.getNextUrl()
            replayBgMusic()
        }
    }

    private fun getMusic(id: Long, cursor: String) {
        val disposable = ChatRoomApi.getMusicListRandomByStationId(id, cursor)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<MusicStationBean>() {
                override fun onNext(musicStationBean: MusicStationBean?) {
                    getX<RoomMoodConfig>(ProviderKey.KEY_ROOM_MOOD_CONFIG)?.let {
                        // The station model is kept and only the track list is replaced, starting
                        // at position 0. replayBgMusic runs even if no RoomMoodConfig is stored
                        // under its key.
                        it.setRadioConfig(it.musicStationModel, musicStationBean, 0)
                    }
                    replayBgMusic()
                }
            }))
        register(disposable)
    }

    /**
     * 修改电台、音乐、背景
     * */
    private fun updateRoomRadioConfig(
        config: UpdateRoomConfigInfo,
        selectedModel: MusicStationModel?,
        musicStationBean: MusicStationBean?,
    ) {
        // After the server accepts, this stores the station and its list at position 0, shows the
        // radio row, plays musicUrl and sends a type 30 notify message carrying radioId,
        // radioName, musicId and musicName.
        updateRoomConfig(config) {
            getX<RoomMoodConfig>(ProviderKey.KEY_ROOM_MOOD_CONFIG)?.run {
                setRadioConfig(selectedModel, musicStationBean, 0)
                runOnUIThread {
                    toggleRadioAndAtmosphereView(true)
                    rootView?.findViewById<TextView?>(R.id.tvRadioName)?.text = radioName
                    rootView?.findViewById<TextView?>(R.id.tvAuthor)?.text = musicName
                }
                getRingHouseDriver(blockContainer.dataBus)?.playMusic(musicUrl)

                val map = HashMap<String, String>()
                map["radioId"] = this.radioId.toString()
                map["radioName"] = this.radioName
                map["musicId"] = this.musicId.toString()
                map["musicName"] = this.musicName
                IMUtil.sendNotifyMsg(
                    getRingHouseDriver(blockContainer.dataBus),
                    30,
                    map,
                    null,
                    false
                )
            }
        }
    }

    private fun updateRoomConfig(
            config: UpdateRoomConfigInfo,
            function: (() -> Unit)? = null) {
        // Sends the same request as updateRoomInfo but logs failures with their code and message.
        // The follow-up runs only in onNext.
        val disposable = RingHouseApi.updateRoomConfig(config).subscribeWith(
            HttpSubscriber.create(object : SimpleHttpCallback<Any>() {
                override fun onNext(t: Any?) {
                    function?.invoke()
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    vpLogE("RoomConfig", "updateRoomConfig error, code=$code,message=$msg")
                }
            })
        )

        register(disposable)
    }

    private fun stopAtomOrMusicRadio(){
        val backgroundModel = BackgroundModel()
        // Falls back to id 1 when no default background config is stored. The URL is the room's
        // current bgUrl, read before the reset below.
        backgroundModel.id = getX<DefaultBgConfig>(ProviderKey.KEY_DEFAULT_BG_CONFIG)?.bgId?:1L
        backgroundModel.backgroundUrl = getRoomMoodConfig(blockContainer).bgUrl
        val info = UpdateRoomConfigInfo().apply {
            id = getRoomId(blockContainer)
            climate = getRoomMoodConfig(blockContainer).climateId
            musicStation = getRoomMoodConfig(blockContainer).radioId
            background = backgroundModel.id
            msgType = 33
        }
        // Local state and the flag are reset only when the server confirms.
        updateRoomInfo(info) {//场景歌曲停止，重置位默认场景背景
            sendMessage(BlockMessage.MSG_UPDATE_ROOM_BG,backgroundModel.backgroundUrl)
            runOnUIThread {
                rootView?.findViewById<RelativeLayout?>(R.id.rlMusic)?.visibleOrGone(false)
                rootView?.findViewById<RelativeLayout?>(R.id.rlAtmosphere)?.visibleOrGone(false)
            }
            // musicCursor goes back to "0" and musicPos to 0, so the next station fetch through
            // getMusic starts with cursor "0".
            getX<RoomMoodConfig>(ProviderKey.KEY_ROOM_MOOD_CONFIG)?.apply {
                climateModel = null
                musicStationModel = null
                setBgConfig(backgroundModel)
                whichSelect = 0
                radioId = 0
                radioName = ""
                musicCursor = "0"
                musicId = 0
                musicName = ""
                musicUrl = ""
                musicPos = 0
                atmosphereImageUrl = ""
            }
            // The engine is stopped only after the server confirms. A failed request leaves
            // playback running, and the flag is already false if onMusicStop called this.
            RoomChatEngineManager.getInstance().stopMusic()
            isMusicRadioOrAtmospherePlay = false//场景歌曲停止
        }
    }

    private fun updateRoomInfo(
            config: UpdateRoomConfigInfo,
            function: (() -> Unit)? = null
    ) {
        // Failures get only SimpleHttpCallback's own handling. The caller's follow-up runs only on
        // success.
        val disposable = RingHouseApi.updateRoomConfig(config).subscribeWith(
            HttpSubscriber.create(object : SimpleHttpCallback<Any>() {
                override fun onNext(t: Any?) {
                    function?.invoke()
                }
            })
        )

        register(disposable)
    }

    private fun replayBgMusic() {
        // Reads the config once, plays its musicUrl through the driver, refreshes the radio row
        // texts and sends the type 30 notify message. It does not move musicPos itself.
        val config = getRoomMoodConfig(blockContainer)
        getRingHouseDriver(blockContainer.dataBus)?.playMusic(config.musicUrl)
        runOnUIThread {
            rootView?.findViewById<TextView?>(R.id.tvRadioName)?.text = config.radioName
            rootView?.findViewById<TextView?>(R.id.tvAuthor)?.text = config.musicName
        }
        val map = HashMap<String, String>()
        map["radioId"] = config.radioId.toString()
        map["radioName"] = config.radioName
        map["musicId"] = config.musicId.toString()
        map["musicName"] = config.musicName
        IMUtil.sendNotifyMsg(
            getRingHouseDriver(blockContainer.dataBus),
            30,
            map,
            null,
            false
        )
    }

    private fun getAddMusicData() {
        // Loads the listen-together state. A null body stops and clears everything, and so does a
        // musicStyleFlag that is false or null. Otherwise MusicInfo takes the server status and
        // playing song, and guests also take that song as currentSong.
        val disposable =
            RingHouseApi.getSongAdded(mapOf())
                .subscribeWith(
                    HttpSubscriber.create(object : RingNetCallback<ChatRoomMusicBean?>() {
                        override fun onNext(resp: ChatRoomMusicBean?) {
                            if (resp?.data == null) {
                                stopAndClearSong()
                                return
                            }
                            resp.data?.let { data ->
                                if (data.musicStyleFlag == true) {
                                    getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.run {
                                        currentSongPlayStatus = data.musicStatus
                                        songFromServer = data.playingMusic
                                        if (!getMyInfoInRoom(blockContainer).isOwner) {
                                            currentSong = data.playingMusic
                                        }
                                    }

                                    data.list?.let { songInfoModels ->
                                        if (songInfoModels.size > 200) {
                                            getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)
                                                ?.musicAdded = songInfoModels.subList(0, 200)
                                        } else {
                                            getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)
                                                ?.musicAdded = songInfoModels
                                        }
                                    }

                                    // With a playing song, the owner resumes it through
                                    // toggleMusic(false) and everyone sees the bar. With none, an
                                    // empty queue hides the bar. For the owner, a non-empty queue
                                    // makes its first song current with status "1" and starts it
                                    // as a click. Guests with a queue but no playing song get no
                                    // change.
                                    if (data.playingMusic != null) {
                                        if (getMyInfoInRoom(blockContainer).isOwner) {
                                            toggleMusic(false)
                                        }
                                        showMusicBar()
                                    } else {
                                        getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.musicAdded?.let { musicList ->
                                            if (musicList.isEmpty()) {
                                                hideMusicBarAndClearData()
                                            } else if (getMyInfoInRoom(blockContainer).isOwner) {
                                                blockContainer.getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.run {
                                                    songFromServer = musicList[0]
                                                    currentSongPlayStatus = "1" //设置为播放中，继续播放
                                                    currentSong = this.songFromServer
                                                    showMusicBar()
                                                    toggleMusic(true)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    stopAndClearSong()
                                }
                            }
                        }
                    })
                )
        register(disposable)
    }

    private fun checkMusicBar() {
        // Only makes the bar visible. It does not refresh the bar's content.
        rootView?.findViewById<ChatRoomMusicFloatingBar?>(R.id.chatRoomFloatBar)?.letVisible()
    }

    private fun updatePlayingMusicStatusAndData() {
        // Refreshes the listen-together state for the room through updateListenTogether, handled
        // like getAddMusicData but without touching the queue.
        val disposable = RingHouseApi.updateListenTogether(getRoomId(blockContainer))
            .subscribeWith(
                HttpSubscriber.create(object : RingNetCallback<ChatRoomMusicBean?>() {
                    override fun onNext(bean: ChatRoomMusicBean?) {
                        // A null body stops and clears, and the let below is then skipped, since
                        // there is no early return.
                        if (bean?.data == null) {
                            stopAndClearSong()
                        }
                        bean?.data?.let { data ->
                            if (data.musicStyleFlag == true) {
                                getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.run {
                                    currentSongPlayStatus = data.musicStatus
                                    songFromServer = data.playingMusic
                                    if (!getMyInfoInRoom(blockContainer).isOwner) {
                                        getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.currentSong =
                                            data.playingMusic

                                    }
                                }
                                if (data.playingMusic != null) {
                                    if (getMyInfoInRoom(blockContainer).isOwner) {
                                        toggleMusic(false)
                                    }
                                    showMusicBar()
                                } else {
                                    // Unlike getAddMusicData, a missing playing song always hides
                                    // the bar and never promotes a queued song.
                                    hideMusicBarAndClearData()
                                }
                            } else {
                                stopAndClearSong()
                            }
                        }
                    }
                })
            )

        register(disposable)
    }

    private fun toggleMusic(isClick: Boolean) {
        runOnUIThread {
            checkMusicBar()
            rootView?.findViewById<ChatRoomMusicFloatingBar?>(R.id.chatRoomFloatBar)?.run {
                // Status "0" pauses the engine and skips the rest of the block.
                if (getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.currentSongPlayStatus == "0") {
                    pauseMusicEngine(null)
                    return@runOnUIThread
                }
                // needPlay is true only when the bar's current model equals songFromServer, the
                // status is "1" and a playing URL is stored. Any missing MusicInfo makes it false.
                val needPlay = mCurrentInfoModel == getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.songFromServer && getX<MusicInfo>(
                    ProviderKey.KEY_MUSIC_INFO
                )?.currentSongPlayStatus == "1" && getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.mPlayingMusicUrl?.isNotEmpty() == true
                // true replays a press on the bar's play button through a lookup of
                // chatRoomFloatBar from the bar itself. false hands songFromServer and needPlay to
                // the bar's engine call.
                if (isClick) {
                    findViewById<ChatRoomMusicFloatingBar>(R.id.chatRoomFloatBar)?.playBtnClick()
                } else {
                    playOrResumeMusicEngine(
                        getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.songFromServer,
                        needPlay
                    )
                }
            }
        }
    }

    private fun showMusicBar() {
        runOnUIThread {
            checkMusicBar()
            rootView?.findViewById<ChatRoomMusicFloatingBar?>(R.id.chatRoomFloatBar)?.run {
                // Refreshes the bar with songFromServer, which is null if MusicInfo is missing.
                refreshViews(getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.songFromServer)
            }
        }
    }

    private fun hideMusicBarAndClearData() {
        runOnUIThread {
            rootView?.findViewById<ChatRoomMusicFloatingBar?>(R.id.chatRoomFloatBar)?.run {
                // Resets the bar's view and hides it, but keeps the MusicInfo stored in the
                // container.
                resetDataAndView()
                letGone()
            }
        }
    }

    private fun stopAndClearSong() {
        runOnUIThread {
            getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.run {
                // The engine is stopped only when a song is current, so clearing an idle queue
                // does not touch radio or atmosphere playback.
                if (currentSong != null) {
                    RoomChatEngineManager.getInstance().stopMusic()
                }
                currentSong = null
                currentSongPlayStatus = null
                this.musicAdded.clear()
            }

            // Removes MusicInfo from the container after clearing it, so the next search dialog
            // seeds a fresh one.
            removeX(ProviderKey.KEY_MUSIC_INFO)
            rootView?.findViewById<ChatRoomMusicFloatingBar?>(R.id.chatRoomFloatBar)?.run {
                destroyViewAndData()
                letGone()
            }
        }
    }

    private fun getGroupListAndStatus(groupId: String) {
        // Fetches the group list for groupId and, from the first group model, creates the group
        // chat through ChatService.
        ApiConstants.GROUP_MSG.subscribe(
            ApiConstants.GROUP_MSG.service(IVoiceParty::class.java).getGroupLists(groupId),
            object : RingNetCallback<GroupMessageListModel>() {
                override fun onNext(model: GroupMessageListModel?) {
                    // Only the first group model is used. An empty list or a null first entry is ignored.
                    if (model == null || model.groupMessageModels?.firstOrNull() == null) return
                    model.groupMessageModels?.let {
                        var nameString: String? = null
                        // The user's own entry in roomerList is found by comparing userId as text
                        // with DataCenter.getUserId(), and its signature becomes the name. No
                        // match, or an empty signature, gives an empty name, so the title and
                        // greeting begin with the fixed suffix alone.
                        it[0]?.roomerList?.run {
                            nameString= this.filter { selfInfo ->
                                selfInfo?.userId.toString() == DataCenter.getUserId()
                            }.firstOrNull()?.signature
                        }
                        if(nameString.isNullOrEmpty()){
                            nameString=""
                        }
                        // it[0] is cast with as, so it must implement IGroupMessageModel. If no
                        // ChatService is returned, no chat is created, but the group is still
                        // marked below.
                        RingRouter.instance()
                            .service(ChatService::class.java)
                            ?.createGroupChat(
                                nameString + "的派对",
                                groupId,
                                it[0] as IGroupMessageModel,
                                "" + nameString + "的派对欢迎大家"
                            )
                        // Records the group as created in the shared GroupChatMessage map, keyed
                        // by groupId. Nothing is recorded if no GroupChatMessage is stored.
                        getX<GroupChatMessage>(ProviderKey.KEY_GROUP_CHAT_MESSAGE)?.isGroupChatSuccessMap?.put(groupId, true)
                    }
                }
            })

    }

    private fun addToMyFavoriteMusic(musicStationId: String, musicId: String) {
        // Selects the heart only on success. After a failure it stays unselected, so the next
        // click past the 500 ms window sends the request again.
        val disposable = ChatRoomApi.addToMyFavoriteMusic(musicStationId, musicId)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any>() {
                override fun onNext(t: Any?) {
                    runOnUIThread {
                        rootView?.findViewById<ImageView>(R.id.ivLikeMusic)?.isSelected = true
                    }
                }
            }))

        register(disposable)
    }

}
