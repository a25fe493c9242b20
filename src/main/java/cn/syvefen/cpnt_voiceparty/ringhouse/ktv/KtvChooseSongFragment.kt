/*
 * Runs the KTV song picker: a tab strip over a six-page ViewPager2 of song lists, plus a search
 * box that drives keyword suggestions and a paged song search. Typed text asks the view model for
 * suggestions, at most one request per 100 ms. Submitting a keyword resets pageIndex to 1 and
 * calls searchKtvSong, and each load-more asks for the next page. Collect and add taps on result
 * rows go through the view model only when the seat state is 1; otherwise an up-seat reminder is
 * shown. The LiveData observers in initData then patch the affected row and notify the rest of the
 * room.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.view.MTabLayout
import cn.syvefen.android.chatroom.view.TabLayoutMediator
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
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
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.cpnt_voiceparty.widget.EditSearchView
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

class KtvChooseSongFragment : BaseKotlinFragment() {
    /**
     * Scoped to this fragment, so the LiveData observed in initData and initView comes from the
     * same instance that the click handlers send requests to.
     */
    private val mViewModel: KtvViewModel by lazy {
        ViewModelProvider(this).get(KtvViewModel::class.java)
    }

    private val mAssociateAdapter: KtvAssociateAdapter by lazy { KtvAssociateAdapter() }

    /**
     * Lazy, so dataBus is read on first use in initView; newInstance must therefore assign dataBus
     * before the view is built.
     */
    private val ktvSongAdapter: KtvSongAdapterNew by lazy {
        KtvSongAdapterNew(dataBus, "MUSIC_SEARCH")
    }
    /**
     * Assigned only by newInstance and passed to every getRingHouseDriver lookup, the tab adapter
     * and the song adapter; it stays null if the fragment is constructed any other way.
     */
    private var dataBus: DataBus? = null
    /**
     * Supplied by the host; cancel() calls its setWindowLayout after the tabs and pager are shown
     * again.
     */
    var ktvActionListener: KtvActionListener? = null
    private var mEditSearch: EditSearchView? = null
    private var mViewpager: ViewPager2? = null
    private var ktvTabAdapter: KtvTabAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var mTabLayout: MTabLayout? = null

    companion object {
        fun newInstance(dataBus: DataBus?): KtvChooseSongFragment {
            val fragment = KtvChooseSongFragment()
            fragment.dataBus = dataBus
            return fragment
        }
    }


    override fun getRootLayoutRes(): Int = R.layout.c_vp_choose_song_fragment

    /**
     * The order is the tab order, so pagerTitles[i] labels page i, and index 2 is the page shown
     * first.
     */
    private val pagerTitles: Array<String> by lazy {
        arrayOf(
            "我的收藏",
            "我的已点",
            "推荐音乐",
            "今日HOT",
            "热度榜",
            "飙升榜"
        )
    }

    override fun initData() {

        // The ext map carries the row position and the new collect flag from the request, so the
        // row can be patched without reloading the list.
        mViewModel.collectSong?.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                val position = it.ext?.get("position") as? Int
                val hasCollect = it.ext?.get("isCollect") as? Boolean
                // The position is checked against the current list because a new search may have
                // cleared or replaced the data since the request was sent.
                if (hasCollect != null && position != null && position in 0 until ktvSongAdapter.data.size) {
                    ktvSongAdapter.data.getOrNull(position)?.let { currentSong ->
                        currentSong.hasCollect = hasCollect
                        ktvSongAdapter.notifyItemChanged(position)
                        // 发送更新KTV歌曲收藏状态的全局消息
                        MartianEvent.post(KtvSongEvent("collect_current_ktv_song").apply {
                            this.hasCollect = hasCollect
                            this.songId = currentSong.songId
                        })
                    }
                }
            }
        }

        // Add-song results come back with the song object and an optional position in ext.
        mViewModel.addSongResult?.observe(this) {
            if (it?.status == DataStatus.SUCCESS) {
                val data = it.data
                if (data?.result == true) {
                    val ktvSong = it.ext?.get("song") as? KtvSongModel
                    val position = it.ext?.get("position") as? Int

                    ktvSong?.let {
                        ktvSong.hasAdd = true
                        if (position == null) {
                            // With no position known, the whole list is redrawn so the added flag
                            // appears wherever the song is.
                            ktvSongAdapter.notifyDataSetChanged()
                        } else {
                            ktvSongAdapter.notifyItemChanged(position)
                        }
                        //通知我的已点加一
                        val driver = getRingHouseDriver(dataBus)
                        // The added-song count is raised by one on the info object, and the
                        // container is then told through MSG_KTV_SONG_SIZE_CHANGE so the "已点"
                        // count can refresh.
                        val myKtvSongInfo = driver?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
                            ?: MyKtvSongInfo()
                        myKtvSongInfo.addedSongSize = myKtvSongInfo.addedSongSize + 1

                        driver?.container?.sendMessage(BlockMessage.MSG_KTV_SONG_SIZE_CHANGE)
                    }
                } else {
                    // A response whose result is not true shows the server's failure description
                    // instead of marking the song.
                    toast("${data?.failedDesc}")
                }
            }
        }
    }

    override fun initView() {
        mTabLayout = mRootView.findViewById(R.id.tabLayout)
        mViewpager = mRootView.findViewById(R.id.viewPager)
        mEditSearch = mRootView.findViewById(R.id.editSearch)
        initViewPager()

        // 搜索Adapter的相关配置
        ktvSongAdapter.loadMoreModule.run {
            isEnableLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            // Load-more reuses the keyword still in the box and relies on pageIndex having been
            // advanced by the previous onNext.
            setOnLoadMoreListener {
                searchKtvSong(mEditSearch?.getSearchKeyWord())
            }
        }

        context?.let { context ->
            mEditSearch?.setSearchHintColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_888888
                )
            )
            mEditSearch?.setSearchTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_ffffff
                )
            )
            mEditSearch?.setSearchIcon(R.drawable.c_vp_icon_ktv_search)
            mEditSearch?.setSearchClearIcon(R.drawable.c_vp_icon_ktv_search_close)
        }
        mEditSearch?.setSearchBackground(R.drawable.c_vp_bg_ktv_search)
        mEditSearch?.setEditSearchListener(EditSearchListener())
        mEditSearch?.needShowClearIcon(true)
        mEditSearch?.setSearchResultAdapter(ktvSongAdapter)
        mEditSearch?.setSearchAssociateAdapter(mAssociateAdapter)

        // Only these child views are registered for child clicks; taps elsewhere on a row do not
        // reach the listener below.
        ktvSongAdapter.addChildClickViewIds(
            R.id.ivCollect,
            R.id.tvAdd,
            R.id.ivIconPendant,
            R.id.ivAvatar
        )
        ktvSongAdapter.setOnItemChildClickListener { adapter, view, position ->
            val song = adapter.getItem(position) as? KtvSongModel ?: return@setOnItemChildClickListener
            // A state of 0 blocks every child action, including the pendant and avatar jumps.
            if (song.state == 0) {
                toast("该资源暂时无法播放")
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.ivIconPendant, R.id.ivAvatar -> {
                    // 点击挂件或头像时跳转歌曲命名信息对应的路由
                    song.namingInfo?.let {
                        it.jumpUrl?.let { jumpUrl ->
                            RingRouter.instance().build(jumpUrl)
                                .withString("appVersion", AppConfig.getHostVersion(context))
                                .navigate()
                        }
                    }
                }
                else -> {

                    // Any state other than 1, including a missing driver or seat state (null),
                    // shows the up-seat reminder instead of collecting or adding.
                    if (getRingHouseDriver(dataBus)?.getX<SeatState>(ProviderKey.KEY_SEAT_STATE)?.state != 1) {
                        mViewModel.showUpSeatRemind(dataBus, song.songId, childFragmentManager)
                    } else {
                        when (view.id) {
                            R.id.ivCollect -> {
                                // The flag is the inverse of the current one, so the tap toggles;
                                // the position is echoed back through ext for the collectSong
                                // observer.
                                mViewModel.collectSong(
                                    dataBus,
                                    song.songId,
                                    !song.hasCollect,
                                    position
                                )
                            }
                            R.id.tvAdd -> {
                                mViewModel.handleAddSong(dataBus, song, position)
                            }
                        }
                    }
                }
            }
        }

        mViewModel.searchAssociationResult?.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                (it.data as? MutableList<String>)?.let { list ->
                    mAssociateAdapter.setNewInstance(list)
                } ?: run {
                    // When the data is not a list, the failure is logged and the suggestion list
                    // keeps its previous contents.
                    vpLogE(
                        this,
                        "ktv",
                        "search failed : ${it.data}"
                    )
                    return@observe
                }
            }
        }
    }

    // 通过分页适配器初始化ViewPage
    private fun initViewPager() {
        mViewpager?.let {
            // Keeps two pages on each side of the current one alive, so neighbouring tabs do not
            // rebuild when the user swipes one step.
            it.setOffscreenPageLimit(2)
            ktvTabAdapter = KtvTabAdapter(dataBus, this, pagerTitles)
            it.adapter = ktvTabAdapter
            mTabLayout?.let { tab ->
                tabLayoutMediator = TabLayoutMediator(tab, it) { tab, titleIndex ->
                    if (tab.customView == null) {
                        tab.setCustomView(R.layout.c_vp_tab_chat_room_ktv)
                    }
                    tab.customView?.findViewById<TextView>(R.id.tv_tag)?.text =
                        pagerTitles[titleIndex]
                }
                tabLayoutMediator?.attach()
            }
            // Opens on "推荐音乐", the third title.
            it.currentItem = 2
        }
    }

    /**
     * Time of the last suggestion request; onKeyWordEdit compares it with the current time to
     * throttle requests.
     */
    private var lastSearchTime = 0L

    private var pendingKeyWord = ""
    /**
     * Reads pendingKeyWord when it runs, not when it is posted, so only the latest typed text is
     * sent.
     */
    private val associationRunnable = Runnable { searchAssociation(pendingKeyWord) }

    private fun searchAssociation(keyWord: String) {
        lastSearchTime = System.currentTimeMillis()
        mViewModel.searchAssociation(keyWord)
        mAssociateAdapter.keyWord = keyWord
    }


    fun isSearchModel(): Boolean {
        return mEditSearch?.isSearchModel ?: false
    }

    private inner class EditSearchListener : EditSearchView.EditSearchListener {
        override fun onKeyBordHide() {
        }

        override fun onKeyBordShow() {
        }

        override fun cancel() {
            // Clears the search results and brings back the tabs and pager that onOnFocusChange
            // hid.
            this@KtvChooseSongFragment.onEditSearchCancel()
            mTabLayout?.visibility = View.VISIBLE
            mViewpager?.visibility = View.VISIBLE
            ktvActionListener?.setWindowLayout()
        }

        override fun onAssociateResultSelect(result: Any?) {
            // A chosen suggestion starts a fresh search from page 1.
            onKeyBoardClick((result as? String).toString())
        }

        override fun clearKeyWord() {
        }

        override fun onEditTextEmpty() {
            // Cancels any delayed suggestion request so it cannot refill the list after the text
            // was cleared.
            mEditSearch?.removeCallbacks(associationRunnable)
            mAssociateAdapter.keyWord = ""
            mAssociateAdapter.setNewInstance(ArrayList())
        }

        override fun onKeyBordSearchViewClick(keyWord: String) {
            if (keyWord.isEmpty()) return
            this@KtvChooseSongFragment.onKeyBoardClick(keyWord)
        }


        override fun onKeyWordEdit(keyWord: String) {
            // Example: an edit at t=0 is sent at once. An edit at t=50 is posted to run at 150. An
            // edit at t=80 removes that post and reposts to run at 180. Only the last keyword is
            // sent, and searchAssociation then updates lastSearchTime.
            mEditSearch?.removeCallbacks(associationRunnable)
            // 100毫秒内的重复输入延后触发联想搜索
            if (System.currentTimeMillis() - lastSearchTime < 100) {
                pendingKeyWord = keyWord
                mEditSearch?.postDelayed(associationRunnable, 100)
                return
            }
            lastSearchTime = System.currentTimeMillis()
            mViewModel.searchAssociation(keyWord)
            mAssociateAdapter.keyWord = keyWord
        }

        override fun onOnFocusChange(hasFocus: Boolean) {
            // INVISIBLE hides the tabs and pager but keeps their layout space; only cancel() makes
            // them visible again.
            if (hasFocus) {
                mTabLayout?.visibility = View.INVISIBLE
                mViewpager?.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * 进行搜索的onKeyBoardClick
     */
    fun onKeyBoardClick(keyWord: String) {
        // Starting from page 1 makes the server answer with pageNum 1, and onNext then clears the
        // old results before showing the new ones.
        pageIndex = 1
        searchKtvSong(keyWord)
    }

    /**
     * The page to request next; it is advanced after every successful response, even one that has
     * no songs.
     */
    private var pageIndex = 1
    private fun searchKtvSong(searchWord: String?) {
        val driver = getRingHouseDriver(dataBus)
        val params = mutableMapOf<String, Any?>(
            "roomId" to driver?.getRoomId(),
            "pageIndex" to pageIndex,
            "searchWord" to searchWord,
        )
        RingHouseApi.searchKtvSong(params)
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this)
                )
            ).subscribe(HttpSubscriber.create(object :
                RingNetCallback<KtvSimpleSongModel>() {
                // On a network failure nothing is added, the load-more footer is marked failed, and
                // the empty-result message appears only if the list is already empty.
                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    ktvSongAdapter.loadMoreModule.loadMoreFail()
                    showSearchResultEmptyView()
                }

                override fun onNext(ktvSimpleSongModel: KtvSimpleSongModel?) {
                    // 搜索结果
                    ktvSimpleSongModel?.let {
                        // Clearing on page 1 sends the code below into the first-load branch,
                        // which replaces the list.
                        if (it.pageNum == 1) {
                            ktvSongAdapter.data.clear()
                        }
                    }
                    // Advanced even when the model is null or the page has no songs.
                    pageIndex += 1
                    val data = ktvSimpleSongModel?.data ?: ArrayList()

                    val currentData = ktvSongAdapter.data

                    // For example, a page 1 response lands on an empty list and calls setList,
                    // while page 2 appends with addData; an empty later page adds nothing.
                    if (currentData.isNullOrEmpty()) {
                        // 初次加载

                        ktvSongAdapter.setList(data)
                        ktvSongAdapter.loadMoreModule.loadMoreComplete()

                    } else {
                        if (data.isNotEmpty()) {
                            ktvSongAdapter.addData(data)
                            ktvSongAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                    // Load-more stops on the last page (for example pageNum 3 of totalPageNo 3),
                    // on an empty page, or when the model is null, because null equals null here.
                    if (ktvSimpleSongModel?.pageNum == ktvSimpleSongModel?.totalPageNo || data.isEmpty()) {
                        ktvSongAdapter.loadMoreModule.loadMoreComplete()
                        ktvSongAdapter.loadMoreModule.loadMoreEnd(true)
                    }

                    showSearchResultEmptyView()
                }
            }))
    }

    private fun showSearchResultEmptyView() {
        // The empty message is shown only when the list is empty; a failed page after earlier
        // results leaves those results in place.
        if (ktvSongAdapter.data.isNullOrEmpty()) {
            mEditSearch?.showSearchResultEmptyViewContent("没有找到相关结果")
        }
    }

    fun onEditSearchCancel() {
        // pageIndex is not reset here; the next onKeyBoardClick sets it back to 1.
        ktvSongAdapter.data.clear()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Removes any pending suggestion runnable so it cannot run against a destroyed view.
        mEditSearch?.removeCallbacks(associationRunnable)
        // Detaches the mediator from the tab layout and pager before the pager adapter is released
        // and cleared.
        tabLayoutMediator?.run {
            detach()
            tabLayoutMediator = null
        }
        ktvTabAdapter?.onRelease()
        mViewpager?.adapter = null
        mViewpager?.removeAllViews()
        mViewpager = null
        ktvTabAdapter = null
    }
}
