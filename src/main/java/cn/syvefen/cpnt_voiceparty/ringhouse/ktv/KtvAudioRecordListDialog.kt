/*
 * Shows a bottom sheet that lists the user's recorded KTV audio for the current room, where each
 * row can be previewed, deleted or shared. When the view is created, initViews binds the views,
 * attaches the adapter and listeners, then requests the list; dealSongData fills the adapter and
 * the title count, and pull-to-refresh repeats the same request. Preview playback goes through the
 * shared room engine singleton: playAudio raises the music and playback-signal volumes to
 * configured values, and stopAudio, resetVolume and the end/error callbacks restore fixed levels.
 * The adapter's currentPlayId is the single marker of which row is playing, and every play, stop
 * or completion path sets or clears it and refreshes the affected row.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.annotation.SuppressLint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.melvono.lib.ring_view.loadview.RingLoadingView
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.bean.KtvAudioRecordPrivilegeBean
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewModel
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.interfaces.SimpleMusicMediaPlayerCallBack
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.KtvAudioRecordBean
import cn.syvefen.cpnt_voiceparty.bean.KtvAudioRecordDataBean
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * dataBus is the handle used to reach the room driver for the room id, song info and join bean,
 * and the adapter receives it too.
 */
class KtvAudioRecordListDialog(var dataBus: DataBus?) : BottomTouchSlideDialogFragment() {

    private var rvKtvSong: RecyclerView? = null
    private var loadingView: RingLoadingView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var mTitle: TextView? = null
    private var mImgQuestion: ImageView? = null
    private var mSpace: Space? = null
    private var mPause = false
    /**
     * Count shown in the title; it is set from each fetched list and decremented per successful
     * delete instead of being read back from the adapter.
     */
    private var audioRecordSize = 0

    /**
     * Invoked right after dismiss() runs.
     */
    var dismissCallBack: (() -> Unit)? = null

    private val mAdapter by lazy {
        KtvAudioRecordSongAdapter(dataBus)
    }

    /**
     * Configured value with default 25; the elvis also covers a null result from the config
     * lookup. It is applied as the engine's playback signal volume only while a preview plays.
     */
    private val mSignalVolume by lazy {
        SConfiger.getInt("cp_ktv_record_playback_signal_volume", 25) ?: 25
    }

    /**
     * Music volume during a preview, default 50; resetVolume later sets it back to 60.
     */
    private val mPlayVolume by lazy {
        SConfiger.getInt("cp_ktv_record_play_volume", 50) ?: 50
    }

    /**
     * Lazy because it needs requireContext(); it is attached to the adapter only when a fetch
     * returns no records.
     */
    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyCenter = true
            emptyDesc = "暂无录制音源"
            emptyImageAlpha = 0.7f
            emptyDescColor = ContextCompat.getColor(context, R.color.color_888888)
            emptyImage = R.drawable.c_vp_gift_lucky_bag_empty
        }
    }

    companion object {

        fun newInstance(dataBus: DataBus?): KtvAudioRecordListDialog {
            return KtvAudioRecordListDialog(dataBus)
        }
    }

    override fun getLayoutId() = R.layout.c_vp_dialog_audio_record_list

    /**
     * Views must be found before initView, initAdapter and initListener use them, and the spinner
     * starts before the request so dealSongData or onError can stop it.
     */
    override fun initViews(view: View?) {
        if (view == null) return
        rvKtvSong = view.findViewById(R.id.rvKtvSong)
        loadingView = view.findViewById(R.id.loadingView)
        mSpace = view.findViewById(R.id.space)
        mImgQuestion = view.findViewById(R.id.imgHelp)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        mTitle = view.findViewById(R.id.tvTitle)
        loadingView?.startLoading()
        initView()
        initAdapter()
        initListener()
        getKtvAudioRecordList()
    }

    /**
     * Stops any preview and restores engine volumes so engine audio does not keep playing after
     * the dialog's view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopAudio()
    }

    /**
     * 开始加载数据
     */
    private fun getKtvAudioRecordList() {
        // The room id may be null when no driver is found; the subscription is bound to this
        // fragment's lifecycle through AutoDispose, so callbacks are disposed with it.
        RingHouseApi.getMyKtvRecords(getRingHouseDriver(dataBus)?.getRoomId())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<KtvAudioRecordDataBean>() {
                override fun onNext(data: KtvAudioRecordDataBean?) {
                    dealSongData(data)
                }

                // On failure the spinner, refresh indicator and load-more state are reset, while
                // the current rows and title stay as they were.
                override fun onError(code: Int, errorMsg: String?) {
                    super.onError(code, errorMsg)
                    loadingView?.stopLoading()
                    refreshLayout?.isRefreshing = false
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }))
    }

    private fun dealSongData(data: KtvAudioRecordDataBean?) {
        loadingView?.stopLoading()
        refreshLayout?.isRefreshing = false
        // A null response or null records becomes an empty list, giving the empty view and a title
        // without a count; three records give the title "我的录制(3)".
        val songList = data?.records ?: mutableListOf()
        if (songList.isEmpty()) mAdapter.setEmptyView(commonEmptyView)
        // setNewInstance replaces the adapter data wholesale, so a refresh also rebuilds the list
        // after local deletions.
        mAdapter.setNewInstance(songList)
        audioRecordSize = songList.size
        showTitle()
    }

    private fun initAdapter() {
        rvKtvSong?.adapter = mAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListener() {
        refreshLayout?.setOnRefreshListener {
            getKtvAudioRecordList()
        }
        // Only these three child ids reach the click listener below.
        mAdapter.addChildClickViewIds(R.id.imgPlay,R.id.imgDelete,R.id.tvShare)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val songInfo = adapter.getItem(position) as? KtvAudioRecordBean
            when (view.id) {
                R.id.imgPlay -> {
                    // A different row was tapped: the old row's mark is cleared and audio stopped
                    // before the singing check, so a refused play still leaves the earlier preview
                    // stopped.
                    if (songInfo?.id != mAdapter.currentPlayId) {
                        songInfo?.audioUrl?.let { url ->
                            val preId = mAdapter.currentPlayId
                            mAdapter.currentPlayId = null
                            notifyData(preId)
                            stopAudio()
                            val midInfo = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)
                            // A current song with a role other than 2 means the user is singing,
                            // and the preview is refused with a toast.
                            if (midInfo?.curSong != null && midInfo.role != 2) {
                                ToastUtils.show("正在唱歌，无法播放")
                                return@setOnItemChildClickListener
                            }
                            playAudio(url)
                            // The mark is set after playback starts so the tapped row renders as
                            // playing.
                            mAdapter.currentPlayId = songInfo.id
                            mAdapter.notifyItemChanged(position)
                        }
                    } else {
                        // Tapping the playing row again stops it and clears the mark.
                        stopAudio()
                        mAdapter.currentPlayId = null
                        mAdapter.notifyItemChanged(position)
                    }
                }
                R.id.imgDelete -> {
                    showDeleteAudioDialog(position, songInfo)
                }
                R.id.tvShare -> {
                    // The current room id is written into the row's bean before it is serialized,
                    // so the list item itself is changed; the numeric id falls back to 0 when
                    // absent.
                    RingRouter.instance().build("/post/postMoment").withParcelable(
                        "common_view_model", CommonViewModel(
                            songInfo?.id?.toInt() ?: 0, 5, GsonTool.entityToJson(songInfo?.apply { roomId = getRingHouseDriver(dataBus)?.getRoomId() })
                        )
                    ).navigate()
                }
            }
        }
    }

    private fun deleteAudioRecord(position: Int, ktvAudioRecordBean: KtvAudioRecordBean?) {
        // Null beans are ignored, so no request is sent.
        if (ktvAudioRecordBean == null) return
        RingHouseApi.deleteKtvAudioRecord(mapOf("id" to ktvAudioRecordBean.id))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                HttpSubscriber.create(object : RingNetCallback<RequestResult<KtvAudioRecordPrivilegeBean>>() {
                    override fun onError(code: Int, errorMsg: String?) {
                        super.onError(code, errorMsg)
                        ToastUtils.show(errorMsg)
                    }

                    override fun onNext(data: RequestResult<KtvAudioRecordPrivilegeBean>?) {
                        // On success the room's cached remaining-record quota is updated from the
                        // response, or set to 0 when the response carries none.
                        if (data?.result == true) {
                            val info = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_JOIN_ROOM_BEAN)
                            info?.userPrivilege?.apply {
                                ktvRecordRemainNum = data.data?.remainRecordNum ?: 0
                            }
                            // position was captured when the confirm dialog opened and the list
                            // may have been refreshed since, so the row is removed only if that
                            // index still exists and holds the same id; e.g. after a refresh to
                            // two rows, position 3 removes nothing and the title stays.
                            if (mAdapter.data.size > position) {
                                if (mAdapter.getItem(position).id == ktvAudioRecordBean.id) {
                                    mAdapter.removeAt(position)
                                    mAdapter.notifyItemRangeChanged(position, 1)
                                    audioRecordSize--
                                    showTitle()
                                }
                            }
                        } else {
                            // A non-success result shows the server's failure message.
                            ToastUtils.show(data?.failedMsg)
                        }
                    }
                })
            )
    }

    private fun initView() {
        mSpace?.apply {
            visibility = View.VISIBLE
            layoutParams.height =
                ScreenUtils.getScreentRealHeight() - ScreenUtils.getStatusBarHeight() - dpToPx(641f)
            setOnClickListener { dismiss() }
        }
        mImgQuestion?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // An 800 ms debounce per view via its stored last-click time; Checkable views bypass
            // it.
            if (currentTimeMillis - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(currentTimeMillis)
                ChatRoomRouter.openH5Router(Const.BASE_H5_URL + "ashe/?activityIdEcpt=eThVUGtDMVdNYWc9&pageIdEcpt=VHduektRQUVja2M9&pageType=3&off=1")
            }
        }
    }

    fun notifyData(preId: String?) {
        // A null preId means nothing was playing; otherwise each row whose id matches gets isPlay
        // cleared and is refreshed.
        if (preId == null) return
        mAdapter.data.forEachIndexed { index, any ->
            val audioBean = any
            if (audioBean.id == preId) {
                audioBean.isPlay = false
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    private fun playAudio(audioUrl: String) {
        // Starts the URL on the room engine with the flag false, then applies the preview volumes;
        // mPause is reset alongside.
        RoomChatEngineManager.getInstance().playMusic(
            object : SimpleMusicMediaPlayerCallBack() {

                override fun onPlayEnd() {
                    super.onPlayEnd()
                    // Engine callbacks may arrive off the main thread, so the adapter updates are
                    // posted to the UI handler in that case and run directly otherwise.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getUIHandler().post {
                            resetVolume()
                            val preId = mAdapter.currentPlayId
                            mAdapter.currentPlayId = null
                            notifyData(preId)
                        }
                    } else {
                        resetVolume()
                        val preId = mAdapter.currentPlayId
                        mAdapter.currentPlayId = null
                        notifyData(preId)
                    }
                }

                // An error ends the preview the same way as a normal finish: volumes restored and
                // the playing mark cleared.
                override fun onPlayError(p0: Int, p1: Int) {
                    super.onPlayError(p0, p1)
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getUIHandler().post {
                            resetVolume()
                            val preId = mAdapter.currentPlayId
                            mAdapter.currentPlayId = null
                            notifyData(preId)
                        }
                    } else {
                        resetVolume()
                        val preId = mAdapter.currentPlayId
                        mAdapter.currentPlayId = null
                        notifyData(preId)
                    }
                }

            }, audioUrl, false
        )
        RoomChatEngineManager.getInstance().setMusicVolume(mPlayVolume)
        RoomChatEngineManager.getInstance().setPlaybackSignalVolume(mSignalVolume)
        mPause = false
    }

    fun resetVolume() {
        // Fixed levels 60 and 100 are restored whenever a preview stops, ends or fails.
        RoomChatEngineManager.getInstance().setMusicVolume(60)
        RoomChatEngineManager.getInstance().setPlaybackSignalVolume(100)
    }

    private fun showDeleteAudioDialog(
        position: Int,
        ktvAudioRecordBean: KtvAudioRecordBean?,
    ) {
        if (ktvAudioRecordBean == null) return
        val config = RingThemeDialog.AttributeConfig().apply {
            title = "是否要删除这条录制？"
            confirmText = "删除"
            cancelText = "取消"
            onlyShowTitle = true
            dismissWhenCancel = true
            dismissWhenConfirm = true
            // The delete request is sent only after the user confirms; the dialog closes itself on
            // either button.
            confirmListener = {
                deleteAudioRecord(position, ktvAudioRecordBean)
            }
        }
        RingThemeDialog.build(config)
            .showDialog(childFragmentManager)
    }

    @SuppressLint("SetTextI18n")
    private fun showTitle() {
        // Shows the count only when at least one record remains.
        if (audioRecordSize > 0) {
            mTitle?.text = "我的录制($audioRecordSize)"
        } else {
            mTitle?.text = "我的录制"
        }
    }

    private fun stopAudio() {
        // Volumes are restored before the engine music stops; this runs before each new preview
        // and when the view is destroyed.
        resetVolume()
        RoomChatEngineManager.getInstance().stopMusic()
        mPause = false
    }

    override fun dismiss() {
        super.dismiss()
        dismissCallBack?.invoke()
    }

    /**
     * 动态更改dialog高度
     */
    override fun onDialogStart() {
        val dialog = dialog
        // Sizes the window once: full width, height equal to real screen height minus status and
        // navigation bars; mAlreadySetLayout keeps later starts from resizing it again.
        if (!mAlreadySetLayout && dialog != null && dialog.window != null && context != null && view != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(
                width, ScreenUtils.getScreentRealHeight() - ScreenUtils.getStatusBarHeight() -
                        ScreenUtils.getNormalNavigationBarHeight(context)
            )
            mAlreadySetLayout = true
        }
    }
}
