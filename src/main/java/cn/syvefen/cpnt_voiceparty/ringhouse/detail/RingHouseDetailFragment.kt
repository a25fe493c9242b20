/*
 * Shows a party room's detail panel as a bottom sheet. newInstance packs the room, the viewer's
 * role, the owner and the join type into arguments, and initView unpacks them, binds the views and
 * asks RingHouseDetailViewModel for the room detail. Three LiveData observers feed the panel: the
 * detail result fills the notices and the last topic, and for non-owners also the remind and
 * follow buttons; the follow and remind results change the cached detail in place and pass the
 * change to the ringHouseDriver container. Owners get edit entry points whose results return
 * through updateRoomName and updateRoomPreNotice. Hiding the sheet finishes the host activity.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.DialogUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.HeadKtHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.LiveRoomDetailModel
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.mvvm.RingHouseDetailViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ringHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.RingHouseLastPartyDialog
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_voiceparty.util.expandViewTouchDelegate
import cn.syvefen.lib.basic.utils.OSUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior

import cn.syvefen.lib.basic.utils.ClipboardUtil
import cn.syvefen.lib.widget.toast.MateToast

/**
 * IPageParams is met by id() and params(), which give the page key and the room fields sent with
 * page events.
 */
class RingHouseDetailFragment : BaseKotlinFragment(), IPageParams{
    /**
     * Stays null until initBottomSheetBehavior runs inside initView. The mask tap and the
     * hidden-state callback both depend on it.
     */
    internal var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var llContent: LinearLayout? = null
    private var tvRemind: TextView? = null
    private var tvFollow: TextView? = null
    private var chatRoomModel: ChatRoomModel? = null
    /**
     * When null, neither the owner branch nor the non-owner branch runs, so the edit icon, arrow
     * and action row keep their layout defaults and the detail observer sets no notice text.
     */
    internal var myInfoInRoom: MyInfoInRoom? = null
    private var roomOwnerUser: RoomUser? = null
    /**
     * Holds the last detail from liveRoomDetailLiveData. The follow and remind observers change
     * its fields in place. It is null until the first response, so handleFollow and
     * toggleRoomRemind do nothing before then.
     */
    private var liveRoomDetailModel: LiveRoomDetailModel? = null
    private var tvRoomName: TextView? = null
    private var tvPrenotice: TextView? = null
    private var tvNotice: TextView? = null
    private var tvLastParty: TextView? = null
    private var joinType: Int? = null

    /**
     * Scoped to this fragment and created on first access, which is in
     * observeRingHouseDetailViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[RingHouseDetailViewModel::class.java]
    }

    /**
     * Has two outcomes. If the owner is already followed, it opens a one-to-one conversation with
     * them. If not, it asks the view model to follow, and the result arrives in
     * followUserLiveData. Nothing happens while the detail or the owner is null.
     */
    internal fun handleFollow() {
        liveRoomDetailModel?.let { detail ->
            if (detail.followed) {
                roomOwnerUser?.let { owner ->
                    RingRouter.instance().route("/im/conversationActivity")
                        .withInt("chatType", 1)
                        .withString("userIdEcpt", DataCenter.genUserIdEcpt(owner.userId))
                        .withString("source", "chatroom")
                        .navigate()
                }
            } else {
                roomOwnerUser?.let { owner ->
                    viewModel.followUser(owner.userId)
                }
            }
        }
    }

    /**
     * 初始化 BottomSheetBehavior
     */
    private fun initBottomSheetBehavior() {
        // BottomSheetBehavior.from throws if the view has no BottomSheetBehavior in its
        // CoordinatorLayout params, so the layout must declare one on ll_content.
        llContent?.let {
            bottomSheetBehavior = BottomSheetBehavior.from(it)
        }
        bottomSheetBehavior?.run {
            // Hideable is needed so that STATE_HIDDEN, set by the mask tap, can be reached.
            // skipCollapsed sends a downward drag from expanded straight to hidden.
            isHideable = true
            skipCollapsed = true
            peekHeight = dpToPx(493)

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Hiding closes the whole host activity, not just this fragment, whether a
                        // swipe or the mask tap caused it.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            // 处理隐藏状态
                            activity?.finish()
                        }
                    }
                }
                // Left empty on purpose, since BottomSheetCallback requires both overrides.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_ring_house_detail
    }

    /**
     * 解析参数
     */
    private fun initParams() {
        // A missing key, or missing arguments, leaves each of these fields null.
        chatRoomModel = arguments?.getSerializable (KEY_CHAT_ROOM_MODEL) as ChatRoomModel?
        myInfoInRoom = arguments?.getSerializable (KEY_MY_INFO_IN_ROOM) as MyInfoInRoom?
        roomOwnerUser = arguments?.getSerializable (KEY_ROOM_OWNER_USER) as RoomUser?
        joinType = arguments?.getInt(KEY_ROOM_JOIN_TYPE) ?: 0
    }

    /**
     * Reads the room from ringHouseDriver, not from the argument. It is true only when a driver
     * and a room exist and createFrom equals 4. Any missing piece gives false, which keeps the
     * sections below visible.
     */
    private fun isMelancholyRoom(): Boolean{
        val isMelancholyRoom = ringHouseDriver?.let { driver ->
            val chatRoom = getChatRoomModel(driver)
            (chatRoom?.createFrom ?: 0) == 4
        } ?: false
        return isMelancholyRoom
    }

    override fun initView() {
        initParams()
        mRootView.run {
            val maskView = findViewById<View>(R.id.mask_view)
            llContent = findViewById(R.id.ll_content)
            val slideBar = findViewById<View>(R.id.slide_bar)
           // The slide bar picks its night drawable from a stored preference flag, not from the
           // system theme.
           slideBar.setBackgroundResource(
                if (SPUtils.getBoolean(cn.syvefen.android.square.R.string.sp_night_mode))
                    cn.syvefen.android.square.R.drawable.shape_share_slide_bar_night
                else cn.syvefen.android.square.R.drawable.shape_share_slide_bar
            )
            val avatarView = findViewById<RingAvatarView>(R.id.avatarView)
            tvRoomName = findViewById(R.id.tv_room_name)
            val ivEdit = findViewById<ImageView>(R.id.iv_edit)
            val tvFm = findViewById<TextView>(R.id.tv_fm)
            val ivCopy = findViewById<ImageView>(R.id.iv_copy)
            val clPrenotice = findViewById<ConstraintLayout>(R.id.cl_prenotice)
            clPrenotice.visibleOrGone(!isMelancholyRoom())
            val ivArrow = findViewById<ImageView>(R.id.iv_arrow_prenotice)
            // Enlarges the tap area of the edit icon and the copy icon past their drawn bounds: 12
            // dp on three sides and 1 dp on the fourth.
            ivEdit.expandViewTouchDelegate(dpToPx(1), dpToPx(12), dpToPx(12), dpToPx(12))
            ivCopy.expandViewTouchDelegate(dpToPx(12), dpToPx(1), dpToPx(12), dpToPx(12))
            tvPrenotice = findViewById(R.id.tv_prenotice)
            tvNotice = findViewById(R.id.tv_notice)
            val clLastParty = findViewById<ConstraintLayout>(R.id.cl_last_party)
            clLastParty.visibleOrGone(!isMelancholyRoom())
            tvLastParty = findViewById(R.id.tv_last_party)
            val clAction= findViewById<ConstraintLayout>(R.id.cl_action)
            tvRemind = findViewById(R.id.tv_remind)
            tvFollow = findViewById(R.id.tv_follow)
            // Must run after llContent is assigned above, because it builds the behavior from that
            // view.
            initBottomSheetBehavior()
            // Owners see the edit icon and prenotice arrow but not the remind/follow row. Everyone
            // else sees the reverse.
            myInfoInRoom?.let { roomUser ->
                if (roomUser.isOwner){
                    ivEdit.visibility = View.VISIBLE
                    ivArrow.visibility = View.VISIBLE
                    clAction.visibility = View.GONE
                }else{
                    ivEdit.visibility = View.GONE
                    ivArrow.visibility = View.GONE
                    clAction.visibility = View.VISIBLE
                }
                roomOwnerUser?.let { user->
                    HeadHelper.setNewAvatar(avatarView, user.avatarName, user.avatarColor)
                    // The pendant is loaded at 75 dp and applied to the avatar asynchronously in
                    // the callback.
                    HeadKtHelper.loadAvatarPendant(user.commodityUrl, avatarView, ScreenUtils.dpToPx(75f).toInt()) { drawable ->
                        avatarView.setGuardianPendant(drawable)
                    }
                }
            }

            chatRoomModel?.let { model->
                tvRoomName?.text = model.getRoomName()
                tvFm?.text = model.roomUCode
            }

            // Every tap handler here uses the same throttle. The time is stored on every tap,
            // including ignored ones, so a burst stays blocked. For taps at 0, 300 and 700 ms,
            // only the first runs: 300−0 < 500, and 700−300 = 400 < 500.
            ivEdit.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - ivEdit.getLastClickTime() >= 500) {
                    // Sends edit mode 1 from this icon. The prenotice row sends mode 2.
                    showEditDialog(1)
                }
                ivEdit.setLastClickTime(currentTime)
            }
            
            ivCopy.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - ivCopy.getLastClickTime() >= 500) {
                    // Copies whatever tvFm currently shows, which is the roomUCode set above.
                    ClipboardUtil.copyToClipboard(this@RingHouseDetailFragment.context,tvFm.text.toString())
                    MateToast.showToast("派对号已复制")
                }
                ivCopy.setLastClickTime(currentTime)
            }

            clPrenotice.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - clPrenotice.getLastClickTime() >= 500) {
                    // A non-owner tap does nothing, but it still updates the throttle timestamp.
                    myInfoInRoom?.let { roomUser ->
                        if (roomUser.isOwner){
                            showEditDialog(2)
                        }
                    }
                }
                clPrenotice.setLastClickTime(currentTime)
            }

            clLastParty.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - clLastParty.getLastClickTime() >= 500) {
                    showLastPartyDialog()
                }
                clLastParty.setLastClickTime(currentTime)
            }

            tvRemind?.run {
                setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - getLastClickTime() >= 500) {
                        toggleRoomRemind()
                    }
                    setLastClickTime(currentTime)
                }
            }
            tvFollow?.run {
                setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - getLastClickTime() >= 500) {
                        handleFollow()
                    }
                    setLastClickTime(currentTime)
                }
            }
            maskView.run {
                setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - getLastClickTime() >= 500) {
                        // Hiding the sheet triggers the STATE_HIDDEN callback, which finishes the
                        // activity.
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    setLastClickTime(currentTime)
                }
            }
        }
        // Observers are attached first. The fetch runs only when a room model was passed; without
        // one, the panel keeps its layout defaults.
        observeRingHouseDetailViewModel()
        chatRoomModel?.let {
            viewModel.getLiveRoomDetail(it.id)
        }
    }

    /**
     * room_id falls back to an empty string when no room was passed. room_type is the join type as
     * text, e.g. 2 becomes "2".
     */
    override fun params(): MutableMap<String, Any> {

        return mutableMapOf<String, Any>(
            "room_id" to (chatRoomModel?.id ?: ""),
            "room_type" to "${joinType.toString()}"
        )
    }

    private fun observeRingHouseDetailViewModel() {
        // Stores the detail even when it is null, which clears the cached model that the follow
        // and remind handlers rely on.
        viewModel.liveRoomDetailLiveData.observe(this) {detail ->
            this.liveRoomDetailModel = detail
            detail?.let {
                tvLastParty?.text = detail.lastTopic ?: ""
                myInfoInRoom?.let { roomUser ->
                    //非房主
                    if (!roomUser.isOwner) {
                        // Non-owners and owners get different default texts when the trailer or
                        // notice is empty. The remind and follow buttons are refreshed only for
                        // non-owners, whose action row is visible.
                        tvPrenotice?.text = if (!TextUtils.isEmpty(detail.partyTrailer)) detail.partyTrailer else getString(
                            R.string.c_vp_prenotice_tenant_default
                        )
                        tvNotice?.text = if (!TextUtils.isEmpty(detail.partyNotice)) detail.partyNotice else getString(
                            R.string.c_vp_notice_tenant_default
                        )
                        updateRemindState(detail)
                        updateFollowState(detail)
                    }else{
                        tvPrenotice?.text = if (!TextUtils.isEmpty(detail.partyTrailer)) detail.partyTrailer else getString(
                            R.string.c_vp_prenotice_default)
                        tvNotice?.text = if (!TextUtils.isEmpty(detail.partyNotice)) detail.partyNotice else getString(
                            R.string.c_vp_notice_default)
                    }
                }
            }
        }

        // A null result counts as failure. On success, followed is set locally without refetching,
        // the button text is refreshed and the container is told through MSG_FOLLOW_OWNER_NOTIFY.
        viewModel.followUserLiveData.observe(this) { result ->
            if (result == null) {
                toast("关注失败")
            } else {
                toast("关注成功")
                liveRoomDetailModel?.let { model ->
                    model.followed = true
                    updateFollowState(model)
                    ringHouseDriver?.container?.sendMessage(BlockMessage.MSG_FOLLOW_OWNER_NOTIFY)
                }
            }
        }

        viewModel.setRemindLiveData.observe(this) { result ->
            result?.let {
                liveRoomDetailModel?.let { model ->
                    model.openCreateTip = !model.openCreateTip
                    updateRemindState(model)
                    // Publishes the new remind state to the container under KEY_ROOM_REMIND_STATUS
                    // for other parts of the room to read.
                    ringHouseDriver?.container?.provideX(ProviderKey.KEY_ROOM_REMIND_STATUS, RoomRemindStatus(model.openCreateTip))
                }
            }
        }
    }

    /**
     * Needs both the room and the owner, and sends the owner's id in the form produced by
     * genUserIdEcpt.
     */
    private fun setRemind(show: Boolean) {
        chatRoomModel?.let { room ->
            roomOwnerUser?.let { owner ->
                val userEcpt = DataCenter.genUserIdEcpt(owner.userId)
                viewModel.setRemind(room.id, userEcpt, show)
            }
        }
    }

    /**
     * 查看上期派对
     */
    internal fun showLastPartyDialog() {
        // Skips the dialog when the activity is gone, since showing it would need a live fragment
        // manager.
        if (GlideUtils.isActivityFinished(activity)) {
            return
        }
        chatRoomModel?.let {
            RingHouseLastPartyDialog.newInstance(it.id)
                .show(requireActivity().supportFragmentManager, "")
        }
    }

    /**
     * 显示开启权限弹窗
     */
    private fun showOpenPermissionDialog(block: () -> Unit) {
        // The prompt appears only on Vivo or EMUI devices, and only until the stored flag is set.
        val hasShownOpenDialog = SKV.single().getBoolean(KEY_IS_SHOW_PERMISSION_DIALOG, false)
        if ((OSUtils.isVivo() || OSUtils.isEmui()) && !hasShownOpenDialog) {
            val attributeConfig = RingDialog.AttributeConfig()
            attributeConfig.cancelOnTouchOutside = false
            attributeConfig.dialogType = RingDialogType.P12
            attributeConfig.title = "开启消息通知"
            attributeConfig.content = "开启通知权限，第一时间接收提醒"
            attributeConfig.confirmText = "开启"
            attributeConfig.cancelText = "拒绝"
            // Only confirm runs block. Cancel does nothing, so the remind stays off.
            attributeConfig.confirmListener = {
                block()
            }
            val dialog = RingDialog.build(attributeConfig)
            dialog.showDialog(parentFragmentManager)
            // The flag is saved as soon as the prompt is shown, so it never appears again even if
            // the user declined.
            SKV.single().putBoolean(KEY_IS_SHOW_PERMISSION_DIALOG, true)
        } else {
            block()
        }
    }

    /**
     * 修改派对开播提醒
     */
    internal fun toggleRoomRemind() {
        // The tracked value is the target state: "0" when turning the remind off and "1" when
        // turning it on.
        liveRoomDetailModel?.let { model->
            RoomChatEventUtilsV2.trackClickGroupChatDetail_RoomRemind(if (model.openCreateTip) "0" else "1", this)
            if (model.openCreateTip) {
                if (GlideUtils.isActivityFinished(activity)) {
                    return
                }
                // Turning off asks for confirmation first. Only button index 1 goes on to call
                // setRemind(false).
                DialogUtil.showDialog(
                    requireActivity(), getString(R.string.create_room_tip3), getString(R.string.create_room_tip4), getString(R.string.sure_close), getString(
                        R.string.keep_open
                    )
                ) { index, dialog ->
                    dialog.dismiss()
                    if (index == 1) {
                        setRemind(false)
                    }
                }
            } else {
                // Turning on may pass through the notification prompt first, and setRemind(true)
                // runs only if that prompt is confirmed or skipped.
                showOpenPermissionDialog {
                    setRemind(true)
                }
            }
        }
    }

    /**
     * 关注状态
     */
    private fun updateFollowState(model: LiveRoomDetailModel?) {
        model?.run {
            // Followed shows the go-chat label, matching handleFollow's routing. Otherwise it
            // shows the follow label.
            tvFollow?.text = getString(if (followed) R.string.c_vp_go_chat else R.string.c_vp_follow_ta)
        }
    }

    private fun updateRemindState(model: LiveRoomDetailModel?) {
        model?.run {
            // Pairs text, text colour and background for each state, so a new state needs all
            // three set.
            if (openCreateTip) {
                tvRemind?.text = getString(R.string.c_vp_create_room_tip2)
                tvRemind?.setTextColor(resources.getColor(R.color.color_s_03))
                tvRemind?.setBackgroundResource(R.drawable.c_ct_bg_gray_corner_24)
            } else {
                tvRemind?.text = getString(R.string.c_vp_create_room_tip1)
                tvRemind?.setTextColor(resources.getColor(R.color.color_s_00))
                tvRemind?.setBackgroundResource(R.drawable.bg_s01_corner_24)
            }
        }
    }

    /**
     * Routes to the edit screen with the current name, id, classify code and trailer. Navigating
     * with REQUEST_CODE_EDIT lets the host activity receive the result and call the update methods
     * below.
     */
    fun showEditDialog(model: Int){
        if (GlideUtils.isActivityFinished(activity)) {
            return
        }
        chatRoomModel?.let { room->
            RingRouter.instance().build("/chat/houseDetailEdit")
                .withInt("edit_model",model)
                .withString("room_name", room.getRoomName())
                .withString("room_id",room.id)
                .withInt("classify_code", room.classifyCode)
                .withString("room_prenotice", liveRoomDetailModel?.partyTrailer ?: "")
                .navigate(REQUEST_CODE_EDIT,requireActivity())
        }
    }

    /**
     * The page key reported along with params().
     */
    override fun id(): String = "GroupChat_RoomDetail"


    /**
     * Keeps the model and the label in step; a null name becomes an empty string in both.
     */
    fun updateRoomName(roomName: String?){
        chatRoomModel?.setRoomName(roomName ?: "")
        tvRoomName?.text = roomName ?: ""
    }

    /**
     * If the detail has not loaded yet, only the label changes. A later detail response would then
     * overwrite it.
     */
    fun updateRoomPreNotice(preNotice: String?){
        liveRoomDetailModel?.partyTrailer = preNotice ?: ""
        tvPrenotice?.text = preNotice ?: ""
    }

    companion object {
        const val KEY_IS_SHOW_PERMISSION_DIALOG = "is_show_permission_dialog"
        const val KEY_CHAT_ROOM_MODEL = "chat_room_model"
        const val KEY_ROOM_OWNER_USER = "room_owner_user"
        const val KEY_ROOM_JOIN_TYPE = "room_join_type"
        const val KEY_MY_INFO_IN_ROOM = "my_info_in_room"
        /**
         * The request code for the edit screen opened in showEditDialog.
         */
        const val REQUEST_CODE_EDIT = 2021

        /**
         * Each model may be null. The join type is always written, so a fragment built here reads
         * it back as given.
         */
        fun newInstance(
            chatRoomModel: ChatRoomModel?,
            myInfoInRoom: MyInfoInRoom?,
            roomOwnerUser: RoomUser?,
            roomJoinType: Int
        ): RingHouseDetailFragment {
            val fragment = RingHouseDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_CHAT_ROOM_MODEL, chatRoomModel)
            bundle.putSerializable(KEY_MY_INFO_IN_ROOM, myInfoInRoom)
            bundle.putSerializable(KEY_ROOM_OWNER_USER, roomOwnerUser)
            bundle.putInt(KEY_ROOM_JOIN_TYPE, roomJoinType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
