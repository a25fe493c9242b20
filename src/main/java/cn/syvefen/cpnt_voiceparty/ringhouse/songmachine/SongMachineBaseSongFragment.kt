/*
 * Base fragment for one song-machine list, whose list kind comes from the KEY_SONG_TYPE argument
 * and picks the adapter mode and the empty-state text. initViewsAndEvents stores that kind, binds
 * the layout, and sets up the RecyclerView with a lazily built adapter. Pull-to-refresh calls
 * loadData and paging calls loadMore; both do nothing here and are meant to be overridden. The
 * kind and dataBus must be set before the adapter or empty view is first read, because both
 * capture their values once when created.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.base.dp
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpFragmentSongMachineBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

open class SongMachineBaseSongFragment : LazyFragment<IPresenter>() {
    /**
     * A custom getter, so it converts 10 dp to pixels on every read; the negative value moves the
     * empty view upward.
     */
    private val emptyMarginTop get() = -10.dp
    companion object {
        //推荐歌曲
        const val REC_MUSIC = 1

        //我的收藏
        const val MY_COLLECT = 2

        //最近唱过
        const val RECENT_MUSIC = 3

        //搜索歌曲
        const val MUSIC_SEARCH = 4

        /**
         * Argument key for the list kind; if it is absent, initViewsAndEvents falls back to
         * REC_MUSIC.
         */
        const val KEY_SONG_TYPE = "key_type"
    }

    /**
     * MUSIC_SEARCH, and any value outside 1..3, falls through to the search tip.
     */
    private val emptyDescRes
        get() = when (mType) {
            REC_MUSIC -> R.string.c_vp_ktv_recommend_song_empty_tip
            MY_COLLECT -> R.string.c_vp_ktv_collect_song_empty_tip
            RECENT_MUSIC -> R.string.c_vp_ktv_recent_song_empty_tip
            else -> R.string.c_vp_ktv_search_song_empty_tip
        }
    protected var dataBus: DataBus? = null
    /**
     * Held for subclasses' paging and never read in this class.
     */
    protected var pageCursor: String? = null
    protected var mType = REC_MUSIC
    protected var viewBinding: CVpFragmentSongMachineBinding? = null
    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_song_machine
    }
    

    /**
     * Built on first access with the dataBus and mType current at that moment. Reassigning either
     * field later does not change the adapter that already exists.
     */
    protected val songMachineAdapter: BaseQuickAdapter<MusicMachineInfo, BaseViewHolder> by lazy {
        SongMachineSongAdapter(dataBus, mType)
    }
    
    /**
     * Needs an attached context, and resolves the empty text once for the mType in effect at first
     * access.
     */
    protected val commonEmptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyCenter = true
            this.emptyMarginTop = this@SongMachineBaseSongFragment.emptyMarginTop
            emptyDesc = getString(emptyDescRes)
            emptyDescColor = (
                ContextCompat.getColor(
                    context,
                    R.color.color_888888
                )
            )
            emptyImage = R.drawable.c_vp_chat_img_empty_no_music_dark
        }
    }

    override fun onDetach() {
        super.onDetach()
        MartianEvent.unregister(this)
    }

    override fun initViewsAndEvents(rootView: View) {
        // The check skips registration when this instance is already registered, since EventBus
        // rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mType = arguments?.getInt(KEY_SONG_TYPE, REC_MUSIC) ?: REC_MUSIC
        viewBinding = CVpFragmentSongMachineBinding.bind(rootView)
        viewBinding?.rvKtvSong?.apply {
            // Clearing the animator turns off item change animations.
            itemAnimator = null
            isVerticalScrollBarEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = songMachineAdapter
            // Image loads pause while the list is dragged or settling and resume when it stops.
            // The finished-activity check keeps Glide from being called on an activity that is
            // going away.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            if (!GlideUtils.isActivityFinished(activity)) {
                                Glide.with(activity).resumeRequests()
                            }
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                            if (!GlideUtils.isActivityFinished(activity)) {
                                Glide.with(activity).pauseRequests()
                            }
                        }
                    }
                }
            })
        }
        viewBinding?.refreshLayout?.setOnRefreshListener {
            loadData()
        }

        songMachineAdapter.loadMoreModule.isEnableLoadMore = true
        // Lets load-more fire even when the first page does not fill the screen.
        songMachineAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        songMachineAdapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }
    }

    /**
     * Called by pull-to-refresh; subclasses fetch the first page here.
     */
    protected open fun loadData(){

    }

    /**
     * Called by the adapter's load-more module when the list nears its end.
     */
    protected open fun loadMore() {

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
}
