/*
 * Receives room block messages and turns them into play-mode plugins (auction, turtle soup, CP
 * seat, PK, speed match, music market) and into song-machine, gift-storm, level-up and
 * music-market views and dialogs. canReceiveMessage picks which message types the block accepts,
 * and onReceiveMessage then creates, calls or clears a plugin held in a nullable field, mostly on
 * the UI thread. A plugin is built by its open message; messages that arrive while its field is
 * null are dropped by the safe calls. Shared room data moves through provider keys on the
 * container and the ring-house driver. onDestroy uninstalls whichever plugins are still held.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.common

import android.annotation.SuppressLint
import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_voiceparty.bean.RoomAuctionInfo
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.GameAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.match.SpeedMatchPlugin
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.ChatRoomMusicMarketFloatingBar
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.MusicMarketContractDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.MusicMarketSignUpFailureDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.MusicMarketSignUpInvitationDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.MusicMarketSignUpSuccessDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractGiftBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractResponseBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketEventBusBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSongInfoBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketTerminationContractDetailDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicRoleModel
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.AuctionPlugin
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.CPSeatPlugin
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.MusicMarketPlugin
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.PKPlugin
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.TurtleSoupPlugin
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.SongMachineFloatView
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongMachineEventBus
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.util.SongMachinePlayUtil
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.GiftStormCountDownView
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.RingHouseLevelUpDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftStormBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicMarketInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.UserVolumeMap
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Block that hosts the room's play area. It keeps one optional instance of each play-mode plugin
 * and passes each one the same container, root view and itself as parent block.
 */
class PlayAreaBlock(internal val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Set on MSG_AUCTION_OPEN. It is hidden and set back to null when an auction info update
     * arrives with no data.
     */
    private var auctionPlugin: AuctionPlugin? = null
    /**
     * Replaced on each OPEN_TURTLE_SOUP. This class never sets it back to null, so later
     * turtle-soup messages keep reaching the last instance.
     */
    private var turtleSoupPlugin: TurtleSoupPlugin? = null
    /**
     * Uninstalled and rebuilt on every MSG_UPDATE_CP_SEAT_STATE.
     */
    private var cpSeatPlugin: CPSeatPlugin? = null
    /**
     * Built on MSG_OPEN_PK. MSG_CLOSE_PK hides its view but keeps the instance.
     */
    private var pkPlugin: PKPlugin? = null
    /**
     * Built on MSG_GAME_OPEN when the payload is a non-null model. Uninstalled and cleared on
     * MSG_GAME_CLOSE.
     */
    private var speedMatchPlugin: SpeedMatchPlugin? = null
    /**
     * Built lazily by either music-market choose-song message, then reused by later ones.
     */
    private var musicMarketPlugin: MusicMarketPlugin? = null

    /**
     * Returns true only for the message types listed here. A type must be in this list before a
     * branch added to onReceiveMessage can take effect.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_RECEIVE_AUCTION_INVITE
                || msgType == BlockMessage.MSG_AUCTION_OPEN
                || msgType == BlockMessage.MSG_UPDATE_AUCTION_INFO
                || msgType == BlockMessage.MSG_AUCTION_CLOSE
                || msgType == BlockMessage.MSG_UPDATE_AUCTION_CONTENT
                || msgType == BlockMessage.MSG_MAKE_AUCTION_FAIL
                || msgType == BlockMessage.MSG_SHOW_AUCTIONEER_DIALOG
                || msgType == BlockMessage.OPEN_TURTLE_SOUP
                || msgType == BlockMessage.START_TURTLE_SOUP_GAME
                || msgType == BlockMessage.PUBLISH_TURTLE_SOUP_CLUE
                || msgType == BlockMessage.RECEIVE_TURTLE_SOUP_FINISH
                || msgType == BlockMessage.END_TURTLE_SOUP_GAME
                || msgType == BlockMessage.CLOSE_TURTLE_SOUP
                || msgType == BlockMessage.MSG_UPDATE_CP_SEAT_STATE
                || msgType == BlockMessage.MSG_GAME_OPEN
                || msgType == BlockMessage.MSG_GAME_CLOSE
                || msgType == BlockMessage.MSG_CLOSE_PK
                || msgType == BlockMessage.MSG_INVITE_USER_PK
                || msgType == BlockMessage.MSG_ACCEPT_PK
                || msgType == BlockMessage.MSG_OPEN_PK
                || msgType == BlockMessage.MSG_UPDATE_PK
                || msgType == BlockMessage.MSG_UPDATE_USER_ROLE
                || msgType == BlockMessage.MSG_CTRL_AUCTION_RANK_ICON
                || msgType == BlockMessage.MSG_SOUND_LEVEL_CHANGE
                || msgType == BlockMessage.SPEED_MATCH_REFRESH_SEAT
                || msgType == BlockMessage.SPEED_MATCH_APPLY_SEAT
                || msgType == BlockMessage.INVITE_TO_SEAT_LOVE_MATCH
                || msgType == BlockMessage.LOAD_SPEED_MATCH_DATA
                || msgType == BlockMessage.SPEED_MATCH_APPLY_MIC
                || msgType == BlockMessage.SPEED_MATCH_INVITE_TO_BOARD_MANAGER
                || msgType == BlockMessage.SPEED_MATCH_RECYCLE_BOARD_MANAGER
                || msgType == BlockMessage.UPDATE_APPLY_NUM
                || msgType == BlockMessage.SHOW_GIFT_STORM_COUNT_DOWN
                || msgType == BlockMessage.HIDE_GIFT_STORM_COUNT_DOWN
                || msgType == BlockMessage.MSG_SHOW_LEVEL_UP_DIALOG_FOR_OTHERS
                || msgType == BlockMessage.SHOW_RING_HOUSE_LEVEL_UP_DIALOG
                || msgType == BlockMessage.SONG_MACHINE_OPEN
                || msgType == BlockMessage.SONG_MACHINE_CLOSE
                || msgType == BlockMessage.SONG_MACHINE_INFO_REFRESH
                || msgType == BlockMessage.SHOW_SONG_MACHINE_CHANGE_DIALOG
                || msgType == BlockMessage.SONG_MACHINE_PLAY
                || msgType == BlockMessage.SONG_MACHINE_RESUME
                || msgType == BlockMessage.SONG_MACHINE_PAUSE
                || msgType == BlockMessage.SONG_MACHINE_APPLY_CHANGE
                || msgType == BlockMessage.MUSIC_MARKET_TERMINATION_OF_CONTRACT
                || msgType == BlockMessage.MUSIC_MARKET_REPLAY_CONTRACT
                || msgType == BlockMessage.MUSIC_MARKET_INVITE_RENEWAL
                || msgType == BlockMessage.MUSIC_MARKET_SIGN_UP_CONTRACT
                || msgType == BlockMessage.MUSIC_MARKET_CHOOSE_SONG_DIALOG
                || msgType == BlockMessage.MUSIC_MARKET_CHOOSE_SONG
                || msgType == BlockMessage.MUSIC_MARKET_USER_CARD_SEE_CONTRACT
                || msgType == BlockMessage.MUSIC_MARKET_UPDATE_SONG_MSG
    }

    /**
     * After the base view setup, binds the song float view to the data bus. If the driver already
     * holds music machine info, the view is filled at once, so a block created while a song
     * machine is running shows the current song.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        // The safe call skips the binding when the layout has no view with this id.
        root.findViewById<SongMachineFloatView>(R.id.songFloatView)?.bindDataBus(blockContainer.dataBus)
        val songMachineInfo =
            getRingHouseDriver(blockContainer.dataBus)?.getX<MusicMachineInfo>(ProviderKey.KEY_MUSIC_MACHINE)
        songMachineInfo?.let {
            root.findViewById<SongMachineFloatView>(R.id.songFloatView)
                ?.refreshSongInfo(it, blockContainer.dataBus)
        }
    }

    /**
     * Branches cast the untyped payload to the type each message carries. Most wrap their view
     * work in runOnUIThread. Turtle-soup loading, CP-seat setup and the PK data request run on the
     * calling thread.
     */
    @SuppressLint("CheckResult")
    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_AUCTION_OPEN -> {
                runOnUIThread {
                    // A new plugin replaces any previous field value and shows its area at once.
                    auctionPlugin = AuctionPlugin(
                        dataBus = blockContainer.dataBus,
                        rootView = rootView,
                        container = blockContainer,
                        parentBlock = this@PlayAreaBlock,
                    ).apply {
                        showAuctionArea()
                    }
                }
            }
            BlockMessage.MSG_UPDATE_AUCTION_INFO -> runOnUIThread {
                // Copied to a local so the null check stays valid for the smart cast, because the
                // field is a mutable var.
                val plug = auctionPlugin
                if (data != null && plug != null) {
                    // The payload must be a RoomAuctionInfo. Any other non-null type throws
                    // ClassCastException here.
                    plug.updateAuctionAreaView(data as RoomAuctionInfo)
                } else {
                    // With a null payload or no plugin, the area is hidden and the plugin is
                    // dropped. The next update therefore does nothing until a new MSG_AUCTION_OPEN
                    // arrives.
                    auctionPlugin?.hideAuctionAreaView()
                    auctionPlugin = null
                }
            }
            BlockMessage.MSG_RECEIVE_AUCTION_INVITE -> {
                runOnUIThread {
                    // A null payload is passed through as a null String.
                    auctionPlugin?.showAuctionInviteDialog(data as String?)
                }
            }
            BlockMessage.MSG_CTRL_AUCTION_RANK_ICON -> {
                runOnUIThread {
                    auctionPlugin?.ctrlAuctionRankIcon(data as Boolean?)
                }
            }
            BlockMessage.MSG_UPDATE_AUCTION_CONTENT -> {
                runOnUIThread {
                    auctionPlugin?.updateAuctionContent()
                }
            }
            BlockMessage.MSG_SHOW_AUCTIONEER_DIALOG -> {
                runOnUIThread {
                    auctionPlugin?.showAuctioneerDialog()
                }
            }
            BlockMessage.OPEN_TURTLE_SOUP -> {
                // Built on the calling thread. View setup is queued to the UI thread, and
                // loadTurtleSoupInfo runs right after, so loading can start before
                // initTurtleSoupView has run.
                turtleSoupPlugin = TurtleSoupPlugin(
                    dataBus = blockContainer.dataBus,
                    rootView = rootView,
                    container = blockContainer,
                    parentBlock = this@PlayAreaBlock
                )
                runOnUIThread {
                    turtleSoupPlugin?.initTurtleSoupView()
                    turtleSoupPlugin?.bindTurtleSoupViewState(true)
                }
                turtleSoupPlugin?.loadTurtleSoupInfo()
            }
            BlockMessage.START_TURTLE_SOUP_GAME -> {
                // Reloads info only if a turtle-soup plugin was opened earlier.
                turtleSoupPlugin?.loadTurtleSoupInfo()
            }
            BlockMessage.PUBLISH_TURTLE_SOUP_CLUE -> {
                runOnUIThread {
                    turtleSoupPlugin?.updateRedPointStatus()
                }
            }
            BlockMessage.MSG_GAME_OPEN -> {
                // A null model makes the whole message a no-op: the room info is left unchanged
                // and no plugin is built.
                val speedMatchModel = data as SpeedMatchModel?
                if (null != speedMatchModel) {
                    val roomInfo = blockContainer.getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)
                    // Writes the game id and open flag into the shared RoomInfo before the plugin
                    // exists, so readers of the room info see the mode as open.
                    roomInfo?.curGameId = "5"
                    roomInfo?.curModeOpen = true
                    runOnUIThread {
                        // onInitView runs inside apply, before loadSpeedMatch, so the plugin's
                        // views exist when the model is loaded.
                        speedMatchPlugin = SpeedMatchPlugin(
                            blockContainer.dataBus,
                            rootView,
                            container = blockContainer,
                            parentBlock = this@PlayAreaBlock
                        ).apply {
                            onInitView()
                        }
                        speedMatchPlugin?.loadSpeedMatch(speedMatchModel)
                    }
                }
            }
            BlockMessage.LOAD_SPEED_MATCH_DATA -> runOnUIThread {
                // Reloads data into the existing plugin. A null model or a missing plugin is
                // ignored.
                val speedMatchModel = data as SpeedMatchModel?
                if (null != speedMatchModel) {
                    speedMatchPlugin?.loadSpeedMatch(speedMatchModel)
                }
            }
            BlockMessage.MSG_GAME_CLOSE -> runOnUIThread {
                // The qualified name calls the package-level getRingHouseDriver directly.
                val driver =
                    cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver(blockContainer.dataBus)
                // Other blocks get the user-list update before this plugin is uninstalled and
                // cleared.
                driver?.container?.sendMessage(BlockMessage.MSG_UPDATE_CLOSE_SPEED_MATCH_USER_LIST)
                speedMatchPlugin?.uninstall()
                speedMatchPlugin = null
            }
            BlockMessage.RECEIVE_TURTLE_SOUP_FINISH -> {
                runOnUIThread {
                    turtleSoupPlugin?.bindFinishState()
                }
            }
            BlockMessage.END_TURTLE_SOUP_GAME -> {
                runOnUIThread {
                    // The payload is passed through untyped, and the plugin interprets it.
                    turtleSoupPlugin?.onEndTurtleSoupGame(data)
                }
            }
            BlockMessage.CLOSE_TURTLE_SOUP -> {
                runOnUIThread {
                    turtleSoupPlugin?.onCloseTurtleSoup()
                }
            }
            // Each state update builds a new CP seat plugin. It starts loading the seat detail
            // before onInitView runs, and any previous instance is uninstalled before it is
            // replaced.
            BlockMessage.MSG_UPDATE_CP_SEAT_STATE -> {
                cpSeatPlugin?.uninstall()
                cpSeatPlugin = CPSeatPlugin(rootView, container = blockContainer, parentBlock = this@PlayAreaBlock).apply {
                    loadCpSeatDetail()
                }
                cpSeatPlugin?.onInitView()
            }
            BlockMessage.MSG_OPEN_PK -> {
                // Construction and requestData run on the calling thread. Showing the view and
                // binding listeners are queued to the UI thread.
                pkPlugin = PKPlugin(
                    blockContainer.dataBus, rootView,
                    blockContainer, this@PlayAreaBlock
                ).apply {
                    requestData()
                }
                runOnUIThread {
                    pkPlugin?.showPkView()
                    pkPlugin?.bindListener()
                }
            }
            BlockMessage.MSG_CLOSE_PK -> {
                runOnUIThread {
                    // The status is updated before the view is hidden. The instance stays, so
                    // invite, accept and update messages still reach it after close.
                    pkPlugin?.updatePkStatus()
                    pkPlugin?.hidePkView()
                }
            }
            BlockMessage.MSG_INVITE_USER_PK -> {
                runOnUIThread {
                    pkPlugin?.inviteUserPk(data)
                }
            }
            BlockMessage.MSG_ACCEPT_PK -> {
                runOnUIThread {
                    pkPlugin?.acceptPk(data)
                }
            }
            BlockMessage.MSG_UPDATE_PK -> {
                runOnUIThread {
                    pkPlugin?.updatePk(data)
                }
            }
            BlockMessage.MSG_UPDATE_USER_ROLE -> {
                runOnUIThread {
                    // A payload that is not a RoomUser ends this block early.
                    val updateUser = data as? RoomUser ?: return@runOnUIThread
                    // Only a role change of the logged-in user restyles the PK, auction and
                    // song-machine views.
                    if (updateUser.userId == DataCenter.getUserId()) {
                        pkPlugin?.updateUserRole()
                        auctionPlugin?.updateUserRole()
                        // Read through the block's own getX. The float view is restyled only when
                        // music machine info is present.
                        val songMachineInfo =
                            getX<MusicMachineInfo>(ProviderKey.KEY_MUSIC_MACHINE)
                        songMachineInfo?.let {
                            rootView.findViewById<SongMachineFloatView>(R.id.songFloatView)
                                ?.changeStyle(!getMyInfoInRoom(blockContainer).isManager)
                        }
                    }
                }
            }
            BlockMessage.MSG_SOUND_LEVEL_CHANGE -> {
                runOnUIThread {
                    val map =
                        blockContainer.getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)
                    // A missing volume map is passed on as null.
                    speedMatchPlugin?.refreshMicWaveState(map?.map)
                }
            }
            BlockMessage.SPEED_MATCH_REFRESH_SEAT -> runOnUIThread {
                // The refresh type comes as a string and is compared as an int. For example, "3"
                // goes to the assistant's round-data query with speed match marked closed, and "1"
                // becomes querySeatListByType(1).
                val refreshType = data as String?
                vpLogI("speedMatch", "360号消息收到 refreshType : $refreshType")
                if (refreshType.cast2Int() == 3) {
                    AssistantManager.get(GameAssistant::class.java)?.queryRoundDataPacket(
                        cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver(
                            blockContainer.dataBus
                        ), "chat_live", getRoomId(blockContainer), isOpenSpeedMatch = false
                    )
                } else {
                    speedMatchPlugin?.querySeatListByType(
                        refreshType.cast2Int()
                    )
                }
            }
            BlockMessage.INVITE_TO_SEAT_LOVE_MATCH -> runOnUIThread {
                // Only the Map type is checked at runtime. Generic arguments are erased, so keys
                // and values are not verified as strings here.
                val inviteData = (data as? Map<String, String>)
                if (null != inviteData) {
                    speedMatchPlugin?.openInviteDialog(inviteData)
                }
            }
            BlockMessage.SPEED_MATCH_INVITE_TO_BOARD_MANAGER -> runOnUIThread {
                speedMatchPlugin?.showInviteManagerDialog()
            }
            BlockMessage.SPEED_MATCH_RECYCLE_BOARD_MANAGER -> runOnUIThread {
                // Removes the stored "draftData" entry before the confirm dialog opens.
                ChatMKVUtil.remove("draftData")
                speedMatchPlugin?.showRecycleManagerConfirmDialog()
            }
            BlockMessage.UPDATE_APPLY_NUM -> runOnUIThread {
                val dataMap = (data as? Map<*, *>)
                // The value under "totalApplySize" must be a String or absent. Any other type
                // throws ClassCastException.
                val totalApplySize = dataMap?.get("totalApplySize") as String?
                speedMatchPlugin?.showApplySize(totalApplySize)
            }
            BlockMessage.SPEED_MATCH_APPLY_MIC -> runOnUIThread {
                // Only a Map payload opens the apply dialog. Any other payload is ignored.
                val map = (data as? Map<*, *>)
                if (map != null) {
                    val speedSeatPosition = map["seatType"] as Int
                    val seatTagType = (map["seatType"] as? String) ?: IfYouSeatTagEnum.NONE.type
                    speedMatchPlugin?.openApplySeatDialog(
                        speedSeatPosition,
                        seatTagType
                    )
                }
            }

            BlockMessage.SHOW_GIFT_STORM_COUNT_DOWN -> runOnUIThread {
                (data as? GiftStormBean)?.let {
                    rootView.findViewById<GiftStormCountDownView?>(R.id.giftRainCountDownView)
                        ?.letVisible()

                    rootView.findViewById<GiftStormCountDownView?>(R.id.giftRainCountDownView)
                        ?.startCountDown(it, it.countDown)
                }
            }

            BlockMessage.HIDE_GIFT_STORM_COUNT_DOWN -> runOnUIThread {
                // Hides the countdown view whatever the payload is.
                rootView.findViewById<GiftStormCountDownView?>(R.id.giftRainCountDownView)
                    ?.letGone()
            }

            BlockMessage.SHOW_RING_HOUSE_LEVEL_UP_DIALOG -> runOnUIThread {
                (data as? Map<String, String>)?.let {
                    RingHouseLevelUpDialog.newInstance(
                        blockContainer.dataBus,
                        RingHouseLevelUpDialog.LevelUpMessage().apply {
                            map = it
                        }
                    )
                        .show(activity?.supportFragmentManager ?: return@runOnUIThread, "ringHLevelUp")
                }
            }
            BlockMessage.MUSIC_MARKET_CHOOSE_SONG_DIALOG -> {
                runOnUIThread {
                    // Creates the plugin on first use. Later messages reuse the same instance.
                    if (musicMarketPlugin == null) {
                        musicMarketPlugin = MusicMarketPlugin(
                            rootView, blockContainer, this@PlayAreaBlock
                        )
                    }
                    musicMarketPlugin?.openMusicMarketChooseSongDialog(data as? String)
                }
            }
            BlockMessage.MUSIC_MARKET_CHOOSE_SONG -> {
                runOnUIThread {
                    (data as? MusicMarketSongInfoBean)?.let {
                        if (musicMarketPlugin == null) {
                            musicMarketPlugin = MusicMarketPlugin(
                                rootView, blockContainer, this@PlayAreaBlock
                            )
                        }
                        musicMarketPlugin?.openConfirmMusicMarketChooseSongDialog(it)
                    }
                }
            }
            BlockMessage.MUSIC_MARKET_TERMINATION_OF_CONTRACT -> runOnUIThread {
                (data as? HashMap<*, *>)?.let {
                    MusicMarketTerminationContractDetailDialog.newInstance(
                        blockContainer.dataBus,
                        MusicMarketContractGiftBean().apply {
                            avatarName = (it["avatarName"] as String?) ?: ""
                            avatarColor = (it["avatarColor"] as String?) ?: ""
                            signature = (it["signature"] as String?) ?: ""
                            // toLong throws NumberFormatException when createTime is present but
                            // not a number.
                            createTime = (it["createTime"] as String?)?.toLong()
                            this.data =
                                MusicMarketContractGiftBean.InnerGiftBean().apply {
                                    giftUrl = (it["giftUrl"] as String?) ?: ""
                                    giftName = (it["giftName"] as String?) ?: ""
                                    giftAmount = (it["giftAmount"] as String?).cast2Int()
                                }
                        }
                    ).show(
                        activity?.supportFragmentManager ?: return@runOnUIThread,
                        "MusicMarketTerminationContractDetailDialog"
                    )
                }
            }
            BlockMessage.MUSIC_MARKET_REPLAY_CONTRACT -> {
                runOnUIThread {
                    (data as? HashMap<*, *>)?.let {
                        // The value "1" opens the success dialog. Any other value, including null,
                        // opens the failure dialog with the same bean fields.
                        val responseType = it["responseType"] as String?
                        if (responseType == "1") {
                            MusicMarketSignUpSuccessDialog.newInstance(
                                blockContainer.dataBus,
                                MusicMarketContractResponseBean().apply {
                                    // toString on a missing key gives the text "null", not a
                                    // Kotlin null.
                                    contractId = it["contractId"].toString()
                                    requestType = it["requestType"].toString()
                                    this.responseType = responseType
                                    createTime = (it["createTime"] as String?).cast2Long()
                                    // producer and singer arrive as JSON strings and are parsed
                                    // into MusicRoleModel by GsonTool.
                                    producer = GsonTool.jsonToEntity(
                                        (it["producer"] as String?),
                                        MusicRoleModel::class.java
                                    )
                                    singer = GsonTool.jsonToEntity(
                                        (it["singer"] as String?),
                                        MusicRoleModel::class.java
                                    )
                                }
                            ).show(
                                activity?.supportFragmentManager ?: return@runOnUIThread,
                                "MusicMarketSignUpSuccessDialog"
                            )
                        } else {
                            MusicMarketSignUpFailureDialog.newInstance(
                                blockContainer.dataBus,
                                MusicMarketContractResponseBean().apply {
                                    contractId = it["contractId"].toString()
                                    requestType = it["requestType"].toString()
                                    this.responseType = responseType.toString()
                                    createTime = (it["createTime"] as String?).cast2Long()
                                    producer = GsonTool.jsonToEntity(
                                        (it["producer"] as String?),
                                        MusicRoleModel::class.java
                                    )
                                    singer = GsonTool.jsonToEntity(
                                        (it["singer"] as String?),
                                        MusicRoleModel::class.java
                                    )
                                }
                            ).show(
                                activity?.supportFragmentManager ?: return@runOnUIThread,
                                "MusicMarketSignUpFailureDialog"
                            )
                        }
                    }
                }
            }
            // One branch serves both messages. Only the int passed to the dialog differs: 1 for
            // renewal and 3 for sign-up.
            BlockMessage.MUSIC_MARKET_INVITE_RENEWAL, BlockMessage.MUSIC_MARKET_SIGN_UP_CONTRACT -> runOnUIThread {
                (data as? HashMap<*, *>)?.let {
                    MusicMarketSignUpInvitationDialog.newInstance(
                        blockContainer.dataBus,
                        if (msgType == BlockMessage.MUSIC_MARKET_INVITE_RENEWAL) 1 else 3,
                        MusicMarketContractGiftBean().apply {
                            avatarName = (it["avatarName"] as String?) ?: ""
                            avatarColor = (it["avatarColor"] as String?) ?: ""
                            signature = (it["signature"] as String?) ?: ""
                            this.data =
                                MusicMarketContractGiftBean.InnerGiftBean().apply {
                                    giftUrl = (it["giftUrl"] as String?) ?: ""
                                    giftName = (it["giftName"] as String?) ?: ""
                                    giftAmount = (it["giftAmount"] as String?).cast2Int()
                                    // contractExpiryDate is converted with cast2Int like
                                    // giftAmount.
                                    contractExpiryDate = (it["contractExpiryDate"] as String?).cast2Int()
                                }
                            // requestId uses toString, so a missing key becomes the text "null".
                            requestId = it["requestId"].toString()
                        }
                    ).show(
                        activity?.supportFragmentManager ?: return@runOnUIThread,
                        "MusicMarketSignUpInvitationDialog"
                    )
                }
            }
            BlockMessage.MUSIC_MARKET_USER_CARD_SEE_CONTRACT -> {
                runOnUIThread {
                    // The payload's string form is used as the user id for the contract lookup.
                    seeContract(data.toString())
                }
            }
            BlockMessage.MUSIC_MARKET_UPDATE_SONG_MSG -> runOnUIThread {
                // Makes sure the container holds a MusicMarketInfo before any update is handled,
                // so later code that reads it finds an instance.
                if (blockContainer.getX<MusicMarketInfo>(ProviderKey.KEY_MUSIC_MARKET_INFO) == null) {
                    blockContainer.provideX(ProviderKey.KEY_MUSIC_MARKET_INFO, MusicMarketInfo())
                }
                // A MusicMarketInfo payload is applied directly. Any other payload, including
                // null, starts a server fetch instead.
                val musicMarketInfo = (data as? MusicMarketInfo)
                if (musicMarketInfo != null) {
                    dealMusicMarketInfo(musicMarketInfo)
                    // A pushed state of "1" also posts a MusicMarketEventBusBean after the bar is
                    // shown.
                    if (musicMarketInfo.state == "1") {
                        MartianEvent.post(
                            MusicMarketEventBusBean()
                        )
                    }
                } else {
                    getMusicMarketInfo()
                }
            }

            BlockMessage.SONG_MACHINE_OPEN -> runOnUIThread {
                // Opening the float view is handed entirely to SongMachinePlayUtil.
                SongMachinePlayUtil.openSongMachineFloatView(blockContainer.dataBus, rootView)
            }
            BlockMessage.SONG_MACHINE_CLOSE -> runOnUIThread {
                // Tears down the float view along with its data.
                rootView.findViewById<SongMachineFloatView>(R.id.songFloatView)
                    ?.destroyViewAndData()
            }
            BlockMessage.SONG_MACHINE_INFO_REFRESH -> runOnUIThread {
                val songFloatView =
                    rootView.findViewById<SongMachineFloatView>(R.id.songFloatView)
                // Refreshes from the driver's current info. A null is passed on when none is
                // stored.
                songFloatView?.refreshSongInfo(
                    getRingHouseDriver(blockContainer.dataBus)?.getX<MusicMachineInfo>(
                        ProviderKey.KEY_MUSIC_MACHINE
                    ),
                    blockContainer.dataBus
                )
            }
            BlockMessage.SHOW_SONG_MACHINE_CHANGE_DIALOG -> runOnUIThread {
                // Read once when the dialog is built, so confirming uses the song id and pick id
                // from that moment, even if the info changes while the dialog is open.
                val songMachineInfo =
                    getRingHouseDriver(blockContainer.dataBus)?.getX<MusicMachineInfo>(
                        ProviderKey.KEY_MUSIC_MACHINE
                    )
                RingThemeDialog.AttributeConfig().apply {
                    title = "切歌提示"
                    content = "切歌需用户同意，若对方30秒内无回应将自动切歌"
                    cancelText = "取消"
                    confirmText = "确认"
                    // Confirm asks SongMachinePlayUtil to change the song with switchScene 1.
                    // Cancel only dismisses.
                    confirmListener = {
                        SongMachinePlayUtil.changeSong(
                            getRingHouseDriver(blockContainer.dataBus),
                            roomId = getRoomId(blockContainer),
                            songId = songMachineInfo?.songId,
                            pickId = songMachineInfo?.pickId,
                            switchScene = 1
                        )
                    }
                    dismissWhenCancel = true
                    dismissWhenConfirm = true
                }.let {
                    // Without an activity the branch returns and no dialog is shown.
                    RingThemeDialog.build(it).showDialog(activity?.supportFragmentManager ?: return@runOnUIThread)
                }
            }

            BlockMessage.SONG_MACHINE_APPLY_CHANGE -> runOnUIThread {
                showApplyChangeDialog(data)
            }

            BlockMessage.SONG_MACHINE_PLAY -> runOnUIThread {
                // Only a Map payload triggers the refresh. Its contents are not read here.
                if (data is Map<*, *>) {
                    val songMachineInfo =
                        getRingHouseDriver(blockContainer.dataBus)?.getX<MusicMachineInfo>(
                            ProviderKey.KEY_MUSIC_MACHINE
                        )
                    val songFloatView =
                        rootView.findViewById<SongMachineFloatView>(R.id.songFloatView)
                    // The float view gets the stored info, or null when the driver has none.
                    songFloatView?.let { floatView ->
                        songMachineInfo?.let {
                            floatView.refreshSongInfo(
                                songMachineInfo,
                                blockContainer.dataBus
                            )
                        } ?: let {
                            floatView.refreshSongInfo(
                                null,
                                blockContainer.dataBus
                            )
                        }
                    }
                    // Posts SongMachineEventBus(1, null) after the float view has refreshed.
                    MartianEvent.post(
                        SongMachineEventBus(1, null)
                    )
                }
            }
            BlockMessage.SONG_MACHINE_PAUSE -> {
                runOnUIThread {
                    // Switches the float view to its paused look. Nothing else changes.
                    rootView.findViewById<SongMachineFloatView>(R.id.songFloatView)
                        ?.showPauseView()
                }
            }
            BlockMessage.SONG_MACHINE_RESUME -> {
                runOnUIThread {
                    // Switches the float view back to its playing look.
                    rootView.findViewById<SongMachineFloatView>(R.id.songFloatView)
                        ?.showStartPlay()
                }
            }
            else -> {}
        }
    }

    /**
     * Shown to the user who picked the song when someone asks to change it. The song name is read
     * from the driver when the dialog is built. The cancel slot holds the agree label and replies
     * 1. The confirm slot holds the refuse label and replies 0. Both reply with the raw payload
     * and the room id, and both dismiss the dialog.
     */
    private fun showApplyChangeDialog(data: Any?) {
        RingThemeDialog.AttributeConfig().apply {
            title = "切歌提示"
            content =
                "你点的歌曲《${
                    getRingHouseDriver(blockContainer.dataBus)?.getX<MusicMachineInfo>(
                        ProviderKey.KEY_MUSIC_MACHINE
                    )?.songName
                }》将被切歌，同意切歌后Ring币不退还，30秒内未选择将视为同意切歌"
            cancelText = "同意"
            confirmText = "拒绝"
            cancelListener = {
                SongMachinePlayUtil.replyChangeSong(data, getRoomId(blockContainer), 1)
            }
            confirmListener = {
                SongMachinePlayUtil.replyChangeSong(data, getRoomId(blockContainer), 0)
            }
            dismissWhenCancel = true
            dismissWhenConfirm = true
        }.let {
            // With no activity the method returns without showing the dialog.
            RingThemeDialog.build(it).showDialog(activity?.supportFragmentManager ?: return)
        }
    }

    /**
     * Fetches the music market info for the current room and merges it into the stored info, then
     * shows or hides the floating bar through dealMusicMarketInfo. Nothing is requested when the
     * driver or its room id is missing.
     */
    private fun getMusicMarketInfo() {
        getRingHouseDriver(blockContainer.dataBus)?.getRoomId()?.let {
            RingHouseApi.getMusicMarketInfo("chat_live", it)
                .subscribeWith(HttpSubscriber.create(
                    object : SimpleHttpCallback<MusicMarketInfo?>() {
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                        }

                        override fun onNext(responseData: MusicMarketInfo?) {
                            responseData?.apply {
                                // Every non-null response is forced to state "1" before the merge,
                                // so a successful fetch always takes the show path.
                                state = "1"
                                // When an info object is already stored, its fields are
                                // overwritten in place so holders of that reference see the new
                                // values. Otherwise the response itself becomes the stored object.
                                getRingHouseDriver(blockContainer.dataBus)?.getX<MusicMarketInfo>(
                                    ProviderKey.KEY_MUSIC_MARKET_INFO
                                ).apply {
                                    if (this != null) {
                                        this.songName = responseData.songName
                                        this.signature = responseData.signature
                                        this.avatarColor = responseData.avatarColor
                                        this.avatarName = responseData.avatarName
                                        this.state = responseData.state
                                    } else {
                                        getRingHouseDriver(blockContainer.dataBus)?.provideX(
                                            ProviderKey.KEY_MUSIC_MARKET_INFO, responseData
                                        )
                                    }
                                }
                            }
                            // A null response reaches dealMusicMarketInfo and closes the bar.
                            dealMusicMarketInfo(responseData)
                        }
                    }
                )).let {
                    // The subscriber is handed to the block's register.
                    register(it)
                }
        }
    }


    /**
     * State "1" shows the bar. Any other state, or a null info, closes it.
     */
    private fun dealMusicMarketInfo(musicMarketInfo: MusicMarketInfo?) {
        musicMarketInfo?.let {
            if (musicMarketInfo.state == "1") {
                showMusicMarket(musicMarketInfo)
            } else {
                closeMusicMarket()
            }
        } ?: let {
            closeMusicMarket()
        }
    }

    /**
     * Resets the stored info to state "2" and clears its display fields, then hides the floating
     * bar. The reset is skipped when no info is stored, but the bar is still hidden.
     */
    private fun closeMusicMarket() {
        getRingHouseDriver(blockContainer.dataBus)?.getX<MusicMarketInfo>(
            ProviderKey.KEY_MUSIC_MARKET_INFO
        )?.run {
            state = "2"
            avatarName = null
            avatarColor = null
            signature = null
            songName = null
        }
        rootView.findViewById<ChatRoomMusicMarketFloatingBar?>(R.id.musicMarketFloatBar)?.letGone()
    }

    /**
     * Makes the bar visible before filling it with the given info.
     */
    private fun showMusicMarket(musicMarketInfo: MusicMarketInfo?) {
        rootView.findViewById<ChatRoomMusicMarketFloatingBar?>(R.id.musicMarketFloatBar)
            ?.letVisible()
        rootView.findViewById<ChatRoomMusicMarketFloatingBar?>(R.id.musicMarketFloatBar)
            ?.refreshMusicInfo(musicMarketInfo, blockContainer.dataBus)
    }

    /**
     * Requests the contract for userId. The subscription is bound to the root view through
     * AutoDispose, so it is disposed when the view detaches. Errors are ignored without notice.
     */
    @SuppressLint("CheckResult")
    private fun seeContract(userId: String) {
        RingHouseApi.musicMarketContract(
            "chat-live",
            getRingHouseDriver(blockContainer.dataBus)?.getRoomId(),
            userId
        ).`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(rootView)))
            .subscribeWith(object : HttpSubscriber<MusicMarketContractBean?>() {
                override fun error(code: Int, msg: String?) {}
                override fun success(data: MusicMarketContractBean?) {
                    // A null response, a false result or empty data shows the response message as
                    // a toast and stops.
                    if (data == null || !data.result || data.data == null) {
                        ToastUtils.show(data?.resMsg)
                        return
                    }

                    getRingHouseDriver(blockContainer.dataBus)?.getX<MusicMarketInfo>(
                        ProviderKey.KEY_MUSIC_MARKET_INFO
                    )
                        .run {
                            val currentUserRole: List<String>? =
                                this?.currentUserRoleList
                            // Own card, contract state 1 and a role list of exactly ["2"] show a
                            // toast instead of the dialog. With roles ["1", "2"] the dialog opens,
                            // and viewing another user's card always opens it.
                            if (data.data?.state == 1 && userId == DataCenter.getUserId() && currentUserRole?.contains(
                                    "2"
                                ) == true && currentUserRole.size == 1
                            ) {
                                ToastUtils.show("没有合约")
                            } else {
                                // The dialog is told whether the contract belongs to the current
                                // user.
                                MusicMarketContractDialog.newInstance(
                                    blockContainer.dataBus,
                                    data,
                                    userId == DataCenter.getUserId()
                                ).show(
                                    activity?.supportFragmentManager ?: return,
                                    "MusicMarketContractDialog"
                                )
                            }
                        }
                }
            })
    }

    /**
     * Uninstalls each plugin still held before the base class cleans up.
     */
    override fun onDestroy() {
        auctionPlugin?.uninstall()
        turtleSoupPlugin?.uninstall()
        cpSeatPlugin?.uninstall()
        pkPlugin?.uninstall()
        speedMatchPlugin?.uninstall()
        musicMarketPlugin?.uninstall()
        super.onDestroy()
    }

}
