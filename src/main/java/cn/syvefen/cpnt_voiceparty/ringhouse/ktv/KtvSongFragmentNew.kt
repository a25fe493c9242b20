/*
 * Shows one tab's paged list of karaoke songs for the room and lets a seated user collect or add
 * songs from it. Pages are fetched with the room id, pageNum and mType. dealSongData replaces the
 * list on page 1, appends later pages, advances pageNum, and ends load-more on the last page or an
 * empty page. Row clicks go through KtvViewModel, whose collectSong and addSongResult results
 * patch the row in place; adds also raise the shared MyKtvSongInfo count and send
 * MSG_KTV_SONG_SIZE_CHANGE to the room container. KtvSongEvent posts from the bus keep the other
 * tabs in step, and a reload waits until the list stops scrolling.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.miniprogram.core.config.AppConfig
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.KtvSimpleSongModel
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.event.KtvSongEvent
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import org.greenrobot.eventbus.Subscribe

class KtvSongFragmentNew : KtvBaseSongFragment() {

    private var mViewModel: KtvViewModel? = null
    private var mTargetSong: KtvSongModel? = null
    private var mTargetPosition: Int = 0

    /**
     * True only when the list is idle; a missing binding or RecyclerView gives null, which is not
     * SCROLL_STATE_IDLE, so this returns false.
     */
    private fun checkScrollState(): Boolean = viewBinding?.rvKtvSong?.scrollState == RecyclerView.SCROLL_STATE_IDLE

    override fun initViewsAndEvents(rootView: View) {
        super.initViewsAndEvents(rootView)
        initViewModel()
        // Only the views listed here deliver item-child clicks, so a tap on any other view in a
        // row never reaches the listener below.
        ktvSongAdapter.addChildClickViewIds(
            R.id.ivCollect, R.id.tvAdd, R.id.ivAvatar, R.id.ivIconPendant
        )
        ktvSongAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position < 0 || position >= ktvSongAdapter.data.size) {
                return@setOnItemChildClickListener
            }
            val ktvSong = ktvSongAdapter.data[position] as? KtvSongModel
            if (ktvSong == null) {
                return@setOnItemChildClickListener
            }
            //不可用
            if (ktvSong.state == 0) {
                toast("该资源暂时无法播放")
                return@setOnItemChildClickListener
            }
            //点击头像、挂件
            if (view.id == R.id.ivIconPendant || view.id == R.id.ivAvatar) {
                // With no jump URL the tap does nothing but still returns, so avatar and pendant
                // taps never fall through to the seat check.
                val jumpUrl = ktvSong.namingInfo?.jumpUrl
                if (jumpUrl != null) {
                    RingRouter.instance()
                        .build(jumpUrl)
                        .withString(
                            "appVersion",
                            AppConfig.getHostVersion(context)
                        )
                        .navigate()
                }
                return@setOnItemChildClickListener
            }

            //判断是否是普通用户，即公共下麦
            val mySeatState = dataBus.getRingHouseDriver()?.getX<SeatState>(ProviderKey.KEY_SEAT_STATE)
            // Any seat state other than 1, including a missing driver or seat state, shows the
            // up-seat reminder instead of collecting or adding.
            if (mySeatState?.state != 1) {
                mViewModel?.showUpSeatRemind(
                    dataBus,
                    ktvSong.songId,
                    childFragmentManager
                )
                return@setOnItemChildClickListener
            }

            when (view.id) {
                R.id.ivCollect -> {
                    mViewModel?.collectSong(
                        dataBus,
                        ktvSong.songId,
                        !ktvSong.hasCollect,
                        position
                    )
                }
                R.id.tvAdd -> {
                    // A song already marked added is ignored; hasAdd becomes true only in the
                    // addSongResult observer, after the server reports success.
                    if (!ktvSong.hasAdd) {
                        mTargetSong = ktvSong
                        mTargetPosition = position
                        mViewModel?.handleAddSong(
                            dataBus,
                            ktvSong,
                            position
                        )
                    }
                }
                else -> {}
            }
        }
    }

    private fun initViewModel() {
        // The guard makes the observers below register only once per fragment instance.
        if (mViewModel == null) {
            mViewModel = ViewModelProvider(this).get(KtvViewModel::class.java)

            mViewModel?.collectSong?.observe(this) { result ->
                if (result.status == DataStatus.SUCCESS) {
                    // The view model returns position and isCollect in ext; if either is missing
                    // or has the wrong type, nothing is updated.
                    val position = result.ext?.get("position") as? Int
                    val isCollect = result.ext?.get("isCollect") as? Boolean
                    if (position != null && isCollect != null && position in 0 until ktvSongAdapter.data.size) {
                        val song = ktvSongAdapter.data[position]
                        song.hasCollect = isCollect
                        // Adapter item positions count header rows, so data index 3 with one
                        // header refreshes item 4.
                        ktvSongAdapter.notifyItemChanged(position + ktvSongAdapter.headerLayoutCount)
                        val event = KtvSongEvent("collect_current_ktv_song")
                        event.hasCollect = isCollect
                        event.songId = song.songId
                        // Other tabs pick this up in handleKtvSongEvent; a resumed tab returns
                        // early unless its parent is in search mode, so the posting tab does not
                        // handle its own event.
                        MartianEvent.post(event)
                    }
                }
            }

            mViewModel?.addSongResult?.observe(this) { result ->
                if (result?.status == DataStatus.SUCCESS) {
                    val operationResult = result.data
                    if (operationResult != null && operationResult.result) {
                        val song = result.ext?.get("song") as? KtvSongModel
                        // ext carries the same song object that was clicked, so setting hasAdd
                        // changes the adapter's row directly.
                        val position = result.ext?.get("position") as? Int ?: 0
                        if (song != null) {
                            song.hasAdd = true
                            if (position in 0 until ktvSongAdapter.data.size) {
                                ktvSongAdapter.notifyItemChanged(position + ktvSongAdapter.headerLayoutCount)
                            }
                            // If no MyKtvSongInfo is stored, a new instance is used.
                            val myKtvSongInfo = dataBus.getRingHouseDriver()
                                ?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
                                ?: MyKtvSongInfo()
                            myKtvSongInfo.addedSongSize += 1
                            dataBus.getRingHouseDriver()?.container?.sendMessage(BlockMessage.MSG_KTV_SONG_SIZE_CHANGE)
                        }
                    } else {
                        // A failed or empty result shows the server's failure description as a
                        // toast.
                        toast(operationResult?.failedDesc.toString())
                    }
                }
            }
        }
    }

    override fun requestData() {
        // The loading view is hidden again in dealSongData or in onError.
        showLoading()
        loadData()
    }

    private fun getKtvSongs() {
        val roomId = dataBus.getRingHouseDriver()?.getRoomId()
        // The request uses the current pageNum: loadData resets it to 1 first, and loadMore reuses
        // the value that the previous response advanced.
        val param = mapOf(
            "roomId" to roomId,
            "pageNum" to pageNum,
            "tabType" to mType
        )

        RingHouseApi.getKtvSong(param)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(
                HttpSubscriber.create(object : RingNetCallback<KtvSimpleSongModel>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        hideLoading()
                        viewBinding?.refreshLayout?.isRefreshing = false
                        // Completes the load-more without marking the end, so scrolling can
                        // request the same page again.
                        ktvSongAdapter.loadMoreModule.loadMoreComplete()
                    }

                    override fun onNext(ktvSongInfo: KtvSimpleSongModel?) {
                        dealSongData(ktvSongInfo)
                    }
                })
            )
    }

    private fun dealSongData(ktvSongInfo: KtvSimpleSongModel?) {
        hideLoading()
        viewBinding?.refreshLayout?.isRefreshing = false
        val myKtvSongInfo = dataBus.getRingHouseDriver()?.container
            ?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
            ?: MyKtvSongInfo()
        //更新已点歌曲数
        myKtvSongInfo.addedSongSize = ktvSongInfo?.addSize ?: 0
        dataBus.getRingHouseDriver()?.container?.sendMessage(BlockMessage.MSG_KTV_SONG_SIZE_CHANGE)
        val songInfo = ktvSongInfo?.data ?: ArrayList<KtvSongModel>()
        // Branches on the page number in the response, not the one that was requested.
        if (ktvSongInfo?.pageNum == 1) {
            if (songInfo.isEmpty()) {
                ktvSongAdapter.setEmptyView(commonEmptyView)
            }
            ktvSongAdapter.setNewInstance(songInfo)
        } else {
            if (songInfo.isNotEmpty()) {
                ktvSongAdapter.addData(songInfo)
                ktvSongAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        // pageNum rises after every response, including page 1, so the next loadMore asks for page
        // 2.
        pageNum += 1
        //当前页等于总页数或本页无数据时，结束加载更多
        if (ktvSongInfo?.pageNum == ktvSongInfo?.totalPageNo || songInfo.isEmpty()) {
            ktvSongAdapter.loadMoreModule.loadMoreComplete()
            // With totalPageNo 3, a response for page 3 ends load-more here, and so does an empty
            // page 2; passing true hides the end footer.
            ktvSongAdapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    override fun loadData() {
        pageNum = 1
        getKtvSongs()
    }

    override fun loadMore() {
        getKtvSongs()
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun handleKtvSongEvent(event: KtvSongEvent?) {
        event ?: return
        when (event.type) {
            "update_current_ktv_song" -> {
                // 如果列表在滚动中，那么延迟1500ms再次判断
                updateCurrentKtvSong()
            }

            "play_ktv_song" -> {
                if (isDestroyed || isDetached) {
                    return
                }
                // Rebinds every row so each one shows the new playing state.
                ktvSongAdapter.notifyDataSetChanged()
            }

            "collect_current_ktv_song" -> {
                if (isResumed) {
                    val fragment = parentFragment as? KtvChooseSongFragment
                    if (fragment == null || !fragment.isSearchModel()) {
                        return
                    }
                }

                // In the collection tab a collect change adds or removes rows, so the list is
                // reloaded; other tabs only flip the flag on the matching row.
                if (mType == "MY_COLLECT") {
                    updateCurrentKtvSong()
                } else {
                    refreshCollectState(event.songId, event.hasCollect)
                }
            }
            else -> {
            }
        }
    }

    private fun refreshCollectState(songId: String?, isCollect: Boolean) {
        songId ?: return
        // Stops at the first row with a matching songId.
        for ((index, item) in ktvSongAdapter.data.withIndex()) {
            if (item.songId == songId) {
                item.hasCollect = isCollect
                ktvSongAdapter.notifyItemChanged(index + ktvSongAdapter.headerLayoutCount)
                break
            }
        }
    }

    private fun updateCurrentKtvSong() {
        // A fragment that is not resumed skips the reload and schedules no retry.
        if (isDestroyed || isDetached || !isResumed) {
            return
        }
        if (checkScrollState()) {
            pageNum = 1
            getKtvSongs()
        } else {
            // Checks again every 1500 ms until scrolling stops or the fragment is no longer
            // resumed.
            viewBinding?.rvKtvSong?.postDelayed({
                updateCurrentKtvSong()
            }, 1500)
        }
    }

    companion object {
        fun newInstance(dataBus: DataBus?, type: String): KtvSongFragmentNew {
            // The type is stored in the arguments under key_type, while dataBus is set directly as
            // a property on the instance.
            return KtvSongFragmentNew().apply {
                val args = Bundle()
                args.putString("key_type", type)
                arguments = args
                this.dataBus = dataBus
            }
        }
    }
}
