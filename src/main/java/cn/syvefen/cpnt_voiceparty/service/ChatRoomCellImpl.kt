/*
 * Builds the voice-party tab strip and its pager inside views that a host fragment supplies
 * through initView, then keeps them in step. The first onResume after initView asks the server for
 * the room classify list, or falls back to an embedded default list on error or an empty answer.
 * onLoadClassify then inflates a tab layout into the container, builds a pager adapter over the
 * same list and binds the two with a mediator. Later resumes reload the tabs or refresh only the
 * visible page, but only once a timestamp read from SKV is more than three minutes old. onDestroy
 * resets the flags and views so a later initView and onResume start over.
 */
package cn.syvefen.cpnt_voiceparty.service

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.api.RoomApiService
import cn.syvefen.android.chatroom.bean.RoomListTab
import cn.syvefen.android.chatroom.bean.RoomTypeBean
import cn.syvefen.android.chatroom.bean.RoomTypeModel
import cn.syvefen.android.chatroom.view.MTabLayout
import cn.syvefen.android.chatroom.view.TabLayoutMediator
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.VoicePartyPagerAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.FeatureTagModel
import cn.syvefen.cpnt_voiceparty.event.ChooseRoomClassifyEvent
import cn.syvefen.cpnt_voiceparty.fragment.VoicePartyItemFragment
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import com.google.android.material.tabs.TabLayout
import com.syvefen.android.planet.remotecell.ChatRoomCell
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Every per-screen field is reset in onDestroy; the classify list and the play-type list are also
 * reachable from the shared RoomListTab.tabMap and the companion object.
 */
@Router(path = "/service/chatRoomCell")
class ChatRoomCellImpl : ChatRoomCell {
    private var mFragment :Fragment ? = null
    private var mViewPager2 :ViewPager2 ? = null
    private var mTabContainer : ViewGroup? = null // Fragment 传入参数
    private var mTabLayout :MTabLayout ? = null // 根据 mTabContainer 创建的标签
    private var mLayoutInflater :LayoutInflater ? = null
    private var mPagerAdapter : VoicePartyPagerAdapter? = null
    private var mContext :Context ? = null
    /**
     * Positions in this list match pager and tab positions, so the page callback, the mediator and
     * the tab listeners all index it by position; onLoadClassify replaces it as a whole.
     */
    private val mClassifySet = mutableListOf<RoomTypeBean>()//分类集合
    private var tabLayoutMediator : TabLayoutMediator ? = null // 绑定 Tab
    /**
     * Starts at 0 and is written only by the page callback; onLoadClassify reads it to reselect
     * the same classify after a reload.
     */
    private var mCurrentClassifyId = 0 // 当前分类id
    private var mCurrentFragment: VoicePartyItemFragment? = null // 当前分类Fragment
    private var isFirst = true // 第一次加载
    /**
     * Set to false whenever the default list is shown, so the next qualifying onResume asks for
     * the tabs again instead of only refreshing the list.
     */
    private var loadTabSuccess = false //Tab 是否加载成功
    /**
     * Written only by scrollAllTabToTop; while it is false, each page change scrolls the newly
     * selected page to the top.
     */
    private var isSticky = false // 是否已经滚动到顶部

    /**
     * Fallback classify list, parsed again on every getDefaultTabs call; only the last entry has
     * underAgeShow false.
     */
    private val defaultTabJson = "[{\"id\":11,\"classifyName\":\"今日HOT\",\"underAgeShow\":true},\n" +
            "{\"id\":0,\"classifyName\":\"全部派对\",\"underAgeShow\":true},\n" +
            "{\"id\":10,\"classifyName\":\"兴趣交流\",\"underAgeShow\":true},\n" +
            "{\"id\":6,\"classifyName\":\"趣味辩论\",\"underAgeShow\":true},\n" +
            "{\"id\":5,\"classifyName\":\"情感故事\",\"underAgeShow\":true},\n" +
            "{\"id\":1,\"classifyName\":\"唱歌听歌\",\"underAgeShow\":true},\n" +
            "{\"id\":4,\"classifyName\":\"闲聊唠嗑\",\"underAgeShow\":true},\n" +
            "{\"id\":2,\"classifyName\":\"心动速配\",\"underAgeShow\":false}]"

    /**
     * Reads mClassifySet[position], so the list must hold the same items as the adapter;
     * initViewPager builds the adapter from a copy taken just after the list is filled.
     */
    private val callback = object : ViewPager2.OnPageChangeCallback(){
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (!isSticky) scroll2Top()
            mCurrentClassifyId = mClassifySet[position].id
            // A negative index means no entry yet, so a classify seen for the first time starts on
            // RoomListTab.recommendTab.
            if (RoomListTab.tabMap.indexOfKey(mCurrentClassifyId) < 0) {
                RoomListTab.tabMap.put(mCurrentClassifyId, RoomListTab.recommendTab)
            }
            // Cached so that scrollRoom acts on the page that is now visible; both tracking events
            // fire on every selection, including the one made programmatically after a reload.
            mCurrentFragment = getCurrentFragment()
            trackClickPlanetMain_FuncDrawerGroupPartyTabClk(mCurrentClassifyId.toString())
            trackExpoPlanetMain_FuncDrawerGroupPartyTab(mCurrentClassifyId.toString())
        }
    }

    override fun init(context: Context) {

    }

    override fun initView(
        fragment: Fragment?,
        viewGroup: ViewGroup?,
        viewPager2: ViewPager2?
    ) {
        // The context comes from the fragment, so it is null when no fragment is given.
        this.mContext = fragment?.context
        this.mFragment = fragment
        this.mTabContainer = viewGroup
        this.mViewPager2 = viewPager2
        // Keeps up to two pages on each side of the current one alive, so switching back to a
        // nearby classify does not recreate its fragment.
        this.mViewPager2?.offscreenPageLimit = 2
        // The inflater is created only when all three views are present; initTab and the mediator
        // use it through safe calls.
        if (fragment != null
            && viewGroup != null
            && viewPager2 != null) {
            this.mLayoutInflater = LayoutInflater.from(mContext)
        }
    }

    override fun onResume() {
        // Nothing happens until initView has supplied all three views.
        if (mFragment != null &&mTabContainer != null && mViewPager2 != null){
            if (isFirst){
                isFirst = false
                initTabInfo()
            }
            else{
                // 距上次请求超过3分钟才重新请求
                val time = SKV.single().getLong("chat_room_list_request_time", 0)
                // A stored time of 0 means no request was recorded, so nothing reloads; a time
                // stored 200000 ms ago passes the 180000 ms limit and triggers a reload or
                // refresh.
                if (System.currentTimeMillis() - time > 3 * 60 * 1000 && time > 0){
                    //是否成功加载tab
                    if (!loadTabSuccess){
                        initTabInfo()
                    }else{
                        refreshRoomList()
                    }
                }
            }
        }
    }

    override fun onPause() {

    }

    /**
     * Detaches the mediator and unregisters the callback before dropping the adapter; isFirst goes
     * back to true so the next onResume reloads tabs, and the companion play-type list is cleared
     * for every instance.
     */
    override fun onDestroy() {
        mClassifySet.clear()
        RoomListTab.tabMap.clear()
        classifyPlayTypeList?.clear()
        classifyPlayTypeList = null
        loadTabSuccess = false
        isFirst = true
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        mViewPager2?.unregisterOnPageChangeCallback(callback)
        mViewPager2?.adapter = null
        mViewPager2?.removeAllViews()
        mViewPager2 = null
        mPagerAdapter = null
        mFragment = null
        mContext = null
        mTabContainer?.removeAllViews()  // mTabLayout当做mTabContainer子View, 所以不需要删除置null
        mTabContainer = null
        mFragment = null
    }

    override fun onRefreshTab() {
        refreshRoomList()
    }

    /**
     * Only records the flag; no scrolling happens here.
     */
    override fun scrollAllTabToTop(scrollToTop: Boolean) {
        //布置成置顶状态
        this.isSticky = scrollToTop
    }

    override fun scrollRoom(pageNum: Int) {
        // A page number of 0 is ignored.
        if (pageNum == 0) return
        if (mCurrentFragment == null) {
            mCurrentFragment = getCurrentFragment()
        }
        mCurrentFragment?.scrollRoom(pageNum)
    }

    override fun scrollToTop() {
        scroll2Top()
    }

    /**
     * Finds the visible page by the "f" + item id tag that ViewPager2's fragment adapter gives its
     * fragments, e.g. item id 3 gives "f3"; it returns null before the adapter exists or before
     * that page's fragment is created.
     */
    private fun getCurrentFragment(): VoicePartyItemFragment? {
        val adapter = mPagerAdapter ?: return null
        val fm: FragmentManager = mFragment?.childFragmentManager ?: return null
        val tag = "f" + adapter.getItemId(mViewPager2?.currentItem ?: 0)
        val fragment: Fragment? = fm.findFragmentByTag(tag)
        if (fragment is VoicePartyItemFragment) return fragment
        return null
    }

    /**
     * Returns a fresh model each time, so callers never share the parsed list.
     */
    private fun getDefaultTabs(): RoomTypeModel {
        val model = RoomTypeModel()
        val res = GsonTool.jsonToArrayEntity(
            defaultTabJson,
            RoomTypeBean::class.java)
        model.res = res
        return model
    }

    /**
     * Returns null when there is no context or the classify list is empty; any earlier tab layout
     * is removed from the container and a newly inflated one takes its place.
     */
    private fun initTab(): MTabLayout? {
        val context = mContext ?: return null
        if (ListUtils.isEmpty(mClassifySet)){
            return null
        }
        this.mTabLayout =  mLayoutInflater?.inflate(R.layout.c_vp_layout_planet_voiceparty_tablayout, null) as MTabLayout
        mTabContainer?.removeAllViews()
        mTabContainer?.addView(mTabLayout)
        return mTabLayout
    }

    /**
     * Both callbacks end in onLoadClassify, so the tabs and pager are built even when the request
     * fails.
     */
    private fun initTabInfo(classifyId : Int = 0){
        RoomApiService.getRoomClassifyTag(true, classifyId ,"", "", "", object : SimpleHttpCallback<RoomTypeModel>()  {
            override fun onError(code: Int, errorMessage: String) {
                super.onError(code, errorMessage)
                onLoadClassify(getDefaultTabs().res)
                loadTabSuccess = false
            }

            override fun onNext(t: RoomTypeModel?) {
                if (t != null && !ListUtils.isEmpty(t.res)) {
                    onLoadClassify(t.res)
                    //存在id为12的分类时加载玩法类型列表
                    val activeTab = t.res.firstOrNull { it.id == 12 }
                    // The play-type list is fetched only while a tab with id 12 exists and the
                    // shared list is still empty, so it is requested at most once until onDestroy
                    // clears it.
                    if (activeTab != null && classifyPlayTypeList.isNullOrEmpty()) {
                        loadClassifyPlayType()
                    }
                    loadTabSuccess = true
                }else{
                    onLoadClassify(getDefaultTabs().res)
                    loadTabSuccess = false
                }
            }
        })
    }

    /**
     * The adapter gets a snapshot of mClassifySet, so later clears of the live list do not change
     * pages the adapter already reports.
     */
    private fun initViewPager(){
        val fragment = mFragment ?: return
        val list = mClassifySet.toList()
        mPagerAdapter = VoicePartyPagerAdapter(fragment, list, 1)
        mViewPager2?.adapter = mPagerAdapter
        // The page callback is removed before it is registered, so it stays registered once per load.
        mViewPager2?.unregisterOnPageChangeCallback(callback)
        mViewPager2?.registerOnPageChangeCallback(callback)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onLoadClassify(list: List<RoomTypeBean>){
        mClassifySet.clear()
        mClassifySet.addAll(list)
        mTabLayout = initTab()
        initViewPager()
        mTabLayout?.run {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Posts the chosen classify id before restyling the tab, and restyles the tab
                    // that lost selection through onTabUnselected.
                    MartianEvent.post(ChooseRoomClassifyEvent(mClassifySet[tab.position].id))
                    changeTab(tab, true)
                }
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    changeTab(tab, false)
                }
                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            // The previous mediator is detached before a new one binds the fresh tab layout to the
            // pager.
            tabLayoutMediator?.detach()
            tabLayoutMediator = TabLayoutMediator(this, mViewPager2!!) { tab, position ->
                if (tab.customView == null) {
                    tab.setCustomView(mLayoutInflater?.inflate(R.layout.c_vp_item_chat_room_classfiy, null))
                }
                tab.customView?.findViewById<TextView>(R.id.tv_tag)?.run {
                    text = mClassifySet[position].classifyName
                }
            }
            tabLayoutMediator?.attach()
            // Restores the earlier selection by id, e.g. id 10 found at index 2 gives
            // setCurrentItem(2); an id missing from the new list leaves the pager on its first
            // page.
            for (i in mClassifySet.indices) {
                if (mClassifySet[i].id == mCurrentClassifyId){
                    mViewPager2?.setCurrentItem(i)
                    break
                }
            }
            mViewPager2?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Uses the same tag lookup as getCurrentFragment and does nothing if the visible page's
     * fragment does not exist yet.
     */
    private fun scroll2Top() {
        val adapter = mPagerAdapter ?: return
        val fm: FragmentManager = mFragment?.childFragmentManager ?: return
        val tag = "f" + adapter.getItemId(mViewPager2?.currentItem ?: 0)
        val fragment: Fragment? = fm.findFragmentByTag(tag)
        if (fragment is VoicePartyItemFragment){
            fragment.scroll2Top()
        }
    }

    /**
     * Refreshes only the visible classify page, not the other pages the pager keeps alive.
     */
    private fun refreshRoomList(){
        val adapter = mPagerAdapter ?: return
        val fm: FragmentManager = mFragment?.childFragmentManager ?: return
        val tag = "f" + adapter.getItemId(mViewPager2?.currentItem ?: 0)
        val fragment: Fragment? = fm.findFragmentByTag(tag)
        if (fragment is VoicePartyItemFragment){
            fragment.refreshChatRoomList(true)
        }
    }

    /**
     * Selecting the tab with id 11 swaps its label for an icon with a fixed 57 by 13 dp size; any
     * other case restores the name, clears the background and goes back to wrap_content.
     */
    private fun changeTab(tab: TabLayout.Tab?, isSelect: Boolean){
        if (tab != null && tab.customView != null){
            val newTab = tab.customView?.findViewById<TextView>(R.id.tv_tag)
            // The cast requires tv_tag to sit inside a FrameLayout in the tab item layout.
            val params = newTab?.layoutParams as FrameLayout.LayoutParams
            newTab.run {
                // 修改HOT显示的效果，使用图标占位，使用时前台tv_tag的宽高不使用fitXY， 保持图片原大小
                if (mClassifySet[tab.position].id == 11 && isSelect) {
                    text = ""
                    setBackgroundResource(R.drawable.c_vp_ic_tn_hot)
                    params.width = Dp2pxUtils.dip2px(57f)
                    params.height = Dp2pxUtils.dip2px(13f)
                } else {
                    if (isSelect){
                        setTextColor(mContext?.resources?.getColor(R.color.color_25D4D0) ?: 0)
                    } else {
                        setTextColor(mContext?.resources?.getColor(R.color.color_888888) ?: 0)
                    }
                    setTextColor(mContext?.resources?.getColorStateList(R.color.selector_chat_page_classify))
                    text = mClassifySet[tab.position].classifyName
                    setBackgroundResource(0)
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                layoutParams = params
            }
        }
    }

    /**
     * The request is bound to the host fragment's lifecycle through AutoDispose; on error a toast
     * is shown and the shared list is left as it was.
     */
    private fun loadClassifyPlayType(){
        val fragment = mFragment ?: return
        RingHouseApi.loadClassifyPlayType()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
            .subscribe(object : HttpSubscriber<ArrayList<FeatureTagModel>>() {
                override fun success(data: ArrayList<FeatureTagModel>?) {
                    classifyPlayTypeList = data
                }

                override fun error(code: Int, errorMessage: String?) {
                    (errorMessage ?: "").toast()
                }
            })
    }

    //埋点
    private fun trackClickPlanetMain_FuncDrawerGroupPartyTabClk(classifyId: String){
        //派对主页分区Tab点击
        val parma: MutableMap<String, Any> = HashMap()
        // The classify id is sent as a string under TabId.
        parma["TabId"] = classifyId
        RingAnalyticsV2.getInstance().onEvent("clk", "PlanetMain_FuncDrawerGroupPartyTabClk", parma)
    }

    private fun trackExpoPlanetMain_FuncDrawerGroupPartyTab(classifyId: String){
        //派对主页分区Tab曝光
        val parma: MutableMap<String, Any> = HashMap()
        // Sent together with the click event on every page selection, with the same TabId value.
        parma["TabId"] = classifyId
        RingAnalyticsV2.getInstance().onEvent("exp", "PlanetMain_FuncDrawerGroupPartyTab", parma)
    }

    /**
     * Both values are shared by all instances; classifyPlayTypeList is filled by
     * loadClassifyPlayType and cleared by onDestroy.
     */
    companion object{
        // 当前派对分区
        var selectPlayAreaTabCode = 0

        // 玩法类型列表
        var classifyPlayTypeList: ArrayList<FeatureTagModel> ? = null
    }
}
