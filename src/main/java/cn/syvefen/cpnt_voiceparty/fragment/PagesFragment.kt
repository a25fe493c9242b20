/*
 * Shows a room list as a tab strip linked to a ViewPager2, with one tab per room classification
 * loaded from the server. requestData clears the tabs and, based on location permission, posts a
 * cached location, starts a new location fix, or loads classifications with no location. Locations
 * go to the activity-scoped view model's LiveData, whose observer calls loadRoomClassifyTag, and
 * that response reaches onLoadClassify. mClassifySet is shared by the adapter, the tab listeners
 * and the mediator, all of which index it by position. onDestroyView tears down the mediator,
 * callback and adapter and clears the static tab state.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.api.RoomApiService
import cn.syvefen.android.chatroom.bean.RoomListTab
import cn.syvefen.android.chatroom.bean.RoomTypeBean
import cn.syvefen.android.chatroom.bean.RoomTypeModel
import cn.syvefen.android.chatroom.view.MTabLayout
import cn.syvefen.android.chatroom.view.TabLayoutMediator
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.location.ILocationService
import cn.syvefen.android.lib.location.LocationListener
import cn.syvefen.android.lib.location.model.LocationData
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.VoicePartyPagerAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.FeatureTagModel
import cn.syvefen.cpnt_voiceparty.event.ChooseRoomClassifyEvent
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.mvp.MartianPresenter
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.callback.LocationCallback
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.google.android.material.tabs.TabLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class PagesFragment : LazyFragment<IPresenter>() {
    /**
     * Reusable rectangle and offset objects, filled on each scroll event of the tab strip instead
     * of allocating new ones.
     */
    private val rect by lazy {
        Rect()
    }
    private val globalRect by lazy {
        Rect()
    }
    private val globalOffset by lazy {
        Point()
    }
    /**
     * Looked up through RingRouter on first use; callers go through ?. because the lookup can give
     * null.
     */
    private val locationService by lazy {
        RingRouter.instance().service(ILocationService::class.java)
    }
    /**
     * Tab name set by setSelectTabInfo; when non-empty it overrides mCurrentClassifyId in
     * onLoadClassify, and it is reset to empty after one use.
     */
    private var secondTabName: String? = ""
    companion object {

        /**
         * Companion state, so every instance shares it; it is filled only when empty after a load
         * that includes id 12, and onDestroyView clears it.
         */
        var classifyPlayTypeList: ArrayList<FeatureTagModel>? = null

        /**
         * The code is always stored; placeTopRoomId only when non-empty and topRoomSource only
         * when non-null, so otherwise those keys are absent.
         */
        fun newInstance(code: Int,placeTopRoomId:String? = null,topRoomSource:Int? = null): PagesFragment =
            PagesFragment().apply {
                arguments = Bundle().apply {
                    putInt("room_classify_code", code)
                    if (!TextUtils.isEmpty(placeTopRoomId)) {
                        putString("placeTopRoomId", placeTopRoomId)
                    }
                    if (topRoomSource != null) {
                        putInt("topRoomSource", topRoomSource)
                    }
                }
            }
    }


    private var tlClassify: MTabLayout? = null
    private var viewPager2: ViewPager2? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var mAdapter: VoicePartyPagerAdapter? = null
    /**
     * The adapter gets this same list instance, so each load clears and refills it in place; tab
     * and page positions index into it.
     */
    private val mClassifySet: ArrayList<RoomTypeBean> = ArrayList()
    private var mRoomListViewModel: ChatRoomListViewModel? = null

    @Deprecated("废弃，iOS没有这个逻辑，目前双端采用新方案，使用tabName定位,see[secondTabName]")
    private var mCurrentClassifyId: Int = 0
    private var targetView: View? = null
    private var isReport = false
    /**
     * Formatted as "province-city-district" for tracking events; it stays empty until a location
     * is observed.
     */
    private var userLocation = ""

    private fun bindTabWithVP() {
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page positions match tab positions, since both come from mClassifySet.
                mCurrentClassifyId = mClassifySet[position].id

                // A negative index means the id has no entry yet, so it gets recommendTab while an
                // existing entry is kept.
                if (RoomListTab.tabMap.indexOfKey(mCurrentClassifyId ) < 0) {
                    RoomListTab.tabMap.put(mCurrentClassifyId , RoomListTab.recommendTab)
                }
            }
        }
        // Bundle.getInt returns 0 for an absent key, so topRoomSource is 0, not null, when
        // arguments exist but no source was given.
        mAdapter = VoicePartyPagerAdapter(
            this, mClassifySet,
            placeTopRoomId = arguments?.getString("placeTopRoomId"),
            topRoomSource = arguments?.getInt("topRoomSource")
        )
        viewPager2?.adapter = mAdapter
        // Keeps two pages on each side of the current one alive.
        viewPager2?.offscreenPageLimit = 2
        pageChangeCallback?.let {
            viewPager2?.registerOnPageChangeCallback(it)
        }
    }


    override fun createPresenter(): MartianPresenter<*, *>? {
        return null
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_frag_pg_room_list
    }

    override fun initData() {
        // The code from newInstance becomes the tab to select once classifications load.
        arguments?.let {
            mCurrentClassifyId = it.getInt("room_classify_code")
        }
    }



    override fun initViewsAndEvents(rootView: View) {
        tlClassify = rootView.findViewById(R.id.tl_classify)
        viewPager2 = rootView.findViewById(R.id.vp2_content)
        bindTabWithVP()
        initViewModel()
    }

    private val locationListener =  object : LocationListener()  {
        // Posts the data on success and null on failure, so the observer always runs and loads
        // classifications either way; postValue is usable off the main thread.
        override fun onLocated(resultCode: Int, locationData: LocationData): Boolean {
            if (locationData.isSuccess) {
                mRoomListViewModel?.locationLiveData?.postValue(locationData)
            } else {
                mRoomListViewModel?.locationLiveData?.postValue(null)
            }
            return locationData.isSuccess
        }
    }

    /**
     * 检查定位权限
     */
    private fun checkHasLocationService(): Boolean {
        return Permissions.hasAllPermissions(context, LocationCallback.PERMISSIONS)
    }

    private fun initViewModel() {
        activity?.let {
            // Activity scope shares this view model with other fragments of the same activity.
            mRoomListViewModel = ViewModelProvider(it).get(ChatRoomListViewModel::class.java)
        }
        // A null location yields empty parts; for example, province "P", city "C" and a null
        // district give "P-C-" and a load with an empty district.
        mRoomListViewModel?.locationLiveData?.observe(viewLifecycleOwner) { locationData: LocationData? ->
            locationData.let {
                val province = locationData?.province ?: ""
                val city = locationData?.city ?: ""
                val districtName = locationData?.districtName ?: ""
                userLocation = "$province-$city-$districtName"
                loadRoomClassifyTag(province, city, districtName)
            }

        }
    }

    private fun loadClassifyPlayType() {
        // AutoDispose ties the request to this fragment's lifecycle; on error the message, or an
        // empty string, is toasted.
        RingHouseApi.loadClassifyPlayType()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
            .subscribe(object : HttpSubscriber<ArrayList<FeatureTagModel>>() {
                override fun success(t: ArrayList<FeatureTagModel>?) {
                    classifyPlayTypeList = t
                }
                override fun error(code: Int, msg: String?) {
                    (msg ?: "").let(::toast)
                }
            })
    }

    /**
     * @param province 省
     * @param city 市
     * @param distinct 区 县
     */
    private fun loadRoomClassifyTag(province: String = "", city: String = "", distinct: String = "") {
        // Callers that pass no arguments (no permission) get empty location strings.
        RoomApiService.getRoomClassifyTag(true, 1, province, city, distinct, object : SimpleHttpCallback<RoomTypeModel?>() {
            override fun onError(errCode: Int, message: String?) {
                super.onError(errCode, message)
            }

            override fun onNext(t: RoomTypeModel?) {
                // The local tab name is published, or empty when absent; the exposure event is
                // tracked only for a non-empty name.
                mRoomListViewModel?.refreshCityTabData?.value = t?.localTabName ?: ""
                if (!t?.localTabName.isNullOrEmpty()) {
                    ChatRoomEventUtil.trackExpoChatRoom_SameCityTab_Exp(userLocation,"1",t?.localTabName)
                }

                // A null result list leaves the current tabs unchanged.
                t?.res?.let {
                    onLoadClassify(it)
                    // When the list has an item with id 12, play types are loaded only if the
                    // shared list is still empty.
                    val cityTab = it.firstOrNull { it.id == 12 }
                    cityTab?.let {
                        if (classifyPlayTypeList.isNullOrEmpty()) {
                            loadClassifyPlayType()
                        }
                    }
                }
            }
        })
    }

    private fun onLoadClassify(classifySet: List<RoomTypeBean>) {
        // The response can arrive after onDestroyView has cleared viewPager2, so the load is
        // dropped.
        if (tlClassify == null || viewPager2 == null) {
            vpLogE(this, "PagesFragment", "onLoadClassify exception, tlClassify or viewPager2 is null ,return ")
            return
        }

        // Items replace those of an earlier load in the same view.
        mClassifySet.clear()
        mClassifySet.addAll(classifySet)
        // The listener of an earlier load is removed before a new one is added.
        tabSelectedListener?.let { tlClassify?.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The tab position indexes mClassifySet, which matches the tab order built by
                    // the mediator.
                    val id = mClassifySet[it.position].id
                    MartianEvent.post(ChooseRoomClassifyEvent(id))
                    // Selecting id 21 hides watch_tip and stores the flag, so the mediator's
                    // strategy keeps it hidden on later loads.
                    if (id == 21) {
                        it.customView?.findViewById<View>(R.id.watch_tip).letGone()
                        ChatRoomEventUtil.trackClickChatRoom_SameCityTab(userLocation,"2",mClassifySet[it.position].classifyName)
                        SKVExt.putBooleanWithUser("city_red_dot_has_show", true)
                    }
                }
                // changeTab ignores a null tab.
                changeTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
               changeTab(tab, false)
            }

        }
        tlClassify?.addOnTabSelectedListener(tabSelectedListener!!)

        // The previous mediator is detached before a new one attaches; attaching rebuilds the tabs
        // through the strategy below.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            tlClassify!!,
            viewPager2!!,
            TabLayoutMediator.TabConfigurationStrategy() { tab, position ->
                if (tab.customView == null) {
                    // Reuses an existing custom view and inflates one only when the tab has none.
                    tab.setCustomView(R.layout.c_vp_item_chat_room_classfiy)
                }
                tab.customView?.findViewById<TextView>(R.id.tv_tag)?.text = mClassifySet[position].classifyName

                // The id 21 tab's view becomes targetView for the scroll visibility check;
                // watch_tip shows until the stored flag is true.
                if (mClassifySet[position].id == 21) {
                    targetView = tab.customView
                    if (!SKVExt.getBooleanWithUser("city_red_dot_has_show", false)) {
                        tab.customView?.findViewById<View>(R.id.watch_tip).letVisible()
                    } else {
                        tab.customView?.findViewById<View>(R.id.watch_tip).letGone()
                    }
                }
            }
        )
        tabLayoutMediator?.attach()

        // With secondTabName "X", the first item named "X" wins whatever its id; otherwise the id
        // must equal mCurrentClassifyId; indexOf gives -1 when nothing matches.
        val position = mClassifySet.indexOf(mClassifySet.firstOrNull {
            if (!TextUtils.isEmpty(secondTabName)) {
                //iOS导流到指定typeId（一级标签）下的指定tab组件id（二级标签）
                return@firstOrNull it.classifyName == secondTabName
            } else {
                //android导流到指定typeId（一级标签）
                return@firstOrNull it.id == mCurrentClassifyId
            }
        })
        viewPager2?.setCurrentItem(position)
        // Cleared so later loads fall back to mCurrentClassifyId.
        secondTabName = ""
        viewPager2?.adapter?.notifyDataSetChanged()

        // classifySet has the same contents as mClassifySet after the refill above.
        val cityTab = classifySet.firstOrNull { it.id == 21 }
        cityTab?.let {
            tlClassify?.setOnCustomScrollListener(object : MTabLayout.CustomScrollListener {
                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    targetView?.getGlobalVisibleRect(globalRect,globalOffset)
                    // getGlobalVisibleRect is true when any part of the view is on screen; once
                    // isReport is set, later scrolls return before reporting again.
                    if (targetView != null && targetView?.getGlobalVisibleRect(rect) == true) {
                        if (isReport) return
                        isReport = true

                        ChatRoomEventUtil.trackExpoChatRoom_SameCityTab_Exp(userLocation,"2",cityTab.classifyName)
                        MateToast.showDebugToast("可见")
                    }
                }

            })
        }
    }

    /**
     * 切换tab
     */
    fun changeTab(tab: TabLayout.Tab?, isSelect: Boolean) {
        tab?.let {
            // The cast expects tv_tag's layout params to be FrameLayout ones.
            val layoutParams = tab.customView?.findViewById<TextView>(R.id.tv_tag)?.layoutParams as FrameLayout.LayoutParams
            // Selecting id 11 swaps the text for a fixed 57 by 13 dp image; any other case,
            // including unselecting id 11, restores wrap_content, no background, the name and the
            // color selector.
            if (mClassifySet[tab.position].id == 11 && isSelect) {
                tab.customView?.findViewById<TextView>(R.id.tv_tag)?.text = ""
                layoutParams.width = Dp2pxUtils.dip2px(57f)
                layoutParams.height = Dp2pxUtils.dip2px(13f)
                tab.customView?.findViewById<TextView>(R.id.tv_tag)?.setBackgroundResource(R.drawable.c_vp_ic_tn_hot)
                tab.customView?.findViewById<TextView>(R.id.tv_tag)?.layoutParams = layoutParams
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tab.customView?.findViewById<TextView>(R.id.tv_tag)?.layoutParams = layoutParams
                tab.customView?.findViewById<TextView>(R.id.tv_tag)?.setBackgroundResource(0)
                tab.customView?.findViewById<TextView>(R.id.tv_tag)?.text = mClassifySet[it.position].classifyName
                tab.customView?.findViewById<TextView>(R.id.tv_tag)?.setTextColor(
                    resources.getColorStateList(R.color.selector_chat_page_classify)
                )
            }
        }
    }

    override fun onDestroyView() {
        // Clearing static tabMap and classifyPlayTypeList also affects other instances that share
        // them.
        super.onDestroyView()
        mClassifySet.clear()
        RoomListTab.tabMap.clear()
        classifyPlayTypeList?.clear()
        classifyPlayTypeList = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        // The callback is unregistered before the pager reference is dropped.
        pageChangeCallback?.let { viewPager2?.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        mAdapter?.onRelease()
        viewPager2?.adapter = null
        viewPager2?.removeAllViews()
        viewPager2 = null
        mAdapter = null
    }

    fun refreshRoomList() {
        // Returns when no loaded classification matches the current id.
        val mCurrentClassify = mClassifySet.firstOrNull {
            it.id == mCurrentClassifyId
        }?.takeIf { it != null } ?: return
        val vp = viewPager2 ?: return

        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which is how
        // the current page fragment is found.
        val fragment = childFragmentManager.findFragmentByTag("f${mAdapter?.getItemId(vp.currentItem)}")
        // Classification id 7 is skipped, as is any page that is not a VoicePartyItemFragment.
        if (mCurrentClassify.id != 7 && fragment is VoicePartyItemFragment) {
            fragment.refreshChatRoomList(false)
        }

    }

    /**
     * 去取数据
     */
    override fun requestData() {
        // Returns only when both views are missing.
        if (tlClassify == null && viewPager2 == null) {
            return
        }
        // Old tabs are removed before classifications reload.
        tlClassify?.removeAllTabs()
        if (checkHasLocationService()) {
            val lastLocation: LocationData? = locationService?.getLastLocation()
            // A cached location is used only when both city and province are non-empty; otherwise
            // a fresh fix reports through locationListener.
            if (!TextUtils.isEmpty(lastLocation?.city) && !TextUtils.isEmpty(lastLocation?.province)) {
                mRoomListViewModel?.locationLiveData?.postValue(lastLocation)
            } else {
                locationService?.startLocation(locationListener)
            }
        } else {
            // Without permission, a tracking event is sent and classifications load with no
            // location.
            ChatRoomEventUtil.trackExpoChatRoom_SameCityTab_Exp("未获取地理位置","2","同城")
            loadRoomClassifyTag()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Announces the current classification each time the fragment becomes visible.
            MartianEvent.post(ChooseRoomClassifyEvent(mCurrentClassifyId))
        }
    }


    fun setSelectTabInfo(classifyTabName: String? = "") {
       // It only has an effect if it is set before the next onLoadClassify.
       secondTabName = classifyTabName
    }
}
