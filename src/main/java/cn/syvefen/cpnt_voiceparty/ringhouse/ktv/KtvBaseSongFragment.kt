/*
 * Base fragment for a KTV song list whose type string, read from the arguments, picks the adapter,
 * the empty-state text and its top margin. initViewsAndEvents sets the type, binds the layout,
 * configures the RecyclerView, and wires pull-to-refresh to loadData and load-more to loadMore,
 * which subclasses override to fetch pages. Glide requests pause while the list moves. The adapter
 * and empty view are lazy and read mType, so nothing may touch them before the type is read.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.base.dp
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpFragmentKtvSongBinding
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

open class KtvBaseSongFragment : LazyFragment<IPresenter>() {
    /**
     * Default type, replaced from the arguments in initViewsAndEvents; anything read before that
     * sees this value.
     */
    protected var mType = "REC_MUSIC"
    protected var viewBinding: CVpFragmentKtvSongBinding? = null
    /**
     * Passed to the adapter when it is created, so a subclass must set it before the adapter is
     * first touched, or the adapter keeps null.
     */
    protected var dataBus: DataBus? = null
    protected var pageNum = 1
    protected open fun loadMore() {}
    protected open fun loadData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Several recommended-style lists share one tip; any type not listed here uses the search tip.
     */
    private fun getEmptyDescRes(): Int {
        return when (mType) {
            "MY_PICKED" -> R.string.c_vp_ktv_recent_song_empty_tip
            "MY_COLLECT" -> R.string.c_vp_ktv_collect_song_empty_tip
            "REC_MUSIC" -> R.string.c_vp_ktv_recommend_song_empty_tip
            "MUSIC_ADDED" -> R.string.c_vp_ktv_added_song_empty_tip
            "PICK_SING_LIST" -> R.string.c_vp_ktv_recommend_song_empty_tip
            "SOARING_LIST" -> R.string.c_vp_ktv_recommend_song_empty_tip
            "TODAY_HOT" -> R.string.c_vp_ktv_recommend_song_empty_tip
            else -> R.string.c_vp_ktv_search_song_empty_tip
        }
    }

    /**
     * MUSIC_ADDED places the empty view lower: 152dp against 55dp for every other type.
     */
    private fun getEmptyMarginTop(): Int {
        return if (mType == "MUSIC_ADDED") {
            147 + 5
        } else {
            50 + 5
        }.dp
    }


    /**
     * Built on first access, which is the adapter assignment in initViewsAndEvents, so the type
     * read from the arguments fixes the adapter class for the fragment's lifetime.
     */
    protected val ktvSongAdapter: BaseQuickAdapter<KtvSongModel, BaseViewHolder> by lazy {
        if (mType == "MUSIC_ADDED") {
            MUKtvAddedSongAdapter(dataBus)
        } else {
            KtvSongAdapterNew(dataBus, mType)
        }
    }

    companion object {
        const val KEY_SONG_TYPE = "key_type"
    }

    /**
     * Needs a context; its margin and text are fixed from mType when it is first used.
     */
    protected val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            this.emptyCenter = true
            this.emptyMarginTop = getEmptyMarginTop()
            this.emptyDesc = getString(getEmptyDescRes())
            this.emptyDescColor = ContextCompat.getColor(this.context, R.color.color_888888)
            this.emptyImage = R.drawable.c_vp_chat_img_empty_no_music_dark
        }
    }


    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_ktv_song
    }

    override fun initViewsAndEvents(rootView: View) {
        // The guard prevents EventBus from throwing on a second registration if the views are
        // initialised again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // A missing bundle and a missing key both fall back to REC_MUSIC.
        mType = arguments?.getString(KEY_SONG_TYPE, "REC_MUSIC") ?: "REC_MUSIC"
        viewBinding = CVpFragmentKtvSongBinding.bind(rootView)
        viewBinding?.rvKtvSong?.run {
            // With no item animator, row updates redraw without change animations.
            setItemAnimator(null)
            isVerticalScrollBarEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ktvSongAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        // Image loading pauses while the list is dragged or settling and resumes
                        // when it is idle; both steps are skipped once the activity is finishing.
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> if (!GlideUtils.isActivityFinished(
                                activity
                            )
                        ) {
                            Glide.with(activity).pauseRequests()
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> if (!GlideUtils.isActivityFinished(
                                activity
                            )
                        ) {
                            Glide.with(activity).resumeRequests()
                        }
                    }
                }
            })
        }
        viewBinding?.refreshLayout?.setOnRefreshListener() {
            loadData()
        }
        ktvSongAdapter.loadMoreModule.let {
            it.isEnableLoadMore = true
            // Load-more can fire even when the first page does not fill the screen.
            it.isEnableLoadMoreIfNotFullPage = true
            it.setOnLoadMoreListener {
                loadMore()
            }
        }
    }


    override fun onDetach() {
        super.onDetach()
        MartianEvent.unregister(this)
    }

    override fun showLoading() {
        viewBinding?.loadingView?.startLoading()
    }

    fun hideLoading() {
        viewBinding?.loadingView?.stopLoading()
    }

    /**
     * There is no presenter; loading is left to subclass overrides of loadData and loadMore.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }
}
