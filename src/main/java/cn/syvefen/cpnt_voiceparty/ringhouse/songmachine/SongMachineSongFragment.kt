/*
 * Shows a paged song list for the song machine, fetching pages from RingHouseApi with a cursor and
 * feeding them into the adapter of SongMachineBaseSongFragment. A first load (null cursor)
 * replaces the rows and also passes the response to the parent SongMachineDialog, while later
 * loads append rows, and the returned cursor is kept for the next request. Row taps either toggle
 * a song's collect state or add it to play through SongMachineViewModel. Its LiveData results are
 * observed here and written back into the adapter rows, the music-machine data provider and the
 * parent dialog. Collect changes are posted as SongMachineEventBus events, and
 * handleSongMachineEvent applies incoming events to lists that are not resumed.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.annotation.SuppressLint
import cn.syvefen.android.net.HttpResult
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongListNetBean
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongMachineEventBus
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import org.greenrobot.eventbus.Subscribe

class SongMachineSongFragment : SongMachineBaseSongFragment() {

    private var mTargetPosition: Int = 0
    private var mTargetSong: KtvSongModel? = null
    private var mViewModel: SongMachineViewModel? = null

    /**
     * Confirming adds the song, and when the dialog passes true the per-user flag is saved, so the
     * tvAdd handler skips this dialog from then on.
     */
    private fun addSongDialog(info: MusicMachineInfo, dialogDesc: String?) {
        val songMachineChooseSongConfirmDialog = SongMachineChooseSongConfirmDialog.newInstance()
        songMachineChooseSongConfirmDialog.payConfirmDesc = dialogDesc ?: ""
        songMachineChooseSongConfirmDialog.onConfirmBtn = {
            mViewModel?.handleAddSong(dataBus, info)
            if (it) {
                // The key is built from the encrypted user id, the same key the tvAdd handler
                // reads, so the flag is kept per user.
                ChatMKVUtil.putBoolean("${DataCenter.getUserIdEcpt()}_checked_pay_dialog", it)
            }
        }
        songMachineChooseSongConfirmDialog.show(childFragmentManager, "song_machine_choose_song")
    }

    /**
     * With no binding, null is compared to IDLE and the result is false.
     */
    private fun checkScrollState() = viewBinding?.rvKtvSong?.scrollState == RecyclerView.SCROLL_STATE_IDLE

    /**
     * An empty cursor on entry marks this response as the first page, because loadData clears the
     * cursor before requesting; this is checked before the cursor is overwritten below.
     */
    private fun dealSongData(songListNetBean: SongListNetBean?) {
        hideLoading()
        viewBinding?.refreshLayout?.isRefreshing = false
        if (pageCursor.isNullOrEmpty()) {
            (parentFragment as? SongMachineDialog)?.initSongMachineData(songListNetBean)
        }
        // A null response becomes an empty list, so a first page then shows the empty view and
        // load-more is closed.
        val songList = songListNetBean?.songList ?: arrayListOf()
        if (pageCursor.isNullOrEmpty()) {
            if (songList.isEmpty()) {
                songMachineAdapter.setEmptyView(commonEmptyView)
            }
            songMachineAdapter.setNewInstance(songList)
        } else {
            // An empty later page adds nothing, and the check below ends paging.
            if (songList.isNotEmpty()) {
                songMachineAdapter.addData(songList)
                songMachineAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Saved after the page is applied so the next loadMore sends it; a null response clears
        // it, which makes the next loadMore fetch a first page.
        pageCursor = songListNetBean?.pageCursor
        // Paging ends when the server reports no next page or the page is empty; with hasNextPage
        // null and some rows, load-more stays open.
        if (songListNetBean?.hasNextPage == false || songList.isEmpty()) {
            songMachineAdapter.loadMoreModule.loadMoreComplete()
            songMachineAdapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    /**
     * A null room id is sent when there is no driver, and the subscription is tied to the activity
     * lifecycle through AutoDispose.
     */
    private fun getSongMachineLists() {
        RingHouseApi.getSongMachineList(
            mType,
            pageCursor,
            getRingHouseDriver(dataBus)?.let { getRoomId(it) }
        )
            .`as`(
                AutoDispose.autoDisposable<HttpResult<SongListNetBean>>(
                    AndroidLifecycleScopeProvider.from(
                        activity
                    )
                )
            )
            .subscribe(HttpSubscriber.create(object : RingNetCallback<SongListNetBean>() {
                // On error only the loading indicators are cleared, and the cursor is left
                // unchanged, so the next loadMore asks for the same page again.
                override fun onError(exp: Int, msg: String?) {
                    super.onError(exp, msg)
                    hideLoading()
                    viewBinding?.refreshLayout?.isRefreshing = false
                    songMachineAdapter.loadMoreModule.loadMoreComplete()
                }

                override fun onNext(songListNetBean: SongListNetBean?) {
                    dealSongData(songListNetBean)
                }
            }))
    }

    private fun initViewModel() {
        // The null check registers the observers only once, with this fragment as their lifecycle
        // owner.
        if (mViewModel == null) {
            mViewModel = ViewModelProvider(this)[SongMachineViewModel::class.java]
            mViewModel?.collectSong?.observe(this) {
                if (it.status == DataStatus.SUCCESS) {
                    // If either ext value is missing or has another type, it becomes null and the
                    // row update is skipped.
                    val position = it.ext?.get("position") as? Int
                    val isCollect = it.ext?.get("isCollect") as? Boolean
                    if (isCollect == true) {
                        ToastUtils.show("已戳")
                    }
                    // The bounds check covers a list that was replaced or shortened between the
                    // request and its result.
                    if (position != null && isCollect != null && position in 0 until songMachineAdapter.data.size) {
                        val info = songMachineAdapter.data[position]
                        info.collected = isCollect
                        // Adapter positions are offset by the header count.
                        songMachineAdapter.notifyItemChanged(position + songMachineAdapter.headerLayoutCount)
                        MartianEvent.post(SongMachineEventBus(0, info.songId, isCollect))
                    }
                }
            }
            mViewModel?.addSongResult?.observe(this) {
                if (it?.status == DataStatus.SUCCESS) {
                    val value = it.data
                    if (value?.result == true) {
                        ToastUtils.show("加入播放成功")
                        getRingHouseDriver(dataBus)
                            ?.getX(ProviderKey.KEY_MUSIC_MACHINE)?.run {
                                // The free count goes down only while it is above zero, for
                                // example 2 becomes 1 while 0 stays 0, and the parent dialog is
                                // refreshed with the new count.
                                remainingFreeCount?.let { count ->
                                    if (count > 0) {
                                        remainingFreeCount = count - 1
                                    }
                                    (parentFragment as? SongMachineDialog)?.apply {
                                        initPriceData(
                                            payRemindDesc,
                                            remainingFreeCount ?: 0
                                        )
                                    }
                                }
                                // A null count is treated as 0, so the first success sets it to 1.
                                choseSize = (choseSize ?: 0) + 1
                                (parentFragment as? SongMachineDialog)?.updateAddedCount(choseSize ?: 0)
                            }
                    } else {
                        // Only code 190 opens the recharge page; the failure message is shown as a
                        // toast for every failure.
                        if (value?.code == 190L) {
                            val rechargeEvent = ReChargeEvent().apply {
                                sourceCode = "CZ_DGJ_001" // 充值来源
                                val ownerId =
                                    getRingHouseDriver(dataBus)?.container?.let { getRoomOwner(it) }?.owner?.userId
                                roomUserIdEcpt = DataCenter.genUserIdEcpt(ownerId)
                                roomId = getRingHouseDriver(dataBus)?.let { getRoomId(it) } ?: ""
                                payStatus = 3
                            }
                            PayKit.openRechargePage(rechargeEvent)
                        }
                        toast(value?.failedMsg.toString())
                    }
                }
            }
        }
    }

    /**
     * A null id is ignored, and only the first matching row is updated, because the return exits
     * the whole function from inside the inline forEachIndexed.
     */
    private fun refreshCollectState(songId: String?, hasCollect: Boolean) {
        songId ?: return
        songMachineAdapter.data.forEachIndexed { position, bean ->
            if (bean.songId == songId) {
                bean.collected = hasCollect
                songMachineAdapter.notifyItemChanged(position + songMachineAdapter.headerLayoutCount)
                return
            }
        }
    }

    private fun updateCurrentKtvSong() {
        // The reload waits while the list is scrolling and is checked again every 1500 ms until
        // the list is idle, then it reloads from the first page.
        if (isDestroyed || isDetached) return
        if (checkScrollState()) {
            pageCursor = null
            getSongMachineLists()
        } else {
            // retry once the list has stopped scrolling
            viewBinding?.rvKtvSong?.postDelayed({
                updateCurrentKtvSong()
            }, 1500)
        }
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun handleSongMachineEvent(songMachineEventBus: SongMachineEventBus?) {
        when (songMachineEventBus?.type) {
            0 -> {
                // Type 0 events are skipped while this fragment is resumed.
                if (isResumed) return
                // Lists of type 2 reload from the first page, while other lists only update the
                // matching row.
                if (mType == 2) {
                    updateCurrentKtvSong()
                } else {
                    refreshCollectState(songMachineEventBus.songId, songMachineEventBus.hasCollect)
                }
            }
            1 -> {
                // Type 1 redraws every row.
                songMachineAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initViewsAndEvents(rootView: View) {
        super.initViewsAndEvents(rootView)
        initViewModel()

        // Only taps on these child views reach the listener below.
        songMachineAdapter.addChildClickViewIds(
            R.id.ivCollect,
            R.id.tvAdd,
            R.id.ivAvatar,
            R.id.ivIconPendant
        )

        songMachineAdapter.setOnItemChildClickListener { _, view, position ->
            if (position in 0 until songMachineAdapter.data.size) {
                // Rows that are not MusicMachineInfo are ignored, and taps on ivAvatar or
                // ivIconPendant fall to the empty branch.
                val info = songMachineAdapter.data[position] as? MusicMachineInfo ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.ivCollect -> {
                        // The position is passed along so the collectSong observer can update that
                        // row later.
                        mViewModel?.collectSong(dataBus, info.songId, !info.collected, position)
                    }
                    R.id.tvAdd -> {
                        val dataProvider = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_MACHINE)
                            ?: return@setOnItemChildClickListener
                        // A missing free count counts as 0, so the pay dialog shows unless this
                        // user confirmed it before; with a free count of 1 the song is added
                        // directly.
                        val freeSize = dataProvider.remainingFreeCount ?: 0
                        val showPayTips = freeSize <= 0 && !ChatMKVUtil.getBoolean("${DataCenter.getUserIdEcpt()}_checked_pay_dialog")
                        if (showPayTips) {
                            addSongDialog(info, dataProvider.payConfirmDesc)
                        } else {
                            mViewModel?.handleAddSong(dataBus, info)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun loadData() {
        // Clearing the cursor makes the request fetch a first page, whereas loadMore keeps the
        // saved cursor.
        pageCursor = null
        getSongMachineLists()
    }

    override fun loadMore() {
        getSongMachineLists()
    }

    override fun requestData() {
        // The loading view is shown only for requestData, and dealSongData or onError hides it.
        showLoading()
        loadData()
    }

    companion object {
        /**
         * The type goes into the arguments under key_type, while dataBus is set as a field on the
         * instance and is not put in the arguments bundle.
         */
        fun newInstance(dataBus: DataBus?, type: Int): SongMachineSongFragment =
            SongMachineSongFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_type", type)
                }
                this.dataBus = dataBus
            }
    }
}
