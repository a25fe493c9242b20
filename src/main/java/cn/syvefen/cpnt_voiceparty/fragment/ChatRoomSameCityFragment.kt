/*
 * Shows voice party rooms for the user's current city, page by page. On the first resume it starts
 * location, and an approved location then drives requestChatRoomList, which sends a request
 * through SameCityViewModel; the chatRoomLiveData observer fills the adapter. Province, city and
 * district, the page cursor and index, and mLoadType are shared state between these steps.
 * mLoadType 1 is the first load with a loading indicator, 2 is a pull refresh, 3 is a reload after
 * permission is granted later, and 4 appends the next page. Without location permission, the list
 * shows a settings prompt in place of rooms.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.api.RoomApiService
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.bean.RoomTypeModel
import cn.syvefen.android.chatroom.fragment.BaseVoicePartyFragment
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.location.ILocationService
import cn.syvefen.android.lib.location.LocationListener
import cn.syvefen.android.lib.location.model.LocationData
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_voiceparty.mvvm.SameCityViewModel
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.RomUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.callback.LocationCallback
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.util.LinkedHashMap

class ChatRoomSameCityFragment : BaseVoicePartyFragment<SameCityViewModel>() {
    /**
     * Tab label sent with the join-room tracking event; updateTabName replaces it and falls back
     * to this default on null.
     */
    private var mTabName: String = "同城"
    /**
     * Readable from outside but set only from a location result, so it stays null until the first
     * location arrives.
     */
    var province: String? = null
        private set
    var city: String? = null
        private set
    private var districtName: String? = null
    var mOnChatRoomListChangedListener: OnChatRoomListChangedListener? = null
    private var ctlCreateRoom: ConstraintLayout? = null
    private var tvCreateRoom: TextView? = null
    private var hasPermission = false
    private var mRoomListViewModel: ChatRoomListViewModel? = null
    /**
     * Makes onLocationSuccess use load type 3 instead of 1, so a reload after a late permission
     * grant shows no loading indicator.
     */
    private var refreshAfterLocation = false
    /**
     * A LinkedHashMap keeps province before city in the JSON; both values may still be null before
     * location succeeds.
     */
    override fun getExtParams(): String? {
        val extParams: MutableMap<String, String?> = LinkedHashMap()
        extParams["province"] = province
        extParams["city"] = city
        return JsonUtils.toJson(extParams)
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_voice_party_city_item
    }

    override fun initView() {
        super.initView()
        // Permission is sampled here once, before any resume, so onResume can detect a grant made
        // later.
        hasPermission = checkLocationPermission()
        ctlCreateRoom = mRootView!!.findViewById(R.id.ctl_create_room)
        tvCreateRoom = mRootView!!.findViewById(R.id.tv_create_room)
        tvCreateRoom?.setOnClickListener { v ->
            val time = System.currentTimeMillis()
            // Debounce: a tap counts only if it is 500 ms or more after the previous tap. The time
            // is stored on every tap, so taps at 0, 300 and 700 ms navigate only once, because
            // each gap is under 500.
            if (time - v.getLastClickTime() >= 500) {
                RingRouter.instance()
                    .build("/im/createChatRoomActivity")
                    .navigate()
            }
            v.setLastClickTime(time)
        }
        initViewModel()
    }


    private fun initViewModel() {
        activity?.let {
            // Scoped to the activity, so this instance is shared with other fragments of the same
            // activity; refreshCity posts the city tab name through it.
            mRoomListViewModel = ViewModelProvider(it).get(ChatRoomListViewModel::class.java)
        }
    }

    override fun createViewModel(): SameCityViewModel? {
        // Scoped to this fragment, unlike mRoomListViewModel.
        return ViewModelProvider(this).get(SameCityViewModel::class.java)
    }

    /**
     * Resolved lazily and may be null, so every use goes through a safe call.
     */
    private val locationService: ILocationService? by lazy {
        RingRouter.instance()
            .service(ILocationService::class.java)
    }

    /**
     * 是否有权限
     */
    private fun checkLocationPermission(): Boolean {
        return Permissions.hasAllPermissions(
            activity,
            LocationCallback.PERMISSIONS
        )
    }

    /**
     * A cached last location is used only when both city and province are non-empty, and it skips
     * refreshCity; otherwise an asynchronous request reports to locationListener.
     */
    private fun startLocation() {
        if (checkLocationPermission()) {
            locationService?.getLastLocation()?.let {
                if (!TextUtils.isEmpty(it.city)
                    && !TextUtils.isEmpty(it.province)
                ) {
                    province = it.province
                    city = it.city
                    districtName = it.districtName
                    onLocationSuccess()
                    // Returns so that no fresh location request starts once the cached one is
                    // accepted.
                    return
                }
            }
            locationService?.startLocation(locationListener)
        } else {
            // Without permission no request is made; the empty view offers a button that opens
            // settings.
            mChatRoomAdapter.setEmptyView(noLocationView)
            showCreateRoom()
        }
    }

    private fun onLocationSuccess() {
        if (refreshAfterLocation) {
            requestChatRoomList(3)
        } else {
            requestChatRoomList(1)
        }
    }

    /**
     * Fields are updated only on a successful result, and isSuccess is returned to the location
     * service.
     */
    private val locationListener: LocationListener = object : LocationListener() {
        override fun onLocated(
            resultCode: Int,
            location: LocationData
        ): Boolean {
            if (location.isSuccess) {
                province = location.province
                city = location.city
                districtName = location.districtName
                // Null parts are sent as empty strings.
                refreshCity(province ?: "", city ?: "", districtName ?: "")
                onLocationSuccess()
            }
            return location.isSuccess
        }
    }

    /**
     * Asks for the room classify tags of the located region and posts localTabName to the shared
     * view model, which posts an empty string for a null model; errors are only passed to the base
     * callback.
     */
    private fun refreshCity(province: String = "", city: String = "", district: String = "") {
        RoomApiService.getRoomClassifyTag(
            true,
            1,
            province,
            city,
            district,
            object : SimpleHttpCallback<RoomTypeModel>() {
                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                }

                override fun onNext(model: RoomTypeModel?) {
                    mRoomListViewModel?.refreshCityTabData?.value = model?.localTabName ?: ""
                }
            })
    }


    /**
     * 打开权限设置界面
     */
    private fun toPermissionSetting() {
        // Any exception from opening the settings page is swallowed, so a device without that page
        // does not crash.
        try {
            RomUtils.toPermissionSetting(CornerStone.getContext())
        } catch (e: Exception) {
        }
    }

    /**
     * Number of rooms now held by the adapter, across all loaded pages.
     */
    val dataCount: Int
        get() = mChatRoomAdapter.data.size

    /**
     * Built once on first use; requireContext means the first use must happen while the fragment
     * is attached. The top margin is a sixth of the screen height, so 2400 px gives 400.
     */
    private val noLocationView by lazy {
         val emptyView = CommonEmptyView(requireContext())
        emptyView.emptyMarginTop = ScreenUtils.getScreenHeight() / 6
        emptyView.emptyDesc = getString(R.string.c_vp_need_location_tip)
        emptyView.emptyImage = R.drawable.img_empty_chat
        emptyView.emptyActionText = "去设置"
        emptyView.btnAction?.setBackgroundResource(R.drawable.bg_btn_yes_1)
        emptyView.btnAction?.setTextColor(
            emptyView.resources.getColor(
                R.color.color_s_00
            )
        )
        emptyView.onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
            override fun onActionClick(view: View) {
                toPermissionSetting()
            }
        })
        emptyView
    }

    /**
     * Empty view for a located user with no rooms in their city.
     */
    private val commonEmptyView by lazy {
         val emptyView = CommonEmptyView(requireContext())
        emptyView.emptyMarginTop = ScreenUtils.getScreenHeight() / 6
        emptyView.emptyDesc = "没有找到和你同城的派对"
        emptyView.emptyImage = R.drawable.img_empty_chat
        emptyView
    }

    override fun loadMoreData() {
        super.loadMoreData()
        // Type 4 advances mPageIndex before requesting.
        requestChatRoomList(4)
    }

    private fun requestChatRoomList(loadType: Int) {
        // Stored so that the observer knows how to apply the response that comes back later.
        mLoadType = loadType
        when (loadType) {
            1 -> {
                resetParams()
                showLoading()
            }
            2, 3 -> {
                resetParams()
            }
            4 -> {
                mPageIndex += 1
            }
        }
        // The request is sent only while the fragment is attached; the page size is 30.
        if (isAdded) {
            mViewModel?.getChatRoomCityList(province, city, mPageCursor, mPageIndex, 30)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Load types 1 to 3 forward every result, null included, to the outside listener before
        // the adapter is updated.
        mViewModel?.chatRoomLiveData?.observe(this, Observer { chatRoom ->
            if (mLoadType >= 1 && mLoadType < 4) {
                mOnChatRoomListChangedListener?.onChatRoomListChanged(chatRoom)
            }
            // A null result counts as failure: a reload clears the list and shows the empty view,
            // and a load more is marked failed.
            if (chatRoom == null) {
                if (mLoadType >= 1 && mLoadType < 4) {
                    if (mLoadType == 1) {
                        hideLoading()
                    }
                    showCreateRoom()
                    mChatRoomAdapter.setList(null)
                    mChatRoomAdapter.setEmptyView(commonEmptyView)
                } else if (mLoadType == 4) {
                    // Rolls back the increment from requestChatRoomList, so page 2 advanced to 3
                    // and then failed returns to 2 and a retry asks for page 3 again.
                    mPageIndex -= 1
                    mChatRoomAdapter.loadMoreModule.loadMoreFail()
                }
            } else {
                // The cursor from each non-null response is kept for the next request, even when
                // its room list is empty.
                mPageCursor = chatRoom.pageCursor
                if (ListUtils.isEmpty(chatRoom.roomList)) {
                    if (mLoadType == 4) { //没有更多数据
                        mChatRoomAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        if (mLoadType in 1 until 4) {
                            if (mLoadType == 1) {
                                hideLoading()
                            }
                            showCreateRoom()
                            mChatRoomAdapter.setList(null)
                            mChatRoomAdapter.setEmptyView(commonEmptyView)
                        }
                    }
                } else {
                    if (mLoadType in 1 until 4) {
                        if (mLoadType == 1) {
                            hideLoading()
                        }
                        ctlCreateRoom?.letGone()
                        // Turns off the empty view so it cannot cover the newly set rooms.
                        mChatRoomAdapter.isUseEmpty = false
                        mChatRoomAdapter.setList(chatRoom.roomList)
                    } else if (mLoadType == 4) { //加载更多
                        // Appends to the rooms already shown, instead of replacing them.
                        addAllData(chatRoom.roomList)
                        mChatRoomAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        })

    }

    private fun showCreateRoom() {
        // When this test flag is on, the create-room entry stays hidden even for an empty list.
        if (ChatRoomABTestUtil.roomRecommendTab) {
            ctlCreateRoom?.letGone()
        } else {
            ctlCreateRoom?.letVisible()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener so a late location result cannot reach a destroyed fragment; the
        // LiveData fields and the view model reference are then cleared.
        locationService?.stopLocation(locationListener)
        mViewModel?.apply {
            requestCountLiveData = null
            chatRoomLiveData = null
            mViewModel = null
        }
    }


    override fun onResume() {
        super.onResume()
        // The first resume starts location and, 200 ms later, asks for permission through the
        // one-time dialog if it is still missing.
        if (isFirstLoad) {
            isFirstLoad = false
            startLocation()
            LightExecutor.ui(200) {
                if (!checkLocationPermission()) {
                    showNoLocationDialog()
                }
            }
        } else {
            // hasPermission holds the state from initView. If permission was granted later, for
            // example from system settings, the next resume starts location once and reloads.
            // hasPermission is then set, so later resumes do not reload again.
            if (!hasPermission && checkLocationPermission()) {
                hasPermission = true
                refreshAfterLocation = true
                startLocation()
            }
        }
    }

    /**
     * Without permission no request is made, and the refresh spinner is stopped after 200 ms.
     */
    override fun refreshData() {
        super.refreshData()
        if (checkLocationPermission()) {
            requestChatRoomList(2)
        } else {
            LightExecutor.ui(200) { mRefreshLayout?.isRefreshing = false }
        }
    }

    override fun trackChatRoom(roomModel: RoomModel, position: Int) {
        super.trackChatRoom(roomModel, position)
        ChatRoomEventUtil.trackClickEnterRoom(roomModel.id,
            mClassifyCode,
            3,
            2,
            roomModel.classifyName,
            "0",
            if (roomModel.cornerMark?.isHot() == true) 1 else 0)
        // Kotlin string templates print null as "null", so a missing district gives "A-B-null".
        val cityDistrict = "$province-$city-$districtName"
        ChatRoomEventUtil.trackClickChatRoom_SameCityTab_Join(
            roomModel.id,
            roomModel.topic,
            cityDistrict,
            "1",
            mTabName
        )
    }

    /**
     * Told of each reload result (load types 1 to 3), including null on failure.
     */
    interface OnChatRoomListChangedListener {
        fun onChatRoomListChanged(chatRoom: ChatRoom?)
    }

    private fun showNoLocationDialog() {
        // The flag is checked first and written even when activity is null, so once it is set the
        // dialog is never built again.
        if (!SKV.single().getBoolean(KEY_SHOW_LOCATION_DIALOG, false)) {
            activity?.let {
                val config = RingDialog.AttributeConfig()
                config.dialogType = RingDialogType.P34
                config.title = getString(R.string.c_vp_need_location_tip)
                config.cancelText = "知道了"
                config.confirmText = "去设置"
                config.cancelListener = {}
                config.confirmListener = { toPermissionSetting() }
                RingDialog.build(config).showDialog(it.supportFragmentManager)
            }
            SKV.single().putBoolean(KEY_SHOW_LOCATION_DIALOG, true)
        }
    }

    /**
     * A null name restores the default tab label.
     */
    fun updateTabName(s: String?) {
        mTabName = s ?: "同城"
    }

    companion object {
        const val KEY_SHOW_LOCATION_DIALOG = "show_location_dialog"
        /**
         * Creates the fragment with a fixed arguments bundle holding a room classify code and a
         * display model.
         */
        fun newInstance(): ChatRoomSameCityFragment {
            val dailyFragment = ChatRoomSameCityFragment()
            val data = Bundle()
            data.putInt("room_classify_code", 21)
            data.putInt("display_model", 4)
            dailyFragment.arguments = data
            return dailyFragment
        }
    }
}
