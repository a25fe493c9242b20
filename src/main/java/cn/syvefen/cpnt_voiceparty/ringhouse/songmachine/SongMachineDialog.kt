/*
 * Shows a bottom sheet for picking songs in a room's song machine, with a two-tab pager of song
 * lists, a keyword search with throttled suggestions and paged results, a banner, a free-play
 * label and an owner-only control bar. initViews binds the views, then wires search, view-model
 * observers, tabs and pager in that order. After that, the view model's LiveData results drive
 * toasts, adapter rows and the shared music-machine data read from the room driver through
 * dataBus. Adding a song either goes straight to the view model or first through a pay
 * confirmation dialog, which a stored per-user flag lets the user skip later. dataBus must be set,
 * as newInstance does, before the views are built, because the lazy search adapter and every
 * driver lookup read it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.KtvSongListBannerBean
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.KtvAssociateAdapter
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongListNetBean
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongMachineEventBus
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongMachineFreeCountDataBean
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.widget.EditSearchView
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SongMachineDialog : BottomTouchSlideDialogFragment() {
    /**
     * Time the last association request was sent; onKeyWordEdit compares against it to hold back
     * edits that come within 100 ms.
     */
    private var lastSearchTime: Long = 0
    /**
     * Latest keyword held back by that throttle; associationRunnable sends it when the delay ends.
     */
    private var pendingKeyWord = ""
    /**
     * Posted on the search view and removed on every new edit, on empty text and in onDestroyView,
     * so at most one delayed request is pending. By the time it runs, 100 ms have passed, so the
     * throttle check lets it through.
     */
    private val associationRunnable = Runnable { EditSearchListener().onKeyWordEdit(pendingKeyWord) }
    private var mEditSearch: EditSearchView? = null
    private var mTabLayout: IndicatorTabLayout? = null
    private var mViewpager: ViewPager? = null
    private var mSpace: Space? = null
    private var mBannerView: SongMachineBannerView? = null
    private var mLogicBar: SongMachineLogicBar? = null
    private var tvSongNum: TextView? = null
    private var divider: View? = null
    /**
     * Becomes true once a non-empty banner list is bound; cancel and focus changes only touch the
     * banner when it is true.
     */
    private var isShowBanner = false
    /**
     * Cursor for the next search page. Null or empty makes the next response replace the result
     * list instead of appending to it.
     */
    private var pageCursor: String? = null
    /**
     * Source of the room driver; it is passed to the adapters, the page fragments and the
     * view-model calls.
     */
    var dataBus: DataBus? = null
    var tvFreeDesc: TextView? = null
    /**
     * Called right after the dialog dismisses itself from a tap on the queued-count label.
     */
    var openAddedDialog: (() -> Unit)? = null

    private val mViewModel: SongMachineViewModel by lazy {
        ViewModelProvider(this)[SongMachineViewModel::class.java]
    }
    private val songMachineSearchAdapter: SongMachineSongAdapter by lazy {
        // Built on first use and keeps whatever dataBus held at that moment.
        SongMachineSongAdapter(dataBus, 4)
    }

    private val mAssociateAdapter: KtvAssociateAdapter by lazy {
        KtvAssociateAdapter()
    }

    /**
     * The array size sets the pager's page count, and the tab labels are indexed by page position.
     */
    private val pagerTitles by lazy {
        arrayOf("推荐音乐", "我戳过的")
    }

    override fun initViews(view: View?) {

        // The check lets initViews run again on a rebuilt view without registering twice, which
        // the default bus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        view?.let {
            mTabLayout = it.findViewById(R.id.tabLayout)
            mViewpager = it.findViewById(R.id.viewPager)
            mSpace = it.findViewById(R.id.space)
            mBannerView = it.findViewById(R.id.bannerView)
            mEditSearch = it.findViewById(R.id.editSearch)
            tvSongNum = it.findViewById(R.id.tvSongNum)
            tvFreeDesc = it.findViewById(R.id.tvFreeDesc)
            mLogicBar = it.findViewById(R.id.logicBar)
            divider = it.findViewById(R.id.divider)
            initView()
            initSearchView()
            initViewModel()
            initIndicatorTabs()
            initViewPager()
            updateSongLogicBar()
        }
    }

    private fun initViewPager() {
        mViewpager?.apply {
            currentItem = 0
            adapter = getViewPagerAdapter()
        }
        mTabLayout?.setupWithViewPager(mViewpager)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        // The free-count label is disabled on tap. It is re-enabled on any result, but only a
        // success opens the detail dialog in the child fragment manager.
        mViewModel.getSongMachineFreeCountResult.observe(this) {
            tvFreeDesc?.isEnabled = true
            if (it.status == DataStatus.SUCCESS) {
                SongMachineFreeCountDialog.newInstance().apply {
                    setSongMachineFreeCountDataBean(it.data)
                    show(this@SongMachineDialog.childFragmentManager)
                }
            }
        }
        mViewModel.searchAssociationResult.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                // Data that is not a string list is logged and leaves the current suggestions in
                // place.
                val list = it.data as? MutableList<String>
                if (list != null) {
                    mAssociateAdapter.setNewInstance(list)
                } else {
                    vpLogE(this, "songMachine", "search failed : ${it.data}")
                }
            }
        }

        mViewModel.collectSong.observe(this) { state ->
            if (state.status == DataStatus.SUCCESS) {
                // The position and the new state come from the ext map the view model fills from
                // the collectSong call. The range check stops a position from an older list,
                // replaced by a newer search, from indexing past the end.
                val position = state.ext?.get("position") as? Int
                val collect = state.ext?.get("isCollect") as? Boolean

                if (collect == true) {
                    ToastUtils.show("已戳")
                }

                if (position != null && collect != null && position in songMachineSearchAdapter.data.indices) {
                    val info = songMachineSearchAdapter.data[position]
                    info.collected = collect
                    songMachineSearchAdapter.notifyItemChanged(position)
                    // Type 0 carries the song id and new state to handleSongMachineEvent
                    // listeners.
                    MartianEvent.post(SongMachineEventBus(0, info.songId, collect))
                }
            }
        }
        mViewModel.addSongResult.observe(this) { state ->
            if (state?.status == DataStatus.SUCCESS) {
                val result = state.data

                // After a successful add, the free count drops by one only while it is above zero.
                // For example, 2 becomes 1 and the label then shows one free play left. A null
                // count skips the label update. A null queued count counts as 0, so the title
                // reads 1.
                if (result?.result == true) {
                    ToastUtils.show("加入播放成功")
                    val driver = getRingHouseDriver(dataBus)
                    driver?.getX(ProviderKey.KEY_MUSIC_MACHINE)?.let { data ->
                        //更新价格
                        data.remainingFreeCount?.let { count ->
                            if (count > 0) {
                                data.remainingFreeCount = count - 1
                            }
                            initPriceData(data.payRemindDesc, data.remainingFreeCount ?: 0)
                        }

                        //更新已点数量
                        val choseSize = data.choseSize ?: 0
                        data.choseSize = choseSize + 1
                        updateAddedCount(data.choseSize ?: 0)
                    }
                } else {
                    // Result code 190 opens the recharge page, filled with the room owner's id
                    // passed through DataCenter.genUserIdEcpt and the room id, or an empty string
                    // when there is no driver. Every failure, including this one, also toasts
                    // failedDesc.
                    if (result?.code == 190L) {
                        //充值
                        PayKit.openRechargePage(ReChargeEvent().apply {
                            sourceCode = "CZ_DGJ_001"
                            roomUserIdEcpt = DataCenter.genUserIdEcpt(
                                getRingHouseDriver(dataBus)?.container?.let { c ->
                                    getRoomOwner(c)
                                }?.owner?.userId
                            )
                            roomId = getRingHouseDriver(dataBus)?.let { driver -> getRoomId(driver) } ?: ""
                            payStatus = 3
                        })
                    }
                    toast("${result?.failedDesc}")
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe
    fun handleSongMachineEvent(bus: SongMachineEventBus?) {
        // Type 0 updates the matching search row's collect icon, but only in search mode. Type 1
        // redraws the suggestions in search mode and always recomputes the owner bar. A null event
        // matches neither branch.
        if (bus?.type == 0) {
            if (isSearchModel()) {
                refreshCollectState(bus.songId, bus.hasCollect)
            }
        } else if (bus?.type == 1) {
            if (isSearchModel()) {
                mAssociateAdapter.notifyDataSetChanged()
            }
            updateSongLogicBar()
        }
    }

    fun updateAddedCount(count: Int) {
        initAddedNumTitle(count)
    }
    private fun initSearchView() {
        // Load-more reuses the current keyword with the current pageCursor. It is allowed even
        // when the first page does not fill the list.
        val loadMoreModule = songMachineSearchAdapter.loadMoreModule
        loadMoreModule.isEnableLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        loadMoreModule.setOnLoadMoreListener { searchKtvSong(mEditSearch?.getSearchKeyWord()) }

        context?.apply {
            mEditSearch?.setSearchHintColor(ContextCompat.getColor(this, R.color.color_888888))
            mEditSearch?.setSearchTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
            mEditSearch?.setSearchIcon(R.drawable.c_vp_icon_ktv_search)
            mEditSearch?.setSearchClearIcon(R.drawable.c_vp_icon_ktv_search_close)
        }
        mEditSearch?.setSearchBackground(R.drawable.c_vp_bg_ktv_search)
        mEditSearch?.setEditSearchListener(EditSearchListener())
        mEditSearch?.needShowClearIcon(true)
        mEditSearch?.setSearchResultAdapter(songMachineSearchAdapter)
        mEditSearch?.setSearchAssociateAdapter(mAssociateAdapter)

        songMachineSearchAdapter.addChildClickViewIds(R.id.ivCollect, R.id.tvAdd, R.id.ivIconPendant, R.id.ivAvatar)

        songMachineSearchAdapter.setOnItemChildClickListener { adapter, v, position ->
            val info = adapter.getItem(position) as? MusicMachineInfo ?: return@setOnItemChildClickListener
            when(v.id) {
                R.id.ivCollect -> {
                    // Sends the opposite of the row's current state, with the position so the
                    // collectSong observer can update that row.
                    mViewModel.collectSong(dataBus, info.songId, !info.collected, position)
                }

                R.id.tvAdd -> {
                    val driver = getRingHouseDriver(dataBus)

                    driver?.getX(ProviderKey.KEY_MUSIC_MACHINE)?.let { data ->
                        if ((data.remainingFreeCount?: 0) > 0 || ChatMKVUtil.getBoolean(DataCenter.getUserIdEcpt() + "_checked_pay_dialog")) {
                            mViewModel.handleAddSong(dataBus, info)
                        } else {
                            addSongDialog(info, data.payConfirmDesc)
                        }
                    }
                }
            }
        }
    }

    /**
     * The bar shows only for the room owner whose machine data has a non-empty songId. Every other
     * case, including a missing driver, info or data, ends in the hide at the bottom.
     */
    private fun updateSongLogicBar() {
        var handled = false

        val myInfo = getRingHouseDriver(dataBus)?.let { driver -> getMyInfoInRoom(driver) }
        if (myInfo?.isOwner == true) {
            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_MACHINE)?.also { data ->
                val songId = data.songId

                if (!songId.isNullOrEmpty()) {
                    mLogicBar?.letVisible()
                    mLogicBar?.let {
                        it.refreshSongInfo(data, dataBus)
                        handled = true
                    }
                } else {
                    mLogicBar?.let {
                        it.letGone()
                        handled = true
                    }
                }
            }
        }

        if (!handled) {
            mLogicBar?.letGone()
        }
    }

    /**
     * Updates only the first row whose songId matches. The return inside the inline forEachIndexed
     * leaves the whole method.
     */
    private fun refreshCollectState(songId: String?, collect: Boolean) {
        if (songId == null) {
            return
        }
        songMachineSearchAdapter.data.forEachIndexed { index, info ->
            info.also {
                if (it.songId == songId) {
                    it.collected = collect
                    // notifyItemChanged takes adapter positions, which count header rows, so the
                    // data index is shifted by headerLayoutCount.
                    songMachineSearchAdapter.notifyItemChanged(index + songMachineSearchAdapter.headerLayoutCount)
                    return
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.c_vp_song_machine_dialog;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the pending runnable keeps a delayed suggestion request from running after the
        // view is gone.
        mEditSearch?.removeCallbacks(associationRunnable)
        mBannerView?.destroy()
    }


    override fun onDetach() {
        super.onDetach()
        MartianEvent.unregister(this)
    }

    fun show(manager: FragmentManager) {
        this.show(manager, "ktv_choose_song")
    }

    /**
     * The window layout is set only once, and only when dialog, window, context and view all
     * exist. An earlier call with any of them missing just returns and leaves the flag unset.
     */
    override fun onDialogStart() {
        val dialog = dialog

        if (mAlreadySetLayout || dialog == null || dialog.window == null || context == null || view == null) {
            return
        }
        setWindowLayout()
        mAlreadySetLayout = true
    }

    override fun setWindowLayout() {
        // Height is the real screen height minus the status and navigation bars. For example, 2400
        // − 80 − 120 gives a 2200 px window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreentRealHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.getNormalNavigationBarHeight(context))
    }

    @SuppressLint("SetTextI18n")
    fun initPriceData(payRemindDesc: String?, remainingFreeCount: Int) {
        if (remainingFreeCount > 0) {
            tvFreeDesc?.text = "今日剩余${remainingFreeCount}次免费播放次数"
        } else {
            tvFreeDesc?.text = payRemindDesc
        }
    }

    private fun initView() {
        mSpace?.let {
            it.visibility = View.VISIBLE
            it.layoutParams.apply {
                // The tap-to-close spacer takes 20% of the screen below the status bar. For
                // example, (2400 − 80) × 0.2 = 464 px.
                height = ((MateScreenUtil.getScreenRealHeight() - MateScreenUtil.getStatusBarHeight(it.context)) * 0.2f).toInt()
            }

            it.setOnClickListener { dismiss() }
        }

        tvSongNum?.apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // Taps under 500 ms after the previous tap are ignored, and every tap, accepted or
                // not, resets the timer. Taps at 0, 400 and 800 ms trigger only if the first one
                // is accepted.
                if (currentTime - this.getLastClickTime() >= 500) {
                    dismiss()
                    openAddedDialog?.invoke()
                }
                this.setLastClickTime(currentTime)
            }
        }

        tvFreeDesc?.apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - this.getLastClickTime() >= 500) {
                    // Stays disabled until the free-count observer receives a result.
                    isEnabled = false
                    mViewModel.getSongMachineFreeCount(getRingHouseDriver(dataBus)?.let { driver -> getRoomId(driver) })
                }
                this.setLastClickTime(currentTime)
            }
        }
    }

    private fun getViewPagerAdapter(): FragmentPagerAdapter {
        // With this behavior, only the visible page fragment reaches the resumed state. Page 0
        // loads list type 1 and page 1 loads list type 2.
        return object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getCount(): Int {
                return pagerTitles.size
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> SongMachineSongFragment.newInstance(dataBus, 1)
                    1 -> SongMachineSongFragment.newInstance(dataBus, 2)
                    2 -> SongMachineSongFragment.newInstance(dataBus, 3)
                    else -> SongMachineSongFragment.newInstance(dataBus, 1)
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return pagerTitles[position]
            }
        }
    }

    private fun initIndicatorTabs() {
        val normalColor = resources.getColor(R.color.c_vp_color_c1c1c1)
        val selectedColor = resources.getColor(R.color.white)
        val mEvaluator = ArgbEvaluator()
        mTabLayout?.setTabAdapter(object : IndicatorTabLayout.TabAdapter {
            override fun createTabView(inflater: LayoutInflater?, parent: ViewGroup?, position: Int): View? {
                // Returns no tab view when the fragment is not attached to a context.
                context ?: return null
                return (inflater?.inflate(R.layout.c_vp_item_text_tab, parent, false) as TextView).apply {
                    text = pagerTitles[position]
                    setTextColor(if (position == 0) selectedColor else normalColor)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    typeface = if (position == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                }
            }

            override fun onTabSelected(position: Int) {
                // Treats the tab layout's first child as the row of tab views, each holding a
                // TextView with id tv. Only the weight changes here; colors follow the swipe in
                // onViewTabStateChanged.
                for (index in 0 until (mTabLayout?.getChildAt(0) as ViewGroup).childCount) {
                    val view = (mTabLayout?.getChildAt(0) as ViewGroup).getChildAt(index)
                    val textView = view.findViewById<TextView>(R.id.tv)
                    if (index == position) {
                        textView.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        textView.typeface = Typeface.DEFAULT
                    }
                }
            }

            override fun onViewTabStateChanged(leftView: View?, rightView: View?, positionOffset: Float) {
                if (leftView is TextView && rightView is TextView) {//防止类型转换异常
                    // positionOffset runs from 0 to 1 across a swipe, so the left label fades from
                    // the selected to the normal color while the right one does the reverse. At
                    // 0.5, both get the midpoint color.
                    leftView.setTextColor(mEvaluator.evaluate(positionOffset, selectedColor, normalColor) as Int)
                    rightView.setTextColor(mEvaluator.evaluate(positionOffset, normalColor, selectedColor) as Int)
                }
            }
        })
    }

    private fun initBannerView(list: MutableList<KtvSongListBannerBean>?) {
        // The banner is bound at most once while visible: an empty list or an already shown banner
        // returns early.
        if (list.isNullOrEmpty()) {
            return
        }
        if (mBannerView?.visibility == View.VISIBLE) {
            return
        }

        isShowBanner = true
        // In search mode the banner is bound but kept invisible; cancel later shows it because
        // isShowBanner is set.
        if (isSearchModel()) {
            mBannerView?.visibility = View.INVISIBLE
        } else {
            mBannerView?.visibility = View.VISIBLE
        }
        mBannerView?.bindData(list)
    }

    private fun isSearchModel(): Boolean {
        // False when the search view is not bound.
        return mEditSearch?.isSearchModel?: false
    }

    @SuppressLint("SetTextI18n")
    private fun initAddedNumTitle(num: Int) {
        tvSongNum?.text = "待播(${num})"
    }

    fun onKeyBoardClick(keyWord: String) {
        // A new keyword drops the cursor, so the first response replaces the old results.
        pageCursor = null
        searchKtvSong(keyWord)
    }

    private fun searchKtvSong(word: String?) {
        val driver = getRingHouseDriver(dataBus)
        // The request is disposed with the fragment's lifecycle, so a late response does not touch
        // the adapter after that point.
        RingHouseApi.searchSongMachineSong(word, pageCursor, driver?.let { getRoomId(it) })
            .`as`<ObservableSubscribeProxy<HttpResult<SongListNetBean?>>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<SongListNetBean?>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    // A failed page marks load-more as failed, and the empty hint appears only if
                    // no rows remain.
                    songMachineSearchAdapter.loadMoreModule.loadMoreFail()
                    showSearchResultEmptyView()
                }

                override fun onNext(result: SongListNetBean?) {
                    // The cursor is still null or empty for the first page, so old rows are
                    // cleared before the response is applied.
                    if (pageCursor.isNullOrEmpty()) {
                        //首次搜索数据并清空原列表
                        songMachineSearchAdapter.data.clear()
                    }
                    val list = result?.songList ?: arrayListOf()
                    // An empty list takes the page as a whole. Otherwise, only non-empty pages are
                    // appended.
                    if (songMachineSearchAdapter.data.isNullOrEmpty()) {
                        songMachineSearchAdapter.setList(list)
                        songMachineSearchAdapter.loadMoreModule.loadMoreComplete()
                    } else if (list.isNotEmpty()) {
                        songMachineSearchAdapter.addData(list)
                        songMachineSearchAdapter.loadMoreModule.loadMoreComplete()
                    }
                    // Paging stops when the server reports no next page or returns an empty page.
                    // A null hasNextPage with rows keeps load-more open.
                    if (result?.hasNextPage == false || list.isEmpty()) {
                        //没有更多数据
                        songMachineSearchAdapter.loadMoreModule.loadMoreComplete()
                        songMachineSearchAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                    pageCursor = result?.pageCursor
                    showSearchResultEmptyView()
                }
            }))
    }

    private fun showSearchResultEmptyView() {
        // Only shows the empty hint; nothing here hides it once rows exist.
        if (songMachineSearchAdapter.data.isEmpty()) {
            mEditSearch?.showSearchResultEmptyViewContent("没有找到相关结果")
        }
    }

    private fun addSongDialog(musicData: MusicMachineInfo, payConfirmDesc: String?) {
        SongMachineChooseSongConfirmDialog.newInstance().apply {
            this.payConfirmDesc = payConfirmDesc ?: ""
            // Confirming always adds the song. The skip flag is written only when the box was
            // ticked, so it is never reset to false here.
            onConfirmBtn = { isHaveConfirmed ->
                mViewModel.handleAddSong(dataBus, musicData)
                if (isHaveConfirmed){
                    ChatMKVUtil.putBoolean(DataCenter.getUserIdEcpt()+"_checked_pay_dialog",isHaveConfirmed)
                }
            }
        }.show(childFragmentManager, "song_machine_choose_song")
    }

    /**
     * Copies the list response's counts and descriptions into the shared music-machine data, which
     * the add flow later reads. It then updates the banner, free-play label and queued count, with
     * null counts treated as 0.
     */
    fun initSongMachineData(songListNetBean: SongListNetBean?) {
        val driver = getRingHouseDriver(dataBus)
        driver?.getX(ProviderKey.KEY_MUSIC_MACHINE)?.let { data ->
            data.choseSize = songListNetBean?.choseSize
            data.remainingFreeCount = songListNetBean?.remainingFreeCount
            data.price = songListNetBean?.price
            data.payRemindDesc = songListNetBean?.payRemindDesc
            data.payConfirmDesc = songListNetBean?.payConfirmDesc
        }

        initBannerView(songListNetBean?.bannerList)
        initPriceData(songListNetBean?.payRemindDesc, songListNetBean?.remainingFreeCount ?: 0)
        initAddedNumTitle(songListNetBean?.choseSize ?: 0)
    }

    fun onEditSearchCancel() {
       // Empties the list backing the search adapter, so the next first-page response starts from
       // nothing.
       songMachineSearchAdapter.data.clear()
    }

    private inner class EditSearchListener : EditSearchView.EditSearchListener {
        override fun onAssociateResultSelect(item: Any?) {
            // Picking a suggestion runs a full first-page search for it.
            onKeyBoardClick((item as? String).toString())
        }

        override fun onKeyBordShow() {
        }

        override fun onKeyBordHide() {
        }

        override fun onKeyBordSearchViewClick(keyWord: String) {
            // Submitting empty text is ignored.
            if (keyWord.isEmpty()) return
            onKeyBoardClick(keyWord)
        }

        override fun onKeyWordEdit(keyWord: String) {
            mEditSearch?.removeCallbacks(associationRunnable)
            // Edits less than 100 ms after the last association request are put off by 100 ms,
            // so fast typing sends fewer requests and the last text is still searched.
            if (System.currentTimeMillis() - lastSearchTime < 100) {
                pendingKeyWord = keyWord
                mEditSearch?.postDelayed(associationRunnable, 100)
                return
            }
            // The timestamp moves only when a request is actually sent; the result arrives through
            // the searchAssociationResult observer.
            lastSearchTime = System.currentTimeMillis()
            mViewModel.searchAssociation(keyWord, getRingHouseDriver(dataBus)?.let { driver -> getRoomId(driver) })
            mAssociateAdapter.keyWord = keyWord
        }

        override fun clearKeyWord() {
        }

        override fun onEditTextEmpty() {
           // Cancels any delayed request, so suggestions for the erased text cannot refill the
           // list after it is cleared.
           mEditSearch?.removeCallbacks(associationRunnable)
           mAssociateAdapter.keyWord = ""
            mAssociateAdapter.setNewInstance(arrayListOf())
        }

        override fun cancel() {
            // Restores what gaining focus hid: the banner only if one was bound, then the tabs,
            // pager and divider. It also reapplies the window height.
            onEditSearchCancel()

            if (isShowBanner) {
                mBannerView?.visibility = View.VISIBLE
            }
            divider?.visibility = View.VISIBLE

            mTabLayout?.visibility = View.VISIBLE
            mViewpager?.visibility = View.VISIBLE
            setWindowLayout()
        }

        override fun onOnFocusChange(hasFocus: Boolean) {
            // Losing focus changes nothing; the hidden views come back only through cancel.
            if (hasFocus) {
                mTabLayout?.visibility = View.INVISIBLE
                mViewpager?.visibility = View.INVISIBLE
                divider?.visibility = View.INVISIBLE
                if (isShowBanner) {
                    mBannerView?.visibility = View.INVISIBLE
                }
            }
        }
    }

    companion object {

        /**
         * The only place here that sets dataBus before the dialog is shown.
         */
        fun newInstance(dataBus: DataBus?): SongMachineDialog {
            return SongMachineDialog().apply {
                this.dataBus = dataBus
            }
        }
    }
}
