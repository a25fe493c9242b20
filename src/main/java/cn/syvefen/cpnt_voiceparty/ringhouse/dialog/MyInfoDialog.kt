/*
 * Shows the signed-in user's own card in a voice room as a bottom dialog, drawn first from the
 * RoomUser given to setData and then filled in from the MeCardModel that UserViewModel loads
 * through the DataBus. initView registers the observers, wires the click listeners, then starts
 * the request. Each myInfo emission stores the model and redraws the gift-wall stats, CP avatar,
 * consume level, medals, music-market state and painted-screen list. Taps are passed to the host
 * through ActionCallback or sent as messages through the ring house driver. newInstance must
 * supply the DataBus, and setData must be called before the view is built for the name and avatar
 * to appear.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.ActiveTaskModel
import cn.syvefen.android.chatroom.bean.BackgroundInfo
import cn.syvefen.android.chatroom.bean.GiftInfo
import cn.syvefen.android.chatroom.bean.MeCardModel
import cn.syvefen.android.chatroom.bean.PaintedScreenModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.TimeUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.HeadKtHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.PicScreenAdapter
import cn.syvefen.cpnt_voiceparty.bean.FieldLevelConfigs
import cn.syvefen.cpnt_voiceparty.bean.LevelRealModel
import cn.syvefen.cpnt_voiceparty.callback.SimpleSvgaCallback
import cn.syvefen.cpnt_voiceparty.mvvm.UserViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getFieldLevelConfigs
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMySeatState
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicMarketInfo
import cn.syvefen.cpnt_voiceparty.ui.usercard.UserCardHelpDialog
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.cpnt_voiceparty.widget.StripeProgressBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.quarolor.slplayer.slgift.SLNGiftView

/**
 * A dialog fragment whose only external inputs are the DataBus field set by newInstance, the
 * RoomUser from setData and the ActionCallback; the arguments Bundle stays empty.
 */
class MyInfoDialog : BaseKotlinDialogFragment() {
    /**
     * initView reads it for the name and avatar, the myInfo observer fills in its signature,
     * avatar and pendant when they are blank, and it is passed back to openGiftDialog and
     * closeMicro.
     */
    private var roomUser: RoomUser? = null
    /**
     * Both the ViewModel request and every getRingHouseDriver lookup depend on this; when it is
     * null the driver-based steps are skipped through safe calls.
     */
    private var dataBus: DataBus? = null
    /**
     * Read at click time, not at setup, so a callback assigned after initView still receives taps.
     */
    internal var actionCallback: ActionCallback? = null

    /**
     * Prefix of an SKV key; DataCenter.getUserIdEcpt() is appended so each user keeps their own
     * timestamp of when the level guard tip path last ran.
     */
    val LEVEL_GUARD_TIME = "level_guard_time"
    /**
     * Prefix of the SKV flag that dealProgress sets to true when it records that timestamp, again
     * suffixed with the user id.
     */
    val LEVEL_GUARD_TIME_SHOW = "level_guard_time_show"

    private val GIFT_WALL_ENTER = "giftWallEnter"
    /**
     * Created once and reused, so each myInfo refresh replaces the adapter's data instead of
     * building a new adapter.
     */
    private val picScreenAdapter by lazy { PicScreenAdapter() }
    /**
     * Latch for dealCpAnim so the CP background animation plays once per dialog instance, even
     * when cpSkyAnimDrawable emits again.
     */
    private var hasCpLoaded = false

    private var jumpToGiftPage = false

    companion object {
        /**
         * Stores the DataBus directly on the fragment instead of in the empty Bundle it attaches.
         */
        fun newInstance(dataBus: DataBus): MyInfoDialog {
            val args = Bundle()
            val fragment = MyInfoDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the myInfo and cpSkyAnimDrawable
     * LiveData live as long as the dialog.
     */
    private val userViewModel: UserViewModel by lazy {
        val model: UserViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        model
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_card_info_for_me
    }

    /**
     * Observers are attached before getMyInfo is called, so the result is always handled by
     * observeViewModel; the avatar drawn here from roomUser may be redrawn there if roomUser
     * lacked colour or name.
     */
    override fun initView() {
        super.initView()
        observeViewModel()
        roomUser?.apply {
            mRootView.findViewById<TextView>(R.id.tvUserName).text = nickName
            HeadHelper.setNewAvatar(mRootView.findViewById(R.id.ivAvatar), avatarName, avatarColor)
            // The pendant is loaded here only when roomUser carries a commodityUrl; otherwise
            // observeViewModel loads it from roomerModel once the card data arrives.
            commodityUrl?.let {
                HeadKtHelper.loadAvatarPendant(
                    it,
                    mRootView.findViewById(R.id.ivAvatar),
                    ScreenUtils.dpToPx(110f).toInt()
                )
            }
        }
        initListener()
        // Starts the load whose result reaches the myInfo observer registered above.
        userViewModel.getMyInfo(dataBus)
    }

    /**
     * Same effect as assigning actionCallback directly.
     */
    fun setActionCallback(callback: ActionCallback) {
        actionCallback = callback
    }

    /**
     * Must happen before initView; a later call only changes what later callbacks receive, not the
     * name already shown.
     */
    fun setData(roomUser: RoomUser?) {
        this.roomUser = roomUser
    }

    /**
     * Every handler goes through singleClick with a 500 ms window, and the head area, song list
     * and power view close the dialog when tapped.
     */
    private fun initListener() {
        mRootView.findViewById<ConstraintLayout>(R.id.rl_head)
            .singleClick(500L) { dismiss() }
        mRootView.findViewById<TextView>(R.id.tvNoGift).singleClick(500L) {
            actionCallback?.goToGiftWall()
        }
        mRootView.findViewById<FrameLayout>(R.id.flHelp).singleClick(500L) {
            // The help dialog is shown only when the activity exists and is neither destroyed nor
            // finishing, because showing a fragment on a dead activity's manager would fail.
            activity?.let {
                if (!it.isDestroyed && !it.isFinishing) {
                    UserCardHelpDialog.newInstance().show(it.supportFragmentManager)
                }
            }
        }

        mRootView.findViewById<ImageView>(R.id.song_list).singleClick(500L) {
            // Dismisses first, then asks the driver's container to open the song-choosing dialog
            // for the current user id; if the driver is missing, nothing is sent.
            dismiss()
            getRingHouseDriver(dataBus)?.container?.sendMessage(
                BlockMessage.MUSIC_MARKET_CHOOSE_SONG_DIALOG, DataCenter.getUserId()
            )
        }

        mRootView.findViewById<TextView>(R.id.btnSendGift).singleClick(500L) {
            actionCallback?.sendFourLeaf(true)
        }

        // 座位状态 1 表示在麦上
        val isOnMai = getRingHouseDriver(dataBus)?.getMySeatState() == 1
        // Shown only when all three hold: the seat state is 1, the remote switch
        // close_my_mic_func_disable is not true (default false), and the user is not the owner; a
        // missing isOwner counts as not owner, so on seat with unknown owner info shows the
        // button.
        mRootView.findViewById<TextView>(R.id.btnCloseMicro).visibleOrGone(
            isOnMai && !SConfiger.getBoolean("close_my_mic_func_disable", false)
                && getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner != true
        )
        mRootView.findViewById<TextView>(R.id.btnCloseMicro).singleClick(500L) {
            actionCallback?.closeMicro(roomUser)
        }
        // Closes this card before asking the host to open the gift dialog for the same roomUser.
        mRootView.findViewById<ConstraintLayout>(R.id.ll_ring_power_view)
            .singleClick(500L) {
                dismiss()
                actionCallback?.openGiftDialog(roomUser)
            }
    }

    /**
     * Wires both LiveData streams: card data drives every bind step, and the CP drawable drives
     * the one-shot background animation.
     */
    private fun observeViewModel() {
        userViewModel.myInfo.observe(this) {
            // A null emission leaves the whole card as it was.
            it ?: return@observe
            myMusicFairRoles = it.myMusicFairRoles
            // A blank signature from the server never overwrites one already on roomUser.
            if (!TextUtils.isEmpty(it.personalSignature)) roomUser?.signature = it.personalSignature
            // If either the colour or the name is blank, both are replaced from roomerModel, so a
            // half-filled pair is never mixed with server values.
            if (TextUtils.isEmpty(roomUser?.avatarColor) || TextUtils.isEmpty(roomUser?.avatarName)) {
                roomUser?.avatarColor = it.roomerModel?.avatarColor
                roomUser?.avatarName = it.roomerModel?.avatarName
                HeadHelper.setNewAvatar(
                    mRootView.findViewById(R.id.ivAvatar),
                    roomUser?.avatarName,
                    roomUser?.avatarColor
                )
            }
            // Mirrors the pendant check in initView: the server pendant is used only when roomUser
            // had none.
            if (roomUser?.commodityUrl.isNullOrEmpty()) {
                mRootView.findViewById<RingAvatarView>(R.id.ivAvatar)?.let { avatar ->
                    HeadKtHelper.loadAvatarPendant(
                        it.roomerModel?.commodityUrl,
                        avatar,
                        ScreenUtils.dpToPx(110f).toInt()
                    )
                }
            }
            // Stored before the bind calls because bindMyGiftWall, bindHeartBeatUserModel and
            // dealLevelData's frame check read the field, not the lambda parameter.
            myCardModel = it
            bindMyGiftWall()
            bindHeartBeatUserModel()
            dealLevelData(myCardModel)
            dealMusicMarket(it)
            initPicScreen(it)
        }
        // Each drawable is forwarded, but dealCpAnim ignores everything after the first.
        userViewModel.cpSkyAnimDrawable.observe(this) {
            dealCpAnim(it)
        }
    }

    /**
     * Fills the gift-wall stats and the history level icon from myCardModel; with no card model
     * nothing on the card changes.
     */
    private fun bindMyGiftWall() {
        myCardModel?.let {
            // With no gift card model, the no-gift text and the power view keep the visibility
            // they already have.
            it.myRoomGiftCardModel?.apply {
                mRootView.findViewById<TextView>(R.id.tvNoGift).visibleOrGone(false)
                mRootView.findViewById<ConstraintLayout>(R.id.ll_ring_power_view).visibleOrGone(true)
                mRootView.findViewById<TextView>(R.id.tvRingPowerValue)
                    .text = totalAmount.toString()
                mRootView.findViewById<TextView>(R.id.tvReceivedGiftValue)
                    .text = rowCount.toString()
            }
            // The unlock placeholder is shown both when levelInfo is missing and when its icon url
            // is null or empty; only a non-empty url is loaded through Glide.
            it.levelInfo?.let { levelInfo ->
                if (levelInfo.displayHighestLevelIconUrl.isNullOrEmpty()) {
                    mRootView.findViewById<ImageView>(R.id.ivHistoryLevel)
                        ?.setImageResource(R.drawable.c_vp_history_level_to_unlock)
                } else {
                    Glide.with(this).load(levelInfo.displayHighestLevelIconUrl)
                        .into(mRootView.findViewById<ImageView>(R.id.ivHistoryLevel))
                }
            } ?: run {
                mRootView.findViewById<ImageView>(R.id.ivHistoryLevel)
                    ?.setImageResource(R.drawable.c_vp_history_level_to_unlock)
            }
            dealGiftTask()
        }
    }

    /**
     * Builds three sample tasks; for i = 0 the ids are "1", the names "name1" and "gift1",
     * taskCount is 10 and completeCount is 5, and each later item adds one to every number.
     */
    private fun createTestData(): List<ActiveTaskModel> {
        val list = arrayListOf<ActiveTaskModel>()
        for (i in 0 until 3) {
            val model = ActiveTaskModel()
            model.backgroundInfo = BackgroundInfo(
                (i + 1).toString(), "name" + (i + 1),
                "https://img.example/admin/background.png"
            )
            model.giftInfo = GiftInfo(
                (i + 1).toString(), "gift" + (i + 1),
                "https://img.example/admin/gift.gif"
            )
            model.taskCount = i + 10
            model.completeCount = i + 5
            list.add(model)
        }
        return list
    }

    /**
     * Lazily created with empty callbacks; it is first touched either in loadVideo or in onDismiss
     * when no video was loaded.
     */
    private val giftPlayer by lazy {
        SLNGiftPlayer(object : SLNGiftPlayer.IGiftNPlayerSupply {
            override fun startCallBack() {}
            override fun handleComplete() {}
            override fun handleError(errorCode: Int) {}
        })
    }

    /**
     * Both early returns hide the list and let the scroll area wrap its content; any painted
     * screen with a url or tasks fixes the area at 303dp.
     */
    private fun initPicScreen(myInfo: MeCardModel) {
        if (myInfo.paintedScreen == null) {
            mRootView.findViewById<RecyclerView>(R.id.picScreen).letGone()
            mRootView.findViewById<NestedScrollView>(R.id.nestedScroll)?.layoutParams?.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            return
        }

        if (myInfo.paintedScreen.displayUrl.isNullOrEmpty() && myInfo.paintedScreen.taskDTOList.isNullOrEmpty()) {
            mRootView.findViewById<RecyclerView>(R.id.picScreen).letGone()
            mRootView.findViewById<NestedScrollView>(R.id.nestedScroll)?.layoutParams?.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            return
        }
        mRootView.findViewById<NestedScrollView>(R.id.nestedScroll)?.layoutParams?.height =
            dp(303)
        mRootView.findViewById<RecyclerView>(R.id.picScreen)?.letVisible()
        // initPicScreen runs on every myInfo emission, so the decoration is added only while none
        // is present; otherwise offsets would stack on each refresh.
        if (mRootView.findViewById<RecyclerView>(R.id.picScreen)?.itemDecorationCount == 0) {
            mRootView.findViewById<RecyclerView>(R.id.picScreen)?.addItemDecoration(object :
                RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The index comes from the RecyclerView's attached children, so the child
                    // currently first on screen gets a 48dp left gap and every other child 8dp.
                    val index: Int = parent.indexOfChild(view)
                    if (index == 0) {
                        outRect.left = dp(48)// 左右间距
                        outRect.right = dp(0)// 左右间距
                    } else {
                        outRect.left = dp(8)
                        outRect.right = dp(0)
                    }
                }
            })
        }
        mRootView.findViewById<RecyclerView>(R.id.picScreen)?.adapter = picScreenAdapter
        // 移除明细不足3个的任务
        val list: MutableList<PaintedScreenModel.TaskDTO>? = myInfo.paintedScreen.taskDTOList
        // Walks the model's own mutable list and removes, in place, any task whose detail list has
        // fewer than three entries or is null; tasks with three or more stay, so detail sizes [2,
        // 3, 5] leave the two tasks sized 3 and 5.
        val iterator = list?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val taskDTO = iterator.next()
            val curDetailSize = taskDTO.detailDTOList?.size ?: 0
            if (curDetailSize > 3) {
                taskDTO.detailDTOList?.subList(0, 3)
                continue
            }
            if (curDetailSize < 3) {
                iterator.remove()
            }
        }
        // A non-empty displayUrl becomes a synthetic first item with itemType 1 and one completed
        // detail carrying that url; an empty or null list is replaced with a new one before the
        // insert.
        if (!myInfo.paintedScreen.displayUrl.isNullOrEmpty()) {
            if (myInfo.paintedScreen.taskDTOList.isNullOrEmpty()) {
                myInfo.paintedScreen.taskDTOList = arrayListOf()
            }
            val details = PaintedScreenModel.TaskDTO().apply {
                itemType = 1
                detailDTOList = arrayListOf(
                    PaintedScreenModel.TaskDTO.DetailDTO().apply {
                        cardUrl = myInfo.paintedScreen.displayUrl
                        hasComplete = true
                    }
                )
            }
            myInfo.paintedScreen.taskDTOList?.add(0,details)
        }
        // After the steps above, [3, 5] plus a displayUrl gives three items and so a trailing
        // spacer; a displayUrl alone gives one item and no spacer.
        if ((myInfo.paintedScreen.taskDTOList?.size ?: 0) > 1) {
            //仅仅当多个任务可滚动时，需要占位view
            picScreenAdapter.setFooterView(View(context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams(dp(26), ViewGroup.LayoutParams.MATCH_PARENT))
            }, orientation = LinearLayout.HORIZONTAL)
        }

        // The adapter gets the same list object that was filtered and prepended above.
        picScreenAdapter.setNewInstance(myInfo.paintedScreen.taskDTOList)
        mRootView.findViewById<NestedScrollView>(R.id.nestedScroll)?.layoutParams?.height =
            dp(303)
        // itemType 1, the synthetic display item, opens the screen shop page; any other item opens
        // the details page, with its ruleId appended only when non-empty.
        picScreenAdapter.setOnItemClickListener { _, _, position ->
            val taskDTO: PaintedScreenModel.TaskDTO = picScreenAdapter.data[position]
            val itemType = taskDTO.itemType
            if (itemType == 1) {
                //跳转绘屏页面
                ChatRoomRouter.openH5Router(Const.BASE_H5_URL + "account-v3/#/gift-screen-shop?viewport=cover&fullScreen=true")
            } else {
                //跳转详情页
                //指定ruleId
                var url = Const.BASE_H5_URL +
                        "account-v3/#/gift-screen-shop/details?viewport=cover&fullScreen=true"
                if (taskDTO.ruleId.isNotEmpty()) {
                    url += "&ruleId=" + taskDTO.ruleId
                }
                ChatRoomRouter.openH5Router(url)
            }
        }
        val videoUrl = myInfo.paintedScreen.animationUrl
        // Without an animationUrl the gift view is left unprepared.
        if (videoUrl != null) loadVideo(videoUrl, false)
    }

    /**
     * Prepares the gift view with the shared giftPlayer, hands it the path and turns looping off.
     */
    private fun loadVideo(videoPath: String, autoPlay: Boolean) {
        mRootView.findViewById<SLNGiftView>(R.id.videoPlayer)?.prepare(giftPlayer)
        mRootView.findViewById<SLNGiftView>(R.id.videoPlayer)?.setDatasource(videoPath)
        giftPlayer.loop(false)
    }

    /**
     * Plays the first CP drawable a single time, then hides the view when the animation ends.
     */
    private fun dealCpAnim(drawable: Drawable) {
        //只执行一次
        if (hasCpLoaded) return
        hasCpLoaded = true
        mRootView.findViewById<SVGAImageView>(R.id.svgaCpBg).loops = 1
        mRootView.findViewById<SVGAImageView>(R.id.svgaCpBg).setImageDrawable(drawable)
        mRootView.findViewById<SVGAImageView>(R.id.svgaCpBg).callback = object : SimpleSvgaCallback() {
            override fun onFinished() {
                mRootView.findViewById<SVGAImageView>(R.id.svgaCpBg).letGone()
            }
        }
        mRootView.findViewById<SVGAImageView>(R.id.svgaCpBg).letVisible()
        mRootView.findViewById<SVGAImageView>(R.id.svgaCpBg).startAnimation()
    }

    /**
     * Re-requests only while the fragment is attached; the reply runs through the same observer,
     * so every bind step, including initPicScreen, runs again.
     */
    fun updateGiftWall() {
        if (isAdded) userViewModel.getMyInfo(dataBus)
        jumpToGiftPage = false
    }


    /**
     * Latest card data from the myInfo observer, read by the bind helpers.
     */
    private var myCardModel: MeCardModel? = null

    /**
     * Copied from each card model; dealMusicMarket reads it.
     */
    private var myMusicFairRoles: List<String>? = null

    /**
     * With a heartbeat user the CP avatar shows that user's avatar and pendant; without one the
     * avatar view is removed from layout.
     */
    private fun bindHeartBeatUserModel() {
        myCardModel?.heartBeatUserCardModel?.apply {
            mRootView.findViewById<RingAvatarView>(R.id.cpAvatar).visibility = View.VISIBLE
            HeadHelper.setNewAvatar(mRootView.findViewById(R.id.cpAvatar), avatarName, avatarColor)
            HeadKtHelper.loadAvatarPendant(
                commodityUrl,
                mRootView.findViewById(R.id.cpAvatar),
                ScreenUtils.dpToPx(110f).toInt()
            )
        } ?: run {
            mRootView.findViewById<RingAvatarView>(R.id.cpAvatar).visibility = View.GONE
        }
    }

    /**
     * Writes the level text, e.g. consumeLevel 7 gives "Lv7", then picks the layout: with maxLevel
     * 20, level 20 hides the progress group and shows only the top row, while level 19 shows the
     * progress group; a missing config gives maxLevel 0, so every level is treated as maxed.
     */
    private fun dealLevelData(myCardModel: MeCardModel?) {
        if (myCardModel == null) return
        mRootView.findViewById<TextView>(R.id.tvLevel).text = String.format("Lv%d", myCardModel.consumeLevel)
        val levelRealModel: LevelRealModel? = getRingHouseDriver(dataBus)?.let {
            getLevelRealModel(it,myCardModel.consumeLevel)
        }

        val levelConfig: FieldLevelConfigs? = getRingHouseDriver(dataBus)?.let {
            getFieldLevelConfigs(it)
        }
        //当前已满级，直接隐藏掉进度条区域，只显示顶部等级
        val level = levelConfig?.maxLevel ?: 0
        if ( myCardModel.consumeLevel >= level) {
            mRootView.findViewById<Group>(R.id.groupStateOne).visibleOrGone(false)
            mRootView.findViewById<LinearLayout>(R.id.llStateTop).visibleOrGone(true)
        } else {
            mRootView.findViewById<Group>(R.id.groupStateOne).visibleOrGone(true)
            mRootView.findViewById<LinearLayout>(R.id.llStateTop).visibleOrGone(false)
        }

        // Progress and the top background are drawn only when a LevelRealModel was found for this
        // level.
        levelRealModel?.let {
            dealProgress(it, myCardModel)
            val frameUrl = this.myCardModel?.frameUrl
            // A frame url takes the top slot and hides level_bg; without one, levels 6 and above
            // try the H5 card whose "url" entry is a String, and lower levels keep level_bg
            // invisible.
            if (!frameUrl.isNullOrEmpty()){
                mRootView.findViewById<ImageView>(R.id.ivCardTopBg).letVisible()
                mRootView.findViewById<ImageView>(R.id.level_bg).letInvisible()
                loadUserTopFrame(this.myCardModel?.frameUrl)
            }else{
                mRootView.findViewById<ImageView>(R.id.ivCardTopBg).letInvisible()
                //添加自定义右上角背景卡片
                if (myCardModel.consumeLevel >= 6){
                    var mUserLevelH5Card =
                        it.roomChatCardMap[it.roomCardKey] as? HashMap<*, *>
                    val iconUrl = mUserLevelH5Card?.get("url")
                    val iconUrlStr = if (iconUrl is String) iconUrl else null

                    if (!iconUrlStr.isNullOrEmpty()) {
                        Glide.with(mRootView.findViewById<ImageView>(R.id.level_bg))
                            .load(iconUrlStr)
                            .into(mRootView.findViewById<ImageView>(R.id.level_bg))
                        mRootView.findViewById<ImageView>(R.id.level_bg).visibility = View.VISIBLE
                    }
                }else{
                    mRootView.findViewById<ImageView>(R.id.level_bg).visibility = View.INVISIBLE
                }

            }

        }
        // Merges the group medals with roomerModel's icon list; the container gets a list only
        // when the result is non-empty, but always gets the current user id.
        val medalModels = myCardModel.let { card ->
            MedalHelper.getMedalModelsFromConfigurationX(card.groupMedalModels,
                card.roomerModel.iconList)
        }
        if (!medalModels.isNullOrEmpty()) {
            mRootView.findViewById<MedalContainerView>(R.id.medalContainer)?.setMedalList(dataBus,
                medalModels)
        }
        mRootView.findViewById<MedalContainerView>(R.id.medalContainer)?.setUserId(DataCenter.getUserId())
    }

    /**
     * The bar is filled inside post so it runs after the view is laid out; mode 2 shows a full
     * secondary bar with zero progress, and other modes show score against maxScore, e.g. score
     * 350 and maxScore 1000 give "350/1000" with progress 350.
     */
    private fun dealProgress(levelRealModel: LevelRealModel, myCardModel: MeCardModel) {
        mRootView.findViewById<StripeProgressBar>(R.id.pb).post {
            if (myCardModel.consumeLevelMode == 2) {
                mRootView.findViewById<TextView>(R.id.tvProgressInfo)?.apply {
                    setTextColor(this.context.resources.getColor(R.color.c_vp_color_a66b25))
                }
                mRootView.findViewById<StripeProgressBar>(R.id.pb).max = myCardModel.consumeLevelUpScore
                mRootView.findViewById<TextView>(R.id.tvProgressInfo).text = myCardModel.consumeScore.toString() + "/" + myCardModel.consumeLevelUpScore
                mRootView.findViewById<StripeProgressBar>(R.id.pb).progress = 0
                mRootView.findViewById<StripeProgressBar>(R.id.pb).secondProgress = myCardModel.consumeLevelUpScore
            } else {
                mRootView.findViewById<TextView>(R.id.tvProgressInfo)?.apply {
                    setTextColor(this.context.resources.getColor(R.color.c_vp_color_20A6AF))
                }
                mRootView.findViewById<StripeProgressBar>(R.id.pb).max = levelRealModel.maxScore
                mRootView.findViewById<TextView>(R.id.tvProgressInfo).text = myCardModel.consumeScore.toString() + "/" + levelRealModel.maxScore
                mRootView.findViewById<StripeProgressBar>(R.id.pb).progress = myCardModel.consumeScore
                mRootView.findViewById<StripeProgressBar>(R.id.pb).secondProgress = 0
            }
        }
        // The tip path runs only when no timestamp is stored or TimeUtils.isSameData reports false
        // for now and that timestamp, and the show flag is still false; it then stores now and
        // sets the flag before deciding on the tip.
        val changeTime =
            SKV.single().getLong(LEVEL_GUARD_TIME + DataCenter.getUserIdEcpt(), 0L)
        if (changeTime == 0L || !TimeUtils.isSameData(
                System.currentTimeMillis(),
                changeTime
            )
        ) {
            if(SKV.single()
                    .getBoolean(LEVEL_GUARD_TIME_SHOW + DataCenter.getUserIdEcpt(), false)){

            }else{
                SKV.single()
                    .putLong(LEVEL_GUARD_TIME + DataCenter.getUserIdEcpt(), System.currentTimeMillis())
                SKV.single()
                    .putBoolean(LEVEL_GUARD_TIME_SHOW + DataCenter.getUserIdEcpt(), true)

                // In mode 2 the tip appears and is hidden 3000 ms later through postDelayed on the
                // tip view; in other modes it stays gone.
                if (myCardModel.consumeLevelMode == 2) {
                    mRootView.findViewById<ImageView>(R.id.ivLevelGuardTip)?.apply {
                        visibleOrGone(true)
                    }
                    //3秒后隐藏提示
                    mRootView.findViewById<ImageView>(R.id.ivLevelGuardTip)
                        ?.postDelayed({
                            mRootView.findViewById<ImageView>(R.id.ivLevelGuardTip)
                                ?.apply { visibleOrGone(false) }
                        }, 3000)
                } else {
                    mRootView.findViewById<ImageView>(R.id.ivLevelGuardTip)?.apply {
                        visibleOrGone(false)
                    }
                }

            }

        }
    }

    /**
     * Loads the frame into ivCardTopBg with Glide bound to that view; dealLevelData makes the view
     * visible first.
     */
    fun loadUserTopFrame(url: String?) {
        Glide.with(mRootView.findViewById<ImageView>(R.id.ivCardTopBg))
            .load(url).into(mRootView.findViewById<ImageView>(R.id.ivCardTopBg))
    }

    /**
     * The host is told first, then the gift player is stopped so the video does not keep playing
     * after the card closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        actionCallback?.onDismiss()
        giftPlayer.stop()
    }

    /**
     * Gives the driver's MusicMarketInfo a fresh copy of the user's roles; the song list icon is
     * shown only while singerInOperation is true.
     */
    private fun dealMusicMarket(myInfo: MeCardModel) {
        myInfo.myMusicFairRoles?.let {
            getRingHouseDriver(dataBus)
                ?.getX<MusicMarketInfo>(ProviderKey.KEY_MUSIC_MARKET_INFO)
                ?.let { musicMarketInfo ->
                    val roleList = mutableListOf<String>()
                    roleList.addAll(it)
                    musicMarketInfo.currentUserRoleList = roleList
                }
        }
        val isSemisingger = myMusicFairRoles?.contains("2")
        if (myInfo.singerInOperation) {
            mRootView.findViewById<ImageView>(R.id.song_list)?.visibility = View.VISIBLE
        } else {
            mRootView.findViewById<ImageView>(R.id.song_list)?.visibility = View.GONE
        }
    }

    /**
     * Implemented by the host to act on taps from this card and to learn when it closes.
     */
    interface ActionCallback {
        fun openGiftDialog(roomUser: RoomUser?)
        fun closeMicro(roomUser: RoomUser?)
        fun sendFourLeaf(fromEditText: Boolean)
        fun eraseGiftRankDialog(roomUser: RoomUser?)
        fun goToGiftWall()
        fun onDismiss()
    }

    private fun dealGiftTask() {
    }

    /**
     * Sends the exposure event each time the dialog resumes, not only on first show.
     */
    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_MyInfoCard", mapOf())
    }

    /**
     * Slides in from the bottom edge with the translate animation style.
     */
    override fun windowAnimation() = R.style.dialog_translate_animation

    override fun gravity() = Gravity.BOTTOM

    override fun windowMode() = 0

    /**
     * 打开房间等级页面
     */
    private fun openRoomLevelH5() {
        // Opens the room level page built from Const.H5URL.ROOM_LEVEL with no extra parameters,
        // then records the click event.
        ChatRoomRouter.openH5(
            H5Helper.buildUrl(
                Const.H5URL.ROOM_LEVEL,
                null
            )
        )
        ChatRoomEventUtil.trackClickGroupChatDetail_ViewPrivilege()
    }
}
