/*
 * Runs the screen where a user sets up a video or voice party and then creates and joins it.
 * initView starts avatar resource loading and requests random names, the system list, party
 * categories and backgrounds, and the LiveData observers in observeViewModel fill the panel and
 * choose default avatar and background. Switching tabs sets onlineType and calls
 * updateVideoPartyContentContain, which fills flContent with a no-permission view, the video view
 * or the voice view. The fields lastState, onlineType, selectAvatar, selectAtmosphereId and
 * connectTypeId are shared by the panel callbacks, the dialogs and the create call. A non-null
 * videoPartyDetailLiveData value joins the room and finishes with result 2022.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.ui.NawaAvatarResLoadViewModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseVmActivity
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.TimeUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpActivityVideoPartyNawaCreateLayoutBinding
import cn.syvefen.cpnt_voiceparty.interceptor.CreateVideoPartyInterceptor
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyRouter
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAtmosphereModel
import cn.syvefen.cpnt_voiceparty.videoparty.listener.RingVideoPartyInfoUpdateListener
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAtmosphereListVM
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAvatarVM
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyCreateVM
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyListVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyCreatePanelView
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyNoPermissionView
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyVoiceView
import cn.syvefen.cpnt_voiceparty.videoparty.view.VideoPartyVideoView
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.utils.Avatar3DUtils
import cn.syvefen.lib.widget.floatlayer.viewer.DurationFloatWindow
import cn.syvefen.lib.widget.floatlayer.viewer.TipFloatWindow

import com.bumptech.glide.Glide
import com.quarolor.pta.entity.AvatarPTA

import org.greenrobot.eventbus.Subscribe

/**
 * handleEvent below is an EventBus subscriber, so this activity is marked for EventBus
 * registration; the router path is guarded by CreateVideoPartyInterceptor.
 */
@Router(path = "/chat/createVideoRoom", interceptors = [CreateVideoPartyInterceptor::class])
@StatusBar(show = false)
@RegisterEventBus
class RingVideoPartyCreateActivity : BaseVmActivity<CVpActivityVideoPartyNawaCreateLayoutBinding, RingVideoPartyCreateVM>() {

    /**
     * Stays null until a random name is bound or the edit dialog returns a String;
     * checkCreateParty counts null or empty as no name.
     */
    private var mVideoPartyName : String? = null
    /**
     * One MATCH_PARENT params object is reused for every child added to flContent, and onDestroy
     * drops it.
     */
    private var contentLayoutParams: FrameLayout.LayoutParams? = null

    /**
     * The three content views are built lazily by the build* methods and reused across tab
     * switches.
     */
    private var noPermissionView : RingVideoPartyNoPermissionView? = null
    private var videoView : VideoPartyVideoView? = null
    private var voiceView :RingVideoPartyVoiceView? = null
    /**
     * Slide distance of the tab highlight; startAnimation moves bgClickTab between 0 and this
     * value.
     */
    private val tabWidth : Float by lazy {
        dp(52).toFloat()
    }
    // Content state: 2 = video, 3 = voice
    private var lastState = 0
    /**
     * Passed to createAndJoin as the connect type; starts at 2 and is replaced by the
     * connect-number dialog result.
     */
    private var connectTypeId = 2
    // Online type: 1 = video, 2 = voice
    private var onlineType = 1
    /**
     * Filled from appSystemListLiveData; showUse2dDialog does nothing while it is null or empty.
     */
    private var highSystemList :ArrayList<String>? = null
    /**
     * Set only when a non-empty name list arrives, then handed to the edit-name dialog.
     */
    private var randomNames : ArrayList<String>? = null
    private var atmosphereList : ArrayList<RingVideoAtmosphereModel>? = null
    /**
     * Last sorted avatar list, handed to the avatar dialog when it opens.
     */
    private var avatarList : ArrayList<NawaAvatarMo>? = null
    /**
     * Non-null only while the avatar dialog is showing, because its dismiss listener clears it;
     * the avatarInfoList observer uses this to choose between refreshing the dialog and initial
     * selection.
     */
    private var avatarDialog: VideoPartyAvatarBottomSheetDialog? = null
    /**
     * Starts from the intent extra and is then replaced by the matching list entry or by a dialog
     * choice.
     */
    private var selectAvatar : NawaAvatarMo? = null
    /**
     * Zero means no background chosen yet, which lets the atmosphere observer pick the first
     * entry.
     */
    private var selectAtmosphereId : Long = 0
    private var selectedAvatarId : Long = 0
    private var selectedAvatarUrl: String? = null
    /**
     * Set by DoAvatarFinish and reset to 0 after each avatar list emission.
     */
    private var updateAvatarId : Long = 0

    private var durationFloatWindow: DurationFloatWindow<TextView>? = null
    /**
     * True from startAnimation until the animation ends; tab clicks are ignored meanwhile so the
     * highlight is never driven by two animators.
     */
    private var inAnimator = false

    /**
     * The ViewModels are created on first use and scoped to this activity through
     * ViewModelProvider(this).
     */
    private val atmosphereListVM by lazy {
        ViewModelProvider(this)[RingVideoPartyAtmosphereListVM::class.java]
    }

    private val avatarVM by lazy {
        ViewModelProvider(this)[RingVideoPartyAvatarVM::class.java]
    }

    private val avatarLoadViewModel by lazy {
        ViewModelProvider(this)[NawaAvatarResLoadViewModel::class.java]
    }

    private val partyListVM by lazy {
        ViewModelProvider(this)[RingVideoPartyListVM::class.java]
    }
    /**
     * Video mode needs both camera and microphone, voice mode only the microphone.
     */
    private val videoPermissions: Array<String> = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )
    private val voicePermissions: Array<String> = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )


    /**
     * Returns the cached params, creating and caching them on the first call.
     */
    private fun buildContentLayoutParams() = contentLayoutParams ?: kotlin.run {
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT).apply {
            contentLayoutParams = this
        }
    }

    /**
     * The view is created once, but the outer apply runs on every call, so the tip always reflects
     * the permission set passed now. When the user grants, the content for the current onlineType
     * is shown (1 gives state 2, otherwise 3); when the user denies, voice state 3 is shown.
     */
    private fun buildNoPermissionView(permission : Array<String>) = (noPermissionView ?: kotlin.run {
        RingVideoPartyNoPermissionView(this).apply {
            mOnPermissionCallback = object : RingVideoPartyNoPermissionView.OnPermissionCallback {
                override fun onPermissionGrant(granted: Boolean) {
                    if (granted) {
                        updateVideoPartyContentContain(if (onlineType == 1) 2 else 3,true)
                    }else{
                        updateVideoPartyContentContain(3,true)
                    }
                }
            }
            noPermissionView = this
        }
    }).apply {
        setPermissionTip(permission)
    }

    /**
     * Built once and cached; initViewModel is given this activity for both of its arguments.
     */
    private fun buildVideoView() = videoView ?: kotlin.run {
        VideoPartyVideoView(this).apply {
            initViewModel(this@RingVideoPartyCreateActivity, this@RingVideoPartyCreateActivity)
            videoView = this
        }
    }

    private fun buildVoiceView() = voiceView ?: kotlin.run {
        RingVideoPartyVoiceView(this).apply {
            voiceView = this
        }
    }

    /**
     * Returns (hasName, hasPermission) for updateCreatePartyBtnState. The permission set follows
     * lastState, not onlineType: with lastState 3, a name set and only the microphone granted, the
     * result is (true, true).
     */
    private fun checkCreateParty() : Pair<Boolean,Boolean> {
        val hasName = !mVideoPartyName.isNullOrEmpty()
        val hasPermission = if (lastState == 2){
            Permissions.hasAllPermissions(this,videoPermissions)
        }else{
            Permissions.hasAllPermissions(this,voicePermissions)
        }
        return Pair(hasName,hasPermission)
    }

    /**
     * Lets the voice tip show at most once per calendar day per user. With no stored time, or a
     * time from an earlier day, it stores now and returns true; a time stored earlier today
     * returns false.
     */
    private fun checkShowTip() : Boolean {
        val suggestTime = SKV.single().getLong(SHOW_SUGGEST_TIME +DataCenter.getUserIdEcpt(),0)
        if (suggestTime != 0L && TimeUtils.isSameData(System.currentTimeMillis(), suggestTime)) {
            return false
        }
        SKV.single().putLong(SHOW_SUGGEST_TIME +DataCenter.getUserIdEcpt(), System.currentTimeMillis())
        return true
    }

    /**
     * initParams runs before initViews because initViews reads selectedAvatarUrl and its first
     * updateSwitchStatus builds the video view from selectAvatar.
     */
    override fun initView() {
        loadAvatarResource()
        initParams()
        initViews()
        observeViewModel()
        viewModel.getAppSystemList()
        viewModel.getRandomVideoPartyName()
        partyListVM.queryVideoPartyCategoryList(2)
        atmosphereListVM.getBackgroundList()
    }

    /**
     * Shows the avatar icon at once. If the manager returns a downloaded model and the video view
     * exists, that model is applied directly; otherwise the v3 detail is requested and the
     * avatarDetailLiveData observer applies it.
     */
    private fun handleAvatar(selectAvatar : NawaAvatarMo?) {
        selectAvatar?.let { nawaAvatar ->
            val type = nawaAvatar.type
            val avatarId = nawaAvatar.userOwnAvatarInfo?.avatarId
            binding.panelView.updateMyImage(nawaAvatar.userOwnAvatarInfo?.avatarIcon)
            val partyDetailModel = RingVideoPartyManager.checkAvatarDownloadReturn(nawaAvatar)
            if (partyDetailModel != null && videoView != null){
                videoView?.updateVideoPartyAvatar(partyDetailModel,false)
            }else{
                avatarVM.getAvatarResourceDetailV3(type,avatarId)
            }
        }
    }

    private fun initParams() {
        // Missing extras leave selectAvatar null, selectedAvatarId 0 and selectedAvatarUrl null.
        selectAvatar = intent?.getSerializableExtra(KEY_SELECT_AVATAR) as? NawaAvatarMo
        selectedAvatarId = intent?.getLongExtra("selectedAvatarId",0L) ?: 0L
        selectedAvatarUrl = intent?.getStringExtra("selectedAvatarUrl")
    }

    private fun initViews() {
        binding.tvTitle.text = "创建${RingVideoPartyManager.videoPartyName}"
        (binding.ctlTitle.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = ScreenUtils.getStatusBarHeight()
        binding.panelView.updateMyImage(selectedAvatarUrl)
        // Setting the content height to the screen width makes the preview area square.
        binding.flContent.layoutParams?.height = ScreenUtils.getScreenWidth()
        // lastState is still 0 here, so this call sets up the first content view.
        updateSwitchStatus(2)

        // Going back still returns result 2022 with the simplified current avatar, so the caller
        // can update its image.
        binding.ivBack.singleClick {
            val intent = Intent()
            intent.putExtra("modify_image",CommonUtil.toSimpleAvatar(selectAvatar))
            setResult(2022,intent)
            finish()
        }

        // Acts only when no animation is running and the video tab is not already active; false
        // slides the highlight back to 0.
        binding.tvSwitchVideo.singleClick {
            if (!inAnimator && onlineType != 1){
                startAnimation(false)
                updateSwitchStatus(2)
            }
        }

        // Acts only when no animation is running and the voice tab is not already active; true
        // slides the highlight to tabWidth.
        binding.tvSwitchVoice.singleClick {
            if (!inAnimator && onlineType != 2){
                startAnimation(true)
                updateSwitchStatus(3)
            }
        }

        binding.panelView.mOnPanelItemClickListener = object : RingVideoPartyCreatePanelView.OnPanelItemClickListener {
            override fun onUpdateClassify() {
                binding.panelView.updateCreatePartyBtnState(checkCreateParty())
            }

            override fun onSinglePartyClick() {
                showPartyModeDialog()
            }

            override fun onUpdateRandomName(name: String?) {
                if (name != null) {
                    mVideoPartyName = name
                    binding.panelView.updateVideoPartyName(name)
                    binding.panelView.updateCreatePartyBtnState(checkCreateParty())
                }
            }

            override fun onRandomNameClick() {
                showEditVideoNameDialog()
            }

            override fun onMyImageClick() {
                showMyImageDialog()
            }

            override fun onAtmosphereBgClick() {
                showAtmosphereDialog()
            }

            // Video mode creates the party only once the video view reports a loaded avatar, and
            // only then saves the avatar info. Otherwise it shows a toast and calls
            // setCreateEnable(true) so the button can be pressed again. Voice mode creates without
            // any avatar check.
            override fun onPartyCreateClick() {
                if (onlineType == 1) {
                    if (videoView?.isAvatarLoaded() == true) {
                        viewModel.createAndJoin(
                            mVideoPartyName,
                            selectAtmosphereId,
                            connectTypeId,
                            onlineType,
                            binding.panelView.getCurrentClassify()
                        )
                        viewModel.saveAvatarInfo(0,selectAvatar?.type,selectAvatar?.userOwnAvatarInfo?.avatarId)
                    } else {
                        val message = getString(R.string.c_vp_need_avatar_tip)
                        toast(message)
                        binding.panelView.setCreateEnable(true)
                    }
                }else{
                    viewModel.createAndJoin(
                        mVideoPartyName,
                        selectAtmosphereId,
                        connectTypeId,
                        onlineType,
                        binding.panelView.getCurrentClassify()
                    )
                }
                // Tracks "0" for a video party and "1" for a voice party.
                RingVideoPartyEventUtils.trackClickcreate_videoroom_click(select(onlineType == 1,"0","1"))
            }
        }
    }

    private fun loadAvatarResource() {
        avatarLoadViewModel.load()
    }

    /**
     * The avatar id from the event marks which entry the open dialog should show. The list is
     * fetched again even when the event is null.
     */
    @Subscribe
    fun handleEvent(finish : DoAvatarFinish?) {
        if (finish != null){
            updateAvatarId = finish.avatarId.toLong()
        }
        avatarVM.getAvatarResourceListV3(1,Avatar3DUtils.avatarVersion)
    }

    private fun observeViewModel() {
        viewModel.randomRoomNameLiveData.observe(this) { randomRoomName ->
            if (randomRoomName != null && randomRoomName.isNotEmpty()){
                randomNames = randomRoomName
                binding.panelView.bindRandomNames(randomRoomName)
            }
        }

        // Any emission of the load status, whatever its value, triggers the avatar list fetch.
        avatarLoadViewModel.loadStatusLiveData.observe(this) {
            avatarVM.getAvatarResourceListV3(1,Avatar3DUtils.avatarVersion)
        }

        viewModel.appSystemListLiveData.observe(this) { highSystemList ->
            this.highSystemList = highSystemList
        }

        partyListVM.videoPartyCategoryListLiveData.observe(this) { list ->
            if (list != null){
                // Nulls are dropped and only categories of type 200 are kept.
                binding.panelView.updateClassifyAdapter(ArrayList(list.filterNotNull().filter {
                    it.type == 200
                }))
            }
        }

        atmosphereListVM.atmosphereListLiveData.observe(this) { atmosphereList ->
            if (atmosphereList != null && atmosphereList.isNotEmpty()){
                // The first background is made the default only while nothing is selected;
                // isSelected marks it for the atmosphere dialog.
                if (selectAtmosphereId == 0L){
                    val selectModel = atmosphereList.first()
                    selectModel.isSelected = true
                    selectAtmosphereId = selectModel.resId
                    updateBackGroupResource(selectModel.imageUrl)
                }
                this.atmosphereList = atmosphereList
            }
        }

        // Runs in one of two modes. While the dialog is open and updateAvatarId is set, the dialog
        // is rebound, but only if the list contains that id. Otherwise an initial selection is
        // made: the entry matching selectAvatar's id or selectedAvatarId, else the first entry
        // when neither exists. Example: selectAvatar null and selectedAvatarId 42 selects the
        // entry whose avatarId is 42; if no entry matches, nothing is selected.
        avatarVM.avatarInfoList.observe(this) { avatarList ->
            RingVideoPartyManager.sortNawaAvatarList(avatarList)?.let { avatarList ->
                if (avatarDialog != null && updateAvatarId > 0){
                    val model = avatarList.firstOrNull {
                        it.userOwnAvatarInfo?.avatarId == updateAvatarId
                    }
                    if (model != null){
                        avatarDialog?.bindData(updateAvatarId,avatarList)
                    }
                }else{
                    if (selectAvatar != null || selectedAvatarId > 0){
                        avatarList.firstOrNull {
                            (it.userOwnAvatarInfo?.avatarId == selectAvatar?.userOwnAvatarInfo?.avatarId) ||
                            (it.userOwnAvatarInfo?.avatarId == selectedAvatarId)
                        }?.let {
                            it.userOwnAvatarInfo?.selected = true
                            selectAvatar = it
                            handleAvatar(selectAvatar)
                        }
                    }else{
                        avatarList.first().let {
                            it.userOwnAvatarInfo?.selected = true
                            selectAvatar = it
                            handleAvatar(selectAvatar)
                        }
                    }
                }
                // Reset so that later emissions take the initial-selection path unless a new
                // DoAvatarFinish arrives.
                updateAvatarId = 0
                this.avatarList = avatarList
            }
        }

        // The detail JSON is cached under a key built from its avatarId, and the parsed
        // avatarDetails replace selectAvatar's own-avatar info before they are applied to the
        // video view.
        avatarVM.avatarDetailLiveData.observe(this) {
            it?.let { avatarDetail ->
                ChatMKVUtil.putString("avatar_data_detail_v3_" + avatarDetail.avatarId, JsonUtils.toJson(avatarDetail))
                val avatarDetailData = avatarDetail.avatarDetails
                if (avatarDetailData != null && avatarDetailData.isNotEmpty()) {
                    selectAvatar?.userOwnAvatarInfo = GsonTool.jsonToEntity(avatarDetailData, RingCustomAvatarData::class.java)
                    if (selectAvatar?.userOwnAvatarInfo != null && videoView != null) {
                        videoView?.updateVideoPartyAvatar(selectAvatar,false)
                    }
                }
            }
        }

        // A non-null detail means the room was created: the avatar is attached, the room is
        // joined, the chosen category is stored per user and the activity finishes with result
        // 2022. A null detail only re-enables the create button.
        viewModel.videoPartyDetailLiveData.observe(this) { detailModel ->
            if (detailModel != null){
                detailModel.nawaAvatarModel = selectAvatar
                toast("官方两分钟内将完成派对名审核，审核通过后才会被大家看到哦")
                RingVideoPartyRouter.joinRoom(detailModel.roomId,0, 3)
                val intent = Intent()
                intent.putExtra("modify_image",CommonUtil.toSimpleAvatar(detailModel.nawaAvatarModel))
                ChatMKVUtil.putInt("last_select_classify_" + DataCenter.getUserId(),binding.panelView.getCurrentClassify())
                setResult(2022,intent)
                finish()
            }else{
                binding.panelView.setCreateEnable(true)
            }
        }
    }

    /**
     * Does nothing unless animate is true; updateSwitchStatus passes lastState != type, so
     * repeating the same type leaves the views untouched. lastState is recorded before the
     * permission check, so it is 2 even while the no-permission view is shown, and
     * checkCreateParty then checks the video permissions.
     */
    private fun updateVideoPartyContentContain(type : Int , animate : Boolean) {
        if (animate) {
            lastState = type
            binding.flContent.removeAllViews()
            when (type) {
                2 -> {
                    if (!Permissions.hasAllPermissions(this,videoPermissions)){
                        val noPermissionView = buildNoPermissionView(videoPermissions)
                        binding.flContent.addView(noPermissionView, buildContentLayoutParams())
                    }else{
                        val videoView = buildVideoView()
                        binding.flContent.addView(videoView, buildContentLayoutParams())
                        videoView.updateVideoPartyAvatar(selectAvatar)
                    }
                }

                3 -> {
                    if (!Permissions.hasAllPermissions(this,voicePermissions)){
                        val noPermissionView = buildNoPermissionView(voicePermissions)
                        binding.flContent.addView(noPermissionView, buildContentLayoutParams())
                    }else{
                        // Switching to voice with the microphone granted destroys the video view,
                        // so buildVideoView creates a fresh one next time.
                        videoView?.destroy()
                        videoView = null
                        val voiceView = buildVoiceView()
                        binding.flContent.addView(voiceView, buildContentLayoutParams())
                    }
                }
            }
            binding.panelView.updateCreatePartyBtnState(checkCreateParty())
        }
    }

    /**
     * Maps the content type to onlineType (2 gives 1, anything else gives 2), updates the tab
     * selection and avatar enabling, and shows the tip only for voice.
     */
    private fun updateSwitchStatus(type : Int) {
        if (type == 2) {
            onlineType = 1
            binding.tvSwitchVideo.isSelected = true
            binding.tvSwitchVoice.isSelected = false
            binding.panelView.updateAvatarEnable(true)
        }else{
            onlineType = 2
            binding.tvSwitchVoice.isSelected = true
            binding.tvSwitchVideo.isSelected = false
            binding.panelView.updateAvatarEnable(false)
            showTip()
        }
        updateVideoPartyContentContain(type,lastState != type)
    }

    private fun showTip() {
        // The tip window is built once, anchored to the video tab, and reused; show(5) runs only
        // when the daily gate allows it.
        if (durationFloatWindow == null) {
            durationFloatWindow = TipFloatWindow.Builder<TextView>(binding.tvSwitchVideo, "video_party_tip")
                .anchor(4)
                .floatAnimation()
                .actionByAnim()
                .shadow(false)
                .outsideTouchable(true)
                .content("建议开启")
                .textColor(R.color.white)
                .color(resources.getColor(R.color.c_vp_color_686881))
                .radius(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        Resources.getSystem().displayMetrics
                    )
                )
                .forever()
                .create()
        }
        if (checkShowTip()){
            durationFloatWindow?.show(5)
        }
    }

    /**
     * Runs only with an open avatar dialog and a non-empty system list. When containsCpuName finds
     * no match in highSystemList, a dialog offers voice mode, and accepting it animates the tab,
     * switches to voice and dismisses the avatar dialog.
     */
    private fun showUse2dDialog(avatarDialog : VideoPartyAvatarBottomSheetDialog?){
        if (avatarDialog == null){
            return
        }
        if (highSystemList.isNullOrEmpty()){
            return
        }
        if (!CommonUtil.containsCpuName(highSystemList)){
            RingVideoPartyManager.showUse2dDialog(this, true) { result ->
                if (result){
                    startAnimation(true)
                    updateSwitchStatus(3)
                    avatarDialog.dismiss()
                }
            }
        }
    }

    private fun showEditVideoNameDialog() {
        // The dialog starts from the current name and the random names; a String result becomes
        // the new name and refreshes the create button.
        RingVideoPartyEditNameDialog.newInstance(mVideoPartyName,randomNames).apply {
            mRingVideoPartyInfoUpdateListener = object : RingVideoPartyInfoUpdateListener {
                override fun onVideoPartyInfoUpdate(result: Any?) {
                    if (result is String) {
                        mVideoPartyName = result
                        binding.panelView.updateVideoPartyName(result)
                        binding.panelView.updateCreatePartyBtnState(checkCreateParty())
                    }
                }
            }
            show(supportFragmentManager)
        }
    }

    private fun showPartyModeDialog() {
        // An Int result becomes connectTypeId and is shown on the panel.
        RingVideoPartyConnectNumBottomSheetDialog.newInstance(connectTypeId).apply {
            mRingVideoPartyInfoUpdateListener = object : RingVideoPartyInfoUpdateListener {
                override fun onVideoPartyInfoUpdate(result: Any?) {
                    if (result is Int) {
                        connectTypeId = result
                        binding.panelView.updateConnectNum(connectTypeId)
                    }
                }
            }
            show(supportFragmentManager)
        }
    }

    private fun showAtmosphereDialog() {
        // A RingVideoAtmosphereModel result sets the background id and loads its image.
        RingVideoPartyAtmosphereListDialog.newInstance(selectAtmosphereId,atmosphereList).apply {
            mRingVideoPartyInfoUpdateListener = object : RingVideoPartyInfoUpdateListener {
                override fun onVideoPartyInfoUpdate(result: Any?) {
                    (result as? RingVideoAtmosphereModel)?.let { atmosphereModel ->
                        selectAtmosphereId = atmosphereModel.resId
                        updateBackGroupResource(atmosphereModel.imageUrl)
                    }
                }
            }
            show(supportFragmentManager)
        }
    }

    /**
     * Opens with the selected avatar id, or selectedAvatarId when there is none. An NawaAvatarMo
     * result is kept only if it matches the id the dialog currently shows. An AvatarPTA result is
     * applied to the video view only while the dialog's current id equals the selected avatar id.
     */
    private fun showMyImageDialog() {
        val avatarId = selectAvatar?.userOwnAvatarInfo?.avatarId ?: selectedAvatarId
        avatarDialog = VideoPartyAvatarBottomSheetDialog.newInstance(avatarId, avatarList).apply {
            mRingVideoPartyInfoUpdateListener = object : RingVideoPartyInfoUpdateListener {
                override fun onVideoPartyInfoUpdate(result: Any?) {
                    if (result is NawaAvatarMo) {
                        if (avatarDialog?.getCurrentAvatarId() == result.userOwnAvatarInfo?.avatarId){
                            selectAvatar = result
                            binding.panelView.updateMyImage(selectAvatar?.userOwnAvatarInfo?.avatarIcon)
                        }
                    }
                    if (result is AvatarPTA){
                        if (avatarDialog?.getCurrentAvatarId() == selectAvatar?.userOwnAvatarInfo?.avatarId){
                            videoView?.updateVideoPartyAvatar(selectAvatar,result)
                        }
                    }
                }
            }
            setOnDismissListener {
                avatarDialog = null
            }
        }
        avatarDialog?.show(supportFragmentManager)
        showUse2dDialog(avatarDialog)
    }

    /**
     * isLeft true moves the highlight from 0 to tabWidth and false moves it back, over 340 ms;
     * inAnimator is cleared when the animation ends.
     */
    internal fun startAnimation(isLeft: Boolean){
        inAnimator = true
        val animator = ObjectAnimator.ofFloat(binding.bgClickTab, "translationX", if (isLeft) 0f else tabWidth, if (isLeft) tabWidth else 0f)
        animator?.apply {
            addListener(object : SimpleAnimatorListener(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    inAnimator = false
                }
            })
            duration = 340
            start()
        }
    }

    /**
     * Skips loading when the url is null or GlideUtils reports the activity as finished.
     */
    private fun updateBackGroupResource(url : String?){
        if (url != null && !GlideUtils.isActivityFinished(this)){
            Glide.with(binding.ivRoomBg).load(url).into(binding.ivRoomBg)
        }
    }

    /**
     * Only the video view is destroyed explicitly; the other views are just dropped, and the tip
     * window is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (noPermissionView != null){
            noPermissionView = null
        }
        if (videoView != null){
            videoView?.destroy()
            videoView = null
        }
        if (voiceView != null) {
            voiceView = null
        }
        contentLayoutParams = null
        if (durationFloatWindow!=null){
            durationFloatWindow?.destroy()
            durationFloatWindow = null
        }
    }

    /**
     * The video view is paused and resumed together with the activity.
     */
    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
    }

    companion object{

        /**
         * Intent extra key for the serialized NawaAvatarMo that initParams reads.
         */
        const val KEY_SELECT_AVATAR = "select_avatar"
        /**
         * The current user's id is appended to this prefix to form the daily tip key.
         */
        const val SHOW_SUGGEST_TIME = "suggestTime"

        /**
         * Does nothing when the context is null.
         */
        fun start(context: Context?,intent: Intent) {
            context?.startActivity(intent)
        }

        /**
         * The result comes back with the code 2022 that this activity sets before finishing.
         */
        fun start(activity: Activity?,intent: Intent,requestCode : Int){
            activity?.startActivityForResult(intent,requestCode)
        }
    }
}
