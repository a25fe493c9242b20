/*
 * Shows one singer's songs as a lazily loaded page with pull-to-refresh and load-more paging. The
 * singer ID comes from the arguments. The DataBus is set only by newInstance. The first request
 * and every refresh go through loadData, which resets the paging state and asks the view model for
 * page 1. Results come back through LiveData to dealData, which replaces or appends rows and moves
 * pageIndex and cursor forward for the next load more. Tapping add tags the song with the singer
 * ID and sends it to the room container as a choose-song message.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpFragmentMusicMarketSingerBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSongInfoBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSongListBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

class MusicMarketSingerSongFragment : LazyFragment<IPresenter>() {
    private var viewBinding: CVpFragmentMusicMarketSingerBinding? = null
    private var singer: String? = null
    /**
     * Cursor returned with the last page and sent with the next request. It is null before the
     * first page.
     */
    private var cursor: String? = null
    /**
     * Page that the next response belongs to. A value of 1 means that response replaces the whole
     * list.
     */
    private var pageIndex = 1

    private val musicMarketSingerSongAdapter: MusicMarketSingerSongAdapter by lazy {
        MusicMarketSingerSongAdapter()
    }
    /**
     * Kept outside the arguments bundle, so it is not restored with them when the system recreates
     * the fragment.
     */
    private var dataBus: DataBus? = null

    private val mViewModel: MusicMarketChooseSongViewModel by lazy {
        ViewModelProvider(this).get(MusicMarketChooseSongViewModel::class.java)
    }

    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyCenter = true
            // 55dp is converted to pixels with the system display metrics rather than the
            // fragment's resources.
            emptyMarginTop = (
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    55f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            emptyDesc = "该歌手暂无歌单"
            emptyDescColor = ContextCompat.getColor(context, R.color.color_888888)
            emptyImage = R.drawable.c_vp_gift_lucky_bag_empty
        }
    }

    companion object {
        const val KEY_SINGER_ID = "singerId"

        /**
         * Only the singer ID goes into the arguments. The DataBus is assigned straight to the new
         * instance.
         */
        fun newInstance(singerId: String?, dataBus: DataBus?): MusicMarketSingerSongFragment {
            val f = MusicMarketSingerSongFragment()
            val bundle = Bundle()
            bundle.putString(KEY_SINGER_ID, singerId)
            f.setArguments(bundle)
            f.dataBus = dataBus
            return f
        }
    }

    private fun initViewModel() {
        mViewModel?.musicMarketSongListLiveData?.observe(this) { songList ->
            dealData(songList)
        }
    }

    /**
     * Worked example: page 1 returns 20 items with hasNext true. The list is replaced, the cursor
     * is saved and pageIndex becomes 2, so the next load more appends. A null bean is treated as
     * an empty page.
     */
    private fun dealData(songListBean: MusicMarketSongListBean?) {
        hideLoading()
        viewBinding?.refreshLayout?.isRefreshing = false
        val tempList = songListBean?.singerInfoDTOList ?: ArrayList()
        if (pageIndex == 1) {
            // An empty first page sets the empty view before the empty list is installed, so the
            // placeholder is shown.
            if (tempList.isEmpty()) {
                musicMarketSingerSongAdapter.setEmptyView(commonEmptyView)
            }
            musicMarketSingerSongAdapter.setNewInstance(tempList)
        } else {
            // An empty later page appends nothing but still completes load more, so the footer
            // leaves its loading state and the next page can be asked for.
            if (tempList.isNotEmpty()) {
                musicMarketSingerSongAdapter.addData(tempList)
            }
            musicMarketSingerSongAdapter.loadMoreModule.loadMoreComplete()
        }
        // Only an explicit false ends paging. A null bean or a null hasNext leaves load more open.
        if (songListBean?.hasNext == false) {
            musicMarketSingerSongAdapter.loadMoreModule.loadMoreComplete()
            musicMarketSingerSongAdapter.loadMoreModule.loadMoreEnd(true)
        }
        cursor = songListBean?.cursor
        // Advances even when the response was null, so the next load more asks for the following
        // page number.
        pageIndex++
    }

    override fun requestData() {
        super.requestData()
        showLoading()
        loadData()
    }

    /**
     * Used by both the first request and pull-to-refresh. It restarts from page 1 with no cursor,
     * so the response replaces the list.
     */
    private fun loadData() {
        pageIndex = 1
        cursor = null
        getSingerSongs()
    }

    private fun getSingerSongs() {
        // Sends the room ID, the singer, the page number as a string, and the current cursor.
        mViewModel?.getMusicMarketSongListBySinger(
            dataBus.getRingHouseDriver()?.getRoomId(),
            singer, pageIndex.toString(), cursor
        )
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_music_market_singer
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    fun hideLoading() {
        viewBinding?.loadingView?.stopLoading()
    }

    override fun showLoading() {
        viewBinding?.loadingView?.startLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViewsAndEvents(rootView: View) {
        super.initViewsAndEvents(rootView)
        singer = arguments?.getString(KEY_SINGER_ID)
        initViewModel()
        // Binds to the view that is already inflated from getRootLayoutRes.
        viewBinding = CVpFragmentMusicMarketSingerBinding.bind(rootView)
        musicMarketSingerSongAdapter.addChildClickViewIds(R.id.tvAdd)
        musicMarketSingerSongAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvAdd -> {
                    val songInfo: MusicMarketSongInfoBean =
                        adapter.data[position] as MusicMarketSongInfoBean
                    // Changes the bean held in the adapter's data by overwriting its userId with
                    // the singer ID before sending it.
                    songInfo.userId = singer
                    dataBus.getRingHouseDriver()?.container?.sendMessage(
                        BlockMessage.MUSIC_MARKET_CHOOSE_SONG,
                        songInfo,
                    )
                }
            }
        }
        viewBinding?.rvKtvSong?.let {
            it.itemAnimator = null
            it.isVerticalScrollBarEnabled = false
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = musicMarketSingerSongAdapter
            // Pauses Glide loads while the list is dragged or flinging and resumes them when it
            // stops. Each call checks the activity first, because Glide.with rejects a destroyed
            // activity.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> if (!GlideUtils.isActivityFinished(
                                activity
                            )
                        ) Glide.with(
                            activity!!
                        ).resumeRequests()

                        RecyclerView.SCROLL_STATE_DRAGGING ->
                            if (!GlideUtils.isActivityFinished(activity)) Glide.with(
                                activity!!
                            ).pauseRequests()

                        RecyclerView.SCROLL_STATE_SETTLING -> if (!GlideUtils.isActivityFinished(
                                activity
                            )
                        ) Glide.with(
                            activity!!
                        ).pauseRequests()
                    }
                }
            })
        }
        viewBinding?.refreshLayout?.let {
            it.setOnRefreshListener {
                loadData()
            }
        }
        musicMarketSingerSongAdapter.loadMoreModule.apply {
            isEnableLoadMore = true
            // Load more can fire even when the first page does not fill the screen.
            isEnableLoadMoreIfNotFullPage = true
            setOnLoadMoreListener {
                loadMore()
            }
        }
    }

    /**
     * Unlike loadData, this keeps pageIndex and cursor, so it fetches the page after the last one
     * received.
     */
    private fun loadMore() {
        getSingerSongs()
    }
}
