/*
 * Shows a full-screen front-camera preview with an AR avatar drawn on it, a bottom panel for
 * choosing an avatar, and, for avatars the user created, edit and delete actions. Startup runs in
 * order: the avatar resources are downloaded, the first successful download requests the avatar
 * list, and the list is bound to the panel with the incoming avatar preselected. A selection
 * updates selectAvatar. The bundle view model's render output is applied to the recorder. Saving
 * hands the selection back to the caller as an activity result. A main-thread handler shows a tip
 * when the camera image stays mosaicked, at most twice.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.app.Activity
import android.content.Intent
import android.opengl.Matrix
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.quarolor.android.nawa.ui.NawaAvatarResLoadViewModel
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseVmActivity
import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpActivityVideoPartyMyImageLayoutBinding
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyAvatarRefresh
import cn.syvefen.cpnt_voiceparty.videoparty.bean.SimpleAvatarInfo
import cn.syvefen.cpnt_voiceparty.videoparty.listener.AvatarOperationCallback
import cn.syvefen.cpnt_voiceparty.videoparty.listener.RingVideoPartyInfoUpdateListener
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAvatarVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyAvatarPanelView
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.event.DeleteAvatarEvent
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.pta.entity.AvatarPTA
import com.quarolor.slmediasdkandroid.SLMediaRecorder
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView
import project.android.fastimage.output.interfaces.FpsCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

@RegisterEventBus
@Router(path = "/chat/myImage")
@StatusBar(show = false)
@Unrecoverable
class RingVideoPartyMyImageActivity : BaseVmActivity<CVpActivityVideoPartyMyImageLayoutBinding, RingVideoPartyAvatarVM>() {

    private var avatarPTA: AvatarPTA? = null
    private var editAvatarView: View?=null

    // 高端机型列表 (手机配置)
    private var highSystemList: ArrayList<String>?=null

    /**
     * Compared with the id of each deleted avatar; it is set to 0 after a match, so the refresh
     * event is posted only once.
     */
    private var preAvatarId = 0L  //预期选中的形象 当删除该形象需要重置形象

    /**
     * Start of the current mosaic timing window. It is reset when the GL surface is created, when
     * mosaic ends and after each tip.
     */
    private var startCheckTime: Long = 0
    private var tvDelAvatar: TextView?=null
    private var tvEditAvatar: TextView?=null
    //当前选中的形象ID
    var selectAvatarId = 0L
    //选中的形象
    var selectAvatar: SimpleAvatarInfo? = null

    companion object {
        private const val SELECT_AVATAR = "simple_avatar_info"
        /**
         * Launches this screen for a result, passing the current avatar under SELECT_AVATAR. A
         * null avatar is allowed and leaves both preAvatarId and selectAvatarId at 0.
         */
        fun start(context: Activity, avatar: SimpleAvatarInfo?, requestCode: Int) {
            context.startActivityForResult(
                Intent(
                    context,
                    RingVideoPartyMyImageActivity::class.java
                )
                    .apply {
                        putExtras(
                            Bundle().apply {
                                putSerializable(SELECT_AVATAR, avatar)
                            }
                        )
                    },
                requestCode
            )
        }
    }

    /**
     * The first access adds the video view at index 0 of flContent, so every overlay added later
     * sits on top of it.
     */
    private val previewVideo by lazy {
        SLMediaVideoView(this).apply {
            binding.flContent.addView(this, 0, ViewGroup.LayoutParams(-1, -1))
        }
    }

    internal val ringAvatarPanelView by lazy {
        RingVideoPartyAvatarPanelView(this).apply {
            setBackgroundResource(R.drawable.bg_new_tag_dark_day)
        }
    }

    /**
     * The first access also sets matrix to identity as a side effect. It then builds a
     * front-camera recorder with face-point display off and the face bundle directory set.
     */
    private val mediaRecorder by lazy {
        Matrix.setIdentityM(matrix, 0)
        SLMediaRecorder(this, true).apply {
            setRecordParams(RecordParams().apply {
                setAudioParams(AudioParams())
                setVideoParams(VideoParams())
                setVideoResolution(2)
                setFrontCamera(true)
                setAutoFocus(true)
                setShowFacePoints(false)
                setBundlesDirPath(FaceUBundleUtils.getFaceUDir())
            })
        }
    }

    private var isFirstLoad = true

    private val ringAvatarLoadViewModel: NawaAvatarResLoadViewModel by lazy {
        ViewModelProvider(this).get(
            NawaAvatarResLoadViewModel::class.java
        )
    }

    internal val ringAvatarBundleViewModel: NawaAvatarBundleViewModel by lazy {
        ViewModelProvider(this).get(
            NawaAvatarBundleViewModel::class.java
        )
    }
    private val matrix by lazy { FloatArray(16) }
    /**
     * Counts tips plus one. The mosaic callback posts only while this is at most 2, so it stops
     * posting after two tips.
     */
    private var mosaicToastCount = 1

    /**
     * 马赛克状态持续5秒时提示
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Shows the tip only when the whole seconds elapsed equal exactly 5. For example, 5.3
            // s gives 5 and a toast; 4.9 s gives 4 and nothing. After a toast, the window restarts
            // and pending checks are dropped.
            if (msg.what == 2022) {
                val second = ((System.currentTimeMillis() - startCheckTime) / 1000).toInt()
                if (second == 5) {
                    MateToast.showToast(R.string.c_vp_video_party_mosaic_tip)
                    startCheckTime = System.currentTimeMillis()
                    mosaicToastCount++
                    removeMessages(2022)
                }
            }
        }
    }

    override fun initView() {
        // The ids must be set before observeViewModel, because the list observer marks the avatar
        // whose id matches selectAvatarId as selected.
        selectAvatar =  intent?.extras?.getSerializable(SELECT_AVATAR) as SimpleAvatarInfo?
        preAvatarId = selectAvatar?.avatarId?:0L
        selectAvatarId = preAvatarId

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setSwipeBackEnable(false)
        // Clears flContent before startPreview adds the video view. Calling it later would remove
        // the preview.
        binding.flContent.removeAllViews()
        val layoutParams = binding.ctlTitle.layoutParams
        val statusBarParams =
            if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else null
        // Pushes the title bar below the status bar, since the status bar is hidden and the
        // preview fills the screen.
        statusBarParams?.topMargin = ScreenUtils.getStatusBarHeight()


        startPreview()
        observeViewModel()
        showEditAvatarView()


        // 形象选择panel
        binding.flContent.addView(ringAvatarPanelView,
            FrameLayout.LayoutParams(-1, dp(160)).apply {
                gravity = Gravity.BOTTOM
            })
        // The loading view stays until the avatar list arrives or a failed load replaces it with
        // the retry view.
        ringAvatarPanelView.showLoadingView()

        // 形象选择回调
        ringAvatarPanelView.getAvatarView()?.setAvatarOperationCallback(object :
            AvatarOperationCallback {
            override fun onAvatarSelected(data: Any?) {
                (data as NawaAvatarMo?)?.let {
                    selectAvatar = CommonUtil.toSimpleAvatar(it)
                    showEditAvatarView()
                }
            }
        })
        // 初始化 数据监听VM
        ringAvatarPanelView.getAvatarView()?.initViewModel(this@RingVideoPartyMyImageActivity, this)
        // 下载形象资源
        loadAvatarResource()

        viewModel.getAppSystemList()
        initListener()
    }

    private fun deleteAvatar() {
        val avatarView = ringAvatarPanelView.getAvatarView()
        // The dialog appears only once the panel has an avatar list with an adapter. Confirming
        // delegates the delete to the bundle view model, whose result arrives in
        // deleteAvatarLiveData.
        if (avatarView != null && avatarView.adapter != null) {
            RingDialog.build(RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P12
                title = getString(R.string.c_vp_video_party_avatar_delete_pop_title)
                content = getString(R.string.c_vp_video_party_avatar_delete_pop_desc)
                cancelText = "\u53d6\u6d88"
                confirmText = "\u5220\u9664"
                confirmListener = {
                    ringAvatarBundleViewModel.deleteAvatar(this@RingVideoPartyMyImageActivity)
                }
            }).showDialog(supportFragmentManager)
        }
    }

    private fun handleLoadResult(success: Boolean?) {
        // A null result counts as failure and shows retry. Only the first success requests the
        // list. If the first load fails, a successful retry still requests it because isFirstLoad
        // is still true.
        if (true == success) {
            if (isFirstLoad) {
                isFirstLoad = false
                requestAvatarList()
            }
        } else {
            ringAvatarPanelView.showRetry()
        }
    }

    /**
     * Called both for the preselected item in the list observer and for panel clicks. Non-avatar
     * data is ignored.
     */
    internal fun handleVideoPartyInfoUpdate(data: Any?) {
        data?.let {
            if (it is NawaAvatarMo) {
                selectAvatar = CommonUtil.toSimpleAvatar(it)
                selectAvatarId = it.userOwnAvatarInfo?.avatarId ?: 0L
                showEditAvatarView()
            }
        }
    }

    private fun initEditAvatarView() {
        // The edit view is inflated at most once; later calls only toggle its buttons.
        if (editAvatarView!=null){
            return
        }
        editAvatarView =  View.inflate(this,R.layout.c_vp_layout_video_party_avatar_panel_edit_view,null)
        tvEditAvatar = editAvatarView?.findViewById(R.id.tvEditAvatar)
        tvDelAvatar = editAvatarView?.findViewById(R.id.tvDelAvatar)

        // Sits 160dp above the bottom, directly over the 160dp avatar panel.
        binding.flContent.addView(editAvatarView,FrameLayout.LayoutParams(-1, -2)
            .apply { gravity = Gravity.BOTTOM;bottomMargin = dp(160)})

        tvEditAvatar?.singleClick {
            ringAvatarBundleViewModel.editAvatar(this)
        }
        tvDelAvatar?.singleClick {
            deleteAvatar()
        }
    }

    private fun initListener() {
        ringAvatarPanelView.ivRetry?.singleClick {
            ringAvatarPanelView.showLoadingView()
            loadAvatarResource()
        }

        binding.ivBack.singleClick {
            finish()
        }

        binding.tvSave.singleClick {
            // Does nothing when no avatar is selected. The reply arrives in saveAvatarLiveData.
            selectAvatar?.let { viewModel.saveAvatarInfo(0,it.resType, it.avatarId) }
        }
    }

    /**
     * 下载形象资源
     */
    internal fun loadAvatarResource() {
        ringAvatarLoadViewModel.load()
    }

    private fun observeViewModel() {
        ringAvatarLoadViewModel.loadStatusLiveData.observe(this) {
            handleLoadResult(it)
        }
        ringAvatarBundleViewModel.deleteAvatarLiveData.observe(this) {
            // Posts DeleteAvatarEvent for any non-null deleted avatar. The refresh event is posted
            // only when the deleted avatar was the one passed in. The panel receives the value
            // even when it is null.
            if (it != null) {
                if (it.userOwnAvatarInfo?.avatarId == preAvatarId) {
                    MartianEvent.post(RingVideoPartyAvatarRefresh())
                    preAvatarId = 0
                }
                EventBus.getDefault().post(DeleteAvatarEvent())
            }
            ringAvatarPanelView.getAvatarView()?.deleteAvatar(it)
        }
        viewModel.avatarInfoList.observe(this) {
            // An empty or null list hides the loading view but binds nothing, so the panel stays
            // empty.
            ringAvatarPanelView.hideLoadingView()
            if (!it.isNullOrEmpty()) {
                it.forEach { avatar ->
                    if (avatar.userOwnAvatarInfo?.avatarId == selectAvatarId) {
                        avatar.userOwnAvatarInfo?.selected = true
                        handleVideoPartyInfoUpdate(avatar)
                    }
                }
                ringAvatarPanelView.mOnVideoPartyAvatarClickListener = object :
                    RingVideoPartyInfoUpdateListener {
                    override fun onVideoPartyInfoUpdate(data: Any?) {
                        handleVideoPartyInfoUpdate(data)
                    }
                }
                ringAvatarPanelView.bindData(it, selectAvatarId)
            }
        }

        ringAvatarBundleViewModel.avatarRenderLiveData.observe(this) {
            // Kept so onResume can re-apply the avatar after the preview restarts.
            avatarPTA = it
            it?.let {
                mediaRecorder.setARAvatar(it)
            }
        }

        viewModel.saveAvatarLiveData.observe(this) {
            // The save reply is ignored if nothing is selected. Otherwise the selection goes back
            // under "modify_image" with RESULT_OK and the screen closes.
            selectAvatar?.let {
                val intent = Intent()
                intent.putExtra("modify_image", it)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        viewModel.appSystemListLiveData.observe(this) {
            // A null or empty list shows no dialog. Otherwise the dialog appears only when the
            // device CPU is not in the list.
            highSystemList = it
            showUse2dDialog()
        }
    }

    /**
     * 请求形象列表
     */
    internal fun requestAvatarList() {
        viewModel.getAvatarResourceListV3(1, 2)
    }

    private fun showEditAvatarView() {
        // The edit view is created only for an avatar the user made. For any other avatar, the
        // buttons are hidden if the view already exists.
        if (selectAvatar?.isMyCreateAvatar() == true) {
            initEditAvatarView()
            tvEditAvatar?.letVisible()
            tvDelAvatar?.letVisible()
        } else {
            tvEditAvatar?.letGone()
            tvDelAvatar?.letGone()
        }
    }

    private fun showUse2dDialog() {
        if (highSystemList.isNullOrEmpty()) return
        if (!CommonUtil.containsCpuName(highSystemList)) { //非高端机型
            RingVideoPartyManager.showUse2dDialog(this)
        }
    }


    /**
     * Accessing mediaRecorder builds it, and accessing previewVideo adds the video view. The frame
     * callback drives the mosaic tip timing.
     */
    private fun startPreview() {
        mediaRecorder?.apply {
            // 配置参数后可启动预览。
            startCameraPreview(previewVideo)
            openStream(true)
            setFuncMode(1)
            captureVideoFrame(object : FpsCallback() {
                override fun onMosaicStatus(isMosaic: Boolean) {
                    super.onMosaicStatus(isMosaic)
                    // Each mosaic report posts one check. When mosaic ends, pending checks are
                    // dropped and the window restarts, so only five seconds of continuous mosaic
                    // can reach a toast.
                    if (isMosaic) {
                        if (mosaicToastCount <= 2) {
                            mHandler.sendEmptyMessage(2022)
                        }
                    } else {
                        if (mosaicToastCount <= 2) {
                            mHandler.removeMessages(2022)
                            startCheckTime = System.currentTimeMillis()
                        }
                    }
                }

                override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
                    super.onSurfaceCreated(gl, config)
                    startCheckTime = System.currentTimeMillis()
                }
            })
        }
    }

    /**
     * Releases the recorder and the video view and clears their callbacks. It then removes queued
     * handler checks so no tip can appear after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        avatarPTA = null
        mediaRecorder.apply {
            stopCameraPreview(true)
            setRecordListener(null)
            captureVideoFrame(null)
            destroy()
        }
        previewVideo.apply {
            setSLMediaViewCallback(null)
            setSLMediaViewUserCallback(null)
            bindToFastImageSource(null)
            destroy()
        }
        ringAvatarPanelView.destroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Stops the camera whenever the screen is not visible; onResume restarts it.
        mediaRecorder?.stopCameraPreview(true)
    }

    override fun onResume() {
        super.onResume()
        mediaRecorder?.apply {
            // Restarting the preview needs the last rendered avatar set again.
            startCameraPreview(previewVideo)
            avatarPTA?.let {
                setARAvatar(it)
            }
        }
    }

    /**
     * 形象生成完成后刷新形象列表
     */
    @Subscribe
    fun handleEvent(data: DoAvatarFinish?) {
        // 形象生成完成事件
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // The event can arrive off the main thread. This branch moves the id update and the
            // list request to the UI handler so they run on the main thread. The new avatar
            // becomes selected when the refreshed list arrives.
            LightExecutor.getUIHandler().post {
                data?.let {
                    selectAvatarId = it.avatarId.toLong()
                }
                requestAvatarList()
            }
        } else {
            // A null event still refreshes the list but keeps the current selectAvatarId.
            data?.let {
                selectAvatarId = it.avatarId.toLong()
            }
            requestAvatarList()
        }
    }

}
