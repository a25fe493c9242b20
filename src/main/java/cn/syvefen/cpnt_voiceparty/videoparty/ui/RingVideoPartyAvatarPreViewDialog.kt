/*
 * Shows a bottom dialog where the user previews and picks a video-party avatar, with a video view
 * rendering the chosen avatar above a selectable list. initView wires the views, then starts a
 * resource load; a successful load status binds the avatar list passed in, or fetches one through
 * avatarVM, whose result is sorted and bound with lastSelectId marked. List clicks update
 * selectAvatar and the edit and delete buttons, and render data from avatarBundleViewModel is
 * pushed into the video view. Confirming or taking the 2D fallback clears isBack so that dismissal
 * skips the onDismiss callback. The event-bus registration made in initView is undone in
 * onDismiss.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.loadview.RingLoadingView
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.quarolor.android.nawa.ui.NawaAvatarResLoadViewModel
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.videoparty.flutter.RingVideoPartyRouterFlutterDelegate
import cn.syvefen.cpnt_voiceparty.videoparty.listener.RingVideoPartyInfoUpdateListener
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAvatarVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyAvatarListView
import cn.syvefen.cpnt_voiceparty.videoparty.view.VideoPartyVideoView
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.event.DeleteAvatarEvent
import cn.syvefen.lib.sensetime.utils.Avatar3DUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RingVideoPartyAvatarPreViewDialog : BaseKotlinDialogFragment() {
    /**
     * All three view models are scoped to this fragment through ViewModelProvider(this) and are
     * created lazily on first access.
     */
    private val avatarVM by lazy { ViewModelProvider(this).get(RingVideoPartyAvatarVM::class.java) }
    private val avatarLoadViewModel by lazy { ViewModelProvider(this).get(NawaAvatarResLoadViewModel::class.java) }
    private val avatarBundleViewModel by lazy { ViewModelProvider(this).get(NawaAvatarBundleViewModel::class.java) }
    private var videoView: VideoPartyVideoView? = null
    private var ringVideoPartyAvatarListView: RingVideoPartyAvatarListView? = null
    private var loadingLayout: LinearLayout? = null
    private var flEditAvatar: FrameLayout? = null
    private var flDelAvatar: FrameLayout? = null
    private var ringLoadingView: RingLoadingView? = null
    private var tvDes: TextView? = null
    private var ivRetry: ImageView? = null
    private var avatarList: ArrayList<NawaAvatarMo>? = null
    private var contentLayoutParams: FrameLayout.LayoutParams? = null
    /**
     * selectAvatarId follows the clicked avatar, while lastSelectId is the id handed to bindData
     * to mark a selection; -1 means none.
     */
    private var selectAvatarId: Long = -1L
    private var lastSelectId: Long = -1L
    /**
     * Stays true unless confirm or the 2D-fallback choice clears it, and decides whether onDismiss
     * reaches the callback.
     */
    private var isBack: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.c_vp_layout_video_party_nawa_avatar_preview_dialog
    }

    override fun initView() {
        // The app system list is requested only outside the Flutter path; its result reaches
        // showUse2dDialog through the observer near the end of initView.
        if (!RingVideoPartyRouterFlutterDelegate.isVideoPartyFlutter()) {
            avatarVM.getAppSystemList()
        }
        // initParams runs before loadAvatarResource, so lastSelectId already holds the argument
        // selection when the list is first bound.
        initParams()
        observeViewModel()
        ringVideoPartyAvatarListView = mRootView.findViewById(R.id.avatarListView)
        loadingLayout = mRootView.findViewById(R.id.layoutLoading)
        ringLoadingView = mRootView.findViewById(R.id.ringLoadingView)
        ivRetry = mRootView.findViewById(R.id.ivRetry)
        tvDes = mRootView.findViewById(R.id.tv_des)
        flEditAvatar = mRootView.findViewById(R.id.flEditAvatar)
        flDelAvatar = mRootView.findViewById(R.id.flDelAvatar)
        flEditAvatar?.singleClick {
            activity?.let {
                avatarBundleViewModel.editAvatar(it)
            }
        }
        flDelAvatar?.singleClick {
            deleteAvatar()
        }

        // Retry restarts the spinner and reruns the load; the outcome arrives again through
        // loadStatusLiveData.
        ivRetry?.singleClick {
            showLoadingView()
            loadAvatarResource()
        }
        showEditAvatarView()
        showLoadingView()
        loadAvatarResource()

        ringVideoPartyAvatarListView?.let {
            it.avatarView?.initViewModel(this, this)
        }
        ringVideoPartyAvatarListView?.mOnVideoPartyAvatarClickListener = object : RingVideoPartyInfoUpdateListener {
            override fun onVideoPartyInfoUpdate(data: Any?) {
                if (data is NawaAvatarMo) {
                    selectAvatar = data
                    // Falls back to 0 when the avatar has no owned info, whereas initParams falls
                    // back to -1.
                    selectAvatarId = data.userOwnAvatarInfo?.avatarId ?: 0
                    showEditAvatarView()
                }
            }
        }

        val flContent: CardView? = mRootView.findViewById(R.id.flContent)
        // buildVideoView returns the existing view if there is one, so the video view is created
        // once and placed at 198dp square.
        flContent?.addView(buildVideoView(), buildContentLayoutParams())

        initListener()

        avatarVM.appSystemListLiveData.observe(this) {
            showUse2dDialog(it)
        }

        // Registration lets handleEvent receive DoAvatarFinish; it is undone in onDismiss rather
        // than onDestroy.
        MartianEvent.register(this)
    }

    private var mActionCallBack: IRingVideoPartyAvatarActionCallback? = null

    fun setActionCallBack(impl: IRingVideoPartyAvatarActionCallback?) {
        mActionCallBack = impl
    }

    interface IRingVideoPartyAvatarActionCallback {
        fun onDismiss()

        fun selectAvatar(avatar: NawaAvatarMo?)

        fun selectVoiceOnline()
    }

    /**
     * After an avatar is finished elsewhere, its id becomes lastSelectId so that the refetched
     * list marks it selected when avatarInfoList delivers it.
     */
    @Subscribe
    fun handleEvent(event: DoAvatarFinish?) {
        event?.let {
            lastSelectId = it.avatarId.toLong()
        }
        avatarVM.getAvatarResourceListV3(1, Avatar3DUtils.avatarVersion)
    }

    private fun loadAvatarResource() {
        avatarLoadViewModel.load()
    }

    private fun initParams() {
        arguments?.apply {
            // as? yields null on a missing or mismatched value; with no arguments at all, the -1
            // defaults stay.
            selectAvatar = getSerializable(KEY_AVATAR_SELECT) as? NawaAvatarMo
            selectAvatarId = selectAvatar?.userOwnAvatarInfo?.avatarId ?: -1
            avatarList = getSerializable(KEY_AVATAR_LIST) as? ArrayList<NawaAvatarMo>
            lastSelectId = selectAvatarId
        }
    }

    private fun putAvatarList() {
        // A null or empty list is fetched with arguments 1 and 2, and the result arrives through
        // avatarInfoList; otherwise the passed list is bound directly and the spinner is hidden in
        // the bind callback.
        if (ListUtils.isEmpty(avatarList)) {
            avatarVM.getAvatarResourceListV3(1, 2)
        } else {
            ringVideoPartyAvatarListView?.avatarView?.bindData(avatarList, lastSelectId) {
                hideLoadingView()
            }
        }
    }

    private fun observeViewModel() {
        // Only true counts as loaded; false or null shows the retry state.
        avatarLoadViewModel.loadStatusLiveData.observe(this) {
            if (it == true) {
                putAvatarList()
            } else {
                showRetry()
            }
        }

        // A non-null value is announced globally as DeleteAvatarEvent, and the list's deleteAvatar
        // is called with the value whether or not it is null.
        avatarBundleViewModel.deleteAvatarLiveData.observe(this) {
            it?.let {
                EventBus.getDefault().post(DeleteAvatarEvent())
            }
            ringVideoPartyAvatarListView?.avatarView?.deleteAvatar(it)
        }

        // Render data is applied with whatever selectAvatar currently holds.
        avatarBundleViewModel.avatarRenderLiveData.observe(this) {
            it?.let {
                videoView?.updateVideoPartyAvatar(selectAvatar, it)
            }
        }

        avatarVM.avatarInfoList.observe(this) {
            // A null pair skips binding entirely, while an empty one shows retry.
            val pair = RingVideoPartyManager.sortNawaAvatarList(it)
            pair?.apply {
                if (isEmpty()) {
                    showRetry()
                } else {
                    if (lastSelectId <= 0) {
                        // take the leading avatars of type 3 and mark them selected
                        val gifAvatars = mutableListOf<NawaAvatarMo>()
                        // return@rn leaves the run at the first avatar whose type is not 3, so
                        // only the leading run is collected; types [3,3,2,3] collect the first
                        // two, and a list starting with type 2 collects none.
                        kotlin.run rn@{
                            forEach {
                                if (it.type == 3) {
                                    gifAvatars.add(it)
                                } else {
                                    return@rn
                                }
                            }
                        }
                        // Each pass overwrites lastSelectId, so the last avatar of that leading
                        // run ends up as the bound selection, and missing info gives 0.
                        for (avatar in gifAvatars) {
                            lastSelectId = avatar.userOwnAvatarInfo?.avatarId ?: 0
                            avatar.userOwnAvatarInfo?.selected = true
                        }
                    }
                    ringVideoPartyAvatarListView?.avatarView?.bindData(this, lastSelectId) {
                        hideLoadingView()
                    }
                }
            }
        }
    }


    /**
     * Holds the avatar set from the arguments or a list click; it is sent on confirm and used for
     * rendering.
     */
    internal var selectAvatar: NawaAvatarMo? = null

    /**
     * The loading and retry states share loadingLayout and differ in the retry icon, the text and
     * whether the spinner runs.
     */
    private fun showLoadingView() {
        loadingLayout?.letVisible()
        ivRetry?.letGone()
        tvDes?.text = CornerStone.getContext().resources.getString(R.string.c_vp_video_party_loading)
        ringLoadingView?.startLoading()
    }

    private fun hideLoadingView() {
        loadingLayout?.letGone()
        ivRetry?.letGone()
        ringLoadingView?.stopLoading()
    }

    private fun showRetry() {
        loadingLayout?.letVisible()
        ivRetry?.letVisible()
        tvDes?.text = CornerStone.getContext().resources.getString(R.string.c_vp_video_party_load_error)
        ringLoadingView?.stopLoading()
    }


    private fun initListener() {
        mRootView.findViewById<ImageView>(R.id.iconBack)?.singleClick {
            dismiss()
        }
        // isBack is cleared before the callback, so a following dismissal does not also report
        // onDismiss.
        mRootView.findViewById<TextView>(R.id.confirmBtn).singleClick {
            isBack = false
            mActionCallBack?.selectAvatar(selectAvatar)
        }
    }

    internal fun deleteAvatar() {
        // Without an adapter the list holds nothing to delete, so no confirmation is shown.
        if (ringVideoPartyAvatarListView?.avatarView?.adapter == null) {
            return
        }
        val attribute = RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P12
            title = getString(R.string.c_vp_video_party_avatar_delete_pop_title)
            content = getString(R.string.c_vp_video_party_avatar_delete_pop_desc)
            cancelText = "取消"
            confirmText = "删除"
            cancelListener = {}
            // Only confirm starts deletion, and only while attached to an activity; the result
            // returns through deleteAvatarLiveData.
            confirmListener = {
                activity?.let {
                    avatarBundleViewModel.deleteAvatar(it)
                }
            }
        }
        RingDialog.build(attribute).showDialog(childFragmentManager)
    }

    override fun windowAnimation(): Int {
        return R.style.c_vp_in_right_out_right
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 0
    }

    /**
     * videoView is nulled after destroy, so a later buildVideoView would create a fresh one.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView?.let {
            it.destroy()
            videoView = null
        }
        ringVideoPartyAvatarListView?.destroy()
    }

    /**
     * Resume and pause are forwarded so that the video view follows the fragment lifecycle.
     */
    override fun onResume() {
        super.onResume()
        videoView?.resume()
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    /**
     * The callback hears onDismiss only when the dialog closes without confirm or the 2D-fallback
     * choice.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MartianEvent.unregister(this)
        if (isBack) {
            mActionCallBack?.onDismiss()
        }
    }

    private fun buildVideoView(): VideoPartyVideoView? {
        // Returns null when there is no context, and otherwise the existing view, which avoids a
        // second instance.
        if (context == null || videoView != null) {
            return videoView
        }
        videoView = VideoPartyVideoView(context!!)
        videoView?.initViewModel(this, this)
        return videoView
    }

    private fun buildContentLayoutParams(): FrameLayout.LayoutParams? {
        // Cached, so repeated calls return the same 198 by 198 dp params.
        if (contentLayoutParams == null) {
            contentLayoutParams = FrameLayout.LayoutParams(Dp2pxUtils.dip2px(198f), Dp2pxUtils.dip2px(198f))
        }
        return contentLayoutParams
    }

    /**
     * Skipped when the activity is finished or no codes arrived; the 2D prompt appears only if
     * CommonUtil finds no CPU name among the codes and the context is a MartianActivity. Accepting
     * clears isBack and asks the callback for voice online.
     */
    private fun showUse2dDialog(convertCodes: ArrayList<String>?) {
        if (GlideUtils.isActivityFinished(context)) {
            return
        }
        if (convertCodes.isNullOrEmpty()) {
            return
        }

        if (!CommonUtil.containsCpuName(convertCodes) && context is MartianActivity) {
            RingVideoPartyManager.showUse2dDialog(context as MartianActivity, true) {
                if (it) {
                    isBack = false
                    mActionCallBack?.selectVoiceOnline()
                }
            }
        }
    }

    private fun showEditAvatarView() {
        // Only type 2 avatars get the edit and delete buttons; every other type, or no selection,
        // hides them.
        if (selectAvatar?.type == 2) {
            flEditAvatar?.apply {
                letVisible()
            }
            flDelAvatar?.apply {
                letVisible()
            }
        } else {
            flEditAvatar?.apply {
                letGone()
            }
            flDelAvatar?.apply {
                letGone()
            }
        }
    }

    /**
     * Reports false whenever no video view exists.
     */
    fun isAvatarLoaded(): Boolean {
        return videoView?.isAvatarLoaded() ?: false
    }

    companion object {
        const val KEY_AVATAR_LIST = "avatar_list"
        const val KEY_AVATAR_SELECT = "avatar_select"

        /**
         * The bundle is set only for a non-empty list, so with an empty list the selected avatar
         * is dropped too: the dialog fetches its own list and selectAvatarId and lastSelectId stay
         * -1.
         */
        fun newInstance(selectAvatar: NawaAvatarMo?, avatarList: ArrayList<NawaAvatarMo>?): RingVideoPartyAvatarPreViewDialog {
            val previewDialog = RingVideoPartyAvatarPreViewDialog()
            if (!avatarList.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putSerializable(KEY_AVATAR_SELECT, selectAvatar)
                bundle.putSerializable(KEY_AVATAR_LIST, avatarList)
                previewDialog.arguments = bundle
            }
            return previewDialog
        }
    }
}
