/*
 * Shows a page of singing rooms: a paged RecyclerView of chat rooms under a header with a title
 * choice and a banner carousel, plus buttons to create a room or join a recommended one. Room
 * pages are requested through the view model with a load type stored in mLoadType, and the
 * chatRoomLiveData observer reads that same field to decide whether to replace, append, clear or
 * fail the adapter list. The header is filled only after both the KTV zone info and the banner
 * model have arrived, in either order. On the first tab an MP4 overlay covers the window until
 * bannerLoaded plays it or a 5-second timeout removes it; elsewhere playBannerView plays it only
 * when the banner model is flagged as updated. Exposure tracking through MusicRoomAutoUtils is
 * flushed on refresh, on hide and on detach.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.fragment.BaseVoicePartyFragment
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MusicPageBannerDataModel
import cn.syvefen.cpnt_voiceparty.mvvm.MusicPageFragmentVM
import cn.syvefen.cpnt_voiceparty.ui.CreateChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.MusicRoomAutoUtils
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.cpnt_voiceparty.widget.MusicBannerPlayMp4View
import cn.syvefen.cpnt_voiceparty.widget.MusicPageHeaderView
import cn.syvefen.cpnt_voiceparty.widget.MusicPageItemDecoration
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.executors.LightExecutor

/**
 * @description 唱歌页面
 */
class MusicPageFragment : BaseVoicePartyFragment<MusicPageFragmentVM>() {
    /**
     * Passed both to the exposure helper and to room click tracking; setFromChannel can change it
     * after initView.
     */
    private var channel: String? = "0"
    //直播间列表曝光
    private var roomExposureUtil: MusicRoomAutoUtils? = null
    /**
     * Overlay created by loadingBannerView; it is set back to null whenever the overlay is
     * removed, which is how bannerLoaded and the timeout tell that it is already gone.
     */
    private var bannerMp4View: MusicBannerPlayMp4View? = null
    /**
     * Set by setMusicPageBannerDataModel; its isUpdate flag decides whether the MP4 plays, and the
     * flag is cleared once playback starts so the MP4 plays once.
     */
    internal var musicPageBannerDataModel: MusicPageBannerDataModel? = null
    private var headDataComplete = false //头部数据是否加载完成
    private var bannerDataComplete = false //banner数据是否加载完成
    /**
     * Set by onSelected and read only in initView, where it triggers headerView.onSelect.
     */
    private var selected = false //是否被选中

    internal var headerView: MusicPageHeaderView? = null

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        refreshShowTime()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Flushes exposure records gathered so far when the page is hidden.
        roomExposureUtil?.trackAllView()
    }

    override fun onDetach() {
        super.onDetach()
        // Flush before release, then drop the helper so later calls through ?. do nothing.
        roomExposureUtil?.trackAllView()
        roomExposureUtil?.release()
        roomExposureUtil = null
    }

    /**
     * Also selects roomClassifyCode in requestRoomList: 22 for "featured_party" and 23 for any
     * other choice.
     */
    private var mCurrentChoiceType = "featured_party"//当前头部标题栏类型

    /**
     * Load type 2 resets paging and replaces the list without showing the loading view.
     */
    override fun refreshData() {
        roomExposureUtil?.trackAllView()
        requestRoomList(2)
        mViewModel?.getKtvZoneInfo()
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_page_music
    }

    override fun initView() {
        super.initView()
        headerView = MusicPageHeaderView(requireContext())
        // Skips adding the decoration when the RecyclerView already has one, so a repeated
        // initView does not stack spacing.
        if ((mRecyclerView?.itemDecorationCount ?: 0) <= 0) {
            mRecyclerView?.addItemDecoration(MusicPageItemDecoration())
        }
        // Tapping the title that is already chosen returns early, so no second request is made.
        headerView?.setOnTitleChoice { choiceType ->
            if (choiceType == mCurrentChoiceType) {
                return@setOnTitleChoice
            }
            mCurrentChoiceType = choiceType
            refreshData()
        }
        // The !! relies on headerView having been assigned just above.
        mChatRoomAdapter.setHeaderView(headerView!!)
        if (selected) {
            headerView?.onSelect()
        }
        initListener()
        //曝光相关初始化
        mRecyclerView?.let {
            roomExposureUtil = MusicRoomAutoUtils(it)
            roomExposureUtil?.updateTabType(4)//标签类型
            roomExposureUtil?.updateClassifyCode(22)//需要更新标签ClassifyCode
            roomExposureUtil?.channel = channel
            // fromPlanet is true only when the source is 1.
            roomExposureUtil?.fromPlanet = mChatRoomSource == 1
        }
    }

    /**
     * 先用mp4动画覆盖页面，5秒内banner仍未加载完成则移除
     */
    private fun loadingBannerView() {
        // The overlay is attached to the window's decor view so it covers the whole screen; the
        // MP4 is not started here but in bannerLoaded.
        val context = context ?: return
        var mp4Container: ViewGroup? = null
        var window = activity?.window
        window?.let {
            mp4Container = it.decorView as? ViewGroup
        }
        if (mp4Container != null) {
            bannerMp4View = MusicBannerPlayMp4View(context)
            bannerMp4View?.setPlayResultListener(object : MusicBannerPlayMp4View.PlayResultListener {
                // Runs after the scale animation: removes the overlay and starts the carousel.
                override fun playAnimationEnd() {
                    if (bannerMp4View != null) {
                        mp4Container?.removeView(bannerMp4View)
                    }
                    headerView?.startTurningBanner()
                    bannerMp4View = null
                }

                // Runs when the MP4 finishes: shrinks the overlay toward the banner's on-screen
                // rectangle.
                override fun playEnd() {
                    bannerMp4View?.playScaleAnimation(headerView?.getBannerRect())
                }
            })
            mp4Container?.addView(bannerMp4View, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Fallback: after 5000 ms, if bannerLoaded was never called, the overlay is taken down
            // and the banner carousel is started.
            LightExecutor.ui(5 * 1000) {
                // Null means playAnimationEnd or removeMp4View has already taken the overlay down.
                if (bannerMp4View == null) {
                    return@ui
                }
                // When the banner loaded in time the MP4 is already playing and its own listener
                // removes the overlay.
                if (bannerLoaded) {
                    return@ui
                }
                mp4Container?.removeView(bannerMp4View)
                headerView?.startTurningBanner()
                bannerMp4View = null
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // The first resume makes a type 1 load with the loading view and starts the banner; later
        // resumes only refresh exposure show time.
        if (isFirstLoad) {
            isFirstLoad = false
            requestRoomList(1)
            if (isFirstTab()) {
                loadingBannerView()
            } else {
                playBannerView()
            }
            mViewModel?.getKtvZoneInfo()
        } else {
            refreshShowTime()
        }
    }

    override fun createViewModel(): MusicPageFragmentVM {
        return ViewModelProvider(this).get(MusicPageFragmentVM::class.java)
    }


    private var bannerLoaded = false
    private fun observeHeadData() {
        // The emitted value is unused; setHeadData reads the LiveData value itself.
        mViewModel?.ktvZoneInfoLiveData?.observe(this, Observer { ktvZoneInfo ->
            headDataComplete = true
            setHeadData()
        })
    }


    /**
     * banner图片是否需要更新，true则播放mp4动画，false则直接显示轮播图
     */
    private fun playBannerView() {
        // Example: isUpdate true but playMp4Url empty starts the carousel directly with no
        // overlay.
        val update = musicPageBannerDataModel != null && musicPageBannerDataModel!!.isUpdate
        val playMp4Url = musicPageBannerDataModel?.playMp4Url
        if (!update || playMp4Url.isNullOrEmpty()) {
            headerView?.startTurningBanner()
            return
        }
        val context = context ?: return
        var mp4Container: ViewGroup? = null
        val window = activity?.window
        window?.let {
            mp4Container = it.decorView as? ViewGroup
        }
        if (mp4Container != null) {
            // Cleared before playing so a later call does not replay the MP4.
            musicPageBannerDataModel?.isUpdate = false
            val bannerMp4View = MusicBannerPlayMp4View(context)
            bannerMp4View.setPlayResultListener(object : MusicBannerPlayMp4View.PlayResultListener {
                override fun playAnimationEnd() {
                    mp4Container?.removeView(bannerMp4View)
                    headerView?.startTurningBanner()
                }

                override fun playEnd() {
                    bannerMp4View.playScaleAnimation(headerView?.getBannerRect())
                }
            })
            mp4Container?.addView(bannerMp4View, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            bannerMp4View.playMp4(musicPageBannerDataModel?.playMp4Url)
            // Saves mp4Url under a key built from the user id, the same key bannerLoaded writes.
            val key = DataCenter.getUserId() + "music_page_banner_data"
            ChatMKVUtil.putString(key, musicPageBannerDataModel?.mp4Url)
        }
    }

    /**
     * 移除loading页面
     */
    private fun removeMp4View() {
        // Acts only while the first-tab overlay still exists; then removes it and starts the
        // carousel.
        val window = activity?.window
        if (window?.decorView is ViewGroup) {
            val mp4Container = window.decorView as ViewGroup
            if (bannerMp4View != null) {
                mp4Container.removeView(bannerMp4View)
                headerView?.startTurningBanner()
                bannerMp4View = null
            }
        }
    }

    /**
     * 头部数据和banner数据都加载完成后设置头部数据
     */
    private fun setHeadData() {
        // Whichever of observeHeadData or setMusicPageBannerDataModel arrives second triggers
        // setData.
        if (bannerDataComplete && headDataComplete) {
            headerView?.setData(mViewModel?.ktvZoneInfoLiveData?.value, musicPageBannerDataModel)
        }
    }


    private fun initListener() {
        val create_room = mRootView.findViewById<TextView>(R.id.tv_create_room)
        create_room.setOnClickListener(object :  View.OnClickListener {
            override fun onClick(v2: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Throttles clicks: with a click at 1000 ms and another at 1500 ms, the gap is
                // 500, not over 800, so the second is ignored.
                if (currentTimeMillis - create_room!!.getLastClickTime() > 800 || create_room is Checkable) {
                    create_room!!.setLastClickTime(currentTimeMillis)
                    val tabName: String
                    val businessSource: Int
                    businessSource=1
                    tabName="1"

                    // Opens the create-room flow with business source 1 and tab name "1".
                    CreateChatRoomRouter().doCheckWorkByDefaultData("", "", businessSource,  tabName)
                    }


            }

        })
        val randon_room = mRootView.findViewById<TextView>(R.id.tv_random_room)
        randon_room.setOnClickListener(object :  View.OnClickListener {

            override fun onClick(v2: View) {
                val currentTimeMillis = System.currentTimeMillis()
                var recType:Int
                if (currentTimeMillis - randon_room!!.getLastClickTime() > 800 || randon_room is Checkable) {

                    randon_room!!.setLastClickTime(currentTimeMillis)


                    // recId 9 is sent to getRecommendRoomId; the answer arrives in the
                    // recommendRoomData observer.
                    recType = 9
                var params: HashMap<String, Any> = hashMapOf()
                params.apply { this["recId"] = recType }
                mViewModel?.getRecommendRoomId(params)
            }

            }

        })

    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeHeadData()
        // A null, missing or empty id list is ignored; otherwise the first room id is joined with
        // source 28.
        mViewModel?.recommendRoomData?.observe(this, Observer { bean ->
            var instance:ChatRoomRouter
            if (bean != null) {
                if (bean.roomIds == null) return@Observer
                if (bean.roomIds?.isEmpty() == true) return@Observer
                instance =ChatRoomRouter
                instance.joinRoom(bean.roomIds?.get(0), 28, ChatRoomHelper.openSlideRoomPushToGlobal(), null, "CARD:MUSIC_SING_TOGETHER", null, "MAIN_HALL:TAB_MUSIC:SING_TOGETHER")
            }
        })
        mViewModel?.chatRoomLiveData?.observe(this, Observer { chatRoom ->
            if (chatRoom == null) {
                if (mLoadType in 1..3) {
                    if (mLoadType == 1) {
                        hideLoading()
                    }
                    mChatRoomAdapter.setList(null)
                } else if (mLoadType == 4) {
                    mChatRoomAdapter.loadMoreModule.loadMoreFail()
                }
            } else {
                //房间首刷有数据，延迟曝光一次，（因为首刷数据可能会有变化）
                if (mChatRoomAdapter.data.isEmpty()) {
                    mRecyclerView?.postDelayed({
                        roomExposureUtil?.collectDataByFirstVisible()
                    }, 800)
                }
                // Kept so the next request sends it as pageCursor.
                mPageCursor = chatRoom.pageCursor
                if (ListUtils.isEmpty(chatRoom.roomList)) {
                    // An empty page on load more ends paging; on types 1 to 3 it clears the list
                    // instead.
                    if (mLoadType == 4) {
                        mChatRoomAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        //没有更多数据了
                        if (mLoadType in 1..3) {
                            if (mLoadType == 1) {
                                hideLoading()
                            }
                            mChatRoomAdapter.setList(null)
                        }
                    }
                } else {
                    if (mLoadType in 1..3) {
                        if (mLoadType == 1) {
                            hideLoading()
                        }
                        mChatRoomAdapter.isUseEmpty = false
                        mChatRoomAdapter.setList(chatRoom.roomList)
                        // Load type 3 flushes exposure after the list is replaced.
                        if(mLoadType == 3) {
                            roomExposureUtil?.trackAllView()
                        }
                    } else if (mLoadType == 4) {
                        addAllData(chatRoom.roomList)
                        mChatRoomAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
            // Runs for every result, including null and empty ones.
            refreshShowTime()
        })
    }

    fun setFromChannel(channel: String? = "0") {
        this.channel = channel
        // Updates the exposure helper too when it already exists; before initView only the field
        // changes.
        roomExposureUtil?.channel = channel
    }

    /**
     * Called from outside once banner images are ready; does nothing if the overlay is already
     * gone, for example after the 5-second timeout.
     */
    fun bannerLoaded() {
        if (bannerMp4View == null) {
            return
        }
        musicPageBannerDataModel?.isUpdate = false
        bannerMp4View?.playMp4(musicPageBannerDataModel?.playMp4Url)
        // Stops the timeout from removing the overlay while the MP4 plays.
        bannerLoaded = true
        val key = DataCenter.getUserId() + "music_page_banner_data"
        ChatMKVUtil.putString(key, musicPageBannerDataModel?.mp4Url)
    }

    fun onSelected() {
        this.selected = true
    }

    /**
     * 设置banner数据，无需更新时移除mp4动画
     */
    fun setMusicPageBannerDataModel(musicPageBannerDataModel: MusicPageBannerDataModel?) {
        this.musicPageBannerDataModel = musicPageBannerDataModel
        if (musicPageBannerDataModel == null || !musicPageBannerDataModel!!.isUpdate) {
            removeMp4View()
        }
        bannerDataComplete = true
        setHeadData()
    }

    private fun isFirstTab(): Boolean {
        // Returns false when the fragment has no arguments.
        return arguments?.getBoolean(ARGS_FIRST_TAB) ?: false
    }

    /**
     * Types 1 to 3 call resetParams first and only type 1 shows loading; each type 4 adds one to
     * mPageIndex, so a page index of 1 becomes 2.
     */
    private fun requestRoomList(loadType: Int) {
        mLoadType = loadType
        if (mLoadType == 1 || mLoadType == 2 || mLoadType == 3) {
            resetParams()
            if (mLoadType == 1) {
                showLoading()
            }
        } else if (mLoadType == 4) {
            mPageIndex = mPageIndex + 1
        }
        mViewModel?.let {
            // Page size is fixed at 30, a null cursor is sent as an empty string, and firstLoad is
            // true only for type 1.
            it.getChatRoomList(
                hashMapOf(
                    "sourceType" to "1",
                    "pageIndex" to mPageIndex,
                    "pageSize" to 30,
                    "roomClassifyCode" to (if (mCurrentChoiceType == "featured_party") {
                        22
                    } else {
                        23
                    }),
                    "tabType" to 1,
                    "pageCursor" to (mPageCursor ?: ""),
                        "firstLoad" to (loadType == 1)
                )
            )
        }
    }

    /**
     * Load-more requests use load type 4, which appends through addAllData.
     */
    override fun loadMoreData() {
        requestRoomList(4)
    }

    private fun refreshShowTime() {
        roomExposureUtil?.refreshShowTime()
    }

    override fun trackChatRoom(roomModel: RoomModel, position: Int) {
        super.trackChatRoom(roomModel, position)
        ChatRoomEventUtil.trackClickEnterRoom(
                roomModel.id,
                roomModel.classifyCode,
                4,
                2,
                roomModel.classifyName,
                "0",
                0,
                mChatRoomSource,
                roomModel.recPageId,
                channel
        )
    }

    companion object {
        const val ARGS_FIRST_TAB = "firstTab"

        /**
         * Stores the first-tab flag under ARGS_FIRST_TAB, read back by isFirstTab to choose
         * between loadingBannerView and playBannerView.
         */
        fun newInstance(isFirstTab: Boolean): MusicPageFragment {
            val fragment = MusicPageFragment()
            val args = Bundle()
            args.putInt("display_model", 6)
            args.putBoolean(ARGS_FIRST_TAB, isFirstTab)
            fragment.arguments = args
            return fragment
        }
    }
}
