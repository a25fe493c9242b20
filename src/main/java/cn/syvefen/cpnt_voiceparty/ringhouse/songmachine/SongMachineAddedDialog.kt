/*
 * Shows the queue of songs waiting to play in a voice room's song machine as a bottom sheet, loads
 * that queue from the server and lets a user pin a queued song to the top. All room state comes
 * through the DataBus given to newInstance: the room driver supplies the room id, whether the
 * current user owns the room, and a shared MusicMachineInfo whose choseSize feeds the title and
 * whose songId controls the current-song bar. initViews sets up the views, observer, listeners and
 * adapter, then starts the first request. Each response replaces the whole list, writes the new
 * count back into the shared info and updates the title. A type 1 EventBus event and a successful
 * pin both reload from page one.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.daldedex.android.utils.MateActivityUtil
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogSongMachineAddedBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongListNetBean
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongMachineEventBus
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 队列中歌曲列表
 */
class SongMachineAddedDialog : BottomTouchSlideDialogFragment() {
    companion object {
        /**
         * The Bundle stays empty and the DataBus is kept only in a field. Every room lookup below
         * uses null-safe calls, so a null bus hides the owner-only views and leaves the title
         * unchanged.
         */
        fun newInstance(dataBus: DataBus?): SongMachineAddedDialog {
            return SongMachineAddedDialog().apply {
                arguments = Bundle()
                this.dataBus = dataBus
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_song_machine_added

    /**
     * Set in initViews, and every later access goes through a null-safe call.
     */
    private var viewBinding: CVpDialogSongMachineAddedBinding? = null
    /**
     * Holds the last successful response; the identity flag click reads its jump URL and the pin
     * confirmation reads its text.
     */
    private var mNetBean: SongListNetBean? = null

    private val mViewModel: SongMachineViewModel by lazy {
        ViewModelProvider(this)[SongMachineViewModel::class.java]
    }

    private var dataBus: DataBus? = null

    //是否房主
    private val isOwner: Boolean? by lazy {
        // Computed once, on its first read in initViews. It is null when the bus, driver or own
        // room info is missing, and the == true check then treats the user as not the owner.
        dataBus.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner
    }

    /**
     * The adapter receives the same DataBus so its rows can look up room state.
     */
    private val mAdapter by lazy { MUSongMachineAddedSongAdapter(dataBus) }

    /**
     * loadData resets it to 1 and loadMore increments it.
     */
    private var pageNum: Int = 1

    //暂时没有歌曲播放
    private val commonEmptyView by lazy {
        // Built lazily on the first empty response; requireContext means this must run while the
        // fragment is attached.
        CommonEmptyView(requireContext()).apply {
            this.emptyCenter = true
            this.emptyMarginTop = 0
            this.emptyDesc = "暂无歌曲播放"
            this.emptyDescColor = ContextCompat.getColor(this.context, R.color.color_888888)
            this.emptyImage = R.drawable.c_vp_chat_img_empty_no_music_dark
        }
    }

    /**
     * The header buttons call this right after dismiss; the caller assigns it.
     */
    var onBack: (() -> Unit)? = null


    override fun initViews(rootView: View?) {
        if (rootView == null) return

        // The check skips a second registration if initViews runs again, because EventBus throws
        // when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        viewBinding = CVpDialogSongMachineAddedBinding.bind(rootView)
        viewBinding?.space?.apply {
            visibility = View.VISIBLE
            // The tappable gap above the sheet is 20% of the usable height, e.g. (2400 − 100) ×
            // 0.2 = 460 px; tapping it dismisses the dialog.
            layoutParams.height =
                ((MateScreenUtil.getScreenRealHeight() - MateScreenUtil.getStatusBarHeight(context)) * 0.2f).toInt()
            setOnClickListener {
                dismiss()
            }
        }

        // The title first shows the cached choseSize before any network result, and stays unset
        // when there is no MusicMachineInfo.
        dataBus.getRingHouseDriver()?.getX<MusicMachineInfo>(ProviderKey.KEY_MUSIC_MACHINE)?.let {
            initTitle(it.choseSize ?: 0)
        }

        // Owners see tvSongNum and everyone else sees tvGoChooseSong; both only dismiss and invoke
        // onBack.
        if (isOwner == true) {
            viewBinding?.tvSongNum?.letVisible()
            viewBinding?.tvGoChooseSong?.letGone()
        } else {
            viewBinding?.tvSongNum?.letGone()
            viewBinding?.tvGoChooseSong?.letVisible()
        }

        // The observer, click ids and adapter are set up before requestData so the first response
        // finds the list ready.
        initViewModel()
        initListener()
        initAdapter()

        requestData()
        updateSongLogicBar()
    }

    override fun onDetach() {
        super.onDetach()
        MartianEvent.unregister(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe
    fun handleSongMachineEvent(event: SongMachineEventBus?) {
        // Only type 1 is handled; it reloads the list from page one and refreshes the current-song
        // bar, and every other type is ignored.
        when (event?.type) {
            1 -> {
                loadData()
                updateSongLogicBar()
            }

            else -> {}
        }
    }

    private fun initViewModel() {
        // Bound to this fragment's lifecycle. On success it redraws the single row given by
        // ext["position"]; a missing or out-of-range position, such as 5 with 3 rows, is ignored.
        mViewModel.songState.observe(this) {
            if (it?.status == DataStatus.SUCCESS) {
                val position = it.ext?.get("position") as? Int
                position?.let { p ->
                    if (p in 0 until mAdapter.data.size) {
                        mAdapter.notifyItemChanged(p)
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        viewBinding?.rvKtvSong?.apply {
            // With no item animator, notifyItemChanged redraws a row in place without a change
            // animation.
            this.itemAnimator = null
            this.isVerticalScrollBarEnabled = false
            this.setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(requireContext())
            this.adapter = mAdapter
            // Glide image loads pause while the list is dragged or settling and resume when it is
            // idle, unless the activity is finished.
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val activity = activity
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING,
                        RecyclerView.SCROLL_STATE_SETTLING -> if (!MateActivityUtil.isActivityFinished(
                                activity
                            )
                        ) {
                            activity?.let { Glide.with(it).pauseRequests() }
                        }

                        RecyclerView.SCROLL_STATE_IDLE -> if (!MateActivityUtil.isActivityFinished(
                                activity
                            )
                        ) {
                            activity?.let { Glide.with(it).resumeRequests() }
                        }
                    }
                }
            })
        }
        viewBinding?.refreshLayout?.apply {
            this.setOnRefreshListener { loadData() }
        }
        // Load-more is enabled even when the first page does not fill the screen; every response
        // then closes it with loadMoreEnd(true).
        mAdapter.loadMoreModule.apply {
            this.isEnableLoadMore = true
            this.isEnableLoadMoreIfNotFullPage = true
            this.setOnLoadMoreListener { loadMore() }
        }
    }

    private fun initListener() {
        viewBinding?.tvSongNum?.singleClick {
            dismiss()
            onBack?.invoke()
        }
        viewBinding?.imgBack?.singleClick {
            dismiss()
            onBack?.invoke()
        }

        viewBinding?.tvGoChooseSong?.singleClick {
            dismiss()
            onBack?.invoke()
        }

        // Child views must be registered here before their clicks reach the listener below.
        mAdapter.addChildClickViewIds(R.id.btn2Top, R.id.imgUserFlag)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btn2Top -> {
                    // The safe cast skips any row that is not a MusicMachineInfo.
                    val data = adapter.data[position] as? MusicMachineInfo
                    if (data != null) {
                        confirmTopping(data)
                    }
                }

                R.id.imgUserFlag -> {
                    mNetBean?.identityPrivilegeConfig?.identityClickJumpUrl?.let {
                        ChatRoomRouter.openH5Router(it)
                    }
                }
            }
        }
    }

    private fun requestData() {
        // Only the first open shows the loading view; pull-to-refresh, events and pin success call
        // loadData directly.
        showLoading()
        loadData()
    }

    private fun showLoading() {
        viewBinding?.loadingView?.startLoading()
    }

    private fun hideLoading() {
        viewBinding?.loadingView?.stopLoading()
    }

    private fun loadData() {
        pageNum = 1
        requestAddedSongs()
    }

    private fun loadMore() {
        pageNum++
        requestAddedSongs()
    }

    private fun requestAddedSongs() {
        // The request sends only the room id, and AutoDispose drops the subscription at the
        // activity's matching lifecycle end.
        RingHouseApi.getSongMachineAddedList(dataBus.getRingHouseDriver()?.getRoomId())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity())))
            .subscribe(
                HttpSubscriber.create(object : RingNetCallback<SongListNetBean?>() {
                    // On failure the loading view, refresh spinner and load-more are all stopped,
                    // and the current list stays as it was.
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        hideLoading()
                        viewBinding?.refreshLayout?.isRefreshing = false
                        mAdapter.loadMoreModule.loadMoreComplete()
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    }

                    override fun onNext(bean: SongListNetBean?) {
                        hideLoading()
                        viewBinding?.refreshLayout?.isRefreshing = false
                        mNetBean = bean
                        mAdapter.setMusicFriendClubMember(
                            bean?.musicFriendClubMember,
                            bean?.identityPrivilegeConfig?.identityFlagUrl
                        )

                        // A null list is treated as empty, which shows commonEmptyView.
                        val list = bean?.songList ?: arrayListOf()

                        if (list.isNotEmpty()) {
                            mAdapter.isUseEmpty = false
                            mAdapter.removeEmptyView()
                        } else {
                            mAdapter.setEmptyView(commonEmptyView)
                        }
                        // setNewInstance replaces the adapter data instead of appending to it.
                        mAdapter.setNewInstance(list)

                        mAdapter.loadMoreModule.loadMoreComplete()
                        mAdapter.loadMoreModule.loadMoreEnd(true)

                        // The count is written into the shared MusicMachineInfo so other readers
                        // see it; with 4 songs the title becomes 待播歌曲(4).
                        dataBus.getRingHouseDriver()?.getX<MusicMachineInfo>(ProviderKey.KEY_MUSIC_MACHINE)?.let {
                            it.choseSize = list.size
                            initTitle(it.choseSize ?: 0)
                        }
                    }
                })
            )
    }

    /**
     * 确认置顶歌曲
     */
    private fun confirmTopping(data: MusicMachineInfo) {
        val dialog = RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P12
            title = "置顶歌曲"
            // Uses the server's topConfirmText when it is present and falls back to the fixed text
            // otherwise.
            content = mNetBean?.topConfirmText ?: "将使用一次免费置顶机会"
            cancelText = "再想想"
            confirmText = "置顶"
            confirmListener = {
                //点击置顶
                songTopping(data)
            }
        })
        dialog.showDialog(childFragmentManager)
    }

    /**
     * 置顶歌曲
     */
    private fun songTopping(data: MusicMachineInfo) {
        // Returns without any request or toast when no room id is available.
        val roomId = dataBus.getRingHouseDriver()?.getRoomId() ?: return
        RingHouseApi.payToppingSongMachineSong(
            mapOf(
                "roomId" to roomId,
                "pickId" to data.pickId,
                "songId" to data.songId,
            )
        )
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
            .subscribe(object : HttpSubscriber<RequestResult<Any>?>() {
                // A null result is ignored. A true result reloads from page one and shows a
                // success toast, and a false result shows failedMsg.
                override fun success(result: RequestResult<Any>?) {
                    if (result == null) return
                    if (result.result) {
                        loadData()
                        ToastUtils.show("置顶成功")
                    } else {
                        ToastUtils.show(result.failedMsg)
                    }
                }

                override fun error(code: Int, message: String?) {
                    message?.let {
                        ToastUtils.show(it)
                    }
                }
            })
    }

    /**
     * 当前播放的歌曲
     */
    private fun updateSongLogicBar() {
        // Ownership is read fresh on each call rather than from the lazy isOwner. The bar shows
        // only for an owner whose MusicMachineInfo has a non-empty songId.
        val isOwner = dataBus.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner ?: false
        if (isOwner) {
            val musicMachineInfo = dataBus.getRingHouseDriver()?.getX<MusicMachineInfo>(ProviderKey.KEY_MUSIC_MACHINE)
            if (musicMachineInfo != null) {
                val songId = musicMachineInfo.songId
                val logicBar = viewBinding?.logicBar
                if (songId.isNullOrEmpty()) {
                    logicBar?.letGone()
                } else {
                    logicBar?.letVisible()
                    logicBar?.refreshSongInfo(musicMachineInfo, dataBus)
                }
            } else {
                viewBinding?.logicBar?.letGone()
            }

        } else {
            viewBinding?.logicBar?.letGone()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initTitle(songCount: Int) {
        // Leaves the title unchanged when there is no MusicMachineInfo.
        dataBus.getRingHouseDriver()?.getX<MusicMachineInfo>(ProviderKey.KEY_MUSIC_MACHINE) ?: return
        viewBinding?.tvTitle?.text = "待播歌曲($songCount)"
    }

    override fun onDialogStart() {
        val dialog = dialog
        // mAlreadySetLayout limits the resize to one time, and the resize is postponed until the
        // window, context and view all exist.
        if (mAlreadySetLayout || dialog == null || dialog.window == null || context == null || view == null) {
            return
        }
        val window = dialog.window
        // The height is the real screen height minus the status and navigation bars, e.g. 2400 −
        // 100 − 120 = 2180 px, with full width.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.getScreentRealHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.getNormalNavigationBarHeight(
                context
            )
        )
        mAlreadySetLayout = true
    }

    override fun onResume() {
        super.onResume()
        // Writes a log line only.
        SLogApi.iOnlyPrint("xls", "KtvSongAddedFragment onResume")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
