/*
 * Builds the video party room's top bar: the title and code label, the follow-owner button, the
 * owner-board button, the high-quality badge, an activity image button and a timed tip popup.
 * initView wires click handlers and starts requests on three activity-scoped ViewModels.
 * observeViewModel turns their LiveData results into view changes and into values passed to the
 * driver or to provide(). Follow state reaches the bar from several sources: the follow ViewModel,
 * the relationship response, the follow-owner message and the OwnerFollowStatus observer. All of
 * them funnel into setTitleContainerPadding and the follow button's visibility. Block messages
 * update the title, the board rank and the high-quality badge after the room is set up.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MedalInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnLineRank
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OwnerFollowStatus
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.getFragmentManager
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyConfigModel
import cn.syvefen.cpnt_voiceparty.videoparty.listener.RingVideoPartyInfoUpdateListener
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyConfigVM
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyRelationShipVM
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyUserFollowVM
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyEditNameDialog
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyMoreFunctionDialog
import cn.syvefen.cpnt_voiceparty.widget.VpButtonWithRedTip
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talnodor.rxretrofit.HttpSubscriber
import cn.syvefen.cpnt_voiceparty.ringhouse.getContext

/**
 *roomTopView
 */
class RingVideoPartyTopBlock(private val blockContainer: Container) :
    RingVideoPartyBaseBlock(blockContainer) {
    /**
     * Set once in initView from the room model's vpCode. setTitleContainerPadding reads it to
     * choose between 3dp and 9dp vertical padding.
     */
    private var uCode: String? = null

    /**
     * Scoped to the activity, so other blocks asking ViewModelProvider for the same class get this
     * same instance. It is null when the block has no activity.
     */
    private val entrySwitchConfigVM: RingVideoPartyConfigVM? by lazy {
        activity?.run {
            ViewModelProvider(this).get(RingVideoPartyConfigVM::class.java)
        }
    }

    /**
     * Evaluated once on first read and then cached. The title click instead asks the driver again
     * on every tap.
     */
    private val isOwner: Boolean by lazy { RingVideoPartyDriver.getInstance().isOwner() }


    /**
     * Kept only while the owner-board entry is switched on. The board button's click reads its
     * jumpUrl from here.
     */
    private var mSwitchConfigModel: RingVideoPartyConfigModel? = null

    /**
     * Holds the tip popup so the delayed dismiss and onDestroy can close it.
     */
    private var mTipPopupWindow: PopupWindow? = null

    private val relationShipVM: RingVideoPartyRelationShipVM? by lazy {
        activity?.run {
            ViewModelProvider(this).get(RingVideoPartyRelationShipVM::class.java)
        }
    }

    /**
     * Starts the relationship request for this room. Its answer arrives through
     * remindRelationLiveData in observeViewModel.
     */
    private fun checkFollowStatus(){
        relationShipVM?.getBasicLinkedData(blockContainer.getRoomId())
    }

    /**
     * Every observer is bound to the activity lifecycle. Nothing is observed when activity is
     * null.
     */
    private fun observeViewModel() {
        activity?.let { activity ->
            entrySwitchConfigVM?.entrySwitchData?.observe(activity) {
                // Non-success statuses are ignored, so the board button keeps whatever visibility
                // it had before.
                if (it.status == DataStatus.SUCCESS) {
                    it.data?.let { model ->
                        RingVideoPartyDriver.getInstance()?.provide(model)
                    }
                    // The "roomInsideOwnerRank" entry decides both whether the board button shows
                    // and whether its click has a jumpUrl to open.
                    val dataMap = it.data?.dataMap
                    val current = dataMap?.get("roomInsideOwnerRank")
                    if (current?.show == true) {
                        activity.findViewById<VpButtonWithRedTip>(R.id.tvOwnerBoard).visibility = View.VISIBLE
                        mSwitchConfigModel = it.data as RingVideoPartyConfigModel
                    } else {
                        activity.findViewById<VpButtonWithRedTip>(R.id.tvOwnerBoard).visibility = View.GONE
                    }
                }
            }
            // Banners are matched on sceneCode and positionDetailCode. These codes pair with the
            // ids list sent from initView, where 117 is only requested for owners.
            entrySwitchConfigVM?.hotBannerListLiveData?.observe(activity) { banners ->
                banners?.takeIf { it.isNotEmpty() }?.forEach { hotBannerBean ->
                    if (hotBannerBean?.sceneCode == 116L && hotBannerBean.positionDetailCode == "VIDEO_PARTY_ACTIVITY_BUTTON") {
                        // The image button is shown only when there is an image URL and the
                        // activity is not finishing. This keeps Glide from loading into a dead
                        // context.
                        if (hotBannerBean.showImage.isNullOrEmpty().not() && !GlideUtils.isActivityFinished(activity.baseContext)
                        ) {
                            rootView.findViewById<ImageView>(R.id.tvFurion)?.run {
                                letVisible()
                            }
                            // A CustomTarget is used so the drawable is applied by hand once
                            // ready.
                            rootView.findViewById<ImageView>(R.id.tvFurion)?.let { image ->
                                Glide.with(image).asDrawable()
                                    .load(hotBannerBean.showImage)
                                    .into(object : CustomTarget<Drawable?>() {
                                        override fun onResourceReady(
                                            resource: Drawable,
                                            transition: Transition<in Drawable?>?
                                        ) {
                                            image.setImageDrawable(resource)
                                        }

                                        // Nothing is cleared from the ImageView when Glide
                                        // releases the request.
                                        override fun onLoadCleared(drawable: Drawable?) {}
                                    })
                            }
                            rootView.findViewById<ImageView>(R.id.tvFurion)?.singleClick {
                                hotBannerBean.jumpUrl?.let { url ->
                                    ChatRoomRouter.openH5Router(url)
                                }
                            }
                        }
                    } else if (hotBannerBean?.sceneCode == 117L && hotBannerBean.positionDetailCode == "VIDEO_PARTY_ACTIVITY_BUBBLE") {
                        // An empty or null bubble text shows no popup.
                        if (hotBannerBean.content.isNullOrEmpty().not()) {
                            showTopTipView(hotBannerBean.content ?: "")
                        }
                    }
                }
            }
            // A value of 1 is treated as followed. Null or any other value counts as not followed
            // and shows the button for non-owners.
            followUserVM?.userFollowLiveData?.observe(activity) {
                activity.runOnUiThread {
                    rootView.findViewById<TextView>(R.id.tvFollowOwner)?.visibleOrGone(!isOwner && it != 1)
                    setTitleContainerPadding(it != null && it == 1)
                    this.provide(OwnerFollowStatus(it != null && it == 1))
                }
            }
            relationShipVM?.remindRelationLiveData?.observe(activity){
                it?.let {
                    // An onlineRank of -1 is skipped, so the driver keeps its previous online
                    // rank.
                    if (it.onlineRank != -1) {
                        RingVideoPartyDriver.getInstance()?.provide(OnLineRank(it.onlineRank))
                    }
                    // A positive ownerRank is put into the board label's format string. Zero or a
                    // negative value shows the plain label.
                    if (it.ownerRank > 0) {
                        rootView.findViewById<VpButtonWithRedTip>(R.id.tvOwnerBoard)?.apply {
                            setContent(String.format("群主榜第%d名", it.ownerRank))
                        }
                    } else {
                        rootView.findViewById<VpButtonWithRedTip>(R.id.tvOwnerBoard)?.apply {
                            setContent("群主榜")
                        }
                    }
                    // Incoming ext info is merged into the driver's cached map entry by entry. The
                    // full incoming map is then broadcast to other blocks, even entries the merge
                    // skipped.
                    if (!it.onlineUserExtInfo.isNullOrEmpty()){
                        RingVideoPartyDriver.getInstance()?.let { driver->
                            driver.userExtInfo?.let {oldExtInfo->
                                it.onlineUserExtInfo?.let { newInfo ->
                                    for ((k, v) in newInfo) {
                                        // Null values in the new map never overwrite or remove
                                        // cached entries.
                                        val oldValue = oldExtInfo[k]
                                        if (v != null){
                                            if (oldValue != null){
                                                // keep the cached entry unless the new one is strictly newer
                                                val newTimestamp = v.timestamp ?: 1L
                                                val oldTimestamp = oldValue.timestamp ?: 0L
                                                if (newTimestamp <= oldTimestamp){
                                                    continue
                                                }
                                            }
                                            oldExtInfo[k] = v
                                        }
                                    }
                                }
                            }
                        }
                        // Sent even when the driver has no cached map, so receivers still get the
                        // raw data.
                        sendMessage(RingVideoPartyBlockMessage.VIDEO_PARTY_USER_INFO_EXT_UPDATE, it.onlineUserExtInfo)
                    }
                    if (!it.medalInfo.isNullOrEmpty()){
                        // The non-null assertion holds because isNullOrEmpty was just checked
                        // false.
                        RingVideoPartyDriver.getInstance()?.provide(MedalInfo(it.medalInfo!!))
                    }
                    // With a relationship present, follow and remind flags come from it. The view
                    // changes run on the UI thread, while provide is called directly.
                    it.userRelationship?.let{relationship->
                        runOnUIThread {
                            rootView.findViewById<TextView>(R.id.tvFollowOwner)?.visibleOrGone(!isOwner && !relationship.follow)
                            setTitleContainerPadding(relationship.follow)
                        }
                        provide(OwnerFollowStatus(relationship.follow))
                        provide(RoomRemindStatus(relationship.reminded))
                    }?:run {
                        // With no relationship, everything resets to not followed and not
                        // reminded. The follow button then shows for every non-owner.
                        runOnUIThread {
                            rootView.findViewById<TextView>(R.id.tvFollowOwner)?.visibleOrGone(!isOwner)
                            setTitleContainerPadding(false)
                            provide(OwnerFollowStatus(false))
                            provide(RoomRemindStatus(false))
                        }
                    }
                    // A null status falls through to hiding the high-quality badge.
                    updateHighQualityState(it.highQualityOwnerStatus)
                }
            }
            // The rank is stored on the driver before the label is updated. Zero or below shows
            // the plain label.
            relationShipVM?.afterJoinRoomLiveData?.observe(activity){
                runOnUIThread {
                    RingVideoPartyDriver.getInstance()?.rankValue = it
                    if (it > 0) {
                        rootView.findViewById<VpButtonWithRedTip>(R.id.tvOwnerBoard)?.apply {
                            setContent(String.format("群主榜第%d名", it))
                        }
                    } else {
                        rootView.findViewById<VpButtonWithRedTip>(R.id.tvOwnerBoard)?.apply {
                            setContent("群主榜")
                        }
                    }
                }
            }
        }
    }

    /**
     * Vertical padding depends on whether a room code is shown: 3dp with the code, 9dp without.
     * The right padding switches between 12dp and 6dp depending on z, the followed flag. All
     * callers pass whether the owner is followed.
     */
    private fun setTitleContainerPadding(z:Boolean){
        if(uCode.isNullOrEmpty().not()) {
            rootView.findViewById<ConstraintLayout>(R.id.ctlTitle)?.setPadding(dp(12), dp(3), z.select(dp(12), dp(6)), dp(3))
        }else{
            rootView.findViewById<ConstraintLayout>(R.id.ctlTitle)?.setPadding(dp(12), dp(9), z.select(dp(12), dp(6)), dp(9))
        }
    }

    /**
     * 显示修改视频派对标题的Dialog
     */
    private fun showEditVideoNameDialog() {
        if (cannotShowDialog()) return
        // The dialog is prefilled with the title currently shown, not re-read from the room model.
        val roomName = rootView.findViewById<TextView>(R.id.tvVideoPartyTitle)?.text?.toString()
        RingVideoPartyEditNameDialog.newInstance(roomName, null).apply {
            mRingVideoPartyInfoUpdateListener = object : RingVideoPartyInfoUpdateListener {
                override fun onVideoPartyInfoUpdate(obj: Any?) {
                    // Only String results trigger the rename request. Other payloads are dropped.
                    if (obj is String) {
                        updateVideoRoomName(obj)
                    }
                }
            }
            // The dialog uses the fragment manager resolved for this block.
            show(getFragmentManager(this@RingVideoPartyTopBlock))
        }
    }

    /**
     * 显示右侧更多设置Dialog
     */
    private fun showMoreFunctionDialog() {
        if (cannotShowDialog()) return
        RingVideoPartyMoreFunctionDialog.newInstance().apply {
            show(getFragmentManager(this@RingVideoPartyTopBlock))
        }
    }

    /**
     * Waits 1000ms after the call before showing the tip. It checks again that the activity is
     * alive at that point, since it may finish during the wait.
     */
    private fun showTopTipView(content :String){
        if (!GlideUtils.isActivityFinished(getContext())) {
            rootView.findViewById<ImageView>(R.id.ivVideoPartyMore)?.postDelayed(
                {
                    if (!GlideUtils.isActivityFinished(getContext())) {
                        // Inflated with a null parent, so the popup layout's own size drives the
                        // wrap-content window.
                        val popupView = LayoutInflater.from(getContext()).inflate(R.layout.c_vp_layout_ring_video_party_bomb_tip, null)
                        popupView.findViewById<TextView>(R.id.tvContent)?.setText(content)
                        // -2 is WRAP_CONTENT for both width and height.
                        mTipPopupWindow = PopupWindow(-2, -2)
                        mTipPopupWindow?.setContentView(popupView)
                        mTipPopupWindow?.setFocusable(true)
                        mTipPopupWindow?.setOutsideTouchable(true)
                        // A transparent background drawable, together with focusable and
                        // outside-touchable, lets a tap outside close the popup.
                        mTipPopupWindow?.setBackgroundDrawable(ColorDrawable(0))
                        val point = IntArray(2)
                        // The anchor's window y position places the popup 28dp below the top of
                        // the more button, inset 4dp from the end edge.
                        rootView.findViewById<ImageView>(R.id.ivVideoPartyMore).getLocationInWindow(point)

                        rootView.findViewById<ImageView>(R.id.ivVideoPartyMore).let { anchorView ->
                            mTipPopupWindow?.showAtLocation(anchorView,
                                Gravity.TOP or Gravity.END,
                                Dp2pxUtils.dip2px(4f), point[1] + Dp2pxUtils.dip2px(28f))
                        }
                        // Auto-dismisses 3000ms after showing, unless the user already closed it
                        // or the activity is finishing.
                        rootView.findViewById<ImageView>(R.id.ivVideoPartyMore).postDelayed({
                            if (!GlideUtils.isActivityFinished(getContext())) {
                                if (mTipPopupWindow != null && mTipPopupWindow?.isShowing == true) {
                                    mTipPopupWindow?.dismiss()
                                }
                            }
                        }, 3000)
                        // Records that the tip has been shown. The flag is only written here.
                        ChatMKVUtil.putBoolean("online_bomb_tip", true)
                    }
                },  1000
            )
        }
    }

    /**
     * Only status 200 shows the badge and attaches its H5 link. Null and every other value hide
     * it.
     */
    private fun updateHighQualityState(status: Int?) {
        if (status != null && status == 200) {
            rootView.findViewById<TextView>(R.id.tvHighQuality)?.run {
                letVisible()
                singleClick {
                    ChatRoomRouter.openH5Router(Const.BASE_H5_URL + "chatroom/#/attention/video?activeIndex=1&opacity=0&fullScreen=true&viewport=cover")
                }
            }
        } else {
            rootView.findViewById<TextView>(R.id.tvHighQuality)?.letGone()
        }
    }


    /**
     * 修改视频派对标题名
     */
    private fun updateVideoRoomName(roomName: String) {
        // Sends type "1", the driver's room id and the new topic. The shown title is not changed
        // here; it is refreshed through MSG_UPDATE_VIDEO_PARTY_TITLE, which reads the room model.
        register(
            RingVideoPartyApi.updateRoomConfig(
                mapOf(
                    "type" to "1",
                    "roomId" to RingVideoPartyDriver.getInstance()?.getRoomId(),
                    "topic" to roomName))
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                    // The success toast says the name is under review and becomes visible to
                    // others only after approval.
                    override fun onNext(result: Any?) {
                        toast("官方两分钟内将完成派对名审核，审核通过后才会被大家看到哦")
                    }

                    // A null error message produces an empty toast.
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        super.onError(errorCode, errorMsg)
                        toast(errorMsg ?: "")
                    }
                })))
    }

    /**
     * Only these message types reach onReceiveMessage. Types not handled there fall into the empty
     * else branch.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return msgType == RingVideoPartyBlockMessage.MSG_UPDATE_VIDEO_PARTY_TITLE
                ||msgType==RingVideoPartyBlockMessage.MSG_BOMB_GAME_TIP
                ||msgType == RingVideoPartyBlockMessage.MSG_FOLLOW_OWNER_NOTIFY
                ||msgType == RingVideoPartyBlockMessage.MSG_UPDATE_GIFT_RANK
                ||msgType == RingVideoPartyBlockMessage.MSG_GOOD_OWNER_STATUS
    }

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, obj: Any?) {
        when(msgType){
            RingVideoPartyBlockMessage.MSG_UPDATE_VIDEO_PARTY_TITLE ->{
                runOnUIThread {
                    rootView.findViewById<TextView>(R.id.tvVideoPartyTitle)?.run {
                        // Reads the topic from the room model, not from the message payload. A
                        // null topic clears the title.
                        text = blockContainer.getVideoRoomModel().topic?:""
                    }
                }
            }
            // Marks the owner as followed locally without waiting for a relationship response.
            RingVideoPartyBlockMessage.MSG_FOLLOW_OWNER_NOTIFY ->{
                runOnUIThread {
                    rootView.findViewById<TextView>(R.id.tvFollowOwner)?.letGone()
                    this.provide(OwnerFollowStatus(true))
                    setTitleContainerPadding(true)
                }
            }

            RingVideoPartyBlockMessage.MSG_UPDATE_GIFT_RANK -> {
                // The payload must be an Int, or this cast throws before anything runs on the UI
                // thread.
                val rank = obj as Int
                runOnUIThread {
                    if (rank > 0) {
                        rootView.findViewById<VpButtonWithRedTip>(R.id.tvOwnerBoard)?.apply {
                            setContent(String.format("群主榜第%d名", rank))
                        }
                    } else {
                        rootView.findViewById<VpButtonWithRedTip>(R.id.tvOwnerBoard)?.apply {
                            setContent("群主榜")
                        }
                    }
                }
            }

            RingVideoPartyBlockMessage.MSG_GOOD_OWNER_STATUS->{
                // Accepts only a Map whose "highQualityOwnerStatus" value is a String. An Int
                // value or a missing key leaves the badge unchanged.
                var highQualityOwnerStatus : Int?=null
                if (obj is Map<*, *>) {
                    val map = obj as? Map<String, Any?>
                    map?.let {
                        (it["highQualityOwnerStatus"] as? String)?.let{
                            // A non-numeric string makes toInt throw NumberFormatException.
                            highQualityOwnerStatus = it.toInt()
                        }
                    }
                }
                highQualityOwnerStatus?.let{
                    runOnUIThread {
                        updateHighQualityState(highQualityOwnerStatus)
                    }
                }

            }
            else -> {}
        }
    }

    /**
     * Order matters: the OwnerFollowStatus observer is registered before the relationship request
     * and the LiveData observers, so provide calls from their results reach it.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        addObserver(OwnerFollowStatus::class.java, ownerFollowStatus)
        checkFollowStatus()
        observeViewModel()
        rootView.findViewById<TextView>(R.id.tvVideoPartyTitle)?.run {
            this.text = blockContainer.getVideoRoomModel().topic ?: ""
        }
        // uCode is assigned after observeViewModel has run, so any padding set before this line
        // used a null uCode.
        uCode = blockContainer.getVideoRoomModel()?.vpCode
        // The initial padding assumes the owner is followed (12dp right). Follow updates later
        // narrow it to 6dp.
        if (uCode.isNullOrEmpty().not()) {
            rootView.findViewById<TextView>(R.id.tvVideoPartyVP)?.letVisible()
            rootView.findViewById<TextView>(R.id.tvVideoPartyVP)?.text = uCode
            rootView.findViewById<ConstraintLayout>(R.id.ctlTitle)?.setPadding(dp(12), dp(3), dp(12), dp(3))
        } else {
            rootView.findViewById<TextView>(R.id.tvVideoPartyVP)?.letGone()
            rootView.findViewById<ConstraintLayout>(R.id.ctlTitle)?.setPadding(dp(12), dp(9), dp(12), dp(9))
        }
        // 视频派对标题点击事件
        rootView.findViewById<TextView>(R.id.tvVideoPartyTitle)?.singleClick {
            // The owner check is repeated on every tap instead of using the cached isOwner field.
            if (RingVideoPartyDriver.getInstance().isOwner()) {
                showEditVideoNameDialog()
            }
        }
        // 右侧更多功能事件
        rootView.findViewById<ImageView>(R.id.ivVideoPartyMore)?.singleClick {
            showMoreFunctionDialog()
        }
        //视频派对缩小
        rootView.findViewById<ImageView>(R.id.ivVideoPartyZoom)?.singleClick {
            // Finishing the container requires the driver to know the room owner. Otherwise only
            // the bad-network toast is shown.
            RingVideoPartyDriver.getInstance()?.roomOwner?.run {
                blockContainer.finish()
            } ?: run {
                MateToast.showToast(blockContainer.context.getString(R.string.c_vp_bad_network_for_zoom_video_party))
            }
            // The analytics click event is sent whether or not the room was closed.
            RingAnalyticsV2.getInstance().onEvent("clk", "Stowbutton_click", "Videopartyroom", null, null)
        }

        // Does nothing until a config with a board jumpUrl has been stored by the entry-switch
        // observer.
        rootView.findViewById<VpButtonWithRedTip>(R.id.tvOwnerBoard)?.singleClick {
           mSwitchConfigModel?.dataMap?.get("roomInsideOwnerRank")?.jumpUrl?.let {jumpUrl ->
               ChatRoomRouter.openH5Router(jumpUrl)
           }

        }
        rootView.findViewById<TextView>(R.id.tvFollowOwner)?.singleClick{
            val model = blockContainer.getVideoRoomModel()
            // Both ids are required. An empty or null value makes the tap a no-op.
            if (model.roomId.isNullOrEmpty() || model.ownerId.isNullOrEmpty()){
                return@singleClick
            }
            // The owner id passed is the value returned by DataCenter.genUserIdEcpt, not the raw
            // ownerId. The result returns through userFollowLiveData.
            followUserVM?.updateFollowState(model.roomId,DataCenter.genUserIdEcpt(model.ownerId),true)
        }


        // Starts the entry-switch request that the entrySwitchData observer handles.
        entrySwitchConfigVM?.functionEntrySwitch()
        // Scene "116" is always requested. "117", the bubble tip, is added only when the container
        // reports an owner.
        val ids = mutableListOf<String>()
        ids.add("116")
        if(blockContainer.isOwner()){
            ids.add("117")
        }
        entrySwitchConfigVM?.getContentRecommend(ids)
    }

    /**
     * Declared after initView, but property initializers run at construction, so the observer
     * exists before initView registers it.
     */
    private val ownerFollowStatus :IObserver<OwnerFollowStatus> = object : IObserver<OwnerFollowStatus> {
        override fun onChanged(data: OwnerFollowStatus?) {
                // Hidden for owners and whenever followed is true. A null data value counts as not
                // followed.
                rootView.findViewById<TextView>(R.id.tvFollowOwner)?.visibleOrGone(isOwner.not() && data?.followed != true)
                setTitleContainerPadding(data?.followed == true)
        }
    }

    /**
     * Activity-scoped, so the follow state is shared with any other block of the same activity
     * that requests this class.
     */
    internal val followUserVM:RingVideoPartyUserFollowVM? by lazy {
        activity?.run {
            ViewModelProvider(this).get(RingVideoPartyUserFollowVM::class.java)
        }
    }

    /**
     * Closes a tip still on screen and unregisters the observer added in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mTipPopupWindow != null && mTipPopupWindow?.isShowing == true) {
            mTipPopupWindow?.dismiss()
        }
        removeObserver(OwnerFollowStatus::class.java,ownerFollowStatus)
    }
}
