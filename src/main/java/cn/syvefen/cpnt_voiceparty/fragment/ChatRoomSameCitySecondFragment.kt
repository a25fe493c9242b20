/*
 * Shows a paged list of voice party rooms for the user's province and city, and only loads it once
 * location permission is held. On the first resume it checks permission, then uses a cached
 * location or starts a location request, and on success calls requestChatRoomList, which asks
 * SameCityViewModel for a page of 30 rooms. Results arrive through chatRoomLiveData, and its
 * observer reads the mLoadType saved by that request to decide whether to replace the list, append
 * to it or show an empty view. Without permission it shows a settings prompt and a dialog shown at
 * most once. A later resume that finds permission newly granted reruns location and refreshes
 * without the loading indicator.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.RoomListTab
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.fragment.BaseVoicePartyFragment
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.lib.location.ILocationService
import cn.syvefen.android.lib.location.LocationListener
import cn.syvefen.android.lib.location.model.LocationData
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RingRoomPowerBandModel
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomViewModel
import cn.syvefen.cpnt_voiceparty.mvvm.SameCityViewModel
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.cpnt_voiceparty.widget.PowerBandView
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.RomUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.callback.LocationCallback
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

class ChatRoomSameCitySecondFragment : BaseVoicePartyFragment<SameCityViewModel>() {

    /**
     * Set nowhere in this class and read nowhere in it.
     */
    private var isPowerBandSuccess = false

    /**
     * Permission state captured in initView; onResume compares it with the current state to detect
     * a grant made while the user was away, for example in system settings.
     */
    private var hasPermission = false
    /**
     * Once set by onResume it stays true, so every later location success reloads with type 3 (no
     * loading indicator) instead of type 1.
     */
    private var refreshAfterLocation = false
    private val ringRoomPowerBandModel by lazy {
        RingRoomPowerBandModel()
    }

    var mOnChatRoomListChangedListener: OnChatRoomListChangedListener? = null

    interface OnChatRoomListChangedListener {
        fun onChatRoomListChanged(room: ChatRoom?)
    }

    var province: String? = null
        private set

    var city: String? = null
        private set

    private var districtName: String? = null
    var mCurrentTab: Int = RoomListTab.recommendTab
    private var ctlCreateRoom: ConstraintLayout? = null
    private var tvCreateRoom: TextView? = null
    /**
     * Passed to the join-room tracking call; updateTabName can replace this default.
     */
    private var mTabName: String? = "同城" //用于埋点需求统计无效房间数时区分是哪个tab中进的房间

    /**
     * 切换房间榜的选项卡
     */
    private val powerBandView: PowerBandView by lazy {
        PowerBandView(requireContext())
    }

    private val onTabClickListener by lazy {
        object : PowerBandView.OnTabClickListener {
            override fun onTabClick(position: Int) {
                // Ignored unless resumed, so callbacks that arrive while the fragment is in the
                // background do not start a request. The chosen tab is also stored in
                // RoomListTab.tabMap under mClassifyCode.
                if (isResumed) {
                    mCurrentTab = position
                    RoomListTab.tabMap[mClassifyCode] = position
                    requestChatRoomList(3)
                }
            }
        }
    }

    /**
     * 无定位权限时的提示view
     */
    private val noLocationView by lazy {
        CommonEmptyView(requireContext()).apply {
            // One sixth of the screen height, for example 320 px on a 1920 px tall screen.
            emptyMarginTop = ScreenUtils.getScreenHeight() / 6
            emptyDesc = getString(R.string.c_vp_need_location_tip)
            emptyImage = R.drawable.img_empty_chat
            emptyActionText = "去设置"
            btnAction?.setBackgroundResource(R.drawable.bg_btn_yes_1)
            btnAction?.setTextColor(resources.getColor(R.color.color_s_00))
            onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(view: View) {
                    toPermissionSetting()
                }
            })
        }
    }

    /**
     * 没有可用数据的view，这里的没数据一般是空数据
     */
    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyMarginTop = ScreenUtils.getScreenHeight() / 6
            emptyDesc = "没有找到和你同城的派对"
            emptyImage = R.drawable.img_empty_chat
        }
    }

    private val locationService: ILocationService? by lazy {
        RingRouter.instance().service(ILocationService::class.java)
    }

    /**
     * Writes province, city and districtName only on a successful fix, then loads through
     * onLocationSuccess. The return value passes isSuccess back to the location service unchanged.
     */
    private val locationListener = object : LocationListener() {
        override fun onLocated(resultCode: Int, location: LocationData): Boolean {
            if (location.isSuccess) {
                province = location.province
                city = location.city
                districtName = location.districtName
                onLocationSuccess()
            }
            return location.isSuccess
        }
    }

    private fun checkLocationPermission(): Boolean {
        return Permissions.hasAllPermissions(activity, LocationCallback.PERMISSIONS)
    }

    private val chatRoomViewModel: ChatRoomViewModel
        get() = ViewModelProvider(this).get(ChatRoomViewModel::class.java)

    override fun createViewModel(): SameCityViewModel? {
        return ViewModelProvider(this).get(SameCityViewModel::class.java)
    }

    private fun onLocationSuccess() {
        if (refreshAfterLocation) {
            requestChatRoomList(3)
        } else {
            requestChatRoomList(1)
        }
    }

    /**
     * loadType 1 resets paging and shows the loading indicator; 2 and 3 only reset; 4 advances
     * mPageIndex for the next page; any other value requests with the current paging as it stands.
     * The value is kept in mLoadType so the observer can match the response to the request.
     * Nothing is sent when the fragment is not added, but mLoadType and the paging changes still
     * take effect.
     */
    fun requestChatRoomList(loadType: Int) {
        mLoadType = loadType
        when (loadType) {
            1 -> {
                resetParams()
                showLoading()
            }
            2,
            3 -> {
                resetParams()
            }
            4 -> mPageIndex++
            else -> {
            }
        }
        if (isAdded) {
            mViewModel?.getChatRoomCityList(
                province,
                city,
                mPageCursor,
                mPageIndex,
                30
            )
        }
    }

    /**
     * 检查是否要显示创建房间view
     */
    private fun showCreateRoom() {
        // When the ChatRoomABTestUtil.roomRecommendTab flag is on, the create-room block stays
        // hidden even on empty results; otherwise it is shown.
        if (ChatRoomABTestUtil.roomRecommendTab)
            ctlCreateRoom?.let {
                it.letGone()//隐藏CreateRoom view
            }
        else
            ctlCreateRoom?.letVisible()
    }

    private fun showNoLocationDialog() {
        // The flag is saved after the first call even if activity is null and no dialog appeared,
        // so the dialog is shown at most once for as long as the stored flag survives.
        val showLocationDialog: Boolean = SKV.single().getBoolean(KEY_SHOW_LOCATION_DIALOG, false)
        if (!showLocationDialog) {
            activity?.let {
                val attrs = RingDialog.AttributeConfig()
                attrs.dialogType = RingDialogType.P34
                attrs.title = getString(R.string.c_vp_need_location_tip)
                attrs.cancelText = "知道了"
                attrs.confirmText = "去设置"
                attrs.cancelListener = {
                }
                attrs.confirmListener = {
                    toPermissionSetting()
                }
                val ringDialog = RingDialog.build(attrs)
                ringDialog.showDialog(it.supportFragmentManager)

            }
            SKV.single().putBoolean(KEY_SHOW_LOCATION_DIALOG, true)
        }
    }

    private fun startLocation() {
        if (checkLocationPermission()) {
            val lastLocation = locationService?.getLastLocation()
            // The cached location is used only when both city and province are non-empty;
            // otherwise a fresh fix is requested and the result arrives through locationListener.
            if (TextUtils.isEmpty(lastLocation?.city) || TextUtils.isEmpty(lastLocation?.province)) {
                locationService?.startLocation(locationListener)
            } else {
                province = lastLocation?.province
                city = lastLocation?.city
                districtName = lastLocation?.districtName
                onLocationSuccess()
            }
        } else {
            // Without permission no request is sent; the list shows the settings prompt as its
            // empty view.
            mChatRoomAdapter.setEmptyView(noLocationView)
            showCreateRoom()
        }
    }

    fun toPermissionSetting() {
        // Any exception thrown while opening the settings screen is caught and dropped, so the tap
        // then does nothing.
        try {
            RomUtils.toPermissionSetting(CornerStone.getContext())
        } catch (e: Exception) {
        }
    }

    fun getDataCount(): Int {
        return mChatRoomAdapter.data.size
    }

    override fun getExtParams(): String? {
        // Null province or city values are passed to JsonUtils as they are.
        val monitorParams = mutableMapOf<String, String?>()
        monitorParams["province"] = province
        monitorParams["city"] = city
        return JsonUtils.toJson(monitorParams)
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_voice_party_city_item
    }

    override fun initView() {
        super.initView()
        hasPermission = checkLocationPermission()
        ctlCreateRoom = mRootView.findViewById(R.id.ctl_create_room)
        tvCreateRoom = mRootView.findViewById(R.id.tv_create_room)
        powerBandView.setSwitchVisibility(false)
        // The power band tabs are added as the adapter header, so they scroll with the room list.
        mChatRoomAdapter.setHeaderView(powerBandView)
        powerBandView.mOnTabClickListener = onTabClickListener
        tvCreateRoom?.singleClick(500) {
            RingRouter.instance().build("/im/createChatRoomActivity").navigate()
        }
    }

    override fun loadMoreData() {
        super.loadMoreData()
        // Uses type 4, which raises mPageIndex before the request is sent.
        requestChatRoomList(4)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        mViewModel?.run {
            chatRoomLiveData?.observe(this@ChatRoomSameCitySecondFragment) { chatRoom ->
                if (mLoadType >= 1 && mLoadType < 4) {
                    mOnChatRoomListChangedListener?.onChatRoomListChanged(chatRoom)
                }
                if (chatRoom == null) {
                    if (mLoadType >= 1 && mLoadType < 4) {
                        if (mLoadType == 1) {
                            hideLoading()
                        }
                        showCreateRoom()//空视图也要显示creatRoom
                        mChatRoomAdapter.setList(null)
                        mChatRoomAdapter.setEmptyView(commonEmptyView)
                    } else if (mLoadType == 4) {
                        // Undoes the increment from requestChatRoomList(4). If the index was 2,
                        // the failed request asked for 3; it drops back to 2 so the next load-more
                        // asks for 3 again.
                        mPageIndex--
                        mChatRoomAdapter.loadMoreModule.loadMoreFail()
                    }
                } else {
                    // The cursor from each non-null response is stored for the next page request,
                    // including responses with an empty room list.
                    mPageCursor = chatRoom.pageCursor
                    if (ListUtils.isEmpty(chatRoom.roomList)) {
                        if (mLoadType == 4) {
                            // An empty page after a load-more means there is nothing further to
                            // load.
                            mChatRoomAdapter.loadMoreModule.loadMoreEnd()
                        } else if (mLoadType >= 1 && mLoadType < 4) {
                            if (mLoadType == 1) {
                                hideLoading()
                            }
                            showCreateRoom()//空视图也要显示creatRoom
                            mChatRoomAdapter.setList(null)
                            mChatRoomAdapter.setEmptyView(commonEmptyView)
                        }
                    } else {
                        if (mLoadType >= 1 && mLoadType < 4) {
                            if (mLoadType == 1) {
                                hideLoading()
                            }
                            ctlCreateRoom?.let {
                                it.letGone()//隐藏CreateRoom view
                            }
                            // Turns off the adapter's empty view before filling it, so an empty
                            // view set by an earlier response does not stay in place.
                            mChatRoomAdapter.isUseEmpty = false;
                            mChatRoomAdapter.setList(chatRoom.roomList)
                        } else if (mLoadType == 4) {
                            addAllData(chatRoom.roomList)
                            mChatRoomAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the fix requested by startLocation, so the listener is not called after the
        // fragment is gone.
        locationService?.stopLocation(locationListener)
        mViewModel?.apply {
            requestCountLiveData = null
            chatRoomLiveData = null
            mViewModel = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume starts location. The permission dialog check waits 200 ms on the
        // UI thread.
        if (isFirstLoad) {
            isFirstLoad = false
            startLocation()
            LightExecutor.ui(200) {
                if (!checkLocationPermission()) {
                    showNoLocationDialog()
                }
            }
        } else if (!hasPermission && checkLocationPermission()) {
            //之前没有定位权限 && 现在定位权限通过
            hasPermission = true
            refreshAfterLocation = true
            startLocation()
        }
    }

    override fun refreshData() {
        super.refreshData()
        if (checkLocationPermission()) {
            requestChatRoomList(2)
        } else {
            // With no permission no request is made, so the refresh spinner is stopped by hand
            // after 200 ms.
            LightExecutor.ui(200) {
                mRefreshLayout?.isRefreshing = false
            }
        }
    }

    fun scroll2Top() {
        mRecyclerView?.let {
            it.layoutManager?.scrollToPosition(0)
        }
    }

    override fun trackChatRoom(roomModel: RoomModel, mPosition: Int) {
        super.trackChatRoom(roomModel, mPosition)
        // The last argument is 1 when the room's corner mark reports hot and 0 otherwise.
        ChatRoomEventUtil.trackClickEnterRoom(
            roomModel.id,
            mClassifyCode,
            3,
            2,
            roomModel.classifyName,
            "0",
            (roomModel.cornerMark?.isHot() == true).select(1, 0)
        )

        ChatRoomEventUtil.trackClickChatRoom_SameCityTab_Join(
            roomModel.id,
            roomModel.topic,
            "${province}-${city}-$districtName",
            "2", mTabName
        )
    }

    fun updateTabName(tabName: String?) {
        mTabName = tabName
    }

    companion object {
        const val KEY_SHOW_LOCATION_DIALOG = "show_location_dialog"

        /**
         * Builds the fragment with two fixed integer arguments under the keys join_room_type and
         * room_classify_code.
         */
        fun newInstance(): ChatRoomSameCitySecondFragment {
            val fragment = ChatRoomSameCitySecondFragment()
            val bundle = Bundle()
            bundle.putInt("join_room_type", 18)
            bundle.putInt("room_classify_code", 21)
            fragment.arguments = bundle
            return fragment
        }
    }
}
