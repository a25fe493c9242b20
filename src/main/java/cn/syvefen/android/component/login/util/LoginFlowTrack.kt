package cn.syvefen.android.component.login.util

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder

/**
 * Records the steps of the login/registration flow: each step goes to the client log under the
 * "login_flow" tag and is reported as a performance event, so a flow can be followed step by step.
 */
object LoginFlowTrack {

    private const val TAG = "login_flow"
    private const val FLOW_EVENT = "LoginRegister_Flow"

    fun trackLoginFlow(step: String, desc: String) {
        SLogApi.i(TAG, "$step: $desc")
        PlatformUBTRecorder.onPerfEvent(FLOW_EVENT, hashMapOf<String, Any>("step" to step, "desc" to desc))
    }

    fun trackClick(eventId: String, params: Map<String, Any>? = null) {
        PlatformUBTRecorder.onClickEvent(eventId, params ?: HashMap())
    }

    fun trackExposure(eventId: String, params: Map<String, Any>? = null) {
        PlatformUBTRecorder.onExposureEvent(eventId, params ?: HashMap())
    }
}
