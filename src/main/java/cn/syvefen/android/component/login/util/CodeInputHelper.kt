package cn.syvefen.android.component.login.util

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder

/**
 * Shared state between sending a verification code and typing it in, and the indicators of the
 * code input (time from send to first input, input counts, errors).
 */
object CodeInputHelper {

    /** When the last code was sent, in milliseconds. */
    var sendCodeTime: Long = 0L

    /** Set when a code was sent; cleared once the first input after it has been reported. */
    var hasSendCode: Boolean = false

    fun trackIndicator(name: String, params: Map<String, Any>? = null) {
        val map = HashMap<String, Any>()
        params?.let { map.putAll(it) }
        map["indicator"] = name
        SLogApi.i("login_flow", "code input $name $map")
        PlatformUBTRecorder.onPerfEvent("LoginRegister_CodeInput", map)
    }
}
