/*
 * Shows a bottom-sheet card for one room user, drawn in two passes: initView fills it from the
 * RoomUser given to setData, then asks UserViewModel for the full card model and redraws when
 * userInfo delivers it. Room state (the ring house driver, the chat room model, the viewer's
 * manage right and the PVP slice) is read through the DataBus that newInstance stores, so
 * newInstance and setData must both run before the dialog is shown. Most taps are forwarded to the
 * ActionCallback. The mic toggle is the exception: it calls remoteManageMic itself and keeps
 * remoteMuteMic in step with the server's reply. dismiss clears the callback, the user and the
 * card model before closing.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.ActiveTaskModel
import cn.syvefen.android.chatroom.bean.BackgroundInfo
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.chatroom.bean.GiftInfo
import cn.syvefen.android.chatroom.bean.PaintedScreenModel
import cn.syvefen.android.chatroom.bean.RoomerCardModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.callback.CallBackAction
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.HeadKtHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.PicScreenAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.callback.SimpleSvgaCallback
import cn.syvefen.cpnt_voiceparty.mvvm.UserViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpTrack
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicMarketInfo
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.lib.basic.utils.OSUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.isVisiable
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val android.view.View.cpAvatar: cn.melvono.lib.ring_view.userheader.RingAvatarView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.cpAvatar)
/**
 * Each of these properties runs findViewById on every read, so every mRootView access below
 * searches the view tree again; only rl_head is typed nullable, and its click hookup uses a safe
 * call.
 */
private val android.view.View.dividerMic: android.view.View
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.dividerMic)
private val android.view.View.flHelp: android.widget.FrameLayout
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.flHelp)
private val android.view.View.img_head: cn.melvono.lib.ring_view.userheader.RingAvatarView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.img_head)
private val android.view.View.rl_head: android.view.View?
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.rl_head)
private val android.view.View.ivCardTopBg: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivCardTopBg)
private val android.view.View.ivHistoryLevel: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivHistoryLevel)
private val android.view.View.ivMicState: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivMicState)
private val android.view.View.iv_user_more: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.iv_user_more)
private val android.view.View.level_bg: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.level_bg)
private val android.view.View.medalContainer: cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.medalContainer)
private val android.view.View.nestedScrollforOther: androidx.core.widget.NestedScrollView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.nestedScrollforOther)
private val android.view.View.picScreen_other: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.picScreen_other)
private val android.view.View.report_layout: android.widget.RelativeLayout
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.report_layout)
private val android.view.View.rl_send_four_leaf: android.widget.LinearLayout
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.rl_send_four_leaf)
private val android.view.View.song_list: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.song_list)
private val android.view.View.svgaCpBg: com.opensource.svgaplayer.SVGAImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.svgaCpBg)
private val android.view.View.tvReceivedGiftValue: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tvReceivedGiftValue)
private val android.view.View.tvRingPowerValue: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tvRingPowerValue)
private val android.view.View.tv_at: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_at)
private val android.view.View.tv_create_room_tip: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_create_room_tip)
private val android.view.View.tv_follow: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_follow)
private val android.view.View.tv_go_chat: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_go_chat)
private val android.view.View.tv_guest_invite: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_guest_invite)
private val android.view.View.tv_invite: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_invite)
private val android.view.View.tv_manager_invite: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_manager_invite)
private val android.view.View.tv_name: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_name)
private val android.view.View.tv_push_invite: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_push_invite)
private val android.view.View.tv_pvp_seat_down: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_pvp_seat_down)
private val android.view.View.tvToggleUserMic: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tvToggleUserMic)
private val android.view.View.videoPlayer2: com.quarolor.slplayer.slgift.SLNGiftView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.videoPlayer2)
private val android.view.View.view_create_room_tip: android.view.View
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.view_create_room_tip)
private val android.view.View.view_go_chat: android.view.View
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.view_go_chat)
private val android.view.View.view_guest_invite: android.view.View
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.view_guest_invite)
private val android.view.View.view_invite: android.view.View
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.view_invite)
private val android.view.View.view_look_contract: android.view.View
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.view_look_contract)
private val android.view.View.view_manager_invite: android.view.View
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.view_manager_invite)
private val android.view.View.view_push_invite: android.view.View
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.view_push_invite)
private val android.view.View.view_tv_pvp_seat_down: android.view.View
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.view_tv_pvp_seat_down)
/**
 * 用户卡片弹窗
 *
 */
class UserInfoDialog : BaseKotlinDialogFragment() {

    // Set only by newInstance. Every room lookup in this class starts from it through
    // getRingHouseDriver; when it is null, those lookups yield null and iAmOwner and canManageRoom
    // fall back to false.
    internal var dataBus : DataBus? = null

    //pvp场景下打开个人卡片
    private var isFromPvpPk = false

    // Receives the user's taps on the card; dismiss nulls it, and every handler calls it with a
    // safe call, so taps after dismiss do nothing.
    internal var actionCallback: ActionCallback? = null

    // The user the card shows. It must be set through setData before initView runs, and the
    // userInfo observer patches it in place with fields from the loaded card.
    internal var roomUser: RoomUser? = null

    private val picScreenAdapter by lazy { PicScreenAdapter() }

    // Scoped to this fragment through ViewModelProvider(this), so the request and its LiveData
    // live as long as the dialog.
    private val userViewModel by lazy { ViewModelProvider(this).get(UserViewModel::class.java) }

    // Built on first use, which is the first loadVideo call, by UserInfoDialogGiftPlayerFactory.
    private val giftPlayer by lazy(UserInfoDialogGiftPlayerFactory)

    // Set in initBottomState from microSwitchState equal to "2" and flipped after each successful
    // remoteManageMic reply. It picks the icon, the toggle label ("取消封麦" when true) and the value
    // sent on the next request.
    private var remoteMuteMic = false

    // Holds the last card model from userInfo. It is null until the first load and again after
    // dismiss; bindHeartBeatUserModel reads it.
    var roomerCardModel: RoomerCardModel? = null
        private set

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_person_card_info
    }

    // The first render uses only roomUser, and if roomUser is null nothing is drawn. The card
    // request and the click hookup still run in that case.
    override fun initView() {
        super.initView()
        observeViewModel()
        roomUser?.let { user ->
            mRootView.tv_create_room_tip.visibleOrGone(user.isOwner && !isFromPvpPk)
            mRootView.view_create_room_tip.visibleOrGone(user.isOwner && !isFromPvpPk)

            // These two checks are about the viewer, not the shown user: the chat button is hidden
            // when the viewer owns the room.
            mRootView.tv_go_chat.visibleOrGone(!iAmOwner && !isFromPvpPk)
            mRootView.view_go_chat.visibleOrGone(!iAmOwner && !isFromPvpPk)

            // The more menu needs the viewer to manage the room and the shown user not to be the
            // owner.
            mRootView.iv_user_more.visibleOrGone(canManageRoom && !user.isOwner)
            mRootView.tv_manager_invite.visibleOrGone(iAmOwner && !isFromPvpPk)
            mRootView.view_manager_invite.visibleOrGone(iAmOwner && !isFromPvpPk)
            mRootView.tv_name.text = user.nickName
            // roomUser is read when the button is tapped, not when the handler is set, so the link
            // uses whatever user is current at tap time.
            mRootView.song_list.singleClick(500) {
                ChatRoomRouter.openH5Router(Const.BASE_H5_URL + "sound/#/chorus-centre/chorus-match?profileUserIdEcpt=" + DataCenter.genUserIdEcpt(roomUser?.userId))
            }
            HeadHelper.setNewAvatar(mRootView.img_head, user.avatarName, user.avatarColor)
            // The pendant is sized to 110 dp converted to pixels.
            HeadKtHelper.loadAvatarPendant(user.commodityUrl, mRootView.img_head, ScreenUtils.dpToPx(110f).toInt())
            // This is the first pass of the button layout, from local fields; the observer repeats
            // it with the server's user record.
            initBottomState(user)
        }

        // The result reaches the userInfo observer registered above by observeViewModel.
        userViewModel.getUserInfo(roomUser?.userId)
        initListener()
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 0
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    private fun observeViewModel() {

        // Runs for each card model the view model posts; a null model leaves the first-pass view
        // as it was.
        userViewModel.userInfo.observe(this) { it: RoomerCardModel? ->
            if (it == null) return@observe

            if (!TextUtils.isEmpty(it.roomerModel?.signature)) {
                roomUser?.signature = it.roomerModel?.signature
                roomUser?.nickName = it.roomerModel?.signature
                mRootView.tv_name.text = roomUser?.nickName
            }
            // Avatar name and color are both replaced from the server when either local value is
            // empty, and then the avatar is redrawn.
            if (TextUtils.isEmpty(roomUser?.avatarColor) || TextUtils.isEmpty(roomUser?.avatarName)) {
                roomUser?.avatarColor = it.roomerModel?.avatarColor
                roomUser?.avatarName = it.roomerModel?.avatarName
                HeadHelper.setNewAvatar(mRootView.img_head, roomUser?.avatarName, roomUser?.avatarColor)
            }
            // The pendant is taken from the server only when the local one is empty, so a pendant
            // already set on the passed user wins.
            if (TextUtils.isEmpty(roomUser?.commodityUrl)) {
                roomUser?.commodityUrl = it.roomerModel?.commodityUrl
                HeadHelper.setAvatarGuardianPendant(roomUser?.commodityUrl, mRootView.img_head)
            }
            // The mic fields are always copied so later reads of roomUser match the server;
            // initBottomState below reads the server's record directly.
            roomUser?.microSwitchState = it.roomerModel?.microSwitchState
            roomUser?.microState = it.roomerModel?.microState

            // Second pass of the buttons. It is fed the server's user record, whose role
            // initBottomState also copies into roomUser.
            initBottomState(it.roomerModel)
            // The click handlers for the create-room tip and manager invite ignore taps until
            // this is set by the first load.
            roomerCardModel = it

            // The label follows the followed flag, and updateFollowViewColor also sets the
            // selected state to match.
            if (it.followed) {
                mRootView.tv_follow.text = requireActivity().getString(R.string.has_noticed)
            } else {
                mRootView.tv_follow.text = requireActivity().getString(R.string.c_vp_follow_msg)
            }
            updateFollowViewColor(it.followed)

            // openCreateTip and manager each switch a label between two texts and colors; the
            // click handlers pass the same flags back to the host.
            if (it.openCreateTip) {
                mRootView.tv_create_room_tip.text = requireActivity().getString(R.string.c_vp_create_room_tip2)
                mRootView.tv_create_room_tip.setTextColor(requireActivity().resources.getColor(R.color.color_s_06))
            } else {
                mRootView.tv_create_room_tip.text = requireActivity().getString(R.string.c_vp_create_room_tip1)
                mRootView.tv_create_room_tip.setTextColor(requireActivity().resources.getColor(R.color.color_s_01))
            }

            if (it.manager) {
                mRootView.tv_manager_invite.text = requireActivity().getString(R.string.c_vp_fire_manager)
                mRootView.tv_manager_invite.setTextColor(requireActivity().resources.getColor(R.color.color_s_06))
            } else {
                mRootView.tv_manager_invite.text = requireActivity().getString(R.string.c_vp_manager_invite)
                mRootView.tv_manager_invite.setTextColor(requireActivity().resources.getColor(R.color.color_s_01))
            }

            // The gift totals and the frame, level and medal section are filled only when
            // othersRoomGiftCardModel is present; otherwise they keep their layout defaults.
            if (it.othersRoomGiftCardModel != null) {
                mRootView.tvRingPowerValue.text = it.othersRoomGiftCardModel.totalAmount.toString()
                mRootView.tvReceivedGiftValue.text = it.othersRoomGiftCardModel.rowCount.toString()
                dealLevelData(it)
            }

            // A missing level record and an empty highest-level icon URL both show the locked
            // placeholder.
            if (it.levelInfo != null) {
                it.levelInfo?.let { levelInfo ->
                    if (levelInfo.displayHighestLevelIconUrl.isNullOrEmpty()) {
                        mRootView.ivHistoryLevel?.setImageResource(R.drawable.c_vp_history_level_to_unlock)
                    } else {
                        Glide.with(this).load(levelInfo.displayHighestLevelIconUrl).into(mRootView.ivHistoryLevel)
                    }
                }
            } else {
                mRootView.ivHistoryLevel?.setImageResource(R.drawable.c_vp_history_level_to_unlock)
            }

            // This reads roomerCardModel, so it must stay after the assignment above.
            bindHeartBeatUserModel()


            dealMusicMarket(it)

            // Called last because it may also start the animation player for the strip.
            initPaintScreen(it)
        }


        // Each drawable posted here is played once over the card by dealCpAnim.
        userViewModel.cpSkyAnimDrawable.observe(this) {
            dealCpAnim(it)
        }
    }

    // Copies the viewer's roles into the shared MusicMarketInfo held by the driver. It then shows
    // the contract entry and the song list from the roles and the singerInOperation flag.
    private fun dealMusicMarket(it: RoomerCardModel) {
        it.myMusicFairRoles?.let {
            getRingHouseDriver(dataBus)?.getX<MusicMarketInfo>(ProviderKey.KEY_MUSIC_MARKET_INFO)?.also { info ->
                info.currentUserRoleList = ArrayList<String>().also { list -> list.addAll(it) }
            }
        }
        // For example, myMusicFairRoles ["1"] with targetMusicFairRoles ["2", "3"] gives true; a
        // null list on either side gives false because each side is compared to true.
        val isContract = it.myMusicFairRoles?.contains("1") == true && it.targetMusicFairRoles?.contains("2") == true
        if (isContract && !isFromPvpPk) {
            mRootView.view_look_contract?.visibility = View.VISIBLE
        } else {
            mRootView.view_look_contract?.visibility = View.GONE
        }
        if (it.singerInOperation) {
            mRootView.song_list?.visibility = View.VISIBLE
        } else {
            mRootView.song_list?.visibility = View.GONE
        }
    }

    // Shows the second avatar with its pendant when the loaded card has a heart-beat user, and
    // hides it otherwise, including when no card has loaded.
    private fun bindHeartBeatUserModel() {
        roomerCardModel?.heartBeatUserCardModel?.let {
            mRootView.cpAvatar.visibility = View.VISIBLE
            HeadHelper.setNewAvatar(mRootView.cpAvatar, it.avatarName, it.avatarColor)
            HeadHelper.setAvatarGuardianPendant(it.commodityUrl, mRootView.cpAvatar)
        } ?: run {
            mRootView.cpAvatar.visibility = View.GONE
        }
    }

    // Lays out the top of the card from the frame URL and the consume level. The frame image shows
    // whenever frameUrl is non-empty. The level background, the more icon and the report margin
    // change only when the driver yields a level model with a medal URL.
    private fun dealLevelData(model: RoomerCardModel) {
        val ringHouseDriver: RingHouseDriver? = getRingHouseDriver(dataBus)
        // Without a driver there is no level model, so the level branch below is skipped.
        val levelRealModel = if(ringHouseDriver !=null) getLevelRealModel(ringHouseDriver, model.consumeLevel) else null
        val isOpenCard = model.frameUrl.isNullOrEmpty().not()
        // Hidden first so a card without a frame does not keep one from an earlier pass.
        mRootView.ivCardTopBg.letInvisible()
        if (isOpenCard) {
            mRootView.ivCardTopBg.letVisible()
            loadUserTopFrame(model.frameUrl)
        }
        if (levelRealModel != null && !TextUtils.isEmpty(levelRealModel.roomUserCardMedalUrl)) {
            // Levels 6 and above get the level background image, the alternate more icon and a 60
            // dp report margin; lower levels get the plain icon, a 70 dp margin and an invisible
            // background. For example, consumeLevel 5 takes the else branch.
            if (model.consumeLevel >= 6) {
                // The entry under roomCardKey must be a HashMap holding a String under "url".
                // Anything else yields null, and no image is loaded.
                val map = levelRealModel.roomChatCardMap[levelRealModel.roomCardKey] as? HashMap<*, *>
                val url = map?.get("url") as? String
                // Glide is not started when the activity is already finishing.
                if (!url.isNullOrEmpty() && !GlideUtils.isActivityFinished(context)) {
                    Glide.with(mRootView.level_bg).load(url).into(mRootView.level_bg)
                }
                mRootView.iv_user_more.setImageResource(R.drawable.c_vp_icon_groupchat_more)
                (mRootView.report_layout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = dp(60)
                }
                // When a frame image is shown, the level background stays invisible, so in this
                // branch the two never show together.
                mRootView.level_bg.visibleOrInvisible(!isOpenCard)
            } else {
                mRootView.iv_user_more.setImageResource(R.drawable.c_vp_icon_user_more)

                (mRootView.report_layout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = dp(70)
                }
                mRootView.level_bg.visibility = View.INVISIBLE
            }
        }
        // Medals are built from the group medals plus the user's icon list; an empty result leaves
        // the container with whatever it held before.
        val medalModelsFromConfiguration = MedalHelper.getMedalModelsFromConfigurationX(
            model.groupMedalModels, model.roomerModel.iconList)
        if (medalModelsFromConfiguration.isNotEmpty()) {
            mRootView.medalContainer?.setMedalList(dataBus, medalModelsFromConfiguration)
        }
        roomUser?.let {
            mRootView.medalContainer?.userId = it.userId
        }
    }

    // Plays the drawable once and hides the view from the finish callback. The callback is set
    // before startAnimation so that the end of the run is caught.
    private fun dealCpAnim(drawable: Drawable) {
        mRootView.svgaCpBg.loops = 1
        mRootView.svgaCpBg.setImageDrawable(drawable)
        mRootView.svgaCpBg.setCallback(object : SimpleSvgaCallback() {
            override fun onFinished() {
                mRootView.svgaCpBg.letGone()
            }
        })
        mRootView.svgaCpBg.letVisible()
        mRootView.svgaCpBg.startAnimation()
    }

    private fun loadUserTopFrame(url: String?) {
        Glide.with(mRootView.ivCardTopBg).load(url).into(mRootView.ivCardTopBg)
    }


    //初始化按钮
    private fun initBottomState(user: RoomUser?) {
        // Called twice, first with roomUser and then with the server's record. It copies role into
        // roomUser, labels the invite buttons from microState, and chooses which invite buttons
        // show from the room's playType, the viewer's manage right and PVP mode.
        user?.let { it ->
            roomUser?.role = it.role
            mRootView.tv_invite.text =
                context?.resources?.getString(if ("0" == it.microState) R.string.c_vp_invite_open_mic else R.string.c_vp_takeoff_mic)

            // Reset from each user passed in, so the server's value replaces the first-pass value.
            remoteMuteMic = "2" == it.microSwitchState
            mRootView.ivMicState.visibleOrGone(remoteMuteMic)
            mRootView.tvToggleUserMic.text = select(remoteMuteMic, "取消封麦", "封麦")
            // The mic toggle needs the manage right, the user on a seat and a role other than 1;
            // the divider checks only the first two.
            mRootView.tvToggleUserMic.visibleOrGone(getRingHouseDriver(dataBus)?.let { canManageRoom(it) } == true && it.userIsOnSeat() && it.role != 1)
            mRootView.dividerMic.visibleOrGone(canManageRoom && it.userIsOnSeat())

            val chatRoomModel: ChatRoomModel? = getRingHouseDriver(dataBus)?.let { getChatRoomModel(it) }
            // For example, a room whose playType equals "5".cast2Int() can show the push and guest
            // buttons (guest only outside PVP) but never the plain invite. Other play types can
            // show only the plain invite.
            val isPlayType5 = chatRoomModel != null && chatRoomModel.playType == "5".cast2Int()

            mRootView.tv_push_invite.visibleOrGone(isPlayType5 && canManageRoom && !it.isOwner)//推播
            mRootView.view_push_invite.visibleOrGone(isPlayType5 && canManageRoom && !it.isOwner)
            mRootView.tv_guest_invite.visibleOrGone(isPlayType5 && canManageRoom && !it.isOwner && !isFromPvpPk)//台下
            mRootView.view_guest_invite.visibleOrGone(isPlayType5 && canManageRoom && !it.isOwner && !isFromPvpPk)
            val disableVoice = getRingHouseDriver(dataBus)?.let { getChatRoomModel(it) }?.disableVoice ?: false
            // When voice is disabled, the plain invite and its divider keep whatever visibility
            // they already had.
            if(!disableVoice){
                mRootView.tv_invite.visibleOrGone(!isPlayType5&& canManageRoom && !it.isOwner) //嘉宾席
                mRootView.view_invite.visibleOrGone(!isPlayType5 && canManageRoom && !it.isOwner)
            }

            mRootView.tv_push_invite.text =
                context?.resources?.getString(if ("0" == it.microState) R.string.c_vp_push_invite else R.string.c_vp_takeoff_mic)
            mRootView.tv_guest_invite.text =
                context?.resources?.getString(if ("0" == it.microState) R.string.c_vp_guest_invite else R.string.c_vp_takeoff_mic)
            // Under this play type, a user whose push label is the take-off text loses the push
            // button and its divider entirely.
            if (isPlayType5) {//推播 不区分是否在麦上
                if (mRootView.tv_push_invite.isVisiable() && mRootView.tv_push_invite.text.toString() == getString(R.string.c_vp_takeoff_mic)) {
                    mRootView.tv_push_invite.letGone()
                    mRootView.view_push_invite.letGone()
                }
            }

            val isPlayType6 = getRingHouseDriver(dataBus)?.let { getChatRoomModel(it) }
                ?.let { chatRoomModel ->
                    chatRoomModel.playType == "6".cast2Int()
                }  ?: false

            // In PVP mode in a play-type-6 room, a manager viewing a user in a PK seat gets the
            // seat-down button instead of the manager invite. The exposure event is tracked on
            // every pass that reaches this point.
            if (isFromPvpPk && isPlayType6 && canManageRoom) {
                val isInPKSeat = getRingHouseDriver(dataBus)?.let { getSlice<PvpSlice>(it, SliceManager.PVP_SLICE)?.isInPKSeat(user.userId) }
                if (isInPKSeat == true ) {
                    mRootView.tv_pvp_seat_down.letVisible()
                    mRootView.view_tv_pvp_seat_down.letVisible()
                    mRootView.tv_manager_invite.letGone()
                    mRootView.view_manager_invite.letGone()
                    PvpTrack.trackExpPvp(dataBus, "yuyanzhegerenkapian")
                }
            }
        }
    }

    // This is about the viewer's own record in the room, not the shown user; it is false when
    // there is no driver or no such record.
    private val iAmOwner: Boolean
        get() {
            return  getRingHouseDriver(dataBus)?.let { getMyInfoInRoom(it) }?.let { it.isOwner } ?: false
        }

    // Evaluated on each read, so it follows permission changes while the dialog is open; it is
    // false without a driver.
    private val canManageRoom: Boolean
        get() {
            return getRingHouseDriver(dataBus)?.let { canManageRoom(it) }?: false
        }

    // A followed user gets the color resource, otherwise a fixed color; the selected state is set
    // to the same flag.
    fun updateFollowViewColor(follow: Boolean) {
        if (follow) {
            mRootView.tv_follow.setTextColor(requireActivity().resources.getColor(R.color.c_vp_room_followed_text_color))
        } else {
            mRootView.tv_follow.setTextColor(Color.parseColor("#25D4D0"))
        }
        mRootView.tv_follow.isSelected = follow
    }

    // The head area and the avatar share headListener. The plain, push and guest invite buttons
    // all call inviteListener, which takes no arguments.
    private fun initListener() {
        mRootView.rl_head?.singleClick(500) {
            actionCallback?.headListener()
        }
        mRootView.img_head.singleClick(500) {
            actionCallback?.headListener()
        }
        mRootView.tv_go_chat.singleClick(500) {
            actionCallback?.goChatListener()
        }
        mRootView.tv_invite.singleClick(500) {
            actionCallback?.inviteListener()
        }
        mRootView.tv_at.singleClick(500) {
            actionCallback?.atListener(roomUser)
        }
        mRootView.tv_follow.singleClick(500) {
            // Passes whether followState equals 1 at tap time; roomUser must be non-null here, or
            // the !! throws.
            actionCallback?.followListener(roomUser!!.followState == 1)
        }
        mRootView.tv_create_room_tip.singleClick(500) {
            roomerCardModel?.let { actionCallback?.operateRoomTip(it.openCreateTip) }
        }
        mRootView.tv_manager_invite.singleClick(500) {
            roomerCardModel?.let { actionCallback?.managerInvite(roomUser, it.manager) }
        }
        mRootView.iv_user_more.singleClick(500) {
            actionCallback?.moreListener()
        }
        mRootView.tvToggleUserMic.singleClick(500) {
            // The manage right is checked again at tap time, since the button's visibility was
            // decided when the card was drawn.
            if (canManageRoom) {
                remoteManageMic()
            }
        }

        mRootView.rl_send_four_leaf.singleClick(500) {
            actionCallback?.sendGift(false)
        }
        //举报
        mRootView.flHelp.singleClick(500) {
            actionCallback?.report()
        }

        mRootView.tv_push_invite.singleClick(500) {
            actionCallback?.inviteListener()
        }


        mRootView.tv_guest_invite.singleClick(500) {
            actionCallback?.inviteListener()
        }

        mRootView.tv_pvp_seat_down.singleClick(500) {
            actionCallback?.pvpSeatDown(roomUser)
        }
    }

    // Shows the paint-screen strip only when there is a display URL or at least one task. It edits
    // the model's task list, puts the display card first, and adds a footer when more than one
    // item remains. It then binds the list and wires item taps to the shop pages.
    private fun initPaintScreen(model: RoomerCardModel) {
        if (model.paintedScreen == null) {
            mRootView.picScreen_other?.letGone()
            // Without the strip, the scroll area wraps its content; with it, the height is fixed
            // at 303 dp.
            mRootView.nestedScrollforOther?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return
        }

        if (model.paintedScreen.displayUrl.isNullOrEmpty() && model.paintedScreen.taskDTOList.isNullOrEmpty()) {
            mRootView.picScreen_other?.letGone()
            mRootView.nestedScrollforOther?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return
        }

        mRootView.picScreen_other?.letVisible()
        mRootView.nestedScrollforOther?.layoutParams?.height = dp(303)

        // The count check keeps later loads from adding another decoration.
        if (mRootView.picScreen_other?.itemDecorationCount == 0) {
            mRootView.picScreen_other?.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }

        mRootView.picScreen_other?.adapter = picScreenAdapter

        //每个任务只展示3条明细，不足3条的任务移除
        val taskDtoIterator = model.paintedScreen.taskDTOList?.iterator()
        while (taskDtoIterator?.hasNext() == true) {
            val taskDTO = taskDtoIterator.next()
            val taskCount = taskDTO.detailDTOList?.size ?: 0
            if (taskCount > 3){
                // subList keeps only the first three entries of the existing detail list.
                taskDTO.detailDTOList = taskDTO.detailDTOList?.subList(0,3)
            }else  if (taskCount < 3){
                taskDtoIterator.remove()
            }
        }

        // The display card goes to index 0 even when every task was removed above, and the list is
        // created first if it is null or empty.
        if (model.paintedScreen.displayUrl.isNullOrEmpty().not()) {
            if (model.paintedScreen.taskDTOList.isNullOrEmpty()) {
                model.paintedScreen.taskDTOList = ArrayList<PaintedScreenModel.TaskDTO>()
            }

            model.paintedScreen.taskDTOList?.add(0, PaintedScreenModel.TaskDTO().apply {
                itemType = 1
                detailDTOList = listOf(PaintedScreenModel.TaskDTO.DetailDTO().apply {
                    cardUrl = model.paintedScreen.displayUrl
                    hasComplete = true
                })
            })
        }
        //2条以上的样式，添加footer占位
        if (model.paintedScreen.taskDTOList?.size ?: 0 > 1) {
            picScreenAdapter.setFooterView(View(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams(dp(26), ViewGroup.LayoutParams.MATCH_PARENT))
            }, orientation = RecyclerView.HORIZONTAL)
        }
        picScreenAdapter.setNewInstance(model.paintedScreen.taskDTOList)
        mRootView.nestedScrollforOther?.layoutParams?.height = dp(303)
        // The listener reads picScreenAdapter.data at tap time. Item type 1, the display card,
        // opens the shop home; other items open the detail page.
        picScreenAdapter.setOnItemClickListener { adapter, view, position ->

            val taskDTO = picScreenAdapter.data[position]
            if (taskDTO.itemType == 1) {
                ChatRoomRouter.openH5Router(Const.BASE_H5_URL + "account-v3/#/gift-screen-shop?viewport=cover&fullScreen=true")
            } else {
                var url = Const.BASE_H5_URL + "account-v3/#/gift-screen-shop/details?viewport=cover&fullScreen=true"
                // ruleId is appended only when it is non-empty.
                if (taskDTO.ruleId.isNotEmpty()) {
                    url += "&ruleId=" + taskDTO.ruleId
                }
                // Values are URL-encoded, and a missing room id, avatar or nickname is sent as an
                // empty value.
                val uri = url + "&tuid=" + Uri.encode(DataCenter.genUserIdEcpt(roomUser?.userId)?.toString() ?: "") + "&roomId=" + Uri.encode(getRingHouseDriver(dataBus)
                    ?.let { getRoomId(it) }?.toString() ?: "") + "&avatarName=" + Uri.encode(roomUser?.avatarName ?: "") + "&avatarColor=" + Uri.encode(roomUser?.avatarColor ?: "") +
                        "&nickName=" + Uri.encode(roomUser?.nickName ?: "")
                ChatRoomRouter.openH5Router(uri)
            }
        }

        // Only reached when the strip is shown; the animation plays once when a URL is present.
        model.paintedScreen?.animationUrl?.let { loadVideo(it, false) }

    }

    // Binds the lazily built player to the view, sets the source and turns looping off.
    private fun loadVideo(url: String, isShowLastFrame: Boolean) {
        mRootView.videoPlayer2?.prepare(giftPlayer)
        mRootView.videoPlayer2?.setDatasource(url)
        giftPlayer.loop(false)
    }

    // Sends "1" when remoteMuteMic is true and "2" when it is false, following the inline legend.
    // The call is tied to the dialog's lifecycle through AutoDispose. On success it shows a toast
    // if the viewer can still manage the room, flips remoteMuteMic, updates the icon and label,
    // and reports the new state through toggleUserMic. On failure it shows the server's message,
    // or an empty toast when the result is null.
    @SuppressLint("CheckResult")
    internal fun remoteManageMic() {
        RingHouseApi.remoteManageMic(
            mapOf(
                "roomId" to getRingHouseDriver(dataBus)?.let { getRoomId(it) },
                "microSwitchState" to select(remoteMuteMic, "1", "2"),//1 开麦 2 封麦
                "targetUserIdEcpt" to DataCenter.genUserIdEcpt(roomUser?.userId)
            )
        )
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }
                override fun onNext(result: RequestResult<Any>?) {
                    if (result != null && result.result) {
                        if (canManageRoom) {
                            // The word in the toast is picked from remoteMuteMic before the flip
                            // below.
                            toast("用户名${roomUser?.nickName}已${if (remoteMuteMic) "取消" else "成功"}封麦")
                        }
                        remoteMuteMic = !remoteMuteMic
                        mRootView.ivMicState.visibleOrGone(remoteMuteMic)
                        mRootView.tvToggleUserMic.text = select(remoteMuteMic, "取消封麦", "封麦")
                        // A null user id is sent as an empty string.
                        actionCallback?.toggleUserMic(roomUser?.userId ?: "", remoteMuteMic)
                    } else {
                        toast(result?.failedMsg ?: "")
                    }
                }
            }))
    }

    @SuppressLint("AutoDispose")
    internal fun inviteToSeat(data: Map<String, Any?>) {
        // Not bound to the dialog lifecycle; the seat-invite callback beside this file sets the
        // guest/push invite label by the request's seatType.
        RingHouseApi.inviteToSeat(data)
            .subscribe(HttpSubscriber.create(UserInfoDialogInviteToSeatCallback(data, this)))
    }

    // On the device families OSUtils checks, this shows the notification prompt only while the
    // stored flag is unset. The flag is written right after the prompt is shown, before any
    // answer, so the prompt appears once. In every other case it calls actionFinish(true) at once.
    internal fun showOpenPermissionDialog(callBackAction: CallBackAction) {
        val check = SKV.single().getBoolean("is_show_permission_dialog", false)
        if ((OSUtils.isVivo() || OSUtils.isEmui()) && !check) {
            val attributeConfig = RingDialog.AttributeConfig().apply {
                cancelOnTouchOutside = false
                dialogType = RingDialogType.P12

                title = "开启消息通知"
                content = "开启通知权限，第一时间接收ta的消息"
                confirmText = "开启"
                cancelText = "拒绝"

                confirmListener = {
                    callBackAction.actionFinish(true)
                }
                cancelListener = {
                    callBackAction.actionFinish(false)
                }
            }

            RingDialog.build(attributeConfig).showDialog(parentFragmentManager)
            SKV.single().putBoolean("is_show_permission_dialog", true)
        } else {
            callBackAction.actionFinish(true)
        }
    }

    fun setActionCallback(callback: ActionCallback) {
        this.actionCallback = callback
    }

    // Must run before the dialog is shown, because initView reads roomUser.
    fun setData(user: RoomUser) {
        this.roomUser = user
    }

    // Clears the callback and data before the base dismiss, so late taps and network replies find
    // nulls.
    override fun dismiss() {
        actionCallback = null
        roomUser = null
        roomerCardModel = null
        super.dismiss()
    }

    // Implemented by the host. The dialog does no follow, chat, invite, report or gift work
    // itself; it only forwards the taps.
    interface ActionCallback {
        fun headListener()
        fun followListener(isFollow: Boolean)
        fun goChatListener()
        fun inviteListener()
        fun atListener(roomUser: RoomUser?)
        fun operateRoomTip(openTip: Boolean)
        fun managerInvite(roomUser: RoomUser?, isIsNoManage: Boolean)
        fun moreListener()
        fun sendGift(showGift: Boolean)

        fun toggleUserMic(userId: String, state: Boolean)

        fun report()
        fun pvpSeatDown(roomUser: RoomUser?)
    }

    companion object {

        /**
         * dataBus and isFromPvpPk are stored as fields; the arguments bundle is left empty.
         */
        fun newInstance(dataBus: DataBus?,isFromPvpPk: Boolean = false): UserInfoDialog {
            val args = Bundle()
            val fragment = UserInfoDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            fragment.isFromPvpPk = isFromPvpPk
            return fragment
        }
    }

    private fun createTestData(): MutableList<ActiveTaskModel> {
        var index = 0
        val result = mutableListOf<ActiveTaskModel>()
        repeat(3) {
            result.add(ActiveTaskModel().apply {
                backgroundInfo = BackgroundInfo(("${++index}"), "name$index", "https://cdn.example/admin/background.png")
                giftInfo = GiftInfo("$index", "gift$index", "https://cdn.example/admin/gift.gif")
                taskCount = it + 10
                completeCount = it + 5
            })
        }
        return result
    }

}
