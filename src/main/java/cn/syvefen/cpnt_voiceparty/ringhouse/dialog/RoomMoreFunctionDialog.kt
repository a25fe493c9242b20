/*
 * Shows a top-anchored panel of room actions for the current user and runs whichever action is
 * tapped. initData builds a snapshot list of FunctionMoreBean items from room state read through
 * getRingHouseDriver(dataBus); which items appear, and their icons and labels, depend on the owner
 * flag, the room switches and the live play state. Each item carries its own onclick lambda, which
 * the item listener set up in initListener invokes. Owners outside Melancholy rooms also get a
 * game grid, filled from GameViewModel's LiveData. Exiting runs a chain of checks and guide
 * dialogs (exitRoom, showPartyHallAttarctDialog, showFollowGuideDialog, showExitDialog) that ends
 * in leaveRoom.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View.OnTouchListener
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogNoLeakFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.feedback.FeedbackHelper
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.callback.CallBackAction
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.user.IUserApi
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.ChatRoomListFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.BottomMoreFunction
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomSwitches
import cn.syvefen.cpnt_voiceparty.bean.GuidePopBean
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.dialog.PartyHallAttractDialog
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_voiceparty.mvvm.GameViewModel
import cn.syvefen.cpnt_voiceparty.mvvm.TurtleSoupViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseSettingActivity
import cn.syvefen.cpnt_voiceparty.ringhouse.ZoomOutManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.GameAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.page.RingHouseFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.ModeConflictConfiguration
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayModeType
import cn.syvefen.cpnt_voiceparty.ui.ChatRoomListActivity
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog.FunctionMoreBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog.RoomFunctionMoreItemAdapter
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.cpnt_voiceparty.widget.MaxHeightNestedScrollView
import cn.syvefen.lib.basic.utils.OSUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMySeatState
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomLimitConfig
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomUsers
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import app.rx.MainThreadScheduler
import io.reactivex.disposables.Disposable
import app.schedulers.RxSchedulers2

/**
 * Created through newInstance, which assigns dataBus after construction. The bus is a plain
 * property and is not written into the arguments Bundle, so an instance built any other way has a
 * null bus; every room lookup then yields null and the user is treated as a non-owner.
 */
class RoomMoreFunctionDialog : BaseKotlinDialogNoLeakFragment() {

    /**
     * Grid adapter for the function items. It is created lazily in initAdapter, and initListener
     * later attaches the click listener to this same instance.
     */
    private val mAdapter by lazy { RoomFunctionMoreItemAdapter() }

    /**
     * Items for the function grid. initData fills the list before it is handed to mAdapter, and
     * onDestroyView clears the list and nulls the field, so each new view rebuilds it from current
     * room state.
     */
    private var funcData: ArrayList<FunctionMoreBean>? = null

    private var doubleBuffDisposable: Disposable? = null

    /**
     * Holds the exit confirmation built in showExitDialog, so that onDestroyView can release the
     * reference.
     */
    private var ringThemeDialog: RingThemeDialog? = null

    /**
     * Scoped to this fragment by ViewModelProvider(this), so its LiveData and requests belong to
     * this dialog instance only.
     */
    val gameViewModel by lazy { ViewModelProvider(this).get(GameViewModel::class.java) }

    /**
     * Also scoped to this fragment. Its switchTurtleSoupLiveData drives updateFunctionState
     * through observeTurtleSoupStatus.
     */
    private val turtleSoupViewModel: TurtleSoupViewModel by lazy {
        ViewModelProvider(this).get(
            TurtleSoupViewModel::class.java
        )
    }

    /**
     * Receives dataBus once, on first access, which happens in initAdapter or initListener.
     * dataBus therefore has to be assigned before initView runs, or the adapter keeps a null bus.
     */
    private val gameAdapter by lazy { GameFuncAdapter(dataBus) }

    /**
     * Assigned by newInstance. Nearly every method passes it to getRingHouseDriver, and a null
     * value makes all role and switch checks fall back to false.
     */
    var dataBus: DataBus? = null


    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_room_more_function
    }

    /**
     * The adapters are created before listeners attach to them, and the LiveData observers are
     * registered before the official game list is requested, so the returned list fills
     * gameAdapter.
     */
    override fun initView() {
        super.initView()
        initAdapter()
        initListener()
        observeTurtleSoupStatus()
        observeLiveData()
        // The game section (tvGameTag and rvGame) is only made visible, and the list only fetched,
        // for owners outside Melancholy rooms. For everyone else the views keep the visibility the
        // layout gives them.
        if (isOwner() && !isMelancholyRoom()) {
            mRootView.findViewById<TextView>(R.id.tvGameTag).letVisible()
            mRootView.findViewById<RecyclerView>(R.id.rvGame).letVisible()
            gameViewModel.getOfficialGameList(dataBus)
        }
    }

    private fun initAdapter() {
        // Caps the scroll container at 723dp, so a long item list scrolls inside the panel instead
        // of growing it.
        mRootView.findViewById<MaxHeightNestedScrollView>(R.id.rootDialogView).setMaxHeight(dp(723))
        mRootView.findViewById<RecyclerView>(R.id.functionMore)
            .layoutManager = object : GridLayoutManager(context, 4) {}
        mRootView.findViewById<RecyclerView>(R.id.functionMore).adapter = mAdapter
        // initData must run before setNewInstance, because it is what fills funcData; without it
        // the adapter would receive null.
        initData()
        mAdapter.setNewInstance(funcData)
        // Same condition as in initView, so the game grid only gets a layout manager and adapter
        // when its views are shown.
        if (isOwner() && !isMelancholyRoom()) {
            val gameManger = GridLayoutManager(
                context, 4
            )
            mRootView.findViewById<RecyclerView>(R.id.rvGame).layoutManager = gameManger
            mRootView.findViewById<RecyclerView>(R.id.rvGame).adapter = gameAdapter
        }
    }


    /**
     * Appends the items in display order. Every icon, label and flag is computed once here from
     * the current room state, and each onclick closes over those values, so the panel reflects the
     * state at the moment it was opened, not later changes.
     */
    @SuppressLint("AutoDispose")
    private fun initData() {
        // A list is created only when none exists. Running this twice on the same list would
        // append every item a second time; onDestroyView nulls the field so each view starts
        // empty.
        if (funcData == null) {
            funcData = ArrayList()
        }
        funcData?.also {
            // Atmosphere background item, for owners outside Melancholy rooms. Tapping it does
            // nothing unless CommonUtil.canOpenAtomBG allows it, and then it calls
            // showRoomConfigDialog with type 2.
            if (isOwner() && !isMelancholyRoom()) {
                it.add(
                    FunctionMoreBean(
                        icon = R.drawable.c_vp_icon_chat_radio,
                        name = "氛围背景",
                        onclick = {
                            if (CommonUtil.canOpenAtomBG(getRingHouseDriver(dataBus))) {
                                showRoomConfigDialog(2)
                            }
                        }
                    )
                )
            }
            if (isOwner()) {
                // The elvis operator binds tighter than &&, so this reads (auction switch, or
                // false when missing) && not Melancholy. A missing switches object therefore hides
                // the auction item.
                val auctionOpen =
                    getSwitches()?.auction ?: false && !isMelancholyRoom()
                // Counts as started when the auction info exists and its auctionStatus is above 0;
                // missing info counts as not started. openAuction and closeAuction set this status
                // to 1 and 0.
                val auctionStarted = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ROOM_AUCTION_INFO)
                    ?.let { model -> model.auctionStatus > 0 } ?: false
                // ktvOpen and speedMatchOpen are read once here and captured by the KTV and
                // speed-match click lambdas further down.
                val ktvOpen = CommonUtil.isKtvOpened(getRingHouseDriver(dataBus))
                CommonUtil.isHeartBeatOpened(getRingHouseDriver(dataBus))
                val speedMatchOpen = CommonUtil.isSpeedMatchOpened(getRingHouseDriver(dataBus))
                // The owner guide item closes the panel and opens the owner readme page, passing
                // pageAlpha "0" as a URL parameter.
                it.add(
                    FunctionMoreBean(
                        icon = R.drawable.c_vp_icon_homeowners_guide,
                        name = "群主指南",
                        onclick = {
                            dismiss()
                            ChatRoomRouter.openH5(
                                H5Helper.buildUrl(
                                    Const.H5URL.ROOM_OWNER_README,
                                    hashMapOf("pageAlpha" to "0")
                                )
                            )
                        }
                    )
                )
                // The settings item starts RingHouseSettingActivity first and then closes this
                // panel.
                if (!isMelancholyRoom()) {
                    it.add(
                        FunctionMoreBean(
                            icon = R.drawable.c_vp_icon_set_up,
                            name = "更多设置",
                            onclick = {
                                startActivity(Intent(context, RingHouseSettingActivity::class.java))
                                dismiss()
                            }
                        )
                    )
                }
                // Random topic item. It proceeds only when checkModeConflict returns false for
                // HotTopic; it then closes the panel and sends MSG_CREATE_RANDOM_TOPIC with no
                // payload to the driver's container. Otherwise the panel stays open.
                if (!isMelancholyRoom()) {
                    it.add(
                        FunctionMoreBean(
                            icon = R.drawable.c_vp_icon_chat_random_topic,
                            name = "随机话题",
                            onclick = {
                                if (!ModeConflictConfiguration.checkModeConflict(
                                        getRingHouseDriver(dataBus), PlayModeType.HotTopic
                                    )
                                ) {
                                    dismiss()
                                    getRingHouseDriver(dataBus)?.container?.sendMessage(
                                        BlockMessage.MSG_CREATE_RANDOM_TOPIC, null
                                    )
                                }
                            }
                        )
                    )
                }
                // The icon and label follow auctionStarted. When started, the "open" icon is used
                // and "关闭" is prefixed to the label, and a tap goes to showCloseAuctionDialog;
                // otherwise it goes to showOpenAuctionDialog.
                if (auctionOpen) {
                    val auctionRes = if (auctionStarted) R.drawable.c_vp_icon_chatroom_auction_open
                    else R.drawable.c_vp_icon_chatroom_auction
                    val auctionText = (if (auctionStarted) "关闭" else "") + "娱乐拍拍"
                    it.add(
                        FunctionMoreBean(
                            icon = auctionRes,
                            name = auctionText,
                            onclick = {
                                if (auctionStarted) showCloseAuctionDialog() else showOpenAuctionDialog()
                            }
                        )
                    )
                }
                // The record player item needs only the musical switch. There is no Melancholy
                // check here, so it also appears for owners of Melancholy rooms.
                val songMachineOpen = getSwitches()?.musical ?: false
                if (songMachineOpen) {
                    // Captured for the click. toggleSongMachine turns it into the request type: 0
                    // when the player was open, 1 when it was not.
                    val musicOpened = CommonUtil.isMusicOpened(getRingHouseDriver(dataBus))
                    val songMachine = if (musicOpened) R.drawable.c_vp_icon_song_machine_open
                    else R.drawable.c_vp_icon_song_machine
                    it.add(
                        FunctionMoreBean(
                            icon = songMachine,
                            name = "唱片机",
                            showRedPoint = false,
                            onclick = {
                                if (!ModeConflictConfiguration.checkModeConflict(
                                        getRingHouseDriver(dataBus), PlayModeType.Music
                                    )
                                ) {
                                    toggleSongMachine(musicOpened)
                                }
                            }
                        )
                    )
                }
                // KTV item. The "new" tag is read from a per-user key (the user id prefixed to the
                // name) that defaults to true; this class never writes that key.
                val ktvSwitch: Boolean = getSwitches()?.ktv ?: false
                if (ktvSwitch && !isMelancholyRoom()) {
                    val ktvRes = if (ktvOpen) {
                        R.drawable.c_vp_icon_ktv_open
                    } else {
                        R.drawable.c_vp_icon_ktv
                    }
                    it.add(
                        FunctionMoreBean(
                            icon = ktvRes,
                            name = "KTV",
                            showRedPoint = false,
                            showNewTag = SKV.single().getBoolean(
                                DataCenter.getUserId() + "ring_house_ktv_choose_song_new", true
                            ),
                            onclick = {
                                if (ktvOpen) {
                                    showCloseKtvDialog()
                                } else {
                                    trackClickKtvOpen()
                                    gameViewModel.toggleGameMode(dataBus, true, "1")
                                }
                            }
                        )
                    )
                }
                // Speed match follows the same pattern as KTV. When open, closeSpeedMatchDialog
                // guards the close; otherwise toggleGameMode is called with "5".
                val speedMatchSwitch: Boolean = getSwitches()?.speedMatch ?: false
                if (speedMatchSwitch && !isMelancholyRoom()) {
                    val speedRes = if (speedMatchOpen) R.drawable.c_vp_icon_chatroom_speed_match_open
                    else R.drawable.c_vp_icon_chatroom_speed_match_close
                    it.add(
                        FunctionMoreBean(
                            icon = speedRes,
                            name = "速配模式",
                            onclick = {
                                if (speedMatchOpen) {
                                    closeSpeedMatchDialog()
                                } else {
                                    gameViewModel.toggleGameMode(dataBus, true, "5")
                                }
                            }
                        )
                    )
                }
            } else {
                isManage()
            }

            // Remind item, for non-owners only. isRemind is null when no remind status has been
            // provided; null is shown with the "off" icon and the "开启派对提醒" label, and the same
            // null is passed on to toggleRemind.
            if (!isOwner()) {
                val isRemind = getRingHouseDriver(dataBus)
                    ?.getX(ProviderKey.KEY_ROOM_REMIND_STATUS)?.reminded
                it.add(
                    FunctionMoreBean(
                        icon = isRemind?.let { if (it) R.drawable.c_vp_icon_more_room_remind_open else R.drawable.c_vp_icon_more_room_remind }
                            ?: R.drawable.c_vp_icon_more_room_remind,
                        name = isRemind?.let { if (it) "关闭派对提醒" else "开启派对提醒" }
                            ?: "开启派对提醒",
                        onclick = {
                            toggleRemind(isRemind)
                        }
                    )
                )
            }

            // closeGiftEffect is converted with cast2Int. A result of exactly 1 selects
            // c_vp_icon_gift_anim; any other value, including a missing config, selects the _open
            // icon.
            val closeGiftEffect =
                getRingHouseDriver(dataBus)?.getJoinRoomBean()?.customConfig?.closeGiftEffect
            val giftAnimSwitch = closeGiftEffect.cast2Int() == 1
            val needShowGiftAnim =
                getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.let { !it.isOwner } ?: false
            // && binds tighter than ||, so this reads (non-owner && Melancholy) || not Melancholy.
            // The item shows in every non-Melancholy room, and in Melancholy rooms only for
            // non-owners; for example, an owner in a Melancholy room gets false || false and no
            // item.
            if (needShowGiftAnim && isMelancholyRoom() || !isMelancholyRoom()) {
                it.add(
                    FunctionMoreBean(
                        icon = if (giftAnimSwitch) R.drawable.c_vp_icon_gift_anim else R.drawable.c_vp_icon_gift_anim_open,
                        name = "礼物屏蔽",
                        onclick = {
                            dismiss()
                        }
                    )
                )
            }

            // Invisibility cloak item. It needs consumeLevel of at least 9 (missing info counts as
            // 0) and a non-Melancholy room.
            if ((getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.consumeLevel
                    ?: 0) >= 9 && !isMelancholyRoom()
            ) {
                // The status is on only when it equals 1. When on, a tap turns the cloak off
                // directly with status 0; when off, showInvisibilityCloakConfirmDialog runs its
                // own role checks first.
                val invisibilityCloakStatus =
                    getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.invisibilityCloakStatus == 1
                it.add(
                    FunctionMoreBean(
                        icon = if (invisibilityCloakStatus) R.drawable.c_vp_icon_more_room_invisibility_cloak_open else R.drawable.c_vp_icon_more_room_invisibility_cloak,
                        name = "隐身斗篷",
                        onclick = {
                            if (invisibilityCloakStatus) {
                                toggleInVisibilityCloak(0)
                            } else {
                                showInvisibilityCloakConfirmDialog()
                            }
                        }
                    )
                )
            }

            // Party hall item. isOwner == false is true only when my info exists, so a missing
            // info object hides the item, and so does a createFrom of 4.
            if (getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == false
                && getRingHouseDriver(dataBus)?.getChatRoomModel()?.createFrom != 4
            ) {
                // The red dot uses a per-user flag that defaults to true and is set to false on
                // the first tap, so it shows until the item has been used once.
                it.add(
                    FunctionMoreBean(
                        icon = R.drawable.c_vp_button_icon_back_2_party_hall,
                        name = "派对大厅",
                        showRedPoint = SKVExt.getBooleanWithUser(
                            "chat_room_party_hall_red_point_need_show", true
                        ),
                        onclick = {
                            dismiss()
                            SKVExt.putBooleanWithUser(
                                "chat_room_party_hall_red_point_need_show", false
                            )
                            ChatRoomEventUtil.trackClickGroupChatDetail_MainHall_Per(
                                DataCenter.getUserId().toString()
                            )
                            redirectToAllTab()
                        }
                    )
                )
            }

            if (isOwner() && getSwitches()?.musicMarket == true && !isMelancholyRoom()) {
                CommonUtil.isMusicMarketOpened(getRingHouseDriver(dataBus))
            }

            // The exit item is added last and unconditionally, so every role sees it.
            it.add(
                FunctionMoreBean(
                    icon = R.drawable.c_vp_video_icon_chat_signout,
                    name = "退出派对",
                    onclick = { exitRoom() })
            )

        }
    }

    /**
     * A tap on the grid's own view, or on flBack, closes the panel.
     */
    private fun initListener() {
        mRootView.findViewById<RecyclerView>(R.id.functionMore).singleClick(500) {
            dismiss()
        }
        mRootView.findViewById<FrameLayout>(R.id.flBack).singleClick(500) { dismiss() }
        // Runs the tapped bean's own onclick. A null entry at that position is skipped.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val clickedItem = adapter.data[position] as FunctionMoreBean? ?: return@setOnItemClickListener
            clickedItem.onclick.invoke()
        }
        // H5 games are checked for mode conflicts by their id. An open game asks GameAssistant for
        // a close confirmation and closes it only after confirmation; a closed game is opened at
        // once. If AssistantManager has no GameAssistant, tapping an open game does nothing.
        gameAdapter.setOnItemClickListener { adapter, view, position ->
            val clickedItem = adapter.data[position] as BottomMoreFunction? ?: return@setOnItemClickListener
            if (clickedItem.isH5Game) {
                if (!ModeConflictConfiguration.checkModeConflict(
                        getRingHouseDriver(dataBus), clickedItem.id
                    )
                ) {
                    if (clickedItem.isOpen) {
                        AssistantManager.get(GameAssistant::class.java)?.closeGameConfirmDialog(
                            activity
                        ) {
                            gameViewModel.toggleGameMode(dataBus, false, clickedItem.id)
                            dismiss()
                        }
                    } else {
                        gameViewModel.toggleGameMode(dataBus, true, clickedItem.id)
                        dismiss()
                    }
                }
            } else {
                // Among native games only turtle soup is handled, checked against the TurtleSoup
                // mode. Its confirmation dialogs lead to switchTurtleSoup, whose result is applied
                // through observeTurtleSoupStatus.
                if (clickedItem.isNativeGame) {
                    if (clickedItem.isTurtleSoup()) {
                        if (!ModeConflictConfiguration.checkModeConflict(
                                getRingHouseDriver(dataBus), PlayModeType.TurtleSoup
                            )
                        ) {
                            if (clickedItem.isOpen) {
                                closeTurtleSoupConfirmDialog(clickedItem)
                            } else {
                                openTurtleSoupConfirmDialog(clickedItem)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Like the other role helpers below, this falls back to false when the driver or my room info
     * is missing.
     */
    private fun isOwner(): Boolean {
        return getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false
    }

    /**
     * True only when getMySeatState returns 1; a missing value counts as 0.
     */
    private fun isOnSeat(): Boolean {
        return (getRingHouseDriver(dataBus)?.getMySeatState() ?: 0) == 1
    }

    private fun isManage(): Boolean {
        return getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isManager == true
    }

    /**
     * True when the room model's createFrom is 4. A missing model counts as 0, so the answer is
     * false.
     */
    private fun isMelancholyRoom(): Boolean {
        return (getRingHouseDriver(dataBus)?.getChatRoomModel()?.createFrom ?: 0) == 4
    }

    /**
     * Public variant that logs the KTV click event with no page parameters. The KTV item calls it
     * just before requesting the mode.
     */
    fun trackClickKtvOpen() {
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_KTV", emptyMap())
    }

    /**
     * Both observers use the fragment itself as lifecycle owner. functionLiveData replaces the
     * game grid's items; a null value is handed to setNewInstance as null.
     */
    private fun observeLiveData() {
        gameViewModel.functionLiveData.observe(this) {
            gameAdapter.setNewInstance(it?.toMutableList())
        }
        gameViewModel.openGameResult.observe(this) {
            // On failure a missing failedMsg shows an empty message.
            if (it?.result == true) {
                dismiss()
            } else {
                toast(it?.failedMsg ?: "")
            }
        }
    }

    /**
     * Every emission closes the panel, even a null one. Only a non-null function is first flipped
     * in the game grid.
     */
    private fun observeTurtleSoupStatus() {
        turtleSoupViewModel.switchTurtleSoupLiveData.observe(this) {
            it?.let { function -> updateFunctionState(function) }
            dismiss()
        }
    }

    /**
     * Flips isOpen on the very object that was tapped instead of reloading the list, then redraws
     * only that row, found through getItemPosition.
     */
    private fun updateFunctionState(function: BottomMoreFunction) {
        function.isOpen = !function.isOpen
        gameAdapter.notifyItemChanged(gameAdapter.getItemPosition(function))
    }

    /**
     * Only the confirm button ("确认开启") acts; it asks the view model to switch turtle soup on for
     * this function.
     */
    private fun openTurtleSoupConfirmDialog(function: BottomMoreFunction) {
        val builder = RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "是否开启海龟汤游戏？"
            cancelText = "下次一定"
            confirmText = "确认开启"
            confirmListener = {
                turtleSoupViewModel.switchTurtleSoup(dataBus, true, function)
            }
        }
        val ringDialog = RingDialog.build(builder)
        ringDialog.showDialog(childFragmentManager)
    }

    /**
     * Here the action sits on the cancel side: the "确认关闭" button is the cancel button and switches
     * turtle soup off, while the confirm button ("下次一定") only closes the dialog.
     */
    private fun closeTurtleSoupConfirmDialog(function: BottomMoreFunction) {
        val builder = RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "是否确认关闭游戏？"
            cancelText = "确认关闭"
            confirmText = "下次一定"
            cancelListener = {
                turtleSoupViewModel.switchTurtleSoup(dataBus, false, function)
            }
        }
        val ringDialog = RingDialog.build(builder)
        ringDialog.showDialog(childFragmentManager)
    }

    private fun closeHeartBeatDialog() {
        val onClickCancel = RingThemeDialog.AttributeConfig().apply {
            title = "确定关闭心动模式吗？"
            onlyShowTitle = true
            cancelText = "确定"
            confirmText = "再想想"
            dismissWhenCancel = true
            dismissWhenConfirm = true
            cancelListener = {
                gameViewModel.toggleGameMode(dataBus, false, "4")
                dismiss()
            }
        }
        RingThemeDialog.build(onClickCancel).showDialog(childFragmentManager)
    }

    private fun closePvp() {
        val onClickCancel = RingThemeDialog.AttributeConfig().apply {
            title = "关闭玩法提醒"
            content = "关闭欢乐预言，将导致玩法关闭或提前结算"
            cancelText = "确认操作"
            confirmText = "再想想"
            dismissWhenCancel = true
            dismissWhenConfirm = true
            cancelListener = {
                gameViewModel.toggleGameMode(dataBus, false, "6")
            }
        }
        RingThemeDialog.build(onClickCancel).showDialog(childFragmentManager)
    }

    /**
     * If a KTV match warning applies, that warning replaces the normal dialog; its action ends the
     * mode with "1" and closes the panel, and the return keeps the second dialog from appearing.
     * Otherwise the "确定" cancel button does the same.
     */
    internal fun showCloseKtvDialog() {
        if (CommonUtil.needShowKtvMatchWarning(getRingHouseDriver(dataBus))) {
            CommonUtil.showKtvMatchWarningDialog(
                "比赛正在进行中，无法关闭模式，是否结束比赛？", childFragmentManager
            ) {
                gameViewModel.toggleGameMode(dataBus, false, "1")
                dismiss()
            }
            return
        }
        val onClickCancel = RingThemeDialog.AttributeConfig().apply {
            title = "确定关闭KTV模式"
            content = "关闭后大家都不能一起唱歌了哦"
            cancelText = "确定"
            confirmText = "再唱唱吧"
            dismissWhenCancel = true
            dismissWhenConfirm = true
            cancelListener = {
                gameViewModel.toggleGameMode(dataBus, false, "1")
                dismiss()
            }
        }
        RingThemeDialog.build(onClickCancel).showDialog(childFragmentManager)
    }

    private fun trackCloseCreateGroupExposure(iPageParams: IPageParams?) {
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "GroupChatDetail_CloseRoomExp", iPageParams?.id(), iPageParams?.params(), emptyMap()
        )
    }

    /**
     * Logs the close-room click with the given Type under the page id and params of iPageParams; a
     * null iPageParams sends null for both.
     */
    internal fun trackClickCloseRoomClk(type: String?, iPageParams: IPageParams?) {
        val map = HashMap<String, Any?>()
        map["Type"] = type
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChatDetail_CloseRoomClk", iPageParams?.id(), iPageParams?.params(), map
        )
    }

    private fun trackClickKtvOpen(iPageParams: IPageParams?) {
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChatDetail_KTV", iPageParams?.id(), iPageParams?.params(), emptyMap()
        )
    }

    private fun trackClickKtvClose(iPageParams: IPageParams?) {
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChatDetail_KTV_End", iPageParams?.id(), iPageParams?.params(),
            mapOf("VTtime" to "")
        )
    }

    /**
     * In the close-speed-match confirmation, the close is bound to the "确定" cancel button.
     */
    internal fun closeSpeedMatchDialog() {
        val onClickCancel = RingThemeDialog.AttributeConfig().apply {
            title = "确定关闭速配模式吗？"
            onlyShowTitle = true
            cancelText = "确定"
            confirmText = "再想想"
            dismissWhenCancel = true
            dismissWhenConfirm = true
            // The cancel@ label lets return@cancel leave only this lambda. For example, with
            // playType 5 and status 1 the user sees a toast and nothing else; with status 0 or
            // missing, the mode is closed, the panel is dismissed and the apply count is reset to
            // "0".
            cancelListener = cancel@{
                val speedMatchModel = getRingHouseDriver(dataBus)?.getX(ProviderKey.SPEED_MATCH_MODE_BEAN)
                val chatRoomBlockModel = getRingHouseDriver(dataBus)?.getChatRoomModel()
                if (chatRoomBlockModel?.playType == "5".cast2Int()) {
                    val speedMatchStatus = speedMatchModel?.statusDTO?.status
                    if (speedMatchStatus != null && speedMatchStatus == 1) {
                        toast("当前速配进行中，无法关闭速配模式")
                        return@cancel
                    }
                }
                gameViewModel.toggleGameMode(dataBus, false, "5")
                dismiss()
                getRingHouseDriver(dataBus)?.container?.sendMessage(
                    BlockMessage.UPDATE_APPLY_NUM,
                    hashMapOf("totalApplySize" to "0")
                )
            }
        }
        val ringThemeDialog = RingThemeDialog.build(onClickCancel)
        ringThemeDialog.showDialog(childFragmentManager)
    }

    /**
     * IsRemind is the inverse of the current flag: true logs "0", while false or null logs "1".
     */
    private fun trackClickRoomRemind(remind: Boolean?) {
        val map = HashMap<String, Any>()
        map["IsRemind"] = if (remind == true) "0" else "1"
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_RoomRemind", map)
    }

    private fun trackClickRoomRemind(remind: Boolean?, iPageParams: IPageParams?) {
        val map = HashMap<String, Any>()
        map["IsRemind"] = if (remind == true) "0" else "1"
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChatDetail_RoomRemind", iPageParams?.id(), iPageParams?.params(), map
        )
    }

    /**
     * Returns without showing anything when there is no activity or it is finishing or destroyed,
     * since every branch below calls requireActivity.
     */
    internal fun showExitDialog() {
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) return
        val tag: String
        // For owners the content comes from surplusCreateRoomCount. For example, 2 gives
        // "半小时内只能创建2个派对哦", and 0 or a missing config gives the no-times string resource.
        if (isOwner()) {
            val offline = getRingHouseDriver(dataBus)?.getRoomLimitConfig()?.surplusCreateRoomCount
                ?: 0
            tag = if (offline > 0) {
                "半小时内只能创建" + offline + "个派对哦"
            } else {
                requireActivity().resources.getString(R.string.c_vp_dismiss_room_tip_no_times)
            }
        } else {
            // For non-owners the content is empty unless the exit-room refactor test is on. An
            // empty tag makes the dialog show only the title.
            tag = if (!ChatRoomABTestUtil.isExitRoomRefactor()) {
                ""
            } else {
                requireActivity().resources.getString(R.string.c_vp_can_you_sure_exit_refactor_content)
            }
        }
        val config = RingThemeDialog.AttributeConfig().apply {
            // The title resource follows the same split: one string for owners, and for others
            // either the normal or the refactor title, depending on the A/B check.
            title = requireActivity().resources.getString(if (isOwner()) R.string.c_vp_can_you_sure_exit else if (!ChatRoomABTestUtil.isExitRoomRefactor()) R.string.c_vp_can_you_sure_exit_normal else R.string.c_vp_can_you_sure_exit_refactor_title)
            onlyShowTitle = TextUtils.isEmpty(tag)
            content = tag
            dismissWhenCancel = true
            // The cancel button ("确定退出") leaves the room, and the confirm button ("再聊聊吧") only
            // closes the dialog.
            cancelListener = {
                vpLogI(this, "exit", "点击 确定退出")
                leaveRoom()
            }
            cancelText = "确定退出"
            confirmText = "再聊聊吧"
            dismissWhenConfirm = true
            confirmListener = {}
        }
        // Kept in a field so that onDestroyView can drop the reference.
        ringThemeDialog = RingThemeDialog.build(config)
        ringThemeDialog?.also { it.showDialog(childFragmentManager) }
    }

    /**
     * The owner's exit dialog. chatRoomModel is read once when the dialog is built and is shared
     * by both listeners.
     */
    private fun showExitDialogForQuickFlash() {
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) return
        val chatRoomModel = getRingHouseDriver(dataBus)?.getChatRoomModel()
        val config = RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P12
            title = getString(R.string.c_vp_ask_for_real_leave)
            content = getString(R.string.c_vp_content_for_qf_leave)
            cancelText = getString(R.string.c_vp_cancel_text_for_qf_leave)
            confirmText = getString(R.string.c_vp_confirm_text_for_qf_leave)
            // Same running-speed-match guard as in closeSpeedMatchDialog: playType 5 with status 1
            // blocks the exit with a toast.
            cancelListener = cancel@{
                val speedMatchModel = getRingHouseDriver(dataBus)?.getX(ProviderKey.SPEED_MATCH_MODE_BEAN)
                val chatRoomBlockModel = getRingHouseDriver(dataBus)?.getChatRoomModel()
                if (chatRoomBlockModel?.playType == "5".cast2Int()) {
                    val speedMatchStatus = speedMatchModel?.statusDTO?.status
                    if (speedMatchStatus != null && speedMatchStatus == 1) {
                        toast("当前速配进行中，无法解散派对")
                        return@cancel
                    }
                }
                vpLogI(
                    this, "exit", "点击 关闭房间"
                )
                // Logs the exit choice: 0 for leaving here and 1 for staying in the confirm
                // listener. A missing room id is sent as "0" and a missing classifyCode as 0.
                val roomId = getRingHouseDriver(dataBus)?.getRoomId() ?: "0"
                RoomChatEventUtilsV2.trackClickQuickFlashExitRoom(
                    roomId, chatRoomModel?.classifyCode ?: 0, 0
                )
                leaveRoom()
            }
            confirmListener = {
                val roomId = getRingHouseDriver(dataBus)?.getRoomId() ?: "0"
                RoomChatEventUtilsV2.trackClickQuickFlashExitRoom(
                    roomId, chatRoomModel?.classifyCode ?: 0, 1
                )
            }
        }
        val dialog = RingDialog.build(config)
        dialog.showDialog(childFragmentManager)
    }

    /**
     * The checks run in order and the first match wins: running game, then auction warning, then
     * the owner's KTV match warning, then the plain exit path.
     */
    private fun exitRoom() {
        // While a game is running, owners get the quick-flash dialog and gaming non-owners get the
        // game warning. A non-owner who is not playing falls through to the later checks.
        if (CommonUtil.isGameOpened(getRingHouseDriver(dataBus))) {
            if (isOwner()) {
                showExitDialogForQuickFlash()
                return
            }
            if (!isOwner() && getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.me?.gaming() == true) {
                showPlayerGameingExitDialog()
                return
            }
        }
        // The warning's action leaves the room directly, without the later dialogs.
        if (CommonUtil.needShowAuctionWarning(getRingHouseDriver(dataBus))) {
            CommonUtil.showAuctionWarningDialog(
                getRingHouseDriver(dataBus), true, childFragmentManager, { leaveRoom() }
            )
            return
        }
        // This action ends the KTV match and closes the panel, but does not leave the room.
        if (isOwner() && CommonUtil.needShowKtvMatchWarning(getRingHouseDriver(dataBus))) {
            CommonUtil.showKtvMatchWarningDialog(
                "比赛正在进行中，无法关闭房间，是否结束比赛？", childFragmentManager
            ) {
                gameViewModel.closeKtvMatch(dataBus)
                dismiss()
            }
            return
        }

        if (isOwner()) {
            showExitDialogForQuickFlash()
        } else {
            val notFollow = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ONLINE_USER_MODEL)?.run {
                totalNum > 2
            } ?: false
            val needGuideToCreateGroup =
                getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_OWNER_PARTY_GROUP_INFO)?.partyGroupInfo?.isEmpty() ?: false
            if (isOwner() && notFollow && needGuideToCreateGroup) {
                guideToCreateGroup()
            } else {
                // Non-owners log the exit with type "0" and the recExt from the room intent, then
                // enter the guide chain, which ends in the follow guide or the exit dialog.
                ChatRoomEventUtil.trackExitRoom(
                    "0", getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ROOM_INTENT_DATA)?.recExt
                )
                showPartyHallAttarctDialog()
            }
        }
    }

    /**
     * The follow guide runs at most once a day per user. A timestamp from today skips the server
     * and goes straight to showExitDialog.
     */
    @SuppressLint("AutoDispose")
    private fun showFollowGuideDialog() {
        if (DateUtil.isToday(SKVExt.getLongWithUser("isFollowGuideDialog", 0))) {
            showExitDialog()
            return
        }
        register(RingHouseApi.followGuidePop().subscribeWith(
            HttpSubscriber.create(
                object : RingNetCallback<GuidePopBean?>() {
                    // On error, or when no popup is needed, users not on a seat leave directly if
                    // the exit refactor test is on; everyone else gets showExitDialog.
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        if (ChatRoomABTestUtil.isExitRoomRefactor() && !isOnSeat()) {
                            leaveRoom()
                        } else {
                            showExitDialog()
                        }
                    }

                    override fun onNext(bean: GuidePopBean?) {
                        if (bean?.needGuidePop == true) {
                            val attributeConfig = RingThemeDialog.AttributeConfig().apply {
                                title = "离开前关注群主，不错过下次派对"
                                dismissWhenCancel = true
                                onlyShowTitle = true
                                // The cancel button ("直接离开") leaves. The confirm button calls
                                // follow, which leaves after either outcome, so both buttons end
                                // in leaveRoom.
                                cancelListener = {
                                    leaveRoom()
                                }
                                cancelText = "直接离开"
                                confirmText = "关注并离开"
                                dismissWhenConfirm = true
                                confirmListener = {
                                    follow()
                                }
                                showCloseIcon = true
                            }
                            val ringThemeDialog =
                                RingThemeDialog.build(attributeConfig)
                            ringThemeDialog.showDialog(childFragmentManager)
                            // The timestamp is written only when the popup is shown, so a day on
                            // which the server declines keeps asking on every exit.
                            SKVExt.putLongWithUser(
                                "isFollowGuideDialog", System.currentTimeMillis()
                            )
                            ChatRoomEventUtil.trackExpoGroupChatDetail_Follow_LeavePopup(
                                DataCenter.getUserId()
                            )
                        } else {
                            if (ChatRoomABTestUtil.isExitRoomRefactor() && !isOnSeat()) {
                                leaveRoom()
                            } else {
                                showExitDialog()
                            }
                        }
                    }
                })))
    }

    /**
     * Runs at most once per user, tracked by the isDialogHadShow flag. After the flag is set,
     * exits go straight to the follow guide.
     */
    @SuppressLint("AutoDispose")
    private fun showPartyHallAttarctDialog() {
        if (!SKVExt.getBooleanWithUser("isDialogHadShow", false)) {
            // The request sends the driver's joinType. An error falls through to the follow guide.
            register(RingHouseApi.guidePop(getRingHouseDriver(dataBus)?.joinType).subscribeWith(HttpSubscriber.create(object : RingNetCallback<GuidePopBean?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        showFollowGuideDialog()
                    }
                    override fun onNext(bean: GuidePopBean?) {
                        if (bean?.needGuidePop == true) {
                            val dialog = PartyHallAttractDialog.newInstance()
                            // When the attract dialog's action fires, this panel is closed. While
                            // the attract dialog is up the chain stops here, and no exit or follow
                            // dialog follows.
                            dialog.setActionCallBack {
                                dismiss()
                            }
                            // With no activity the method returns without showing the dialog and
                            // without setting the flag, so the popup can be tried again on the
                            // next exit.
                            activity?.run {
                                supportFragmentManager?.run {
                                    dialog.show(this, "PartyHallAttractDialog")
                                    SKVExt.putBooleanWithUser("isDialogHadShow", true)
                                } ?: return
                            } ?: return
                        } else {
                            showFollowGuideDialog()
                        }
                    }
                }))
            )
        } else {
            showFollowGuideDialog()
        }
    }

    /**
     * The effect depends on the host activity. Under RingHouseActivity, unless
     * isTriggerRouterManage is set, it sets the levitate flag and backs out, then routes to the
     * room list's "全部" tab for rooms whose isSlideRoom is not true. Under ChatRoomListActivity it
     * goes through the activity-scoped ChatRoomListViewModel. Any other host gets no effect.
     */
    internal fun redirectToAllTab(isTriggerRouterManage: Boolean = false) {
        if (activity is RingHouseActivity) {
            if (!isTriggerRouterManage) {
                ZoomOutManager.setShowLevitate(true)
                activity?.onBackPressed()
            }
            if (getRingHouseDriver(dataBus)?.isSlideRoom == true) {
            } else {
                RingRouter.instance().build("/chat/chatRoomList")
                    .withString("firstTabName", "全部")
                    .navigate()
            }
        } else if (activity is ChatRoomListActivity) {
            // The view model comes from the activity's store, so the list activity shares it. The
            // default call asks it to zoom out; the router variant switches its tab to "全部".
            val chatRoomListVM = ViewModelProvider(activity as ViewModelStoreOwner)
                .get(ChatRoomListViewModel::class.java)
            if (!isTriggerRouterManage) {
                chatRoomListVM.zoomOutListener.setValue(true)
            } else {
                chatRoomListVM.redirectTabListener.value = "全部"
            }
        }
    }

    /**
     * Warning for a non-owner who is still playing. Its cancel button ("退出游戏") does not leave the
     * room; it opens showExitDialog as a second confirmation.
     */
    private fun showPlayerGameingExitDialog() {
        if (GlideUtils.isActivityFinished(activity)) return
        val config = RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P12
            title = "游戏正在进行中"
            content = "当前退出游戏会严重影响其他玩家体验，并会受到惩罚，确定退出么？"
            cancelText = "退出游戏"
            confirmText = "考虑一下"
            cancelListener = cancel@{
                // Checked again because the host may have finished while the warning was open.
                if (GlideUtils.isActivityFinished(activity)) return@cancel
                showExitDialog()
            }
            confirmListener = {}
        }
        val dialog = RingDialog.build(config)
        dialog.showDialog(childFragmentManager)
    }

    @SuppressLint("AutoDispose")
    private fun closePk() {
        RingHouseApi.optCompetitionGameStyle(
            getRingHouseDriver(dataBus)?.getRoomId(), 0
        )
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(object : HttpSubscriber<OperationResult>() {
                override fun success(operationResult: OperationResult?) {
                    if (operationResult?.result == true) {
                        getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_PK_MODEL)?.apply {
                            status = 4
                        }
                    }
                }

                override fun error(code: Int, message: String?) {}
            })
        dismiss()
    }

    private fun closePkConfirm() {
        val attributeConfig = RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "是否关闭PK模式"
            cancelText = "确认关闭"
            confirmText = "我再想想"
            cancelListener = {
                closePk()
            }
        }
        RingDialog.build(attributeConfig).showDialog(childFragmentManager)
    }

    private fun showPkConfirmDialog() {
        val attributeConfig = RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "是否开启PK模式"
            cancelText = "下次一定"
            confirmText = "确认开启"
            confirmListener = {
                openPK()
            }
        }
        RingDialog.build(attributeConfig).showDialog(childFragmentManager)
    }

    @SuppressLint("AutoDispose")
    private fun openPK() {
        RingHouseApi.optCompetitionGameStyle(
            getRingHouseDriver(dataBus)?.getRoomId(), 1
        )
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(object : HttpSubscriber<OperationResult>() {
                override fun success(operationResult: OperationResult?) {
                    if (operationResult?.result == true) {
                        getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_PK_MODEL)?.apply { status = 1 }
                        dismiss()
                        SALogKit.updateSceneType("PK模式")
                    }
                }

                override fun error(code: Int, message: String?) {}
            })
    }

    private fun toggleMusicMarket(type: Int) {
        RingHouseApi.toggleMusicMarket(
            mapOf("outerRoomId" to getRingHouseDriver(dataBus)?.getRoomId(),
                "outerRoomType" to "chat_live",
                "type" to type)
        )
            .`as`(autoDisposable<HttpResult<RequestResult<Any>>>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>>() {
                    override fun onError(errorCode: Int, errorMessage: String?) {
                        super.onError(errorCode, errorMessage)
                        toast(errorMessage ?: "")
                    }

                    override fun onNext(result: RequestResult<Any>?) {
                        if (result?.result == true) {
                            dismiss()
                        } else {
                            result?.resMsg?.also { ToastUtils.show(it) }
                        }
                    }
                })
            )
    }

    /**
     * Called from every exit path. It logs the leave event first, while the driver still holds the
     * room id, join time, owner flag, user count and classifyCode; missing values become "0" or 0.
     */
    @SuppressLint("AutoDispose")
    internal fun leaveRoom() {
        val roomId = getRingHouseDriver(dataBus)?.getRoomId()
        val startTime =
            getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.joinRoomTime?.toString() ?: "0"
        val ownerFlag = if (isOwner()) "1" else "0"
        val userCount = getRingHouseDriver(dataBus)?.getRoomUsers()?.users?.size?.toString() ?: "0"
        val classifyCode =
            getRingHouseDriver(dataBus)?.getJoinRoomBean()?.chatRoomModel?.classifyCode ?: 0
        ChatRoomEventUtil.trackExpoGroupChatDetail_LeaveChatRoom(
            roomId, startTime, ownerFlag, userCount, classifyCode,
            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ROOM_INTENT_DATA)?.recExt
        )
        // The RingHouseFragment instance is looked up through the bus. If its grandparent is a
        // ChatRoomListFragment, the room lives inside the list page.
        val ringHouseFragment = dataBus
            ?.get<RingHouseFragment>(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE)
        if (ringHouseFragment?.parentFragment?.parentFragment is ChatRoomListFragment) {
            // Inside run, dismiss() still resolves to this panel, because Fragment has no dismiss.
            // The exit is then signalled through exitRoomListener on the view model scoped to that
            // grandparent fragment, and the method returns without calling
            // RingHouseManager.exitRoom.
            ringHouseFragment.parentFragment?.parentFragment?.run {
                dismiss()
                val vm = ViewModelProvider(this).get(ChatRoomListViewModel::class.java)
                vm.exitRoomListener.value = true
            }
            return
        }
        val model = ExitParamModel(
            getRingHouseDriver(dataBus), getRingHouseDriver(dataBus)?.getRoomId()
        )
        // Otherwise the manager runs the exit, and its callback closes this panel, checks the room
        // list target, loads feedback scene "60", finishes the activity, clears the driver's UI
        // and then its data, and resumes any paused media.
        RingHouseManager.exitRoom(model) {
                dismiss()
                CommonUtil.checkRoomListTarget(dataBus)
                FeedbackHelper.loadSceneModule("60", null)
                activity?.finish()
                getRingHouseDriver(dataBus)?.clearUI()
                getRingHouseDriver(dataBus)?.clearData()
                MediaUtil.checkPausedAndPlay()
            }
    }

    /**
     * Null when there is no driver or no switches have been provided; every caller treats a null
     * as switched off.
     */
    private fun getSwitches(): ChatRoomSwitches? {
        return getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_CHAT_ROOM_SWITCHES)
    }

    @SuppressLint("AutoDispose")
    private fun guideToCreateGroup() {
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) return
        trackCloseCreateGroupExposure(activity as? RingHouseActivity)
        val surplusTimes = getRingHouseDriver(dataBus)?.getRoomLimitConfig()?.surplusCreateRoomCount ?: 0
        val offline = if (surplusTimes > 0) {
            "半小时内只能创建" + surplusTimes + "个派对哦"
        } else {
            getString(R.string.c_vp_dismiss_room_tip_no_times)
        }
        val config = RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P12
            title = "解散前是否邀请成员\n加入派对群？"
            content = "没有聊够？创建群组后可以和这些有趣的Ringer们继续畅聊哦~$offline~解散派对后，其他成员也会被踢出"
            confirmText = "直接解散"
            cancelText = "解散并邀请"
            showCloseIcon = true
            confirmListener = {
                trackClickCloseRoomClk("2", activity as? RingHouseActivity)
                showExitDialog()
            }
            cancelListener = {
                trackClickCloseRoomClk("1", activity as? RingHouseActivity)
                inviteJoinGroup()
            }
        }
        val dialog = RingDialog.build(config)
        dialog.showDialog(childFragmentManager)
    }

    /**
     * Sends playType "3" with operateType "2". On success, the local auction status is reset to 0,
     * so the next panel shows the open variant, and the panel closes. On failure failedMsg is
     * shown and the panel stays open.
     */
    @SuppressLint("AutoDispose")
    private fun closeAuction() {
        val roomId = getRingHouseDriver(dataBus)?.getRoomId()
        val map = hashMapOf(
            "roomId" to roomId,
            "playType" to "3",
            "operateType" to "2"
        )

        register(RingHouseApi.openGameMode(map)
            .subscribeWith(HttpSubscriber.create(object :
                RingNetCallback<RequestResult<Any>?>(true) {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    toast(message.toString())
                }

                override fun onNext(result: RequestResult<Any>?) {
                    if (result == null) return
                    if (result.result) {
                        getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ROOM_AUCTION_INFO)
                            ?.apply { this.auctionStatus = 0 }
                        dismiss()
                    } else {
                        toast(result.failedMsg)
                    }
                }
            })))
    }

    /**
     * Refuses while a hot topic title is set, with a toast asking the user to close the topic
     * first. Otherwise it sends playType "3" with operateType "1".
     */
    @SuppressLint("AutoDispose")
    private fun openAuction() {
        val hotTopicTitle = getRingHouseDriver(dataBus)?.getChatRoomModel()?.hotTopicTitle
        if (!TextUtils.isEmpty(hotTopicTitle)) {
            toast("当前正在畅聊话题哦～先关闭话题在开启试试吧～")
            return
        }
        val roomId = getRingHouseDriver(dataBus)?.getRoomId()
        val map = hashMapOf(
            "roomId" to roomId,
            "playType" to "3",
            "operateType" to "1"
        )
        register(RingHouseApi.openGameMode(map)
            .subscribeWith(HttpSubscriber.create(object :
                RingNetCallback<RequestResult<Any>?>(true) {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                }

                override fun onNext(result: RequestResult<Any>?) {
                    if (result == null) return
                    // On success the local status is set to 1, the panel closes and the scene type
                    // is updated. A false result shows failedMsg and keeps the panel open.
                    if (result.result) {
                        getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ROOM_AUCTION_INFO)
                            ?.apply { this.auctionStatus = 1 }
                        dismiss()
                        SALogKit.updateSceneType("拍拍模式")
                    } else {
                        toast(result.failedMsg.toString())
                    }
                }
            })))
    }

    /**
     * Follows the room owner, whose id is passed through DataCenter.genUserIdEcpt, with the
     * request on the io scheduler and the result on the main thread. Both outcomes show a toast
     * and then call leaveRoom, so leaving does not depend on the follow succeeding.
     */
    @SuppressLint("AutoDispose")
    fun follow() {
        ChatRoomEventUtil.trackClickGroupChatDetail_Follow_LeavePopup(DataCenter.getUserId())
        val service = ApiConstants.USER.service(IUserApi::class.java)

        register(
            service.followUser(
                DataCenter.genUserIdEcpt(
                    getRingHouseDriver(dataBus)?.getRoomOwner()?.owner?.userId
                )
            ).subscribeOn(RxSchedulers2.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : HttpSubscriber<Any?>() {
                    override fun error(code: Int, msg: String?) {
                        MateToast.showToast("关注失败")
                        leaveRoom()
                    }

                    override fun success(o: Any?) {
                        MateToast.showToast("关注成功")
                        leaveRoom()
                    }
                })
        )
    }

    private fun enterPartyGroupList() {
        RingRouter.instance().build("/chat/partyGroupList")
            .withString("ownerIdEcpt",
                DataCenter.genUserIdEcpt(
                 getRingHouseDriver(dataBus)?.getRoomOwner()?.owner?.userId))
            .withString("roomId", getRingHouseDriver(dataBus)?.getRoomId())
            .withString("ownerName", getRingHouseDriver(dataBus)?.getRoomOwner()?.owner?.signature)
            .withString("ownerAvatarName", getRingHouseDriver(dataBus)?.getRoomOwner()?.owner?.avatarName)
            .navigate()
        SKV.single()
            .putBoolean(DataCenter.getUserId() + "chat_room_group_chat_red_point", false)
        dismiss()
    }

    @SuppressLint("AutoDispose")
    private fun inviteJoinGroup() {
        RingHouseApi.inviteJoinGroup(
            getRingHouseDriver(dataBus)?.getRoomId()
        ).`as`(autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(
                HttpSubscriber.create(object : RingNetCallback<Any?>(true) {
                    override fun onError(errorCode: Int, errorMessage: String?) {
                        super.onError(errorCode, errorMessage)
                        vpLogI(
                            this, "exit", "邀请加入群组 出错,离开当前房间"
                        )
                        leaveRoom()
                    }

                    override fun onNext(result: Any?) {
                        ChatMKVUtil.putBoolean("dismiss_and_create_group", true)
                        vpLogI(
                            this, "exit", "邀请加入群组,离开当前房间"
                        )
                        leaveRoom()
                    }
                })
            )
    }

    private fun roomReport() {
        if (getRingHouseDriver(dataBus)?.getRoomOwner() == null) return
        val params = HashMap<String, String>()
        params["roomid"] = getRingHouseDriver(dataBus)?.getRoomId() ?: ""
        params["ownerid"] = DataCenter.genUserIdEcpt(
            getRingHouseDriver(dataBus)?.getRoomOwner()?.owner?.userId
        )
        params["roomType"] = "1"
        ChatRoomRouter.openH5(H5Helper.buildUrl(Const.H5URL.ROOM_REPORT_ROOM, params))
    }

    /**
     * Owner-only: a non-owner call returns without any request.
     */
    @SuppressLint("CheckResult")
    private fun toggleSongMachine(isOpenMusicalOpened: Boolean? = false) {

        if (!isOwner()) return

        // The type is 0 when the player was open and 1 otherwise. The default parameter false
        // gives 1. Success closes the panel, a false result keeps it open without a message, and
        // an error shows a toast.
        RingHouseApi.songMachineSwitch(
                mapOf(
                    "roomId" to getRingHouseDriver(dataBus)?.getRoomId(),
                    "type" to if (isOpenMusicalOpened == true) 0 else 1
                )
            ).autoBindLifecycle(this).subscribeWith(
            HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>?>() {
                override fun onError(errorCode: Int, errorMessage: String?) {
                    super.onError(errorCode, errorMessage)
                    toast(errorMessage ?: "")
                }

                override fun onNext(result: RequestResult<Any?>?) {
                    if (result?.result == true) {
                        dismiss()
                    }
                }
            }))

    }

    /**
     * Logs the click first. The request sends "-1" when currently reminded and "0" otherwise,
     * which includes null. Success and error both close the panel.
     */
    internal fun toggleRemind(remind: Boolean?) {
        trackClickRoomRemind(remind)
        RingHouseApi.toggleReminder(
            getRingHouseDriver(dataBus)?.getRoomId(),
            DataCenter.genUserIdEcpt(
             getRingHouseDriver(dataBus)?.getRoomOwner()?.owner?.userId),
            if (remind == true) "-1" else "0"
        ).`as`(autoDisposable<HttpResult<SetRemindResult?>>(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(
                HttpSubscriber.create(object : RingNetCallback<SetRemindResult>() {
                    override fun onError(errorCode: Int, errorMessage: String?) {
                        super.onError(errorCode, errorMessage)
                        toast(errorMessage ?: "")
                        dismiss()
                    }

                    override fun onNext(result: SetRemindResult?) {
                        // The stored status is the inverse of what was shown when the item was
                        // built; a null "remind" was shown as "not reminded", so it becomes
                        // "reminded".
                        getRingHouseDriver(dataBus)?.provideX(ProviderKey.KEY_ROOM_REMIND_STATUS, RoomRemindStatus(remind != true))
                        toast(result?.content ?: "")
                        dismiss()
                    }
                })
            )
    }

    /**
     * Closes this panel first, then asks the driver's container to show the room config dialog,
     * with type as the message payload.
     */
    private fun showRoomConfigDialog(type: Int) {
        dismiss()
        getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_ROOM_CONFIG_DIALOG, type)
    }


    /**
     * Items pass 1 to turn the cloak on and 0 to turn it off. On success the new status is written
     * into my room info, so the next panel shows the matching icon.
     */
    internal fun toggleInVisibilityCloak(status: Int) {
        RingHouseApi.toggleInvisibilityCloak(
            getRingHouseDriver(dataBus)?.getRoomId(), DataCenter.getUserId(), status
        ).`as`(autoDisposable<HttpResult<RequestResult<Any?>>>(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(
                HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>>() {
                    override fun onError(errorCode: Int, errorMessage: String?) {
                        super.onError(errorCode, errorMessage)
                        toast(errorMessage ?: "")
                        dismiss()
                    }

                    // A null result is ignored. A false result shows failedMsg and keeps the panel
                    // open, while a network error shows a toast and closes it.
                    override fun onNext(result: RequestResult<Any?>?) {
                        if (result == null) return
                        if (result.result) {
                            (getRingHouseDriver(dataBus)?.getMyInfoInRoom())?.invisibilityCloakStatus = status
                            dismiss()
                        } else {
                            toast(result.failedMsg)
                        }
                    }
                })
            )
    }

    /**
     * The auction warning is passed false here, where exitRoom passes true; its action closes the
     * auction. Without a warning, the "确定" cancel button of the theme dialog closes it.
     */
    internal fun showCloseAuctionDialog() {
        if (CommonUtil.needShowAuctionWarning(getRingHouseDriver(dataBus))) {
            CommonUtil.showAuctionWarningDialog(
                getRingHouseDriver(dataBus), false, childFragmentManager, { closeAuction() }
            )
            return
        }
        val onClickCancel = RingThemeDialog.AttributeConfig().apply {
            title = "是否关闭拍拍模式？"
            onlyShowTitle = true
            cancelText = "确定"
            confirmText = "再想想"
            dismissWhenCancel = true
            dismissWhenConfirm = true
            cancelListener = {
                closeAuction()
            }
        }
        val ringThemeDialog = RingThemeDialog.build(onClickCancel)
        ringThemeDialog.showDialog(childFragmentManager)
    }

    /**
     * Unlike the close dialogs, the opening action sits on the confirm button ("确定"), and "再想想" on
     * the cancel side only closes the dialog.
     */
    internal fun showOpenAuctionDialog() {
        val onClickCancel = RingThemeDialog.AttributeConfig().apply {
            title = "是否开启拍拍模式？"
            onlyShowTitle = true
            cancelText = "再想想"
            confirmText = "确定"
            dismissWhenCancel = true
            dismissWhenConfirm = true
            confirmListener = {
                openAuction()
            }
        }
        val ringThemeDialog = RingThemeDialog.build(onClickCancel)
        ringThemeDialog.showDialog(childFragmentManager)
    }

    /**
     * Finishes with true at once on devices that are neither Vivo nor EMUI, or once the dialog has
     * been shown. The flag key is not user-prefixed, so it applies to every account on the device.
     */
    internal fun showOpenPermissionDialog(action: CallBackAction) {
        val isShow = SKV.single().getBoolean("is_show_permission_dialog", false)
        if ((!OSUtils.isVivo() && !OSUtils.isEmui()) || isShow) {
            action.actionFinish(true)
        } else {
            // The dialog cannot be closed by touching outside; confirm finishes with true and
            // cancel with false.
            val config = RingDialog.AttributeConfig().apply {
                cancelOnTouchOutside = false
                dialogType = RingDialogType.P12
                title = "开启消息通知"
                content = "开启通知权限，第一时间接收ta的消息"
                confirmText = "开启"
                cancelText = "拒绝"
                confirmListener = { action.actionFinish(true) }
                cancelListener = { action.actionFinish(false) }
            }
            val dialog = RingDialog.build(config)
            // The dialog is shown in parentFragmentManager, unlike the others, which use
            // childFragmentManager. The flag is written right after showing, whatever the user
            // picks.
            dialog.showDialog(parentFragmentManager)
            SKV.single().putBoolean("is_show_permission_dialog", true)
        }
    }

    internal fun showInvisibilityCloakConfirmDialog() {
        // Owners and managers are refused with a toast. After that,
        // CommonUtil.canOpenInvisibilityCloak must allow it, or the method returns silently.
        if (isOwner() || isManage()) {
            toast("群主和管理员不可开启该功能")
            return
        }
        if (!CommonUtil.canOpenInvisibilityCloak(getRingHouseDriver(dataBus))) {
            return
        }
        // The explanation is built from three parts joined by single spaces; the span below
        // depends on this exact text.
        val builder = SpannableStringBuilder(
            "开启【隐身斗篷】功能后，你将在派对中隐身，进入任意派对不会展示进场弹幕、动画和消息，用户列表中也不会展示你的头像，直至关闭功能；"
                    + " "
                    + "隐身状态操作以下功能会有暴露风险：发消息、送礼、抽奖、关注、抢福袋、抢红包、CP魔法阵；"
                    + " "
                    + "群主和管理不可使用该功能，上麦状态需要下麦才可开启该隐身。")

        // Colours characters 82 through 107 of the built text, with the end index exclusive.
        // Editing any earlier text shifts what is coloured, and text shorter than 108 characters
        // makes setSpan throw IndexOutOfBoundsException.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#25d4d0")), 82, 108, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The inner dialog is created from the config before the buttons are added, so both button
        // lambdas can dismiss it; run returns it as its last expression.
        val dialog = RingDialogConfig().run {
            val dialog = RingDialogFragment.newInstance(this)
            title("隐身斗篷")
            verticalMargin(24, 12)
            multiText(builder)
            verticalMargin(0, 24)
            button(true, "取消", R.style.No_Button_1) {
                dialog.dismiss()
            }
            // Confirm dismisses the explanation and turns the cloak on with status 1.
            // toggleInVisibilityCloak then closes the panel on success.
            button(true, "确定", R.style.Yes_Button_1) {
                dialog.dismiss()
                toggleInVisibilityCloak(1)
            }
            verticalMargin(0, 12)
            dialog
        }
        dialog.show(childFragmentManager, "invisibilityClockDialog")
    }

    override fun dimAmount(): Float {
        return 0f
    }

    /**
     * Top-anchored; together with the 723dp cap set in initAdapter, this keeps the panel within a
     * fixed height from the top of the screen.
     */
    override fun gravity(): Int {
        return Gravity.TOP
    }

    override fun windowMode(): Int {
        return 0
    }

    /**
     * Removes the decor view's touch listener, drops the exit dialog reference, detaches both
     * adapters and empties funcData, so the next view rebuilds items from fresh state. mRootView
     * is still read after super.onDestroyView, so it must still be set at that point.
     */
    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        val onTouchListener: OnTouchListener? = null
        dialog?.window?.decorView?.setOnTouchListener(onTouchListener)
        ringThemeDialog = null
        mRootView.findViewById<RecyclerView>(R.id.functionMore).adapter = null
        mRootView.findViewById<RecyclerView>(R.id.rvGame).adapter = null

        funcData?.clear()
        funcData = null
    }

    companion object {
        /**
         * Arguments get an empty Bundle, and the bus is assigned directly on the instance, so it
         * is set before initView reads it.
         */
        fun newInstance(dataBus: DataBus): RoomMoreFunctionDialog {
            val args = Bundle()
            val fragment = RoomMoreFunctionDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

}
