/*
 * Shows a front camera preview with a 3D avatar drawn on it, a horizontal list of the user's
 * avatars, and a bottom sheet with video match and video party entries. initView binds the views,
 * gets the view model, wires the click handlers and LiveData observers, sets up the camera, and
 * only then checks the camera permission before loading the avatar list. After that the view
 * model's LiveData drives both the adapter and the camera: list updates refill the adapter, render
 * updates set the avatar on the camera, and deletions remove an item and switch to a neighbour.
 * EventBus events reload the list, and onPause and onResume forward the lifecycle to the camera.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.Manifest
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.BasePermCallback
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniversePreviewActivityBinding
import cn.syvefen.lib.sensetime.event.DeleteAvatarEvent
import cn.syvefen.lib.sensetime.ui.metaverse.adapter.MUPreviewAvatarAdapter
import cn.syvefen.lib.sensetime.ui.metaverse.tool.MuCameraTool
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.sl_cv_core.config.CVExternalLibraryLoader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarolor.slmediasdkandroid.capture.EffectCamera
import com.quarolor.slmediasdkandroid.capture.config.Config
import com.quarolor.slmediasdkandroid.capture.config.Size
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams
import com.sinping.iosdialog.dialog.utils.DialogUtils
import org.greenrobot.eventbus.Subscribe

@Router(path = "/avatar/preview")
@StatusBar(dark = false, show = false)
@RegisterEventBus
class MUPreviewActivity : BaseKotlinActivity(), IPageParams {
    /**
     * Assigned first in initView; every handler and observer that reads it is registered after
     * that assignment.
     */
    private lateinit var viewBinding: LCmMetaUniversePreviewActivityBinding
    private var avatarAdapter: MUPreviewAvatarAdapter? = null
    /**
     * Null until initCameraConfig runs, so the safe calls in observers and lifecycle methods do
     * nothing before then.
     */
    private var mEffectCamera: EffectCamera? = null

    internal var muPreviewViewModel: MUPreviewViewModel? = null

    /**
     * The observer is registered before loadFilterFile is called, so a path the load publishes
     * reaches the camera as an SL filter.
     */
    private fun loadFilter() {
        muPreviewViewModel?.filterPathLiveData?.observe(this@MUPreviewActivity) {
            mEffectCamera?.setSLFilter(it)
        }
        muPreviewViewModel?.loadFilterFile()
    }

    /**
     * A null event reloads with -1 instead of an id; otherwise the event's avatarId is converted
     * to Long and passed to the view model.
     */
    @Subscribe
    fun handleEvent(finish: DoAvatarFinish?) {
        finish?.let {
            val avatarId = it.avatarId
            muPreviewViewModel?.loadAvatarList(avatarId.toLong())
        } ?: muPreviewViewModel?.loadAvatarList(-1)
    }

    /**
     * onGranted does not trust the grant result alone: it re-checks CAMERA with hasAllPermissions,
     * and only then hides the permission overlay and loads the list with the view model's
     * avatarId.
     */
    private fun requestPermission() {
        Permissions.applyPermissions(this, object : BasePermCallback() {
            override fun onGranted(result: PermResult) {
                preparePermissions().let {
                    if (Permissions.hasAllPermissions(this@MUPreviewActivity, it)) {
                        viewBinding.llPermission.visibility = View.GONE
                        muPreviewViewModel?.let { vm ->
                            vm.loadAvatarList(vm.avatarId)
                        }

                    } else {
                        viewBinding.llPermission.visibility = View.VISIBLE
                    }
                }
            }

            override fun onDenied(result: PermResult) {
                viewBinding.llPermission.visibility = View.VISIBLE
            }

            override fun preparePermissions(): Array<String> {
                return arrayOf(Manifest.permission.CAMERA)
            }
        })
    }


    /**
     * The analytics page id depends on MuCameraTool.isAICamera.
     */
    override fun id(): String {
        if (MuCameraTool.isAICamera) {
            return "Avatar_Ai_preview"
        }
        return "3Davatar_preview"
    }

    /**
     * "type" is 1 when MuCameraTool reports a new user, 2 otherwise.
     */
    override fun params(): MutableMap<String, Any> {
        return linkedMapOf<String, Any>().apply {
            put("type", if (MuCameraTool.isNewUser()) 1 else 2)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_universe_preview_activity
    }

    /**
     * Any deletion event reloads the whole list with -1 rather than removing one item.
     */
    @Subscribe
    fun handleEvent(event: DeleteAvatarEvent?) {
        muPreviewViewModel?.loadAvatarList(-1)
    }


    /**
     * Reads viewBinding.cameraPreview, so it must run after the binding is created in initView.
     * The CV effect library is initialised from the checked unzip path of "cveffectsdk" before the
     * camera config is applied.
     */
    fun initCameraConfig() {

        mEffectCamera = EffectCamera(this, true, viewBinding.cameraPreview)
        mEffectCamera?.cvInit(CVExternalLibraryLoader().checkCVSoFile(StableSolibUtils.checkStableSoUnzipPath("cveffectsdk")))

        val recordParams = RecordParams()
        val videoParams = VideoParams()
        videoParams.gop = 10
        val audioParams = AudioParams()
        audioParams.bitrate = 64
        recordParams.audioParams = audioParams
        recordParams.videoParams = videoParams
        recordParams.setVideoResolution(2)
        recordParams.isFrontCamera = true
        recordParams.isTouchFocus = true
        recordParams.isAutoFocus = true
        recordParams.isShowFacePoints = false

        val builder = Config.Builder().setCameraFacing(1).setFlashMode(0)
        // The requested preview size is the screen width by the real screen height, so the preview
        // can fill the display.
        val mCameraConfig = builder
                .setExceptSize(Size(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenRealHeight()))
                .setRecordParams(recordParams).build()

        mEffectCamera?.initCameraConfig(mCameraConfig)

        // Beauty is switched on after initCameraConfig, once the config has been applied.
        mEffectCamera?.setIsBeautyOn(1)

    }

    override fun initView() {
        // Must come first, because every later step in this method reads viewBinding.
        viewBinding = LCmMetaUniversePreviewActivityBinding.bind(findViewById(R.id.flContentView))
        // initParams(intent) gives the view model its state, including avatarId, which both load
        // paths below read.
        muPreviewViewModel = ViewModelProvider(this).get(MUPreviewViewModel::class.java).apply { initParams(intent) }
        viewBinding.cnbTitle.layoutParams?.let {
            val params = it as CoordinatorLayout.LayoutParams
            // Pushes the title bar down by the status bar height so it does not sit under the
            // status bar.
            params.topMargin = ScreenUtils.getStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = params
        }
        viewBinding.cnbTitle.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBinding.ivDelete.setOnClickListener {
            val adapter = avatarAdapter ?: return@setOnClickListener
            // With one avatar or fewer, deletion is refused with a toast. Otherwise a confirmation
            // dialog opens, and only its confirm button calls deleteAvatar.
            val lastAvatar = adapter.itemCount <= 1
            if (lastAvatar) {
                MateToast.showToast(R.string.l_cm_mu_preview_limit_toast)
                return@setOnClickListener
            }
            DialogUtils.C(this, getString(R.string.l_cm_mu_preview_delete_pop_title), getString(R.string.l_cm_mu_preview_delete_pop_desc), object : DialogUtils.OnBtnClick {
                override fun sure() {
                    muPreviewViewModel?.deleteAvatar(this@MUPreviewActivity)

                }

                override fun cancel() {

                }
            })
        }
        // Uses the config centre value for "video_party_name" and falls back to the literal given
        // here.
        viewBinding.tvVideoParty.setText(RingConfigCenter.getString("video_party_name", "视频派对"))


        viewBinding.ivEdit.setOnClickListener {
            muPreviewViewModel?.editAvatar(this)
            RingAnalyticsV2.getInstance().onEvent("clk", "preview_3Davatar_Ai_continue_editing_enter_click", LinkedHashMap<String, Any?>())

        }
        // In AI camera mode, adding an avatar logs a click event and routes to the protocol page;
        // otherwise it routes to the select page. Both pass from=preview.
        viewBinding.ivAdd.setOnClickListener {
            if (MuCameraTool.isAICamera) {
                RingAnalyticsV2.getInstance().onEvent("clk", "preview_3Davatar_Ai_edit_enter_click", LinkedHashMap<String, Any?>())
                RingRouter.instance()
                        .build("/avatar/protocol")
                        .withString("from", "preview")
                        .navigate()
            } else {
                RingRouter.instance()
                        .build("/avatar/select")
                        .withString("from", "preview")
                        .navigate()
            }
        }
        val behavior = BottomSheetBehavior.from(viewBinding.flAvatarPanel)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

                // The cover fades as the sheet opens: an offset of 0 gives alpha 1, 0.25 gives
                // 0.75, and 1 gives 0.
                viewBinding.vPanelCover.alpha = 1 - slideOffset

            }
        })
        viewBinding.flPanelVideoMatch.setOnClickListener { muPreviewViewModel?.jumpVideoMatch() }
        viewBinding.flPanelVideoMatchV2.setOnClickListener { muPreviewViewModel?.jumpVideoMatch() }
        viewBinding.flPanelVideoParty.setOnClickListener { muPreviewViewModel?.jumpVideoParty() }
        // The V2 entry gets a listener but is hidden right away.
        viewBinding.flPanelVideoMatchV2.setVisibility(View.GONE)

        viewBinding.llEntryView.visibility = View.VISIBLE

        viewBinding.tvOpen.setOnClickListener {
            requestPermission()
        }
        viewBinding.rvAvatarList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        avatarAdapter = MUPreviewAvatarAdapter()
        // The view type picks the action: type 0 opens the select page, type 1 switches to that
        // avatar, and any other type asks the view model to make it.
        avatarAdapter?.setOnItemClickListener { adapter, view, position ->
            when (avatarAdapter?.getItemViewType(position)) {
                0 -> {
                    RingRouter.instance()
                            .build("/avatar/select")
                            .withString("from", "preview")
                            .navigate()
                }

                1 -> {
                    muPreviewViewModel?.switchAvatar(avatarAdapter?.getItem(position) as NawaAvatarMo?)
                }

                else -> {
                    muPreviewViewModel?.makeAvatar(this, avatarAdapter?.getItem(position) as NawaAvatarMo?)
                }

            }
        }
        viewBinding.rvAvatarList.adapter = avatarAdapter

        // The whole list is redrawn only when the loading item is still in the adapter;
        // getItemPosition returns a negative index otherwise.
        muPreviewViewModel?.loadingLiveData?.observe(this) {
            avatarAdapter?.let { adapter ->
                if (it != null && adapter.getItemPosition(it) >= 0) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        muPreviewViewModel?.avatarRenderLiveData?.observe(this) {
            it?.let {
                mEffectCamera?.setAvatar(it)
            }

        }
        // Despite its name, hasList is true when the list is null or empty. In that case the list
        // is hidden and the adapter keeps its old data.
        muPreviewViewModel?.avatarListLiveData?.observe(this) { list ->
            val hasList = list.isNullOrEmpty()
            if (hasList) {
                viewBinding.rvAvatarList.visibility = View.GONE
            } else {
                avatarAdapter?.setList(list)
                viewBinding.rvAvatarList.visibility = View.VISIBLE
            }
        }
        // After a removal, the item that moved into the deleted index is selected. For example,
        // deleting index 0 of 3 selects the former index 1. If the last item was deleted, the new
        // last item is selected: deleting index 2 of 3 leaves 2 items, so item 1 is chosen.
        // Deleting the only item selects nothing.
        muPreviewViewModel?.deleteAvatarLiveData?.observe(this) {
            avatarAdapter?.getItemPosition(it)?.let { index ->
                if (index >= 0) {
                    avatarAdapter?.removeAt(index)
                    if (index < avatarAdapter!!.itemCount) {
                        muPreviewViewModel?.switchAvatar(avatarAdapter!!.getItem(index) as NawaAvatarMo)
                    } else {
                        if (index - 1 < avatarAdapter!!.itemCount && index - 1 >= 0) {
                            muPreviewViewModel?.switchAvatar(avatarAdapter!!.getItem(avatarAdapter!!.itemCount - 1) as NawaAvatarMo)
                        }
                    }
                }
            }

        }
        // The view model's default avatar is applied through the same switchAvatar path as a user
        // tap.
        muPreviewViewModel?.defaultAvatarLiveData?.observe(this) {
            muPreviewViewModel?.switchAvatar(it)
        }

        // The camera is created before the avatar list starts loading, so render updates can be
        // applied to it.
        initCameraConfig()

        // Same check as the granted callback in requestPermission. Without CAMERA the overlay
        // stays up and nothing loads until tvOpen is tapped.
        if (Permissions.hasAllPermissions(this, arrayOf(Manifest.permission.CAMERA))) {
            viewBinding.llPermission.visibility = View.GONE
            muPreviewViewModel?.let { vm ->
                vm.loadAvatarList(vm.avatarId)
            }
        } else {
            viewBinding.llPermission.visibility = View.VISIBLE
        }

    }

    override fun onPause() {
        super.onPause()
        // Pauses the effect camera together with the activity.
        mEffectCamera?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mEffectCamera?.onResume()
        // Passes the activity, which implements IPageParams, to record the page start.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }


}
