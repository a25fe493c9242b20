/*
 * Shows one song list inside a chat room music panel, in one of four modes chosen by the int
 * stored under TYPE.TYPE_KEY: recommended songs with category tabs and cursor paging, liked songs,
 * recently played songs, or songs already added, read from the ring house driver. newInstance puts
 * the mode in the arguments and the DataBus in a field. initView then reads the mode, builds the
 * list adapter and shows the loading view, and loadData dispatches to one handle…Style method.
 * Each handler sets the empty-view text, wires the adapter's load-more listener and starts the
 * first request, whose callback replaces or appends the adapter data and toggles the empty and
 * loading views. In the recommended mode, mSongListId and mPageCursor are shared by the tab
 * adapter, the load-more listener and the response callback, which together decide which category
 * and page is fetched next.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView
import cn.syvefen.android.lib.common.view.EmptyView
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomHisMusicBean
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomSongDataModel
import cn.syvefen.cpnt_voiceparty.bean.SongListName
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.widget.HorizontalScrollTabLayout
import cn.syvefen.lib.executors.LightExecutor

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class ChatRoomMusicFragment : BaseKotlinFragment() {

    /**
     * Handed to every adapter and used to reach the ring house driver; it must be set before the
     * lazy adapter is first built, because that is when it is captured.
     */
    private var dataBus: DataBus? = null
    /**
     * Page size sent with each recommended-songs request; paging stops on an empty cursor or an
     * empty page, not on this count.
     */
    private val pageSize = 20
    /**
     * Holds one of the TYPE constants; ALLREC applies when no arguments were set, while arguments
     * lacking the key give 0 from getInt.
     */
    private var mType = TYPE.ALLREC
    /**
     * Cursor for the next recommended page; "" before a request means a first page that replaces
     * the list.
     */
    private var mPageCursor: String = ""
    /**
     * Category used by recommended requests; "" is also the id given to the prepended 全部 tab, so
     * the initial request and that tab ask for the same list.
     */
    private var mSongListId: String? = ""

    /**
     * Only the recommended mode reaches this, through handleAllRecStyle and getSongTypeList.
     */
    private val mHorizontalScrollTabAdapter by lazy {
        TabAdapter()
    }

    /**
     * Built on first read from the current mType and dataBus, so initView reads mType before
     * touching it; changing mType afterwards does not rebuild it.
     */
    private val musicItemAdapter by lazy {
        getAdapter()
    }


    /**
     * ADD gets 2 as the second constructor argument and every other mode gets 1; the trailing
     * return covers ints matching no TYPE constant, since a when over an Int is not exhaustive.
     */
    private fun getAdapter(): BaseMusicItemAdapter {
        when (mType) {
            TYPE.ADD -> {
                return ChatRoomMusicItemAdapter(dataBus, 2)
            }
            TYPE.ALLREC -> {
                return ChatRoomMusicItemAdapter(dataBus, 1)
            }
            TYPE.LIKE -> {
                return ChatRoomMusicItemAdapter(dataBus, 1)
            }
            TYPE.RECENT -> {
                return ChatRoomMusicItemAdapter(dataBus, 1)
            }
        }
        return ChatRoomMusicItemAdapter(dataBus, 1)
    }

    /**
     * Fetches one page of recommended songs for a category. Example: a first call returns 20 songs
     * and cursor c1, so the list holds 20 and the listener next asks with c1; if that page brings
     * 5 songs and no cursor, 25 are shown and load-more ends.
     */
    private fun getAllRecSongs(
        songListId: String? = "",
        pageCursor: String = ""
    ) {
        RingHouseApi.getAllRecSongs(
            this,
            songListId ?: "",
            pageCursor,
            pageSize,
            object : RingNetCallback<ChatRoomSongDataModel?>() {
                // Only the loading view is hidden; the list, empty view, stored cursor and
                // load-more state stay as they were.
                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    showLoading(false)
                }

                override fun onNext(model: ChatRoomSongDataModel?) {
                    showLoading(false)
                    // Empty here means the request was a first page, from loadData, reloadData or
                    // a tab switch, so the adapter content is replaced rather than extended.
                    if (pageCursor.isNullOrEmpty()) {
                        if (model == null || model.data.isNullOrEmpty()) {
                            musicItemAdapter.setNewInstance(ArrayList())
                            showEmpty(true)
                        } else {
                            musicItemAdapter.setNewInstance(model.data)
                            showEmpty(false)
                        }
                    } else {
                        // A load-more response hides the empty view even when it brings no items,
                        // leaving earlier pages shown.
                        showEmpty(false)
                        if (model == null || model.data.isNullOrEmpty()) {
                            musicItemAdapter.loadMoreModule.loadMoreComplete()
                            musicItemAdapter.loadMoreModule.loadMoreEnd(false)
                        } else {
                            musicItemAdapter.addData(model.data ?: ArrayList())
                            musicItemAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                    // This is stored after every response and read by the load-more listener. A
                    // null model or missing cursor stores "" and ends paging for this list.
                    mPageCursor = model?.pageCursor ?: ""
                    if (mPageCursor.isEmpty()) {
                        musicItemAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
            }
        )
    }

    /**
     * Loads the liked songs in one request with no paging. The callback may run off the main
     * thread, so each view and adapter change is posted to the UI handler unless it already runs
     * on the main looper.
     */
    private fun getLikeMusic() {
        ChatRoomApi.getSongPraised(
            mapOf(),
            object : RingNetCallback<List<SongInfoModel>>() {
                // Errors show the empty view but leave any earlier list content in the adapter.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getUIHandler().post {
                            showLoading(false)
                            showEmpty(true)
                        }
                    } else {
                        showLoading(false)
                        showEmpty(true)
                    }

                }

                override fun onNext(data: List<SongInfoModel>) {
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getUIHandler().post {
                            showLoading(false)
                        }
                    } else {
                        showLoading(false)
                    }
                    // An empty result only shows the empty view; the adapter keeps whatever list
                    // it had.
                    if (data.isEmpty()) {
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.getUIHandler().post {
                                showEmpty(true)
                            }
                        } else {
                            showEmpty(true)
                        }
                    } else {
                        // The single response is the whole list, so the list is replaced and
                        // load-more ended at once.
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.getUIHandler().post {
                                showEmpty(false)
                                musicItemAdapter.setNewInstance(data.toMutableList())
                                musicItemAdapter.loadMoreModule.loadMoreEnd(true)
                            }
                        } else {
                            showEmpty(false)
                            musicItemAdapter.setNewInstance(data.toMutableList())
                            musicItemAdapter.loadMoreModule.loadMoreEnd(true)
                        }
                    }

                }
            }
        )
    }

    /**
     * Loads the recently played songs in one request; unlike getLikeMusic, the callback updates
     * the views directly without posting.
     */
    private fun getRecentMusic() {
        RingHouseApi.getSongRecent(
            this,
            mapOf(),
            object : RingNetCallback<ChatRoomHisMusicBean?>() {
                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    showLoading(false)
                    showEmpty(true)
                }

                override fun onNext(data: ChatRoomHisMusicBean?) {
                    showLoading(false)
                    // A null bean, null data or empty data all clear the list and show the empty
                    // view.
                    if (data?.data.isNullOrEmpty()) {
                        musicItemAdapter.setNewInstance(ArrayList())
                        showEmpty(true)
                    } else {
                        showEmpty(false)
                        musicItemAdapter.setNewInstance(data?.data?.toMutableList())
                        musicItemAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                }
            }
        )
    }

    /**
     * Fetches the categories for the chat room source. A null or empty list returns early and adds
     * no tabs; errors go to the callback's default onError.
     */
    private fun getSongTypeList() {
        RingHouseApi.getSongTypeList(
            this,
            MUSIC_SOURCE_CHAT_ROOM,
            object : RingNetCallback<List<SongListName>?>() {
                override fun onNext(list: List<SongListName>?) {
                    if (list.isNullOrEmpty()) return
                    val songListName = SongListName()
                    songListName.songListId = ""
                    songListName.songListName = "全部"
                    songListName.isSelected = true
                    // The response is copied before the extra tab goes to index 0, so every server
                    // category sits one position later in the tabs.
                    val mutableList = list.toMutableList()
                    mutableList.add(0, songListName)
                    mHorizontalScrollTabAdapter.setData(mutableList)
                    mHorizontalScrollTabAdapter.notifyDataSetChanged()
                }
            }
        )
    }

    /**
     * Looks the view up in mRootView on each call, so it only works while the root view exists;
     * every request callback relies on it.
     */
    fun showEmpty(isShow: Boolean) {
        mRootView.findViewById<EmptyView>(R.id.empty_view).visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    fun showLoading(isShow: Boolean) {
        mRootView.findViewById<LoadingView>(R.id.loading_view).visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Reads the added songs synchronously from the driver's KEY_MUSIC_INFO value, with no network
     * request; a missing driver or value gives an empty list.
     */
    private fun handleAddStyle(emptyView: EmptyView) {
        emptyView.setEmptyView("暂无歌曲 快去添加音乐吧", R.drawable.c_vp_chat_img_empty_no_music)
        val musicAdded =
            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded
                ?: arrayListOf()
        if (musicAdded.isEmpty()) {
            showEmpty(true)
            showLoading(false)
            musicItemAdapter.setNewInstance(arrayListOf())
        } else {
            showEmpty(false)
            showLoading(false)
            musicItemAdapter.setNewInstance(musicAdded.toMutableList())
        }
        getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSong?.let {
            var index: Int =
                getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded?.indexOf(it) ?: -1
            // Index 0 is already at the top and -1 means the current song is not in the list, so
            // only larger indexes scroll. Example: the current song third in the list gives index
            // 2, and the list scrolls to row 2.
            if (index > 0) {
                val recyclerView: RecyclerView? = mRootView?.findViewById(R.id.recycler_view)
                recyclerView?.scrollToPosition(index)
            }
        }
    }

    /**
     * Attaches and shows the category tabs, turns on the automatic load-more that initView
     * switched off, then requests the categories and the first page side by side.
     */
    private fun handleAllRecStyle(emptyView: EmptyView) {
        mRootView.findViewById<HorizontalScrollTabLayout>(R.id.horizontalScrollTabLayout)
            .setTabsAdapter(mHorizontalScrollTabAdapter)
        mRootView.findViewById<HorizontalScrollTabLayout>(R.id.horizontalScrollTabLayout)
            .visibility = View.VISIBLE
        emptyView.setEmptyView("暂无歌曲", R.drawable.c_vp_chat_img_empty_no_music)
        musicItemAdapter.loadMoreModule.let {
            it.isAutoLoadMore = true
            it.isEnableLoadMoreIfNotFullPage = true
            // The listener reads mSongListId and mPageCursor when it fires, so after a tab switch
            // it continues the newly chosen category from the cursor stored by the latest
            // response.
            it.setOnLoadMoreListener {
                getAllRecSongs(
                    mSongListId,
                    mPageCursor
                )
            }
        }
        getSongTypeList()
        getAllRecSongs(mSongListId, "")
    }

    /**
     * The liked list has no paging; the load-more listener only repeats the full request, and
     * automatic load-more stays off from initView.
     */
    private fun handleLikeStyle(emptyView: EmptyView) {
        emptyView.setEmptyView("还没有发现您喜欢的音乐,\n 快去发现您喜欢的音乐吧", R.drawable.c_vp_chat_img_empty_no_music)
        musicItemAdapter.loadMoreModule.let {
            it.setOnLoadMoreListener {
                getLikeMusic()
            }
        }
        getLikeMusic()
    }

    /**
     * Same arrangement as the liked mode, using the recent-songs request.
     */
    private fun handleRecentStyle(emptyView: EmptyView) {
        emptyView.setEmptyView("还没有最近播放的音乐", R.drawable.c_vp_chat_img_empty_no_music)
        musicItemAdapter.loadMoreModule.let {
            it.setOnLoadMoreListener {
                getRecentMusic()
            }
        }
        getRecentMusic()
    }

    /**
     * Runs once per view creation; an mType matching no constant starts no request.
     */
    private fun loadData() {
        when (mType) {
            TYPE.ADD -> {
                handleAddStyle(rootView.findViewById(R.id.empty_view))
            }
            TYPE.ALLREC -> {
                handleAllRecStyle(rootView.findViewById(R.id.empty_view))
            }
            TYPE.LIKE -> {
                handleLikeStyle(rootView.findViewById(R.id.empty_view))
            }
            TYPE.RECENT -> {
                handleRecentStyle(rootView.findViewById(R.id.empty_view))
            }
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_layout_music_fragemt
    }

    /**
     * Mode is read before the first access to musicItemAdapter. Load-more is switched off here for
     * all modes, and only handleAllRecStyle turns it back on.
     */
    override fun initView() {
        arguments?.run {
            mType = getInt(TYPE.TYPE_KEY)
        }
        musicItemAdapter.loadMoreModule.isAutoLoadMore = false
        musicItemAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).adapter =
            musicItemAdapter
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = musicItemAdapter
            layoutManager =
                WrapContentLinearLayoutManager(context)
        }
        // Shown before loadData so it stays up until the first response or error hides it.
        showLoading(true)
        loadData()
    }

    /**
     * Refreshes the adapter's added-music map and redraws every row; nothing is fetched.
     */
    fun refreshFragment() {
        musicItemAdapter.refreshMusicAddedMap()
        musicItemAdapter.notifyDataSetChanged()
    }

    /**
     * Repeats the first request of the current mode; ADD fetches nothing because its list comes
     * from the driver. For ALLREC the default empty cursor makes it a first page of the current
     * category, which replaces the list and stores a fresh cursor.
     */
    fun reloadData() {
        when (mType) {
            TYPE.ADD -> {
            }
            TYPE.ALLREC -> {
                getAllRecSongs(mSongListId)
            }
            TYPE.LIKE -> {
                getLikeMusic()
            }
            TYPE.RECENT -> {
                getRecentMusic()
            }
            else -> {

            }
        }
    }

    /**
     * Serves as a holder for the int mode constants passed through the arguments; SOURCE retention
     * keeps the annotation out of compiled classes.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TYPE {
        companion object {
            /**
             * Bundle key written by newInstance and read in initView.
             */
            const val TYPE_KEY = "type_key"

            //全部推荐,默认
            const val ALLREC = 1

            //喜欢的
            const val LIKE = 2

            //最近播放的
            const val RECENT = 3

            //添加列表
            const val ADD = 4
        }
    }

    /**
     * Supplies the category tabs. The isSelected flag on each SongListName is the selection state:
     * getTab colors and marks views from it, and onTabSelected flips it.
     */
    private inner class TabAdapter : HorizontalScrollTabLayout.TabAdapter() {
        private var mData: List<SongListName>? = null
        /**
         * Colors are resolved when the adapter is first built; the hex fallbacks apply only if the
         * fragment has no context then.
         */
        val selectTextColor: Int =
            context?.resources?.getColor(R.color.color_s_01) ?: Color.parseColor("#25D4D0")
        val unSelectTextColor: Int =
            context?.resources?.getColor(R.color.color_s_06) ?: Color.parseColor("#BABABA")

        /**
         * Builds a fresh view for one position: selected entries get selectTextColor and a
         * selected view state, all others the unselected color.
         */
        override fun getTab(position: Int, context: Context): HorizontalScrollTabLayout.Tab {
            val tab = HorizontalScrollTabLayout.Tab()
            val data = mData?.get(position)
            tab.data = data
            tab.tabView =
                View.inflate(context, R.layout.c_vp_item_qq_music_type, null)
            val textView: TextView? =
                tab.tabView?.findViewById<TextView>(R.id.tv_type)
            //给tab的textView设置数据
            textView?.text = data?.songListName
            textView?.setTextColor(
                if (data?.isSelected == true) {//是否被选中
                    selectTextColor
                } else {
                    unSelectTextColor
                }
            )
            //设置是否被选中
            tab.tabView?.isSelected = data?.isSelected == true
            return tab
        }

        override fun getTabCount(): Int {
            return mData?.size ?: 0
        }

        /**
         * Tapping the already selected tab returns without a request. Otherwise the tapped entry
         * is marked selected and mSongListId takes its id; the tab argument has its view and data
         * switched off and the view argument is switched on, so tab is treated as the one being
         * left and view as the one tapped.
         */
        override fun onTabSelected(i: Int, tab: HorizontalScrollTabLayout.Tab?, view: View?) {
            val data = mData?.get(i)
            //已选中的tab无需再次加载数据
            if (data?.isSelected == true) {
                return
            }
            if (data != null) {
                mSongListId = data.songListId
                data.isSelected = true
            }
            if (tab != null) {
                tab.tabView?.isSelected = false
                tab.tabView?.findViewById<TextView>(R.id.tv_type)
                    ?.setTextColor(unSelectTextColor)
                (tab.data as SongListName).isSelected = false
            }
            if (view != null) {
                view.isSelected = true
                view.findViewById<TextView>(R.id.tv_type).setTextColor(selectTextColor)
            }
            // A cleared cursor makes the request a first page that replaces the list. Example:
            // tapping a category with id 7 requests page one of 7, and later load-more calls keep
            // using 7.
            mPageCursor = ""
            getAllRecSongs(mData?.get(i)?.songListId ?: "", mPageCursor)
        }

        /**
         * Only stores the list; the caller must call notifyDataSetChanged to rebuild the tabs, as
         * getSongTypeList does.
         */
        fun setData(data: List<SongListName>) {
            mData = data
        }
    }


    companion object {
        /**
         * Source sent with the category request in getSongTypeList.
         */
        const val MUSIC_SOURCE_CHAT_ROOM = "CHAT_ROOM"
        /**
         * The mode travels in the arguments, while dataBus is set directly on the instance; both
         * are in place before initView reads them and builds the adapter.
         */
        fun newInstance(dataBus: DataBus?, type: Int): ChatRoomMusicFragment {
            val fragment = ChatRoomMusicFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE.TYPE_KEY, type)
            fragment.arguments = bundle
            fragment.dataBus = dataBus
            return fragment
        }
    }
}
