/*
 * Shows the songs already picked in a room's music market: the song being sung, a picked-count row
 * and the queue of waiting songs, with paging, pull-to-refresh and an empty state. Responses flow
 * from the view model's live data into dealAddedListData, which either rebuilds the adapter rows
 * or appends to them depending on pageIndex. pageIndex is shared state: loadData resets it to 1,
 * each handled non-null response advances it, and load-more requests send its current value. Row
 * buttons either finish the current song, open a report flow for a pick message, or ask the parent
 * dialog to show a singer.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.annotation.SuppressLint
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpFragmentMusicMarketAddedBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketAddedSongListBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketEventBusBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketPlaySongInfoBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MusicMarketAddedFragment : BaseBindingFragment<CVpFragmentMusicMarketAddedBinding>() {

    /**
     * Set only through newInstance; when null, the room id sent to the view model is null and
     * isOwner and isManager return false.
     */
    private var dataBus: DataBus? = null

    companion object {
        fun newInstance(dataBus: DataBus?): MusicMarketAddedFragment {
            return MusicMarketAddedFragment().apply {
                this.dataBus = dataBus
            }
        }
    }

    /**
     * Number of the next page to request, starting at 1.
     */
    private var pageIndex = 1

    /**
     * Built on first use, capturing dataBus as it is at that moment.
     */
    private val muMusicMarketAddSongAdapter: MUMusicMarketAddedSongAdapter by lazy {
        MUMusicMarketAddedSongAdapter(dataBus, this)
    }

    /**
     * Scoped to this fragment, so its live data is separate from the parent dialog's.
     */
    private val mViewModel: MusicMarketChooseSongViewModel by lazy {
        ViewModelProvider(this)[MusicMarketChooseSongViewModel::class.java]
    }

    /**
     * Needs an attached context because it is created lazily with requireContext. The 150dp top
     * margin uses system display metrics, so at density 3.0 it becomes 450 px.
     */
    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyCenter = false
            emptyDesc = "当前暂无歌曲，快去点一首吧"
            emptyActionText = "去点歌"
            emptyMarginTop = (
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    150f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            emptyDescColor = ContextCompat.getColor(context, R.color.color_888888)
            emptyImage = R.drawable.c_vp_gift_lucky_bag_empty
            onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(view: View) {
                    (parentFragment as? MusicMarketChooseSongDialog)?.showSingerInfo(null)
                }
            })
        }
    }

    private fun initViewModel() {
        // Every list response hides the loading view and stops the refresh spinner first, even
        // when the response is null.
        mViewModel?.musicMarketAddedListLiveData?.observe(this) {
            binding.loadingView.letGone()
            binding.refreshLayout.isRefreshing = false
            dealAddedListData(it)
        }

        // Only a failed result with a message shows a toast; a successful finish causes no UI
        // change here.
        mViewModel?.musicMarketFinishPlayingSong?.observe(this) { result ->
            result?.let {
                if (!result.result) {
                    result.resMsg?.let { msg -> ToastUtils.show(msg) }
                }
            }
        }
    }

    private fun getAddedSong() {
        // The room id is null if dataBus or its driver is missing, and the page number is sent as
        // a string.
        mViewModel?.getMusicMarketAddedSongList(dataBus?.getRingHouseDriver()?.getRoomId(), pageIndex.toString())
    }

    /**
     * Page 1 rebuilds the whole list; later pages only append waiting songs. A null response on
     * page 1 shows the empty view, and on later pages it marks load-more as failed.
     */
    private fun dealAddedListData(data: MusicMarketAddedSongListBean?) {
        // A null response returns before pageIndex++, so the next load-more asks for the same page
        // again.
        data ?: run {
            if (pageIndex == 1) {
                muMusicMarketAddSongAdapter.setEmptyView(commonEmptyView)
            } else {
                muMusicMarketAddSongAdapter.loadMoreModule.loadMoreFail()
            }
            return
        }

        if (pageIndex == 1) {
            val singingSong = data.singingSongInfoDTO
            val songList = data.waitSingSongInfoDTOList

            if (singingSong == null && songList.isNullOrEmpty()) {
                // 如果二者都为空，显示空视图
                muMusicMarketAddSongAdapter.setNewInstance(mutableListOf())
                muMusicMarketAddSongAdapter.setEmptyView(commonEmptyView)
            } else {
                // 构建新数据列表
                val newList = mutableListOf<MusicMarketPlaySongInfoBean>()

                // 处理正在演唱
                singingSong?.let {
                    // Header rows are beans built from a type code (0 title, 2 picked count, 3
                    // empty queue), while song beans are added directly.
                    newList.add(MusicMarketPlaySongInfoBean(0)) // 演唱标题
                    it.isPlaying = true
                    newList.add(it)
                    // The picked count shown is hasPickCount minus one when positive, so 5 shows
                    // "4" and 0 shows "0". Both branches build the same row, so the only
                    // difference is the singing header and song.
                    newList.add(
                        MusicMarketPlaySongInfoBean(
                            2,
                            data.yourPickContent,
                            select(data.hasPickCount > 0, (data.hasPickCount - 1).toString(), "0")
                        )
                    ) // 已点
                } ?: run {
                    newList.add(
                        MusicMarketPlaySongInfoBean(
                            2,
                            data.yourPickContent,
                            select(data.hasPickCount > 0, (data.hasPickCount - 1).toString(), "0")
                        )
                    ) // 已点
                }

                // 待演唱
                if (data.waitSingSongInfoDTOList.isNullOrEmpty()) {
                    // Shown only when a song is being sung but nobody is waiting.
                    newList.add(MusicMarketPlaySongInfoBean(3)) // 空状态
                } else {
                    data.waitSingSongInfoDTOList?.let { newList.addAll(it) }
                }

                // 更新适配器数据
                muMusicMarketAddSongAdapter.setNewInstance(newList)
            }
            (parentFragment as? MusicMarketChooseSongDialog)?.updateAddedSongSize(data.hasPickCount)
        } else {
            // 加载更多
            data.waitSingSongInfoDTOList?.let {
                // If a later page has no waiting list, nothing is appended and load-more is only
                // closed when hasNext is false.
                muMusicMarketAddSongAdapter.addData(it)
                muMusicMarketAddSongAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        // Compared with false, so a null hasNext leaves paging open.
        if (data.hasNext == false) {
            muMusicMarketAddSongAdapter.loadMoreModule.loadMoreComplete()
            muMusicMarketAddSongAdapter.loadMoreModule.loadMoreEnd(true)
        }
        // Advances after page 1 and after later pages alike.
        pageIndex++
    }


    private fun loadData() {
        pageIndex = 1
        getAddedSong()
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun handleMusicMarketEvent(eventBusBean: MusicMarketEventBusBean?) {
        // The event payload is ignored; any event of this type reloads from page 1.
        loadData()
    }

    override fun initData() {
        super.initData()
        // Stays visible until the first list response arrives.
        binding.loadingView.letVisible()
        initViewModel()
        loadData()
    }

    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)

        // The guard avoids registering twice if views are set up again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val rvMusicMarketSong = binding.rvMusicMarketSong
        rvMusicMarketSong.adapter = muMusicMarketAddSongAdapter
        muMusicMarketAddSongAdapter.addChildClickViewIds(
            R.id.tvLeaveMsg,
            R.id.tvBtn
        )

        // The cast holds because every row added by dealAddedListData is a
        // MusicMarketPlaySongInfoBean.
        muMusicMarketAddSongAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as MusicMarketPlaySongInfoBean

            if (view.id == R.id.tvLeaveMsg) {
                val leaveMsgPopupWindow = MusicMarketLeaveMsgPopupWindow(activity)
                leaveMsgPopupWindow.apply {
                    content = bean.userPickSongInfoDTO?.message

                    setOnClickListener {
                        MusicMarketLeaveMsgReportDialog().apply {
                            // Runs when the report dialog confirms: it closes the message popup
                            // and then opens the complaint page.
                            reportCallBack = {
                                leaveMsgPopupWindow.dismiss()
                                // The message is URL-encoded, and a null id or message appears as
                                // the text "null".
                                val url = Const.BASE_H5_URL + "webview/#/complaints?" + "source=1201" + "&targetUserIdEcpt=" +
                                        DataCenter.genUserIdEcpt(bean.userPickSongInfoDTO?.userId) + "&targetId=" +
                                        bean.userPickSongInfoDTO?.pickId + "&content=" +
                                        Uri.encode(bean.userPickSongInfoDTO?.message)
                                ChatRoomRouter.openH5Router(url)
                            }
                        }.show(childFragmentManager)
                    }
                }.show(view)
            } else if (view.id == R.id.tvBtn) {
                // This fragment marks only the singing song as playing. The owner, a manager or
                // the song's singer can finish it; for any other row or user, the button shows the
                // singer's info instead.
                if (bean.isPlaying &&
                    (isOwner() || isManager() || bean.singerUserDTO?.userId == DataCenter.getUserId())
                ) {
                    mViewModel?.finishMusicMarketPlayingSong(
                        dataBus?.getRingHouseDriver()?.getRoomId(),
                        bean.userPickSongInfoDTO?.pickId
                    )
                } else {
                    // 查看主页
                    (parentFragment as? MusicMarketChooseSongDialog)?.showSingerInfo(bean.singerUserDTO?.userId)
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener { loadData() }

        with(muMusicMarketAddSongAdapter.loadMoreModule) {
            isEnableLoadMore = true
            // Lets load-more fire even when page 1 does not fill the screen.
            isEnableLoadMoreIfNotFullPage = true
            // Uses pageIndex as already advanced by the last handled response, with no reset.
            setOnLoadMoreListener { getAddedSong() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when the fragment itself is destroyed, so events still trigger reloads
        // while the view is torn down.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Any null along the chain from dataBus to room info gives false.
     */
    private fun isOwner(): Boolean {
        return dataBus?.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner ?: false
    }

    private fun isManager(): Boolean {
        return dataBus?.getRingHouseDriver()?.getMyInfoInRoom()?.isManager ?: false
    }
}
