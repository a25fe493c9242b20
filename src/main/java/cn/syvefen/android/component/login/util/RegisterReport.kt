/*
 * Records once per user that registration was reached. A key-value flag named with the user id is
 * set on the first call, which also logs and sends a perf event. Later calls for that id return at
 * once.
 */
package cn.syvefen.android.component.login.util

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.utils.pack.RingMMKV

/**
 * Reports that a new account reached the registration pages (sex choice), once per user.
 */
object RegisterReport {

    private const val KEY_REPORTED = "login_register_reported_"

    fun registerReport() {
        val userId = DataCenter.getUserId()
        val key = KEY_REPORTED + userId
        val mmkv = RingMMKV.getMmkv()
        if (mmkv.getBoolean(key, false)) {
            return
        }
        // The flag is written before the log and event, so a repeated call stops at the check
        // above.
        mmkv.putBoolean(key, true)
        SLogApi.i("login_flow", "register report $userId")
        PlatformUBTRecorder.onPerfEvent("LoginRegister_Register", hashMapOf<String, Any>("userId" to (userId ?: "")))
    }
}
