/*
 * Adds data-report handling for popups. On show, extMap is built from the command's "dataReport"
 * JSON together with the matched page. loadData can replace it with the report returned by the pop
 * info request. trackExposure and getExposureData combine extMap with uid, time, page id and
 * startup durations in seconds. Because isInWhiteWindow sets showInPage, it must run before
 * showGlobalWindow or loadData for pageId to be filled.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue

import android.app.Activity
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.levitatewindow.GlobalWindowApiService
import cn.syvefen.android.client.component.middle.platform.levitatewindow.PopInfoModel
import cn.syvefen.android.client.component.middle.platform.levitatewindow.PopInfoResult
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import com.talnodor.rxretrofit.HttpSubscriber

abstract class BaseHolderGlobalWindowTask(message: ImMessage) : BaseGlobalWindowTask(message) {

    /**
     * Only detachFromActivity resets this here; windows set it themselves.
     */
    var isRealShowing = false//是否真正是Show的状态（可以由窗口本身决定）
    var mHolderShow = false
    var extMap: MutableMap<String, Any>? = null
    override fun detachFromActivity(activity: Activity) {
        isRealShowing = false
    }

    /**
     * expirationTime is in seconds from initTime; once it has elapsed, the needPull flag decides.
     * Example: duration 30 and now initTime+31000 gives deltaTime -1000, so needPull is returned.
     * A missing duration (0) makes deltaTime zero or less right away.
     */
    open fun needRequest(): Boolean {
        val duration = message.transCmd?.getInt("expirationTime") ?: 0
        val deltaTime = (duration * 1000 + initTime) - System.currentTimeMillis()
        SLogApi.i(TAG, "needRequest duration = ${duration} deltaTime=${deltaTime}")
        return if (deltaTime <= 0) message.transCmd?.getBoolean("needPull") ?: false else false
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback
    ): Boolean {
        // Rebuilt on every show, so any report loaded earlier is replaced.
        extMap = GsonUtils.stringToMapObj(message.transCmd?.getString("dataReport"))
        extMap?.put("pageId", showInPage)
        // Super sets hasShowed, which stops expiry checks.
        return super.showGlobalWindow(currentActivity, dismissBlock)
    }

    /**
     * The callback gets null on error, and on success gets the response data, which may also be
     * null.
     */
    fun loadData(popType:Int, callback: ((PopInfoModel?) -> Unit)? = null){
        GlobalWindowApiService.loadGlobalPopInfo(popType).subscribe(object:HttpSubscriber<PopInfoResult<PopInfoModel>?>(){
            override fun error(code: Int, msg: String?) {
                SLogApi.e(TAG,"loadData error ,code = $code,message = $msg")
                callback?.invoke(null)
            }

            override fun success(result: PopInfoResult<PopInfoModel>?) {
                SLogApi.i(TAG, "loadData complete ,success = ${result?.success}")
                // An empty report leaves the current extMap unchanged.
                result?.data?.dataReport?.let {
                    if (it.isNotEmpty()){
                        extMap = GsonUtils.stringToMapObj(it)
                        extMap?.put("pageId", showInPage)
                    }
                }
                callback?.invoke(result?.data)
            }

        })
    }

    /**
     * Sends the same map under two event names; the map is built the same way as in
     * getExposureData, so the two must change together.
     */
    fun trackExposure() {
        val map = HashMap<String, Any>()
        extMap?.let { map.putAll(it) }
        map["uid"] = DataCenter.getUserId()
        map["time"] = System.currentTimeMillis()
        map["page_id"] = showInPage
        val coldStartupTime = SKV.single()
            .getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)
        map["coldstartup_duration"] = (System.currentTimeMillis() - coldStartupTime) / 1000
        val hotStartupTime = SKV.single().getLong("hotStartupFinishTime", 0)
        SLogApi.i(TAG, "取出热启动的开始时间：${hotStartupTime}")
        // A stored hot startup time of 0 means none, so the hot duration falls back to the cold
        // startup time.
        val time = if (hotStartupTime == 0L) {
            coldStartupTime
        } else {
            hotStartupTime
        }
        // Integer division truncates to whole seconds, so 2999 ms gives 1.
        map["hotstartup_duration"] = (System.currentTimeMillis() - time) / 1000
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatPopup_Exp", map)
        RingAnalyticsV2.getInstance().onEvent("exp", "OverallPopup_Exp", map)
        SLogApi.i(TAG, "上报弹窗曝光埋点:$map")
    }

    /**
     * Returns the exposure map without sending it.
     */
    fun getExposureData(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        extMap?.let { map.putAll(it) }
        map["uid"] = DataCenter.getUserId()
        map["time"] = System.currentTimeMillis()
        map["page_id"] = showInPage
        val coldStartupTime = SKV.single()
            .getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)
        map["coldstartup_duration"] = (System.currentTimeMillis() - coldStartupTime) / 1000
        val hotStartupTime = SKV.single().getLong("hotStartupFinishTime", 0)
        SLogApi.i(TAG, "取出热启动的开始时间：${hotStartupTime}")
        val time = if (hotStartupTime == 0L) {
            coldStartupTime
        } else {
            hotStartupTime
        }
        map["hotstartup_duration"] = (System.currentTimeMillis() - time) / 1000
        return map
    }

    companion object {
        const val TAG = "GlobalWindow_Holder"
        const val POPTYPE_CHATROOM = 1
        /**
         * Shifting 1 left by one gives 2.
         */
        const val POPTYPE_GROUPCHAT = POPTYPE_CHATROOM shl 1
        const val POPTYPE_VIDEOPARTY = 3
    }
}
