package cn.syvefen.android.lib.location

import cn.syvefen.android.lib.location.model.LocationData

/**
 * Returning true from any callback removes this listener from further notifications.
 */
abstract class LocationListener {
    /**
     * 定位完成
     * @return 是否终止监听
     */
    abstract fun onLocated(resultCode: Int, location: LocationData): Boolean

    /**
     * 定位一次过程中，服务器返回的位置描述信息
     * @return 是否终止
     */
    open fun onReceiveLocString(locString: String?): Boolean {
        return false
    }

    /**
     * 定位联网错误的消息回调
     * @param msg 错误消息
     * @param errorCode 错误码
     */
    open fun onConnectHotSpotMessage(msg: String?, errorCode: Int): Boolean {
        return false
    }

    /**
     * 诊断错误的
     * @return 是否终止
     */
    open fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String?): Boolean {
        return false
    }
}
