/*
 * Shows a bottom sheet where the user picks, edits or deletes a video-party avatar, and passes
 * each choice on through an external listener. On open it starts the resource load; when that load
 * reports success it binds the list passed in the arguments or, if none was passed, requests one
 * and preselects an entry. The load view models report back through LiveData, which drives the
 * loading, retry and list views. Results reach the host through mRingVideoPartyInfoUpdateListener,
 * which is cleared on dismiss.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.loadview.RingLoadingView
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.quarolor.android.nawa.ui.NawaAvatarResLoadViewModel
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.videoparty.listener.RingVideoPartyInfoUpdateListener
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAvatarVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyAvatarListView
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.event.DeleteAvatarEvent
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import org.greenrobot.eventbus.EventBus

class VideoPartyAvatarBottomSheetDialog : BaseBottomSheetDialogFragment() {

    private var selectAvatarId: Long = -1L
    /**
     * Id used to mark the selected entry when a list is bound; -1 means nothing has been chosen,
     * which makes the fetched list pick its own default.
     */
    private var lastSelectId: Long = -1L
    /**
     * Avatar list from the arguments or from bindData; when it is null or empty, putAvatarList
     * fetches a list instead.
     */
    private var avatarList: ArrayList<NawaAvatarMo>? = null
    private var ringVideoPartyAvatarListView: RingVideoPartyAvatarListView? = null
    private var loadingLayout: LinearLayout? = null
    private var ringLoadingView: RingLoadingView? = null
    private var ivRetry: ImageView? = null
    private var tvDes: TextView? = null
    private var flEditAvatar: FrameLayout? = null
    private var flDelAvatar: FrameLayout? = null
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Receives each picked or rendered avatar; set to null in onDismiss, so updates stop after the
     * sheet closes.
     */
    var mRingVideoPartyInfoUpdateListener: RingVideoPartyInfoUpdateListener? = null
    /**
     * Each view model is created lazily and scoped to this fragment, so it lives as long as the
     * sheet.
     */
    private val avatarVM: RingVideoPartyAvatarVM by lazy {
        ViewModelProvider(this).get(RingVideoPartyAvatarVM::class.java)
    }
    private val avatarLoadViewModel: NawaAvatarResLoadViewModel by lazy {
        ViewModelProvider(this).get(NawaAvatarResLoadViewModel::class.java)
    }
    private val avatarBundleViewModel: NawaAvatarBundleViewModel by lazy {
        ViewModelProvider(this).get(NawaAvatarBundleViewModel::class.java)
    }


    private var avatarResourceModel: NawaAvatarMo? = null

    override fun getLayoutId(): Int = R.layout.c_vp_layout_video_party_nawa_avatar_bottom_sheet_dialog
    override fun getBackgroundColorResId(): Int = R.color.c_vp_color_282828

    override fun dimAmount(): Float = 0.0F

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getTopLineColorResId(): Int = R.color.c_vp_color_99_EDEDED

    override fun initView() {
        // Runs first so lastSelectId holds the argument id before any observer binds a list.
        initParams()
        loadingLayout = mRootView?.findViewById(R.id.layoutLoading)
        ringLoadingView = mRootView?.findViewById(R.id.ringLoadingView)
        ivRetry = mRootView?.findViewById(R.id.ivRetry)
        tvDes = mRootView?.findViewById(R.id.tv_des)
        ringVideoPartyAvatarListView = mRootView?.findViewById(R.id.avatarListView)
        flEditAvatar = mRootView?.findViewById(R.id.flEditAvatar)
        flDelAvatar = mRootView?.findViewById(R.id.flDelAvatar)

        // Both arguments are this fragment, passed to the avatar view's own view-model setup.
        ringVideoPartyAvatarListView?.avatarView?.initViewModel(this, this)

        flEditAvatar?.singleClick {
            activity?.let { hostActivity ->
                avatarBundleViewModel.editAvatar(hostActivity)
            }
        }

        flDelAvatar?.singleClick {
            deleteAvatar()
        }
        // No avatar is picked yet, so this hides the edit and delete buttons at the start.
        showEditAvatarView()
        // Observers are registered before the first load, so the load result reaches the handlers
        // below.
        observeViewModel()
        // Retry puts the loading view back and repeats the same load that failed.
        ivRetry?.singleClick {
            showLoadingView()
            loadAvatarResource()
        }

        showLoadingView()
        loadAvatarResource()

        // A click stores the avatar, updates the buttons for its type and forwards it to the host;
        // a null or non-NawaAvatarMo value is ignored.
        ringVideoPartyAvatarListView?.mOnVideoPartyAvatarClickListener = object : RingVideoPartyInfoUpdateListener {
            override fun onVideoPartyInfoUpdate(info: Any?) {
                val nawaAvatarMo = info as? NawaAvatarMo
                nawaAvatarMo?.let {
                    avatarResourceModel = it
                    // A missing avatar info gives 0 here, not -1.
                    selectAvatarId = it.userOwnAvatarInfo?.avatarId ?: 0
                    showEditAvatarView()
                    mRingVideoPartyInfoUpdateListener?.onVideoPartyInfoUpdate(info)
                }
            }

        }

    }

    private fun deleteAvatar() {
        // Returns early while the list has no adapter.
        if (ringVideoPartyAvatarListView?.avatarView?.adapter == null) return
        RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P12
            title = getString(R.string.c_vp_video_party_avatar_delete_pop_title)
            content = getString(R.string.c_vp_video_party_avatar_delete_pop_desc)
            cancelText = "取消"
            confirmText = "删除"
            cancelListener = {}
            // The delete result arrives through deleteAvatarLiveData, observed in
            // observeViewModel.
            confirmListener = {
                activity?.let {
                    avatarBundleViewModel.deleteAvatar(it)
                }
            }
        }).showDialog(childFragmentManager)
    }

    private fun initParams() {
        // With no arguments (newInstance got a null or empty list) both ids stay -1. Otherwise a
        // missing id key reads as 0, which also counts as no selection below.
        arguments?.let { bundle ->
            selectAvatarId = bundle.getLong(KEY_AVATAR_SELECT_ID)
            // Yields null when the stored value is not an ArrayList, which leads putAvatarList to
            // fetch the list.
            avatarList = bundle.getSerializable(KEY_AVATAR_LIST) as? ArrayList<NawaAvatarMo>
            lastSelectId = selectAvatarId
        }
    }

    private fun loadAvatarResource() {
        avatarLoadViewModel.load()
    }

    private fun observeViewModel() {
        // Any value other than true, including null, shows the retry view.
        avatarLoadViewModel.loadStatusLiveData.observe(this) {
            if (it == true) {
                putAvatarList()
            } else {
                showRetry()
            }
        }

        avatarVM.avatarInfoList.observe(this) { avatarInfoList ->
            val data = RingVideoPartyManager.sortNawaAvatarList(avatarInfoList)
            // A null sorted list does nothing, so the loading view stays up; an empty one shows
            // retry.
            data?.let {
                if (it.isNotEmpty()) {
                    // 未选中头像时，选中列表开头 type 为 3 的头像
                    if (lastSelectId <= 0) {
                        val defaultAvatarList = ArrayList<NawaAvatarMo>()
                        // The labelled return leaves the whole run block at the first item whose
                        // type is not 3, so only the leading run of type-3 items is collected. For
                        // types [3, 3, 2, 3], the first two items are collected.
                        run breaking@{
                            it.forEach continuing@{
                                if (it.type != 3) {
                                    return@breaking
                                } else {
                                    defaultAvatarList.add(it)
                                }
                            }
                        }
                        // Every collected item is marked selected, and lastSelectId ends as the
                        // last one's id. In the example above it is the second item's id, or 0 if
                        // that item has no info.
                        defaultAvatarList.forEach {
                            it.userOwnAvatarInfo?.selected = true
                            lastSelectId = it.userOwnAvatarInfo?.avatarId ?: 0
                        }
                    } else {
                        // Each item whose id matches is marked selected and becomes
                        // avatarResourceModel, so with duplicates the last match wins. The default
                        // branch above does not set avatarResourceModel.
                        it.forEach { nawaAvatarMo ->
                            val currentAvatarInfo = nawaAvatarMo.userOwnAvatarInfo
                            currentAvatarInfo?.let { currentAvatar ->
                                if (currentAvatar.avatarId == lastSelectId) {
                                    currentAvatar.selected = true
                                    avatarResourceModel = nawaAvatarMo
                                    showEditAvatarView()
                                }
                            }
                        }
                    }

                    // 刷新视图
                    ringVideoPartyAvatarListView?.avatarView?.bindData(it, lastSelectId) {
                        // The loading view is hidden from the bind callback, only after the list
                        // is bound.
                        hideLoadingView()
                    }
                } else {
                    showRetry()
                }
            }
        }


        // A rendered avatar is forwarded to the host; null values are dropped.
        avatarBundleViewModel.avatarRenderLiveData.observe(this) { nawaAvatar ->
            nawaAvatar?.let {
                mRingVideoPartyInfoUpdateListener?.onVideoPartyInfoUpdate(it)
            }
        }

        avatarBundleViewModel.deleteAvatarLiveData.observe(this) { nawaAvatarMo ->
            nawaAvatarMo?.let {
                EventBus.getDefault().post(DeleteAvatarEvent())
            }

            ringVideoPartyAvatarListView?.avatarView?.deleteAvatar(nawaAvatarMo)
        }
    }

    private fun putAvatarList() {
        // Arguments with a list skip the network request and bind that list directly, using
        // lastSelectId as the mark.
        if (ListUtils.isEmpty(avatarList)) {
            avatarVM.getAvatarResourceListV3(1, 2)
        } else {
            ringVideoPartyAvatarListView?.avatarView?.bindData(avatarList, lastSelectId) {
                hideLoadingView()
            }
        }
    }

    private fun showEditAvatarView() {
        // Edit and delete appear only for an avatar of type 2; any other type, or no avatar at
        // all, hides both.
        avatarResourceModel?.apply {
            if (type == 2) {
                flEditAvatar?.letVisible()
                flDelAvatar?.letVisible()
            } else {
                flEditAvatar?.letGone()
                flDelAvatar?.letGone()
            }
        } ?: kotlin.run {
            flEditAvatar?.letGone()
            flDelAvatar?.letGone()
        }
    }

    private fun hideLoadingView() {
        loadingLayout?.letGone()
        ivRetry?.letGone()
        ringLoadingView?.stopLoading()
    }

    private fun showLoadingView() {
        loadingLayout?.letVisible()
        ivRetry?.letGone()
        // Text comes from the application context, not the fragment's own context.
        tvDes?.text = CornerStone.getContext().resources?.getString(R.string.c_vp_video_party_loading)
        ringLoadingView?.startLoading()
    }

    private fun showRetry() {
        loadingLayout?.letVisible()
        ivRetry?.letVisible()
        tvDes?.text = CornerStone.getContext().resources?.getString(R.string.c_vp_video_party_load_error)
        ringLoadingView?.stopLoading()
    }

    /**
     * A null or empty list is ignored. Only a positive id replaces lastSelectId, so 0, negative or
     * null keep the current mark. Unlike the other bind calls, this goes to the list view itself,
     * not its avatarView, and passes no callback that hides the loading view.
     */
    fun bindData(selectAvatarId: Long?, avatarList: ArrayList<NawaAvatarMo>?) {
        if (avatarList.isNullOrEmpty()) {
            return
        }
        if (selectAvatarId != null && selectAvatarId > 0) {
            lastSelectId = selectAvatarId
        }
        this.avatarList = avatarList

        ringVideoPartyAvatarListView?.bindData(avatarList, lastSelectId)
    }

    fun getCurrentAvatarId(): Long {
        // Returns 0 when the list view is not available.
        return ringVideoPartyAvatarListView?.getCurrentAvatarId() ?: 0L
    }

    fun setOnDismissListener(mOnDismissListener: DialogInterface.OnDismissListener?) {
        this.mOnDismissListener = mOnDismissListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The update listener is cleared before the dismiss callback, so that callback can no
        // longer trigger updates through it.
        super.onDismiss(dialog)
        mRingVideoPartyInfoUpdateListener = null
        mOnDismissListener?.onDismiss(dialog)
    }

    companion object {

        const val KEY_AVATAR_LIST = "avatar_list"
        const val KEY_AVATAR_SELECT_ID = "avatar_select_id"

        fun newInstance(selectAvatarId: Long,  avatarList: ArrayList<NawaAvatarMo>?): VideoPartyAvatarBottomSheetDialog {
            val fragment = VideoPartyAvatarBottomSheetDialog()
            // A null or empty list gives a fragment with no arguments, so the sheet fetches its
            // own list and selects a default.
            if (avatarList.isNullOrEmpty()) {
                return fragment
            }
            val bundle = Bundle()
            bundle.putLong(KEY_AVATAR_SELECT_ID, selectAvatarId)
            bundle.putSerializable(KEY_AVATAR_LIST, avatarList)
            fragment.arguments = bundle
            return fragment
        }
    }
}
