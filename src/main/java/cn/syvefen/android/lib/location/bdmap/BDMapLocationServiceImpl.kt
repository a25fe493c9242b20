/*
 * Supplies locations from the Baidu location SDK as the routed location service. Start and stop
 * requests are posted to the main thread, which adds or removes listeners in a shared set and
 * creates, starts or stops the client. SDK callbacks are also posted to the main thread and fanned
 * out to that set, where a listener returning true is dropped. Each fix stops the client, builds a
 * LocationData, saves it to RingMMKV when it counts as a success, notifies listeners and restarts
 * the client when the result code is non-zero.
 */
package cn.syvefen.android.lib.location.bdmap

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

import cn.quarolor.android.component.annotation.Router
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.location.ILocationService
import cn.syvefen.android.lib.location.LocationListener
import cn.syvefen.android.lib.location.model.LocationData
import cn.syvefen.android.utils.pack.RingMMKV

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.OpenLogUtil
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.common.BaiduMapSDKException

import java.util.HashMap
import java.util.HashSet

@Router(path = "/service/locationService")
class BDMapLocationServiceImpl : ILocationService {

    /**
     * Every listener-set change and client call in this class runs inside a post to this handler,
     * so the HashSet is only touched on the main thread.
     */
    val mMainHandler = Handler(Looper.getMainLooper())

    @Volatile
    var mLastLocation: LocationData? = null

    @Volatile
    private var isInit = false

    /**
     * Created on the first start. It stays null if construction throws, and then every ?. call on
     * it does nothing.
     */
    var mLocationClient: LocationClient? = null

    /**
     * Set semantics mean a listener added twice is held once. An entry leaves when its callback
     * returns true or when stopLocation is called with it.
     */
    val mCallBackListenerList = HashSet<LocationListener>()

    companion object {
        private const val BD_MAP_LOCATION_KEY = "BD_MAP_LOCATION_KEY"
    }

    /**
     * Bridges SDK callbacks onto the main thread before they reach listeners.
     */
    private val innerBDMapListener = object : BDAbstractLocationListener() {
        override fun onConnectHotSpotMessage(msg: String?, errorCode: Int) {
            super.onConnectHotSpotMessage(msg, errorCode)
            mMainHandler.post { callback2Lis { it.onConnectHotSpotMessage(msg, errorCode) } }
        }

        override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String?) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
            mMainHandler.post { callback2Lis { it.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage) } }
        }

        override fun onReceiveLocString(locString: String?) {
            super.onReceiveLocString(locString)
            mMainHandler.post { callback2Lis { it.onReceiveLocString(locString) } }
        }

        override fun onReceiveLocation(bdLocation: BDLocation?) {
            mMainHandler.post { processBDLocation(bdLocation) }
        }
    }

    private fun callback2Lis(function: (LocationListener) -> Boolean) {
        // Removing through the iterator lets listeners drop out during the loop without a
        // ConcurrentModificationException.
        val iterator = mCallBackListenerList.iterator()
        while (iterator.hasNext()) {
            if (function.invoke(iterator.next())) {
                iterator.remove()
            }
        }
    }

    private fun callback2Listener(resultCode: Int, location: LocationData) {
        val iterator = mCallBackListenerList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().onLocated(resultCode, location)) {
                iterator.remove()
            }
        }
    }

    private fun getInnerLastLocation(): LocationData {
        // Always reloads from storage rather than using the cached field. When the parse yields
        // null, the caller gets a new LocationData while mLastLocation is set to null.
        mLastLocation = GsonTool.jsonToEntity(
            RingMMKV.getMmkv().getString(BD_MAP_LOCATION_KEY, ""),
            LocationData::class.java)
        return mLastLocation ?: LocationData()
    }

    private fun getLocationOptions(): LocationClientOption {
        // High-accuracy mode with GPS, address, description and POI list, in bd09ll coordinates,
        // with a scan span of 1000.
        return LocationClientOption().apply {
            setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
            setIsNeedAddress(true)
            setIsNeedLocationDescribe(true)
            setIsNeedLocationPoiList(true)
            setOpenGps(true)
            setCoorType("bd09ll")
            SetIgnoreCacheException(false)
            setScanSpan(1000)
            setPriority(3)
        }
    }

    private fun initIfNeed() {
        initLocationService()
    }

    private fun innerGetLocation() {
        // Options and the inner listener are reapplied on every start, and the client is created
        // only once.
        if (mLocationClient == null) {
            try {
                mLocationClient = LocationClient(CornerStone.getContext())
            } catch (e: Exception) {
                SLogApi.e("baiduMap", e.toString())
            }
        }
        mLocationClient?.locOption = getLocationOptions()
        mLocationClient?.registerLocationListener(innerBDMapListener)
        mLocationClient?.start()
    }

    private fun innerStopLocation() {
        mLocationClient?.stop()
    }

    private fun processBDLocation(bdLocation: BDLocation?) {
        // Stops the client first, so each start produces one handled result unless a restart
        // follows.
        mLocationClient?.stop()

        // 1 when no location was delivered, 0 otherwise
        val locationResultCode = if (bdLocation == null) 1 else 0
        // Example: a null bdLocation gives LocationData("0", "0") with empty names and
        // locationWhere 2. Its code is 1 only if isSuccess accepts it, otherwise 2, and either way
        // the client restarts.
        val latitude = bdLocation?.latitude?.toString() ?: "0"
        val longitude = bdLocation?.longitude?.toString() ?: "0"
        val res = LocationData(latitude, longitude).also {
            it.city = bdLocation?.city ?: ""
            it.province = bdLocation?.province ?: ""
            it.locationWhere = bdLocation?.locationWhere ?: 2
            it.adCode = bdLocation?.adCode ?: ""
            it.cityCode = bdLocation?.cityCode ?: ""
            it.country = bdLocation?.country ?: ""
            it.districtName = bdLocation?.district ?: ""
        }

        // Only results that pass isSuccess overwrite the saved location; failures keep the
        // previous one.
        val resultCode = if (res.isSuccess) {
            saveLastLocation(res)
            locationResultCode
        } else {
            2
        }
        callback2Listener(resultCode, res)
        // A non-zero code triggers a retry, and listeners that returned false stay registered for
        // the next result.
        if (resultCode != 0) {
            mLocationClient?.restart()
        }
    }

    private fun removeLocationListener(listener: LocationListener) {
        mCallBackListenerList.remove(listener)
    }

    private fun saveLastLocation(res: LocationData) {
        // Updates the cached field and the JSON copy under BD_MAP_LOCATION_KEY together.
        mLastLocation = res
        RingMMKV.getMmkv().putString(BD_MAP_LOCATION_KEY, GsonTool.entityToJson(res))
    }

    private fun addLocationListener(listener: LocationListener) {
        mCallBackListenerList.add(listener)
    }

    /**
     * 获取最后一次位置信息，包含城市
     */
    override fun getLastLocation(): LocationData {
        // The new request is posted asynchronously, so the returned value is the previously saved
        // fix, not the one just requested.
        startLocation(null)
        return getInnerLastLocation()
    }

    override fun initLocationService() {
        if (isInit) return
        isInit = true

        // Does nothing when no Application is available. Privacy consent is set before SDK
        // initialization, and an initialization failure is only logged.
        CornerStone.getApplication()?.let {
            SDKInitializer.setAgreePrivacy(it, true)
            LocationClient.setAgreePrivacy(true)
            OpenLogUtil.setNativeLogAnalysisEnable(false)
            try {
                SDKInitializer.initialize(it)
            } catch (e: BaiduMapSDKException) {
                SLogApi.e("baiduMap", e.toString())
            }
        }
    }

    /**
     * 开始百度地图定位，会主动停止监听
     *
     * @param listener 定位监听器
     */
    override fun startLocation(listener: LocationListener?) {
        // initIfNeed runs before the listener is added and the client is started, so SDK setup
        // precedes client creation.
        mMainHandler.post {
            initIfNeed()
            listener?.let { addLocationListener(it) }
            innerGetLocation()
        }
        // Logged on the calling thread for every call, including those made by getLastLocation.
        RingAnalyticsV2.getInstance().onEvent("pef", "real_get_location", HashMap())
    }

    /**
     * 停止百度地图定位
     *
     * @param listener 定位监听器
     */
    override fun stopLocation(listener: LocationListener?) {
        mMainHandler.post {
            initIfNeed()
            listener?.let { removeLocationListener(it) }
            // Stops the shared client even if other listeners are still registered.
            innerStopLocation()
        }
    }

    /**
     * Left empty; SDK setup happens lazily through initLocationService.
     */
    override fun init(context: Context?) {}
}
