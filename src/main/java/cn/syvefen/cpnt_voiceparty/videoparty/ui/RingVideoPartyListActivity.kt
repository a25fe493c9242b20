/*
 * Shows the video party list screen: a follow/all tab pager, the user's own avatar image, a create
 * button and an optional ranking board. initView runs initParams, initViews, setListeners,
 * observeViewModel and loadData in that order, so the tab index and avatar from the Intent are
 * read before the pager and the avatar image are set up. Avatar data reaches avatarInfo from the
 * Intent, from avatarVM, or from the image page through onActivityResult. updateMyImage draws
 * avatarInfo, and the create and my-image actions pass it on. LiveData observers and EventBus
 * subscribers update the header views and the red dot.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.lib.floatwindow.FloatWindow
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpActivityVideoPartyListLayoutBinding
import cn.syvefen.cpnt_voiceparty.event.ChooseVideoPartyClassifyEvent
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomPreLoader
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyCreateRouter
import cn.syvefen.cpnt_voiceparty.videoparty.VideoPartyFloatProvider
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyFragmentAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyAvatarRefresh
import cn.syvefen.cpnt_voiceparty.videoparty.bean.SimpleAvatarInfo
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAvatarVM
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyConfigVM
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyRedVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.conts.RunType
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.CameraCallback
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.Subscribe

/**
 * 视频派对列表页
 */
@Router(path = "/chat/videoRoomList")
@RegisterEventBus
@StatusBar(show = false)
@Unrecoverable
class RingVideoPartyListActivity : BaseBindingActivity<CVpActivityVideoPartyListLayoutBinding>() {
    //region 常量
    companion object {
        /**
         * Read in initParams; when the extra is missing, the tab falls back to TAB_ALL_INDEX.
         */
        const val KEY_SELECTED_TAB_INDEX = "selectedTabIndex" // 传入的tab选择的index
        /**
         * Starts the given intent unchanged and adds no extras; a null context makes the call do
         * nothing.
         */
        fun start(context: Context?, intent: Intent) {
            context?.startActivity(intent)
        }

        /**
         * Result code from the image page meaning the returned avatar must be saved through
         * avatarVM, not just redrawn; it is checked only for request code 2021.
         */
        const val RESULT_CODE_MODIFY_IMAGE = 2022
        /**
         * Extra key under which the image page returns a SimpleAvatarInfo.
         */
        const val KEY_MODIFY_IMAGE = "modify_image"
        /**
         * Header background image loaded in initViews in day mode; the night variant below is used
         * when RingSettings reports night mode.
         */
        const val VIDEO_PARTY_TOP_BG_DAY =
            "https://cdn.example/android/res/c_vp_video_party_top_bg_day.png"
        const val VIDEO_PARTY_TOP_BG_NIGHT =
            "https://cdn.example/android/res/c_vp_video_party_top_bg_night.png"
        /**
         * Extra key for an incoming NawaAvatarMo, which initParams converts into avatarInfo
         * through CommonUtil.toSimpleAvatar.
         */
        const val KEY_AVATAR_DATA = "avatarData"

        //tab 索引
        const val TAB_FOLLOW_INDEX = 0
        /**
         * These positions follow the order of tabTitles. The red dot is only ever shown or hidden
         * on the follow tab.
         */
        const val TAB_ALL_INDEX = 1
    }
    //endregion

    //region 成员变量
    var avatarInfo: SimpleAvatarInfo? = null
    /**
     * Overwritten by ChooseVideoPartyClassifyEvent; pagerAdapter reads it only once, when the
     * adapter is first created.
     */
    private var mCurrentClassifyCode = 1
    //endregion

    // region ViewModel
    private val avatarVM: RingVideoPartyAvatarVM by lazy {
        // The ViewModels are scoped to this activity through ViewModelProvider(this) and are
        // created on first access.
        ViewModelProvider(this)[RingVideoPartyAvatarVM::class.java]
    }
    private val entrySwitchConfigVM: RingVideoPartyConfigVM by lazy {
        ViewModelProvider(this)[RingVideoPartyConfigVM::class.java]
    }
    private val redVM: RingVideoPartyRedVM by lazy {
        ViewModelProvider(this)[RingVideoPartyRedVM::class.java]
    }
    //endregion

    //region UI 相关
    private var selectTabIndex: Int = TAB_ALL_INDEX
    /**
     * Created lazily when initViews first assigns it to the pager, taking tabTitles and the value
     * mCurrentClassifyCode has at that moment.
     */
    private val pagerAdapter: RingVideoPartyFragmentAdapter by lazy {
        RingVideoPartyFragmentAdapter(
            supportFragmentManager,
            tabTitles,
            mCurrentClassifyCode
        )
    }

    /**
     * The list order fixes the tab indices: follow is 0 and all is 1.
     */
    private val tabTitles by lazy {
        listOf(
            getString(R.string.c_vp_video_party_tab_title_follow),
            getString(R.string.c_vp_video_party_tab_title_all)
        )
    }
    //endregion

    //region override 方法
    override fun initView() {
        // initParams must run before initViews, because the pager's starting page and the first
        // tab styling read selectTabIndex. Observers are registered before loadData issues its
        // requests.
        initParams()
        initViews()
        setListeners()
        observeViewModel()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Shows the music floating window every time the screen resumes.
        LevitateWindow.instance().showMusicWindow()
        // The red point is requested only when the AB check allows it; the answer arrives through
        // redLiveData.
        if (ChatRoomABTestUtil.canShowFollowRedHot()) {
            redVM.getRedPoint(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the Glide loads for the three image views and drops their drawables; the whole
        // step is skipped when GlideUtils reports the activity as finished.
        if (!GlideUtils.isActivityFinished(this)) {
            Glide.with(this).clear(binding.topBackground)
            binding.topBackground.background = null
            Glide.with(this).clear(binding.ivBoard)
            binding.ivBoard.setImageDrawable(null)
            Glide.with(this).clear(binding.ivAvatar)
            binding.ivAvatar.setImageDrawable(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2021 is the request code that go2MyImagePage passes to the image page.
        if (requestCode == 2021) {
            data?.run {
                // avatarInfo is replaced by the returned extra before the result code is checked,
                // so this happens for every result code. A null data skips the whole block.
                avatarInfo = data.getSerializableExtra(KEY_MODIFY_IMAGE) as SimpleAvatarInfo?
                if (resultCode == Activity.RESULT_OK) {
                    updateMyImage()
                } else if (resultCode == RESULT_CODE_MODIFY_IMAGE) {
                    // Saving goes through avatarVM, and the saveAvatarLiveData observer then
                    // redraws the avatar.
                    avatarVM.saveAvatarInfo(0, avatarInfo?.resType, avatarInfo?.avatarId)
                }
            }
        } else {
            // Any other request code is passed on to every fragment held by
            // supportFragmentManager.
            val fragmentList = supportFragmentManager.fragments
            for (fragment in fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
    //endregion

    //region 方法
    /**
     * 拿到页面传过来的参数
     */
    private fun initParams() {
        selectTabIndex = intent.getIntExtra(KEY_SELECTED_TAB_INDEX, TAB_ALL_INDEX)
        // avatarInfo becomes whatever CommonUtil.toSimpleAvatar returns for this extra.
        var mAvatarData: NawaAvatarMo? =
            intent.getSerializableExtra(KEY_AVATAR_DATA) as NawaAvatarMo?
        avatarInfo = CommonUtil.toSimpleAvatar(mAvatarData)
    }

    /**
     * 页面参数初始化
     */
    private fun initViews() {
        // Pushes the title bar below the status bar, but only when its params are ConstraintLayout
        // params.
        val lp = binding.ctlTitle.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            lp.topMargin = ScreenUtils.getStatusBarHeight()
        }
        if (!GlideUtils.isActivityFinished(this)) {
            // The image is loaded into a CustomTarget so it becomes the view's background, not its
            // image content. The placeholder and error shapes are chosen to match the same
            // night-mode check.
            Glide.with(this).asDrawable()
                .load(
                    if (RingSettings.isNightMode()) {
                        VIDEO_PARTY_TOP_BG_NIGHT
                    } else {
                        VIDEO_PARTY_TOP_BG_DAY
                    }
                )
                .skipMemoryCache(true)
                .placeholder(
                    if (RingSettings.isNightMode()) {
                        R.drawable.c_vp_shape_video_party_top_bg_night
                    } else {
                        R.drawable.c_vp_shape_video_party_top_bg_day
                    }
                )
                .error(
                    if (RingSettings.isNightMode()) {
                        R.drawable.c_vp_shape_video_party_top_bg_night
                    } else {
                        R.drawable.c_vp_shape_video_party_top_bg_day
                    }
                )
                .into(object : CustomTarget<Drawable>() {
                    // Nothing is reset when the load is cleared; onDestroy nulls the background
                    // itself.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        binding.topBackground.background = resource
                    }
                })
        }

        val topLayoutParams = binding.ivTop.layoutParams
        topLayoutParams?.let {
            // The height is screen width divided by 3.75, for example 1080 px wide gives 288 px
            // tall.
            it.height = (ScreenUtils.getScreenWidth() / 3.75).toInt()
            binding.ivTop.layoutParams = it
        }
        binding.flCreate.setBackgroundResource(
            if (RingSettings.isNightMode()) {
                R.drawable.c_vp_shape_video_party_create_night
            } else {
                R.drawable.c_vp_shape_video_party_create_day
            }
        )
        // The adapter must be set before the current page and setupWithViewPager, because the tabs
        // the loop below styles are created from the pager.
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.currentItem = selectTabIndex
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        for (i in tabTitles.indices) {
            val tab = binding.tabLayout.getTabAt(i)
            // Each tab gets a custom text view. The selection listener is added only after this
            // loop, so the initial selected look is set here from selectTabIndex.
            tab?.setCustomView(R.layout.view_tab_textview)
            tab?.customView?.let { view ->
                val tv: TextView? = view.findViewById(R.id.tv_tab)
                tv?.apply {
                    isSelected = (i == selectTabIndex)
                    text = tabTitles[i]
                    updateTabStyle(tv, view.findViewById(R.id.viewLine))
                }
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    customView?.let { view ->
                        view.findViewById<TextView>(R.id.tv_tab)?.apply {
                            isSelected = true
                            updateTabStyle(this, view.findViewById(R.id.viewLine))
                        }
                        // Selecting any tab hides the follow tab's red dot.
                        updateRedState(false)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    customView?.let { view ->
                        view.findViewById<TextView>(R.id.tv_tab)?.apply {
                            isSelected = false
                            updateTabStyle(this, view.findViewById(R.id.viewLine))
                        }
                    }
                }
            }

            // Reselecting a tab does nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        //预加载房间勋章配置接口
        ChatRoomPreLoader.requestVideoPartyMedalConfigs()
        // If the passed avatar already has a URL, it is drawn at once and saved with 0 as the
        // first argument. Otherwise, and when no avatar was passed, avatarVM fetches it.
        val info = avatarInfo
        if (info != null) {
            info.run {
                if (!TextUtils.isEmpty(avatarUrl)) {
                    updateMyImage()
                    avatarVM.saveAvatarInfo(0, resType, avatarId)
                } else {
                    avatarVM.getAvatarInfo()
                }
            }
        } else {
            avatarVM.getAvatarInfo()
        }
        this.entrySwitchConfigVM.functionEntrySwitch()
        // Runs RingVideoPartyManager.checkoutVideoRoomSo(null) on the IO executor, off the main
        // thread.
        LightExecutor.execute(object : MateRunnable("CheckAgoraSo") {
            override fun execute() {
                RingVideoPartyManager.checkoutVideoRoomSo(null)
            }
        }, RunType.IO)
    }

    /**
     * 注册ViewModel
     */
    private fun observeViewModel() {
        // 获取用户头像的回调
        avatarVM.myAvatarInfo.observe(this) {
            // The fetched avatar replaces avatarInfo, so later create and my-image actions use it.
            avatarInfo = it
            updateMyImage()
        }
        // 保存用户头像的回调
        avatarVM.saveAvatarLiveData.observe(this) {
            updateMyImage()
        }
        entrySwitchConfigVM.entrySwitchData.observe(this) { dataState ->
            if (dataState.status == DataStatus.SUCCESS) {
                // Only the "roomListRingPowerRank" entry is read, and only show == true reveals
                // the board. Any other state leaves ivBoard's visibility unchanged.
                dataState.data?.dataMap?.get("roomListRingPowerRank")?.let { dataModel ->
                    if (dataModel.show == true) {
                        binding.ivBoard.visibility = View.VISIBLE
                        binding.ivBoard.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            // Same 500 ms click debounce as the other buttons; with no jumpUrl, an
                            // accepted click opens nothing.
                            if (currentTimeMillis - binding.ivBoard.getLastClickTime() > 500) {
                                binding.ivBoard.setLastClickTime(currentTimeMillis)
                                dataModel.jumpUrl?.let { url -> ChatRoomRouter.openH5(url) }
                            }
                        }
                        if (RingSettings.isNightMode()) {
                            Glide.with(binding.ivBoard)
                                .load(dataModel.nightBgUrl).into(binding.ivBoard)
                        } else {
                            Glide.with(binding.ivBoard)
                                .load(dataModel.bgUrl).into(binding.ivBoard)
                        }
                    }
                }
            }

        }
        // Every emission, true or false, stores the current time under this key. Only true shows
        // the dot; hiding it is left to tab selection.
        redVM.redLiveData.observe(this) { showRed ->
            ChatMKVUtil.putLong(
                "video_party_follow_red_hot",
                System.currentTimeMillis()
            )
            if (showRed) {
                updateRedState(true)
            }
        }
    }

    /**
     * 点击事件设置
     */
    private fun setListeners() {
        binding.ivBack.run {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce: with the last accepted click at 10,000 ms, a click at 10,400 is
                // ignored (400 is not over 500), while one at 10,600 is accepted and stored.
                if (currentTimeMillis - getLastClickTime() > 500) {
                    setLastClickTime(currentTimeMillis)
                    finish()
                }
            }
        }
        // 我的形象
        binding.ivAvatar.run {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime() > 500) {
                    setLastClickTime(currentTimeMillis)
                    RingVideoPartyEventUtils.trackClickVideoRoomList_MyFigure_Click()
                    // While a VideoPartyFloatProvider is registered with the float window, the
                    // image page is blocked and a toast is shown instead.
                    if (FloatWindow.getInstance()
                            .getProvider(VideoPartyFloatProvider::class.java) is VideoPartyFloatProvider
                    ) {
                        MateToast.showToast(getString(R.string.c_vp_disable_this_feature_for_in_party))
                    } else if (Permissions.hasAllPermissions(
                            this@RingVideoPartyListActivity,
                            CameraCallback.PERMISSIONS
                        )
                    ) {
                        go2MyImagePage()
                    } else {
                        // Asks through the permission dialog and opens the image page only on
                        // grant; this callback does nothing on refusal.
                        checkCameraPermission(object : CameraCallback() {
                            override fun onGranted(result: PermResult) {
                                go2MyImagePage()
                            }
                        })
                    }
                }
            }
        }
        // 创建Party
        binding.tvCreate.run {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime() > 500) {
                    setLastClickTime(currentTimeMillis)
                    RingVideoPartyEventUtils.trackClickCreateVideoRoom_Click()
                    // Passes the current avatar id and URL, either of which may be null, together
                    // with true.
                    RingVideoPartyCreateRouter.doCheckWork(
                        avatarInfo?.avatarId,
                        avatarInfo?.avatarUrl,
                        true
                    )
                }
            }
        }
    }

    /**
     * Does nothing when avatarInfo or its avatarUrl is null. Otherwise it loads a circle-cropped
     * image that bypasses Glide's memory cache.
     */
    private fun updateMyImage() {
        avatarInfo?.apply {
            avatarUrl?.let {
                if (!GlideUtils.isActivityFinished(this@RingVideoPartyListActivity)) {
                    Glide.with(this@RingVideoPartyListActivity)
                        .asDrawable()
                        .load(it).circleCrop()
                        .skipMemoryCache(true)
                        .into(binding.ivAvatar)
                }
            }
        }
    }

    /**
     * 显示隐藏红点
     *
     * @param show
     */
    private fun updateRedState(show: Boolean) {
        // Toggles watch_tip inside the follow tab's custom view; a missing tab or view is silently
        // skipped.
        binding.tabLayout.getTabAt(TAB_FOLLOW_INDEX)?.customView?.let {
            it.findViewById<View>(R.id.watch_tip)?.visibleOrGone(show)
        }
    }

    /**
     * 处理tab选中后的样式
     *
     */
    private fun updateTabStyle(view: TextView?, viewLine: View?) {
        // Selected tabs get 20 sp bold text and a visible underline; unselected tabs get 16 sp
        // regular text and no underline.
        view?.let {
            if (it.isSelected) {
                it.textSize = 20f
                it.paint.isFakeBoldText = true
                viewLine?.letVisible()
            } else {
                it.textSize = 16f
                it.paint.isFakeBoldText = false
                viewLine?.letGone()
            }
        }
    }

    /**
     * 派对类型选择Event通知，记录当前分类
     */
    @Subscribe
    fun handleChooseClassify(event: ChooseVideoPartyClassifyEvent) {
        // Records the chosen classify id in mCurrentClassifyCode.
        mCurrentClassifyCode = event.classifyId
    }

    /**
     * 更新用户形象
     */
    @Subscribe
    fun handleEvent(refresh: RingVideoPartyAvatarRefresh?) {
        // The event's content is ignored, so any event, even null, triggers a fresh fetch that
        // reaches the myAvatarInfo observer.
        avatarVM.getAvatarInfo()
    }

    private fun checkCameraPermission(callback: CameraCallback) {
        // Shows no dialog when GlideUtils reports the activity as finished.
        if (GlideUtils.isActivityFinished(this)) return
        PermissionDialog.Builder.instance()
            .activity(this)
            .fragmentManager(supportFragmentManager)
            .title("派对星想访问你的相机")
            .content("请点击“允许”以允许派对星访问你的相机权限，若点击“以后再说”，你将无法使用派对星的视频聊天、拍摄照片、发送视频功能。")
            .addPermCallback(callback)
            .build()
            .show()
    }

    private fun go2MyImagePage() {
        // Request code 2021 is the one onActivityResult matches to handle the returned avatar.
        RingVideoPartyMyImageActivity.start(this, avatarInfo, 2021)
    }

    //endregion
}
